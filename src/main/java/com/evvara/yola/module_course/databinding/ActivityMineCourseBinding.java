/*
 * Base binding for activity_mine_course. It holds the layout's id'd and bound views as final
 * fields and keeps the bindable MineCourseModel. The static inflate and bind methods use
 * DataBindingUtil's default component and create the concrete binding for
 * R.layout.activity_mine_course through ViewDataBinding. ActivityMineCourseBindingImpl supplies
 * the views through the constructor and implements setModel.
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
 * Views of activity_mine_course that have ids; the Impl binds them.
 */
public abstract class ActivityMineCourseBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView backBtn;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;

  @NonNull
  public final com.alvorio.lib_base.view.MultipleStatusView statusView;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout titleLayout;

  @NonNull
  public final android.widget.TextView titleTv;

  /**
   * Written only through the subclass's setModel, which also schedules the rebind. Assigning it
   * directly would not update the views.
   */
  @Bindable
  protected com.evvara.yola.module_course.model.MineCourseModel mModel;

  /**
   * _localFieldCount tells the base class how many observables the subclass will register. The
   * Impl passes 2.
   */
  protected ActivityMineCourseBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView backBtn, androidx.recyclerview.widget.RecyclerView recyclerView, com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout, com.alvorio.lib_base.view.MultipleStatusView statusView, androidx.constraintlayout.widget.ConstraintLayout titleLayout, android.widget.TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.statusView = statusView;
    this.titleLayout = titleLayout;
    this.titleTv = titleTv;
  }

  /**
   * Abstract because storing the model also has to mark the binding dirty and request a rebind,
   * which the generated subclass does.
   */
  public abstract void setModel(@Nullable com.evvara.yola.module_course.model.MineCourseModel model);

  @Nullable
  public com.evvara.yola.module_course.model.MineCourseModel getModel() {
    return mModel;
  }

  @NonNull
  public static ActivityMineCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The same as the four-argument form, with DataBindingUtil's default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMineCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding. attachToRoot decides whether
    // the view is added to root.
    return ViewDataBinding.<ActivityMineCourseBinding>inflateInternal(inflater, R.layout.activity_mine_course, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMineCourseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMineCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned view is detached, and the caller
    // adds the binding's root itself.
    return ViewDataBinding.<ActivityMineCourseBinding>inflateInternal(inflater, R.layout.activity_mine_course, null, false, component);
  }

  public static ActivityMineCourseBinding bind(@NonNull View view) {
    // Binds a view that was already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMineCourseBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of activity_mine_course; a view from another layout leads
    // to a different binding class.
    return (ActivityMineCourseBinding)bind(component, view, R.layout.activity_mine_course);
  }
}
