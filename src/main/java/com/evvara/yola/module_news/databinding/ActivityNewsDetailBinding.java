/*
 * Declares the views of the activity_news_detail layout, namely a title area, a web view with its
 * progress bar, and a bottom area of like and unlike controls. It also declares a NewsDetailModel
 * variable and static inflate and bind helpers.
 */
package com.evvara.yola.module_news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.evvara.yola.module_news.model.NewsDetailModel;
import com.tencent.smtt.sdk.WebView;
import me.jingbin.progress.WebProgress;
import com.evvara.yola.module_news.R;

/**
 * setModel is abstract, so a concrete subclass supplies it along with all update logic.
 */
public abstract class ActivityNewsDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final ImageView likeIv;

  @NonNull
  public final ConstraintLayout likeLayout;

  @NonNull
  public final TextView likeTv;

  @NonNull
  public final ImageView moreIv;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final ImageView unlikeIv;

  @NonNull
  public final ConstraintLayout unlikeLayout;

  @NonNull
  public final TextView unlikeTv;

  /**
   * WebProgress and WebView are the imported library types, not android.webkit.WebView.
   */
  @NonNull
  public final WebProgress webProgress;

  @NonNull
  public final WebView webView;

  /**
   * Read back by getModel and assigned by the subclass's setModel.
   */
  @Bindable
  protected NewsDetailModel mModel;

  /**
   * Thirteen views, taken in the same order as the fields; the subclass's super call must follow
   * that order.
   */
  protected ActivityNewsDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView backBtn, ConstraintLayout bottomLayout, ImageView likeIv, ConstraintLayout likeLayout, TextView likeTv, ImageView moreIv, ConstraintLayout titleLayout, TextView titleTv, ImageView unlikeIv, ConstraintLayout unlikeLayout, TextView unlikeTv, WebProgress webProgress, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.bottomLayout = bottomLayout;
    this.likeIv = likeIv;
    this.likeLayout = likeLayout;
    this.likeTv = likeTv;
    this.moreIv = moreIv;
    this.titleLayout = titleLayout;
    this.titleTv = titleTv;
    this.unlikeIv = unlikeIv;
    this.unlikeLayout = unlikeLayout;
    this.unlikeTv = unlikeTv;
    this.webProgress = webProgress;
    this.webView = webView;
  }

  public abstract void setModel(@Nullable NewsDetailModel model);

  @Nullable
  public NewsDetailModel getModel() {
    return mModel;
  }

  @NonNull
  public static ActivityNewsDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates activity_news_detail with the default binding component.
    return ViewDataBinding.<ActivityNewsDetailBinding>inflateInternal(inflater, R.layout.activity_news_detail, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityNewsDetailBinding bind(@NonNull View view) {
    // Wraps an already inflated view; the cast holds only if that view came from
    // activity_news_detail.
    return (ActivityNewsDetailBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_news_detail);
  }
}
