/*
 * Holds typed references to the eight views of the activity_plan_tip_dialog layout and exposes
 * inflate and bind entry points for it. The layout declares no bindable variable, so there is no
 * model field or setter; the constructor assigns the views once. Each factory resolves to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.activity_plan_tip_dialog,
 * using DataBindingUtil.getDefaultComponent() when no component is given.
 */
package com.evvara.yola.module_plan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvara.yola.module_plan.R;

public abstract class ActivityPlanTipDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final ImageView contentIv;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView headerIv;

  /**
   * The outer ConstraintLayout; the subclass fills it from bindings slot 0, the root of the
   * inflated tree.
   */
  @NonNull
  public final ConstraintLayout layout_2;

  @NonNull
  public final TextView sureTv;

  @NonNull
  public final TextView tipTv;

  @NonNull
  public final TextView titleTv;

  /**
   * Stores the views in parameter order; the subclass passes 0 for _localFieldCount because
   * nothing is observed.
   */
  protected ActivityPlanTipDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeIv, ImageView contentIv, ConstraintLayout contentLayout, ImageView headerIv,
      ConstraintLayout layout_2, TextView sureTv, TextView tipTv, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeIv = closeIv;
    this.contentIv = contentIv;
    this.contentLayout = contentLayout;
    this.headerIv = headerIv;
    this.layout_2 = layout_2;
    this.sureTv = sureTv;
    this.tipTv = tipTv;
    this.titleTv = titleTv;
  }

  /**
   * root supplies layout parameters; attachToRoot decides whether the new tree is added to it.
   */
  @NonNull
  public static ActivityPlanTipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPlanTipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPlanTipDialogBinding>inflateInternal(inflater, R.layout.activity_plan_tip_dialog, root, attachToRoot, component);
  }

  /**
   * Inflates detached: the parent is null and attachToRoot is false.
   */
  @NonNull
  public static ActivityPlanTipDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPlanTipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPlanTipDialogBinding>inflateInternal(inflater, R.layout.activity_plan_tip_dialog, null, false, component);
  }

  public static ActivityPlanTipDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the result of ViewDataBinding.bind, so the view must come from activity_plan_tip_dialog.
   */
  @Deprecated
  public static ActivityPlanTipDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityPlanTipDialogBinding)bind(component, view, R.layout.activity_plan_tip_dialog);
  }
}
