/*
 * Base of the item_hospital binding. It holds the row's views as public fields and the bean as a
 * @Bindable field, and offers the inflate and bind factories. Every inflate form goes through
 * inflateInternal with R.layout.item_hospital, while bind wraps a view that is already inflated.
 * The non-deprecated forms pass DataBindingUtil.getDefaultComponent(); the deprecated ones take
 * the component as an argument. setBean is left to the subclass, which also schedules the rebind.
 */
package com.evvara.yola.module_hospital.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvara.yola.module_hospital.R;

/**
 * Row of HospitalAdapter: one HospitalBean; the adapter sets the tag views.
 */
public abstract class ItemHospitalBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView coverIv;

  @NonNull
  public final android.widget.TextView levelTv;

  @NonNull
  public final android.widget.TextView nameTv;

  @NonNull
  public final android.widget.TextView tagTv1;

  @NonNull
  public final android.widget.TextView tagTv2;

  @NonNull
  public final android.widget.TextView tagTv3;

  /**
   * getBean returns this field, which stays null until setBean runs.
   */
  @Bindable
  protected com.evvara.yola.module_hospital.bean.HospitalBean mBean;

  /**
   * The subclass must pass the views in exactly this parameter order, taken from its bindings
   * array.
   */
  protected ItemHospitalBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView coverIv, android.widget.TextView levelTv, android.widget.TextView nameTv, android.widget.TextView tagTv1, android.widget.TextView tagTv2, android.widget.TextView tagTv3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverIv = coverIv;
    this.levelTv = levelTv;
    this.nameTv = nameTv;
    this.tagTv1 = tagTv1;
    this.tagTv2 = tagTv2;
    this.tagTv3 = tagTv3;
  }

  public abstract void setBean(@Nullable com.evvara.yola.module_hospital.bean.HospitalBean bean);

  @Nullable
  public com.evvara.yola.module_hospital.bean.HospitalBean getBean() {
    return mBean;
  }

  @NonNull
  public static ItemHospitalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params and the row is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHospitalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemHospitalBinding>inflateInternal(inflater, R.layout.item_hospital, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHospitalBinding inflate(@NonNull LayoutInflater inflater) {
    // This form inflates with no parent and does not attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHospitalBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemHospitalBinding>inflateInternal(inflater, R.layout.item_hospital, null, false, component);
  }

  public static ItemHospitalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHospitalBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup goes through the module mappers. A view whose tag is not "layout/item_hospital_0"
    // makes DataBinderMapperImpl throw IllegalArgumentException.
    return (ItemHospitalBinding)bind(component, view, R.layout.item_hospital);
  }
}
