/*
 * Fills the item_post views and the included topic binding from a PostsBean. setBean and
 * invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings then snapshots and
 * clears the bits, derives values from the bean, writes the matching views, and finally runs the
 * topic binding's own pass. The topic binding is registered as watched field 0, so its changes
 * reach onFieldChange. Invalidation, pending checks and lifecycle owner are all forwarded to it,
 * so the parent and the child stay in step.
 */
package com.evvara.yola.module_social.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvara.yola.module_social.BR;
import com.evvara.yola.module_social.R;

public class ItemPostBindingImpl extends ItemPostBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sets up 17 slots in all. The root at slot 0 includes layout_include_topic, whose binding
        // is stored in slot 8.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(0, 
            new String[] {"layout_include_topic"},
            new int[] {8},
            new int[] {com.evvara.yola.module_social.R.layout.layout_include_topic});
        // Views at slots 9 to 16 have ids but no expressions, so the constructor does not untag
        // them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_tv, 9);
        sViewsWithIds.put(R.id.content_tv, 10);
        sViewsWithIds.put(R.id.photos_content_view, 11);
        sViewsWithIds.put(R.id.share_size_tv, 12);
        sViewsWithIds.put(R.id.comment_size_tv, 13);
        sViewsWithIds.put(R.id.like_iv, 14);
        sViewsWithIds.put(R.id.like_size_tv, 15);
        sViewsWithIds.put(R.id.divider, 16);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemPostBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the views and the included binding into a 17-slot array before the private
        // constructor unpacks it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ItemPostBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves watched field 0 for the topic binding. The casts
        // follow the superclass parameter order, so topicLayout comes from slot 8 and titleTv from
        // slot 9.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[16]
            , (android.widget.ImageView) bindings[1]
            , (com.alvorio.lib_base.view.ClickScaleImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[2]
            , (com.alvorio.lib_base.view.photosview.PhotosContentView) bindings[11]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (com.evvara.yola.module_social.databinding.LayoutIncludeTopicBinding) bindings[8]
            );
        this.commentLayout.setTag(null);
        this.headIv.setTag(null);
        this.likeLayout.setTag(null);
        // Root ConstraintLayout from slot 0, kept only so its tag can be cleared.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameTv.setTag(null);
        this.shareLayout.setTag(null);
        this.subscribeTv.setTag(null);
        this.timeTv.setTag(null);
        // Registers the topic binding as a child so that its changes come back through
        // onFieldChange as field 0.
        setContainedBinding(this.topicLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 marks a full refresh, and mask 0xc in executeBindings also matches it.
                mDirtyFlags = 0x8L;
        }
        // Invalidates the child as well, so a full refresh also redraws the topic layout.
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
        // Counts a pending pass in the topic binding as pending for the whole item.
        if (topicLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Routes a generic variable id to the typed setter, and returns false for ids this layout
        // does not declare.
        if (BR.view == variableId) {
            setView((android.view.View) variable);
        }
        else if (BR.bean == variableId) {
            setBean((com.evvara.yola.module_social.bean.PostsBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the value; no bit is set and executeBindings never reads mView.
     */
    public void setView(@Nullable android.view.View View) {
        this.mView = View;
    }

    public void setBean(@Nullable com.evvara.yola.module_social.bean.PostsBean Bean) {
        this.mBean = Bean;
        synchronized(this) {
            // Bit 0x4 marks a new bean and selects only the bean-driven block.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.bean);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the included layout so it follows the same lifecycle.
        topicLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the topic binding; changes from any other id are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeTopicLayout((com.evvara.yola.module_social.databinding.LayoutIncludeTopicBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTopicLayout(com.evvara.yola.module_social.databinding.LayoutIncludeTopicBinding TopicLayout, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1 and returns true, which marks the
        // change as relevant. No block below tests 0x1; the child's own work runs through
        // executeBindingsOn.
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
        // Snapshots and clears the flags under the lock, so a change made during this pass sets a
        // fresh bit for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int is_subscribe = 0;
        java.lang.String beanTopicName = null;
        java.lang.String beanUserNickname = null;
        java.lang.String beanUserAvatar = null;
        int beanIs_subscribeInt1Int8 = 0;
        com.evvara.yola.module_social.bean.PostsBean bean = mBean;
        java.lang.String trim = null;
        boolean beanIs_subscribeInt1 = false;
        java.lang.String beanPostTime = null;

        // is_subscribe must equal exactly 1 to hide subscribeTv with 8 (View.GONE); 0 or any other
        // value gives 0 (View.VISIBLE). A null bean leaves is_subscribe at 0, so the view shows.
        // The topic name is trimmed when present, so " Travel " becomes "Travel", while null stays
        // null.
        if ((dirtyFlags & 0xcL) != 0) {



                if (bean != null) {
                    // read bean.topicName
                    beanTopicName = bean.getTopic_name();
                    // read bean.userNickname
                    beanUserNickname = bean.getUser_nickname();
                    // read bean.is_subscribe
                    is_subscribe = bean.is_subscribe();
                    // read bean.userAvatar
                    beanUserAvatar = bean.getUser_avatar();
                    // read bean.postTime
                    beanPostTime = bean.getPost_time();
                }


                // read bean.topicName.trim()
                trim = ((beanTopicName) != null) ? (beanTopicName.trim()) : null;
                // read (bean.is_subscribe) == (1)
                beanIs_subscribeInt1 = (is_subscribe) == (1);
            // Records the subscribe branch in the local copy only; mDirtyFlags is not touched.
            if((dirtyFlags & 0xcL) != 0) {
                if(beanIs_subscribeInt1) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read (bean.is_subscribe) == (1) ? (8) : (0)
                beanIs_subscribeInt1Int8 = (beanIs_subscribeInt1) ? (8) : (0);
        }
        // Applies touch feedback at alpha 0.6 on the three action rows and subscribeTv, only on a
        // full refresh.
        if ((dirtyFlags & 0x8L) != 0) {

                com.alvorio.lib_base.binding.ViewBindingKt.touchAlpha(this.commentLayout, 0.6f);
                com.alvorio.lib_base.binding.ViewBindingKt.touchAlpha(this.likeLayout, 0.6f);
                com.alvorio.lib_base.binding.ViewBindingKt.touchAlpha(this.shareLayout, 0.6f);
                com.alvorio.lib_base.binding.ViewBindingKt.touchAlpha(this.subscribeTv, 0.6f);
        }
        // setTopicName runs before executeBindingsOn, so the child's pass in this same call
        // already sees the new name.
        if ((dirtyFlags & 0xcL) != 0) {

                com.alvorio.lib_base.binding.BindingImageViewKt.loadImage(this.headIv, beanUserAvatar, null, true);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameTv, beanUserNickname);
                this.subscribeTv.setVisibility(beanIs_subscribeInt1Int8);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeTv, beanPostTime);
                this.topicLayout.setTopicName(trim);
        }
        // Runs the topic binding's pending work on every pass, even when no bit of this binding
        // was set.
        executeBindingsOn(topicLayout);
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 0x8.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
