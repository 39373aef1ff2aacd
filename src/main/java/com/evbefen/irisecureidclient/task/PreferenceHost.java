package com.evbefen.irisecureidclient.task;

import android.preference.PreferenceScreen;

/**
 * Host of the settings screens, told when a preference screen is selected.
 */
public interface PreferenceHost {
	void onPreferenceScreenSelected(PreferenceScreen preferenceScreen, int iconResId);
}
