/*
 * Abstract binding for the fragment_paper_record_card layout that holds the image view, the status
 * view and the model variable. Its static inflate and bind methods return the concrete binding,
 * which implements setModel.
 */
package com.evvara.yola.module_menses.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvara.yola.module_menses.R;

public abstract class FragmentPaperRecordCardBinding extends ViewDataBinding {

    // views
    @NonNull
    public final ImageView cardIv;
    @NonNull
    public final com.alvorio.lib_base.view.MultipleStatusView statusView;
    // variables
    @Bindable
    protected com.evvara.yola.module_menses.model.PaperRecordCardModel mModel;

    /**
     * _localFieldCount is the number of observable slots the subclass registers; the views arrive
     * already cast from the mapped view array.
     */
    protected FragmentPaperRecordCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView cardIv
        , com.alvorio.lib_base.view.MultipleStatusView statusView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardIv = cardIv;
        this.statusView = statusView;
    }
    /**
     * The implementation stores the model, marks it dirty and schedules a rebind.
     */
    public abstract void setModel(@Nullable com.evvara.yola.module_menses.model.PaperRecordCardModel Model);

    /**
     * Returns the last model given to setModel, or null if none has been set.
     */
    @Nullable
    public com.evvara.yola.module_menses.model.PaperRecordCardModel getModel() {
        return mModel;
    }

    /**
     * When attachToRoot is false, the parent only supplies layout params and the caller adds the
     * root view itself.
     */
    @NonNull
    public static FragmentPaperRecordCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Same as the three-argument form but with an explicit binding component; the three-argument
     * form passes the default component.
     */
    @NonNull
    @Deprecated
    public static FragmentPaperRecordCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentPaperRecordCardBinding>inflateInternal(inflater, R.layout.fragment_paper_record_card, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent, so the root view is returned unattached.
     */
    @NonNull
    public static FragmentPaperRecordCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentPaperRecordCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentPaperRecordCardBinding>inflateInternal(inflater, R.layout.fragment_paper_record_card, null, false, component);
    }
    /**
     * Binds an existing view that must have been inflated from this layout, casting the result to
     * this type.
     */
    @NonNull
    public static FragmentPaperRecordCardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentPaperRecordCardBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentPaperRecordCardBinding)bind(component, view, R.layout.fragment_paper_record_card);
    }
}
