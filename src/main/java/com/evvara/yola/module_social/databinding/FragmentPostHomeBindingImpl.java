/*
 * Binds the post home layout to a PostListModel and keeps its status view in step with the model's
 * statusViewList field. The constructor finds the views once through mapBindings. setModel and the
 * field-change callback record what changed as bits in mDirtyFlags and request a rebind.
 * executeBindings later takes those bits and refreshes the views. Only statusViewList is observed,
 * through registration slot 0, so a set() on that field rebinds without setModel being called
 * again. The press-alpha effect on recommendMoreIv runs only after a full invalidation.
 */
package com.evvara.yola.module_social.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvara.yola.module_social.BR;
import com.evvara.yola.module_social.R;

public class FragmentPostHomeBindingImpl extends FragmentPostHomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps id-only views to their slots in the bindings array, at indices 3 to 5. Indices 0 to 2
     * hold the tagged root, image and status views.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.recommend_indicator, 3);
        sViewsWithIds.put(R.id.recommend_tv, 4);
        sViewsWithIds.put(R.id.recycler_view, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentPostHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and fills a six-element array. The private constructor
        // then casts that array into the typed view fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentPostHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable registration slots; executeBindings uses slot 0 for
        // statusViewList.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.alvorio.lib_base.view.MultipleStatusView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the lookup tag that mapBindings matched on each bound view.
        this.mboundView0.setTag(null);
        this.recommendMoreIv.setTag(null);
        this.statusView.setTag(null);
        // Ties this binding to the root view so it can be looked up again from that view.
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings sets both the status and the touch
        // alpha.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, because flag 2 (0x4) alone falls inside both masks
                // executeBindings tests: 0x4 & 0x7 and 0x4 & 0x4 are both nonzero.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This is true while any flag is set, including the all-ones initial value that exists
            // before the constructor's invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The method returns false for any id other than BR.model, so callers can tell the
        // variable is not declared. A value of the wrong type fails the cast instead.
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((com.evvara.yola.module_social.model.PostListModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Example: from a clean state, mDirtyFlags becomes 0x2. Since 0x2 & 0x7 is nonzero the status
     * is re-read, but 0x2 & 0x4 is zero, so touchAlpha is not reapplied.
     */
    public void setModel(@Nullable com.evvara.yola.module_social.model.PostListModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the field registered in executeBindings. Callbacks for any other slot are
        // ignored and return false.
        switch (localFieldId) {
            case 0 :
                return onChangeModelStatusViewList((androidx.databinding.ObservableField<com.alvorio.lib_base.view.MultipleStatusView.Status>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelStatusViewList(androidx.databinding.ObservableField<com.alvorio.lib_base.view.MultipleStatusView.Status> ModelStatusViewList, int fieldId) {
        // Only a whole-object notification (BR._all) counts as a change; returning true tells the
        // base class to schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags in one locked step, so a change arriving during this pass
        // sets fresh bits instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evvara.yola.module_social.model.PostListModel model = mModel;
        androidx.databinding.ObservableField<com.alvorio.lib_base.view.MultipleStatusView.Status> modelStatusViewList = null;
        com.alvorio.lib_base.view.MultipleStatusView.Status modelStatusViewListGet = null;

        if ((dirtyFlags & 0x7L) != 0) {
                if (model != null) {
                    // read model.statusViewList
                    modelStatusViewList = model.getStatusViewList();
                }
                // Moves slot 0's listener to the current field. When the model or the field is
                // null it drops the listener, and setStatus then receives null.
                updateRegistration(0, modelStatusViewList);


                if (modelStatusViewList != null) {
                    // read model.statusViewList.get()
                    modelStatusViewListGet = modelStatusViewList.get();
                }
        }
        // Only flag 2 applies the 0.6 press alpha, so model changes alone never reapply it.
        if ((dirtyFlags & 0x4L) != 0) {
            com.alvorio.lib_base.binding.ViewBindingKt.touchAlpha(this.recommendMoreIv, 0.6f);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            com.alvorio.lib_base.binding.BindingMultipleStatusViewKt.setStatus(this.statusView, modelStatusViewListGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.statusViewList
        flag 1 (0x2L): model
        flag 2 (0x4L): null
    flag mapping end*/
}
