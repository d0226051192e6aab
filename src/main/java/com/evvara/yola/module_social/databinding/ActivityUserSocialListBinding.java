/*
 * Declares the typed view fields and the bindable model for the activity_user_social_list layout,
 * and leaves setModel to ActivityUserSocialListBindingImpl. Every static inflate and bind method
 * reaches ViewDataBinding with this layout's resource id. The shorter overloads supply
 * DataBindingUtil's default component.
 */
package com.evvara.yola.module_social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alvorio.lib_base.view.MultipleStatusView;
import com.evvara.yola.module_social.R;
import com.evvara.yola.module_social.model.UserSocialListModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * getModel only returns mModel, so a subclass must store the model in that field inside setModel.
 */
public abstract class ActivityUserSocialListBinding extends ViewDataBinding {

    @NonNull
    public final ImageView backBtn;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final MultipleStatusView statusView;

    @NonNull
    public final ConstraintLayout titleLayout;

    @NonNull
    public final TextView titleTv;

    @Bindable
    protected UserSocialListModel mModel;

    /**
     * The six views arrive in the order the subclass casts them from its bindings array, and
     * _localFieldCount tells the base class how many observable slots to reserve.
     */
    protected ActivityUserSocialListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView backBtn
        , RecyclerView recyclerView
        , SmartRefreshLayout refreshLayout
        , MultipleStatusView statusView
        , ConstraintLayout titleLayout
        , TextView titleTv
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backBtn = backBtn;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.statusView = statusView;
        this.titleLayout = titleLayout;
        this.titleTv = titleTv;
    }

    public abstract void setModel(@Nullable UserSocialListModel Model);

    @Nullable
    public UserSocialListModel getModel() {
        return mModel;
    }

    @NonNull
    public static ActivityUserSocialListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityUserSocialListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.activity_user_social_list under root and returns its binding.
        return ViewDataBinding.<ActivityUserSocialListBinding>inflateInternal(inflater, R.layout.activity_user_social_list, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityUserSocialListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityUserSocialListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the caller adds the returned root
        // view to a container itself.
        return ViewDataBinding.<ActivityUserSocialListBinding>inflateInternal(inflater, R.layout.activity_user_social_list, null, false, component);
    }

    public static ActivityUserSocialListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityUserSocialListBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from activity_user_social_list; this bind is the
        // ViewDataBinding static method taking component, view and layout id.
        return (ActivityUserSocialListBinding)bind(component, view, R.layout.activity_user_social_list);
    }
}
