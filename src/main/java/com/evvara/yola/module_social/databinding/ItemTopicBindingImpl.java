/*
 * Fills an item_topic row from a TopicBean, loading the logo image and setting the name text.
 * setBean sets dirty bit 0x1 and requests a rebind, and invalidateAll replaces the flags with 0x2.
 * executeBindings clears the flags under the lock and then copies the bean's fields into both
 * views. No view is looked up by id. mapBindings returns three slots: the LinearLayout root, the
 * logo and the name.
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
public class ItemTopicBindingImpl extends ItemTopicBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No extra views are looked up by id, so mapBindings fills only the bound slots.
        sViewsWithIds = null;
    }

    /**
     * All bits set at first, so a binding is pending until invalidateAll narrows the flags to 0x2.
     */
    private long mDirtyFlags = -1L;

    public ItemTopicBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: 0 the root, 1 the logo ImageView, 2 the name TextView, passed to the parent
        // constructor in that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemTopicBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        this.logoIv.setTag(null);
        this.nameTv.setTag(null);
        setRootTag(root);
        // Queues a first pass, which writes nothing while mBean is null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites any pending 0x1 bit, but the flags stay non-zero, so a bind is still
            // pending.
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
        // Any id other than BR.bean is refused, and the method returns false. A wrongly typed
        // object throws at the cast.
        if (BR.bean == variableId) {
            setBean((com.evvara.yola.module_social.bean.TopicBean) variable);
            return true;
        }
        return false;
    }

    public void setBean(@Nullable com.evvara.yola.module_social.bean.TopicBean bean) {
        // The field write is outside the lock. Only the flag update is synchronized.
        this.mBean = bean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.bean);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing the flags together under the lock means a setBean that arrives
            // after this point leaves a fresh bit for the next pass.
            mDirtyFlags = 0;
        }
        com.evvara.yola.module_social.bean.TopicBean bean = mBean;
        // A null bean skips both writes, so a recycled row keeps the previous topic's logo and
        // name.
        if (bean != null) {
            // The logo URL goes to the shared loadImage helper with both trailing arguments null.
            com.alvorio.lib_base.binding.BindingImageViewKt.loadImage(this.logoIv, bean.getTopic_logo(), null, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameTv, bean.getTopic_name());
        }
    }
}
