/*
 * Binds a ConversationBean to a conversation row, filling the avatar image and the title, content
 * and time text views from the bean's getters. Bit 0x1 marks a new bean and 0x2 a full
 * invalidation, both held in one long guarded by synchronizing on this. setBean and invalidateAll
 * set these bits and request a rebind, and executeBindings takes and clears them before pushing
 * values into the views. The bean is read once per rebind and not observed, so changes inside it
 * show only after another setBean or invalidateAll.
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

public class ItemConversationBindingImpl extends ItemConversationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the unread-count view has an id entry. The four bound views get slots 1 to 4 from
        // their binding tags, so its slot is 5.
        sViewsWithIds.put(R.id.un_read_count_tv, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.makeramen.roundedimageview.RoundedImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;

    public ItemConversationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: root 0, bound views 1 to 4, and the unread count at 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemConversationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            );
        // These private fields are the views executeBindings writes to, and each one's binding tag
        // is cleared once the view is mapped.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.makeramen.roundedimageview.RoundedImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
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
            setBean((com.evvara.yola.lib_common.im.ConversationBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBean(@Nullable com.evvara.yola.lib_common.im.ConversationBean Bean) {
        this.mBean = Bean;
        synchronized(this) {
            // OR keeps a pending 0x2, so invalidateAll followed by setBean leaves 0x3.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evvara.yola.lib_common.im.ConversationBean bean = mBean;
        java.lang.String beanAvatar = null;
        java.lang.String beanTitle = null;
        java.lang.String beanContent = null;
        java.lang.String beanTime = null;
        // Either bit passes the 0x3 mask. For example, setBean alone gives 0x1 & 0x3 = 0x1, and
        // all four views are refreshed together.
        if ((dirtyFlags & 0x3L) != 0) {
                // A null bean leaves all four strings null, and those nulls are what the views
                // receive.
                if (bean != null) {
                    beanAvatar = bean.getAvatar();
                    beanTitle = bean.getTitle();
                    beanContent = bean.getContent();
                    beanTime = bean.getTime();
                }
                // Only the avatar string varies here; the other two arguments are always null.
                com.alvorio.lib_base.binding.BindingImageViewKt.loadImage(this.mboundView1, beanAvatar, (java.lang.Integer)null, (java.lang.Boolean)null);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, beanTitle);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, beanContent);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, beanTime);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
