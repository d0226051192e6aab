/*
 * Shows the user's mobile number from a UserInfoModel in an id-less TextView and keeps it in step
 * with the model's MutableLiveData of UserInfoBean. mDirtyFlags uses three bits: 0x1 when the
 * LiveData value changes, 0x2 when setModel runs, and 0x4 from invalidateAll. executeBindings
 * walks the chain from model to LiveData to bean to mobile, then writes the text. It re-registers
 * the LiveData in observable slot 0 so later changes arrive through onFieldChange.
 */
package com.evvara.yola.module_user.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvara.yola.module_user.BR;
import com.evvara.yola.module_user.R;

public class ActivityLogoutBindingImpl extends ActivityLogoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots start at 2 because slot 0 is the root and slot 1 is the id-less TextView, which
        // mapping finds by its binding tag. The root, that view and two ids give the length 4
        // passed to mapBindings.
        sViewsWithIds.put(R.id.back_btn, 2);
        sViewsWithIds.put(R.id.save_tv, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public ActivityLogoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityLogoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, used for the LiveData registered in executeBindings.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the all-bindings bit, distinct from the LiveData and model bits.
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
            setModel((com.evvara.yola.module_user.model.UserInfoModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.evvara.yola.module_user.model.UserInfoModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelUserInfoBean((androidx.lifecycle.MutableLiveData<com.evvara.yola.lib_common.bean.UserInfoBean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelUserInfoBean(androidx.lifecycle.MutableLiveData<com.evvara.yola.lib_common.bean.UserInfoBean> ModelUserInfoBean, int fieldId) {
        // LiveData changes arrive as BR._all. Setting 0x1 and returning true makes the base
        // request a rebind; any other id is ignored.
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
        com.evvara.yola.module_user.model.UserInfoModel model = mModel;
        androidx.lifecycle.MutableLiveData<com.evvara.yola.lib_common.bean.UserInfoBean> modelUserInfoBean = null;
        com.evvara.yola.lib_common.bean.UserInfoBean modelUserInfoBeanGetValue = null;
        java.lang.String modelUserInfoBeanUserMobile = null;
        // 0x7 covers all three bits, so a LiveData change, a new model or invalidateAll each rerun
        // the whole chain.
        if ((dirtyFlags & 0x7L) != 0) {
                if (model != null) {
                    modelUserInfoBean = model.getUserInfoBean();
                }
                // Runs even when modelUserInfoBean is null, so switching to a null model drops the
                // old listener. LiveData updates reach onFieldChange only once the binding has a
                // lifecycle owner.
                updateLiveDataRegistration(0, modelUserInfoBean);
                if (modelUserInfoBean != null) {
                    modelUserInfoBeanGetValue = modelUserInfoBean.getValue();
                }
                if (modelUserInfoBeanGetValue != null) {
                    modelUserInfoBeanUserMobile = modelUserInfoBeanGetValue.getUser_mobile();
                }
                // Any null link yields null: with no model, no LiveData value or no bean, the text
                // is set to null and the view shows nothing.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, modelUserInfoBeanUserMobile);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
