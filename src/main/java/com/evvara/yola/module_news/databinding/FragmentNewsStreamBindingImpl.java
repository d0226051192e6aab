/*
 * Binds the fragment's status view to the status field of a NewsStreamModel, while the banner, the
 * recommendation views and the list are only held as references. setModel sets bit 0x1 and asks
 * for a rebind. A change inside the status field arrives as bit 0x4. executeBindings then re-reads
 * the field, re-registers its listener and hands the value to the status view.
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
public class FragmentNewsStreamBindingImpl extends FragmentNewsStreamBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Five untagged views found by id take slots 2 to 6; slot 0 is the root and slot 1 the
        // status view, both found by tag.
        sViewsWithIds.put(R.id.banner, 2);
        sViewsWithIds.put(R.id.recommend_indicator, 3);
        sViewsWithIds.put(R.id.recommend_more_iv, 4);
        sViewsWithIds.put(R.id.recommend_tv, 5);
        sViewsWithIds.put(R.id.recycler_view, 6);
            }

    private long mDirtyFlags = -1L;

    public FragmentNewsStreamBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots in total, matching indices 0 to 6 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentNewsStreamBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field, the status field registered at slot 0.
        super(bindingComponent, root, 1
            , (com.zhpan.bannerview.BannerViewPager) bindings[2]
            , (android.view.View) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.FrameLayout) bindings[0]
            , (com.alvorio.lib_base.view.MultipleStatusView) bindings[1]
            );
        ((android.widget.FrameLayout) bindings[0]).setTag(null);
        // The root and the status view lose the tags that mapBindings read; the views found by id
        // had no tags to clear.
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
            setModel((com.evvara.yola.module_news.model.NewsStreamModel) variable);
            return true;
        }
        return false;
    }

    public void setModel(@Nullable com.evvara.yola.module_news.model.NewsStreamModel model) {
        this.mModel = model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the only observed field, so any other id returns false and triggers no
        // rebind.
        if (localFieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are read and cleared, yet the status view is bound on every pass, whatever was
        // set.
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evvara.yola.module_news.model.NewsStreamModel model = mModel;
        androidx.databinding.ObservableField<com.alvorio.lib_base.view.MultipleStatusView.Status> f0 = model != null ? model.getStatusViewGlobal() : null;
        // A null model registers null, which drops the listener, and the status view receives
        // null.
        updateRegistration(0, f0);
        com.alvorio.lib_base.view.MultipleStatusView.Status v0 = f0 != null ? f0.get() : null;
        com.alvorio.lib_base.binding.BindingMultipleStatusViewKt.setStatus(this.statusView, v0);
    }
}
