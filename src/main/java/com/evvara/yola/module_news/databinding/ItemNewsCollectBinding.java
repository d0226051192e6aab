/*
 * Base type for the item_news_collect layout. It holds three views and a NewsCollectBean variable,
 * and leaves setBean to ItemNewsCollectBindingImpl, which stores the bean and schedules the views
 * to be refilled. inflate and bind create or attach a binding using DataBindingUtil's default
 * component.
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
import android.widget.TextView;
import com.evvara.yola.module_news.bean.NewsCollectBean;
import com.evvara.yola.module_news.R;

public abstract class ItemNewsCollectBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageIv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView timeTv;

  /**
   * getBean and the subclass's executeBindings read this field, and setBean writes it.
   */
  @Bindable
  protected NewsCollectBean mBean;

  protected ItemNewsCollectBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageIv, TextView titleTv, TextView timeTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageIv = imageIv;
    this.titleTv = titleTv;
    this.timeTv = timeTv;
  }

  public abstract void setBean(@Nullable NewsCollectBean bean);

  @Nullable
  public NewsCollectBean getBean() {
    return mBean;
  }

  @NonNull
  public static ItemNewsCollectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing the parent lets its layout params apply even when attachToRoot is false.
    return ViewDataBinding.<ItemNewsCollectBinding>inflateInternal(inflater, R.layout.item_news_collect, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ItemNewsCollectBinding bind(@NonNull View view) {
    return (ItemNewsCollectBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_news_collect);
  }
}
