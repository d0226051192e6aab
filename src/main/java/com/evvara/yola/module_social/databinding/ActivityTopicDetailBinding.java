/*
 * Holds typed references to the views of the activity_topic_detail layout and the TopicDetailModel
 * variable, and offers static inflate and bind factories keyed on that layout. The constructor
 * receives each view already located by a concrete subclass and stores it in a final field.
 * setModel is abstract, so the subclass decides how a new model marks bindings dirty, while
 * getModel returns the protected mModel that the subclass writes. The inflate and bind overloads
 * without a component delegate to the ones given DataBindingUtil.getDefaultComponent().
 */
package com.evvara.yola.module_social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alvorio.lib_base.view.MultipleStatusView;
import com.evvara.yola.module_social.R;
import com.evvara.yola.module_social.model.TopicDetailModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Abstract so that view lookup and model observation live in a subclass; callers obtain instances
 * through inflate or bind instead of constructing one.
 */
public abstract class ActivityTopicDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final ImageView bgIv;

  @NonNull
  public final TextView introTv;

  @NonNull
  public final MultipleStatusView listStatusView;

  @NonNull
  public final TextView postCountTv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView scanCountTv;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ImageView shareIv;

  @NonNull
  public final MultipleStatusView statusView;

  @NonNull
  public final TextView subscribeCountTv;

  @NonNull
  public final TextView subscribeTv;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final TextView topNameTv;

  @NonNull
  public final TextView topicNameTv;

  @Bindable
  protected TopicDetailModel mModel;

  /**
   * _localFieldCount tells ViewDataBinding how many observable sources the subclass may register.
   * Each view argument is assigned to the field of the same name, so the subclass must pass them
   * in exactly this order.
   */
  protected ActivityTopicDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backBtn, ImageView bgIv, TextView introTv, MultipleStatusView listStatusView,
      TextView postCountTv, RecyclerView recyclerView, SmartRefreshLayout refreshLayout,
      TextView scanCountTv, NestedScrollView scrollView, ImageView shareIv,
      MultipleStatusView statusView, TextView subscribeCountTv, TextView subscribeTv,
      ConstraintLayout titleLayout, TextView topNameTv, TextView topicNameTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.bgIv = bgIv;
    this.introTv = introTv;
    this.listStatusView = listStatusView;
    this.postCountTv = postCountTv;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.scanCountTv = scanCountTv;
    this.scrollView = scrollView;
    this.shareIv = shareIv;
    this.statusView = statusView;
    this.subscribeCountTv = subscribeCountTv;
    this.subscribeTv = subscribeTv;
    this.titleLayout = titleLayout;
    this.topNameTv = topNameTv;
    this.topicNameTv = topicNameTv;
  }

  /**
   * The subclass stores the model and schedules a rebind; the annotation permits null.
   */
  public abstract void setModel(@Nullable TopicDetailModel model);

  @Nullable
  public TopicDetailModel getModel() {
    return mModel;
  }

  @NonNull
  public static ActivityTopicDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTopicDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_topic_detail under root, attaching only when
    // attachToRoot is true, and returns the binding of the requested type.
    return ViewDataBinding.<ActivityTopicDetailBinding>inflateInternal(inflater, R.layout.activity_topic_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTopicDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTopicDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false means the returned root view has no parent, and the caller must place
    // it, for example with setContentView(binding.getRoot()).
    return ViewDataBinding.<ActivityTopicDetailBinding>inflateInternal(inflater, R.layout.activity_topic_detail, null, false, component);
  }

  public static ActivityTopicDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTopicDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets bind pick the binding class for that layout; the cast assumes view was
    // inflated from activity_topic_detail.
    return (ActivityTopicDetailBinding)bind(component, view, R.layout.activity_topic_detail);
  }
}
