/*
 * Implements the report-detail binding: the constructor turns the inflated tree into a 19-slot
 * array and passes the entries to the parent's view fields, then forces a full first pass. A
 * three-bit dirty mask records why a rebind is due: a changed status value (0x1), a new model
 * (0x2) or a full invalidation (0x4). setModel and the status field's change callback set bits and
 * request a rebind. executeBindings clears the mask, re-registers the status field, sends its
 * current value to statusView and sets touch alpha on the back and more buttons only for 0x4. The
 * mask is only ever touched inside synchronized blocks on this binding.
 */
package com.evvara.yola.module_hospital.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvara.yola.module_hospital.BR;
import com.evvara.yola.module_hospital.R;

public class ActivityReportDetailBindingImpl extends ActivityReportDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by layout id occupy slots 4 to 18; slots 0 to 3 hold the root and the tagged
        // views backBtn (1), moreIv (2) and statusView (3), as the constructor's casts show.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_layout, 4);
        sViewsWithIds.put(R.id.title_tv, 5);
        sViewsWithIds.put(R.id.scroll_view, 6);
        sViewsWithIds.put(R.id.report_iv, 7);
        sViewsWithIds.put(R.id.time_tv, 8);
        sViewsWithIds.put(R.id.report_layout, 9);
        sViewsWithIds.put(R.id.des_tv, 10);
        sViewsWithIds.put(R.id.recycler_view, 11);
        sViewsWithIds.put(R.id.result_layout, 12);
        sViewsWithIds.put(R.id.divider, 13);
        sViewsWithIds.put(R.id.head_iv, 14);
        sViewsWithIds.put(R.id.name_tv, 15);
        sViewsWithIds.put(R.id.status_tv, 16);
        sViewsWithIds.put(R.id.result_des_tv, 17);
        sViewsWithIds.put(R.id.result_recycler_view, 18);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityReportDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 19 must exceed the highest slot in use, 18, or mapBindings would have no room for
        // the last view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityReportDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the count of observable slots: slot 0 holds model.statusViewGlobal, and
        // onFieldChange switches on it.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (com.alvorio.lib_base.view.AlignTextView) bindings[10]
            , (android.view.View) bindings[13]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[14]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[9]
            , (com.alvorio.lib_base.view.AlignTextView) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (androidx.core.widget.NestedScrollView) bindings[6]
            , (android.widget.TextView) bindings[16]
            , (com.alvorio.lib_base.view.MultipleStatusView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        // backBtn, the root, moreIv and statusView were found by their tags; the tags are cleared
        // once the views are mapped.
        this.backBtn.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.moreIv.setTag(null);
        this.statusView.setTag(null);
        // Stores this binding on root so that bind called on the same view can return it.
        setRootTag(root);
        // Runs only after the fields are assigned, because the pass it schedules reads statusView,
        // backBtn and moreIv.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs: 0x4 alone drives every branch, since 0x4 also
                // matches the 0x7 test.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero mask means a rebind is pending; this layout has no included bindings to
            // ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // BR.model is the only variable; any other id yields false, and setModel is not called.
        if (BR.model == variableId) {
            setModel((com.evvara.yola.module_hospital.model.ReportDetailModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.evvara.yola.module_hospital.model.ReportDetailModel Model) {
        // Storing before setting 0x2 means the pass that sees the bit reads this model.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Bindable observers are told first, and then a rebind is scheduled.
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any slot other than 0 returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeModelStatusViewGlobal((androidx.databinding.ObservableField<com.alvorio.lib_base.view.MultipleStatusView.Status>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelStatusViewGlobal(androidx.databinding.ObservableField<com.alvorio.lib_base.view.MultipleStatusView.Status> ModelStatusViewGlobal, int fieldId) {
        // A BR._all notification marks 0x1 and returns true so the base class requests a rebind;
        // other field ids return false.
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
        // Bits set by setters during the pass land in the now-cleared mask and schedule another
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evvara.yola.module_hospital.model.ReportDetailModel model = mModel;
        com.alvorio.lib_base.view.MultipleStatusView.Status modelStatusViewGlobalGet = null;
        androidx.databinding.ObservableField<com.alvorio.lib_base.view.MultipleStatusView.Status> modelStatusViewGlobal = null;

        // Any of the three bits needs the status re-read, so this block and the setStatus call
        // share the 0x7 mask.
        if ((dirtyFlags & 0x7L) != 0) {



                if (model != null) {
                    // read model.statusView.global
                    modelStatusViewGlobal = model.getStatusViewGlobal();
                }
                // Also called when the field is null, which drops the registration on a previous
                // model's field so its later changes are ignored.
                updateRegistration(0, modelStatusViewGlobal);


                if (modelStatusViewGlobal != null) {
                    // read model.statusView.global.get()
                    modelStatusViewGlobalGet = modelStatusViewGlobal.get();
                }
        }
        // Example: right after the constructor the mask is 0x4, so both buttons get 0.6 touch
        // alpha; a later setModel gives 0x2 and skips this block.
        if ((dirtyFlags & 0x4L) != 0) {

            com.alvorio.lib_base.binding.ViewBindingKt.touchAlpha(this.backBtn, 0.6f);
            com.alvorio.lib_base.binding.ViewBindingKt.touchAlpha(this.moreIv, 0.6f);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // A null model or a null status field both pass null here.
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
