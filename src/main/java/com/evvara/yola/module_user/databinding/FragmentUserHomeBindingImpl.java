/*
 * Places every view of fragment_user_home into a slot, casts the slots into the parent's fields,
 * and applies fixed styling once. sViewsWithIds gives slots 15 to 52 to views found by id, while
 * slots 0 to 14 come from the views' own binding tags, which the constructor clears after mapping.
 * One dirty word, guarded by the instance lock, connects invalidateAll, hasPendingBindings and
 * executeBindings. The constructor sets bit 0x2, and the first executeBindings uses it to apply
 * touchAlpha and setViewBackground to the fourteen tagged views; setModel only stores the model
 * and schedules nothing.
 */
package com.evvara.yola.module_user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evvara.yola.module_user.BR;
import com.evvara.yola.module_user.R;

public class FragmentUserHomeBindingImpl extends FragmentUserHomeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers here start at 15 because 0 to 14 are taken by tagged views; mapBindings
        // writes each view found by id into the slot given here, so every index must stay unique
        // and below the array size of 53.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scroll_view, 15);
        sViewsWithIds.put(R.id.root, 16);
        sViewsWithIds.put(R.id.head_layout, 17);
        sViewsWithIds.put(R.id.head_iv, 18);
        sViewsWithIds.put(R.id.head_tag_iv, 19);
        sViewsWithIds.put(R.id.name_tv, 20);
        sViewsWithIds.put(R.id.status_layout, 21);
        sViewsWithIds.put(R.id.status_iv, 22);
        sViewsWithIds.put(R.id.status_tv, 23);
        sViewsWithIds.put(R.id.coin_value_tv, 24);
        sViewsWithIds.put(R.id.coin_rate_tv, 25);
        sViewsWithIds.put(R.id.coin_tag_tv, 26);
        sViewsWithIds.put(R.id.paper_record_value_tv, 27);
        sViewsWithIds.put(R.id.paper_record_rate_tv, 28);
        sViewsWithIds.put(R.id.paper_record_tag_tv, 29);
        sViewsWithIds.put(R.id.posts_value_tv, 30);
        sViewsWithIds.put(R.id.posts_rate_tv, 31);
        sViewsWithIds.put(R.id.posts_tag_tv, 32);
        sViewsWithIds.put(R.id.head_flow, 33);
        sViewsWithIds.put(R.id.arc_view, 34);
        sViewsWithIds.put(R.id.card_bg, 35);
        sViewsWithIds.put(R.id.plan_tag_iv, 36);
        sViewsWithIds.put(R.id.plan_name_tv, 37);
        sViewsWithIds.put(R.id.plan_day_tv, 38);
        sViewsWithIds.put(R.id.plan_switch_tv, 39);
        sViewsWithIds.put(R.id.tools_tag_tv, 40);
        sViewsWithIds.put(R.id.recycler_view, 41);
        sViewsWithIds.put(R.id.ad_banner, 42);
        sViewsWithIds.put(R.id.mine_tag_tv, 43);
        sViewsWithIds.put(R.id.order_iv, 44);
        sViewsWithIds.put(R.id.report_iv, 45);
        sViewsWithIds.put(R.id.mine_course_iv, 46);
        sViewsWithIds.put(R.id.mine_posts_iv, 47);
        sViewsWithIds.put(R.id.collect_iv, 48);
        sViewsWithIds.put(R.id.feed_back_iv, 49);
        sViewsWithIds.put(R.id.copyright_tv, 50);
        sViewsWithIds.put(R.id.title_layout, 51);
        sViewsWithIds.put(R.id.title_name_tv, 52);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentUserHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 53 slots: 0 to 14 for tagged views and 15 to 52 for the thirty-eight ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 53, sIncludes, sViewsWithIds));
    }
    private FragmentUserHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type at that slot, or construction throws
        // ClassCastException; arguments follow the parent constructor's parameter order, not slot
        // order, e.g. adBanner is slot 42 and arcView slot 34.
        super(bindingComponent, root, 0
            , (com.zhpan.bannerview.BannerViewPager) bindings[42]
            , (com.alvorio.lib_base.view.ArcView) bindings[34]
            , (android.widget.ImageView) bindings[35]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[24]
            , (android.widget.ImageView) bindings[48]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[50]
            , (android.widget.ImageView) bindings[49]
            , (android.widget.LinearLayout) bindings[12]
            , (androidx.constraintlayout.helper.widget.Flow) bindings[33]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[46]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ImageView) bindings[47]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.ImageView) bindings[44]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[39]
            , (android.widget.ImageView) bindings[36]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[30]
            , (androidx.recyclerview.widget.RecyclerView) bindings[41]
            , (android.widget.ImageView) bindings[45]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[16]
            , (androidx.core.widget.NestedScrollView) bindings[15]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.TextView) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[51]
            , (android.widget.TextView) bindings[52]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[40]
            );
        // Their tags let mapBindings fill slots 1 to 14; once those slots are filled, the tags are
        // reset to null.
        this.coinLayout.setTag(null);
        this.collectLayout.setTag(null);
        this.feedBackLayout.setTag(null);
        // Slot 0 is the layout's outer FrameLayout, kept privately because the parent's root field
        // holds a different FrameLayout, slot 16.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mineCourseLayout.setTag(null);
        this.minePostsNumLayout.setTag(null);
        this.navLayout.setTag(null);
        this.orderLayout.setTag(null);
        this.paperRecordLayout.setTag(null);
        this.postsNumLayout.setTag(null);
        this.reportLayout.setTag(null);
        this.serviceIv.setTag(null);
        this.settingIv.setTag(null);
        this.signLayout.setTag(null);
        this.toolsLayout.setTag(null);
        // Records this binding on the root view passed in, after all fields are set.
        setRootTag(root);
        // Last step: it sets the dirty bit and asks for a rebind, so the styling in
        // executeBindings runs once the views are all in place.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the one executeBindings tests; it overwrites the all-ones start
                // value, so after construction the flags read exactly 0x2.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means executeBindings still has work; reading under the lock pairs
            // with the writes in invalidateAll and executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.model is accepted; a non-UserHomeModel value for it fails the cast with
        // ClassCastException, and any other id returns false with nothing stored.
        if (BR.model == variableId) {
            setModel((com.evvara.yola.module_user.model.UserHomeModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.evvara.yola.module_user.model.UserHomeModel Model) {
        // Only stores the reference: no dirty bit is set and no rebind is requested, so no view
        // changes on this call.
        this.mModel = Model;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call passed 0 watched fields, so there is no case here and every change
        // reports false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared in one locked step, so an invalidateAll that lands while
        // the views are styled sets a fresh bit and gets its own pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: right after construction the flags are 0x2, so 0x2 & 0x2 is nonzero and the
        // block runs; a later call with flags 0 skips it until invalidateAll sets the bit again.
        if ((dirtyFlags & 0x2L) != 0) {
            // Twelve views get touchAlpha with 0.6f; together with the two setViewBackground calls
            // below, they cover exactly slots 1 to 14, the views whose tags were cleared.
            com.alvorio.lib_base.binding.ViewBindingKt.touchAlpha(this.coinLayout, 0.6f);
            com.alvorio.lib_base.binding.ViewBindingKt.touchAlpha(this.collectLayout, 0.6f);
            com.alvorio.lib_base.binding.ViewBindingKt.touchAlpha(this.feedBackLayout, 0.6f);
            com.alvorio.lib_base.binding.ViewBindingKt.touchAlpha(this.mineCourseLayout, 0.6f);
            com.alvorio.lib_base.binding.ViewBindingKt.touchAlpha(this.minePostsNumLayout, 0.6f);
            // One typed null Float serves as the last four arguments of both setViewBackground
            // calls, each of which passes 8.0f first.
            java.lang.Float javaLangFloatNull = (java.lang.Float)null;
            com.alvorio.lib_base.binding.ViewBindingKt.setViewBackground(this.navLayout, 8.0f, javaLangFloatNull, javaLangFloatNull, javaLangFloatNull, javaLangFloatNull);
            com.alvorio.lib_base.binding.ViewBindingKt.touchAlpha(this.orderLayout, 0.6f);
            com.alvorio.lib_base.binding.ViewBindingKt.touchAlpha(this.paperRecordLayout, 0.6f);
            com.alvorio.lib_base.binding.ViewBindingKt.touchAlpha(this.postsNumLayout, 0.6f);
            com.alvorio.lib_base.binding.ViewBindingKt.touchAlpha(this.reportLayout, 0.6f);
            com.alvorio.lib_base.binding.ViewBindingKt.touchAlpha(this.serviceIv, 0.6f);
            com.alvorio.lib_base.binding.ViewBindingKt.touchAlpha(this.settingIv, 0.6f);
            com.alvorio.lib_base.binding.ViewBindingKt.touchAlpha(this.signLayout, 0.6f);
            com.alvorio.lib_base.binding.ViewBindingKt.setViewBackground(this.toolsLayout, 8.0f, javaLangFloatNull, javaLangFloatNull, javaLangFloatNull, javaLangFloatNull);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
