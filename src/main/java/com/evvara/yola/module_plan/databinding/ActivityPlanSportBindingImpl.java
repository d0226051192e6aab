/*
 * Concrete binding for the sport plan screen: it locates its views once through mapBindings, then
 * keeps a dirty-bit mask that executeBindings consumes to push state into the views. Three paths
 * set bits in that mask: setModel, invalidateAll and changes to the model's status field. Bit 0x1
 * marks the observed status field, 0x2 the model and 0x4 a full refresh. A full refresh passes
 * 0.6f to touchAlpha for the back, next, start and stop views. Any of the three bits makes it
 * re-read model.getStatusViewGlobal() and hand the current value to setStatus on the view at index
 * 2. Rebinds are scheduled through requestRebind rather than run inline.
 */
package com.evvara.yola.module_plan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvara.yola.module_plan.BR;
import com.evvara.yola.module_plan.R;

public class ActivityPlanSportBindingImpl extends ActivityPlanSportBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views that have ids but no expressions get indexes 6 to 15 in the bindings array;
        // mapBindings finds indexes 0 to 5 through their tags, giving 16 slots in all.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_layout, 6);
        sViewsWithIds.put(R.id.title_tv, 7);
        sViewsWithIds.put(R.id.sport_view, 8);
        sViewsWithIds.put(R.id.music_view, 9);
        sViewsWithIds.put(R.id.name_tv, 10);
        sViewsWithIds.put(R.id.seek_bar, 11);
        sViewsWithIds.put(R.id.start_iv, 12);
        sViewsWithIds.put(R.id.start_tv, 13);
        sViewsWithIds.put(R.id.stop_iv, 14);
        sViewsWithIds.put(R.id.stop_tv, 15);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final com.alvorio.lib_base.view.MultipleStatusView mboundView2;

    public ActivityPlanSportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityPlanSportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the count of observed local fields: slot 0 holds the model's status field.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.SeekBar) bindings[11]
            , (com.evvara.yola.module_plan.ui.view.PlanSportRingView) bindings[8]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the tags that mapBindings used to find the views at indexes 0 to 5.
        this.backBtn.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (com.alvorio.lib_base.view.MultipleStatusView) bindings[2];
        this.mboundView2.setTag(null);
        this.nextIv.setTag(null);
        this.startLayout.setTag(null);
        this.stopLayout.setTag(null);
        // Links the root to this binding, then requests a first full bind; invalidateAll replaces
        // the all-ones initial mask with 0x4.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so bits 0x1 and 0x2 are dropped; the 0x7 mask in
                // executeBindings still covers 0x4, so the status is refreshed anyway.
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
        // Only BR.model is accepted; any other id returns false and changes nothing.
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
            // Sets only 0x2, so the next pass refreshes the status but skips the touchAlpha calls
            // guarded by 0x4.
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
        // Only a BR._all notification marks the field dirty; returning true is what makes the
        // caller request a rebind, and other ids schedule nothing.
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
            // The mask is read and cleared under the lock, so a change that arrives during the
            // pass sets fresh bits and triggers another pass instead of being lost.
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
                // Runs even when the model or field is null: registering null drops the listener
                // on the previous field, so a replaced model's field stops triggering rebinds.
                updateRegistration(0, modelStatusViewGlobal);


                if (modelStatusViewGlobal != null) {
                    // read model.statusViewGlobal.get()
                    modelStatusViewGlobalGet = modelStatusViewGlobal.get();
                }
        }
        // Example: after setModel alone the mask is 0x2; 0x2 & 0x4 is 0, so this block is skipped
        // while the status block below still runs.
        if ((dirtyFlags & 0x4L) != 0) {

            com.alvorio.lib_base.binding.ViewBindingKt.touchAlpha(this.backBtn, 0.6f);
            com.alvorio.lib_base.binding.ViewBindingKt.touchAlpha(this.nextIv, 0.6f);
            com.alvorio.lib_base.binding.ViewBindingKt.touchAlpha(this.startLayout, 0.6f);
            com.alvorio.lib_base.binding.ViewBindingKt.touchAlpha(this.stopLayout, 0.6f);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            com.alvorio.lib_base.binding.BindingMultipleStatusViewKt.setStatus(this.mboundView2, modelStatusViewGlobalGet);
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
