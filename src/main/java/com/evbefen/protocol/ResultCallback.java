/*
 * Callback that CaptureThread runs on its own thread with the stored argument and device handle.
 */
package com.evbefen.protocol;

import com.evbefen.iddk.DeviceHandle;

public interface ResultCallback {
    void onResult(Object arg, DeviceHandle result);
}
