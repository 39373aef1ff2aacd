/*
 * On each touch of the client's username field, resets its input type to plain text and passes the
 * event to the field itself.
 */
package com.evbefen.irisecureidclient;

import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;

/**
 * Every touch repeats setInputType, replacing whatever input type or variation the field had
 * before.
 */
class UsernameTouchListener implements View.OnTouchListener {

	// -------------------------------------------------------------------------------------------
	UsernameTouchListener(IriSecureIDClient iriSecureIDClient) {
		// ---------------------------------------------------------------------------------------
		this.client = iriSecureIDClient;
	}

	// ===========================================================================================
	// Members
	// ===========================================================================================
	final IriSecureIDClient client;

	// -------------------------------------------------------------------------------------------
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// ---------------------------------------------------------------------------------------
		client.userNameField.setInputType(InputType.TYPE_CLASS_TEXT);
		// A touch listener that returns true stops the view's own onTouchEvent from running, so
		// the event is passed on by hand here.
		client.userNameField.onTouchEvent(event);
		// Returning true consumes the event, so only the handling called on the line above takes
		// place.
		return true;
	}
}
