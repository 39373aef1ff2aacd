package com.evbefen.irisecureidclient.adapter;

import android.widget.AbsListView;

/**
 * Scroll listener of the paged lists (enrollees, users, devices): when the
 * user scrolls near the end of the loaded rows and the last page came back
 * full, it asks its PageLoadListener for the next page. The loaded count is
 * the number of rows received; the callers lower it for rows that were
 * removed or received twice.
 */
public class PagingScrollListener implements AbsListView.OnScrollListener {

	private final int threshold;
	private final int pageSize;
	private int loadedCount = 0;
	private int previousTotal = 0;
	/**
	 * Starts true, so no page is asked for until the list size first changes.
	 */
	private boolean loading = true;
	private PageLoadListener listener;

	public PagingScrollListener(int threshold, int pageSize) {
		this.threshold = threshold;
		this.pageSize = pageSize;
	}

	public void setPageLoadListener(PageLoadListener listener) {
		this.listener = listener;
	}

	/** Back to the state before the first page: that page is loaded by the list's owner. */
	public void reset() {
		loadedCount = 0;
		previousTotal = 0;
		loading = true;
	}

	public int getLoadedCount() {
		return loadedCount;
	}

	public void setLoadedCount(int count) {
		loadedCount = count;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Any size change ends the pending load. Growth is added to loadedCount; a shrink is not
		// subtracted here, which is left to the callers.
		if (totalItemCount != previousTotal) {
			if (totalItemCount > previousTotal) {
				loadedCount += totalItemCount - previousTotal;
			}
			previousTotal = totalItemCount;
			loading = false;
		}
		// With pageSize 20 and threshold 5, 40 loaded rows ask for page 2 once first + visible + 5
		// reaches 40. A count like 47 means the last page came back short, so nothing more is
		// asked.
		if (!loading && listener != null && pageSize > 0 && loadedCount > 0 && loadedCount % pageSize == 0
				&& firstVisibleItem + visibleItemCount + threshold >= totalItemCount) {
			// Set before the call, so further scroll events cannot ask for the same page before
			// the size changes.
			loading = true;
			listener.onLoadPage(loadedCount / pageSize);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
}
