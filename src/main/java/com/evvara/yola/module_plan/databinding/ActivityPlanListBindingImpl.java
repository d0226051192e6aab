/*
 * Connects a PlanModel to the activity_plan_list views, mirroring the model's observable status
 * into the status view. Pending work is tracked as bits in mDirtyFlags: 0x1 for an observed-field
 * change, 0x2 for a new model and 0x4 for invalidateAll. Each executeBindings pass applies and
 * clears those bits. onFieldChange maps local slot 0, the status field registered during binding,
 * back to the 0x1 bit.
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

public class ActivityPlanListBindingImpl extends ActivityPlanListBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  
  /**
   * Id-located views fill bindings slots 3, 4 and 5. The views tagged for binding fill slots 0, 1
   * and 2.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  
  @NonNull
  private final ConstraintLayout mboundView0;
  
  /**
   * Replaced by 0x4 when the constructor calls invalidateAll.
   */
  private long mDirtyFlags = -1L;
  
  static {
    sViewsWithIds.put(R.id.title_layout, 3);
    sViewsWithIds.put(R.id.title_tv, 4);
    sViewsWithIds.put(R.id.recycler_view, 5);
  }
  
  public ActivityPlanListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  
  private ActivityPlanListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1, (ImageView)bindings[1], (RecyclerView)bindings[5], (MultipleStatusView)bindings[2], (ConstraintLayout)bindings[3], (TextView)bindings[4]);
    // The binding tags are no longer needed once the views are mapped. Only the root keeps one,
    // set by setRootTag.
    this.backBtn.setTag(null);
    this.mboundView0 = (ConstraintLayout)bindings[0];
    this.mboundView0.setTag(null);
    this.statusView.setTag(null);
    setRootTag(root);
    // Queues a first pass that sets every bound attribute.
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
   * Handles only BR.model (3). For other ids, such as BR.course, it returns false and leaves the
   * binding unchanged.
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
    // A change to the whole ObservableField arrives as field id 0 (BR._all). Any other id is
    // ignored and returns false, so no rebind is queued.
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
    // Flags are taken and reset atomically, so changes made while binding run in a later pass
    // instead of being lost.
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
      // Runs whenever any of the three bits is set, so a replaced model's field stops being
      // observed. With a null model, nothing is observed and setStatus receives null.
      updateRegistration(0, ModelStatusViewGlobal);
      if (ModelStatusViewGlobal != null && 
        ModelStatusViewGlobal != null)
        javaLangObjectNullStatus = ModelStatusViewGlobal.get(); 
    } 
    // Only the 0x4 bit triggers this, because its arguments never change between passes.
    if ((dirtyFlags & 0x4L) != 0L)
      ViewBindingKt.touchAlpha(this.backBtn, 0.6F); 
    if ((dirtyFlags & 0x7L) != 0L)
      BindingMultipleStatusViewKt.setStatus(this.statusView, javaLangObjectNullStatus); 
  }
}
