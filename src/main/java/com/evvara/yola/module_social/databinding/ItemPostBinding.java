/*
 * Holds typed references to the views of the item_post layout, including the nested binding of an
 * included topic layout, plus the PostsBean and View variables that feed them. The static inflate
 * and bind methods supply the layout id and let ViewDataBinding build the concrete subclass. That
 * subclass's setBean pushes the post's values into these views and into the topic binding. Every
 * field is final, so each reference is fixed from construction on.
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
import com.alvorio.lib_base.view.photosview.PhotosContentView;
import com.evvara.yola.module_social.R;
import com.evvara.yola.module_social.bean.PostsBean;

/**
 * Abstract so that the variable setters can live in the implementation, while getters and the
 * factory methods stay here.
 */
public abstract class ItemPostBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout commentLayout;

    @NonNull
    public final TextView commentSizeTv;

    @NonNull
    public final TextView contentTv;

    @NonNull
    public final View divider;

    @NonNull
    public final ImageView headIv;

    @NonNull
    public final ClickScaleImageView likeIv;

    @NonNull
    public final LinearLayout likeLayout;

    @NonNull
    public final TextView likeSizeTv;

    @NonNull
    public final TextView nameTv;

    @NonNull
    public final PhotosContentView photosContentView;

    @NonNull
    public final LinearLayout shareLayout;

    @NonNull
    public final TextView shareSizeTv;

    @NonNull
    public final TextView subscribeTv;

    @NonNull
    public final TextView timeTv;

    @NonNull
    public final TextView titleTv;

    /**
     * This is the included topic layout's own binding object, not a plain view. Its variables are
     * set through it, as the implementation does with the trimmed topic name.
     */
    @NonNull
    public final LayoutIncludeTopicBinding topicLayout;

    /**
     * Holds the last post given to setBean, or null. getBean returns it, and the binding pass
     * reads it.
     */
    @Bindable
    protected PostsBean mBean;

    /**
     * Holds the last View given to setView. getView returns it unchanged.
     */
    @Bindable
    protected View mView;

    /**
     * Each argument must match its parameter's role, because the subclass passes the views and the
     * topic binding in this fixed order.
     */
    protected ItemPostBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout commentLayout, TextView commentSizeTv, TextView contentTv, View divider,
        ImageView headIv, ClickScaleImageView likeIv, LinearLayout likeLayout, TextView likeSizeTv,
        TextView nameTv, PhotosContentView photosContentView, LinearLayout shareLayout,
        TextView shareSizeTv, TextView subscribeTv, TextView timeTv, TextView titleTv,
        LayoutIncludeTopicBinding topicLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.commentLayout = commentLayout;
        this.commentSizeTv = commentSizeTv;
        this.contentTv = contentTv;
        this.divider = divider;
        this.headIv = headIv;
        this.likeIv = likeIv;
        this.likeLayout = likeLayout;
        this.likeSizeTv = likeSizeTv;
        this.nameTv = nameTv;
        this.photosContentView = photosContentView;
        this.shareLayout = shareLayout;
        this.shareSizeTv = shareSizeTv;
        this.subscribeTv = subscribeTv;
        this.timeTv = timeTv;
        this.titleTv = titleTv;
        this.topicLayout = topicLayout;
    }

    public abstract void setBean(@Nullable PostsBean bean);

    @Nullable
    public PostsBean getBean() {
        return mBean;
    }

    public abstract void setView(@Nullable View view);

    @Nullable
    public View getView() {
        return mView;
    }

    /**
     * Inflates item_post with the default binding component, attaching to root only when
     * attachToRoot is true.
     */
    @NonNull
    public static ItemPostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemPostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemPostBinding>inflateInternal(inflater, R.layout.item_post, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the caller must place the returned root view itself.
     */
    @NonNull
    public static ItemPostBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemPostBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemPostBinding>inflateInternal(inflater, R.layout.item_post, null, false, component);
    }

    /**
     * Wraps an already inflated view. The cast assumes the view came from item_post.
     */
    public static ItemPostBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemPostBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemPostBinding)bind(component, view, R.layout.item_post);
    }
}
