/*
 * Edits an existing enrollee passed in by intent and reports the changes back to the caller. The
 * enrollee is read from the intent into two objects. enrolleeInfo is what gets sent to the server,
 * and resultInfo is what is displayed and returned, updated only from successful results. The
 * shared add button either sends changed names and contacts through an EnrolleeInfoTask (handled
 * as request code 8) or adds captured iris data with an EnrollTask ADD (code 9). On the iris tab
 * the confirm button asks before an EnrollTask REPLACE (code 10). Any success relabels the cancel
 * button to finish, and finishEditing reads that label to choose RESULT_OK or RESULT_CANCELED.
 * Both objects, the label and whether the replace dialog was open survive recreation through the
 * Bundle and the retained "retained_fragment" MapFragment.
 */
package com.evbefen.irisecureidclient;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.evbefen.irisecureid.facade.EnrollType;
import com.evbefen.irisecureid.facade.EnrolleeInfo;
import com.evbefen.irisecureid.facade.ExtendedEnrolleeInfo;
import com.evbefen.irisecureid.facade.EyeSide;
import com.evbefen.irisecureid.facade.IrisInfo;
import com.evbefen.irisecureidclient.helper.ClientUtils;
import com.evbefen.irisecureidclient.tasks.BaseTask;
import com.evbefen.irisecureidclient.tasks.EnrollTask;
import com.evbefen.irisecureidclient.tasks.EnrolleeInfoTask;
import com.evbefen.irisecureidclient.tasks.PackedRecord;

public class EnrolleeEditTabActivity extends AbstractEnrolleeActivity
{
	/**
	 * Retained-fragment key for the object sent to the server.
	 */
	private static final String KEY_PROCESSING_EEI = "processing_eei";
	/**
	 * Retained-fragment key for the object returned to the caller.
	 */
	private static final String KEY_RESULT_EEI = "result_eei";

	/**
	 * The cancel button's label records whether any operation succeeded, so it is saved to keep
	 * finishEditing's choice after recreation.
	 */
	private static final String KEY_BUTTON_CANCEL_TEXT = "button_cancel_text";
	/**
	 * When true on restore, the replace-iris confirmation dialog is shown again.
	 */
	private static final String KEY_CONFIRM_REPLACE_SHOWING = "confirm_replace_showing";

	/**
	 * Copy returned to the caller and used for the eye status indicators. It changes only after a
	 * server call succeeds, and it is the baseline isGeneralInfoChanged compares against.
	 */
	private ExtendedEnrolleeInfo resultInfo;
	/**
	 * Held so onDestroy can dismiss the dialog.
	 */
	private AlertDialog confirmDialog;
	/**
	 * Set to true when the replace dialog is shown, and written to the Bundle in
	 * onSaveInstanceState.
	 */
	boolean confirmReplaceShowing = false;
	
	/**
	 * Stops capture and sends a REPLACE EnrollTask with request code 10 for the enrollee held in
	 * enrolleeInfo, using the current capture buffers. The argument order matches the add screen's
	 * CREATE request.
	 */
	final void replaceIris()
	{
		captureSession.stopCapture();		
		EnrollTask task = new EnrollTask(getResources().getString(R.string.title_replace_iris),
										   this.getSupportFragmentManager(),
										   EnrolleeEditTabActivity.this, 
										   10);
		addTask(task, false);		
		task.execute(EnrollType.REPLACE,
					 enrolleeInfo.getEnrolleeInfo(), 
					 ClientUtils.getIrisDataFormat(), 
					 ClientUtils.getDeviceId(), 
					 buildIrisDataBuffers(),
					 false);
	}
	
	/**
	 * Chooses the outcome from the cancel button's label. The finish label, set after any
	 * successful update, add or replace, returns resultInfo with RESULT_OK. Any other label
	 * cancels.
	 */
	private void finishEditing()
	{
		String buttonText = cancelButton.getText().toString();		
		resetClickGuard();
		if (buttonText.equals(getResources().getString(R.string.button_finish))) 
		{//if user clicks FINISH button...
			Intent resultIntent = new Intent();
			ClientUtils.writeEnrolleeToIntent(resultInfo, resultIntent);
			this.setResult(Activity.RESULT_OK, resultIntent);
			this.finish();
		} 
		else 
		{//if user clicks CANCEL button...
			this.setResult(Activity.RESULT_CANCELED);
			this.finish();
		}
	}

