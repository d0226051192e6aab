/*
 * Connects the post-detail screen's views to a PostDetailModel. The constructor locates 36 views,
 * with the included topic layout in slot 19. Later changes to the model, its postDetail LiveData
 * and three ObservableFields set bits in mDirtyFlags and call requestRebind. executeBindings takes
 * and clears those bits under a lock, reads only the model values whose bits are set, re-registers
 * observers on them, and writes text, visibility, images and status into the matching views. It
 * rebinds the included topic layout last. Bit 0x80 means full invalidation, 0x20 a new model, and
 * 0x1 to 0x10 the five observed local fields.
 */
package com.evvara.yola.module_social.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evvara.yola.module_social.BR;

public class ActivityPostDetailBindingImpl extends ActivityPostDetailBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(36);
        // Slot 7, the ConstraintLayout kept as mboundView7, contains the layout_include_topic
        // include, whose binding is placed in slot 19 of the 36-slot array.
        sIncludes.setIncludes(7, 
            new String[] {"layout_include_topic"},
            new int[] {19},
            new int[] {com.evvara.yola.module_social.R.layout.layout_include_topic});
        // Views that are reached only by id go to slots 20 to 35; the slots below 20 hold the
        // bound views and the include.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.evvara.yola.module_social.R.id.title_layout, 20);
        sViewsWithIds.put(com.evvara.yola.module_social.R.id.scroll_view, 21);
        sViewsWithIds.put(com.evvara.yola.module_social.R.id.title_tv, 22);
        sViewsWithIds.put(com.evvara.yola.module_social.R.id.content_layout, 23);
        sViewsWithIds.put(com.evvara.yola.module_social.R.id.progress_bar, 24);
        sViewsWithIds.put(com.evvara.yola.module_social.R.id.comment_layout, 25);
        sViewsWithIds.put(com.evvara.yola.module_social.R.id.divider, 26);
        sViewsWithIds.put(com.evvara.yola.module_social.R.id.comment_tag_tv, 27);
        sViewsWithIds.put(com.evvara.yola.module_social.R.id.comment_size_tv, 28);
        sViewsWithIds.put(com.evvara.yola.module_social.R.id.divider2, 29);
        sViewsWithIds.put(com.evvara.yola.module_social.R.id.comment_recycler_view, 30);
        sViewsWithIds.put(com.evvara.yola.module_social.R.id.bottom_layout, 31);
        sViewsWithIds.put(com.evvara.yola.module_social.R.id.add_comment_layout, 32);
        sViewsWithIds.put(com.evvara.yola.module_social.R.id.comment_num_iv, 33);
        sViewsWithIds.put(com.evvara.yola.module_social.R.id.like_iv, 34);
        sViewsWithIds.put(com.evvara.yola.module_social.R.id.share_iv, 35);
    }
    /**
     * Kept only so its tag can be cleared; no expression in executeBindings writes to it.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView7;
    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 0x80; every
     * read and write below happens under synchronized(this).
     */
    private long mDirtyFlags = -1L;

    public ActivityPostDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills the 36-slot array from the include
        // table and the id table; the private constructor then casts each slot to its field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    private ActivityPostDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observable local fields, ids 0 to 4, matching the cases in
        // onFieldChange. The arguments follow the field order of ActivityPostDetailBinding, so a
        // wrong slot index hands a view to the wrong field or fails the cast.
        super(bindingComponent, root, 5
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[31]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (android.widget.ImageView) bindings[33]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[30]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[27]
            , (android.widget.FrameLayout) bindings[23]
            , (android.view.View) bindings[26]
            , (android.view.View) bindings[29]
            , (android.widget.ImageView) bindings[8]
            , (com.alvorio.lib_base.view.ClickScaleImageView) bindings[34]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (com.alvorio.lib_base.view.MultipleStatusView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ProgressBar) bindings[24]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[6]
            , (androidx.core.widget.NestedScrollView) bindings[21]
            , (android.widget.ImageView) bindings[35]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (com.alvorio.lib_base.view.MultipleStatusView) bindings[0]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (android.widget.TextView) bindings[22]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (com.evvara.yola.module_social.databinding.LayoutIncludeTopicBinding) bindings[19]
            );
        // Tags on the bound views are reset to null once mapBindings has located them.
        this.backBtn.setTag(null);
        this.commentNumLayout.setTag(null);
        this.commentNumTv.setTag(null);
        this.headIv.setTag(null);
        this.likeLayout.setTag(null);
        this.likeSizeTv.setTag(null);
        this.listStatusView.setTag(null);
        this.mboundView7 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.nameTv.setTag(null);
        this.refreshLayout.setTag(null);
        this.shareLayout.setTag(null);
        this.shareSizeTv.setTag(null);
        this.statusView.setTag(null);
        this.subscribeTv.setTag(null);
        this.timeTv.setTag(null);
        this.topHeadIv.setTag(null);
        this.topMoreBtn.setTag(null);
        this.topNameTv.setTag(null);
        this.topSubscribeTv.setTag(null);
        // Links the included topic binding to this one as its container.
        setContainedBinding(this.topicLayout);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Forces the first full bind through flag 0x80.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces pending bits with 0x80 rather than ORing into them. Every mask tested
                // in executeBindings contains 0x80, so the next pass rewrites every view and
                // reapplies touchAlpha.
                mDirtyFlags = 0x80L;
        }
        // The included layout keeps its own flags, so it is invalidated separately.
        topicLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either this binding or the included topic binding counts as pending.
        if (topicLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only model and view are accepted; any other id returns false and stores nothing, and a
        // value of the wrong type fails the cast.
        if (BR.model == variableId) {
            setModel((com.evvara.yola.module_social.model.PostDetailModel) variable);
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
    public void setModel(@Nullable com.evvara.yola.module_social.model.PostDetailModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x20 re-runs all four model-dependent blocks but not touchAlpha. Example:
            // setModel alone leaves flags at 0x20, so 0x20 & 0xa2 is non-zero and the post detail
            // block runs, while 0x20 & 0x80 is zero and touchAlpha is skipped.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @Override
    public void setView(@Nullable android.view.View View) {
        // Only stored: no dirty bit is set and no rebind is requested, and executeBindings never
        // reads mView.
        this.mView = View;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner, so LiveData in both bindings is observed
        // against one lifecycle.
        topicLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 1 to 4 match the ids passed to the registrations in executeBindings; returning true
        // makes the base class schedule a rebind, and unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeTopicLayout((com.evvara.yola.module_social.databinding.LayoutIncludeTopicBinding) object, fieldId);
            case 1 :
                return onChangeModelPostDetail((androidx.lifecycle.MutableLiveData<com.evvara.yola.module_social.bean.PostDetailBean>) object, fieldId);
            case 2 :
                return onChangeModelStatusViewList((androidx.databinding.ObservableField<com.alvorio.lib_base.view.MultipleStatusView.Status>) object, fieldId);
            case 3 :
                return onChangeModelRefreshLayout((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeModelStatusViewGlobal((androidx.databinding.ObservableField<com.alvorio.lib_base.view.MultipleStatusView.Status>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTopicLayout(com.evvara.yola.module_social.databinding.LayoutIncludeTopicBinding TopicLayout, int fieldId) {
        // Only a whole-object change (BR._all) marks bit 0x1, and other property ids are ignored.
        // Bit 0x1 is in none of executeBindings' masks, so the topic layout refreshes only through
        // executeBindingsOn.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelPostDetail(androidx.lifecycle.MutableLiveData<com.evvara.yola.module_social.bean.PostDetailBean> ModelPostDetail, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x2 falls inside mask 0xa2, which refreshes every text, avatar and
                    // subscribe view from the current PostDetailBean.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelStatusViewList(androidx.databinding.ObservableField<com.alvorio.lib_base.view.MultipleStatusView.Status> ModelStatusViewList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x4 reaches only the listStatusView block, through mask 0xa4.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelRefreshLayout(androidx.databinding.ObservableField<java.lang.Boolean> ModelRefreshLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x8 reaches only the refreshLayout block, through mask 0xa8.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelStatusViewGlobal(androidx.databinding.ObservableField<com.alvorio.lib_base.view.MultipleStatusView.Status> ModelStatusViewGlobal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x10 reaches only the statusView block, through mask 0xb0.
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags under the lock lets changes that arrive during this
            // pass set fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String postDetailValueTimePostTime = null;
        com.alvorio.lib_base.view.MultipleStatusView.Status modelStatusViewListGet = null;
        java.lang.String postDetailValueZanTotal = null;
        com.evvara.yola.module_social.bean.PostDetailBean postDetailValue = null;
        java.lang.String postDetailValueShareTotal = null;
        java.lang.String postDetailValueCommentTotal = null;
        java.lang.Boolean modelRefreshLayoutGet = null;
        com.evvara.yola.module_social.model.PostDetailModel model = mModel;
        java.lang.String postDetailValueTopicName = null;
        java.lang.String postDetailValueTopicNameTrim = null;
        java.lang.String postDetailValueUserNickname = null;
        java.lang.String postDetailValueUserAvatar = null;
        com.alvorio.lib_base.view.MultipleStatusView.Status modelStatusViewGlobalGet = null;
        androidx.lifecycle.MutableLiveData<com.evvara.yola.module_social.bean.PostDetailBean> modelPostDetail = null;
        int postDetailValueIsSubscribeViewGONE = 0;
        int postDetailValueIsSubscribe = 0;
        androidx.databinding.ObservableField<com.alvorio.lib_base.view.MultipleStatusView.Status> modelStatusViewList = null;
        boolean postDetailValueIsSubscribe1 = false;
        androidx.databinding.ObservableField<com.alvorio.lib_base.view.MultipleStatusView.Status> modelStatusViewGlobal = null;
        androidx.databinding.ObservableField<java.lang.Boolean> modelRefreshLayout = null;

        // 0xbe combines 0x80, 0x20 and the four observed-field bits 0x2 to 0x10; when only 0x1 is
        // set, all reads are skipped and the locals stay null.
        if ((dirtyFlags & 0xbeL) != 0) {


            // 0xa2 = 0x80 | 0x20 | 0x2: a full invalidation, a new model or a postDetail change.
            if ((dirtyFlags & 0xa2L) != 0) {

                if (model != null) {
                    // read model.postDetail
                    modelPostDetail = model.getPostDetail();
                }
                // Re-registering under id 1 moves the observer to the current LiveData, or drops
                // it when the model or its LiveData is null, so a replaced model stops driving
                // these views.
                updateLiveDataRegistration(1, modelPostDetail);


                if (modelPostDetail != null) {
                    // read model.postDetail.getValue()
                    postDetailValue = modelPostDetail.getValue();
                }

                // With a null bean, every String here stays null and is_subscribe stays 0.
                if (postDetailValue != null) {
                    // read model.postDetail.getValue().getPost_time()
                    postDetailValueTimePostTime = postDetailValue.getPost_time();
                    // read model.postDetail.getValue().getShare_total()
                    postDetailValueShareTotal = postDetailValue.getShare_total();
                    // read model.postDetail.getValue().is_subscribe()
                    postDetailValueIsSubscribe = postDetailValue.is_subscribe();
                    // read model.postDetail.getValue().getUser_avatar()
                    postDetailValueUserAvatar = postDetailValue.getUser_avatar();
                    // read model.postDetail.getValue().getTopic_name()
                    postDetailValueTopicName = postDetailValue.getTopic_name();
                    // read model.postDetail.getValue().getZan_total()
                    postDetailValueZanTotal = postDetailValue.getZan_total();
                    // read model.postDetail.getValue().getUser_nickname()
                    postDetailValueUserNickname = postDetailValue.getUser_nickname();
                    // read model.postDetail.getValue().getComment_total()
                    postDetailValueCommentTotal = postDetailValue.getComment_total();
                }

                // read (model.postDetail.getValue().is_subscribe()) == (0)
                postDetailValueIsSubscribe1 = (postDetailValueIsSubscribe) == (0);
                if((dirtyFlags & 0xa2L) != 0) {
                    if(postDetailValueIsSubscribe1) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                // A null topic name passes null on to setTopicName; otherwise surrounding spaces
                // are removed, e.g. "  Travel " becomes "Travel".
                if (postDetailValueTopicName != null) {
                    // read model.postDetail.getValue().getTopic_name().trim()
                    postDetailValueTopicNameTrim = postDetailValueTopicName.trim();
                }
                // read (model.postDetail.getValue().is_subscribe()) == (0) ? View.VISIBLE : View.GONE
                postDetailValueIsSubscribeViewGONE = ((postDetailValueIsSubscribe1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }


            // Each ObservableField block follows the same pattern: re-register under its local id,
            // then read the current value, which stays null if the model or the field is null.
            if ((dirtyFlags & 0xa4L) != 0) {



                    if (model != null) {
                        // read model.statusViewList
                        modelStatusViewList = model.getStatusViewList();
                    }
                // Id 2 routes later changes of this field to onChangeModelStatusViewList.
                updateRegistration(2, modelStatusViewList);


                if (modelStatusViewList != null) {
                    // read model.statusViewList.get()
                    modelStatusViewListGet = modelStatusViewList.get();
                }
            }
            if ((dirtyFlags & 0xa8L) != 0) {



                    if (model != null) {
                        // read model.refreshLayout
                        modelRefreshLayout = model.getRefreshLayout();
                    }
                updateRegistration(3, modelRefreshLayout);


                if (modelRefreshLayout != null) {
                    // read model.refreshLayout.get()
                    modelRefreshLayoutGet = modelRefreshLayout.get();
                }
            }
            if ((dirtyFlags & 0xb0L) != 0) {



                    if (model != null) {
                        // read model.statusViewGlobal
                        modelStatusViewGlobal = model.getStatusViewGlobal();
                    }
                updateRegistration(4, modelStatusViewGlobal);


                if (modelStatusViewGlobal != null) {
                    // read model.statusViewGlobal.get()
                    modelStatusViewGlobalGet = modelStatusViewGlobal.get();
                }
            }
        }
        // Only a full invalidation applies touchAlpha with 0.6f to the eight clickable views;
        // setModel and field changes never repeat it.
        if ((dirtyFlags & 0x80L) != 0) {

            com.alvorio.lib_base.binding.ViewBindingKt.touchAlpha(this.backBtn, 0.6f);
            com.alvorio.lib_base.binding.ViewBindingKt.touchAlpha(this.commentNumLayout, 0.6f);
            com.alvorio.lib_base.binding.ViewBindingKt.touchAlpha(this.headIv, 0.6f);
            com.alvorio.lib_base.binding.ViewBindingKt.touchAlpha(this.likeLayout, 0.6f);
            com.alvorio.lib_base.binding.ViewBindingKt.touchAlpha(this.shareLayout, 0.6f);
            com.alvorio.lib_base.binding.ViewBindingKt.touchAlpha(this.subscribeTv, 0.6f);
            com.alvorio.lib_base.binding.ViewBindingKt.touchAlpha(this.topMoreBtn, 0.6f);
            com.alvorio.lib_base.binding.ViewBindingKt.touchAlpha(this.topSubscribeTv, 0.6f);
        }
        // The avatar URL feeds both headIv and topHeadIv, and the nickname feeds both nameTv and
        // topNameTv, so the header and the body show the same user.
        if ((dirtyFlags & 0xa2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.commentNumTv, postDetailValueCommentTotal);
            com.alvorio.lib_base.binding.BindingImageViewKt.loadImage(this.headIv, postDetailValueUserAvatar, (java.lang.Integer) null, true);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.likeSizeTv, postDetailValueZanTotal);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameTv, postDetailValueUserNickname);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.shareSizeTv, postDetailValueShareTotal);
            // Both subscribe views share one value: VISIBLE when is_subscribe() is 0, which
            // includes the case where no bean is loaded because the int defaults to 0, and GONE
            // for any other value such as 1.
            this.subscribeTv.setVisibility(postDetailValueIsSubscribeViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeTv, postDetailValueTimePostTime);
            com.alvorio.lib_base.binding.BindingImageViewKt.loadImage(this.topHeadIv, postDetailValueUserAvatar, (java.lang.Integer) null, true);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.topNameTv, postDetailValueUserNickname);
            this.topSubscribeTv.setVisibility(postDetailValueIsSubscribeViewGONE);
            this.topicLayout.setTopicName(postDetailValueTopicNameTrim);
        }
        // A null status or Boolean is passed straight to the setStatus adapters.
        if ((dirtyFlags & 0xa4L) != 0) {

            com.alvorio.lib_base.binding.BindingMultipleStatusViewKt.setStatus(this.listStatusView, modelStatusViewListGet);
        }
        if ((dirtyFlags & 0xa8L) != 0) {

            com.alvorio.lib_base.binding.BindingRefreshLayoutKt.setStatus(this.refreshLayout, modelRefreshLayoutGet);
        }
        if ((dirtyFlags & 0xb0L) != 0) {

            com.alvorio.lib_base.binding.BindingMultipleStatusViewKt.setStatus(this.statusView, modelStatusViewGlobalGet);
        }
        // Runs after this binding's own views, so a topic name set above reaches the included
        // layout in this same pass.
        executeBindingsOn(topicLayout);
    }

}
