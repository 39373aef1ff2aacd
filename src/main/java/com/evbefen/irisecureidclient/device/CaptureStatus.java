package com.evbefen.irisecureidclient.device;

/** The outcome of a match on the device: whether a user was found, and which. */
public class CaptureStatus {
	private boolean ready;
	private String message;

	public void setReady(boolean ready) { this.ready = ready; }

	public void setMessage(String message) { this.message = message; }
}
