/*
 * Callbacks a host implements to hear from the device certificate dialog; of these, the code here
 * calls only onDismissed, from cancelDialog.
 */
package com.evbefen.irisecureidclient;

import com.evbefen.irisecureid.facade.DeviceInfo;

public interface DeviceCertCallback {
    void onDeviceAdded(DeviceInfo deviceInfo, int rowVersion);
    void onCertFileChosen(String filePath, String serialNumber);
    void onDismissed();
    void onDeviceUpdated(DeviceInfo deviceInfo, int rowVersion);
    void showMessage(String title, String message);
}
