/*
 * Declares the typed view fields for the item_course_order layout and the static factories that
 * create or attach them. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.item_course_order. Every bind overload ends in ViewDataBinding.bind, so the generated
 * subclass fills the final fields through the protected constructor. No bindable variable is
 * declared, so callers fill the views by writing to these fields directly.
 */
package com.evvara.yola.module_course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvara.yola.module_course.R;

/**
 * Row of CourseOrderAdapter; the adapter sets every view.
 */
public abstract class ItemCourseOrderBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView cancelTv;

  @NonNull
  public final androidx.constraintlayout.widget.Group group;

  @NonNull
  public final android.widget.TextView numberTv;

  @NonNull
  public final android.widget.TextView orderAmountTv;

  @NonNull
  public final android.widget.TextView orderNumberTv;

  @NonNull
  public final android.widget.TextView payTv;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final android.widget.TextView statusTv;

  /**
   * Stores each view that the subclass has already found. _localFieldCount goes to ViewDataBinding
   * as the number of observable fields this binding tracks, and the subclass passes 0.
   */
  protected ItemCourseOrderBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView cancelTv, androidx.constraintlayout.widget.Group group, android.widget.TextView numberTv, android.widget.TextView orderAmountTv, android.widget.TextView orderNumberTv, android.widget.TextView payTv, androidx.recyclerview.widget.RecyclerView recyclerView, android.widget.TextView statusTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelTv = cancelTv;
    this.group = group;
    this.numberTv = numberTv;
    this.orderAmountTv = orderAmountTv;
    this.orderNumberTv = orderNumberTv;
    this.payTv = payTv;
    this.recyclerView = recyclerView;
    this.statusTv = statusTv;
  }

  /**
   * Uses the default DataBindingComponent. When attachToRoot is true the row is added to root;
   * otherwise root only supplies the layout params.
   */
  @NonNull
  public static ItemCourseOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCourseOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCourseOrderBinding>inflateInternal(inflater, R.layout.item_course_order, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the layout_ attributes on the layout's root element take effect
   * only once the row is attached to a parent.
   */
  @NonNull
  public static ItemCourseOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCourseOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemCourseOrderBinding>inflateInternal(inflater, R.layout.item_course_order, null, false, component);
  }

  /**
   * The view is expected to be the root of an item_course_order layout, because the two-argument
   * form fixes that layout id.
   */
  public static ItemCourseOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCourseOrderBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemCourseOrderBinding)bind(component, view, R.layout.item_course_order);
  }
}
