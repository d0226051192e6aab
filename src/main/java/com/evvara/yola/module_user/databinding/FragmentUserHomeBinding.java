/*
 * Holds final references to the views of the fragment_user_home layout, plus one bindable
 * UserHomeModel variable. Callers get an instance from the static inflate methods, which create
 * the tree and binding together via ViewDataBinding.inflateInternal, or from bind, which wraps a
 * tree already inflated. Each route passes R.layout.fragment_user_home so the library returns the
 * matching concrete subclass. The model is reached through getModel and the abstract setModel,
 * whose body lives in the subclass, where setVariable also maps BR.model onto it.
 */
package com.evvara.yola.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.alvorio.lib_base.view.ArcView;
import com.evvara.yola.module_user.R;
import com.evvara.yola.module_user.model.UserHomeModel;
import com.zhpan.bannerview.BannerViewPager;

/**
 * Kept abstract: the view references and model slot live here, while setModel and the rebinding
 * logic belong to the concrete subclass.
 */
public abstract class FragmentUserHomeBinding extends ViewDataBinding {
  @NonNull
  public final BannerViewPager adBanner;

  @NonNull
  public final ArcView arcView;

  @NonNull
  public final ImageView cardBg;

  /**
   * One of the fourteen views the subclass styles in executeBindings: twelve get touchAlpha with
   * 0.6f, while navLayout and toolsLayout get setViewBackground.
   */
  @NonNull
  public final ConstraintLayout coinLayout;

  @NonNull
  public final TextView coinRateTv;

  @NonNull
  public final TextView coinTagTv;

  @NonNull
  public final TextView coinValueTv;

  @NonNull
  public final ImageView collectIv;

  @NonNull
  public final LinearLayout collectLayout;

  @NonNull
  public final TextView copyrightTv;

  @NonNull
  public final ImageView feedBackIv;

  @NonNull
  public final LinearLayout feedBackLayout;

  /**
   * A ConstraintLayout Flow helper: it has no content of its own and arranges the views it
   * references inside its parent.
   */
  @NonNull
  public final Flow headFlow;

  /**
   * RoundedImageView from the makeramen library, an ImageView subclass that clips its image to
   * rounded corners.
   */
  @NonNull
  public final RoundedImageView headIv;

  @NonNull
  public final ConstraintLayout headLayout;

  @NonNull
  public final ImageView headTagIv;

  @NonNull
  public final ImageView mineCourseIv;

  @NonNull
  public final LinearLayout mineCourseLayout;

  @NonNull
  public final ImageView minePostsIv;

  @NonNull
  public final LinearLayout minePostsNumLayout;

  @NonNull
  public final TextView mineTagTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final ConstraintLayout navLayout;

  @NonNull
  public final ImageView orderIv;

  @NonNull
  public final LinearLayout orderLayout;

  @NonNull
  public final ConstraintLayout paperRecordLayout;

  @NonNull
  public final TextView paperRecordRateTv;

  @NonNull
  public final TextView paperRecordTagTv;

  @NonNull
  public final TextView paperRecordValueTv;

  @NonNull
  public final TextView planDayTv;

  @NonNull
  public final TextView planNameTv;

  @NonNull
  public final TextView planSwitchTv;

  @NonNull
  public final ImageView planTagIv;

  @NonNull
  public final ConstraintLayout postsNumLayout;

  @NonNull
  public final TextView postsRateTv;

  @NonNull
  public final TextView postsTagTv;

  @NonNull
  public final TextView postsValueTv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView reportIv;

  @NonNull
  public final LinearLayout reportLayout;

