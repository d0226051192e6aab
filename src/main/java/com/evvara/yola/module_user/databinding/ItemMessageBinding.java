/*
 * Declares the binding of a message row: the two views reachable by name, contentTv and titleTv,
 * and the bean slot mBean. ItemMessageBindingImpl fills mBean in setBean, and getBean reads it
 * back. The layout's root and its time view are held only by that implementation.
 */
package com.evvara.yola.module_user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvara.yola.module_user.R;

public abstract class ItemMessageBinding extends ViewDataBinding {
  @NonNull
  public final com.alvorio.lib_base.view.expandabletextview.ExpandableTextView contentTv;

  @NonNull
  public final android.widget.TextView titleTv;

  @Bindable
  protected com.evvara.yola.lib_common.im.MessageBean mBean;

  protected ItemMessageBinding(Object _bindingComponent, View _root, int _localFieldCount, com.alvorio.lib_base.view.expandabletextview.ExpandableTextView contentTv, android.widget.TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentTv = contentTv;
    this.titleTv = titleTv;
  }

  public abstract void setBean(@Nullable com.evvara.yola.lib_common.im.MessageBean bean);

  @Nullable
  public com.evvara.yola.lib_common.im.MessageBean getBean() {
    return mBean;
  }

  /**
   * Attaches to a view already inflated from item_message, using the default binding component.
   */
  public static ItemMessageBinding bind(@NonNull View view) {
    return (ItemMessageBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_message);
  }
}
