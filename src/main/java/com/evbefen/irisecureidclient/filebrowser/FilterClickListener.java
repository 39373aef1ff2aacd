/*
 * Turns each click on its view into a call to the given fragment's showFilterDialog method.
 */
package com.evbefen.irisecureidclient.filebrowser;

import android.view.View;

class FilterClickListener implements View.OnClickListener
{
    /**
     * Set once in the constructor, so every click reaches this same fragment.
     */
    final FileBrowserFragment browser;
    
    FilterClickListener( FileBrowserFragment browser ){
        this.browser = browser;
    }
    
    @Override
    public void onClick(View v) {
        browser.showFilterDialog();
    }
}
