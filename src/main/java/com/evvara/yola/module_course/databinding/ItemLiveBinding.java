/*
 * Declares the eight id'd views of item_live and one bindable LiveBean, with inflate and bind
 * factories that resolve to the generated subclass. Callers set the bean through setBean or
 * through setVariable with BR.bean. The subclass then writes the title text and cover image on its
 * next pass. The countdown and status views are exposed only as fields, for callers to update
 * directly. getBean returns the last value set, which may be null.
 */
package com.evvara.yola.module_course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvara.yola.module_course.R;

/**
 * Views of item_live that have ids; the Impl binds them.
 */
public abstract class ItemLiveBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout countdownLayout;

  @NonNull
  public final android.widget.ImageView coverIv;

  @NonNull
  public final android.widget.TextView hourTv;

  @NonNull
  public final android.widget.TextView livingTv;

  @NonNull
  public final android.widget.TextView minuteTv;

  @NonNull
  public final android.widget.TextView nameTv;

  @NonNull
  public final android.widget.TextView secondTv;

  @NonNull
  public final android.widget.TextView titleTv;

  @Bindable
  protected com.evvara.yola.module_course.bean.LiveBean mBean;

  /**
   * Stores the eight views found by the subclass; the subclass passes 0 observable fields.
   */
  protected ItemLiveBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout countdownLayout, android.widget.ImageView coverIv, android.widget.TextView hourTv, android.widget.TextView livingTv, android.widget.TextView minuteTv, android.widget.TextView nameTv, android.widget.TextView secondTv, android.widget.TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countdownLayout = countdownLayout;
    this.coverIv = coverIv;
    this.hourTv = hourTv;
    this.livingTv = livingTv;
    this.minuteTv = minuteTv;
    this.nameTv = nameTv;
    this.secondTv = secondTv;
    this.titleTv = titleTv;
  }

  /**
   * The subclass pairs storing the bean with a dirty flag and a rebind request. Assigning mBean
   * directly would leave nameTv and coverIv stale.
   */
  public abstract void setBean(@Nullable com.evvara.yola.module_course.bean.LiveBean bean);

  @Nullable
  public com.evvara.yola.module_course.bean.LiveBean getBean() {
    return mBean;
  }

  /**
   * Uses the default component. attachToRoot decides whether the row is added to root or root only
   * supplies layout params.
   */
  @NonNull
  public static ItemLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemLiveBinding>inflateInternal(inflater, R.layout.item_live, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root element's layout_ attributes wait until the view is
   * attached.
   */
  @NonNull
  public static ItemLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemLiveBinding>inflateInternal(inflater, R.layout.item_live, null, false, component);
  }

  /**
   * The view must be the root of an item_live layout, because the two-argument form fixes that
   * layout id.
   */
  public static ItemLiveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLiveBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemLiveBinding)bind(component, view, R.layout.item_live);
  }
}
