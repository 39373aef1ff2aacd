/*
 * Gives a support-library DialogFragment a pause-aware message queue: postMessage queues through a
 * DialogFragmentV4PauseHandler, which is paused in onPause, resumed in onResume, and delivers to
 * onHandleMessage. The queue is kept in a MapFragment under RETAINED_FRAGMENT_TAG.
 * onSaveInstanceState stores it under SAVED_QUEUE_KEY, and a later onCreate with saved state hands
 * it back to the handler.
 */
package com.evbefen.irisecureidclient;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.DialogFragment;

import java.util.List;

public abstract class PauseHandlerDialogFragmentV4 extends DialogFragment
{
    private static final String SAVED_QUEUE_KEY = "PauseHandlerDialogFragmentV4_saved_message_queue";
    protected static final String RETAINED_FRAGMENT_TAG = "retained_fragment";
    private DialogFragmentV4PauseHandler messageHandler;

    public PauseHandlerDialogFragmentV4()
    {
        messageHandler = new DialogFragmentV4PauseHandler(this);
    }

    protected abstract boolean onHandleMessage(Message message);

    protected final void postMessage(Message msg)
    {
        messageHandler.queueMessage(msg);
    }

    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Lu lai data
        if (savedInstanceState == null)
        {
            // The holder is added only on a fresh start, and only if the tag is still free in the
            // fragment manager this dialog belongs to.
            if (getFragmentManager().findFragmentByTag(RETAINED_FRAGMENT_TAG) == null)
            {
                MapFragment dataFragment = new MapFragment();

                getFragmentManager().beginTransaction().add(dataFragment, RETAINED_FRAGMENT_TAG).commit();
            }
        } else
        {
            MapFragment dataFragment = (MapFragment) getFragmentManager().findFragmentByTag(RETAINED_FRAGMENT_TAG);
            if (dataFragment != null)
            {
                // Restoring here in onCreate puts the old messages back before onResume resumes
                // the handler.
                List oldQueue = (List) dataFragment.getValue(SAVED_QUEUE_KEY);
                if (oldQueue != null)
                    messageHandler.restoreQueue(oldQueue);
            }
        }
    }

    public void onPause()
    {
        super.onPause();
        messageHandler.pause();
    }

    public void onResume()
    {
        super.onResume();
        messageHandler.resume();
    }

    public void onSaveInstanceState(Bundle bundle)
    {
        super.onSaveInstanceState(bundle);

        MapFragment dataFragment = (MapFragment) getFragmentManager().findFragmentByTag(RETAINED_FRAGMENT_TAG);
        if (dataFragment != null)
        {
            dataFragment.setValue(SAVED_QUEUE_KEY, messageHandler.getMessageQueue());
        }
    }

}
