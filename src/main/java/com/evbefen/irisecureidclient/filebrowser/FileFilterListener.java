package com.evbefen.irisecureidclient.filebrowser;

/**
 * Receives the choice made in the FileFilterDialog.
 */
public interface FileFilterListener {

	/**
	 * Gets the filter type chosen in the dialog and whether hidden files are shown.
	 */
	public void setFilterOptions(int filterType, boolean showHidden);

	/**
	 * Called when the dialog closes without a choice.
	 */
	public void onFilterCancelled();
}
