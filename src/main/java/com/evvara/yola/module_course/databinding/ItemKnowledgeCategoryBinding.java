/*
 * Declares the three id'd views of item_knowledge_category and one bindable KnowledgeCategoryBean,
 * with inflate and bind factories that resolve to the generated subclass. Callers set the bean
 * through setBean or through setVariable with BR.bean. The subclass copies its name into nameTv on
 * the next binding pass. getBean returns the last value set, which may be null.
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
 * Views of item_knowledge_category that have ids; the Impl binds them.
 */
public abstract class ItemKnowledgeCategoryBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout container;

  @NonNull
  public final android.view.View divider;

  @NonNull
  public final android.widget.TextView nameTv;

  @Bindable
  protected com.evvara.yola.module_course.bean.KnowledgeCategoryBean mBean;

  /**
   * Stores the views found by the subclass; the subclass passes 0 observable fields.
   */
  protected ItemKnowledgeCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout container, android.view.View divider, android.widget.TextView nameTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.divider = divider;
    this.nameTv = nameTv;
  }

  /**
   * The subclass pairs storing the bean with a dirty flag and a rebind request. Assigning mBean
   * alone would not refresh nameTv.
   */
  public abstract void setBean(@Nullable com.evvara.yola.module_course.bean.KnowledgeCategoryBean bean);

  @Nullable
  public com.evvara.yola.module_course.bean.KnowledgeCategoryBean getBean() {
    return mBean;
  }

  /**
   * Uses the default component. With attachToRoot false, root only supplies the layout params.
   */
  @NonNull
  public static ItemKnowledgeCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemKnowledgeCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemKnowledgeCategoryBinding>inflateInternal(inflater, R.layout.item_knowledge_category, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root element's layout_ attributes apply only once the view is
   * attached.
   */
  @NonNull
  public static ItemKnowledgeCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemKnowledgeCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemKnowledgeCategoryBinding>inflateInternal(inflater, R.layout.item_knowledge_category, null, false, component);
  }

  /**
   * The view must be the root of an item_knowledge_category layout, because the two-argument form
   * fixes that layout id.
   */
  public static ItemKnowledgeCategoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemKnowledgeCategoryBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemKnowledgeCategoryBinding)bind(component, view, R.layout.item_knowledge_category);
  }
}
