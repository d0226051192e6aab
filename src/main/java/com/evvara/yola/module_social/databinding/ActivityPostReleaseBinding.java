/*
 * Declares the views of the post-release screen as final fields, and the static entry points that
 * create a binding for that layout. The inflate overloads inflate activity_post_release through
 * ViewDataBinding.inflateInternal, and bind attaches to a view that is already inflated. The
 * overloads that take no component pass DataBindingUtil.getDefaultComponent(). A subclass supplies
 * the views through the protected constructor and implements the binding logic.
 */
package com.evvara.yola.module_social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityPostReleaseBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final android.widget.ImageView backBtn;
    @NonNull
    public final com.evvara.yola.lib_common.emoticon.EmoticonEditText contentEt;
    @NonNull
    public final android.view.View divider;
    @NonNull
    public final android.widget.ImageView emoticonToolIv;
    @NonNull
    public final android.widget.LinearLayout panelLayout;
    @NonNull
    public final com.evvara.yola.module_social.ui.view.SortableNinePhotoLayout photoLayout;
    @NonNull
    public final android.widget.ImageView rightIv;
    @NonNull
    public final android.widget.TextView saveTv;
    @NonNull
    public final com.evvara.yola.lib_common.emoticon.EmoticonEditText titleEt;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout titleLayout;
    @NonNull
    public final android.widget.TextView titleTv;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout toolsLayout;
    @NonNull
    public final android.widget.ImageView topicIv;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout topicSelectLayout;
    @NonNull
    public final android.widget.TextView topicTipTv;
    @NonNull
    public final android.widget.ImageView topicToolIv;
    @NonNull
    public final android.widget.TextView topicTv;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass may register;
   * each view field is assigned once here and never replaced.
   */
  protected ActivityPostReleaseBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.ImageView backBtn
      , com.evvara.yola.lib_common.emoticon.EmoticonEditText contentEt
      , android.view.View divider
      , android.widget.ImageView emoticonToolIv
      , android.widget.LinearLayout panelLayout
      , com.evvara.yola.module_social.ui.view.SortableNinePhotoLayout photoLayout
      , android.widget.ImageView rightIv
      , android.widget.TextView saveTv
      , com.evvara.yola.lib_common.emoticon.EmoticonEditText titleEt
      , androidx.constraintlayout.widget.ConstraintLayout titleLayout
      , android.widget.TextView titleTv
      , androidx.constraintlayout.widget.ConstraintLayout toolsLayout
      , android.widget.ImageView topicIv
      , androidx.constraintlayout.widget.ConstraintLayout topicSelectLayout
      , android.widget.TextView topicTipTv
      , android.widget.ImageView topicToolIv
      , android.widget.TextView topicTv
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.contentEt = contentEt;
    this.divider = divider;
    this.emoticonToolIv = emoticonToolIv;
    this.panelLayout = panelLayout;
    this.photoLayout = photoLayout;
    this.rightIv = rightIv;
    this.saveTv = saveTv;
    this.titleEt = titleEt;
    this.titleLayout = titleLayout;
    this.titleTv = titleTv;
    this.toolsLayout = toolsLayout;
    this.topicIv = topicIv;
    this.topicSelectLayout = topicSelectLayout;
    this.topicTipTv = topicTipTv;
    this.topicToolIv = topicToolIv;
    this.topicTv = topicTv;
  }

    @NonNull
  public static ActivityPostReleaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated layout is added to root; root may be null only
    // together with false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

    @NonNull
  @Deprecated
  public static ActivityPostReleaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The other inflate paths reach this method or the root-less variant below, and both name the
    // same layout resource.
    return ViewDataBinding.<ActivityPostReleaseBinding>inflateInternal(inflater, com.evvara.yola.module_social.R.layout.activity_post_release, root, attachToRoot, component);
  }

    @NonNull
  public static ActivityPostReleaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

    @NonNull
  @Deprecated
  public static ActivityPostReleaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the inflated view is returned unattached and its root layout parameters are
    // not resolved against a container.
    return ViewDataBinding.<ActivityPostReleaseBinding>inflateInternal(inflater, com.evvara.yola.module_social.R.layout.activity_post_release, null, false, component);
  }

    @NonNull
  public static ActivityPostReleaseBinding bind(@NonNull View view) {
    // Uses the default component, like the non-deprecated inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

    @NonNull
  @Deprecated
  public static ActivityPostReleaseBinding bind(@NonNull View view, @Nullable Object component) {
    // view should be the root of an activity_post_release layout, because the result is cast to
    // this type.
    return (ActivityPostReleaseBinding) bind(component, view, com.evvara.yola.module_social.R.layout.activity_post_release);
  }
}
