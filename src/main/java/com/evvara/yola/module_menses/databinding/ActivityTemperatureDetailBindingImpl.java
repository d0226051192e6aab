/*
 * Binds a temperature-detail model to the views of its screen, using one dirty mask that is shared
 * by all the entry points. setModel and the change callbacks for the model's status field and bean
 * LiveData each set a bit in the mask and ask for a rebind. executeBindings reads the mask once
 * and rereads only the model paths whose bits are set. It then pushes the results into the status
 * view and two text views. Each pass that reads an observable re-registers it, so replacing the
 * model moves observation to the new object.
 */
package com.evvara.yola.module_menses.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.alvorio.lib_base.binding.BindingMultipleStatusViewKt;
import com.alvorio.lib_base.binding.ViewBindingKt;
import com.evvara.yola.module_menses.BR;
import com.evvara.yola.module_menses.R;

public class ActivityTemperatureDetailBindingImpl extends ActivityTemperatureDetailBinding  {

    /**
     * There are no included layouts, so mapping creates no nested bindings and hasPendingBindings
     * only checks this binding's own mask.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression are found by id and stored at indexes 6
        // to 18 of the array; slots 0 to 5 hold the root and the bound views, which are found by
        // layout tag instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_layout, 6);
        sViewsWithIds.put(R.id.title_tv, 7);
        sViewsWithIds.put(R.id.wave_view, 8);
        sViewsWithIds.put(R.id.shadow_layout, 9);
        sViewsWithIds.put(R.id.period_tag_tv, 10);
        sViewsWithIds.put(R.id.ovulation_tag_tv, 11);
        sViewsWithIds.put(R.id.ovulation_value_tv, 12);
        sViewsWithIds.put(R.id.edit_layout, 13);
        sViewsWithIds.put(R.id.divider1, 14);
        sViewsWithIds.put(R.id.temperature_title_tv, 15);
        sViewsWithIds.put(R.id.line_chart, 16);
        sViewsWithIds.put(R.id.tag_layout, 17);
        sViewsWithIds.put(R.id.temperature_analyze_iv, 18);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // dirty flags
    private long mDirtyFlags = -1L;

    public ActivityTemperatureDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The view tree is walked once here; the size 19 must cover every index used, from the
        // root at 0 to the last id-mapped view at 18.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityTemperatureDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots: slot 0 watches the status field and slot 1
        // watches the bean LiveData, matching the cases in onFieldChange. The casts must follow
        // the parent constructor's parameter order.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[14]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[2]
            , (com.github.mikephil.charting.charts.LineChart) bindings[16]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[9]
            , (com.alvorio.lib_base.view.MultipleStatusView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.TextView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (com.evvara.yola.module_menses.ui.view.WaveView) bindings[8]
            );
        // These views were located through layout tags during mapping, and the tags are cleared so
        // they do not stay on the views.
        this.backBtn.setTag(null);
        this.historyTv.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.periodValueTv.setTag(null);
        this.statusView.setTag(null);
        this.suggestTv.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Sets the constant bit so that the first bind pass runs every branch.
        invalidateAll();
    }

    /**
     * Setting the mask to 0x8 alone forces a full rebind: 0x8 & 0xd and 0x8 & 0xe are both
     * nonzero, so both model reads run, and the 0x8 branch reapplies touchAlpha.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * Returns false for any id other than model, so callers can tell the variable is not part of
     * this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((com.evvara.yola.module_menses.model.TemperatureDetailModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The field is written before the flag, so the pass that sees bit 0x4 reads the new model;
     * null is accepted and leads to a null status and null texts.
     */
    public void setModel(@Nullable com.evvara.yola.module_menses.model.TemperatureDetailModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Notifies listeners on this binding that its model property changed, then schedules the
        // bind pass.
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot passed to updateRegistration or updateLiveDataRegistration in
     * executeBindings; returning true lets the base class schedule a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelStatusViewGlobal((androidx.databinding.ObservableField<com.alvorio.lib_base.view.MultipleStatusView.Status>) object, fieldId);
            case 1 :
                return onChangeModelBean((androidx.lifecycle.MutableLiveData<com.evvara.yola.module_menses.bean.TemperatureDetailBean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelStatusViewGlobal(androidx.databinding.ObservableField<com.alvorio.lib_base.view.MultipleStatusView.Status> ModelStatusViewGlobal, int fieldId) {
        // Only a whole-object notification marks the field dirty; any other field id returns false
        // and causes no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelBean(androidx.lifecycle.MutableLiveData<com.evvara.yola.module_menses.bean.TemperatureDetailBean> ModelBean, int fieldId) {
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
        // The mask is read and cleared under the lock, so a change that arrives during this pass
        // sets fresh bits and triggers another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.alvorio.lib_base.view.MultipleStatusView.Status modelStatusViewGlobalGet = null;
        com.evvara.yola.module_menses.model.TemperatureDetailModel model = mModel;
        java.lang.String modelSuggest = null;
        java.lang.String modelBeanGetToday_periodLable = null;
        androidx.lifecycle.MutableLiveData<com.evvara.yola.module_menses.bean.TemperatureDetailBean> modelBean = null;
        androidx.databinding.ObservableField<com.alvorio.lib_base.view.MultipleStatusView.Status> modelStatusViewGlobal = null;
        com.evvara.yola.module_menses.bean.TemperatureDetailBean modelBeanGet = null;
        com.evvara.yola.module_menses.bean.TodayTemperature modelBeanGetToday_temperature = null;
        com.evvara.yola.module_menses.bean.TodayPeriod modelBeanGetToday_period = null;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd combines the status, model and constant bits. For example, after setModel the
            // flags are 0x4, and 0x4 & 0xd = 0x4, so this branch runs.
            if ((dirtyFlags & 0xdL) != 0) {
                if (model != null) {
                    // read model.statusView_Global
                    modelStatusViewGlobal = model.getStatusViewGlobal();
                }
                // Passing null when there is no model drops the observer on the previous model's
                // field.
                updateRegistration(0, modelStatusViewGlobal);
                if (modelStatusViewGlobal != null) {
                    // read model.statusView_Global.get()
                    modelStatusViewGlobalGet = modelStatusViewGlobal.get();
                }
            }
            // 0xe covers the bean, model and constant bits; a bean-only change (0x2) runs this
            // branch but skips the status branch, because 0x2 & 0xd = 0.
            if ((dirtyFlags & 0xeL) != 0) {
                if (model != null) {
                    // read model.bean
                    modelBean = model.getBean();
                }
                updateLiveDataRegistration(1, modelBean);
                if (modelBean != null) {
                    // read model.bean.getValue()
                    modelBeanGet = modelBean.getValue();
                }
                // A null model, bean, value, today temperature or today period leaves the matching
                // string null, so the text view is cleared and no exception is thrown.
                if (modelBeanGet != null) {
                    // read model.bean.getValue().todayTemperature
                    modelBeanGetToday_temperature = modelBeanGet.getToday_temperature();
                    // read model.bean.getValue().todayPeriod
                    modelBeanGetToday_period = modelBeanGet.getToday_period();
                }
                if (modelBeanGetToday_temperature != null) {
                    // read model.bean.getValue().todayTemperature.suggest
                    modelSuggest = modelBeanGetToday_temperature.getSuggest();
                }
                if (modelBeanGetToday_period != null) {
                    // read model.bean.getValue().todayPeriod.lable
                    modelBeanGetToday_periodLable = modelBeanGetToday_period.getLable();
                }
            }
        }
        // touchAlpha reads no model data, so it runs only on the constant bit from invalidateAll
        // and not on model or bean changes.
        if ((dirtyFlags & 0x8L) != 0) {
            ViewBindingKt.touchAlpha(this.backBtn, 0.6F);
            ViewBindingKt.touchAlpha(this.historyTv, 0.6F);
        }
        // Both texts come from the same bean read, so they are always updated together.
        if ((dirtyFlags & 0xeL) != 0) {
            TextViewBindingAdapter.setText(this.periodValueTv, modelBeanGetToday_periodLable);
            TextViewBindingAdapter.setText(this.suggestTv, modelSuggest);
        }

        // A missing model or status field passes a null status here.
        if ((dirtyFlags & 0xdL) != 0) {
            BindingMultipleStatusViewKt.setStatus(this.statusView, modelStatusViewGlobalGet);
        }

    }
}
// flag mapping
//   flag 0 (0x1L): model.statusView_Global
//   flag 1 (0x2L): model.bean
//   flag 2 (0x4L): model
//   flag 3 (0x8L): null
