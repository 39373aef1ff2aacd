/*
 * Edits an existing device by reusing the inherited certificate-add form. restoreState relabels
 * the form, fills the fields and takes a snapshot of the device. onAddClicked validates the input,
 * turns the differences into Offset flags and starts an UpdateDeviceTask. Two DeviceInfo objects
 * are kept: deviceInfo takes the new values as soon as a request is sent, while originalDeviceInfo
 * keeps the loaded values for building the flags and for rolling back after a failed request.
 * pendingTask is the single running request; onAddClicked sets it and the result callbacks clear
 * it or dismiss. deviceInfo survives recreation through a retained MapFragment rather than the
 * Bundle.
 */
package com.evbefen.irisecureidclient;

import android.os.Bundle;
import android.widget.Toast;

import com.evbefen.irisecureid.facade.DeviceInfo;
import com.evbefen.irisecureid.returncodes.Offset;
import com.evbefen.irisecureidclient.task.PreferenceStore;
import com.evbefen.irisecureidclient.tasks.UpdateDeviceTask;
import com.evbefen.irisecureidclient.tasks.ServiceActions;
import com.evbefen.irisecureidclient.filebrowser.CertificateUtils;

public class DeviceEditFragment extends DeviceCertAddFragment {
    
    /**
     * Key under which deviceInfo is stored in the retained MapFragment between onSaveInstanceState
     * and restoreState.
     */
    private static final String SAVED_DEVICE_INFO_KEY = 
        "saved_processing_device_info";
    
    /**
     * Working copy sent with the update; it changes before the server answers and is reset from
     * originalDeviceInfo on failure.
     */
    private DeviceInfo deviceInfo;
    
    /**
     * Copy of the device as loaded in restoreState; it is never changed by an update attempt.
     */
    private DeviceInfo originalDeviceInfo;
    
    /**
     * Check whether any field differs from the current device info or a
     * certificate path has been entered.
     * 
     * @return {@code true} if there are changes.
     */
    private boolean hasChanges() {
        
        // Compares with deviceInfo, which is rolled back after a failed update. Any non-empty
        // certificate path counts as a change even if the file is unreadable; onAddClicked reports
        // that case separately.
        return !nameEdit.getText().toString().equals(
                deviceInfo.getDeviceName()) ||
               !descEdit.getText().toString().equals(
                       deviceInfo.getDeviceDescription()) ||
               certPathEdit.getText().toString().length() > 0;
    }
    
    /**
     * Check if the specified certificate file is valid.
     * 
     * @return {@code true} if the certificate is valid.
     */
    private boolean hasValidCertificate() {
        
        // Valid here only means readCertificate returned a non-null value for the entered path.
        return CertificateUtils.readCertificate(
                certPathEdit.getText().toString()) != null;
    }
    
    /**
     * @return A combination of Offset values, or -1 if none apply.
     */
    private int buildUpdateFlags() {
        
        // -1 marks that nothing differs. The first change found replaces it and later ones are
        // ORed in, so a changed name and description give UPDATE_DEVICE_NAME |
        // UPDATE_DEVICE_DESCRIPTION. ORing into -1 would set every bit, which is why each branch
        // tests for -1 first.
        int updateFlags = -1;
        
        if (!nameEdit.getText().toString().equals(
                originalDeviceInfo.getDeviceName()))
            updateFlags = Offset.UPDATE_DEVICE_NAME.getValue();
        
        if (!descEdit.getText().toString().equals(
                originalDeviceInfo.getDeviceDescription())) {
            if (updateFlags == -1)
                updateFlags = Offset.
                    UPDATE_DEVICE_DESCRIPTION.getValue();
            else
                updateFlags |= Offset.
                    UPDATE_DEVICE_DESCRIPTION.getValue();
        }
        
        // The certificate flag is added only when a path is entered and reads to a certificate; an
        // unreadable path adds nothing.
        if (certPathEdit.getText().toString().length() > 0) {
            if (CertificateUtils.readCertificate(
                    certPathEdit.getText().toString()) != null) {
                if (updateFlags == -1)
                    updateFlags = Offset.
                        UPDATE_DEVICE_CERTIFICATE.getValue();
                else
                    updateFlags |= Offset.
                        UPDATE_DEVICE_CERTIFICATE.getValue();
            }
        }
        
        return updateFlags;
    }
    
