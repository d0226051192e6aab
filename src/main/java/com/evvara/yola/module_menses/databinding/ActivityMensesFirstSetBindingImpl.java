/*
 * Connects the first-set layout's views to the fields of its abstract binding and gives the back
 * button its single setup. The public constructor has mapBindings fill a 33-slot array, with
 * sViewsWithIds placing 31 views by id and leaving slots 0 and 1 to mapBindings. The private
 * constructor casts each slot into the base class's fields. invalidateAll sets the dirty bit 0x1L,
 * and the next executeBindings pass applies touchAlpha with 0.6f to backBtn; with no variables or
 * observable fields, nothing else marks the binding dirty.
 */
package com.evvara.yola.module_menses.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvara.yola.module_menses.R;

public class ActivityMensesFirstSetBindingImpl extends ActivityMensesFirstSetBinding {

  /**
   * No included layouts, so no nested bindings are created.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps view ids to array slots; these values must match the casts in the private constructor.
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    // Each full row takes four consecutive slots for its layout, icon, text and right icon; the
    // circle row, for example, uses 8 to 11. The regular row uses 5 to 7 for its layout, icon and
    // switch.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.title_layout, 2);
    sViewsWithIds.put(R.id.title_tv, 3);
    sViewsWithIds.put(R.id.tip_tv, 4);
    sViewsWithIds.put(R.id.regular_layout, 5);
    sViewsWithIds.put(R.id.regular_iv, 6);
    sViewsWithIds.put(R.id.regular_switch, 7);
    sViewsWithIds.put(R.id.circle_layout, 8);
    sViewsWithIds.put(R.id.circle_iv, 9);
    sViewsWithIds.put(R.id.circle_tv, 10);
    sViewsWithIds.put(R.id.right_iv1, 11);
    sViewsWithIds.put(R.id.duration_layout, 12);
    sViewsWithIds.put(R.id.duration_iv, 13);
    sViewsWithIds.put(R.id.duration_tv, 14);
    sViewsWithIds.put(R.id.right_iv2, 15);
    sViewsWithIds.put(R.id.end_period_layout, 16);
    sViewsWithIds.put(R.id.end_period_iv, 17);
    sViewsWithIds.put(R.id.end_period_tv, 18);
    sViewsWithIds.put(R.id.right_iv3, 19);
    sViewsWithIds.put(R.id.age_layout, 20);
    sViewsWithIds.put(R.id.age_iv, 21);
    sViewsWithIds.put(R.id.age_tv, 22);
    sViewsWithIds.put(R.id.right_iv4, 23);
    sViewsWithIds.put(R.id.time_layout, 24);
    sViewsWithIds.put(R.id.time_iv, 25);
    sViewsWithIds.put(R.id.time_tv, 26);
    sViewsWithIds.put(R.id.right_iv5, 27);
    sViewsWithIds.put(R.id.plan_layout, 28);
    sViewsWithIds.put(R.id.plan_iv, 29);
    sViewsWithIds.put(R.id.plan_tv, 30);
    sViewsWithIds.put(R.id.right_iv6, 31);
    // save_tv takes the highest slot, 32.
    sViewsWithIds.put(R.id.save_tv, 32);
  }

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ActivityMensesFirstSetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The slot count, 33, covers indices 0 to 32. Any new index in sViewsWithIds must stay below
    // it.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
  }

  private ActivityMensesFirstSetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Passes 0 observed fields and casts slots in the base constructor's parameter order. For
    // example, the fourth argument, bindings[1], becomes backBtn, the only view slot with no id
    // entry above.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[21]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
        , (android.widget.TextView) bindings[22]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[9]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
        , (android.widget.TextView) bindings[10]
        , (android.widget.ImageView) bindings[13]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
        , (android.widget.TextView) bindings[14]
        , (android.widget.ImageView) bindings[17]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
        , (android.widget.TextView) bindings[18]
        , (android.widget.ImageView) bindings[29]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
        , (android.widget.TextView) bindings[30]
        , (android.widget.ImageView) bindings[6]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
        , (android.widget.Switch) bindings[7]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.ImageView) bindings[15]
        , (android.widget.ImageView) bindings[19]
        , (android.widget.ImageView) bindings[23]
        , (android.widget.ImageView) bindings[27]
        , (android.widget.ImageView) bindings[31]
        , (android.widget.TextView) bindings[32]
        , (android.widget.ImageView) bindings[25]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
        , (android.widget.TextView) bindings[26]
        , (android.widget.TextView) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (android.widget.TextView) bindings[3]
        );
    // Clears the binding tags on backBtn and the root layout once mapBindings has located them.
    // mboundView0 is held only in this class, because the base class has no field for it.
    this.backBtn.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets the dirty bit so the first rebind applies touchAlpha.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites all flags with 0x1L, the one bit executeBindings checks.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  /**
   * True from construction until the first executeBindings clears the flags.
   */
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
    // Returns true for any id and stores nothing, since this binding holds no variables.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields exist, so nothing maps to a local field and false is returned.
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Reads and resets the flags under the lock, so an invalidateAll arriving during the pass is
    // kept for the next one.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Worked case: after invalidateAll, 0x1L & 0x1L is 1, so touchAlpha runs. A pass with flags 0
    // does nothing.
    if ((dirtyFlags & 0x1L) != 0) {
      com.alvorio.lib_base.binding.ViewBindingKt.touchAlpha(this.backBtn, 0.6f);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): _all
  flag mapping end*/
}
