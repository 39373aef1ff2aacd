/*
 * Dispatches queued messages to a weakly held IrisCaptureView: codes 17, 18 and 28 call
 * resetToAvailable, runDeviceTask and showNoDevice.
 */
package com.evbefen.irisecureidclient;

import android.os.Message;

import java.lang.ref.WeakReference;

class ActivityMessageHandler extends PauseHandler
{
  WeakReference activityRef;

  public ActivityMessageHandler(IrisCaptureView activity)
  {
    this.activityRef = new WeakReference(activity);
  }

  /**
   * Every message is eligible for queuing, whatever its code.
   */
  protected final boolean shouldQueue(Message msg)
  {
    return true;
  }

  protected final boolean processMessage(Message msg)
  {
    IrisCaptureView activity = (IrisCaptureView)this.activityRef.get();
    if (activity != null)
    {
      switch (msg.what)
      {
      case 17:
        activity.resetToAvailable();
        return true;
      case 18:
        activity.runDeviceTask();
        return true;
      case 28:
        activity.showNoDevice();
        return true;
      
      }
    }
    // A collected view or any other code leaves the message reported as unhandled.
    return false;
  }
}
