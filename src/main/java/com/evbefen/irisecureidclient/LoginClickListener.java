/*
 * Handles a tap on the login button: takes the client's button lock, checks that username and
 * password are not empty, and either shows an information dialog or starts the login.
 */
package com.evbefen.irisecureidclient;

import android.view.View;

/**
 * Reads the client's fields at click time, so it works with whatever fields and button the client
 * holds then.
 */
class LoginClickListener implements View.OnClickListener {

	// -------------------------------------------------------------------------------------------
	LoginClickListener(IriSecureIDClient iriSecureIDClient) {
		// ---------------------------------------------------------------------------------------
		this.client = iriSecureIDClient;
	}

	// ===========================================================================================
	// Members
	// ===========================================================================================
	final IriSecureIDClient client;

	// -------------------------------------------------------------------------------------------
	@Override
	public void onClick(View v) {
		// ---------------------------------------------------------------------------------------
		if (client.buttonTracker.tryLock(client.loginButton.getId())) {
			// -----------------------------------------------------------------------------------
			client.activeButtonId = client.loginButton.getId();

			// Only zero length counts as empty, so text made of spaces passes this check and the
			// password check below.
			if (client.userNameField.getText().length() == 0) {
				// -------------------------------------------------------------------------------
				client.showInfoDialog(
						client.getResources().getString(
								R.string.txt_information),
						client.getResources().getString(
								R.string.msg_username_empty));
				// Releases the click guard taken by tryLock, so the user can tap again after the
				// dialog; startLogin below is reached without this release.
				client.resetClickGuard();
			} else if (client.passwordField.getText().length() == 0) {
				// -------------------------------------------------------------------------------
				client.showInfoDialog(
						client.getResources().getString(
								R.string.txt_information),
						client.getResources().getString(
								R.string.msg_password_empty));
				// Username is checked first, so with both fields empty only the username message
				// is shown.
				client.resetClickGuard();
			} else {
				// -------------------------------------------------------------------------------
				client.startLogin();
			}
		}
	}
}
