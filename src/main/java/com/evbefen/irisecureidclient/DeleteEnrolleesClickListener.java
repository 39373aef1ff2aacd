/*
 * Runs an unenroll task for the enrollees selected in an EnrolleesActivity when its dialog button
 * is clicked, whichever button that is.
 */
package com.evbefen.irisecureidclient;

import android.content.DialogInterface;

import com.evbefen.irisecureidclient.tasks.BaseServiceTask;
import com.evbefen.irisecureidclient.tasks.UnenrollTask;

import java.util.List;

class DeleteEnrolleesClickListener implements DialogInterface.OnClickListener {
    final EnrolleesActivity activity;

    DeleteEnrolleesClickListener(EnrolleesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        List<String> ids = activity.getSelectedTags();

        BaseServiceTask deleteTask = new UnenrollTask(
                activity.getResources().getString(R.string.title_delete_enrollee), 
                activity.getFragmentManager(), 
                activity);
        // The task is registered with the activity before it receives the selected tag list as ids
        // and is executed with the activity.
        activity.addTask(deleteTask, false);
        deleteTask.setIds(ids);
        deleteTask.execute(activity);
    }
}
