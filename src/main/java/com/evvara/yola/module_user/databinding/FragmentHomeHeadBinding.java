/*
 * Gives typed access to the views of the fragment_home_head layout, held as final fields: two
 * banners, a list, a line view, two images, a divider, a linear layout and a frame layout. The
 * static inflate methods build the view tree and its binding in one step through
 * ViewDataBinding.inflateInternal. The bind methods wrap a view tree that already exists. Both
 * routes hand over R.layout.fragment_home_head so the library can return the matching concrete
 * binding, and forms without a component argument pass DataBindingUtil.getDefaultComponent(). No
 * bindable variable is declared, so the object only carries view references.
 */
package com.evvara.yola.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alvorio.lib_base.view.LineView;
import com.evvara.yola.module_user.R;
import com.zhpan.bannerview.BannerViewPager;

public abstract class FragmentHomeHeadBinding extends ViewDataBinding {
  @NonNull
  public final BannerViewPager banner;

  @NonNull
  public final LineView dashView;

  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout rollingLayout;

  @NonNull
  public final FrameLayout root;

  @NonNull
  public final ImageView tagIv;

  @NonNull
  public final BannerViewPager wallBanner;

  @NonNull
  public final ImageView wallIv;

  /**
   * Fields are final and filled once here, so a binding never points at a different view later;
   * the subclass supplies each view already cast from its mapped slot.
   */
  protected FragmentHomeHeadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BannerViewPager banner, LineView dashView, View divider, RecyclerView recyclerView,
      LinearLayout rollingLayout, FrameLayout root, ImageView tagIv, BannerViewPager wallBanner,
      ImageView wallIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.dashView = dashView;
    this.divider = divider;
    this.recyclerView = recyclerView;
    this.rollingLayout = rollingLayout;
    this.root = root;
    this.tagIv = tagIv;
    this.wallBanner = wallBanner;
    this.wallIv = wallIv;
  }

  /**
   * With attachToRoot true the new tree is added to root; with false, root only lends layout
   * parameters, as LayoutInflater does, and it may be null.
   */
  @NonNull
  public static FragmentHomeHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHomeHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeHeadBinding>inflateInternal(inflater, R.layout.fragment_home_head, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHomeHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeHeadBinding>inflateInternal(inflater, R.layout.fragment_home_head, null, false, component);
  }

  /**
   * The view passed must be the top of a fragment_home_head tree, since the layout id given to
   * bind is what selects this binding type.
   */
  public static FragmentHomeHeadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeHeadBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentHomeHeadBinding)bind(component, view, R.layout.fragment_home_head);
  }
}
