/*
 * Exposes the views of fragment_post_home as final fields and holds a PostListModel for a subclass
 * to bind. The inflate and bind factories pass this layout's id to ViewDataBinding. The overloads
 * without a component argument use DataBindingUtil's default.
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
import androidx.recyclerview.widget.RecyclerView;

import com.alvorio.lib_base.view.MultipleStatusView;
import com.evvara.yola.module_social.R;
import com.evvara.yola.module_social.model.PostListModel;

public abstract class FragmentPostHomeBinding extends ViewDataBinding {

    @NonNull
    public final View recommendIndicator;

    @NonNull
    public final ImageView recommendMoreIv;

    @NonNull
    public final TextView recommendTv;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final MultipleStatusView statusView;

    /**
     * getModel returns this field, so it reflects only what a subclass setModel has stored.
     */
    @Bindable
    protected PostListModel mModel;

    /**
     * Each view field is assigned once here from views mapped by the subclass, and
     * _localFieldCount goes to the base class as the number of observable slots.
     */
    protected FragmentPostHomeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View recommendIndicator
        , ImageView recommendMoreIv
        , TextView recommendTv
        , RecyclerView recyclerView
        , MultipleStatusView statusView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recommendIndicator = recommendIndicator;
        this.recommendMoreIv = recommendMoreIv;
        this.recommendTv = recommendTv;
        this.recyclerView = recyclerView;
        this.statusView = statusView;
    }

    public abstract void setModel(@Nullable PostListModel Model);

    @Nullable
    public PostListModel getModel() {
        return mModel;
    }

    @NonNull
    public static FragmentPostHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentPostHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Both component-taking inflate variants end in inflateInternal with
        // R.layout.fragment_post_home.
        return ViewDataBinding.<FragmentPostHomeBinding>inflateInternal(inflater, R.layout.fragment_post_home, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentPostHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentPostHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and attachToRoot false: the returned root is not yet in any container.
        return ViewDataBinding.<FragmentPostHomeBinding>inflateInternal(inflater, R.layout.fragment_post_home, null, false, component);
    }

    public static FragmentPostHomeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentPostHomeBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast presumes the view's layout is fragment_post_home.
        return (FragmentPostHomeBinding)bind(component, view, R.layout.fragment_post_home);
    }
}
