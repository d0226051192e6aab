/*
 * Declares a typed view holder for R.layout.activity_remark_add with one final field per view that
 * has an id, plus static inflate and bind entry points that all end in ViewDataBinding. The
 * overloads without a component pass DataBindingUtil.getDefaultComponent() to the deprecated ones
 * that take it explicitly. ActivityRemarkAddBindingImpl supplies the view instances through the
 * constructor. No bindable variables are declared, so callers only read the view fields after
 * inflating or binding.
 */
package com.evvara.yola.module_menses.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvara.yola.module_menses.R;

public abstract class ActivityRemarkAddBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final TextView lunarTv;

  @NonNull
  public final EditText remarkEt;

  @NonNull
  public final TextView saveTv;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView weekTv;

  /**
   * _localFieldCount is the number of observable slots the base class tracks. The views are stored
   * exactly as passed, so each field holds whatever the subclass hands over for that position; two
   * TextViews passed in swapped order would still compile.
   */
  protected ActivityRemarkAddBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backBtn, TextView dateTv, TextView lunarTv, EditText remarkEt, TextView saveTv,
      ConstraintLayout titleLayout, TextView titleTv, TextView weekTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.dateTv = dateTv;
    this.lunarTv = lunarTv;
    this.remarkEt = remarkEt;
    this.saveTv = saveTv;
    this.titleLayout = titleLayout;
    this.titleTv = titleTv;
    this.weekTv = weekTv;
  }

  @NonNull
  public static ActivityRemarkAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing the default component makes this equivalent to calling the four-argument overload
    // with DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRemarkAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root, attaching it only when attachToRoot is true,
    // and returns the binding built for the inflated tree.
    return ViewDataBinding.<ActivityRemarkAddBinding>inflateInternal(inflater, R.layout.activity_remark_add, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRemarkAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRemarkAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the layout_* attributes of the XML root are not applied, and nothing is
    // attached; the caller must add getRoot() to a container itself.
    return ViewDataBinding.<ActivityRemarkAddBinding>inflateInternal(inflater, R.layout.activity_remark_add, null, false, component);
  }

  public static ActivityRemarkAddBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRemarkAddBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed in must already be inflated from activity_remark_add, because the result is
    // cast to this binding type.
    return (ActivityRemarkAddBinding)bind(component, view, R.layout.activity_remark_add);
  }
}
