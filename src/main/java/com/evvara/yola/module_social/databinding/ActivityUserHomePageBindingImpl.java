/*
 * Binds a user home page layout to a UserHomePageModel. The constructor maps 23 view slots, clears
 * their binding tags and calls invalidateAll, which sets flag 0x20 and requests a rebind. setModel
 * and the observable callbacks OR bits into mDirtyFlags under the instance lock. executeBindings
 * later takes and clears those bits, reads only the model values whose bits are set, and pushes
 * them into the views. Four observables are watched in local slots 0 to 3 (the userSocial
 * LiveData, refreshLayout, statusViewGlobal and statusViewList), matching flag bits 0x1 to 0x8,
 * with 0x10 for the model itself.
 */
package com.evvara.yola.module_social.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvara.yola.module_social.BR;
import com.evvara.yola.module_social.R;

public class ActivityUserHomePageBindingImpl extends ActivityUserHomePageBinding  {

    /**
     * No included layouts are declared, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by resource id rather than by binding tag take slots 14 to 22; slots 0 to 13
        // are the tagged views, which is why the constructor asks mapBindings for 23 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scroll_view, 14);
        sViewsWithIds.put(R.id.bg_iv, 15);
        sViewsWithIds.put(R.id.shadow_layout, 16);
        sViewsWithIds.put(R.id.divider1, 17);
        sViewsWithIds.put(R.id.divider2, 18);
        sViewsWithIds.put(R.id.like_layout, 19);
        sViewsWithIds.put(R.id.post_tag_tv, 20);
        sViewsWithIds.put(R.id.recycler_view, 21);
        sViewsWithIds.put(R.id.title_layout, 22);
    }

    public ActivityUserHomePageBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 23-entry array from the view tree and the id table above, and the
        // private constructor then casts each entry to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ActivityUserHomePageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable slots this binding registers, one per onFieldChange
        // case; the view arguments follow the parent constructor's parameter order, so swapping
        // two indices would hand a view to the wrong field or throw ClassCastException.
        super(bindingComponent, root, 4
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[15]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[18]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.TextView) bindings[9]
            , (com.alvorio.lib_base.view.MultipleStatusView) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[20]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[1]
            , (androidx.core.widget.NestedScrollView) bindings[14]
            , (com.lihang.ShadowLayout) bindings[16]
            , (com.alvorio.lib_base.view.MultipleStatusView) bindings[0]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (android.widget.TextView) bindings[13]
            );
        // Clears the tags on the fourteen tagged views (slots 0 to 13) once they are mapped,
        // before setRootTag links the root view to this binding.
        this.backBtn.setTag(null);
        this.fansLayout.setTag(null);
        this.fansSizeTv.setTag(null);
        this.headIv.setTag(null);
        this.likeSizeTv.setTag(null);
        this.listStatusView.setTag(null);
        this.nameTv.setTag(null);
        this.postSizeTv.setTag(null);
        this.refreshLayout.setTag(null);
        this.statusView.setTag(null);
        this.subscribeLayout.setTag(null);
        this.subscribeSizeTv.setTag(null);
        this.subscribeTv.setTag(null);
        this.topNameTv.setTag(null);
        setRootTag(root);
        // Called last so the first pass runs with every field assigned; it replaces the all-ones
        // initial value of mDirtyFlags with 0x20.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x20 appears in every mask that executeBindings tests
                // (0x31, 0x32, 0x34, 0x38 and 0x20), so this single bit forces every view update,
                // including the touchAlpha calls.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit awaits executeBindings, which resets the field to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.model is accepted; any other id changes nothing and returns false, and a value
        // of another type would throw ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((com.evvara.yola.module_social.model.UserHomePageModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.evvara.yola.module_social.model.UserHomePageModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x10 lies in all four model masks, so a new model, even null, makes
            // executeBindings re-read and re-register every observable; with null every view value
            // becomes null.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot index given to updateRegistration or updateLiveDataRegistration
        // in executeBindings, so cases 0 to 3 must stay in step with those calls; an unknown slot
        // reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeModelUserSocial((androidx.lifecycle.MutableLiveData<com.evvara.yola.module_social.bean.UserSocialBean>) object, fieldId);
            case 1 :
                return onChangeModelRefreshLayout((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeModelStatusViewGlobal((androidx.databinding.ObservableField<com.alvorio.lib_base.view.MultipleStatusView.Status>) object, fieldId);
            case 3 :
                return onChangeModelStatusViewList((androidx.databinding.ObservableField<com.alvorio.lib_base.view.MultipleStatusView.Status>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelUserSocial(androidx.lifecycle.MutableLiveData<com.evvara.yola.module_social.bean.UserSocialBean> ModelUserSocial, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1; any other field id returns false and
        // sets no bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelRefreshLayout(androidx.databinding.ObservableField<java.lang.Boolean> ModelRefreshLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelStatusViewGlobal(androidx.databinding.ObservableField<com.alvorio.lib_base.view.MultipleStatusView.Status> ModelStatusViewGlobal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x8, which is tested only by the statusViewList read and the listStatusView update.
     */
    private boolean onChangeModelStatusViewList(androidx.databinding.ObservableField<com.alvorio.lib_base.view.MultipleStatusView.Status> ModelStatusViewList, int fieldId) {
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
            // Copies and clears the flags inside the lock, so a change that arrives while views
            // are being updated sets fresh bits for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evvara.yola.module_social.model.UserHomePageModel model = mModel;
        androidx.lifecycle.MutableLiveData<com.evvara.yola.module_social.bean.UserSocialBean> modelUserSocial = null;
        com.evvara.yola.module_social.bean.UserSocialBean modelUserSocialValue = null;
        java.lang.String modelUserSocialUserPostsNum = null;
        java.lang.String modelUserSocialUserPostsNumJavaLangString = null;
        java.lang.String modelUserSocialUserAvatar = null;
        java.lang.String modelUserSocialUserZanNum = null;
        java.lang.String modelUserSocialUserFavorNum = null;
        java.lang.String modelUserSocialUserFollowNum = null;
        java.lang.String modelUserSocialUserNickname = null;
        androidx.databinding.ObservableField<java.lang.Boolean> modelRefreshLayout = null;
        java.lang.Boolean modelRefreshLayoutGet = null;
        androidx.databinding.ObservableField<com.alvorio.lib_base.view.MultipleStatusView.Status> modelStatusViewGlobal = null;
        com.alvorio.lib_base.view.MultipleStatusView.Status modelStatusViewGlobalGet = null;
        androidx.databinding.ObservableField<com.alvorio.lib_base.view.MultipleStatusView.Status> modelStatusViewList = null;
        com.alvorio.lib_base.view.MultipleStatusView.Status modelStatusViewListGet = null;

        // 0x3f covers all six bits; when none is set, no model value is read.
        if ((dirtyFlags & 0x3fL) != 0) {

            // 0x31 is userSocial 0x1 plus model 0x10 plus full invalidation 0x20; for example
            // setModel alone leaves 0x10, and 0x10 & 0x31 is nonzero, so the user values are read
            // again.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (model != null) {
                        // read model.userSocial
                        modelUserSocial = model.getUserSocial();
                    }
                    // Runs even when modelUserSocial is null, so slot 0 always follows whichever
                    // LiveData the current model returns, or none.
                    updateLiveDataRegistration(0, modelUserSocial);

                    if (modelUserSocial != null) {
                        // read model.userSocial.getValue()
                        modelUserSocialValue = modelUserSocial.getValue();
                    }

                    // With no model, no LiveData or no value, all six strings stay null and the
                    // text views receive null; the post count is then joined to a fixed suffix,
                    // and Java concatenation turns a null count into the text null followed by
                    // that suffix.
                    if (modelUserSocialValue != null) {
                        // read model.userSocial.getValue().userPostsNum
                        modelUserSocialUserPostsNum = modelUserSocialValue.getUser_posts_num();
                        // read model.userSocial.getValue().userAvatar
                        modelUserSocialUserAvatar = modelUserSocialValue.getUser_avatar();
                        // read model.userSocial.getValue().userZanNum
                        modelUserSocialUserZanNum = modelUserSocialValue.getUser_zan_num();
                        // read model.userSocial.getValue().userFavorNum
                        modelUserSocialUserFavorNum = modelUserSocialValue.getUser_favor_num();
                        // read model.userSocial.getValue().userFollowNum
                        modelUserSocialUserFollowNum = modelUserSocialValue.getUser_follow_num();
                        // read model.userSocial.getValue().userNickname
                        modelUserSocialUserNickname = modelUserSocialValue.getUser_nickname();
                    }


                    // read model.userSocial.getValue().userPostsNum + 篇
                    modelUserSocialUserPostsNumJavaLangString = modelUserSocialUserPostsNum + "篇";
            }
            // 0x32 pairs refreshLayout 0x2 with the model and full-invalidation bits; 0x34 and
            // 0x38 below follow the same pattern for statusViewGlobal and statusViewList.
            if ((dirtyFlags & 0x32L) != 0) {

                    if (model != null) {
                        // read model.refreshLayout
                        modelRefreshLayout = model.getRefreshLayout();
                    }
                    // Registers slot 1 before reading get(), so a later change to this field
                    // reaches onChangeModelRefreshLayout.
                    updateRegistration(1, modelRefreshLayout);


                    if (modelRefreshLayout != null) {
                        // read model.refreshLayout.get()
                        modelRefreshLayoutGet = modelRefreshLayout.get();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (model != null) {
                        // read model.statusViewGlobal
                        modelStatusViewGlobal = model.getStatusViewGlobal();
                    }
                    updateRegistration(2, modelStatusViewGlobal);


                    if (modelStatusViewGlobal != null) {
                        // read model.statusViewGlobal.get()
                        modelStatusViewGlobalGet = modelStatusViewGlobal.get();
                    }
            }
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
        // Only a full invalidation sets 0x20, so these four calls with fixed 0.6f arguments run on
        // the first bind and after invalidateAll, not on model or field changes.
        if ((dirtyFlags & 0x20L) != 0) {

            com.alvorio.lib_base.binding.ViewBindingKt.touchAlpha(this.backBtn, 0.6f);
            com.alvorio.lib_base.binding.ViewBindingKt.touchAlpha(this.fansLayout, 0.6f);
            com.alvorio.lib_base.binding.ViewBindingKt.touchAlpha(this.subscribeLayout, 0.6f);
            com.alvorio.lib_base.binding.ViewBindingKt.touchAlpha(this.subscribeTv, 0.6f);
        }
        // nameTv and topNameTv both show the nickname, the post count uses the suffixed string,
        // and headIv receives the avatar through loadImage.
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fansSizeTv, modelUserSocialUserFollowNum);
            com.alvorio.lib_base.binding.BindingImageViewKt.loadImage(this.headIv, modelUserSocialUserAvatar, (java.lang.Integer) null, true);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.likeSizeTv, modelUserSocialUserZanNum);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameTv, modelUserSocialUserNickname);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.postSizeTv, modelUserSocialUserPostsNumJavaLangString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subscribeSizeTv, modelUserSocialUserFavorNum);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.topNameTv, modelUserSocialUserNickname);
        }
        // Each status view is updated only when its own observable, the model or the
        // full-invalidation bit changed: listStatusView follows statusViewList and statusView
        // follows statusViewGlobal.
        if ((dirtyFlags & 0x38L) != 0) {

            com.alvorio.lib_base.binding.BindingMultipleStatusViewKt.setStatus(this.listStatusView, modelStatusViewListGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // refreshLayout receives a null Boolean when the model or its refreshLayout field is
            // absent.
            com.alvorio.lib_base.binding.BindingRefreshLayoutKt.setStatus(this.refreshLayout, modelRefreshLayoutGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            com.alvorio.lib_base.binding.BindingMultipleStatusViewKt.setStatus(this.statusView, modelStatusViewGlobalGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): model.userSocial
        flag 1 (0x2L): model.refreshLayout
        flag 2 (0x4L): model.statusViewGlobal
        flag 3 (0x8L): model.statusViewList
        flag 4 (0x10L): model
        flag 5 (0x20L): null
    flag mapping end*/
}
