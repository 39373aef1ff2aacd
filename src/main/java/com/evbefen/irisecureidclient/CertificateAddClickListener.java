/*
 * Opens the add step for the current certificate tab, once the add button's click guard is taken.
 */
package com.evbefen.irisecureidclient;

import android.view.View;

class CertificateAddClickListener implements View.OnClickListener {
    final CertificateTabActivity activity;

    CertificateAddClickListener(CertificateTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.buttonHelper.tryLock(activity.addButton.getId())) {
            activity.tabId = activity.addButton.getId();
            // The "user_certificate" tab updates the customer certificate; every other tab opens
            // the add-device dialog instead.
            if (activity.currentTabTag.equals("user_certificate")) activity.updateCustomerCertificate();
            else activity.showAddDeviceDialog();
        }
    }
}
