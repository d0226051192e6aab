/*
 * Binds a DoctorBean to the item_doctor row. Name, title and skills go into three TextViews, and
 * the image value goes to headIv through loadImage. setBean stores the bean, sets the single dirty
 * bit 0x1 and requests a rebind. executeBindings later clears the flags and writes every view from
 * the bean current at that moment, so several setBean calls before a frame cost one bind. A null
 * bean writes null into all four views.
 */
package com.evvara.yola.module_hospital.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvara.yola.module_hospital.BR;
import com.evvara.yola.module_hospital.R;

/**
 * Binds item_doctor: the bean's fields.
 */
public class ItemDoctorBindingImpl extends ItemDoctorBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // The barrier gets slot 5 by its id but has no binding expression.
    sViewsWithIds.put(R.id.barrier, 5);
  }

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  /** 0x1: rebind everything; set by a variable, an observable or invalidateAll. */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemDoctorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots: the root in 0, the four bound views in 1 to 4, and the barrier in 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ItemDoctorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 means nothing observable is tracked, which is why onFieldChange
    // always returns false.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.Barrier) bindings[5]
        , (android.widget.TextView) bindings[4]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // The layout tags are needed only while mapBindings finds the views, so they are cleared once
    // the views are held.
    this.mboundView0.setTag(null);
    this.headIv.setTag(null);
    this.nameTv.setTag(null);
    this.levelTv.setTag(null);
    this.expertTv.setTag(null);
    setRootTag(root);
    // The first invalidateAll narrows the all-ones start value to 0x1 and schedules the first
    // bind.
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
      // This stays true from construction until executeBindings runs.
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.bean == variableId) {
      setBean((com.evvara.yola.module_hospital.bean.DoctorBean) variable);
      return true;
    }
    // Any other id, such as BR.model, is refused with false.
    return false;
  }

  public void setBean(@Nullable com.evvara.yola.module_hospital.bean.DoctorBean bean) {
    // The field is written before the dirty bit is set, so the rebind it triggers reads the new
    // bean.
    this.mBean = bean;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.bean);
    // notifyPropertyChanged informs listeners of BR.bean, and requestRebind schedules
    // executeBindings.
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // The flags are cleared before mBean is read. A setBean arriving during the bind therefore
      // sets the bit again and gets its own rebind.
      mDirtyFlags = 0;
    }
    com.evvara.yola.module_hospital.bean.DoctorBean bean = mBean;
    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameTv, bean != null ? bean.getDoctor_name() : null);
    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.levelTv, bean != null ? bean.getDoctor_title() : null);
    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.expertTv, bean != null ? bean.getDoctor_skills() : null);
    com.alvorio.lib_base.binding.BindingImageViewKt.loadImage(this.headIv, bean != null ? bean.getDoctor_img() : null, null, null);
  }
}
