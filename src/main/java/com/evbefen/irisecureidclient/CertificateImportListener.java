/*
 * Handles a click on the certificate tab's browse button. When the button helper's lock is
 * granted, it records the button as the current tab and asks the activity to browse for a file.
 */
package com.evbefen.irisecureidclient;

import android.os.Bundle;
import android.view.View;

class CertificateImportListener implements View.OnClickListener {
	final CertificateTabActivity activity;
	
	CertificateImportListener(CertificateTabActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// If tryLock returns false, the click does nothing.
		if (activity.buttonHelper.tryLock(activity.browseButton.getId())) {
			activity.tabId = activity.browseButton.getId();
			Bundle args = new Bundle();
			args.putInt("filter", 1);
			args.putInt("purpose", 0);
			// 5242880 bytes is 5 × 1024 × 1024, which is 5 MiB.
			args.putLong("max_file_size", 5242880);
			activity.browseForFile(args);
		}
	}
}
