/*
 * Maps this module's layouts to their binding classes. A lookup turns an R.layout id into a local
 * constant from 1 to 5. getDataBinder switches on that constant and checks the root view's tag
 * against the expected "layout/<name>_0" string before building the matching Impl. getLayoutId
 * goes the other way, from tag to layout id, and convertBrIdToString names BR ids.
 * collectDependencies returns the mappers of the libraries this module relies on, so layouts not
 * in this table can be resolved there.
 */
package com.evvara.yola.lib_common;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvara.yola.lib_common.databinding.ActivityCityPickerBindingImpl;
import com.evvara.yola.lib_common.databinding.ActivityWebBindingImpl;
import com.evvara.yola.lib_common.databinding.FragmentShareBindingImpl;
import com.evvara.yola.lib_common.databinding.ItemCityBindingImpl;
import com.evvara.yola.lib_common.databinding.ItemNavigationActionBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, and 0 must
   * mean "not one of these layouts".
   */
  private static final int LAYOUT_ACTIVITYCITYPICKER = 1;

  private static final int LAYOUT_ACTIVITYWEB = 2;

  private static final int LAYOUT_FRAGMENTSHARE = 3;

  private static final int LAYOUT_ITEMCITY = 4;

  private static final int LAYOUT_ITEMNAVIGATIONACTION = 5;

  /**
   * The initial capacity of 5 is one entry per layout put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_city_picker, LAYOUT_ACTIVITYCITYPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web, LAYOUT_ACTIVITYWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_share, LAYOUT_FRAGMENTSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_city, LAYOUT_ITEMCITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_navigation_action, LAYOUT_ITEMNAVIGATIONACTION);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, a layout id from another module is absent, so get returns 0, the branch is
    // skipped and the method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A view without a tag was not inflated through data binding, so no binding can be built for
      // it.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCITYPICKER: {
          // Only the exact tag string is accepted; any other value ends in an
          // IllegalArgumentException.
          if ("layout/activity_city_picker_0".equals(tag)) {
            return new ActivityCityPickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_city_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEB: {
          if ("layout/activity_web_0".equals(tag)) {
            return new ActivityWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHARE: {
          if ("layout/fragment_share_0".equals(tag)) {
            return new FragmentShareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_share is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCITY: {
          if ("layout/item_city_0".equals(tag)) {
            return new ItemCityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_city is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNAVIGATIONACTION: {
          if ("layout/item_navigation_action_0".equals(tag)) {
            return new ItemNavigationActionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_navigation_action is invalid. Received: " + tag);
        }
      }
    }
    // Layouts not owned by this mapper give null, not an exception.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array of root views yields null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No layout here has several root views, so there are no cases, and the tag check is
      // followed by returning null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the value that means no layout.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // An unknown tag also gives 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids 0 to 5 have names; any other id gives null from SparseArray.get.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 3 matches the three mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.alvorio.lib_base.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      // These names must match the constants in BR; for example, 3 is model in both.
      sKeys.put(0, "_all");
      sKeys.put(1, "bean");
      sKeys.put(2, "course");
      sKeys.put(3, "model");
      sKeys.put(4, "topicName");
      sKeys.put(5, "view");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      // The keys are the same tag strings that getDataBinder checks, and the values are the
      // matching layout ids.
      sKeys.put("layout/activity_city_picker_0", com.evvara.yola.lib_common.R.layout.activity_city_picker);
      sKeys.put("layout/activity_web_0", com.evvara.yola.lib_common.R.layout.activity_web);
      sKeys.put("layout/fragment_share_0", com.evvara.yola.lib_common.R.layout.fragment_share);
      sKeys.put("layout/item_city_0", com.evvara.yola.lib_common.R.layout.item_city);
      sKeys.put("layout/item_navigation_action_0", com.evvara.yola.lib_common.R.layout.item_navigation_action);
    }
  }
}
