/*
 * Resolves this module's layouts to their binding classes in both directions. getDataBinder turns
 * a layout id into a local index from 1 to 8 through INTERNAL_LAYOUT_ID_LOOKUP. It then accepts
 * the root view only if its tag is the one string that layout expects. For example, a view from
 * item_doctor must carry "layout/item_doctor_0" to get an ItemDoctorBindingImpl. getLayoutId maps
 * such a tag back to its layout id through InnerLayoutIdLookup, and convertBrIdToString turns a BR
 * id into its variable name. collectDependencies lists the mappers of the libraries this module
 * builds on.
 */
package com.evvara.yola.module_hospital;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvara.yola.module_hospital.databinding.ActivityHospitalDetailBindingImpl;
import com.evvara.yola.module_hospital.databinding.ActivityHospitalReserveBindingImpl;
import com.evvara.yola.module_hospital.databinding.ActivityReportCommitBindingImpl;
import com.evvara.yola.module_hospital.databinding.ActivityReportDetailBindingImpl;
import com.evvara.yola.module_hospital.databinding.ActivityReportListBindingImpl;
import com.evvara.yola.module_hospital.databinding.FragmentHospitalRecommendBindingImpl;
import com.evvara.yola.module_hospital.databinding.ItemDoctorBindingImpl;
import com.evvara.yola.module_hospital.databinding.ItemHospitalBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this module's layout ids and root tags to their binding classes.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /** Local indexes start at 1: SparseIntArray.get gives 0 for a layout of another module. */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(8);

  static {
    // Each index here must match a case in the getDataBinder switch. A layout added here without a
    // case falls through and returns null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_hospital_detail, 1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_hospital_reserve, 2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_report_commit, 3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_report_detail, 4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_report_list, 5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_hospital_recommend, 6);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_doctor, 7);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_hospital, 8);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a key it lacks. That means a layout of another module skips
    // the whole block and gets null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      // The tag is the only check that the view really came from this layout. A missing tag is
      // therefore an error rather than a null result.
      Object tag = view.getTag();
      if (tag == null)
        throw new RuntimeException("view must have a tag");
      // Each case accepts exactly one tag. Any other tag throws IllegalArgumentException naming
      // the layout and the tag received, rather than returning null.
      switch (localizedLayoutId) {
        case 1:
          if ("layout/activity_hospital_detail_0".equals(tag))
            return new ActivityHospitalDetailBindingImpl(component, view);
          throw new IllegalArgumentException("The tag for activity_hospital_detail is invalid. Received: " + tag);
        case 2:
          if ("layout/activity_hospital_reserve_0".equals(tag))
            return new ActivityHospitalReserveBindingImpl(component, view);
          throw new IllegalArgumentException("The tag for activity_hospital_reserve is invalid. Received: " + tag);
        case 3:
          if ("layout/activity_report_commit_0".equals(tag))
            return new ActivityReportCommitBindingImpl(component, view);
          throw new IllegalArgumentException("The tag for activity_report_commit is invalid. Received: " + tag);
        case 4:
          if ("layout/activity_report_detail_0".equals(tag))
            return new ActivityReportDetailBindingImpl(component, view);
          throw new IllegalArgumentException("The tag for activity_report_detail is invalid. Received: " + tag);
        case 5:
          if ("layout/activity_report_list_0".equals(tag))
            return new ActivityReportListBindingImpl(component, view);
          throw new IllegalArgumentException("The tag for activity_report_list is invalid. Received: " + tag);
        case 6:
          if ("layout/fragment_hospital_recommend_0".equals(tag))
            return new FragmentHospitalRecommendBindingImpl(component, view);
          throw new IllegalArgumentException("The tag for fragment_hospital_recommend is invalid. Received: " + tag);
        case 7:
          if ("layout/item_doctor_0".equals(tag))
            return new ItemDoctorBindingImpl(component, view);
          throw new IllegalArgumentException("The tag for item_doctor is invalid. Received: " + tag);
        case 8:
          if ("layout/item_hospital_0".equals(tag))
            return new ItemHospitalBindingImpl(component, view);
          throw new IllegalArgumentException("The tag for item_hospital is invalid. Received: " + tag);
      }
    }
    // This point is reached only for layout ids not in the table.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // In the multi-view form, no views or a foreign layout gives null. For this module's layouts
    // it throws when the first view has no tag. Otherwise it returns null, because this mapper
    // builds no binding from several root views.
    if (views == null || views.length == 0)
      return null;
    if (INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) <= 0)
      return null;
    if (views[0].getTag() == null)
      throw new RuntimeException("view must have a tag");
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both give 0.
    if (tag == null)
      return 0;
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // HashMap.get returns null for an unknown tag, so the null check guards the unboxing to int.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id missing from InnerBrLookup.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 4 matches the four mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.alvorio.lib_base.DataBinderMapperImpl());
    result.add(new com.evvara.yola.lib_common.DataBinderMapperImpl());
    return result;
  }

  /**
   * Keys are the BR ids 0 to 5 and values are their names. For example, BR.topicName, which is 4,
   * gives "topicName".
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.bean, "bean");
      sKeys.put(BR.course, "course");
      sKeys.put(BR.model, "model");
      sKeys.put(BR.topicName, "topicName");
      sKeys.put(BR.view, "view");
    }
  }

  /**
   * Keys are the same tag strings that getDataBinder checks, and values are R.layout ids. A tag
   * changed in one place and not the other resolves in one direction only.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(8);

    static {
      sKeys.put("layout/activity_hospital_detail_0", R.layout.activity_hospital_detail);
      sKeys.put("layout/activity_hospital_reserve_0", R.layout.activity_hospital_reserve);
      sKeys.put("layout/activity_report_commit_0", R.layout.activity_report_commit);
      sKeys.put("layout/activity_report_detail_0", R.layout.activity_report_detail);
      sKeys.put("layout/activity_report_list_0", R.layout.activity_report_list);
      sKeys.put("layout/fragment_hospital_recommend_0", R.layout.fragment_hospital_recommend);
      sKeys.put("layout/item_doctor_0", R.layout.item_doctor);
      sKeys.put("layout/item_hospital_0", R.layout.item_hospital);
    }
  }
}
