/*
 * Handles the confirm button of a delete-devices dialog by starting a device removal task on the
 * ids currently selected in the certificate list activity.
 */
package com.evbefen.irisecureidclient;

import android.content.DialogInterface;

import com.evbefen.irisecureidclient.tasks.BaseTask;
import com.evbefen.irisecureidclient.tasks.RemoveDevicesTask;

import java.util.List;

class DeleteDeviceClickListener implements DialogInterface.OnClickListener {
    
	final CertificateTabListViewActivity activity;
	
	DeleteDeviceClickListener(CertificateTabListViewActivity activity)
	{
    	this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		List items = activity.getSelectedDeviceIds();

		BaseTask task = new RemoveDevicesTask(
						activity.getResources().getString(R.string.title_delete_device),
						activity.getSupportFragmentManager(), activity);
		// The task is registered with the activity before it runs, so the activity can find it by
		// id when results come back; the selected ids are handed over before execute.
		activity.addTask(task, false);
		task.copyItems(items);
		task.execute(activity);
	}
}
