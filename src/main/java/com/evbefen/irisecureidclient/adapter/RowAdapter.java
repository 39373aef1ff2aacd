package com.evbefen.irisecureidclient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Base adapter of the list views: one row layout per item, rows selected by
 * a click (the selection is kept as item ids), items identified by the key
 * that the subclass gives with getItemId(Object).
 */
public abstract class RowAdapter extends ArrayAdapter<Object> {

	protected Context context;
	protected List items;
	private final int rowLayout;
	/**
	 * The selection holds item ids compared with isSameKey, so it outlives updateItem replacing an
	 * item.
	 */
	private final List selectedIds = new ArrayList();
	private boolean selectable = true;
	private SelectionChangeListener listener;
	private LoadFinishedListener loadFinishedListener;

	public RowAdapter(Context context, int rowLayout, List items) {
		super(context, rowLayout, items);
		this.context = context;
		this.items = items;
		this.rowLayout = rowLayout;
	}

	protected abstract void bindView(View view, Object obj);

	protected abstract void highlightSelected(View row);

	protected abstract void applyRowBackground(View row, int position);

	public abstract Object getItemId(Object item);

	public abstract int findPosition(Object id);

	public abstract boolean isSameKey(Object key1, Object key2);

	public abstract boolean isSameItem(Object item1, Object item2);

	public void setSelectable(boolean selectable) {
		this.selectable = selectable;
	}

	public void setListener(SelectionChangeListener listener) {
		this.listener = listener;
	}

	public void setLoadFinishedListener(LoadFinishedListener listener) {
		this.loadFinishedListener = listener;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is always rebound and its background always set, so it never keeps a
		// stale highlight.
		View row = convertView != null ? convertView : LayoutInflater.from(context).inflate(rowLayout, parent, false);
		Object item = items.get(position);
		bindView(row, item);
		if (isSelectedId(getItemId(item))) {
			highlightSelected(row);
		} else {
			applyRowBackground(row, position);
		}
		// A new listener on each bind, since a recycled row may now show a different position.
		row.setOnClickListener(new RowToggleListener(this, position));
		return row;
	}

	/** Selects the row at the position, or unselects it when it is selected. */
	public void toggle(int position) {
		// A position out of range, or an adapter set not selectable, is ignored and the listener
		// is not told.
		if (!selectable || position < 0 || position >= items.size()) {
			return;
		}
		Object id = getItemId(items.get(position));
		// A removed id means the row was selected; otherwise it becomes selected.
		if (!removeSelectedId(id)) {
			selectedIds.add(id);
		}
		notifyDataSetChanged();
		if (listener != null) {
			listener.onSelectionChanged();
		}
	}

	private boolean isSelectedId(Object id) {
		for (Object selected : selectedIds) {
			if (isSameKey(selected, id)) return true;
		}
		return false;
	}

	private boolean removeSelectedId(Object id) {
		for (int i = 0; i < selectedIds.size(); i++) {
			if (isSameKey(selectedIds.get(i), id)) {
				selectedIds.remove(i);
				return true;
			}
		}
		return false;
	}

	public List getSelectedIds() {
		// A copy, so callers cannot change the selection through it.
		return new ArrayList(selectedIds);
	}

	public void clearSelection() {
		selectedIds.clear();
	}

	public boolean containsItem(Object item) {
		return findPosition(getItemId(item)) > -1;
	}

	public Object getItemById(Object id) {
		int position = findPosition(id);
		return position > -1 ? items.get(position) : null;
	}

	/** Adds the items that are not in the list yet. */
	public void addItems(List items) {
		// Items whose id is already present are skipped, including repeats within the same batch.
		// The list listener is told even when nothing was added, and no data change is notified
		// here.
		for (Object item : items) {
			if (!containsItem(item)) {
				this.items.add(item);
			}
		}
		if (loadFinishedListener != null) {
			loadFinishedListener.onLoadFinished();
		}
	}

	public void setItems(List items) {
		this.items.clear();
		// The old selection is dropped with the old items.
		selectedIds.clear();
		addItems(items);
	}

	public void clearItems() {
		items.clear();
		selectedIds.clear();
		notifyDataSetChanged();
	}

	/** Replaces the item that has the same id; false when there is none. */
	public boolean updateItem(Object item) {
		int position = findPosition(getItemId(item));
		if (position < 0) return false;
		// Keeps the position and any selection of that id.
		items.set(position, item);
		return true;
	}

	/** Removes the item with this id, and its selection; false when there is none. */
	public boolean removeById(Object id) {
		int position = findPosition(id);
		if (position < 0) return false;
		// The list is changed without notifying; callers refresh the view.
		items.remove(position);
		removeSelectedId(id);
		return true;
	}
}
