/*
 * Captures one eye. Only frame index 0 maps to a view, so onProgressUpdate drops any further
 * frames the device returns.
 */
package com.evbefen.irisecureidclient.device;

import android.widget.ImageView;
import android.widget.TextView;

import java.lang.ref.WeakReference;

/** Capture of one eye on a monocular device. */
public class SingleImageCaptureTask extends AbstractCaptureTask {
	private final WeakReference<ImageView> view;

	public SingleImageCaptureTask(WeakReference<ImageView> view, CaptureConfig config, WeakReference<?> listener,
			WeakReference<TextView> progress, boolean feedback) {
		super(listener, feedback);
		this.view = view;
	}

	@Override
	protected WeakReference<ImageView> getImageView(int i) {
		return i == 0 ? view : null;
	}
}
