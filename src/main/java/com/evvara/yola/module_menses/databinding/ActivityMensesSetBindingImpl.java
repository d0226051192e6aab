/*
 * Concrete binding for activity_menses_set that has no variables and observes no fields. The
 * constructor maps the view tree into 14 slots, hands the typed views to the base class and marks
 * the binding dirty. executeBindings does only one thing: it passes the back button and 0.6f to
 * touchAlpha, and only when the full-invalidate flag is set.
 */
package com.evvara.yola.module_menses.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alvorio.lib_base.binding.ViewBindingKt;
import com.evvara.yola.module_menses.R;

public class ActivityMensesSetBindingImpl extends ActivityMensesSetBinding {

  /**
   * No included layouts are mapped for this layout.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Assigns slots 2 to 13 to views that have no binding expression. Slot 0 (the root) and slot 1
   * (the back button) are filled through binding tags instead.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title_layout, 2);
    sViewsWithIds.put(R.id.title_tv, 3);
    sViewsWithIds.put(R.id.tip_tv, 4);
    sViewsWithIds.put(R.id.circle_layout, 5);
    sViewsWithIds.put(R.id.circle_iv, 6);
    sViewsWithIds.put(R.id.circle_tv, 7);
    sViewsWithIds.put(R.id.right_iv1, 8);
    sViewsWithIds.put(R.id.duration_layout, 9);
    sViewsWithIds.put(R.id.duration_iv, 10);
    sViewsWithIds.put(R.id.duration_tv, 11);
    sViewsWithIds.put(R.id.right_iv2, 12);
    sViewsWithIds.put(R.id.save_tv, 13);
  }

  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  /**
   * 14 is the size of the slot array, one more than the highest slot index 13.
   */
  public ActivityMensesSetBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  private ActivityMensesSetBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 0 means nothing is observed, which matches the empty switch in
    // onFieldChange.
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (ImageView) bindings[6]
        , (ConstraintLayout) bindings[5]
        , (TextView) bindings[7]
        , (ImageView) bindings[10]
        , (ConstraintLayout) bindings[9]
        , (TextView) bindings[11]
        , (ImageView) bindings[8]
        , (ImageView) bindings[12]
        , (TextView) bindings[13]
        , (TextView) bindings[4]
        , (ConstraintLayout) bindings[2]
        , (TextView) bindings[3]
        );
    // Once the views are captured, the tags that mapBindings read are cleared.
    this.backBtn.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Flag 0 is the only flag, and it stands for a full invalidate.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns true for every variable id without storing anything, because the layout declares no
    // variables.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With no registered fields there are no cases, so every call returns false.
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are copied and cleared inside one lock, so a request made during binding
      // schedules a new pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Example: the constructor's invalidateAll sets 0x1, so the first pass calls touchAlpha. Later
    // passes see 0 and skip it unless invalidateAll is called again.
    if ((dirtyFlags & 0x1L) != 0) {

      ViewBindingKt.touchAlpha(this.backBtn, 0.6f);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
  flag mapping end*/
}
