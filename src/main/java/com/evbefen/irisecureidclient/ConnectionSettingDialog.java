/*
 * Frameless, non-cancelable dialog fragment where the user enters a service address and a customer
 * id, prefilled from its arguments. The OK, Cancel and Test buttons and the back key go through
 * small listener classes that call back into this fragment. OK and Test both first check that
 * neither field is blank after trimming, and otherwise show which fields are missing. Test runs a
 * validation task against a URL built from the address, and the task reports back through
 * onResultWithData. OK hands the field text to the registered callback and then dismisses.
 */
package com.evbefen.irisecureidclient;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.evbefen.irisecureidclient.helper.ClientUtils;
import com.evbefen.irisecureidclient.tasks.BaseServiceTask;
import com.evbefen.irisecureidclient.tasks.TaskCallback;
import com.evbefen.irisecureidclient.tasks.ValidateTask;

public class ConnectionSettingDialog extends DialogFragment implements TaskCallback {
	
	private Button cancelButton;
	private Button okButton;
	private Button testButton;
	private EditText serviceAddressField;
	private EditText customerIdField;
	
	/**
	 * Set only when a test is started, so a result that arrives while it is still null is ignored.
	 */
	private BaseServiceTask testTask;
	
	public static final String ARG_SERVICE_ADDRESS = "service_address";
    public static final String ARG_CUSTOMER_ID = "customer_id";
	
	/**
	 * Package-visible so the cancel and back-key listeners can notify it; it may stay null, in
	 * which case confirm and cancel only dismiss.
	 */
	ConnectionSettingCallback listener;
	
	// return whether the user has entered both host and customer id
	private boolean isInputComplete() {
		if((customerIdField.getText().length() == 0) || (serviceAddressField.getText().length() == 0))  return false;
		// Whitespace-only input counts as empty, so a field holding only spaces fails the check.
		if((customerIdField.getText().toString().trim().length() == 0) || (serviceAddressField.getText().toString().trim().length() == 0)) return false;
		return true;
	}
	
	// Build a message including the missing fields and return for displaying
	private String buildMissingFieldsMessage()
	{
		String temp = "";
		int missingCount = 0;
		
		if ((serviceAddressField.getText().length() == 0) || (serviceAddressField.getText().toString().trim().length() == 0))
		{
			temp = getResources().getString(R.string.txt_host_address);
			missingCount++;
		}

		if ((customerIdField.getText().length() == 0) || (customerIdField.getText().toString().trim().length() == 0))
		{
			// The comma is added only when the address label is already present, so a message
			// about a missing customer id alone starts with its label.
			temp = ((missingCount > 0) ? (temp + ", "): "") + getResources().getString(R.string.txt_customer_id);
			missingCount++;
		}
		
		// When both fields are blank the message is both labels joined by a comma, followed by the
		// plural verb and the empty word. When only one is blank it is that label with the
		// singular verb. With none blank it stays empty.
		if (missingCount > 0)
		{
			if (missingCount == 1)
				temp += " " + getResources().getString(R.string.txt_tobe_singular) + " " + getResources().getString(R.string.txt_empty) + ".";
			else
				temp += " " + getResources().getString(R.string.txt_tobe_plural) + " " + getResources().getString(R.string.txt_empty) + ".";
		}
		
		return temp;
	}
	
	// test the connection
	final void testConnection()
	{
		if (!isInputComplete())
		{
			String temp = buildMissingFieldsMessage();
			
			ClientUtils.showMessageDialog(getResources().getString(R.string.txt_information), temp + " " + getResources().getString(R.string.msg_fill_information), getActivity());
		}
		else
		{		
			testTask = new ValidateTask(getResources().getString(R.string.title_test_connection), getFragmentManager(), this);
			// The untrimmed address text goes to buildServiceUrl, and the task's outcome returns
			// through this fragment's TaskCallback methods.
			testTask.execute(ClientUtils.buildServiceUrl(serviceAddressField.getText().toString()));
		}
	}
	
	
	// confirm the entered settings
	final void confirmSettings()
	{
		if (!isInputComplete())
		{
			String temp = buildMissingFieldsMessage();
			
			ClientUtils.showMessageDialog(getResources().getString(R.string.txt_information), temp + " " + getResources().getString(R.string.msg_fill_information), getActivity());
		}
		else
		{		
			if (listener != null)
			{
				// The untrimmed text is passed on, so surrounding spaces reach the callback even
				// though the check trimmed them.
				listener.onConfirm(serviceAddressField.getText().toString(), customerIdField.getText().toString());
			}
			
			// The dialog is dismissed even when no listener is set.
			this.dismiss();
		}
	}
	
	public void setListener(ConnectionSettingCallback listener) {
		this.listener = listener;
	}
	
	@Override
	public boolean onResult(long taskId) {		
		// Returns false for every plain result, so this fragment never claims one.
		return false;
	}
	
	@Override
	public boolean onResultWithData(long taskId, Object result)
	{
		if (testTask == null) return false;
		
		// Only a non-null true result counts as success; a null or false result shows the failure
		// message.
		if ((result != null) && (Boolean)result)
			ClientUtils.showMessageDialog(getResources().getString(R.string.txt_information), getResources().getString(R.string.msg_test_connection_success), getActivity());
		else
			ClientUtils.showMessageDialog(getResources().getString(R.string.txt_information), getResources().getString(R.string.msg_test_connection_failed), getActivity());
		
		// Once a test has been started, each result is reported as handled, whether the connection
		// passed or failed.
		return true;
	}
	
		
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// show dialog without frame
	    setStyle(STYLE_NO_FRAME, android.R.style.Theme_Holo_Light_Dialog);
	    
	    // force user to use one of bound buttons
	    setCancelable(false);
	}
	
	@Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // no title for this dialog
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Because the fragment is not cancelable, the back key is caught here so that it still
        // notifies the callback and closes the dialog.
        dialog.setOnKeyListener(new ConnectionSettingKeyListener(this));
        return dialog;
    }
	
	@Override
	 public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		 View v = inflater.inflate(R.layout.connection_setting, container, false);
		 
		cancelButton = (Button)v.findViewById(R.id.button_cancel);
		okButton = (Button)v.findViewById(R.id.button_ok);
		testButton = (Button)v.findViewById(R.id.button_test_connection);
		serviceAddressField = (EditText)v.findViewById(R.id.edit_service_address);
		customerIdField = (EditText)v.findViewById(R.id.edit_customer_id);
		
		// Without arguments, both fields start empty.
		Bundle args = getArguments(); 
	    if (args != null)
	    {	
	    	serviceAddressField.setText(args.getString(ARG_SERVICE_ADDRESS));
	    	customerIdField.setText(args.getString(ARG_CUSTOMER_ID));	    	
	    }
	    
	    // register callbacks to controls
	    cancelButton.setOnClickListener(new ConnectionCancelClickListener(this));
	    okButton.setOnClickListener(new ConnectionOkClickListener(this));
	    testButton.setOnClickListener(new ConnectionTestClickListener(this));
		
	    return v;
	}
}
