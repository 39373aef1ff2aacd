/*
 * Runs an iris identification screen. A capture view collects right and left iris data, and the
 * identify button turns on once data arrives. startIdentification sends whichever eyes were
 * captured to an identify task along with candidateCount. The task's outcome returns through
 * onResult on failure or through onResultWithData with a decision, and both paths clear the
 * captures, disable the button and release the click guard. A match is posted as message 1 so the
 * handler opens WelcomeActivity. A quality warning dialog has its showing flag and result saved
 * across recreation, and the dialog is rebuilt on restore.
 */
package com.evbefen.irisecureidclient;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.widget.Button;

import com.evbefen.irisecureid.facade.Decision;
import com.evbefen.irisecureid.facade.EyeSide;
import com.evbefen.irisecureid.facade.IdentifyItem;
import com.evbefen.irisecureid.facade.IdentifyResult;
import com.evbefen.irisecureid.facade.IrisDataBuffer;
import com.evbefen.irisecureidclient.device.CaptureMode;
import com.evbefen.irisecureidclient.device.QualityMessageFormatter;
import com.evbefen.irisecureidclient.device.QualityResult;
import com.evbefen.irisecureidclient.helper.ActionCallback;
import com.evbefen.irisecureidclient.helper.ButtonHelper;
import com.evbefen.irisecureidclient.helper.ClientUtils;
import com.evbefen.irisecureidclient.tasks.BaseServiceTask;
import com.evbefen.irisecureidclient.tasks.IdentifyTask;

import java.util.ArrayList;
import java.util.List;

