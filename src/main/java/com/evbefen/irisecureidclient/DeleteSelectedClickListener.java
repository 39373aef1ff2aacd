/*
 * Dialog button handler that unenrolls the enrollees selected in the list activity: it reads their
 * ids, creates an UnenrollTask, registers it with the activity, gives it the ids, then starts it.
 */
package com.evbefen.irisecureidclient;

import android.content.DialogInterface;

import com.evbefen.irisecureidclient.tasks.BaseServiceTask;
import com.evbefen.irisecureidclient.tasks.UnenrollTask;

import java.util.List;

class DeleteSelectedClickListener implements DialogInterface.OnClickListener {
    final EnrolleesListViewActivity activity; 
    
    DeleteSelectedClickListener(EnrolleesListViewActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        List<String> items = activity.getSelectedIds();   
        
        BaseServiceTask deleteTask = new UnenrollTask(
                activity.getResources().getString(R.string.title_delete_enrollee), 
                activity.getFragmentManager(), 
                activity);
        // Registered and given its ids before execute, so they are in place when it runs.
        activity.addTask(deleteTask, false);
        deleteTask.copyIds(items);
        deleteTask.execute(activity);
    }
}
