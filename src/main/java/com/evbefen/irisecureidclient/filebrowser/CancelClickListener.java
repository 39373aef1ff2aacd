/*
 * Turns each click on its view into a call to the given fragment's cancelSelection method.
 */
package com.evbefen.irisecureidclient.filebrowser;

import android.view.View;

class CancelClickListener implements View.OnClickListener
{
    /**
     * Set once in the constructor, so every click reaches this same fragment.
     */
    final FileBrowserFragment browser;
    
    CancelClickListener( FileBrowserFragment browser ){
        this.browser = browser;
    }
    
    @Override
    public void onClick(View v) {
        browser.cancelSelection();
    }
}
