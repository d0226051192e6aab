/*
 * Binds the menses calendar screen's inflated layout to typed view fields and gives three of its
 * image buttons a fixed setup. The public constructor has mapBindings walk the view tree into a
 * 69-slot array, with sViewsWithIds placing each view that has an id. The private constructor then
 * casts each slot into a base-class field. invalidateAll sets a single dirty bit, and the next
 * executeBindings pass calls touchAlpha with 0.6f on backBtn, settingIv and todayIv. A model can
 * be stored, but no binding here reads it, and no observable fields are tracked, so invalidateAll
 * is the only thing that sets the dirty bit.
 */
package com.evvara.yola.module_menses.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvara.yola.module_menses.BR;
import com.evvara.yola.module_menses.R;

public class ActivityMensesCalendarBindingImpl extends ActivityMensesCalendarBinding 
{

    /**
     * No included layouts, so mapBindings has no nested bindings to create for this screen.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. The slot numbers must agree with the
     * casts in the private constructor, or a view lands in the wrong field or fails its cast.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 0 to 3 have no entry here, so mapBindings must find those views another way. The
        // constructor later clears the binding tags on mboundView0, backBtn, settingIv and todayIv
        // once they are mapped.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_layout, 4);
        sViewsWithIds.put(R.id.title_tv, 5);
        // calendar_layout and calendar_view take slots 6 and 7, which the constructor casts to the
        // calendarview library's CalendarLayout and CalendarView.
        sViewsWithIds.put(R.id.calendar_layout, 6);
        sViewsWithIds.put(R.id.calendar_view, 7);
        sViewsWithIds.put(R.id.content, 8);
        sViewsWithIds.put(R.id.tag_layout, 9);
        sViewsWithIds.put(R.id.tag_child_layout1, 10);
        sViewsWithIds.put(R.id.tag_child_layout2, 11);
        sViewsWithIds.put(R.id.tag_child_layout3, 12);
        sViewsWithIds.put(R.id.tag_child_layout4, 13);
        sViewsWithIds.put(R.id.tag_child_layout5, 14);
        sViewsWithIds.put(R.id.tag_arrow_iv, 15);
        sViewsWithIds.put(R.id.feature_layout, 16);
        sViewsWithIds.put(R.id.back_today_btn, 17);
        sViewsWithIds.put(R.id.menses_layout, 18);
        sViewsWithIds.put(R.id.period_layout, 19);
        sViewsWithIds.put(R.id.period_iv, 20);
        sViewsWithIds.put(R.id.period_tv, 21);
        sViewsWithIds.put(R.id.period_switch, 22);
        sViewsWithIds.put(R.id.love_layout, 23);
        sViewsWithIds.put(R.id.love_iv, 24);
        sViewsWithIds.put(R.id.love_count_tv, 25);
        sViewsWithIds.put(R.id.love_time_tv, 26);
        sViewsWithIds.put(R.id.love_add_iv, 27);
        sViewsWithIds.put(R.id.pager_layout, 28);
        sViewsWithIds.put(R.id.pager_iv, 29);
        sViewsWithIds.put(R.id.pager_count_tv, 30);
        sViewsWithIds.put(R.id.pager_value_tv, 31);
        sViewsWithIds.put(R.id.pager_add_iv, 32);
        sViewsWithIds.put(R.id.temperature_layout, 33);
        sViewsWithIds.put(R.id.temperature_iv, 34);
        sViewsWithIds.put(R.id.temperature_tag_tv, 35);
        sViewsWithIds.put(R.id.temperature_value_tv, 36);
        sViewsWithIds.put(R.id.temperature_add_iv, 37);
        sViewsWithIds.put(R.id.bmi_layout, 38);
        sViewsWithIds.put(R.id.bmi_iv, 39);
        sViewsWithIds.put(R.id.bmi_tag_tv, 40);
        sViewsWithIds.put(R.id.bmi_value_tv, 41);
        sViewsWithIds.put(R.id.bmi_add_iv, 42);
        sViewsWithIds.put(R.id.baidai_layout, 43);
        sViewsWithIds.put(R.id.baidai_iv, 44);
        sViewsWithIds.put(R.id.baidai_tag_tv, 45);
        sViewsWithIds.put(R.id.baidai_value_tv, 46);
        sViewsWithIds.put(R.id.baidai_add_iv, 47);
        sViewsWithIds.put(R.id.symptoms_layout, 48);
        sViewsWithIds.put(R.id.symptoms_iv, 49);
        sViewsWithIds.put(R.id.symptoms_tag_tv, 50);
        sViewsWithIds.put(R.id.symptoms_value_tv, 51);
        sViewsWithIds.put(R.id.symptoms_add_iv, 52);
        sViewsWithIds.put(R.id.feeling_layout, 53);
        sViewsWithIds.put(R.id.feeling_iv, 54);
        sViewsWithIds.put(R.id.feeling_tag_tv, 55);
        // Each emotion layout is followed by its icon, so the four layout/icon pairs take slots
        // 56/57, 58/59, 60/61 and 62/63.
        sViewsWithIds.put(R.id.feeling_emotion_layout1, 56);
        sViewsWithIds.put(R.id.feeling_emotion_iv1, 57);
        sViewsWithIds.put(R.id.feeling_emotion_layout2, 58);
        sViewsWithIds.put(R.id.feeling_emotion_iv2, 59);
        sViewsWithIds.put(R.id.feeling_emotion_layout3, 60);
        sViewsWithIds.put(R.id.feeling_emotion_iv3, 61);
        sViewsWithIds.put(R.id.feeling_emotion_layout4, 62);
        sViewsWithIds.put(R.id.feeling_emotion_iv4, 63);
        // The note row takes the last five slots, 64 to 68, which sets the highest index the array
        // must hold.
        sViewsWithIds.put(R.id.note_layout, 64);
        sViewsWithIds.put(R.id.note_iv, 65);
        sViewsWithIds.put(R.id.note_tag_tv, 66);
        sViewsWithIds.put(R.id.note_value_tv, 67);
        sViewsWithIds.put(R.id.note_add_iv, 68);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityMensesCalendarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 69 is the slot count, one more than the highest index, 68. Every index added to
        // sViewsWithIds must stay below this number.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 69, sIncludes, sViewsWithIds));
    }
    private ActivityMensesCalendarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the local field count because no observable fields are tracked. It then
        // casts each slot in the order the base constructor declares its fields; a cast that
        // doesn't match the view at that slot throws ClassCastException during construction.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[17]
            , (android.widget.ImageView) bindings[47]
            , (android.widget.ImageView) bindings[44]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[43]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[46]
            , (android.widget.ImageView) bindings[42]
            , (android.widget.ImageView) bindings[39]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[38]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[41]
            , (com.haibin.calendarview.CalendarLayout) bindings[6]
            , (com.haibin.calendarview.CalendarView) bindings[7]
            , (com.evvara.yola.module_menses.ui.widget.CalendarLinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[16]
            , (com.alvorio.lib_base.view.ClickScaleImageView) bindings[57]
            , (com.alvorio.lib_base.view.ClickScaleImageView) bindings[59]
            , (com.alvorio.lib_base.view.ClickScaleImageView) bindings[61]
            , (com.alvorio.lib_base.view.ClickScaleImageView) bindings[63]
            , (android.widget.LinearLayout) bindings[56]
            , (android.widget.LinearLayout) bindings[58]
            , (android.widget.LinearLayout) bindings[60]
            , (android.widget.LinearLayout) bindings[62]
            , (android.widget.ImageView) bindings[54]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[53]
            , (android.widget.TextView) bindings[55]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.TextView) bindings[25]
            , (android.widget.ImageView) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (android.widget.TextView) bindings[26]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.ImageView) bindings[68]
            , (android.widget.ImageView) bindings[65]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[64]
            , (android.widget.TextView) bindings[66]
            , (android.widget.TextView) bindings[67]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.TextView) bindings[30]
            , (android.widget.ImageView) bindings[29]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            , (android.widget.TextView) bindings[31]
            , (android.widget.ImageView) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (android.widget.Switch) bindings[22]
            , (android.widget.TextView) bindings[21]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[52]
            , (android.widget.ImageView) bindings[49]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[48]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[51]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.ImageView) bindings[34]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[33]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[36]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            );
        // Clears the binding tag mapBindings read on each of these views. mboundView0 is held only
        // in this class, since the base constructor receives no slot-0 view.
        this.backBtn.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.settingIv.setTag(null);
        this.todayIv.setTag(null);
        // Ties the root view to this binding before the first invalidateAll schedules the initial
        // pass.
        setRootTag(root);
        // Sets the dirty bit so the touchAlpha setup runs on the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Overwrites the flags with the single _all bit rather than OR-ing it in. Since
        // executeBindings checks no other bit, the effect is the same either way.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Scheduling happens outside the synchronized block, so this binding's monitor is not held
        // while a rebind is requested.
        requestRebind();
    }

    /**
     * Returns true while any dirty bit is set. After construction the flags are 0x2L, so this
     * stays true until executeBindings clears them.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only BR.model and returns true for it. Any other id returns false and changes
     * nothing, and a value of the wrong class passed for BR.model throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((com.evvara.yola.module_menses.model.MensesCalendarModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the reference: it sets no dirty bit and requests no rebind, and executeBindings
     * never reads the model.
     */
    public void setModel(@Nullable com.evvara.yola.module_menses.model.MensesCalendarModel Model) {
        this.mModel = Model;
    }

    /**
     * No observable fields are registered, so no change notification maps to a local field and the
     * method always returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one synchronized block. An invalidateAll that arrives
        // while the pass runs then sets bits for a later pass instead of having them wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Worked case: after invalidateAll the flags are 0x2L, and 0x2L & 0x2L is nonzero, so all
        // three touchAlpha calls run. A later pass with flags 0 skips them.
        if ((dirtyFlags & 0x2L) != 0) {
                com.alvorio.lib_base.binding.ViewBindingKt.touchAlpha(this.backBtn, 0.6f);
                com.alvorio.lib_base.binding.ViewBindingKt.touchAlpha(this.settingIv, 0.6f);
                com.alvorio.lib_base.binding.ViewBindingKt.touchAlpha(this.todayIv, 0.6f);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): _all
    flag mapping end*/
}