public class IdentificationActivity extends MenuSubActivity implements
		DeviceCallback, ActionCallback {
	/**
	 * Passed as the final argument when the identify task is executed in startIdentification.
	 */
	int candidateCount = 10;
	/**
	 * Registered with the identify button id in onCreate and released with sessionId in
	 * resetClickGuard after each identification attempt ends.
	 */
	ButtonHelper clickGuard = new ButtonHelper(this);
	int sessionId;
	Button identifyButton;
	private static final int REQUEST_CODE_WELCOME = 1234;
	public static String OPERATION_KEY = "OPERATION";
	public static String FULLNAME_KEY = "FULLNAME";
	public static String ENROLLEE_ID_KEY = "ENROLLEEID";
	public static int OPERATION_IDENTIFY = 1;
	IrisCaptureView captureManager;
	/**
	 * Set true when the quality dialog is shown and false when a new capture starts in onStarted.
	 * It is saved so the dialog can be rebuilt after the activity is recreated.
	 */
	boolean warningDialogShowing;
	private static final String KEY_WARNING_DIALOG_SHOWING = "is_warning_dialog_showing";
	private static final String KEY_QUALITY_CHECKING_RESULT = "quality_checking_result";
	private AlertDialog warningDialog;
	private QualityResult qualityResult;
	private static final String KEY_ENROLLEE_ID = "enrollee_id";
	private static final String KEY_AUX_DATA = "aux_data";
	private static final String KEY_TWO_CAPTURES_BUNDLE = "two_captures_bundle";
	private static final String KEY_BUTTON_IDENTIFY_ENABLE = "is_button_identify_enable";

	
	/**
	 * Reads the enrollee id and auxiliary bytes from the bundle built for a MATCHED decision and
	 * forwards them under the same keys to WelcomeActivity, started with REQUEST_CODE_WELCOME.
	 */
	private void showUserInfo(Bundle data) {
		String enrolleeId = data.getString(KEY_ENROLLEE_ID);
		byte[] auxData = data.getByteArray(KEY_AUX_DATA);

		Intent intent = new Intent(this.getApplicationContext(),
				WelcomeActivity.class);
		intent.putExtra(KEY_ENROLLEE_ID, enrolleeId);
		intent.putExtra(KEY_AUX_DATA, auxData);
		startActivityForResult(intent, REQUEST_CODE_WELCOME);
	}

	/**
	 * Adds a buffer only for each side whose data is non-null, right before left. For example,
	 * with only the left eye captured the array holds one LEFT buffer. With no data, an info
	 * dialog appears and the guard is released so the button can be pressed again.
	 */
	final void startIdentification() {

		List<IrisDataBuffer> iris = new ArrayList<IrisDataBuffer>();

		if (captureManager.getIrisData(EyeSide.RIGHT) != null) {
			IrisDataBuffer irisData = new IrisDataBuffer();
			irisData.setEyeSide(EyeSide.RIGHT);
			irisData.setDataBuffer(captureManager.getIrisData(EyeSide.RIGHT));

			iris.add(irisData);
		}

		if (captureManager.getIrisData(EyeSide.LEFT) != null) {
			IrisDataBuffer irisData = new IrisDataBuffer();
			irisData.setEyeSide(EyeSide.LEFT);
			irisData.setDataBuffer(captureManager.getIrisData(EyeSide.LEFT));

			iris.add(irisData);
		}

		IrisDataBuffer[] irisDataBuffer = iris.toArray(new IrisDataBuffer[0]);

		// There is no Iris data selected
		if (irisDataBuffer.length == 0) {
			showInfoDialog(getResources().getString(R.string.txt_information),
					getResources().getString(R.string.msg_finish_capturing));
			resetClickGuard();
		} else {
			// Capture waiting is paused while the request runs. The task is registered through
			// addTask before execute so findTaskById can locate it when its result callback
			// arrives.
			captureManager.pauseWaiting();
			BaseServiceTask identify = new IdentifyTask(getResources()
					.getString(R.string.title_identify), this
					.getFragmentManager(), this);
			addTask(identify, false);

			identify.execute(ClientUtils.getIrisDataFormat(),
					ClientUtils.getDeviceId(), irisDataBuffer, candidateCount);
		}
	}

	/**
	 * Clears both captures and disables the button, since nothing is left to send.
	 */
	private void resetCaptureState() {
		captureManager.resetAll();

		identifyButton.setEnabled(false);
	}

	/**
	 * Keeps the result so onSaveInstanceState can persist it. onRestoreInstanceState also calls
	 * this method to rebuild the dialog. The dialog cannot be cancelled, so the user must choose
	 * either recapture or proceed anyway.
	 */
	@Override
	public void onCertificate(QualityResult qualityResult) {
		// show dialog to confirm re-capture or proceed
		this.qualityResult = qualityResult;

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getResources().getString(R.string.txt_information))
				.setIcon(R.drawable.ic_menu_notifications)
				.setMessage(
						QualityMessageFormatter.getQualityMessage(this, CaptureMode.ENROLL,
								qualityResult));

		warningDialog = builder.create();

		warningDialog.setButton(AlertDialog.BUTTON_POSITIVE,
				getResources().getString(R.string.quality_warning_dialog_button_recapture), new IdentificationOkListener(this));
		warningDialog.setButton(AlertDialog.BUTTON_NEUTRAL, getResources()
				.getString(R.string.quality_warning_dialog_button_proceed_anyway), new IdentificationCancelListener(this));
		warningDialog.setCancelable(false);

		warningDialog.show();

		warningDialogShowing = true;
	}

	/**
	 * Enables identification as soon as non-null data arrives. Null data leaves the button
	 * unchanged, and the session id is not used.
	 */
	@Override
	public void onData(String p_strSessionId, byte[] p_data) {
		if (p_data != null) {
			this.identifyButton.setEnabled(true);
		}
	}

	/**
	 * The base class handles the id first. Otherwise task code 13 is treated as a failed
	 * identification: the task is removed and capture restarts from scratch. An unknown id or any
	 * other code returns false.
	 */
	@Override
	public boolean onResult(long p_nTaskId) {
		boolean handled = super.onResult(p_nTaskId);
		if (!handled) {
			BaseServiceTask task = findTaskById(p_nTaskId);
			if (task == null) {
				return false;
			}

			switch (task.getTaskCode()) {
				
			case 13: // identify task
			  this.removeTask(task);
				// there is some errors when identify irisdata. Repeating capture
				resetCaptureState();
				resetClickGuard();
				handled = true;
				break;

			default:
				return false;
			}
		}

		return handled;
	}

	/**
	 * A null result shows the failure text followed by the task's error message. Otherwise only
	 * the first item in the list decides the outcome, and an empty list counts as not found.
	 */
	@Override
	public boolean onResultWithData(long p_nTaskId, Object p_result) {
		boolean handled = super.onResultWithData(p_nTaskId, p_result);

		if (handled) {
			return true;
		}

		BaseServiceTask task = findTaskById(p_nTaskId);
		if (task == null)
			return false;

		switch (task.getTaskCode()) {
			case 13: // identify task
				IdentifyResult identifyResult = (IdentifyResult) p_result;
				if (identifyResult == null) {
					showInfoDialog(getResources().getString(R.string.txt_information),
							getResources().getString(R.string.msg_identification_failed)
							+ task.getErrorMessage());
				} else {
					if (identifyResult.getIdentifyItemList().size() > 0) {
						IdentifyItem item = (IdentifyItem) identifyResult.getIdentifyItemList()
								.get(0);
						switch (item.getDecision()) {
							case MATCHED: {
								// Send identity info to
								// WelcomeActivity
								Message msg = new Message();
								// Handled by onHandleMessage, which calls showUserInfo, so
								// WelcomeActivity is started from the message handler rather than
								// inside this callback.
								msg.what = 1; // show user info
								Bundle b = new Bundle();
								b.putString(KEY_ENROLLEE_ID, item.getEnrolleeInfo()
										.getEnrolleeId());
								b.putByteArray(KEY_AUX_DATA, item.getEnrolleeInfo()
										.getAuxiliaryData());
								msg.setData(b);
								postMessage(msg);
								break;
							}
	
							case UNMATCHED:
								showInfoDialog(getResources().getString(R.string.txt_information),
										getResources().getString(R.string.identify_not_found));
								break;
	
							case UNCERTAIN:
								showInfoDialog(getResources().getString(R.string.txt_information),
										getResources().getString(R.string.quality_grey_zone_suggest_retake_iris));
								break;
						}
					} else {
						showInfoDialog(getResources().getString(R.string.txt_information),
								getResources().getString(R.string.identify_not_found));
					}
				}
	
				// Runs after every identify outcome, so the screen is ready for a fresh capture
				// and the finished task cannot be looked up again.
				resetCaptureState();
				resetClickGuard();
				removeTaskById(p_nTaskId);
	
				return true;
		}

		return handled;
	}

	/**
	 * The base handler gets the first chance. Message 24 dismisses the warning dialog and drops
	 * the reference so onDestroy will not dismiss it again. Message 1 opens the welcome screen
	 * with the bundled data.
	 */
	@Override
	protected boolean onHandleMessage(Message p_msg) {
		if (!super.onHandleMessage(p_msg)) {
			switch (p_msg.what) {
				case 24: { // dismiss warning dialog
					if (warningDialog != null) {
						warningDialog.dismiss();
	
						warningDialog = null;
					}
					return true;
				}
	
				case 1: { // show user info
					showUserInfo(p_msg.getData()); 
					return true;
				}
	
			}
	
			return false;
		} else return true;
	}

	@Override
	public void resetClickGuard() {
		clickGuard.release(sessionId);
	}

	@Override
	public void onMessage(String title, String message) {
		showInfoDialog(title, message);	
	}

	/**
	 * Capture waiting pauses while an info dialog is shown and resumes in onDialogClosed.
	 */
	@Override
	protected void onBeforeDialog() {
		captureManager.pauseWaiting();		
	}

	/**
	 * A new capture makes any quality warning obsolete. The flag is cleared at once and the
	 * dismissal is posted as message 24 to the handler.
	 */
	@Override
	public void onStarted() {
		warningDialogShowing = false;
		
		// close warning dialog 
		Message message = new Message();
		message.what = 24;
		postMessage(message);		
	}

	/**
	 * Disables the button only when no eye remains captured, so one remaining capture still allows
	 * identification.
	 */
	@Override
	public void onFinished() {
		if (captureManager.getCapturedCount() == 0)
			identifyButton.setEnabled(false);
	}


	@Override
	protected void onDialogClosed() {
		captureManager.resumeWaiting();
	}

	/**
	 * The button starts disabled until onData reports data. The capture view is bound to the left
	 * and right containers and reports back to this activity.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.identify);
		
		identifyButton = (Button) findViewById(R.id.button_identify);
		identifyButton.setOnClickListener(new IdentificationSelectClickListener(this));
		identifyButton.setEnabled(false);

		clickGuard.register(identifyButton.getId());

		captureManager = new IrisCaptureView();
		captureManager.attachViews(R.id.left_container, R.id.right_container, this.getFragmentManager(), this);
      captureManager.setResultListener(this);
	}

	/**
	 * Cancels pending capture work and releases the capture view before dismissing any warning
	 * dialog still held.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		captureManager.cancelPending();
		captureManager.release();
		if (warningDialog != null)
			warningDialog.dismiss();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * Called after onCreate, so captureManager and identifyButton already exist. Captures and the
	 * button state are restored first, and the warning dialog is rebuilt from the saved result if
	 * it was showing.
	 */
	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);

		Bundle savedCapturesBundle = savedInstanceState.getBundle(KEY_TWO_CAPTURES_BUNDLE);
		if (savedCapturesBundle != null) {
			captureManager.restoreState(savedCapturesBundle);
		}

		identifyButton.setEnabled(savedInstanceState.getBoolean(KEY_BUTTON_IDENTIFY_ENABLE));

		warningDialogShowing = savedInstanceState.getBoolean(KEY_WARNING_DIALOG_SHOWING);
		qualityResult = (QualityResult)savedInstanceState.getSerializable(KEY_QUALITY_CHECKING_RESULT);

		if (warningDialogShowing) {
			onCertificate(qualityResult);
		}
	}

	/**
	 * Reapplies the view colour and resumes the capture session that onSaveInstanceState paused.
	 */
	@Override
	public void onResume() {
		super.onResume();
		captureManager.applyViewState(getResources().getColor(R.color.white));
		captureManager.resumeSession(true);
	}

	/**
	 * Captures, button state and dialog state are stored before the session is paused, so
	 * onRestoreInstanceState can rebuild the screen exactly.
	 */
	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);

		savedInstanceState.putBundle(KEY_TWO_CAPTURES_BUNDLE, captureManager.saveState());
		savedInstanceState.putBoolean(KEY_BUTTON_IDENTIFY_ENABLE, identifyButton.isEnabled());

		savedInstanceState.putBoolean(KEY_WARNING_DIALOG_SHOWING, warningDialogShowing);
		savedInstanceState.putSerializable(KEY_QUALITY_CHECKING_RESULT, qualityResult);

		captureManager.pauseSession(true);
	}
}
