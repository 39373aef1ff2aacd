/*
 * On a dialog click, whichever button was pressed, reads the activity's selected tags and runs a
 * RemoveUsersTask on them. The task is registered with the activity through addTask before its ids
 * are set and it is executed, with the activity passed as the argument to execute.
 */
package com.evbefen.irisecureidclient;

import android.content.DialogInterface;

import com.evbefen.irisecureidclient.tasks.BaseServiceTask;
import com.evbefen.irisecureidclient.tasks.RemoveUsersTask;

import java.util.List;

class DeleteUserClickListener implements DialogInterface.OnClickListener {
    final UsersActivity activity;

    DeleteUserClickListener(UsersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        List<String> names = activity.getSelectedTags();

        BaseServiceTask deleteTask = new RemoveUsersTask(
                activity.getResources().getString(R.string.title_delete_user),
                activity.getFragmentManager(),
                activity);
        activity.addTask(deleteTask, false);
        deleteTask.setIds(names);
        deleteTask.execute(activity);
    }
}
