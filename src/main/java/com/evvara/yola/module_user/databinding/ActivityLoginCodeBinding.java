/*
 * Declares the code-login screen's views as fields: back button, code input, get-code button,
 * login button and tip text. It also declares a nullable LoginModel variable whose setter is left
 * to a subclass. bind attaches to an already inflated activity_login_code view through the default
 * component. There is no inflate method here.
 */
package com.evvara.yola.module_user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvara.yola.module_user.R;

public abstract class ActivityLoginCodeBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView backBtn;

  @NonNull
  public final android.widget.EditText codeEt;

  @NonNull
  public final android.widget.TextView getCodeTv;

  @NonNull
  public final android.widget.TextView loginTv;

  @NonNull
  public final android.widget.TextView tipTv;

  /**
   * Null until setModel is called, and getModel returns it as stored.
   */
  @Bindable
  protected com.evvara.yola.module_user.model.LoginModel mModel;

  protected ActivityLoginCodeBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView backBtn, android.widget.EditText codeEt, android.widget.TextView getCodeTv, android.widget.TextView loginTv, android.widget.TextView tipTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.codeEt = codeEt;
    this.getCodeTv = getCodeTv;
    this.loginTv = loginTv;
    this.tipTv = tipTv;
  }

  /**
   * Implementations keep the model and schedule a rebind.
   */
  public abstract void setModel(@Nullable com.evvara.yola.module_user.model.LoginModel model);

  @Nullable
  public com.evvara.yola.module_user.model.LoginModel getModel() {
    return mModel;
  }

  public static ActivityLoginCodeBinding bind(@NonNull View view) {
    // The cast holds only for a view inflated from activity_login_code.
    return (ActivityLoginCodeBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_login_code);
  }
}
