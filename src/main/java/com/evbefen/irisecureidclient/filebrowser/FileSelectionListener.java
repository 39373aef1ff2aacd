package com.evbefen.irisecureidclient.filebrowser;

public interface FileSelectionListener {

	/**
	 * Event function for when a file is selected.
	 * @param filePath The full path of the selected file.
	 */
	public void onFileSelected(String filePath);
	
	/**
	 * Event function for when the cancel button is pressed.
	 */
	public void onCancelled();

}
