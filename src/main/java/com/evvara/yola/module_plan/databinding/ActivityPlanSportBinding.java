/*
 * Holds typed references to the views of the activity_plan_sport layout and to the PlanModel bound
 * to it. It also offers static inflate and bind entry points, which resolve to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.activity_plan_sport.
 * Overloads that take no component pass DataBindingUtil.getDefaultComponent(). The constructor
 * fills the view fields once and they are never reassigned. The model is stored by the abstract
 * setModel and read back by getModel.
 */
package com.evvara.yola.module_plan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvara.yola.module_plan.R;
import com.evvara.yola.module_plan.model.PlanModel;
import com.evvara.yola.module_plan.ui.view.PlanSportRingView;

public abstract class ActivityPlanSportBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final ImageView musicView;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final ImageView nextIv;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final PlanSportRingView sportView;

  @NonNull
  public final ImageView startIv;

  @NonNull
  public final LinearLayout startLayout;

  @NonNull
  public final TextView startTv;

  @NonNull
  public final ImageView stopIv;

  @NonNull
  public final LinearLayout stopLayout;

  @NonNull
  public final TextView stopTv;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final TextView titleTv;

  @Bindable
  protected PlanModel mModel;

  /**
   * Receives views the subclass has already located and stores them in parameter order;
   * _localFieldCount is the number of observable slots the subclass tracks.
   */
  protected ActivityPlanSportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backBtn, ImageView musicView, TextView nameTv, ImageView nextIv, SeekBar seekBar,
      PlanSportRingView sportView, ImageView startIv, LinearLayout startLayout, TextView startTv,
      ImageView stopIv, LinearLayout stopLayout, TextView stopTv, ConstraintLayout titleLayout,
      TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.musicView = musicView;
    this.nameTv = nameTv;
    this.nextIv = nextIv;
    this.seekBar = seekBar;
    this.sportView = sportView;
    this.startIv = startIv;
    this.startLayout = startLayout;
    this.startTv = startTv;
    this.stopIv = stopIv;
    this.stopLayout = stopLayout;
    this.stopTv = stopTv;
    this.titleLayout = titleLayout;
    this.titleTv = titleTv;
  }

  /**
   * Implemented by the subclass, which stores the model, marks it dirty and schedules a rebind.
   */
  public abstract void setModel(@Nullable PlanModel model);

  @Nullable
  public PlanModel getModel() {
    return mModel;
  }

  /**
   * Inflates with the default binding component; root supplies layout parameters, and attachToRoot
   * decides whether the inflated tree is added to it.
   */
  @NonNull
  public static ActivityPlanSportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPlanSportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPlanSportBinding>inflateInternal(inflater, R.layout.activity_plan_sport, root, attachToRoot, component);
  }

  /**
   * Passes a null parent and false, so the result is not attached to any view group.
   */
  @NonNull
  public static ActivityPlanSportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPlanSportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPlanSportBinding>inflateInternal(inflater, R.layout.activity_plan_sport, null, false, component);
  }

  /**
   * Wraps a view that is already inflated; the cast in the overload below assumes the view came
   * from activity_plan_sport.
   */
  public static ActivityPlanSportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPlanSportBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityPlanSportBinding)bind(component, view, R.layout.activity_plan_sport);
  }
}
