/*
 * Holds the views of the item_doctor layout (a barrier, a head image and three text views) as
 * public final fields, plus a DoctorBean slot. The inflate and bind overloads resolve to
 * ViewDataBinding.inflateInternal or bind with R.layout.item_doctor. The overloads without a
 * component use the default component. setBean is abstract, so a concrete subclass decides how the
 * bean reaches the views.
 */
package com.evvara.yola.module_hospital.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvara.yola.module_hospital.R;
import com.evvara.yola.module_hospital.bean.DoctorBean;

public abstract class ItemDoctorBinding extends ViewDataBinding {

    @NonNull
    public final Barrier barrier;

    @NonNull
    public final TextView expertTv;

    @NonNull
    public final ImageView headIv;

    @NonNull
    public final TextView levelTv;

    @NonNull
    public final TextView nameTv;

    @Bindable
    protected DoctorBean mBean;

    /**
     * The views must be passed in this order and already found in the inflated item layout.
     * _localFieldCount tells the base class how many observable slots to track.
     */
    protected ItemDoctorBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Barrier barrier, TextView expertTv, ImageView headIv, TextView levelTv, TextView nameTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barrier = barrier;
        this.expertTv = expertTv;
        this.headIv = headIv;
        this.levelTv = levelTv;
        this.nameTv = nameTv;
    }

    public abstract void setBean(@Nullable DoctorBean bean);

    @Nullable
    public DoctorBean getBean() {
        return mBean;
    }

    @NonNull
    public static ItemDoctorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemDoctorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemDoctorBinding>inflateInternal(inflater, R.layout.item_doctor, root, attachToRoot, component);
    }

    @NonNull
    public static ItemDoctorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemDoctorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With no parent and no attaching, which suits a holder view that a list adds to its
        // parent later.
        return ViewDataBinding.<ItemDoctorBinding>inflateInternal(inflater, R.layout.item_doctor, null, false, component);
    }

    @NonNull
    public static ItemDoctorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemDoctorBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the view belonging to item_doctor, the layout id passed to bind.
        return (ItemDoctorBinding)bind(component, view, R.layout.item_doctor);
    }
}
