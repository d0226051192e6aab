/*
 * Exposes the views of the fragment_course_home layout that have ids, plus its CourseHomeModel
 * variable, and offers static ways to inflate or attach that layout. Every inflate and bind
 * overload ends in ViewDataBinding.inflateInternal or bind with R.layout.fragment_course_home. The
 * overloads that take no component pass DataBindingUtil.getDefaultComponent(). mModel is written
 * by the subclass's setModel and read back through getModel.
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
 * Views of fragment_course_home that have ids; the Impl binds them.
 */
public abstract class FragmentCourseHomeBinding extends ViewDataBinding {
  /**
   * List view for the screen's content; this class only holds the reference.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  /**
   * Status view that the subclass drives from the model's status observable.
   */
  @NonNull
  public final com.alvorio.lib_base.view.MultipleStatusView statusView;

  /**
   * Null until setModel is called, and null again if setModel(null) is called.
   */
  @Bindable
  protected com.evvara.yola.module_course.model.CourseHomeModel mModel;

  /**
   * Receives views already found in the inflated tree. _localFieldCount is the number of
   * observables the subclass listens to, and it is passed on unchanged to ViewDataBinding.
   */
  protected FragmentCourseHomeBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView recyclerView, com.alvorio.lib_base.view.MultipleStatusView statusView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.statusView = statusView;
  }

  /**
   * Implementations must store the model and schedule a rebind, because the views are only updated
   * on the next binding pass.
   */
  public abstract void setModel(@Nullable com.evvara.yola.module_course.model.CourseHomeModel model);

  @Nullable
  public com.evvara.yola.module_course.model.CourseHomeModel getModel() {
    return mModel;
  }

  /**
   * With attachToRoot true the layout is added to root. With false, root only supplies layout
   * parameters.
   */
  @NonNull
  public static FragmentCourseHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCourseHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCourseHomeBinding>inflateInternal(inflater, R.layout.fragment_course_home, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root is detached and has no parent layout parameters.
   */
  @NonNull
  public static FragmentCourseHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCourseHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentCourseHomeBinding>inflateInternal(inflater, R.layout.fragment_course_home, null, false, component);
  }

  /**
   * Attaches to a view tree that was already inflated from fragment_course_home, using the default
   * component.
   */
  public static FragmentCourseHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCourseHomeBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentCourseHomeBinding)bind(component, view, R.layout.fragment_course_home);
  }
}
