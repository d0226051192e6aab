/*
 * Fills one message row from a MessageBean: the time goes to the unnamed TextView mboundView1 and
 * the title to titleTv, while executeBindings never writes contentTv. setBean stores the bean,
 * sets a dirty bit and asks for a rebind. executeBindings later takes and clears the bits under
 * the lock and copies both texts. invalidateAll in the constructor marks everything, so the first
 * pass runs even before a bean is set.
 */
package com.evvara.yola.module_user.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvara.yola.module_user.BR;
import com.evvara.yola.module_user.R;

public class ItemMessageBindingImpl extends ItemMessageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // content_tv is located by its id into slot 3, while the other views are found by their
        // binding tags. The slots are 0 root, 1 time, 2 title and 3 content, hence the size 4
        // passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_tv, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public ItemMessageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemMessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.alvorio.lib_base.view.expandabletextview.ExpandableTextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Binding tags are cleared once their views are mapped; contentTv was found by id, so it
        // is not in this list.
        this.titleTv.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means redo everything, so it replaces any earlier bits, which it already
                // covers.
                mDirtyFlags = 0x2L;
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
        // Only BR.bean belongs to this layout; false tells the caller the id was not taken. An
        // object of another type passed for BR.bean fails the cast.
        if (BR.bean == variableId) {
            setBean((com.evvara.yola.lib_common.im.MessageBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBean(@Nullable com.evvara.yola.lib_common.im.MessageBean Bean) {
        this.mBean = Bean;
        synchronized(this) {
            // Bit 0x1 marks a new bean; OR-ing keeps a pending 0x2 from invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.bean);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and zeroed under the lock, so a setBean during this pass sets a fresh
            // bit and gets a pass of its own instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evvara.yola.lib_common.im.MessageBean bean = mBean;
        java.lang.String beanTime = null;
        java.lang.String beanTitle = null;
        // Either bit is enough: 0x1 for a new bean or 0x2 for invalidateAll. With a null bean both
        // texts are set to null, which blanks a reused row.
        if ((dirtyFlags & 0x3L) != 0) {
                if (bean != null) {
                    beanTime = bean.getTime();
                    beanTitle = bean.getTitle();
                }
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, beanTime);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTv, beanTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
