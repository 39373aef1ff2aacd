/*
 * Hands messages from the pause handler to a support-library PauseHandlerDialogFragmentV4's
 * onHandleMessage, reaching the dialog through a WeakReference so that this handler does not keep
 * it alive.
 */
package com.evbefen.irisecureidclient;

import android.os.Message;

import java.lang.ref.WeakReference;

class DialogFragmentV4PauseHandler extends PauseHandler
{

    public DialogFragmentV4PauseHandler(PauseHandlerDialogFragmentV4 pausehandlerdialogfragmentv4)
    {
        dialogRef = new WeakReference(pausehandlerdialogfragmentv4);
    }

    protected final boolean processMessage(Message msg)
    {
        PauseHandlerDialogFragmentV4 dialogFragment = (PauseHandlerDialogFragmentV4) dialogRef.get();
        if (dialogFragment != null)
        {
            return dialogFragment.onHandleMessage(msg);
        } else
        {
            // The referent is gone, so false is returned without dispatching.
            return false;
        }
    }

    /**
     * Answers true for every message, whatever its content.
     */
    protected final boolean shouldQueue(Message message)
    {
        return true;
    }

    WeakReference dialogRef;
}
