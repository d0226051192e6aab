/*
 * Declares the views and the NewsCollectModel variable of the activity_news_collect layout, plus
 * static helpers to inflate or bind it. ActivityNewsCollectBindingImpl supplies setModel and the
 * update logic.
 */
package com.evvara.yola.module_news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;
import com.alvorio.lib_base.view.MultipleStatusView;
import com.evvara.yola.module_news.model.NewsCollectModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.evvara.yola.module_news.R;

public abstract class ActivityNewsCollectBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final MultipleStatusView statusView;

  @Bindable
  protected NewsCollectModel mModel;

  /**
   * Views arrive already found by the subclass; the parameter order must match the super call that
   * passes them.
   */
  protected ActivityNewsCollectBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView backBtn, RecyclerView recyclerView, SmartRefreshLayout refreshLayout, MultipleStatusView statusView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.statusView = statusView;
  }

  public abstract void setModel(@Nullable NewsCollectModel model);

  @Nullable
  public NewsCollectModel getModel() {
    return mModel;
  }

  @NonNull
  public static ActivityNewsCollectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates with the default binding component; attachToRoot keeps LayoutInflater's meaning for
    // the given parent.
    return ViewDataBinding.<ActivityNewsCollectBinding>inflateInternal(inflater, R.layout.activity_news_collect, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityNewsCollectBinding bind(@NonNull View view) {
    // The cast holds only if the view came from activity_news_collect.
    return (ActivityNewsCollectBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_news_collect);
  }
}