	/**
	 * Lists each blank field among id, first name and last name, comma-joined, then adds the
	 * singular verb for one field or the plural for two or three, followed by the empty string.
	 * Example: blank first name only gives "<first name> <singular> <empty>.".
	 */
	private String buildMissingFieldsMessage()
	{
		int count = 0;
		String result = "";
		if (idEditText.getText().length() == 0 || idEditText.getText().toString().trim().length() == 0)
		{
			result = getResources().getString(R.string.txt_enrollee_id);
			count++;
		}
		if (firstNameEditText.getText().length() == 0 || firstNameEditText.getText().toString().trim().length() == 0)
		{
			if (count > 0)
			{
				result += ", " + getResources().getString(R.string.txt_first_name);
			}
			else
			{
				result = getResources().getString(R.string.txt_first_name);
			}
			count++;
		}
		if (lastNameEditText.getText().length() == 0 || lastNameEditText.getText().toString().trim().length() == 0)
		{
			if (count > 0)
			{
				result += ", " + getResources().getString(R.string.txt_last_name);
			}
			else
			{
				result = getResources().getString(R.string.txt_last_name);
			}
			count++;
		}
		if (count > 0)
		{
			if (count == 1)
			{
				result += " " + getResources().getString(R.string.txt_tobe_singular) + " " + getResources().getString(R.string.txt_empty) + ".";
			}
			else
			{
				result += " " + getResources().getString(R.string.txt_tobe_plural) + " " + getResources().getString(R.string.txt_empty) + ".";
			}
		}
		return result;
	}
		
	/**
	 * Updates each eye's indicator independently. A template count above 0 shows the registered
	 * text, yellow-green colours and the registered image. Zero shows the not-yet text in bright
	 * red with the non-registered image.
	 */
	private void updateRegistrationStatus(ExtendedEnrolleeInfo info)
	{
		if (info.getIrisInfo().getLeftIrisTemplateCount() > 0)
		{
			statusLeftText.setText(getResources().getString(R.string.txt_registered));
			statusLeftText.setTextColor(getResources().getColor(R.color.yellow_green));	
			parenthesisLeftTop.setTextColor(getResources().getColor(R.color.yellow_green));
			parenthesisLeftBottom.setTextColor(getResources().getColor(R.color.yellow_green));
			statusLeftImage.setImageResource(R.drawable.registered);
		}
		else	
		{
			statusLeftText.setText(getResources().getString(R.string.txt_registered_not_yet));
			statusLeftText.setTextColor(getResources().getColor(R.color.brightRed));	
			parenthesisLeftTop.setTextColor(getResources().getColor(R.color.brightRed));
			parenthesisLeftBottom.setTextColor(getResources().getColor(R.color.brightRed));
			statusLeftImage.setImageResource(R.drawable.non_registered);
		}
		if (info.getIrisInfo().getRightIrisTemplateCount() > 0)
		{
			statusRightText.setText(getResources().getString(R.string.txt_registered));
			statusRightText.setTextColor(getResources().getColor(R.color.yellow_green));
			parenthesisRightTop.setTextColor(getResources().getColor(R.color.yellow_green));
			parenthesisRightBottom.setTextColor(getResources().getColor(R.color.yellow_green));
			statusRightImage.setImageResource(R.drawable.registered);
		}
		else
		{
			statusRightText.setText(getResources().getString(R.string.txt_registered_not_yet));
			statusRightText.setTextColor(getResources().getColor(R.color.brightRed));
			parenthesisRightTop.setTextColor(getResources().getColor(R.color.brightRed));
			parenthesisRightBottom.setTextColor(getResources().getColor(R.color.brightRed));
			statusRightImage.setImageResource(R.drawable.non_registered);
		}
	}
	
