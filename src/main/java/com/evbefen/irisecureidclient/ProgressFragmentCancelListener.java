/*
 * Forwards taps on ProgressFragment's cancel button to notifyCancelled, only when the fragment's
 * ButtonHelper grants the button's lock.
 */
package com.evbefen.irisecureidclient;

import android.view.View;

class ProgressFragmentCancelListener implements View.OnClickListener {
    final ProgressFragment fragment;

    ProgressFragmentCancelListener(ProgressFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // A tap made while the lock is still held is ignored.
        if (fragment.buttonHelper.tryLock(fragment.cancelButton.getId())) {
            fragment.notifyCancelled();
        }
    }
}
