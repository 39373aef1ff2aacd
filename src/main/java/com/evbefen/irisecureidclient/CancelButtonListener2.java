package com.evbefen.irisecureidclient;

import android.view.View;

class CancelButtonListener2 implements View.OnClickListener {
    final ProgressFragment fragment;

    CancelButtonListener2(ProgressFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.buttonHelper.tryLock(fragment.cancelButton.getId())) {
            fragment.notifyCancelled();
        }
    }
}