	/**
	 * Compares the five editable fields, as raw untrimmed text, against the five PackedRecord
	 * fields. It returns true at the first difference, so "Ann " against "Ann" counts as a change.
	 * A null stored field also counts as changed, because String.equals(null) is false.
	 */
	private boolean isGeneralInfoChanged()
	{
		String txCustomFirstName = "", txCustomLastName = "", txCustomPhone = "", txCustomEmail = "", txCustomAddress = "";	
		// The baseline comes from resultInfo, not enrolleeInfo. updateEnrolleeInfo writes the new
		// auxiliary data into enrolleeInfo before the server answers, so a failed update is still
		// detected as a pending change.
		PackedRecord packInfo = PackedRecord.fromBytes(resultInfo.getEnrolleeInfo().getAuxiliaryData());
		
	    if (firstNameEditText.getText() != null)
	    {
	    	txCustomFirstName = (firstNameEditText.getText()).toString();
	    }
	    
		if (!txCustomFirstName.equals(packInfo.getFirst()))
		{
			return true;
		}
		
	    if (lastNameEditText.getText() != null)
	    {
	    	txCustomLastName = (lastNameEditText.getText()).toString();
	    }
		
		if (!txCustomLastName.equals(packInfo.getSecond()))
		{
			return true;
		}
		
	    if (phoneEditText.getText() != null)
	    {
	    	txCustomPhone = (phoneEditText.getText()).toString();
	    }
		
		if (!txCustomPhone.equals(packInfo.getThird()))
		{
			return true;
		}
		
	    if (emailEditText.getText() != null)
	    {
	    	txCustomEmail = (emailEditText.getText()).toString();
	    }
		
		if (!txCustomEmail.equals(packInfo.getFourth()))
		{
			return true;
		}
		
	    if (addressEditText.getText() != null)
	    {
	    	txCustomAddress = (addressEditText.getText()).toString();
	    }
		
		if (!txCustomAddress.equals(packInfo.getFifth()))
		{
			return true;
		}
		
		return false;
	}
	
	/**
	 * Only the names are required here, because the id field is read-only on this screen.
	 */
	private boolean hasRequiredNames()
	{
		return (firstNameEditText.getText().length() != 0 && 
				lastNameEditText.getText().length() != 0 && 
				firstNameEditText.getText().toString().trim().length() != 0 &&  
				lastNameEditText.getText().toString().trim().length() != 0); 
	}
	
	/**
	 * Runs three gates in order: names present, something changed, validateInputs passes. Each
	 * failing gate resets the click guard. Only when all pass is an EnrolleeInfoTask started.
	 */
	private void updateEnrolleeInfo()
	{		
		if (!hasRequiredNames())
		{
			String result = buildMissingFieldsMessage();
			this.showInfoDialog(getResources().getString(R.string.txt_information), 
							result + " " + getResources().getString(R.string.msg_fill_information));
			resetClickGuard();
			return;
		}
		else
		{
			if (!isGeneralInfoChanged())
			{
				this.showInfoDialog(getResources().getString(R.string.txt_information), 
									getResources().getString(R.string.msg_make_change));
				resetClickGuard();
				return;	
			}
			else
			{
				if (!validateInputs())
				{
					resetClickGuard();
				}
				else
				{
					EnrolleeInfo info = buildEnrolleeInfo();
					// Only the auxiliary data is copied into the existing enrolleeInfo, so its id
					// and row version stay as they are in the request.
					enrolleeInfo.getEnrolleeInfo().setAuxiliaryData(info.getAuxiliaryData());
					EnrolleeInfoTask task = new EnrolleeInfoTask(getResources().getString(R.string.title_update_enrollee_info),	
																 this.getSupportFragmentManager(), 
																 EnrolleeEditTabActivity.this);		
					addTask(task, false);
					task.execute(enrolleeInfo.getEnrolleeInfo());
				}				
			}
		}
	}
	
	/**
	 * Unlike the add screen, this assumes captureSession is non-null.
	 */
	private boolean hasCapturedIris()
	{
		return  (captureSession.getIrisData(EyeSide.LEFT) != null || 
				 captureSession.getIrisData(EyeSide.RIGHT) != null);
	}

