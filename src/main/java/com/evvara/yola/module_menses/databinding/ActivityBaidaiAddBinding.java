/*
 * Declares the typed view holder for the activity_baidai_add layout. It exposes seven laid-out
 * views as final non-null fields and keeps one bindable BaiDaiAddModel. Every static inflate and
 * bind entry point passes R.layout.activity_baidai_add to ViewDataBinding, and the library then
 * builds the concrete subclass for that layout. setModel is left abstract;
 * ActivityBaidaiAddBindingImpl stores the model and schedules a rebind from it.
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
import com.evvara.yola.module_menses.model.BaiDaiAddModel;

public abstract class ActivityBaidaiAddBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final ConstraintLayout knowledgeLayout;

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

  @Bindable
  protected BaiDaiAddModel mModel;

  /**
   * Parameters are in alphabetical field order, not layout order, so adding a view shifts every
   * later argument. _localFieldCount is the number of observable sources the subclass can
   * register, which ActivityBaidaiAddBindingImpl passes as 1.
   */
  protected ActivityBaidaiAddBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backBtn, ConstraintLayout knowledgeLayout, RecyclerView recyclerView,
      TextView saveTv, MultipleStatusView statusView, ConstraintLayout titleLayout,
      TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.knowledgeLayout = knowledgeLayout;
    this.recyclerView = recyclerView;
    this.saveTv = saveTv;
    this.statusView = statusView;
    this.titleLayout = titleLayout;
    this.titleTv = titleTv;
  }

  public abstract void setModel(@Nullable BaiDaiAddModel model);

  @Nullable
  public BaiDaiAddModel getModel() {
    return mModel;
  }

  /**
   * Supplies DataBindingUtil's default component to the four-argument form, which does the actual
   * inflation.
   */
  @NonNull
  public static ActivityBaidaiAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBaidaiAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBaidaiAddBinding>inflateInternal(inflater, R.layout.activity_baidai_add, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller must attach the returned root
   * itself.
   */
  @NonNull
  public static ActivityBaidaiAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBaidaiAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityBaidaiAddBinding>inflateInternal(inflater, R.layout.activity_baidai_add, null, false, component);
  }

  /**
   * Wraps a root view that was already inflated from activity_baidai_add instead of inflating a
   * new one.
   */
  public static ActivityBaidaiAddBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBaidaiAddBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityBaidaiAddBinding)bind(component, view, R.layout.activity_baidai_add);
  }
}
