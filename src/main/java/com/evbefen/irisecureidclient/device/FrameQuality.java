/*
 * Quality levels of a captured frame, from OK to no qualified frame.
 */
package com.evbefen.irisecureidclient.device;

public enum FrameQuality {
	OK,
	WARNING,
	LOW_QUALITY,
	NO_QUALIFIED_FRAME
}
