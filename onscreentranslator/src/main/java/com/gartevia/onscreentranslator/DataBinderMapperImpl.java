/*
 * Maps this module's layout resource ids and view tags to their binding classes for the androidx
 * data binding library. getDataBinder turns a resource id into a small local code through
 * INTERNAL_LAYOUT_ID_LOOKUP, switches on that code, and checks the root view's tag string to
 * choose the binding class. For two layouts the tag also picks between a "layout" and a
 * "layout-land" variant. getLayoutId goes the other way, from a tag string to a resource id,
 * through InnerLayoutIdLookup, and convertBrIdToString turns a binding variable id into its name
 * through InnerBrLookup. Ids and tags the mapper does not know give null or 0 instead of an
 * exception, and collectDependencies lists the base adapters mapper from the data binding library
 * as one further mapper.
 */
package com.gartevia.onscreentranslator;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gartevia.onscreentranslator.databinding.ActivityDebugSettingsBindingImpl;
import com.gartevia.onscreentranslator.databinding.ActivityDetailBindingImpl;
import com.gartevia.onscreentranslator.databinding.ActivityFeedBindingImpl;
import com.gartevia.onscreentranslator.databinding.ActivityFtueBindingImpl;
import com.gartevia.onscreentranslator.databinding.ActivityHomeBindingImpl;
import com.gartevia.onscreentranslator.databinding.ActivityLanguageSelectBindingImpl;
import com.gartevia.onscreentranslator.databinding.ActivityResultBindingImpl;
import com.gartevia.onscreentranslator.databinding.ActivityResultBindingLandImpl;
import com.gartevia.onscreentranslator.databinding.ActivitySettingsBindingImpl;
import com.gartevia.onscreentranslator.databinding.DialogDownloadBindingImpl;
import com.gartevia.onscreentranslator.databinding.DialogFragmentProBindingImpl;
import com.gartevia.onscreentranslator.databinding.DialogFragmentProPlusBindingImpl;
import com.gartevia.onscreentranslator.databinding.DialogFreeBindingImpl;
import com.gartevia.onscreentranslator.databinding.DialogRatingSaverBindingImpl;
import com.gartevia.onscreentranslator.databinding.DialogTranslateBindingImpl;
import com.gartevia.onscreentranslator.databinding.DialogTranslateLandscapeBindingImpl;
import com.gartevia.onscreentranslator.databinding.FragmentFeedBindingImpl;
import com.gartevia.onscreentranslator.databinding.FragmentProBindingImpl;
import com.gartevia.onscreentranslator.databinding.FragmentProPlusBindingImpl;
import com.gartevia.onscreentranslator.databinding.LayoutFloatBindingImpl;
import com.gartevia.onscreentranslator.databinding.ListItemAdBindingImpl;
import com.gartevia.onscreentranslator.databinding.ListItemLanguageBindingImpl;
import com.gartevia.onscreentranslator.databinding.ListItemLanguageSelectedBindingImpl;
import com.gartevia.onscreentranslator.databinding.ListItemRssBindingImpl;
import com.gartevia.onscreentranslator.databinding.ListItemSubBindingImpl;
import com.gartevia.onscreentranslator.databinding.ListItemSubHighLightBindingImpl;
import com.gartevia.onscreentranslator.databinding.NativeAdListBindingImpl;
import com.gartevia.onscreentranslator.databinding.NativeAdViewBindingImpl;
import com.gartevia.onscreentranslator.databinding.NativeAdViewBindingLandImpl;
import com.gartevia.onscreentranslator.databinding.NativeAdViewDetailBindingImpl;
import com.gartevia.onscreentranslator.databinding.WidgetCircleImageBindingImpl;
import com.gartevia.onscreentranslator.databinding.WidgetLanguageSwitchBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes run densely from 1 to 30, and each one has exactly one case in getDataBinder. Zero
   * is never used as a code, because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder reads 0 as "layout not handled here".
   */
  private static final int LAYOUT_ACTIVITYDEBUGSETTINGS = 1;

  private static final int LAYOUT_ACTIVITYDETAIL = 2;

  private static final int LAYOUT_ACTIVITYFEED = 3;

  private static final int LAYOUT_ACTIVITYFTUE = 4;

  private static final int LAYOUT_ACTIVITYHOME = 5;

  private static final int LAYOUT_ACTIVITYLANGUAGESELECT = 6;

  private static final int LAYOUT_ACTIVITYRESULT = 7;

  private static final int LAYOUT_ACTIVITYSETTINGS = 8;

  private static final int LAYOUT_DIALOGDOWNLOAD = 9;

  private static final int LAYOUT_DIALOGFRAGMENTPRO = 10;

  private static final int LAYOUT_DIALOGFRAGMENTPROPLUS = 11;

  private static final int LAYOUT_DIALOGFREE = 12;

  private static final int LAYOUT_DIALOGRATINGSAVER = 13;

  private static final int LAYOUT_DIALOGTRANSLATE = 14;

  private static final int LAYOUT_DIALOGTRANSLATELANDSCAPE = 15;

  private static final int LAYOUT_FRAGMENTFEED = 16;

  private static final int LAYOUT_FRAGMENTPRO = 17;

  private static final int LAYOUT_FRAGMENTPROPLUS = 18;

  private static final int LAYOUT_LAYOUTFLOAT = 19;

  private static final int LAYOUT_LISTITEMAD = 20;

  private static final int LAYOUT_LISTITEMLANGUAGE = 21;

  private static final int LAYOUT_LISTITEMLANGUAGESELECTED = 22;

  private static final int LAYOUT_LISTITEMRSS = 23;

  private static final int LAYOUT_LISTITEMSUB = 24;

  private static final int LAYOUT_LISTITEMSUBHIGHLIGHT = 25;

  private static final int LAYOUT_NATIVEADLIST = 26;

  private static final int LAYOUT_NATIVEADVIEW = 27;

  private static final int LAYOUT_NATIVEADVIEWDETAIL = 28;

  private static final int LAYOUT_WIDGETCIRCLEIMAGE = 29;

  private static final int LAYOUT_WIDGETLANGUAGESWITCH = 30;

  /**
   * Keyed by R.layout id, with the local code as the value. Resource ids are large, scattered
   * ints, so a sparse map is used here instead of an array indexed by id. The capacity of 30
   * matches the 30 put calls below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(30);

  static {
    // This block runs once, when the class is loaded. A layout needs three matching entries: a put
    // here, a case in getDataBinder, and its tag strings in InnerLayoutIdLookup. If the put is
    // missing, getDataBinder returns null for that layout. If the tag entry is missing,
    // getLayoutId returns 0 for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_debug_settings, LAYOUT_ACTIVITYDEBUGSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_detail, LAYOUT_ACTIVITYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feed, LAYOUT_ACTIVITYFEED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ftue, LAYOUT_ACTIVITYFTUE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home, LAYOUT_ACTIVITYHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_language_select, LAYOUT_ACTIVITYLANGUAGESELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_result, LAYOUT_ACTIVITYRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings, LAYOUT_ACTIVITYSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_download, LAYOUT_DIALOGDOWNLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_pro, LAYOUT_DIALOGFRAGMENTPRO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_pro_plus, LAYOUT_DIALOGFRAGMENTPROPLUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_free, LAYOUT_DIALOGFREE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_rating_saver, LAYOUT_DIALOGRATINGSAVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_translate, LAYOUT_DIALOGTRANSLATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_translate_landscape, LAYOUT_DIALOGTRANSLATELANDSCAPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_feed, LAYOUT_FRAGMENTFEED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pro, LAYOUT_FRAGMENTPRO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pro_plus, LAYOUT_FRAGMENTPROPLUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_float, LAYOUT_LAYOUTFLOAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_ad, LAYOUT_LISTITEMAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_language, LAYOUT_LISTITEMLANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_language_selected, LAYOUT_LISTITEMLANGUAGESELECTED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_rss, LAYOUT_LISTITEMRSS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_sub, LAYOUT_LISTITEMSUB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_sub_high_light, LAYOUT_LISTITEMSUBHIGHLIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.native_ad_list, LAYOUT_NATIVEADLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.native_ad_view, LAYOUT_NATIVEADVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.native_ad_view_detail, LAYOUT_NATIVEADVIEWDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_circle_image, LAYOUT_WIDGETCIRCLEIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_language_switch, LAYOUT_WIDGETLANGUAGESWITCH);
  }

  /**
   * Builds the binding for a layout that has a single root view. For example,
   * R.layout.activity_result maps to code 7. The tag "layout-land/activity_result_0" then gives
   * ActivityResultBindingLandImpl, "layout/activity_result_0" gives ActivityResultBindingImpl, and
   * any other tag throws IllegalArgumentException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id missing from the table comes back as 0, fails the > 0 test, and skips straight to the
    // null return. This is the path for layouts that belong to other mappers.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to belong here. A view from an unrelated layout
      // is therefore never checked for a tag.
      final Object tag = view.getTag();
      if(tag == null) {
        // For a known layout, a missing tag is an error, not a miss. It throws a RuntimeException
        // instead of returning null.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYDEBUGSETTINGS: {
          // Comparison is done with the literal's equals. A tag that is not a String, or is a
          // String for another layout or variant, fails the test and reaches the
          // IllegalArgumentException, whose message includes the tag's toString.
          if ("layout/activity_debug_settings_0".equals(tag)) {
            return new ActivityDebugSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_debug_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDETAIL: {
          if ("layout/activity_detail_0".equals(tag)) {
            return new ActivityDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFEED: {
          if ("layout/activity_feed_0".equals(tag)) {
            return new ActivityFeedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_feed is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFTUE: {
          if ("layout/activity_ftue_0".equals(tag)) {
            return new ActivityFtueBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ftue is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOME: {
          if ("layout/activity_home_0".equals(tag)) {
            return new ActivityHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLANGUAGESELECT: {
          if ("layout/activity_language_select_0".equals(tag)) {
            return new ActivityLanguageSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_language_select is invalid. Received: " + tag);
        }
        // activity_result is one of two codes with two accepted tags, one for each resource
        // folder. The two tags differ, so the order of the checks does not change the result.
        case  LAYOUT_ACTIVITYRESULT: {
          if ("layout-land/activity_result_0".equals(tag)) {
            return new ActivityResultBindingLandImpl(component, view);
          }
          if ("layout/activity_result_0".equals(tag)) {
            return new ActivityResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGS: {
          if ("layout/activity_settings_0".equals(tag)) {
            return new ActivitySettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDOWNLOAD: {
          if ("layout/dialog_download_0".equals(tag)) {
            return new DialogDownloadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_download is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFRAGMENTPRO: {
          if ("layout/dialog_fragment_pro_0".equals(tag)) {
            return new DialogFragmentProBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fragment_pro is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFRAGMENTPROPLUS: {
          if ("layout/dialog_fragment_pro_plus_0".equals(tag)) {
            return new DialogFragmentProPlusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fragment_pro_plus is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFREE: {
          if ("layout/dialog_free_0".equals(tag)) {
            return new DialogFreeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_free is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGRATINGSAVER: {
          if ("layout/dialog_rating_saver_0".equals(tag)) {
            return new DialogRatingSaverBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_rating_saver is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTRANSLATE: {
          if ("layout/dialog_translate_0".equals(tag)) {
            return new DialogTranslateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_translate is invalid. Received: " + tag);
        }
        // dialog_translate_landscape is its own layout, with its own resource id and code 15, not
        // a "layout-land" variant of dialog_translate. Only its "layout/" tag is accepted.
        case  LAYOUT_DIALOGTRANSLATELANDSCAPE: {
          if ("layout/dialog_translate_landscape_0".equals(tag)) {
            return new DialogTranslateLandscapeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_translate_landscape is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFEED: {
          if ("layout/fragment_feed_0".equals(tag)) {
            return new FragmentFeedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_feed is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPRO: {
          if ("layout/fragment_pro_0".equals(tag)) {
            return new FragmentProBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pro is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROPLUS: {
          if ("layout/fragment_pro_plus_0".equals(tag)) {
            return new FragmentProPlusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pro_plus is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTFLOAT: {
          if ("layout/layout_float_0".equals(tag)) {
            return new LayoutFloatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_float is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMAD: {
          if ("layout/list_item_ad_0".equals(tag)) {
            return new ListItemAdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_ad is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMLANGUAGE: {
          if ("layout/list_item_language_0".equals(tag)) {
            return new ListItemLanguageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_language is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMLANGUAGESELECTED: {
          if ("layout/list_item_language_selected_0".equals(tag)) {
            return new ListItemLanguageSelectedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_language_selected is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMRSS: {
          if ("layout/list_item_rss_0".equals(tag)) {
            return new ListItemRssBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_rss is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMSUB: {
          if ("layout/list_item_sub_0".equals(tag)) {
            return new ListItemSubBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_sub is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMSUBHIGHLIGHT: {
          if ("layout/list_item_sub_high_light_0".equals(tag)) {
            return new ListItemSubHighLightBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_sub_high_light is invalid. Received: " + tag);
        }
        case  LAYOUT_NATIVEADLIST: {
          if ("layout/native_ad_list_0".equals(tag)) {
            return new NativeAdListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for native_ad_list is invalid. Received: " + tag);
        }
        // native_ad_view also accepts both a "layout" tag and a "layout-land" tag, this time
        // checking the portrait tag first. The tags differ, so the order has no effect.
        case  LAYOUT_NATIVEADVIEW: {
          if ("layout/native_ad_view_0".equals(tag)) {
            return new NativeAdViewBindingImpl(component, view);
          }
          if ("layout-land/native_ad_view_0".equals(tag)) {
            return new NativeAdViewBindingLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for native_ad_view is invalid. Received: " + tag);
        }
        case  LAYOUT_NATIVEADVIEWDETAIL: {
          if ("layout/native_ad_view_detail_0".equals(tag)) {
            return new NativeAdViewDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for native_ad_view_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_WIDGETCIRCLEIMAGE: {
          if ("layout/widget_circle_image_0".equals(tag)) {
            return new WidgetCircleImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for widget_circle_image is invalid. Received: " + tag);
        }
        case  LAYOUT_WIDGETLANGUAGESWITCH: {
          if ("layout/widget_language_switch_0".equals(tag)) {
            return new WidgetLanguageSwitchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for widget_language_switch is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids that are not in the table. Each code from 1 to 30 has a case that
    // either returns or throws, so the switch never falls through to here.
    return null;
  }

  /**
   * Array form, used when a layout yields several root views. For a known layout it checks only
   * views[0] for a tag and throws if the tag is null. Every other path, including a known layout
   * with a valid tag, returns null, so none of these layouts gets a binding through this method.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is never out of
    // range.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a tag string to an R.layout id. Both variants of a layout map to the same
   * id. For example, "layout/native_ad_view_0" and "layout-land/native_ad_view_0" both give
   * R.layout.native_ad_view.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 here, before the HashMap lookup.
    if (tag == null) {
      return 0;
    }
    // Any tag not in the map, including one with a different folder or suffix, gives a null
    // Integer. It is turned into 0 instead of being unboxed, which would throw.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the variable name registered for a binding variable id, for example 5 gives "model".
   * SparseArray.get returns null for a missing key, so any id outside 0 to 7 gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * A new one-element list, holding a new base adapters mapper, is built on every call. Nothing is
   * cached between calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * The nested class holds the id-to-name table. Its static block runs on first access to sKeys,
   * not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * Ids 0 to 7 are assigned in the alphabetical order of the names, with "_all" at 0.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(8);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "article");
      sKeys.put(2, "clickListener");
      sKeys.put(3, "feed");
      sKeys.put(4, "fromModel");
      sKeys.put(5, "model");
      sKeys.put(6, "presenter");
      sKeys.put(7, "toModel");
    }
  }

  /**
   * Holds the tag-to-resource-id table for getLayoutId. It has 32 keys for 30 layouts, because
   * activity_result and native_ad_view each have two tags.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(32);

    static {
      // Each key must match, character for character, the string that getDataBinder compares for
      // the same layout. Otherwise getLayoutId and getDataBinder disagree about which tags are
      // valid.
      sKeys.put("layout/activity_debug_settings_0", R.layout.activity_debug_settings);
      sKeys.put("layout/activity_detail_0", R.layout.activity_detail);
      sKeys.put("layout/activity_feed_0", R.layout.activity_feed);
      sKeys.put("layout/activity_ftue_0", R.layout.activity_ftue);
      sKeys.put("layout/activity_home_0", R.layout.activity_home);
      sKeys.put("layout/activity_language_select_0", R.layout.activity_language_select);
      sKeys.put("layout-land/activity_result_0", R.layout.activity_result);
      sKeys.put("layout/activity_result_0", R.layout.activity_result);
      sKeys.put("layout/activity_settings_0", R.layout.activity_settings);
      sKeys.put("layout/dialog_download_0", R.layout.dialog_download);
      sKeys.put("layout/dialog_fragment_pro_0", R.layout.dialog_fragment_pro);
      sKeys.put("layout/dialog_fragment_pro_plus_0", R.layout.dialog_fragment_pro_plus);
      sKeys.put("layout/dialog_free_0", R.layout.dialog_free);
      sKeys.put("layout/dialog_rating_saver_0", R.layout.dialog_rating_saver);
      sKeys.put("layout/dialog_translate_0", R.layout.dialog_translate);
      sKeys.put("layout/dialog_translate_landscape_0", R.layout.dialog_translate_landscape);
      sKeys.put("layout/fragment_feed_0", R.layout.fragment_feed);
      sKeys.put("layout/fragment_pro_0", R.layout.fragment_pro);
      sKeys.put("layout/fragment_pro_plus_0", R.layout.fragment_pro_plus);
      sKeys.put("layout/layout_float_0", R.layout.layout_float);
      sKeys.put("layout/list_item_ad_0", R.layout.list_item_ad);
      sKeys.put("layout/list_item_language_0", R.layout.list_item_language);
      sKeys.put("layout/list_item_language_selected_0", R.layout.list_item_language_selected);
      sKeys.put("layout/list_item_rss_0", R.layout.list_item_rss);
      sKeys.put("layout/list_item_sub_0", R.layout.list_item_sub);
      sKeys.put("layout/list_item_sub_high_light_0", R.layout.list_item_sub_high_light);
      sKeys.put("layout/native_ad_list_0", R.layout.native_ad_list);
      sKeys.put("layout/native_ad_view_0", R.layout.native_ad_view);
      sKeys.put("layout-land/native_ad_view_0", R.layout.native_ad_view);
      sKeys.put("layout/native_ad_view_detail_0", R.layout.native_ad_view_detail);
      sKeys.put("layout/widget_circle_image_0", R.layout.widget_circle_image);
      sKeys.put("layout/widget_language_switch_0", R.layout.widget_language_switch);
    }
  }
}
