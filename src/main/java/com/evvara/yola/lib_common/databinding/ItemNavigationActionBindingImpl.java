/*
 * Fills a row from a NavigationActionBean: its image URL goes to one ImageView through loadImage
 * and its name goes to a TextView. A bean change sets mask bit 0x1 and a full invalidation sets
 * 0x2. executeBindings clears the mask under the lock and updates both views together when either
 * bit is set.
 */
package com.evvara.yola.lib_common.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.evvara.yola.lib_common.BR;
import com.evvara.yola.lib_common.R;

public class ItemNavigationActionBindingImpl extends ItemNavigationActionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only tag_iv has an id. Slots 1 and 2 hold the two views that carry binding expressions,
        // which mapBindings finds by their binding tags rather than by id.
        sViewsWithIds.put(R.id.tag_iv, 3);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ItemNavigationActionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root, the image and text bound from the bean, and tag_iv at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemNavigationActionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bean bit with 0x2; the pass re-reads mBean anyway, so
                // nothing is lost.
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
        if (BR.bean == variableId) {
            setBean((com.evvara.yola.lib_common.bean.NavigationActionBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBean(@Nullable com.evvara.yola.lib_common.bean.NavigationActionBean Bean) {
        this.mBean = Bean;
        synchronized(this) {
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
            // Taking and clearing the mask in one locked block keeps a concurrent setBean from
            // being lost, because its bit lands in the fresh mask.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evvara.yola.lib_common.bean.NavigationActionBean bean = mBean;
        java.lang.String beanActionImgUrl = null;
        java.lang.String beanActionName = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // Both values come from the same local copy of mBean, so the image and label
                // describe one bean; if it is null, both stay null.
                if (bean != null) {
                    beanActionImgUrl = bean.getAction_img_url();
                    beanActionName = bean.getAction_name();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
                // loadImage receives null for its Integer and Boolean arguments. Example: after
                // setBean(b) the mask is 0x1, and 0x1 & 0x3 is nonzero, so the image gets
                // b.getAction_img_url() and the text gets b.getAction_name().
                com.alvorio.lib_base.binding.BindingImageViewKt.loadImage(this.mboundView1, beanActionImgUrl, (java.lang.Integer) null, (java.lang.Boolean) null);
                TextViewBindingAdapter.setText(this.mboundView2, beanActionName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bean
        flag 1 (0x2L): null
    flag mapping end*/
}
