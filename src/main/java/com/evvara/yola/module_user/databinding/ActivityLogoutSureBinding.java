/*
 * Declares typed handles for the logout_sure layout's back button and save text plus a
 * UserInfoModel variable. The subclass provides the views and a setModel that marks the model
 * dirty and schedules rebinding.
 */
package com.evvara.yola.module_user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvara.yola.module_user.R;

public abstract class ActivityLogoutSureBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView backBtn;

  @NonNull
  public final android.widget.TextView saveTv;

  @Bindable
  protected com.evvara.yola.module_user.model.UserInfoModel mModel;

  protected ActivityLogoutSureBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView backBtn, android.widget.TextView saveTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.saveTv = saveTv;
  }

  public abstract void setModel(@Nullable com.evvara.yola.module_user.model.UserInfoModel model);

  @Nullable
  public com.evvara.yola.module_user.model.UserInfoModel getModel() {
    return mModel;
  }

  /**
   * Binds an already-inflated activity_logout_sure view and casts the result to this class.
   */
  public static ActivityLogoutSureBinding bind(@NonNull View view) {
    return (ActivityLogoutSureBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_logout_sure);
  }
}
