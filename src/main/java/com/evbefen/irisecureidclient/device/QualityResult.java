/*
 * Image size verdict that also selects the quality message text.
 */
package com.evbefen.irisecureidclient.device;

public enum QualityResult {
	ACCEPT,
	WARNING,
	REJECT
}
