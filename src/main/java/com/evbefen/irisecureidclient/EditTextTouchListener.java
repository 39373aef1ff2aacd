/*
 * Touch handler for the edit activity's ID field: it sets the field to plain text input, then
 * passes the touch on to that field.
 */
package com.evbefen.irisecureidclient;

import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;

class EditTextTouchListener implements View.OnTouchListener {

    final EnrolleeEditTabActivity activity;
    
    EditTextTouchListener(final EnrolleeEditTabActivity activityInstance) {
        
        activity = activityInstance;
    }
    
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        activity.idEditText.setInputType(InputType.TYPE_CLASS_TEXT);
        activity.idEditText.onTouchEvent(event);
        // Returning true marks the touch as consumed here, after the field has already handled it.
        return true;
    }
}
