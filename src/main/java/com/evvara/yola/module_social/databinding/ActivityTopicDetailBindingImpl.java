/*
 * Concrete binding for the topic detail screen: it locates the layout's views, observes four
 * sources exposed by TopicDetailModel and pushes their values into those views. Changes arrive
 * through setModel or onFieldChange, which only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock, re-reads just the dirty
 * sources, re-registers their observers and applies the results to the views. The slot numbers 0
 * to 3 used for registration in executeBindings must match the cases in onFieldChange, because
 * that slot is how a change is routed back to its dirty bit. Bit 0x20 stands for a full refresh.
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

public class ActivityTopicDetailBindingImpl extends ActivityTopicDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that carry no binding expression to their slot in the array filled by
     * mapBindings; slots 12 to 15 follow the tagged views held in slots 0 to 11.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts take part in this binding.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scroll_view, 12);
        sViewsWithIds.put(R.id.recycler_view, 13);
        sViewsWithIds.put(R.id.title_layout, 14);
        sViewsWithIds.put(R.id.share_iv, 15);
    }

    public ActivityTopicDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills a 16-slot array, putting tagged views at
        // their tag index and the views in sViewsWithIds at their mapped slot; 16 must equal the
        // highest slot plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityTopicDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The value 4 reserves one observable slot for each model source. Each cast depends on
        // mapBindings' slot numbering, so slot 0 becomes statusView and slot 1 becomes
        // refreshLayout.
        super(bindingComponent, root, 4
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (com.alvorio.lib_base.view.MultipleStatusView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (androidx.core.widget.NestedScrollView) bindings[12]
            , (android.widget.ImageView) bindings[15]
            , (com.alvorio.lib_base.view.MultipleStatusView) bindings[0]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            );
        // mapBindings has already read these tags to place each view in its slot, so they are
        // cleared now that the fields hold the views.
        this.backBtn.setTag(null);
        this.bgIv.setTag(null);
        this.introTv.setTag(null);
        this.listStatusView.setTag(null);
        this.postCountTv.setTag(null);
        this.refreshLayout.setTag(null);
        this.scanCountTv.setTag(null);
        this.statusView.setTag(null);
        this.subscribeCountTv.setTag(null);
        this.subscribeTv.setTag(null);
        this.topNameTv.setTag(null);
        this.topicNameTv.setTag(null);
        // setRootTag marks the root with this binding, so a later bind or
        // DataBindingUtil.getBinding on the same view returns it.
        setRootTag(root);
        // Leaves only the 0x20 bit set. Every mask in executeBindings includes 0x20, so the first
        // pass reads and registers all four sources and applies touchAlpha.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR, because 0x20 alone already forces every branch
                // of executeBindings.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.model is handled; any other id changes nothing and returns false, so the caller
        // knows the variable was not applied.
        if (BR.model == variableId) {
            setModel((com.evvara.yola.module_social.model.TopicDetailModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.evvara.yola.module_social.model.TopicDetailModel Model) {
        // The field is written before bit 0x10 is set, so any rebind triggered from that point on
        // sees the new model.
        this.mModel = Model;
        synchronized(this) {
            // 0x10 is in masks 0x31, 0x32, 0x34 and 0x38, so a new model makes executeBindings
            // re-fetch all four sources and move their observers to the new model's fields.
            mDirtyFlags |= 0x10L;
        }
        // This informs callbacks registered on the binding itself; the views are updated in the
        // rebind requested next.
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration or updateLiveDataRegistration in
        // executeBindings, and each slot maps to one dirty bit. For example, a change to
        // statusViewList in slot 3 sets 0x8. Returning true asks the base class to schedule a
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeModelRefreshLayout((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeModelStatusViewGlobal((androidx.databinding.ObservableField<com.alvorio.lib_base.view.MultipleStatusView.Status>) object, fieldId);
            case 2 :
                return onChangeModelTopicDetail((androidx.lifecycle.MutableLiveData<com.evvara.yola.module_social.bean.TopicDetailBean>) object, fieldId);
            case 3 :
                return onChangeModelStatusViewList((androidx.databinding.ObservableField<com.alvorio.lib_base.view.MultipleStatusView.Status>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelRefreshLayout(androidx.databinding.ObservableField<java.lang.Boolean> ModelRefreshLayout, int fieldId) {
        // Only BR._all, the id ObservableField.set notifies with, counts as a change; any other
        // field id returns false and requests no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelStatusViewGlobal(androidx.databinding.ObservableField<com.alvorio.lib_base.view.MultipleStatusView.Status> ModelStatusViewGlobal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 holds a LiveData. A change to its value sets 0x4, which re-reads the logo, the intro
     * and all four texts.
     */
    private boolean onChangeModelTopicDetail(androidx.lifecycle.MutableLiveData<com.evvara.yola.module_social.bean.TopicDetailBean> ModelTopicDetail, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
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
        // The flags are copied and cleared under the lock. A change flagged while the views are
        // being updated therefore sets its bits again and causes another pass instead of being
        // lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<com.alvorio.lib_base.view.MultipleStatusView.Status> modelStatusViewList = null;
        androidx.databinding.ObservableField<java.lang.Boolean> modelRefreshLayout = null;
        java.lang.Boolean modelRefreshLayoutGet = null;
        androidx.databinding.ObservableField<com.alvorio.lib_base.view.MultipleStatusView.Status> modelStatusViewGlobal = null;
        // mModel is read once into a local, so the whole pass works on a single model even if
        // setModel runs meanwhile.
        com.evvara.yola.module_social.model.TopicDetailModel model = mModel;
        java.lang.String modelTopicDetailGetTopicIntro = null;
        int modelTopicDetailGetPostsCount = 0;
        int modelTopicDetailGetReadCount = 0;
        java.lang.String modelTopicDetailGetTopicName = null;
        com.alvorio.lib_base.view.MultipleStatusView.Status modelStatusViewGlobalGet = null;
        androidx.lifecycle.MutableLiveData<com.evvara.yola.module_social.bean.TopicDetailBean> modelTopicDetail = null;
        com.evvara.yola.module_social.bean.TopicDetailBean modelTopicDetailGetValue = null;
        int modelTopicDetailGetUserCount = 0;
        com.alvorio.lib_base.view.MultipleStatusView.Status modelStatusViewListGet = null;
        java.lang.String modelTopicDetailGetTopicLogo = null;
        java.lang.String modelTopicDetailScanCountTvAndroidStringScanCount = null;
        java.lang.String modelTopicDetailTopicNameTvAndroidStringTopicName = null;
        java.lang.String modelTopicDetailSubscribeCountTvAndroidStringSubscribeCount = null;
        java.lang.String modelTopicDetailPostCountTvAndroidStringPostCount = null;

        // 0x3f covers all six flags, so this block runs whenever anything is dirty. Each inner
        // mask pairs one source's bit with 0x10 (new model) and 0x20 (full refresh).
        if ((dirtyFlags & 0x3fL) != 0) {
            // With dirtyFlags 0x1, only refreshLayout is re-read: 0x1 & 0x31 is nonzero, while 0x1
            // & 0x32, 0x34 and 0x38 are zero.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (model != null) {
                        // read model.refreshLayout
                        modelRefreshLayout = model.getRefreshLayout();
                    }
                    // This runs even when modelRefreshLayout is null, so a field from a previous
                    // model is unregistered from slot 0 and no longer triggers updates.
                    updateRegistration(0, modelRefreshLayout);

                    if (modelRefreshLayout != null) {
                        // read model.refreshLayout.get()
                        modelRefreshLayoutGet = modelRefreshLayout.get();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (model != null) {
                        // read model.statusViewGlobal
                        modelStatusViewGlobal = model.getStatusViewGlobal();
                    }
                    updateRegistration(1, modelStatusViewGlobal);

                    if (modelStatusViewGlobal != null) {
                        // read model.statusViewGlobal.get()
                        modelStatusViewGlobalGet = modelStatusViewGlobal.get();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (model != null) {
                        // read model.topicDetail
                        modelTopicDetail = model.getTopicDetail();
                    }
                    // The binding delivers changes of this LiveData only once a lifecycle owner
                    // has been set on it; the current value is still read below on every pass that
                    // reaches here.
                    updateLiveDataRegistration(2, modelTopicDetail);

                    if (modelTopicDetail != null) {
                        // read model.topicDetail.getValue()
                        modelTopicDetailGetValue = modelTopicDetail.getValue();
                    }


                    // When the LiveData is null or holds no value, the three counts stay 0 and the
                    // name, logo and intro stay null.
                    if (modelTopicDetailGetValue != null) {
                        // read model.topicDetail.getValue().getRead_count()
                        modelTopicDetailGetReadCount = modelTopicDetailGetValue.getRead_count();
                        // read model.topicDetail.getValue().getPosts_count()
                        modelTopicDetailGetPostsCount = modelTopicDetailGetValue.getPosts_count();
                        // read model.topicDetail.getValue().getUser_count()
                        modelTopicDetailGetUserCount = modelTopicDetailGetValue.getUser_count();
                        // read model.topicDetail.getValue().getTopic_name()
                        modelTopicDetailGetTopicName = modelTopicDetailGetValue.getTopic_name();
                        // read model.topicDetail.getValue().getTopic_logo()
                        modelTopicDetailGetTopicLogo = modelTopicDetailGetValue.getTopic_logo();
                        // read model.topicDetail.getValue().getTopic_intro()
                        modelTopicDetailGetTopicIntro = modelTopicDetailGetValue.getTopic_intro();
                    }


                    // read count + "次浏览"
                    modelTopicDetailScanCountTvAndroidStringScanCount = modelTopicDetailGetReadCount + "\u6b21\u6d4f\u89c8";
                    // read posts count + "条帖子"
                    modelTopicDetailPostCountTvAndroidStringPostCount = modelTopicDetailGetPostsCount + "\u6761\u5e16\u5b50";
                    // read user count + "人关注"
                    modelTopicDetailSubscribeCountTvAndroidStringSubscribeCount = modelTopicDetailGetUserCount + "\u4eba\u5173\u6ce8";
                    // "#" + topic name
                    modelTopicDetailTopicNameTvAndroidStringTopicName = "#" + modelTopicDetailGetTopicName;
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
        // touchAlpha with 0.6f depends on no model value, so it is applied to backBtn and
        // subscribeTv only on a full refresh, not on every model change.
        if ((dirtyFlags & 0x20L) != 0) {
            com.alvorio.lib_base.binding.ViewBindingKt.touchAlpha(this.backBtn, 0.6f);
            com.alvorio.lib_base.binding.ViewBindingKt.touchAlpha(this.subscribeTv, 0.6f);
        }
        // The views are written only when their own source bit, 0x10 or 0x20 is dirty. The values
        // used come from the reading block above, which ran for the same mask.
        if ((dirtyFlags & 0x34L) != 0) {
            // Both extra arguments of loadImage are null; a null logo is passed through unchanged.
            com.alvorio.lib_base.binding.BindingImageViewKt.loadImage(this.bgIv, modelTopicDetailGetTopicLogo, (java.lang.Integer) null, (java.lang.Boolean) null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.introTv, modelTopicDetailGetTopicIntro);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.postCountTv, modelTopicDetailPostCountTvAndroidStringPostCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.scanCountTv, modelTopicDetailScanCountTvAndroidStringScanCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subscribeCountTv, modelTopicDetailSubscribeCountTvAndroidStringSubscribeCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.topNameTv, modelTopicDetailTopicNameTvAndroidStringTopicName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.topicNameTv, modelTopicDetailTopicNameTvAndroidStringTopicName);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // A null model or a null field gives setStatus a null status.
            com.alvorio.lib_base.binding.BindingMultipleStatusViewKt.setStatus(this.listStatusView, modelStatusViewListGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            com.alvorio.lib_base.binding.BindingRefreshLayoutKt.setStatus(this.refreshLayout, modelRefreshLayoutGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            com.alvorio.lib_base.binding.BindingMultipleStatusViewKt.setStatus(this.statusView, modelStatusViewGlobalGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.refreshLayout
        flag 1 (0x2L): model.statusViewGlobal
        flag 2 (0x4L): model.topicDetail
        flag 3 (0x8L): model.statusViewList
        flag 4 (0x10L): model
        flag 5 (0x20L): null
    flag mapping end*/
}
