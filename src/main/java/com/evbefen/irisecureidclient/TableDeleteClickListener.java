/*
 * Runs onDelete for a click on the delete button only when clickGuard grants that button's lock,
 * and records the button's id so resetClickGuard can release it later.
 */
package com.evbefen.irisecureidclient;

import android.view.View;

class TableDeleteClickListener implements android.view.View.OnClickListener {

    final AbstractTableActivity activity;

    TableDeleteClickListener( AbstractTableActivity activitySingle )
    {
        activity = activitySingle;
    }

    public void onClick(View button)
    {
        if(activity.clickGuard.tryLock(activity.deleteButton.getId()))
        {
            activity.selectedButtonId = activity.deleteButton.getId();
            activity.onDelete();
        }
    }
}
