/*
 * Declares typed handles for the message center layout: a back button, a clear text, a
 * RecyclerView, a SmartRefreshLayout and a MultipleStatusView. There is no bindable variable, so
 * callers drive these views directly.
 */
package com.evvara.yola.module_user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvara.yola.module_user.R;

public abstract class ActivityMessageCenterBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView backBtn;

  @NonNull
  public final android.widget.TextView clearMessageTv;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;

  @NonNull
  public final com.alvorio.lib_base.view.MultipleStatusView statusView;

  /**
   * _localFieldCount sizes the base's table of observed fields. The views arrive already cast from
   * the subclass.
   */
  protected ActivityMessageCenterBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView backBtn, android.widget.TextView clearMessageTv, androidx.recyclerview.widget.RecyclerView recyclerView, com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout, com.alvorio.lib_base.view.MultipleStatusView statusView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.clearMessageTv = clearMessageTv;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.statusView = statusView;
  }

  /**
   * Binds an already-inflated activity_message_center view with the default DataBindingComponent
   * and casts the result to this class.
   */
  public static ActivityMessageCenterBinding bind(@NonNull View view) {
    return (ActivityMessageCenterBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_message_center);
  }
}
