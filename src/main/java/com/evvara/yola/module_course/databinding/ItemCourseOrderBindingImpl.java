/*
 * Concrete binding for item_course_order that only locates views. The static table maps eight view
 * ids to slots in the array filled by mapBindings, and the private constructor hands those slots
 * to the superclass. setVariable and onFieldChange always return false, and executeBindings only
 * clears the dirty flag. A binding pass therefore changes nothing on screen, and the views show
 * only what is written through the public fields.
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
 * Binds item_course_order: nothing, the views are found by id.
 */
public class ItemCourseOrderBindingImpl extends ItemCourseOrderBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * The numbers 1 to 8 are the array slots that mapBindings uses for each id. Slot 0 is the root,
   * which is why the array size below is 9.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.order_number_tv, 1);
    sViewsWithIds.put(R.id.status_tv, 2);
    sViewsWithIds.put(R.id.recycler_view, 3);
    sViewsWithIds.put(R.id.number_tv, 4);
    sViewsWithIds.put(R.id.order_amount_tv, 5);
    sViewsWithIds.put(R.id.cancel_tv, 6);
    sViewsWithIds.put(R.id.pay_tv, 7);
    sViewsWithIds.put(R.id.group, 8);
  }

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  /** 0x1: rebind everything; set by a variable, an observable or invalidateAll. */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemCourseOrderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 9 is the slot count: the root plus eight views with ids. If the layout's ids change, this
    // count and the table must still agree.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private ItemCourseOrderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Casts each slot to the type the superclass declares. The order follows the superclass
    // constructor's parameters, not the slot numbers: cancelTv is passed first but comes from slot
    // 6.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[6]
        , (androidx.constraintlayout.widget.Group) bindings[8]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[7]
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (android.widget.TextView) bindings[2]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Removes the layout tag from the inflated root. setRootTag then records this binding on the
    // view, so a later bind on the same view returns this instance.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and schedules its first, empty pass, so hasPendingBindings stays
    // true until executeBindings runs.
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
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
