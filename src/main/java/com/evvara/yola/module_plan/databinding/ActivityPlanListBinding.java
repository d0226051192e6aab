/*
 * Declares the typed binding for the activity_plan_list layout. It holds final references to the
 * back button, recycler view, status view and title views, and keeps the bound PlanModel. The
 * static inflate and bind methods all pass R.layout.activity_plan_list to the data binding
 * library, which builds ActivityPlanListBindingImpl, where setModel and rebinding are implemented.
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

public abstract class ActivityPlanListBinding extends ViewDataBinding {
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
   * Last model given to setModel, or null before any call. getModel and the subclass's rebind both
   * read it.
   */
  @Bindable
  protected PlanModel mModel;
  
  /**
   * The subclass passes 1 as _localFieldCount, for its single observed field. The view arguments
   * come from the already inflated layout.
   */
  protected ActivityPlanListBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView backBtn, RecyclerView recyclerView, MultipleStatusView statusView, ConstraintLayout titleLayout, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.recyclerView = recyclerView;
    this.statusView = statusView;
    this.titleLayout = titleLayout;
    this.titleTv = titleTv;
  }
  
  /**
   * Left abstract so the concrete class can flag the change and queue a rebind along with storing
   * the value.
   */
  public abstract void setModel(@Nullable PlanModel paramPlanModel);
  
  @Nullable
  public PlanModel getModel() {
    return this.mModel;
  }
  
  /**
   * Shortcut that supplies the default binding component. When attachToParent is true, the new
   * root is added to root.
   */
  @NonNull
  public static ActivityPlanListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent) {
    return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
  }
  
  @NonNull
  @Deprecated
  public static ActivityPlanListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
    return ((ActivityPlanListBinding)ViewDataBinding.<ActivityPlanListBinding>inflateInternal(inflater, R.layout.activity_plan_list, root, attachToParent, component));
  }
  
  @NonNull
  public static ActivityPlanListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  
  @NonNull
  @Deprecated
  public static ActivityPlanListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must place the returned root
    // itself.
    return ((ActivityPlanListBinding)ViewDataBinding.<ActivityPlanListBinding>inflateInternal(inflater, R.layout.activity_plan_list, null, false, component));
  }
  
  public static ActivityPlanListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  public static ActivityPlanListBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup ends in DataBinderMapperImpl, which accepts only a view tagged
    // layout/activity_plan_list_0 and throws IllegalArgumentException for any other tag.
    return (ActivityPlanListBinding)bind(component, view, R.layout.activity_plan_list);
  }
}
