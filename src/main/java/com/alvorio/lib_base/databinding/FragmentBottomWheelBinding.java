/*
 * Binding type for the bottom wheel layout, exposing its three text views and three wheel views as
 * fields. inflate and bind both go through the data binding library with the default component and
 * this layout id, and the library creates the concrete binding object. The constructor only stores
 * the views it is handed.
 */
package com.alvorio.lib_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvorio.lib_base.R;
import com.contrarywind.view.WheelView;

public abstract class FragmentBottomWheelBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView sureTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final WheelView wheelView1;

  @NonNull
  public final WheelView wheelView2;

  @NonNull
  public final WheelView wheelView3;

  protected FragmentBottomWheelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancelTv, TextView sureTv, TextView titleTv, WheelView wheelView1,
      WheelView wheelView2, WheelView wheelView3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelTv = cancelTv;
    this.sureTv = sureTv;
    this.titleTv = titleTv;
    this.wheelView1 = wheelView1;
    this.wheelView2 = wheelView2;
    this.wheelView3 = wheelView3;
  }

  @NonNull
  public static FragmentBottomWheelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates the layout and builds its binding in one call, so the returned object already has
    // every view field set.
    return ViewDataBinding.<FragmentBottomWheelBinding>inflateInternal(inflater, R.layout.fragment_bottom_wheel, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentBottomWheelBinding bind(@NonNull View view) {
    // The view must come from fragment_bottom_wheel. The cast relies on the library returning this
    // binding type for that layout.
    return (FragmentBottomWheelBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_bottom_wheel);
  }
}
