/*
 * Base type for the item_baidai binding: it exposes the check_iv ImageView as checkIv and holds
 * the BaiDaiTypeBean variable in mBean. setBean is left to the concrete class, which stores the
 * bean and triggers a rebind. getBean returns whatever was last stored, and is null until a bean
 * is set.
 */
package com.evvara.yola.module_menses.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvara.yola.module_menses.R;

/**
 * Binding for item_baidai: one leukorrhea type, its text bound from the bean, with a check mark.
 */
public abstract class ItemBaidaiBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView checkIv;

  @Bindable
  protected com.evvara.yola.lib_common.bean.BaiDaiTypeBean mBean;

  /**
   * checkIv is supplied by the subclass, which takes it from slot 2 of the mapped views.
   */
  protected ItemBaidaiBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView checkIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkIv = checkIv;
  }

  public abstract void setBean(@Nullable com.evvara.yola.lib_common.bean.BaiDaiTypeBean bean);

  @Nullable
  public com.evvara.yola.lib_common.bean.BaiDaiTypeBean getBean() {
    return mBean;
  }

  @NonNull
  public static ItemBaidaiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ItemBaidaiBinding>inflateInternal(inflater, R.layout.item_baidai, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemBaidaiBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ItemBaidaiBinding>inflateInternal(inflater, R.layout.item_baidai, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ItemBaidaiBinding bind(@NonNull View view) {
    return (ItemBaidaiBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_baidai);
  }
}
