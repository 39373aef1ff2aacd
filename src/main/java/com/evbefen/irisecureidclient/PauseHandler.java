/*
 * Handler that holds back messages while paused and sends every queued message again on resume.
 * queueMessage records the messages that shouldQueue accepts and sends them at once only when not
 * paused. handleMessage drops a queued message when processMessage returns true and otherwise
 * keeps a fresh copy, so the message is resent on the next resume. The handler starts paused, so
 * nothing is sent before the first resume.
 */
package com.evbefen.irisecureidclient;

import android.os.Handler;
import android.os.Message;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public abstract class PauseHandler extends Handler
{

    public Vector getMessageQueue()
    {
        return messageQueue;
    }

    protected void onQueueIndexChanged(int i)
    {
    }

    private Vector messageQueue;
    private boolean paused;

    public PauseHandler()
    {
        messageQueue = new Vector();
        paused = true;
    }

    protected abstract boolean processMessage(Message message);

    public final void pause()
    {
        paused = true;
    }

    protected abstract boolean shouldQueue(Message message);

    /**
     * While paused the message is not processed; its queue entry, matched by identity, is swapped
     * for a copy because the Looper recycles the delivered Message after this method returns.
     */
    public final void handleMessage(Message msg)
    {
        if (paused)
        {
            for (int i = 0; i < messageQueue.size(); i++)
            {
                Message message = (Message) messageQueue.elementAt(i);
                if (!message.equals(msg))
                    continue;
                Message message1 = Message.obtain(this);
                message1.copyFrom(msg);
                messageQueue.setElementAt(message1, i);
                break;
            }

            return;
        }
        if (processMessage(msg))
            messageQueue.remove(msg);
        else
        {
            int i = messageQueue.indexOf(msg);
            if (i >= 0)
            {
                Message message1 = Message.obtain(this);
                message1.copyFrom(msg);
                messageQueue.setElementAt(message1, i);
            }
        }
    }

    public void queueMessage(Message msg)
    {
        if (shouldQueue(msg))
            messageQueue.add(msg);
        if (!paused)
            sendMessage(msg);
    }

    /**
     * Appends copies addressed to this handler, so messages saved from an earlier handler are sent
     * here on the next resume.
     */
    public void restoreQueue(List list)
    {
        Message message;
        for (Iterator iterator = list.iterator(); iterator.hasNext(); messageQueue.add(message))
        {
            Message source = (Message) iterator.next();
            message = Message.obtain(this);
            message.copyFrom(source);
        }

    }

    public final void resume()
    {
        paused = false;
        // Each entry is replaced by a new copy before sending, since a Message that has already
        // been sent cannot be sent again.
        for (int i = 0; i < messageQueue.size(); i++)
        {
            Message message = (Message) messageQueue.elementAt(i);
            Message message1 = Message.obtain(this);
            message1.copyFrom(message);
            messageQueue.setElementAt(message1, i);
        }

        Message message;
        for (Iterator iterator = messageQueue.iterator(); iterator.hasNext(); sendMessage(message))
        {
            message = (Message) iterator.next();
        }

    }
}
