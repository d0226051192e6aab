/*
 * Declares typed handles for the nine id-carrying views of the phone login layout and a LoginModel
 * variable. The subclass supplies the view instances and a setter that marks the model dirty. The
 * fields are final, so the views are fixed for the binding's lifetime, and getModel returns the
 * last model set or null.
 */
package com.evvara.yola.module_user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvara.yola.module_user.R;

public abstract class ActivityLoginPhoneBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView backBtn;

  @NonNull
  public final android.widget.TextView getCodeTv;

  /**
   * Typed as ConstraintLayout, so the subclass cast fails if the layout changes this view's class.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout loginLayout;

  @NonNull
  public final android.widget.LinearLayout nationLayout;

  @NonNull
  public final android.widget.TextView nationTv;

  @NonNull
  public final android.widget.LinearLayout passwordLoginLayout;

  @NonNull
  public final android.widget.EditText phoneEt;

  @NonNull
  public final android.widget.CheckBox policyCb;

  @NonNull
  public final android.widget.TextView policyTipTv;

  @Bindable
  protected com.evvara.yola.module_user.model.LoginModel mModel;

  /**
   * View arguments come in alphabetical field order, and _localFieldCount reserves observable
   * slots in the base.
   */
  protected ActivityLoginPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView backBtn, android.widget.TextView getCodeTv, androidx.constraintlayout.widget.ConstraintLayout loginLayout, android.widget.LinearLayout nationLayout, android.widget.TextView nationTv, android.widget.LinearLayout passwordLoginLayout, android.widget.EditText phoneEt, android.widget.CheckBox policyCb, android.widget.TextView policyTipTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.getCodeTv = getCodeTv;
    this.loginLayout = loginLayout;
    this.nationLayout = nationLayout;
    this.nationTv = nationTv;
    this.passwordLoginLayout = passwordLoginLayout;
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
   * Binds an existing view from activity_login_phone with the default DataBindingComponent and
   * casts the result to this class.
   */
  public static ActivityLoginPhoneBinding bind(@NonNull View view) {
    return (ActivityLoginPhoneBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_login_phone);
  }
}
