/*
 * Declares the binding for activity_city_picker, with four non-null views and a bindable
 * CityPickerModel. bind resolves the concrete class through the default component and the layout
 * id. That class implements setModel and observes the model's status field. getModel returns null
 * until setModel is called.
 */
package com.evvara.yola.lib_common.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alvorio.lib_base.view.MultipleStatusView;
import com.evvara.yola.lib_common.R;
import com.evvara.yola.lib_common.city_picker.CityPickerModel;

public abstract class ActivityCityPickerBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView cityRecyclerView;

  @NonNull
  public final TextView cityTv;

  @NonNull
  public final RecyclerView provinceRecyclerView;

  @NonNull
  public final MultipleStatusView statusView;

  @Bindable
  protected CityPickerModel mModel;

  /**
   * The views arrive already found by the subclass. _localFieldCount is 1 there, for the
   * observable status field.
   */
  protected ActivityCityPickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView cityRecyclerView, TextView cityTv, RecyclerView provinceRecyclerView,
      MultipleStatusView statusView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cityRecyclerView = cityRecyclerView;
    this.cityTv = cityTv;
    this.provinceRecyclerView = provinceRecyclerView;
    this.statusView = statusView;
  }

  public abstract void setModel(@Nullable CityPickerModel model);

  @Nullable
  public CityPickerModel getModel() {
    return mModel;
  }

  public static ActivityCityPickerBinding bind(@NonNull View view) {
    return (ActivityCityPickerBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_city_picker);
  }
}
