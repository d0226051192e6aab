/*
 * Implements the hospital detail binding by resolving the layout's views into slots and watching
 * three observables reached through HospitalDetailModel. On a rebind it writes the name, level,
 * address, phone and cover image into the views, along with the refresh and page status. All
 * pending work is one long of dirty bits guarded by synchronized(this). setModel, invalidateAll
 * and onFieldChange set bits and request a rebind, and executeBindings takes a snapshot of the
 * bits, clears them and updates only the blocks whose bits are set. The constructor ends with
 * invalidateAll, so the first pass runs every block.
 */
package com.evvara.yola.module_hospital.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alvorio.lib_base.binding.BindingImageViewKt;
import com.alvorio.lib_base.binding.BindingMultipleStatusViewKt;
import com.alvorio.lib_base.binding.BindingRefreshLayoutKt;
import com.alvorio.lib_base.binding.ViewBindingKt;
import com.evvara.yola.module_hospital.BR;
import com.evvara.yola.module_hospital.R;

public class ActivityHospitalDetailBindingImpl extends ActivityHospitalDetailBinding {

    /**
     * No include tags in this layout carry bindings, so mapBindings gets no included-layout table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * These views are found by id and put in slots 15 to 28 of the bindings array. Slots 0 to 14
     * hold the root and the views the layout tags for binding expressions, and mapBindings fills
     * both kinds of slot.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.scroll_view, 15);
        sViewsWithIds.put(R.id.cover_view, 16);
        sViewsWithIds.put(R.id.tag_tv1, 17);
        sViewsWithIds.put(R.id.tag_tv2, 18);
        sViewsWithIds.put(R.id.tag_tv3, 19);
        sViewsWithIds.put(R.id.card_layout, 20);
        sViewsWithIds.put(R.id.location_iv, 21);
        sViewsWithIds.put(R.id.phone_iv, 22);
        sViewsWithIds.put(R.id.divider, 23);
        sViewsWithIds.put(R.id.hospital_iv, 24);
        sViewsWithIds.put(R.id.summary_tv, 25);
        sViewsWithIds.put(R.id.doctor_iv, 26);
        sViewsWithIds.put(R.id.recycler_view, 27);
        sViewsWithIds.put(R.id.title_layout, 28);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * The array is sized at 29 so that indices 0 through 28 fit. A new id entry with a higher
     * index needs a larger count here.
     */
    public ActivityHospitalDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    /**
     * Passing 3 creates observer slots 0, 1 and 2 for the updateRegistration calls in
     * executeBindings. Each cast relies on the slot index matching the view type at that position
     * in the layout.
     */
    private ActivityHospitalDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[13]
            , (com.lihang.ShadowLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[23]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.Group) bindings[10]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.Group) bindings[12]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.TextView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[27]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.core.widget.NestedScrollView) bindings[15]
            , (com.alvorio.lib_base.view.MultipleStatusView) bindings[1]
            , (com.alvorio.lib_base.view.expandabletextview.ExpandableTextView) bindings[25]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            , (android.widget.TextView) bindings[14]
            );
        // Clears the binding tags that mapBindings used to find these views. setRootTag then
        // records this binding on the root so the binding can be looked up from that view.
        this.backBtn.setTag(null);
        this.contactLayout.setTag(null);
        this.coverIv.setTag(null);
        this.levelTv.setTag(null);
        this.locationGroup.setTag(null);
        this.locationTv.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameTv.setTag(null);
        this.phoneGroup.setTag(null);
        this.phoneTv.setTag(null);
        this.refreshLayout.setTag(null);
        this.reportLayout.setTag(null);
        this.reserveLayout.setTag(null);
        this.statusView.setTag(null);
        this.titleTv.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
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
            setModel((com.evvara.yola.module_hospital.model.HospitalDetailModel) variable);
        }
        else if (BR.view == variableId) {
            setView((android.view.View) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.evvara.yola.module_hospital.model.HospitalDetailModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @Override
    public void setView(@Nullable android.view.View View) {
        this.mView = View;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelDetailBean((androidx.lifecycle.MutableLiveData<com.evvara.yola.module_hospital.bean.HospitalDetailBean>) object, fieldId);
            case 1 :
                return onChangeModelRefreshLayout((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeModelStatusViewGlobal((androidx.databinding.ObservableField<com.alvorio.lib_base.view.MultipleStatusView.Status>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-value change, BR._all, counts here. It sets bit 0x1, so the next pass reruns
     * just the detail block. LiveData changes arrive only while a lifecycle owner is set on the
     * binding.
     */
    private boolean onChangeModelDetailBean(androidx.lifecycle.MutableLiveData<com.evvara.yola.module_hospital.bean.HospitalDetailBean> ModelDetailBean, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x2, which reruns only the refresh-layout block. ObservableField.set reports a
     * changed value with BR._all, so such a set reaches this branch.
     */
    private boolean onChangeModelRefreshLayout(androidx.databinding.ObservableField<java.lang.Boolean> ModelRefreshLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x4, which reruns only the status-view block.
     */
    private boolean onChangeModelStatusViewGlobal(androidx.databinding.ObservableField<com.alvorio.lib_base.view.MultipleStatusView.Status> ModelStatusViewGlobal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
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
        com.evvara.yola.module_hospital.model.HospitalDetailModel model = mModel;
        java.lang.Boolean modelRefreshLayoutGet = null;
        int modelDetailBeanHospitalAddressInt = 0;
        int modelDetailBeanHospitalTelInt = 0;
        java.lang.String modelDetailBeanHospitalAddressToString = null;
        java.lang.String modelDetailBeanHospitalLevel = null;
        java.lang.String modelDetailBeanHospitalTelToString = null;
        boolean modelDetailBeanHospitalAddressIsEmpty = false;
        com.alvorio.lib_base.view.MultipleStatusView.Status modelStatusViewGlobalGet = null;
        java.lang.String modelDetailBeanHospitalImg = null;
        boolean modelDetailBeanHospitalTelIsEmpty = false;
        java.lang.String modelDetailBeanHospitalName = null;
        com.evvara.yola.module_hospital.bean.HospitalDetailBean modelDetailBeanValue = null;
        androidx.lifecycle.MutableLiveData<com.evvara.yola.module_hospital.bean.HospitalDetailBean> modelDetailBean = null;
        androidx.databinding.ObservableField<java.lang.Boolean> modelRefreshLayout = null;
        androidx.databinding.ObservableField<com.alvorio.lib_base.view.MultipleStatusView.Status> modelStatusViewGlobal = null;

        // 0x2f is the union of the masks 0x29, 0x2a and 0x2c, so the model is read only when at
        // least one value block will use it.
        if ((dirtyFlags & 0x2fL) != 0) {
            modelDetailBean = null;
            // For example, a detailBean change sets 0x1. Since 0x1 & 0x29 is nonzero while 0x1 &
            // 0x2a and 0x1 & 0x2c are zero, only this branch runs, and only the image, name,
            // title, level, address and phone views are rewritten.
            if ((dirtyFlags & 0x29L) != 0) {



                if (model != null) {
                    // read model.detailBean
                    modelDetailBean = model.getDetailBean();
                }
                // This call is made even when modelDetailBean is null, which drops the observer on
                // a previous model's LiveData so a replaced model stops triggering rebinds.
                updateLiveDataRegistration(0, modelDetailBean);


                if (modelDetailBean != null) {
                    // read model.detailBean.getValue()
                    modelDetailBeanValue = modelDetailBean.getValue();
                }


                // With no model, no LiveData or no value yet, all five strings stay null and the
                // views below receive null text and a null image.
                if (modelDetailBeanValue != null) {
                    // read model.detailBean.getValue().getHospital_address()
                    modelDetailBeanHospitalAddressToString = modelDetailBeanValue.getHospital_address();
                    // read model.detailBean.getValue().getHospital_level()
                    modelDetailBeanHospitalLevel = modelDetailBeanValue.getHospital_level();
                    // read model.detailBean.getValue().getHospital_tel()
                    modelDetailBeanHospitalTelToString = modelDetailBeanValue.getHospital_tel();
                    // read model.detailBean.getValue().getHospital_name()
                    modelDetailBeanHospitalName = modelDetailBeanValue.getHospital_name();
                    // read model.detailBean.getValue().getHospital_img()
                    modelDetailBeanHospitalImg = modelDetailBeanValue.getHospital_img();
                }


                // A null address leaves the flag false, so locationGroup stays VISIBLE, and only
                // an empty string hides it. For example, "" gives GONE, while null gives VISIBLE
                // with empty text.
                if (modelDetailBeanHospitalAddressToString != null) {
                    // read model.detailBean.getValue().getHospital_address().isEmpty()
                    modelDetailBeanHospitalAddressIsEmpty = modelDetailBeanHospitalAddressToString.isEmpty();
                }
                if((dirtyFlags & 0x29L) != 0) {
                    if(modelDetailBeanHospitalAddressIsEmpty) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                // The phone follows the address rule: only an empty string makes phoneGroup GONE,
                // and null keeps it VISIBLE.
                if (modelDetailBeanHospitalTelToString != null) {
                    // read model.detailBean.getValue().getHospital_tel().isEmpty()
                    modelDetailBeanHospitalTelIsEmpty = modelDetailBeanHospitalTelToString.isEmpty();
                }
                if((dirtyFlags & 0x29L) != 0) {
                    if(modelDetailBeanHospitalTelIsEmpty) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                // read model.detailBean.getValue().getHospital_address().isEmpty() ? View.GONE : View.VISIBLE
                modelDetailBeanHospitalAddressInt = ((modelDetailBeanHospitalAddressIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read model.detailBean.getValue().getHospital_tel().isEmpty() ? View.GONE : View.VISIBLE
                modelDetailBeanHospitalTelInt = ((modelDetailBeanHospitalTelIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }

            if ((dirtyFlags & 0x2aL) != 0) {

                    if (model != null) {
                        // read model.refreshLayout
                        modelRefreshLayout = model.getRefreshLayout();
                    }
                    // Re-registering slot 1 on every pass moves the observer to the current
                    // model's field, or drops it when the model is null.
                    updateRegistration(1, modelRefreshLayout);


                    if (modelRefreshLayout != null) {
                        // read model.refreshLayout.get()
                        modelRefreshLayoutGet = modelRefreshLayout.get();
                    }
            }
            if ((dirtyFlags & 0x2cL) != 0) {

                    if (model != null) {
                        // read model.statusViewGlobal
                        modelStatusViewGlobal = model.getStatusViewGlobal();
                    }
                    // Slot 2 is re-registered the same way for the status field.
                    updateRegistration(2, modelStatusViewGlobal);


                    if (modelStatusViewGlobal != null) {
                        // read model.statusViewGlobal.get()
                        modelStatusViewGlobalGet = modelStatusViewGlobal.get();
                    }
            }
        }
        // This block runs only when 0x20 is set, which happens only after invalidateAll. The 0.6
        // touch alpha is therefore applied to the back button and the three action layouts on a
        // full rebind, not on model or field updates.
        if ((dirtyFlags & 0x20L) != 0) {
            ViewBindingKt.touchAlpha(this.backBtn, 0.6f);
            ViewBindingKt.touchAlpha(this.contactLayout, 0.6f);
            ViewBindingKt.touchAlpha(this.reportLayout, 0.6f);
            ViewBindingKt.touchAlpha(this.reserveLayout, 0.6f);
        }
        // coverIv gets the image string, with null for loadImage's other two arguments. titleTv
        // and nameTv both receive the hospital name.
        if ((dirtyFlags & 0x29L) != 0) {

            BindingImageViewKt.loadImage(this.coverIv, modelDetailBeanHospitalImg, null, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.levelTv, modelDetailBeanHospitalLevel);
            this.locationGroup.setVisibility(modelDetailBeanHospitalAddressInt);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.locationTv, modelDetailBeanHospitalAddressToString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameTv, modelDetailBeanHospitalName);
            this.phoneGroup.setVisibility(modelDetailBeanHospitalTelInt);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneTv, modelDetailBeanHospitalTelToString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTv, modelDetailBeanHospitalName);
        }
        if ((dirtyFlags & 0x2aL) != 0) {

            // A null Boolean reaches setStatus when there is no model or no refreshLayout field.
            BindingRefreshLayoutKt.setStatus(this.refreshLayout, modelRefreshLayoutGet);
        }
        if ((dirtyFlags & 0x2cL) != 0) {

            // A null Status reaches setStatus when there is no model or no statusViewGlobal field.
            BindingMultipleStatusViewKt.setStatus(this.statusView, modelStatusViewGlobalGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.detailBean
        flag 1 (0x2L): model.refreshLayout
        flag 2 (0x4L): model.statusViewGlobal
        flag 3 (0x8L): model
        flag 4 (0x10L): view
        flag 5 (0x20L): null
        flag 6 (0x40L): model.detailBean.getValue().getHospital_tel().isEmpty() ? View.GONE : View.VISIBLE
        flag 7 (0x80L): model.detailBean.getValue().getHospital_tel().isEmpty() ? View.GONE : View.VISIBLE
        flag 8 (0x100L): model.detailBean.getValue().getHospital_address().isEmpty() ? View.GONE : View.VISIBLE
        flag 9 (0x200L): model.detailBean.getValue().getHospital_address().isEmpty() ? View.GONE : View.VISIBLE
    flag mapping end*/
}
