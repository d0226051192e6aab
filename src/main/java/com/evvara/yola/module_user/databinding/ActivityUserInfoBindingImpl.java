/*
 * Binds a UserInfoModel to the user-info layout: the avatar, nickname and birth views show fields
 * of the UserInfoBean held in the model's MutableLiveData. Three dirty bits drive this, all in one
 * long guarded by synchronizing on this: 0x1 when that LiveData reports a change, 0x2 when
 * setModel installs a model, and 0x4 for a full invalidation. Each rebind reads the LiveData from
 * the model again and registers it in observed slot 0, so the observation follows a swapped model
 * or LiveData.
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

public class ActivityUserInfoBindingImpl extends ActivityUserInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only views that no expression binds get an id entry. The avatar, name and birth views
        // take slots 1 to 3 through their binding tags instead, which is why the ids here start at
        // 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back_btn, 4);
        sViewsWithIds.put(R.id.update_head_tv, 5);
        sViewsWithIds.put(R.id.gender_layout, 6);
        sViewsWithIds.put(R.id.gender_tv, 7);
        sViewsWithIds.put(R.id.birth_layout, 8);
        sViewsWithIds.put(R.id.save_tv, 9);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityUserInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: root 0, bound views 1 to 3, and id views 4 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityUserInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, the single slot that holds the model's
        // LiveData.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            );
        this.birthTv.setTag(null);
        this.headIv.setTag(null);
        // The binding tags that located these three views are cleared once the views are mapped.
        this.nameEt.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets 0x4 alone; executeBindings tests against 0x7, so this bit is enough to
                // refresh all three views.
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
            // Marks only the model bit. The next executeBindings sees 0x2, which passes the 0x7
            // mask and reloads the LiveData from the new model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only observed field, registered by updateLiveDataRegistration in
                // executeBindings.
                return onChangeModelUserInfoBean((androidx.lifecycle.MutableLiveData<com.evvara.yola.lib_common.bean.UserInfoBean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelUserInfoBean(androidx.lifecycle.MutableLiveData<com.evvara.yola.lib_common.bean.UserInfoBean> ModelUserInfoBean, int fieldId) {
        // LiveData changes arrive with BR._all. Setting 0x1 and returning true lets the base class
        // schedule a rebind, while any other field id is ignored.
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
        java.lang.String modelUserInfoBeanUserNickname = null;
        java.lang.String modelUserInfoBeanUserBirth = null;
        java.lang.String modelUserInfoBeanUserAvatar = null;
        // Any of the three bits triggers the whole block. For example, a LiveData change gives 0x1
        // & 0x7 = 0x1, so all three views are rebound even though only the value changed.
        if ((dirtyFlags & 0x7L) != 0) {
                if (model != null) {
                    modelUserInfoBean = model.getUserInfoBean();
                }
                // This call runs even when the LiveData is null, so a model without one, or no
                // model at all, drops any earlier observation in slot 0.
                updateLiveDataRegistration(0, modelUserInfoBean);
                if (modelUserInfoBean != null) {
                    modelUserInfoBeanGetValue = modelUserInfoBean.getValue();
                }
                // With a null model, LiveData or value, the three strings stay null and are passed
                // on as null.
                if (modelUserInfoBeanGetValue != null) {
                    modelUserInfoBeanUserNickname = modelUserInfoBeanGetValue.getUser_nickname();
                    modelUserInfoBeanUserBirth = modelUserInfoBeanGetValue.getUser_birth();
                    modelUserInfoBeanUserAvatar = modelUserInfoBeanGetValue.getUser_avatar();
                }
                // Only the avatar string varies here; the other two arguments are always null.
                com.alvorio.lib_base.binding.BindingImageViewKt.loadImage(this.headIv, modelUserInfoBeanUserAvatar, (java.lang.Integer)null, (java.lang.Boolean)null);
                // The nickname is pushed into the EditText one way; nothing in this class writes
                // edits back into the bean.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameEt, modelUserInfoBeanUserNickname);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.birthTv, modelUserInfoBeanUserBirth);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
