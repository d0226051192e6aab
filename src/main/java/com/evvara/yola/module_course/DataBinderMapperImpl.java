/*
 * Resolves this module's layouts to their binding classes in both directions between layout
 * resource ids, view tags and variable ids. A layout resource id is first reduced through
 * INTERNAL_LAYOUT_ID_LOOKUP to a small local number. The root view's tag is then checked against
 * the single tag string that layout accepts before the matching binding class is built.
 * getLayoutId runs the reverse path from tag string to resource id through InnerLayoutIdLookup,
 * and convertBrIdToString turns a BR id back into its name. The lookup tables are static and
 * filled once, when each class is first loaded.
 */
package com.evvara.yola.module_course;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvara.yola.module_course.databinding.ActivityCourseOrderBindingImpl;
import com.evvara.yola.module_course.databinding.ActivityCourseOrderDetailBindingImpl;
import com.evvara.yola.module_course.databinding.ActivityMineCourseBindingImpl;
import com.evvara.yola.module_course.databinding.FragmentCourseHomeBindingImpl;
import com.evvara.yola.module_course.databinding.FragmentCourseOrderBindingImpl;
import com.evvara.yola.module_course.databinding.FragmentKnowledgeBindingImpl;
import com.evvara.yola.module_course.databinding.FragmentLiveBindingImpl;
import com.evvara.yola.module_course.databinding.ItemCourseBindingImpl;
import com.evvara.yola.module_course.databinding.ItemCourseOrderBindingImpl;
import com.evvara.yola.module_course.databinding.ItemCourseOrderGoodsBindingImpl;
import com.evvara.yola.module_course.databinding.ItemKnowledgeCategoryBindingImpl;
import com.evvara.yola.module_course.databinding.ItemLiveBindingImpl;
import com.evvara.yola.module_course.databinding.ItemMineCourseBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers for the thirteen layouts start at 1, so a lookup result of 0 can only mean the
   * layout is not one of these.
   */
  private static final int LAYOUT_ACTIVITYCOURSEORDER = 1;

  private static final int LAYOUT_ACTIVITYCOURSEORDERDETAIL = 2;

  private static final int LAYOUT_ACTIVITYMINECOURSE = 3;

  private static final int LAYOUT_FRAGMENTCOURSEHOME = 4;

  private static final int LAYOUT_FRAGMENTCOURSEORDER = 5;

  private static final int LAYOUT_FRAGMENTKNOWLEDGE = 6;

  private static final int LAYOUT_FRAGMENTLIVE = 7;

  private static final int LAYOUT_ITEMCOURSE = 8;

  private static final int LAYOUT_ITEMCOURSEORDER = 9;

  private static final int LAYOUT_ITEMCOURSEORDERGOODS = 10;

  private static final int LAYOUT_ITEMKNOWLEDGECATEGORY = 11;

  private static final int LAYOUT_ITEMLIVE = 12;

  private static final int LAYOUT_ITEMMINECOURSE = 13;

  /**
   * Maps each R.layout id of this module to its local number; the initial capacity matches the
   * thirteen entries added below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(13);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_course_order, LAYOUT_ACTIVITYCOURSEORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_course_order_detail, LAYOUT_ACTIVITYCOURSEORDERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mine_course, LAYOUT_ACTIVITYMINECOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_course_home, LAYOUT_FRAGMENTCOURSEHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_course_order, LAYOUT_FRAGMENTCOURSEORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_knowledge, LAYOUT_FRAGMENTKNOWLEDGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_live, LAYOUT_FRAGMENTLIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_course, LAYOUT_ITEMCOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_course_order, LAYOUT_ITEMCOURSEORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_course_order_goods, LAYOUT_ITEMCOURSEORDERGOODS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_knowledge_category, LAYOUT_ITEMKNOWLEDGECATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_live, LAYOUT_ITEMLIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mine_course, LAYOUT_ITEMMINECOURSE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 for a key it does not hold, so a layout from another module
    // falls through to the final return of null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong here; a missing tag is then an
      // error rather than a null result.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag, the layout name prefixed by layout/ and suffixed by _0.
      // For example R.layout.item_live gives local number 12, and a root tagged layout/item_live_0
      // yields an ItemLiveBindingImpl, while any other tag throws IllegalArgumentException naming
      // the received value.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCOURSEORDER: {
          // equals is called on the string literal, so a tag of any object type is accepted and a
          // non-String tag simply fails the match.
          if ("layout/activity_course_order_0".equals(tag)) {
            return new ActivityCourseOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_course_order is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOURSEORDERDETAIL: {
          if ("layout/activity_course_order_detail_0".equals(tag)) {
            return new ActivityCourseOrderDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_course_order_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMINECOURSE: {
          if ("layout/activity_mine_course_0".equals(tag)) {
            return new ActivityMineCourseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mine_course is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOURSEHOME: {
          if ("layout/fragment_course_home_0".equals(tag)) {
            return new FragmentCourseHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_course_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOURSEORDER: {
          if ("layout/fragment_course_order_0".equals(tag)) {
            return new FragmentCourseOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_course_order is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTKNOWLEDGE: {
          if ("layout/fragment_knowledge_0".equals(tag)) {
            return new FragmentKnowledgeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_knowledge is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLIVE: {
          if ("layout/fragment_live_0".equals(tag)) {
            return new FragmentLiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_live is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOURSE: {
          if ("layout/item_course_0".equals(tag)) {
            return new ItemCourseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_course is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOURSEORDER: {
          if ("layout/item_course_order_0".equals(tag)) {
            return new ItemCourseOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_course_order is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOURSEORDERGOODS: {
          if ("layout/item_course_order_goods_0".equals(tag)) {
            return new ItemCourseOrderGoodsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_course_order_goods is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMKNOWLEDGECATEGORY: {
          if ("layout/item_knowledge_category_0".equals(tag)) {
            return new ItemKnowledgeCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_knowledge_category is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLIVE: {
          if ("layout/item_live_0".equals(tag)) {
            return new ItemLiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_live is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMINECOURSE: {
          if ("layout/item_mine_course_0".equals(tag)) {
            return new ItemMineCourseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_mine_course is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layouts not in the lookup table, since every matching case either returns
    // or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The array form takes the tag from the first view only; a null or empty array returns null at
    // once.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // For a known layout a missing tag on views[0] still throws, but no case builds a binding
      // here, so every path that does not throw ends in null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0 instead of being looked up.
    if (tag == null) {
      return 0;
    }
    // Reverse of the table used by getDataBinder: layout/fragment_live_0 returns
    // R.layout.fragment_live, and an unknown tag gives 0 instead of null.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id that was never put, so unknown ids give null; for
    // example 4 gives topicName.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Lists the mappers of the four other binding packages this module depends on, so their
    // layouts and ids can be resolved too; each call creates new instances.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.alvorio.lib_base.DataBinderMapperImpl());
    result.add(new com.evvara.yola.lib_common.DataBinderMapperImpl());
    return result;
  }

  /**
   * Keeps the id-to-name table in its own nested class, so it is filled only when
   * convertBrIdToString first reads sKeys.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 6 covers the six ids registered below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      // Keys 0 to 3 are literals equal to BR._all, bean, course and model, while the last two read
      // BR directly, so any change to BR numbering must be mirrored in these four entries.
      sKeys.put(0, "_all");
      sKeys.put(1, "bean");
      sKeys.put(2, "course");
      sKeys.put(3, "model");
      sKeys.put(BR.topicName, "topicName");
      sKeys.put(BR.view, "view");
    }
  }

  /**
   * Tag-to-layout table for getLayoutId, loaded on first use like InnerBrLookup; its thirteen keys
   * are the same tag strings getDataBinder compares against.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(13);

    static {
      sKeys.put("layout/activity_course_order_0", com.evvara.yola.module_course.R.layout.activity_course_order);
      sKeys.put("layout/activity_course_order_detail_0", com.evvara.yola.module_course.R.layout.activity_course_order_detail);
      sKeys.put("layout/activity_mine_course_0", com.evvara.yola.module_course.R.layout.activity_mine_course);
      sKeys.put("layout/fragment_course_home_0", com.evvara.yola.module_course.R.layout.fragment_course_home);
      sKeys.put("layout/fragment_course_order_0", com.evvara.yola.module_course.R.layout.fragment_course_order);
      sKeys.put("layout/fragment_knowledge_0", com.evvara.yola.module_course.R.layout.fragment_knowledge);
      sKeys.put("layout/fragment_live_0", com.evvara.yola.module_course.R.layout.fragment_live);
      sKeys.put("layout/item_course_0", com.evvara.yola.module_course.R.layout.item_course);
      sKeys.put("layout/item_course_order_0", com.evvara.yola.module_course.R.layout.item_course_order);
      sKeys.put("layout/item_course_order_goods_0", com.evvara.yola.module_course.R.layout.item_course_order_goods);
      sKeys.put("layout/item_knowledge_category_0", com.evvara.yola.module_course.R.layout.item_knowledge_category);
      sKeys.put("layout/item_live_0", com.evvara.yola.module_course.R.layout.item_live);
      sKeys.put("layout/item_mine_course_0", com.evvara.yola.module_course.R.layout.item_mine_course);
    }
  }
}
