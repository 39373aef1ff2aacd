/*
 * Callbacks an enrollment flow raises: captured data per eye side, status text, quality warnings
 * and cancellation.
 */
package com.evbefen.irisecureidclient;

import com.evbefen.irisecureidclient.device.QualityResult;

public interface EnrollmentCallback {

	void onDataReceived(String side, byte[] data);

	void showStatus(String title, String message);

	void showQualityWarning(QualityResult result);

	void cancelEnrollment();
}
