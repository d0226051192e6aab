/*
 * Holds typed references to six views of the fragment_home_page_plan layout, among them a
 * BannerViewPager, a RecyclerView, a WrapViewPager and a HorizontalWheelView. It also offers
 * inflate and bind entry points for that layout. No bindable variable is declared, so there is no
 * model field or setter, and the constructor assigns each view once. Every factory resolves to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.fragment_home_page_plan,
 * and DataBindingUtil.getDefaultComponent() fills in for an omitted component.
 */
package com.evvara.yola.module_plan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alvorio.lib_base.view.WrapViewPager;
import com.evvara.yola.module_plan.R;
import com.evvara.yola.module_plan.ui.view.HorizontalWheelView;
import com.zhpan.bannerview.BannerViewPager;

public abstract class FragmentHomePagePlanBinding extends ViewDataBinding {
  @NonNull
  public final BannerViewPager adBanner;

  @NonNull
  public final ConstraintLayout navContainerLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView todayIv;

  @NonNull
  public final WrapViewPager viewPager;

  @NonNull
  public final HorizontalWheelView wheelView;

  /**
   * Stores the views in parameter order; _localFieldCount tells the base class how many observable
   * slots the subclass tracks.
   */
  protected FragmentHomePagePlanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BannerViewPager adBanner, ConstraintLayout navContainerLayout, RecyclerView recyclerView,
      ImageView todayIv, WrapViewPager viewPager, HorizontalWheelView wheelView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adBanner = adBanner;
    this.navContainerLayout = navContainerLayout;
    this.recyclerView = recyclerView;
    this.todayIv = todayIv;
    this.viewPager = viewPager;
    this.wheelView = wheelView;
  }

  /**
   * root supplies layout parameters; attachToRoot decides whether the inflated tree is added to
   * it.
   */
  @NonNull
  public static FragmentHomePagePlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomePagePlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHomePagePlanBinding>inflateInternal(inflater, R.layout.fragment_home_page_plan, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and attachToRoot false, leaving the tree detached.
   */
  @NonNull
  public static FragmentHomePagePlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomePagePlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentHomePagePlanBinding>inflateInternal(inflater, R.layout.fragment_home_page_plan, null, false, component);
  }

  /**
   * Uses the default component; the overload below casts the result, so the view must come from
   * fragment_home_page_plan.
   */
  public static FragmentHomePagePlanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomePagePlanBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentHomePagePlanBinding)bind(component, view, R.layout.fragment_home_page_plan);
  }
}
