/*
 * Creates a new enrollee from the entered fields and the captured iris images, then hands the
 * result back to the calling screen. Pressing add checks the required names, then validateInputs,
 * then that at least one eye was captured. Only if all three pass does it start an EnrollTask with
 * request code 7. The EnrollTask result arrives in onResultWithData, which copies the server's
 * EnrolleeInfo into enrolleeInfo and finishes with RESULT_OK. enrolleeInfo is kept in the retained
 * "retained_fragment" MapFragment, so a recreated activity can still handle the pending result.
 * Every path that starts no task calls resetClickGuard so the buttons respond again.
 */
package com.evbefen.irisecureidclient;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.evbefen.irisecureid.facade.EnrollResult;
import com.evbefen.irisecureid.facade.EnrollType;
import com.evbefen.irisecureid.facade.EnrolleeInfo;
import com.evbefen.irisecureid.facade.ExtendedEnrolleeInfo;
import com.evbefen.irisecureid.facade.EyeSide;
import com.evbefen.irisecureid.facade.IrisInfo;
import com.evbefen.irisecureidclient.helper.ClientUtils;
import com.evbefen.irisecureidclient.tasks.BaseTask;
import com.evbefen.irisecureidclient.tasks.EnrollTask;

public class EnrolleeAddTabActivity extends AbstractEnrolleeActivity
{
	/**
	 * Key under which the in-progress ExtendedEnrolleeInfo is stored in the retained MapFragment,
	 * not in the Bundle.
	 */
	private static final String KEY_PROCESSING_EEI = "processing_eei";
	
	/**
	 * The id, first name and last name must all be non-blank. The trimmed checks reject
	 * whitespace-only input such as "  ", which the raw length checks alone would accept.
	 */
	private boolean hasRequiredFields()
	{
		return (idEditText.getText().length() != 0 && 
				firstNameEditText.getText().length() != 0 && 
				lastNameEditText.getText().length() != 0 && 
				idEditText.getText().toString().trim().length() != 0 && 
				firstNameEditText.getText().toString().trim().length() != 0 && 
				lastNameEditText.getText().toString().trim().length() != 0); 
	}
	
	/**
	 * One captured eye is enough: left only, right only or both all pass. A null captureSession
	 * counts as nothing captured.
	 */
	private boolean hasCapturedIris()
	{
		return (captureSession != null && 
				(captureSession.getIrisData(EyeSide.LEFT) != null || 
				 captureSession.getIrisData(EyeSide.RIGHT) != null)); 			
	}
	
	/**
	 * Relies on onResultWithData having already replaced the EnrolleeInfo inside enrolleeInfo with
	 * the server's copy, so the caller receives what the server stored.
	 */
	private void finishWithEnrollee()
	{
		Intent resultIntent = new Intent();
		ClientUtils.writeEnrolleeToIntent(enrolleeInfo, resultIntent);		
		this.setResult(Activity.RESULT_OK, resultIntent);
		this.finish();
	}

