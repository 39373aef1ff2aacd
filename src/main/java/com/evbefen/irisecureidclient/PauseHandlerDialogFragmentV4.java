package com.evbefen.irisecureidclient;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.f;

import java.util.List;

public abstract class PauseHandlerDialogFragmentV4 extends f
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

    public void a(Bundle savedInstanceState)
    {
        super.a(savedInstanceState);

        // Lu lai data
        if (savedInstanceState == null)
        {
            if (s().a(RETAINED_FRAGMENT_TAG) == null)
            {
                MapFragment dataFragment = new MapFragment();

                s().a().a(dataFragment, RETAINED_FRAGMENT_TAG).h();
            }
        } else
        {
            MapFragment dataFragment = (MapFragment) s().a(RETAINED_FRAGMENT_TAG);
            if (dataFragment != null)
            {
                List oldQueue = (List) dataFragment.getValue(SAVED_QUEUE_KEY);
                if (oldQueue != null)
                    messageHandler.restoreQueue(oldQueue);
            }
        }
    }

    public void H()
    {
        super.H();
        messageHandler.pause();
    }

    public void G()
    {
        super.G();
        messageHandler.resume();
    }

    public void e(Bundle bundle)
    {
        super.e(bundle);

        MapFragment dataFragment = (MapFragment) s().a(RETAINED_FRAGMENT_TAG);
        if (dataFragment != null)
        {
            dataFragment.setValue(SAVED_QUEUE_KEY, messageHandler.getMessageQueue());
        }
    }

}
