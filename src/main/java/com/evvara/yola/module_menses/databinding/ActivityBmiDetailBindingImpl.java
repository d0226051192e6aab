/*
 * Concrete binding for activity_bmi_detail that copies BmiDetailModel data into the views. Two
 * observed sources feed it: the model's statusViewGlobal ObservableField in slot 0 and its bean
 * MutableLiveData in slot 1. Each has its own dirty bit, alongside a model bit and a one-time
 * setup bit. setModel, invalidateAll and source changes set bits and request a rebind.
 * executeBindings then takes the bits under the lock, rereads only the sources they touch, and
 * writes the bean's description, height and weight strings and the status into the views.
 */
package com.evvara.yola.module_menses.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvara.yola.module_menses.BR;
import com.evvara.yola.module_menses.R;

public class ActivityBmiDetailBindingImpl extends ActivityBmiDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 7 to 28 are found by id. Slots 0 to 6 are the root, backBtn, historyTv,
        // statusView, heightValueTv, weightValueTv and healthDesTv, which are found by binding
        // tags. That is why the constructor clears exactly those tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_layout, 7);
        sViewsWithIds.put(R.id.title_tv, 8);
        sViewsWithIds.put(R.id.bmi_view, 9);
        sViewsWithIds.put(R.id.shadow_layout, 10);
        sViewsWithIds.put(R.id.height_tag_tv, 11);
        sViewsWithIds.put(R.id.height_unit_tv, 12);
        sViewsWithIds.put(R.id.weight_tag_tv, 13);
        sViewsWithIds.put(R.id.weight_unit_tv, 14);
        sViewsWithIds.put(R.id.edit_layout, 15);
        sViewsWithIds.put(R.id.divider1, 16);
        sViewsWithIds.put(R.id.wight_title_tv, 17);
        sViewsWithIds.put(R.id.line_chart, 18);
        sViewsWithIds.put(R.id.chart_empty_layout, 19);
        sViewsWithIds.put(R.id.status_iv, 20);
        sViewsWithIds.put(R.id.status_tv, 21);
        sViewsWithIds.put(R.id.add_tv, 22);
        sViewsWithIds.put(R.id.divider2, 23);
        sViewsWithIds.put(R.id.health_title_tv, 24);
        sViewsWithIds.put(R.id.bmi_thin_range_tv, 25);
        sViewsWithIds.put(R.id.bmi_normal_range_tv, 26);
        sViewsWithIds.put(R.id.bmi_over_weight_range_tv, 27);
        sViewsWithIds.put(R.id.bmi_obesity_range_tv, 28);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityBmiDetailBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 29 is the slot count: indices 0 through 28.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private ActivityBmiDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 matches cases 0 and 1 in onFieldChange. View arguments follow the parent's
        // alphabetical order, so the slot indices jump around; for example, addTv is slot 22 and
        // backBtn is slot 1.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[22]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[25]
            , (com.evvara.yola.module_menses.ui.view.ArcIndicatorView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[23]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (com.github.mikephil.charting.charts.LineChart) bindings[18]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (com.alvorio.lib_base.view.MultipleStatusView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[17]
            );
        // Clears the marker tags used to locate the seven tagged views; setRootTag then ties the
        // root to this binding.
        this.backBtn.setTag(null);
        this.healthDesTv.setTag(null);
        this.heightValueTv.setTag(null);
        this.historyTv.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.statusView.setTag(null);
        this.weightValueTv.setTag(null);
        setRootTag(root);
        // Forces the first pass so the touchAlpha setup, texts and status are applied at once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone passes both masks: 0x8 & 0xd = 0x8 and 0x8 & 0xe = 0x8. So a full
                // invalidate rereads the status and the bean as well.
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
        // Returns false for ids other than BR.model, letting id-based callers detect an unknown
        // variable.
        if (BR.model == variableId) {
            setModel((com.evvara.yola.module_menses.model.BmiDetailModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.evvara.yola.module_menses.model.BmiDetailModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // The model bit is in both masks, since 0xd = 0x1|0x4|0x8 and 0xe = 0x2|0x4|0x8. A new
            // model therefore refreshes status and text together.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelStatusViewGlobal((androidx.databinding.ObservableField<com.alvorio.lib_base.view.MultipleStatusView.Status>) object, fieldId);
            case 1 :
                // Slot 1 is registered through updateLiveDataRegistration. Its updates only arrive
                // once the binding has a lifecycle owner set with setLifecycleOwner.
                return onChangeModelBean((androidx.lifecycle.MutableLiveData<com.evvara.yola.module_menses.bean.BmiDetailBean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelStatusViewGlobal(androidx.databinding.ObservableField<com.alvorio.lib_base.view.MultipleStatusView.Status> ModelStatusViewGlobal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelBean(androidx.lifecycle.MutableLiveData<com.evvara.yola.module_menses.bean.BmiDetailBean> ModelBean, int fieldId) {
        // LiveData changes are also reported as BR._all, so that id marks the bean bit. Other ids
        // return false without dirtying anything.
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
            // Copying and zeroing under the lock means a change arriving during this pass sets a
            // fresh bit and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so every block in this pass sees the same model even if setModel
        // runs meanwhile.
        com.evvara.yola.module_menses.model.BmiDetailModel model = mModel;
        androidx.databinding.ObservableField<com.alvorio.lib_base.view.MultipleStatusView.Status> modelStatusViewGlobal = null;
        com.evvara.yola.module_menses.bean.BmiDetailBean modelBeanValue = null;
        com.evvara.yola.module_menses.bean.BmiSelf modelBeanValueBmiSelf = null;
        com.evvara.yola.module_menses.bean.BmiLast modelBeanValueBmiLast = null;
        java.lang.String bmiSelfGetDesc = null;
        java.lang.String bmiLastGetWeight = null;
        com.alvorio.lib_base.view.MultipleStatusView.Status modelStatusViewGlobalGet = null;
        androidx.lifecycle.MutableLiveData<com.evvara.yola.module_menses.bean.BmiDetailBean> modelBean = null;
        java.lang.String bmiLastGetHeight = null;

        // 0xd covers the status, model and setup bits. A bean-only change (0x2 & 0xd = 0) skips
        // this block and leaves the status untouched.
        if ((dirtyFlags & 0xdL) != 0) {


                if (model != null) {
                    // read model.statusViewGlobal
                    modelStatusViewGlobal = model.getStatusViewGlobal();
                }
                updateRegistration(0, modelStatusViewGlobal);


                if (modelStatusViewGlobal != null) {
                    // read model.statusViewGlobal.get()
                    modelStatusViewGlobalGet = modelStatusViewGlobal.get();
                }
        }
        // 0xe covers the bean, model and setup bits. For example, a bean update sets 0x2, and 0x2
        // & 0xe = 0x2, so the texts are rebuilt while the status block is skipped.
        if ((dirtyFlags & 0xeL) != 0) {



                if (model != null) {
                    // read model.bean
                    modelBean = model.getBean();
                }
                // Registering null when there is no model or bean stops observing the previously
                // watched LiveData.
                updateLiveDataRegistration(1, modelBean);


                if (modelBean != null) {
                    // read model.bean.getValue()
                    modelBeanValue = modelBean.getValue();
                }


                // Each link of the chain is null-checked. An unset LiveData value, or a missing
                // bmi_self or bmi_last, simply leaves the matching strings null.
                if (modelBeanValue != null) {
                    // read model.bean.getValue().bmi_self
                    modelBeanValueBmiSelf = modelBeanValue.getBmi_self();
                    // read model.bean.getValue().bmi_last
                    modelBeanValueBmiLast = modelBeanValue.getBmi_last();
                }


                if (modelBeanValueBmiSelf != null) {
                    bmiSelfGetDesc = modelBeanValueBmiSelf.getDesc();
                }


                if (modelBeanValueBmiLast != null) {
                    bmiLastGetWeight = modelBeanValueBmiLast.getWeight();
                    bmiLastGetHeight = modelBeanValueBmiLast.getHeight();
                }
        }
        // Runs only on the first pass or after invalidateAll, when 0x8 is set. Both views get the
        // 0.6f setup once.
        if ((dirtyFlags & 0x8L) != 0) {

            com.alvorio.lib_base.binding.ViewBindingKt.touchAlpha(this.backBtn, 0.6f);
            com.alvorio.lib_base.binding.ViewBindingKt.touchAlpha(this.historyTv, 0.6f);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // TextViewBindingAdapter.setText skips unchanged text, and a null string clears the
            // view. An empty bean therefore blanks these three fields instead of leaving old
            // values.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.healthDesTv, bmiSelfGetDesc);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.heightValueTv, bmiLastGetHeight);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.weightValueTv, bmiLastGetWeight);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Any null status, from a missing model or field, is handed to setStatus unchanged.
            com.alvorio.lib_base.binding.BindingMultipleStatusViewKt.setStatus(this.statusView, modelStatusViewGlobalGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.statusViewGlobal
        flag 1 (0x2L): model.bean
        flag 2 (0x4L): model
        flag 3 (0x8L): null
    flag mapping end*/
}
