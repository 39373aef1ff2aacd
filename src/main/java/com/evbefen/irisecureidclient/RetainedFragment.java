package com.evbefen.irisecureidclient;

import android.app.Fragment;
import android.os.Bundle;

import java.util.HashMap;

/**
 * RetainedFragment keeps values by key across configuration changes; the
 * framework twin of MapFragment.
 */
public class RetainedFragment extends Fragment {
	private HashMap attributes = new HashMap();

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setRetainInstance(true);
	}

	public void setValue(String key, Object value) {
		attributes.put(key, value);
	}

	public Object getValue(String key) {
		return attributes.get(key);
	}
}
