/*
 * Wires fragment_home_head's views into the parent binding's fields and tracks whether a rebind is
 * owed. The static table gives eight view ids their slot numbers. mapBindings fills an array from
 * the inflated tree, and the private constructor casts each slot into place, with slot 0 being the
 * outer FrameLayout. A single dirty word, read and written under the instance lock, links
 * invalidateAll, hasPendingBindings and executeBindings; with no variables or watched fields, a
 * rebind only clears it.
 */
package com.evvara.yola.module_user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evvara.yola.module_user.R;

public class FragmentHomeHeadBindingImpl extends FragmentHomeHeadBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.banner, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
        sViewsWithIds.put(R.id.dash_view, 3);
        sViewsWithIds.put(R.id.rolling_layout, 4);
        sViewsWithIds.put(R.id.tag_iv, 5);
        sViewsWithIds.put(R.id.divider, 6);
        sViewsWithIds.put(R.id.wall_banner, 7);
        sViewsWithIds.put(R.id.wall_iv, 8);
    }

    public FragmentHomeHeadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 9 covers slot 0 for the root plus the eight id slots 1 to 8 from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentHomeHeadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.zhpan.bannerview.BannerViewPager) bindings[1]
            , (com.alvorio.lib_base.view.LineView) bindings[3]
            , (android.view.View) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.ImageView) bindings[5]
            , (com.zhpan.bannerview.BannerViewPager) bindings[7]
            , (android.widget.ImageView) bindings[8]
            );
        // this.root is the field filled from slot 0; its tag is reset after mapping, then
        // setRootTag records this binding on the view passed in.
        this.root.setTag(null);
        setRootTag(root);
        // Runs last so the rebind it requests sees every field already set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this class uses; called from the constructor, it overwrites
                // the all-ones start value of mDirtyFlags.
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No watched fields exist, so no field change can trigger a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
