/*
 * Runs onEdit for a click on the edit button only when clickGuard grants that button's lock, and
 * records the button's id so resetClickGuard can release it later.
 */
package com.evbefen.irisecureidclient;

import android.view.View;

class TableEditClickListener implements android.view.View.OnClickListener {

    final AbstractTableActivity activity;

    TableEditClickListener( AbstractTableActivity activitySingle )
    {
        activity = activitySingle;
    }

    public void onClick(View button)
    {
        if(activity.clickGuard.tryLock(activity.editButton.getId()))
        {
            activity.selectedButtonId = activity.editButton.getId();
            activity.onEdit();
        }
    }
}
