/*
 * Declares typed handles for the message detail layout's back button, title text and RecyclerView.
 * There is no bindable variable, so callers fill these views directly.
 */
package com.evvara.yola.module_user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvara.yola.module_user.R;

public abstract class ActivityMessageDetailBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView backBtn;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final android.widget.TextView titleTv;

  /**
   * The subclass passes the views already cast, and _localFieldCount tells the base how many
   * observed fields to expect.
   */
  protected ActivityMessageDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView backBtn, androidx.recyclerview.widget.RecyclerView recyclerView, android.widget.TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.recyclerView = recyclerView;
    this.titleTv = titleTv;
  }

  /**
   * Binds an already-inflated activity_message_detail view and casts the result to this class.
   */
  public static ActivityMessageDetailBinding bind(@NonNull View view) {
    return (ActivityMessageDetailBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_message_detail);
  }
}
