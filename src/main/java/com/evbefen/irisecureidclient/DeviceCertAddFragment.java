/*
 * Base dialog for entering a device's id, name, description and certificate file path, leaving the
 * add action, the retained-task key and state restoration to subclasses. The three button
 * listeners share this fragment's clickGuard and pendingButtonId: a click locks its button, and
 * the lock is released on cancel, file selection or onCancelled. Dismissal goes through
 * postMessage and onHandleMessage instead of a direct dismiss call. Across recreation, field texts
 * go into the saved-state Bundle, while the pending task is kept in a MapFragment under
 * getRetainedKey() and reattached in onCreate.
 */
package com.evbefen.irisecureidclient;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.evbefen.irisecureid.facade.DeviceInfo;
import com.evbefen.irisecureidclient.filebrowser.FileBrowserFragment;
import com.evbefen.irisecureidclient.filebrowser.FileSelectionListener;
import com.evbefen.irisecureidclient.helper.ActionCallback;
import com.evbefen.irisecureidclient.helper.ButtonHelper;
import com.evbefen.irisecureidclient.tasks.BaseTask;
import com.evbefen.irisecureidclient.tasks.TaskCallback;

/**
 * This class is responsible for the UI of device certificate add.
 */
public abstract class DeviceCertAddFragment extends PauseHandlerDialogFragmentV4 implements TaskCallback,
		FileSelectionListener, ActionCallback {

	/**
	 * Tag of the file browser dialog; onCreate looks it up by this tag to rebind its callback
	 * after recreation.
	 */
	protected static final String FILE_BROWSER_TAG = "file_browser";
	
	/**
	 * Keys under which onSaveInstanceState stores the four edit texts, for a subclass's
	 * restoreState to read back.
	 */
	protected static final String SAVED_ID_KEY = "saved_id";
	protected static final String SAVED_NAME_KEY = "saved_name";
	protected static final String SAVED_DESC_KEY = "saved_desc";
	protected static final String SAVED_CERT_PATH_KEY = "saved_cert_path";
	
	/* Keys to store certificate fields */
	public static final String CUSTOMER_ID_KEY = "customer_id";
	public static final String DEVICE_ID_KEY = "device_id";
	public static final String DEVICE_NAME_KEY = "device_name";
	public static final String DEVICE_DESC_KEY = "device_desc";
	public static final String DEVICE_CERT_KEY = "device_cert";
	public static final String ROW_VERSION_KEY = "row_version";

	protected EditText idEdit;
	protected EditText nameEdit;
	protected EditText descEdit;
	protected EditText certPathEdit;

	protected TextView pathLabel;
	protected TextView captionText;
	protected Button browseButton;
	protected Button addButton;
	protected Button cancelButton;

	/**
	 * Task still running when the fragment is saved; kept in and reattached from the retained
	 * MapFragment.
	 */
	protected BaseTask pendingTask;
	/**
	 * Receives the dismissal notice from cancelDialog; may be null, in which case cancel only
	 * dismisses.
	 */
	protected DeviceCertCallback callback;

	/**
	 * Message code that onHandleMessage treats as a request to dismiss.
	 */
	public static final int MSG_ACTION = 0;

	/**
	 * Shared by the three button listeners: a click proceeds only if tryLock accepts its button
	 * id.
	 */
	ButtonHelper clickGuard = new ButtonHelper(this);
	/**
	 * Id of the button whose click last got the lock; resetClickGuard releases exactly this id, so
	 * each listener sets it right after a successful tryLock.
	 */
	int pendingButtonId;
	
	public DeviceCertAddFragment() {}

	protected abstract void onAddClicked();

	protected abstract String getRetainedKey();

	/**
	 * The lock is released before the callback runs, and dismissal is requested last, through a
	 * message.
	 */
	void cancelDialog() {
		resetClickGuard();
		if (callback != null) {
			callback.onDismissed();
		}
		sendDismissMessage();
	}
	
	/**
	 * Dismisses indirectly: the MSG_ACTION message is handled by onHandleMessage, which calls
	 * dismiss.
	 */
	public void sendDismissMessage() {
	    Message msg = new Message();
	    msg.what = MSG_ACTION;
	    postMessage(msg); 
	}
	
	
    /**
     * Utility function to convert a {@link DeviceInfo} to a {@link Bundle}.
     * 
     * @param device
     *            a {@link DeviceInfo} to be put into a {@link Bundle}.
     * @return a {@link Bundle} which contains information of a
     *         {@link DeviceInfo}.
     */
    public static Bundle toBundle(DeviceInfo device) {
        // Each DeviceInfo field goes under its public key constant; fromBundle reads the same
        // keys, so the two methods must stay in step.
        Bundle bundle = new Bundle();

        bundle.putString(CUSTOMER_ID_KEY, device.getCustomerId());
        bundle.putString(DEVICE_ID_KEY, device.getDeviceId());
        bundle.putString(DEVICE_NAME_KEY, device.getDeviceName());
        bundle.putString(DEVICE_DESC_KEY, device.getDeviceDescription());
        bundle.putByteArray(DEVICE_CERT_KEY, device.getX509Cert());
        bundle.putInt(ROW_VERSION_KEY, device.getRowVersion());

        return bundle;
    }
    
    /**
     * Utility function to convert a {@link Bundle} to a
     * {@link DeviceInfo}.
     * 
     * @param bundle
     *            a {@link Bundle} to be converted into a {@link DeviceInfo}.
     * @return the {@link DeviceInfo}
     */
    public static DeviceInfo fromBundle(Bundle bundle) {
        DeviceInfo device = new DeviceInfo();
        device.setCustomerId(bundle.getString(CUSTOMER_ID_KEY));
        device.setDeviceId(bundle.getString(DEVICE_ID_KEY));
        device.setDeviceName(bundle.getString(DEVICE_NAME_KEY));
        device.setDeviceDescription(bundle.getString(DEVICE_DESC_KEY));
        device.setX509Cert(bundle.getByteArray(DEVICE_CERT_KEY));
        // getInt yields 0 when the row-version key is absent, and the getString reads yield null
        // for absent text keys.
        device.setRowVersion(bundle.getInt(ROW_VERSION_KEY));
        return device;
    }
	
	/**
	 * Binds every widget and listener before restoreState runs, so subclass restoration can write
	 * into the edit fields; savedInstanceState is null on first creation and is passed on as is.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The view to be returned and to be used in follow-up code
		View contentView = inflater.inflate(R.layout.device_cert_add_scroll, container, false);

		cancelButton = (Button) contentView.findViewById(R.id.button_cancel);
		addButton = (Button) contentView.findViewById(R.id.button_add);
		browseButton = (Button) contentView.findViewById(R.id.button_browse);
		idEdit = (EditText) contentView.findViewById(R.id.edit_id);
		nameEdit = (EditText) contentView.findViewById(R.id.edit_name);
		descEdit = (EditText) contentView.findViewById(R.id.edit_desc);
		certPathEdit = (EditText) contentView.findViewById(R.id.edit_certificate_path);
		pathLabel = (TextView) contentView.findViewById(R.id.TextView01);
		captionText = (TextView) contentView.findViewById(R.id.txt_caption);

		// Ids are registered with the guard before the listeners are attached, so no click reaches
		// tryLock with an unregistered id.
		clickGuard.register(addButton.getId());
		clickGuard.register(cancelButton.getId());
		clickGuard.register(browseButton.getId());

		addButton.setOnClickListener(new AddButtonListener(this));
		cancelButton.setOnClickListener(new CancelButtonListener(this));
		browseButton.setOnClickListener(new BrowseButtonListener(this));
		// restore the states of UI components
		restoreState(savedInstanceState);

		return contentView;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// First creation only adds the shared MapFragment if none exists under the tag; recreation
		// instead reconnects objects that outlived the previous instance.
		if (savedInstanceState == null) {
			if (getFragmentManager().findFragmentByTag("retained_fragment") == null) {
				getFragmentManager().beginTransaction().add(new MapFragment(), "retained_fragment").commit();
			}
		} else {
			FileBrowserFragment fileBrowser = (FileBrowserFragment) getFragmentManager().findFragmentByTag(
					FILE_BROWSER_TAG);
			if (fileBrowser != null) {
				// Points the surviving browser dialog at this new instance so the chosen path
				// reaches this instance's onFileSelected.
				fileBrowser.setCallback(this);
			}

			MapFragment mapFragment = (MapFragment) getFragmentManager().findFragmentByTag(
					"retained_fragment");
			if (mapFragment != null) {
				// Picks up the task stored by onSaveInstanceState under the subclass key and
				// attaches it to this instance and fragment manager.
				pendingTask = (BaseTask) mapFragment
						.getValue(getRetainedKey());
				if (pendingTask != null) {
					pendingTask.attach(this, getFragmentManager());
				}
			}
		}

	}

	protected abstract void restoreState(Bundle savedInstanceState);

	public void setCallback(DeviceCertCallback callback) {
		this.callback = callback;
	}

    /**
     * Returns false for any code other than MSG_ACTION so the message is reported as unhandled.
     */
    @Override
    protected boolean onHandleMessage(Message msg) {
        boolean handled = true;

        switch (msg.what) {
        case MSG_ACTION:
            dismiss();
            break;
        default:
            handled = false;
        }

        return handled;
    }
	
	/**
	 * Releases only the last locked button id; before any click pendingButtonId is still 0.
	 */
	@Override
	public final void resetClickGuard() {
		if (clickGuard != null) {
			clickGuard.release(pendingButtonId);
		}
	}

	/**
	 * Called by the file browser with the chosen path; also releases the lock taken by the browse
	 * click.
	 */
	@Override
	public final void onFileSelected(String path) {
		certPathEdit.setText(path);
		resetClickGuard();
	}

	/**
	 * Not cancelable, so back and outside touches don't cancel the dialog by default; key handling
	 * goes to AddDialogKeyListener.
	 */
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setCancelable(false);
		dialog.setOnKeyListener(new AddDialogKeyListener(this));
		return dialog;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		outState.putString(SAVED_ID_KEY, idEdit.getText().toString());
		outState.putString(SAVED_NAME_KEY, nameEdit.getText().toString());
		outState.putString(SAVED_DESC_KEY, descEdit.getText().toString());
		outState.putString(SAVED_CERT_PATH_KEY, certPathEdit.getText()
				.toString());

		MapFragment mapFragment = (MapFragment) getFragmentManager().findFragmentByTag(
				"retained_fragment");
		if (mapFragment != null) {
			// The live task object is kept in the MapFragment rather than the Bundle, and onCreate
			// reads it back with the same getRetainedKey() value.
			mapFragment.setValue(getRetainedKey(), pendingTask);
		}
	}

	/**
	 * Only releases the click lock; the dialog stays open.
	 */
	@Override
	public final void onCancelled() {
		resetClickGuard();
	}

}
