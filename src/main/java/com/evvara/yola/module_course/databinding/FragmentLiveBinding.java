/*
 * Exposes the views of fragment_live that have ids (a list, a SmartRefreshLayout and a status
 * view) and its LiveModel variable. Each static inflate and bind overload passes
 * R.layout.fragment_live to ViewDataBinding. The overloads that take no component use
 * DataBindingUtil.getDefaultComponent(). The subclass's setModel writes mModel, and getModel
 * returns it.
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
 * Views of fragment_live that have ids; the Impl binds them.
 */
public abstract class FragmentLiveBinding extends ViewDataBinding {
  /**
   * List of live items; this class only keeps the reference.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  /**
   * Refresh container whose state the subclass sets from a Boolean observable on the model.
   */
  @NonNull
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;

  /**
   * Status view fed from the model's global status observable.
   */
  @NonNull
  public final com.alvorio.lib_base.view.MultipleStatusView statusView;

  /**
   * Null until setModel is called.
   */
  @Bindable
  protected com.evvara.yola.module_course.model.LiveModel mModel;

  /**
   * Stores views found by the subclass. _localFieldCount is the observable slot count handed to
   * ViewDataBinding.
   */
  protected FragmentLiveBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView recyclerView, com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout, com.alvorio.lib_base.view.MultipleStatusView statusView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.statusView = statusView;
  }

  /**
   * Implementations keep the model and request a rebind; the views only change on that later pass.
   */
  public abstract void setModel(@Nullable com.evvara.yola.module_course.model.LiveModel model);

  @Nullable
  public com.evvara.yola.module_course.model.LiveModel getModel() {
    return mModel;
  }

  /**
   * When attachToRoot is false, root is used for layout parameters only.
   */
  @NonNull
  public static FragmentLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLiveBinding>inflateInternal(inflater, R.layout.fragment_live, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the inflated root is detached.
   */
  @NonNull
  public static FragmentLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentLiveBinding>inflateInternal(inflater, R.layout.fragment_live, null, false, component);
  }

  /**
   * Binds a tree already inflated from fragment_live, using the default component.
   */
  public static FragmentLiveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLiveBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentLiveBinding)bind(component, view, R.layout.fragment_live);
  }
}
