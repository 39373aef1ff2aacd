/*
 * Runs onRefresh for a click on the refresh button only when clickGuard grants that button's lock,
 * and records the button's id so resetClickGuard can release it later.
 */
package com.evbefen.irisecureidclient;

import android.view.View;

class TableRefreshClickListener implements android.view.View.OnClickListener {

    final AbstractTableActivity activity;

    TableRefreshClickListener( AbstractTableActivity activitySingle )
    {
        activity = activitySingle;
    }

    public void onClick(View button)
    {
        if(activity.clickGuard.tryLock(activity.refreshButton.getId()))
        {
            activity.selectedButtonId = activity.refreshButton.getId();
            activity.onRefresh();
        }
    }
}
