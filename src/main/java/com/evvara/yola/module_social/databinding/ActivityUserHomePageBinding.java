/*
 * Holds typed references to the views of the activity_user_home_page layout and the
 * UserHomePageModel variable, and provides static inflate and bind factories keyed on that layout.
 * A concrete subclass locates each view, passes it to the constructor and implements setModel. The
 * constructor stores each view in a final field, and getModel returns the protected mModel that
 * the subclass writes. The overloads without a component delegate to the ones given
 * DataBindingUtil.getDefaultComponent(), and the two-argument inflate never attaches the view to a
 * parent.
 */
package com.evvara.yola.module_social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lihang.ShadowLayout;
import com.alvorio.lib_base.view.MultipleStatusView;
import com.evvara.yola.module_social.R;
import com.evvara.yola.module_social.model.UserHomePageModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Abstract so that view lookup and model handling live in a subclass; callers obtain instances
 * through inflate or bind.
 */
public abstract class ActivityUserHomePageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final ImageView bgIv;

  /**
   * Declared as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final LinearLayout fansLayout;

  @NonNull
  public final TextView fansSizeTv;

  @NonNull
  public final ImageView headIv;

  @NonNull
  public final LinearLayout likeLayout;

  @NonNull
  public final TextView likeSizeTv;

  @NonNull
  public final MultipleStatusView listStatusView;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView postSizeTv;

  @NonNull
  public final TextView postTagTv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * ShadowLayout comes from the com.lihang library and is exposed with its own type, so its API is
   * usable directly.
   */
  @NonNull
  public final ShadowLayout shadowLayout;

  @NonNull
  public final MultipleStatusView statusView;

  @NonNull
  public final LinearLayout subscribeLayout;

  @NonNull
  public final TextView subscribeSizeTv;

  @NonNull
  public final TextView subscribeTv;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final TextView topNameTv;

  @Bindable
  protected UserHomePageModel mModel;

  /**
   * The arguments are assigned by position. Swapping two of the same type, such as divider1 and
   * divider2 or two MultipleStatusView arguments, still compiles but stores the wrong view in each
   * field.
   */
  protected ActivityUserHomePageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backBtn, ImageView bgIv, View divider1, View divider2,
      LinearLayout fansLayout, TextView fansSizeTv, ImageView headIv, LinearLayout likeLayout,
      TextView likeSizeTv, MultipleStatusView listStatusView, TextView nameTv,
      TextView postSizeTv, TextView postTagTv, RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout, NestedScrollView scrollView, ShadowLayout shadowLayout,
      MultipleStatusView statusView, LinearLayout subscribeLayout, TextView subscribeSizeTv,
      TextView subscribeTv, ConstraintLayout titleLayout, TextView topNameTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.bgIv = bgIv;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.fansLayout = fansLayout;
    this.fansSizeTv = fansSizeTv;
    this.headIv = headIv;
    this.likeLayout = likeLayout;
    this.likeSizeTv = likeSizeTv;
    this.listStatusView = listStatusView;
    this.nameTv = nameTv;
    this.postSizeTv = postSizeTv;
    this.postTagTv = postTagTv;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.scrollView = scrollView;
    this.shadowLayout = shadowLayout;
    this.statusView = statusView;
    this.subscribeLayout = subscribeLayout;
    this.subscribeSizeTv = subscribeSizeTv;
    this.subscribeTv = subscribeTv;
    this.titleLayout = titleLayout;
    this.topNameTv = topNameTv;
  }

  /**
   * The subclass stores the model and schedules a rebind; the annotation permits null.
   */
  public abstract void setModel(@Nullable UserHomePageModel model);

  @Nullable
  public UserHomePageModel getModel() {
    // Returns whatever setModel last stored, or null before the first call.
    return mModel;
  }

  @NonNull
  public static ActivityUserHomePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserHomePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_user_home_page under root, attaching only when
    // attachToRoot is true.
    return ViewDataBinding.<ActivityUserHomePageBinding>inflateInternal(inflater, R.layout.activity_user_home_page, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUserHomePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserHomePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and false, the returned root view has no parent, and the caller must place
    // it, for example with setContentView(binding.getRoot()).
    return ViewDataBinding.<ActivityUserHomePageBinding>inflateInternal(inflater, R.layout.activity_user_home_page, null, false, component);
  }

  public static ActivityUserHomePageBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUserHomePageBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets bind pick the binding class for that layout; the cast assumes view was
    // inflated from activity_user_home_page.
    return (ActivityUserHomePageBinding)bind(component, view, R.layout.activity_user_home_page);
  }
}