  /**
   * Despite its name this is not the binding's root: the subclass fills it from slot 16, while
   * getRoot() and the private mboundView0 refer to slot 0.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ImageView serviceIv;

  @NonNull
  public final ImageView settingIv;

  @NonNull
  public final LinearLayout signLayout;

  @NonNull
  public final ImageView statusIv;

  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final TextView statusTv;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final TextView titleNameTv;

  @NonNull
  public final ConstraintLayout toolsLayout;

  @NonNull
  public final TextView toolsTagTv;

  @Bindable
  protected UserHomeModel mModel;

  /**
   * Parameters run in the same order as the fields, and the subclass passes its slots in exactly
   * this order; two neighbours of the same type, such as the TextViews, could be swapped without
   * any compile error, so edits must keep both lists aligned.
   */
  protected FragmentUserHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BannerViewPager adBanner, ArcView arcView, ImageView cardBg, ConstraintLayout coinLayout,
      TextView coinRateTv, TextView coinTagTv, TextView coinValueTv, ImageView collectIv,
      LinearLayout collectLayout, TextView copyrightTv, ImageView feedBackIv,
      LinearLayout feedBackLayout, Flow headFlow, RoundedImageView headIv,
      ConstraintLayout headLayout, ImageView headTagIv, ImageView mineCourseIv,
      LinearLayout mineCourseLayout, ImageView minePostsIv, LinearLayout minePostsNumLayout,
      TextView mineTagTv, TextView nameTv, ConstraintLayout navLayout, ImageView orderIv,
      LinearLayout orderLayout, ConstraintLayout paperRecordLayout, TextView paperRecordRateTv,
      TextView paperRecordTagTv, TextView paperRecordValueTv, TextView planDayTv,
      TextView planNameTv, TextView planSwitchTv, ImageView planTagIv,
      ConstraintLayout postsNumLayout, TextView postsRateTv, TextView postsTagTv,
      TextView postsValueTv, RecyclerView recyclerView, ImageView reportIv,
      LinearLayout reportLayout, FrameLayout root, NestedScrollView scrollView, ImageView serviceIv,
      ImageView settingIv, LinearLayout signLayout, ImageView statusIv, LinearLayout statusLayout,
      TextView statusTv, ConstraintLayout titleLayout, TextView titleNameTv,
      ConstraintLayout toolsLayout, TextView toolsTagTv) {
    // _localFieldCount is the number of observable fields the binding watches; the subclass passes
    // 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.adBanner = adBanner;
    this.arcView = arcView;
    this.cardBg = cardBg;
    this.coinLayout = coinLayout;
    this.coinRateTv = coinRateTv;
    this.coinTagTv = coinTagTv;
    this.coinValueTv = coinValueTv;
    this.collectIv = collectIv;
    this.collectLayout = collectLayout;
    this.copyrightTv = copyrightTv;
    this.feedBackIv = feedBackIv;
    this.feedBackLayout = feedBackLayout;
    this.headFlow = headFlow;
    this.headIv = headIv;
    this.headLayout = headLayout;
    this.headTagIv = headTagIv;
    this.mineCourseIv = mineCourseIv;
    this.mineCourseLayout = mineCourseLayout;
    this.minePostsIv = minePostsIv;
    this.minePostsNumLayout = minePostsNumLayout;
    this.mineTagTv = mineTagTv;
    this.nameTv = nameTv;
    this.navLayout = navLayout;
    this.orderIv = orderIv;
    this.orderLayout = orderLayout;
    this.paperRecordLayout = paperRecordLayout;
    this.paperRecordRateTv = paperRecordRateTv;
    this.paperRecordTagTv = paperRecordTagTv;
    this.paperRecordValueTv = paperRecordValueTv;
    this.planDayTv = planDayTv;
    this.planNameTv = planNameTv;
    this.planSwitchTv = planSwitchTv;
    this.planTagIv = planTagIv;
    this.postsNumLayout = postsNumLayout;
    this.postsRateTv = postsRateTv;
    this.postsTagTv = postsTagTv;
    this.postsValueTv = postsValueTv;
    this.recyclerView = recyclerView;
    this.reportIv = reportIv;
    this.reportLayout = reportLayout;
    this.root = root;
    this.scrollView = scrollView;
    this.serviceIv = serviceIv;
    this.settingIv = settingIv;
    this.signLayout = signLayout;
    this.statusIv = statusIv;
    this.statusLayout = statusLayout;
    this.statusTv = statusTv;
    this.titleLayout = titleLayout;
    this.titleNameTv = titleNameTv;
    this.toolsLayout = toolsLayout;
    this.toolsTagTv = toolsTagTv;
  }

  /**
   * Implemented by the subclass; setVariable with BR.model also ends up here.
   */
  public abstract void setModel(@Nullable UserHomeModel model);

  /**
   * Returns whatever setModel last stored, or null before any call.
   */
  @Nullable
  public UserHomeModel getModel() {
    return mModel;
  }

  /**
   * attachToRoot true adds the new tree to root; false uses root only for layout parameters, as
   * LayoutInflater does, and root may be null.
   */
  @NonNull
  public static FragmentUserHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentUserHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentUserHomeBinding>inflateInternal(inflater, R.layout.fragment_user_home, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the tree is created detached and without a parent's layout parameters.
   */
  @NonNull
  public static FragmentUserHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentUserHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentUserHomeBinding>inflateInternal(inflater, R.layout.fragment_user_home, null, false, component);
  }

  /**
   * view must be the outer view of an inflated fragment_user_home tree, because that layout id is
   * what chooses this binding class.
   */
  public static FragmentUserHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Also takes a binding component; the cast holds because the layout id selects a
   * FragmentUserHomeBinding subclass.
   */
  @Deprecated
  public static FragmentUserHomeBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentUserHomeBinding)bind(component, view, R.layout.fragment_user_home);
  }
}
