/*
 * Declares typed view handles and a model slot for the fragment_post_list layout, plus static
 * factories that inflate the layout or wrap an already inflated view. Every factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.fragment_post_list. The
 * non-deprecated factories pass DataBindingUtil's default component. The concrete subclass fills
 * the view fields through the constructor and implements setModel, which writes mModel and
 * triggers a rebind. getModel only reads that field back.
 */
package com.evvara.yola.module_social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lihang.ShadowLayout;
import com.alvorio.lib_base.components.magicindicator.MagicIndicator;
import com.alvorio.lib_base.view.MultipleStatusView;
import com.alvorio.lib_base.view.StateNestedScrollView;
import com.alvorio.lib_base.view.WrapViewPager;
import com.evvara.yola.module_social.R;
import com.evvara.yola.module_social.model.PostListModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * The class is abstract so the change tracking and view updates live in a subclass. Every view
 * field is final and assigned once in the constructor, so each handle keeps the same view object
 * for the binding's lifetime.
 */
public abstract class FragmentPostListBinding extends ViewDataBinding {
  @NonNull
  public final TextView emptyText;

  @NonNull
  public final ImageView emptyView;

  @NonNull
  public final MagicIndicator indicator;

  /**
   * listStatusView and statusView are separate MultipleStatusView instances. The subclass drives
   * listStatusView from statusViewList and statusView from statusViewGlobal.
   */
  @NonNull
  public final MultipleStatusView listStatusView;

  @NonNull
  public final ConstraintLayout noLoginLayout;

  @NonNull
  public final TextView postTagTv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * This field shares the name of the inflate parameter, but it is the layout's FrameLayout, not
   * the parent passed to inflate.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final StateNestedScrollView scrollView;

  @NonNull
  public final ShadowLayout shadowLayout;

  @NonNull
  public final MultipleStatusView statusView;

  @NonNull
  public final TextView topicTagTv;

  @NonNull
  public final WrapViewPager viewPager;

  @Bindable
  protected PostListModel mModel;

  protected FragmentPostListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView emptyText, ImageView emptyView, MagicIndicator indicator,
      MultipleStatusView listStatusView, ConstraintLayout noLoginLayout, TextView postTagTv,
      RecyclerView recyclerView, SmartRefreshLayout refreshLayout, FrameLayout root,
      StateNestedScrollView scrollView, ShadowLayout shadowLayout, MultipleStatusView statusView,
      TextView topicTagTv, WrapViewPager viewPager) {
    // _localFieldCount tells the base class how many observable registration slots to keep. The
    // views are stored as given, with no null checks.
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyText = emptyText;
    this.emptyView = emptyView;
    this.indicator = indicator;
    this.listStatusView = listStatusView;
    this.noLoginLayout = noLoginLayout;
    this.postTagTv = postTagTv;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.root = root;
    this.scrollView = scrollView;
    this.shadowLayout = shadowLayout;
    this.statusView = statusView;
    this.topicTagTv = topicTagTv;
    this.viewPager = viewPager;
  }

  public abstract void setModel(@Nullable PostListModel model);

  @Nullable
  public PostListModel getModel() {
    return mModel;
  }

  /**
   * Uses the default component. attachToRoot follows LayoutInflater rules: when true, the inflated
   * layout is added to root; otherwise root only supplies layout params.
   */
  @NonNull
  public static FragmentPostListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use DataBindingUtil.inflate(inflater, R.layout.fragment_post_list, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentPostListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component goes to inflateInternal unchanged, typed as Object.
    return ViewDataBinding.<FragmentPostListBinding>inflateInternal(inflater, R.layout.fragment_post_list, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the layout's root gets no parent-derived layout params and is
   * attached nowhere.
   */
  @NonNull
  public static FragmentPostListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use DataBindingUtil.inflate(inflater, R.layout.fragment_post_list, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentPostListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPostListBinding>inflateInternal(inflater, R.layout.fragment_post_list, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_post_list instead of inflating a new one, and
   * casts the result to this type.
   */
  public static FragmentPostListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentPostListBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentPostListBinding)bind(component, view, R.layout.fragment_post_list);
  }
}
