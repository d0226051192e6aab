/*
 * Declares the item_city binding around one bindable CityBean. The getter returns the stored
 * field, and the setter is left to the subclass, which also redraws the row. bind attaches an
 * already inflated row.
 */
package com.evvara.yola.lib_common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvara.yola.lib_common.R;

public abstract class ItemCityBinding extends ViewDataBinding {

  @Bindable
  protected com.evvara.yola.lib_common.city_picker.CityBean mBean;

  protected ItemCityBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);

  }

  /**
   * Implementations store the bean, mark it dirty and request a rebind; null is accepted.
   */
  public abstract void setBean(@Nullable com.evvara.yola.lib_common.city_picker.CityBean bean);

  @Nullable
  public com.evvara.yola.lib_common.city_picker.CityBean getBean() {
    return mBean;
  }

  public static ItemCityBinding bind(@NonNull View view) {
    return (ItemCityBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_city);
  }
}
