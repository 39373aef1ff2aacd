/*
 * Sends messages through an ActivityPauseHandler that is paused in onPause and resumed in
 * onResume, with subclasses handling each delivery in onHandleMessage. On first creation it
 * registers a RetainedFragment under RETAINED_FRAGMENT_TAG. onSaveInstanceState stores the
 * handler's message queue in that fragment, and onRestoreInstanceState hands any stored queue back
 * to the handler before onResume runs.
 */
package com.evbefen.irisecureidclient;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;

import java.util.List;

public abstract class PauseHandlerActivity extends Activity
{

    private static final String SAVED_QUEUE_KEY = "PauseHandlerActivity_saved_message_queue";
    protected static final String RETAINED_FRAGMENT_TAG = "retained_fragment";
    /**
     * Built in the constructor, so postMessage works even before onCreate; it refers back to this
     * activity only weakly.
     */
    private ActivityPauseHandler messageHandler;

    public PauseHandlerActivity()
    {
        messageHandler = new ActivityPauseHandler(this);
    }

    protected abstract boolean onHandleMessage(Message message);

    protected final void postMessage(Message msg)
    {
        messageHandler.queueMessage(msg);
    }

    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null)
        {
            RetainedFragment dataFragment = (RetainedFragment) getFragmentManager().findFragmentByTag(RETAINED_FRAGMENT_TAG);
            // Checks for an existing entry first, so that a second holder is not added under the
            // same tag.
            if (dataFragment == null)
            {
                dataFragment = new RetainedFragment();

                getFragmentManager().beginTransaction().add(dataFragment, RETAINED_FRAGMENT_TAG).commit();
            }
        }
    }

    public void onDestroy()
    {
        super.onDestroy();
    }

    public void onPause()
    {
        super.onPause();
        messageHandler.pause();
    }

    public void onRestoreInstanceState(Bundle savedInstanceState)
    {
        super.onRestoreInstanceState(savedInstanceState);
        RetainedFragment dataFragment = (RetainedFragment) getFragmentManager().findFragmentByTag(RETAINED_FRAGMENT_TAG);
        if (dataFragment != null)
        {
            // This literal equals SAVED_QUEUE_KEY and has to stay equal to the key written in
            // onSaveInstanceState, or the saved queue is never found.
            List oldQueue = (List) dataFragment.getValue("PauseHandlerActivity_saved_message_queue");
            if (oldQueue != null)
                messageHandler.restoreQueue(oldQueue);
        }
    }

    public void onResume()
    {
        super.onResume();
        messageHandler.resume();
    }

    public void onSaveInstanceState(Bundle bundle)
    {
        super.onSaveInstanceState(bundle);

        // Lu lai data
        RetainedFragment dataFragment = (RetainedFragment) getFragmentManager().findFragmentByTag(RETAINED_FRAGMENT_TAG);
        if (dataFragment != null)
        {
            dataFragment.setValue("PauseHandlerActivity_saved_message_queue", messageHandler.getMessageQueue());
        }
    }
}
