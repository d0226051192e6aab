/*
 * Holds typed references to the views of the item_comment layout, plus the two binding variables
 * that drive them: a CommentBean and a View. The static inflate and bind methods supply the layout
 * id and hand the work to ViewDataBinding, which builds the concrete subclass. Callers then set
 * the bean, and the subclass's setBean pushes its values into these views. Every view field is
 * final and assigned once in the constructor, so each reference stays fixed for the life of the
 * binding.
 */
package com.evvara.yola.module_social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvorio.lib_base.view.ClickScaleImageView;
import com.evvara.yola.module_social.R;
import com.evvara.yola.module_social.bean.CommentBean;

/**
 * Abstract so that the setters for the two variables can live in the implementation, while getters
 * and the factory methods stay here.
 */
public abstract class ItemCommentBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout commentLayout;

    @NonNull
    public final ClickScaleImageView commentLikeIv;

    @NonNull
    public final TextView contentTv;

    @NonNull
    public final TextView floorTv;

    @NonNull
    public final ImageView headIv;

    @NonNull
    public final LinearLayout likeLayout;

    @NonNull
    public final TextView likeSizeTv;

    @NonNull
    public final TextView louZhuTv;

    @NonNull
    public final ImageView moreIv;

    @NonNull
    public final TextView nameTv;

    @NonNull
    public final TextView replyContentTv;

    @NonNull
    public final LinearLayout replyLayout;

    @NonNull
    public final TextView replyUserInfoTv;

    @NonNull
    public final TextView timeTv;

    /**
     * Holds the last comment given to setBean, or null. getBean returns it, and the binding pass
     * reads it to fill the views.
     */
    @Bindable
    protected CommentBean mBean;

    /**
     * Holds the last View given to setView. getView returns it unchanged.
     */
    @Bindable
    protected View mView;

    /**
     * _localFieldCount is the number of observable fields the base class watches. Each view
     * argument must be the widget that matches its parameter's role, because the subclass passes
     * them in this fixed order.
     */
    protected ItemCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout commentLayout, ClickScaleImageView commentLikeIv, TextView contentTv,
        TextView floorTv, ImageView headIv, LinearLayout likeLayout, TextView likeSizeTv,
        TextView louZhuTv, ImageView moreIv, TextView nameTv, TextView replyContentTv,
        LinearLayout replyLayout, TextView replyUserInfoTv, TextView timeTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.commentLayout = commentLayout;
        this.commentLikeIv = commentLikeIv;
        this.contentTv = contentTv;
        this.floorTv = floorTv;
        this.headIv = headIv;
        this.likeLayout = likeLayout;
        this.likeSizeTv = likeSizeTv;
        this.louZhuTv = louZhuTv;
        this.moreIv = moreIv;
        this.nameTv = nameTv;
        this.replyContentTv = replyContentTv;
        this.replyLayout = replyLayout;
        this.replyUserInfoTv = replyUserInfoTv;
        this.timeTv = timeTv;
    }

    public abstract void setBean(@Nullable CommentBean bean);

    @Nullable
    public CommentBean getBean() {
        return mBean;
    }

    public abstract void setView(@Nullable View view);

    @Nullable
    public View getView() {
        return mView;
    }

    /**
     * Inflates item_comment with the default binding component. Root serves as the parent, and the
     * new view is attached to it only when attachToRoot is true.
     */
    @NonNull
    public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemCommentBinding>inflateInternal(inflater, R.layout.item_comment, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and no attachment, so the caller must add the returned root view to
     * a container itself.
     */
    @NonNull
    public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemCommentBinding>inflateInternal(inflater, R.layout.item_comment, null, false, component);
    }

    /**
     * Wraps a view that is already inflated. The cast assumes the view came from item_comment.
     */
    public static ItemCommentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemCommentBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemCommentBinding)bind(component, view, R.layout.item_comment);
    }
}
