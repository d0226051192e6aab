/*
 * Declares the abstract binding for the news-stream activity layout: six view references, the
 * model field and static factories. Every inflate overload ends in inflateInternal with the
 * activity_news_stream layout. bind wraps a view already inflated from that layout. Overloads
 * without a component argument pass the default component from DataBindingUtil. A concrete
 * subclass supplies setModel and does the binding work.
 */
package com.evvara.yola.module_news.databinding;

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
import com.evvara.yola.module_news.R;
import com.evvara.yola.module_news.model.NewsStreamModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityNewsStreamBinding extends ViewDataBinding {
    @Nullable
        @Bindable
        protected NewsStreamModel mModel;


    public final ImageView backBtn;
    public final RecyclerView recyclerView;
    public final SmartRefreshLayout refreshLayout;
    public final MultipleStatusView statusView;
    public final ConstraintLayout titleLayout;
    public final TextView titleTv;
    /**
     * Subclasses call this with views taken from the mapped view tree. _localFieldCount tells the
     * base class how many observables the subclass may register.
     */
    protected ActivityNewsStreamBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView backBtn, RecyclerView recyclerView, SmartRefreshLayout refreshLayout, MultipleStatusView statusView, ConstraintLayout titleLayout, TextView titleTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backBtn = backBtn;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.statusView = statusView;
        this.titleLayout = titleLayout;
        this.titleTv = titleTv;
    }
    /**
     * The subclass in this module stores the model, sets its dirty flag and requests a rebind.
     */
    public abstract void setModel(@Nullable NewsStreamModel Model);

    @Nullable
    public NewsStreamModel getModel() {
        return mModel;
    }

    @NonNull
    public static ActivityNewsStreamBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // LayoutInflater uses root for layout parameters and attaches the view to it only when
        // attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityNewsStreamBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityNewsStreamBinding>inflateInternal(inflater, R.layout.activity_news_stream, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityNewsStreamBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view to a container itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityNewsStreamBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityNewsStreamBinding>inflateInternal(inflater, R.layout.activity_news_stream, null, false, component);
    }
    public static ActivityNewsStreamBinding bind(@NonNull View view) {
        // The view must come from activity_news_stream, because bind passes that layout id to
        // choose the binding.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityNewsStreamBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityNewsStreamBinding)bind(component, view, R.layout.activity_news_stream);
    }
}
