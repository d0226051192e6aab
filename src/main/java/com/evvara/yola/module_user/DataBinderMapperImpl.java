/*
 * Maps this module's data binding layouts to their binding classes, and maps tags and property ids
 * back to their values. A layout resource id is first turned into a small local number through a
 * sparse table. That number picks a switch case, and the root view's tag must then equal the tag
 * string expected for that layout before the binding object is built. Two nested lookup tables,
 * filled only on first use, turn a tag string into a layout resource id and a property id into its
 * name. The mappers of four other packages are returned as dependencies.
 */
package com.evvara.yola.module_user;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvara.yola.module_user.databinding.ActivityFeedbackBindingImpl;
import com.evvara.yola.module_user.databinding.ActivityLoginCodeBindingImpl;
import com.evvara.yola.module_user.databinding.ActivityLoginPasswordBindingImpl;
import com.evvara.yola.module_user.databinding.ActivityLoginPhoneBindingImpl;
import com.evvara.yola.module_user.databinding.ActivityLogoutBindingImpl;
import com.evvara.yola.module_user.databinding.ActivityLogoutSureBindingImpl;
import com.evvara.yola.module_user.databinding.ActivityMessageCenterBindingImpl;
import com.evvara.yola.module_user.databinding.ActivityMessageDetailBindingImpl;
import com.evvara.yola.module_user.databinding.ActivityMessageSettingBindingImpl;
import com.evvara.yola.module_user.databinding.ActivityNationCodeBindingImpl;
import com.evvara.yola.module_user.databinding.ActivityPasswordUpdateBindingImpl;
import com.evvara.yola.module_user.databinding.ActivitySettingBindingImpl;
import com.evvara.yola.module_user.databinding.ActivityUserInfoBindingImpl;
import com.evvara.yola.module_user.databinding.FragmentHomeHeadBindingImpl;
import com.evvara.yola.module_user.databinding.FragmentUserHomeBindingImpl;
import com.evvara.yola.module_user.databinding.ItemConversationBindingImpl;
import com.evvara.yola.module_user.databinding.ItemMessageBindingImpl;
import com.evvara.yola.module_user.databinding.ItemNationCodeBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each layout is known in three places: the local number table, the switch in the single-view
 * getDataBinder, and the tag-to-layout table. A new layout needs an entry in all three, or one
 * direction of lookup will miss it.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key. A layout's
   * number of 0 would be mistaken for "not in this module".
   */
  private static final int LAYOUT_ACTIVITYFEEDBACK = 1;

  private static final int LAYOUT_ACTIVITYLOGINCODE = 2;

  private static final int LAYOUT_ACTIVITYLOGINPASSWORD = 3;

  private static final int LAYOUT_ACTIVITYLOGINPHONE = 4;

  private static final int LAYOUT_ACTIVITYLOGOUT = 5;

  private static final int LAYOUT_ACTIVITYLOGOUTSURE = 6;

  private static final int LAYOUT_ACTIVITYMESSAGECENTER = 7;

  private static final int LAYOUT_ACTIVITYMESSAGEDETAIL = 8;

  private static final int LAYOUT_ACTIVITYMESSAGESETTING = 9;

  private static final int LAYOUT_ACTIVITYNATIONCODE = 10;

  private static final int LAYOUT_ACTIVITYPASSWORDUPDATE = 11;

  private static final int LAYOUT_ACTIVITYSETTING = 12;

  private static final int LAYOUT_ACTIVITYUSERINFO = 13;

  private static final int LAYOUT_FRAGMENTHOMEHEAD = 14;

  private static final int LAYOUT_FRAGMENTUSERHOME = 15;

  private static final int LAYOUT_ITEMCONVERSATION = 16;

  private static final int LAYOUT_ITEMMESSAGE = 17;

  private static final int LAYOUT_ITEMNATIONCODE = 18;

  /**
   * The capacity of 18 matches the 18 entries put in the static block, so the array does not need
   * to grow while it is filled.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(18);

  static {
    // Keys are the module's layout resource ids and values are the local numbers 1 to 18 above.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feedback, LAYOUT_ACTIVITYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_code, LAYOUT_ACTIVITYLOGINCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_password, LAYOUT_ACTIVITYLOGINPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_phone, LAYOUT_ACTIVITYLOGINPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_logout, LAYOUT_ACTIVITYLOGOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_logout_sure, LAYOUT_ACTIVITYLOGOUTSURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_message_center, LAYOUT_ACTIVITYMESSAGECENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_message_detail, LAYOUT_ACTIVITYMESSAGEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_message_setting, LAYOUT_ACTIVITYMESSAGESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_nation_code, LAYOUT_ACTIVITYNATIONCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_password_update, LAYOUT_ACTIVITYPASSWORDUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_info, LAYOUT_ACTIVITYUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_head, LAYOUT_FRAGMENTHOMEHEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_home, LAYOUT_FRAGMENTUSERHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_conversation, LAYOUT_ITEMCONVERSATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_message, LAYOUT_ITEMMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_nation_code, LAYOUT_ITEMNATIONCODE);
  }

  /**
   * Builds the binding for a single root view, and returns null for any layout id not in the table
   * so the caller can treat it as not handled here. A known layout whose view has no tag throws
   * RuntimeException. A known layout whose tag is not the expected string throws
   * IllegalArgumentException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layout id yields 0, the SparseIntArray default, which skips the whole block and
    // falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong to this module. For a foreign
      // layout, a missing tag is therefore not an error here.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYFEEDBACK: {
          // The check is an exact string match. For example, a view inflated from item_message
          // passes only if its tag is "layout/item_message_0", and any other tag on that view ends
          // in the exception below.
          if ("layout/activity_feedback_0".equals(tag)) {
            return new ActivityFeedbackBindingImpl(component, view);
          }
          // The received tag is put into the message so a mismatch between the layout and the view
          // can be seen in the log.
          throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGINCODE: {
          if ("layout/activity_login_code_0".equals(tag)) {
            return new ActivityLoginCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_code is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGINPASSWORD: {
          if ("layout/activity_login_password_0".equals(tag)) {
            return new ActivityLoginPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGINPHONE: {
          if ("layout/activity_login_phone_0".equals(tag)) {
            return new ActivityLoginPhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_phone is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGOUT: {
          if ("layout/activity_logout_0".equals(tag)) {
            return new ActivityLogoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_logout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGOUTSURE: {
          if ("layout/activity_logout_sure_0".equals(tag)) {
            return new ActivityLogoutSureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_logout_sure is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMESSAGECENTER: {
          if ("layout/activity_message_center_0".equals(tag)) {
            return new ActivityMessageCenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_message_center is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMESSAGEDETAIL: {
          if ("layout/activity_message_detail_0".equals(tag)) {
            return new ActivityMessageDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_message_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMESSAGESETTING: {
          if ("layout/activity_message_setting_0".equals(tag)) {
            return new ActivityMessageSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_message_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNATIONCODE: {
          if ("layout/activity_nation_code_0".equals(tag)) {
            return new ActivityNationCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_nation_code is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPASSWORDUPDATE: {
          if ("layout/activity_password_update_0".equals(tag)) {
            return new ActivityPasswordUpdateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_password_update is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTING: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new ActivitySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERINFO: {
          if ("layout/activity_user_info_0".equals(tag)) {
            return new ActivityUserInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMEHEAD: {
          if ("layout/fragment_home_head_0".equals(tag)) {
            return new FragmentHomeHeadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_head is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSERHOME: {
          if ("layout/fragment_user_home_0".equals(tag)) {
            return new FragmentUserHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user_home is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCONVERSATION: {
          if ("layout/item_conversation_0".equals(tag)) {
            return new ItemConversationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_conversation is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMESSAGE: {
          if ("layout/item_message_0".equals(tag)) {
            return new ItemMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_message is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNATIONCODE: {
          if ("layout/item_nation_code_0".equals(tag)) {
            return new ItemNationCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_nation_code is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP, since every known case
    // above either returns or throws.
    return null;
  }

  /**
   * Multi-view form, which checks the tag of the first view only. A null or empty array returns
   * null before any lookup.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This guard keeps views[0] below from failing on an empty or null array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked for null. The other views in the array are not looked
      // at.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No case is listed here. After the tag check passes, a known layout still falls through to
      // return null from this form.
      switch(localizedLayoutId) {
      }
    }
    // Known and unknown layouts alike end here once the tag check has passed.
    return null;
  }

  /**
   * Turns a view tag back into its layout resource id, returning 0 for a null tag or one not in
   * the table. For example, "layout/activity_setting_0" yields R.layout.activity_setting, while
   * "layout/activity_setting_1" yields 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // The null check comes first, because the table is only consulted for a real tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing is done only after the null check, since unboxing a missing entry would throw
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the property name for a binding property id, or null when the id is not in the table.
   * For example, 4 gives "topicName" and 6 gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new list of four mapper instances on each call, one from each package listed, so
   * their layouts can be resolved alongside this module's.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 4 equals the number of mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.alvorio.lib_base.DataBinderMapperImpl());
    result.add(new com.evvara.yola.lib_common.DataBinderMapperImpl());
    return result;
  }

  /**
   * As a nested class, its static block runs the first time sKeys is read, so the table is built
   * only when convertBrIdToString is first called.
   */
  private static class InnerBrLookup {
    /**
     * The ids and names must agree with the constants in BR. An id added there without an entry
     * here makes convertBrIdToString return null for it.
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
   * As a nested class, its table is built the first time getLayoutId reads it, not when the outer
   * mapper is loaded.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The 18 keys are the same tag strings the single-view getDataBinder compares against. A tag
     * renamed in one place but not the other breaks the lookup in one direction only.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(18);

    static {
      // The keys use the fully qualified module R class, so each tag resolves to a layout id of
      // this module.
      sKeys.put("layout/activity_feedback_0", com.evvara.yola.module_user.R.layout.activity_feedback);
      sKeys.put("layout/activity_login_code_0", com.evvara.yola.module_user.R.layout.activity_login_code);
      sKeys.put("layout/activity_login_password_0", com.evvara.yola.module_user.R.layout.activity_login_password);
      sKeys.put("layout/activity_login_phone_0", com.evvara.yola.module_user.R.layout.activity_login_phone);
      sKeys.put("layout/activity_logout_0", com.evvara.yola.module_user.R.layout.activity_logout);
      sKeys.put("layout/activity_logout_sure_0", com.evvara.yola.module_user.R.layout.activity_logout_sure);
      sKeys.put("layout/activity_message_center_0", com.evvara.yola.module_user.R.layout.activity_message_center);
      sKeys.put("layout/activity_message_detail_0", com.evvara.yola.module_user.R.layout.activity_message_detail);
      sKeys.put("layout/activity_message_setting_0", com.evvara.yola.module_user.R.layout.activity_message_setting);
      sKeys.put("layout/activity_nation_code_0", com.evvara.yola.module_user.R.layout.activity_nation_code);
      sKeys.put("layout/activity_password_update_0", com.evvara.yola.module_user.R.layout.activity_password_update);
      sKeys.put("layout/activity_setting_0", com.evvara.yola.module_user.R.layout.activity_setting);
      sKeys.put("layout/activity_user_info_0", com.evvara.yola.module_user.R.layout.activity_user_info);
      sKeys.put("layout/fragment_home_head_0", com.evvara.yola.module_user.R.layout.fragment_home_head);
      sKeys.put("layout/fragment_user_home_0", com.evvara.yola.module_user.R.layout.fragment_user_home);
      sKeys.put("layout/item_conversation_0", com.evvara.yola.module_user.R.layout.item_conversation);
      sKeys.put("layout/item_message_0", com.evvara.yola.module_user.R.layout.item_message);
      sKeys.put("layout/item_nation_code_0", com.evvara.yola.module_user.R.layout.item_nation_code);
    }
  }
}
