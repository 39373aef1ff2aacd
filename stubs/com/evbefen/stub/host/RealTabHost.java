package com.evbefen.stub.host;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * HOST ADJUSTMENT, not app code: registered for every run in robolectric.properties, it lets the tab
 * screens run Android's own TabHost in place of Robolectric's ShadowTabHost, which notifies again
 * when the tab set is already current (a device returns early), so the app's onTabChanged loops.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

    /**
     * Empty, so TabSpec also runs Android's own code rather than Robolectric's ShadowTabSpec.
     */
    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }
}
