/*
 * Declares the view references and model slot for the fragment_hospital_recommend layout and the
 * static ways to obtain them. Each view with an id or binding becomes a public final field, set
 * once by the constructor from views a subclass has already located. The inflate overloads all end
 * in ViewDataBinding.inflateInternal with this layout id. The bind overloads end in
 * ViewDataBinding.bind. The overloads without a component argument use
 * DataBindingUtil.getDefaultComponent(). The bound HospitalRecommendModel is kept in mModel, and
 * setModel, which is abstract here, is left to FragmentHospitalRecommendBindingImpl in this
 * document, where it also schedules the rebinding.
 */
package com.evvara.yola.module_hospital.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lihang.ShadowLayout;
import com.alvorio.lib_base.view.MultipleStatusView;
import com.evvara.yola.module_hospital.R;
import com.evvara.yola.module_hospital.model.HospitalRecommendModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentHospitalRecommendBinding extends ViewDataBinding {

    @NonNull
    public final ShadowLayout cardLayout;

    @NonNull
    public final LinearLayout contactLayout;

    @NonNull
    public final ImageView coverIv;

    @NonNull
    public final View divider;

    @NonNull
    public final ConstraintLayout headLayout;

    @NonNull
    public final TextView levelTv;

    @NonNull
    public final TextView locationCityTv;

    @NonNull
    public final LinearLayout locationLayout;

    @NonNull
    public final TextView locationSelectTv;

    @NonNull
    public final TextView nameTv;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final LinearLayout reportLayout;

    @NonNull
    public final LinearLayout reserveLayout;

    /**
     * Shows the statusViewGlobal state in the Impl, separate from statusViewList, which shows
     * statusViewList.
     */
    @NonNull
    public final MultipleStatusView statusView;

    @NonNull
    public final MultipleStatusView statusViewList;

    @NonNull
    public final LinearLayout stickyParentLayout;

    @NonNull
    public final TextView tagTv1;

    @NonNull
    public final TextView tagTv2;

    @NonNull
    public final TextView tagTv3;

    @NonNull
    public final ConstraintLayout titleLayout;

    @NonNull
    public final TextView titleTv;

    @Bindable
    protected HospitalRecommendModel mModel;

    /**
     * _localFieldCount is the number of observable slots the base class tracks; the Impl passes 4.
     * The view arguments come in a fixed order that the subclass must follow when it casts its
     * bindings array.
     */
    protected FragmentHospitalRecommendBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ShadowLayout cardLayout, LinearLayout contactLayout, ImageView coverIv, View divider,
        ConstraintLayout headLayout, TextView levelTv, TextView locationCityTv, LinearLayout locationLayout,
        TextView locationSelectTv, TextView nameTv, RecyclerView recyclerView,
        SmartRefreshLayout refreshLayout, LinearLayout reportLayout, LinearLayout reserveLayout,
        MultipleStatusView statusView, MultipleStatusView statusViewList,
        LinearLayout stickyParentLayout, TextView tagTv1, TextView tagTv2, TextView tagTv3,
        ConstraintLayout titleLayout, TextView titleTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardLayout = cardLayout;
        this.contactLayout = contactLayout;
        this.coverIv = coverIv;
        this.divider = divider;
        this.headLayout = headLayout;
        this.levelTv = levelTv;
        this.locationCityTv = locationCityTv;
        this.locationLayout = locationLayout;
        this.locationSelectTv = locationSelectTv;
        this.nameTv = nameTv;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.reportLayout = reportLayout;
        this.reserveLayout = reserveLayout;
        this.statusView = statusView;
        this.statusViewList = statusViewList;
        this.stickyParentLayout = stickyParentLayout;
        this.tagTv1 = tagTv1;
        this.tagTv2 = tagTv2;
        this.tagTv3 = tagTv3;
        this.titleLayout = titleLayout;
        this.titleTv = titleTv;
    }

    /**
     * Implementations store the model, mark it dirty and request a rebind; see the Impl.
     */
    public abstract void setModel(@Nullable HospitalRecommendModel model);

    @Nullable
    public HospitalRecommendModel getModel() {
        return mModel;
    }

    @NonNull
    public static FragmentHospitalRecommendBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default binding component and keeps the caller's parent and attach choice.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentHospitalRecommendBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the inflated layout is added to root. Otherwise root is used
        // only as the parent for layout parameters.
        return ViewDataBinding.<FragmentHospitalRecommendBinding>inflateInternal(inflater, R.layout.fragment_hospital_recommend, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentHospitalRecommendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentHospitalRecommendBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and without attaching, so the layout's root parameters are not
        // resolved against any container.
        return ViewDataBinding.<FragmentHospitalRecommendBinding>inflateInternal(inflater, R.layout.fragment_hospital_recommend, null, false, component);
    }

    @NonNull
    public static FragmentHospitalRecommendBinding bind(@NonNull View view) {
        // For a view that is already inflated, such as one from an earlier inflate call, rather
        // than creating new views.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentHospitalRecommendBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view belongs to fragment_hospital_recommend, which is the layout id
        // passed to bind.
        return (FragmentHospitalRecommendBinding)bind(component, view, R.layout.fragment_hospital_recommend);
    }
}
