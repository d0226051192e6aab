/*
 * Declares the history screen's typed views and its MensesHistoryModel variable, plus static ways
 * to inflate or bind R.layout.activity_menses_history. The views arrive once through the
 * constructor. The model is held in the @Bindable field mModel, which getModel returns as stored
 * and whose setter is left to an implementation. The inflate and bind overloads without a
 * component fill in DataBindingUtil's default component and delegate to the deprecated ones.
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
import com.evvara.yola.module_menses.model.MensesHistoryModel;

public abstract class ActivityMensesHistoryBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MultipleStatusView statusView;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final TextView titleTv;

  /**
   * Starts null and is returned unchanged by getModel.
   */
  @Bindable
  protected MensesHistoryModel mModel;

  protected ActivityMensesHistoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backBtn, RecyclerView recyclerView,
      MultipleStatusView statusView, ConstraintLayout titleLayout, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.recyclerView = recyclerView;
    this.statusView = statusView;
    this.titleLayout = titleLayout;
    this.titleTv = titleTv;
  }

  /**
   * Each implementation decides whether storing a model also marks its bindings dirty.
   */
  public abstract void setModel(@Nullable MensesHistoryModel model);

  @Nullable
  public MensesHistoryModel getModel() {
    return mModel;
  }

  @NonNull
  public static ActivityMensesHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent typed as Object.
   */
  @NonNull
  @Deprecated
  public static ActivityMensesHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and attachToRoot false, so the returned view is not attached anywhere.
    return ViewDataBinding.<ActivityMensesHistoryBinding>inflateInternal(inflater, R.layout.activity_menses_history, null, false, component);
  }

  @NonNull
  public static ActivityMensesHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent typed as Object.
   */
  @NonNull
  @Deprecated
  public static ActivityMensesHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the view is added to root; otherwise root only supplies layout
    // parameters.
    return ViewDataBinding.<ActivityMensesHistoryBinding>inflateInternal(inflater, R.layout.activity_menses_history, root, attachToRoot, component);
  }

  public static ActivityMensesHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent typed as Object.
   */
  @Deprecated
  public static ActivityMensesHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view; the cast assumes it was inflated from
    // R.layout.activity_menses_history.
    return (ActivityMensesHistoryBinding)bind(component, view, R.layout.activity_menses_history);
  }
}
