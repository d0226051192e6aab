/*
 * Holds typed references to the views of the activity_today_plan_item layout, including a
 * RecyclerView and a MultipleStatusView, and to the PlanModel bound to it. The subclass writes the
 * model through the abstract setModel, and getModel reads it back; the constructor assigns the
 * views once. Every inflate and bind overload resolves to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.activity_today_plan_item, using the default component when
 * none is passed.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alvorio.lib_base.view.MultipleStatusView;
import com.evvara.yola.module_plan.R;
import com.evvara.yola.module_plan.model.PlanModel;

public abstract class ActivityTodayPlanItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Receives the status read from the model's status field whenever the subclass rebinds.
   */
  @NonNull
  public final MultipleStatusView statusView;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final TextView titleTv;

  @Bindable
  protected PlanModel mModel;

  protected ActivityTodayPlanItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backBtn, RecyclerView recyclerView,
      MultipleStatusView statusView, ConstraintLayout titleLayout, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.recyclerView = recyclerView;
    this.statusView = statusView;
    this.titleLayout = titleLayout;
    this.titleTv = titleTv;
  }

  /**
   * The subclass stores the model, sets its dirty bit and requests a rebind.
   */
  public abstract void setModel(@Nullable PlanModel model);

  @Nullable
  public PlanModel getModel() {
    return mModel;
  }

  /**
   * root supplies layout parameters; attachToRoot decides whether the new tree is added to it.
   */
  @NonNull
  public static ActivityTodayPlanItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTodayPlanItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTodayPlanItemBinding>inflateInternal(inflater, R.layout.activity_today_plan_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false.
   */
  @NonNull
  public static ActivityTodayPlanItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTodayPlanItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTodayPlanItemBinding>inflateInternal(inflater, R.layout.activity_today_plan_item, null, false, component);
  }

  public static ActivityTodayPlanItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the view was inflated from activity_today_plan_item.
   */
  @Deprecated
  public static ActivityTodayPlanItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityTodayPlanItemBinding)bind(component, view, R.layout.activity_today_plan_item);
  }
}
