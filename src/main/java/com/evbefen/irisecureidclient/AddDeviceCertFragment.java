/*
 * Validates the add-device form, submits it as a DeviceInfo through an AddDeviceTask, and then
 * acts on the task's result. onAddClicked checks the device id and certificate path fields,
 * confirms the certificate file exists, then reads its bytes and builds the DeviceInfo. Each
 * failure shows a message and calls resetClickGuard so the user can try again. The pendingTask
 * field is the shared state: it is set when the task starts, makes further add clicks return at
 * once, and is cleared by onResult or by a failed result in onResultWithData. restoreState refills
 * the four text fields from a Bundle.
 */
package com.evbefen.irisecureidclient;

import android.os.Bundle;
import android.widget.Toast;

import com.evbefen.irisecureid.facade.DeviceInfo;
import com.evbefen.irisecureidclient.task.PreferenceStore;
import com.evbefen.irisecureidclient.tasks.AddDeviceTask;
import com.evbefen.irisecureidclient.tasks.ServiceActions;
import com.evbefen.irisecureidclient.filebrowser.CertificateUtils;

public class AddDeviceCertFragment extends DeviceCertAddFragment {

	// ===========================================================================================
	// Methods
	// ===========================================================================================

	// -------------------------------------------------------------------------------------------
	private boolean allFieldsFilled() {
		// ---------------------------------------------------------------------------------------
		return idEdit.getText().length() != 0
				&& certPathEdit.getText().length() != 0
				&& idEdit.getText().toString().trim().length() != 0
				&& certPathEdit.getText().toString().trim().length() != 0;
	}

	// -------------------------------------------------------------------------------------------
	private String buildMissingFieldsMessage() {
		// ---------------------------------------------------------------------------------------
		String message = "";
		// Counts blank required fields, from 0 to 2. The count picks the separator between field
		// names and whether the singular or plural verb string is used.
		int missingCount = 0;

		// A field counts as blank when it is empty or holds only whitespace, which is the same
		// test allFieldsFilled applies in reverse.
		if (idEdit.getText().length() == 0
				|| idEdit.getText().toString().trim().length() == 0) {
			message = getResources().getString(R.string.txt_device_id);
			missingCount = 1;
		}

		if (certPathEdit.getText().length() == 0
				|| certPathEdit.getText().toString().trim().length() == 0) {
			// If the id label is already in the message, the key label is appended after a comma,
			// giving "<id label>, <key label>". Otherwise the key label starts the message.
			if (missingCount > 0)
				message += ", "
						+ getResources().getString(
								R.string.txt_device_public_key);
			else
				message = getResources().getString(
						R.string.txt_device_public_key);

			missingCount++;
		}

		if (missingCount > 0) {
			// Example: with only the path blank, the count is 1 and the message is "<key label>
			// <singular> <empty>.". With both fields blank, the count is 2 and the plural string
			// is used.
			if (missingCount == 1)
				message += " "
						+ getResources().getString(
								R.string.txt_tobe_singular)
						+ " "
						+ getResources().getString(
								R.string.txt_empty)
						+ ".";
			else
				message += " "
						+ getResources().getString(
								R.string.txt_tobe_plural)
						+ " "
						+ getResources().getString(
								R.string.txt_empty)
						+ ".";
		}

		// Returns an empty string when both fields have text. onAddClicked only calls this after
		// allFieldsFilled fails, so at least one label is present.
		return message;
	}

	// -------------------------------------------------------------------------------------------
	private DeviceInfo buildDeviceInfo() {
		// ---------------------------------------------------------------------------------------
		byte[] cert = CertificateUtils.readCertificate(certPathEdit.getText()
				.toString());

		// A null result from readCertificate means the bytes could not be read. The guard is reset
		// here, and the null return tells onAddClicked to stop without starting a task.
		if (cert == null) {
			callback.showMessage(
					getResources().getString(R.string.txt_information),
					getResources().getString(R.string.msg_unable_read_certificate));
			resetClickGuard();
			return null;
		}

		DeviceInfo deviceInfo = new DeviceInfo();
		// The customer id comes from stored preferences under a fixed key, not from the form.
		deviceInfo.setCustomerId(PreferenceStore
				.getValue("irisecureidclient_customer_id"));
		deviceInfo.setDeviceDescription(descEdit.getText().toString());
		deviceInfo.setDeviceId(idEdit.getText().toString());
		deviceInfo.setDeviceName(nameEdit.getText().toString());
		deviceInfo.setX509Cert(cert);

		return deviceInfo;
	}

