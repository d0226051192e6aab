/*
 * Abstract binding for the fragment_paper_record_chart layout that exposes each of its views as a
 * final field and keeps the model variable. The implementing class passes the views, already cast,
 * into the constructor and implements setModel. The static inflate methods build the binding from
 * the layout resource, either under an optional parent or with none. The bind methods wrap a view
 * that was inflated from that layout.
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

/**
 * Callers reach views through these fields instead of looking them up by id; each field is set
 * once in the constructor.
 */
public abstract class FragmentPaperRecordChartBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.LinearLayout adContainer;
    @NonNull
    public final ImageView adImage1;
    @NonNull
    public final ImageView adImage2;
    @NonNull
    public final ImageView adImage3;
    @NonNull
    public final ImageView adImage4;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout adLayout;
    @NonNull
    public final ImageView consultTeacherIv;
    @NonNull
    public final android.widget.TextView desTagTv;
    @NonNull
    public final android.widget.TextView desTv;
    @NonNull
    public final android.view.View divider;
    @NonNull
    public final android.view.View divider1;
    @NonNull
    public final android.view.View divider4;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout interpretationLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layout_2;
    @NonNull
    public final com.github.mikephil.charting.charts.LineChart lineChart;
    @NonNull
    public final android.widget.LinearLayout ov1Layout;
    @NonNull
    public final android.widget.LinearLayout ov2Layout;
    @NonNull
    public final android.widget.LinearLayout ov3Layout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout ovLayout;
    @NonNull
    public final android.widget.TextView rateTagTv;
    @NonNull
    public final android.widget.TextView recommendTv;
    @NonNull
    public final ImageView recordIv;
    @NonNull
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;
    @NonNull
    public final com.alvorio.lib_base.view.MultipleStatusView statusView;
    @NonNull
    public final android.widget.TextView suggestTv;
    @NonNull
    public final android.widget.TextView valueTagTv;
    @NonNull
    public final android.widget.TextView valueTv;
    // variables
    @Bindable
    protected com.evvara.yola.module_menses.model.PaperRecordChartModel mModel;

    /**
     * The views must arrive in this parameter order, already cast to the declared types;
     * _localFieldCount is the number of observable slots the implementing class uses.
     */
    protected FragmentPaperRecordChartBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout adContainer
        , ImageView adImage1
        , ImageView adImage2
        , ImageView adImage3
        , ImageView adImage4
        , androidx.constraintlayout.widget.ConstraintLayout adLayout
        , ImageView consultTeacherIv
        , android.widget.TextView desTagTv
        , android.widget.TextView desTv
        , android.view.View divider
        , android.view.View divider1
        , android.view.View divider4
        , androidx.constraintlayout.widget.ConstraintLayout interpretationLayout
        , androidx.constraintlayout.widget.ConstraintLayout layout_2
        , com.github.mikephil.charting.charts.LineChart lineChart
        , android.widget.LinearLayout ov1Layout
        , android.widget.LinearLayout ov2Layout
        , android.widget.LinearLayout ov3Layout
        , androidx.constraintlayout.widget.ConstraintLayout ovLayout
        , android.widget.TextView rateTagTv
        , android.widget.TextView recommendTv
        , ImageView recordIv
        , com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout
        , com.alvorio.lib_base.view.MultipleStatusView statusView
        , android.widget.TextView suggestTv
        , android.widget.TextView valueTagTv
        , android.widget.TextView valueTv
        ) {
        // The base class is set up first, with its slot count, before the view fields are
        // assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.adContainer = adContainer;
        this.adImage1 = adImage1;
        this.adImage2 = adImage2;
        this.adImage3 = adImage3;
        this.adImage4 = adImage4;
        this.adLayout = adLayout;
        this.consultTeacherIv = consultTeacherIv;
        this.desTagTv = desTagTv;
        this.desTv = desTv;
        this.divider = divider;
        this.divider1 = divider1;
        this.divider4 = divider4;
        this.interpretationLayout = interpretationLayout;
        this.layout_2 = layout_2;
        this.lineChart = lineChart;
        this.ov1Layout = ov1Layout;
        this.ov2Layout = ov2Layout;
        this.ov3Layout = ov3Layout;
        this.ovLayout = ovLayout;
        this.rateTagTv = rateTagTv;
        this.recommendTv = recommendTv;
        this.recordIv = recordIv;
        this.refreshLayout = refreshLayout;
        this.statusView = statusView;
        this.suggestTv = suggestTv;
        this.valueTagTv = valueTagTv;
        this.valueTv = valueTv;
    }
    /**
     * The implementation is expected to store the model and schedule a rebind so the views reflect
     * it.
     */
    public abstract void setModel(@Nullable com.evvara.yola.module_menses.model.PaperRecordChartModel Model);

    /**
     * Returns the model last given to setModel, or null before any call.
     */
    @Nullable
    public com.evvara.yola.module_menses.model.PaperRecordChartModel getModel() {
        return mModel;
    }

    /**
     * Uses the default binding component; when attachToRoot is false the parent only supplies
     * layout params.
     */
    @NonNull
    public static FragmentPaperRecordChartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates the layout resource with an explicit component and returns the matching binding.
     */
    @NonNull
    @Deprecated
    public static FragmentPaperRecordChartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentPaperRecordChartBinding>inflateInternal(inflater, R.layout.fragment_paper_record_chart, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent, so the returned root view is not attached anywhere.
     */
    @NonNull
    public static FragmentPaperRecordChartBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Passes a null parent and attachToRoot false, so the caller must add the root view itself.
     */
    @NonNull
    @Deprecated
    public static FragmentPaperRecordChartBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentPaperRecordChartBinding>inflateInternal(inflater, R.layout.fragment_paper_record_chart, null, false, component);
    }
    /**
     * Wraps an existing view, which must come from fragment_paper_record_chart, using the default
     * component.
     */
    @NonNull
    public static FragmentPaperRecordChartBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Looks up or creates the binding for this layout on the view and casts it to this type.
     */
    @NonNull
    @Deprecated
    public static FragmentPaperRecordChartBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentPaperRecordChartBinding)bind(component, view, R.layout.fragment_paper_record_chart);
    }
}
