/*
 * Base binding for item_plan_item, holding six views of the layout: three TextViews, an icon, a
 * switch and a plain View. The fields are final and are assigned once by the subclass constructor.
 * The static methods inflate the layout or bind an existing root view, and use DataBindingUtil's
 * default component when none is passed.
 */
package com.evvara.yola.module_plan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvara.yola.module_plan.R;

/**
 * Holds the views of item_plan_item that have ids. PlanItemDetailAdapter fills them.
 */
public abstract class ItemPlanItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView desTv;

  @NonNull
  public final ImageView iconIv;

  @NonNull
  public final Switch itemSwitch;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View lineView;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView timeTv;

  protected ItemPlanItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView desTv, ImageView iconIv, Switch itemSwitch, View lineView, TextView nameTv, TextView timeTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.desTv = desTv;
    this.iconIv = iconIv;
    this.itemSwitch = itemSwitch;
    this.lineView = lineView;
    this.nameTv = nameTv;
    this.timeTv = timeTv;
  }

  @NonNull
  public static ItemPlanItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated four-argument form with the default component, which is null if
    // none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPlanItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPlanItemBinding>inflateInternal(inflater, R.layout.item_plan_item, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPlanItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate with no parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPlanItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the root's layout_ attributes are not applied.
    return ViewDataBinding.<ItemPlanItemBinding>inflateInternal(inflater, R.layout.item_plan_item, null, false, component);
  }

  public static ItemPlanItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPlanItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding by item_plan_item's id, so the view passed should be that layout's
    // root.
    return (ItemPlanItemBinding)bind(component, view, R.layout.item_plan_item);
  }
}
