/*
 * Shows a paged, selectable list of devices and passes the chosen device's id to a
 * DeviceListCallback. The first page loads in onResume through a LoadDeviceTask. Its result comes
 * back through onResultWithData, which appends the rows to the adapter. The PagingScrollListener
 * calls onLoadPage for further pages. When loading finishes, the adapter calls onLoadFinished,
 * which enables OK. Across recreation, the adapter, scroll listener and running task are parked in
 * a RetainedFragment, while the first-load flag goes into the saved Bundle.
 */
package com.evbefen.irisecureidclient;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.evbefen.irisecureid.facade.DeviceCriteria;
import com.evbefen.irisecureid.facade.DeviceInfo;
import com.evbefen.irisecureidclient.adapter.DeviceListAdapter;
import com.evbefen.irisecureidclient.adapter.LoadFinishedListener;
import com.evbefen.irisecureidclient.adapter.PageLoadListener;
import com.evbefen.irisecureidclient.adapter.RowAdapter;
import com.evbefen.irisecureidclient.adapter.PagingScrollListener;
import com.evbefen.irisecureidclient.helper.ClientUtils;
import com.evbefen.irisecureidclient.tasks.BaseServiceTask;
import com.evbefen.irisecureidclient.tasks.LoadDeviceTask;
import com.evbefen.irisecureidclient.tasks.ServiceActions;
import com.evbefen.irisecureidclient.tasks.TaskCallback;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * The dialog for selecting a device from the list.
 */
