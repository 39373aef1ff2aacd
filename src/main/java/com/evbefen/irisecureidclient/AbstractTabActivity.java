/*
 * Builds a tabbed screen: onCreate sets the tabs layout, lets the subclass fill tabHost through
 * onCreateTabs and addTab, then selects the first tab. The selected tab's tag is saved under "tab"
 * and reselected on restore, and onTabChanged copies each selection into currentTabTag.
 */
package com.evbefen.irisecureidclient;

import android.os.Bundle;
import android.view.View;
import android.widget.TabHost;

public abstract class AbstractTabActivity extends MainMenuActivity implements
		TabHost.OnTabChangeListener {

	protected TabHost tabHost;
	protected String currentTabTag;

	/**
	 * Must leave tabHost assigned with its tabs added, because onCreate selects index 0 and reads
	 * its tag right after this call.
	 */
	protected abstract void onCreateTabs(Bundle savedInstanceState);

	/**
	 * Them moi 1 tab
	 * 
	 * @param container
	 * @param tabTag
	 * @param tabTitle
	 */
	protected void addTab(View container, String tabTag, String tabTitle) {
		TabHost.TabSpec tabSpec = this.tabHost.newTabSpec(tabTag);
		tabSpec.setIndicator(tabTitle);
		// The factory returns this same container view each time the tab asks for content.
		tabSpec.setContent(new ViewTabContentFactory(this, container));

		this.tabHost.addTab(tabSpec);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.tabs);
		
		onCreateTabs(savedInstanceState);

		this.tabHost.setCurrentTab(0);

		currentTabTag = this.tabHost.getCurrentTabTag();
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);

		String currentTab = savedInstanceState.getString("tab");
		tabHost.setCurrentTabByTag(currentTab);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		String currentTab = tabHost.getCurrentTabTag();
		outState.putString("tab", currentTab);
	}

	@Override
	public void onTabChanged(String key) {
		currentTabTag = key;
		this.tabHost.setCurrentTabByTag(currentTabTag);
	}
}
