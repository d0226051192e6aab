/*
 * Holds typed references to the views of the activity_report_list layout, among them a
 * SmartRefreshLayout wrapping a RecyclerView, and a bindable ReportListModel. Static inflate and
 * bind overloads without a component pass DataBindingUtil's default component to the overloads
 * that take one. Those overloads use R.layout.activity_report_list, and the returned binding's
 * constructor fills the final view fields. setModel is abstract, so a subclass decides how a new
 * model is applied.
 */
package com.evvara.yola.module_hospital.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alvorio.lib_base.view.MultipleStatusView;
import com.evvara.yola.module_hospital.R;
import com.evvara.yola.module_hospital.model.ReportListModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityReportListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView addIv;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final MultipleStatusView statusView;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final TextView titleTv;

  @Bindable
  protected ReportListModel mModel;

  /**
   * Seven views are stored once each in their final fields; _localFieldCount sets how many
   * observable slots the base class tracks.
   */
  protected ActivityReportListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView addIv, ImageView backBtn, RecyclerView recyclerView, SmartRefreshLayout refreshLayout,
      MultipleStatusView statusView, ConstraintLayout titleLayout, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addIv = addIv;
    this.backBtn = backBtn;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.statusView = statusView;
    this.titleLayout = titleLayout;
    this.titleTv = titleTv;
  }

  /**
   * Abstract, so the effect of a new model, including null, depends on the subclass.
   */
  public abstract void setModel(@Nullable ReportListModel model);

  @Nullable
  public ReportListModel getModel() {
    // Null until a model has been set.
    return mModel;
  }

  @NonNull
  public static ActivityReportListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so adapters registered with DataBindingUtil apply to this
    // layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReportListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated tree is added to root.
    return ViewDataBinding.<ActivityReportListBinding>inflateInternal(inflater, R.layout.activity_report_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityReportListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReportListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent or attaching, so the caller places the root view.
    return ViewDataBinding.<ActivityReportListBinding>inflateInternal(inflater, R.layout.activity_report_list, null, false, component);
  }

  public static ActivityReportListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReportListBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the base binding for a view already inflated from activity_report_list.
    return (ActivityReportListBinding)bind(component, view, R.layout.activity_report_list);
  }
}
