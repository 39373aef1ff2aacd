/*
 * Inflates the app's layouts, menus and settings screen in a Holo Light themed context and checks
 * them against what the app's code reads. Each LOOKUPS entry is split into a layout name and
 * id:type pairs, and every id must resolve to a view of that class. Menus must hold exactly the
 * listed items with titles. The settings must load with consistent list and number values.
 * Formatted strings must show their arguments, and certain labels must have distinct texts.
 */
package com.evbefen.irisecureidclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TabHost;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Every layout, menu and preference screen the code names inflates, with the views, items and values it reads. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    /**
     * Each suffix starts with a space so it can be appended to an entry and still split on spaces.
     * For example, "identify button_identify:Button" + CAPTURE gives three tokens after the layout
     * name.
     */
    private static final String BUTTONS = " button_add:Button button_edit:Button button_delete:Button button_cancel:Button button_refresh:Button";
    private static final String CAPTURE = " left_container:ViewGroup right_container:ViewGroup";
    private static final String LOGIN = " edit_user_name:EditText edit_pswd:EditText check_remember:CheckBox button_login:Button";

    /** layout, then each id the code looks up with the type it casts to ("*" is the root). */
    private static final String[] LOOKUPS = {
        "about_layout about_textView:TextView",
        "help img_top:ImageView help_container:ViewGroup view_to_replace:View",
        "tabs android:id/tabhost:TabHost android:id/tabs:TabWidget android:id/tabcontent:FrameLayout button1:Button button2:Button button3:Button button4:Button button5:Button",
        "enrollee_add_general_scroll edit_id:EditText edit_firstname:EditText edit_lastname:EditText edit_phone:EditText edit_email:EditText edit_address:EditText",
        "add_iris txt_parenthese_right_1:TextView txt_parenthese_right_2:TextView txt_parenthese_left_1:TextView txt_parenthese_left_2:TextView"
            + " txt_status_left:TextView txt_status_right:TextView img_status_left:ImageView img_status_right:ImageView"
            + " left_status_container:View right_status_container:View" + CAPTURE,
        "iris time_textView:TextView captureview_id:ImageView progressBar1:ProgressBar progress_container:LinearLayout",
        "verify button_verify:Button edit_enrollee_id:EditText" + CAPTURE,
        "identify button_identify:Button" + CAPTURE,
        "welcome txt_welcome:TextView txt_id:TextView button_profile:Button button_close:Button",
        "table_activity table_header:TableLayout table_content:TableLayout" + BUTTONS,
        "listview_activity table_header:TableLayout list_content:ListView" + BUTTONS,
        "enrollee_row *:TableRow txt_id:TextView txt_firstname:TextView txt_lastname:TextView txt_nbr_iris:TextView"
            + " id_container:View firstname_container:View lastname_container:View number_iris_container:View",
        "user_row *:TableRow txt_username:TextView txt_role:TextView txt_number_iris:TextView txt_enable:TextView"
            + " username_container:View role_container:View number_iris_container:View status_container:View",
        "connection_setting button_cancel:Button button_ok:Button button_test_connection:Button edit_service_address:EditText edit_customer_id:EditText",
        "device_cert_add_scroll button_cancel:Button button_add:Button button_browse:Button edit_id:EditText edit_name:EditText"
            + " edit_desc:EditText edit_certificate_path:EditText TextView01:TextView txt_caption:TextView",
        "device_selection_dialog button_cancel:Button button_ok:Button button_refresh:Button table_device:TableLayout",
        "device_cert_row *:TableRow txt_id:TextView txt_name:TextView txt_desc:TextView",
        "device_selection_listview_dialog button_cancel:Button button_ok:Button button_refresh:Button list_content:ListView",
        "progress_layout txt_progress_title:TextView txt_progress_status:TextView button_cancel:Button",
        "file_browser path_label:TextView back_button:ImageButton forward_button:ImageButton home_button:ImageButton"
            + " filter_button:ImageButton sort_button:ImageButton button_ok:Button button_cancel:Button android:id/list:ListView",
        "file_filter button_cancel:Button button_ok:Button check_show_hidden_file:CheckBox radio1:RadioButton radio2:RadioButton radio3:RadioButton",
        "settings iritracker_setting_framelayout:ViewGroup",
        "main_activity" + LOGIN,
        "login_with_iris" + LOGIN + CAPTURE,
        "main_screen button_identification:Button button_verification:Button button_enrollment:Button button_user:Button button_security:Button button_setting:Button",
    };

    /**
     * Views are inflated in the application wrapped with the Holo Light theme, and the resources
     * are looked up through that same context.
     */
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), android.R.style.Theme_Holo_Light);
    private final Resources res = context.getResources();

    /**
     * getIdentifier returns 0 for a missing resource. The assert message then names it, for
     * example "layout help".
     */
    private int id(String name, String type) {
        int id = res.getIdentifier(name, type, context.getPackageName());
        assertTrue(type + " " + name, id != 0);
        return id;
    }

    /**
     * "Button" is found as android.widget.Button. "View" and "ViewGroup" fail that lookup and are
     * found in android.view. A name in neither package throws and fails the test.
     */
    private static Class<?> viewClass(String name) throws ClassNotFoundException {
        try {
            return Class.forName("android.widget." + name);
        } catch (ClassNotFoundException e) {
            return Class.forName("android.view." + name);
        }
    }

    @Test
    public void layoutsHoldTheViewsTheCodeCasts() throws Exception {
        for (String line : LOOKUPS) {
            String[] parts = line.split(" ");
            // The layout is inflated with no parent, so root is its top view and "*" compares
            // against it.
            View root = LayoutInflater.from(context).inflate(id(parts[0], "layout"), null);
            for (int i = 1; i < parts.length; i++) {
                // The split uses the last colon, so "android:id/tabhost:TabHost" gives the name
                // "android:id/tabhost". getIdentifier accepts that package-qualified form and
                // resolves the framework id.
                int colon = parts[i].lastIndexOf(':');
                String name = parts[i].substring(0, colon);
                View view = name.equals("*") ? root : root.findViewById(id(name, "id"));
                // isInstance is false for null, so an id missing from the layout fails here as
                // well as a view of the wrong class.
                assertTrue(parts[0] + "/" + parts[i], viewClass(parts[i].substring(colon + 1)).isInstance(view));
            }
        }
        // TabHost.setup() looks up its tabs and tabcontent children and throws if either is
        // missing.
        View tabs = LayoutInflater.from(context).inflate(R.layout.tabs, null);
        ((TabHost) tabs.findViewById(android.R.id.tabhost)).setup();
        View help = LayoutInflater.from(context).inflate(R.layout.help, null);
        // view_to_replace must be a direct child of help_container, not just somewhere inside it.
        assertEquals(help.findViewById(R.id.help_container), help.findViewById(R.id.view_to_replace).getParent());
    }

    @Test
    public void menusHoldTheItemsTheCodeSwitchesOn() {
        // Each row holds the menu resource first, then the item ids that the code switches on.
        int[][] menus = {
            {R.menu.menu_layout_2, R.id.menu_help, R.id.menu_about, R.id.menu_settings, R.id.menu_user_info, R.id.menu_customer_info, R.id.menu_logout},
            {R.menu.menu_layout_3, R.id.menu_help, R.id.menu_about, R.id.menu_settings, R.id.menu_user_info, R.id.menu_customer_info, R.id.menu_logout, R.id.menu_mainscreen},
            {R.menu.menu_layout_settings, R.id.menu_exit, R.id.menu_help, R.id.menu_about},
            {R.menu.menu_login_screen, R.id.menu_settings, R.id.menu_help, R.id.menu_about, R.id.menu_exit},
        };
        for (int[] items : menus) {
            // A PopupMenu supplies an empty Menu to inflate into without any activity.
            Menu menu = new PopupMenu(context, new View(context)).getMenu();
            new MenuInflater(context).inflate(items[0], menu);
            // The size check rejects extra items. A listed id that is missing makes findItem
            // return null, and the title call then fails.
            assertEquals(items.length - 1, menu.size());
            for (int i = 1; i < items.length; i++) {
                assertTrue(menu.findItem(items[i]).getTitle().length() > 0);
            }
        }
    }

    public static class SettingsScreen extends PreferenceFragment {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The fragment loads the app's settings XML when it is created, like a real settings
            // screen.
            addPreferencesFromResource(R.xml.irisecureidclient_settings);
        }
    }

    @Test
    public void settingsScreenLoadsWithValuesTheCodeCanRead() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SettingsScreen screen = new SettingsScreen();
        // commitNow runs the add synchronously, so onCreate has run and the preference screen
        // exists on the next line.
        activity.getFragmentManager().beginTransaction().add(screen, "settings").commitNow();
        PreferenceScreen root = screen.getPreferenceScreen();
        // Only the 12 top-level preferences are counted and iterated; preferences nested below
        // them are not visited by the loop.
        assertEquals(12, root.getPreferenceCount());
        for (String key : Arrays.asList("connection_settings", "reinit_settings", "clear_default_account_settings")) {
            assertNotNull(key, screen.findPreference("irisecureidclient_" + key));
        }
        for (int i = 0; i < root.getPreferenceCount(); i++) {
            Preference pref = root.getPreference(i);
            if (pref instanceof ListPreference) {
                ListPreference list = (ListPreference) pref;
                // A list must have as many entry values as entries, and its current value must be
                // one of them, because findIndexOfValue returns -1 otherwise.
                assertEquals(list.getKey(), list.getEntries().length, list.getEntryValues().length);
                assertTrue(list.getKey(), list.findIndexOfValue(list.getValue()) >= 0);
            } else if (pref instanceof EditTextPreference) {
                // Each text preference must parse as an integer from 1 to 500. Text that is not a
                // number throws NumberFormatException and fails the test.
                int value = Integer.parseInt(((EditTextPreference) pref).getText());
                assertTrue(pref.getKey(), value >= 1 && value <= 500);
            }
        }
        ListPreference format = (ListPreference) screen.findPreference("irisecureidclient_iris_format");
        ListPreference login = (ListPreference) screen.findPreference("irisecureidclient_login_mode");
        // The lists must offer as many entries as the string arrays that describe them.
        assertEquals(format.getEntries().length, res.getStringArray(R.array.descIrisFormatList).length);
        assertEquals(login.getEntries().length, res.getStringArray(R.array.descLoginMode).length);
    }

    @Test
    public void stringsTakeTheCodesFormatArgumentsAndStayDistinct() {
        // Each row holds a string resource followed by its format arguments. For example,
        // msg_count_interval_invalid formatted with 1 and 600 must contain both "1" and "600", and
        // 5L must appear as "5".
        Object[][] formats = {
            {R.string.msg_ask_refresh, "jdoe"}, {R.string.irisecureidclient_about_text, "1.2.6"},
            {R.string.msg_hint_file_selection, 5L}, {R.string.msg_file_big, 5L},
            {R.string.desc_iris_format_customize, "Encrypted template", "DEV-01"},
            {R.string.msg_count_interval_invalid, 1, 600}, {R.string.msg_max_enrollees_greater_zero, 500},
            {R.string.msg_max_users_greater_zero, 500}, {R.string.msg_max_devices_greater_zero, 500},
        };
        for (Object[] f : formats) {
            // Drops the resource id at index 0, leaving only the arguments.
            Object[] args = Arrays.copyOfRange(f, 1, f.length);
            // String.format throws if a placeholder's type does not fit its argument, such as %d
            // given a String, which fails the test before the contains check.
            String text = String.format(res.getString((Integer) f[0]), args);
            for (Object arg : args) {
                assertTrue(text, text.contains(arg.toString()));
            }
        }
        // The HashSet has as many elements as there are ids (12) only if no two of these labels
        // resolve to the same text.
        int[] distinct = {R.string.item_administrator, R.string.item_manager, R.string.item_operator, R.string.item_evbefen_view,
            R.string.item_evbefen_edit, R.string.item_enable, R.string.item_disable, R.string.button_finish, R.string.button_cancel,
            R.string.button_update_enrollee, R.string.button_add_iris, R.string.button_add};
        HashSet<String> texts = new HashSet<>();
        for (int id : distinct) {
            texts.add(res.getString(id));
        }
        assertEquals(distinct.length, texts.size());
    }
}
