/*
 * Declares the typed view fields of the first-set layout and the static ways to inflate or bind
 * it. Each public field is a final, non-null view passed in once through the constructor; the
 * class holds no model or variable field. The inflate overloads without a component fill in
 * DataBindingUtil's default component and delegate to the deprecated overloads, which call
 * inflateInternal with R.layout.activity_menses_first_set. bind follows the same pattern for a
 * view that already exists.
 */
package com.evvara.yola.module_menses.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvara.yola.module_menses.R;

/**
 * Abstract, so callers get instances only through inflate or bind.
 */
public abstract class ActivityMensesFirstSetBinding extends ViewDataBinding {
  /**
   * Most rows come as a layout, icon and text triple (age, circle, duration, end period, plan,
   * time). rightIv1 to rightIv6 are separate fields, and every field is assigned exactly once in
   * the constructor.
   */
  @NonNull
  public final ImageView ageIv;

  @NonNull
  public final ConstraintLayout ageLayout;

  @NonNull
  public final TextView ageTv;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final ImageView circleIv;

  @NonNull
  public final ConstraintLayout circleLayout;

  @NonNull
  public final TextView circleTv;

  @NonNull
  public final ImageView durationIv;

  @NonNull
  public final ConstraintLayout durationLayout;

  @NonNull
  public final TextView durationTv;

  @NonNull
  public final ImageView endPeriodIv;

  @NonNull
  public final ConstraintLayout endPeriodLayout;

  @NonNull
  public final TextView endPeriodTv;

  @NonNull
  public final ImageView planIv;

  @NonNull
  public final ConstraintLayout planLayout;

  @NonNull
  public final TextView planTv;

  @NonNull
  public final ImageView regularIv;

  @NonNull
  public final ConstraintLayout regularLayout;

  /**
   * regularSwitch is the only Switch: the regular row pairs its layout and icon with a switch
   * instead of a TextView.
   */
  @NonNull
  public final Switch regularSwitch;

  @NonNull
  public final ImageView rightIv1;

  @NonNull
  public final ImageView rightIv2;

  @NonNull
  public final ImageView rightIv3;

  @NonNull
  public final ImageView rightIv4;

  @NonNull
  public final ImageView rightIv5;

  @NonNull
  public final ImageView rightIv6;

  @NonNull
  public final TextView saveTv;

  @NonNull
  public final ImageView timeIv;

  @NonNull
  public final ConstraintLayout timeLayout;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView tipTv;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final TextView titleTv;

  /**
   * Parameter order must match the order in which the implementation passes its cast slots.
   * Swapping two views of the same type would still compile but would put the views in the wrong
   * fields.
   */
  protected ActivityMensesFirstSetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ageIv, ConstraintLayout ageLayout, TextView ageTv, ImageView backBtn,
      ImageView circleIv, ConstraintLayout circleLayout, TextView circleTv, ImageView durationIv,
      ConstraintLayout durationLayout, TextView durationTv, ImageView endPeriodIv,
      ConstraintLayout endPeriodLayout, TextView endPeriodTv, ImageView planIv,
      ConstraintLayout planLayout, TextView planTv, ImageView regularIv,
      ConstraintLayout regularLayout, Switch regularSwitch, ImageView rightIv1, ImageView rightIv2,
      ImageView rightIv3, ImageView rightIv4, ImageView rightIv5, ImageView rightIv6,
      TextView saveTv, ImageView timeIv, ConstraintLayout timeLayout, TextView timeTv,
      TextView tipTv, ConstraintLayout titleLayout, TextView titleTv) {
    // _localFieldCount sizes the base class's table of observed fields; the implementation passes
    // 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.ageIv = ageIv;
    this.ageLayout = ageLayout;
    this.ageTv = ageTv;
    this.backBtn = backBtn;
    this.circleIv = circleIv;
    this.circleLayout = circleLayout;
    this.circleTv = circleTv;
    this.durationIv = durationIv;
    this.durationLayout = durationLayout;
    this.durationTv = durationTv;
    this.endPeriodIv = endPeriodIv;
    this.endPeriodLayout = endPeriodLayout;
    this.endPeriodTv = endPeriodTv;
    this.planIv = planIv;
    this.planLayout = planLayout;
    this.planTv = planTv;
    this.regularIv = regularIv;
    this.regularLayout = regularLayout;
    this.regularSwitch = regularSwitch;
    this.rightIv1 = rightIv1;
    this.rightIv2 = rightIv2;
    this.rightIv3 = rightIv3;
    this.rightIv4 = rightIv4;
    this.rightIv5 = rightIv5;
    this.rightIv6 = rightIv6;
    this.saveTv = saveTv;
    this.timeIv = timeIv;
    this.timeLayout = timeLayout;
    this.timeTv = timeTv;
    this.tipTv = tipTv;
    this.titleLayout = titleLayout;
    this.titleTv = titleTv;
  }

  @NonNull
  public static ActivityMensesFirstSetBinding inflate(@NonNull LayoutInflater inflater) {
    // Fills in DataBindingUtil's default component and inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent typed as Object.
   */
  @NonNull
  @Deprecated
  public static ActivityMensesFirstSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned root view is detached and the
    // caller must add it to a hierarchy itself.
    return ViewDataBinding.<ActivityMensesFirstSetBinding>inflateInternal(inflater, R.layout.activity_menses_first_set, null, false, component);
  }

  @NonNull
  public static ActivityMensesFirstSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as above, but with an optional parent view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent typed as Object.
   */
  @NonNull
  @Deprecated
  public static ActivityMensesFirstSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated view is added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivityMensesFirstSetBinding>inflateInternal(inflater, R.layout.activity_menses_first_set, root, attachToRoot, component);
  }

  /**
   * Wraps an already inflated view of this layout instead of inflating a new one.
   */
  public static ActivityMensesFirstSetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent typed as Object.
   */
  @Deprecated
  public static ActivityMensesFirstSetBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from R.layout.activity_menses_first_set, the layout id passed
    // to the base bind call.
    return (ActivityMensesFirstSetBinding)bind(component, view, R.layout.activity_menses_first_set);
  }
}
