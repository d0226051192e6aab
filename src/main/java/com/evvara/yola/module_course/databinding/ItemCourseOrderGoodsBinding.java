/*
 * Exposes the five id'd views of item_course_order_goods and one bindable GoodsBean, using the
 * same inflate and bind chain that resolves to the generated subclass. Callers set the bean
 * through setBean or through setVariable with BR.bean. The subclass then marks itself dirty and
 * copies the bean's values into the views on its next pass. getBean returns whatever was last set,
 * including null.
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
 * Views of item_course_order_goods that have ids; the Impl binds them.
 */
public abstract class ItemCourseOrderGoodsBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView goodsIv;

  @NonNull
  public final android.widget.TextView nameTv;

  @NonNull
  public final android.widget.TextView originPriceTv;

  @NonNull
  public final android.widget.TextView unitNumberTv;

  @NonNull
  public final android.widget.TextView unitPriceTv;

  @Bindable
  protected com.evvara.yola.module_course.bean.GoodsBean mBean;

  /**
   * Stores the views the subclass found; this binding tracks no observable fields.
   */
  protected ItemCourseOrderGoodsBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView goodsIv, android.widget.TextView nameTv, android.widget.TextView originPriceTv, android.widget.TextView unitNumberTv, android.widget.TextView unitPriceTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.goodsIv = goodsIv;
    this.nameTv = nameTv;
    this.originPriceTv = originPriceTv;
    this.unitNumberTv = unitNumberTv;
    this.unitPriceTv = unitPriceTv;
  }

  /**
   * Implemented by the subclass so that storing the bean also schedules a rebind. Assigning mBean
   * directly would skip that step and leave the views stale.
   */
  public abstract void setBean(@Nullable com.evvara.yola.module_course.bean.GoodsBean bean);

  @Nullable
  public com.evvara.yola.module_course.bean.GoodsBean getBean() {
    return mBean;
  }

  /**
   * Uses the default component. attachToRoot decides whether the row is added to root or root only
   * supplies its layout params.
   */
  @NonNull
  public static ItemCourseOrderGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCourseOrderGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCourseOrderGoodsBinding>inflateInternal(inflater, R.layout.item_course_order_goods, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCourseOrderGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCourseOrderGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemCourseOrderGoodsBinding>inflateInternal(inflater, R.layout.item_course_order_goods, null, false, component);
  }

  /**
   * The view must be the root of an item_course_order_goods layout, because the two-argument form
   * fixes that layout id.
   */
  public static ItemCourseOrderGoodsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCourseOrderGoodsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemCourseOrderGoodsBinding)bind(component, view, R.layout.item_course_order_goods);
  }
}
