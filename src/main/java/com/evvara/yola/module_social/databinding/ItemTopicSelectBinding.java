/*
 * Holds the name and size TextViews of the item_topic_select layout and offers inflate and bind
 * entry points for that layout. It declares no bindable variable, so callers write the texts on
 * nameTv and sizeTv themselves.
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
import android.widget.TextView;
import com.evvara.yola.module_social.R;

public abstract class ItemTopicSelectBinding extends ViewDataBinding {
  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView sizeTv;

  protected ItemTopicSelectBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView nameTv, TextView sizeTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameTv = nameTv;
    this.sizeTv = sizeTv;
  }

  @NonNull
  public static ItemTopicSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates item_topic_select with the default component. The parent and attachToRoot are
    // handled as in LayoutInflater.
    return ViewDataBinding.<ItemTopicSelectBinding>inflateInternal(inflater, R.layout.item_topic_select, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ItemTopicSelectBinding bind(@NonNull View view) {
    // The cast holds only for a view inflated from item_topic_select.
    return (ItemTopicSelectBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_topic_select);
  }
}
