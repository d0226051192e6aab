/*
 * Holds typed references to the back button and the three switches of the message-setting layout,
 * so callers can reach them without findViewById. The concrete subclass supplies these views from
 * its id table. bind() attaches this type to a root already inflated from that layout through the
 * data binding library's default component. No layout variables are declared, so nothing here sets
 * view content.
 */
package com.evvara.yola.module_user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvara.yola.module_user.R;

public abstract class ActivityMessageSettingBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView backBtn;

  @NonNull
  public final android.widget.Switch internalSwitch;

  @NonNull
  public final android.widget.Switch pushSwitch;

  @NonNull
  public final android.widget.Switch targetSwitch;

  protected ActivityMessageSettingBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView backBtn, android.widget.Switch internalSwitch, android.widget.Switch pushSwitch, android.widget.Switch targetSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.internalSwitch = internalSwitch;
    this.pushSwitch = pushSwitch;
    this.targetSwitch = targetSwitch;
  }

  public static ActivityMessageSettingBinding bind(@NonNull View view) {
    return (ActivityMessageSettingBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_message_setting);
  }
}
