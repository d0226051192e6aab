/*
 * Holds typed references to the views of the activity_menses_today_record layout, together with
 * the bindable MensesCalendarModel variable the layout reads from. The static inflate and bind
 * overloads fill in DataBindingUtil's default component and pass this layout id to
 * ViewDataBinding's inflateInternal or bind. A concrete subclass implements setModel and the logic
 * that moves model values onto the views. Callers set the model through setModel and read it back
 * through getModel.
 */
package com.evvara.yola.module_menses.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alvorio.lib_base.view.ClickScaleImageView;
import com.alvorio.lib_base.view.MultipleStatusView;
import com.evvara.yola.module_menses.R;
import com.evvara.yola.module_menses.model.MensesCalendarModel;

/**
 * The view fields are final and are assigned once, in the constructor, from the subclass's mapped
 * slots.
 */
public abstract class ActivityMensesTodayRecordBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backBtn;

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

  @NonNull
  public final ConstraintLayout feelingLayout;

  @NonNull
  public final TextView feelingTagTv;

  @NonNull
  public final ImageView loveAddIv;

  @NonNull
  public final ConstraintLayout loveLayout;

  @NonNull
  public final RecyclerView loveRecyclerView;

  @NonNull
  public final TextView loveTagTv;

  @NonNull
  public final EditText noteEt;

  @NonNull
  public final ConstraintLayout noteLayout;

  @NonNull
  public final TextView noteTagTv;

  @NonNull
  public final MultipleStatusView statusView;

  @NonNull
  public final ConstraintLayout symptomLayout;

  @NonNull
  public final RecyclerView symptomRecyclerView;

  @NonNull
  public final TextView symptomTagTv;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final ConstraintLayout whiteLayout;

  @NonNull
  public final RecyclerView whiteRecyclerView;

  @NonNull
  public final TextView whiteTagTv;

  /**
   * Written by the subclass's setModel. It stays null until a model is set, so the layout must
   * handle a null model.
   */
  @Bindable
  protected MensesCalendarModel mModel;

  /**
   * The subclass must pass the 27 views in exactly this order. Many parameters share a type
   * (ClickScaleImageView, LinearLayout, ConstraintLayout, RecyclerView, TextView), so a swapped
   * argument would compile and would bind a field to the wrong view.
   */
  protected ActivityMensesTodayRecordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backBtn, ClickScaleImageView feelingEmotionIv1,
      ClickScaleImageView feelingEmotionIv2, ClickScaleImageView feelingEmotionIv3,
      ClickScaleImageView feelingEmotionIv4, LinearLayout feelingEmotionLayout1,
      LinearLayout feelingEmotionLayout2, LinearLayout feelingEmotionLayout3,
      LinearLayout feelingEmotionLayout4, ConstraintLayout feelingLayout, TextView feelingTagTv,
      ImageView loveAddIv, ConstraintLayout loveLayout, RecyclerView loveRecyclerView,
      TextView loveTagTv, EditText noteEt, ConstraintLayout noteLayout, TextView noteTagTv,
      MultipleStatusView statusView, ConstraintLayout symptomLayout,
      RecyclerView symptomRecyclerView, TextView symptomTagTv, ConstraintLayout titleLayout,
      TextView titleTv, ConstraintLayout whiteLayout, RecyclerView whiteRecyclerView,
      TextView whiteTagTv) {
    // _localFieldCount sets how many observable fields the base class tracks for change
    // notifications.
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.feelingEmotionIv1 = feelingEmotionIv1;
    this.feelingEmotionIv2 = feelingEmotionIv2;
    this.feelingEmotionIv3 = feelingEmotionIv3;
    this.feelingEmotionIv4 = feelingEmotionIv4;
    this.feelingEmotionLayout1 = feelingEmotionLayout1;
    this.feelingEmotionLayout2 = feelingEmotionLayout2;
    this.feelingEmotionLayout3 = feelingEmotionLayout3;
    this.feelingEmotionLayout4 = feelingEmotionLayout4;
    this.feelingLayout = feelingLayout;
    this.feelingTagTv = feelingTagTv;
    this.loveAddIv = loveAddIv;
    this.loveLayout = loveLayout;
    this.loveRecyclerView = loveRecyclerView;
    this.loveTagTv = loveTagTv;
    this.noteEt = noteEt;
    this.noteLayout = noteLayout;
    this.noteTagTv = noteTagTv;
    this.statusView = statusView;
    this.symptomLayout = symptomLayout;
    this.symptomRecyclerView = symptomRecyclerView;
    this.symptomTagTv = symptomTagTv;
    this.titleLayout = titleLayout;
    this.titleTv = titleTv;
    this.whiteLayout = whiteLayout;
    this.whiteRecyclerView = whiteRecyclerView;
    this.whiteTagTv = whiteTagTv;
  }

  /**
   * Implementations store the model and schedule a rebind, so the views update on a later pass and
   * not inside this call.
   */
  public abstract void setModel(@Nullable MensesCalendarModel Model);

  @Nullable
  public MensesCalendarModel getModel() {
    // Returns the stored reference as last set, or null if setModel has not been called.
    return mModel;
  }

  @NonNull
  public static ActivityMensesTodayRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMensesTodayRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters for the inflated root view; attachToRoot decides whether
    // that view is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMensesTodayRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal returns the binding object created for this layout id, cast to this type.
    return ViewDataBinding.<ActivityMensesTodayRecordBinding>inflateInternal(inflater, R.layout.activity_menses_today_record, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityMensesTodayRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the overload above, with no parent and no attachment.
    return ViewDataBinding.<ActivityMensesTodayRecordBinding>inflateInternal(inflater, R.layout.activity_menses_today_record, null, false, component);
  }

  /**
   * The view passed in is expected to be the root of a view tree inflated from
   * activity_menses_today_record.
   */
  public static ActivityMensesTodayRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMensesTodayRecordBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the binding that is created for this layout id being an
    // ActivityMensesTodayRecordBinding.
    return (ActivityMensesTodayRecordBinding)bind(component, view, R.layout.activity_menses_today_record);
  }
}
