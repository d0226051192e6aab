/*
 * Base binding for fragment_home_page_plan_seg, exposing eight views of the layout as public final
 * fields set once in the constructor. The static inflate and bind methods create the binding. Each
 * overload without a component argument passes DataBindingUtil's default component to its
 * deprecated twin. That twin hands the component and this layout's id to the library's
 * inflateInternal or bind.
 */
package com.evvara.yola.module_plan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvara.yola.module_plan.ui.view.TimeLinePlanView;
import com.evvara.yola.module_plan.R;

/**
 * Holds the views of fragment_home_page_plan_seg that have ids. The layout declares no variables, so
 * the fragment fills the views itself.
 */
public abstract class FragmentHomePagePlanSegBinding extends ViewDataBinding {
  @NonNull
  public final TextView animationValueTv;

  @NonNull
  public final ImageView animationView;

  @NonNull
  public final ImageView calendarIv;

  @NonNull
  public final TextView desTv;

  @NonNull
  public final TextView mensesSwitchTagTv;

  @NonNull
  public final Switch periodSwitch;

  @NonNull
  public final TimeLinePlanView planView;

  @NonNull
  public final TextView titleTv;

  /**
   * _localFieldCount is the number of observable fields the base class tracks;
   * FragmentHomePagePlanSegBindingImpl passes 0.
   */
  protected FragmentHomePagePlanSegBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView animationValueTv, ImageView animationView, ImageView calendarIv, TextView desTv, TextView mensesSwitchTagTv, Switch periodSwitch, TimeLinePlanView planView, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animationValueTv = animationValueTv;
    this.animationView = animationView;
    this.calendarIv = calendarIv;
    this.desTv = desTv;
    this.mensesSwitchTagTv = mensesSwitchTagTv;
    this.periodSwitch = periodSwitch;
    this.planView = planView;
    this.titleTv = titleTv;
  }

  @NonNull
  public static FragmentHomePagePlanSegBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is whatever DataBindingUtil.setDefaultComponent last set, or null if
    // it was never called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomePagePlanSegBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the view is inflated against root for its layout params but is not
    // added to it.
    return ViewDataBinding.<FragmentHomePagePlanSegBinding>inflateInternal(inflater, R.layout.fragment_home_page_plan_seg, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomePagePlanSegBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomePagePlanSegBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root's layout_ attributes are not applied until the caller adds
    // the view to a parent.
    return ViewDataBinding.<FragmentHomePagePlanSegBinding>inflateInternal(inflater, R.layout.fragment_home_page_plan_seg, null, false, component);
  }

  public static FragmentHomePagePlanSegBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomePagePlanSegBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding by this layout's id, so the view should be the root of that layout.
    return (FragmentHomePagePlanSegBinding)bind(component, view, R.layout.fragment_home_page_plan_seg);
  }
}
