/*
 * Declares the item_topic row's logo ImageView, name TextView and nullable TopicBean variable, and
 * leaves setBean to a subclass. inflate and bind both go through the default DataBindingComponent
 * with the item_topic layout id. They return whichever binding class is registered for that
 * layout, which is then cast to this type.
 */
package com.evvara.yola.module_social.databinding;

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
import com.evvara.yola.module_social.bean.TopicBean;
import com.evvara.yola.module_social.R;

public abstract class ItemTopicBinding extends ViewDataBinding {
  @NonNull
  public final ImageView logoIv;

  @NonNull
  public final TextView nameTv;

  /**
   * Written by the subclass's setBean. It stays null until a bean is set, and getBean returns it
   * as is.
   */
  @Bindable
  protected TopicBean mBean;

  protected ItemTopicBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView logoIv, TextView nameTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.logoIv = logoIv;
    this.nameTv = nameTv;
  }

  public abstract void setBean(@Nullable TopicBean bean);

  @Nullable
  public TopicBean getBean() {
    return mBean;
  }

  @NonNull
  public static ItemTopicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false and a parent given, as for a list row, the parent supplies layout
    // params but the view is not added to it.
    return ViewDataBinding.<ItemTopicBinding>inflateInternal(inflater, R.layout.item_topic, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ItemTopicBinding bind(@NonNull View view) {
    // The cast holds only for a view inflated from item_topic.
    return (ItemTopicBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_topic);
  }
}
