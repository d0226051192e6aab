/*
 * Abstract binding for the course order detail layout, exposing twenty-five of its views and one
 * bindable CourseOrderDetailModel. setModel is left to the concrete subclass, and getModel reads
 * mModel back. The static inflate and bind factories mirror those of the other bindings; all are
 * keyed by R.layout.activity_course_order_detail and default to DataBindingUtil's default
 * component.
 */
package com.evvara.yola.module_course.databinding;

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
import com.evvara.yola.module_course.R;
import com.evvara.yola.module_course.model.CourseOrderDetailModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityCourseOrderDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final TextView copyTv;

  /**
   * divider and divider2 are typed as plain View, so only View methods are available on them
   * without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View divider2;

  @NonNull
  public final TextView goodsInfoTv;

  @NonNull
  public final ConstraintLayout goodsLayout;

  @NonNull
  public final TextView goodsNumberTv;

  @NonNull
  public final TextView orderAmountTv;

  @NonNull
  public final TextView orderInfoTv;

  @NonNull
  public final TextView orderNumberTv;

  @NonNull
  public final TextView orderStatusTv;

  @NonNull
  public final TextView orderTimeTv;

  @NonNull
  public final ConstraintLayout payTimeLayout;

  @NonNull
  public final TextView payTimeTv;

  @NonNull
  public final TextView payTv;

  @NonNull
  public final ConstraintLayout payTypeLayout;

  @NonNull
  public final TextView payTypeTv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView statusDesTv;

  @NonNull
  public final ConstraintLayout statusLayout;

  @NonNull
  public final MultipleStatusView statusView;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final TextView titleTv;

  @Bindable
  protected CourseOrderDetailModel mModel;

  /**
   * Arguments follow the same order as the fields, after the component, the root and the count of
   * observed local fields passed to ViewDataBinding.
   */
  protected ActivityCourseOrderDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backBtn, TextView copyTv, View divider, View divider2,
      TextView goodsInfoTv, ConstraintLayout goodsLayout, TextView goodsNumberTv,
      TextView orderAmountTv, TextView orderInfoTv, TextView orderNumberTv, TextView orderStatusTv,
      TextView orderTimeTv, ConstraintLayout payTimeLayout, TextView payTimeTv, TextView payTv,
      ConstraintLayout payTypeLayout, TextView payTypeTv, RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout, NestedScrollView scrollView, TextView statusDesTv,
      ConstraintLayout statusLayout, MultipleStatusView statusView, ConstraintLayout titleLayout,
      TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.copyTv = copyTv;
    this.divider = divider;
    this.divider2 = divider2;
    this.goodsInfoTv = goodsInfoTv;
    this.goodsLayout = goodsLayout;
    this.goodsNumberTv = goodsNumberTv;
    this.orderAmountTv = orderAmountTv;
    this.orderInfoTv = orderInfoTv;
    this.orderNumberTv = orderNumberTv;
    this.orderStatusTv = orderStatusTv;
    this.orderTimeTv = orderTimeTv;
    this.payTimeLayout = payTimeLayout;
    this.payTimeTv = payTimeTv;
    this.payTv = payTv;
    this.payTypeLayout = payTypeLayout;
    this.payTypeTv = payTypeTv;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.scrollView = scrollView;
    this.statusDesTv = statusDesTv;
    this.statusLayout = statusLayout;
    this.statusView = statusView;
    this.titleLayout = titleLayout;
    this.titleTv = titleTv;
  }

  public abstract void setModel(@Nullable CourseOrderDetailModel model);

  @Nullable
  public CourseOrderDetailModel getModel() {
    // Returns null before any model is set, so callers must check before use.
    return mModel;
  }

  @NonNull
  public static ActivityCourseOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the component overload with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCourseOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new layout is added to root; with false, root only supplies
    // layout parameters, per LayoutInflater.
    return ViewDataBinding.<ActivityCourseOrderDetailBinding>inflateInternal(inflater, R.layout.activity_course_order_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCourseOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCourseOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<ActivityCourseOrderDetailBinding>inflateInternal(inflater, R.layout.activity_course_order_detail, null, false, component);
  }

  public static ActivityCourseOrderDetailBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCourseOrderDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the mapper returning the detail binding for
    // R.layout.activity_course_order_detail; a view whose tag does not match makes the mapper
    // throw instead.
    return (ActivityCourseOrderDetailBinding)bind(component, view, R.layout.activity_course_order_detail);
  }
}
