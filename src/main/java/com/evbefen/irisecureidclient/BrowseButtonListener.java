/*
 * Opens the file browser dialog for choosing a certificate file when the browse button is clicked
 * and the click guard locks it. The dialog receives its options in a Bundle, reports the chosen
 * path back to the owning fragment through setCallback, and is shown under FILE_BROWSER_TAG so the
 * fragment can find it again after recreation.
 */
package com.evbefen.irisecureidclient;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.evbefen.irisecureidclient.filebrowser.FileBrowserFragment;

class BrowseButtonListener implements View.OnClickListener {
	final DeviceCertAddFragment owner;

	BrowseButtonListener(DeviceCertAddFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (owner.clickGuard.tryLock(owner.browseButton.getId())) {
			owner.pendingButtonId = owner.browseButton.getId();
		    Bundle data = new Bundle();
			data.putInt("filter", 3);
			data.putInt("purpose", 1);
			data.putLong("max_file_size", 5242880L);
			
			// 5242880 / 1024 / 1024 = 5, so the hint toast shows the same limit passed as
			// max_file_size, in megabytes.
			long maxFileSizeInMb = (5242880L / 1024 / 1024);

			Toast.makeText(
					owner.getActivity(),
					String.format(
							owner.getResources().getString(
									R.string.msg_hint_file_selection),
							maxFileSizeInMb), Toast.LENGTH_SHORT)
					.show();

			FileBrowserFragment fileBrower = new FileBrowserFragment();
			fileBrower.setArguments(data);
			fileBrower.setCallback(owner);
			fileBrower.show(owner.getFragmentManager(), DeviceCertAddFragment.FILE_BROWSER_TAG);
		}
	}
}
