package com.evbefen.irisecureidclient;

import android.content.DialogInterface;

import com.evbefen.irisecureidclient.tasks.BaseServiceTask;
import com.evbefen.irisecureidclient.tasks.LogoutTask;

/**
 * Default logout dialog's yes button click behavior.
 * 
 */
class SubLogoutClickListener implements DialogInterface.OnClickListener {

    /**
     * Initialize logout dialog listener
     * 
     * @param activity
     *            the activity that shows the logout dialog
     */
    SubLogoutClickListener(MenuSubActivity activity) {
        this.activity = activity;
    }

    /**
     * Click starts the logout task.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        BaseServiceTask logoutTask = new LogoutTask(activity.getResources()
                .getString(R.string.title_logout), activity.getFragmentManager(),
                this.activity);
        activity.addTask(logoutTask, false);
        logoutTask.execute();
    }

    final MenuSubActivity activity;
}
