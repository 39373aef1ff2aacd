package com.evbefen.irisecureidclient.task;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.evbefen.irisecureidclient.R;

/**
 * The app's settings, kept in the shared preferences file that the settings
 * screen edits. Set up once from the start; values are never null: a
 * preference defaults to the value of the settings XML, other keys to "".
 */
public class PreferenceStore {
	public static final String SETTINGS_NAME = "com.evbefen.irisecureidclient.settings";
	private static SharedPreferences preferences;

	public static void initialize(Context context) {
		PreferenceManager.setDefaultValues(context, SETTINGS_NAME,
				Context.MODE_PRIVATE, R.xml.irisecureidclient_settings, false);
		preferences = context.getSharedPreferences(SETTINGS_NAME, Context.MODE_PRIVATE);
	}

	public static String getValue(String key) {
		String defaultValue = "";
		if (key.equals("irisecureidclient_iris_format_type"))
			defaultValue = getValue("irisecureidclient_iris_format");
		else if (key.equals("irisecureidclient_firstime"))
			defaultValue = "true";
		return preferences.getString(key, defaultValue);
	}

	public static void setValue(String key, String value) {
		preferences.edit().putString(key, value).commit();
	}
}
