package com.evbefen.irisecureidclient.helper;

import android.content.DialogInterface;

class EmptyClickListener implements DialogInterface.OnClickListener{

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// nothing to do; the dialog closes by itself
	}
	
}
