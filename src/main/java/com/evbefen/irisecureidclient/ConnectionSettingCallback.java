/*
 * Receives the outcome of the connection settings dialog: either a cancellation or the confirmed
 * address and customer id.
 */
package com.evbefen.irisecureidclient;

public interface ConnectionSettingCallback {
	void onCancel();
	void onConfirm(String serviceAddress, String cusomterId);
}
