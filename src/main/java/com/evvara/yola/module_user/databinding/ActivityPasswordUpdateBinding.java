/*
 * Holds typed references to the password-update layout's ten named views: the phone, captcha and
 * two password inputs, the getCaptchaTv and saveTv text views, the nation-code row with its code
 * label, the title and the back button. It also keeps one bindable PasswordUpdateModel. The model
 * is read by getModel and set through the subclass's setModel, which marks it dirty and schedules
 * a rebind. bind() attaches to a root already inflated from that layout.
 */
package com.evvara.yola.module_user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvara.yola.module_user.R;

public abstract class ActivityPasswordUpdateBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView backBtn;

  @NonNull
  public final android.widget.EditText captchaEt;

  @NonNull
  public final android.widget.TextView codeTv;

  @NonNull
  public final android.widget.TextView getCaptchaTv;

  @NonNull
  public final android.widget.LinearLayout nationCodeLayout;

  @NonNull
  public final android.widget.EditText passwordConfirmEt;

  @NonNull
  public final android.widget.EditText passwordEt;

  @NonNull
  public final android.widget.EditText phoneEt;

  @NonNull
  public final android.widget.TextView saveTv;

  @NonNull
  public final android.widget.TextView titleTv;

  /**
   * Protected so the subclass's setModel can write it; null until a model is set.
   */
  @Bindable
  protected com.evvara.yola.module_user.model.PasswordUpdateModel mModel;

  /**
   * The parameters follow the field names in alphabetical order, and the subclass fills each from
   * its own slot in the bindings array, which follows a different order.
   */
  protected ActivityPasswordUpdateBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView backBtn, android.widget.EditText captchaEt, android.widget.TextView codeTv, android.widget.TextView getCaptchaTv, android.widget.LinearLayout nationCodeLayout, android.widget.EditText passwordConfirmEt, android.widget.EditText passwordEt, android.widget.EditText phoneEt, android.widget.TextView saveTv, android.widget.TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.captchaEt = captchaEt;
    this.codeTv = codeTv;
    this.getCaptchaTv = getCaptchaTv;
    this.nationCodeLayout = nationCodeLayout;
    this.passwordConfirmEt = passwordConfirmEt;
    this.passwordEt = passwordEt;
    this.phoneEt = phoneEt;
    this.saveTv = saveTv;
    this.titleTv = titleTv;
  }

  public abstract void setModel(@Nullable com.evvara.yola.module_user.model.PasswordUpdateModel model);

  @Nullable
  public com.evvara.yola.module_user.model.PasswordUpdateModel getModel() {
    return mModel;
  }

  public static ActivityPasswordUpdateBinding bind(@NonNull View view) {
    return (ActivityPasswordUpdateBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_password_update);
  }
}