	// -------------------------------------------------------------------------------------------
	@Override
	protected void onAddClicked() {
		// ---------------------------------------------------------------------------------------
		if (pendingTask != null)
			return;

		// Checks run in order: blank fields, then file existence, then reading the certificate
		// inside buildDeviceInfo. Each failure resets the click guard before returning.
		if (!allFieldsFilled()) {
			String missingFields = buildMissingFieldsMessage();

			callback.showMessage(
					getResources().getString(R.string.txt_information),
					missingFields
							+ " "
							+ getResources().getString(
									R.string.msg_fill_information));
			resetClickGuard();
			return;
		}

		if (!CertificateUtils.fileExists(certPathEdit.getText().toString())) {
			callback.showMessage(
					getResources().getString(R.string.txt_information),
					getResources().getString(R.string.msg_file_not_exists));
			resetClickGuard();
			return;
		}

		DeviceInfo deviceInfo = buildDeviceInfo();
		if (deviceInfo == null)
			return;

		// pendingTask is assigned before execute, so a repeated click that arrives while the task
		// runs hits the early return at the top of this method.
		pendingTask = new AddDeviceTask(getResources().getString(
				R.string.title_add_device_cert), getFragmentManager(), this);
		pendingTask.execute(deviceInfo);
	}

	// ===========================================================================================
	// DeviceCertAddFragment implementations
	// ===========================================================================================

	// -------------------------------------------------------------------------------------------
	@Override
	protected String getRetainedKey() {
		// ---------------------------------------------------------------------------------------
		return ServiceActions.getActionName(2);
	}

	// -------------------------------------------------------------------------------------------
	@Override
	public boolean onResult(long requestCode) {
		// ---------------------------------------------------------------------------------------
		resetClickGuard();
		// Clearing pendingTask here lets onAddClicked start a new submission.
		pendingTask = null;
		return true;
	}

	// -------------------------------------------------------------------------------------------
	@Override
	public boolean onResultWithData(long requestCode, Object taskResult) {
		// ---------------------------------------------------------------------------------------
		if (pendingTask == null)
			return false;

		// A null result is treated as failure. The task's own error text is shown under the
		// generic failure message, and the fragment is reset for another attempt.
		if (taskResult == null) {
			callback.showMessage(
					getResources().getString(R.string.txt_information),
					getResources().getString(
							R.string.msg_add_device_cert_failed)
							+ "\n" + pendingTask.getErrorMessage());
			resetClickGuard();
			pendingTask = null;
			return true;
		}

		Toast.makeText(
				getActivity(),
				getResources().getString(
						R.string.msg_add_device_cert_success),
				Toast.LENGTH_SHORT).show();

		// On success, the returned DeviceInfo is passed on together with the task's request code.
		if (callback != null) {
			callback.onDeviceAdded((DeviceInfo) taskResult,
					pendingTask.getRequestCode());
		}

		// The success path dismisses the fragment and leaves pendingTask set, so this instance
		// runs no further add.
		sendDismissMessage();
		return true;
	}

	// -------------------------------------------------------------------------------------------
	@Override
	protected void restoreState(Bundle bundleState) {
		// ---------------------------------------------------------------------------------------
		if (bundleState == null)
			return;

		// A key absent from the Bundle gives null, which the text field shows as empty text.
		idEdit.setText(bundleState.getString("saved_id"));
		nameEdit.setText(bundleState.getString("saved_name"));
		descEdit.setText(bundleState.getString("saved_desc"));

		certPathEdit.setText(bundleState.getString("saved_cert_path"));
	}
}
