/*
 * Data binding class for activity_course_order_detail. mapBindings fills an array of 26 views,
 * placing the id'd views at the indexes in sViewsWithIds, and the constructor hands them to the
 * base class. executeBindings links two of CourseOrderDetailModel's ObservableFields:
 * statusViewGlobal drives statusView, and refreshLayout drives the refresh layout. setModel,
 * invalidateAll and an observable's change each set the dirty flag and ask for a rebind.
 * executeBindings clears the flag, re-registers both fields and pushes their current values.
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
 * Binds activity_course_order_detail: the status of the model's observables.
 */
public class ActivityCourseOrderDetailBindingImpl extends ActivityCourseOrderDetailBinding {
  /**
   * Null because this layout includes no other layouts.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Gives each id'd view its slot from 3 to 25. Slots 0 to 2 go to the root, statusView and
    // refreshLayout, which are found by their binding tags instead.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title_layout, 3);
    sViewsWithIds.put(R.id.back_btn, 4);
    sViewsWithIds.put(R.id.title_tv, 5);
    sViewsWithIds.put(R.id.scroll_view, 6);
    sViewsWithIds.put(R.id.status_layout, 7);
    sViewsWithIds.put(R.id.order_status_tv, 8);
    sViewsWithIds.put(R.id.status_des_tv, 9);
    sViewsWithIds.put(R.id.goods_layout, 10);
    sViewsWithIds.put(R.id.goods_info_tv, 11);
    sViewsWithIds.put(R.id.divider, 12);
    sViewsWithIds.put(R.id.recycler_view, 13);
    sViewsWithIds.put(R.id.goods_number_tv, 14);
    sViewsWithIds.put(R.id.order_amount_tv, 15);
    sViewsWithIds.put(R.id.order_info_tv, 16);
    sViewsWithIds.put(R.id.divider2, 17);
    sViewsWithIds.put(R.id.order_number_tv, 18);
    sViewsWithIds.put(R.id.copy_tv, 19);
    sViewsWithIds.put(R.id.order_time_tv, 20);
    sViewsWithIds.put(R.id.pay_type_layout, 21);
    sViewsWithIds.put(R.id.pay_type_tv, 22);
    sViewsWithIds.put(R.id.pay_time_layout, 23);
    sViewsWithIds.put(R.id.pay_time_tv, 24);
    sViewsWithIds.put(R.id.pay_tv, 25);
  }

  /**
   * The layout's root, slot 0. It is kept only to clear its tag.
   */
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  /** 0x1: rebind everything; set by a variable, an observable or invalidateAll. */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ActivityCourseOrderDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 26 is the array size, one slot for each index from 0 to 25.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
  }

  private ActivityCourseOrderDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 2 is the number of observable slots, matching updateRegistration(0, ...) and
    // updateRegistration(1, ...). The views follow the base constructor's parameter order, not
    // slot order, so bindings[1] is statusView and bindings[2] is refreshLayout.
    super(bindingComponent, root, 2
        , (android.widget.ImageView) bindings[4]
        , (android.widget.TextView) bindings[19]
        , (android.view.View) bindings[12]
        , (android.view.View) bindings[17]
        , (android.widget.TextView) bindings[11]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[18]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[20]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
        , (android.widget.TextView) bindings[24]
        , (android.widget.TextView) bindings[25]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
        , (android.widget.TextView) bindings[22]
        , (androidx.recyclerview.widget.RecyclerView) bindings[13]
        , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[2]
        , (androidx.core.widget.NestedScrollView) bindings[6]
        , (android.widget.TextView) bindings[9]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
        , (com.alvorio.lib_base.view.MultipleStatusView) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
        , (android.widget.TextView) bindings[5]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the binding tags on the three tagged views once they have been found. setRootTag then
    // marks the root as owned by this binding.
    this.mboundView0.setTag(null);
    this.statusView.setTag(null);
    this.refreshLayout.setTag(null);
    setRootTag(root);
    // Marks everything dirty and schedules the first executeBindings, so the views show the
    // model's state even if setModel is never called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Replaces the constructor's all-ones value with the single bit that executeBindings acts
      // on.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Stays true from any change until executeBindings has cleared the flags.
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // model is the only variable this layout declares. Any other id returns false so the caller
    // knows it was not applied.
    if (BR.model == variableId) {
      setModel((com.evvara.yola.module_course.model.CourseOrderDetailModel) variable);
      return true;
    }
    return false;
  }

  public void setModel(@Nullable com.evvara.yola.module_course.model.CourseOrderDetailModel model) {
    // The model is stored before the flag is set, so the rebind this schedules reads the new
    // model. A null model is allowed and shows null status on both views.
    this.mModel = model;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.model);
    super.requestRebind();
  }

  /**
   * A true result makes the base class schedule a rebind. Property-specific notifications are
   * ignored; ObservableField.set sends BR._all.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Any of the model's observables changed its value: rebind.
    if (fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // The flags are cleared before anything is read. A change that arrives during binding sets
      // them again and schedules another pass instead of being lost.
      mDirtyFlags = 0;
    }
    // A local copy keeps one model for the whole pass even if setModel runs meanwhile.
    com.evvara.yola.module_course.model.CourseOrderDetailModel model = mModel;
    androidx.databinding.ObservableField<com.alvorio.lib_base.view.MultipleStatusView.Status> field0 = model != null ? model.getStatusViewGlobal() : null;
    // Listens to field0 in slot 0 and drops the listener on any field registered there before. A
    // null field only unregisters.
    updateRegistration(0, field0);
    // If the model or its field is null, setStatus gets null.
    com.alvorio.lib_base.binding.BindingMultipleStatusViewKt.setStatus(this.statusView, field0 != null ? field0.get() : null);
    androidx.databinding.ObservableField<java.lang.Boolean> field1 = model != null ? model.getRefreshLayout() : null;
    // Slot 1 watches the refresh flag the same way. A null model or field passes null to the
    // refresh layout's setStatus.
    updateRegistration(1, field1);
    com.alvorio.lib_base.binding.BindingRefreshLayoutKt.setStatus(this.refreshLayout, field1 != null ? field1.get() : null);
  }
}
