/*
 * Binds a PlanModel to the activity_plan_item_list views and keeps the status view in step with
 * the model's observable status field. Changes are recorded as bits in mDirtyFlags: 0x1 when the
 * observed field changes, 0x2 when setModel runs and 0x4 on full invalidation. executeBindings
 * consumes these bits on the next rebind pass. The observable field is registered in local slot 0,
 * which onFieldChange routes back here.
 */
package com.evvara.yola.module_plan.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alvorio.lib_base.binding.BindingMultipleStatusViewKt;
import com.alvorio.lib_base.binding.ViewBindingKt;
import com.alvorio.lib_base.view.MultipleStatusView;
import com.evvara.yola.module_plan.BR;
import com.evvara.yola.module_plan.R;
import com.evvara.yola.module_plan.model.PlanModel;

public class ActivityPlanItemListBindingImpl extends ActivityPlanItemListBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  
  /**
   * Views found by id go into slots 3 to 5 of the bindings array. Slots 0 to 2 come from views the
   * layout marks for binding.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  
  @NonNull
  private final ConstraintLayout mboundView0;
  
  /**
   * Overwritten to 0x4 by invalidateAll in the constructor.
   */
  private long mDirtyFlags = -1L;
  
  static {
    sViewsWithIds.put(R.id.title_layout, 3);
    sViewsWithIds.put(R.id.title_tv, 4);
    sViewsWithIds.put(R.id.recycler_view, 5);
  }
  
  public ActivityPlanItemListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  
  private ActivityPlanItemListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1, (ImageView)bindings[1], (RecyclerView)bindings[5], (MultipleStatusView)bindings[2], (ConstraintLayout)bindings[3], (TextView)bindings[4]);
    // Clears the binding tags once the views are found, so only the root keeps a tag, set by
    // setRootTag.
    this.backBtn.setTag(null);
    this.mboundView0 = (ConstraintLayout)bindings[0];
    this.mboundView0.setTag(null);
    this.statusView.setTag(null);
    setRootTag(root);
    // Makes the first executeBindings apply every expression.
    invalidateAll();
  }
  
  public void invalidateAll() {
    synchronized (this) {
      this.mDirtyFlags = 4L;
    } 
    requestRebind();
  }
  
  public boolean hasPendingBindings() {
    synchronized (this) {
      return !(this.mDirtyFlags == 0L);
    } 
  }
  
  /**
   * Only BR.model (3) is accepted. Any other id, such as BR.bean, returns false and changes
   * nothing.
   */
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (BR.model == variableId) {
      setModel((PlanModel)variable);
    } else {
      variableSet = false;
    } 
    return variableSet;
  }
  
  public void setModel(@Nullable PlanModel Model) {
    this.mModel = Model;
    synchronized (this) {
      this.mDirtyFlags |= 0x2L;
    } 
    notifyPropertyChanged(BR.model);
    super.requestRebind();
  }
  
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return onChangeModelStatusViewGlobal((ObservableField<MultipleStatusView.Status>)object, fieldId);
    } 
    return false;
  }
  
  private boolean onChangeModelStatusViewGlobal(ObservableField<MultipleStatusView.Status> ModelStatusViewGlobal, int fieldId) {
    // ObservableField reports its own changes with field id 0, which is BR._all. Returning true
    // makes the library schedule a rebind.
    if (fieldId == BR._all) {
      synchronized (this) {
        this.mDirtyFlags |= 0x1L;
      } 
      return true;
    } 
    return false;
  }
  
  protected void executeBindings() {
    long dirtyFlags = 0L;
    // Snapshot and clear under the lock, so a change arriving during this pass sets new bits for
    // the next pass.
    synchronized (this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    } 
    MultipleStatusView.Status javaLangObjectNullStatus = null;
    PlanModel Model = this.mModel;
    if ((dirtyFlags & 0x7L) != 0L) {
      ObservableField<MultipleStatusView.Status> ModelStatusViewGlobal = null;
      if (Model != null)
        ModelStatusViewGlobal = Model.getStatusViewGlobal(); 
      // Re-registers slot 0 on every relevant pass, moving the listener to the current model's
      // field. A null model clears the registration, and the status passed on is null.
      updateRegistration(0, ModelStatusViewGlobal);
      if (ModelStatusViewGlobal != null && 
        ModelStatusViewGlobal != null)
        javaLangObjectNullStatus = ModelStatusViewGlobal.get(); 
    } 
    // Applied only on full invalidation, since the 0.6 argument depends on no variable.
    if ((dirtyFlags & 0x4L) != 0L)
      ViewBindingKt.touchAlpha(this.backBtn, 0.6F); 
    if ((dirtyFlags & 0x7L) != 0L)
      BindingMultipleStatusViewKt.setStatus(this.statusView, javaLangObjectNullStatus); 
  }
}
