/*
 * Concrete binding that keeps statusView in step with the model's statusViewGlobal. mapBindings
 * fills five slots: 0 is the root LinearLayout, 1 is statusView (reached through its tag, since
 * sViewsWithIds does not list it), and 2 to 4 are listed below. Three dirty bits drive updates:
 * 0x1 when the observed field changes, 0x2 when a new model is set and 0x4 for invalidateAll. Any
 * one of them makes executeBindings re-read the field and push its value to statusView.
 */
package com.evvara.yola.lib_common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alvorio.lib_base.binding.BindingMultipleStatusViewKt;
import com.alvorio.lib_base.view.MultipleStatusView;
import com.evvara.yola.lib_common.BR;
import com.evvara.yola.lib_common.R;
import com.evvara.yola.lib_common.city_picker.CityPickerModel;

public class ActivityCityPickerBindingImpl extends ActivityCityPickerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each slot must match the cast in the private constructor: 2 is cityTv, 3 is
        // provinceRecyclerView and 4 is cityRecyclerView.
        sViewsWithIds.put(R.id.city_tv, 2);
        sViewsWithIds.put(R.id.province_recycler_view, 3);
        sViewsWithIds.put(R.id.city_recycler_view, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityCityPickerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityCityPickerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observable fields registered, with local slot 0 being
        // statusViewGlobal.
        super(bindingComponent, root, 1
            , (RecyclerView) bindings[4]
            , (TextView) bindings[2]
            , (RecyclerView) bindings[3]
            , (MultipleStatusView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.statusView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit. It falls inside the 0x7 mask, so an invalidate
                // re-reads the status.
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
        // Only BR.model is handled; any other id returns false.
        if (BR.model == variableId) {
            setModel((CityPickerModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable CityPickerModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // 0x2 marks a new model, so the next executeBindings drops the old registration and
            // observes the new model's field.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the ObservableField registered through updateRegistration(0, …) in
        // executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeModelStatusViewGlobal((ObservableField<MultipleStatusView.Status>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelStatusViewGlobal(ObservableField<MultipleStatusView.Status> ModelStatusViewGlobal, int fieldId) {
        // Only a whole-object notification (BR._all, which ObservableField.set sends) sets 0x1.
        // Other ids return false and request no rebind.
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
            // Copying and clearing happen under one lock, so a flag set while binding runs is kept
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableField<MultipleStatusView.Status> modelStatusViewGlobal = null;
        MultipleStatusView.Status modelStatusViewGlobalGet = null;
        CityPickerModel model = mModel;

        // 0x7 covers all three bits, so a field change, a new model or an invalidate all take this
        // path. For example, setModel(m) sets 0x2, and 0x2 & 0x7 is non-zero, so m's field is
        // registered and read.
        if ((dirtyFlags & 0x7L) != 0) {

                if (model != null) {
                    modelStatusViewGlobal = model.getStatusViewGlobal();
                }
                // When the model or its field is null, null is registered, which stops changes
                // from a previous field from triggering rebinds.
                updateRegistration(0, modelStatusViewGlobal);

                if (modelStatusViewGlobal != null) {
                    modelStatusViewGlobalGet = modelStatusViewGlobal.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
                // With no model or no field, setStatus receives null.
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
