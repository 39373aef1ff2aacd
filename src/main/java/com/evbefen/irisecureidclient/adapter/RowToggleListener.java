package com.evbefen.irisecureidclient.adapter;

import android.view.View;

/**
 * Click on a row of a RowAdapter: toggles its selection.
 */
class RowToggleListener implements View.OnClickListener {
	private final RowAdapter adapter;
	private final int position;

	RowToggleListener(RowAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		adapter.toggle(position);
	}
}
