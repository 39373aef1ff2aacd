package com.evbefen.irisecureidclient.adapter;

/**
 * Told by a RowAdapter when a loaded list of items has been added.
 */
public interface LoadFinishedListener {
	void onLoadFinished();
}
