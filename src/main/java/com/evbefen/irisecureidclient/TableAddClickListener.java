/*
 * Runs onAdd for a click on the add button only when clickGuard grants that button's lock, and
 * records the button's id so resetClickGuard can release it later.
 */
package com.evbefen.irisecureidclient;

import android.view.View;

class TableAddClickListener implements android.view.View.OnClickListener {

    final AbstractTableActivity activity;

    TableAddClickListener( AbstractTableActivity activitySingle )
    {
        activity = activitySingle;
    }

    public void onClick(View button)
    {
        if(activity.clickGuard.tryLock(activity.addButton.getId()))
        {
            activity.selectedButtonId = activity.addButton.getId();
            activity.onAdd();
        }
    }
}
