/*
 * Capture purpose, used to pick mode-specific quality message text.
 */
package com.evbefen.irisecureidclient.device;

public enum CaptureMode {
	ENROLL,
	VERIFY,
	IDENTIFY
}
