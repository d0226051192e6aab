/*
 * Binds the report-list screen to a ReportListModel. The model's refreshLayout flag drives the
 * SmartRefreshLayout, and its statusViewGlobal value drives the MultipleStatusView. Each change
 * sets one bit in mDirtyFlags under the object lock. requestRebind later leads to executeBindings,
 * which takes the bits, resets them to zero, and updates only the views whose bits were set. Both
 * observable fields are registered again, as local fields 0 and 1, on every pass that reads them,
 * so onFieldChange can turn a field notification back into its bit.
 */
package com.evvara.yola.module_hospital.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evvara.yola.module_hospital.BR;
import com.evvara.yola.module_hospital.R;

public class ActivityReportListBindingImpl extends ActivityReportListBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.title_layout, 5);
        sViewsWithIds.put(R.id.title_tv, 6);
        sViewsWithIds.put(R.id.recycler_view, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityReportListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the size of the bindings array: slots 0 to 7, matching the highest index cast
        // below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityReportListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observable local fields: slot 0 is statusViewGlobal and slot 1 is
        // refreshLayout, as onFieldChange expects.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[3]
            , (com.alvorio.lib_base.view.MultipleStatusView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.addIv.setTag(null);
        this.backBtn.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.refreshLayout.setTag(null);
        this.statusView.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings applies the touch effect and both
        // statuses.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment of bit 3 is enough, because every mask tested in
                // executeBindings (0xd, 0xe, 0x8) contains 0x8.
                mDirtyFlags = 0x8L;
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
            // Any other variable id returns false, which tells the caller this layout has no such
            // variable.
            if (BR.model == variableId) {
                setModel((com.evvara.yola.module_hospital.model.ReportListModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    /**
     * Bit 2 lies in both 0xd and 0xe, so a new model makes both fields be read again and
     * registered again. A null model leaves both values null, and null is passed to the setStatus
     * adapters.
     */
    public void setModel(@Nullable com.evvara.yola.module_hospital.model.ReportListModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateRegistration in executeBindings, so the casts
        // match what was registered there.
        switch (localFieldId) {
            case 0 :
                return onChangeModelStatusViewGlobal((androidx.databinding.ObservableField<com.alvorio.lib_base.view.MultipleStatusView.Status>) object, fieldId);
            case 1 :
                return onChangeModelRefreshLayout((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelStatusViewGlobal(androidx.databinding.ObservableField<com.alvorio.lib_base.view.MultipleStatusView.Status> ModelStatusViewGlobal, int fieldId) {
        // Only a whole-value change (BR._all) marks bit 0 and returns true. Any other property id
        // is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelRefreshLayout(androidx.databinding.ObservableField<java.lang.Boolean> ModelRefreshLayout, int fieldId) {
        // Same rule as above, for refreshLayout and bit 1.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives while views are
            // updating sets new bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.alvorio.lib_base.view.MultipleStatusView.Status modelStatusViewGlobalGet = null;
        java.lang.Boolean modelRefreshLayoutGet = null;
        androidx.databinding.ObservableField<com.alvorio.lib_base.view.MultipleStatusView.Status> modelStatusViewGlobalJavaLangObjectNull = null;
        com.evvara.yola.module_hospital.model.ReportListModel model = mModel;
        androidx.databinding.ObservableField<java.lang.Boolean> modelRefreshLayoutJavaLangObjectNull = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd covers bits 0, 2 and 3: the status field fired, the model was replaced, or all
            // was invalidated. For example, a status change sets 0x1: 0x1 & 0xd is non-zero and
            // 0x1 & 0xe is zero, so only statusView is rebound.
            if ((dirtyFlags & 0xdL) != 0) {

                if (model != null) {
                    // read model.statusViewGlobal
                    modelStatusViewGlobalJavaLangObjectNull = model.getStatusViewGlobal();
                }
                // Registers slot 0 with the current field object. When the model changes, the
                // listener moves to the new model's field, and a null field is registered as null.
                updateRegistration(0, modelStatusViewGlobalJavaLangObjectNull);


                if (modelStatusViewGlobalJavaLangObjectNull != null) {
                    // read model.statusViewGlobal.get()
                    modelStatusViewGlobalGet = modelStatusViewGlobalJavaLangObjectNull.get();
                }
            }


            // 0xe covers bits 1, 2 and 3, so the refresh flag is read again when it fires, when
            // the model changes or when all is invalidated.
            if ((dirtyFlags & 0xeL) != 0) {


                    if (model != null) {
                        // read model.refreshLayout
                        modelRefreshLayoutJavaLangObjectNull = model.getRefreshLayout();
                    }
                    updateRegistration(1, modelRefreshLayoutJavaLangObjectNull);


                    if (modelRefreshLayoutJavaLangObjectNull != null) {
                        // read model.refreshLayout.get()
                        modelRefreshLayoutGet = modelRefreshLayoutJavaLangObjectNull.get();
                    }
            }
        }
        // Bit 3 is set only by invalidateAll, so the touch-alpha effect is applied at bind time
        // and not on each model or field change.
        if ((dirtyFlags & 0x8L) != 0) {

            com.alvorio.lib_base.binding.ViewBindingKt.touchAlpha(this.addIv, 0.6f);
            com.alvorio.lib_base.binding.ViewBindingKt.touchAlpha(this.backBtn, 0.6f);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // modelRefreshLayoutGet is null when the model or its field is null, and it is passed
            // on as is.
            com.alvorio.lib_base.binding.BindingRefreshLayoutKt.setStatus(this.refreshLayout, modelRefreshLayoutGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // modelStatusViewGlobalGet is null when the model or its field is null, and it is
            // passed on as is.
            com.alvorio.lib_base.binding.BindingMultipleStatusViewKt.setStatus(this.statusView, modelStatusViewGlobalGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.statusViewGlobal
        flag 1 (0x2L): model.refreshLayout
        flag 2 (0x4L): model
        flag 3 (0x8L): null
    flag mapping end*/
}
