/*
 * Binds the status view and the refresh layout to two observable fields of a NewsCollectModel.
 * setModel sets bit 0x1 and requests a rebind. A change inside either field arrives through
 * onFieldChange as bit 0x4 or 0x8. executeBindings then re-reads both fields, re-registers
 * listeners on them and pushes their values into the views.
 */
package com.evvara.yola.module_news.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvara.yola.module_news.BR;
import com.evvara.yola.module_news.R;

/**
 * Dirty bits: one per variable, then 0x2 for a full rebind.
 */
public class ActivityNewsCollectBindingImpl extends ActivityNewsCollectBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only recycler_view is located by id, at slot 4; slots 0 to 3 are the tagged root, back
        // button, refresh layout and status view.
        sViewsWithIds.put(R.id.recycler_view, 4);
    }

    /**
     * All bits set until the constructor's invalidateAll replaces them with 0x2.
     */
    private long mDirtyFlags = -1L;

    public ActivityNewsCollectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityNewsCollectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed fields: slot 0 is the status field and slot 1 the refresh field, matching
        // the updateRegistration calls below.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[2]
            , (com.alvorio.lib_base.view.MultipleStatusView) bindings[3]
            );
        ((android.widget.FrameLayout) bindings[0]).setTag(null);
        // Tags are cleared once mapBindings has read them.
        this.backBtn.setTag(null);
        this.refreshLayout.setTag(null);
        this.statusView.setTag(null);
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
        if (BR.model == variableId) {
            setModel((com.evvara.yola.module_news.model.NewsCollectModel) variable);
            return true;
        }
        return false;
    }

    public void setModel(@Nullable com.evvara.yola.module_news.model.NewsCollectModel model) {
        this.mModel = model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true tells the base class the change is relevant, so it schedules a rebind.
        if (localFieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        if (localFieldId == 1) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are taken and cleared under the lock, but both views are bound on every pass,
        // whatever bits were set.
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evvara.yola.module_news.model.NewsCollectModel model = mModel;
        androidx.databinding.ObservableField<com.alvorio.lib_base.view.MultipleStatusView.Status> f0 = model != null ? model.getStatusViewGlobal() : null;
        // Re-registering on each pass moves the listener to whatever field the current model
        // holds; a null model registers null, and the status view gets null.
        updateRegistration(0, f0);
        com.alvorio.lib_base.view.MultipleStatusView.Status v0 = f0 != null ? f0.get() : null;
        com.alvorio.lib_base.binding.BindingMultipleStatusViewKt.setStatus(this.statusView, v0);
        androidx.databinding.ObservableField<java.lang.Boolean> f1 = model != null ? model.getRefreshLayout() : null;
        updateRegistration(1, f1);
        java.lang.Boolean v1 = f1 != null ? f1.get() : null;
        com.alvorio.lib_base.binding.BindingRefreshLayoutKt.setStatus(this.refreshLayout, v1);
    }
}
