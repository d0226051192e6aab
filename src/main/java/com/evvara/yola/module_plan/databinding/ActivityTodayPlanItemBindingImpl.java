/*
 * Concrete binding for the today plan screen, using the same dirty-bit scheme as the sport screen:
 * 0x1 for the observed status field, 0x2 for the model and 0x4 for a full refresh. setModel,
 * invalidateAll and onFieldChange set bits and request a rebind. executeBindings takes and clears
 * the mask, then re-reads model.getStatusViewGlobal() for any of the three bits and passes its
 * value to setStatus on statusView. On a full refresh it also passes 0.6f to touchAlpha for
 * backBtn.
 */
package com.evvara.yola.module_plan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvara.yola.module_plan.BR;
import com.evvara.yola.module_plan.R;

public class ActivityTodayPlanItemBindingImpl extends ActivityTodayPlanItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Indexes 3 to 5 are found by id and 0 to 2 by tags that mapBindings reads, 6 slots in
        // all.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_layout, 3);
        sViewsWithIds.put(R.id.title_tv, 4);
        sViewsWithIds.put(R.id.recycler_view, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityTodayPlanItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityTodayPlanItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field, slot 0, which holds the model's status field.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.alvorio.lib_base.view.MultipleStatusView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.backBtn.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.statusView.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial mask with 0x4 and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        boolean variableSet = true;
        // Any id other than BR.model returns false without touching state.
        if (BR.model == variableId) {
            setModel((com.evvara.yola.module_plan.model.PlanModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.evvara.yola.module_plan.model.PlanModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Only 0x2 is set, so a new model refreshes the status but does not repeat touchAlpha.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelStatusViewGlobal((androidx.databinding.ObservableField<com.alvorio.lib_base.view.MultipleStatusView.Status>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelStatusViewGlobal(androidx.databinding.ObservableField<com.alvorio.lib_base.view.MultipleStatusView.Status> ModelStatusViewGlobal, int fieldId) {
        // Only BR._all marks the field dirty; returning true lets the caller schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock means a change during this pass leaves new bits
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evvara.yola.module_plan.model.PlanModel model = mModel;
        androidx.databinding.ObservableField<com.alvorio.lib_base.view.MultipleStatusView.Status> modelStatusViewGlobal = null;
        com.alvorio.lib_base.view.MultipleStatusView.Status modelStatusViewGlobalGet = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (model != null) {
                    // read model.statusViewGlobal
                    modelStatusViewGlobal = model.getStatusViewGlobal();
                }
                // Passing null here unregisters the old field, so a cleared model no longer drives
                // rebinds.
                updateRegistration(0, modelStatusViewGlobal);


                if (modelStatusViewGlobal != null) {
                    // read model.statusViewGlobal.get()
                    modelStatusViewGlobalGet = modelStatusViewGlobal.get();
                }
        }
        // Example: a status change alone leaves 0x1; 0x1 & 0x7 updates statusView, while 0x1 & 0x4
        // is 0, so this call is skipped.
        if ((dirtyFlags & 0x4L) != 0) {

            com.alvorio.lib_base.binding.ViewBindingKt.touchAlpha(this.backBtn, 0.6f);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            com.alvorio.lib_base.binding.BindingMultipleStatusViewKt.setStatus(this.statusView, modelStatusViewGlobalGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.statusViewGlobal
        flag 1 (0x2L): model
        flag 2 (0x4L): null
    flag mapping end*/
}
