/*
 * Supplies tab content by returning the one view given at construction for every tab tag it is
 * asked about.
 */
package com.evbefen.irisecureidclient;

import android.view.View;

class ViewTabContentFactory implements
android.widget.TabHost.TabContentFactory {

 final AbstractTabActivity tabActivity;
 private final View view;

 ViewTabContentFactory(AbstractTabActivity abstracttabactivity, View view)
 {
     tabActivity = abstracttabactivity;
     this.view = view;
 }

 public View createTabContent(String s)
 {
     return view;
 }
	
}
