/*
 * Holds typed references to the views of the activity_menses_calendar layout and a bindable
 * MensesCalendarModel slot. The static inflate and bind methods supply that layout resource and
 * delegate to ViewDataBinding, which creates the concrete subclass, fills every field through the
 * protected constructor and returns it as this type. getModel reads the model back. setModel is
 * abstract, so how the views follow the model is left to that subclass.
 */
package com.evvara.yola.module_menses.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.alvorio.lib_base.view.ClickScaleImageView;
import com.evvara.yola.module_menses.R;
import com.evvara.yola.module_menses.model.MensesCalendarModel;
import com.evvara.yola.module_menses.ui.widget.CalendarLinearLayout;

public abstract class ActivityMensesCalendarBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backBtn;

  /**
   * backTodayBtn is a TextView, not an ImageView like backBtn, so code that uses it gets TextView
   * members.
   */
  @NonNull
  public final TextView backTodayBtn;

  /**
   * The baidai, bmi, note, symptoms and temperature entries repeat one shape of five fields: an
   * AddIv and an Iv ImageView, a Layout ConstraintLayout, and a TagTv and a ValueTv TextView.
   */
  @NonNull
  public final ImageView baidaiAddIv;

  @NonNull
  public final ImageView baidaiIv;

  @NonNull
  public final ConstraintLayout baidaiLayout;

  @NonNull
  public final TextView baidaiTagTv;

  @NonNull
  public final TextView baidaiValueTv;

  /**
   * bmi follows the same five-field shape as baidai.
   */
  @NonNull
  public final ImageView bmiAddIv;

  @NonNull
  public final ImageView bmiIv;

  @NonNull
  public final ConstraintLayout bmiLayout;

  @NonNull
  public final TextView bmiTagTv;

  @NonNull
  public final TextView bmiValueTv;

  /**
   * calendarLayout and calendarView are types from the com.haibin.calendarview library, not
   * platform widgets.
   */
  @NonNull
  public final CalendarLayout calendarLayout;

  @NonNull
  public final CalendarView calendarView;

  /**
   * content is typed as the module's own CalendarLinearLayout rather than a plain LinearLayout, so
   * callers can reach that class's own members.
   */
  @NonNull
  public final CalendarLinearLayout content;

  @NonNull
  public final LinearLayout featureLayout;

  /**
   * Four ClickScaleImageView fields numbered 1 to 4 are each paired by number with a
   * feelingEmotionLayout LinearLayout, and the number is the only link between them here.
   */
  @NonNull
  public final ClickScaleImageView feelingEmotionIv1;

  @NonNull
  public final ClickScaleImageView feelingEmotionIv2;

  @NonNull
  public final ClickScaleImageView feelingEmotionIv3;

  @NonNull
  public final ClickScaleImageView feelingEmotionIv4;

  @NonNull
  public final LinearLayout feelingEmotionLayout1;

  @NonNull
  public final LinearLayout feelingEmotionLayout2;

  @NonNull
  public final LinearLayout feelingEmotionLayout3;

  @NonNull
  public final LinearLayout feelingEmotionLayout4;

  /**
   * The feeling entry has only Iv, Layout and TagTv, with no add icon and no value text.
   */
  @NonNull
  public final ImageView feelingIv;

  @NonNull
  public final ConstraintLayout feelingLayout;

  @NonNull
  public final TextView feelingTagTv;

  /**
   * The love entry breaks the five-field shape: besides AddIv, Iv and Layout it has a count and a
   * time TextView.
   */
  @NonNull
  public final ImageView loveAddIv;

  @NonNull
  public final TextView loveCountTv;

  @NonNull
  public final ImageView loveIv;

  @NonNull
  public final ConstraintLayout loveLayout;

  @NonNull
  public final TextView loveTimeTv;

  @NonNull
  public final LinearLayout mensesLayout;

  /**
   * note follows the five-field shape.
   */
  @NonNull
  public final ImageView noteAddIv;

  @NonNull
  public final ImageView noteIv;

  @NonNull
  public final ConstraintLayout noteLayout;

  @NonNull
  public final TextView noteTagTv;

  @NonNull
  public final TextView noteValueTv;

  /**
   * The pager entry has a count TextView and a value TextView next to AddIv, Iv and Layout.
   */
  @NonNull
  public final ImageView pagerAddIv;

  @NonNull
  public final TextView pagerCountTv;

  @NonNull
  public final ImageView pagerIv;

  @NonNull
  public final ConstraintLayout pagerLayout;

  @NonNull
  public final TextView pagerValueTv;

  /**
   * The period entry pairs an icon and a ConstraintLayout with an android.widget.Switch and a
   * plain TextView, and it has no add icon.
   */
  @NonNull
  public final ImageView periodIv;

  @NonNull
  public final ConstraintLayout periodLayout;

  @NonNull
  public final Switch periodSwitch;

  @NonNull
  public final TextView periodTv;

  @NonNull
  public final ImageView settingIv;

  /**
   * symptoms follows the five-field shape.
   */
  @NonNull
  public final ImageView symptomsAddIv;

  @NonNull
  public final ImageView symptomsIv;

  @NonNull
  public final ConstraintLayout symptomsLayout;

  @NonNull
  public final TextView symptomsTagTv;

  @NonNull
  public final TextView symptomsValueTv;

  @NonNull
  public final ImageView tagArrowIv;

  /**
   * Five LinearLayouts numbered 1 to 5 sit beside the tagLayout ConstraintLayout and tagArrowIv.
   */
  @NonNull
  public final LinearLayout tagChildLayout1;

  @NonNull
  public final LinearLayout tagChildLayout2;

  @NonNull
  public final LinearLayout tagChildLayout3;

  @NonNull
  public final LinearLayout tagChildLayout4;

  @NonNull
  public final LinearLayout tagChildLayout5;

  @NonNull
  public final ConstraintLayout tagLayout;

  /**
   * temperature follows the five-field shape.
   */
  @NonNull
  public final ImageView temperatureAddIv;

  @NonNull
  public final ImageView temperatureIv;

  @NonNull
  public final ConstraintLayout temperatureLayout;

  @NonNull
  public final TextView temperatureTagTv;

  @NonNull
  public final TextView temperatureValueTv;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final ImageView todayIv;

  /**
   * Holds the last model stored through setModel; it is null until one is set.
   */
  @Bindable
  protected MensesCalendarModel mModel;

  /**
   * The parameters follow the alphabetical order of the field declarations. Swapping two of the
   * same type, such as two ImageViews, would still compile but would put views in the wrong
   * fields.
   */
  protected ActivityMensesCalendarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backBtn, TextView backTodayBtn, ImageView baidaiAddIv, ImageView baidaiIv,
      ConstraintLayout baidaiLayout, TextView baidaiTagTv, TextView baidaiValueTv,
      ImageView bmiAddIv, ImageView bmiIv, ConstraintLayout bmiLayout, TextView bmiTagTv,
      TextView bmiValueTv, CalendarLayout calendarLayout, CalendarView calendarView,
      CalendarLinearLayout content, LinearLayout featureLayout, ClickScaleImageView feelingEmotionIv1,
      ClickScaleImageView feelingEmotionIv2, ClickScaleImageView feelingEmotionIv3,
      ClickScaleImageView feelingEmotionIv4, LinearLayout feelingEmotionLayout1,
      LinearLayout feelingEmotionLayout2, LinearLayout feelingEmotionLayout3,
      LinearLayout feelingEmotionLayout4, ImageView feelingIv, ConstraintLayout feelingLayout,
      TextView feelingTagTv, ImageView loveAddIv, TextView loveCountTv, ImageView loveIv,
      ConstraintLayout loveLayout, TextView loveTimeTv, LinearLayout mensesLayout,
      ImageView noteAddIv, ImageView noteIv, ConstraintLayout noteLayout, TextView noteTagTv,
      TextView noteValueTv, ImageView pagerAddIv, TextView pagerCountTv, ImageView pagerIv,
      ConstraintLayout pagerLayout, TextView pagerValueTv, ImageView periodIv,
      ConstraintLayout periodLayout, Switch periodSwitch, TextView periodTv, ImageView settingIv,
      ImageView symptomsAddIv, ImageView symptomsIv, ConstraintLayout symptomsLayout,
      TextView symptomsTagTv, TextView symptomsValueTv, ImageView tagArrowIv,
      LinearLayout tagChildLayout1, LinearLayout tagChildLayout2, LinearLayout tagChildLayout3,
      LinearLayout tagChildLayout4, LinearLayout tagChildLayout5, ConstraintLayout tagLayout,
      ImageView temperatureAddIv, ImageView temperatureIv, ConstraintLayout temperatureLayout,
      TextView temperatureTagTv, TextView temperatureValueTv, ConstraintLayout titleLayout,
      TextView titleTv, ImageView todayIv) {
    // _localFieldCount is passed to ViewDataBinding unchanged and sizes its table of observed
    // fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.backTodayBtn = backTodayBtn;
    this.baidaiAddIv = baidaiAddIv;
    this.baidaiIv = baidaiIv;
    this.baidaiLayout = baidaiLayout;
    this.baidaiTagTv = baidaiTagTv;
    this.baidaiValueTv = baidaiValueTv;
    this.bmiAddIv = bmiAddIv;
    this.bmiIv = bmiIv;
    this.bmiLayout = bmiLayout;
    this.bmiTagTv = bmiTagTv;
    this.bmiValueTv = bmiValueTv;
    this.calendarLayout = calendarLayout;
    this.calendarView = calendarView;
    this.content = content;
    this.featureLayout = featureLayout;
    this.feelingEmotionIv1 = feelingEmotionIv1;
    this.feelingEmotionIv2 = feelingEmotionIv2;
    this.feelingEmotionIv3 = feelingEmotionIv3;
    this.feelingEmotionIv4 = feelingEmotionIv4;
    this.feelingEmotionLayout1 = feelingEmotionLayout1;
    this.feelingEmotionLayout2 = feelingEmotionLayout2;
    this.feelingEmotionLayout3 = feelingEmotionLayout3;
    this.feelingEmotionLayout4 = feelingEmotionLayout4;
    this.feelingIv = feelingIv;
    this.feelingLayout = feelingLayout;
    this.feelingTagTv = feelingTagTv;
    this.loveAddIv = loveAddIv;
    this.loveCountTv = loveCountTv;
    this.loveIv = loveIv;
    this.loveLayout = loveLayout;
    this.loveTimeTv = loveTimeTv;
    this.mensesLayout = mensesLayout;
    this.noteAddIv = noteAddIv;
    this.noteIv = noteIv;
    this.noteLayout = noteLayout;
    this.noteTagTv = noteTagTv;
    this.noteValueTv = noteValueTv;
    this.pagerAddIv = pagerAddIv;
    this.pagerCountTv = pagerCountTv;
    this.pagerIv = pagerIv;
    this.pagerLayout = pagerLayout;
    this.pagerValueTv = pagerValueTv;
    this.periodIv = periodIv;
    this.periodLayout = periodLayout;
    this.periodSwitch = periodSwitch;
    this.periodTv = periodTv;
    this.settingIv = settingIv;
    this.symptomsAddIv = symptomsAddIv;
    this.symptomsIv = symptomsIv;
    this.symptomsLayout = symptomsLayout;
    this.symptomsTagTv = symptomsTagTv;
    this.symptomsValueTv = symptomsValueTv;
    this.tagArrowIv = tagArrowIv;
    this.tagChildLayout1 = tagChildLayout1;
    this.tagChildLayout2 = tagChildLayout2;
    this.tagChildLayout3 = tagChildLayout3;
    this.tagChildLayout4 = tagChildLayout4;
    this.tagChildLayout5 = tagChildLayout5;
    this.tagLayout = tagLayout;
    this.temperatureAddIv = temperatureAddIv;
    this.temperatureIv = temperatureIv;
    this.temperatureLayout = temperatureLayout;
    this.temperatureTagTv = temperatureTagTv;
    this.temperatureValueTv = temperatureValueTv;
    this.titleLayout = titleLayout;
    this.titleTv = titleTv;
    this.todayIv = todayIv;
  }

  /**
   * Abstract here: storing the model and rebinding the views is done by the concrete binding.
   */
  public abstract void setModel(@Nullable MensesCalendarModel model);

  @Nullable
  public MensesCalendarModel getModel() {
    return mModel;
  }

  /**
   * Uses the default DataBindingComponent; with attachToRoot false the parent only supplies layout
   * parameters.
   */
  @NonNull
  public static ActivityMensesCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMensesCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMensesCalendarBinding>inflateInternal(inflater, R.layout.activity_menses_calendar, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, the same as a null root with attachToRoot false.
   */
  @NonNull
  public static ActivityMensesCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMensesCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMensesCalendarBinding>inflateInternal(inflater, R.layout.activity_menses_calendar, null, false, component);
  }

  /**
   * Binds to a view that is already inflated, which must be the root of an
   * activity_menses_calendar tree; the result is cast to this type.
   */
  public static ActivityMensesCalendarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit component instead of the default one; otherwise it is the same as the
   * one-argument bind.
   */
  @Deprecated
  public static ActivityMensesCalendarBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMensesCalendarBinding)bind(component, view, R.layout.activity_menses_calendar);
  }
}
