/*
 * Polls a running capture from an AsyncTask. doInBackground loops every 30 ms: it pulls frames
 * through IrisDeviceManager.syncTemplates and the device status through queryDeviceInfo, and
 * publishes either a Bitmap array or a new CaptureStatus as progress. onProgressUpdate runs on the
 * UI thread and hands each bitmap to the view that the subclass maps to that frame index through
 * getImageView. onPostExecute plays the end sound when feedback is on and reports the final status
 * to a listener that is held only weakly, so the task never keeps an activity alive.
 */
package com.evbefen.irisecureidclient.device;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.evbefen.iddk.CaptureStatus;
import com.evbefen.iddk.ImageConfig;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Polls a running capture: streams the frames into the image views, shows the capture status
 * and tells the listener once the capture is complete or aborted.
 */
public abstract class AbstractCaptureTask extends AsyncTask<Object, Object, Integer> {
	private static final int POLL_INTERVAL_MS = 30;

	private final WeakReference<?> listener;
	private final boolean feedback;

	protected AbstractCaptureTask(WeakReference<?> listener, boolean feedback) {
		this.listener = listener;
		this.feedback = feedback;
	}

	/** The image view of the frame at index i, or null when there is none. */
	protected abstract WeakReference<ImageView> getImageView(int i);

	/**
	 * Builds an opaque grey bitmap by copying each byte into the red, green and blue channels. For
	 * example, the byte 0x80 gives v=128 and the pixel 0xFF808080, and the byte 0xFF gives opaque
	 * white. The data must hold at least width*height bytes, and a null array or a size that is
	 * not positive yields null.
	 */
	public static Bitmap toBitmap(byte[] gray, int width, int height) {
		if (gray == null || width <= 0 || height <= 0) return null;
		int[] pixels = new int[width * height];
		for (int i = 0; i < pixels.length; i++) {
			int v = gray[i] & 0xFF;
			pixels[i] = 0xFF000000 | (v << 16) | (v << 8) | v;
		}
		return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
	}

	@Override
	protected Integer doInBackground(Object... params) {
		ArrayList frames = new ArrayList();
		// Starting at IDLE means an IDLE status is never published, and the first status that
		// differs from it is.
		int status = CaptureStatus.IDLE;
		// Cancelling the task ends the loop. AsyncTask then calls onCancelled instead of
		// onPostExecute, so the listener is not told.
		while (!isCancelled()) {
			int ret = IrisDeviceManager.syncTemplates(frames);
			if (ret == 0) {
				Bitmap[] bitmaps = new Bitmap[frames.size()];
				for (int i = 0; i < bitmaps.length; i++) {
					ImageConfig frame = (ImageConfig) frames.get(i);
					bitmaps[i] = toBitmap(frame.getData(), frame.getWidth(), frame.getHeight());
				}
				publishProgress((Object) bitmaps);
			} else if (ret != 12293) {
				return -1; // the link is gone or the capture was stopped: the detach or stop handling takes over
			}
			int current = IrisDeviceManager.queryDeviceInfo();
			// A status is published only when it changes, so the CAPTURING sound plays once for
			// each time the device enters that state.
			if (current != status) {
				status = current;
				publishProgress(new CaptureStatus(status));
			}
			// COMPLETE and ABORT are the only statuses that end the loop normally, and the
			// returned status tells them apart.
			if (status == CaptureStatus.COMPLETE || status == CaptureStatus.ABORT) break;
			try {
				Thread.sleep(POLL_INTERVAL_MS);
			} catch (InterruptedException e) {
				// An interrupt during the sleep ends polling and returns the last status seen.
				break;
			}
		}
		return status;
	}

	@Override
	protected void onProgressUpdate(Object... values) {
		// Progress values are either a Bitmap array or an iddk CaptureStatus, and this check on
		// the type of the value decides which case applies.
		if (values[0] instanceof Bitmap[]) {
			Bitmap[] bitmaps = (Bitmap[]) values[0];
			for (int i = 0; i < bitmaps.length; i++) {
				WeakReference<ImageView> ref = getImageView(i);
				ImageView view = ref == null ? null : ref.get();
				// Frames whose index has no view, or whose view has been collected, are dropped.
				if (view != null && bitmaps[i] != null) view.setImageBitmap(bitmaps[i]);
			}
		} else if (feedback && ((CaptureStatus) values[0]).getValue() == CaptureStatus.CAPTURING) {
			CaptureFeedback.play(CaptureHintType.EyeDetected);
		}
	}

	@Override
	protected void onPostExecute(Integer status) {
		boolean complete = status == CaptureStatus.COMPLETE;
		if (feedback) CaptureFeedback.play(complete ? CaptureHintType.CaptureFinished : CaptureHintType.CaptureAborted);
		Object l = listener == null ? null : listener.get();
		// The flags are set as follows. COMPLETE gives done=true and noQualifiedFrame=false. ABORT
		// gives true and true. Any other status gives false and true. A listener that is not a
		// CaptureListener, or one that has been collected, is not told.
		if (l instanceof CaptureListener)
			((CaptureListener) l).onStateChanged(complete || status == CaptureStatus.ABORT, !complete);
	}
}
