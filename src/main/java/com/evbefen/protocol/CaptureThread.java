/*
 * Delivers one result callback on a background thread. startCapture stores the callback, its
 * argument and a device handle, sets the running flag and starts the thread. run then invokes the
 * callback once if the flag is still set and clears the flag afterwards. waitForStop clears the
 * flag and joins, with an optional timeout.
 */
package com.evbefen.protocol;

import com.evbefen.driver.Logger;
import com.evbefen.iddk.DeviceHandle;

public class CaptureThread extends Thread {

    public static final int JOIN_FOREVER = -1;

    public CaptureThread() { running = false; }

    /**
     * Joins only while running, so it returns at once after the callback has finished. Clearing
     * the flag first makes a thread that has not yet reached its check skip the callback.
     */
    public void waitForStop(int timeout) {
        if (running) {
            running = false;
            try {
                if (timeout == JOIN_FOREVER) join();
                else join(timeout);
            } catch (InterruptedException e) {
                e.printStackTrace();
                Logger.logToFile("Capture thread exception !", Logger.LEVEL_WARN);
            }
        }
    }

    public boolean isRunning() { return running; }

    /**
     * Relies on Thread.start, so each instance can capture only once. A second call throws
     * IllegalThreadStateException.
     */
    public boolean startCapture(ResultCallback c, Object arg, DeviceHandle r) {
        running = false;

        callback = c; callbackArg = arg; running = true;

        result = r;

        start();

        return true;
    }

    @Override
    protected void finalize() { waitForStop(10 * 1000); }

    @Override
    public void run() {
        if (callback != null && running) {
            callback.onResult(callbackArg, result);
        }
        running = false;
    }

    private DeviceHandle result = null;

    private boolean running = false;

    private ResultCallback callback = null;

    private Object callbackArg = null;
}
