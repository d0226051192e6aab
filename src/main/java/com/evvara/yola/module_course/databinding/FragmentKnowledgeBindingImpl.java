/*
 * Drives the two status views of fragment_knowledge from a KnowledgeModel: statusView follows
 * statusViewGlobal and contentStatusView follows statusViewContent. setModel or invalidateAll
 * raises the one dirty flag and requests a rebind. executeBindings clears that flag, re-registers
 * listeners on the two observables in slots 0 and 1, and writes each current value to its view.
 * When either observable reports a change, onFieldChange raises the same flag, so both views are
 * rewritten on the next pass. mDirtyFlags is the shared state and, after construction, is touched
 * only under the object's lock.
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
 * Binds fragment_knowledge: the status of the model's observables.
 */
public class FragmentKnowledgeBindingImpl extends FragmentKnowledgeBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Three views are found only by id: category list in slot 3, refresh layout in slot 4 and
    // content list in slot 5. The tagged views take slots 0 to 2, so mapBindings gets 6 slots.
    sViewsWithIds.put(R.id.category_recycler_view, 3);
    sViewsWithIds.put(R.id.refresh_layout, 4);
    sViewsWithIds.put(R.id.content_recycler_view, 5);
  }

  /**
   * Root LinearLayout from slot 0, kept so its tag can be cleared.
   */
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  /** 0x1: rebind everything; set by a variable, an observable or invalidateAll. */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentKnowledgeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Gathers the six views into an array that the private constructor then casts into fields.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private FragmentKnowledgeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 2 is the number of observable slots: 0 for the global status and 1 for the content
    // status.
    super(bindingComponent, root, 2
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        , (com.alvorio.lib_base.view.MultipleStatusView) bindings[2]
        , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[4]
        , (com.alvorio.lib_base.view.MultipleStatusView) bindings[1]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Only the views that carry binding tags have them cleared. The refresh layout and both lists
    // were found by id and are left alone.
    this.statusView.setTag(null);
    this.contentStatusView.setTag(null);
    setRootTag(root);
    // Schedules the first pass, so both status views are set, to null if no model is given.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // The all-ones start value becomes the single "rebind all" flag.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Non-zero means a pass is owed, which is true from construction until the first
      // executeBindings.
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Accepts only the model id and returns false for any other. A value that is not a
    // KnowledgeModel throws at the cast.
    if (BR.model == variableId) {
      setModel((com.evvara.yola.module_course.model.KnowledgeModel) variable);
      return true;
    }
    return false;
  }

  public void setModel(@Nullable com.evvara.yola.module_course.model.KnowledgeModel model) {
    // Written before the flag is raised, so the requested pass sees this model. A null model sends
    // null to both status views.
    this.mModel = model;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    // Notifies this binding's property listeners, then schedules the pass.
    notifyPropertyChanged(BR.model);
    super.requestRebind();
  }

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
      // The flags are cleared before the model is read, so a change during the pass re-marks the
      // binding for another pass.
      mDirtyFlags = 0;
    }
    com.evvara.yola.module_course.model.KnowledgeModel model = mModel;
    androidx.databinding.ObservableField<com.alvorio.lib_base.view.MultipleStatusView.Status> field0 = model != null ? model.getStatusViewGlobal() : null;
    // A null field, from a null model, drops the listener the previous model had in slot 0.
    updateRegistration(0, field0);
    com.alvorio.lib_base.binding.BindingMultipleStatusViewKt.setStatus(this.statusView, field0 != null ? field0.get() : null);
    // The content status uses its own slot, 1, so it keeps its listener independently of slot 0.
    androidx.databinding.ObservableField<com.alvorio.lib_base.view.MultipleStatusView.Status> field1 = model != null ? model.getStatusViewContent() : null;
    updateRegistration(1, field1);
    // null when there is no model or statusViewContent holds nothing.
    com.alvorio.lib_base.binding.BindingMultipleStatusViewKt.setStatus(this.contentStatusView, field1 != null ? field1.get() : null);
  }
}
