/*
 * Runs onCancel for a click on the cancel button only when clickGuard grants that button's lock,
 * and records the button's id so resetClickGuard can release it later.
 */
package com.evbefen.irisecureidclient;

import android.view.View;

class TableCancelClickListener implements android.view.View.OnClickListener {

    final AbstractTableActivity activity;

    TableCancelClickListener( AbstractTableActivity activity1)
    {
        activity = activity1;
    }

    public void onClick(View button)
    {
        if(activity.clickGuard.tryLock(activity.cancelButton.getId()))
        {
            activity.selectedButtonId = activity.cancelButton.getId();
            activity.onCancel();
        }
    }
}
