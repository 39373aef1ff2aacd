package com.evbefen.irisecureidclient.adapter;

/**
 * Asked by the paging scroll listener (UserListAdapter) to load a page.
 */
public interface PageLoadListener {
	void onLoadPage(int pageNumber);
}
