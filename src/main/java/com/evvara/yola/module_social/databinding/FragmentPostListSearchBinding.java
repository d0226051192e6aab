/*
 * Holds the recycler and status view handles and the model slot for the fragment_post_list_search
 * layout. Static factories either inflate that layout or bind an existing view. All factories
 * route to ViewDataBinding.inflateInternal or bind with R.layout.fragment_post_list_search; the
 * overloads without a component use DataBindingUtil's default. setModel is left to a subclass.
 */
package com.evvara.yola.module_social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alvorio.lib_base.view.MultipleStatusView;
import com.evvara.yola.module_social.R;
import com.evvara.yola.module_social.model.PostListModel;

public abstract class FragmentPostListSearchBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MultipleStatusView statusView;

  /**
   * This stays null until setModel runs, and getModel returns it as is.
   */
  @Bindable
  protected PostListModel mModel;

  protected FragmentPostListSearchBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, MultipleStatusView statusView) {
    // _localFieldCount sets how many observable registration slots the base class keeps.
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.statusView = statusView;
  }

  public abstract void setModel(@Nullable PostListModel model);

  @Nullable
  public PostListModel getModel() {
    return mModel;
  }

  /**
   * When attachToRoot is true the inflated layout is added to root; when false, root only supplies
   * layout params.
   */
  @NonNull
  public static FragmentPostListSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use DataBindingUtil.inflate(inflater, R.layout.fragment_post_list_search, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentPostListSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPostListSearchBinding>inflateInternal(inflater, R.layout.fragment_post_list_search, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view gets no parent-derived layout params.
   */
  @NonNull
  public static FragmentPostListSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use DataBindingUtil.inflate(inflater, R.layout.fragment_post_list_search, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentPostListSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPostListSearchBinding>inflateInternal(inflater, R.layout.fragment_post_list_search, null, false, component);
  }

  /**
   * Binds a view already inflated from fragment_post_list_search rather than inflating a new one.
   */
  public static FragmentPostListSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentPostListSearchBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentPostListSearchBinding)bind(component, view, R.layout.fragment_post_list_search);
  }
}
