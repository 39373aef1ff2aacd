/*
 * Callback interface for getting a device binding result, with an error code and device handle,
 * and for attaching to an Android Activity.
 */
package com.evbefen.iddk;

import android.app.Activity;

public interface ViewListener {

	void					bindResult(ErrorCode err, DeviceHandle device);
	void					attachTo(Activity context);
}
