/*
 * Concrete binding for activity_symptom_add that keeps statusView in step with the model's
 * observable status field. Calling setModel sets bit 0x2, and a change in that field sets bit 0x1.
 * executeBindings then reads the model, re-registers the field in observer slot 0, reads its
 * current value and passes that value to setStatus. The touchAlpha calls run only when
 * invalidateAll's bit 0x4 is set. Every access to mDirtyFlags takes the lock on this, and
 * executeBindings copies the flags and clears them before doing any work.
 */
package com.evvara.yola.module_menses.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvara.yola.module_menses.BR;
import com.evvara.yola.module_menses.R;

public class ActivitySymptomAddBindingImpl extends ActivitySymptomAddBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 3 (back button, save text, status view) and the root at slot 0 are absent
        // here; they carry tags that the constructor clears.
        sViewsWithIds.put(R.id.title_layout, 4);
        sViewsWithIds.put(R.id.title_tv, 5);
        sViewsWithIds.put(R.id.recycler_view, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivitySymptomAddBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the size of the bindings array, covering slots 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivitySymptomAddBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observable slot, used for model.statusViewGlobal. The casts follow the parent's
        // parameter order: bindings[6] is the list, and bindings[3] is the status view.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (com.alvorio.lib_base.view.MultipleStatusView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.backBtn.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.saveTv.setTag(null);
        this.statusView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x4, but the 0x7 mask in executeBindings also covers it, so a full
                // invalidate re-reads the status as well as applying touchAlpha.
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
        // Only BR.model is accepted. A value of the wrong type under that id throws
        // ClassCastException, and any other id returns false without changing anything.
        if (BR.model == variableId) {
            setModel((com.evvara.yola.module_menses.model.SymptomAddModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.evvara.yola.module_menses.model.SymptomAddModel Model) {
        // The field is written before the dirty bit is set, so the rebind requested below sees the
        // new model.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies listeners on this binding that model changed, then schedules executeBindings.
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the status field registered in executeBindings; changes reported for
                // any other slot are ignored.
                return onChangeModelStatusViewGlobal((androidx.databinding.ObservableField<com.alvorio.lib_base.view.MultipleStatusView.Status>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelStatusViewGlobal(androidx.databinding.ObservableField<com.alvorio.lib_base.view.MultipleStatusView.Status> ModelStatusViewGlobal, int fieldId) {
        // Only a whole-object change marks the field dirty. ObservableField.set reports its change
        // as BR._all, so a new status value leads to a rebind.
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
        // The model is read outside the lock. If setModel runs during this pass, it sets bit 0x2
        // again, and the next pass catches the change.
        com.evvara.yola.module_menses.model.SymptomAddModel model = mModel;
        java.lang.Object modelStatusViewGlobalGet = null;
        androidx.databinding.ObservableField<com.alvorio.lib_base.view.MultipleStatusView.Status> modelStatusViewGlobal = null;

        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Any of the three bits forces a re-read. For example, setModel leaves 0x2, and 0x2 & 0x7
        // = 0x2, so the status is refreshed.
        if ((dirtyFlags & 0x7L) != 0) {



                if (model != null) {
                    // read model.statusViewGlobal
                    modelStatusViewGlobal = model.getStatusViewGlobal();
                }
                // Called even with null, so replacing or clearing the model stops listening to the
                // old field and starts listening to the new one, if any.
                updateRegistration(0, modelStatusViewGlobal);


                if (modelStatusViewGlobal != null) {
                    // read model.statusViewGlobal.get()
                    modelStatusViewGlobalGet = modelStatusViewGlobal.get();
                }
        }
        // Only a full invalidate reapplies touchAlpha; setModel alone (0x2) skips it.
        if ((dirtyFlags & 0x4L) != 0) {

            com.alvorio.lib_base.binding.ViewBindingKt.touchAlpha(this.backBtn, 0.6f);
            com.alvorio.lib_base.binding.ViewBindingKt.touchAlpha(this.saveTv, 0.6f);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // A null model, a null field or a null field value all reach setStatus as null.
            com.alvorio.lib_base.binding.BindingMultipleStatusViewKt.setStatus(this.statusView, (com.alvorio.lib_base.view.MultipleStatusView.Status) modelStatusViewGlobalGet);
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
