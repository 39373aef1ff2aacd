/*
 * Screen that collects an enrollee id and up to two iris images, sends them to the verification
 * service and, on a match, opens a welcome screen with the returned enrollee id and auxiliary
 * data. IrisCaptureView delivers images through onData, which enables the verify button, and the
 * button's listener calls startVerification, which builds one buffer per captured eye and runs an
 * IrisVerifyTask registered with addTask. Results come back through onResult and onResultWithData
 * for task code 23, and a match is passed on as posted message 1 so that showUserInfo runs from
 * onHandleMessage. Quality warnings from the capture view open a non-cancelable dialog whose
 * showing state and result are saved and restored across recreation.
 */
package com.evbefen.irisecureidclient;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.widget.Button;
import android.widget.EditText;

import com.evbefen.irisecureid.facade.Decision;
import com.evbefen.irisecureid.facade.EyeSide;
import com.evbefen.irisecureid.facade.IrisDataBuffer;
import com.evbefen.irisecureid.facade.VerifyResult;
import com.evbefen.irisecureidclient.device.QualityMessageFormatter;
import com.evbefen.irisecureidclient.device.QualityResult;
import com.evbefen.irisecureidclient.device.CaptureMode;
import com.evbefen.irisecureidclient.helper.ActionCallback;
import com.evbefen.irisecureidclient.helper.ButtonHelper;
import com.evbefen.irisecureidclient.helper.ClientUtils;
import com.evbefen.irisecureidclient.tasks.BaseServiceTask;
import com.evbefen.irisecureidclient.tasks.IrisVerifyTask;

import java.util.ArrayList;
import java.util.List;

public class VerificationActivity extends MenuSubActivity implements DeviceCallback, ActionCallback  {

	public static String OPERATION_KEY = "OPERATION";
	public static String FULLNAME_KEY = "FULLNAME";
	public static String ENROLLEE_ID_KEY = "ENROLLEEID";
	public static int REQUEST_TYPE = 2;
	
  	// keys used for saved activity states and for data passed to the welcome screen
  	private static final String KEY_TWO_CAPTURES = "two_captures_bundle";
	/**
	 * KEY_ENROLLEE_ID and KEY_AUX_DATA serve both as keys in the match message bundle and as the
	 * extra names in the Intent sent to WelcomeActivity.
	 */
	private static final String KEY_AUX_DATA = "aux_data";
	private static final String KEY_ENROLLEE_ID = "enrollee_id";
	private static final String KEY_QUALITY_RESULT = "quality_checking_result";
	private static final String KEY_IS_WARNING_DIALOG_SHOWING = "is_warning_dialog_showing";
	private static final String KEY_EDIT_CONTENT = "edit_content";
	private static final String KEY_IS_BUTTON_VERIFY_ENABLE = "is_button_verify_enable";
	
	// request code to welcome activity
	private static final int REQUEST_WELCOME = 1234;

	IrisCaptureView irisCapture; // a two-eye iris capturing handler
	Button verifyButton; //verify button
	
	private EditText enrolleeIdField = null;
	// identifier handed to the action controller when the action finishes
	int taskId; 
	// the assigned action controller
	ButtonHelper controller = new ButtonHelper(this);
	// the current enrollee id
	private String enrolleeId = null;
	// dialog for displaying warning
	private AlertDialog warningDialog;
	// result of quality checking
	private QualityResult qualityResult;

	// saved states of warning dialog----------------------------------
	boolean warningShowing;
	//-----------------------------------------------------------------
	
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// set screen layout for activity.
		setContentView(R.layout.verify);
		
		verifyButton = (Button)findViewById(R.id.button_verify);
		enrolleeIdField = (EditText)findViewById(R.id.edit_enrollee_id);
	
		// bind to click event
		verifyButton.setOnClickListener(new VerificationDeviceListener(this));
		// Verify starts disabled; onData enables it once an image arrives, and resetForm and
		// onFinished turn it off again.
		verifyButton.setEnabled(false);
		// resetClickGuard later calls release on this same helper.
		controller.register(verifyButton.getId());
					    
	    // instantiate IrisCaptureView to perform two-eye capture
	    irisCapture = new IrisCaptureView();
	    
	    // initialize and attach user interfaces to control
	    irisCapture.attachViews(R.id.left_container, R.id.right_container, getFragmentManager(), this);
	   
