/*
 * Supplies a WebViewClient to a help dialog fragment, keeping that fragment as its owner for the
 * lifetime of this client.
 */
package com.evbefen.irisecureidclient;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * onReceivedError has an empty body, so a load error reported through this four-argument callback
 * triggers no action from this class; other WebViewClient callbacks keep their inherited
 * behaviour.
 */
class ErrorWebViewClient extends WebViewClient {

	// -------------------------------------------------------------------------------------------
	ErrorWebViewClient(HelpDialogFragment helpDialogFragment) {
		// ---------------------------------------------------------------------------------------
		this.owner = helpDialogFragment;
	}

	// ===========================================================================================
	// Members
	// ===========================================================================================
	final HelpDialogFragment owner;

	// -------------------------------------------------------------------------------------------
	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		// ---------------------------------------------------------------------------------------
	}
}
