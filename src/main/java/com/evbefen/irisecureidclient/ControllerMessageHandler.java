/*
 * Hands messages to a TwoCapturesController through a weak reference, so the handler does not keep
 * the controller from being collected, and shouldQueue returns true for every message.
 * processMessage acts only on what codes 17, 18 and 28, and returns false for other codes or once
 * the controller is gone.
 */
package com.evbefen.irisecureidclient;

import android.os.Message;

import java.lang.ref.WeakReference;

class ControllerMessageHandler extends PauseHandler
{
  WeakReference controllerRef;

  public ControllerMessageHandler(TwoCapturesController controller)
  {
    this.controllerRef = new WeakReference(controller);
  }

  protected final boolean shouldQueue(Message msg)
  {
    return true;
  }

  protected final boolean processMessage(Message msg)
  {
    TwoCapturesController controller = (TwoCapturesController)this.controllerRef.get();
    if (controller != null)
    {
      switch (msg.what)
      {
      case 17:
        controller.showReadyHints();
        return true;
      case 18:
        controller.startDeviceTask();
        return true;
      case 28:
        controller.showNoDevice();
        return true;
      }
    }
    return false;
  }
}