	    // post capturing result to this activity
	    irisCapture.setResultListener(this);
	}

	@Override
	public void onDestroy() {
		// Pending capture callbacks are cancelled before the capture view is released.
		super.onDestroy();
		
		// cancel all pending callbacks
		irisCapture.cancelPending();
		
	    // release current capture view
		irisCapture.release();
	
	    //Hide warning dialog when activity is finishing	
		if (warningDialog != null) warningDialog.dismiss();
	}
	
	@Override
	public void onPause()
	{
		super.onPause();
	}
	
	@Override
	public void onResume()
	{
		// Capture resumes on every resume, while onSaveInstanceState pauses it, so these two calls
		// bracket the time the session runs.
		super.onResume();
		
		// attach and apply control definition to user interfaces
		irisCapture.applyViewState(getResources().getColor(R.color.white));
		
		// resume capture to prepare for receiving data
	    irisCapture.resumeSession(true);
	}
	
	@Override
	public boolean onResult(long taskId)
	{
		// The superclass gets the first chance; only tasks it does not claim and that this
		// activity still tracks are handled here, and false tells the caller the id was not
		// consumed.
		if (super.onResult(taskId)) return true;
		
		BaseServiceTask oldTask = findTaskById(taskId);
		if (oldTask == null) return false;
		
		switch (oldTask.getTaskCode())
		{
			// Task code 23 finishing without data still clears the form and the click guard, so
			// the user can try again.
			case 23:
				removeTask(oldTask);
				resetForm();
				resetClickGuard();
			break;
			
			default:
				return false;
		}
		return true;
	}
	
	@Override
	public boolean onResultWithData(long taskId, Object result)
	{
		if (super.onResultWithData(taskId, result)) return true;
		
		BaseServiceTask oldTask = findTaskById(taskId);
		if (oldTask == null) return false;
		
		switch (oldTask.getTaskCode())
		{
			case 23:
				VerifyResult verifyResult = (VerifyResult)result;
				// A null result means the task failed, and its error message is appended to the
				// failure text.
				if (verifyResult == null)
				{
					showInfoDialog(getResources().getString(R.string.txt_information), getResources().getString(R.string.msg_verification_failed) + oldTask.getErrorMessage());
				}
				else if (verifyResult.getVerifyItem() != null)
				{
					Decision decision = verifyResult.getVerifyItem().getDecision();
					switch (decision)
					{
						// A match is not shown directly: it is posted as message 1 carrying the
						// enrollee id and auxiliary data, and onHandleMessage then opens the
						// welcome screen.
						case MATCHED:
							Message message = new Message();
							message.what = 1;
							
							Bundle b = new Bundle();
							b.putString(KEY_ENROLLEE_ID, verifyResult.getEnrolleeInfo().getEnrolleeId());
							b.putByteArray(KEY_AUX_DATA, verifyResult.getEnrolleeInfo().getAuxiliaryData());
							message.setData(b);
							postMessage(message);
						break;
						
						case UNMATCHED:
							showInfoDialog(getResources().getString(R.string.txt_information), getResources().getString(R.string.verify_not_match));
						break;
					
						// UNCERTAIN suggests retaking the iris; any other decision shows nothing
						// but still resets the form below.
						case UNCERTAIN:
							showInfoDialog(getResources().getString(R.string.txt_information), getResources().getString(R.string.quality_grey_zone_suggest_retake_iris));
						break;
						
						default:
					}
				}
				else
				{
					// A result without a verify item is reported the same way as a non-match.
					showInfoDialog(getResources().getString(R.string.txt_information), getResources().getString(R.string.verify_not_match));
				}
				// Every outcome for code 23 clears the form, releases the click guard and drops
				// the task, so the next verification starts from empty.
				resetForm();
				resetClickGuard();
				removeTaskById(taskId);
			break;
			
			default:
				return false;
		}
	    
		return true;
	}
	
	// handle messages posted to this activity;
	// message.what identifies a concrete message and
	// its data bundle carries the information along with it
	@Override
	public boolean onHandleMessage(final Message message)
	{
		if (super.onHandleMessage(message)) return true;
		
		switch (message.what)
		{
	      case 1:
	    	  showUserInfo(message.getData());
	      break;
	      
	      // Code 24 is posted by onStarted and closes a quality warning dialog that is still open.
	      case 24:
				if (warningDialog != null) {
					warningDialog.dismiss();
					warningDialog = null;
				}
	    	  break;
	      
	      default:
	    	  return false;
		} 
	    
		return true;
	}
	
	// perform the task of verification
	final void startVerification()
	{
		// An empty or whitespace-only id stops here, and the click guard is released so verify can
		// be pressed again after the dialog.
		if (!isEnrolleeIdEntered())
		{
			String temp = buildMissingFieldsMessage();
			
			showInfoDialog(getResources().getString(R.string.txt_information), temp + " " + getResources().getString(R.string.msg_fill_information));
			resetClickGuard();
			return;
		}
		else
		{
			// The text is stored as typed, without trimming, and sent as the enrollee id.
			this.enrolleeId = enrolleeIdField.getText().toString();
			
			IrisDataBuffer rightEye;
			IrisDataBuffer leftEye;
			List<IrisDataBuffer> irisBufferList = new ArrayList<IrisDataBuffer>();
			// Each eye is added only if the capture view holds data for it, right before left, so
			// the array has zero, one or two entries; for example, only a left capture gives a
			// one-element array with EyeSide.LEFT.
			if (irisCapture.getIrisData(EyeSide.RIGHT) != null) {
				rightEye = new IrisDataBuffer();
				rightEye.setEyeSide(EyeSide.RIGHT);
				rightEye.setDataBuffer(irisCapture.getIrisData(EyeSide.RIGHT));
				irisBufferList.add(rightEye);
			}
			if (irisCapture.getIrisData(EyeSide.LEFT) != null) {
				leftEye = new IrisDataBuffer();
				leftEye.setEyeSide(EyeSide.LEFT);
				leftEye.setDataBuffer(irisCapture.getIrisData(EyeSide.LEFT));
				irisBufferList.add(leftEye);
			}
			
			IrisDataBuffer[] irisBuffer = irisBufferList.toArray(new IrisDataBuffer[0]);
			
			if (irisBuffer.length == 0)
			{
				showInfoDialog(getResources().getString(R.string.txt_information), getResources().getString(R.string.msg_finish_capturing));
				resetClickGuard();
				return;
			}
			else
			{
				irisCapture.pauseWaiting();
				BaseServiceTask task = new IrisVerifyTask(getResources().getString(R.string.title_verify),getFragmentManager(), this);
				// addTask registers the task so findTaskById can resolve the id passed back to
				// onResult or onResultWithData.
				addTask(task, false);
				task.execute(this.enrolleeId, ClientUtils.getIrisDataFormat(),  ClientUtils.getDeviceId(),
						irisBuffer);
			}
		}
	}
	
	// clear form's data after the task completes
	private void resetForm()
	{
		// return capturing result to initial state to wait for new results
		irisCapture.resetAll();
	    // Emptying the id and disabling verify means the next attempt needs both a new id and a
	    // new capture.
	    enrolleeIdField.setText("");
		verifyButton.setEnabled(false);
	}

	@Override
	public void onCertificate(QualityResult result)
	{
		// The result is kept so onSaveInstanceState can store it and onRestoreInstanceState can
		// rebuild this dialog from it.
		qualityResult = result;
		
		// show warning dialog
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(VerificationActivity.this); 
		dialogBuilder.setTitle(getResources().getString(R.string.txt_information))
	      .setIcon(R.drawable.ic_menu_notifications)
	      .setMessage(QualityMessageFormatter.getQualityMessage(
						VerificationActivity.this, CaptureMode.ENROLL, result));
		
		warningDialog = dialogBuilder.create();
		
		warningDialog.setButton(AlertDialog.BUTTON_POSITIVE, 
				getResources().getString(R.string.quality_warning_dialog_button_recapture),
				new VerificationConfirmListener(this));
	
		warningDialog.setButton(AlertDialog.BUTTON_NEUTRAL, 
				getResources().getString(R.string.quality_warning_dialog_button_proceed_anyway),
				new VerificationRejectListener(this));
		
		// Not cancelable, so the dialog closes only through its two buttons, through message 24 or
		// in onDestroy.
		warningDialog.setCancelable(false);
		warningDialog.show();
		
		// Set after show; onStarted clears it, and the saved value decides whether the dialog is
		// reopened after recreation.
		warningShowing = true;
	}
	
	// Build a message including the missing fields and return for displaying
	private String buildMissingFieldsMessage()
	{
		String temp = "";
		// With the id empty the result is the id label, the singular "to be" string and the
		// empty-word string joined by spaces and ending with a period; with the id filled it is an
		// empty string.
		int missingCount = 0;

		// A whitespace-only id counts as missing, matching isEnrolleeIdEntered.
		if ((enrolleeIdField.getText().length() == 0) || (enrolleeIdField.getText().toString().trim().length() == 0))
		{
			temp = getResources().getString(R.string.txt_enrollee_id);
			missingCount++;
		}

		if (missingCount > 0)
		{
			if (missingCount == 1)
				temp += " " + getResources().getString(R.string.txt_tobe_singular) + " " + getResources().getString(R.string.txt_empty) + ".";
			else
				temp += " " + getResources().getString(R.string.txt_tobe_plural) + " " + getResources().getString(R.string.txt_empty) + ".";
		}

		return temp;
	}
	
	// return whether the user has entered an enrollee id
	private boolean isEnrolleeIdEntered() {
		if((enrolleeIdField.getText().length() != 0)&&(enrolleeIdField.getText().toString().trim().length() != 0)) return true;

		return false;
	}
	
	// show welcome screen
	private void showUserInfo(Bundle args)
	{
		String enrolleeId = args.getString(KEY_ENROLLEE_ID);
		byte[] auxData = args.getByteArray(KEY_AUX_DATA);
		
		Intent finishIntent = new Intent(getApplicationContext(), WelcomeActivity.class);
		finishIntent.putExtra(KEY_ENROLLEE_ID, enrolleeId);
		finishIntent.putExtra(KEY_AUX_DATA, auxData);
	    // Started for a result with REQUEST_WELCOME; the id and auxiliary data go as extras under
	    // the same keys used in the message bundle.
	    startActivityForResult(finishIntent,REQUEST_WELCOME);
	}
	
	@Override
	public void onMessage(String title, String message)
	{
		showInfoDialog(title, message);
	}
	
	@Override
	public void resetClickGuard()
	{
		// Releases the helper entry for taskId; called after each early return and after each
		// finished verification.
		controller.release(taskId);
	}
	
    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        
        // store states of two captures
        outState.putBundle(KEY_TWO_CAPTURES, irisCapture.saveState());
        
        // store states of views' visibility and content
    	outState.putBoolean(KEY_IS_BUTTON_VERIFY_ENABLE, verifyButton.isEnabled());
    	outState.putString(KEY_EDIT_CONTENT, enrolleeIdField.getText().toString());
    		    	    
        // store states of warning dialog
    	outState.putBoolean(KEY_IS_WARNING_DIALOG_SHOWING, warningShowing);
    	// Stored as Serializable and may be null if no warning has been shown yet.
    	outState.putSerializable(KEY_QUALITY_RESULT, qualityResult);
    	    
    	// pause capturing	
        irisCapture.pauseSession(true);
    }
    
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState)
    {
    	  // restore complex controls' states on two captures
    	  Bundle subState = savedInstanceState.getBundle(KEY_TWO_CAPTURES);
    	  // A missing capture bundle leaves the capture view as it was created in onCreate.
    	  if (subState != null) irisCapture.restoreState(subState);
    	  
    	  // restore views' visibility and content
    	  verifyButton.setEnabled(savedInstanceState.getBoolean(KEY_IS_BUTTON_VERIFY_ENABLE));
    	  enrolleeIdField.setText(savedInstanceState.getString(KEY_EDIT_CONTENT));
    	    
    	  // restore warning dialog states
    	  warningShowing = savedInstanceState.getBoolean(KEY_IS_WARNING_DIALOG_SHOWING);
    	  qualityResult = (QualityResult)savedInstanceState.getSerializable(KEY_QUALITY_RESULT);
    	  // Reopening calls onCertificate, which builds a new dialog from the restored result and
    	  // sets warningShowing again.
    	  if (warningShowing)
    	  {
    		  // re-open warning dialog
    		  onCertificate(qualityResult);
    	  }
    	  
    	  super.onRestoreInstanceState(savedInstanceState);
    }

	@Override
	public void onData(String side, byte[] irisImage)
	{
		// Any non-null image for either side enables verify; the side itself is not checked.
		if (irisImage != null) verifyButton.setEnabled(true);
	}

	// pause waiting for capture results
	@Override
	protected void onBeforeDialog() {	
		// Pairs with onDialogClosed: waiting for capture results is paused while a dialog is shown
		// and resumed when it closes.
		irisCapture.pauseWaiting();
	}
	
	@Override
	protected void onDialogClosed() {
		irisCapture.resumeWaiting();
	}

	@Override
	public void onFinished() {
		// Verify is disabled only when no eye remains captured, so one remaining capture keeps it
		// enabled.
		if (irisCapture.getCapturedCount() == 0) verifyButton.setEnabled(false);
	}

	@Override
	public void onStarted() {
		// Clearing the flag first means a state save after this point will not reopen the dialog;
		// the dismissal itself happens later, when message 24 is handled.
		warningShowing = false;
		Message message = new Message();
		message.what = 24;
		postMessage(message);
	}

}
