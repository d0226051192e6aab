/*
 * Keeps the user social list layout in step with a UserSocialListModel through four dirty bits:
 * 0x1 statusViewList, 0x2 refreshLayout, 0x4 the model and 0x8 full invalidation. setModel and the
 * two observable callbacks set bits under the instance lock. executeBindings takes and clears
 * those bits, reads the two ObservableFields and registers them in slots 0 and 1. It then pushes
 * their values into statusView and refreshLayout.
 */
package com.evvara.yola.module_social.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvara.yola.module_social.BR;
import com.evvara.yola.module_social.R;

public class ActivityUserSocialListBindingImpl extends ActivityUserSocialListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // titleLayout, titleTv and recyclerView are found by id in slots 4 to 6; slots 0 to 3 are
        // tagged views, which gives the 7 entries passed to mapBindings.
        sViewsWithIds.put(R.id.title_layout, 4);
        sViewsWithIds.put(R.id.title_tv, 5);
        sViewsWithIds.put(R.id.recycler_view, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityUserSocialListBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityUserSocialListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 matches the two observable slots handled in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[3]
            , (com.alvorio.lib_base.view.MultipleStatusView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.backBtn.setTag(null);
        // The root ConstraintLayout at slot 0 has no field in the parent class, so it is kept here
        // to clear its tag.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.refreshLayout.setTag(null);
        this.statusView.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones initial flags with 0x8 and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 falls inside the 0xd, 0xe and 0x8 masks, so this bit alone triggers every
                // view update.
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
        // Any other variable id returns false without touching state.
        if (BR.model == variableId) {
            setModel((com.evvara.yola.module_social.model.UserSocialListModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.evvara.yola.module_social.model.UserSocialListModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // 0x4 lies in both 0xd and 0xe, so a new model, or null, re-reads both fields.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Case numbers must match the updateRegistration indices in executeBindings: slot 0 is
        // statusViewList and slot 1 is refreshLayout.
        switch (localFieldId) {
            case 0 :
                return onChangeModelStatusViewList((androidx.databinding.ObservableField<com.alvorio.lib_base.view.MultipleStatusView.Status>) object, fieldId);
            case 1 :
                return onChangeModelRefreshLayout((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelStatusViewList(androidx.databinding.ObservableField<com.alvorio.lib_base.view.MultipleStatusView.Status> ModelStatusViewList, int fieldId) {
        // Only BR._all counts as a change; other field ids return false and set no bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelRefreshLayout(androidx.databinding.ObservableField<java.lang.Boolean> ModelRefreshLayout, int fieldId) {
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
            // The snapshot-and-clear happens under the lock, so a change made during binding stays
            // set for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evvara.yola.module_social.model.UserSocialListModel model = mModel;
        com.alvorio.lib_base.view.MultipleStatusView.Status modelStatusViewListGet = null;
        androidx.databinding.ObservableField<com.alvorio.lib_base.view.MultipleStatusView.Status> modelStatusViewList = null;
        java.lang.Boolean modelRefreshLayoutGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> modelRefreshLayout = null;

        if ((dirtyFlags & 0xfL) != 0) {

            // 0xd is statusViewList 0x1 plus model 0x4 plus invalidation 0x8; a refreshLayout
            // change alone (0x2) skips this read.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (model != null) {
                        // read model.statusViewList
                        modelStatusViewList = model.getStatusViewList();
                    }
                    // Runs even with a null field, so slot 0 tracks whatever the current model
                    // returns.
                    updateRegistration(0, modelStatusViewList);


                    if (modelStatusViewList != null) {
                        // read model.statusViewList.get()
                        modelStatusViewListGet = modelStatusViewList.get();
                    }
            }
            // 0xe is refreshLayout 0x2 plus model 0x4 plus invalidation 0x8.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (model != null) {
                        // read model.refreshLayout
                        modelRefreshLayout = model.getRefreshLayout();
                    }
                    updateRegistration(1, modelRefreshLayout);


                    if (modelRefreshLayout != null) {
                        // read model.refreshLayout.get()
                        modelRefreshLayoutGet = modelRefreshLayout.get();
                    }
            }
        }
        // Runs only after invalidateAll, not on model or field changes.
        if ((dirtyFlags & 0x8L) != 0) {

            com.alvorio.lib_base.binding.ViewBindingKt.touchAlpha(this.backBtn, 0.6f);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            com.alvorio.lib_base.binding.BindingRefreshLayoutKt.setStatus(this.refreshLayout, modelRefreshLayoutGet);
        }
        // statusView is fed from statusViewList, and a null model or field passes a null status.
        if ((dirtyFlags & 0xdL) != 0) {

            com.alvorio.lib_base.binding.BindingMultipleStatusViewKt.setStatus(this.statusView, modelStatusViewListGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): model.statusViewList
        flag 1 (0x2L): model.refreshLayout
        flag 2 (0x4L): model
        flag 3 (0x8L): null
    flag mapping end*/
}
