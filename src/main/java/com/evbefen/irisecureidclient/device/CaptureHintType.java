/*
 * Capture events that CaptureFeedback maps one-to-one to audio clips.
 */
package com.evbefen.irisecureidclient.device;

public enum CaptureHintType {
	CaptureFinished,
	EyeDetected,
	EyeQualified,
	NoEyeDetected,
	MoveEyeCloser,
	MoveEyeFarther,
	MoveEyeClose,
	CaptureAborted,
	DeviceDetected,
	DeviceDisconnected;
}
