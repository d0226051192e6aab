/*
 * Declares the abstract binding for the news-search fragment layout, exposing its list view,
 * status view and model field. Every inflate overload ends in inflateInternal with
 * fragment_news_search, and bind wraps an already inflated view of that layout. Overloads without
 * a component use the default one from DataBindingUtil. A subclass supplies setModel.
 */
package com.evvara.yola.module_news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alvorio.lib_base.view.MultipleStatusView;
import com.evvara.yola.module_news.R;
import com.evvara.yola.module_news.model.NewsSearchModel;

public abstract class FragmentNewsSearchBinding extends ViewDataBinding {
    @Nullable
        @Bindable
        protected NewsSearchModel mModel;


    public final RecyclerView recyclerView;
    public final MultipleStatusView statusView;
    /**
     * The view arguments come from the subclass's mapped slots. _localFieldCount is the number of
     * observables the subclass may register.
     */
    protected FragmentNewsSearchBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView, MultipleStatusView statusView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.statusView = statusView;
    }
    public abstract void setModel(@Nullable NewsSearchModel Model);

    @Nullable
    public NewsSearchModel getModel() {
        return mModel;
    }

    @NonNull
    public static FragmentNewsSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The parent supplies layout parameters, and the view is attached to it only when
        // attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentNewsSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentNewsSearchBinding>inflateInternal(inflater, R.layout.fragment_news_search, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentNewsSearchBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller adds the returned root view
        // itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentNewsSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentNewsSearchBinding>inflateInternal(inflater, R.layout.fragment_news_search, null, false, component);
    }
    public static FragmentNewsSearchBinding bind(@NonNull View view) {
        // The view must come from fragment_news_search, because that layout id selects the
        // binding.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentNewsSearchBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentNewsSearchBinding)bind(component, view, R.layout.fragment_news_search);
    }
}
