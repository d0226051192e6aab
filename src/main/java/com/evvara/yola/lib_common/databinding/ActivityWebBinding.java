/*
 * Holds typed references to the eight id-bearing views of the activity_web layout: three
 * ImageViews, a plain View, a ConstraintLayout, a TextView, a progress view and a web view. The
 * constructor stores each view once in a final field. The static bind call attaches an already
 * inflated view tree to this type through the data binding registry.
 */
package com.evvara.yola.lib_common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvara.yola.lib_common.R;

public abstract class ActivityWebBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView adIv;

  @NonNull
  public final android.widget.ImageView backBtn;

  @NonNull
  public final android.view.View emptyView;

  @NonNull
  public final android.widget.ImageView moreIv;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout titleLayout;

  @NonNull
  public final android.widget.TextView titleTv;

  @NonNull
  public final me.jingbin.progress.WebProgress webProgress;

  @NonNull
  public final com.tencent.smtt.sdk.WebView webView;
  /**
   * Takes the views in the same order as the fields; the subclass pulls them from fixed slots 1 to
   * 8 of its bindings array.
   */
  protected ActivityWebBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView adIv, android.widget.ImageView backBtn, android.view.View emptyView, android.widget.ImageView moreIv, androidx.constraintlayout.widget.ConstraintLayout titleLayout, android.widget.TextView titleTv, me.jingbin.progress.WebProgress webProgress, com.tencent.smtt.sdk.WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adIv = adIv;
    this.backBtn = backBtn;
    this.emptyView = emptyView;
    this.moreIv = moreIv;
    this.titleLayout = titleLayout;
    this.titleTv = titleTv;
    this.webProgress = webProgress;
    this.webView = webView;
  }

  public static ActivityWebBinding bind(@NonNull View view) {
    return (ActivityWebBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_web);
  }
}
