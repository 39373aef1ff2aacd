package com.evbefen.irisecureidclient.adapter;

/**
 * Told by a RowAdapter when the user selects or unselects a row.
 */
public interface SelectionChangeListener {
	void onSelectionChanged();
}
