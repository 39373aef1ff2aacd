/*
 * Hosts a settings screen: it reads launch options from the intent, hands them to a
 * SettingsFragment placed in the layout container, and offers a menu for leaving or showing help
 * and about dialogs. The fragment is created only on first launch; after recreation the restored
 * instance is looked up instead, so finish can still query it. On finish the fragment is asked
 * whether the user logged out or changed the service address, and the answer goes back to the
 * launching activity as the result code and extras.
 */
package com.evbefen.irisecureidclient;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceScreen;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.evbefen.irisecureidclient.task.PreferenceHost;
import com.evbefen.irisecureidclient.task.SettingsFragment;

public class SettingsActivity extends Activity implements PreferenceHost {
    public static final String logoutAsNeedExtra = "logout_as_need";
    public static final String idCallerExtra = "id_caller";

    public static final String isLogoutExtra = "is_logout";
    public static final String isServiceChangedExtra = "is_service_changed";

    private static final String retainedFragmentTag = "retained_fragment";

    private SettingsFragment settingsFragment;

    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings);

        getActionBar().setDisplayHomeAsUpEnabled(true);

        // A caller that omits this extra gets true by default.
        boolean logoutAsNeed = getIntent().getBooleanExtra(logoutAsNeedExtra, true);
        String callerId = getIntent().getStringExtra(idCallerExtra);
        Bundle args = new Bundle();
        args.putBoolean(logoutAsNeedExtra, logoutAsNeed);
        // The caller id is passed on under the key "caller_id", not under the name of the incoming
        // extra.
        args.putString("caller_id", callerId);

        // On recreation the FragmentManager restores the fragments itself, so adding them again
        // here would stack duplicates.
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getFragmentManager();
            Fragment tempFrg = fragmentManager.findFragmentById(R.id.iritracker_setting_framelayout);
            // Both branches install the same new fragment; replace is used only when the container
            // already holds one.
            if (tempFrg == null) {
                settingsFragment = new SettingsFragment();
                settingsFragment.setArguments(args);
                fragmentManager.beginTransaction().add(R.id.iritracker_setting_framelayout, settingsFragment).commit();
            } else {
                settingsFragment = new SettingsFragment();
                settingsFragment.setArguments(args);
                fragmentManager.beginTransaction().replace(R.id.iritracker_setting_framelayout, settingsFragment).commit();
            }

            // This fragment is added by tag with no container, so it has no place in the layout.
            Fragment fragment = new RetainedFragment();
            getFragmentManager().beginTransaction().add(fragment, retainedFragmentTag).commit();
        } else {
            settingsFragment = (SettingsFragment) getFragmentManager().findFragmentById(R.id.iritracker_setting_framelayout);
        }
    }

    @Override
    protected void onPause () {
        super.onPause();
    }

    @Override
    public boolean onCreateOptionsMenu (Menu menu) {
        MenuInflater mi = getMenuInflater();
        mi.inflate(R.menu.menu_layout_settings, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected (MenuItem item) {
        switch ( item.getItemId() ) {
            case android.R.id.home:
            // The action bar's up arrow falls through to the exit item, and both close the screen.
            case R.id.menu_exit: finish();
                break;
            case R.id.menu_help:
                DialogFragment helpFragment = new HelpDialogFragment();
                helpFragment.show(getFragmentManager(), "help");
                break;
            case R.id.menu_about:
                DialogFragment aboutFragment = new AboutDialogFragment();
                aboutFragment.show(getFragmentManager(), "about");
                break;
            default:
                // Returning false for other items leaves them for the framework to handle.
                return false;
        }

        return true;
    }

    @Override
    public void onPreferenceScreenSelected (PreferenceScreen preferenceScreen, int iconResId) {

    }

    @Override
    public void finish () {
        int resultCode = RESULT_OK;
        Intent intent = new Intent();

        // For example, if the user only logged out, the result is code 4 with is_logout true and
        // is_service_changed false; otherwise RESULT_OK is returned with no extras.
        if (settingsFragment != null && (settingsFragment.isServiceAddressModified() || settingsFragment.isLoggedOut())) {
            resultCode = 4;

            intent.putExtra(isLogoutExtra, settingsFragment.isLoggedOut());
            intent.putExtra(isServiceChangedExtra, settingsFragment.isServiceAddressModified());
        }

        setResult(resultCode, intent);

        super.finish();

        // Passing zero for both animations closes the screen without a transition.
        this.overridePendingTransition(0, 0);
    }
}