	/**
	 * Requires at least one captured eye, then stops capture and sends an ADD EnrollTask with
	 * request code 9, using the current buffers.
	 */
	private void addIris()
	{
		if (!hasCapturedIris())
		{
			this.showInfoDialog(getResources().getString(R.string.txt_information), 
							getResources().getString(R.string.msg_capture_iris));
			resetClickGuard();
		}
		else
		{
			captureSession.stopCapture();
			EnrollTask task = new EnrollTask(getResources().getString(R.string.title_add_iris),
											   this.getSupportFragmentManager(),
											   EnrolleeEditTabActivity.this, 
											   9);
			addTask(task, false);		
			task.execute(EnrollType.ADD,
						 enrolleeInfo.getEnrolleeInfo(), 
						 ClientUtils.getIrisDataFormat(), 
						 ClientUtils.getDeviceId(), 
						 buildIrisDataBuffers(),
						 false);
		}
	}
	
	/**
	 * Handles a task finishing with no data. After the superclass declines, the task is removed
	 * and the guard is reset, yet false is returned.
	 */
	@Override
	public boolean onResult(long id) 
	{
		boolean handled = false;
	    //first call check from super class
	    if (super.onResult(id)) 
	    {
	        return true;
	    }
		BaseTask task = findTask(id);		
		if(task != null)
		{
			removeTask(task);
			resetClickGuard();
		}		
		return handled;
	}
	
	/**
	 * Each handled case removes its task and re-arms the click guard whether the call succeeded or
	 * failed. Unknown ids or codes return false.
	 */
	@Override
	public boolean onResultWithData(long id, Object result)
	{
		boolean handled = true;
	    //first call check from super class
	    if (super.onResultWithData(id, result)) 
	    {
	        return true;
	    }
		BaseTask task = findTask(id);
		if(task == null)
		{
			return false;
		}
		switch (task.getRequestCode())
		{
		case 8:
		{	
			if (result == null)
			{
				this.showInfoDialog(getResources().getString(R.string.txt_information), 
						getResources().getString(R.string.msg_update_enrollee_info_failed) + "\n" + task.getErrorMessage());
			}
			else 
			{	
				// On success the result is expected to be an EnrolleeInfo.
				EnrolleeInfo info = (EnrolleeInfo)result;
				Toast.makeText(this,  getResources().getString(R.string.msg_update_enrollee_info_success), Toast.LENGTH_SHORT).show();
				cancelButton.setText(getResources().getString(R.string.button_finish));
				// Updating resultInfo's auxiliary data makes the just-saved values the new
				// baseline for isGeneralInfoChanged.
				resultInfo.getEnrolleeInfo().setAuxiliaryData(info.getAuxiliaryData());
				resultInfo.getEnrolleeInfo().setRowVersion(info.getRowVersion());
				// The row version goes into both copies, so the next request built from
				// enrolleeInfo carries the server's current version.
				enrolleeInfo.getEnrolleeInfo().setRowVersion(info.getRowVersion());
			}
			resetClickGuard();
			removeTaskById(id);
			break;
		}
		case 9:
		{
			if (result != null) 
			{
				Toast.makeText(this, getResources().getString(R.string.msg_add_iris_success), Toast.LENGTH_SHORT).show();
				cancelButton.setText(getResources().getString(R.string.button_finish));
				// Each captured eye adds one template to resultInfo. Example: left 1, right 0,
				// with both eyes captured, becomes left 2, right 1. This reads the capture session
				// before clearResults below empties it.
				if (captureSession.getIrisData(EyeSide.LEFT) != null)
				{
					resultInfo.getIrisInfo().setLeftIrisTemplateCount(resultInfo.getIrisInfo().getLeftIrisTemplateCount() + 1);
				}
				if (captureSession.getIrisData(EyeSide.RIGHT) != null)
				{
					resultInfo.getIrisInfo().setRightIrisTemplateCount(resultInfo.getIrisInfo().getRightIrisTemplateCount() + 1);
				}
				updateRegistrationStatus(resultInfo);
			} 
			else 
			{
				this.showInfoDialog(getResources().getString(R.string.txt_information), 
									getResources().getString(R.string.msg_add_iris_failed) + "\n" + task.getErrorMessage());
			}
			// Results are cleared after both success and failure, so the next add or replace needs
			// a fresh capture.
			captureSession.clearResults();
			resetClickGuard();
			removeTaskById(id);
			break;
		}
		case 10:
		{
			if (result != null) 
			{
				Toast.makeText(this, getResources().getString(R.string.msg_replace_iris_success), Toast.LENGTH_SHORT).show();
				cancelButton.setText(getResources().getString(R.string.button_finish));
				// Replace resets all three counts, then sets 1 for each captured eye. Example:
				// left 3, right 2, unknown 1, with only the left eye captured, becomes 1, 0, 0.
				resultInfo.getIrisInfo().setLeftIrisTemplateCount(0);
				resultInfo.getIrisInfo().setRightIrisTemplateCount(0);
				resultInfo.getIrisInfo().setUnknownIrisTemplateCount(0);
				if (captureSession.getIrisData(EyeSide.LEFT) != null)
				{
					resultInfo.getIrisInfo().setLeftIrisTemplateCount(1);
				}
				if (captureSession.getIrisData(EyeSide.RIGHT) != null)
				{
					resultInfo.getIrisInfo().setRightIrisTemplateCount(1);
				}
				updateRegistrationStatus(resultInfo);
				
			} 
			else 
			{
				this.showInfoDialog(getResources().getString(R.string.txt_information), 
									getResources().getString(R.string.msg_replace_iris_failed) + "\n" + task.getErrorMessage());
			}
			captureSession.clearResults();
			resetClickGuard();
			removeTaskById(id);
			break;
		}
		default:
			handled = false;
			break;
		}
		return handled;
	}	
	
