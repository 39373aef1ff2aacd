/*
 * Shows three filter choices as radio buttons plus a show-hidden checkbox; the filter type behind
 * each radio and the initial selection come from the arguments that FileBrowserFragment builds.
 * Labels come from FileBrowserFragment.getFilterLabel, and the click and check listeners receive
 * this dialog so they can work on its fields and listener. saveState packs the same fields into a
 * Bundle under the argument keys, so the parent can rebuild the dialog after recreation by passing
 * that Bundle back as arguments.
 */
package com.evbefen.irisecureidclient.filebrowser;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioButton;

import com.evbefen.irisecureidclient.PauseHandlerDialogFragmentV4;
import com.evbefen.irisecureidclient.R;

public class FileFilterDialog extends PauseHandlerDialogFragmentV4
{
	public static final String KEY_RADIO1_TYPE = "radio1_type";
	public static final String KEY_RADIO2_TYPE = "radio2_type";
	public static final String KEY_RADIO3_TYPE = "radio3_type";
	public static final String KEY_SELECTED_TYPE = "selected_type";
	public static final String KEY_HIDDEN = "hidden";
		
	//UI Components
	private RadioButton radioFirst;
	private RadioButton radioSecond;
	private RadioButton radioThird;
	/**
	 * Left package-private so that the listener classes in this package can reach this state.
	 */
	CheckBox showHiddenCheck;
	private Button okButton;
	private Button cancelButton;

	//Member Variables
	int type1;
	int type2;
	int type3;
	/**
	 * Holds a filter type value, not a radio index.
	 */
	int selectedType;
	boolean hidden;
	FileFilterListener listener;

	private void restoreState() 
	{
		// Absent keys read as 0 or false.
		Bundle args = getArguments();
		
		if (args != null) {
			type1 = args.getInt(KEY_RADIO1_TYPE);
			type2 = args.getInt(KEY_RADIO2_TYPE);
			type3 = args.getInt(KEY_RADIO3_TYPE);
			selectedType = args.getInt(KEY_SELECTED_TYPE);
			hidden = args.getBoolean(KEY_HIDDEN);
		}
		
	}
	
	private void updateRadioLabels()
	{
		radioFirst.setText(FileBrowserFragment.getFilterLabel(getActivity(), type1));
		radioSecond.setText(FileBrowserFragment.getFilterLabel(getActivity(), type2));
		radioThird.setText(FileBrowserFragment.getFilterLabel(getActivity(), type3));
	}
	
	/**
	 * Matches type3 first, so when types coincide the later radio wins: with all three set to
	 * FILTER_ALL, the third one is checked. A selectedType matching none checks the first.
	 */
	private void selectRadio()
	{
		if (selectedType == type3) {
			radioThird.setChecked(true);
		} else if (selectedType == type2) {
			radioSecond.setChecked(true);
		} else {
			radioFirst.setChecked(true);
		}
	}
			
	/**
	 * Falls back to type3 whenever neither of the first two radios is checked.
	 */
	final int getSelectedType()
	{
		if (radioFirst.isChecked()) {
			return type1;
		} else if (radioSecond.isChecked()) {
			return type2;
		} 
		
		return type3;
	}
	

	/**
	 * Uses the argument keys, so the Bundle can be passed straight to setArguments on a new
	 * instance.
	 */
	public Bundle saveState() 
	{
		Bundle args = new Bundle();
		
		args.putInt(KEY_RADIO1_TYPE, type1);
		args.putInt(KEY_RADIO2_TYPE, type2);
		args.putInt(KEY_RADIO3_TYPE, type3);
		args.putInt(KEY_SELECTED_TYPE, selectedType);
		args.putBoolean(KEY_HIDDEN, hidden);
		
		return args;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) 
	{
		
		View v = inflater.inflate(R.layout.file_filter, container, false);

		cancelButton = (Button) v.findViewById(R.id.button_cancel);
		okButton = (Button) v.findViewById(R.id.button_ok);
		showHiddenCheck = (CheckBox) v.findViewById(R.id.check_show_hidden_file);
		radioFirst = (RadioButton) v.findViewById(R.id.radio1);
		radioSecond = (RadioButton) v.findViewById(R.id.radio2);
		radioThird = (RadioButton) v.findViewById(R.id.radio3);
		
		okButton.setOnClickListener(new FilterOkClickListener(this));
		cancelButton.setOnClickListener(new FilterCancelClickListener(this));

		radioFirst.setOnCheckedChangeListener(new RadioFirstCheckListener(this));
		radioSecond.setOnCheckedChangeListener(new RadioSecondCheckListener(this));
		radioThird.setOnCheckedChangeListener(new RadioThirdCheckListener(this));
		
		showHiddenCheck.setOnCheckedChangeListener(new ShowHiddenCheckListener(this));

		updateRadioLabels();
		selectRadio();

		showHiddenCheck.setChecked(hidden);
		
		return v;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		
		super.onCreate(savedInstanceState);

		// no-frame dialog style
		setStyle(STYLE_NO_FRAME, android.R.style.Theme_Holo_Light_Dialog);
		setCancelable(false);
		
		// Only a fresh instance reads its arguments; the parent replaces a recreated instance with
		// a new one built from saveState.
		if (savedInstanceState == null) {
			restoreState();
		}
		
	}

	public void setListener(FileFilterListener listener) {
		this.listener = listener;
	}

	@Override
	protected boolean onHandleMessage(Message message) 
	{ 
		// Every message is reported as handled.
		return true; 
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) 
	{
		
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		
	    dialog.setOnKeyListener(new DialogKeyListener(this));
	    
	    return dialog;
	}
	
}
