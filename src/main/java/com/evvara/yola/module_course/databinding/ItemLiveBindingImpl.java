/*
 * Concrete binding for item_live that fills two views from a LiveBean. setBean, or setVariable
 * with BR.bean, stores the bean, sets the dirty flag and schedules a pass. executeBindings then
 * writes the live title to nameTv and passes the image value to loadImage for coverIv. The
 * countdown digits, the living label and titleTv are located by id, but nothing here writes to
 * them.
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
 * Binds item_live: the bean's fields.
 */
public class ItemLiveBindingImpl extends ItemLiveBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title_tv, 3);
    sViewsWithIds.put(R.id.living_tv, 4);
    sViewsWithIds.put(R.id.countdown_layout, 5);
    sViewsWithIds.put(R.id.hour_tv, 6);
    sViewsWithIds.put(R.id.minute_tv, 7);
    sViewsWithIds.put(R.id.second_tv, 8);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  /** 0x1: rebind everything; set by a variable, an observable or invalidateAll. */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemLiveBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private ItemLiveBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes the slots in superclass parameter order, which is alphabetical by field:
    // countdownLayout from slot 5, coverIv from 1, hourTv from 6, livingTv from 4, minuteTv from
    // 7, nameTv from 2, secondTv from 8, titleTv from 3.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[3]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Clears the binding tags that mapBindings used to locate the two data-bound views.
    this.coverIv.setTag(null);
    this.nameTv.setTag(null);
    setRootTag(root);
    // Queues the first pass with the flag at 0x1, so a bean set before that pass is bound when it
    // runs.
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
    // for a non-LiveBean object.
    if (BR.bean == variableId) {
      setBean((com.evvara.yola.module_course.bean.LiveBean) variable);
      return true;
    }
    return false;
  }

  public void setBean(@Nullable com.evvara.yola.module_course.bean.LiveBean bean) {
    this.mBean = bean;
    synchronized (this) {
      // OR keeps a pending flag set. The single bit means any bean change rewrites both targets.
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
      // The flag is cleared before mBean is read, so a bean set during the pass triggers another
      // pass.
      mDirtyFlags = 0;
    }
    com.evvara.yola.module_course.bean.LiveBean bean = mBean;
    // With a null bean, nameTv gets null text and loadImage gets a null source.
    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameTv, bean != null ? bean.getZhibo_title() : null);
    com.alvorio.lib_base.binding.BindingImageViewKt.loadImage(this.coverIv, bean != null ? bean.getZhibo_img() : null, null, null);
  }
}
