/*
 * Base binding for item_today_plan_item, exposing its icon, name and time views and the notify
 * switch as final fields. The subclass assigns each field once. inflate creates the layout and
 * bind attaches to an inflated root, and overloads without a component use DataBindingUtil's
 * default one.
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

import com.evvara.yola.module_plan.R;

/**
 * Holds the views of item_today_plan_item that have ids. TodayPlanItemAdapter fills them.
 */
public abstract class ItemTodayPlanItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconIv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final Switch notifySwitch;

  @NonNull
  public final TextView timeTv;

  protected ItemTodayPlanItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconIv, TextView nameTv, Switch notifySwitch, TextView timeTv) {
    // The local field count tells the base class how many observable fields to watch.
    super(_bindingComponent, _root, _localFieldCount);
    this.iconIv = iconIv;
    this.nameTv = nameTv;
    this.notifySwitch = notifySwitch;
    this.timeTv = timeTv;
  }

  @NonNull
  public static ItemTodayPlanItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing root lets the new view pick up root's layout params, and attachToRoot decides
    // whether it is also added.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTodayPlanItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTodayPlanItemBinding>inflateInternal(inflater, R.layout.item_today_plan_item, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTodayPlanItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTodayPlanItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's layout_ attributes are dropped.
    return ViewDataBinding.<ItemTodayPlanItemBinding>inflateInternal(inflater, R.layout.item_today_plan_item, null, false, component);
  }

  public static ItemTodayPlanItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTodayPlanItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding by this layout's id, so the view should be item_today_plan_item's root.
    return (ItemTodayPlanItemBinding)bind(component, view, R.layout.item_today_plan_item);
  }
}
