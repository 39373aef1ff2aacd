/*
 * Passes each message from the pause handler to a PauseHandlerDialogFragment's onHandleMessage;
 * the dialog is held through a WeakReference, so the handler alone does not keep it from being
 * garbage collected.
 */
package com.evbefen.irisecureidclient;

import android.os.Message;

import java.lang.ref.WeakReference;

class DialogFragmentPauseHandler extends PauseHandler
{

    public DialogFragmentPauseHandler(PauseHandlerDialogFragment pausehandlerdialogfragment)
    {
        dialogRef = new WeakReference(pausehandlerdialogfragment);
    }

    protected final boolean processMessage(Message msg)
    {
        PauseHandlerDialogFragment dialogFragment = (PauseHandlerDialogFragment) dialogRef.get();
        if (dialogFragment != null)
        {
            return dialogFragment.onHandleMessage(msg);
        } else
        {
            // The dialog has been collected, so the message is reported as not handled.
            return false;
        }
    }

    protected final boolean shouldQueue(Message message)
    {
        return true;
    }

    WeakReference dialogRef;
}
