package com.evbefen.irisecureidclient.filebrowser;

/**
 * Receives the choice made in the FileSortDialog.
 */
public interface SortFilterListener {

	public void setSortType(int type);

	public void onSortCancelled();
}
