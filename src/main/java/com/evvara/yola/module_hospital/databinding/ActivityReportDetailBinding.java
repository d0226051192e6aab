/*
 * Holds typed references to the views of the activity_report_detail layout and a bindable
 * ReportDetailModel, and provides static factories to inflate that layout or bind an existing
 * view. The factories without a component argument forward DataBindingUtil's default component to
 * the overloads that take one. Those overloads call inflateInternal or bind with
 * R.layout.activity_report_detail, and the library returns a concrete subclass whose constructor
 * supplies every view. That subclass implements setModel, which marks the binding dirty and
 * schedules a rebind.
 */
package com.evvara.yola.module_hospital.databinding;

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

import com.makeramen.roundedimageview.RoundedImageView;
import com.alvorio.lib_base.view.AlignTextView;
import com.alvorio.lib_base.view.MultipleStatusView;
import com.evvara.yola.module_hospital.R;
import com.evvara.yola.module_hospital.model.ReportDetailModel;

public abstract class ActivityReportDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final AlignTextView desTv;

  @NonNull
  public final View divider;

  @NonNull
  public final RoundedImageView headIv;

  @NonNull
  public final ImageView moreIv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView reportIv;

  @NonNull
  public final LinearLayout reportLayout;

  @NonNull
  public final AlignTextView resultDesTv;

  @NonNull
  public final ConstraintLayout resultLayout;

  @NonNull
  public final RecyclerView resultRecyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView statusTv;

  @NonNull
  public final MultipleStatusView statusView;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final TextView titleTv;

  @Bindable
  protected ReportDetailModel mModel;

  /**
   * Eighteen views arrive in a fixed order, and each is stored once in its final field;
   * _localFieldCount is the number of observable slots the base class tracks, and the subclass
   * passes 1.
   */
  protected ActivityReportDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backBtn, AlignTextView desTv, View divider, RoundedImageView headIv,
      ImageView moreIv, TextView nameTv, RecyclerView recyclerView, ImageView reportIv,
      LinearLayout reportLayout, AlignTextView resultDesTv, ConstraintLayout resultLayout,
      RecyclerView resultRecyclerView, NestedScrollView scrollView, TextView statusTv,
      MultipleStatusView statusView, TextView timeTv, ConstraintLayout titleLayout,
      TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.desTv = desTv;
    this.divider = divider;
    this.headIv = headIv;
    this.moreIv = moreIv;
    this.nameTv = nameTv;
    this.recyclerView = recyclerView;
    this.reportIv = reportIv;
    this.reportLayout = reportLayout;
    this.resultDesTv = resultDesTv;
    this.resultLayout = resultLayout;
    this.resultRecyclerView = resultRecyclerView;
    this.scrollView = scrollView;
    this.statusTv = statusTv;
    this.statusView = statusView;
    this.timeTv = timeTv;
    this.titleLayout = titleLayout;
    this.titleTv = titleTv;
  }

  /**
   * The implementation stores the model, sets its dirty bit and requests a rebind; a null model is
   * accepted and leads to a null status on the next pass.
   */
  public abstract void setModel(@Nullable ReportDetailModel model);

  @Nullable
  public ReportDetailModel getModel() {
    // Stays null until a model is set.
    return mModel;
  }

  @NonNull
  public static ActivityReportDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwarding the default component keeps any binding adapters registered through
    // DataBindingUtil in effect.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReportDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree is added to root; the binding refers to the
    // inflated layout's root view either way.
    return ViewDataBinding.<ActivityReportDetailBinding>inflateInternal(inflater, R.layout.activity_report_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityReportDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReportDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is null and nothing is attached, so the caller must add the returned binding's root
    // view to the screen.
    return ViewDataBinding.<ActivityReportDetailBinding>inflateInternal(inflater, R.layout.activity_report_detail, null, false, component);
  }

  public static ActivityReportDetailBinding bind(@NonNull View view) {
    // For a view that was already inflated from activity_report_detail, for example by
    // setContentView.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReportDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The base class's bind result is cast to this type, and that cast matches only when the view
    // came from activity_report_detail.
    return (ActivityReportDetailBinding)bind(component, view, R.layout.activity_report_detail);
  }
}
