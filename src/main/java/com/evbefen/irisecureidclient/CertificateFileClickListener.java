/*
 * Click handler for the browse button. It takes the activity's per-button lock and records that
 * button as the action in progress. It then asks the activity to browse for a file, passing
 * filter, purpose and maximum size in a bundle.
 */
package com.evbefen.irisecureidclient;

import android.os.Bundle;
import android.view.View;

class CertificateFileClickListener implements View.OnClickListener {

	final CertificateTabListViewActivity activity;
	
	CertificateFileClickListener(CertificateTabListViewActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		// block action if the clicking button is
		// current in progress
        if (!activity.buttonHelper.tryLock(activity.browseButton.getId())) return;	
			
		activity.progressId = activity.browseButton.getId();
			
		Bundle b1 = new Bundle();
		b1.putInt("filter", 1);
		b1.putInt("purpose", 0);
		b1.putLong("max_file_size", AppConstants.MAX_FILE_SIZE);
		activity.browseForFile(b1);
	}
	
}
