/*
 * Fills the item_comment views from a CommentBean. setBean records a change as a bit in
 * mDirtyFlags and requests a rebind. executeBindings later reads and clears those bits, derives
 * display text and visibility from the bean, and writes only the view groups whose bits are set.
 * Bit 0x4 marks a full refresh and bit 0x2 a new bean; mask 0x6 matches either, so a full refresh
 * also rewrites the bean-driven views. The methods read and write mDirtyFlags inside
 * synchronized(this), so a setter on another thread cannot lose a bit between the snapshot and the
 * reset.
 */
package com.evvara.yola.module_social.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvara.yola.module_social.BR;
import com.evvara.yola.module_social.R;

public class ItemCommentBindingImpl extends ItemCommentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps views that have ids but no expressions to slots 10 to 14 of the bindings array.
        // Slots 0 to 9 hold the views that the constructor later untags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lou_zhu_tv, 10);
        sViewsWithIds.put(R.id.content_tv, 11);
        sViewsWithIds.put(R.id.reply_content_tv, 12);
        sViewsWithIds.put(R.id.comment_like_iv, 13);
        sViewsWithIds.put(R.id.like_size_tv, 14);
    }
    /**
     * Root ConstraintLayout taken from slot 0. It is kept only so its tag can be cleared.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemCommentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the layout's views into a 15-slot array, covering every index from 0 to 14 that
        // the private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ItemCommentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parameter order of the superclass constructor, not slot order. For
        // example, commentLayout comes from slot 8 and commentLikeIv from slot 13. A local field
        // count of 0 means no observable field is watched.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[8]
            , (com.alvorio.lib_base.view.ClickScaleImageView) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags on the ten bound views (slot 0 included) once the views have been
        // located.
        this.commentLayout.setTag(null);
        this.floorTv.setTag(null);
        this.headIv.setTag(null);
        this.likeLayout.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.moreIv.setTag(null);
        this.nameTv.setTag(null);
        this.replyLayout.setTag(null);
        this.replyUserInfoTv.setTag(null);
        this.timeTv.setTag(null);
        setRootTag(root);
        // Schedules the first pass with bit 0x4. That pass applies the touch effects and the bean
        // values, and the bean is still null at this point.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x4 alone already selects every block in
                // executeBindings, since both the 0x4 and 0x6 masks match it.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any bit is still waiting for executeBindings to clear it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Routes a generic variable id to the typed setter. It returns false for ids this layout
        // does not declare, so callers can tell the value was not used.
        if (BR.view == variableId) {
            setView((android.view.View) variable);
        }
        else if (BR.bean == variableId) {
            setBean((com.evvara.yola.module_social.bean.CommentBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the value: it sets no dirty bit, requests no rebind, and executeBindings never
     * reads mView.
     */
    public void setView(@Nullable android.view.View View) {
        this.mView = View;
    }

    public void setBean(@Nullable com.evvara.yola.module_social.bean.CommentBean Bean) {
        this.mBean = Bean;
        synchronized(this) {
            // Bit 0x2 selects only the bean-driven block, so the touch effects under 0x4 are not
            // applied again.
            mDirtyFlags |= 0x2L;
        }
        // Notifies listeners of the bean property before scheduling the view update.
        notifyPropertyChanged(BR.bean);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {

        long dirtyFlags = 0;
        // Snapshots and clears the shared flags under the lock. A setBean that arrives during this
        // pass then sets a fresh bit and causes another pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String beanCommentFloor = null;
        java.lang.String stringValueOfBeanComment = null;
        int beanReplyCommentNullInt1Int8 = 0;
        int stringValueOfBeanReplyCommentNullInt1Int8 = 0;
        java.lang.String beanReplyCommentNullCommentFloor = null;
        com.evvara.yola.module_social.bean.CommentBean bean = mBean;
        java.lang.String beanUserNickname = null;
        java.lang.String beanCommentTime = null;
        java.lang.String beanUserAvatar = null;
        java.lang.String beanReplyCommentNullUserNickname = null;
        java.lang.String stringValueOfBeanReplyCommentNullCommentFlo = null;
        com.evvara.yola.module_social.bean.CommentReplyBean beanReplyComment = null;

        // Bean block, run for a full refresh or a new bean. With a null bean every getter is
        // skipped, the locals keep their null defaults, and the reply logic acts as if there were
        // no reply.
        if ((dirtyFlags & 0x6L) != 0) {



                // Only a non-null bean is read, but the floor string is still built afterwards. A
                // null floor therefore becomes the text null followed by the fixed suffix, since
                // Java concatenation prints null that way.
                if (bean != null) {
                    // read bean.commentFloor
                    beanCommentFloor = bean.getComment_floor();
                    // read bean.replyComment
                    beanReplyComment = bean.getReply_comment();
                    // read bean.userNickname
                    beanUserNickname = bean.getUser_nickname();
                    // read bean.userAvatar
                    beanUserAvatar = bean.getUser_avatar();
                    // read bean.commentTime
                    beanCommentTime = bean.getComment_time();
                }


                // read ((bean.commentFloor) + (\u697c))
                stringValueOfBeanComment = ((beanCommentFloor) + ("\u697c"));


                // read bean.replyComment == null
                stringValueOfBeanReplyCommentNullInt1Int8 = ((beanReplyComment) == (null)) ? (1) : (0);
            // Records the reply branch in the local copy only; mDirtyFlags is not touched.
            if((dirtyFlags & 0x6L) != 0) {
                if(stringValueOfBeanReplyCommentNullInt1Int8 != 0) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read bean.replyComment.commentFloor
                beanReplyCommentNullCommentFloor = ((beanReplyComment) == null) ? null : beanReplyComment.getComment_floor();
                // read bean.replyComment.userNickname
                beanReplyCommentNullUserNickname = ((beanReplyComment) == null) ? null : beanReplyComment.getUser_nickname();


                // read (bean.replyComment == null) ? (8) : (0)
                beanReplyCommentNullInt1Int8 = ((beanReplyComment) == (null)) ? (8) : (0);


                // read (\u56de\u590d) + ((bean.replyComment.commentFloor))
                stringValueOfBeanReplyCommentNullCommentFlo = ("\u56de\u590d") + ((beanReplyCommentNullCommentFloor));


                // read (((\u56de\u590d) + ((bean.replyComment.commentFloor))) + (\u697c\u0020)) + (bean.replyComment.userNickname)
                stringValueOfBeanReplyCommentNullCommentFlo = (((stringValueOfBeanReplyCommentNullCommentFlo) + ("\u697c\u0020")) + (beanReplyCommentNullUserNickname));
        }
        // Sets touch feedback at alpha 0.6 on the two rows and the more icon. This runs only on a
        // full refresh, as these values never depend on the bean.
        if ((dirtyFlags & 0x4L) != 0) {

                com.alvorio.lib_base.binding.ViewBindingKt.touchAlpha(this.commentLayout, 0.6f);
                com.alvorio.lib_base.binding.ViewBindingKt.touchAlpha(this.likeLayout, 0.6f);
                com.alvorio.lib_base.binding.ViewBindingKt.touchAlpha(this.moreIv, 0.6f);
        }
        // replyLayout gets 8 (View.GONE) when there is no reply comment and 0 (View.VISIBLE)
        // otherwise, so the reply text is hidden in the no-reply case, where it holds null pieces.
        // Example: a reply with floor 2 and nickname abc gives the fixed prefix, 2, the suffix
        // with its trailing space, then abc.
        if ((dirtyFlags & 0x6L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.floorTv, stringValueOfBeanComment);
                com.alvorio.lib_base.binding.BindingImageViewKt.loadImage(this.headIv, beanUserAvatar, null, true);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameTv, beanUserNickname);
                this.replyLayout.setVisibility(beanReplyCommentNullInt1Int8);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.replyUserInfoTv, stringValueOfBeanReplyCommentNullCommentFlo);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeTv, beanCommentTime);
        }
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll runs after this initializer
     * and overwrites the value with 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
