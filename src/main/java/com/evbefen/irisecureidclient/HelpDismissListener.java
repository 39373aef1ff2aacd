/*
 * Declares a single callback, onHelpDismissed, with no arguments and no return value.
 */
package com.evbefen.irisecureidclient;

public interface HelpDismissListener {

	// ===========================================================================================
	// Methods
	// ===========================================================================================
	void onHelpDismissed();
}