    /**
     * Fill in the device info structure with new values.
     * 
     * @return a device info structure.
     */
    private DeviceInfo createDeviceInfo() {
        
        DeviceInfo deviceInfo = new DeviceInfo();
        // The customer id comes from the stored preference, not from the loaded device.
        deviceInfo.setCustomerId(
                PreferenceStore.getValue("irisecureidclient_customer_id"));
        deviceInfo.setDeviceDescription(descEdit.getText().toString());
        deviceInfo.setDeviceId(idEdit.getText().toString());
        deviceInfo.setDeviceName(nameEdit.getText().toString());
        // Set to whatever readCertificate returns for the path, including when the path is empty.
        deviceInfo.setX509Cert(CertificateUtils.readCertificate(
                certPathEdit.getText().toString()));
        
        return deviceInfo;
    }
    
    /* (non-Javadoc)
     * @see com.evbefen.irisecureidclient.DeviceCertAddFragment#onAddClicked()
     */
    @Override protected void onAddClicked() {
        
        // A non-null pendingTask means a request is already running, so further clicks do nothing.
        if (pendingTask == null) {
    
            if (!hasChanges()) {
                callback.showMessage(
                        getResources().
                        getString(R.string.txt_information),
                        getResources().
                        getString(R.string.msg_make_change));
                
                // No task was started, so the click guard is released to allow another attempt.
                resetClickGuard();
            } else {
                if (certPathEdit.getText().toString().length() > 0) {
                    // Checked before any state changes, so an unreadable file leaves deviceInfo as
                    // it was.
                    if (!hasValidCertificate()) {
                        callback.showMessage(
                                getResources().
                                getString(R.string.txt_information),
                                getResources().
                                getString(R.string.msg_unable_read_certificate));
                        resetClickGuard();
                        return;
                    }
                }
                
                // Flags are computed against originalDeviceInfo before deviceInfo is overwritten
                // below.
                int updateFlags = buildUpdateFlags();
                DeviceInfo deviceInfo = createDeviceInfo();
             
                if (deviceInfo != null) {
                    // Only name, description and certificate are copied; customer and device id
                    // stay as loaded. onResultWithData restores these three if the request fails.
                    this.deviceInfo.setDeviceName(deviceInfo.getDeviceName());
                    this.deviceInfo.setDeviceDescription(
                            deviceInfo.getDeviceDescription());
                    this.deviceInfo.setX509Cert(deviceInfo.getX509Cert());
                    
                    pendingTask = new UpdateDeviceTask(
                            getResources().getString(R.string.title_update_device_cert),
                            getFragmentManager(),
                            this);
                    
                    // The outcome returns to this fragment through onResult or onResultWithData.
                    pendingTask.execute(updateFlags, this.deviceInfo);
                }
            }
        }
    }

    /* (non-Javadoc)
     * @see com.evbefen.irisecureidclient.DeviceCertAddFragment#getRetainedKey()
     */
    @Override protected String getRetainedKey() {
        
        // The key is the action name ServiceActions returns for 3.
        return ServiceActions.getActionName(3);
    }

    /**
     * Only clears the running request and releases the click guard; errorCode is not inspected and
     * true is always returned.
     */
    @Override public boolean onResult(long errorCode) {
         
        resetClickGuard();
        pendingTask = null;
        
        return true;
    }

