/*
 * Declares the three views of item_mine_course and one bindable MineCourseBean, with inflate and
 * bind factories that resolve to the generated subclass. Callers set the bean through setBean or
 * through setVariable with BR.bean. The subclass then writes the course title, subtitle and cover
 * image on its next pass. getBean returns the last value set, which may be null.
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
 * Views of item_mine_course that have ids; the Impl binds them.
 */
public abstract class ItemMineCourseBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView coverIv;

  @NonNull
  public final android.widget.TextView subtitleTv;

  @NonNull
  public final android.widget.TextView titleTv;

  @Bindable
  protected com.evvara.yola.module_course.bean.MineCourseBean mBean;

  /**
   * Stores the views found by the subclass; the subclass passes 0 observable fields.
   */
  protected ItemMineCourseBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView coverIv, android.widget.TextView subtitleTv, android.widget.TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverIv = coverIv;
    this.subtitleTv = subtitleTv;
    this.titleTv = titleTv;
  }

  /**
   * The subclass pairs storing the bean with a dirty flag and a rebind request. Writing mBean
   * directly would leave all three views stale.
   */
  public abstract void setBean(@Nullable com.evvara.yola.module_course.bean.MineCourseBean bean);

  @Nullable
  public com.evvara.yola.module_course.bean.MineCourseBean getBean() {
    return mBean;
  }

  /**
   * Uses the default component. attachToRoot decides whether the row joins root or root only
   * supplies layout params.
   */
  @NonNull
  public static ItemMineCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMineCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMineCourseBinding>inflateInternal(inflater, R.layout.item_mine_course, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMineCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMineCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemMineCourseBinding>inflateInternal(inflater, R.layout.item_mine_course, null, false, component);
  }

  /**
   * The view must be the root of an item_mine_course layout, because the two-argument form fixes
   * that layout id.
   */
  public static ItemMineCourseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMineCourseBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemMineCourseBinding)bind(component, view, R.layout.item_mine_course);
  }
}
