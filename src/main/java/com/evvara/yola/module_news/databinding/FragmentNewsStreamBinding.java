/*
 * Declares the abstract binding for the news-stream fragment layout. It holds the banner, the
 * recommendation header views, the list, a frame container, the status view and the model. Every
 * inflate overload ends in inflateInternal with fragment_news_stream, and bind wraps an already
 * inflated view of that layout. Overloads without a component pass the default component from
 * DataBindingUtil, and a subclass supplies setModel.
 */
package com.evvara.yola.module_news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alvorio.lib_base.view.MultipleStatusView;
import com.evvara.yola.module_news.R;
import com.evvara.yola.module_news.model.NewsStreamModel;
import com.zhpan.bannerview.BannerViewPager;

public abstract class FragmentNewsStreamBinding extends ViewDataBinding {
    @Nullable
        @Bindable
        protected NewsStreamModel mModel;


    public final BannerViewPager banner;
    public final View recommendIndicator;
    public final ImageView recommendMoreIv;
    public final TextView recommendTv;
    public final RecyclerView recyclerView;
    /**
     * This view field is distinct from the root parameter of the inflate methods, which is the
     * parent container.
     */
    public final FrameLayout root;
    public final MultipleStatusView statusView;
    /**
     * Subclasses pass views taken from the mapped layout. _localFieldCount sizes the base class's
     * observable registrations.
     */
    protected FragmentNewsStreamBinding(Object _bindingComponent, View _root, int _localFieldCount
        , BannerViewPager banner, View recommendIndicator, ImageView recommendMoreIv, TextView recommendTv, RecyclerView recyclerView, FrameLayout root, MultipleStatusView statusView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.banner = banner;
        this.recommendIndicator = recommendIndicator;
        this.recommendMoreIv = recommendMoreIv;
        this.recommendTv = recommendTv;
        this.recyclerView = recyclerView;
        this.root = root;
        this.statusView = statusView;
    }
    public abstract void setModel(@Nullable NewsStreamModel Model);

    @Nullable
    public NewsStreamModel getModel() {
        return mModel;
    }

    @NonNull
    public static FragmentNewsStreamBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The parent supplies layout parameters, and the view is attached only when attachToRoot
        // is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentNewsStreamBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentNewsStreamBinding>inflateInternal(inflater, R.layout.fragment_news_stream, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentNewsStreamBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must place the returned
        // view.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentNewsStreamBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentNewsStreamBinding>inflateInternal(inflater, R.layout.fragment_news_stream, null, false, component);
    }
    public static FragmentNewsStreamBinding bind(@NonNull View view) {
        // Expects a view inflated from fragment_news_stream, because that layout id chooses the
        // binding.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentNewsStreamBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentNewsStreamBinding)bind(component, view, R.layout.fragment_news_stream);
    }
}