	/**
	 * The button label, set by onCreate and onTabChanged, selects the action. A label matching
	 * neither string does nothing.
	 */
	@Override
	protected void onAddPressed() 
	{
		String buttonType = addButton.getText().toString();
		if (buttonType.equals(getResources().getString(R.string.button_update_enrollee)))
		{
			updateEnrolleeInfo();
		}
		else if (buttonType.equals(getResources().getString(R.string.button_add_iris)))
		{
			addIris();
		}
	}
	
	/**
	 * The replace request needs a capture first. The dialog's yes and cancel buttons are handed to
	 * EnrolleeConfirmListener and EnrolleeCancelListener, and dismissal goes to
	 * EnrolleeDismissListener.
	 */
	@Override
	protected void onConfirmPressed()
	{
		if (!hasCapturedIris())
		{
			this.showInfoDialog(getResources().getString(R.string.txt_information), 
								getResources().getString(R.string.msg_capture_iris));
			resetClickGuard();
		}
		else
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(getResources().getString(R.string.txt_information))
					.setMessage(getResources().getString(R.string.msg_ask_replace_iris))
					.setPositiveButton(getResources().getString(R.string.button_yes), new EnrolleeConfirmListener(this))
					.setNegativeButton(getResources().getString(R.string.button_cancel), new EnrolleeCancelListener(this));
			confirmDialog = builder.create();
			confirmDialog.setOnDismissListener(new EnrolleeDismissListener(this));
			confirmDialog.show();
			// Recorded so a recreated activity can reopen the dialog.
			confirmReplaceShowing = true;
		}
	}

	/**
	 * Only this screen shows the per-eye status, filled from resultInfo.
	 */
	@Override
	protected void onIrisViewsBound() 
	{
		rightStatusContainer.setVisibility(View.VISIBLE);
		leftStatusContainer.setVisibility(View.VISIBLE);
		updateRegistrationStatus(resultInfo);			
	}
	
	@Override
	protected void onCancelPressed()
	{
		finishEditing();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);

		// The replace button is labelled here but stays hidden until the iris tab is selected.
		confirmButton.setText(getResources().getString(R.string.button_replace));
		confirmButton.setVisibility(View.GONE);
		addButton.setText(getResources().getString(R.string.button_update_enrollee));
		// The id cannot be edited: the field is disabled, takes no keyboard input, and routes
		// touches to EditTextTouchListener.
		idEditText.setEnabled(false);
		idEditText.setInputType(InputType.TYPE_NULL);
		idEditText.setOnTouchListener(new EditTextTouchListener(this));
		
		// On first creation both copies are filled from the same intent and the fields are loaded
		// from enrolleeInfo's PackedRecord. After recreation the copies come from the retained
		// fragment in onRestoreInstanceState instead.
		if (savedInstanceState == null)
		{
			//init data
			enrolleeInfo = new ExtendedEnrolleeInfo();
			enrolleeInfo.setEnrolleeInfo(new EnrolleeInfo());
			enrolleeInfo.setIrisInfo(new IrisInfo());
			
			resultInfo = new ExtendedEnrolleeInfo();
			resultInfo.setEnrolleeInfo(new EnrolleeInfo());
			resultInfo.setIrisInfo(new IrisInfo());
			//bind data
			Intent intent = getIntent();
			ClientUtils.readEnrolleeFromIntent(intent, enrolleeInfo);
			ClientUtils.readEnrolleeFromIntent(intent, resultInfo);
			idEditText.setText(enrolleeInfo.getEnrolleeInfo().getEnrolleeId());
			PackedRecord packEnrolleeInfo = PackedRecord.fromBytes(enrolleeInfo.getEnrolleeInfo().getAuxiliaryData());
			firstNameEditText.setText(packEnrolleeInfo.getFirst());
			lastNameEditText.setText(packEnrolleeInfo.getSecond());
			phoneEditText.setText(packEnrolleeInfo.getThird());
			emailEditText.setText(packEnrolleeInfo.getFourth());
			addressEditText.setText(packEnrolleeInfo.getFifth());
		}
		
	} //end onCreate()
	
	@Override
	public void onDestroy()  
	{
		super.onDestroy();
		// Dismissing keeps the confirmation dialog from outliving the activity's window.
		if (confirmDialog != null)
		{
			confirmDialog.dismiss();			
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		// Back behaves like the cancel or finish button, then the key is still passed to the
		// superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{ 
			finishEditing();
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState)
	{
		// The cancel label is restored first, so finishEditing keeps the same outcome.
		cancelButton.setText(savedInstanceState.getString(KEY_BUTTON_CANCEL_TEXT));
		MapFragment retainedFragment = (MapFragment)getSupportFragmentManager().findFragmentByTag("retained_fragment");
		if (retainedFragment != null)
		{
			// Both copies are restored from the retained fragment before the superclass restore
			// runs.
			enrolleeInfo = (ExtendedEnrolleeInfo)retainedFragment.getValue(KEY_PROCESSING_EEI);
			resultInfo = (ExtendedEnrolleeInfo)retainedFragment.getValue(KEY_RESULT_EEI);
		}
		super.onRestoreInstanceState(savedInstanceState);
		// Reopens the replace dialog through onConfirmPressed, which checks again that an iris is
		// captured.
		if (savedInstanceState.getBoolean(KEY_CONFIRM_REPLACE_SHOWING))
		{
			onConfirmPressed();
		}
	}
	      
	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		// The label and the dialog flag go into the Bundle, while the two enrollee objects go into
		// the retained fragment.
		outState.putString(KEY_BUTTON_CANCEL_TEXT, cancelButton.getText().toString());
		outState.putBoolean(KEY_CONFIRM_REPLACE_SHOWING, confirmReplaceShowing);
		MapFragment retainedFragment = (MapFragment)getSupportFragmentManager().findFragmentByTag("retained_fragment");
		if (retainedFragment != null)
		{
			retainedFragment.setValue(KEY_PROCESSING_EEI, enrolleeInfo);
			retainedFragment.setValue(KEY_RESULT_EEI, resultInfo);
		}
	}
	
	@Override
	public void onTabChanged(String tabId) 
	{	
		super.onTabChanged(tabId);
		// The "iris" tab shows the replace button and turns the add button into add-iris. Every
		// other tab hides replace and restores the update-enrollee label.
		if (tabId.equals("iris"))
		{
			confirmButton.setVisibility(View.VISIBLE);		
			addButton.setText(getResources().getString(R.string.button_add_iris));
		}
		else
		{
			confirmButton.setVisibility(View.GONE);
			addButton.setText(getResources().getString(R.string.button_update_enrollee));		
		}		
	}
}
