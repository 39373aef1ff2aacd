/*
 * Shows devices in a RowAdapter list: each row gets the device id, name and description, a row
 * whose id is selected gets the selected color and any other a transparent one, and the device id
 * is the key for lookup, for skipping duplicates in addItems and for the selection.
 */
package com.evbefen.irisecureidclient.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.evbefen.irisecureid.facade.DeviceInfo;
import com.evbefen.irisecureidclient.R;

import java.util.ArrayList;

/**
 * Rows of devices (id, name, description), keyed by the device id.
 */
public class DeviceListAdapter extends RowAdapter {

    public DeviceListAdapter(Context context) {
        // Starts with an empty list that the base class keeps as its items; rows arrive only
        // through addItems or setItems.
        super(context, R.layout.device_cert_row, new ArrayList<Object>());
    }

    @Override
    protected void bindView(View view, Object obj) {
        DeviceInfo device = (DeviceInfo) obj;
        ((TextView) view.findViewById(R.id.txt_id)).setText(device.getDeviceId());
        ((TextView) view.findViewById(R.id.txt_name)).setText(device.getDeviceName());
        ((TextView) view.findViewById(R.id.txt_desc)).setText(device.getDeviceDescription());
    }

    @Override
    protected void highlightSelected(View row) {
        row.setBackgroundColor(context.getResources().getColor(R.color.selected_color));
    }

    @Override
    protected void applyRowBackground(View row, int position) {
        row.setBackgroundColor(context.getResources().getColor(R.color.transparent));
    }

    /** Empties the list and its selection. */
    public void reset() {
        clearItems();
    }

    @Override
    public Object getItemId(Object item) {
        return ((DeviceInfo) item).getDeviceId();
    }

    @Override
    public int findPosition(Object id) {
        for (int i = 0; i < items.size(); i++) {
            // Linear scan with equals on the ids, so the first device with that id wins; -1 tells
            // RowAdapter callers such as containsItem and removeById that it is absent.
            if (((DeviceInfo) items.get(i)).getDeviceId().equals(id))
                return i;
        }
        return -1;
    }

    @Override
    public boolean isSameKey(Object key1, Object key2) {
        return key1.equals(key2);
    }

    @Override
    public boolean isSameItem(Object item1, Object item2) {
        return isSameKey(getItemId(item1), getItemId(item2));
    }
}
