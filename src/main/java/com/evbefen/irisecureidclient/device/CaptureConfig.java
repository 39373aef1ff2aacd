/*
 * Holds the capture settings read from the preferences. The int setters wrap each value in a new
 * iddk mode object, so each getter returns the object built by the latest call. Unset values keep
 * the defaults: one retry, time-based capture and normal quality.
 */
package com.evbefen.irisecureidclient.device;

import com.evbefen.iddk.CaptureMode;
import com.evbefen.iddk.CaptureOperationMode;
import com.evbefen.iddk.QualityMode;

/** The capture settings taken from the preferences and handed to the device. */
public class CaptureConfig {
	private int retryCount = 1;
	private CaptureMode captureMode = new CaptureMode(CaptureMode.TIMEBASED);
	private QualityMode qualityMode = new QualityMode(QualityMode.NORMAL);
	/**
	 * The operation mode has no setter, so it stays at 1 for every config.
	 */
	private CaptureOperationMode operationMode = new CaptureOperationMode(1);
	private boolean detectionEnabled;
	private boolean retrieveResult;

	public void setRetryCount(int retryCount) { this.retryCount = retryCount; }

	public int getRetryCount() { return retryCount; }

	public void setCaptureMode(int mode) { captureMode = new CaptureMode(mode); }

	public CaptureMode getCaptureMode() { return captureMode; }

	public void setQualityMode(int mode) { qualityMode = new QualityMode(mode); }

	public QualityMode getQualityMode() { return qualityMode; }

	public CaptureOperationMode getOperationMode() { return operationMode; }

	public void setDetectionEnabled(boolean enabled) { detectionEnabled = enabled; }

	public void setRetrieveResult(boolean retrieve) { retrieveResult = retrieve; }
}
