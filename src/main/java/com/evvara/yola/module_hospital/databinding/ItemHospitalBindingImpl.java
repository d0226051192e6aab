/*
 * Binds a HospitalBean to the item_hospital row. Name and level go into two TextViews, and the
 * image value goes to coverIv through loadImage. The three tag views get binding slots but no
 * values here. The update cycle is the same as in the doctor row: setBean sets dirty bit 0x1 and
 * requests a rebind. executeBindings clears the flags and writes every bound view from the current
 * bean, with null bean values clearing them.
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
 * Binds item_hospital: the bean's fields.
 */
public class ItemHospitalBindingImpl extends ItemHospitalBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // The three tag views are found by id and take slots 4 to 6. Slots 1 to 3 are found through
    // their layout tags.
    sViewsWithIds.put(R.id.tag_tv1, 4);
    sViewsWithIds.put(R.id.tag_tv2, 5);
    sViewsWithIds.put(R.id.tag_tv3, 6);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  /** 0x1: rebind everything; set by a variable, an observable or invalidateAll. */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemHospitalBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven slots: the root in 0, cover 1, name 2, level 3, and tags 4 to 6.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ItemHospitalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The base constructor takes levelTv before nameTv, so bindings[3] goes in second and
    // bindings[2] third.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Only views found by their layout tags have them cleared. The tag views, found by id, are
    // left as they are.
    this.mboundView0.setTag(null);
    this.coverIv.setTag(null);
    this.nameTv.setTag(null);
    this.levelTv.setTag(null);
    setRootTag(root);
    // The first invalidateAll replaces the all-ones start value with 0x1 and schedules the first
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
      setBean((com.evvara.yola.module_hospital.bean.HospitalBean) variable);
      return true;
    }
    // Any id other than BR.bean is refused with false.
    return false;
  }

  public void setBean(@Nullable com.evvara.yola.module_hospital.bean.HospitalBean bean) {
    // The field is set before the dirty bit so the pending rebind reads this bean.
    this.mBean = bean;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.bean);
    // notifyPropertyChanged informs listeners of BR.bean; requestRebind schedules executeBindings.
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // The flags are cleared before mBean is read. A setBean arriving mid-bind sets the bit again
      // and is bound on the next pass.
      mDirtyFlags = 0;
    }
    com.evvara.yola.module_hospital.bean.HospitalBean bean = mBean;
    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameTv, bean != null ? bean.getHospital_name() : null);
    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.levelTv, bean != null ? bean.getHospital_level() : null);
    com.alvorio.lib_base.binding.BindingImageViewKt.loadImage(this.coverIv, bean != null ? bean.getHospital_img() : null, null, null);
  }
}
