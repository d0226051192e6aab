/*
 * Binds the post-release layout: it locates 18 views, exposes no variables and observes nothing,
 * so its only bound behavior is one touchAlpha pass at 0.6 over four clickable views.
 * invalidateAll sets bit 0x1 and requests a rebind, then executeBindings clears the bit and
 * applies touchAlpha. No other code sets bits, so later passes do nothing unless invalidateAll
 * runs again.
 */
package com.evvara.yola.module_social.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityPostReleaseBindingImpl extends ActivityPostReleaseBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts; slots 5 to 17 are views found by id, and slots 0 to 4 are
        // the root and the four touchAlpha views.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.evvara.yola.module_social.R.id.title_layout, 5);
        sViewsWithIds.put(com.evvara.yola.module_social.R.id.title_tv, 6);
        sViewsWithIds.put(com.evvara.yola.module_social.R.id.title_et, 7);
        sViewsWithIds.put(com.evvara.yola.module_social.R.id.divider, 8);
        sViewsWithIds.put(com.evvara.yola.module_social.R.id.content_et, 9);
        sViewsWithIds.put(com.evvara.yola.module_social.R.id.topic_select_layout, 10);
        sViewsWithIds.put(com.evvara.yola.module_social.R.id.topic_iv, 11);
        sViewsWithIds.put(com.evvara.yola.module_social.R.id.topic_tv, 12);
        sViewsWithIds.put(com.evvara.yola.module_social.R.id.topic_tip_tv, 13);
        sViewsWithIds.put(com.evvara.yola.module_social.R.id.right_iv, 14);
        sViewsWithIds.put(com.evvara.yola.module_social.R.id.photo_layout, 15);
        sViewsWithIds.put(com.evvara.yola.module_social.R.id.tools_layout, 16);
        sViewsWithIds.put(com.evvara.yola.module_social.R.id.panel_layout, 17);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Starts with every bit set until the constructor's invalidateAll narrows it to 0x1, the only
     * bit this class reads.
     */
    private long mDirtyFlags = -1L;

    public ActivityPostReleaseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityPostReleaseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is ever registered, which matches onFieldChange
        // always returning false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.evvara.yola.lib_common.emoticon.EmoticonEditText) bindings[9]
            , (android.view.View) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[17]
            , (com.evvara.yola.module_social.ui.view.SortableNinePhotoLayout) bindings[15]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[2]
            , (com.evvara.yola.lib_common.emoticon.EmoticonEditText) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.widget.ImageView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[12]
            );
        // Only the root and the four touchAlpha views have their tags reset.
        this.backBtn.setTag(null);
        this.emoticonToolIv.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.saveTv.setTag(null);
        this.topicToolIv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR, so several calls before one pass still apply
                // touchAlpha only once.
                mDirtyFlags = 0x1L;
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
        // Accepts any id without storing the value and reports it as set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and cleared together under the lock, so a pass that finds 0 does no
            // work.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {

            // Runs only on a full invalidation, at least once because the constructor calls
            // invalidateAll.
            com.alvorio.lib_base.binding.ViewBindingKt.touchAlpha(this.backBtn, 0.6f);
            com.alvorio.lib_base.binding.ViewBindingKt.touchAlpha(this.emoticonToolIv, 0.6f);
            com.alvorio.lib_base.binding.ViewBindingKt.touchAlpha(this.saveTv, 0.6f);
            com.alvorio.lib_base.binding.ViewBindingKt.touchAlpha(this.topicToolIv, 0.6f);
        }
    }

}
