/*
 * Declares the item_navigation_action binding: one public ImageView found by id, plus a bindable
 * NavigationActionBean. The subclass implements the bean's setter to refresh an image and a label.
 * bind attaches an already inflated row to this type.
 */
package com.evvara.yola.lib_common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvara.yola.lib_common.R;

public abstract class ItemNavigationActionBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView tagIv;

  /**
   * Set only through setBean; the getter returns it unchanged, null included.
   */
  @Bindable
  protected com.evvara.yola.lib_common.bean.NavigationActionBean mBean;

  protected ItemNavigationActionBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView tagIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tagIv = tagIv;
  }

  public abstract void setBean(@Nullable com.evvara.yola.lib_common.bean.NavigationActionBean bean);

  @Nullable
  public com.evvara.yola.lib_common.bean.NavigationActionBean getBean() {
    return mBean;
  }

  /**
   * The cast assumes the view's layout is item_navigation_action.
   */
  public static ItemNavigationActionBinding bind(@NonNull View view) {
    return (ItemNavigationActionBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_navigation_action);
  }
}
