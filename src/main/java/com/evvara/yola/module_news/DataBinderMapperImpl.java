/*
 * Maps the news module's seven layouts to their binding classes for the data-binding runtime. A
 * layout resource id is first turned into a local code from 1 to 7. The root view's tag is then
 * checked against the one tag that layout must carry before its binding is built. getLayoutId goes
 * the other way, from tag to resource id, convertBrIdToString turns property ids into names, and
 * collectDependencies lists the mappers this one builds on.
 */
package com.evvara.yola.module_news;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvara.yola.module_news.databinding.ActivityNewsCollectBindingImpl;
import com.evvara.yola.module_news.databinding.ActivityNewsDetailBindingImpl;
import com.evvara.yola.module_news.databinding.ActivityNewsStreamBindingImpl;
import com.evvara.yola.module_news.databinding.FragmentNewsSearchBindingImpl;
import com.evvara.yola.module_news.databinding.FragmentNewsStreamBindingImpl;
import com.evvara.yola.module_news.databinding.ItemNewsBindingImpl;
import com.evvara.yola.module_news.databinding.ItemNewsCollectBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can mean
   * the layout is not handled here.
   */
  private static final int LAYOUT_ACTIVITYNEWSCOLLECT = 1;
  private static final int LAYOUT_ACTIVITYNEWSDETAIL = 2;
  private static final int LAYOUT_ACTIVITYNEWSSTREAM = 3;
  private static final int LAYOUT_FRAGMENTNEWSSEARCH = 4;
  private static final int LAYOUT_FRAGMENTNEWSSTREAM = 5;
  private static final int LAYOUT_ITEMNEWS = 6;
  private static final int LAYOUT_ITEMNEWSCOLLECT = 7;

  /**
   * Keyed by R.layout id, with capacity 7, one entry for each layout code above.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(7);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvara.yola.module_news.R.layout.activity_news_collect, LAYOUT_ACTIVITYNEWSCOLLECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvara.yola.module_news.R.layout.activity_news_detail, LAYOUT_ACTIVITYNEWSDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvara.yola.module_news.R.layout.activity_news_stream, LAYOUT_ACTIVITYNEWSSTREAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvara.yola.module_news.R.layout.fragment_news_search, LAYOUT_FRAGMENTNEWSSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvara.yola.module_news.R.layout.fragment_news_stream, LAYOUT_FRAGMENTNEWSSTREAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvara.yola.module_news.R.layout.item_news, LAYOUT_ITEMNEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvara.yola.module_news.R.layout.item_news_collect, LAYOUT_ITEMNEWSCOLLECT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A non-zero code means the layout belongs here; any other id falls through to the null at the
    // end.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // A view without a tag leaves nothing to compare against the expected tag string.
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string; any other tag gets an IllegalArgumentException
      // that names what was received.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYNEWSCOLLECT: {
          if("layout/activity_news_collect_0".equals(tag)) {
            return new ActivityNewsCollectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_news_collect is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWSDETAIL: {
          if("layout/activity_news_detail_0".equals(tag)) {
            return new ActivityNewsDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_news_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWSSTREAM: {
          if("layout/activity_news_stream_0".equals(tag)) {
            return new ActivityNewsStreamBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_news_stream is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEWSSEARCH: {
          if("layout/fragment_news_search_0".equals(tag)) {
            return new FragmentNewsSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_news_search is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEWSSTREAM: {
          if("layout/fragment_news_stream_0".equals(tag)) {
            return new FragmentNewsStreamBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_news_stream is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNEWS: {
          if("layout/item_news_0".equals(tag)) {
            return new ItemNewsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_news is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNEWSCOLLECT: {
          if("layout/item_news_collect_0".equals(tag)) {
            return new ItemNewsCollectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_news_collect is invalid. Received: " + tag);
        }
      }
    }
    // null tells the caller that this mapper has no binding for the id.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Always returns null, so no binding here is built from an array of root views.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Unknown tags and null tags both yield 0, the same value that marks a missing layout.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get gives null for any id outside 0 to 5.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 4 matches the four mappers added below, which are returned in the order listed.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.alvorio.lib_base.DataBinderMapperImpl());
    result.add(new com.evvara.yola.lib_common.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder classes keep these tables from being built until first use, since a static
   * initializer runs only when its class is first touched.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      // Must stay in step with the constants in BR: same ids, same names.
      sKeys.put(0, "_all");
      sKeys.put(1, "bean");
      sKeys.put(2, "course");
      sKeys.put(3, "model");
      sKeys.put(4, "topicName");
      sKeys.put(5, "view");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(7);

    static {
      // Exact inverse of the tag checks in getDataBinder; adding a layout means adding it here, to
      // the switch and to INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/activity_news_collect_0", com.evvara.yola.module_news.R.layout.activity_news_collect);
      sKeys.put("layout/activity_news_detail_0", com.evvara.yola.module_news.R.layout.activity_news_detail);
      sKeys.put("layout/activity_news_stream_0", com.evvara.yola.module_news.R.layout.activity_news_stream);
      sKeys.put("layout/fragment_news_search_0", com.evvara.yola.module_news.R.layout.fragment_news_search);
      sKeys.put("layout/fragment_news_stream_0", com.evvara.yola.module_news.R.layout.fragment_news_stream);
      sKeys.put("layout/item_news_0", com.evvara.yola.module_news.R.layout.item_news);
      sKeys.put("layout/item_news_collect_0", com.evvara.yola.module_news.R.layout.item_news_collect);
    }
  }
}
