/*
 * Keeps the fragment's status view in step with the model's statusViewGlobal observable. Setting
 * the model, or a change notice from that observable, sets a dirty bit and requests a rebind.
 * executeBindings then reads the current status, moves the listener to the observable the model
 * now holds, and passes the status to the status view.
 */
package com.evvara.yola.module_news.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alvorio.lib_base.binding.BindingMultipleStatusViewKt;
import com.alvorio.lib_base.view.MultipleStatusView;
import com.evvara.yola.module_news.BR;
import com.evvara.yola.module_news.R;
import com.evvara.yola.module_news.model.NewsSearchModel;

public class FragmentNewsSearchBindingImpl extends FragmentNewsSearchBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The list view is found by id in slot 2. Slot 1, the status view, is found by its binding
        // tag, and slot 0 is the root.
        sViewsWithIds.put(R.id.recycler_view, 2);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public FragmentNewsSearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentNewsSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0, the statusViewGlobal observable.
        super(bindingComponent, root, 1
            , (RecyclerView) bindings[2]
            , (MultipleStatusView) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.statusView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 means a full refresh. It replaces the all-ones start value from the
                // field initializer.
                mDirtyFlags = 0x4L;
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
            setModel((NewsSearchModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable NewsSearchModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // OR-ing keeps pending bits. notifyPropertyChanged informs property listeners before
            // the rebind is scheduled.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable, so any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeModelStatusViewGlobal((ObservableField<MultipleStatusView.Status>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelStatusViewGlobal(ObservableField<MultipleStatusView.Status> ModelStatusViewGlobal, int fieldId) {
        // Only a BR._all notice marks bit 0x1. Returning true makes the base class schedule a
        // rebind.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MultipleStatusView.Status modelStatusViewGlobalGet = null;
        NewsSearchModel model = mModel;
        ObservableField<MultipleStatusView.Status> modelStatusViewGlobal = null;

        // 0x7 covers the observable (0x1), the model (0x2) and a full refresh (0x4), so any
        // pending bit re-reads the status.
        if ((dirtyFlags & 0x7L) != 0) {


                if (model != null) {
                    // read model.statusViewGlobal
                    modelStatusViewGlobal = model.getStatusViewGlobal();
                }
                // Registering, even with null, moves the listener to the current model's field and
                // drops the one on a replaced model's field.
                updateRegistration(0, modelStatusViewGlobal);


                if (modelStatusViewGlobal != null) {
                    // read model.statusViewGlobal.get()
                    modelStatusViewGlobalGet = modelStatusViewGlobal.get();
                }
        }
        // Uses the same mask as the read, so the view gets every re-read value, null included.
        if ((dirtyFlags & 0x7L) != 0) {
                BindingMultipleStatusViewKt.setStatus(this.statusView, modelStatusViewGlobalGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.statusViewGlobal
        flag 1 (0x2L): model
        flag 2 (0x4L): null
    flag mapping end*/
}
