/*
 * Exposes the views of the activity_hospital_detail layout as final typed fields and holds two
 * bindable variables, a HospitalDetailModel and a View, which the subclass
 * ActivityHospitalDetailBindingImpl reads when it refreshes the screen. Every static inflate and
 * bind overload ends in a ViewDataBinding call keyed by R.layout.activity_hospital_detail. The
 * object returned is the implementation that the data binding runtime has registered for that
 * layout. Callers reach the views through these fields and hand a model to setModel, and the
 * subclass reads that model and updates the views.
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
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lihang.ShadowLayout;
import com.alvorio.lib_base.view.MultipleStatusView;
import com.alvorio.lib_base.view.expandabletextview.ExpandableTextView;
import com.evvara.yola.module_hospital.R;
import com.evvara.yola.module_hospital.model.HospitalDetailModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityHospitalDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final ShadowLayout cardLayout;

  @NonNull
  public final LinearLayout contactLayout;

  @NonNull
  public final ImageView coverIv;

  @NonNull
  public final View coverView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView doctorIv;

  @NonNull
  public final ImageView hospitalIv;

  @NonNull
  public final TextView levelTv;

  /**
   * The subclass sets this Group to GONE when the hospital address is an empty string, which hides
   * the location row as one unit.
   */
  @NonNull
  public final Group locationGroup;

  @NonNull
  public final ImageView locationIv;

  @NonNull
  public final TextView locationTv;

  @NonNull
  public final TextView nameTv;

  /**
   * The subclass sets this Group to GONE when the hospital phone is an empty string, following the
   * same rule as locationGroup.
   */
  @NonNull
  public final Group phoneGroup;

  @NonNull
  public final ImageView phoneIv;

  @NonNull
  public final TextView phoneTv;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Its state follows the Boolean held in the model's refreshLayout field.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout reportLayout;

  @NonNull
  public final LinearLayout reserveLayout;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Its state follows the Status held in the model's statusViewGlobal field.
   */
  @NonNull
  public final MultipleStatusView statusView;

  @NonNull
  public final ExpandableTextView summaryTv;

  @NonNull
  public final TextView tagTv1;

  @NonNull
  public final TextView tagTv2;

  @NonNull
  public final TextView tagTv3;

  @NonNull
  public final ConstraintLayout titleLayout;

  /**
   * The subclass gives this the same hospital name that it gives nameTv.
   */
  @NonNull
  public final TextView titleTv;

  /**
   * Written through setView. The implementation only stores it and executeBindings never reads it,
   * so changing it redraws nothing.
   */
  @Bindable
  protected View mView;

  /**
   * Null until setModel is called. With a null model the subclass binds null text and image and
   * leaves both groups visible.
   */
  @Bindable
  protected HospitalDetailModel mModel;

  /**
   * The parameters are positional and must follow the field order. The subclass passes 3 for
   * _localFieldCount, giving one observer slot to each observable reached through the model: the
   * detail LiveData, the refresh flag and the status field.
   */
  protected ActivityHospitalDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backBtn, ShadowLayout cardLayout, LinearLayout contactLayout, ImageView coverIv,
      View coverView, View divider, ImageView doctorIv, ImageView hospitalIv, TextView levelTv,
      Group locationGroup, ImageView locationIv, TextView locationTv, TextView nameTv,
      Group phoneGroup, ImageView phoneIv, TextView phoneTv, RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout, LinearLayout reportLayout, LinearLayout reserveLayout,
      NestedScrollView scrollView, MultipleStatusView statusView, ExpandableTextView summaryTv,
      TextView tagTv1, TextView tagTv2, TextView tagTv3, ConstraintLayout titleLayout,
      TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.cardLayout = cardLayout;
    this.contactLayout = contactLayout;
    this.coverIv = coverIv;
    this.coverView = coverView;
    this.divider = divider;
    this.doctorIv = doctorIv;
    this.hospitalIv = hospitalIv;
    this.levelTv = levelTv;
    this.locationGroup = locationGroup;
    this.locationIv = locationIv;
    this.locationTv = locationTv;
    this.nameTv = nameTv;
    this.phoneGroup = phoneGroup;
    this.phoneIv = phoneIv;
    this.phoneTv = phoneTv;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.reportLayout = reportLayout;
    this.reserveLayout = reserveLayout;
    this.scrollView = scrollView;
    this.statusView = statusView;
    this.summaryTv = summaryTv;
    this.tagTv1 = tagTv1;
    this.tagTv2 = tagTv2;
    this.tagTv3 = tagTv3;
    this.titleLayout = titleLayout;
    this.titleTv = titleTv;
  }

  /**
   * In ActivityHospitalDetailBindingImpl this only stores the view. It sets no dirty bit and
   * requests no rebind.
   */
  public abstract void setView(@Nullable View view);

  @Nullable
  public View getView() {
    return mView;
  }

  /**
   * In ActivityHospitalDetailBindingImpl this marks the model dirty and schedules a rebind of
   * every model-driven view.
   */
  public abstract void setModel(@Nullable HospitalDetailModel model);

  @Nullable
  public HospitalDetailModel getModel() {
    return mModel;
  }

  /**
   * Uses DataBindingUtil's default component. attachToRoot decides whether the inflated tree is
   * added to root.
   */
  @NonNull
  public static ActivityHospitalDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityHospitalDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHospitalDetailBinding>inflateInternal(inflater, R.layout.activity_hospital_detail, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and does not attach, so the caller must add the returned root itself.
   */
  @NonNull
  public static ActivityHospitalDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityHospitalDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityHospitalDetailBinding>inflateInternal(inflater, R.layout.activity_hospital_detail, null, false, component);
  }

  /**
   * The view must be the root of a tree inflated from activity_hospital_detail, because the result
   * is cast to this layout's binding type.
   */
  @NonNull
  public static ActivityHospitalDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityHospitalDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityHospitalDetailBinding)bind(component, view, R.layout.activity_hospital_detail);
  }
}
