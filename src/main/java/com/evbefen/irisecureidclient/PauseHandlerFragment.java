/*
 * Adds a pause-aware message queue to a platform Fragment: postMessage queues through a
 * FragmentPauseHandler, which is paused in onPause, resumed in onResume, and delivers to
 * onHandleMessage. The pending queue survives recreation in a RetainedFragment registered under
 * RETAINED_FRAGMENT_TAG, keyed by SAVED_QUEUE_KEY plus fragmentName. fragmentName itself travels
 * in the saved-state bundle.
 */
package com.evbefen.irisecureidclient;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Message;

import java.util.List;

public abstract class PauseHandlerFragment extends Fragment
{
    private static final String SAVED_QUEUE_KEY = "PauseHandlerFragment_saved_message_queue";
    private static final String FRAGMENT_NAME_KEY = "fragment_name";
    protected static final String RETAINED_FRAGMENT_TAG = "retained_fragment";
    private FragmentPauseHandler messageHandler;
    /**
     * Suffix for the retained-queue key. setFragmentName should give each instance a different
     * value, because instances sharing a name write to and read from the same entry.
     */
    protected String fragmentName = "";

    public PauseHandlerFragment()
    {
        messageHandler = new FragmentPauseHandler(this);
    }

    protected abstract boolean onHandleMessage(Message message);

    protected final void postMessage(Message msg)
    {
        messageHandler.queueMessage(msg);
    }

    public void setFragmentName(String fragmentName)
    {
        this.fragmentName = fragmentName;
    }

    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Lu lai data
        if (savedInstanceState == null)
        {
            if (getFragmentManager().findFragmentByTag(RETAINED_FRAGMENT_TAG) == null)
            {
                RetainedFragment dataFragment = new RetainedFragment();

                getFragmentManager().beginTransaction().add(dataFragment, RETAINED_FRAGMENT_TAG).commit();
            }
        } else
        {
            // Restored before the key below is built, so the lookup uses the same suffix that
            // onSaveInstanceState wrote.
            fragmentName = savedInstanceState.getString(FRAGMENT_NAME_KEY);

            RetainedFragment dataFragment = (RetainedFragment) getFragmentManager().findFragmentByTag(RETAINED_FRAGMENT_TAG);
            if (dataFragment != null)
            {
                // For example, a fragment named "list" reads the entry
                // PauseHandlerFragment_saved_message_queuelist, while an unnamed one reads the
                // bare SAVED_QUEUE_KEY.
                List oldQueue = (List) dataFragment.getValue(SAVED_QUEUE_KEY + fragmentName);
                if (oldQueue != null)
                    messageHandler.restoreQueue(oldQueue);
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

    public void onResume()
    {
        super.onResume();
        messageHandler.resume();
    }

    public void onSaveInstanceState(Bundle bundle)
    {
        super.onSaveInstanceState(bundle);

        bundle.putString(FRAGMENT_NAME_KEY, fragmentName);

        // Lu lai data
        RetainedFragment dataFragment = (RetainedFragment) getFragmentManager().findFragmentByTag(RETAINED_FRAGMENT_TAG);
        if (dataFragment != null)
        {
            dataFragment.setValue(SAVED_QUEUE_KEY + fragmentName, messageHandler.getMessageQueue());
        }
    }

}
