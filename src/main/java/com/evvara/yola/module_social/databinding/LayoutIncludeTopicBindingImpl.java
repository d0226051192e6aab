/*
 * Binds one String variable, topicName, to a TextView inside a LinearLayout root. setTopicName, or
 * setVariable with BR.topicName, stores the value, sets bit 0x1 and requests a rebind.
 * invalidateAll replaces the flags with 0x2. executeBindings clears the flags under the lock and
 * writes the current name into topicNameTv.
 */
package com.evvara.yola.module_social.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvara.yola.module_social.BR;
import com.evvara.yola.module_social.R;

/**
 * Dirty bits: one per variable, then 0x2 for a full rebind.
 */
public class LayoutIncludeTopicBindingImpl extends LayoutIncludeTopicBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No views are looked up by id. The two slots hold the root and the text view.
        sViewsWithIds = null;
    }

    private long mDirtyFlags = -1L;

    public LayoutIncludeTopicBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 slots: 0 the LinearLayout root, 1 topicNameTv.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private LayoutIncludeTopicBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        this.topicNameTv.setTag(null);
        setRootTag(root);
        // The first pass runs with topicName still null and writes that null to the view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigned, not ORed, so a pending 0x1 bit is replaced by the full-rebind bit.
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
        // A value that is neither null nor a String throws at the cast. Other ids return false.
        if (BR.topicName == variableId) {
            setTopicName((java.lang.String) variable);
            return true;
        }
        return false;
    }

    public void setTopicName(@Nullable java.lang.String topicName) {
        this.mTopicName = topicName;
        synchronized(this) {
            // Only the flag update is locked. The field was already written above.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.topicName);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String topicName = mTopicName;
        // Unlike the bean rows, nothing here checks for null, so a null topicName reaches setText
        // and the text view ends up empty.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.topicNameTv, topicName);
    }
}
