/*
 * Typed view holder for activity_symptom_add, exposing the back button, list, save text, status
 * view and title views as final fields, and holding a bindable SymptomAddModel. setModel is
 * abstract: ActivitySymptomAddBindingImpl stores the model, sets a dirty bit and schedules a
 * rebind, while getModel only returns the stored field. The static inflate and bind overloads
 * either supply DataBindingUtil.getDefaultComponent() or take an explicit component. All of them
 * reach ViewDataBinding with R.layout.activity_symptom_add.
 */
package com.evvara.yola.module_menses.databinding;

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
import com.evvara.yola.module_menses.R;
import com.evvara.yola.module_menses.model.SymptomAddModel;

public abstract class ActivitySymptomAddBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView saveTv;

  @NonNull
  public final MultipleStatusView statusView;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final TextView titleTv;

  /**
   * Written only by the subclass's setModel. It stays null until a model is set, so getModel can
   * return null.
   */
  @Bindable
  protected SymptomAddModel mModel;

  /**
   * _localFieldCount tells the base class how many observable slots to track; the subclass passes
   * 1, for the model's status field.
   */
  protected ActivitySymptomAddBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backBtn, RecyclerView recyclerView, TextView saveTv, MultipleStatusView statusView,
      ConstraintLayout titleLayout, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.recyclerView = recyclerView;
    this.saveTv = saveTv;
    this.statusView = statusView;
    this.titleLayout = titleLayout;
    this.titleTv = titleTv;
  }

  /**
   * Null is accepted; the subclass then binds a null status to statusView on the next pass.
   */
  public abstract void setModel(@Nullable SymptomAddModel model);

  @Nullable
  public SymptomAddModel getModel() {
    return mModel;
  }

  @NonNull
  public static ActivitySymptomAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Equivalent to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySymptomAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates into root, attaching only when attachToRoot is true.
    return ViewDataBinding.<ActivitySymptomAddBinding>inflateInternal(inflater, R.layout.activity_symptom_add, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySymptomAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySymptomAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment: layout_* attributes of the XML root are dropped, and the caller
    // must place getRoot() itself.
    return ViewDataBinding.<ActivitySymptomAddBinding>inflateInternal(inflater, R.layout.activity_symptom_add, null, false, component);
  }

  public static ActivitySymptomAddBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySymptomAddBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from activity_symptom_add, since the result is cast to this type.
    return (ActivitySymptomAddBinding)bind(component, view, R.layout.activity_symptom_add);
  }
}
