package com.evbefen.irisecureidclient.adapter;

/**
 * Asked by the paging scroll listener (PagingScrollListener) to load a page.
 */
public interface PageLoadListener {
	/**
	 * pageNumber is the count of full pages already loaded, e.g. 1 after the first page.
	 */
	void onLoadPage(int pageNumber);
}