public class DeviceListDialog extends DialogFragment implements TaskCallback,
		PageLoadListener, LoadFinishedListener {

	/** Service address key. */
	public static final String SERVICE_ADDRESS_KEY = "service_address";

	/** Customer ID key. */
	public static final String CUSTOMER_ID_KEY = "customer_id";

	/**
	 * Tag for the RetainedFragment that keeps the adapter, scroll listener and pending task while
	 * this dialog is recreated.
	 */
	private static final String RETAINED_FRAGMENT_TAG = "retained_fragment";
	private static final String LOAD_FIRST_TIME_KEY = "key_load_first_time";
	private static final String SAVED_ADAPTER_KEY = "saved_adapter";
	private static final String SAVED_SCROLL_LISTENER_KEY = "saved_scroll_listener";

	private Button cancelButton;
	private Button okButton;
	private Button refreshButton;

	private ListView deviceList;
	private RowAdapter adapter;
	private PagingScrollListener scrollListener;

	/**
	 * The load currently in flight, or null; clearing it after a result makes any later result for
	 * the same task a no-op.
	 */
	private BaseServiceTask task;
	/**
	 * Ensures page 0 is loaded only once per dialog, including after recreation, since the flag is
	 * saved in the Bundle.
	 */
	private boolean loadedFirstTime = false;

	/**
	 * Package-private so DeviceListKeyListener can report a cancellation.
	 */
	DeviceListCallback listener;

	/**
	 * Counts how many rows of a new page the adapter already holds, e.g. a page of 10 with 2 rows
	 * already shown gives 2; gives 0 if adapter or result is null.
	 */
	private int countAlreadyAdded(List result) {
		int addedCount = 0;
		if (adapter != null && result != null) {
			Iterator<DeviceInfo> itr = result.iterator();
			while (itr.hasNext()) {
				DeviceInfo nextItem = itr.next();
				if (adapter.containsItem(nextItem))
					addedCount++;
			}
		}
		return addedCount;
	}

	/**
	 * Needs onCreateView to have run, since adapter, scrollListener and okButton are used without
	 * null checks; clears rows and paging state, then reloads from page 0.
	 */
	final void reset() {
		adapter.clearItems();
		scrollListener.reset();

		loadDevices(0);

		// disable OK button until the loading is finished  
		okButton.setEnabled(false);
	}

	/**
	 * Replaces the task field, so only the latest started load is tracked for results and
	 * retention.
	 */
	private void loadDevices(int pageNumber) {
		DeviceCriteria criteria = ClientUtils.deviceCriteria(pageNumber);
		task = new LoadDeviceTask(getResources().getString(R.string.title_get_device), getFragmentManager(), this);
		task.execute(criteria);
	}

	/**
	 * Only the first selected id is used; nothing happens, and the dialog stays open, when nothing
	 * is selected or the id is not in the adapter.
	 */
	final void confirmSelection() {
		List deviceIds = getSelectedDevices();
		if (deviceIds.size() > 0) {
			DeviceInfo info = getDeviceById((String) deviceIds.get(0));
			if (info != null) {
				if (listener != null) {
					listener.onDeviceSelected(info.getDeviceId());
				}
				dismiss();
			}
		}
	}

	protected DeviceInfo getDeviceById(String id) {
		if (adapter != null) {
			return (DeviceInfo) adapter.getItemById(id);
		}
		return null;
	}

	protected List getSelectedDevices() {
		if (adapter != null) {
			return adapter.getSelectedIds();
		}
		return null;
	}

	@Override
	public void onLoadPage(int pageNumber) {
		loadDevices(pageNumber);
	}

	public void setListener(DeviceListCallback listener) {
		this.listener = listener;
	}

	/**
	 * Appends to the rows already shown instead of replacing them.
	 */
	protected void setDevices(List devices) {
		if (adapter != null) {
			adapter.addItems(devices);
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public boolean onResult(long resultCode) {
		// A result without data only ends tracking of the task; false reports it as not handled.
		task = null;
		return false;
	}

	@Override
	public boolean onResultWithData(long resultCode, Object data) {
		// get the device list
		boolean isFinished = false;

		// Ignores results that arrive when no task is tracked.
		if (task != null) {
			// Null data means the load failed (non-empty error message, shown in a dialog) or
			// found no devices (short toast).
			if (data == null) {
				if (task.getErrorMessage() != null
						&& !task.getErrorMessage().equals("")) {
					ClientUtils
							.showMessageDialog(
									getResources().getString(
											R.string.txt_information),
									getResources().getString(
											R.string.msg_get_device_certificate_failed)
											+ "\n" + task.getErrorMessage(),
									getActivity());
				} else {
					Toast.makeText(
							getActivity(),
							getResources().getString(
									R.string.msg_no_device_certificate),
							Toast.LENGTH_SHORT).show();
				}
			} else {
				List<DeviceInfo> newResults = Arrays
						.asList((DeviceInfo[]) data);

				// Lowers the scroll listener's loaded count by rows already present, e.g. 20 with
				// 3 duplicates becomes 17, so paging counts only new rows.
				int docAdded = countAlreadyAdded(newResults);
				scrollListener
						.setLoadedCount(scrollListener.getLoadedCount() - docAdded);

				setDevices(newResults);
			}

			task = null;
			isFinished = true;
		}

		return isFinished;
	}

	@Override
	public void onLoadFinished() {
		okButton.setEnabled(true);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Non-cancelable, so the framework does not close the dialog on back;
		// DeviceListKeyListener handles that and reports the cancellation.
		setStyle(STYLE_NO_FRAME, android.R.style.Theme_Holo_Light_Dialog);
		setCancelable(false);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		dialog.setOnKeyListener(new DeviceListKeyListener(this));
		return dialog;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view to be returned and to be used in follow-up code
		View contentView = inflater.inflate(R.layout.device_selection_listview_dialog,
				container, false);

		cancelButton = (Button) contentView.findViewById(R.id.button_cancel);
		okButton = (Button) contentView.findViewById(R.id.button_ok);
		refreshButton = (Button) contentView.findViewById(R.id.button_refresh);
		deviceList = (ListView) contentView.findViewById(R.id.list_content);

		deviceList.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

		cancelButton.setOnClickListener(new DeviceListCancelListener(this));
		okButton.setOnClickListener(new DeviceListOkListener(this));
		refreshButton.setOnClickListener(new DeviceListRefreshListener(this));

		// Fresh start: build a new adapter and scroll listener, and add the retained fragment only
		// if the FragmentManager has none.
		if (savedInstanceState == null) {
			adapter = new DeviceListAdapter(getActivity());
			adapter.setSelectable(true);
			adapter.setLoadFinishedListener(this);
			deviceList.setAdapter(adapter);

			scrollListener = new PagingScrollListener(ClientUtils.getDevicePageSize(), ClientUtils.getMaxDevices());
			scrollListener.setPageLoadListener(this);
			deviceList.setOnScrollListener(scrollListener);

			// Add the retained fragment to the FragmentManager
			if (getFragmentManager().findFragmentByTag(
					RETAINED_FRAGMENT_TAG) == null) {
				getFragmentManager().beginTransaction()
						.add(new RetainedFragment(), RETAINED_FRAGMENT_TAG)
						.commit();
			}
		} else {
			// Recreation: reuse the parked adapter, scroll listener and task and point them at
			// this new instance; if no retained fragment is found, adapter stays null.
			loadedFirstTime = savedInstanceState.getBoolean(LOAD_FIRST_TIME_KEY);

			RetainedFragment retainedFragment = (RetainedFragment) getFragmentManager()
					.findFragmentByTag(RETAINED_FRAGMENT_TAG);
			if (retainedFragment != null) {
				adapter = (RowAdapter) retainedFragment
						.getValue(SAVED_ADAPTER_KEY);
				scrollListener = (PagingScrollListener) retainedFragment
						.getValue(SAVED_SCROLL_LISTENER_KEY);

				if (adapter != null) {
					adapter.setLoadFinishedListener(this);
					deviceList.setAdapter(adapter);

					// scrollListener is assumed non-null here because onSaveInstanceState stores
					// it together with the adapter.
					scrollListener.setPageLoadListener(this);
					deviceList.setOnScrollListener(scrollListener);
				}

				// Uses the same key as onSaveInstanceState; attach reconnects a still-running load
				// to this callback and FragmentManager.
				task = (BaseServiceTask) retainedFragment
						.getValue(ServiceActions.getActionName(6));
				if (task != null) {
					task.attach(this, getFragmentManager());
				}
			}
		}

		return contentView;
	}

	@Override
	public void onResume() {
		super.onResume();

		// The first load waits for onResume; the restored flag stops a second load after
		// recreation.
		if (!loadedFirstTime) {
			// do the first loading
			loadDevices(0);
			loadedFirstTime = true;
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putBoolean(LOAD_FIRST_TIME_KEY, loadedFirstTime);

		// The task, adapter and scroll listener go into the retained fragment instead of the
		// Bundle; nothing is kept if that fragment is missing.
		RetainedFragment retainedFragment = (RetainedFragment) getFragmentManager()
				.findFragmentByTag(RETAINED_FRAGMENT_TAG);
		if (retainedFragment != null) {
			retainedFragment
					.setValue(ServiceActions.getActionName(6), task);
			retainedFragment.setValue(SAVED_ADAPTER_KEY, adapter);
			retainedFragment.setValue(SAVED_SCROLL_LISTENER_KEY, scrollListener);
		}
	}
}
