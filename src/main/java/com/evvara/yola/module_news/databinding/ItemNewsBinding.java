/*
 * Holds the five views of a news list row (image, title, type, read count and time) with no
 * binding variable, so the row's content is set by whoever holds the binding rather than by
 * expressions.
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
import com.evvara.yola.module_news.R;

public abstract class ItemNewsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView newsIv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView typeTv;

  @NonNull
  public final TextView readCountTv;

  @NonNull
  public final TextView timeTv;

  /**
   * Takes the views in field order, after the binding component, root and local field count.
   */
  protected ItemNewsBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView newsIv, TextView titleTv, TextView typeTv, TextView readCountTv, TextView timeTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.newsIv = newsIv;
    this.titleTv = titleTv;
    this.typeTv = typeTv;
    this.readCountTv = readCountTv;
    this.timeTv = timeTv;
  }

  @NonNull
  public static ItemNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates item_news, e.g. for a list row, with the default binding component.
    return ViewDataBinding.<ItemNewsBinding>inflateInternal(inflater, R.layout.item_news, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ItemNewsBinding bind(@NonNull View view) {
    // The cast holds only if the view came from item_news.
    return (ItemNewsBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_news);
  }
}
