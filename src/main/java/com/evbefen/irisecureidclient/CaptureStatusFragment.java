/*
 * Shows capture status in a layout with a status text, an image, a progress bar and a container,
 * and reports taps on the image or container to a listener. The public setters never touch views
 * themselves: each builds an android.os.Message with a numeric what code, plus arg1 or a Bundle
 * for data, and passes it to postMessage. onHandleMessage turns each code back into its view
 * change, so a setter's code and its case must stay in step. Views are bound in onCreateView, and
 * the last container background is kept in a static field that new views start from.
 */
package com.evbefen.irisecureidclient;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class CaptureStatusFragment extends PauseHandlerFragment {

	// ===========================================================================================
	// Constants
	// ===========================================================================================
	private static final String STATUS_CONTENT_KEY = "status_content";
	/**
	 * Bundle keys written by setStatus and setImage and read back by cases 4 and 19 of
	 * onHandleMessage, so both sides must use the same constant.
	 */
	private static final String IMAGE_BITMAP_KEY = "image_bitmap";

	/**
	 * Static, so every instance of this fragment shares it: case 5 overwrites it and onCreateView
	 * applies it, so a view created after a background change starts with that background rather
	 * than this initial one.
	 */
	private static int backgroundRes = R.drawable.bg_capture_no_device;

	// ===========================================================================================
	// Members
	// ===========================================================================================
	TextView statusText;
	/**
	 * Bound in onCreateView and null until then; onHandleMessage dereferences these directly, so a
	 * message must only reach it once the view exists.
	 */
	ImageView imageView;
	ProgressBar progressBar;
	LinearLayout progressContainer;

	/**
	 * Receives onMessage(fragmentName) from notifyCapture and from the container click listener;
	 * when null, taps on the image or container do nothing.
	 */
	CaptureListener listener;

	// -------------------------------------------------------------------------------------------
	final void notifyCapture() {
		// ---------------------------------------------------------------------------------------
		if (listener != null)
			listener.onMessage(fragmentName);
	}

	// -------------------------------------------------------------------------------------------
	public ImageView getImageView() {
		// ---------------------------------------------------------------------------------------
		return imageView;
	}

	// -------------------------------------------------------------------------------------------
	public void setStatusTextColor(int color) {
		// ---------------------------------------------------------------------------------------
		Message msg = new Message();
		// Code 29 is read by the last case, which hands arg1 straight to setTextColor, so color is
		// a packed ARGB int and not a resource id.
		msg.what = 29;
		msg.arg1 = color;
		this.postMessage(msg);
	}

	// -------------------------------------------------------------------------------------------
	public void setImage(Bitmap image) {
		// ---------------------------------------------------------------------------------------
		Message msg = new Message();
		// Code 19 carries the bitmap in the Bundle; case 19 skips a null bitmap, so setImage(null)
		// leaves the current picture in place, while clearImage is the call that removes it.
		msg.what = 19;
		Bundle data = new Bundle();
		data.putParcelable(IMAGE_BITMAP_KEY, image);
		msg.setData(data);
		this.postMessage(msg);
	}

	// -------------------------------------------------------------------------------------------
	public void setListener(CaptureListener listener) {
		// ---------------------------------------------------------------------------------------
		this.listener = listener;
	}

	// -------------------------------------------------------------------------------------------
	public void setStatus(String status) {
		// ---------------------------------------------------------------------------------------
		Message msg = new Message();
		// Code 4 carries the text in the Bundle under STATUS_CONTENT_KEY.
		msg.what = 4;
		Bundle data = new Bundle();
		data.putString(STATUS_CONTENT_KEY, status);
		msg.setData(data);
		this.postMessage(msg);
	}

	// -------------------------------------------------------------------------------------------
	@Override
	protected boolean onHandleMessage(Message msg) {
		// ---------------------------------------------------------------------------------------
		boolean handled = false;

		// Dispatches on the code set by the posting method; a code with no case leaves handled
		// false.
		switch (msg.what) {
		case 4:
			// -----------------------------------------------------------------------------------
			Bundle data = msg.getData();
			if (data != null) {
				// -------------------------------------------------------------------------------
				String status = data.getString(STATUS_CONTENT_KEY);
				// A missing key makes getString return null, which is passed on to setText as is.
				statusText.setText(status);
			}
			handled = true;
			break;
		case 5:
			// -----------------------------------------------------------------------------------
			int resId = msg.arg1;
			progressContainer.setBackgroundResource(resId);
			// Stored after applying so that onCreateView of a later view reuses this background.
			backgroundRes = resId;
			handled = true;
			break;
		case 6:
			// -----------------------------------------------------------------------------------
			progressBar.setVisibility(View.VISIBLE);
			handled = true;
			break;
		case 7:
			// -----------------------------------------------------------------------------------
			progressBar.setVisibility(View.GONE);
			handled = true;
			break;
		case 8:
			// -----------------------------------------------------------------------------------
			progressContainer.setVisibility(View.VISIBLE);
			handled = true;
			break;
		case 9:
			// -----------------------------------------------------------------------------------
			progressContainer.setVisibility(View.GONE);
			handled = true;
			break;
		case 10:
			// -----------------------------------------------------------------------------------
			imageView.setVisibility(View.VISIBLE);
			handled = true;
			break;
		case 11:
			// -----------------------------------------------------------------------------------
			imageView.setVisibility(View.GONE);
			// Removing the drawable as well as hiding drops the view's reference to the bitmap, so
			// showImage after clearImage shows an empty view until setImage posts a new bitmap.
			imageView.setImageDrawable(null);
			handled = true;
			break;
		case 19:
			// -----------------------------------------------------------------------------------
			Bundle data2 = msg.getData();
			if (data2 != null) {
				// -------------------------------------------------------------------------------
				Bitmap bitmap = data2.getParcelable(IMAGE_BITMAP_KEY);
				if (bitmap != null) {
					// ---------------------------------------------------------------------------
					imageView.setImageBitmap(bitmap);
				}
			}
			handled = true;
			break;
		case 29:
			// -----------------------------------------------------------------------------------
			int color = msg.arg1;
			statusText.setTextColor(color);
			handled = true;
			break;
		}

		// True for the ten handled codes (4 to 11, 19 and 29), false for any other.
		return handled;
	}

	// -------------------------------------------------------------------------------------------
	public TextView getStatusText() {
		// ---------------------------------------------------------------------------------------
		return statusText;
	}

	// -------------------------------------------------------------------------------------------
	public void setContainerBackground(int resId) {
		// ---------------------------------------------------------------------------------------
		Message msg = new Message();
		// arg1 holds a drawable resource id, which case 5 both applies and records in the static
		// backgroundRes.
		msg.what = 5;
		msg.arg1 = resId;
		this.postMessage(msg);
	}

	// -------------------------------------------------------------------------------------------
	public void showProgress() {
		// ---------------------------------------------------------------------------------------
		Message msg = new Message();
		// Codes 6 and 7 switch only the progress bar between VISIBLE and GONE; GONE also takes it
		// out of layout, unlike INVISIBLE.
		msg.what = 6;
		this.postMessage(msg);
	}

	// -------------------------------------------------------------------------------------------
	public void hideProgress() {
		// ---------------------------------------------------------------------------------------
		Message msg = new Message();
		msg.what = 7;
		this.postMessage(msg);
	}

	// -------------------------------------------------------------------------------------------
	public void showContainer() {
		// ---------------------------------------------------------------------------------------
		Message msg = new Message();
		// Codes 8 and 9 show or hide the whole container view together with any children it has.
		msg.what = 8;
		this.postMessage(msg);
	}

	// -------------------------------------------------------------------------------------------
	public void hideContainer() {
		// ---------------------------------------------------------------------------------------
		Message msg = new Message();
		msg.what = 9;
		this.postMessage(msg);
	}

	// -------------------------------------------------------------------------------------------
	public void showImage() {
		// ---------------------------------------------------------------------------------------
		Message msg = new Message();
		// Code 10 only makes the image view visible; the picture comes from setImage, and code 11
		// hides the view and removes its drawable.
		msg.what = 10;
		this.postMessage(msg);
	}

	// -------------------------------------------------------------------------------------------
	public void clearImage() {
		// ---------------------------------------------------------------------------------------
		Message msg = new Message();
		msg.what = 11;
		this.postMessage(msg);
	}

	// -------------------------------------------------------------------------------------------
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// ---------------------------------------------------------------------------------------
		super.onActivityCreated(savedInstanceState);
	}

	// -------------------------------------------------------------------------------------------
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// ---------------------------------------------------------------------------------------
		super.onCreate(savedInstanceState);
	}

	// -------------------------------------------------------------------------------------------
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// ---------------------------------------------------------------------------------------
		View view = inflater.inflate(R.layout.iris, container, false);

		// Each cast assumes the view type used in R.layout.iris; a changed type throws
		// ClassCastException here, and a missing id leaves null and fails on first use.
		statusText = (TextView) view.findViewById(R.id.time_textView);
		imageView = (ImageView) view.findViewById(R.id.captureview_id);
		progressBar = (ProgressBar) view.findViewById(R.id.progressBar1);
		progressContainer = (LinearLayout) view
				.findViewById(R.id.progress_container);
		// Applies the background last stored by case 5, or the initial drawable if none has been
		// stored since the class loaded.
		progressContainer.setBackgroundResource(backgroundRes);

		// Both tap paths end in listener.onMessage(fragmentName): the image through notifyCapture,
		// the container directly.
		imageView.setOnClickListener(new StatusImageClickListener(this));
		progressContainer
				.setOnClickListener(new StatusContainerClickListener(this));

		return view;
	}

	// -------------------------------------------------------------------------------------------
	@Override
	public void onDestroy() {
		// ---------------------------------------------------------------------------------------
		super.onDestroy();
		// Drops the image view's bitmap reference once the fragment is destroyed.
		imageView.setImageBitmap(null);
	}
}
