/*
 * Holds typed references to the views of the activity_report_commit layout and a bindable
 * ReportCommitModel, and offers static factories that inflate or bind that layout through the data
 * binding library. The inflate and bind overloads that take no component pass DataBindingUtil's
 * default component to the overloads that do. Those overloads call inflateInternal or bind with
 * R.layout.activity_report_commit, and the library returns a concrete subclass whose constructor
 * fills every final view field. setModel is abstract, so the subclass decides how a new model
 * marks the binding dirty and schedules a rebind.
 */
package com.evvara.yola.module_hospital.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvorio.lib_base.components.magicindicator.MagicIndicator;
import com.alvorio.lib_base.view.MultipleStatusView;
import com.alvorio.lib_base.view.WrapViewPager;
import com.evvara.yola.module_hospital.R;
import com.evvara.yola.module_hospital.model.ReportCommitModel;

public abstract class ActivityReportCommitBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final TextView commitTv;

  @NonNull
  public final EditText contentEt;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final ConstraintLayout inputLayout;

  @NonNull
  public final TextView lengthTv;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final MultipleStatusView statusView;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final WrapViewPager viewPager;

  @Bindable
  protected ReportCommitModel mModel;

  /**
   * Each view argument is stored once in its final field; _localFieldCount tells the base class
   * how many observable slots to track, and the subclass passes 1.
   */
  protected ActivityReportCommitBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backBtn, TextView commitTv, EditText contentEt, MagicIndicator indicator,
      ConstraintLayout inputLayout, TextView lengthTv, NestedScrollView scrollView,
      MultipleStatusView statusView, ConstraintLayout titleLayout, TextView titleTv,
      WrapViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.commitTv = commitTv;
    this.contentEt = contentEt;
    this.indicator = indicator;
    this.inputLayout = inputLayout;
    this.lengthTv = lengthTv;
    this.scrollView = scrollView;
    this.statusView = statusView;
    this.titleLayout = titleLayout;
    this.titleTv = titleTv;
    this.viewPager = viewPager;
  }

  /**
   * Implementations store the model and request a rebind; null is accepted, and the binding then
   * has no status field to read.
   */
  public abstract void setModel(@Nullable ReportCommitModel model);

  @Nullable
  public ReportCommitModel getModel() {
    // Returns null until setModel has been called with a model.
    return mModel;
  }

  @NonNull
  public static ActivityReportCommitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so binding adapters supplied through a default
    // DataBindingComponent still apply.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReportCommitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated tree is added to root; the returned binding wraps that
    // tree's root view.
    return ViewDataBinding.<ActivityReportCommitBinding>inflateInternal(inflater, R.layout.activity_report_commit, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityReportCommitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReportCommitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller must place the root view itself,
    // for example through setContentView.
    return ViewDataBinding.<ActivityReportCommitBinding>inflateInternal(inflater, R.layout.activity_report_commit, null, false, component);
  }

  public static ActivityReportCommitBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReportCommitBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view already inflated from activity_report_commit; the cast narrows the base
    // class's binding to this type.
    return (ActivityReportCommitBinding)bind(component, view, R.layout.activity_report_commit);
  }
}
