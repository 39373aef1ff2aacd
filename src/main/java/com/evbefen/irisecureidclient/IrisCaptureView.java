/*
 * Drives iris capture for a left and a right status view. attachViews places two
 * CaptureStatusFragment views, registers USB receivers and starts device polling. Taps arrive
 * through onMessage, pass a ButtonHelper guard keyed by request code and reach per-side or
 * both-eye handlers, which open the device with OpenDeviceTask and then run a capture task that
 * draws frames into the views. When IrisDeviceManager.isAdminLogin() is true both eyes are
 * captured together; otherwise one side at a time, named by currentFragment. onStateChanged grades
 * each finished capture, then restarts it, holds a temporary result for the quality prompt, or
 * fetches and reports the iris data. Per-side status, results and temporaries survive recreation
 * through saveState and restoreState.
 */
package com.evbefen.irisecureidclient;

import android.app.FragmentManager;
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
import android.widget.Toast;

import com.evbefen.iddk.BytePair;
import com.evbefen.iddk.ImageConfig;
import com.evbefen.iddk.Payload;
import com.evbefen.irisecureid.facade.EyeSide;
import com.evbefen.irisecureid.facade.IrisDataFormat;
import com.evbefen.irisecureidclient.device.AbstractCaptureTask;
import com.evbefen.irisecureidclient.device.CaptureConfig;
import com.evbefen.irisecureidclient.device.CaptureFeedback;
import com.evbefen.irisecureidclient.device.CaptureHintType;
import com.evbefen.irisecureidclient.device.CaptureListener;
import com.evbefen.irisecureidclient.device.CaptureMode;
import com.evbefen.irisecureidclient.device.OpenDeviceTask;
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

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class IrisCaptureView implements TaskCallback, CaptureListener, CaptureCallback, ActionCallback {
	
	/**
	 * Receives the outcome of each step: data through onData, errors through onMessage, the
	 * quality prompt through onCertificate, and resets through onStarted and onFinished. Several
	 * error paths call it without a null check, so it must be set before a device is opened.
	 */
	private DeviceCallback resultListener;

	/**
	 * Side tag (LEFT_IRIS or RIGHT_IRIS) that the single-side methods act on. While it is still
	 * empty, methods that pick a fragment fall to their else branch: onModeChanged picks the left
	 * view and pauseCapture picks the right view.
	 */
	String currentFragment = "";
	
	/**
	 * Bundle keys for the temporary results that wait on the quality prompt; saveState and
	 * restoreState must use the same keys.
	 */
	private static final String KEY_RESULT_IRIS_TEMP = "result_iris_temp";
	private static final String KEY_RESULT_IMAGE_TEMP = "result_image_temp";
	private static final String KEY_LEFT_IRIS_TEMP = "left_result_iris_temp";
	private static final String KEY_RIGHT_IRIS_TEMP = "right_result_iris_temp";
	private static final String KEY_LEFT_IMAGE_TEMP = "left_result_image_temp";
	private static final String KEY_RIGHT_IMAGE_TEMP = "right_result_image_temp";
	
	/**
	 * Bundle key for the pending messageHandler queue.
	 */
	private static final String MESSAGE_QUEUE_KEY = "TwoCaptures_saved_message_queue";
	
	/**
	 * Tags under which the fragments are added, so attachViews can find them again after
	 * recreation and removeFragments can drop them.
	 */
	private static final String LEFT_FRAGMENT_TAG = "left_iris_fragment";
	private static final String RIGHT_FRAGMENT_TAG = "right_iris_fragment";
	
	//Task request codes
	private static final int REQUEST_LEFT_CODE = 10001;
	/**
	 * These codes are also the keys of the click guard. The both-eye path reuses
	 * REQUEST_RIGHT_CODE, so in that mode a tap on either view locks the same key.
	 */
	private static final int REQUEST_RIGHT_CODE = 10002;
	
	/**
	 * LEFT_IRIS and RIGHT_IRIS name the fragments and are the tags that taps send back to
	 * onMessage. The three temporary tags are not matched by clearIris or the left/right checks,
	 * so data fetched under them lands in the temporary fields.
	 */
	private static final String LEFT_IRIS = "left_iris";
	private static final String RIGHT_IRIS = "right_iris";
	private static final String TEMP_IRIS = "temp_iris";
	private static final String LEFT_TEMP_IRIS = "left_temp_iris";
	private static final String RIGHT_TEMP_IRIS = "right_temp_iris";

	
	/**
	 * Per-side capture states. IDLE shows the tap prompt, STARTED has a capture task running,
	 * PAUSED was stopped by a tap or a pause, ERROR comes from an open or camera failure, COMPLETE
	 * waits on the quality prompt, and DONE holds a kept result. The code writes and compares the
	 * literal -1 for the unset state.
	 */
	private static final int STATUS_UNSET = -1;
	private static final int STATUS_IDLE = 0;
	private static final int STATUS_STARTED = 2;
	private static final int STATUS_PAUSED = 3;
	private static final int STATUS_DONE = 4;
	private static final int STATUS_ERROR = 5;
	private static final int STATUS_COMPLETE = 6;
	
	
	private static final String KEY_CURRENT_FRAGMENT = "current_requesting_fragment";
	private static final String KEY_REQUESTING_PERMISSION = "is_requesting_permission";
	private static final String KEY_RESUME_FRAGMENT = "resume_fragment";
	private static final String KEY_LEFT_STATUS = "left_fragment_status";
	private static final String KEY_RIGHT_STATUS = "right_fragment_status";
	
	private static final String KEY_LEFT_IMAGE = "left_result_image";
	private static final String KEY_RIGHT_IMAGE = "right_result_image";
	private static final String KEY_LEFT_IRIS_DATA = "left_result_iris_data";
	private static final String KEY_RIGHT_IRIS_DATA = "right_result_iris_data";
	
	
	
	private Context context;
	
	private CaptureStatusFragment leftFragment, rightFragment;
	
	/**
	 * ENROLL grades frames with classifyQuality; every other mode uses classifyStrictQuality.
	 */
	private CaptureMode operationType;
	
	/** Available task */
	private OpenDeviceTask deviceTask;
	
	/**
	 * Kept iris data per side. getCapturedCount counts the non-null entries, and clearIris resets
	 * them.
	 */
	private byte[] leftIrisData = null;
	private byte[] rightIrisData = null;
	/**
	 * Side stopped by pauseWaiting, which resumeWaiting restarts. An empty value means nothing to
	 * resume.
	 */
	private String resumeFragment = "";
	/**
	 * Both sides start unset, which attachViews shows as "no device".
	 */
	private int leftStatus = -1;
	private int rightStatus = -1;
	
	/**
	 * Kept images, painted back into the views by restoreState for sides in STATUS_DONE.
	 */
	private Bitmap leftResultImage, rightResultImage;
	
	/**
	 * Temporary results held while the quality prompt is open. The single-side flow uses
	 * resultIrisTemp and resultImageTemp; the both-eye flow uses the left and right pairs. reject
	 * copies them into the kept fields.
	 */
	private byte[] resultIrisTemp = null;
	private byte[] leftIrisTemp = null;
	private byte[] rightIrisTemp = null;
	private Bitmap resultImageTemp, leftResultImageTemp, rightResultImageTemp;
	
	private FragmentManager fragmentManager;
	
	/** Flag that indicates if we need to request permission */
	boolean requestingPermission = false;
	
	/**
	 * Set once a USB device is detected. Taps, getIrisData and the pause and resume paths do
	 * nothing until it is true.
	 */
	boolean devicesReady = false;
	
	/** {@link PendingIntent} to use when requesting permission */
	protected PendingIntent usbPermissionIntent;
	
	/**
	 * At most one capture task runs. startCapture and pauseCapture cancel the previous one before
	 * anything else touches it.
	 */
	private AbstractCaptureTask captureTask;
	
	/** USB manager */
	UsbManager usbManager;
	
	/**
	 * Refilled from preferences by loadCaptureConfig before each enrollIris call.
	 */
	private CaptureConfig captureConfig;
	
	/** Timer keyed by request code */
	private ButtonHelper clickGuard = new ButtonHelper(this);
	
	/**
	 * Request code of the latest request. resetClickGuard releases this code, so the key released
	 * is whichever handler ran last.
	 */
	private int requestCode;
	
	/**
	 * Holds messages that can be paused, resumed and written into the saved bundle.
	 */
	ActivityMessageHandler messageHandler = new ActivityMessageHandler(this);
	
	
	/**
	 * The capture view 
	 *
	 */
	public IrisCaptureView(){
		// Without an explicit mode, IDENTIFY is used, so quality is graded with the strict rules.
		this.operationType = CaptureMode.IDENTIFY;
		this.captureConfig = new CaptureConfig();
	}
	
	public IrisCaptureView(CaptureMode operationType){
		this.operationType = operationType;
		this.captureConfig = new CaptureConfig();
	}
	
	/**
	 * Keeps the capture for the side in currentFragment. It marks the side DONE, fetches its data,
	 * grabs the first image as the view bitmap and reports the data. If currentFragment matches
	 * neither tag, nothing happens.
	 */
	private void completeSide(){
		if(currentFragment != null){
			if(currentFragment.equalsIgnoreCase(LEFT_IRIS)){
				leftStatus = STATUS_DONE;
				useCapturedSide(LEFT_IRIS);
				leftResultImage = grabCurrentBitmap();
				if(resultListener != null) resultListener.onData(LEFT_IRIS, leftIrisData);
			} else if(currentFragment.equalsIgnoreCase(RIGHT_IRIS)){
				rightStatus = STATUS_DONE;
				useCapturedSide(RIGHT_IRIS);
				rightResultImage = grabCurrentBitmap();
				if(resultListener != null) resultListener.onData(RIGHT_IRIS, rightIrisData);
			}
		}
	}
	
	/**
	 * Both-eye version of completeSide. fetchIrisBitmap reads list index 0 for the right eye and
	 * index 1 for the left, so each view gets its own image. The data is reported right first,
	 * then left.
	 */
	private void completeBothCaptures(){
		leftStatus = STATUS_DONE;
		rightStatus = STATUS_DONE;
		useCapturedSide(RIGHT_IRIS);
		useCapturedSide(LEFT_IRIS);
		rightResultImage = fetchIrisBitmap(RIGHT_IRIS);
		leftResultImage = fetchIrisBitmap(LEFT_IRIS);
		if(resultListener != null) {
			resultListener.onData(RIGHT_IRIS, rightIrisData);
			resultListener.onData(LEFT_IRIS, leftIrisData);
		}
	}
	
	/**
	 * Runs when the capture ended without a usable frame. It restarts the capture only when a
	 * device is ready; in the both-eye mode it clears both sides first, otherwise only the current
	 * side.
	 */
	private void onNoQualifiedFrame(){
		Toast.makeText(context, context.getResources().getString(R.string.msg_no_qualified_frame), Toast.LENGTH_SHORT).show();
		if(devicesReady){
			if(IrisDeviceManager.isAdminLogin()){
				clearIris(LEFT_IRIS);
				clearIris(RIGHT_IRIS);
				startCapture();
			} else if(IrisDeviceManager.isNotAdminLogin()){
				if(currentFragment != null){
					if(currentFragment.equalsIgnoreCase(LEFT_IRIS)){
						clearIris(LEFT_IRIS);
						startCapture();
					} else if(currentFragment.equalsIgnoreCase(RIGHT_IRIS)){
						clearIris(RIGHT_IRIS);
						startCapture();
					}
				}
			}
		}
	}
	
	/**
	 * Same retry as onNoQualifiedFrame but for a graded REJECT, and without the devicesReady
	 * check. Each clearIris call sends onFinished before the capture restarts.
	 */
	private void onLowQuality(){
		Toast.makeText(context, context.getResources().getString(R.string.msg_low_quality), Toast.LENGTH_SHORT).show();
		if(IrisDeviceManager.isAdminLogin()){
			clearIris(LEFT_IRIS);
			clearIris(RIGHT_IRIS);
			startCapture();
		} else if(IrisDeviceManager.isNotAdminLogin()){
			if(currentFragment != null){
				if(currentFragment.equalsIgnoreCase(LEFT_IRIS)){
					clearIris(LEFT_IRIS);
					startCapture();
				} else if(currentFragment.equalsIgnoreCase(RIGHT_IRIS)){
					clearIris(RIGHT_IRIS);
					startCapture();
				}
			}
		}
	}
	
	/**
	 * Builds a bitmap from the first image that uploadTemplates returns. On any nonzero result it
	 * returns null, and the caller stores that null as the view image. A zero result is taken to
	 * mean the list holds at least one image.
	 */
	private Bitmap grabCurrentBitmap(){
		//Grab the captured image
		List<ImageConfig> imageList = new ArrayList<ImageConfig>();
		Bitmap bmp = null;
		int result = IrisDeviceManager.uploadTemplates(imageList);
		if(result == 0){
			bmp = AbstractCaptureTask.toBitmap(imageList.get(0).getData(), imageList.get(0).getWidth(), imageList.get(0).getHeight());
		} 
		
		return bmp;
	}
	
	@Override
	public void onCaptureRequested() {
		
	}
	
	/**
	 * Turns a start result into a status. A nonzero code shows the camera error on the current
	 * view, sends a message and sets ERROR; zero sets STARTED. The both-eye mode applies the
	 * status to both sides. The click guard is released in either case, so a failed start still
	 * accepts the next tap.
	 */
	@Override
	public void onModeChanged(int errorCode) {
		CaptureStatusFragment frag = null;
		
		if(currentFragment.equals(RIGHT_IRIS)){
			frag = rightFragment;
		} else {
			frag = leftFragment;
		}
		
		int status = STATUS_ERROR;
		
		if (errorCode != 0) {
			frag.setStatus(context.getResources().getString(R.string.err_unable_start_camera_short));
			frag.setContainerBackground(R.drawable.bg_error_device);
			
			resultListener.onMessage(context.getResources().getString(R.string.txt_information), context.getResources().getString(R.string.err_unable_start_camera));
			status = STATUS_ERROR;
		} else {
			status = STATUS_STARTED;
		}
		
		// If neither login mode applies, the status is computed but not stored.
		if(IrisDeviceManager.isAdminLogin()){
			rightStatus = status;
			leftStatus = status;
		} else if(IrisDeviceManager.isNotAdminLogin()){
			if(currentFragment.equals(RIGHT_IRIS)){
				rightStatus = status;
			} else {
				leftStatus = status;
			}
		}
		
		resetClickGuard();
	}
	
	/**
	 * Starts a capture for the current mode. Preferences are loaded into captureConfig first so
	 * that enrollIris sees them. A nonzero enrollIris result goes straight to onModeChanged as an
	 * error. On success the old task is cancelled, a new task is started on the thread pool, a
	 * hint is played, the view says ready, and onModeChanged(0) marks the side STARTED and
	 * releases the guard.
	 */
	private void startCapture(){
		
		loadCaptureConfig();
		int errorCode = IrisDeviceManager.enrollIris(captureConfig);
	
		if (errorCode != 0) {
			onModeChanged(errorCode);
		} else {
			// Without this cancel, two tasks could draw into the same views.
			if (captureTask != null) {
				captureTask.cancel(true);
				captureTask = null;
			}
			
			if(IrisDeviceManager.isAdminLogin()){
				// ImageCaptureTask receives the right views before the left ones, both image and
				// status, and reports back to this object through a weak reference.
				captureTask = new ImageCaptureTask(new WeakReference<>(rightFragment.getImageView()), new WeakReference<>(leftFragment.getImageView()), captureConfig, new WeakReference<>(this), new WeakReference<>(rightFragment.getStatusText()), new WeakReference<>(leftFragment.getStatusText()), true);    
		        captureTask.execute(AbstractCaptureTask.THREAD_POOL_EXECUTOR);
		        
		        CaptureFeedback.play(CaptureHintType.MoveEyeClose);
		        rightFragment.setStatus(context.getResources().getString(R.string.txt_camera_ready));
		        leftFragment.setStatus(context.getResources().getString(R.string.txt_camera_ready));
		        onModeChanged(0);
		        resetClickGuard();
			} else {
					//Need to know current active fragment
					CaptureStatusFragment fragment = null;
					// Any value other than LEFT_IRIS, including empty, drives the right view.
					if(currentFragment.equals(LEFT_IRIS)){
						fragment = leftFragment;
					} else {
						fragment = rightFragment;
					}
					captureTask = new SingleImageCaptureTask(new WeakReference<>(fragment.getImageView()), captureConfig, new WeakReference<>(this), new WeakReference<>(fragment.getStatusText()), true);        
			        captureTask.execute(AbstractCaptureTask.THREAD_POOL_EXECUTOR);
			        
			        CaptureFeedback.play(CaptureHintType.MoveEyeClose);
			        fragment.setStatus(context.getResources().getString(R.string.txt_camera_ready));
			        onModeChanged(0);
			        resetClickGuard();
		
			}
		
		}
	}
	
	/**
	 * Stops the running task, calls saveGallery and shows "paused". It does not touch leftStatus
	 * or rightStatus, so every caller sets the status itself afterwards. In single-side mode,
	 * currentFragment must already name the side whose view should change.
	 */
	private void pauseCapture(){
		if (captureTask != null) {
			captureTask.cancel(true);
			captureTask = null;
		}
		
		IrisDeviceManager.saveGallery();
		
		if(IrisDeviceManager.isAdminLogin()){
			rightFragment.setStatus(context.getResources().getString(R.string.txt_camera_paused));
			leftFragment.setStatus(context.getResources().getString(R.string.txt_camera_paused));
		} else {
			CaptureStatusFragment frag = null;
			if(currentFragment.equals(LEFT_IRIS)){
				frag = leftFragment;
			} else {
				frag = rightFragment;
			}
			frag.setStatus(context.getResources().getString(R.string.txt_camera_paused));
		}
	}
	
	/**
	 * Copies three preferences into captureConfig. A retry count that does not parse returns -1
	 * before any other field is set. Capture mode "0" gives 1 and "1" gives 2. Quality mode "0"
	 * gives 1, "1" gives 2, and any value ending in "2" gives 3. Other values leave the earlier
	 * setting in place. For example, retry "3", mode "1" and quality "2" produce retryCount 3,
	 * captureMode 2 and qualityMode 3.
	 */
	private int loadCaptureConfig(){
		int ret = 0;
		
    	String retry = PreferenceStore.getValue("irisecureidclient_count_interval_pref");
    	
    	int retryCount = 0;
    	try{
    		retryCount = Integer.parseInt(retry);
    		
    	} catch (NumberFormatException e){
    		e.printStackTrace();
    		return -1;
    	}
    	captureConfig.setRetryCount(retryCount);
    	
    	String brightnessSet = PreferenceStore.getValue("irisecureidclient_capture_mode_pref");
    	if (brightnessSet.equals("0")) {
        	captureConfig.setCaptureMode(1);
        } else if (brightnessSet.equals("1")) {
        	captureConfig.setCaptureMode(2);
        }
    	
    	String timingSetting = PreferenceStore.getValue("irisecureidclient_quality_mode_pref");
        if (timingSetting.equals("0")) {
        	captureConfig.setQualityMode(1);
        } else if (timingSetting.equals("1")) {
        	captureConfig.setQualityMode(2);
        } else if (timingSetting.endsWith("2")) {
        	captureConfig.setQualityMode(3);
        }
        
        // These two flags are set on every load, whatever the preferences say.
        captureConfig.setDetectionEnabled(false);

        captureConfig.setRetrieveResult(true);
		return ret;
	}
	
	/**
	 * Grades the last capture from the (quality, saturation) pairs that loadGallery fills in,
	 * starting from REJECT. In the both-eye mode, pair 0 is graded as left and pair 1 as right.
	 * Two ACCEPT grades give ACCEPT, two REJECT grades give REJECT, and any mix gives WARNING; for
	 * example, left ACCEPT and right REJECT give WARNING. A single-side capture is graded from
	 * pair 0 alone. Any other error code, or neither login mode, yields REJECT.
	 */
	private QualityResult evaluateQuality(){
		QualityResult ret = QualityResult.REJECT;
		List<BytePair> qualityList = new ArrayList<BytePair>();
		int errorCode = IrisDeviceManager.loadGallery(qualityList);
		
		
		if(IrisDeviceManager.isAdminLogin()){
			// 12296 and 12295: only one of the two eyes was captured
			if (errorCode == 12296) {
				ret = QualityResult.WARNING;
			} else if (errorCode == 12295) {
				ret = QualityResult.WARNING;
			} else if (errorCode == 0) {
				byte leftQuality, leftSaturation, rightQuality, rightSaturation;
				QualityResult leftResult, rightResult;
				
            	leftQuality = qualityList.get(0).getFirst();
            	leftSaturation = qualityList.get(0).getSecond();
            	leftResult = QualityResult.REJECT;
            	// Enrolment uses the lenient grading; every other mode uses the strict one.
            	if(operationType == CaptureMode.ENROLL){
            		leftResult = QualityMessageFormatter.classifyQuality(leftQuality, leftSaturation);
            	} else {
            		leftResult = QualityMessageFormatter.classifyStrictQuality(leftQuality, leftSaturation);
            	}

            	rightQuality = qualityList.get(1).getFirst();
            	rightSaturation = qualityList.get(1).getSecond();
            	rightResult = QualityResult.REJECT;
            	if(operationType == CaptureMode.ENROLL){
            		rightResult = QualityMessageFormatter.classifyQuality(rightQuality, rightSaturation);
            	} else {
            		rightResult = QualityMessageFormatter.classifyStrictQuality(rightQuality, rightSaturation);
            	}
            	
            	if(leftResult == QualityResult.ACCEPT && rightResult == QualityResult.ACCEPT){
            		ret = QualityResult.ACCEPT;
            	} else if(leftResult == QualityResult.REJECT && rightResult == QualityResult.REJECT){
            		ret = QualityResult.REJECT;
            	} else {
            		ret = QualityResult.WARNING;
            	}
            	
            	
			} else {
				ret = QualityResult.REJECT;
			}
			
		} else if(IrisDeviceManager.isNotAdminLogin()){
			if (errorCode == 0) {
            	byte quality, saturation;
            	
            	quality = qualityList.get(0).getFirst();
            	saturation = qualityList.get(0).getSecond();
            	
            	ret = QualityResult.REJECT;
            	if(operationType == CaptureMode.ENROLL){
            		ret = QualityMessageFormatter.classifyQuality(quality, saturation);
            	} else {
            		ret = QualityMessageFormatter.classifyStrictQuality(quality, saturation);
            	}
            	
			} else{
				ret = QualityResult.REJECT;
			}
		}
			
		return ret;
	}
	
	/**
	 * Marks the side, or both sides, COMPLETE and passes the grade to the listener, which shows
	 * the quality prompt. The answer comes back through setPromptConfirmed. Reassigning
	 * currentFragment turns a case variant matched by equalsIgnoreCase into the exact constant.
	 */
	private void notifyResult(QualityResult result){
		if(IrisDeviceManager.isAdminLogin()){
			leftStatus = STATUS_COMPLETE;
			rightStatus = STATUS_COMPLETE;
		} else if(IrisDeviceManager.isNotAdminLogin()){
			if(currentFragment != null){
				if(currentFragment.equalsIgnoreCase(LEFT_IRIS)){
					leftStatus = STATUS_COMPLETE;
					currentFragment = LEFT_IRIS;
				} else if(currentFragment.equalsIgnoreCase(RIGHT_IRIS)){
					rightStatus = STATUS_COMPLETE;
					currentFragment = RIGHT_IRIS;
				}
			}
		}
		
		if(resultListener != null) resultListener.onCertificate(result);
	}
	
	
	/**
	 * Dispatches a graded capture. NO_QUALIFIED_FRAME and LOW_QUALITY retry the capture. WARNING
	 * stores temporaries and asks for confirmation. Any other value, including OK, keeps the
	 * result. In the WARNING path the data is fetched under the temporary tags so it lands in the
	 * temporary fields, while the bitmaps use LEFT_IRIS and RIGHT_IRIS because fetchIrisBitmap
	 * only tells left from other.
	 */
	public void onFrameResult(FrameQuality quality, QualityResult result){
		if(quality == FrameQuality.NO_QUALIFIED_FRAME){
			onNoQualifiedFrame();
		} else if (quality == FrameQuality.LOW_QUALITY){
			onLowQuality();
		} else if(quality == FrameQuality.WARNING){
			if(IrisDeviceManager.isAdminLogin()){
				useCapturedSide(LEFT_TEMP_IRIS);
				useCapturedSide(RIGHT_TEMP_IRIS);
				leftResultImageTemp = fetchIrisBitmap(LEFT_IRIS);
				rightResultImageTemp = fetchIrisBitmap(RIGHT_IRIS);
				notifyResult(result);
			} else if(IrisDeviceManager.isNotAdminLogin()){
				// Under TEMP_IRIS, fetchIrisData matches neither side, so the data goes into
				// resultIrisTemp.
				useCapturedSide(TEMP_IRIS);
				resultImageTemp = grabCurrentBitmap();
				notifyResult(result);
			}
		} else {
			completeCapture();
		}
	}
	
	/**
	 * Handles the open-device result for one side. Code 0 shows the image area and starts capture;
	 * the guard is then released inside startCapture. Code 2 reports the open-device error and
	 * code 1 the init-device error; both set the side to ERROR and release the guard. Any other
	 * code changes nothing.
	 */
	private void handleSingleDeviceStatus(int errorCode){
		CaptureStatusFragment frag = null;
		
		if(currentFragment.equals(RIGHT_IRIS)){
			frag = rightFragment;
		} else {
			frag = leftFragment;
		}
		
		switch(errorCode){
			case 0:
				frag.hideContainer();
				frag.hideProgress();
				frag.showImage();
				startCapture();
				break;
			case 2:
				frag.setStatus(context.getResources().getString(R.string.err_unable_open_device_short));
				frag.setContainerBackground(R.drawable.bg_error_device);
				
				resultListener.onMessage(context.getResources().getString(R.string.txt_information), context.getResources().getString(R.string.err_unable_open_device));
				if(currentFragment.equals(RIGHT_IRIS)){
					rightStatus = STATUS_ERROR;
				} else {
					leftStatus = STATUS_ERROR;
				}
				resetClickGuard();
				break;
			case 1:
				frag.setStatus(context.getResources().getString(R.string.err_unable_init_device_short));
                frag.setContainerBackground(R.drawable.bg_error_device);
				
				resultListener.onMessage(context.getResources().getString(R.string.txt_information), context.getResources().getString(R.string.err_unable_init_device));
				if(currentFragment.equals(RIGHT_IRIS)){
					rightStatus = STATUS_ERROR;
				} else {
					leftStatus = STATUS_ERROR;
				}
				resetClickGuard();
				break;
			default:
				break;
		}
	}
	
	/**
	 * In the both-eye mode both sides are kept; in the single-side mode only currentFragment's
	 * side is kept.
	 */
	private void completeCapture(){
		if(IrisDeviceManager.isAdminLogin()){
			completeBothCaptures();
		} else if(IrisDeviceManager.isNotAdminLogin()){
			//Complete current capture
			completeSide();
			
		}
	}

	/**
	 * The both-eye mode needs the variant that picks each eye's list entry and tolerates a missing
	 * other eye.
	 */
	private void useCapturedSide(String side){
		if(IrisDeviceManager.isAdminLogin()){
			fetchIrisDataWithStatus(side);
		} else {
			fetchIrisData(side);
		}
	}
	
	/**
	 * Both-eye version of handleSingleDeviceStatus, using the same codes: 0 starts capture, 2 and
	 * 1 mark both sides ERROR with the matching message, and other codes are ignored.
	 */
	private void handleDualDeviceStatus(int errorCode){
		switch(errorCode){
			case 0:
				rightFragment.hideContainer();
				rightFragment.hideProgress();
				rightFragment.showImage();
				leftFragment.hideContainer();
				leftFragment.hideProgress();
				leftFragment.showImage();
				startCapture();
				break;
			case 2:
				rightFragment.setStatus(context.getResources().getString(R.string.err_unable_open_device_short));
				rightFragment.setContainerBackground(R.drawable.bg_error_device);
				
				leftFragment.setStatus(context.getResources().getString(R.string.err_unable_open_device_short));
				leftFragment.setContainerBackground(R.drawable.bg_error_device);
				
				resultListener.onMessage(context.getResources().getString(R.string.txt_information), context.getResources().getString(R.string.err_unable_open_device));
				rightStatus = STATUS_ERROR;
				leftStatus = STATUS_ERROR;
				resetClickGuard();
				break;
			case 1:
				rightFragment.setStatus(context.getResources().getString(R.string.err_unable_init_device_short));
				rightFragment.setContainerBackground(R.drawable.bg_error_device);
				
				leftFragment.setStatus(context.getResources().getString(R.string.err_unable_init_device_short));
				leftFragment.setContainerBackground(R.drawable.bg_error_device);
				
				resultListener.onMessage(context.getResources().getString(R.string.txt_information), context.getResources().getString(R.string.err_unable_init_device));
				rightStatus = STATUS_ERROR;
				leftStatus = STATUS_ERROR;
				resetClickGuard();
				break;
			default:
				break;
		}
	}
	
	
	/**
	 * Fetches one side's iris data in the format chosen by the stored format preference. Each
	 * format uses its own IrisDeviceManager call, and the list-based formats take element 0. On
	 * failure the data stays null and is still stored, so a failed fetch erases the side's earlier
	 * data. The error description is then sent to the listener.
	 */
	private void fetchIrisData(String side){
		IrisDataFormat irisDataFormat = ClientUtils.toIrisDataFormat(Integer.valueOf(PreferenceStore.getValue("irisecureidclient_iris_format_type")).intValue());
		byte[] data = null;
		String errorMessage = "";
		
		if (irisDataFormat == IrisDataFormat.TEMPLATE) {
			Payload payload = new Payload();
			int errorCode = IrisDeviceManager.sendCommand(payload);
			if (errorCode == 0) {
				data = payload.getData();
			} else {
				errorMessage = context.getResources().getString(R.string.err_unable_get_template) + ": " + IrisDeviceManager.getErrorDescription(errorCode);
			}
        } else if (irisDataFormat == IrisDataFormat.IMAGE) {
        	List<ImageConfig> imageList = new ArrayList<ImageConfig>();
        	int errorCode = IrisDeviceManager.exportTemplates(imageList);
        	if (errorCode == 0) {
        		data = imageList.get(0).getData();
        	} else {
        		errorMessage = context.getResources().getString(R.string.err_unable_get_template) + ": " + IrisDeviceManager.getErrorDescription(errorCode);
        	}
        } else if (irisDataFormat == IrisDataFormat.ENCRYPTED_TEMPLATE) {
        	Payload payload = new Payload();
        	int errorCode = IrisDeviceManager.updateTemplate(payload);
        	if (errorCode == 0) {
        		data = payload.getData();
        	} else {
        		errorMessage = context.getResources().getString(R.string.err_unable_get_template) + ": " + IrisDeviceManager.getErrorDescription(errorCode);
        	}
        } else if (irisDataFormat == IrisDataFormat.ENCRYPTED_IMAGE) {
        	List<Payload> payloadList = new ArrayList<Payload>();
        	int errorCode = IrisDeviceManager.importTemplates(payloadList);
        	if (errorCode == 0) {
        		data = payloadList.get(0).getData();
        	} else {
        		errorMessage = context.getResources().getString(R.string.err_unable_get_template) + ": " + IrisDeviceManager.getErrorDescription(errorCode);
        	}
        }
		// Any tag other than the two sides, such as TEMP_IRIS, fills the single-side temporary
		// field.
		if(side.equalsIgnoreCase(LEFT_IRIS)){
			leftIrisData = data;
		} else if(side.equalsIgnoreCase(RIGHT_IRIS)){
			rightIrisData = data;
		} else {
			resultIrisTemp = data;
		}
		
		if(!errorMessage.equals("")){
			resultListener.onMessage(context.getResources().getString(R.string.txt_information), errorMessage);
        }
	}
	
	/**
	 * Both-eye fetch. Each eye accepts success or the code for "only the other eye captured": left
	 * uses index 1 and 12295, right uses index 0 and 12296. For example, if a left fetch gets
	 * 12295, the left data is still read from list index 1. The payload formats return one blob
	 * and ignore the index.
	 */
	private void fetchIrisDataWithStatus(String side){
		IrisDataFormat irisDataFormat = ClientUtils.toIrisDataFormat(Integer.valueOf(PreferenceStore.getValue("irisecureidclient_iris_format_type")).intValue());
		byte[] data = null;
		String errorMessage = "";
		int errorCode = 0;
		// result code accepted when only the other eye is missing
		int code = 0;
		// position of this eye in the returned lists
		int index = 0;
		if(side.equalsIgnoreCase(LEFT_IRIS) || side.equalsIgnoreCase(LEFT_TEMP_IRIS)){
			index = 1;
			code = 12295;
		} else {
			code = 12296;
			index = 0;
		}
		
		if (irisDataFormat == IrisDataFormat.TEMPLATE) {
			Payload payload = new Payload();
			errorCode = IrisDeviceManager.sendCommand(payload);
			if (errorCode == 0 || errorCode == code) {
				data = payload.getData();
			} else {
				errorMessage = context.getResources().getString(R.string.err_unable_get_template) + ": " + IrisDeviceManager.getErrorDescription(errorCode);
			}
        } else if (irisDataFormat == IrisDataFormat.IMAGE) {
        	List<ImageConfig> imageList = new ArrayList<ImageConfig>();
        	errorCode = IrisDeviceManager.exportTemplates(imageList);
        	if (errorCode == 0 || errorCode == code) {
        		data = imageList.get(index).getData();
        	} else {
        		errorMessage = context.getResources().getString(R.string.err_unable_get_template) + ": " + IrisDeviceManager.getErrorDescription(errorCode);
        	}
        } else if (irisDataFormat == IrisDataFormat.ENCRYPTED_TEMPLATE) {
        	Payload payload = new Payload();
        	errorCode = IrisDeviceManager.updateTemplate(payload);
        	if (errorCode == 0 || errorCode == code) {
        		data = payload.getData();
        	} else {
        		errorMessage = context.getResources().getString(R.string.err_unable_get_template) + ": " + IrisDeviceManager.getErrorDescription(errorCode);
        	}
        } else if (irisDataFormat == IrisDataFormat.ENCRYPTED_IMAGE) {
        	List<Payload> payloadList = new ArrayList<Payload>();
        	errorCode = IrisDeviceManager.importTemplates(payloadList);
        	if (errorCode == 0 || errorCode == code) {
        		data = payloadList.get(index).getData();
        	} else {
        		errorMessage = context.getResources().getString(R.string.err_unable_get_template) + ": " + IrisDeviceManager.getErrorDescription(errorCode);
        	}
        }
		// LEFT_TEMP_IRIS goes to leftIrisTemp; every remaining tag, including RIGHT_TEMP_IRIS,
		// goes to rightIrisTemp.
		if(side.equalsIgnoreCase(LEFT_IRIS)){
			leftIrisData = data;
		} else if(side.equalsIgnoreCase(RIGHT_IRIS)){
			rightIrisData = data;
		} else if(side.equalsIgnoreCase(LEFT_TEMP_IRIS)){
			leftIrisTemp = data;
		} else {
			rightIrisTemp = data;
		}
		
		if(!errorMessage.equals("")){
			// Both one-eye codes are kept silent. For example, a right fetch that gets 12295
			// stores null but sends no message.
			if(errorCode != 12296 && errorCode != 12295){
				resultListener.onMessage(context.getResources().getString(R.string.txt_information), errorMessage);
			}
        }
	}
	
	/**
	 * Reads the captured images and turns the entry for this eye into a bitmap, using index 1 for
	 * LEFT_IRIS and index 0 for any other tag. Like fetchIrisDataWithStatus, it also accepts the
	 * code for a missing other eye. It returns null for any other error.
	 */
	private Bitmap fetchIrisBitmap(String side){
		Bitmap ret = null;
		
		// result code accepted when only the other eye is missing
		int errorCode = 12296;
		int index = 0;
		if(side.equalsIgnoreCase(LEFT_IRIS)){
			errorCode = 12295;
			index = 1;
		}
		
		List<ImageConfig> imageList = new ArrayList<ImageConfig>();
    	int error = IrisDeviceManager.uploadTemplates(imageList);
    	if (error == 0 || error == errorCode) {
    		ret = AbstractCaptureTask.toBitmap(imageList.get(index).getData(), imageList.get(index).getWidth(), imageList.get(index).getHeight());
    	} else {
    		ret = null;
    	}
		
		return ret;
	}

	@Override
	public void onEnabledChanged(boolean enabled) {
		
	}


	/**
	 * Each fragment is removed in its own transaction; a tag that is not found is skipped.
	 */
	private void removeFragments() {
		
		CaptureStatusFragment fragment = (CaptureStatusFragment) fragmentManager.findFragmentByTag(LEFT_FRAGMENT_TAG);
		if (fragment != null) {
			fragmentManager.beginTransaction().remove(fragment).commit();
		}
		fragment = (CaptureStatusFragment) fragmentManager.findFragmentByTag(RIGHT_FRAGMENT_TAG);
		if (fragment != null) {
			fragmentManager.beginTransaction().remove(fragment).commit();
		}
	}
	
	/** The callback upon result of evaluation*/
	@Override
	public void onStateChanged(final boolean evaluationComplete, final boolean noQualifiedFrame) {
		// Only a finished evaluation is acted on. With no qualified frame, grading is skipped and
		// no result is passed; otherwise ACCEPT maps to OK, WARNING to WARNING and REJECT to
		// LOW_QUALITY.
		if (evaluationComplete) {
            if(noQualifiedFrame) {
            	onFrameResult(FrameQuality.NO_QUALIFIED_FRAME, null);
            } else {
            	final QualityResult res = evaluateQuality();
                switch (res) {
                case ACCEPT:
                	onFrameResult(FrameQuality.OK, res);
                	break;
                case WARNING:
                	onFrameResult(FrameQuality.WARNING, res);
                	break;
                case REJECT:
                	onFrameResult(FrameQuality.LOW_QUALITY, res);
                	break;
                default:
                	break;
                }
            }
        }
	}
	
	/**
	 * Shows the tap prompt on the current side; any value other than RIGHT_IRIS selects the left
	 * view.
	 */
	private void showTapPrompt(){
		CaptureStatusFragment frag = null;
		if(currentFragment.equals(RIGHT_IRIS)){
			frag = rightFragment;
		} else {
			frag = leftFragment;
		}
		
		frag.setStatus(context.getResources().getString(R.string.txt_tap_on_view));
		frag.setContainerBackground(R.drawable.device_available);
	}
	
	private void showTapPromptBoth(){
		rightFragment.setStatus(context.getResources().getString(R.string.txt_tap_on_view));
    	rightFragment.setContainerBackground(R.drawable.device_available);
    	leftFragment.setStatus(context.getResources().getString(R.string.txt_tap_on_view));
    	leftFragment.setContainerBackground(R.drawable.device_available);
	}
	
	
	/**
	 * Open-task completion without a status code: it puts the tap prompt back, drops the finished
	 * task and releases the guard so the next tap is accepted.
	 */
	@Override
	public boolean onResult(long result) {
		if(IrisDeviceManager.isAdminLogin()){
			showTapPromptBoth();
		} else if(IrisDeviceManager.isNotAdminLogin()){
			showTapPrompt();
		}
		deviceTask = null;
		resetClickGuard();
		return true;
	}


	/**
	 * The open task's status code arrives as data and is cast to Integer, so the task must deliver
	 * one. It is routed by login mode; in neither mode it is only discarded.
	 */
	@Override
	public boolean onResultWithData(long taskId, Object data) {
		if(IrisDeviceManager.isAdminLogin()){
			handleDualDeviceStatus(((Integer)data).intValue());
		} else if(IrisDeviceManager.isNotAdminLogin()){
			handleSingleDeviceStatus(((Integer)data).intValue());
		}
		deviceTask = null;
		return true;
	}
	
	/**Retrieve iris data*/
	public byte[] getIrisData(EyeSide eyeSide){
		// Returns null until a device is ready. In the both-eye mode the template formats answer
		// only for RIGHT and fall back to the left data; for example, TEMPLATE with rightIrisData
		// null and leftIrisData set returns the left data, and LEFT returns null. The image
		// formats return each side's own data. The single-side mode returns each side's data
		// directly.
		byte[] ret = null;
        if(devicesReady){
        	if(IrisDeviceManager.isAdminLogin()){
    			IrisDataFormat irisDataFormat = ClientUtils.toIrisDataFormat(Integer.valueOf(PreferenceStore.getValue("irisecureidclient_iris_format_type")).intValue());
    			if (irisDataFormat == IrisDataFormat.TEMPLATE) {
                    switch (eyeSide) {
                    case RIGHT:
                    	if (rightIrisData != null) {
                    		ret = rightIrisData;
                    	} else {
                    		ret = leftIrisData;
                    	}
                    	break;
                    default:
                    	break;
                    }
                } else if (irisDataFormat == IrisDataFormat.IMAGE) {
                    switch (eyeSide) {
                    case LEFT:
                    	ret = leftIrisData;
                    	break;
                    case RIGHT:
                    	ret = rightIrisData;
                    	break;
                    default:
                    	break;
                    }
                } else if (irisDataFormat == IrisDataFormat.ENCRYPTED_TEMPLATE) {
                    switch (eyeSide) {
                    case RIGHT:
                    	if (rightIrisData != null) {
                    		ret = rightIrisData;
                    	} else {
                    		ret = leftIrisData;
                    	}
                    	break;
                    default:
                    	break;
                    }
                } else if (irisDataFormat == IrisDataFormat.ENCRYPTED_IMAGE) {
                    switch (eyeSide) {
                    case LEFT:
                    	ret = leftIrisData;
                    	break;
                    case RIGHT:
                    	ret = rightIrisData;
                    	break;
                    default:
                    	break;
                    }
                }
    		} else if(IrisDeviceManager.isNotAdminLogin()){
    			switch(eyeSide){
    				case LEFT:
    					ret = leftIrisData;
    					break;
    				case RIGHT:
    					ret = rightIrisData;
    					break;
    				default:
    					break;
    			}
    		}
        }
		
		return ret;
	}
	
	/**
	 * Both-eye tap, with rightStatus standing for the pair. PAUSED or DONE clears both sides and
	 * restarts capture on the open device. ERROR or IDLE clears them and reopens the device first.
	 * STARTED pauses both. Without USB permission it asks for it and sets requestingPermission;
	 * until that flag is cleared, later taps only release the guard. Any other status, such as
	 * COMPLETE or unset, takes no action.
	 */
	private void onBothIrisRequested(){
		requestCode = REQUEST_RIGHT_CODE;
		
		if(!requestingPermission){
			if(IrisDeviceManager.hasUsbPermission(context.getApplicationContext(), usbPermissionIntent)){
	            if(rightStatus == STATUS_PAUSED || rightStatus == STATUS_DONE){
	    			clearIris(RIGHT_IRIS);
	    			clearIris(LEFT_IRIS);
	    			currentFragment = RIGHT_IRIS;
	    			startCapture();
	    		} else if(rightStatus == STATUS_ERROR || rightStatus == STATUS_IDLE){
	    			clearIris(RIGHT_IRIS);
	    			clearIris(LEFT_IRIS);
	    			currentFragment = RIGHT_IRIS;
	    			runDeviceTask();
	    		} else if(rightStatus == STATUS_STARTED){
	    			pauseCapture();
	    			rightStatus = STATUS_PAUSED;
	    			leftStatus = STATUS_PAUSED;
	    			resetClickGuard();
	    		}
			} else {
				requestingPermission = true;
				currentFragment = RIGHT_IRIS;
				IrisDeviceManager.requestUsbPermission(context.getApplicationContext(), usbPermissionIntent);
				resetClickGuard();
			}
		} else {
			resetClickGuard();
		}
	}
	
	/**
	 * Left tap. A running right capture is paused first, because only one capture task can run;
	 * currentFragment is set to the right side first so that pauseCapture updates the right view.
	 * The left side then follows the same status rules as the both-eye handler.
	 */
	private void onLeftIrisRequested(){
		requestCode = REQUEST_LEFT_CODE;
		 
		if(!requestingPermission){
			if(IrisDeviceManager.hasUsbPermission(context.getApplicationContext(), usbPermissionIntent)){
	        	if(rightStatus == STATUS_STARTED){
	        		currentFragment = RIGHT_IRIS;
					pauseCapture();
					rightStatus = STATUS_PAUSED;
	        	}
	        	if(leftStatus == STATUS_PAUSED || leftStatus == STATUS_DONE){
					clearIris(LEFT_IRIS);
					currentFragment = LEFT_IRIS;
					startCapture();
				} else if(leftStatus == STATUS_ERROR || leftStatus == STATUS_IDLE){
					clearIris(LEFT_IRIS);
					currentFragment = LEFT_IRIS;
					runDeviceTask();
				} else if(leftStatus == STATUS_STARTED){
					currentFragment = LEFT_IRIS;
					pauseCapture();
					leftStatus = STATUS_PAUSED;
					resetClickGuard();
				}
	            
	        }  else{
	        	requestingPermission = true;
				currentFragment = LEFT_IRIS;
				IrisDeviceManager.requestUsbPermission(context.getApplicationContext(), usbPermissionIntent);
				resetClickGuard();
			}
		} else {
			resetClickGuard();
		}
		
	}
	
	/**
	 * Mirror of onLeftIrisRequested: a running left capture is paused before the right side is
	 * handled.
	 */
	private void onRightIrisRequested(){
		requestCode = REQUEST_RIGHT_CODE;
		
		if(!requestingPermission){
			//Check for permission
			if(IrisDeviceManager.hasUsbPermission(context.getApplicationContext(), usbPermissionIntent)){
	        	if(leftStatus == STATUS_STARTED){
	        		currentFragment = LEFT_IRIS;
					pauseCapture();
					leftStatus = STATUS_PAUSED;
	        	}
	        	if(rightStatus == STATUS_PAUSED || rightStatus == STATUS_DONE) {
	    			clearIris(RIGHT_IRIS);
	    			currentFragment = RIGHT_IRIS;
	    			startCapture();
	    		} else if(rightStatus == STATUS_ERROR || rightStatus == STATUS_IDLE){
	    			clearIris(RIGHT_IRIS);
	    			currentFragment = RIGHT_IRIS;
	    			runDeviceTask();
	    		} else if(rightStatus == STATUS_STARTED){
	    			currentFragment = RIGHT_IRIS;
	    			pauseCapture();
	    			rightStatus = STATUS_PAUSED;
	    			resetClickGuard();
	    		}
	        } else {
	        	requestingPermission = true;
				currentFragment = RIGHT_IRIS;
				IrisDeviceManager.requestUsbPermission(context.getApplicationContext(), usbPermissionIntent);
				resetClickGuard();
	        }
		} else {
			resetClickGuard();
		}
	}
	
	/**
	 * Lets a task kept across recreation be handed back, so restoreState reattaches it instead of
	 * repainting the views.
	 */
	public void setDeviceTask(OpenDeviceTask deviceTask){
		this.deviceTask = deviceTask;
	}
	
	public void setResultListener(DeviceCallback listener){
		this.resultListener = listener;
	}

	/**
	 * Entry point for taps, with the tapped fragment's tag. Taps are ignored while the tag is null
	 * or no device is ready. A tap is also dropped when tryLock fails for its code, which stops
	 * repeated taps from starting a second request. In the both-eye mode any tag triggers the
	 * pair. When neither mode applies, the device is opened directly once permission exists.
	 */
	@Override
	public void onMessage(String tag) {
		if(tag != null && devicesReady){
			if(IrisDeviceManager.isAdminLogin()){
				if(clickGuard.tryLock(REQUEST_RIGHT_CODE)){
					onBothIrisRequested();
				}
			} else  if(IrisDeviceManager.isNotAdminLogin()){
				if(tag.equalsIgnoreCase(LEFT_IRIS) && clickGuard.tryLock(REQUEST_LEFT_CODE)){
					onLeftIrisRequested();
				} else if(tag.equalsIgnoreCase(RIGHT_IRIS) && clickGuard.tryLock(REQUEST_RIGHT_CODE)){
					onRightIrisRequested();
				}
			} else {
				if(IrisDeviceManager.hasUsbPermission(context.getApplicationContext(), usbPermissionIntent)){
					if(tag.equalsIgnoreCase(LEFT_IRIS) && clickGuard.tryLock(REQUEST_LEFT_CODE)){
						requestCode = REQUEST_LEFT_CODE;
						runDeviceTask();
					} else if(tag.equalsIgnoreCase(RIGHT_IRIS) && clickGuard.tryLock(REQUEST_RIGHT_CODE)){
						requestCode = REQUEST_RIGHT_CODE;
						runDeviceTask();
					}
		        } else {
		        	requestingPermission = true;
					// The tapped tag is saved so the side survives saveState while permission is
					// pending.
					currentFragment = tag;
					IrisDeviceManager.requestUsbPermission(context.getApplicationContext(), usbPermissionIntent);
					resetClickGuard();
		        }
			}
		}
	}

	/**
	 * Releases only the guard for requestCode, the code set by the most recent request.
	 */
	@Override
	public void resetClickGuard(){
		clickGuard.release(requestCode);
	}
	
	
	/**
	 * Tears down what attachViews set up. Unregistering a receiver that is not registered throws
	 * IllegalArgumentException, which the empty catches absorb.
	 */
	public void release(){
		if(deviceTask != null){
			deviceTask.cancel(true);
			deviceTask = null;
		}
		try {
	    	context.unregisterReceiver(detachReceiver);
	    } catch (Exception e) {
	    }
		
		try {
	    	context.unregisterReceiver(permissionReceiver);
	    } catch (Exception e) {
	    	
	    }
		// Drops the pending device poll so the handler stops running devicePoll after release.
		uiHandler.removeCallbacks(devicePoll);
		
		removeFragments();
	}
	
	/**
	 * Hook up the capture status views
	 * 
	 * @param left
	 *            The resource id of the left view container
	 * @param right
	 *            The resource id of the right view container
	 * @param manager
	 *            The fragment manager managing the two views
	 */
	public void attachViews(int left, int right, FragmentManager manager, Context context){
		// Must run before most other calls, because it sets context and both fragments that they
		// use. Existing fragments found by tag after recreation are rewired instead of replaced,
		// so their state is kept.
		this.context = context;
		
		this.fragmentManager = manager;
		
		//Left fragment
		CaptureStatusFragment fragment = (CaptureStatusFragment) manager.findFragmentByTag(LEFT_FRAGMENT_TAG);
		if(fragment == null){
			leftFragment = new CaptureStatusFragment();
			leftFragment.setFragmentName(LEFT_IRIS);
			leftFragment.setListener(this);
			manager.beginTransaction().replace(left, leftFragment, LEFT_FRAGMENT_TAG).commit();
		} else {
			fragment.setListener(this);
			fragment.setFragmentName(LEFT_IRIS);
			leftFragment = fragment;
		}
		
		//Right fragment
		CaptureStatusFragment fragment2 = (CaptureStatusFragment) manager.findFragmentByTag(RIGHT_FRAGMENT_TAG);
		if(fragment2 == null){
			rightFragment = new CaptureStatusFragment();
			rightFragment.setFragmentName(RIGHT_IRIS);
			rightFragment.setListener(this);
			manager.beginTransaction().replace(right, rightFragment, RIGHT_FRAGMENT_TAG).commit();
		} else {
			fragment2.setListener(this);
			fragment2.setFragmentName(RIGHT_IRIS);
			rightFragment = fragment2;
		}
		
		// The guard can lock a code only after it is registered here.
		clickGuard.register(REQUEST_LEFT_CODE);
		clickGuard.register(REQUEST_RIGHT_CODE);
		
		// A side still unset shows "no device" until polling finds one.
		if (leftStatus == -1) {
        	leftFragment.setStatus(context.getResources().getString(R.string.txt_no_device));
        	leftFragment.setContainerBackground(R.drawable.bg_capture_no_device);
        }
		
		if (rightStatus == -1) {
        	rightFragment.setStatus(context.getResources().getString(R.string.txt_no_device));
        	rightFragment.setContainerBackground(R.drawable.bg_capture_no_device);
        }
        
        IntentFilter detached_intent = new IntentFilter(UsbManager.ACTION_USB_DEVICE_DETACHED);
        this.context.registerReceiver(detachReceiver, detached_intent);
        
        usbManager = (UsbManager) this.context.getSystemService(Context.USB_SERVICE);
        // The PendingIntent is limited to this package and matches the filter registered just
        // below. From API 31 its mutability must be declared, and FLAG_MUTABLE lets the system add
        // the permission result to the broadcast.
        usbPermissionIntent = PendingIntent.getBroadcast(this.context, 0, new Intent(
                "com.evbefen.irisecureidclient.USB_PERMISSION").setPackage(this.context.getPackageName()),
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0);
        IntentFilter permissionIntent = new IntentFilter("com.evbefen.irisecureidclient.USB_PERMISSION");
        this.context.registerReceiver(permissionReceiver, permissionIntent);
        
        startDevicePolling();
		
	}
	
	/**
	 * Restore from saved instance state
	 * 
	 * @param savedInstanceState
	 */
	public void restoreState(Bundle savedInstanceState) {
		// Must run after attachViews, because it paints both fragments. It reloads every saved
		// field, restores the message queue and recomputes devicesReady from the USB device. A
		// kept device task is reattached and the views are left to it. Otherwise each side is
		// painted from its saved status: STARTED shows the tap prompt and queues message 18,
		// COMPLETE shows the temporary image, IDLE or PAUSED becomes IDLE with the tap prompt, and
		// DONE shows the kept image.
		if(savedInstanceState != null){
			this.requestingPermission = savedInstanceState.getBoolean(KEY_REQUESTING_PERMISSION);
			this.currentFragment = savedInstanceState.getString(KEY_CURRENT_FRAGMENT);
			this.resumeFragment = savedInstanceState.getString(KEY_RESUME_FRAGMENT);
			this.leftStatus = savedInstanceState.getInt(KEY_LEFT_STATUS);
			this.rightStatus = savedInstanceState.getInt(KEY_RIGHT_STATUS);
			this.leftResultImage = (Bitmap)savedInstanceState.getParcelable(KEY_LEFT_IMAGE);
			this.rightResultImage = (Bitmap)savedInstanceState.getParcelable(KEY_RIGHT_IMAGE);
			this.leftIrisData = savedInstanceState.getByteArray(KEY_LEFT_IRIS_DATA);
			this.rightIrisData = savedInstanceState.getByteArray(KEY_RIGHT_IRIS_DATA);
			this.resultIrisTemp = savedInstanceState.getByteArray(KEY_RESULT_IRIS_TEMP);
			this.resultImageTemp = (Bitmap)savedInstanceState.getParcelable(KEY_RESULT_IMAGE_TEMP);
			this.rightIrisTemp= savedInstanceState.getByteArray(KEY_RIGHT_IRIS_TEMP);
			this.leftIrisTemp = savedInstanceState.getByteArray(KEY_LEFT_IRIS_TEMP);
			this.rightResultImageTemp = (Bitmap)savedInstanceState.getParcelable(KEY_RIGHT_IMAGE_TEMP);
			this.leftResultImageTemp = (Bitmap)savedInstanceState.getParcelable(KEY_LEFT_IMAGE_TEMP);
			List messages = (List)savedInstanceState.getSerializable(MESSAGE_QUEUE_KEY);
			
			if (messages != null) {
                messageHandler.restoreQueue(messages);
            }
			
			if(IrisDeviceManager.hasUsbDevice(context)){
	        	devicesReady = true;
	        } else {
	        	devicesReady = false;
	        }
			
			if(devicesReady){
				if(deviceTask != null){
					 deviceTask.attach(this, fragmentManager);
				} else {
					//Get the left/right status
					int lStatus = leftStatus;
					int rStatus = rightStatus;
					
					// In the both-eye mode the pair's running state is read from rightStatus only.
					if(IrisDeviceManager.isAdminLogin()){
						if(rStatus == STATUS_STARTED){
							rightFragment.setStatus(context.getResources().getString(R.string.txt_tap_on_view));
				        	rightFragment.setContainerBackground(R.drawable.device_available);
				        	leftFragment.setStatus(context.getResources().getString(R.string.txt_tap_on_view));
				        	leftFragment.setContainerBackground(R.drawable.device_available);
				        	
				        	Message message = Message.obtain(messageHandler);
                            message.what = 18;
                            messageHandler.queueMessage(message);
						}
						if(lStatus == STATUS_COMPLETE) {
							leftStatus = STATUS_COMPLETE;
							leftFragment.setImage(leftResultImageTemp);
							leftFragment.hideContainer();
							leftFragment.showImage();
							leftFragment.setStatus(context.getResources().getString(R.string.txt_capture_complete));
						}
						if(rStatus == STATUS_COMPLETE) {
							rightStatus = STATUS_COMPLETE;
							rightFragment.setImage(rightResultImageTemp);
							rightFragment.hideContainer();
							rightFragment.showImage();
							rightFragment.setStatus(context.getResources().getString(R.string.txt_capture_complete));
						}
					} else if(IrisDeviceManager.isNotAdminLogin()){
						if(lStatus == STATUS_STARTED){
							leftFragment.setStatus(context.getResources().getString(R.string.txt_tap_on_view));
				        	leftFragment.setContainerBackground(R.drawable.device_available);
				        	Message message = Message.obtain(messageHandler);
                            message.what = 18;
                            messageHandler.queueMessage(message);
						}
						if(rStatus == STATUS_STARTED){
							rightFragment.setStatus(context.getResources().getString(R.string.txt_tap_on_view));
				        	rightFragment.setContainerBackground(R.drawable.device_available);
				        	Message message = Message.obtain(messageHandler);
                            message.what = 18;
                            messageHandler.queueMessage(message);
						}
						if(lStatus == STATUS_COMPLETE) {
							leftStatus = STATUS_COMPLETE;
							// The single-side flow has one temporary image, so either side in
							// COMPLETE shows resultImageTemp.
							leftFragment.setImage(resultImageTemp);
							leftFragment.hideContainer();
							leftFragment.showImage();
							leftFragment.setStatus(context.getResources().getString(R.string.txt_capture_complete));
						}
						if(rStatus == STATUS_COMPLETE) {
							rightStatus = STATUS_COMPLETE;
							rightFragment.setImage(resultImageTemp);
							rightFragment.hideContainer();
							rightFragment.showImage();
							rightFragment.setStatus(context.getResources().getString(R.string.txt_capture_complete));
						}
					}
					
					// A paused capture is not restarted after recreation; the side returns to IDLE
					// and waits for a tap.
					if(lStatus == STATUS_IDLE || lStatus == STATUS_PAUSED){
						leftFragment.setStatus(context.getResources().getString(R.string.txt_tap_on_view));
			        	leftFragment.setContainerBackground(R.drawable.device_available);
						leftStatus = STATUS_IDLE;
					}
					if(rStatus == STATUS_IDLE || rStatus == STATUS_PAUSED){
						rightFragment.setStatus(context.getResources().getString(R.string.txt_tap_on_view));
			        	rightFragment.setContainerBackground(R.drawable.device_available);
			            rightStatus = STATUS_IDLE;
					}
					if(lStatus == STATUS_DONE){
						leftStatus = STATUS_DONE;
						leftFragment.setImage(leftResultImage);
						leftFragment.hideContainer();
						leftFragment.showImage();
						leftFragment.setStatus(context.getResources().getString(R.string.txt_capture_complete));
					}
					if(rStatus == STATUS_DONE){
						rightStatus = STATUS_DONE;
						rightFragment.setImage(rightResultImage);
						rightFragment.hideContainer();
						rightFragment.showImage();
						rightFragment.setStatus(context.getResources().getString(R.string.txt_capture_complete));
					}
				}
			} else {
				showNoDevice();
			}
		}
	}
	
	/**
	 * Resets everything to "no device": both views, every temporary, both statuses (to -1) and
	 * both kept results. The listener gets onStarted, then one onFinished from each clearIris
	 * call.
	 */
	final void showNoDevice(){
		
		leftFragment.setStatus(context.getResources().getString(R.string.txt_no_device));
    	leftFragment.setContainerBackground(R.drawable.bg_capture_no_device);
    	leftFragment.showContainer();
    	leftFragment.hideProgress();
    	leftFragment.clearImage();
    	
    	rightFragment.setStatus(context.getResources().getString(R.string.txt_no_device));
    	rightFragment.setContainerBackground(R.drawable.bg_capture_no_device);
    	rightFragment.showContainer();
    	rightFragment.hideProgress();
    	rightFragment.clearImage();
    	
    	resultImageTemp = null;
    	resultIrisTemp = null;
    	leftResultImageTemp = null;
    	rightResultImageTemp = null;
    	leftIrisTemp = null;
    	rightIrisTemp = null;
    	
    	if(resultListener != null) resultListener.onStarted();
    	
    	leftStatus = -1;
		rightStatus = -1;
		
		clearIris(LEFT_IRIS);
		clearIris(RIGHT_IRIS);
	}
	
	/** Handler that updates UI asynchronously*/
	private final WeakHandler uiHandler = new WeakHandler(this);
	
	/** A runnable to check for devices */
    private final Runnable devicePoll = new WeakRunnable(this);
	
    /**
     * Start polling for device discovery.
     */
    final void startDevicePolling() {
        // Checks once right away. If a device is present it sets devicesReady and queues message
        // 17. devicePoll is then scheduled 1000 ms later whatever the check found.
        if (!devicesReady) {
            // Start immediately once if devices not yet detected
            if (IrisDeviceManager.hasUsbDevice(context)) {
                devicesReady = true;
                Message message = Message.obtain(messageHandler);
                message.what = 17;
                messageHandler.queueMessage(message);
            }
        }
        // Poll for devices
        uiHandler.postDelayed(devicePoll, 1000L);
    }
    
    /**
     * Both receivers are registered in attachViews and unregistered in release.
     */
    private final BroadcastReceiver permissionReceiver = new UsbPermissionReceiver(this);
    private final BroadcastReceiver detachReceiver = new UsbDetachReceiver(this);
    
    /**
     * Opens the device only when USB permission exists; otherwise it does nothing. A previous open
     * task is cancelled first. The new task reports back through onResult or onResultWithData.
     */
    final void runDeviceTask(){
    	if (IrisDeviceManager.hasUsbPermission(context.getApplicationContext(), usbPermissionIntent)) {
    		
            if(deviceTask != null){
    			deviceTask.cancel(true);
    		}
            deviceTask = new OpenDeviceTask(context.getResources().getString(R.string.txt_device_task), fragmentManager, this);
            deviceTask.execute(context);
        }
    }
    

    /**
     * Update status views to 'Tap to Capture'
     */
    final void resetToAvailable() {
    	// Only sides that are unset or in ERROR move to IDLE with the tap prompt. Sides that are
    	// running, paused or holding a result keep their state.
    	if(leftStatus == -1 || leftStatus == STATUS_ERROR){
	    	leftFragment.setStatus(context.getResources().getString(R.string.txt_tap_on_view));
	    	leftFragment.setContainerBackground(R.drawable.device_available);
	    	leftStatus = STATUS_IDLE;
    	}
    	if(rightStatus == -1 || rightStatus == STATUS_ERROR){
	    	rightFragment.setStatus(context.getResources().getString(R.string.txt_tap_on_view));
	    	rightFragment.setContainerBackground(R.drawable.device_available);
	    	rightStatus = STATUS_IDLE;
    	}
    }

	@Override
	public void onVisibilityChanged(boolean visible) {
		
	}
	
	

	/**
	 * Stops running captures and records the side to restart. In the both-eye mode the pair is
	 * tracked through rightStatus. In the single-side mode each running side is paused in turn; if
	 * both ran, resumeFragment ends as the right side.
	 */
	public void pauseWaiting(){
		if(devicesReady){
			if(IrisDeviceManager.isAdminLogin()){
				if (rightStatus == STATUS_STARTED) {
					pauseCapture();
					rightStatus = STATUS_PAUSED;
					resumeFragment = RIGHT_IRIS;
				}
			} else if(IrisDeviceManager.isNotAdminLogin()){
				if(leftStatus == STATUS_STARTED){
					currentFragment = LEFT_IRIS;
					pauseCapture();
					leftStatus = STATUS_PAUSED;
					resumeFragment = LEFT_IRIS;
				}
				if(rightStatus == STATUS_STARTED){
					currentFragment = RIGHT_IRIS;
					pauseCapture();
					rightStatus = STATUS_PAUSED;
					resumeFragment = RIGHT_IRIS;
				}
			}
		}
	}
	
	/**
	 * Like pauseWaiting, but the stopped sides go to IDLE and resumeFragment is cleared, so
	 * resumeWaiting restarts nothing.
	 */
	public void cancelPending(){
		if(devicesReady){
			if(IrisDeviceManager.isAdminLogin()){
				if (rightStatus == STATUS_STARTED) {
					pauseCapture();
					rightStatus = STATUS_IDLE;
					leftStatus = STATUS_IDLE;
					resumeFragment = "";
				}
			} else if(IrisDeviceManager.isNotAdminLogin()){
				if(leftStatus == STATUS_STARTED){
					pauseCapture();
					leftStatus = STATUS_IDLE;
					resumeFragment = "";
				}
				if(rightStatus == STATUS_STARTED){
					pauseCapture();
					rightStatus = STATUS_IDLE;
					resumeFragment = "";
				}
			}
		}
		
	}
	
	/**
     * Pause any remaining message queue and device task
     */
    public void pauseSession(boolean forceShutOff) {
        // A kept device task is paused, not cancelled. Running captures are stopped only when
        // forceShutOff is true.
        if (deviceTask != null) {
            deviceTask.pause();
        }
        if(forceShutOff) {
            pauseWaiting();
        }
        messageHandler.pause();
    }
    
    /**
     * Restarts a capture only for the side that pauseWaiting recorded and that is still PAUSED. A
     * side paused by a tap is not restarted.
     */
    public void resumeWaiting(){
    	if(devicesReady){
    		if(IrisDeviceManager.isAdminLogin()){
    			
    			if (rightStatus == STATUS_PAUSED && resumeFragment.equals(RIGHT_IRIS)) {
    				startCapture();
    	    		
    			}
    		} else if(IrisDeviceManager.isNotAdminLogin()){
    			
    			
    			if(leftStatus == STATUS_PAUSED && resumeFragment.equals(LEFT_IRIS)){
    				currentFragment = resumeFragment;
    				startCapture();
    			}
    			if(rightStatus == STATUS_PAUSED && resumeFragment.equals(RIGHT_IRIS)){
    				currentFragment = resumeFragment;
    				startCapture();
    			}
    		}
    	}
    	
    }
    
    /**
     * Resume device task  and any message queue left
     * 
     * @param shouldRestart Whether or not to restart paused captures
     */
    public void resumeSession(boolean shouldRestart) {
        // Resume queue
        messageHandler.resume();
        // Resume device task
        if (deviceTask != null) {
            // A device task that is still opening picks up where it stopped.
            deviceTask.resume();
        }
        // Paused captures restart only on request and while a device is ready.
        if (shouldRestart && devicesReady) {
            resumeWaiting();
        }
        
    }
    
    /**
     * The quality prompt is confirmed: recapture
     */
    public void confirm(){
    	// Recapture after the prompt. The kept data for the current side, or both sides, is
    	// cleared and capture restarts. The temporaries are left until the next result or
    	// showNoDevice.
    	if(IrisDeviceManager.isAdminLogin()){
			clearIris(RIGHT_IRIS);
			clearIris(LEFT_IRIS);
			startCapture();
		} else if(IrisDeviceManager.isNotAdminLogin()){
			if(currentFragment != null){
				if(currentFragment.equalsIgnoreCase(LEFT_IRIS)){
					clearIris(LEFT_IRIS);
					startCapture();
				} else if(currentFragment.equalsIgnoreCase(RIGHT_IRIS)){
					clearIris(RIGHT_IRIS);
					startCapture();
				}
			}
		}
    }
    
    /**
     * The quality prompt is rejected: add the temporary result to extracted iris
     */
    public void reject(){
    	// Keeps the prompted capture by copying the temporaries into the kept fields, marking the
    	// side or sides DONE, and reporting the data. In the single-side mode currentFragment
    	// picks the side, as set by notifyResult.
    	if(IrisDeviceManager.isAdminLogin()){
			rightStatus = STATUS_DONE;
			leftStatus = STATUS_DONE;
			rightIrisData = rightIrisTemp;
			leftIrisData = leftIrisTemp;
			rightResultImage = rightResultImageTemp;
			leftResultImage = leftResultImageTemp;
			if(resultListener != null) {
				resultListener.onData(RIGHT_IRIS, rightIrisData);
				resultListener.onData(LEFT_IRIS, leftIrisData);
			}
		} else if(IrisDeviceManager.isNotAdminLogin()){
			if(currentFragment != null){
				if(currentFragment.equalsIgnoreCase(LEFT_IRIS)){
					leftStatus = STATUS_DONE;
					leftIrisData = resultIrisTemp;
					leftResultImage = resultImageTemp;
					if(resultListener != null) resultListener.onData(LEFT_IRIS, leftIrisData);
				} else if(currentFragment.equalsIgnoreCase(RIGHT_IRIS)){
					rightStatus = STATUS_DONE;
					rightIrisData = resultIrisTemp;
					rightResultImage = resultImageTemp;
					if(resultListener != null) resultListener.onData(RIGHT_IRIS, rightIrisData);
				}
			}
		}
    }
    
    /**
     * The quality prompt's answer: confirmed recaptures, otherwise the capture is kept
     */
    public void setPromptConfirmed(boolean confirmed){
    	// true recaptures through confirm; false keeps the temporary result through reject.
    	if(confirmed) confirm(); else reject();
    }
    
    /**
     * Clear both captures and reset the views to 'Tap to Capture'
     */
    public void resetAll(){
    	// The kept data is cleared whether or not a device is ready; views and statuses are reset
    	// only when one is.
    	clearIris(LEFT_IRIS);
    	clearIris(RIGHT_IRIS);
    	if(devicesReady){
    		leftFragment.setStatus(context.getResources().getString(R.string.txt_tap_on_view));
    		leftFragment.setContainerBackground(R.drawable.device_available);
    		rightFragment.setStatus(context.getResources().getString(R.string.txt_tap_on_view));
    		rightFragment.setContainerBackground(R.drawable.device_available);
    		leftFragment.showContainer();
    		leftFragment.hideProgress();
    		leftFragment.clearImage();
    		rightFragment.showContainer();
    		rightFragment.hideProgress();
    		rightFragment.clearImage();
    		leftStatus = STATUS_IDLE;
    		rightStatus = STATUS_IDLE;
    	}
    }
    
    /**
     * Only the two side tags, in any letter case, clear data, and each clear sends onFinished.
     * Clearing both sides therefore sends two calls; any other tag does nothing.
     */
    void clearIris(String side){
		if(side.equalsIgnoreCase(LEFT_IRIS)){
			leftIrisData = null;
			if(resultListener != null) resultListener.onFinished();
		} else if(side.equalsIgnoreCase(RIGHT_IRIS)){
			rightIrisData = null;
			if(resultListener != null) resultListener.onFinished();
		}
	}
    
    /**
     * Passes the same state value to the status text color of both views.
     */
    public void applyViewState(int state){
		leftFragment.setStatusTextColor(state);
		rightFragment.setStatusTextColor(state);
	}

	public OpenDeviceTask getDeviceTask() {
		return deviceTask;
	}

	/**
	 * Returns 0, 1 or 2: one for each side whose kept data is non-null.
	 */
	public int getCapturedCount() {
		int count = 0;
		if(leftIrisData != null) count += 1;
		if(rightIrisData != null) count += 1;
		
		return count;
	}
	
	

	/**
	 * Must write exactly the keys that restoreState reads. Null arrays and bitmaps are stored as
	 * null and come back as null.
	 */
	public Bundle saveState() {
		Bundle bundle = new Bundle();
		
		bundle.putBoolean(KEY_REQUESTING_PERMISSION, requestingPermission);
		bundle.putString(KEY_CURRENT_FRAGMENT, currentFragment);
		bundle.putString(KEY_RESUME_FRAGMENT, resumeFragment);
		bundle.putInt(KEY_LEFT_STATUS, leftStatus);
		bundle.putInt(KEY_RIGHT_STATUS, rightStatus);
		bundle.putParcelable(KEY_LEFT_IMAGE, leftResultImage);
		bundle.putParcelable(KEY_RIGHT_IMAGE, rightResultImage);
		bundle.putByteArray(KEY_LEFT_IRIS_DATA, leftIrisData);
		bundle.putByteArray(KEY_RIGHT_IRIS_DATA, rightIrisData);
		bundle.putByteArray(KEY_RESULT_IRIS_TEMP, resultIrisTemp);
		bundle.putParcelable(KEY_RESULT_IMAGE_TEMP, resultImageTemp);
		bundle.putByteArray(KEY_RIGHT_IRIS_TEMP, rightIrisTemp);
		bundle.putByteArray(KEY_LEFT_IRIS_TEMP, leftIrisTemp);
		bundle.putParcelable(KEY_RIGHT_IMAGE_TEMP, rightResultImageTemp);
		bundle.putParcelable(KEY_LEFT_IMAGE_TEMP, leftResultImageTemp);
		bundle.putSerializable(MESSAGE_QUEUE_KEY, messageHandler.getMessageQueue());
		
		return bundle;
	}

	@Override
	public void onCancel() {
		
	}

}
