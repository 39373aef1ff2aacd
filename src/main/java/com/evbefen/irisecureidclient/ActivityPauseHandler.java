/*
 * Forwards messages from the pause handler to a PauseHandlerActivity's onHandleMessage, holding
 * the activity only through a WeakReference so the handler does not keep it reachable; shouldQueue
 * answers true for every message.
 */
package com.evbefen.irisecureidclient;

import android.os.Message;

import java.lang.ref.WeakReference;

class ActivityPauseHandler extends PauseHandler
{

    public ActivityPauseHandler(PauseHandlerActivity pausehandleractivity)
    {
        activityRef = new WeakReference(pausehandleractivity);
    }

    protected final boolean processMessage(Message msg)
    {
        PauseHandlerActivity activity = (PauseHandlerActivity) activityRef.get();
        if (activity != null)
        {
            return activity.onHandleMessage(msg);
        } else
        {
            // Reached once the activity has been collected.
            return false;
        }
    }

    protected final boolean shouldQueue(Message message)
    {
        return true;
    }

    WeakReference activityRef;
}
