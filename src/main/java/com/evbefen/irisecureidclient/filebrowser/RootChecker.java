package com.evbefen.irisecureidclient.filebrowser;

/**
 * Tells the file list which paths hold the selection.
 */
public interface RootChecker {

	/**
	 * True when the path is the selected file or one of its folders; that row gets the mark.
	 */
	public boolean isRoot(String path);
}
