/*
 * Exposes the views of the activity_hospital_reserve layout as final typed fields, among them two
 * EditText inputs, their icons and a save TextView. Static inflate and bind overloads all resolve
 * through ViewDataBinding with R.layout.activity_hospital_reserve. The layout declares no bindable
 * variables, so anything shown in or read from the inputs goes through these fields directly.
 */
package com.evvara.yola.module_hospital.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvara.yola.module_hospital.R;

public abstract class ActivityHospitalReserveBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final TextView saveTv;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final TextView titleTv;

  /**
   * No expression binds this text, so callers read the input straight from the field.
   */
  @NonNull
  public final EditText userNameEt;

  @NonNull
  public final ImageView userNameIv;

  /**
   * Like userNameEt, this input has no bound expression and is read directly.
   */
  @NonNull
  public final EditText userPhoneEt;

  @NonNull
  public final ImageView userPhoneIv;

  /**
   * The parameters are positional and must follow the field order. The subclass passes 0 local
   * fields because nothing in this layout is observed.
   */
  protected ActivityHospitalReserveBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backBtn, LinearLayout infoLayout, TextView saveTv,
      ConstraintLayout titleLayout, TextView titleTv, EditText userNameEt, ImageView userNameIv,
      EditText userPhoneEt, ImageView userPhoneIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.infoLayout = infoLayout;
    this.saveTv = saveTv;
    this.titleLayout = titleLayout;
    this.titleTv = titleTv;
    this.userNameEt = userNameEt;
    this.userNameIv = userNameIv;
    this.userPhoneEt = userPhoneEt;
    this.userPhoneIv = userPhoneIv;
  }

  /**
   * Uses DataBindingUtil's default component. The tree is added to root only when attachToRoot is
   * true.
   */
  @NonNull
  public static ActivityHospitalReserveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityHospitalReserveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHospitalReserveBinding>inflateInternal(inflater, R.layout.activity_hospital_reserve, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and does not attach, so the caller adds the returned root itself.
   */
  @NonNull
  public static ActivityHospitalReserveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityHospitalReserveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityHospitalReserveBinding>inflateInternal(inflater, R.layout.activity_hospital_reserve, null, false, component);
  }

  /**
   * The view must be the root of a tree inflated from activity_hospital_reserve, because the
   * result is cast to this layout's binding type.
   */
  @NonNull
  public static ActivityHospitalReserveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityHospitalReserveBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityHospitalReserveBinding)bind(component, view, R.layout.activity_hospital_reserve);
  }
}
