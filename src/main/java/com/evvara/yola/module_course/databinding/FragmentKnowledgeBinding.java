/*
 * Exposes the views of fragment_knowledge that have ids: two lists, two status views and a
 * SmartRefreshLayout, plus the KnowledgeModel variable. The static inflate and bind overloads all
 * pass R.layout.fragment_knowledge to ViewDataBinding. The overloads without a component use
 * DataBindingUtil.getDefaultComponent(). mModel is filled by the subclass's setModel and read back
 * by getModel.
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
 * Views of fragment_knowledge that have ids; the Impl binds them.
 */
public abstract class FragmentKnowledgeBinding extends ViewDataBinding {
  /**
   * List of categories; only the reference is held here.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView categoryRecyclerView;

  /**
   * List showing the content for the chosen category.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView contentRecyclerView;

  /**
   * Status view for the content area, separate from the screen-wide statusView so each can show
   * its own state.
   */
  @NonNull
  public final com.alvorio.lib_base.view.MultipleStatusView contentStatusView;

  /**
   * Refresh container; in this layout it is found by id, and the model does not drive it.
   */
  @NonNull
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;

  /**
   * Screen-wide status view, fed from the model's global status.
   */
  @NonNull
  public final com.alvorio.lib_base.view.MultipleStatusView statusView;

  /**
   * Null until setModel runs; getModel may return null.
   */
  @Bindable
  protected com.evvara.yola.module_course.model.KnowledgeModel mModel;

  /**
   * Takes the views the subclass found in the inflated tree. _localFieldCount is the number of
   * observables the subclass tracks.
   */
  protected FragmentKnowledgeBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView categoryRecyclerView, androidx.recyclerview.widget.RecyclerView contentRecyclerView, com.alvorio.lib_base.view.MultipleStatusView contentStatusView, com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout, com.alvorio.lib_base.view.MultipleStatusView statusView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.categoryRecyclerView = categoryRecyclerView;
    this.contentRecyclerView = contentRecyclerView;
    this.contentStatusView = contentStatusView;
    this.refreshLayout = refreshLayout;
    this.statusView = statusView;
  }

  /**
   * Implementations must store the model and request a rebind so the two status views pick up its
   * observables.
   */
  public abstract void setModel(@Nullable com.evvara.yola.module_course.model.KnowledgeModel model);

  @Nullable
  public com.evvara.yola.module_course.model.KnowledgeModel getModel() {
    return mModel;
  }

  /**
   * With attachToRoot false, root only provides layout parameters and the layout is not added to
   * it.
   */
  @NonNull
  public static FragmentKnowledgeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentKnowledgeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentKnowledgeBinding>inflateInternal(inflater, R.layout.fragment_knowledge, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root has no parent layout parameters.
   */
  @NonNull
  public static FragmentKnowledgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentKnowledgeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentKnowledgeBinding>inflateInternal(inflater, R.layout.fragment_knowledge, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from fragment_knowledge, using the default component.
   */
  public static FragmentKnowledgeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentKnowledgeBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentKnowledgeBinding)bind(component, view, R.layout.fragment_knowledge);
  }
}
