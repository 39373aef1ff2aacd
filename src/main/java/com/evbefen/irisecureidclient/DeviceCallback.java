/*
 * Receives events from a device operation: a start, messages as pairs of strings, a quality
 * result, named byte data and an end.
 */
package com.evbefen.irisecureidclient;

import com.evbefen.irisecureidclient.device.QualityResult;

public abstract interface DeviceCallback
{
  public abstract void onStarted();

  public abstract void onMessage(String paramString1, String paramString2);

  public abstract void onCertificate(QualityResult paramQualityResult);

  public abstract void onData(String paramString, byte[] paramArrayOfByte);

  public abstract void onFinished();
}
