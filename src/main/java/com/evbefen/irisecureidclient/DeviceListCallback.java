package com.evbefen.irisecureidclient;

/**
 * Receives the outcome of the device list dialog: either a cancel or a selected string.
 */
public interface DeviceListCallback {
    
    /**
     * Called when the device list dialog is cancelled.
     */
    public void onSelectionCancelled();
    
    /**
     * Called with a text value.
     * 
     * @param text A string value.
     */
    public void onDeviceSelected(String text);
}
