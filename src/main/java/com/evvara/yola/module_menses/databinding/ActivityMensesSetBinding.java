/*
 * Holds typed references to the views of the activity_menses_set layout and provides static entry
 * points that either inflate that layout or attach to a view already inflated from it. The inflate
 * and bind overloads without a component fill in DataBindingUtil's default component. They then
 * delegate to the component-taking overloads, which pass R.layout.activity_menses_set to
 * ViewDataBinding's inflateInternal or bind. The concrete subclass supplies the views and the
 * binding logic.
 */
package com.evvara.yola.module_menses.databinding;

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

import com.evvara.yola.module_menses.R;

/**
 * Declares no bindable variables, only final view references assigned once in the constructor.
 */
public abstract class ActivityMensesSetBinding extends ViewDataBinding {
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
  public final ImageView rightIv1;

  @NonNull
  public final ImageView rightIv2;

  @NonNull
  public final TextView saveTv;

  @NonNull
  public final TextView tipTv;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final TextView titleTv;

  /**
   * The subclass must pass the views in exactly this order. Several parameters share a type, so a
   * swapped argument would still compile and would leave a field pointing at the wrong view.
   */
  protected ActivityMensesSetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backBtn, ImageView circleIv, ConstraintLayout circleLayout, TextView circleTv,
      ImageView durationIv, ConstraintLayout durationLayout, TextView durationTv,
      ImageView rightIv1, ImageView rightIv2, TextView saveTv, TextView tipTv,
      ConstraintLayout titleLayout, TextView titleTv) {
    // _localFieldCount sets how many observable fields the base class tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.circleIv = circleIv;
    this.circleLayout = circleLayout;
    this.circleTv = circleTv;
    this.durationIv = durationIv;
    this.durationLayout = durationLayout;
    this.durationTv = durationTv;
    this.rightIv1 = rightIv1;
    this.rightIv2 = rightIv2;
    this.saveTv = saveTv;
    this.tipTv = tipTv;
    this.titleLayout = titleLayout;
    this.titleTv = titleTv;
  }

  @NonNull
  public static ActivityMensesSetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMensesSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters for the inflated root view; attachToRoot decides whether
    // that view is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMensesSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal returns the binding object created for this layout id, cast to this type.
    return ViewDataBinding.<ActivityMensesSetBinding>inflateInternal(inflater, R.layout.activity_menses_set, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityMensesSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the overload above, with no parent and no attachment.
    return ViewDataBinding.<ActivityMensesSetBinding>inflateInternal(inflater, R.layout.activity_menses_set, null, false, component);
  }

  /**
   * The view passed in is expected to be the root of a view tree inflated from
   * activity_menses_set.
   */
  public static ActivityMensesSetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMensesSetBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding that is created for this layout id being an
    // ActivityMensesSetBinding.
    return (ActivityMensesSetBinding)bind(component, view, R.layout.activity_menses_set);
  }
}
