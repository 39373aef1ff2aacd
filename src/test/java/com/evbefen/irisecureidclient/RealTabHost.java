package com.evbefen.irisecureidclient;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/** Lets the tab screens run Android's own TabHost instead of Robolectric's ShadowTabHost, which re-notifies an unchanged tab. */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }
}
