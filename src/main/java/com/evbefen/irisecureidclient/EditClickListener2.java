package com.evbefen.irisecureidclient;

import android.view.View;

class EditClickListener2 implements android.view.View.OnClickListener {

    final AbstractTableActivity activity;

    EditClickListener2( AbstractTableActivity activitySingle )
    {
        activity = activitySingle;
    }

    public void onClick(View button)
    {
        if(activity.stateManager.tryLock(activity.editButton.getId()))
        {
            activity.selectedButtonId = activity.editButton.getId();
            activity.onStarted();
        }
    }
}
