/*
 * Binds the hospital recommendation fragment to a HospitalRecommendModel. Four model sources feed
 * it: a refresh flag, two status fields for the whole page and the list, and a LiveData
 * recommendation bean whose image, level and name fill the header. Each source owns one bit of
 * mDirtyFlags. Bit 4 marks a model change and bit 5 a full invalidation. executeBindings takes the
 * bits under the lock, reads and registers again only the sources whose masks match, then pushes
 * values to the views. Sources are registered as local fields 0 to 3, so onFieldChange can map a
 * notification back to its bit.
 */
package com.evvara.yola.module_hospital.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evvara.yola.module_hospital.BR;
import com.evvara.yola.module_hospital.R;

public class FragmentHospitalRecommendBindingImpl extends FragmentHospitalRecommendBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.title_layout, 11);
        sViewsWithIds.put(R.id.title_tv, 12);
        sViewsWithIds.put(R.id.head_layout, 13);
        sViewsWithIds.put(R.id.tag_tv1, 14);
        sViewsWithIds.put(R.id.tag_tv2, 15);
        sViewsWithIds.put(R.id.tag_tv3, 16);
        sViewsWithIds.put(R.id.card_layout, 17);
        sViewsWithIds.put(R.id.divider, 18);
        sViewsWithIds.put(R.id.sticky_parent_layout, 19);
        sViewsWithIds.put(R.id.location_layout, 20);
        sViewsWithIds.put(R.id.location_city_tv, 21);
        sViewsWithIds.put(R.id.recycler_view, 22);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentHospitalRecommendBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 slots hold indices 0 through 22, covering every cast in the constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private FragmentHospitalRecommendBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 local fields: refreshLayout (0), recommendBean (1), statusViewGlobal (2) and
        // statusViewList (3), matching the cases in onFieldChange.
        super(bindingComponent, root, 4
            , (com.lihang.ShadowLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (android.view.View) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[21]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            , (com.alvorio.lib_base.view.MultipleStatusView) bindings[1]
            , (com.alvorio.lib_base.view.MultipleStatusView) bindings[10]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.TextView) bindings[12]
            );
        this.contactLayout.setTag(null);
        this.coverIv.setTag(null);
        this.levelTv.setTag(null);
        this.locationSelectTv.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameTv.setTag(null);
        this.refreshLayout.setTag(null);
        this.reportLayout.setTag(null);
        this.reserveLayout.setTag(null);
        this.statusView.setTag(null);
        this.statusViewList.setTag(null);
        setRootTag(root);
        // Sets bit 5 so the first pass applies every binding, including the touch effects.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is enough on its own, because each mask tested in executeBindings (0x31,
                // 0x32, 0x34, 0x38, 0x20) includes it.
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
                setModel((com.evvara.yola.module_hospital.model.HospitalRecommendModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    /**
     * Bit 4 appears in 0x31, 0x32, 0x34 and 0x38, so replacing the model makes all four sources be
     * read again and registered again. With a null model, every value becomes null.
     */
    public void setModel(@Nullable com.evvara.yola.module_hospital.model.HospitalRecommendModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelRefreshLayout((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                // Slot 1 is a MutableLiveData, not an ObservableField, so it is registered through
                // updateLiveDataRegistration rather than updateRegistration.
                return onChangeModelRecommendBean((androidx.lifecycle.MutableLiveData<com.evvara.yola.module_hospital.bean.HospitalRecommendBean>) object, fieldId);
            case 2 :
                return onChangeModelStatusViewGlobal((androidx.databinding.ObservableField<com.alvorio.lib_base.view.MultipleStatusView.Status>) object, fieldId);
            case 3 :
                return onChangeModelStatusViewList((androidx.databinding.ObservableField<com.alvorio.lib_base.view.MultipleStatusView.Status>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelRefreshLayout(androidx.databinding.ObservableField<java.lang.Boolean> ModelRefreshLayout, int fieldId) {
        // Only whole-value changes (BR._all) set a bit. Other property ids return false and change
        // nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelRecommendBean(androidx.lifecycle.MutableLiveData<com.evvara.yola.module_hospital.bean.HospitalRecommendBean> ModelRecommendBean, int fieldId) {
        // A LiveData value change arrives here and sets bit 1, which rebinds the cover image,
        // level and name.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelStatusViewGlobal(androidx.databinding.ObservableField<com.alvorio.lib_base.view.MultipleStatusView.Status> ModelStatusViewGlobal, int fieldId) {
        // Marks bit 2 for the page-wide status view.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelStatusViewList(androidx.databinding.ObservableField<com.alvorio.lib_base.view.MultipleStatusView.Status> ModelStatusViewList, int fieldId) {
        // Marks bit 3 for the list status view.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking the bits and clearing them together keeps changes made during this pass for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evvara.yola.module_hospital.model.HospitalRecommendModel model = mModel;
        java.lang.Boolean modelRefreshLayoutGet = null;
        java.lang.String hospitalBeanHospital_level = null;
        java.lang.String hospitalBeanHospital_name = null;
        java.lang.String hospitalBeanHospital_img = null;
        com.alvorio.lib_base.view.MultipleStatusView.Status modelStatusViewListGet = null;
        com.evvara.yola.module_hospital.bean.HospitalRecommendBean modelRecommendBeanGetValue = null;
        androidx.databinding.ObservableField<java.lang.Boolean> modelRefreshLayoutJavaLangObjectNull = null;
        androidx.lifecycle.MutableLiveData<com.evvara.yola.module_hospital.bean.HospitalRecommendBean> modelRecommendBean = null;
        com.alvorio.lib_base.view.MultipleStatusView.Status modelStatusViewGlobalGet = null;
        androidx.databinding.ObservableField<com.alvorio.lib_base.view.MultipleStatusView.Status> modelStatusViewGlobalJavaLangObjectNull = null;
        androidx.databinding.ObservableField<com.alvorio.lib_base.view.MultipleStatusView.Status> modelStatusViewList = null;

        // 0x3f covers all six bits, so any pending change enters the read phase.
        if ((dirtyFlags & 0x3fL) != 0) {


                // 0x31 is bits 0, 4 and 5. For example, a refresh change sets 0x1: 0x1 & 0x31 is
                // non-zero, while 0x32, 0x34 and 0x38 each give zero, so only refreshLayout is
                // updated.
                if ((dirtyFlags & 0x31L) != 0) {


                    if (model != null) {
                        // read model.refreshLayout
                        modelRefreshLayoutJavaLangObjectNull = model.getRefreshLayout();
                    }

                    updateRegistration(0, modelRefreshLayoutJavaLangObjectNull);


                    if (modelRefreshLayoutJavaLangObjectNull != null) {
                        // read model.refreshLayout.get()
                        modelRefreshLayoutGet = modelRefreshLayoutJavaLangObjectNull.get();
                    }
                }
                // 0x32 is bits 1, 4 and 5: the bean LiveData fired, the model changed, or all was
                // invalidated.
                if ((dirtyFlags & 0x32L) != 0) {


                    if (model != null) {
                        // read model.recommendBean
                        modelRecommendBean = model.getRecommendBean();
                    }

                    // LiveData observation through the binding depends on a lifecycle owner being
                    // set on it.
                    updateLiveDataRegistration(1, modelRecommendBean);


                    if (modelRecommendBean != null) {
                        // read model.recommendBean.getValue()
                        modelRecommendBeanGetValue = modelRecommendBean.getValue();
                    }


                    // If the LiveData has no value yet, all three strings stay null, so the image
                    // and both texts are bound with null.
                    if (modelRecommendBeanGetValue != null) {
                        // read model.recommendBean.getValue().hospital_level
                        hospitalBeanHospital_level = modelRecommendBeanGetValue.getHospital_level();
                        // read model.recommendBean.getValue().hospital_name
                        hospitalBeanHospital_name = modelRecommendBeanGetValue.getHospital_name();
                        // read model.recommendBean.getValue().hospital_img
                        hospitalBeanHospital_img = modelRecommendBeanGetValue.getHospital_img();
                    }
                }
                // 0x34 is bits 2, 4 and 5, for the page-wide status.
                if ((dirtyFlags & 0x34L) != 0) {


                    if (model != null) {
                        // read model.statusViewGlobal
                        modelStatusViewGlobalJavaLangObjectNull = model.getStatusViewGlobal();
                    }
                    updateRegistration(2, modelStatusViewGlobalJavaLangObjectNull);


                    if (modelStatusViewGlobalJavaLangObjectNull != null) {
                        // read model.statusViewGlobal.get()
                        modelStatusViewGlobalGet = modelStatusViewGlobalJavaLangObjectNull.get();
                    }
                }
                // 0x38 is bits 3, 4 and 5, for the list status.
                if ((dirtyFlags & 0x38L) != 0) {


                    if (model != null) {
                        // read model.statusViewList
                        modelStatusViewList = model.getStatusViewList();
                    }
                    updateRegistration(3, modelStatusViewList);


                    if (modelStatusViewList != null) {
                        // read model.statusViewList.get()
                        modelStatusViewListGet = modelStatusViewList.get();
                    }
                }
        }
        // Only a full invalidation sets bit 5, so the four tappable areas get their touch-alpha
        // effect once, at bind time.
        if ((dirtyFlags & 0x20L) != 0) {

            com.alvorio.lib_base.binding.ViewBindingKt.touchAlpha(this.contactLayout, 0.6f);
            com.alvorio.lib_base.binding.ViewBindingKt.touchAlpha(this.locationSelectTv, 0.6f);
            com.alvorio.lib_base.binding.ViewBindingKt.touchAlpha(this.reportLayout, 0.6f);
            com.alvorio.lib_base.binding.ViewBindingKt.touchAlpha(this.reserveLayout, 0.6f);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // The two trailing arguments are passed as typed nulls, so the adapter's Integer and
            // Boolean overload is chosen without values for them.
            com.alvorio.lib_base.binding.BindingImageViewKt.loadImage(this.coverIv, hospitalBeanHospital_img, (java.lang.Integer) null, (java.lang.Boolean) null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.levelTv, hospitalBeanHospital_level);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameTv, hospitalBeanHospital_name);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // Null when the model or its refresh field is missing.
            com.alvorio.lib_base.binding.BindingRefreshLayoutKt.setStatus(this.refreshLayout, modelRefreshLayoutGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // statusView follows statusViewGlobal.
            com.alvorio.lib_base.binding.BindingMultipleStatusViewKt.setStatus(this.statusView, modelStatusViewGlobalGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // statusViewList follows statusViewList, so the list area's state is independent of
            // the page-wide status.
            com.alvorio.lib_base.binding.BindingMultipleStatusViewKt.setStatus(this.statusViewList, modelStatusViewListGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.refreshLayout
        flag 1 (0x2L): model.recommendBean
        flag 2 (0x4L): model.statusViewGlobal
        flag 3 (0x8L): model.statusViewList
        flag 4 (0x10L): model
        flag 5 (0x20L): null
    flag mapping end*/
}
