package com.evbefen.irisecureidclient.filebrowser;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * 
 * When the back button is pressed the function needs to be redirected to Up function
 *
 */
class BackKeyListener implements DialogInterface.OnKeyListener 
{
    /**
     * The browser whose goUp() handles a back press.
     */
    final FileBrowserFragment browser;
    
    BackKeyListener(FileBrowserFragment browser) {
        this.browser = browser;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) 
    {
        
        boolean ret = false;
        
        if( keyCode == KeyEvent.KEYCODE_BACK )
        {
            if( event.getAction() == KeyEvent.ACTION_UP )
                browser.goUp();
            // Both the down and up events are consumed, so the dialog never handles back itself,
            // and only the up event moves one level up.
            ret = true;
        }
        
        return ret;
    }
}
