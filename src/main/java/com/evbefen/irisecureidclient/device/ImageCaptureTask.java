package com.evbefen.irisecureidclient.device;

import android.widget.ImageView;
import android.widget.TextView;

import java.lang.ref.WeakReference;

/** Capture of both eyes at once on a binocular device: frame 0 is the right eye, 1 the left. */
public class ImageCaptureTask extends AbstractCaptureTask {
	private final WeakReference<ImageView> rightView, leftView;

	public ImageCaptureTask(WeakReference<ImageView> rightView, WeakReference<ImageView> leftView, CaptureConfig config,
			WeakReference<?> listener, WeakReference<TextView> rightProgress, WeakReference<TextView> leftProgress,
			boolean feedback) {
		super(listener, feedback);
		this.rightView = rightView;
		this.leftView = leftView;
	}

	@Override
	protected WeakReference<ImageView> getImageView(int i) {
		return i == 0 ? rightView : i == 1 ? leftView : null;
	}
}
