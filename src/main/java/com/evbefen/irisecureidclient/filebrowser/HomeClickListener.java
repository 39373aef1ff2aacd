/*
 * Turns each click on its view into a call to the given fragment's goHome method.
 */
package com.evbefen.irisecureidclient.filebrowser;

import android.view.View;

class HomeClickListener implements View.OnClickListener
{
    /**
     * Set once in the constructor, so every click reaches this same fragment.
     */
    final FileBrowserFragment browser;
    
    HomeClickListener( FileBrowserFragment browser ){
        this.browser = browser;
    }
    
    @Override
    public void onClick(View v) {
        browser.goHome();
    }
}
