/*
 * Holds typed references to the views of the activity_love_detail layout and a bindable
 * LoveDetailModel slot. The static inflate and bind methods supply that layout resource and hand
 * off to ViewDataBinding, which builds a concrete subclass, fills these fields through the
 * protected constructor and returns it cast to this type. Callers then attach data with setModel,
 * whose body is left to that subclass, and read it back with getModel.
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
import com.evvara.yola.module_menses.model.LoveDetailModel;
import com.evvara.yola.module_menses.ui.view.ArcProgressView;

public abstract class ActivityLoveDetailBinding extends ViewDataBinding {
  @NonNull
  public final ArcProgressView arcProgressView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final TextView healthDesTv;

  @NonNull
  public final TextView healthTitleTv;

  @NonNull
  public final TextView historyTv;

  @NonNull
  public final LineChart lineChart;

  @NonNull
  public final TextView loveTitleTv;

  @NonNull
  public final TextView ovulationTagTv;

  @NonNull
  public final TextView ovulationValueTv;

  @NonNull
  public final TextView periodTagTv;

  @NonNull
  public final TextView periodValueTv;

  @NonNull
  public final LinearLayout shadowLayout;

  @NonNull
  public final MultipleStatusView statusView;

  @NonNull
  public final LinearLayout tagLayout;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final TextView titleTv;

  /**
   * Holds the last model stored through setModel; it is null until one is set, and getModel
   * returns it unchanged.
   */
  @Bindable
  protected LoveDetailModel mModel;

  /**
   * Stores each view exactly as passed, so the caller must give them in this parameter order;
   * _localFieldCount goes straight to ViewDataBinding as the number of observable slots the
   * subclass registers.
   */
  protected ActivityLoveDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ArcProgressView arcProgressView, ImageView backBtn, View divider1, View divider2,
      TextView healthDesTv, TextView healthTitleTv, TextView historyTv, LineChart lineChart,
      TextView loveTitleTv, TextView ovulationTagTv, TextView ovulationValueTv,
      TextView periodTagTv, TextView periodValueTv, LinearLayout shadowLayout,
      MultipleStatusView statusView, LinearLayout tagLayout, ConstraintLayout titleLayout,
      TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arcProgressView = arcProgressView;
    this.backBtn = backBtn;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.healthDesTv = healthDesTv;
    this.healthTitleTv = healthTitleTv;
    this.historyTv = historyTv;
    this.lineChart = lineChart;
    this.loveTitleTv = loveTitleTv;
    this.ovulationTagTv = ovulationTagTv;
    this.ovulationValueTv = ovulationValueTv;
    this.periodTagTv = periodTagTv;
    this.periodValueTv = periodValueTv;
    this.shadowLayout = shadowLayout;
    this.statusView = statusView;
    this.tagLayout = tagLayout;
    this.titleLayout = titleLayout;
    this.titleTv = titleTv;
  }

  /**
   * Abstract here: storing the model and refreshing the views is done by the concrete binding.
   */
  public abstract void setModel(@Nullable LoveDetailModel model);

  @Nullable
  public LoveDetailModel getModel() {
    return mModel;
  }

  /**
   * Uses the default DataBindingComponent; with attachToRoot false the parent is used only for
   * layout parameters and the inflated view is not added to it.
   */
  @NonNull
  public static ActivityLoveDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoveDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLoveDetailBinding>inflateInternal(inflater, R.layout.activity_love_detail, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, the same as a null root with attachToRoot false.
   */
  @NonNull
  public static ActivityLoveDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoveDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLoveDetailBinding>inflateInternal(inflater, R.layout.activity_love_detail, null, false, component);
  }

  /**
   * Binds to a view that is already inflated, which must be the root of an activity_love_detail
   * view tree; the result is cast to this type.
   */
  public static ActivityLoveDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoveDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityLoveDetailBinding)bind(component, view, R.layout.activity_love_detail);
  }
}
