/*
 * Gives typed access to the settings layout's fifteen views: the back button, nine LinearLayout
 * rows, and text views for cache size, clear cache, exit, a new tag and the version. No layout
 * variables exist, so the class only carries views. The concrete subclass fills every field from
 * its id-indexed bindings array, and bind() attaches this type to a root already inflated from the
 * settings layout.
 */
package com.evvara.yola.module_user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvara.yola.module_user.R;

public abstract class ActivitySettingBinding extends ViewDataBinding {
  /**
   * Every field is final and annotated non-null, and each is set once in the constructor.
   */
  @NonNull
  public final android.widget.LinearLayout aboutLayout;

  @NonNull
  public final android.widget.ImageView backBtn;

  @NonNull
  public final android.widget.TextView cacheSizeTv;

  @NonNull
  public final android.widget.TextView clearCacheTv;

  @NonNull
  public final android.widget.LinearLayout evaluateLayout;

  @NonNull
  public final android.widget.TextView exitTv;

  @NonNull
  public final android.widget.LinearLayout feedbackLayout;

  @NonNull
  public final android.widget.LinearLayout logoutAccountLayout;

  @NonNull
  public final android.widget.LinearLayout messageSettingLayout;

  @NonNull
  public final android.widget.TextView newTagTv;

  @NonNull
  public final android.widget.LinearLayout privacyLayout;

  @NonNull
  public final android.widget.LinearLayout protocolLayout;

  @NonNull
  public final android.widget.LinearLayout updatePasswordLayout;

  @NonNull
  public final android.widget.LinearLayout updateVersionLayout;

  @NonNull
  public final android.widget.TextView versionTv;

  /**
   * The parameters come in alphabetical order of field name, which does not depend on the slot
   * numbers the subclass reads them from.
   */
  protected ActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout aboutLayout, android.widget.ImageView backBtn, android.widget.TextView cacheSizeTv, android.widget.TextView clearCacheTv, android.widget.LinearLayout evaluateLayout, android.widget.TextView exitTv, android.widget.LinearLayout feedbackLayout, android.widget.LinearLayout logoutAccountLayout, android.widget.LinearLayout messageSettingLayout, android.widget.TextView newTagTv, android.widget.LinearLayout privacyLayout, android.widget.LinearLayout protocolLayout, android.widget.LinearLayout updatePasswordLayout, android.widget.LinearLayout updateVersionLayout, android.widget.TextView versionTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aboutLayout = aboutLayout;
    this.backBtn = backBtn;
    this.cacheSizeTv = cacheSizeTv;
    this.clearCacheTv = clearCacheTv;
    this.evaluateLayout = evaluateLayout;
    this.exitTv = exitTv;
    this.feedbackLayout = feedbackLayout;
    this.logoutAccountLayout = logoutAccountLayout;
    this.messageSettingLayout = messageSettingLayout;
    this.newTagTv = newTagTv;
    this.privacyLayout = privacyLayout;
    this.protocolLayout = protocolLayout;
    this.updatePasswordLayout = updatePasswordLayout;
    this.updateVersionLayout = updateVersionLayout;
    this.versionTv = versionTv;
  }

  /**
   * The layout id passed here selects which binding the data binding library creates for the view,
   * which is why the cast to this type holds.
   */
  public static ActivitySettingBinding bind(@NonNull View view) {
    return (ActivitySettingBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_setting);
  }
}
