/*
 * Binds the news-stream activity: it fades the back button on touch, drives the refresh layout
 * from the model's refreshLayout value and drives the status view from statusViewGlobal. Each
 * input has its own bit in mDirtyFlags, as the flag mapping at the bottom shows. The bits are set
 * by setModel, by change notices from the two registered observables, or by invalidateAll.
 * executeBindings takes and clears the bits under the lock, re-reads only the inputs whose bits
 * are set, moves the listeners to the model's current observables, then applies each binding whose
 * mask matches.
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
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alvorio.lib_base.binding.BindingMultipleStatusViewKt;
import com.alvorio.lib_base.binding.BindingRefreshLayoutKt;
import com.alvorio.lib_base.binding.ViewBindingKt;
import com.alvorio.lib_base.view.MultipleStatusView;
import com.evvara.yola.module_news.BR;
import com.evvara.yola.module_news.R;
import com.evvara.yola.module_news.model.NewsStreamModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ActivityNewsStreamBindingImpl extends ActivityNewsStreamBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the title views and the list are found by id, in slots 4 to 6. Slots 1 to 3 are
        // tagged views and slot 0 is the root, so the array size is 7.
        sViewsWithIds.put(R.id.title_layout, 4);
        sViewsWithIds.put(R.id.title_tv, 5);
        sViewsWithIds.put(R.id.recycler_view, 6);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public ActivityNewsStreamBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityNewsStreamBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: slot 0 watches statusViewGlobal and slot 1 watches refreshLayout.
        super(bindingComponent, root, 2
            , (ImageView) bindings[1]
            , (RecyclerView) bindings[6]
            , (SmartRefreshLayout) bindings[3]
            , (MultipleStatusView) bindings[2]
            , (ConstraintLayout) bindings[4]
            , (TextView) bindings[5]
            );
        this.backBtn.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the tags that mapBindings used to place these views in slots 2 and 3.
        this.refreshLayout.setTag(null);
        this.statusView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 on its own refreshes everything, because it falls inside both read masks and
                // the back-button check.
                mDirtyFlags = 0x8L;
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
        if (BR.model == variableId) {
            setModel((NewsStreamModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable NewsStreamModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Flag 0x4 lies in both 0xd and 0xe, so a new model re-reads both observables. OR-ing
            // keeps any bits already pending.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The casts hold because slot 0 is registered only with statusViewGlobal and slot
                // 1 only with refreshLayout.
                return onChangeModelStatusViewGlobal((ObservableField<MultipleStatusView.Status>) object, fieldId);
            case 1 :
                return onChangeModelRefreshLayout((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelStatusViewGlobal(ObservableField<MultipleStatusView.Status> ModelStatusViewGlobal, int fieldId) {
        // Only a BR._all notice, which a whole-value set sends, marks bit 0x1. Returning true lets
        // the base class schedule the rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelRefreshLayout(ObservableField<Boolean> ModelRefreshLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableField<MultipleStatusView.Status> modelStatusViewGlobal = null;
        ObservableField<Boolean> modelRefreshLayout = null;
        MultipleStatusView.Status modelStatusViewGlobalGet = null;
        NewsStreamModel model = mModel;
        Boolean modelRefreshLayoutGet = null;

        // 0xf is the union of all four bits. With none set, no value is read.
        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd is 0x1, 0x4 and 0x8 combined. For example, when only refreshLayout changed, the
            // flags are 0x2, and 0x2 & 0xd = 0, so this block is skipped.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (model != null) {
                        // read model.statusViewGlobal
                        modelStatusViewGlobal = model.getStatusViewGlobal();
                    }
                    // A null observable removes the slot-0 listener, so a model without the field,
                    // or no model at all, stops earlier notices from arriving.
                    updateRegistration(0, modelStatusViewGlobal);


                    if (modelStatusViewGlobal != null) {
                        // read model.statusViewGlobal.get()
                        modelStatusViewGlobalGet = modelStatusViewGlobal.get();
                    }
            }
            // 0xe is 0x2, 0x4 and 0x8 combined, the refresh-layout counterpart of the mask above.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (model != null) {
                        // read model.refreshLayout
                        modelRefreshLayout = model.getRefreshLayout();
                    }
                    updateRegistration(1, modelRefreshLayout);


                    if (modelRefreshLayout != null) {
                        // read model.refreshLayout.get()
                        modelRefreshLayoutGet = modelRefreshLayout.get();
                    }
            }
        }
        // Only invalidateAll sets 0x8, so the touch effect is applied on a full refresh but not on
        // model changes.
        if ((dirtyFlags & 0x8L) != 0) {
                ViewBindingKt.touchAlpha(this.backBtn, 0.6f);
        }
        if ((dirtyFlags & 0xeL) != 0) {
                // Receives null when the model or its field is missing.
                BindingRefreshLayoutKt.setStatus(this.refreshLayout, modelRefreshLayoutGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {
                BindingMultipleStatusViewKt.setStatus(this.statusView, modelStatusViewGlobalGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.statusViewGlobal
        flag 1 (0x2L): model.refreshLayout
        flag 2 (0x4L): model
        flag 3 (0x8L): null
    flag mapping end*/
}
