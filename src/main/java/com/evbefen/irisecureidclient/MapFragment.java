package com.evbefen.irisecureidclient;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import java.util.HashMap;

/**
 * MapFragment stores arbitrary values by key.
 */
public class MapFragment extends Fragment {
	private HashMap attributes = new HashMap();

	@Override
	public void onDestroy() {
		this.attributes = null;
		super.onDestroy();
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setRetainInstance(true);
	}

	/**
	 * Set the value for the specific key.
	 * 
	 * @param key
	 *            the name of the key.
	 * @param value
	 *            the value of the key.
	 */
	public void setValue(String key, Object value) {
		attributes.put(key, value);
	}

	/**
	 * Get the value of specific key.
	 * 
	 * @param key
	 *            the name of the key.
	 * @return the value of specified key. Null will be returned if the value has
	 *         never been set.
	 */
	public Object getValue(String key) {
		return this.attributes.get(key);
	}
}
