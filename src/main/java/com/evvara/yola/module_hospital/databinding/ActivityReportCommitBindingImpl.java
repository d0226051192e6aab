/*
 * Implements the report-commit binding. It maps the inflated view tree into an array, hands the
 * entries to the parent's final fields, and keeps a three-bit dirty mask that decides what
 * executeBindings refreshes. setModel and changes to the model's observable status field set bits
 * and request a rebind. executeBindings copies and clears the mask, re-registers the status field,
 * pushes its value into statusView and, only on a full invalidation, applies touch alpha to the
 * back and commit buttons. Every read and write of the mask is synchronized on the binding.
 */
package com.evvara.yola.module_hospital.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvara.yola.module_hospital.BR;
import com.evvara.yola.module_hospital.R;

public class ActivityReportCommitBindingImpl extends ActivityReportCommitBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Layout ids map to array slots 4 to 11 for views found by id; slots 0 to 3 hold the root
        // and the tagged views (backBtn 1, commitTv 2, statusView 3), as the constructor's casts
        // show.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_layout, 4);
        sViewsWithIds.put(R.id.title_tv, 5);
        sViewsWithIds.put(R.id.scroll_view, 6);
        sViewsWithIds.put(R.id.input_layout, 7);
        sViewsWithIds.put(R.id.content_et, 8);
        sViewsWithIds.put(R.id.length_tv, 9);
        sViewsWithIds.put(R.id.indicator, 10);
        sViewsWithIds.put(R.id.view_pager, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityReportCommitBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a 12-slot array, one entry per indexed view (slots 0
        // through 11).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityReportCommitBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable slots watched: model.statusViewGlobal, in local slot 0.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.EditText) bindings[8]
            , (com.alvorio.lib_base.components.magicindicator.MagicIndicator) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (androidx.core.widget.NestedScrollView) bindings[6]
            , (com.alvorio.lib_base.view.MultipleStatusView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (com.alvorio.lib_base.view.WrapViewPager) bindings[11]
            );
        // These views were located through their tags, and the tags are cleared once the views are
        // found.
        this.backBtn.setTag(null);
        this.commitTv.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.statusView.setTag(null);
        // Links this binding to root so that a later bind on the same view can find it.
        setRootTag(root);
        // A full invalidation ensures the first pass runs every branch of executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 sets only flag 2, the full-refresh bit; the 0x7 test in executeBindings also
                // accepts it, so the status is read as well.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit means executeBindings still has work; no child bindings need
            // checking.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.model is recognized; any other id returns false and leaves the binding
        // unchanged.
        if (BR.model == variableId) {
            setModel((com.evvara.yola.module_hospital.model.ReportCommitModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.evvara.yola.module_hospital.model.ReportCommitModel Model) {
        // The field is written before the flag, so the pass that handles bit 0x2 reads the new
        // model.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Observers hear of the new model first; requestRebind then schedules executeBindings.
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local slot 0 is the only registered observable, the model's status field.
        switch (localFieldId) {
            case 0 :
                return onChangeModelStatusViewGlobal((androidx.databinding.ObservableField<com.alvorio.lib_base.view.MultipleStatusView.Status>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelStatusViewGlobal(androidx.databinding.ObservableField<com.alvorio.lib_base.view.MultipleStatusView.Status> ModelStatusViewGlobal, int fieldId) {
        // Only a BR._all notification marks bit 0x1 and returns true; any other field id returns
        // false and causes no rebind.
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
        // Copying and zeroing under the lock means bits set during this pass are kept and trigger
        // a further pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evvara.yola.module_hospital.model.ReportCommitModel model = mModel;
        com.alvorio.lib_base.view.MultipleStatusView.Status modelStatusViewGlobalGet = null;
        androidx.databinding.ObservableField<com.alvorio.lib_base.view.MultipleStatusView.Status> modelStatusViewGlobal = null;

        // 0x7 covers all three flags, so a new model, a new status value or a full invalidation
        // each re-read the status.
        if ((dirtyFlags & 0x7L) != 0) {



                if (model != null) {
                    // read model.statusView.global
                    modelStatusViewGlobal = model.getStatusViewGlobal();
                }
                // Called even with null so that a previous model's field is unregistered. Example:
                // setModel(null) gives mask 0x2, the field stays null, the registration is
                // cleared, and setStatus receives null.
                updateRegistration(0, modelStatusViewGlobal);


                if (modelStatusViewGlobal != null) {
                    // read model.statusView.global.get()
                    modelStatusViewGlobalGet = modelStatusViewGlobal.get();
                }
        }
        // The 0.6 touch alpha never changes, so it is applied only for bit 0x4; a mask of 0x2 from
        // setModel skips it.
        if ((dirtyFlags & 0x4L) != 0) {

            com.alvorio.lib_base.binding.ViewBindingKt.touchAlpha(this.backBtn, 0.6f);
            com.alvorio.lib_base.binding.ViewBindingKt.touchAlpha(this.commitTv, 0.6f);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Receives null when either the model or its status field is null.
            com.alvorio.lib_base.binding.BindingMultipleStatusViewKt.setStatus(this.statusView, modelStatusViewGlobalGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.statusView.global
        flag 1 (0x2L): model
        flag 2 (0x4L): null
    flag mapping end*/
}
