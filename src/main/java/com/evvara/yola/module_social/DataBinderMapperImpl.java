/*
 * Maps this module's layout resources to their binding classes for the data binding runtime. A
 * static table first turns an R.layout id into a small internal number from 1 to 15. getDataBinder
 * switches on that number, checks the root view's tag against the one tag string each layout
 * accepts, and builds the matching binding. getLayoutId goes the other way, from tag string to
 * R.layout id, and convertBrIdToString turns a BR number back into its variable name. The lookup
 * tables are filled once in static initialisers and only read afterwards, so the methods share no
 * changing state.
 */
package com.evvara.yola.module_social;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvara.yola.module_social.databinding.ActivityPostDetailBindingImpl;
import com.evvara.yola.module_social.databinding.ActivityPostReleaseBindingImpl;
import com.evvara.yola.module_social.databinding.ActivityTopicDetailBindingImpl;
import com.evvara.yola.module_social.databinding.ActivityTopicSelectBindingImpl;
import com.evvara.yola.module_social.databinding.ActivityUserHomePageBindingImpl;
import com.evvara.yola.module_social.databinding.ActivityUserSocialListBindingImpl;
import com.evvara.yola.module_social.databinding.FragmentPostHomeBindingImpl;
import com.evvara.yola.module_social.databinding.FragmentPostListBindingImpl;
import com.evvara.yola.module_social.databinding.FragmentPostListSearchBindingImpl;
import com.evvara.yola.module_social.databinding.ItemCommentBindingImpl;
import com.evvara.yola.module_social.databinding.ItemPostBindingImpl;
import com.evvara.yola.module_social.databinding.ItemSocialBindingImpl;
import com.evvara.yola.module_social.databinding.ItemTopicBindingImpl;
import com.evvara.yola.module_social.databinding.ItemTopicSelectBindingImpl;
import com.evvara.yola.module_social.databinding.LayoutIncludeTopicBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can
   * mean "not a layout of this module".
   */
  private static final int LAYOUT_ACTIVITYPOSTDETAIL = 1;

  private static final int LAYOUT_ACTIVITYPOSTRELEASE = 2;

  private static final int LAYOUT_ACTIVITYTOPICDETAIL = 3;

  private static final int LAYOUT_ACTIVITYTOPICSELECT = 4;

  private static final int LAYOUT_ACTIVITYUSERHOMEPAGE = 5;

  private static final int LAYOUT_ACTIVITYUSERSOCIALLIST = 6;

  private static final int LAYOUT_FRAGMENTPOSTHOME = 7;

  private static final int LAYOUT_FRAGMENTPOSTLIST = 8;

  private static final int LAYOUT_FRAGMENTPOSTLISTSEARCH = 9;

  private static final int LAYOUT_ITEMCOMMENT = 10;

  private static final int LAYOUT_ITEMPOST = 11;

  private static final int LAYOUT_ITEMSOCIAL = 12;

  private static final int LAYOUT_ITEMTOPIC = 13;

  private static final int LAYOUT_ITEMTOPICSELECT = 14;

  private static final int LAYOUT_LAYOUTINCLUDETOPIC = 15;

  /**
   * Keyed by R.layout id, with the internal number as the value; capacity 15 matches the entries
   * put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(15);

  static {
    // Each entry pairs one layout resource with its constant. Adding a layout needs a line here, a
    // case in getDataBinder and an entry in InnerLayoutIdLookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_post_detail, LAYOUT_ACTIVITYPOSTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_post_release, LAYOUT_ACTIVITYPOSTRELEASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_topic_detail, LAYOUT_ACTIVITYTOPICDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_topic_select, LAYOUT_ACTIVITYTOPICSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_home_page, LAYOUT_ACTIVITYUSERHOMEPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_social_list, LAYOUT_ACTIVITYUSERSOCIALLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_post_home, LAYOUT_FRAGMENTPOSTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_post_list, LAYOUT_FRAGMENTPOSTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_post_list_search, LAYOUT_FRAGMENTPOSTLISTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_comment, LAYOUT_ITEMCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_post, LAYOUT_ITEMPOST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_social, LAYOUT_ITEMSOCIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_topic, LAYOUT_ITEMTOPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_topic_select, LAYOUT_ITEMTOPICSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_include_topic, LAYOUT_LAYOUTINCLUDETOPIC);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Unknown ids give 0 and fall through to the final return null. Example: R.layout.item_post
    // gives 11, so the switch takes the LAYOUT_ITEMPOST case and expects the tag
    // "layout/item_post_0".
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root view's tag identifies which layout was inflated, so a missing tag is an error
      // rather than a null result, even before the case is chosen.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYPOSTDETAIL: {
          // Calling equals on the literal lets a tag of any type be compared without a cast; a
          // non-matching tag skips the return and reaches the IllegalArgumentException, which
          // reports the tag received.
          if("layout/activity_post_detail_0".equals(tag)) {
            // A new binding is built on every call; nothing is cached here, and the component is
            // passed through unchanged.
            return new ActivityPostDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_post_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPOSTRELEASE: {
          if("layout/activity_post_release_0".equals(tag)) {
            return new ActivityPostReleaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_post_release is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTOPICDETAIL: {
          if("layout/activity_topic_detail_0".equals(tag)) {
            return new ActivityTopicDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_topic_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTOPICSELECT: {
          if("layout/activity_topic_select_0".equals(tag)) {
            return new ActivityTopicSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_topic_select is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERHOMEPAGE: {
          if("layout/activity_user_home_page_0".equals(tag)) {
            return new ActivityUserHomePageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_home_page is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERSOCIALLIST: {
          if("layout/activity_user_social_list_0".equals(tag)) {
            return new ActivityUserSocialListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_social_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPOSTHOME: {
          if("layout/fragment_post_home_0".equals(tag)) {
            return new FragmentPostHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_post_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPOSTLIST: {
          if("layout/fragment_post_list_0".equals(tag)) {
            return new FragmentPostListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_post_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPOSTLISTSEARCH: {
          if("layout/fragment_post_list_search_0".equals(tag)) {
            return new FragmentPostListSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_post_list_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOMMENT: {
          if("layout/item_comment_0".equals(tag)) {
            return new ItemCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPOST: {
          if("layout/item_post_0".equals(tag)) {
            return new ItemPostBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_post is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSOCIAL: {
          if("layout/item_social_0".equals(tag)) {
            return new ItemSocialBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_social is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTOPIC: {
          if("layout/item_topic_0".equals(tag)) {
            return new ItemTopicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_topic is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTOPICSELECT: {
          if("layout/item_topic_select_0".equals(tag)) {
            return new ItemTopicSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_topic_select is invalid. Received: " + tag);
        }
        // The same binding type serves as ActivityPostDetailBinding.topicLayout, so this layout
        // can also be bound on its own tagged root.
        case  LAYOUT_LAYOUTINCLUDETOPIC: {
          if("layout/layout_include_topic_0".equals(tag)) {
            return new LayoutIncludeTopicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_include_topic is invalid. Received: " + tag);
        }
      }
    }
    // Layout ids outside this module end here with null, leaving other mappers, such as those from
    // collectDependencies, to handle them.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is always in range.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout the first root must carry a tag, otherwise RuntimeException; no binding
    // is ever built from a views array, so every other path ends in null.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 straight away, the same value as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/item_topic_0" gives R.layout.item_topic. A tag not in the table gives null,
    // which is turned into 0, a value no resource id takes.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Example: 4 gives "topicName", matching BR.topicName; ids outside 0 to 5 give null, which is
    // returned as is.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 4 fits the four mappers added; a new list and new mapper instances are built on
    // every call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.alvorio.lib_base.DataBinderMapperImpl());
    result.add(new com.evvara.yola.lib_common.DataBinderMapperImpl());
    return result;
  }

  /**
   * As a nested class, its table is built only when convertBrIdToString first touches it.
   */
  private static class InnerBrLookup {
    /**
     * Keys must stay in step with the constants in BR, with 0 mapped to "_all".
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

  /**
   * Reverse of the tag check in getDataBinder: every tag string accepted there appears here with
   * its layout, also built on first use.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(15);

    static {
      sKeys.put("layout/activity_post_detail_0", com.evvara.yola.module_social.R.layout.activity_post_detail);
      sKeys.put("layout/activity_post_release_0", com.evvara.yola.module_social.R.layout.activity_post_release);
      sKeys.put("layout/activity_topic_detail_0", com.evvara.yola.module_social.R.layout.activity_topic_detail);
      sKeys.put("layout/activity_topic_select_0", com.evvara.yola.module_social.R.layout.activity_topic_select);
      sKeys.put("layout/activity_user_home_page_0", com.evvara.yola.module_social.R.layout.activity_user_home_page);
      sKeys.put("layout/activity_user_social_list_0", com.evvara.yola.module_social.R.layout.activity_user_social_list);
      sKeys.put("layout/fragment_post_home_0", com.evvara.yola.module_social.R.layout.fragment_post_home);
      sKeys.put("layout/fragment_post_list_0", com.evvara.yola.module_social.R.layout.fragment_post_list);
      sKeys.put("layout/fragment_post_list_search_0", com.evvara.yola.module_social.R.layout.fragment_post_list_search);
      sKeys.put("layout/item_comment_0", com.evvara.yola.module_social.R.layout.item_comment);
      sKeys.put("layout/item_post_0", com.evvara.yola.module_social.R.layout.item_post);
      sKeys.put("layout/item_social_0", com.evvara.yola.module_social.R.layout.item_social);
      sKeys.put("layout/item_topic_0", com.evvara.yola.module_social.R.layout.item_topic);
      sKeys.put("layout/item_topic_select_0", com.evvara.yola.module_social.R.layout.item_topic_select);
      sKeys.put("layout/layout_include_topic_0", com.evvara.yola.module_social.R.layout.layout_include_topic);
    }
  }
}
