/*
 * Forwards each message from the pause handler to a PauseHandlerFragment's onHandleMessage,
 * keeping the fragment only weakly referenced so that the handler does not prevent its collection.
 */
package com.evbefen.irisecureidclient;

import android.os.Message;

import java.lang.ref.WeakReference;

class FragmentPauseHandler extends PauseHandler
{

    public FragmentPauseHandler(PauseHandlerFragment pausehandlerfragment)
    {
        fragmentRef = new WeakReference(pausehandlerfragment);
    }

    protected final boolean processMessage(Message msg)
    {
        PauseHandlerFragment fragment = (PauseHandlerFragment) fragmentRef.get();
        if (fragment != null)
        {
            return fragment.onHandleMessage(msg);
        } else
        {
            // No fragment is left to handle the message, so false is returned.
            return false;
        }
    }

    protected final boolean shouldQueue(Message message)
    {
        return true;
    }

    WeakReference fragmentRef;
}
