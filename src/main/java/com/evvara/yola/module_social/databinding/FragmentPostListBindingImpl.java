/*
 * Binds the post list layout to a PostListModel. It drives two status views, the refresh layout
 * and the topic label from four observable model members. setModel and the four change callbacks
 * each set their own bit in mDirtyFlags. executeBindings reads a source only when its bit, the
 * model bit (0x10) or the full-invalidation bit (0x20) is set. Slots 0 to 2 register
 * ObservableFields and slot 3 registers the topic MutableLiveData, so onFieldChange must use the
 * same slot numbers as executeBindings.
 */
package com.evvara.yola.module_social.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvara.yola.module_social.BR;
import com.evvara.yola.module_social.R;

public class FragmentPostListBindingImpl extends FragmentPostListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Holds the id-only views at indices 5 to 13. Indices 0 to 4 are the tagged root, status,
     * refresh, topic label and list status views cleared below.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.scroll_view, 5);
        sViewsWithIds.put(R.id.shadow_layout, 6);
        sViewsWithIds.put(R.id.view_pager, 7);
        sViewsWithIds.put(R.id.indicator, 8);
        sViewsWithIds.put(R.id.post_tag_tv, 9);
        sViewsWithIds.put(R.id.recycler_view, 10);
        sViewsWithIds.put(R.id.no_login_layout, 11);
        sViewsWithIds.put(R.id.empty_view, 12);
        sViewsWithIds.put(R.id.empty_text, 13);
    }

    public FragmentPostListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Allocates fourteen slots: nine id-only views plus the five tagged ones.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentPostListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is one registration slot per observed model member.
        super(bindingComponent, root, 4
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[12]
            , (com.alvorio.lib_base.components.magicindicator.MagicIndicator) bindings[8]
            , (com.alvorio.lib_base.view.MultipleStatusView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[0]
            , (com.alvorio.lib_base.view.StateNestedScrollView) bindings[5]
            , (com.lihang.ShadowLayout) bindings[6]
            , (com.alvorio.lib_base.view.MultipleStatusView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (com.alvorio.lib_base.view.WrapViewPager) bindings[7]
            );
        this.listStatusView.setTag(null);
        this.refreshLayout.setTag(null);
        // this.root is the FrameLayout field taken from bindings[0], while setRootTag below uses
        // the constructor's root parameter.
        this.root.setTag(null);
        this.statusView.setTag(null);
        this.topicTagTv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 alone is enough, because each mask in executeBindings (0x31, 0x32, 0x34,
                // 0x38, 0x3f) contains it.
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
            setModel((com.evvara.yola.module_social.model.PostListModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Flag 4 (0x10) is in all four per-source masks, so a new model re-reads every source and
     * moves every registration to its fields. Example: 0x10 & 0x31 = 0x10, so the refresh state is
     * re-read.
     */
    public void setModel(@Nullable com.evvara.yola.module_social.model.PostListModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A slot number that differs from executeBindings would send a change to the wrong handler
        // and the wrong cast. Slot 3 must stay the LiveData slot.
        switch (localFieldId) {
            case 0 :
                return onChangeModelRefreshLayout((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeModelStatusViewGlobal((androidx.databinding.ObservableField<com.alvorio.lib_base.view.MultipleStatusView.Status>) object, fieldId);
            case 2 :
                return onChangeModelStatusViewList((androidx.databinding.ObservableField<com.alvorio.lib_base.view.MultipleStatusView.Status>) object, fieldId);
            case 3 :
                return onChangeModelTopic((androidx.lifecycle.MutableLiveData<com.evvara.yola.module_social.bean.Topic>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler sets only its own bit. Example: a refreshLayout change sets 0x1, which matches
     * 0x31 only, so only the refresh block re-runs.
     */
    private boolean onChangeModelRefreshLayout(androidx.databinding.ObservableField<java.lang.Boolean> ModelRefreshLayout, int fieldId) {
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
    private boolean onChangeModelStatusViewList(androidx.databinding.ObservableField<com.alvorio.lib_base.view.MultipleStatusView.Status> ModelStatusViewList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * The topic LiveData reaches this handler only while the binding has a lifecycle owner, since
     * LiveData registrations observe through that owner.
     */
    private boolean onChangeModelTopic(androidx.lifecycle.MutableLiveData<com.evvara.yola.module_social.bean.Topic> ModelTopic, int fieldId) {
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
        // Takes and clears the flags together, so bits set by a callback during this pass trigger
        // their own rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean modelRefreshLayoutGet = null;
        java.lang.String modelTopicTag = null;
        com.evvara.yola.module_social.model.PostListModel model = mModel;
        androidx.lifecycle.MutableLiveData<com.evvara.yola.module_social.bean.Topic> modelTopic = null;
        com.alvorio.lib_base.view.MultipleStatusView.Status modelStatusViewGlobalGet = null;
        com.alvorio.lib_base.view.MultipleStatusView.Status modelStatusViewListGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> modelRefreshLayout = null;
        androidx.databinding.ObservableField<com.alvorio.lib_base.view.MultipleStatusView.Status> modelStatusViewGlobal = null;
        androidx.databinding.ObservableField<com.alvorio.lib_base.view.MultipleStatusView.Status> modelStatusViewList = null;
        com.evvara.yola.module_social.bean.Topic modelTopicGetValue = null;
        int modelTopicIs_recommend = 0;
        boolean modelTopicIsRecommend = false;

        if ((dirtyFlags & 0x3fL) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {

                    if (model != null) {
                        // read model.refreshLayout
                        modelRefreshLayout = model.getRefreshLayout();
                    }
                    // Re-points slot 0 at the current field. A null model clears the slot, and
                    // setStatus later gets null.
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
                        // read model.statusViewList
                        modelStatusViewList = model.getStatusViewList();
                    }
                    updateRegistration(2, modelStatusViewList);


                    if (modelStatusViewList != null) {
                        // read model.statusViewList.get()
                        modelStatusViewListGet = modelStatusViewList.get();
                    }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (model != null) {
                        // read model.topic
                        modelTopic = model.getTopic();
                    }
                    // LiveData uses its own registration call; passing null removes the observer
                    // left from an earlier topic.
                    updateLiveDataRegistration(3, modelTopic);


                    if (modelTopic != null) {
                        // read model.topic.getValue()
                        modelTopicGetValue = modelTopic.getValue();
                    }


                    // If the topic LiveData or its value is null, is_recommend stays 0 and the
                    // label falls to the second literal.
                    if (modelTopicGetValue != null) {
                        // read model.topic.getValue().is_recommend()
                        modelTopicIs_recommend = modelTopicGetValue.is_recommend();
                    }
                    // read model.topic.getValue().is_recommend() == 1
                    modelTopicIsRecommend = modelTopicIs_recommend == 1;
                if((dirtyFlags & 0x38L) != 0) {
                    if(modelTopicIsRecommend) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }

                    // Example: is_recommend() returning 1 picks the first literal; 0, 2 or a
                    // missing topic picks the second.
                    modelTopicTag = modelTopicIsRecommend ? "热门话题" : "关注的话题";
            }

                // Each view is written only when its source bits are set, so an unaffected view
                // keeps what it last showed.
                if ((dirtyFlags & 0x34L) != 0) {

                    com.alvorio.lib_base.binding.BindingMultipleStatusViewKt.setStatus(this.listStatusView, modelStatusViewListGet);
                }
                if ((dirtyFlags & 0x31L) != 0) {

                    // Passes the Boolean as read, which is null when the model or field is absent.
                    com.alvorio.lib_base.binding.BindingRefreshLayoutKt.setStatus(this.refreshLayout, modelRefreshLayoutGet);
                }
                if ((dirtyFlags & 0x32L) != 0) {

                    com.alvorio.lib_base.binding.BindingMultipleStatusViewKt.setStatus(this.statusView, modelStatusViewGlobalGet);
                }
            if ((dirtyFlags & 0x38L) != 0) {

                // Uses the same 0x38 mask as the topic read, so modelTopicTag has always been
                // computed in this pass before it is set.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.topicTagTv, modelTopicTag);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.refreshLayout
        flag 1 (0x2L): model.statusViewGlobal
        flag 2 (0x4L): model.statusViewList
        flag 3 (0x8L): model.topic
        flag 4 (0x10L): model
        flag 5 (0x20L): null
        flag 6 (0x40L): model.topic.is_recommend() != 1
        flag 7 (0x80L): model.topic.is_recommend() == 1
    flag mapping end*/
}
