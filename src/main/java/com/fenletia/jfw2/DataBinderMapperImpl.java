/*
 * Connects Android layout resources to the data-binding classes that wrap their inflated views. A
 * static table, filled once when the class loads, turns each R.layout id into a local number from
 * 1 to 68. getDataBinder looks that number up, checks that the root view's tag names the same
 * layout, and constructs the matching binding class. getLayoutId runs the other way: it turns a
 * tag string back into a resource id through reflection on R.layout and accepts only layouts
 * present in the table. collectDependencies adds the base-adapters mapper from the data binding
 * library, and the remaining overrides return null, so both lookups depend on the table listing
 * every layout a case handles.
 */
package com.fenletia.jfw2;

import app.utils.AppHelpers;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import com.fenletia.jw2.R;

import app.binding.SettingsMenuBinding;
import app.binding.PermissionRequestBindingImpl;
import app.binding.RefreshHeaderBindingImpl;
import app.binding.ActionItemBindingImpl;
import app.binding.ConnectionStatusBindingImpl;
import app.binding.SsidListBindingImpl;
import app.binding.GuideBinding;
import app.binding.MapBinding;
import app.binding.EmptyLayoutBinding;
import app.binding.AdBinding2;
import app.binding.PermissionStatusBinding;
import app.binding.TimelineEmptyBinding;
import app.binding.MainActivityBinding;
import app.binding.RecyclerBinding;
import app.binding.PinDetailBinding;
import app.binding.ProgressStatusBinding;
import app.binding.WifiStatusBinding;
import app.binding.RegistrationReceivingBinding;
import app.binding.TermsOfUseBinding;
import app.binding.MenuBinding;
import app.binding.PinDistanceBinding;
import app.binding.ActionBarBinding;
import app.binding.FilterConditionBindingImpl;
import app.binding.TravelFormBindingImpl;
import app.binding.RecyclerLayoutBindingImpl;
import app.binding.TextImageBindingImpl;
import app.binding.AdBindingImpl;
import app.binding.AppBarRecyclerBindingImpl;
import app.binding.ConfirmBindingImpl;
import app.binding.PermissionBindingImpl;
import app.binding.SwitchBindingImpl;
import app.binding.SectionIndexBinding;
import app.binding.PageBinding;
import app.binding.RegistrationBinding;
import app.binding.PermissionBinding;
import app.binding.ArrowRowBinding;
import app.binding.TextRowsBinding;
import app.binding.ScrollPageBinding;
import app.binding.GuideBindingImpl;
import app.binding.OfflineWebBindingImpl;
import app.binding.HistoryItemBindingImpl;
import app.binding.RefineBindingImpl;
import app.binding.PageBindingImpl;
import app.binding.YoutubeGuideBindingImpl;
import app.binding.MenuVersionBinding;
import app.binding.WifiServicesHeaderBinding;
import app.binding.TitleBinding2;
import app.binding.ClickableTextBinding;
import app.binding.WebViewContentBinding;
import app.binding.VeldaNoSwitchItemBinding;
import app.binding.ArrowRightRowBinding;
import app.binding.ArrowIconRowBinding;
import app.binding.AutoConnectSettingsBinding;
import app.binding.WebViewBinding;
import app.binding.UpdateDialogBinding;
import app.binding.SwitchRowBinding;
import app.binding.SwitchItemBinding;
import app.binding.TopPageBinding;
import app.binding.UserTermsBinding;
import app.binding.ToolbarBinding;
import app.binding.FooterBinding;
import app.binding.MovieDialogBinding;
import app.binding.StepsBinding;
import app.binding.ActivityWiFiServiceDescriptionBinding;
import app.binding.ViewIndexHeaderCellBinding;
import app.binding.IconTextBinding2;
import app.binding.ViewTermUpdateDialogBinding;
import app.binding.ActivityTermOfUseBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Mapper the data binding runtime queries with a layout id and inflated views. It keeps no
 * per-instance state, so every instance behaves alike and reads the same static table.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Keys are R.layout resource ids and values are the local numbers used as case labels in
   * getDataBinder. SparseIntArray.get returns 0 for a missing key, so no layout is given 0 and
   * both lookups treat 0 as "not handled here". The capacity of 68 equals the number of entries,
   * so filling the table needs no growth. Adding a layout means adding an entry here and a case
   * with the same number in getDataBinder.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(68);

  static {
    // Entries run in alphabetical order of layout name and are numbered from 1 upward with no
    // gaps. The split of getDataBinder into cases 1–50 and 51–68 depends on these local numbers,
    // not on the resource ids.
    layoutIds.put(R.layout.activity_all_ssid, 1);
    layoutIds.put(R.layout.activity_connection_history, 2);
    layoutIds.put(R.layout.activity_email_receipt_confirm, 3);
    layoutIds.put(R.layout.activity_filter_condition, 4);
    layoutIds.put(R.layout.activity_help_list, 5);
    layoutIds.put(R.layout.activity_location_permission, 6);
    layoutIds.put(R.layout.activity_location_permission_confirm, 7);
    layoutIds.put(R.layout.activity_location_permission_v29, 8);
    layoutIds.put(R.layout.activity_movie_tutorial, 9);
    layoutIds.put(R.layout.activity_notification_setting, 10);
    layoutIds.put(R.layout.activity_registration_complete, 11);
    layoutIds.put(R.layout.activity_table_of_contents, 12);
    layoutIds.put(R.layout.activity_term_of_use, 13);
    layoutIds.put(R.layout.activity_term_of_use_location_use, 14);
    layoutIds.put(R.layout.activity_top_guide_wifi_network_permission, 15);
    layoutIds.put(R.layout.activity_top_page, 16);
    layoutIds.put(R.layout.activity_updated_terms_of_use, 17);
    layoutIds.put(R.layout.activity_user_attribute_registration, 18);
    layoutIds.put(R.layout.activity_user_email_confirmation, 19);
    layoutIds.put(R.layout.activity_user_mail_address_registration, 20);
    layoutIds.put(R.layout.activity_users_guide, 21);
    layoutIds.put(R.layout.activity_version_information, 22);
    layoutIds.put(R.layout.activity_web_view, 23);
    layoutIds.put(R.layout.activity_web_view_privacy_details, 24);
    layoutIds.put(R.layout.activity_web_view_terms, 25);
    layoutIds.put(R.layout.activity_wi_fi_service_description, 26);
    layoutIds.put(R.layout.activity_wifi_candidate_permission_confirm, 27);
    layoutIds.put(R.layout.fragment_all_ssid, 28);
    layoutIds.put(R.layout.fragment_map_pin_details, 29);
    layoutIds.put(R.layout.fragment_menu_top, 30);
    layoutIds.put(R.layout.fragment_recently_ssid, 31);
    layoutIds.put(R.layout.fragment_top_request_location_permission, 32);
    layoutIds.put(R.layout.fragment_top_request_wifi_network_permission, 33);
    layoutIds.put(R.layout.fragment_travel_guide, 34);
    layoutIds.put(R.layout.view_all_ssid_header, 35);
    layoutIds.put(R.layout.view_all_ssid_switch_cell, 36);
    layoutIds.put(R.layout.view_app_update_dialog, 37);
    layoutIds.put(R.layout.view_appbar_layout, 38);
    layoutIds.put(R.layout.view_index_header_cell, 39);
    layoutIds.put(R.layout.view_main_toolbar, 40);
    layoutIds.put(R.layout.view_map_pin_detail_blank_cell, 41);
    layoutIds.put(R.layout.view_map_pin_detail_cell, 42);
    layoutIds.put(R.layout.view_map_ssid_cell, 43);
    layoutIds.put(R.layout.view_map_ssid_cell_empty_view, 44);
    layoutIds.put(R.layout.view_menu_attension_switch_cell, 45);
    layoutIds.put(R.layout.view_menu_badged_link_cell, 46);
    layoutIds.put(R.layout.view_menu_connection_history_cell, 47);
    layoutIds.put(R.layout.view_menu_divider, 48);
    layoutIds.put(R.layout.view_menu_link_cell, 49);
    layoutIds.put(R.layout.view_menu_switch_cell, 50);
    layoutIds.put(R.layout.view_menu_top_footer_cell, 51);
    layoutIds.put(R.layout.view_menu_top_subtitle_cell, 52);
    layoutIds.put(R.layout.view_menu_version_information_cell, 53);
    layoutIds.put(R.layout.view_native_ad_cell, 54);
    layoutIds.put(R.layout.view_recently_connection_header, 55);
    layoutIds.put(R.layout.view_recently_connection_month_cell, 56);
    layoutIds.put(R.layout.view_rectangle_ad_cell, 57);
    layoutIds.put(R.layout.view_section_index, 58);
    layoutIds.put(R.layout.view_ssid_list_filter_condition, 59);
    layoutIds.put(R.layout.view_ssid_list_filter_condition_cell, 60);
    layoutIds.put(R.layout.view_ssid_list_help_cell, 61);
    layoutIds.put(R.layout.view_ssid_list_more_cell, 62);
    layoutIds.put(R.layout.view_ssid_switch_cell, 63);
    layoutIds.put(R.layout.view_support_movie_dialog, 64);
    layoutIds.put(R.layout.view_term_update_dialog, 65);
    layoutIds.put(R.layout.view_top_permission_status, 66);
    layoutIds.put(R.layout.view_top_request_location_permission_dialog, 67);
    // Highest local number; the second switch in getDataBinder ends at this case, so a new entry
    // needs both a number above 68 and a matching case there.
    layoutIds.put(R.layout.view_wifi_status_bar, 68);
  }

  /**
   * Returns a new list on every call, holding the library mapper this module lists as a
   * dependency (the sign-in SDK's stand-in has no layouts and so no mapper).
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single mapper added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Each call builds a fresh instance of the base-adapters mapper from the data binding library
    // rather than reusing one.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Resolves the layout id through the table, then validates the view's tag before building the
   * binding. For example, R.layout.view_menu_divider maps to 48, and case 48 requires the tag
   * "layout/view_menu_divider_0" before returning a new TitleBinding2 for the view; any other tag
   * throws. A layout missing from the table returns null without the view being inspected.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout with no table entry yields 0 here, which skips straight to the null return at the
    // end.
    int localizedLayoutId = layoutIds.get(layoutId);
    // Every registered layout has a number of 1 or more, so this test separates registered layouts
    // from the 0 that get returns for a missing key.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be registered, so an untagged view of an
      // unregistered layout does not throw.
      final Object tag = view.getTag();
      if(tag == null) {
        // A registered layout whose root view carries no tag fails here, before any case runs,
        // with a plain RuntimeException rather than the IllegalArgumentException used for a wrong
        // tag.
        throw new RuntimeException("view must have a tag");
      }
      // Cases 1 to 50 live in this switch. Each case ends in either a return or a throw, so
      // control leaves the switch only when the number lies outside 1–50, and the guard after it
      // decides what happens next.
      switch(localizedLayoutId) {
        case  1: {
          // The comparison calls equals on the string constant, so a tag that is not a String
          // simply fails the match instead of causing a cast error.
          if ("layout/activity_all_ssid_0".equals(tag)) {
            return new SsidListBindingImpl(component, view);
          }
          // A tag naming another layout, or carrying a suffix other than _0, lands here. The
          // message is built by AppHelpers.concatObject from the fixed text and the received tag.
          throw new IllegalArgumentException(AppHelpers.concatObject("The tag for activity_all_ssid is invalid. Received: ", tag));
        }
        case  2: {
          if ("layout/activity_connection_history_0".equals(tag)) {
            return new TimelineEmptyBinding(component, view);
          }
          throw new IllegalArgumentException(AppHelpers.concatObject("The tag for activity_connection_history is invalid. Received: ", tag));
        }
        case  3: {
          if ("layout/activity_email_receipt_confirm_0".equals(tag)) {
            return new RegistrationReceivingBinding(component, view);
          }
          throw new IllegalArgumentException(AppHelpers.concatObject("The tag for activity_email_receipt_confirm is invalid. Received: ", tag));
        }
        case  4: {
          if ("layout/activity_filter_condition_0".equals(tag)) {
            return new FilterConditionBindingImpl(component, view);
          }
          throw new IllegalArgumentException(AppHelpers.concatObject("The tag for activity_filter_condition is invalid. Received: ", tag));
        }
        case  5: {
          if ("layout/activity_help_list_0".equals(tag)) {
            return new AppBarRecyclerBindingImpl(component, view);
          }
          throw new IllegalArgumentException(AppHelpers.concatObject("The tag for activity_help_list is invalid. Received: ", tag));
        }
        case  6: {
          if ("layout/activity_location_permission_0".equals(tag)) {
            return new PageBinding(component, view);
          }
          throw new IllegalArgumentException(AppHelpers.concatObject("The tag for activity_location_permission is invalid. Received: ", tag));
        }
        case  7: {
          if ("layout/activity_location_permission_confirm_0".equals(tag)) {
            return new ScrollPageBinding(component, view);
          }
          throw new IllegalArgumentException(AppHelpers.concatObject("The tag for activity_location_permission_confirm is invalid. Received: ", tag));
        }
        case  8: {
          if ("layout/activity_location_permission_v29_0".equals(tag)) {
            // Each layout gets its own class even when the names look alike: this layout builds
            // PageBindingImpl, while activity_location_permission at case 6 builds PageBinding.
            return new PageBindingImpl(component, view);
          }
          throw new IllegalArgumentException(AppHelpers.concatObject("The tag for activity_location_permission_v29 is invalid. Received: ", tag));
        }
        case  9: {
          if ("layout/activity_movie_tutorial_0".equals(tag)) {
            return new YoutubeGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException(AppHelpers.concatObject("The tag for activity_movie_tutorial is invalid. Received: ", tag));
        }
        case  10: {
          if ("layout/activity_notification_setting_0".equals(tag)) {
            return new AutoConnectSettingsBinding(component, view);
          }
          throw new IllegalArgumentException(AppHelpers.concatObject("The tag for activity_notification_setting is invalid. Received: ", tag));
        }
        case  11: {
          if ("layout/activity_registration_complete_0".equals(tag)) {
            return new TopPageBinding(component, view);
          }
          throw new IllegalArgumentException(AppHelpers.concatObject("The tag for activity_registration_complete is invalid. Received: ", tag));
        }
        case  12: {
          if ("layout/activity_table_of_contents_0".equals(tag)) {
            return new StepsBinding(component, view);
          }
          throw new IllegalArgumentException(AppHelpers.concatObject("The tag for activity_table_of_contents is invalid. Received: ", tag));
        }
        case  13: {
          if ("layout/activity_term_of_use_0".equals(tag)) {
            return new ActivityTermOfUseBinding(component, view);
          }
          throw new IllegalArgumentException(AppHelpers.concatObject("The tag for activity_term_of_use is invalid. Received: ", tag));
        }
        case  14: {
          if ("layout/activity_term_of_use_location_use_0".equals(tag)) {
            return new SettingsMenuBinding(component, view);
          }
          throw new IllegalArgumentException(AppHelpers.concatObject("The tag for activity_term_of_use_location_use is invalid. Received: ", tag));
        }
        case  15: {
          if ("layout/activity_top_guide_wifi_network_permission_0".equals(tag)) {
            return new GuideBinding(component, view);
          }
          throw new IllegalArgumentException(AppHelpers.concatObject("The tag for activity_top_guide_wifi_network_permission is invalid. Received: ", tag));
        }
        case  16: {
          if ("layout/activity_top_page_0".equals(tag)) {
            // Class names do not follow layout names, so the class a layout gets can be known only
            // from its case; activity_top_page, for one, yields MainActivityBinding.
            return new MainActivityBinding(component, view);
          }
          throw new IllegalArgumentException(AppHelpers.concatObject("The tag for activity_top_page is invalid. Received: ", tag));
        }
        case  17: {
          if ("layout/activity_updated_terms_of_use_0".equals(tag)) {
            return new TermsOfUseBinding(component, view);
          }
          throw new IllegalArgumentException(AppHelpers.concatObject("The tag for activity_updated_terms_of_use is invalid. Received: ", tag));
        }
        case  18: {
          if ("layout/activity_user_attribute_registration_0".equals(tag)) {
            return new TravelFormBindingImpl(component, view);
          }
          throw new IllegalArgumentException(AppHelpers.concatObject("The tag for activity_user_attribute_registration is invalid. Received: ", tag));
        }
        case  19: {
          if ("layout/activity_user_email_confirmation_0".equals(tag)) {
            return new ConfirmBindingImpl(component, view);
          }
          throw new IllegalArgumentException(AppHelpers.concatObject("The tag for activity_user_email_confirmation is invalid. Received: ", tag));
        }
        case  20: {
          if ("layout/activity_user_mail_address_registration_0".equals(tag)) {
            return new RegistrationBinding(component, view);
          }
          throw new IllegalArgumentException(AppHelpers.concatObject("The tag for activity_user_mail_address_registration is invalid. Received: ", tag));
        }
        case  21: {
          if ("layout/activity_users_guide_0".equals(tag)) {
            return new GuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException(AppHelpers.concatObject("The tag for activity_users_guide is invalid. Received: ", tag));
        }
        case  22: {
          if ("layout/activity_version_information_0".equals(tag)) {
            return new MenuVersionBinding(component, view);
          }
          throw new IllegalArgumentException(AppHelpers.concatObject("The tag for activity_version_information is invalid. Received: ", tag));
        }
        case  23: {
          if ("layout/activity_web_view_0".equals(tag)) {
            return new WebViewContentBinding(component, view);
          }
          throw new IllegalArgumentException(AppHelpers.concatObject("The tag for activity_web_view is invalid. Received: ", tag));
        }
        case  24: {
          if ("layout/activity_web_view_privacy_details_0".equals(tag)) {
            return new WebViewBinding(component, view);
          }
          throw new IllegalArgumentException(AppHelpers.concatObject("The tag for activity_web_view_privacy_details is invalid. Received: ", tag));
        }
        case  25: {
          if ("layout/activity_web_view_terms_0".equals(tag)) {
            return new UserTermsBinding(component, view);
          }
          throw new IllegalArgumentException(AppHelpers.concatObject("The tag for activity_web_view_terms is invalid. Received: ", tag));
        }
        case  26: {
          if ("layout/activity_wi_fi_service_description_0".equals(tag)) {
            return new ActivityWiFiServiceDescriptionBinding(component, view);
          }
          throw new IllegalArgumentException(AppHelpers.concatObject("The tag for activity_wi_fi_service_description is invalid. Received: ", tag));
        }
        case  27: {
          if ("layout/activity_wifi_candidate_permission_confirm_0".equals(tag)) {
            return new PermissionRequestBindingImpl(component, view);
          }
          throw new IllegalArgumentException(AppHelpers.concatObject("The tag for activity_wifi_candidate_permission_confirm is invalid. Received: ", tag));
        }
        case  28: {
          if ("layout/fragment_all_ssid_0".equals(tag)) {
            return new MapBinding(component, view);
          }
          throw new IllegalArgumentException(AppHelpers.concatObject("The tag for fragment_all_ssid is invalid. Received: ", tag));
        }
        case  29: {
          if ("layout/fragment_map_pin_details_0".equals(tag)) {
            return new RecyclerBinding(component, view);
          }
          throw new IllegalArgumentException(AppHelpers.concatObject("The tag for fragment_map_pin_details is invalid. Received: ", tag));
        }
        case  30: {
          if ("layout/fragment_menu_top_0".equals(tag)) {
            return new MenuBinding(component, view);
          }
          throw new IllegalArgumentException(AppHelpers.concatObject("The tag for fragment_menu_top is invalid. Received: ", tag));
        }
        case  31: {
          if ("layout/fragment_recently_ssid_0".equals(tag)) {
            return new RecyclerLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException(AppHelpers.concatObject("The tag for fragment_recently_ssid is invalid. Received: ", tag));
        }
        case  32: {
          if ("layout/fragment_top_request_location_permission_0".equals(tag)) {
            return new PermissionBindingImpl(component, view);
          }
          throw new IllegalArgumentException(AppHelpers.concatObject("The tag for fragment_top_request_location_permission is invalid. Received: ", tag));
        }
        case  33: {
          if ("layout/fragment_top_request_wifi_network_permission_0".equals(tag)) {
            return new PermissionBinding(component, view);
          }
          throw new IllegalArgumentException(AppHelpers.concatObject("The tag for fragment_top_request_wifi_network_permission is invalid. Received: ", tag));
        }
        case  34: {
          if ("layout/fragment_travel_guide_0".equals(tag)) {
            return new OfflineWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException(AppHelpers.concatObject("The tag for fragment_travel_guide is invalid. Received: ", tag));
        }
        case  35: {
          if ("layout/view_all_ssid_header_0".equals(tag)) {
            return new WifiServicesHeaderBinding(component, view);
          }
          throw new IllegalArgumentException(AppHelpers.concatObject("The tag for view_all_ssid_header is invalid. Received: ", tag));
        }
        case  36: {
          if ("layout/view_all_ssid_switch_cell_0".equals(tag)) {
            return new VeldaNoSwitchItemBinding(component, view);
          }
          throw new IllegalArgumentException(AppHelpers.concatObject("The tag for view_all_ssid_switch_cell is invalid. Received: ", tag));
        }
        case  37: {
          if ("layout/view_app_update_dialog_0".equals(tag)) {
            return new UpdateDialogBinding(component, view);
          }
          throw new IllegalArgumentException(AppHelpers.concatObject("The tag for view_app_update_dialog is invalid. Received: ", tag));
        }
        case  38: {
          if ("layout/view_appbar_layout_0".equals(tag)) {
            return new ToolbarBinding(component, view);
          }
          throw new IllegalArgumentException(AppHelpers.concatObject("The tag for view_appbar_layout is invalid. Received: ", tag));
        }
        case  39: {
          if ("layout/view_index_header_cell_0".equals(tag)) {
            return new ViewIndexHeaderCellBinding(component, view);
          }
          throw new IllegalArgumentException(AppHelpers.concatObject("The tag for view_index_header_cell is invalid. Received: ", tag));
        }
        case  40: {
          if ("layout/view_main_toolbar_0".equals(tag)) {
            return new RefreshHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException(AppHelpers.concatObject("The tag for view_main_toolbar is invalid. Received: ", tag));
        }
        case  41: {
          if ("layout/view_map_pin_detail_blank_cell_0".equals(tag)) {
            return new EmptyLayoutBinding(component, view);
          }
          throw new IllegalArgumentException(AppHelpers.concatObject("The tag for view_map_pin_detail_blank_cell is invalid. Received: ", tag));
        }
        case  42: {
          if ("layout/view_map_pin_detail_cell_0".equals(tag)) {
            return new PinDetailBinding(component, view);
          }
          throw new IllegalArgumentException(AppHelpers.concatObject("The tag for view_map_pin_detail_cell is invalid. Received: ", tag));
        }
        case  43: {
          if ("layout/view_map_ssid_cell_0".equals(tag)) {
            return new PinDistanceBinding(component, view);
          }
          throw new IllegalArgumentException(AppHelpers.concatObject("The tag for view_map_ssid_cell is invalid. Received: ", tag));
        }
        case  44: {
          if ("layout/view_map_ssid_cell_empty_view_0".equals(tag)) {
            return new TextImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException(AppHelpers.concatObject("The tag for view_map_ssid_cell_empty_view is invalid. Received: ", tag));
        }
        case  45: {
          if ("layout/view_menu_attension_switch_cell_0".equals(tag)) {
            return new SwitchBindingImpl(component, view);
          }
          throw new IllegalArgumentException(AppHelpers.concatObject("The tag for view_menu_attension_switch_cell is invalid. Received: ", tag));
        }
        case  46: {
          if ("layout/view_menu_badged_link_cell_0".equals(tag)) {
            return new ArrowRowBinding(component, view);
          }
          throw new IllegalArgumentException(AppHelpers.concatObject("The tag for view_menu_badged_link_cell is invalid. Received: ", tag));
        }
        case  47: {
          if ("layout/view_menu_connection_history_cell_0".equals(tag)) {
            return new HistoryItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException(AppHelpers.concatObject("The tag for view_menu_connection_history_cell is invalid. Received: ", tag));
        }
        case  48: {
          if ("layout/view_menu_divider_0".equals(tag)) {
            return new TitleBinding2(component, view);
          }
          throw new IllegalArgumentException(AppHelpers.concatObject("The tag for view_menu_divider is invalid. Received: ", tag));
        }
        case  49: {
          if ("layout/view_menu_link_cell_0".equals(tag)) {
            return new ArrowRightRowBinding(component, view);
          }
          throw new IllegalArgumentException(AppHelpers.concatObject("The tag for view_menu_link_cell is invalid. Received: ", tag));
        }
        case  50: {
          if ("layout/view_menu_switch_cell_0".equals(tag)) {
            return new SwitchRowBinding(component, view);
          }
          throw new IllegalArgumentException(AppHelpers.concatObject("The tag for view_menu_switch_cell is invalid. Received: ", tag));
        }
      }
      // Numbers 51–68 fall through the first switch, which has no case for them, and reach this
      // second switch. For example, R.layout.view_rectangle_ad_cell maps to 57, misses every case
      // above, passes this guard and builds an AdBindingImpl at case 57.
      if(localizedLayoutId > 50) {
        switch(localizedLayoutId) {
          case  51: {
            if ("layout/view_menu_top_footer_cell_0".equals(tag)) {
              return new FooterBinding(component, view);
            }
            throw new IllegalArgumentException(AppHelpers.concatObject("The tag for view_menu_top_footer_cell is invalid. Received: ", tag));
          }
          case  52: {
            if ("layout/view_menu_top_subtitle_cell_0".equals(tag)) {
              return new IconTextBinding2(component, view);
            }
            throw new IllegalArgumentException(AppHelpers.concatObject("The tag for view_menu_top_subtitle_cell is invalid. Received: ", tag));
          }
          case  53: {
            if ("layout/view_menu_version_information_cell_0".equals(tag)) {
              return new ActionItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException(AppHelpers.concatObject("The tag for view_menu_version_information_cell is invalid. Received: ", tag));
          }
          case  54: {
            if ("layout/view_native_ad_cell_0".equals(tag)) {
              // The two ad layouts map to different classes: view_native_ad_cell builds AdBinding2
              // here, while view_rectangle_ad_cell builds AdBindingImpl at case 57.
              return new AdBinding2(component, view);
            }
            throw new IllegalArgumentException(AppHelpers.concatObject("The tag for view_native_ad_cell is invalid. Received: ", tag));
          }
          case  55: {
            if ("layout/view_recently_connection_header_0".equals(tag)) {
              return new ProgressStatusBinding(component, view);
            }
            throw new IllegalArgumentException(AppHelpers.concatObject("The tag for view_recently_connection_header is invalid. Received: ", tag));
          }
          case  56: {
            if ("layout/view_recently_connection_month_cell_0".equals(tag)) {
              return new ActionBarBinding(component, view);
            }
            throw new IllegalArgumentException(AppHelpers.concatObject("The tag for view_recently_connection_month_cell is invalid. Received: ", tag));
          }
          case  57: {
            if ("layout/view_rectangle_ad_cell_0".equals(tag)) {
              return new AdBindingImpl(component, view);
            }
            throw new IllegalArgumentException(AppHelpers.concatObject("The tag for view_rectangle_ad_cell is invalid. Received: ", tag));
          }
          case  58: {
            if ("layout/view_section_index_0".equals(tag)) {
              return new SectionIndexBinding(component, view);
            }
            throw new IllegalArgumentException(AppHelpers.concatObject("The tag for view_section_index is invalid. Received: ", tag));
          }
          case  59: {
            if ("layout/view_ssid_list_filter_condition_0".equals(tag)) {
              return new TextRowsBinding(component, view);
            }
            throw new IllegalArgumentException(AppHelpers.concatObject("The tag for view_ssid_list_filter_condition is invalid. Received: ", tag));
          }
          case  60: {
            if ("layout/view_ssid_list_filter_condition_cell_0".equals(tag)) {
              return new RefineBindingImpl(component, view);
            }
            throw new IllegalArgumentException(AppHelpers.concatObject("The tag for view_ssid_list_filter_condition_cell is invalid. Received: ", tag));
          }
          case  61: {
            if ("layout/view_ssid_list_help_cell_0".equals(tag)) {
              return new ClickableTextBinding(component, view);
            }
            throw new IllegalArgumentException(AppHelpers.concatObject("The tag for view_ssid_list_help_cell is invalid. Received: ", tag));
          }
          case  62: {
            if ("layout/view_ssid_list_more_cell_0".equals(tag)) {
              return new ArrowIconRowBinding(component, view);
            }
            throw new IllegalArgumentException(AppHelpers.concatObject("The tag for view_ssid_list_more_cell is invalid. Received: ", tag));
          }
          case  63: {
            if ("layout/view_ssid_switch_cell_0".equals(tag)) {
              return new SwitchItemBinding(component, view);
            }
            throw new IllegalArgumentException(AppHelpers.concatObject("The tag for view_ssid_switch_cell is invalid. Received: ", tag));
          }
          case  64: {
            if ("layout/view_support_movie_dialog_0".equals(tag)) {
              return new MovieDialogBinding(component, view);
            }
            throw new IllegalArgumentException(AppHelpers.concatObject("The tag for view_support_movie_dialog is invalid. Received: ", tag));
          }
          case  65: {
            if ("layout/view_term_update_dialog_0".equals(tag)) {
              return new ViewTermUpdateDialogBinding(component, view);
            }
            throw new IllegalArgumentException(AppHelpers.concatObject("The tag for view_term_update_dialog is invalid. Received: ", tag));
          }
          case  66: {
            if ("layout/view_top_permission_status_0".equals(tag)) {
              return new ConnectionStatusBindingImpl(component, view);
            }
            throw new IllegalArgumentException(AppHelpers.concatObject("The tag for view_top_permission_status is invalid. Received: ", tag));
          }
          case  67: {
            if ("layout/view_top_request_location_permission_dialog_0".equals(tag)) {
              return new PermissionStatusBinding(component, view);
            }
            throw new IllegalArgumentException(AppHelpers.concatObject("The tag for view_top_request_location_permission_dialog is invalid. Received: ", tag));
          }
          case  68: {
            // Last case. No table entry exceeds 68, so no registered number can pass through both
            // switches without returning or throwing.
            if ("layout/view_wifi_status_bar_0".equals(tag)) {
              return new WifiStatusBinding(component, view);
            }
            throw new IllegalArgumentException(AppHelpers.concatObject("The tag for view_wifi_status_bar is invalid. Received: ", tag));
          }
        }
      }
    }
    // Reached only when the table has no entry for the layout id, since every registered number
    // returns or throws in one of the two switches.
    return null;
  }

  /**
   * Variant for layouts whose binding spans several root views. It returns null for an empty array
   * and for any layout not in the table. For a registered layout it checks only that the first
   * view has a tag, then also returns null; no case here builds a binding.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // An empty array returns before the table lookup, so no tag is read and views[0] is never
    // indexed out of range.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    // Same test as in the single-view method: only registered layouts, numbered 1 or more, reach
    // the tag check.
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the remaining views are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // Same failure as the single-view method: an untagged first view of a registered layout
        // throws instead of returning null.
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw ends here, whether or not the layout is registered.
    return null;
  }

  /** Variables are set through their setters; no BR ids are named. */
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }

  /** Resolves a root tag "layout/<name>_0" to the id of a layout registered here, else 0. */
  @Override
  public int getLayoutId(String tag) {
    // A null tag, or one without the "layout/" prefix or the "_0" suffix, is rejected before any
    // reflection runs; "layout/view_menu_divider_1", for instance, returns 0 here.
    if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
      return 0;
    }
    try {
      // The substring drops the 7 characters of "layout/" and the 2 of "_0", so
      // "layout/view_menu_divider_0" becomes "view_menu_divider". getField finds that name as a
      // public field on R.layout, and getInt(null) reads it as the resource id; the null receiver
      // is accepted because the field is static.
      int id = R.layout.class.getField(tag.substring(7, tag.length() - 2)).getInt(null);
      // A layout that exists in R.layout but has no table entry gives 0 from get, so the method
      // returns 0 for it too. Only layouts that getDataBinder can bind produce a nonzero result.
      return layoutIds.get(id) > 0 ? id : 0;
    } catch (ReflectiveOperationException e) {
      // A missing field or one that cannot be read raises NoSuchFieldException or
      // IllegalAccessException. Both are subclasses of ReflectiveOperationException, so the method
      // returns 0, as for any other unknown tag.
      return 0;
    }
  }
}