	/**
	 * Lists each blank required field in the order id, first name, last name, joined by ", ". It
	 * then adds the singular or plural verb string and the empty string. Example: blank id and
	 * last name gives "<id>, <last name> <plural> <empty>.". If no field is blank it returns "".
	 */
	private String buildMissingFieldsMessage()
	{
		int count = 0;
		String result = "";
		if (idEditText.getText().length() == 0 || idEditText.getText().toString().trim().length() == 0 )
		{
			result = getResources().getString(R.string.txt_enrollee_id);
			count ++;
		}
		if (firstNameEditText.getText().length() == 0 || firstNameEditText.getText().toString().trim().length() == 0 )
		{
			if (count > 0)
			{
				result += ", " + getResources().getString(R.string.txt_first_name);
			}
			else
			{
				result = getResources().getString(R.string.txt_first_name);
			}
			count ++;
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
			count ++;
		}
		// count picks the verb form: exactly 1 uses the singular string, 2 or 3 use the plural.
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
	 * Handles a finished task that returned no data. The superclass gets the first chance.
	 * Otherwise the task is dropped and clicks are re-enabled, but false is still returned.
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
	 * Request code 7 is the create-enrollee EnrollTask started in onAddPressed. Any other code, or
	 * an id with no registered task, returns false so the caller treats it as unhandled.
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
		case 7:
		{
			// A null result means the enroll failed, and the task's own error message is appended
			// on a new line.
			if (result == null) 
			{
				this.showInfoDialog(getResources().getString(R.string.txt_information), 
									getResources().getString(R.string.msg_add_enrollee_failed) + "\n" + task.getErrorMessage());
			}
			else 
			{
				Toast.makeText(this, getResources().getString(R.string.msg_add_enrollee_success), Toast.LENGTH_SHORT).show();
				// The server's EnrolleeInfo replaces the locally built one before
				// finishWithEnrollee writes it into the result intent.
				enrolleeInfo.setEnrolleeInfo(((EnrollResult) result).getEnrolleeInfo());
				finishWithEnrollee();
			}
			// The task is removed and the guard is reset on both success and failure.
			removeTaskById(id);
			resetClickGuard();
			break;
		}
		default:
			handled = false;
			break;
		}
		return handled;
	}

	/**
	 * The confirm button is hidden on this screen, so this only re-arms the click guard.
	 */
	@Override
	protected void onConfirmPressed()
	{
		resetClickGuard();
	}
	
	@Override
	protected void onCancelPressed()
	{
		resetClickGuard();
		this.setResult(Activity.RESULT_CANCELED);
		this.finish();
	}
		
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// Adding needs no confirm step, so that button is hidden and the shared add button is
		// relabelled for creation.
		confirmButton.setVisibility(View.GONE);
		addButton.setText(getResources().getString(R.string.button_add_enrollee));
	}

	@Override
	protected void onIrisViewsBound() 
	{
		//nothing to do for this class
	}	

	@Override
	protected void onAddPressed() 
	{
		// Checks run in order: blank fields, then validateInputs, then captured iris. The first
		// failure stops the chain and resets the click guard, so the user can correct the input
		// and press again.
		if (hasRequiredFields() == false)
		{
			String result = buildMissingFieldsMessage();
			this.showInfoDialog(getResources().getString(R.string.txt_information), 
					result + " " + getResources().getString(R.string.msg_fill_information));
			resetClickGuard();
		}
		else
		{	
			if (!validateInputs())
			{
				resetClickGuard();
			}
			else if (hasCapturedIris() == false)
			{
				this.showInfoDialog(getResources().getString(R.string.txt_information), 
									getResources().getString(R.string.msg_capture_iris));
				resetClickGuard();
			}
			else
			{
				// Capture is stopped before the task is queued and before buildEnrollParams reads
				// the iris buffers.
				captureSession.stopCapture();
				EnrollTask task = new EnrollTask(getResources().getString(R.string.title_add_enrollee),
												   getSupportFragmentManager(),
												   EnrolleeAddTabActivity.this,
												   7);
				// Registering the task lets findTask locate it by id when the result comes back;
				// its request code 7 selects the case in onResultWithData.
				addTask(task, false);
				Object[] params = buildEnrollParams();
				// The six arguments are passed in array order, which matches the slot layout built
				// in buildEnrollParams.
				task.execute(params[0], params[1], params[2], params[3], params[4], params[5]);
			}
		}
	}
	
	/**
	 * Replaces enrolleeInfo with a fresh object and fills six EnrollTask arguments. The slots are:
	 * 0 is CREATE, 1 is the entered EnrolleeInfo, 2 is the iris data format, 3 is the device id, 4
	 * is the iris buffers, and 5 is false. The slots are assigned out of order, so the index, not
	 * the statement order, fixes each argument's position.
	 */
	protected Object[] buildEnrollParams()
	{
		enrolleeInfo = new ExtendedEnrolleeInfo();
		enrolleeInfo.setIrisInfo(new IrisInfo());
		enrolleeInfo.setEnrolleeInfo(new EnrolleeInfo());
		Object[] params = new Object[6];
		params[0] = EnrollType.CREATE;
		params[3] = ClientUtils.getDeviceId();
		EnrolleeInfo info = buildEnrolleeInfo();
		params[1] = (EnrolleeInfo)info;
		// The same EnrolleeInfo object goes into the request and into enrolleeInfo, so the saved
		// state matches what was sent.
		enrolleeInfo.setEnrolleeInfo(info);
		params[4] = buildIrisDataBuffers();
		params[2] = ClientUtils.getIrisDataFormat();
		params[5] = false;
		return params;
	}	
	
	/**
	 * enrolleeInfo is parked in the retained fragment rather than the Bundle; if no fragment with
	 * that tag exists, nothing is saved.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		MapFragment fragment = (MapFragment)getSupportFragmentManager().findFragmentByTag("retained_fragment");
		if (fragment != null)
		{
			fragment.setValue(KEY_PROCESSING_EEI, enrolleeInfo);
		}
	}
	
	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState)
	{
		super.onRestoreInstanceState(savedInstanceState);
		// If the retained fragment is missing, enrolleeInfo keeps whatever value it already had.
		MapFragment fragment = (MapFragment) getSupportFragmentManager().findFragmentByTag("retained_fragment");
		if (fragment != null)
		{
			enrolleeInfo = (ExtendedEnrolleeInfo) fragment.getValue(KEY_PROCESSING_EEI);
		}
	}
}
