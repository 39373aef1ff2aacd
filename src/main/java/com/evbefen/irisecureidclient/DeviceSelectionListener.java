/*
 * Receives the device selection dialog's outcome: a cancel, or the chosen device id.
 */
package com.evbefen.irisecureidclient;

public interface DeviceSelectionListener {

	public void onSelectionCancelled();
	
	public void onDeviceSelected(String id);
}
