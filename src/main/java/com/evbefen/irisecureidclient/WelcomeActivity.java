/*
 * Screen started with an enrollee id and optional packed record bytes in its intent extras. On
 * creation it builds a greeting from the welcome text plus the record's first and second values,
 * and wires the close and profile buttons to listener classes. onStarted re-reads the same bytes
 * and shows a dialog listing first name, last name, phone, email and address from the record's
 * five values.
 */
package com.evbefen.irisecureidclient;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.evbefen.irisecureidclient.tasks.PackedRecord;

public class WelcomeActivity extends MenuSubActivity{

	private TextView welcomeText = null;
	private TextView idText = null;
	private Button profileButton;
	private Button closeButton = null;
	
	public static final String EXTRA_ENROLLEE_ID = "enrollee_id";
	public static final String EXTRA_AUX_DATA = "aux_data";
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// set screen layout for activity.
		setContentView(R.layout.welcome);
		
		welcomeText = (TextView)findViewById(R.id.txt_welcome);
		idText = (TextView)findViewById(R.id.txt_id);
		profileButton = (Button)findViewById(R.id.button_profile);
		closeButton = (Button)findViewById(R.id.button_close);
		
		Intent intent = getIntent();
	
		String welcomeStr = getResources().getString(R.string.txt_welcome);
		byte[] auxData = intent.getByteArrayExtra(EXTRA_AUX_DATA);
		if (auxData != null)
		{
			PackedRecord packedRecord = PackedRecord.fromBytes(auxData);
			welcomeStr = welcomeStr + " " + packedRecord.getFirst() + " " + packedRecord.getSecond();
		}
		
		// If the id extra is absent, string concatenation puts the text null after the label.
		String idStr = getResources().getString(R.string.txt_enrollee_id) + " " + intent.getStringExtra(EXTRA_ENROLLEE_ID);
		
		welcomeText.setText(welcomeStr);
		idText.setText(idStr);
		
		closeButton.setOnClickListener(new WelcomeFinishListener(this));
		profileButton.setOnClickListener(new WelcomeNextListener(this));
	}
	
	/**
	 * Builds the details text from the intent each time it is called, rather than from anything
	 * kept by onCreate.
	 */
	final void onStarted()
	{
		Intent intent = getIntent();
		
		// Without record bytes, or if parsing returns null, the dialog is shown with an empty
		// body.
		String info = "";
		byte[] auxData = intent.getByteArrayExtra(EXTRA_AUX_DATA);
		if (auxData != null)
		{
			PackedRecord packedRecord = PackedRecord.fromBytes(auxData);
			if (packedRecord != null)
			{
				// Each entry begins with a newline, so the body opens with a line break before the
				// first name.
				info = info + "\n" + getResources().getString(R.string.txt_first_name) + ": " + packedRecord.getFirst();
				info = info + "\n" + getResources().getString(R.string.txt_last_name) + ": " + packedRecord.getSecond();
				info = info + "\n" + getResources().getString(R.string.txt_phone) + ": " + packedRecord.getThird();
				info = info + "\n" + getResources().getString(R.string.txt_email) + ": " + packedRecord.getFourth();
				info = info + "\n" + getResources().getString(R.string.txt_address) + ": " + packedRecord.getFifth();
			}
		}
		
		showInfoDialog(getResources().getString(R.string.title_enrollee_info), info);
	}
}
