/*
 * Concrete binding that shows a KnowledgeCategoryBean's name. setBean, or setVariable with
 * BR.bean, stores the bean, flags the binding dirty and schedules a pass. executeBindings copies
 * the category name into nameTv, or null when no bean is set. container and divider are located by
 * id, but nothing here writes to them.
 */
package com.evvara.yola.module_course.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvara.yola.module_course.BR;
import com.evvara.yola.module_course.R;

/**
 * Binds item_knowledge_category: the bean's fields.
 */
public class ItemKnowledgeCategoryBindingImpl extends ItemKnowledgeCategoryBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.container, 2);
    sViewsWithIds.put(R.id.divider, 3);
  }

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  /** 0x1: rebind everything; set by a variable, an observable or invalidateAll. */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemKnowledgeCategoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ItemKnowledgeCategoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes the slots in superclass parameter order: container from slot 2, divider from 3,
    // nameTv from 1.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (android.view.View) bindings[3]
        , (android.widget.TextView) bindings[1]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Clears the binding tag that mapBindings used to locate nameTv.
    this.nameTv.setTag(null);
    setRootTag(root);
    // Queues the first pass with the flag set to 0x1, so a bean set before that pass runs is shown
    // on its first frame.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Accepts only BR.bean and returns false for any other id. The cast throws ClassCastException
    // for a non-KnowledgeCategoryBean object.
    if (BR.bean == variableId) {
      setBean((com.evvara.yola.module_course.bean.KnowledgeCategoryBean) variable);
      return true;
    }
    return false;
  }

  public void setBean(@Nullable com.evvara.yola.module_course.bean.KnowledgeCategoryBean bean) {
    this.mBean = bean;
    synchronized (this) {
      // OR keeps any pending flag. With one bit in use, any change rebinds nameTv.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.bean);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // The flag is cleared before mBean is read, so a setBean during the pass flags another pass.
      mDirtyFlags = 0;
    }
    com.evvara.yola.module_course.bean.KnowledgeCategoryBean bean = mBean;
    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameTv, bean != null ? bean.getBaike_name() : null);
  }
}
