/*
 * Declares the typed binding for the post detail layout: a public final field for each bound view,
 * plus the nested binding of the included topic layout, all handed in once through the
 * constructor. Two bindable variables, a PostDetailModel and a View, live in protected fields.
 * Their setters are left abstract for the concrete subclass, while the getters just return what
 * was stored. Each of the static inflate methods, and bind, targets R.layout.activity_post_detail
 * and, when no component is given, passes DataBindingUtil's default one.
 */
package com.evvara.yola.module_social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alvorio.lib_base.view.ClickScaleImageView;
import com.alvorio.lib_base.view.MultipleStatusView;
import com.evvara.yola.module_social.R;
import com.evvara.yola.module_social.model.PostDetailModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Abstract, so callers get an instance only through inflate or bind, which produce the concrete
 * subclass.
 */
public abstract class ActivityPostDetailBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout addCommentLayout;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final ConstraintLayout commentLayout;

  @NonNull
  public final ImageView commentNumIv;

  @NonNull
  public final ConstraintLayout commentNumLayout;

  @NonNull
  public final TextView commentNumTv;

  @NonNull
  public final RecyclerView commentRecyclerView;

  @NonNull
  public final TextView commentSizeTv;

  @NonNull
  public final TextView commentTagTv;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final View divider2;

  @NonNull
  public final ImageView headIv;

  /**
   * Typed as ClickScaleImageView rather than a plain ImageView, so that view's own methods are
   * reachable without a cast.
   */
  @NonNull
  public final ClickScaleImageView likeIv;

  @NonNull
  public final ConstraintLayout likeLayout;

  @NonNull
  public final TextView likeSizeTv;

  @NonNull
  public final MultipleStatusView listStatusView;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ImageView shareIv;

  @NonNull
  public final ConstraintLayout shareLayout;

  @NonNull
  public final TextView shareSizeTv;

  @NonNull
  public final MultipleStatusView statusView;

  @NonNull
  public final TextView subscribeTv;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final ImageView topHeadIv;

  @NonNull
  public final ImageView topMoreBtn;

  @NonNull
  public final TextView topNameTv;

  @NonNull
  public final TextView topSubscribeTv;

  /**
   * A binding, not a view: the included layout gets its own LayoutIncludeTopicBinding, reached
   * through this field.
   */
  @NonNull
  public final LayoutIncludeTopicBinding topicLayout;

  /**
   * Read back by getModel exactly as stored, including null.
   */
  @Bindable
  protected PostDetailModel mModel;

  /**
   * A View passed in as a layout variable, separate from the binding's own root view.
   */
  @Bindable
  protected View mView;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged, and each view argument is stored under the
   * matching field, so a subclass must pass them in this exact sequence.
   */
  protected ActivityPostDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout addCommentLayout, ImageView backBtn, ConstraintLayout bottomLayout,
      ConstraintLayout commentLayout, ImageView commentNumIv, ConstraintLayout commentNumLayout,
      TextView commentNumTv, RecyclerView commentRecyclerView, TextView commentSizeTv,
      TextView commentTagTv, FrameLayout contentLayout, View divider, View divider2,
      ImageView headIv, ClickScaleImageView likeIv, ConstraintLayout likeLayout, TextView likeSizeTv,
      MultipleStatusView listStatusView, TextView nameTv, ProgressBar progressBar,
      SmartRefreshLayout refreshLayout, NestedScrollView scrollView, ImageView shareIv,
      ConstraintLayout shareLayout, TextView shareSizeTv, MultipleStatusView statusView,
      TextView subscribeTv, TextView timeTv, ConstraintLayout titleLayout, TextView titleTv,
      ImageView topHeadIv, ImageView topMoreBtn, TextView topNameTv, TextView topSubscribeTv,
      LayoutIncludeTopicBinding topicLayout) {
    // super must run first; every field is final, so this constructor is the only place each one
    // can be set.
    super(_bindingComponent, _root, _localFieldCount);
    this.addCommentLayout = addCommentLayout;
    this.backBtn = backBtn;
    this.bottomLayout = bottomLayout;
    this.commentLayout = commentLayout;
    this.commentNumIv = commentNumIv;
    this.commentNumLayout = commentNumLayout;
    this.commentNumTv = commentNumTv;
    this.commentRecyclerView = commentRecyclerView;
    this.commentSizeTv = commentSizeTv;
    this.commentTagTv = commentTagTv;
    this.contentLayout = contentLayout;
    this.divider = divider;
    this.divider2 = divider2;
    this.headIv = headIv;
    this.likeIv = likeIv;
    this.likeLayout = likeLayout;
    this.likeSizeTv = likeSizeTv;
    this.listStatusView = listStatusView;
    this.nameTv = nameTv;
    this.progressBar = progressBar;
    this.refreshLayout = refreshLayout;
    this.scrollView = scrollView;
    this.shareIv = shareIv;
    this.shareLayout = shareLayout;
    this.shareSizeTv = shareSizeTv;
    this.statusView = statusView;
    this.subscribeTv = subscribeTv;
    this.timeTv = timeTv;
    this.titleLayout = titleLayout;
    this.titleTv = titleTv;
    this.topHeadIv = topHeadIv;
    this.topMoreBtn = topMoreBtn;
    this.topNameTv = topNameTv;
    this.topSubscribeTv = topSubscribeTv;
    this.topicLayout = topicLayout;
  }

  public abstract void setModel(@Nullable PostDetailModel model);

  @Nullable
  public PostDetailModel getModel() {
    return mModel;
  }

  public abstract void setView(@Nullable View view);

  @Nullable
  public View getView() {
    return mView;
  }

  @NonNull
  public static ActivityPostDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component; root and attachToRoot follow
    // LayoutInflater's usual rules.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPostDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_post_detail and returns the binding for its root,
    // typed as this class.
    return ViewDataBinding.<ActivityPostDetailBinding>inflateInternal(inflater, R.layout.activity_post_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPostDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPostDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the returned root has no parent and gets no
    // layout params from a container.
    return ViewDataBinding.<ActivityPostDetailBinding>inflateInternal(inflater, R.layout.activity_post_detail, null, false, component);
  }

  /**
   * For a view already inflated from this layout, whose root tag must be
   * "layout/activity_post_detail_0", the only tag DataBinderMapperImpl accepts for it.
   */
  public static ActivityPostDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPostDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the mapper builds an ActivityPostDetailBindingImpl for this layout; a
    // wrong tag makes the mapper throw IllegalArgumentException instead.
    return (ActivityPostDetailBinding)bind(component, view, R.layout.activity_post_detail);
  }
}
