/*
 * Lists the service's devices in a ListView fed by a DeviceListAdapter and fetches further pages
 * as a PagingScrollListener reports scrolling. The adapter owns the items and the selection:
 * selection changes call onSelectionChanged to refresh the buttons, and page requests arrive at
 * onLoadPage, which calls fetchDevice. showDevices appends each fetched page. clearDeviceList
 * resets the adapter and the scroll state and starts again from page 0.
 */
package com.evbefen.irisecureidclient;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.evbefen.irisecureid.facade.DeviceInfo;
import com.evbefen.irisecureidclient.adapter.DeviceListAdapter;
import com.evbefen.irisecureidclient.adapter.PageLoadListener;
import com.evbefen.irisecureidclient.adapter.SelectionChangeListener;
import com.evbefen.irisecureidclient.adapter.PagingScrollListener;
import com.evbefen.irisecureidclient.helper.ClientUtils;

import java.util.Arrays;
import java.util.List;

/**
 * The security screen in its list-view variant: the devices of the service
 * are listed page by page as the list scrolls.
 */
public class CertificateTabListViewActivity extends AbstractCertificateActivity implements PageLoadListener,
		SelectionChangeListener {

	/**
	 * Button id whose click guard resetClickGuard releases.
	 */
	int progressId;

	DeviceListAdapter deviceAdapter;
	private PagingScrollListener scrollListener;

	@Override
	View createDeviceView(LayoutInflater inflater) {
		ListView deviceView = (ListView) inflater.inflate(R.layout.device_cert_listview, null);
		// The adapter reports selection changes back to this activity.
		deviceAdapter = new DeviceListAdapter(this);
		deviceAdapter.setListener(this);
		deviceView.setAdapter(deviceAdapter);
		// Page size and device cap come from ClientUtils; the listener calls onLoadPage with the
		// number of the page to fetch.
		scrollListener = new PagingScrollListener(ClientUtils.getDevicePageSize(), ClientUtils.getMaxDevices());
		scrollListener.setPageLoadListener(this);
		deviceView.setOnScrollListener(scrollListener);
		return deviceView;
	}

	@Override
	void setButtonListeners() {
		addButton.setOnClickListener(new CertificateListAddClickListener(this));
		cancelButton.setOnClickListener(new CertificateListCancelClickListener(this));
		deleteButton.setOnClickListener(new CertificateListDeleteClickListener(this));
		editButton.setOnClickListener(new CertificateListEditClickListener(this));
		refreshButton.setOnClickListener(new CertificateListRefreshClickListener(this));
		browseButton.setOnClickListener(new CertificateFileClickListener(this));
		filePathEdit.setOnTouchListener(new CertificateTouchListener(this));
	}

	@Override
	public void resetClickGuard() {
		buttonHelper.release(progressId);
	}

	@Override
	List getSelectedDeviceIds() {
		return deviceAdapter.getSelectedIds();
	}

	@Override
	DeviceInfo findDevice(Object id) {
		return (DeviceInfo) deviceAdapter.getItemById(id);
	}

	@Override
	public void onSelectionChanged() {
		updateButtons();
	}

	@Override
	public void onLoadPage(int page) {
		fetchDevice(page);
	}

	/**
	 * Both the adapter and the scroll listener are reset before page 0 is fetched, so paging
	 * starts again from the first page with an empty list.
	 */
	final void clearDeviceList() {
		deviceAdapter.reset();
		scrollListener.reset();
		updateButtons();
		fetchDevice(0);
	}

	@Override
	void showDevices(DeviceInfo[] list) {
		// Appends rather than replaces: each call adds one page to what the adapter already holds.
		// A null list adds nothing and triggers no redraw.
		if (list != null) {
			deviceAdapter.addItems(Arrays.asList(list));
			deviceAdapter.notifyDataSetChanged();
		}
	}

	@Override
	void removeDevices(String[] ids) {
		// All ids are removed first and the adapter is notified once, so the list redraws a single
		// time.
		for (String id : ids)
			deviceAdapter.removeById(id);
		deviceAdapter.notifyDataSetChanged();
	}

	@Override
	final void showRemoveDialog() {
		showRemoveDialog(new DeleteDeviceClickListener(this), new CertificateListNoopListener(this),
				new CertificateListDismissListener(this));
	}

	@Override
	public void onDeviceAdded(DeviceInfo deviceInfo, int requestCode) {
		// containsItem receives the whole DeviceInfo, while the refresh dialog receives only its
		// id; the click guard is not released on this path.
		if (deviceAdapter.containsItem(deviceInfo)) {
			showRefreshDialog(deviceInfo.getDeviceId(), new CertificateListResetListener(this), new CancelClickListener(this));
			return;
		}
		deviceAdapter.add(deviceInfo);
		resetClickGuard();
	}

	@Override
	public void onDeviceUpdated(DeviceInfo deviceInfo, int requestCode) {
		// The list redraws only when updateItem reports a change; the click guard is released in
		// both cases.
		if (deviceAdapter.updateItem(deviceInfo))
			deviceAdapter.notifyDataSetChanged();
		resetClickGuard();
	}
}
