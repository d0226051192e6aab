/*
 * Declares the typed holder for the activity_bmi_detail layout. Twenty-eight views are exposed as
 * final non-null fields, among them a LineChart, an ArcIndicatorView and a MultipleStatusView,
 * alongside one bindable BmiDetailModel. Callers get an instance through inflate or bind. Each of
 * these passes R.layout.activity_bmi_detail to ViewDataBinding, so the library builds the concrete
 * subclass for that layout. setModel stays abstract; the subclass keeps the model in mModel and
 * refreshes the views from it.
 */
package com.evvara.yola.module_menses.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.LineChart;
import com.alvorio.lib_base.view.MultipleStatusView;
import com.evvara.yola.module_menses.R;
import com.evvara.yola.module_menses.model.BmiDetailModel;
import com.evvara.yola.module_menses.ui.view.ArcIndicatorView;

public abstract class ActivityBmiDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView addTv;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final TextView bmiNormalRangeTv;

  @NonNull
  public final TextView bmiObesityRangeTv;

  @NonNull
  public final TextView bmiOverWeightRangeTv;

  @NonNull
  public final TextView bmiThinRangeTv;

  /**
   * executeBindings in ActivityBmiDetailBindingImpl never writes to this view, so any data it
   * shows must be set by the caller.
   */
  @NonNull
  public final ArcIndicatorView bmiView;

  /**
   * Not bound to the model; its visibility is left to code that uses this binding.
   */
  @NonNull
  public final ConstraintLayout chartEmptyLayout;

  /**
   * Typed as plain View, matching the cast in the subclass constructor. divider2 is handled the
   * same way.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final LinearLayout editLayout;

  @NonNull
  public final TextView healthDesTv;

  @NonNull
  public final TextView healthTitleTv;

  @NonNull
  public final TextView heightTagTv;

  @NonNull
  public final TextView heightUnitTv;

  @NonNull
  public final TextView heightValueTv;

  @NonNull
  public final TextView historyTv;

  /**
   * MPAndroidChart view. Like bmiView, it gets nothing from the model bindings, so its entries
   * must be supplied in code.
   */
  @NonNull
  public final LineChart lineChart;

  @NonNull
  public final LinearLayout shadowLayout;

  @NonNull
  public final ImageView statusIv;

  @NonNull
  public final TextView statusTv;

  /**
   * The only view whose content follows statusViewGlobal. The subclass passes that field's value
   * to setStatus.
   */
  @NonNull
  public final MultipleStatusView statusView;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView weightTagTv;

  @NonNull
  public final TextView weightUnitTv;

  @NonNull
  public final TextView weightValueTv;

  /**
   * Named after the layout id wight_title_tv as it stands. Renaming the field means renaming that
   * id, because the field name follows it.
   */
  @NonNull
  public final TextView wightTitleTv;

  @Bindable
  protected BmiDetailModel mModel;

  /**
   * Parameters are in alphabetical field order, not layout order, so adding a view shifts every
   * later argument. ActivityBmiDetailBindingImpl passes 2 as _localFieldCount: one slot for
   * statusViewGlobal and one for the bean LiveData.
   */
  protected ActivityBmiDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView addTv, ImageView backBtn, TextView bmiNormalRangeTv, TextView bmiObesityRangeTv,
      TextView bmiOverWeightRangeTv, TextView bmiThinRangeTv, ArcIndicatorView bmiView,
      ConstraintLayout chartEmptyLayout, View divider1, View divider2, LinearLayout editLayout,
      TextView healthDesTv, TextView healthTitleTv, TextView heightTagTv, TextView heightUnitTv,
      TextView heightValueTv, TextView historyTv, LineChart lineChart, LinearLayout shadowLayout,
      ImageView statusIv, TextView statusTv, MultipleStatusView statusView,
      ConstraintLayout titleLayout, TextView titleTv, TextView weightTagTv, TextView weightUnitTv,
      TextView weightValueTv, TextView wightTitleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addTv = addTv;
    this.backBtn = backBtn;
    this.bmiNormalRangeTv = bmiNormalRangeTv;
    this.bmiObesityRangeTv = bmiObesityRangeTv;
    this.bmiOverWeightRangeTv = bmiOverWeightRangeTv;
    this.bmiThinRangeTv = bmiThinRangeTv;
    this.bmiView = bmiView;
    this.chartEmptyLayout = chartEmptyLayout;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.editLayout = editLayout;
    this.healthDesTv = healthDesTv;
    this.healthTitleTv = healthTitleTv;
    this.heightTagTv = heightTagTv;
    this.heightUnitTv = heightUnitTv;
    this.heightValueTv = heightValueTv;
    this.historyTv = historyTv;
    this.lineChart = lineChart;
    this.shadowLayout = shadowLayout;
    this.statusIv = statusIv;
    this.statusTv = statusTv;
    this.statusView = statusView;
    this.titleLayout = titleLayout;
    this.titleTv = titleTv;
    this.weightTagTv = weightTagTv;
    this.weightUnitTv = weightUnitTv;
    this.weightValueTv = weightValueTv;
    this.wightTitleTv = wightTitleTv;
  }

  public abstract void setModel(@Nullable BmiDetailModel model);

  /**
   * Returns whatever setModel last stored, or null before the first call.
   */
  @Nullable
  public BmiDetailModel getModel() {
    return mModel;
  }

  /**
   * Supplies DataBindingUtil's default component to the four-argument form, which performs the
   * inflation.
   */
  @NonNull
  public static ActivityBmiDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBmiDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBmiDetailBinding>inflateInternal(inflater, R.layout.activity_bmi_detail, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller attaches the returned root
   * itself.
   */
  @NonNull
  public static ActivityBmiDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBmiDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityBmiDetailBinding>inflateInternal(inflater, R.layout.activity_bmi_detail, null, false, component);
  }

  /**
   * Wraps a root view already inflated from activity_bmi_detail instead of inflating a new one.
   */
  public static ActivityBmiDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBmiDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityBmiDetailBinding)bind(component, view, R.layout.activity_bmi_detail);
  }
}