    @Override public boolean onResultWithData(long errorCode, Object data) {
    
        // Stays false when no request is pending, so such a result is reported as not handled.
        boolean finished = false;
        if (pendingTask != null) {
            // Null data counts as failure. The task's error text is appended to the message, and
            // deviceInfo is rolled back so a retry compares against the loaded values.
            if (data == null) {
                callback.showMessage(getResources().
                        getString(R.string.txt_information),
                        getResources().
                        getString(R.string.msg_update_device_cert_failed) +
                        "\n" +
                        pendingTask.getErrorMessage());
                
                deviceInfo.setDeviceName(originalDeviceInfo.getDeviceName());
                deviceInfo.setDeviceDescription(
                        originalDeviceInfo.getDeviceDescription());
                deviceInfo.setX509Cert(originalDeviceInfo.getX509Cert());
                
                resetClickGuard();
                pendingTask = null;
            }
            else {
                // On success pendingTask is not cleared, so further clicks stay ignored until
                // dismissal. The caller receives the DeviceInfo returned by the task and the
                // task's request code.
                Toast.makeText(
                        getActivity(),
                        getResources().
                        getString(R.string.msg_update_device_cert_success),
                        Toast.LENGTH_SHORT).
                        show();
                
                if (callback != null)
                    callback.onDeviceUpdated(
                            (DeviceInfo) data,
                            pendingTask.getRequestCode());
                
                sendDismissMessage();
            }
            
            finished = true;
        }
        
        return finished;
    }

    @Override public void onSaveInstanceState(Bundle bundle) {
    
        super.onSaveInstanceState(bundle);
        
        // If no fragment has the "retained_fragment" tag, deviceInfo is not saved at all.
        MapFragment retainedFragment = 
            (MapFragment) getFragmentManager().findFragmentByTag(
                    "retained_fragment");
        if (retainedFragment != null)
            retainedFragment.setValue(
                    SAVED_DEVICE_INFO_KEY,
                    deviceInfo);
    }

    /* (non-Javadoc)
     * @see com.evbefen.irisecureidclient.DeviceCertAddFragment#restoreState(android.os.Bundle)
     */
    @Override protected void restoreState(Bundle savedInstanceState) {
    
        captionText.
            setText(
                    getResources().
                        getString(R.string.title_edit_device));
        pathLabel.
            setText(
                    getResources().
                        getString(R.string.txt_device_public_key));
        addButton.
            setText(
                    getResources().
                    getString(R.string.button_update));
        // The id identifies the device being edited, so it cannot be changed.
        idEdit.setEnabled(false);
        
        if (savedInstanceState == null) {
            Bundle bundle = getArguments();
            if (bundle != null) {
                // First start: the device comes from the fragment arguments; without arguments
                // deviceInfo stays null.
                DeviceInfo deviceInfo = fromBundle(bundle);
                
                idEdit.setText(deviceInfo.getDeviceId());
                nameEdit.setText(deviceInfo.getDeviceName());
                descEdit.setText(deviceInfo.getDeviceDescription());
                
                this.deviceInfo = deviceInfo;
            }
        } else {
            // Recreation: the field texts come from the Bundle and deviceInfo from the retained
            // fragment, including any values already copied in by onAddClicked.
            idEdit.setText(
                    savedInstanceState.
                        getString("saved_id"));
            nameEdit.setText(
                    savedInstanceState.
                        getString("saved_name"));
            descEdit.setText(
                    savedInstanceState.
                        getString("saved_desc"));
            certPathEdit.setText(
                    savedInstanceState.
                        getString("saved_cert_path"));
            
            MapFragment retainedFragment = 
                (MapFragment) getFragmentManager().findFragmentByTag(
                    "retained_fragment");
            if (retainedFragment != null)
                this.deviceInfo = 
                    (DeviceInfo) retainedFragment.
                        getValue(
                            SAVED_DEVICE_INFO_KEY);
        }
        
        // A separate object, so later changes to deviceInfo leave it intact; when deviceInfo is
        // null it stays an empty DeviceInfo.
        originalDeviceInfo = new DeviceInfo();
        if (deviceInfo != null) {
            originalDeviceInfo.setCustomerId(deviceInfo.getCustomerId());
            originalDeviceInfo.setDeviceDescription(
                    deviceInfo.getDeviceDescription());
            originalDeviceInfo.setDeviceId(deviceInfo.getDeviceId());
            originalDeviceInfo.setDeviceName(deviceInfo.getDeviceName());
            originalDeviceInfo.setX509Cert(deviceInfo.getX509Cert());
        }
    }
}
