/*
 * Resolves this module's ten data-binding layouts to their binding classes, and translates between
 * layout tags, layout resource ids and bindable-variable ids. A layout resource id is first
 * narrowed to a local number from 1 to 10 through INTERNAL_LAYOUT_ID_LOOKUP. The root view's tag
 * is then checked against the exact string expected for that layout before the matching binding is
 * built. Two holder classes keep the reverse tables, one from tag to layout id and one from BR id
 * to variable name. Layouts and tags not listed here yield null or 0, so the mappers returned by
 * collectDependencies can handle them instead.
 */
package com.evvara.yola.module_plan;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvara.yola.module_plan.databinding.ActivityPlanItemListBindingImpl;
import com.evvara.yola.module_plan.databinding.ActivityPlanListBindingImpl;
import com.evvara.yola.module_plan.databinding.ActivityPlanSportBindingImpl;
import com.evvara.yola.module_plan.databinding.ActivityPlanTipDialogBindingImpl;
import com.evvara.yola.module_plan.databinding.ActivityTodayPlanItemBindingImpl;
import com.evvara.yola.module_plan.databinding.FragmentHomePagePlanBindingImpl;
import com.evvara.yola.module_plan.databinding.FragmentHomePagePlanSegBindingImpl;
import com.evvara.yola.module_plan.databinding.ItemPlanBindingImpl;
import com.evvara.yola.module_plan.databinding.ItemPlanItemBindingImpl;
import com.evvara.yola.module_plan.databinding.ItemTodayPlanItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers. The static block and the switch in getDataBinder repeat these as the
   * literals 1 to 10, so all three places must change together.
   */
  private static final int LAYOUT_ACTIVITYPLANITEMLIST = 1;
  
  private static final int LAYOUT_ACTIVITYPLANLIST = 2;
  
  private static final int LAYOUT_ACTIVITYPLANSPORT = 3;
  
  private static final int LAYOUT_ACTIVITYPLANTIPDIALOG = 4;
  
  private static final int LAYOUT_ACTIVITYTODAYPLANITEM = 5;
  
  private static final int LAYOUT_FRAGMENTHOMEPAGEPLAN = 6;
  
  private static final int LAYOUT_FRAGMENTHOMEPAGEPLANSEG = 7;
  
  private static final int LAYOUT_ITEMPLAN = 8;
  
  private static final int LAYOUT_ITEMPLANITEM = 9;
  
  private static final int LAYOUT_ITEMTODAYPLANITEM = 10;
  
  /**
   * Keyed by R.layout id. SparseIntArray.get returns 0 for any id not put here, and getDataBinder
   * treats that as a layout this mapper does not own.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(10);
  
  static {
    // Each value is the matching LAYOUT_ constant written as a literal.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_plan_item_list, 1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_plan_list, 2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_plan_sport, 3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_plan_tip_dialog, 4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_today_plan_item, 5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_page_plan, 6);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_page_plan_seg, 7);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_plan, 8);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_plan_item, 9);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_today_plan_item, 10);
  }
  
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.item_plan gives 8, while a layout from another module gives 0 and
    // falls through to the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong here. A view of one of these
      // layouts without a tag is an error, not a miss.
      Object tag = view.getTag();
      if (tag == null)
        throw new RuntimeException("view must have a tag"); 
      switch (localizedLayoutId) {
        case 1:
          // Each case accepts only the exact tag for its layout. Any other tag, such as one from a
          // different layout, raises IllegalArgumentException quoting the received value.
          if ("layout/activity_plan_item_list_0".equals(tag))
            return new ActivityPlanItemListBindingImpl(component, view); 
          throw new IllegalArgumentException("The tag for activity_plan_item_list is invalid. Received: " + tag);
        case 2:
          if ("layout/activity_plan_list_0".equals(tag))
            return new ActivityPlanListBindingImpl(component, view); 
          throw new IllegalArgumentException("The tag for activity_plan_list is invalid. Received: " + tag);
        case 3:
          if ("layout/activity_plan_sport_0".equals(tag))
            return new ActivityPlanSportBindingImpl(component, view); 
          throw new IllegalArgumentException("The tag for activity_plan_sport is invalid. Received: " + tag);
        case 4:
          if ("layout/activity_plan_tip_dialog_0".equals(tag))
            return new ActivityPlanTipDialogBindingImpl(component, view); 
          throw new IllegalArgumentException("The tag for activity_plan_tip_dialog is invalid. Received: " + tag);
        case 5:
          if ("layout/activity_today_plan_item_0".equals(tag))
            return new ActivityTodayPlanItemBindingImpl(component, view); 
          throw new IllegalArgumentException("The tag for activity_today_plan_item is invalid. Received: " + tag);
        case 6:
          if ("layout/fragment_home_page_plan_0".equals(tag))
            return new FragmentHomePagePlanBindingImpl(component, view); 
          throw new IllegalArgumentException("The tag for fragment_home_page_plan is invalid. Received: " + tag);
        case 7:
          if ("layout/fragment_home_page_plan_seg_0".equals(tag))
            return new FragmentHomePagePlanSegBindingImpl(component, view); 
          throw new IllegalArgumentException("The tag for fragment_home_page_plan_seg is invalid. Received: " + tag);
        case 8:
          if ("layout/item_plan_0".equals(tag))
            return new ItemPlanBindingImpl(component, view); 
          throw new IllegalArgumentException("The tag for item_plan is invalid. Received: " + tag);
        case 9:
          if ("layout/item_plan_item_0".equals(tag))
            return new ItemPlanItemBindingImpl(component, view); 
          throw new IllegalArgumentException("The tag for item_plan_item is invalid. Received: " + tag);
        case 10:
          if ("layout/item_today_plan_item_0".equals(tag))
            return new ItemTodayPlanItemBindingImpl(component, view); 
          throw new IllegalArgumentException("The tag for item_today_plan_item is invalid. Received: " + tag);
      } 
    } 
    // Null tells the caller that this mapper has no binding for layoutId.
    return null;
  }
  
  /**
   * Multi-root overload. Null or empty arrays and unknown layouts return null. For a listed
   * layout, the first view must carry a tag, yet the result is still null because no case builds a
   * binding from several views.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if (views == null || views.length == 0)
      return null; 
    if (INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) <= 0)
      return null; 
    if (views[0].getTag() == null)
      throw new RuntimeException("view must have a tag"); 
    return null;
  }
  
  /**
   * Reverse of the tag check. It maps a root tag such as layout/item_plan_0 to R.layout.item_plan;
   * null or unlisted tags give 0.
   */
  public int getLayoutId(String tag) {
    if (tag == null)
      return 0; 
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return (tmpVal == null) ? 0 : tmpVal.intValue();
  }
  
  /**
   * Returns the variable name for a BR id, so 3 gives model. An id with no entry, such as 6, gives
   * null from SparseArray.get.
   */
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }
  
  /**
   * Creates four new mapper instances on every call, each from another package, so their layouts
   * and variable ids can be resolved alongside these.
   */
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.alvorio.lib_base.DataBinderMapperImpl());
    result.add(new com.evvara.yola.lib_common.DataBinderMapperImpl());
    return result;
  }
  
  /**
   * Holder class, so the table is filled on the first use of convertBrIdToString. Its entries must
   * match the constants in BR.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(6);
    
    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "bean");
      sKeys.put(2, "course");
      sKeys.put(3, "model");
      sKeys.put(4, "topicName");
      sKeys.put(5, "view");
    }
  }
  
  /**
   * Holder class, filled on the first getLayoutId call. Its keys are the same tag strings that
   * getDataBinder compares against, each paired with its layout id.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(10);
    
    static {
      sKeys.put("layout/activity_plan_item_list_0", R.layout.activity_plan_item_list);
      sKeys.put("layout/activity_plan_list_0", R.layout.activity_plan_list);
      sKeys.put("layout/activity_plan_sport_0", R.layout.activity_plan_sport);
      sKeys.put("layout/activity_plan_tip_dialog_0", R.layout.activity_plan_tip_dialog);
      sKeys.put("layout/activity_today_plan_item_0", R.layout.activity_today_plan_item);
      sKeys.put("layout/fragment_home_page_plan_0", R.layout.fragment_home_page_plan);
      sKeys.put("layout/fragment_home_page_plan_seg_0", R.layout.fragment_home_page_plan_seg);
      sKeys.put("layout/item_plan_0", R.layout.item_plan);
      sKeys.put("layout/item_plan_item_0", R.layout.item_plan_item);
      sKeys.put("layout/item_today_plan_item_0", R.layout.item_today_plan_item);
    }
  }
}
