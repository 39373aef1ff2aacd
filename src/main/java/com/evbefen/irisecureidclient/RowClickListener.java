/*
 * Toggles a table row's selection on each click: the background switches between selected_color
 * and transparent, the selected flag flips, and the weakly held AbstractTableActivity then updates
 * its buttons.
 */
package com.evbefen.irisecureidclient;

import android.view.View;

import java.lang.ref.WeakReference;

class RowClickListener implements android.view.View.OnClickListener {

    WeakReference activityRef;

    public RowClickListener(AbstractTableActivity activity)
    {
        activityRef = new WeakReference(activity);
    }

    public void onClick(View view)
    {
        if(activityRef != null)
        {
            AbstractTableActivity activity = (AbstractTableActivity)activityRef.get();
            
            if(!view.isSelected())
            {
                // isSelected is read before the flag is flipped, so an unselected row gets the
                // highlight.
                view.setBackgroundColor(activity.getResources().getColor(R.color.selected_color));
            } else
            {
                view.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
            }
            
            view.setSelected(!view.isSelected());
            
            activity.updateButtons();
        }
    } 
}
