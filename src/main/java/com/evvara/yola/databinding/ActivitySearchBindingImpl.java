/*
 * Concrete binding for activity_search. mapBindings walks the root and fills 6 slots: 0 for the
 * root ConstraintLayout and 1 to 5 for the views in sViewsWithIds. Changes are tracked in
 * mDirtyFlags: setModel sets 0x1 and invalidateAll sets 0x2, and each then requests a rebind.
 * executeBindings takes and clears the flags under the lock, then reads the model.
 */
package com.evvara.yola.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvara.yola.BR;
import com.evvara.yola.R;

/**
 * Dirty bits: one per variable, then 0x2 for a full rebind.
 */
public class ActivitySearchBindingImpl extends ActivitySearchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each slot number is an index into the bindings array, and it must agree with the cast at
        // that index in the private constructor.
        sViewsWithIds.put(R.id.search_et, 1);
        sViewsWithIds.put(R.id.cancel_tv, 2);
        sViewsWithIds.put(R.id.history_recycler_view, 3);
        sViewsWithIds.put(R.id.hot_recycler_view, 4);
        sViewsWithIds.put(R.id.history_search_group, 5);
    }

    /**
     * -1 sets every bit, so the binding counts as pending from the start; the constructor's
     * invalidateAll then narrows the flags to 0x2.
     */
    private long mDirtyFlags = -1L;

    public ActivitySearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the array length: the root plus five views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivitySearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.constraintlayout.widget.Group) bindings[5]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Tags the root with this binding so it can be found again from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BR.model is accepted. Returning false for any other id tells the caller the
        // variable does not exist in this layout.
        if (BR.model == variableId) {
            setModel((com.evvara.yola.model.SearchModel) variable);
            return true;
        }
        return false;
    }

    public void setModel(@Nullable com.evvara.yola.model.SearchModel model) {
        this.mModel = model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so no field change
        // ever requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and clearing happen under one lock, so a flag set while binding runs is kept for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evvara.yola.model.SearchModel model = mModel;
    }
}
