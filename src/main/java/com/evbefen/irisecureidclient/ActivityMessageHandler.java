package com.evbefen.irisecureidclient;

import android.os.Message;

import java.lang.ref.WeakReference;

class ActivityMessageHandler extends PauseHandler
{
  WeakReference activityRef;

  public ActivityMessageHandler(IrisCaptureController activity)
  {
    this.activityRef = new WeakReference(activity);
  }

  protected final boolean shouldQueue(Message msg)
  {
    return true;
  }

  protected final boolean processMessage(Message msg)
  {
    IrisCaptureController activity = (IrisCaptureController)this.activityRef.get();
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
    return false;
  }
}
