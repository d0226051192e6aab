/*
 * Declares the typed binding for the activity_plan_item_list layout: final references to its back
 * button, list, status view and title views, plus the PlanModel variable. Every static inflate and
 * bind entry point funnels into the data binding library with this layout id. The concrete
 * ActivityPlanItemListBindingImpl supplies setModel and the update logic.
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

public abstract class ActivityPlanItemListBinding extends ViewDataBinding {
  @NonNull
  
  public final ImageView backBtn;
  
  @NonNull
  
  public final RecyclerView recyclerView;
  
  @NonNull
  
  public final MultipleStatusView statusView;
  
  @NonNull
  
  public final ConstraintLayout titleLayout;
  
  @NonNull
  
  public final TextView titleTv;
  
  /**
   * Holds the last model passed to setModel and is null until one is set. getModel reads it, and
   * so does the subclass when it rebinds.
   */
  @Bindable
  protected PlanModel mModel;
  
  /**
   * _localFieldCount is the number of observable fields the subclass tracks. The view arguments
   * have already been located in the inflated tree.
   */
  protected ActivityPlanItemListBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView backBtn, RecyclerView recyclerView, MultipleStatusView statusView, ConstraintLayout titleLayout, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.recyclerView = recyclerView;
    this.statusView = statusView;
    this.titleLayout = titleLayout;
    this.titleTv = titleTv;
  }
  
  /**
   * Abstract so the subclass can mark the model dirty and schedule a rebind, not just store it.
   */
  public abstract void setModel(@Nullable PlanModel paramPlanModel);
  
  @Nullable
  public PlanModel getModel() {
    return this.mModel;
  }
  
  /**
   * Uses the default binding component. With attachToParent true, the inflated root is added to
   * root.
   */
  @NonNull
  public static ActivityPlanItemListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent) {
    return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
  }
  
  @NonNull
  @Deprecated
  public static ActivityPlanItemListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
    return ((ActivityPlanItemListBinding)ViewDataBinding.<ActivityPlanItemListBinding>inflateInternal(inflater, R.layout.activity_plan_item_list, root, attachToParent, component));
  }
  
  @NonNull
  public static ActivityPlanItemListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  
  @NonNull
  @Deprecated
  public static ActivityPlanItemListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the root is inflated detached and gets no layout params from a
    // container.
    return ((ActivityPlanItemListBinding)ViewDataBinding.<ActivityPlanItemListBinding>inflateInternal(inflater, R.layout.activity_plan_item_list, null, false, component));
  }
  
  public static ActivityPlanItemListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  public static ActivityPlanItemListBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves through the registered mappers. DataBinderMapperImpl returns the Impl only when the
    // view's tag is layout/activity_plan_item_list_0, and throws otherwise.
    return (ActivityPlanItemListBinding)bind(component, view, R.layout.activity_plan_item_list);
  }
}
