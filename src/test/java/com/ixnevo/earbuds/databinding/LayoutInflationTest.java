/*
 * One case runs per layout name: all of BOUND_LAYOUTS first, then the PLAIN_LAYOUTS keys in
 * insertion order. Bound layouts have their binding class found by name and its static inflate
 * invoked reflectively. assertViewsFound then walks the binding's public fields, descending into
 * included bindings. Plain layouts are inflated by resource id, and each "id=class" entry is
 * looked up and type-checked. Both paths inflate through a context wrapped in the application's
 * theme.
 */
package com.ixnevo.earbuds.databinding;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewbinding.ViewBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Inflates each layout with the application's theme: through its binding class's inflate for the
 * layouts that have one (every public final view and included binding must be found), and with a
 * plain LayoutInflater for the layouts the code reads with findViewById (each id it looks up must
 * be there, of the type it casts to).
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class LayoutInflationTest {

    /**
     * Kept by hand, so a new layout is tested only once added here. Each name must have a binding
     * class named as bindingClassName builds it, or Class.forName throws ClassNotFoundException.
     */
    private static final String[] BOUND_LAYOUTS = {
            "activity_advertising", "activity_content", "activity_crop_photo",
            "activity_earphone_main", "activity_login", "activity_login_from_boult",
            "activity_test", "activity_video", "activity_welcome",
            "card_eq", "dialog_choose_date", "dialog_choose_text_size",
            "dialog_connected_earbuds", "dialog_connected_kuwo_popupwindow", "dialog_country_picker",
            "dialog_earphone_home", "dialog_edit_nickname", "dialog_edit_nicknumber",
            "dialog_edit_phone", "dialog_edit_text", "dialog_find_earbuds",
            "dialog_load_resource", "dialog_one_click", "dialog_permission",
            "dialog_photo_choice", "dialog_pop_background", "dialog_pop_switch",
            "dialog_popup_window_tag", "dialog_record_more", "dialog_record_translate_more",
            "dialog_require_gps", "dialog_result", "dialog_screensaver_delete",
            "dialog_search_note", "dialog_select_language", "dialog_select_translate_language",
            "dialog_share", "dialog_single_edit_text", "dialog_speed",
            "dialog_suspended_delete", "dialog_switch", "dialog_text_size",
            "dialog_title_content_two_button", "dialog_transmit_music", "dialog_update_resource",
            "dialog_upgrade_progress", "dialog_user_service", "dialog_waiting",
            "emptyview", "floatwindow", "floatwindow_transle",
            "fragment_a_map", "fragment_about", "fragment_add_custom_pop",
            "fragment_add_device", "fragment_apple", "fragment_custom_eq",
            "fragment_d12_home", "fragment_destroy_account", "fragment_dev_settings_details",
            "fragment_device_type_list", "fragment_discover_wallpaper", "fragment_earphone_connect",
            "fragment_earphone_history_record", "fragment_earphone_home", "fragment_earphone_mine",
            "fragment_earphone_record", "fragment_edit_content", "fragment_eq",
            "fragment_feedback", "fragment_feedback_detail", "fragment_feedback_processed",
            "fragment_feedback_progress", "fragment_forget_password", "fragment_google_map",
            "fragment_help_and_feedback", "fragment_hesse_home", "fragment_jlearbuds_compart_setting",
            "fragment_jlearbuds_home", "fragment_jlearbuds_home_modify", "fragment_jlearbuds_key_setting",
            "fragment_jlearbuds_other_setting", "fragment_language_set", "fragment_led_setting",
            "fragment_local_music", "fragment_local_wallpaper", "fragment_local_wallpaper_old",
            "fragment_login", "fragment_login_by_code", "fragment_login_by_password",
            "fragment_lxearbuds_connect", "fragment_lxearbuds_device_info", "fragment_lxearbuds_eq",
            "fragment_lxearbuds_home", "fragment_lxearbuds_key_function", "fragment_lxearbuds_remote_eq",
            "fragment_lxearbuds_search_device", "fragment_lxearbuds_setting", "fragment_make_pop_status",
            "fragment_modify_color", "fragment_modify_password", "fragment_music_management",
            "fragment_my_feedback", "fragment_network_wallpaper", "fragment_none_device",
            "fragment_official_wallpaper", "fragment_permission_guide", "fragment_play_setting",
            "fragment_popup_window", "fragment_popup_window_old", "fragment_problem_detail",
            "fragment_problem_type_list", "fragment_profile_user", "fragment_qr_scan",
            "fragment_record_group_list", "fragment_record_process", "fragment_record_result",
            "fragment_record_result_search", "fragment_record_translate", "fragment_register",
            "fragment_screen_protection", "fragment_search_bottom_main", "fragment_search_bottom_ring",
            "fragment_search_device", "fragment_search_us_device", "fragment_send_code",
            "fragment_setting", "fragment_sign", "fragment_test_config",
            "fragment_themeitem_wallpaper", "fragment_tian_map", "fragment_tools",
            "fragment_upgrade", "fragment_user_info", "fragment_video_cut",
            "fragment_wallpaper_detail", "fragment_wallpaper_detail_old", "fragment_web",
            "header_user_info", "item_banner_home", "item_common_problem",
            "item_country", "item_country_large_padding", "item_eq_mode",
            "item_eq_seekbar", "item_feedback_grid_img", "item_func_settings",
            "item_group_item", "item_group_list_view", "item_group_watch_dial",
            "item_guide_banner", "item_history_device", "item_home_function",
            "item_inside_wallpaper", "item_key_settings_apple", "item_key_settings_header",
            "item_key_settings_two", "item_language", "item_language_selector",
            "item_letter", "item_local_wallpaper", "item_mine_menu",
            "item_modify_color", "item_music", "item_my_feedback",
            "item_network_wallpaper", "item_online_wallpaper", "item_online_wallpaper2",
            "item_popup_window_theme", "item_popup_window_theme_tag", "item_problem_type",
            "item_record_list", "item_scan_device", "item_screen_protection",
            "item_screensaver_select", "layout_anc_model", "layout_battery_apple",
            "layout_battery_headset", "layout_battery_tws", "layout_battery_tws_apple",
            "layout_battery_tws_charging_bin", "layout_d12_all_connected", "layout_d12_earbuds_connected",
            "layout_d12_storehouse_connected", "layout_empty_feedback", "layout_empty_wallpaper",
            "layout_get_sms_code", "layout_hesse_storehouse_connected", "layout_home_bottom_one",
            "layout_home_buttom_two", "layout_toolbar", "racding_choose_home",
            "record_group_viewpage", "video_trimmer_view", "view_click_input",
            "view_connected_device_pop", "view_earbuds_list_foot", "view_find_device_pop",
            "view_none_device", "view_searching", "view_toolbar",
            "view_topbar", "view_topbar_qr", "view_topbar_video"
    };

    /**
     * Each entry reads "id=fully qualified class", split on "=". LinkedHashMap keeps insertion
     * order, so these cases always run in the order written.
     */
    private static final Map<String, String[]> PLAIN_LAYOUTS = new LinkedHashMap<>();

    static {
        // Covers the ids BatteryWidgetTest reads from the widget. For the View entries only
        // presence is checked.
        PLAIN_LAYOUTS.put("desk_widget_battery_4_2", new String[]{
                "layout_widget_battery=android.view.View",
                "ll_widget_battery_connected=android.view.View",
                "ll_widget_battery_unconnected=android.view.View",
                "ll_battery_headset=android.view.View",
                "ll_battery_left=android.view.View",
                "ll_battery_right=android.view.View",
                "ll_battery_box=android.view.View",
                "tv_battery_headset_value=android.widget.TextView",
                "tv_battery_left_value=android.widget.TextView",
                "tv_battery_right_value=android.widget.TextView",
                "tv_battery_box_value=android.widget.TextView"
        });
        // Two radio buttons here against four in dialog_choose_gender. Each layout is checked only
        // against its own list.
        PLAIN_LAYOUTS.put("dialog_choose_avatar", new String[]{
                "tv_title=android.widget.TextView",
                "rg_choose=android.widget.RadioGroup",
                "rb1=android.widget.RadioButton",
                "rb2=android.widget.RadioButton",
                "tv_confirm=android.widget.TextView"
        });
        PLAIN_LAYOUTS.put("dialog_choose_gender", new String[]{
                "tv_title=android.widget.TextView",
                "rg_choose=android.widget.RadioGroup",
                "rb1=android.widget.RadioButton",
                "rb2=android.widget.RadioButton",
                "rb3=android.widget.RadioButton",
                "rb4=android.widget.RadioButton",
                "tv_confirm=android.widget.TextView"
        });
        // isInstance passes subclasses too, so any ConstraintLayout subclass satisfies these
        // entries.
        PLAIN_LAYOUTS.put("dialog_choose_home", new String[]{
                "cancel_button=android.widget.ImageView",
                "call_recording_view=androidx.constraintlayout.widget.ConstraintLayout",
                "video_recording_view=androidx.constraintlayout.widget.ConstraintLayout",
                "live_recording_view=androidx.constraintlayout.widget.ConstraintLayout",
                "simultaneous_interpretation_recording_view=androidx.constraintlayout.widget.ConstraintLayout"
        });
        // The same id rg_choose is a RecyclerView here but a RadioGroup in the avatar and gender
        // dialogs.
        PLAIN_LAYOUTS.put("dialog_choose_list", new String[]{
                "tv_title=android.widget.TextView",
                "rg_choose=androidx.recyclerview.widget.RecyclerView",
                "tv_confirm=android.widget.TextView"
        });
        PLAIN_LAYOUTS.put("item_share", new String[]{
                "iv_share=android.widget.ImageView",
                "tv_share=android.widget.TextView"
        });
        PLAIN_LAYOUTS.put("item_user_info", new String[]{
                "tv_item_name=android.widget.TextView",
                "tv_item_tail=android.widget.TextView",
                "iv_item_next=android.widget.ImageView"
        });
        // The custom BatteryView class must load through Class.forName from the test classpath, or
        // the check throws rather than failing an assert.
        PLAIN_LAYOUTS.put("layout_battery_tws_charging_bin_modify", new String[]{
                "ll_box=androidx.appcompat.widget.LinearLayoutCompat",
                "tv_battery_left_value=android.widget.TextView",
                "tv_battery_right_value=android.widget.TextView",
                "tv_battery_box_value=android.widget.TextView",
                "bv_left=com.ixnevo.earbuds.ui.custormview.batteryview.BatteryView",
                "bv_right=com.ixnevo.earbuds.ui.custormview.batteryview.BatteryView",
                "bv_box=com.ixnevo.earbuds.ui.custormview.batteryview.BatteryView"
        });
    }

    /**
     * The name pattern puts the layout into each case's name, e.g.
     * inflatesWithTheViewsTheCodeUses[activity_login].
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static Collection<Object[]> layouts() {
        List<Object[]> layouts = new ArrayList<>();
        for (String layout : BOUND_LAYOUTS) {
            layouts.add(new Object[]{layout});
        }
        // Plain layouts follow the bound ones. A name in both lists runs twice, both times down
        // the plain path.
        for (String layout : PLAIN_LAYOUTS.keySet()) {
            layouts.add(new Object[]{layout});
        }
        return layouts;
    }

    private final String layout;

    /**
     * The runner passes one entry of layouts() per instance.
     */
    public LayoutInflationTest(String layout) {
        this.layout = layout;
    }

    @Test
    public void inflatesWithTheViewsTheCodeUses() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The application's theme resource is applied, so theme attributes used in layouts resolve
        // during inflation.
        Context context = new ContextThemeWrapper(app, app.getApplicationInfo().theme);
        LayoutInflater inflater = LayoutInflater.from(context);
        String[] lookedUp = PLAIN_LAYOUTS.get(layout);
        // A name that is a key of PLAIN_LAYOUTS is never looked up as a binding.
        if (lookedUp == null) {
            // For example, "dialog_edit_nickname" resolves to DialogEditNicknameBinding in this
            // package.
            Class<?> bindingClass = Class.forName("com.ixnevo.earbuds.databinding." + bindingClassName(layout));
            // The static method is invoked with a null target. Any inflation error arrives wrapped
            // in InvocationTargetException and fails the case.
            Object binding = bindingClass.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
            assertViewsFound(layout, binding);
            // Runs data binding expressions now, so one that fails with the variables unset fails
            // the test.
            if (binding instanceof ViewDataBinding) {
                ((ViewDataBinding) binding).executePendingBindings();
            }
        } else {
            // getIdentifier returns 0 for an unknown name, which the assert reports as missing.
            int layoutId = context.getResources().getIdentifier(layout, "layout", context.getPackageName());
            assertTrue(layout + " missing", layoutId != 0);
            // With no parent, the root's own layout params are ignored, but every child is still
            // inflated and checked.
            View root = inflater.inflate(layoutId, null, false);
            for (String entry : lookedUp) {
                String[] idAndType = entry.split("=");
                int id = context.getResources().getIdentifier(idAndType[0], "id", context.getPackageName());
                // Id 0 means the id name is not defined at all; it is treated as not found instead
                // of being passed to findViewById.
                View view = id == 0 ? null : root.findViewById(id);
                assertNotNull(layout + ": " + idAndType[0], view);
                // isInstance accepts subclasses, e.g. an AppCompat text view still satisfies
                // android.widget.TextView.
                assertTrue(layout + ": " + idAndType[0] + " is " + view.getClass().getName(),
                        Class.forName(idAndType[1]).isInstance(view));
            }
        }
    }

    /**
     * Checks the root and then each public final instance field. View fields must be non-null, and
     * included bindings must be non-null and pass the same check, recursively. Fields of any other
     * type are skipped.
     */
    private static void assertViewsFound(String where, Object binding) throws IllegalAccessException {
        assertNotNull(where + ": root", ((ViewBinding) binding).getRoot());
        for (Field field : binding.getClass().getFields()) {
            // Static fields and non-final public fields are skipped, since generated bindings
            // expose their views as public final fields.
            if (!Modifier.isFinal(field.getModifiers()) || Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            Class<?> type = field.getType();
            if (View.class.isAssignableFrom(type)) {
                assertNotNull(where + ": " + field.getName(), field.get(binding));
            } else if (ViewBinding.class.isAssignableFrom(type)) {
                Object included = field.get(binding);
                assertNotNull(where + ": " + field.getName(), included);
                // The path grows per level: where "fragment_login" and field "topbar" gives
                // "fragment_login.topbar" in the next messages.
                assertViewsFound(where + "." + field.getName(), included);
            }
        }
    }

    /**
     * Splits on "_" and upper-cases each part's first letter, e.g. "item_eq_mode" gives
     * "ItemEqModeBinding". An empty part, from a doubled, leading or trailing underscore, would
     * throw on charAt(0).
     */
    private static String bindingClassName(String layout) {
        StringBuilder name = new StringBuilder();
        for (String part : layout.split("_")) {
            name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        return name.append("Binding").toString();
    }
}
