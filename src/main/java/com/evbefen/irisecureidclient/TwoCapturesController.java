/*
 * Runs iris capture for a left and a right CaptureFragment. A tap arrives in onMessage and takes a
 * requestTracker lock. It may then ask for USB permission or start an OpenDeviceTaskV4, and
 * startCapture launches a capture task whose completion comes back through onStateChanged.
 * onStateChanged rates the frames with evaluateQuality, and onFrameResult then restarts the
 * capture, stores provisional data in the *Temp fields and asks the listener about a warning, or
 * stores final data through completeCapture. When IrisDeviceManager.isAdminLogin() holds, both
 * eyes are captured in one pass; when isNotAdminLogin() holds, only the side in currentSide is
 * captured. The per-side status ints plus the data and bitmap fields are shared by every handler,
 * saveState and onResultRestore carry them across recreation, and attachFragments must run first
 * because it sets the context and fragments that nearly every method dereferences.
 */
package com.evbefen.irisecureidclient;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.hardware.usb.UsbManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.evbefen.irisecureid.facade.EyeSide;
import com.evbefen.irisecureid.facade.IrisDataBuffer;
import com.evbefen.irisecureid.facade.IrisDataFormat;
import com.evbefen.irisecureid.facade.IrisInfo;
import com.evbefen.irisecureidclient.device.AbstractCaptureTask;
import com.evbefen.irisecureidclient.device.CaptureConfig;
import com.evbefen.irisecureidclient.device.CaptureFeedback;
import com.evbefen.irisecureidclient.device.CaptureHintType;
import com.evbefen.irisecureidclient.device.CaptureListener;
import com.evbefen.irisecureidclient.device.CaptureMode;
import com.evbefen.irisecureidclient.device.OpenDeviceTaskV4;
import com.evbefen.irisecureidclient.device.FrameQuality;
import com.evbefen.irisecureidclient.device.ImageCaptureTask;
import com.evbefen.irisecureidclient.device.IrisDeviceManager;
import com.evbefen.irisecureidclient.device.QualityMessageFormatter;
import com.evbefen.irisecureidclient.device.QualityResult;
import com.evbefen.irisecureidclient.device.SingleImageCaptureTask;
import com.evbefen.irisecureidclient.helper.ActionCallback;
import com.evbefen.irisecureidclient.helper.ButtonHelper;
import com.evbefen.irisecureidclient.helper.ClientUtils;
import com.evbefen.irisecureidclient.task.PreferenceStore;
import com.evbefen.irisecureidclient.tasks.TaskCallback;
import com.evbefen.iddk.BytePair;
import com.evbefen.iddk.ImageConfig;
import com.evbefen.iddk.Payload;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class TwoCapturesController implements TaskCallback,
		CaptureListener, CaptureCallback, ActionCallback {
	/**
	 * Key of the eye the single-side path works on; onMessage may also store the raw message type
	 * here. Methods pick a fragment from it with opposite fallbacks: onModeChanged,
	 * showTapHintForSide and handleSingleDeviceStatus use the left fragment unless it equals
	 * rightIrisKey, while startCapture and stopCapture use the right fragment unless it equals
	 * leftIrisKey.
	 */
	String currentSide = "";
	/**
	 * Final accepted data per eye, written by the two loaders or by restoreLastResult; null means
	 * nothing captured, which hasIrisData, getIrisData and buildIrisBuffers rely on.
	 */
	byte[] leftIrisData = null;
	byte[] rightIrisData = null;

	/**
	 * Each side holds one of the status constants; statusUnset stays until showReadyHints moves
	 * the side to 0, which equals statusIdle.
	 */
	private int leftStatus = statusUnset;
	private int rightStatus = statusUnset;
	/**
	 * Bitmaps shown for a final capture; onResultRestore puts them back on sides whose saved
	 * status is statusCaptured.
	 */
	private Bitmap leftResultImage;
	private Bitmap rightResultImage;
	/**
	 * Single-side provisional result from a WARNING frame, kept apart from the final fields until
	 * restoreLastResult copies it into the side named by currentSide.
	 */
	private byte[] resultIrisTemp = null;
	private Bitmap resultImage;
	/**
	 * Two-eye provisional results from a WARNING frame, filled in onFrameResult and promoted
	 * together by restoreLastResult.
	 */
	private byte[] leftIrisTemp = null;
	private byte[] rightIrisTemp = null;
	private Bitmap leftResultImageTemp ;
	private Bitmap rightResultImageTemp;

	/**
	 * Set true when a USB permission request is sent; while true, the three request handlers only
	 * release the click lock and start nothing.
	 */
	boolean isRequestingPermission = false;
	/**
	 * Side key recorded by cancelPendingCapture; resumePendingCapture restarts only the side it
	 * names, and resetCapture empties it so nothing is resumed.
	 */
	private String resumeFragment = "";
	protected PendingIntent permissionIntent;
	UsbManager usbManager;
	private Context context;
	private FragmentManager fragmentManager;
	private CaptureFragment leftFragment;
	private CaptureFragment rightFragment;
	/**
	 * Current device-opening task; onResult and onResultWithData set it to null, and
	 * onResultRestore reattaches it when one was handed in through setDeviceTask.
	 */
	private OpenDeviceTaskV4 deviceTask;
	/**
	 * Receives data, status dialogs, quality warnings and cancellation; the data and warning calls
	 * are null-checked, but error dialogs in the loaders and device handlers call it directly.
	 */
	private EnrollmentCallback resultListener;

	/**
	 * Set by pollDevice once a USB device appears and recomputed in onResultRestore; while false,
	 * onMessage ignores taps and getIrisData returns null.
	 */
	boolean deviceAvailable = false;

	/**
	 * Lock per request code: onMessage takes one with tryLock, and resetClickGuard releases it
	 * later, either directly in a handler or after a capture or device task reports back.
	 */
	private ButtonHelper requestTracker = new ButtonHelper(this);
	/**
	 * Code of the lock most recently taken; resetClickGuard releases only this code, so every
	 * handler sets it to the code that onMessage locked.
	 */
	private int pendingRequestCode;
	private static final String leftIrisFragmentTag = "left_iris_fragment";
	private static final String rightIrisFragmentTag = "right_iris_fragment";

	/**
	 * Lock ids registered with requestTracker in attachFragments, one per side.
	 */
	private static final int leftRequestCode = 10003;
	private static final int rightRequestCode = 10004;

	/**
	 * Side keys also serve as fragment names and are compared case-insensitively with message
	 * types and side tags.
	 */
	private static final String leftIrisKey = "left_iris";
	private static final String rightIrisKey = "right_iris";
	/**
	 * Matches neither side key, so loadSideData stores the data under this tag into
	 * resultIrisTemp.
	 */
	private static final String tempIrisKey = "temp_iris";

	/**
	 * Tags that loadSideDataWithStatus routes to leftIrisTemp and rightIrisTemp; the left one also
	 * selects image index 1.
	 */
	private static final String leftTempIrisKey = "left_temp_iris";
	private static final String rightTempIrisKey = "right_temp_iris";

	/**
	 * At most one running capture task; startCapture cancels the previous one before creating
	 * another, and stopCapture cancels it outright.
	 */
	private AbstractCaptureTask captureTask;
	private CaptureConfig captureConfig;

	/**
	 * onModeChanged assigns the literals 2 and 5, equal to statusAwaitingStart and statusError.
	 * statusAwaitingStart marks a running capture that a tap stops, statusStarted a stopped
	 * capture that a tap restarts, and statusComplete a provisional WARNING result awaiting the
	 * listener.
	 */
	private static final int statusUnset = -1;
	private static final int statusIdle = 0;
	
	private static final int statusAwaitingStart = 2;
	private static final int statusStarted = 3;
	private static final int statusCaptured = 4;
	private static final int statusError = 5;
	private static final int statusComplete = 6;
	
	/**
	 * Queued messages survive recreation because saveState serialises the queue and
	 * onResultRestore restores it; onPause and onResume pause and resume delivery.
	 */
	ControllerMessageHandler messageHandler = new ControllerMessageHandler(this);
	private static final String currentRequestingFragmentKey = "current_requesting_fragment";
	private static final String isRequestingPermissionKey = "is_requesting_permission";
	private static final String resumeFragmentKey = "resume_fragment";
	private static final String leftFragmentStatusKey = "left_fragment_status";
	private static final String rightFragmentStatusKey = "right_fragment_status";
	private static final String leftResultImageKey = "left_result_image";
	private static final String rightResultImageKey = "right_result_image";
	private static final String leftResultIrisDataKey = "left_result_iris_data";
	private static final String rightResultIrisDataKey = "right_result_iris_data";
	private static final String resultIrisTempKey = "result_iris_temp";
	private static final String resultImageTempKey = "result_image_temp";
	private static final String leftResultIrisTempKey = "left_result_iris_temp";
	private static final String rightResultIrisTempKey = "right_result_iris_temp";
	private static final String leftResultImageTempKey = "left_result_image_temp";
	private static final String rightResultImageTempKey = "right_result_image_temp";
	private static final String messageQueueKey = "TwoCapturesV4_saved_message_queue";

	/**
	 * ENROLL selects classifyQuality in evaluateQuality and any other mode selects
	 * classifyStrictQuality; the no-argument constructor uses IDENTIFY.
	 */
	private CaptureMode captureMode;

    /**
     * Both constructors create an empty CaptureConfig that loadCaptureSettings fills before each
     * capture.
     */
    public TwoCapturesController(CaptureMode mode){
		captureMode = mode;
		captureConfig = new CaptureConfig();
	}

	public TwoCapturesController() {
		captureMode = CaptureMode.IDENTIFY;
		captureConfig = new CaptureConfig();
	}
    
	// Stores the data and images of both eyes and notifies the listener.
	private void completeBothCaptures() {
		rightStatus = statusCaptured;
		leftStatus = statusCaptured;

		// captureSide takes the two-eye loader here, which reads image index 0 for the right eye
		// and 1 for the left; the listener is then told right first, then left, in the same order
		// as loading.
		captureSide(rightIrisKey);
		captureSide(leftIrisKey);

		// getSideBitmap fetches the image list again for each eye and returns null for an eye
		// whose upload code is not accepted.
		rightResultImage = getSideBitmap(rightIrisKey);
		leftResultImage = getSideBitmap(leftIrisKey);

		if (resultListener != null) {
			resultListener.onDataReceived(rightIrisKey, rightIrisData);
			resultListener.onDataReceived(leftIrisKey, leftIrisData);
		}
	}

	// Clears the current side's data and restarts the capture.
	private void onNoQualifiedFrame() {
		Toast.makeText(context, context.getResources()
				.getString(R.string.msg_no_qualified_frame), Toast.LENGTH_SHORT)
				.show();
		// Only the final data of the current side is cleared, not its image; when currentSide
		// matches neither key, only the toast appears and no capture restarts.
		if (currentSide != null) {
			if (currentSide
					.equalsIgnoreCase(leftIrisKey)) {
				leftIrisData = null;
				startCapture();
			} else if (currentSide
					.equalsIgnoreCase(rightIrisKey)) {
				rightIrisData = null;
				startCapture();
			}
		}
	}

	// Clears the rejected data and restarts the capture.
	private void onLowQuality() {
		Toast.makeText(context,
				context.getResources().getString(R.string.msg_low_quality),
				Toast.LENGTH_SHORT).show();
		// Nothing restarts while no device is known; with isAdminLogin both eyes are cleared
		// because one capture covers both, otherwise only the side in currentSide.
		if (deviceAvailable == true) {
			if (IrisDeviceManager.isAdminLogin()) {
				leftIrisData = null;
				rightIrisData = null;
				startCapture();
			} else if (IrisDeviceManager.isNotAdminLogin()) {
				if (currentSide != null) {
					if (currentSide
							.equalsIgnoreCase(leftIrisKey)) {
						leftIrisData = null;
						startCapture();
					} else if (currentSide
							.equalsIgnoreCase(rightIrisKey)) {
						rightIrisData = null;
						startCapture();
					}
				}
			}
		}
	}

	/**
	 * Fetches the images with uploadTemplates and converts the first one; any nonzero result
	 * yields null, and a zero result requires the list to hold at least one entry. The single-side
	 * path uses this, while getSideBitmap picks an entry by side.
	 */
	private Bitmap decodeCurrentImage() {
		List<ImageConfig> images = new ArrayList<ImageConfig>();
		int error = IrisDeviceManager.uploadTemplates(images);
		Bitmap image = null;
		if (error == 0) {
			image = AbstractCaptureTask.toBitmap(images.get(0).getData(),
					images.get(0).getWidth(), images.get(0).getHeight());
		}
		return image;
	}
	
	//开启一个采集任务
	private void startCapture() {
		// update the current option settings.
		loadCaptureSettings();

		// enrollIris receives the config as loadCaptureSettings left it; if the interval
		// preference does not parse, that method returns -1 before changing anything. A nonzero
		// code goes to onModeChanged, which marks the side or sides statusError and releases the
		// lock, and no task starts.
		int ret = IrisDeviceManager.enrollIris(captureConfig);

		if (ret != 0) {
			onModeChanged(ret);
			return;
		}
		// Cancelling and dropping the earlier task keeps captureTask pointing at no more than one
		// running task.
		if (captureTask != null) {
			captureTask.cancel(true);
			captureTask = null;
		}
		// The two-eye task gets the right views before the left ones; the WeakReference wrappers
		// do not keep the fragments, views or this controller from being collected while the task
		// runs.
		if (IrisDeviceManager.isAdminLogin()) {
			captureTask = new ImageCaptureTask(new WeakReference<ImageView>(
					rightFragment.getImageView()), new WeakReference<ImageView>(
					leftFragment.getImageView()), captureConfig,
					new WeakReference<CaptureCallback>(this),
					new WeakReference<TextView>(rightFragment.getStatusText()),
					new WeakReference<TextView>(leftFragment.getStatusText()),
					true);
			captureTask
					.execute(AbstractCaptureTask.THREAD_POOL_EXECUTOR);
			CaptureFeedback.play(CaptureHintType.MoveEyeClose);
			rightFragment.setStatus(context.getResources().getString(
					R.string.txt_camera_ready));
			leftFragment.setStatus(context.getResources().getString(
					R.string.txt_camera_ready));

			// onModeChanged(0) moves both statuses to statusAwaitingStart and releases the click
			// lock, so a later tap on either side stops this capture.
			onModeChanged(0);
			resetClickGuard();
		} else {
			// The single-side task drives only the fragment for currentSide, which is the right
			// one unless currentSide equals leftIrisKey.
			CaptureFragment fragment;
			if (currentSide.equals(leftIrisKey)) {
				fragment = leftFragment;
			} else {
				fragment = rightFragment;
			}
			captureTask = new SingleImageCaptureTask(
					new WeakReference<ImageView>(fragment.getImageView()),
					captureConfig, new WeakReference<CaptureCallback>(this),
					new WeakReference<TextView>(fragment.getStatusText()),
					true);
			captureTask
					.execute(AbstractCaptureTask.THREAD_POOL_EXECUTOR);
			CaptureFeedback.play(CaptureHintType.MoveEyeClose);
			fragment.setStatus(context.getResources().getString(
					R.string.txt_camera_ready));
			onModeChanged(0);
			resetClickGuard();
		}
	
	}

	/**
	 * Cancels the task, calls IrisDeviceManager.saveGallery, and marks the affected views paused.
	 * Callers in the single-side path set currentSide beforehand because it picks the fragment,
	 * and every caller sets the new status itself afterwards.
	 */
	void stopCapture() {
		if (captureTask != null) {
			captureTask.cancel(true);
			captureTask = null;
		}

		IrisDeviceManager.saveGallery();
		if(IrisDeviceManager.isAdminLogin()){
			rightFragment.setStatus(context.getResources().getString(
					R.string.txt_camera_paused));
			leftFragment.setStatus(context.getResources().getString(
					R.string.txt_camera_paused));
		}else{
			CaptureFragment fragment;
			if (currentSide.equals(leftIrisKey)) {
				fragment = leftFragment;
			} else {
				fragment = rightFragment;
			}
			fragment.setStatus(context.getResources().getString(
					R.string.txt_camera_paused));
		}
	}

	// Reads the capture options from the preferences into the capture config.
	private int loadCaptureSettings() {
		String mString = PreferenceStore.getValue("irisecureidclient_count_interval_pref");
		int countInterval = 0;

		// A non-numeric interval returns -1 before any config field changes; otherwise the parsed
		// number becomes the retry count.
		try {
			countInterval = Integer.parseInt(mString);
		} catch (NumberFormatException ex) {
			ex.printStackTrace();

			return -1;
		}

		captureConfig.setRetryCount(countInterval);

		mString = PreferenceStore.getValue("irisecureidclient_capture_mode_pref");

		// Capture mode preference "0" maps to 1 and "1" maps to 2; any other string leaves the
		// config's mode as it was.
		if (mString.equals("0")) {
			captureConfig.setCaptureMode(1);
		} else if (mString.equals("1")) {
			captureConfig.setCaptureMode(2);
		}

		mString = PreferenceStore
				.getValue("irisecureidclient_quality_mode_pref");

		// Quality mode "0" maps to 1 and "1" maps to 2; the third test uses endsWith, so any other
		// string ending in "2", for example "12", maps to 3.
		if (mString.equals("0")) {
			captureConfig.setQualityMode(1);
		} else if (mString.equals("1")) {
			captureConfig.setQualityMode(2);
		} else if (mString.endsWith("2")) {
			captureConfig.setQualityMode(3);
		}

		// These two settings are fixed for every capture regardless of preferences.
		captureConfig.setDetectionEnabled(false);
		captureConfig.setRetrieveResult(true);

		return 0;
	}

	// Rates the captured frames; in the two-eye case both results are combined.
	private QualityResult evaluateQuality() {
		List<BytePair> bytePairs = new ArrayList<BytePair>();

		// loadGallery fills one BytePair per captured eye; the two-eye path reads indexes 0 and 1,
		// the single path index 0. All three results start at REJECT, so any return code not
		// handled below rates REJECT.
		int ret = IrisDeviceManager.loadGallery(bytePairs);
		QualityResult result = QualityResult.REJECT;
		QualityResult resultLeft = QualityResult.REJECT;
		QualityResult resultRight = QualityResult.REJECT;
		byte firstForward, firstBackward, secondForward, secondBackward;

		if (IrisDeviceManager.isAdminLogin()) {
			// In the two-eye path, 12296 and 12295 both rate WARNING without reading any pair;
			// loadSideDataWithStatus likewise treats 12296 as still delivering the right eye and
			// 12295 the left.
			if (ret == 12296) {
				result = QualityResult.WARNING;
			} else if (ret == 12295) {
				result = QualityResult.WARNING;
			} else if (ret == 0) {
				firstForward = bytePairs.get(0).getFirst();
				firstBackward = bytePairs.get(0).getSecond();
				if (this.captureMode == CaptureMode.ENROLL) {
					resultLeft = QualityMessageFormatter.classifyQuality(
							firstForward, firstBackward);
				} else {
					resultLeft = QualityMessageFormatter.classifyStrictQuality(
							firstForward, firstBackward);
				}

				secondForward = bytePairs.get(1).getFirst();
				secondBackward = bytePairs.get(1).getSecond();
				if (this.captureMode == CaptureMode.ENROLL) {
					resultRight = QualityMessageFormatter.classifyQuality(
							secondForward, secondBackward);
				} else {
					resultRight = QualityMessageFormatter.classifyStrictQuality(
							secondForward, secondBackward);
				}

				// Both ACCEPT gives ACCEPT and both REJECT gives REJECT; any mix, such as ACCEPT
				// with REJECT or either one WARNING, gives WARNING.
				if (resultLeft == QualityResult.ACCEPT
						&& resultRight == QualityResult.ACCEPT) {
					result = QualityResult.ACCEPT;
				} else if (resultLeft == QualityResult.REJECT
						&& resultRight == QualityResult.REJECT) {
					result = QualityResult.REJECT;
				} else {
					result = QualityResult.WARNING;
				}
			}
		}else if(IrisDeviceManager.isNotAdminLogin()){
			// In the single path any nonzero code keeps the REJECT default, which onStateChanged
			// turns into LOW_QUALITY and so a restart.
			if (ret == 0) {
				firstForward = bytePairs.get(0).getFirst();
				firstBackward = bytePairs.get(0).getSecond();
				if (this.captureMode == CaptureMode.ENROLL) {
					result = QualityMessageFormatter.classifyQuality(
							firstForward, firstBackward);
				} else {
					result = QualityMessageFormatter.classifyStrictQuality(
							firstForward, firstBackward);
				}
			}
		}

		return result;
	}

	/**
	 * Marks the side or sides statusComplete and passes the verdict to showQualityWarning.
	 * restoreLastResult later promotes the provisional *Temp data to final with statusCaptured,
	 * while restartCapture discards the final data and captures again.
	 */
	private void applyQualityResult(QualityResult result) {
		if(IrisDeviceManager.isAdminLogin()){
			leftStatus = statusComplete;
			rightStatus = statusComplete;			
		}else if(IrisDeviceManager.isNotAdminLogin()){
			if (currentSide != null) {
				if (currentSide.equalsIgnoreCase(leftIrisKey)) {
					leftStatus = statusComplete;
					// Because the match ignores case, reassigning the constant normalises
					// currentSide's spelling for later equals checks.
					currentSide = leftIrisKey;
				} else if (currentSide.equalsIgnoreCase(rightIrisKey)) {
					rightStatus = statusComplete;
					currentSide = rightIrisKey;
				}
			}
		}

		// show warning information dialog.
		if (resultListener != null) {
			resultListener.showQualityWarning(result);
		}
	}

	/**
	 * Drops final and provisional data and images for one side; an unknown tag changes nothing,
	 * and the single-side provisional fields resultIrisTemp and resultImage are left as they are.
	 */
	void clearSide(String fragmentTag) {
		if (fragmentTag.equalsIgnoreCase(leftIrisKey)) {
			leftIrisData = null;
			leftResultImage = null;
			leftResultImageTemp = null;
			leftIrisTemp = null;
		} else if (fragmentTag.equalsIgnoreCase(rightIrisKey)) {
			rightIrisData = null;
			rightResultImage = null;
			rightResultImageTemp = null;
			rightIrisTemp = null;
		}
	}

	/**
	 * Handles the Integer that the device task reports through onResultWithData, for the side in
	 * currentSide. Per the strings used, 0 shows the image and starts capture, 1 shows an init
	 * failure and 2 an open failure; both failures mark the side statusError and release the lock,
	 * and other values match no case.
	 */
	private void handleSingleDeviceStatus(int mode) {
		CaptureFragment fragment;
		if (currentSide.equals(rightIrisKey)) {
			fragment = rightFragment;
		} else {
			fragment = leftFragment;
		}
		switch (mode) {
		case 0:
			fragment.hideContainer();
			fragment.hideProgress();
			fragment.showImage();

			// startCapture releases the click lock itself, so this case has no resetClickGuard.
			startCapture();

			break;
		case 1:
			fragment.setStatus(context.getResources().getString(
					R.string.err_unable_init_device_short));
			fragment.setContainerBackground(R.drawable.bg_error_device);

			resultListener
					.showStatus(
							context.getResources().getString(
									R.string.txt_information),
							context.getResources().getString(
									R.string.err_unable_init_device));
			if (currentSide.equals(rightIrisKey)) {
				rightStatus = statusError;
			} else {
				leftStatus = statusError;
			}
			resetClickGuard();
			break;
		case 2:
			fragment.setStatus(context.getResources().getString(
					R.string.err_unable_open_device_short));
			fragment.setContainerBackground(R.drawable.bg_error_device);

			resultListener
					.showStatus(
							context.getResources().getString(
									R.string.txt_information),
							context.getResources().getString(
									R.string.err_unable_open_device));
			if (currentSide.equals(rightIrisKey)) {
				rightStatus = statusError;
			} else {
				leftStatus = statusError;
			}
			resetClickGuard();
			break;
		}
	}

	/**
	 * The two-eye loader indexes the image list by side and accepts the per-eye codes 12296 and
	 * 12295; the single loader accepts only 0 and always reads entry 0.
	 */
	private void captureSide(String sideTag) {
		if (IrisDeviceManager.isAdminLogin()) {
			loadSideDataWithStatus(sideTag);
		} else {
			loadSideData(sideTag);
		}
	}

	/**
	 * Two-eye counterpart of handleSingleDeviceStatus: the same codes apply to both fragments at
	 * once, and both statuses become statusError on failure.
	 */
	private void handleDualDeviceStatus(int mode) {

		switch (mode) {
		case 0:
			// left
			leftFragment.hideContainer();
			leftFragment.hideProgress();
			leftFragment.showImage();
			// right
			rightFragment.hideContainer();
			rightFragment.hideProgress();
			rightFragment.showImage();

			startCapture();
			break;
		case 1:
			leftFragment.setStatus(context.getResources().getString(
					R.string.err_unable_init_device_short));
			leftFragment.setContainerBackground(R.drawable.bg_error_device);
			rightFragment.setStatus(context.getResources().getString(
					R.string.err_unable_init_device_short));
			rightFragment.setContainerBackground(R.drawable.bg_error_device);
			resultListener
					.showStatus(
							context.getResources().getString(
									R.string.txt_information),
							context.getResources().getString(
									R.string.err_unable_init_device));

			rightStatus = statusError;
			leftStatus = statusError;
			resetClickGuard();
			break;
		case 2:
			leftFragment.setStatus(context.getResources().getString(
					R.string.err_unable_open_device_short));
			leftFragment.setContainerBackground(R.drawable.bg_error_device);
			rightFragment.setStatus(context.getResources().getString(
					R.string.err_unable_open_device_short));
			rightFragment.setContainerBackground(R.drawable.bg_error_device);
			resultListener
					.showStatus(
							context.getResources().getString(
									R.string.txt_information),
							context.getResources().getString(
									R.string.err_unable_open_device));

			rightStatus = statusError;
			leftStatus = statusError;

			resetClickGuard();
			break;
		}
	}

	// Fetches the captured data in the configured format for a single eye.
	private void loadSideData(String sideTag) {
		byte[] data = null;

		// The format preference is parsed with Integer.valueOf, so a non-numeric value throws
		// NumberFormatException here; loadCaptureSettings catches that exception for its own
		// preference.
		IrisDataFormat format = ClientUtils.toIrisDataFormat(Integer
				.valueOf(PreferenceStore
						.getValue("irisecureidclient_iris_format_type")));
		String message = "";

		// Each format has its own IrisDeviceManager call. A nonzero result leaves data null and
		// builds an error message, and a format matching none of the four leaves data null with no
		// message.
		if (format == IrisDataFormat.TEMPLATE) {
			Payload payload = new Payload();
			int result = IrisDeviceManager.sendCommand(payload);
			if (result == 0) {
				data = payload.getData();
			} else {
				message = context.getResources().getString(
						R.string.err_unable_get_template)
						+ ": "
						+ IrisDeviceManager.getErrorDescription(result);
			}
		} else if (format == IrisDataFormat.IMAGE) {
			List<ImageConfig> images = new ArrayList<ImageConfig>();
			int result = IrisDeviceManager.exportTemplates(images);
			if (result == 0) {
				data = images.get(0).getData();
			} else {
				message = context.getResources().getString(
						R.string.err_unable_get_template)
						+ ": "
						+ IrisDeviceManager.getErrorDescription(result);
			}
		} else if (format == IrisDataFormat.ENCRYPTED_TEMPLATE) {
			Payload payload = new Payload();
			int result = IrisDeviceManager.updateTemplate(payload);
			if (result == 0) {
				data = payload.getData();
			} else {
				message = context.getResources().getString(
						R.string.err_unable_get_template)
						+ ": "
						+ IrisDeviceManager.getErrorDescription(result);
			}
		} else if (format == IrisDataFormat.ENCRYPTED_IMAGE) {
			List<Payload> encrypted = new ArrayList<Payload>();
			int result = IrisDeviceManager.importTemplates(encrypted);
			if (result == 0) {
				data = encrypted.get(0).getData();
			} else {
				message = context.getResources().getString(
						R.string.err_unable_get_template)
						+ ": "
						+ IrisDeviceManager.getErrorDescription(result);
			}
		}

		// Side keys write the final fields, and any other tag, such as tempIrisKey, writes
		// resultIrisTemp; null is stored too, so a failed read clears the earlier value.
		if (sideTag.equalsIgnoreCase(leftIrisKey)) {
			leftIrisData = data;
		} else if (sideTag.equalsIgnoreCase(rightIrisKey)) {
			rightIrisData = data;
		} else {
			resultIrisTemp = data;
		}

		// A built message always reaches the listener as a status dialog, so resultListener must
		// be set by the time a read can fail.
		if (!message.equals("")) {
			resultListener.showStatus(
					context.getResources().getString(R.string.txt_information),
					message);
		}
	}

	// Two-eye variant: the left eye is at index 1, and the other eye's error code still yields data.
	private void loadSideDataWithStatus(String sideTag) {
		byte[] data = null;

		IrisDataFormat format = ClientUtils.toIrisDataFormat(Integer
				.valueOf(PreferenceStore
						.getValue("irisecureidclient_iris_format_type")));
		int result = 0;
		String message = "";
		// For leftIrisKey or leftTempIrisKey, sideIndex is 1 and 12295 also counts as success; for
		// any other tag, sideIndex is 0 and 12296 counts. The index matters only for the two list
		// formats, since the template formats read one payload.
		int sideIndex = 0;
		int errorCodeFor2Images = 12296;
		if(sideTag.equalsIgnoreCase(leftIrisKey) ||sideTag.equalsIgnoreCase(leftTempIrisKey)){
			sideIndex = 1;
			errorCodeFor2Images = 12295;
		}
		if (format == IrisDataFormat.TEMPLATE) {
			Payload payload = new Payload();
			result = IrisDeviceManager.sendCommand(payload);
			if (result == 0 || result == errorCodeFor2Images) {
				data = payload.getData();
			} else {
				message = context.getResources().getString(
						R.string.err_unable_get_template)
						+ ": "
						+ IrisDeviceManager.getErrorDescription(result);
			}
		} else if (format == IrisDataFormat.IMAGE) {
			List<ImageConfig> images = new ArrayList<ImageConfig>();
			result = IrisDeviceManager.exportTemplates(images);
			if (result == 0 || result == errorCodeFor2Images) {
				data = images.get(sideIndex).getData();
			} else {
				message = context.getResources().getString(
						R.string.err_unable_get_template)
						+ ": "
						+ IrisDeviceManager.getErrorDescription(result);
			}
		} else if (format == IrisDataFormat.ENCRYPTED_TEMPLATE) {
			Payload payload = new Payload();
			result = IrisDeviceManager.updateTemplate(payload);
			if (result == 0 || result == errorCodeFor2Images) {
				data = payload.getData();
			} else {
				message = context.getResources().getString(
						R.string.err_unable_get_template)
						+ ": "
						+ IrisDeviceManager.getErrorDescription(result);
			}
		} else if (format == IrisDataFormat.ENCRYPTED_IMAGE) {
			List<Payload> encrypted = new ArrayList<Payload>();
			result = IrisDeviceManager.importTemplates(encrypted);
			if (result == 0 || result == errorCodeFor2Images) {
				data = encrypted.get(sideIndex).getData();
			} else {
				message = context.getResources().getString(
						R.string.err_unable_get_template)
						+ ": "
						+ IrisDeviceManager.getErrorDescription(result);
			}
		}

		// Routing differs from loadSideData: any tag other than the first three, including
		// rightTempIrisKey, lands in rightIrisTemp.
		if (sideTag.equalsIgnoreCase(leftIrisKey)) {
			leftIrisData = data;
		} else if (sideTag.equalsIgnoreCase(rightIrisKey)) {
			rightIrisData = data;
		} else if (sideTag.equalsIgnoreCase(leftTempIrisKey)) {
			leftIrisTemp = data;
		} else {
			rightIrisTemp = data;
		}

		// Dialogs are suppressed for 12296 and 12295 even when a message was built. For example, a
		// right-side tag with result 12295 reads no data, stores null, and shows nothing.
		if (!message.equals("") && result != 12296 && result != 12295) {
			resultListener.showStatus(
					context.getResources().getString(R.string.txt_information),
					message);
		}
	}

	/**
	 * sideIndex holds a side key. leftIrisKey reads entry 1 and accepts 12295, while any other key
	 * reads entry 0 and accepts 12296; any other result returns null.
	 */
	private Bitmap getSideBitmap(String sideIndex) {
		int sideIndexNum = 0;
		int errorCode = 12296;
		if(sideIndex.equalsIgnoreCase(leftIrisKey)){
			sideIndexNum = 1;
			errorCode = 12295;
		}
		List<ImageConfig> images = new ArrayList<ImageConfig>();
		int result = IrisDeviceManager.uploadTemplates(images);
		Bitmap image = null;
		if (result == 0
				|| result == errorCode) {
			image = AbstractCaptureTask.toBitmap(
					images.get(sideIndexNum).getData(), images.get(sideIndexNum)
							.getWidth(), images.get(sideIndexNum).getHeight());
		}
		return image;
	}

	/**
	 * Runs from attachFragments and posts pollRunnable on uiHandler 1000 ms later on every call;
	 * release removes pending posts. The first detection sets deviceAvailable and queues message
	 * 17, and nothing further is queued while the flag stays true.
	 */
	final void pollDevice() {
		if (deviceAvailable == false) {
			if (IrisDeviceManager.hasUsbDevice(context)) {
				deviceAvailable = true;
				Message msg = new Message();
				msg.what = 17;
				messageHandler.queueMessage(msg);
			}
		}
		uiHandler.postDelayed(pollRunnable, 1000);
	}

	/**
	 * Only sides still statusUnset get the tap hint and status 0, which is statusIdle; other sides
	 * keep their view, so a second call changes nothing.
	 */
	final void showReadyHints() {
		if (leftStatus == statusUnset) {
			leftFragment.setStatus(context.getResources().getString(
					R.string.txt_tap_on_view));
			leftFragment.setContainerBackground(R.drawable.device_available);
			leftStatus = 0;
		}
		if (rightStatus == statusUnset) {
			rightFragment.setStatus(context.getResources().getString(
					R.string.txt_tap_on_view));
			rightFragment.setContainerBackground(R.drawable.device_available);
			rightStatus = 0;
		}
	}

	/**
	 * Returns both views to the no-device state, drops every final and provisional result, cancels
	 * enrollment on the listener, and sets both sides back to statusUnset so showReadyHints can
	 * set them up again. deviceAvailable is not changed here.
	 */
	final void showNoDevice() {
		leftFragment.setStatus(context.getResources().getString(
				R.string.txt_no_device));
		leftFragment.setContainerBackground(R.drawable.bg_capture_no_device);
		leftFragment.clearImage();
		leftFragment.hideProgress();
		leftFragment.showContainer();
		rightFragment.setStatus(context.getResources().getString(
				R.string.txt_no_device));
		rightFragment.setContainerBackground(R.drawable.bg_capture_no_device);
		rightFragment.clearImage();
		rightFragment.hideProgress();
		rightFragment.showContainer();

		resultImage = null;
		resultIrisTemp = null;
		leftResultImageTemp = null;
		rightResultImageTemp = null;
		leftIrisTemp = null;
		rightIrisTemp = null;

		if (resultListener != null) {
			resultListener.cancelEnrollment();
		}

		leftStatus = statusUnset;
		rightStatus = statusUnset;

		leftIrisData = null;
		rightIrisData = null;
		leftResultImage = null;
		rightResultImage = null;
	}

	/**
	 * Does nothing without USB permission. Otherwise it cancels any previous device task and
	 * starts a new one with this controller as its callback; onResult and onResultWithData both
	 * clear deviceTask afterwards.
	 */
	final void startDeviceTask() {
		if (IrisDeviceManager.hasUsbPermission(context.getApplicationContext(),
				permissionIntent)) {
			if (deviceTask != null) {
				deviceTask.cancel(true);
			}

			deviceTask = new OpenDeviceTaskV4(context.getResources().getString(
					R.string.txt_device_task), fragmentManager, this);
			deviceTask.execute(context);
		}
	}
	
	/**
	 * Picks the right fragment only when currentSide equals rightIrisKey, otherwise the left one.
	 */
	private void showTapHintForSide(){
		CaptureFragment fragment;
		if (currentSide.equals(rightIrisKey)) {
			fragment = rightFragment;
		} else {
			fragment = leftFragment;
		}
		fragment.setStatus(context.getResources().getString(
				R.string.txt_tap_on_view));
		fragment.setContainerBackground(R.drawable.device_available);
	}
	
	private void showTapHintBoth(){
		rightFragment.setStatus(context.getResources().getString(
				R.string.txt_tap_on_view));
		rightFragment.setContainerBackground(R.drawable.device_available);
		leftFragment.setStatus(context.getResources().getString(
				R.string.txt_tap_on_view));
		leftFragment.setContainerBackground(R.drawable.device_available);
	}
	
	/**
	 * Runs after onMessage locks leftRequestCode. A capture running on the right is stopped first,
	 * so the right view shows paused and its status becomes statusStarted. Then a started or
	 * captured left side is cleared and recaptured, an idle or failed one is cleared and the
	 * device is opened, and a running one is stopped. Without permission, a request is sent and
	 * the lock released.
	 */
	private void onLeftRequest() {
		pendingRequestCode = leftRequestCode;
		if (isRequestingPermission == false) {
			if (IrisDeviceManager.hasUsbPermission(
					context.getApplicationContext(), permissionIntent)) {
				if (rightStatus == statusAwaitingStart) {
					currentSide = rightIrisKey;
					stopCapture();

					rightStatus = statusStarted;
				}
				// For example, with leftStatus statusCaptured, the left data and images are
				// dropped and startCapture runs; onModeChanged(0) then sets statusAwaitingStart.
				if (leftStatus == statusStarted || leftStatus == statusCaptured) {
					clearSide(leftIrisKey);
					currentSide = leftIrisKey;
					startCapture();
				} else  if (leftStatus == statusIdle || leftStatus == statusError) {
					clearSide(leftIrisKey);					
					currentSide = leftIrisKey;
					startDeviceTask();
				} else {
					if (leftStatus == statusAwaitingStart) {
						currentSide = leftIrisKey;
						stopCapture();

						leftStatus = statusStarted;
						resetClickGuard();
					}
				}
			} else {
				isRequestingPermission = true;
				currentSide = leftIrisKey;
				IrisDeviceManager.requestUsbPermission(
						context.getApplicationContext(), permissionIntent);
				resetClickGuard();
			}
		} else {
			resetClickGuard();
		}
	}
	
	/**
	 * Mirror of onRightRequest's counterpart for the right side: a running left capture is stopped
	 * first, then the same status table decides between recapturing, opening the device and
	 * stopping.
	 */
	private void onRightRequest(){
		pendingRequestCode = rightRequestCode;
		if (isRequestingPermission == false) {
			if (IrisDeviceManager.hasUsbPermission(
					context.getApplicationContext(), permissionIntent)) {
				if (leftStatus == statusAwaitingStart) {
					currentSide = leftIrisKey;
					stopCapture();

					leftStatus = statusStarted;
				}

				if (rightStatus == statusStarted
						|| rightStatus == statusCaptured) {
					clearSide(rightIrisKey);
					currentSide = rightIrisKey;
					startCapture();
				} else if (rightStatus == statusIdle
						|| rightStatus == statusError) {
					clearSide(rightIrisKey);
					currentSide = rightIrisKey;
					startDeviceTask();
				} else {
					if (rightStatus == statusAwaitingStart) {
						currentSide = rightIrisKey;
						stopCapture();

						rightStatus = statusStarted;
						resetClickGuard();
					}

				}
			} else {
				isRequestingPermission = true;
				currentSide = rightIrisKey;
				IrisDeviceManager.requestUsbPermission(
						context.getApplicationContext(), permissionIntent);
				resetClickGuard();
			}
		} else {
			resetClickGuard();
		}
	}

	/**
	 * Two-eye tap: only rightStatus is consulted, since the two-eye handlers in this class assign
	 * both statuses together. Both sides are cleared before capturing or opening the device, and
	 * pendingRequestCode is rightRequestCode because onMessage locks that code in this path.
	 */
	private void onBothRequest(){
		pendingRequestCode = rightRequestCode;
		if (isRequestingPermission == false) {
			if (IrisDeviceManager.hasUsbPermission(
					context.getApplicationContext(), permissionIntent)) {
				if (rightStatus == statusStarted
						|| rightStatus == statusCaptured) {
					clearSide(rightIrisKey);
					clearSide(leftIrisKey);
					currentSide = rightIrisKey;
					startCapture();
				} else if (rightStatus == statusIdle
						|| rightStatus == statusError) {
					clearSide(rightIrisKey);
					clearSide(leftIrisKey);
					currentSide = rightIrisKey;
					startDeviceTask();
				} else {

					// currentSide is not set here; the two-eye branch of stopCapture pauses both
					// views without reading it.
					if (rightStatus == statusAwaitingStart) {
						stopCapture();

						rightStatus = statusStarted;
						leftStatus = statusStarted;
						resetClickGuard();
					}

				}
			} else {
				isRequestingPermission = true;
				currentSide = rightIrisKey;
				IrisDeviceManager.requestUsbPermission(
						context.getApplicationContext(), permissionIntent);
				resetClickGuard();
			}
		} else {
			resetClickGuard();
		}
	}
	/**
	 * When neither login check holds, nothing is stored.
	 */
	private void completeCapture() {
		if (IrisDeviceManager.isAdminLogin()) {
			completeBothCaptures();
		}else if(IrisDeviceManager.isNotAdminLogin()){
			completeSide();
		}
	}

	// Stores the current side's data and image and notifies the listener.
	private void completeSide() {
		// Nothing happens when currentSide matches neither key. The image comes from
		// decodeCurrentImage, the first uploaded image, and captureSide takes the single loader on
		// this path.
		if (currentSide != null) {
			if (currentSide.equalsIgnoreCase(leftIrisKey)) {
				leftStatus = statusCaptured;
				captureSide(leftIrisKey);
				leftResultImage = decodeCurrentImage();
				if (resultListener != null) {
					resultListener.onDataReceived(leftIrisKey, leftIrisData);
				}
			} else if (currentSide.equalsIgnoreCase(rightIrisKey)) {
				rightStatus = statusCaptured;

				captureSide(rightIrisKey);
				rightResultImage = decodeCurrentImage();

				if (resultListener != null) {
					resultListener.onDataReceived(rightIrisKey, rightIrisData);
				}
			}
		}
	}

	@Override
	public void onCaptureRequested() {

	}

	/**
	 * startCapture calls this with 0 on success or with enrollIris's nonzero code. 0 sets status 2
	 * (statusAwaitingStart); any other value shows the camera error and sets 5 (statusError). In
	 * the two-eye path both statuses take the value, though only one fragment shows the error. The
	 * click lock is released on every path.
	 */
	@Override
	public void onModeChanged(int mode) {
		CaptureFragment fragment;
		if (currentSide.equals(rightIrisKey)) {
			fragment = rightFragment;
		} else {
			fragment = leftFragment;
		}
		int status = 0;
		if (mode == 0) {
			status = 2;
		} else {
			fragment.setStatus(context.getResources().getString(
					R.string.err_unable_start_camera_short));
			fragment.setContainerBackground(R.drawable.bg_error_device);
			resultListener
					.showStatus(
							context.getResources().getString(
									R.string.txt_information),
							context.getResources().getString(
									R.string.err_unable_start_camera));

			status = 5;
		}
		if(IrisDeviceManager.isAdminLogin()){
			rightStatus = status;
			leftStatus = status;
		}else if(IrisDeviceManager.isNotAdminLogin()){
			if (currentSide.equals(rightIrisKey)) {
				rightStatus = status;
			} else {
				leftStatus = status;
			}
		}
		resetClickGuard();
	}

	/**
	 * Both receivers are created with this controller, registered in attachFragments and
	 * unregistered in release; uiHandler and pollRunnable carry the polling loop started by
	 * pollDevice.
	 */
	private final UIHandler uiHandler = new UIHandler(this);
	private final Runnable pollRunnable = new PollRunnable(this);
	private final BroadcastReceiver permissionReceiver = new ControllerUsbPermissionReceiver(
			this);
	private final BroadcastReceiver detachReceiver = new ControllerUsbDetachReceiver(this);

	/**
	 * Must run before any method that reads context or the fragments. Fragments already held by
	 * the FragmentManager under their tags, for example after recreation, are reused and only get
	 * their listener and name set again; otherwise new ones are created and added.
	 */
	public void attachFragments(int leftFragmentContainer,
			int rightFragmentContainer, FragmentManager fragmentManager,
			Context context) {

		this.context = context;
		this.fragmentManager = fragmentManager;

		// create fragment for left side
		CaptureFragment tempLeftFragment = (CaptureFragment) fragmentManager
				.findFragmentByTag(leftIrisFragmentTag);

		if (tempLeftFragment == null) {
			leftFragment = new CaptureFragment();
			leftFragment.setFragmentName(leftIrisKey);
			leftFragment.setListener(this);

			FragmentTransaction transaction = fragmentManager.beginTransaction();
			transaction.replace(leftFragmentContainer, leftFragment, leftIrisFragmentTag);
			transaction.commit();
		} else {
			tempLeftFragment.setListener(this);
			tempLeftFragment.setFragmentName(leftIrisKey);
			leftFragment = tempLeftFragment;
		}

		CaptureFragment tempRightFragment = (CaptureFragment) fragmentManager
				.findFragmentByTag(rightIrisFragmentTag);
		if (tempRightFragment == null) {
			rightFragment = new CaptureFragment();
			rightFragment.setFragmentName(rightIrisKey);
			rightFragment.setListener(this);

			FragmentTransaction transaction = fragmentManager.beginTransaction();
			transaction.replace(rightFragmentContainer, rightFragment, rightIrisFragmentTag);
			transaction.commit();
		} else {
			tempRightFragment.setListener(this);
			tempRightFragment.setFragmentName(rightIrisKey);
			rightFragment = tempRightFragment;
		}

		// Both lock ids are registered before any tap can reach onMessage's tryLock calls.
		requestTracker.register(leftRequestCode);
		requestTracker.register(rightRequestCode);

		// Only sides still statusUnset show the no-device hint, so statuses restored earlier keep
		// their views for onResultRestore.
		if (leftStatus == statusUnset) {
			leftFragment.setStatus(context.getResources().getString(
					R.string.txt_no_device));
			leftFragment.setContainerBackground(R.drawable.bg_capture_no_device);
		}
		if (rightStatus == statusUnset) {
			rightFragment.setStatus(context.getResources().getString(
					R.string.txt_no_device));
			rightFragment.setContainerBackground(R.drawable.bg_capture_no_device);
		}

		IntentFilter filter = new IntentFilter(
				UsbManager.ACTION_USB_DEVICE_DETACHED);
		context.registerReceiver(detachReceiver, filter);

		// create a Usb manager
		usbManager = (UsbManager) context
				.getSystemService(Context.USB_SERVICE);
		// The broadcast targets this package's USB_PERMISSION action, which permissionReceiver
		// listens for. Android 12 (S) and later require an explicit mutability flag, so
		// FLAG_MUTABLE is passed there and 0 before.
		permissionIntent = PendingIntent.getBroadcast(context, 0, new Intent(
				"com.evbefen.irisecureidclient.USB_PERMISSION").setPackage(context.getPackageName()),
				Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0);

		IntentFilter permissionFilter = new IntentFilter(
				"com.evbefen.irisecureidclient.USB_PERMISSION");

		context.registerReceiver(permissionReceiver, permissionFilter);

		// check the existence of device
		pollDevice();
	}

	/**
	 * Reads back every value saveState wrote, then rebuilds the views from the saved statuses.
	 * Device presence is checked again rather than restored, and if no device is found,
	 * showNoDevice wipes all restored results.
	 */
	public void onResultRestore(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			isRequestingPermission = savedInstanceState
					.getBoolean(isRequestingPermissionKey);
			currentSide = savedInstanceState
					.getString(currentRequestingFragmentKey);
			resumeFragment = savedInstanceState.getString(resumeFragmentKey);
			leftStatus = savedInstanceState.getInt(leftFragmentStatusKey);
			rightStatus = savedInstanceState.getInt(rightFragmentStatusKey);

			leftResultImage = savedInstanceState.getParcelable(leftResultImageKey);
			rightResultImage = savedInstanceState
					.getParcelable(rightResultImageKey);
			leftIrisData = savedInstanceState.getByteArray(leftResultIrisDataKey);
			rightIrisData = savedInstanceState
					.getByteArray(rightResultIrisDataKey);

			resultIrisTemp = savedInstanceState.getByteArray(resultIrisTempKey);
			resultImage = savedInstanceState.getParcelable(resultImageTempKey);
			rightIrisTemp = savedInstanceState.getByteArray(rightResultIrisTempKey);
			leftIrisTemp = savedInstanceState.getByteArray(leftResultIrisTempKey);
			rightResultImageTemp = savedInstanceState.getParcelable(rightResultImageTempKey);
			leftResultImageTemp = savedInstanceState.getParcelable(leftResultImageTempKey);

			// The queue is stored as a Serializable list, so it comes back untyped.
			@SuppressWarnings("rawtypes")
			List queue = (List) savedInstanceState
					.getSerializable(messageQueueKey);
			if (queue != null) {
				messageHandler
						.restoreQueue(queue);
			}

			if (IrisDeviceManager.hasUsbDevice(context)) {
				deviceAvailable = true;
			} else {
				deviceAvailable = false;
			}

			// When a device task was handed in through setDeviceTask, it is reattached and none of
			// the view rebuilding below runs.
			if (deviceAvailable) {
				if (deviceTask != null) {
					deviceTask.attach(this, fragmentManager);
				} else {

					// The saved statuses are copied because the branches below reassign leftStatus
					// and rightStatus, and later checks must still see the saved values.
					int _leftStatus = leftStatus;
					int _rightStatus = rightStatus;
					// restore the UI.
					if(IrisDeviceManager.isAdminLogin()){
						// Two-eye path: a running capture gets tap hints on both views and queues
						// message 18 while rightStatus stays statusAwaitingStart; a complete side
						// shows its provisional image from the *ResultImageTemp fields.
						if (_rightStatus == statusAwaitingStart) {
							rightFragment.setStatus(context.getResources()
									.getString(R.string.txt_tap_on_view));
							rightFragment.setContainerBackground(R.drawable.device_available);
							leftFragment.setStatus(context.getResources()
									.getString(R.string.txt_tap_on_view));
							leftFragment.setContainerBackground(R.drawable.device_available);

							Message message = Message.obtain(messageHandler);
							message.what = 18;
							messageHandler.queueMessage(message);
						}
						if (_leftStatus == statusComplete) {
							leftStatus = statusComplete;

							leftFragment.setImage(leftResultImageTemp);

							leftFragment.hideContainer();
							leftFragment.showImage();

							leftFragment.setStatus(context
									.getResources().getString(
											R.string.txt_capture_complete));
						}
						if (_rightStatus == statusComplete) {
							rightStatus = statusComplete;
							
							rightFragment.setImage(rightResultImageTemp);
							
							rightFragment.hideContainer();
							rightFragment.showImage();

							rightFragment.setStatus(context
									.getResources().getString(
											R.string.txt_capture_complete));
						}
					}else if(IrisDeviceManager.isNotAdminLogin()){
						// Single path: each running side queues its own message 18, and a complete
						// side shows the shared provisional resultImage.
						if (_leftStatus == statusAwaitingStart) {
							
							leftFragment.setStatus(context.getResources()
									.getString(R.string.txt_tap_on_view));
							leftFragment.setContainerBackground(R.drawable.device_available);

							Message message = Message.obtain(messageHandler);
							message.what = 18;
							messageHandler.queueMessage(message);
						}
						if (_rightStatus == statusAwaitingStart) {
							
							rightFragment.setStatus(context.getResources()
									.getString(R.string.txt_tap_on_view));
							rightFragment.setContainerBackground(R.drawable.device_available);

							Message message = Message.obtain(messageHandler);
							message.what = 18;
							messageHandler.queueMessage(message);
						}
						if (_leftStatus == statusComplete) {
							leftStatus = statusComplete;
							
							leftFragment.setImage(resultImage);
							
							leftFragment.hideContainer();
							leftFragment.showImage();

							leftFragment.setStatus(context
									.getResources().getString(
											R.string.txt_capture_complete));
						}
						if (_rightStatus == statusComplete) {
							rightStatus = statusComplete;
							
							rightFragment.setImage(resultImage);
							
							rightFragment.hideContainer();
							rightFragment.showImage();

							rightFragment.setStatus(context
									.getResources().getString(
											R.string.txt_capture_complete));
						}
					}
					
					// A saved statusStarted becomes statusIdle with a tap hint, so the next tap on
					// that side opens the device again instead of restarting capture.
					if (_leftStatus == statusIdle
							|| _leftStatus == statusStarted) {
						leftFragment.setStatus(context.getResources()
								.getString(R.string.txt_tap_on_view));
						leftFragment.setContainerBackground(R.drawable.device_available);
						leftStatus = statusIdle;
					}
					if (_rightStatus == statusIdle
							|| _rightStatus == statusStarted) {
						rightFragment.setStatus(context.getResources()
								.getString(R.string.txt_tap_on_view));
						rightFragment.setContainerBackground(R.drawable.device_available);
						rightStatus = statusIdle;
					}

					// A captured side shows its final image with the complete text and keeps
					// statusCaptured.
					if (_leftStatus == statusCaptured) {
						leftStatus = statusCaptured;

						leftFragment.setImage(leftResultImage);

						leftFragment.hideContainer();
						leftFragment.showImage();

						leftFragment.setStatus(context
								.getResources().getString(
										R.string.txt_capture_complete));
					}
					if (_rightStatus == statusCaptured) {
						rightStatus = statusCaptured;

						rightFragment.setImage(rightResultImage);

						rightFragment.hideContainer();
						rightFragment.showImage();

						rightFragment.setStatus(context
								.getResources().getString(
										R.string.txt_capture_complete));
					}
				}
			} else {
				showNoDevice();
			}
		}

	}
	
	/**
	 * onStateChanged picks the quality. NO_QUALIFIED_FRAME and LOW_QUALITY restart capture,
	 * WARNING stores provisional data and asks the listener, and any other value stores final
	 * data. qualityResult is null for NO_QUALIFIED_FRAME and is read only in the WARNING branch.
	 */
	public void onFrameResult(FrameQuality quality, QualityResult qualityResult) {

		if (quality == FrameQuality.NO_QUALIFIED_FRAME) {
			onNoQualifiedFrame();
		} else if (quality == FrameQuality.LOW_QUALITY) {
			onLowQuality();
		} else if (quality == FrameQuality.WARNING) {
			// Two-eye provisional store: both temp tags are loaded and their bitmaps fetched,
			// while the final fields stay untouched until restoreLastResult.
			if(IrisDeviceManager.isAdminLogin()){
				// capture the data
				captureSide(leftTempIrisKey);
				// capture the data
				captureSide(rightTempIrisKey);
				leftResultImageTemp = getSideBitmap(leftIrisKey);
				rightResultImageTemp = getSideBitmap(rightIrisKey);
				applyQualityResult(qualityResult);
			}else if(IrisDeviceManager.isNotAdminLogin()){
				captureSide(tempIrisKey);
				resultImage = decodeCurrentImage();
				applyQualityResult(qualityResult);
			}
			
		} else {
			completeCapture();
		}
	}

	/**
	 * A task set here before onResultRestore is reattached there instead of the views being
	 * rebuilt.
	 */
	public void setDeviceTask(OpenDeviceTaskV4 task) {
		this.deviceTask = task;
	}

	public void setResultListener(EnrollmentCallback listener) {
		this.resultListener = listener;
	}

	/**
	 * messageType is compared with the side keys, which are also the fragment names; taps are
	 * ignored while no device is available. Each branch calls tryLock first, and a refused lock
	 * makes the tap do nothing. In the two-eye path any message type starts onBothRequest. When
	 * neither login check holds, the tap only opens the device or requests permission, storing the
	 * raw type in currentSide.
	 */
	@Override
	public void onMessage(String messageType) {
		if (messageType == null) {
			return;
		}
		if (deviceAvailable) {
			if(IrisDeviceManager.isAdminLogin()){
				if (requestTracker.tryLock(rightRequestCode)) {
					onBothRequest();
				}
			}else if(IrisDeviceManager.isNotAdminLogin()){
				if (messageType.equalsIgnoreCase(leftIrisKey)) {
					if (requestTracker.tryLock(leftRequestCode)) {
						onLeftRequest();
					}
				} else if (messageType.equalsIgnoreCase(rightIrisKey)) {
					if (requestTracker.tryLock(rightRequestCode)) {
						onRightRequest();
					}
				}
			}else{
				if (IrisDeviceManager.hasUsbPermission(
						context.getApplicationContext(), permissionIntent)) {
					if (messageType.equalsIgnoreCase(leftIrisKey)) {
						if (requestTracker.tryLock(leftRequestCode)) {
							pendingRequestCode = leftRequestCode;
							startDeviceTask();
						}
					} else if (messageType.equalsIgnoreCase(rightIrisKey)) {
						if (requestTracker.tryLock(rightRequestCode)) {
							pendingRequestCode = rightRequestCode;
							startDeviceTask();
						}
					}
				} else {
					isRequestingPermission = true;
					currentSide = messageType;
					IrisDeviceManager.requestUsbPermission(
							context.getApplicationContext(), permissionIntent);
					resetClickGuard();
				}
			}
		}
	}
	
	@Override
	public void onEnabledChanged(boolean enabled){
		
	}
	
	/**
	 * The capture tasks receive this controller as their CaptureCallback; only done == true acts.
	 * With no qualified frame, quality is skipped. Otherwise ACCEPT goes to OK, WARNING stays
	 * WARNING, and REJECT becomes LOW_QUALITY, which restarts the capture.
	 */
	@Override
	public void onStateChanged(boolean done, boolean noQualifiedFrame){
		 if(done == true){
		    	if(noQualifiedFrame == true){
		    		onFrameResult(FrameQuality.NO_QUALIFIED_FRAME, null);
		    	}else if(noQualifiedFrame == false){
		    		// calculate the quality
		    		QualityResult result = evaluateQuality();
					// analyze the result.
					switch (result) {
	                case ACCEPT:
	                	onFrameResult(FrameQuality.OK, result);
	                	break;
					case WARNING:
						onFrameResult(FrameQuality.WARNING, result);
						break;
					case REJECT:
						onFrameResult(FrameQuality.LOW_QUALITY, result);
						break;					
					}
		    	}
		    }
	}
	
	/**
	 * Device-task callback without data: shows tap hints for both sides or only the current side,
	 * forgets the task, and releases the lock.
	 */
	@Override
	public boolean onResult(long taskId) {
		if(IrisDeviceManager.isAdminLogin()){
			showTapHintBoth();
		}else if(IrisDeviceManager.isNotAdminLogin()){
			showTapHintForSide();
		}

		deviceTask = null;
		resetClickGuard();
		return true;
	}

	/**
	 * data must be an Integer, which is unboxed for the handlers' switch. Unlike onResult, this
	 * does not release the lock itself; the failure cases do, and startCapture does for 0.
	 */
	@Override
	public boolean onResultWithData(long taskId, Object data) {
		if(IrisDeviceManager.isAdminLogin()){
			handleDualDeviceStatus((Integer) data);
		}else if(IrisDeviceManager.isNotAdminLogin()){
			handleSingleDeviceStatus((Integer) data);
		}	
		deviceTask = null;
		return true;
	}

	/**
	 * The captured irises as service buffers, right eye first. Each captured
	 * side's template count in counts, when given, becomes 1.
	 */
	public IrisDataBuffer[] buildIrisBuffers(IrisInfo counts) {
		List<IrisDataBuffer> irises = new ArrayList<IrisDataBuffer>();
		// getIrisData returns null while no device is available, so the array can be empty. In the
		// two-eye path with a template format, LEFT yields nothing, so at most the right buffer is
		// built. With only right data, one buffer results and only the right count becomes 1.
		if (getIrisData(EyeSide.RIGHT) != null) {
			IrisDataBuffer rightIris = new IrisDataBuffer();
			rightIris.setEyeSide(EyeSide.RIGHT);
			rightIris.setDataBuffer(getIrisData(EyeSide.RIGHT));
			irises.add(rightIris);
			if (counts != null)
				counts.setRightIrisTemplateCount(1);
		}
		if (getIrisData(EyeSide.LEFT) != null) {
			IrisDataBuffer leftIris = new IrisDataBuffer();
			leftIris.setEyeSide(EyeSide.LEFT);
			leftIris.setDataBuffer(getIrisData(EyeSide.LEFT));
			irises.add(leftIris);
			if (counts != null)
				counts.setLeftIrisTemplateCount(1);
		}
		return irises.toArray(new IrisDataBuffer[0]);
	}

	/**
	 * Returns null unless deviceAvailable. In the two-eye path with TEMPLATE or
	 * ENCRYPTED_TEMPLATE, only RIGHT has a case: it returns rightIrisData, or leftIrisData when
	 * that is null. The image formats and the single path map each side to its own field.
	 */
	public byte[] getIrisData(EyeSide side) {
		byte[] data = null;

		if (deviceAvailable) {
			if(IrisDeviceManager.isAdminLogin()){
				IrisDataFormat format = ClientUtils.toIrisDataFormat(Integer
						.valueOf(PreferenceStore
								.getValue("irisecureidclient_iris_format_type")));
				if (format == IrisDataFormat.TEMPLATE) {
					switch (side) {
					case RIGHT:
						if (rightIrisData != null) {
							data = rightIrisData;
						} else {
							data = leftIrisData;
						}
						break;
					}
				} else if (format == IrisDataFormat.IMAGE) {
					switch (side) {
					case RIGHT:
						data = rightIrisData;
						break;
					case LEFT:
						data = leftIrisData;
						break;
					}
				} else if (format == IrisDataFormat.ENCRYPTED_TEMPLATE) {
					switch (side) {
					case RIGHT:
						if (rightIrisData != null) {
							data = rightIrisData;
						} else {
							data = leftIrisData;
						}
						break;
					}
				} else if (format == IrisDataFormat.ENCRYPTED_IMAGE) {
					switch (side) {
					case RIGHT:
						data = rightIrisData;
						break;
					case LEFT:
						data = leftIrisData;
						break;
					}
				}
			}else if(IrisDeviceManager.isNotAdminLogin()){
				switch (side) {
				case RIGHT:
					data = rightIrisData;
					break;
				case LEFT:
					data = leftIrisData;
					break;
				}
			}

		}

		return data;
	}

	/**
	 * Releases only pendingRequestCode, so a lock taken under another code stays held until that
	 * code is pending again.
	 */
	@Override
	public void resetClickGuard() {
		requestTracker.release(pendingRequestCode);
	}

	/**
	 * Counterpart of attachFragments: cancels the device task, unregisters both receivers, and
	 * stops the polling loop. unregisterReceiver throws for a receiver that is not registered, so
	 * each call is wrapped. captureTask is not touched here.
	 */
	public void release() {
		if (deviceTask != null) {
			deviceTask.cancel(true);
			deviceTask = null;
		}

		try {
			context.unregisterReceiver(detachReceiver);
		} catch (Exception ex) {
		}
		try {
			context.unregisterReceiver(permissionReceiver);
		} catch (Exception ex) {
		}

		uiHandler.removeCallbacks(pollRunnable);
	}

	public void setDisplayMode(int displayMode) {
		leftFragment.setStatusTextColor(displayMode);
		rightFragment.setStatusTextColor(displayMode);
	}

	@Override
	public void onCancel() {

	}

	@Override
	public void onVisibilityChanged(boolean isVisible) {

	}

	/**
	 * Stops a running capture and records its side in resumeFragment so resumePendingCapture can
	 * restart it. The two-eye path checks only rightStatus; the single path checks both sides, and
	 * if both were running, rightIrisKey is what remains recorded.
	 */
	public void cancelPendingCapture() {
		if (deviceAvailable) {
			if(IrisDeviceManager.isAdminLogin()){
				if (rightStatus == statusAwaitingStart) {
					stopCapture();

					rightStatus = statusStarted;

					// record the index of fragment to resume.
					resumeFragment = rightIrisKey;
				}
			}else if(IrisDeviceManager.isNotAdminLogin()){
				if (leftStatus == statusAwaitingStart) {
					currentSide = leftIrisKey;
					stopCapture();

					leftStatus = statusStarted;

					// record the index of fragment to resume.
					resumeFragment = leftIrisKey;
				}
				if (rightStatus == statusAwaitingStart) {
					currentSide = rightIrisKey;
					stopCapture();

					rightStatus = statusStarted;

					// record the index of fragment to resume.
					resumeFragment = rightIrisKey;
				}
			}
		}
	}

	/**
	 * The caller decides whether a running capture is stopped for later resumption; the device
	 * task and messageHandler are paused in any case.
	 */
	public void onPause(boolean cancelPendingReqeust) {
		if (deviceTask != null) {
			deviceTask.pause();
		}

		if (cancelPendingReqeust) {
			cancelPendingCapture();
		}

		messageHandler.pause();
	}

	/**
	 * Like cancelPendingCapture, but sides return to statusIdle and resumeFragment is emptied, so
	 * onResume restarts nothing. In the single path currentSide is not set first, so stopCapture
	 * marks the fragment that currentSide selects as paused.
	 */
	public void resetCapture() {
		if (deviceAvailable) {
			if(IrisDeviceManager.isAdminLogin()){
				if (rightStatus == statusAwaitingStart) {
					stopCapture();

					rightStatus = statusIdle;
					leftStatus = statusIdle;

					// record the index of fragment to resume.
					resumeFragment = "";
				}
			}else if(IrisDeviceManager.isNotAdminLogin()){
				if (leftStatus == statusAwaitingStart) {
					stopCapture();

					leftStatus = statusIdle;

					// record the index of fragment to resume.
					resumeFragment = "";
				}
				if (rightStatus == statusAwaitingStart) {
					stopCapture();

					rightStatus = statusIdle;

					// record the index of fragment to resume.
					resumeFragment = "";
				}
			}
			
		}
	}

	/**
	 * A capture is restarted only when the caller asks for it and a device is present; message
	 * delivery and the device task resume in any case.
	 */
	public void onResume(boolean restoreCapture) {
		messageHandler.resume();

		if (this.deviceTask != null) {
			this.deviceTask.resume();
		}

		if (restoreCapture) {
			if (deviceAvailable) {
				resumePendingCapture();
			}
		}
	}

	/**
	 * A side restarts only when its status is statusStarted and resumeFragment names it. For
	 * example, after cancelPendingCapture stopped the left side, leftStatus is statusStarted and
	 * resumeFragment is leftIrisKey, so currentSide becomes left and startCapture runs.
	 */
	public void resumePendingCapture() {
		if (deviceAvailable) {
			if(IrisDeviceManager.isAdminLogin()){
				if (rightStatus == statusStarted) {
					if (resumeFragment.equals(rightIrisKey)) {
						startCapture();
					}
				}
			}else if(IrisDeviceManager.isNotAdminLogin()){
				if (leftStatus == statusStarted) {
					if (resumeFragment.equals(leftIrisKey)) {
						currentSide = leftIrisKey;
						startCapture();
					}
				}
				if (rightStatus == statusStarted) {
					if (resumeFragment.equals(rightIrisKey)) {
						currentSide = rightIrisKey;
						startCapture();
					}
				}
			}	
		}
	}



	/**
	 * Drops the final data and captures again while the provisional *Temp fields stay as they
	 * were; in the single path nothing happens when currentSide matches neither key.
	 */
	public void restartCapture() {
		if(IrisDeviceManager.isAdminLogin()){
			rightIrisData = null;
			leftIrisData = null;
			startCapture();
		}else if(IrisDeviceManager.isNotAdminLogin()){
			if (currentSide != null) {
				if (currentSide.equalsIgnoreCase(leftIrisKey)) {
					leftIrisData = null;
					startCapture();
				} else if (currentSide.equalsIgnoreCase(rightIrisKey)) {
					rightIrisData = null;
					startCapture();
				}
			}
		}
		
	}

	/**
	 * Promotes the provisional result left by a WARNING to final: statuses become statusCaptured,
	 * the temp data and images are copied, and the listener is told right first. The single path
	 * copies resultIrisTemp and resultImage into the side named by currentSide.
	 */
	public void restoreLastResult() {
		if(IrisDeviceManager.isAdminLogin()){
			rightStatus = statusCaptured;
			leftStatus = statusCaptured;

			rightIrisData = rightIrisTemp;
			leftIrisData = leftIrisTemp;
			rightResultImage = rightResultImageTemp;
			leftResultImage = leftResultImageTemp;

			if (resultListener != null) {
				resultListener.onDataReceived(rightIrisKey, rightIrisData);
				resultListener.onDataReceived(leftIrisKey, leftIrisData);
			}
		}else if(IrisDeviceManager.isNotAdminLogin()){
			if (currentSide != null) {
				if (currentSide.equalsIgnoreCase(leftIrisKey)) {
					leftStatus = statusCaptured;

					leftIrisData = resultIrisTemp;
					leftResultImage = resultImage;
					if (resultListener != null) {
						resultListener.onDataReceived(leftIrisKey, leftIrisData);
					}
				} else if (currentSide.equalsIgnoreCase(rightIrisKey)) {
					rightStatus = statusCaptured;

					rightIrisData = resultIrisTemp;
					rightResultImage = resultImage;
					if (resultListener != null) {
						resultListener.onDataReceived(rightIrisKey, rightIrisData);
					}
				}
			}
		}
	}

	/**
	 * Data of both sides is dropped in every case, but views and statuses reset to idle only while
	 * a device is available; resultIrisTemp and resultImage are kept.
	 */
	public void clearResults() {
		clearSide(leftIrisKey);
		clearSide(rightIrisKey);

		if (deviceAvailable) {
			leftFragment.setStatus(context.getResources().getString(
					R.string.txt_tap_on_view));
			leftFragment.setContainerBackground(R.drawable.device_available);

			rightFragment.setStatus(context.getResources().getString(
					R.string.txt_tap_on_view));
			rightFragment.setContainerBackground(R.drawable.device_available);

			leftFragment.clearImage();
			leftFragment.hideProgress();
			leftFragment.showContainer();

			rightFragment.clearImage();
			rightFragment.hideProgress();
			rightFragment.showContainer();

			leftStatus = statusIdle;
			rightStatus = statusIdle;
		}
	}

	public boolean hasIrisData() {
		return (leftIrisData != null || rightIrisData != null);
	}

	/**
	 * Every key written here is read back in onResultRestore; bitmaps go in as Parcelables and the
	 * message queue as a Serializable.
	 */
	public Bundle saveState() {
		Bundle bundle = new Bundle();
		bundle.putBoolean(isRequestingPermissionKey, isRequestingPermission);
		bundle.putString(currentRequestingFragmentKey, currentSide);
		bundle.putString(resumeFragmentKey, resumeFragment);
		bundle.putInt(leftFragmentStatusKey, leftStatus);
		bundle.putInt(rightFragmentStatusKey, rightStatus);

		bundle.putParcelable(leftResultImageKey, leftResultImage);
		bundle.putParcelable(rightResultImageKey, rightResultImage);

		bundle.putByteArray(leftResultIrisDataKey, leftIrisData);
		bundle.putByteArray(rightResultIrisDataKey, rightIrisData);
		
		   
		bundle.putByteArray(resultIrisTempKey, resultIrisTemp);
		   bundle.putParcelable(resultImageTempKey, resultImage);
		   bundle.putByteArray(rightResultIrisTempKey, rightIrisTemp);
		bundle.putByteArray(leftResultIrisTempKey, leftIrisTemp);
		   bundle.putParcelable(rightResultImageTempKey, rightResultImageTemp);
		   bundle.putParcelable(leftResultImageTempKey, leftResultImageTemp);
		  

		bundle.putSerializable(messageQueueKey, messageHandler
				.getMessageQueue());

		return bundle;
	}

	public OpenDeviceTaskV4 getDeviceTask() {
		return deviceTask;
	}

}
