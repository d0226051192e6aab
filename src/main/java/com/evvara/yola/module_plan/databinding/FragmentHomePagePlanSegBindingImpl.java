/*
 * Connects the eight id'd views of fragment_home_page_plan_seg to FragmentHomePagePlanSegBinding
 * and keeps one dirty flag. The constructor maps the views, clears the root's tag, registers the
 * binding on the root and queues a first rebind. Later rebinds only clear the flag.
 */
package com.evvara.yola.module_plan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvara.yola.module_plan.R;

/**
 * Finds the views of fragment_home_page_plan_seg by id. The layout binds nothing, so executeBindings
 * has no work.
 */
public class FragmentHomePagePlanSegBindingImpl extends FragmentHomePagePlanSegBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots start at 1 because slot 0 holds the root: title_tv takes slot 1 and plan_view slot
        // 8.
        sViewsWithIds.put(R.id.title_tv, 1);
        sViewsWithIds.put(R.id.calendar_iv, 2);
        sViewsWithIds.put(R.id.des_tv, 3);
        sViewsWithIds.put(R.id.menses_switch_tag_tv, 4);
        sViewsWithIds.put(R.id.period_switch, 5);
        sViewsWithIds.put(R.id.animation_view, 6);
        sViewsWithIds.put(R.id.animation_value_tv, 7);
        sViewsWithIds.put(R.id.plan_view, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentHomePagePlanSegBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots hold the root plus eight views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentHomePagePlanSegBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor wants its views in field order, so the slots are read out of
        // sequence. For example, title_tv from slot 1 goes last and animation_value_tv from slot 7
        // goes first. Changing a slot in the map means changing the matching cast here.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.Switch) bindings[5]
            , (com.evvara.yola.module_plan.ui.view.TimeLinePlanView) bindings[8]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's binding tag is no longer needed once the view has been mapped.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The field initializers have already run, so this 0x1 replaces the all-ones start value
        // and makes hasPendingBindings true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Every id is reported as set, even though the layout declares no variables.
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
            dirtyFlags = mDirtyFlags;
            // Clearing the flag is all a rebind does. Afterwards hasPendingBindings returns false
            // until invalidateAll runs again.
            mDirtyFlags = 0;
        }
        // nothing to bind
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
