/*
 * Declares the binding for a country-code row: a single bean slot, mBean, with no named views.
 * ItemNationCodeBindingImpl records the bean in setBean before scheduling a rebind, and getBean
 * reads it back.
 */
package com.evvara.yola.module_user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvara.yola.module_user.R;

public abstract class ItemNationCodeBinding extends ViewDataBinding {
  @Bindable
  protected com.evvara.yola.module_user.bean.NationCodeBean mBean;

  protected ItemNationCodeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setBean(@Nullable com.evvara.yola.module_user.bean.NationCodeBean bean);

  @Nullable
  public com.evvara.yola.module_user.bean.NationCodeBean getBean() {
    return mBean;
  }

  /**
   * Attaches to a view already inflated from item_nation_code, using the default binding
   * component.
   */
  public static ItemNationCodeBinding bind(@NonNull View view) {
    return (ItemNationCodeBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_nation_code);
  }
}
