/*
 * Resolves layout resource ids and view tags of this module into binding objects for the androidx
 * data binding library. getDataBinder first turns the resource id into a small local code through
 * INTERNAL_LAYOUT_ID_LOOKUP, then checks the root view's tag against the one string expected for
 * that layout before constructing the matching binding class. getLayoutId runs the other way, from
 * tag string to resource id, and convertBrIdToString turns the ids declared in BR back into names.
 * All lookup tables are static and filled once in static initializers, so instances hold no state
 * of their own. collectDependencies lists four further mappers from other packages.
 */
package com.evvara.yola.module_menses;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvara.yola.module_menses.databinding.ActivityBaidaiAddBindingImpl;
import com.evvara.yola.module_menses.databinding.ActivityBmiDetailBindingImpl;
import com.evvara.yola.module_menses.databinding.ActivityLoveDetailBindingImpl;
import com.evvara.yola.module_menses.databinding.ActivityMensesCalendarBindingImpl;
import com.evvara.yola.module_menses.databinding.ActivityMensesFirstSetBindingImpl;
import com.evvara.yola.module_menses.databinding.ActivityMensesHistoryBindingImpl;
import com.evvara.yola.module_menses.databinding.ActivityMensesSetBindingImpl;
import com.evvara.yola.module_menses.databinding.ActivityMensesTodayRecordBindingImpl;
import com.evvara.yola.module_menses.databinding.ActivityPaperRecordBindingImpl;
import com.evvara.yola.module_menses.databinding.ActivityPaperScan2BindingImpl;
import com.evvara.yola.module_menses.databinding.ActivityPaperScanBindingImpl;
import com.evvara.yola.module_menses.databinding.ActivityPaperScanCountdownBindingImpl;
import com.evvara.yola.module_menses.databinding.ActivityRemarkAddBindingImpl;
import com.evvara.yola.module_menses.databinding.ActivitySymptomAddBindingImpl;
import com.evvara.yola.module_menses.databinding.ActivityTemperatureDetailBindingImpl;
import com.evvara.yola.module_menses.databinding.FragmentPaperRecordCardBindingImpl;
import com.evvara.yola.module_menses.databinding.FragmentPaperRecordChartBindingImpl;
import com.evvara.yola.module_menses.databinding.FragmentPaperRecordHistoryBindingImpl;
import com.evvara.yola.module_menses.databinding.ItemBaidaiBindingImpl;
import com.evvara.yola.module_menses.databinding.ItemLoveRecordBindingImpl;
import com.evvara.yola.module_menses.databinding.ItemPagerHistoryBindingImpl;
import com.evvara.yola.module_menses.databinding.ItemSymptomBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state; every method reads only the static tables below, so any number of
 * instances behave the same.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes run 1 to 22 in the order of the table below; none is 0, because SparseIntArray.get
   * returns 0 for a missing key and getDataBinder treats 0 as not this module's layout.
   */
  private static final int LAYOUT_ACTIVITYBAIDAIADD = 1;

  private static final int LAYOUT_ACTIVITYBMIDETAIL = 2;

  private static final int LAYOUT_ACTIVITYLOVEDETAIL = 3;

  private static final int LAYOUT_ACTIVITYMENSESCALENDAR = 4;

  private static final int LAYOUT_ACTIVITYMENSESFIRSTSET = 5;

  private static final int LAYOUT_ACTIVITYMENSESHISTORY = 6;

  private static final int LAYOUT_ACTIVITYMENSESSET = 7;

  private static final int LAYOUT_ACTIVITYMENSESTODAYRECORD = 8;

  private static final int LAYOUT_ACTIVITYPAPERRECORD = 9;

  private static final int LAYOUT_ACTIVITYPAPERSCAN = 10;

  private static final int LAYOUT_ACTIVITYPAPERSCAN2 = 11;

  private static final int LAYOUT_ACTIVITYPAPERSCANCOUNTDOWN = 12;

  private static final int LAYOUT_ACTIVITYREMARKADD = 13;

  private static final int LAYOUT_ACTIVITYSYMPTOMADD = 14;

  private static final int LAYOUT_ACTIVITYTEMPERATUREDETAIL = 15;

  private static final int LAYOUT_FRAGMENTPAPERRECORDCARD = 16;

  private static final int LAYOUT_FRAGMENTPAPERRECORDCHART = 17;

  private static final int LAYOUT_FRAGMENTPAPERRECORDHISTORY = 18;

  private static final int LAYOUT_ITEMBAIDAI = 19;

  private static final int LAYOUT_ITEMLOVERECORD = 20;

  private static final int LAYOUT_ITEMPAGERHISTORY = 21;

  private static final int LAYOUT_ITEMSYMPTOM = 22;

  /**
   * Sized for the 22 layouts put in the static block so the array does not have to grow while it
   * is filled; keys are resource ids, values the local codes above.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(22);

  static {
    // Runs once when the class is initialized, before any getDataBinder call can read the table.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvara.yola.module_menses.R.layout.activity_baidai_add, LAYOUT_ACTIVITYBAIDAIADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvara.yola.module_menses.R.layout.activity_bmi_detail, LAYOUT_ACTIVITYBMIDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvara.yola.module_menses.R.layout.activity_love_detail, LAYOUT_ACTIVITYLOVEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvara.yola.module_menses.R.layout.activity_menses_calendar, LAYOUT_ACTIVITYMENSESCALENDAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvara.yola.module_menses.R.layout.activity_menses_first_set, LAYOUT_ACTIVITYMENSESFIRSTSET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvara.yola.module_menses.R.layout.activity_menses_history, LAYOUT_ACTIVITYMENSESHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvara.yola.module_menses.R.layout.activity_menses_set, LAYOUT_ACTIVITYMENSESSET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvara.yola.module_menses.R.layout.activity_menses_today_record, LAYOUT_ACTIVITYMENSESTODAYRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvara.yola.module_menses.R.layout.activity_paper_record, LAYOUT_ACTIVITYPAPERRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvara.yola.module_menses.R.layout.activity_paper_scan, LAYOUT_ACTIVITYPAPERSCAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvara.yola.module_menses.R.layout.activity_paper_scan2, LAYOUT_ACTIVITYPAPERSCAN2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvara.yola.module_menses.R.layout.activity_paper_scan_countdown, LAYOUT_ACTIVITYPAPERSCANCOUNTDOWN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvara.yola.module_menses.R.layout.activity_remark_add, LAYOUT_ACTIVITYREMARKADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvara.yola.module_menses.R.layout.activity_symptom_add, LAYOUT_ACTIVITYSYMPTOMADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvara.yola.module_menses.R.layout.activity_temperature_detail, LAYOUT_ACTIVITYTEMPERATUREDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvara.yola.module_menses.R.layout.fragment_paper_record_card, LAYOUT_FRAGMENTPAPERRECORDCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvara.yola.module_menses.R.layout.fragment_paper_record_chart, LAYOUT_FRAGMENTPAPERRECORDCHART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvara.yola.module_menses.R.layout.fragment_paper_record_history, LAYOUT_FRAGMENTPAPERRECORDHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvara.yola.module_menses.R.layout.item_baidai, LAYOUT_ITEMBAIDAI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvara.yola.module_menses.R.layout.item_love_record, LAYOUT_ITEMLOVERECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvara.yola.module_menses.R.layout.item_pager_history, LAYOUT_ITEMPAGERHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvara.yola.module_menses.R.layout.item_symptom, LAYOUT_ITEMSYMPTOM);
  }

  /**
   * Builds the binding for a single root view: the resource id picks the case, and the view's tag
   * must match that layout's expected string exactly. For example layoutId R.layout.item_symptom
   * looks up 22, reaches LAYOUT_ITEMSYMPTOM, and with tag "layout/item_symptom_0" returns a new
   * ItemSymptomBindingImpl; any other tag there throws IllegalArgumentException naming
   * item_symptom.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id that was never put into the table yields 0, which skips the whole block and ends at
    // the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for layouts known here, so a view of an unknown layout without a tag
      // reaches return null instead of throwing.
      final Object tag = view.getTag();
      // A null tag is rejected with a RuntimeException before any comparison, so its error differs
      // from the mismatched-tag case below.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares with the constant string first, so equals is called on a non-null
      // literal and a tag of any type other than a matching String simply fails the match.
      switch(localizedLayoutId) {
        // Case labels are the local codes, not resource ids, so the switch works on the small
        // range 1 to 22.
        case  LAYOUT_ACTIVITYBAIDAIADD: {
          if ("layout/activity_baidai_add_0".equals(tag)) {
            return new ActivityBaidaiAddBindingImpl(component, view);
          }
          // Reached when the layout is known but the tag names another layout or variant; the
          // received tag is appended to the message to show what the view carried.
          throw new IllegalArgumentException("The tag for activity_baidai_add is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBMIDETAIL: {
          if ("layout/activity_bmi_detail_0".equals(tag)) {
            return new ActivityBmiDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bmi_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOVEDETAIL: {
          if ("layout/activity_love_detail_0".equals(tag)) {
            return new ActivityLoveDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_love_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMENSESCALENDAR: {
          if ("layout/activity_menses_calendar_0".equals(tag)) {
            return new ActivityMensesCalendarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_menses_calendar is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMENSESFIRSTSET: {
          if ("layout/activity_menses_first_set_0".equals(tag)) {
            return new ActivityMensesFirstSetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_menses_first_set is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMENSESHISTORY: {
          if ("layout/activity_menses_history_0".equals(tag)) {
            return new ActivityMensesHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_menses_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMENSESSET: {
          if ("layout/activity_menses_set_0".equals(tag)) {
            return new ActivityMensesSetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_menses_set is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMENSESTODAYRECORD: {
          if ("layout/activity_menses_today_record_0".equals(tag)) {
            return new ActivityMensesTodayRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_menses_today_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPAPERRECORD: {
          if ("layout/activity_paper_record_0".equals(tag)) {
            return new ActivityPaperRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_paper_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPAPERSCAN: {
          if ("layout/activity_paper_scan_0".equals(tag)) {
            return new ActivityPaperScanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_paper_scan is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPAPERSCAN2: {
          if ("layout/activity_paper_scan2_0".equals(tag)) {
            return new ActivityPaperScan2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_paper_scan2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPAPERSCANCOUNTDOWN: {
          if ("layout/activity_paper_scan_countdown_0".equals(tag)) {
            return new ActivityPaperScanCountdownBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_paper_scan_countdown is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREMARKADD: {
          if ("layout/activity_remark_add_0".equals(tag)) {
            return new ActivityRemarkAddBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_remark_add is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSYMPTOMADD: {
          if ("layout/activity_symptom_add_0".equals(tag)) {
            return new ActivitySymptomAddBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_symptom_add is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTEMPERATUREDETAIL: {
          if ("layout/activity_temperature_detail_0".equals(tag)) {
            return new ActivityTemperatureDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_temperature_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPAPERRECORDCARD: {
          if ("layout/fragment_paper_record_card_0".equals(tag)) {
            return new FragmentPaperRecordCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_paper_record_card is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPAPERRECORDCHART: {
          if ("layout/fragment_paper_record_chart_0".equals(tag)) {
            return new FragmentPaperRecordChartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_paper_record_chart is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPAPERRECORDHISTORY: {
          if ("layout/fragment_paper_record_history_0".equals(tag)) {
            return new FragmentPaperRecordHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_paper_record_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBAIDAI: {
          if ("layout/item_baidai_0".equals(tag)) {
            return new ItemBaidaiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_baidai is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLOVERECORD: {
          if ("layout/item_love_record_0".equals(tag)) {
            return new ItemLoveRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_love_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPAGERHISTORY: {
          if ("layout/item_pager_history_0".equals(tag)) {
            return new ItemPagerHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pager_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSYMPTOM: {
          if ("layout/item_symptom_0".equals(tag)) {
            return new ItemSymptomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_symptom is invalid. Received: " + tag);
        }
      }
    }
    // Only unknown layout ids get here, since each of the 22 known codes has a case that either
    // returns or throws; null tells the caller this mapper does not handle the id.
    return null;
  }

  /**
   * Multi-root variant: same resource lookup and same null-tag check, applied to the first view
   * only.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the table is touched, so views[0] below always
    // exists as an index.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is checked; the remaining views are not read here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // No layout in this module has a case here, so every call that does not throw returns null,
    // known layout or not.
    return null;
  }

  /**
   * Inverse of the tag checks in getDataBinder: turns a tag string such as
   * "layout/activity_bmi_detail_0" back into R.layout.activity_bmi_detail.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0 without touching the table; 0 also stands for an unknown tag below.
    if (tag == null) {
      return 0;
    }
    // First use here also triggers InnerLayoutIdLookup's static initializer, so the map is built
    // lazily on the first lookup.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Checking for null before returning avoids unboxing a missing entry into a
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a BR id back into the property name; for example 4 gives "topicName".
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for ids outside 0 to 5, and that null is passed straight back
    // to the caller.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a fresh list on each call with the mappers of four other packages; the order of the
   * adds is the order of the list.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 4 matches the four adds below, so the list never resizes.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.alvorio.lib_base.DataBinderMapperImpl());
    result.add(new com.evvara.yola.lib_common.DataBinderMapperImpl());
    return result;
  }

  /**
   * Held in a nested class so its table is created only when convertBrIdToString first reads
   * sKeys.
   */
  private static class InnerBrLookup {
    /**
     * Six slots for the six BR ids; the keys and names must stay in step with the constants in BR,
     * or lookups return the wrong name or null.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      // Key 0 holds "_all", matching BR._all; keys 1 to 5 follow BR's order.
      sKeys.put(0, "_all");
      sKeys.put(1, "bean");
      sKeys.put(2, "course");
      sKeys.put(3, "model");
      sKeys.put(4, "topicName");
      sKeys.put(5, "view");
    }
  }

  /**
   * Maps each tag string checked in getDataBinder to its resource id; both tables must list the
   * same 22 layouts for the two directions to agree.
   */
  private static class InnerLayoutIdLookup {
    /**
     * With HashMap's default load factor of 0.75, an initial capacity of 22 rounds up to a table
     * of 32 buckets with a resize threshold of 24, so the 22 entries fit without rehashing.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(22);

    static {
      // Every key follows the same layout/<name>_0 pattern used in getDataBinder's comparisons; a
      // key that differs there would make getLayoutId and getDataBinder disagree.
      sKeys.put("layout/activity_baidai_add_0", com.evvara.yola.module_menses.R.layout.activity_baidai_add);
      sKeys.put("layout/activity_bmi_detail_0", com.evvara.yola.module_menses.R.layout.activity_bmi_detail);
      sKeys.put("layout/activity_love_detail_0", com.evvara.yola.module_menses.R.layout.activity_love_detail);
      sKeys.put("layout/activity_menses_calendar_0", com.evvara.yola.module_menses.R.layout.activity_menses_calendar);
      sKeys.put("layout/activity_menses_first_set_0", com.evvara.yola.module_menses.R.layout.activity_menses_first_set);
      sKeys.put("layout/activity_menses_history_0", com.evvara.yola.module_menses.R.layout.activity_menses_history);
      sKeys.put("layout/activity_menses_set_0", com.evvara.yola.module_menses.R.layout.activity_menses_set);
      sKeys.put("layout/activity_menses_today_record_0", com.evvara.yola.module_menses.R.layout.activity_menses_today_record);
      sKeys.put("layout/activity_paper_record_0", com.evvara.yola.module_menses.R.layout.activity_paper_record);
      sKeys.put("layout/activity_paper_scan_0", com.evvara.yola.module_menses.R.layout.activity_paper_scan);
      sKeys.put("layout/activity_paper_scan2_0", com.evvara.yola.module_menses.R.layout.activity_paper_scan2);
      sKeys.put("layout/activity_paper_scan_countdown_0", com.evvara.yola.module_menses.R.layout.activity_paper_scan_countdown);
      sKeys.put("layout/activity_remark_add_0", com.evvara.yola.module_menses.R.layout.activity_remark_add);
      sKeys.put("layout/activity_symptom_add_0", com.evvara.yola.module_menses.R.layout.activity_symptom_add);
      sKeys.put("layout/activity_temperature_detail_0", com.evvara.yola.module_menses.R.layout.activity_temperature_detail);
      sKeys.put("layout/fragment_paper_record_card_0", com.evvara.yola.module_menses.R.layout.fragment_paper_record_card);
      sKeys.put("layout/fragment_paper_record_chart_0", com.evvara.yola.module_menses.R.layout.fragment_paper_record_chart);
      sKeys.put("layout/fragment_paper_record_history_0", com.evvara.yola.module_menses.R.layout.fragment_paper_record_history);
      sKeys.put("layout/item_baidai_0", com.evvara.yola.module_menses.R.layout.item_baidai);
      sKeys.put("layout/item_love_record_0", com.evvara.yola.module_menses.R.layout.item_love_record);
      sKeys.put("layout/item_pager_history_0", com.evvara.yola.module_menses.R.layout.item_pager_history);
      sKeys.put("layout/item_symptom_0", com.evvara.yola.module_menses.R.layout.item_symptom);
    }
  }
}
