/*
 * Typed view holder for activity_temperature_detail, exposing its chart, wave view, status view,
 * text views, linear layouts and title bar as final fields, plus a bindable
 * TemperatureDetailModel. The constructor only stores the view references a subclass passes in.
 * setModel is abstract, so the subclass decides how a model change reaches the views, while
 * getModel returns whatever was last stored. The static inflate and bind overloads resolve
 * R.layout.activity_temperature_detail through ViewDataBinding, and the shorter ones fill in
 * DataBindingUtil.getDefaultComponent().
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
import com.evvara.yola.module_menses.model.TemperatureDetailModel;
import com.evvara.yola.module_menses.ui.view.WaveView;

public abstract class ActivityTemperatureDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backBtn;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final LinearLayout editLayout;

  @NonNull
  public final TextView historyTv;

  /**
   * An MPAndroidChart LineChart; its data and styling are set elsewhere, not through this binding.
   */
  @NonNull
  public final LineChart lineChart;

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

  /**
   * Same status view type as in the other bindings; this class only exposes it, and any status
   * updates depend on the subclass.
   */
  @NonNull
  public final MultipleStatusView statusView;

  @NonNull
  public final TextView suggestTv;

  @NonNull
  public final LinearLayout tagLayout;

  @NonNull
  public final ImageView temperatureAnalyzeIv;

  @NonNull
  public final TextView temperatureTitleTv;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final WaveView waveView;

  /**
   * Null until setModel is called by the subclass, and read back by getModel.
   */
  @Bindable
  protected TemperatureDetailModel mModel;

  /**
   * Parameters follow the fields in alphabetical order. A subclass must pass views in exactly this
   * order, because swapping two of the many TextView arguments, such as periodValueTv and
   * ovulationValueTv, still compiles but wires the wrong views. _localFieldCount is the number of
   * observable slots the base class tracks.
   */
  protected ActivityTemperatureDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backBtn, View divider1, LinearLayout editLayout,
      TextView historyTv, LineChart lineChart, TextView ovulationTagTv, TextView ovulationValueTv,
      TextView periodTagTv, TextView periodValueTv, LinearLayout shadowLayout,
      MultipleStatusView statusView, TextView suggestTv, LinearLayout tagLayout,
      ImageView temperatureAnalyzeIv, TextView temperatureTitleTv, ConstraintLayout titleLayout,
      TextView titleTv, WaveView waveView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.divider1 = divider1;
    this.editLayout = editLayout;
    this.historyTv = historyTv;
    this.lineChart = lineChart;
    this.ovulationTagTv = ovulationTagTv;
    this.ovulationValueTv = ovulationValueTv;
    this.periodTagTv = periodTagTv;
    this.periodValueTv = periodValueTv;
    this.shadowLayout = shadowLayout;
    this.statusView = statusView;
    this.suggestTv = suggestTv;
    this.tagLayout = tagLayout;
    this.temperatureAnalyzeIv = temperatureAnalyzeIv;
    this.temperatureTitleTv = temperatureTitleTv;
    this.titleLayout = titleLayout;
    this.titleTv = titleTv;
    this.waveView = waveView;
  }

  /**
   * Null is allowed; the subclass decides what is stored and which views are refreshed.
   */
  public abstract void setModel(@Nullable TemperatureDetailModel model);

  @Nullable
  public TemperatureDetailModel getModel() {
    // Returns the last model stored in mModel, or null if none has been set.
    return mModel;
  }

  @NonNull
  public static ActivityTemperatureDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTemperatureDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates into root, attaching only when attachToRoot is true, and returns the binding for
    // the new tree.
    return ViewDataBinding.<ActivityTemperatureDetailBinding>inflateInternal(inflater, R.layout.activity_temperature_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTemperatureDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTemperatureDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so layout_* attributes of the XML root are dropped and the
    // caller places getRoot() itself.
    return ViewDataBinding.<ActivityTemperatureDetailBinding>inflateInternal(inflater, R.layout.activity_temperature_detail, null, false, component);
  }

  public static ActivityTemperatureDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTemperatureDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must already be inflated from activity_temperature_detail, because the result is
    // cast to this binding type.
    return (ActivityTemperatureDetailBinding)bind(component, view, R.layout.activity_temperature_detail);
  }
}
