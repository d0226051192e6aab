/*
 * Binds the activity_menses_today_record layout to a MensesCalendarModel. The constructor maps the
 * view tree into 28 slots, hands the typed views to the base class and marks everything dirty.
 * setModel and changes to the model's status field set bits in mDirtyFlags and request a rebind.
 * executeBindings takes and clears the bits, re-reads and re-registers the status field, and
 * passes its value to setStatus on the status view. The setup calls for the back button and the
 * five section layouts run only on a full invalidate.
 */
package com.evvara.yola.module_menses.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvara.yola.module_menses.BR;
import com.evvara.yola.module_menses.R;

public class ActivityMensesTodayRecordBindingImpl extends ActivityMensesTodayRecordBinding  {

    /**
     * No included layouts are mapped for this layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Assigns slots 8 to 27 to views that have no binding expression. Slots 0 to 7 are filled
     * through binding tags: the root, back button, status view and the feeling, symptom, love,
     * white and note layouts.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_layout, 8);
        sViewsWithIds.put(R.id.title_tv, 9);
        sViewsWithIds.put(R.id.feeling_tag_tv, 10);
        sViewsWithIds.put(R.id.feeling_emotion_layout1, 11);
        sViewsWithIds.put(R.id.feeling_emotion_iv1, 12);
        sViewsWithIds.put(R.id.feeling_emotion_layout2, 13);
        sViewsWithIds.put(R.id.feeling_emotion_iv2, 14);
        sViewsWithIds.put(R.id.feeling_emotion_layout3, 15);
        sViewsWithIds.put(R.id.feeling_emotion_iv3, 16);
        sViewsWithIds.put(R.id.feeling_emotion_layout4, 17);
        sViewsWithIds.put(R.id.feeling_emotion_iv4, 18);
        sViewsWithIds.put(R.id.symptom_tag_tv, 19);
        sViewsWithIds.put(R.id.symptom_recycler_view, 20);
        sViewsWithIds.put(R.id.love_tag_tv, 21);
        sViewsWithIds.put(R.id.love_recycler_view, 22);
        sViewsWithIds.put(R.id.love_add_iv, 23);
        sViewsWithIds.put(R.id.white_tag_tv, 24);
        sViewsWithIds.put(R.id.white_recycler_view, 25);
        sViewsWithIds.put(R.id.note_tag_tv, 26);
        sViewsWithIds.put(R.id.note_et, 27);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    /**
     * 28 is the size of the slot array, one more than the highest slot index 27.
     */
    public ActivityMensesTodayRecordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }

    private ActivityMensesTodayRecordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; it matches the single registration id 0
        // for model.statusViewGlobal.
        super(bindingComponent, root, 1
                , (android.widget.ImageView) bindings[1]
                , (com.alvorio.lib_base.view.ClickScaleImageView) bindings[12]
                , (com.alvorio.lib_base.view.ClickScaleImageView) bindings[14]
                , (com.alvorio.lib_base.view.ClickScaleImageView) bindings[16]
                , (com.alvorio.lib_base.view.ClickScaleImageView) bindings[18]
                , (android.widget.LinearLayout) bindings[11]
                , (android.widget.LinearLayout) bindings[13]
                , (android.widget.LinearLayout) bindings[15]
                , (android.widget.LinearLayout) bindings[17]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
                , (android.widget.TextView) bindings[10]
                , (android.widget.ImageView) bindings[23]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
                , (androidx.recyclerview.widget.RecyclerView) bindings[22]
                , (android.widget.TextView) bindings[21]
                , (android.widget.EditText) bindings[27]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
                , (android.widget.TextView) bindings[26]
                , (com.alvorio.lib_base.view.MultipleStatusView) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
                , (androidx.recyclerview.widget.RecyclerView) bindings[20]
                , (android.widget.TextView) bindings[19]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
                , (android.widget.TextView) bindings[9]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
                , (androidx.recyclerview.widget.RecyclerView) bindings[25]
                , (android.widget.TextView) bindings[24]
        );
        // Clears the tags on exactly the eight views that were found by tag (slots 0 to 7), after
        // they are captured.
        this.backBtn.setTag(null);
        this.feelingLayout.setTag(null);
        this.loveLayout.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.noteLayout.setTag(null);
        this.statusView.setTag(null);
        this.symptomLayout.setTag(null);
        this.whiteLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs, so it replaces any pending bits with flag 2. That bit
            // falls inside both the 0x7 and 0x4 masks, so one pass after it runs every branch.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // There are no child bindings, so only this binding's own flags decide the answer.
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
        // Only BR.model is accepted. A value for that id must be a MensesCalendarModel or null,
        // otherwise the cast throws ClassCastException.
        if (BR.model == variableId) {
            setModel((com.evvara.yola.module_menses.model.MensesCalendarModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable com.evvara.yola.module_menses.model.MensesCalendarModel Model) {
        // Bit 0x2 makes the next pass re-read the status field from the new model.
        // notifyPropertyChanged then tells listeners on this binding that the model property
        // changed.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field id 0 is the registration made in executeBindings. Any other id returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeModelStatusViewGlobal((androidx.databinding.ObservableField<com.alvorio.lib_base.view.MultipleStatusView.Status>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelStatusViewGlobal(androidx.databinding.ObservableField<com.alvorio.lib_base.view.MultipleStatusView.Status> ModelStatusViewGlobal, int fieldId) {
        // ObservableField reports its changes with BR._all. Any other property id leaves the flags
        // untouched and returns false.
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
            // The flags are copied and cleared inside one lock, so bits set while binding runs are
            // kept for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.alvorio.lib_base.view.MultipleStatusView.Status modelStatusViewGlobalGet = null;
        androidx.databinding.ObservableField<com.alvorio.lib_base.view.MultipleStatusView.Status> modelStatusViewGlobal = null;
        com.evvara.yola.module_menses.model.MensesCalendarModel model = mModel;

        // The mask 0x7 covers a status change, a new model and a full invalidate, so any of them
        // leads to a re-read of the status field.
        if ((dirtyFlags & 0x7L) != 0) {



            if (model != null) {
                // read model.statusViewGlobal
                modelStatusViewGlobal = model.getStatusViewGlobal();
            }
            // Called even when the field is null, so the previous model's field stops triggering
            // rebinds after the model is replaced or cleared.
            updateRegistration(0, modelStatusViewGlobal);


            // If the model or its field is null, the status stays null and setStatus receives
            // null.
            if (modelStatusViewGlobal != null) {
                // read model.statusViewGlobal.get()
                modelStatusViewGlobalGet = modelStatusViewGlobal.get();
            }
        }
        // Runs only on a full invalidate. Setting a new model or changing the status does not
        // repeat these calls.
        if ((dirtyFlags & 0x4L) != 0) {

            com.alvorio.lib_base.binding.ViewBindingKt.touchAlpha(this.backBtn, 0.6f);
            // Each of the five section layouts gets the same call: 8.0f followed by four null
            // Float arguments.
            com.alvorio.lib_base.binding.ViewBindingKt.setViewBackground(this.feelingLayout, 8.0f, (java.lang.Float)null, (java.lang.Float)null, (java.lang.Float)null, (java.lang.Float)null);
            com.alvorio.lib_base.binding.ViewBindingKt.setViewBackground(this.loveLayout, 8.0f, (java.lang.Float)null, (java.lang.Float)null, (java.lang.Float)null, (java.lang.Float)null);
            com.alvorio.lib_base.binding.ViewBindingKt.setViewBackground(this.noteLayout, 8.0f, (java.lang.Float)null, (java.lang.Float)null, (java.lang.Float)null, (java.lang.Float)null);
            com.alvorio.lib_base.binding.ViewBindingKt.setViewBackground(this.symptomLayout, 8.0f, (java.lang.Float)null, (java.lang.Float)null, (java.lang.Float)null, (java.lang.Float)null);
            com.alvorio.lib_base.binding.ViewBindingKt.setViewBackground(this.whiteLayout, 8.0f, (java.lang.Float)null, (java.lang.Float)null, (java.lang.Float)null, (java.lang.Float)null);
        }
        // Example: setModel sets 0x2. 0x2 & 0x7 is nonzero, so setStatus runs with the new model's
        // status; 0x2 & 0x4 is 0, so the backgrounds and the back button are left as they are.
        if ((dirtyFlags & 0x7L) != 0) {

            com.alvorio.lib_base.binding.BindingMultipleStatusViewKt.setStatus(this.statusView, modelStatusViewGlobalGet);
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
