/*
 * Base binding for item_plan, exposing two TextViews from the layout as final fields. Its factory
 * methods either inflate the layout or attach to a view that is already inflated. Those without a
 * component argument fall back to DataBindingUtil's default component.
 */
package com.evvara.yola.module_plan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvara.yola.module_plan.R;

/**
 * Holds the views of item_plan that have ids. PlanAdapter sets their text.
 */
public abstract class ItemPlanBinding extends ViewDataBinding {
  @NonNull
  public final TextView desTv;

  @NonNull
  public final TextView nameTv;

  protected ItemPlanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView desTv, TextView nameTv) {
    // The local field count tells the base class how many observable fields to watch;
    // ItemPlanBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.desTv = desTv;
    this.nameTv = nameTv;
  }

  @NonNull
  public static ItemPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the new view to root, while false only uses root for layout params.
    return ViewDataBinding.<ItemPlanBinding>inflateInternal(inflater, R.layout.item_plan, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This inflates with no parent, so the root's layout_ attributes are dropped.
    return ViewDataBinding.<ItemPlanBinding>inflateInternal(inflater, R.layout.item_plan, null, false, component);
  }

  public static ItemPlanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPlanBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root view of item_plan.
    return (ItemPlanBinding)bind(component, view, R.layout.item_plan);
  }
}
