/*
 * Connects the news-detail layout's views to a binding object and applies its one fixed binding, a
 * touch-alpha effect on the back button. The constructor maps the inflated view tree into an array
 * of slots, passes the slots to the parent class, then marks the binding dirty so that the first
 * executeBindings pass runs. Dirty state lives in mDirtyFlags under the instance lock. The model
 * can be set, but no binding reads it.
 */
package com.evvara.yola.module_news.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alvorio.lib_base.binding.ViewBindingKt;
import com.evvara.yola.module_news.BR;
import com.evvara.yola.module_news.R;
import com.evvara.yola.module_news.model.NewsDetailModel;
import com.tencent.smtt.sdk.WebView;

import me.jingbin.progress.WebProgress;

public class ActivityNewsDetailBindingImpl extends ActivityNewsDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout ids to array slots 2 to 13. Slot 0 is the root and slot 1 is the back
        // button, which is found by its binding tag instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_layout, 2);
        sViewsWithIds.put(R.id.title_tv, 3);
        sViewsWithIds.put(R.id.more_iv, 4);
        sViewsWithIds.put(R.id.web_view, 5);
        sViewsWithIds.put(R.id.web_progress, 6);
        sViewsWithIds.put(R.id.bottom_layout, 7);
        sViewsWithIds.put(R.id.like_layout, 8);
        sViewsWithIds.put(R.id.like_iv, 9);
        sViewsWithIds.put(R.id.like_tv, 10);
        sViewsWithIds.put(R.id.unlike_layout, 11);
        sViewsWithIds.put(R.id.unlike_iv, 12);
        sViewsWithIds.put(R.id.unlike_tv, 13);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public ActivityNewsDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 14 slots, one for each index from 0 to 13 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityNewsDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ConstraintLayout) bindings[7]
            , (ImageView) bindings[9]
            , (ConstraintLayout) bindings[8]
            , (TextView) bindings[10]
            , (ImageView) bindings[4]
            , (ConstraintLayout) bindings[2]
            , (TextView) bindings[3]
            , (ImageView) bindings[12]
            , (ConstraintLayout) bindings[11]
            , (TextView) bindings[13]
            , (WebProgress) bindings[6]
            , (WebView) bindings[5]
            );
        // Clears the tag that let mapBindings place the back button in slot 1.
        this.backBtn.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the field initializer, so the all-ones start value becomes just 0x2, the flag
        // for the constant binding.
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
        // Any other id returns false and changes nothing. A value of the wrong type throws
        // ClassCastException at the cast.
        if (BR.model == variableId) {
            setModel((NewsDetailModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable NewsDetailModel Model) {
        // Only stores the model. It sets no dirty flag and requests no rebind, since
        // executeBindings reads nothing from it.
        this.mModel = Model;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so nothing is registered and no change is handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags under the lock means a change made during the pass sets
            // fresh flags for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
                // Runs only when flag 0x2 is set, which happens only through invalidateAll. 0.6f
                // is passed as the alpha value.
                ViewBindingKt.touchAlpha(this.backBtn, 0.6f);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
