/*
 * On every touch, switches the file path field to plain text input and passes the event on to that
 * field.
 */
package com.evbefen.irisecureidclient;

import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;

class CertificateTabTouchListener implements View.OnTouchListener {
	final CertificateTabActivity activity;
	
	CertificateTabTouchListener(CertificateTabActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
        activity.filePathEdit.setInputType(InputType.TYPE_CLASS_TEXT);
        activity.filePathEdit.onTouchEvent(event);
        // Returning true marks the event as consumed, so the touched view's own touch handling
        // does not run.
        return true;
    }
}
