/*
 * Concrete binding that fills every view of the course row from a MineCourseBean. setBean, or
 * setVariable with BR.bean, stores the bean, sets the dirty flag and schedules a pass.
 * executeBindings copies the title and subtitle into their text views and passes the image value
 * to loadImage for coverIv. A null bean sends null to all three.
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
 * Binds item_mine_course: the bean's fields.
 */
public class ItemMineCourseBindingImpl extends ItemMineCourseBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // The table stays empty because no view here is found by id. All three views are found through
    // binding tags, in slots 1 to 3, with the root in slot 0, for 4 slots.
    sViewsWithIds = new SparseIntArray();
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  /** 0x1: rebind everything; set by a variable, an observable or invalidateAll. */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemMineCourseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ItemMineCourseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes the slots in superclass parameter order: coverIv from slot 1, subtitleTv from 3,
    // titleTv from 2.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Clears the binding tags that mapBindings used to find the three bound views.
    this.coverIv.setTag(null);
    this.titleTv.setTag(null);
    this.subtitleTv.setTag(null);
    setRootTag(root);
    // Queues the first pass with the flag at 0x1, so a bean set before it runs is shown.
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
    // for a non-MineCourseBean object.
    if (BR.bean == variableId) {
      setBean((com.evvara.yola.module_course.bean.MineCourseBean) variable);
      return true;
    }
    return false;
  }

  public void setBean(@Nullable com.evvara.yola.module_course.bean.MineCourseBean bean) {
    this.mBean = bean;
    synchronized (this) {
      // OR keeps a pending flag. The single bit means every pass rewrites all three views.
      mDirtyFlags |= 0x1L;
    }
    // Notifies this binding's property listeners about BR.bean before the rebind is queued.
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
      // The flag is cleared before mBean is read, so a setBean during the pass schedules one more
      // pass.
      mDirtyFlags = 0;
    }
    com.evvara.yola.module_course.bean.MineCourseBean bean = mBean;
    // Each view is written from the same local copy of mBean, so all three values in a pass come
    // from one bean.
    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTv, bean != null ? bean.getCourse_title() : null);
    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleTv, bean != null ? bean.getCourse_subtitle() : null);
    com.alvorio.lib_base.binding.BindingImageViewKt.loadImage(this.coverIv, bean != null ? bean.getCourse_img() : null, null, null);
  }
}
