/*
 * Base type for the item_symptom binding: it exposes the TextView nameTv and a SymptomTypeBean
 * variable held in mBean. setBean is abstract, so a concrete subclass decides how the bean is
 * stored and rebound. getBean returns mBean, which is null until something sets it. Instances come
 * from the inflate overloads or bind, through ViewDataBinding with the default
 * DataBindingComponent.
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
 * Binding for item_symptom: one symptom word bound from the bean.
 */
public abstract class ItemSymptomBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView nameTv;

  @Bindable
  protected com.evvara.yola.lib_common.bean.SymptomTypeBean mBean;

  protected ItemSymptomBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView nameTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameTv = nameTv;
  }

  public abstract void setBean(@Nullable com.evvara.yola.lib_common.bean.SymptomTypeBean bean);

  @Nullable
  public com.evvara.yola.lib_common.bean.SymptomTypeBean getBean() {
    return mBean;
  }

  @NonNull
  public static ItemSymptomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ItemSymptomBinding>inflateInternal(inflater, R.layout.item_symptom, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSymptomBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ItemSymptomBinding>inflateInternal(inflater, R.layout.item_symptom, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ItemSymptomBinding bind(@NonNull View view) {
    return (ItemSymptomBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_symptom);
  }
}
