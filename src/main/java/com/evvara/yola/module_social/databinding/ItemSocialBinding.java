/*
 * Holds typed references to the four views of the item_social layout and its single UserSocialBean
 * variable. Static inflate and bind methods supply the layout id and delegate to ViewDataBinding,
 * which builds the concrete subclass. The subclass implements setBean to push the bean's values
 * into these views. Unlike the comment and post bindings, it declares no View variable.
 */
package com.evvara.yola.module_social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvara.yola.module_social.R;
import com.evvara.yola.module_social.bean.UserSocialBean;

public abstract class ItemSocialBinding extends ViewDataBinding {

    @NonNull
    public final ImageView headIv;

    @NonNull
    public final TextView infoTv;

    @NonNull
    public final TextView nameTv;

    @NonNull
    public final TextView subscribeTv;

    /**
     * Holds the last user given to setBean, or null; getBean returns it.
     */
    @Bindable
    protected UserSocialBean mBean;

    /**
     * Arguments must be passed in this order so that each final field receives the widget matching
     * its role.
     */
    protected ItemSocialBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView headIv, TextView infoTv, TextView nameTv, TextView subscribeTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headIv = headIv;
        this.infoTv = infoTv;
        this.nameTv = nameTv;
        this.subscribeTv = subscribeTv;
    }

    public abstract void setBean(@Nullable UserSocialBean bean);

    @Nullable
    public UserSocialBean getBean() {
        return mBean;
    }

    /**
     * Inflates item_social with the default binding component, attaching to root only when
     * attachToRoot is true.
     */
    @NonNull
    public static ItemSocialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemSocialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemSocialBinding>inflateInternal(inflater, R.layout.item_social, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the caller must place the returned root view itself.
     */
    @NonNull
    public static ItemSocialBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemSocialBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemSocialBinding>inflateInternal(inflater, R.layout.item_social, null, false, component);
    }

    /**
     * Wraps an already inflated view. The cast assumes the view came from item_social.
     */
    public static ItemSocialBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemSocialBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemSocialBinding)bind(component, view, R.layout.item_social);
    }
}
