package com.evbefen.irisecureidclient;

public interface DialogCallback {
    
    /**
     * Called when the dialog's confirm button is clicked.
     */
    public void onConfirm();
    
    /**
     * Called with a text value.
     * 
     * @param text A string value.
     */
    public void onTextEntered(String text);
}
