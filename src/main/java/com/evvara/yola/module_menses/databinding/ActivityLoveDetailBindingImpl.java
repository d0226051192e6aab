/*
 * Keeps the activity_love_detail views in step with a LoveDetailModel. The constructor finds all
 * nineteen views through mapBindings, then invalidateAll schedules the first pass. Changes come in
 * three ways: setModel, the model's statusViewGlobal ObservableField and its bean MutableLiveData.
 * Each one only ORs a bit into mDirtyFlags and requests a rebind. executeBindings then takes and
 * clears those bits under the object lock, reads the model chain again and updates only the views
 * whose bits are set.
 */
package com.evvara.yola.module_menses.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvorio.lib_base.view.MultipleStatusView;
import com.evvara.yola.module_menses.BR;
import com.evvara.yola.module_menses.R;

public class ActivityLoveDetailBindingImpl extends ActivityLoveDetailBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 6 to 18 of the bindings array. Slots 0 to 5 hold the root and the
     * five views that executeBindings writes, and mapBindings finds those by their binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // For example, the view with id title_layout lands in bindings[6], which the private
        // constructor casts to ConstraintLayout and passes as titleLayout.
        sViewsWithIds.put(R.id.title_layout, 6);
        sViewsWithIds.put(R.id.title_tv, 7);
        sViewsWithIds.put(R.id.arc_progress_view, 8);
        sViewsWithIds.put(R.id.shadow_layout, 9);
        sViewsWithIds.put(R.id.period_tag_tv, 10);
        sViewsWithIds.put(R.id.ovulation_tag_tv, 11);
        sViewsWithIds.put(R.id.ovulation_value_tv, 12);
        sViewsWithIds.put(R.id.divider1, 13);
        sViewsWithIds.put(R.id.love_title_tv, 14);
        sViewsWithIds.put(R.id.line_chart, 15);
        sViewsWithIds.put(R.id.tag_layout, 16);
        sViewsWithIds.put(R.id.divider2, 17);
        sViewsWithIds.put(R.id.health_title_tv, 18);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * 19 is the size of the bindings array, slots 0 to 18, one for each view field plus the root.
     */
    public ActivityLoveDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityLoveDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the local field count and matches the two observable slots in onFieldChange.
        // Each cast must agree with the slot its view was mapped to; for example, bindings[3] is
        // statusView.
        super(bindingComponent, root, 2
            , (com.evvara.yola.module_menses.ui.view.ArcProgressView) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[17]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[2]
            , (com.github.mikephil.charting.charts.LineChart) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[9]
            , (com.alvorio.lib_base.view.MultipleStatusView) bindings[3]
            , (android.widget.LinearLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the lookup tags on the tag-located views once they have been found.
        this.backBtn.setTag(null);
        this.healthDesTv.setTag(null);
        this.historyTv.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.periodValueTv.setTag(null);
        this.statusView.setTag(null);
        // Links the root view to this binding so that later lookups on the root return this
        // instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs. 0x8 alone is enough because the 0xd and 0xe masks in
        // executeBindings both include it, so a full pass refreshes every view and also applies
        // touchAlpha again. It also replaces the all-ones starting value of mDirtyFlags.
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * Any bit still set means a change was recorded that executeBindings has not yet used.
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
     * Only BR.model is recognised; any other id returns false and changes nothing, and a value of
     * the wrong type fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((com.evvara.yola.module_menses.model.LoveDetailModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.evvara.yola.module_menses.model.LoveDetailModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Flag 0x4 is in both masks, so a new model (or null) reads statusViewGlobal and bean
            // again. touchAlpha is not applied again, because 0x8 stays clear.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number that executeBindings passed to updateRegistration (0) or
        // updateLiveDataRegistration (1).
        switch (localFieldId) {
            case 0 :
                return onChangeModelStatusViewGlobal((androidx.databinding.ObservableField<MultipleStatusView.Status>) object, fieldId);
            case 1 :
                return onChangeModelBean((androidx.lifecycle.MutableLiveData<com.evvara.yola.module_menses.bean.LoveDetailBean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelStatusViewGlobal(androidx.databinding.ObservableField<MultipleStatusView.Status> ModelStatusViewGlobal, int fieldId) {
        // Only a whole-object change (BR._all) sets flag 0x1; a notification for any other
        // property id is ignored and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            return false;
        }
    private boolean onChangeModelBean(androidx.lifecycle.MutableLiveData<com.evvara.yola.module_menses.bean.LoveDetailBean> ModelBean, int fieldId) {
        // A LiveData change sets flag 0x2, so the next pass refreshes only the two text views that
        // are fed from bean.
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
        // Copying and clearing under the lock means a change that lands while views are being
        // updated sets fresh bits for another pass and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelSuggest = null;
        com.evvara.yola.module_menses.bean.TodayData modelBeanToday_data = null;
        com.evvara.yola.module_menses.model.LoveDetailModel model = mModel;
        java.lang.String modelBeanToday_dataLable = null;
        com.alvorio.lib_base.view.MultipleStatusView.Status modelStatusViewGlobalGet = null;
        androidx.databinding.ObservableField<MultipleStatusView.Status> modelStatusViewGlobal = null;
        com.evvara.yola.module_menses.bean.LoveDetailBean modelBeanGetValue = null;
        androidx.lifecycle.MutableLiveData<com.evvara.yola.module_menses.bean.LoveDetailBean> modelBean = null;

        if ((dirtyFlags & 0xfL) != 0) {


                // 0xd is 0x1 | 0x4 | 0x8, so the status is read again when the field fired, when
                // the model was replaced, or on a full invalidation.
                if ((dirtyFlags & 0xdL) != 0) {

                        if (model != null) {
                            // read model.statusViewGlobal
                            modelStatusViewGlobal = model.getStatusViewGlobal();
                        }
                        // This call is made even when model is null, so slot 0 points at the
                        // current field or is emptied, and a replaced model's field no longer
                        // triggers rebinds.
                        updateRegistration(0, modelStatusViewGlobal);


                        if (modelStatusViewGlobal != null) {
                            // read model.statusViewGlobal.get()
                            modelStatusViewGlobalGet = modelStatusViewGlobal.get();
                        }
                }
                // 0xe is 0x2 | 0x4 | 0x8. Every link of model.bean.value.today_data is
                // null-checked, so a missing link leaves suggest and lable null.
                if ((dirtyFlags & 0xeL) != 0) {

                        if (model != null) {
                            // read model.bean
                            modelBean = model.getBean();
                        }
                        // This is the LiveData form of the slot update; changes on slot 1 come
                        // back through onChangeModelBean.
                        updateLiveDataRegistration(1, modelBean);


                        if (modelBean != null) {
                            // read model.bean.getValue()
                            modelBeanGetValue = modelBean.getValue();
                        }


                        if (modelBeanGetValue != null) {
                            // read model.bean.getValue().today_data
                            modelBeanToday_data = modelBeanGetValue.getToday_data();
                        }


                        if (modelBeanToday_data != null) {
                            // read model.bean.getValue().today_data.suggest
                            modelSuggest = modelBeanToday_data.getSuggest();
                            // read model.bean.getValue().today_data.lable
                            modelBeanToday_dataLable = modelBeanToday_data.getLable();
                        }
                }
        }
        // This runs only on a full invalidation (0x8), that is, after construction or
        // invalidateAll, and not on model or data changes.
        if ((dirtyFlags & 0x8L) != 0) {

            com.alvorio.lib_base.binding.ViewBindingKt.touchAlpha(this.backBtn, 0.6f);
            com.alvorio.lib_base.binding.ViewBindingKt.touchAlpha(this.historyTv, 0.6f);
        }
        // Example: a bean update leaves dirtyFlags at 0x2. 0x2 & 0xe is nonzero, while 0x2 & 0x8
        // and 0x2 & 0xd are zero, so only these two setText calls run, possibly with null text.
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.healthDesTv, modelSuggest);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.periodValueTv, modelBeanToday_dataLable);
        }
        // A null status, from no model or an empty field, is passed to setStatus as it is.
        if ((dirtyFlags & 0xdL) != 0) {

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
