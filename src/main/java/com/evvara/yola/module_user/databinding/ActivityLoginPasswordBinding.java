/*
 * Declares typed handles for the eleven id-carrying views of the password login layout and a
 * LoginModel variable, and leaves the concrete subclass to supply the views and a setter that
 * schedules rebinding. Callers bind or inflate once, read the final view fields to wire listeners,
 * and pass a model through setModel. getModel returns the last model set, or null if none has been
 * set.
 */
package com.evvara.yola.module_user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvara.yola.module_user.R;

public abstract class ActivityLoginPasswordBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView backBtn;

  @NonNull
  public final android.widget.LinearLayout codeLoginLayout;

  @NonNull
  public final android.widget.TextView forgetPasswordTv;

  @NonNull
  public final android.widget.TextView loginTv;

  @NonNull
  public final android.widget.LinearLayout nationLayout;

  @NonNull
  public final android.widget.TextView nationTv;

  @NonNull
  public final android.widget.EditText passwordEt;

  @NonNull
  public final android.widget.ImageView passwordVisibilityIv;

  @NonNull
  public final android.widget.EditText phoneEt;

  @NonNull
  public final android.widget.CheckBox policyCb;

  @NonNull
  public final android.widget.TextView policyTipTv;

  @Bindable
  protected com.evvara.yola.module_user.model.LoginModel mModel;

  /**
   * _localFieldCount tells the base how many observable slots to reserve. The view arguments
   * arrive from the subclass in alphabetical field order.
   */
  protected ActivityLoginPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView backBtn, android.widget.LinearLayout codeLoginLayout, android.widget.TextView forgetPasswordTv, android.widget.TextView loginTv, android.widget.LinearLayout nationLayout, android.widget.TextView nationTv, android.widget.EditText passwordEt, android.widget.ImageView passwordVisibilityIv, android.widget.EditText phoneEt, android.widget.CheckBox policyCb, android.widget.TextView policyTipTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.codeLoginLayout = codeLoginLayout;
    this.forgetPasswordTv = forgetPasswordTv;
    this.loginTv = loginTv;
    this.nationLayout = nationLayout;
    this.nationTv = nationTv;
    this.passwordEt = passwordEt;
    this.passwordVisibilityIv = passwordVisibilityIv;
    this.phoneEt = phoneEt;
    this.policyCb = policyCb;
    this.policyTipTv = policyTipTv;
  }

  public abstract void setModel(@Nullable com.evvara.yola.module_user.model.LoginModel model);

  @Nullable
  public com.evvara.yola.module_user.model.LoginModel getModel() {
    return mModel;
  }

  /**
   * Uses the default DataBindingComponent, which is null unless one was registered with
   * DataBindingUtil.setDefaultComponent, and casts the result. The view must therefore have been
   * inflated from activity_login_password.
   */
  public static ActivityLoginPasswordBinding bind(@NonNull View view) {
    return (ActivityLoginPasswordBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_login_password);
  }
}
