/*
 * Binds the fragment_paper_record_chart layout: 27 views found by id are handed to the superclass
 * as typed fields, and a PaperRecordChartModel variable can be set. The public constructor has
 * mapBindings fill a 28-slot array from the view tree. The private constructor passes slots 1 to
 * 27 up in order, keeps slot 0 as the root ConstraintLayout and schedules a full rebind. Setting
 * the model marks bit 0x1 dirty and requests a rebind; executeBindings clears the flags and writes
 * to no view.
 */
package com.evvara.yola.module_menses.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvara.yola.module_menses.BR;
import com.evvara.yola.module_menses.R;

public class FragmentPaperRecordChartBindingImpl extends FragmentPaperRecordChartBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. The slot number is the position at
        // which the private constructor casts and passes that view, so ids, slots and cast types
        // must stay in step. For example, line_chart sits in slot 15 and reaches the superclass as
        // a LineChart; a view of another class there would throw ClassCastException.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ad_container, 1);
        sViewsWithIds.put(R.id.ad_image1, 2);
        sViewsWithIds.put(R.id.ad_image2, 3);
        sViewsWithIds.put(R.id.ad_image3, 4);
        sViewsWithIds.put(R.id.ad_image4, 5);
        sViewsWithIds.put(R.id.ad_layout, 6);
        sViewsWithIds.put(R.id.consult_teacher_iv, 7);
        sViewsWithIds.put(R.id.des_tag_tv, 8);
        sViewsWithIds.put(R.id.des_tv, 9);
        sViewsWithIds.put(R.id.divider, 10);
        sViewsWithIds.put(R.id.divider_1, 11);
        sViewsWithIds.put(R.id.divider_4, 12);
        sViewsWithIds.put(R.id.interpretation_layout, 13);
        sViewsWithIds.put(R.id.layout_2, 14);
        sViewsWithIds.put(R.id.line_chart, 15);
        sViewsWithIds.put(R.id.ov_1layout, 16);
        sViewsWithIds.put(R.id.ov_2layout, 17);
        sViewsWithIds.put(R.id.ov_3layout, 18);
        sViewsWithIds.put(R.id.ov_layout, 19);
        sViewsWithIds.put(R.id.rate_tag_tv, 20);
        sViewsWithIds.put(R.id.recommend_tv, 21);
        sViewsWithIds.put(R.id.record_iv, 22);
        sViewsWithIds.put(R.id.refresh_layout, 23);
        sViewsWithIds.put(R.id.status_view, 24);
        sViewsWithIds.put(R.id.suggest_tv, 25);
        sViewsWithIds.put(R.id.value_tag_tv, 26);
        sViewsWithIds.put(R.id.value_tv, 27);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentPaperRecordChartBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 28 is one slot for the root plus the 27 id slots listed above; any slot whose id is
        // absent from the inflated tree is left null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private FragmentPaperRecordChartBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (com.github.mikephil.charting.charts.LineChart) bindings[15]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.ImageView) bindings[22]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[23]
            , (com.alvorio.lib_base.view.MultipleStatusView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            );
        // Slot 0 is the root, which has no id entry; clearing its tag drops the binding tag that
        // mapBindings used to find it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 stands for rebind everything and bit 0x1 for the model; invalidateAll
                // sets only 0x2, while setModel ORs in 0x1.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.model is accepted and any other id returns false; a value that is not a
        // PaperRecordChartModel fails the cast with ClassCastException.
        if (BR.model == variableId) {
            setModel((com.evvara.yola.module_menses.model.PaperRecordChartModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the model, marks bit 0x1 dirty under the lock, notifies BR.model listeners, then
     * requests a rebind; null is accepted and stored as is.
     */
    public void setModel(@Nullable com.evvara.yola.module_menses.model.PaperRecordChartModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
