/*
 * Binding lookup for the app module. Two layouts, activity_search and item_search, map to local
 * ids 1 and 2; getDataBinder checks the root view's tag against the expected string and builds the
 * matching binding class. getLayoutId maps those tag strings back to layout ids, and
 * convertBrIdToString names property ids 0 to 5. collectDependencies lists the mappers of the
 * libraries and feature modules.
 */
package com.evvara.yola;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because 0 is what SparseIntArray.get returns for a missing key.
   */
  private static final int LAYOUT_ACTIVITYSEARCH = 1;

  private static final int LAYOUT_ITEMSEARCH = 2;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    // Maps the resource layout id to the local id used by the switch below.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvara.yola.R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvara.yola.R.layout.item_search, LAYOUT_ITEMSEARCH);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: item_search's id gives 2 and is built below; any other layout gives 0 and the
    // method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout without a root tag is an error, not a null result.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYSEARCH: {
          // The tag must match exactly; any other tag with activity_search's id throws instead of
          // building a binding.
          if("layout/activity_search_0".equals(tag)) {
            return new com.evvara.yola.databinding.ActivitySearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSEARCH: {
          // Same check for item_search: only this exact tag builds ItemSearchBindingImpl.
          if("layout/item_search_0".equals(tag)) {
            return new com.evvara.yola.databinding.ItemSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No cases: for the known layouts the tag is checked and then null is returned.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, like an unknown one.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Guards the unboxing: a missing key gives 0 instead of a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any id outside 0 to 5.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    // One mapper per library or feature module, including com.chad.library's, whose own tables are
    // empty.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.alvorio.lib_base.DataBinderMapperImpl());
    result.add(new com.evvara.yola.lib_common.DataBinderMapperImpl());
    result.add(new com.evvara.yola.module_plan.DataBinderMapperImpl());
    result.add(new com.evvara.yola.module_user.DataBinderMapperImpl());
    result.add(new com.evvara.yola.module_hospital.DataBinderMapperImpl());
    result.add(new com.evvara.yola.module_course.DataBinderMapperImpl());
    result.add(new com.evvara.yola.module_social.DataBinderMapperImpl());
    result.add(new com.evvara.yola.module_news.DataBinderMapperImpl());
    result.add(new com.evvara.yola.module_menses.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Same ids and names as the constants of the BR class.
     */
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

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      // The reverse of the tag checks in getDataBinder: each tag string leads back to its layout
      // id.
      sKeys.put("layout/activity_search_0", com.evvara.yola.R.layout.activity_search);
      sKeys.put("layout/item_search_0", com.evvara.yola.R.layout.item_search);
    }
  }
}
