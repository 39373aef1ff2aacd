/*
 * Base screen for a paged, selectable list with add, edit, delete, cancel and refresh buttons;
 * subclasses build the views and data and implement each button action. onCreate registers every
 * button with a shared ButtonHelper, and each click listener runs its action only when tryLock
 * succeeds for its id, storing that id in pendingClickId for resetClickGuard. List edits go
 * through the adapter, which reports selection changes back through onSelectionChanged so edit and
 * delete are enabled to match. Across recreation the same adapter and scroll listener objects are
 * handed over through a retained fragment instead of reloading.
 */
package com.evbefen.irisecureidclient;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TableLayout;

import com.evbefen.irisecureidclient.adapter.PageLoadListener;
import com.evbefen.irisecureidclient.adapter.RowAdapter;
import com.evbefen.irisecureidclient.adapter.SelectionChangeListener;
import com.evbefen.irisecureidclient.adapter.PagingScrollListener;
import com.evbefen.irisecureidclient.helper.ActionCallback;
import com.evbefen.irisecureidclient.helper.ButtonHelper;

import java.util.Iterator;
import java.util.List;

public abstract class ListViewActivity extends MenuSubActivity
    implements SelectionChangeListener, PageLoadListener, ActionCallback {

    private static final String KEY_ADAPTER = "saved_adapter";
    private static final String KEY_SCROLL_LISTENER = "saved_scroll_listener";
    
    protected Button addButton;
    protected Button editButton;
    protected Button deleteButton;
    protected Button cancelButton;
    protected Button refreshButton;
    protected TableLayout headerTable;
    protected RowAdapter adapter;
    protected PagingScrollListener scrollListener;
    private ListView listView;
    
    /**
     * Guards the five buttons registered in onCreate; the click listener classes read it directly.
     */
    ButtonHelper clickGuard;
    /**
     * Id of the button whose guarded action last started; resetClickGuard releases exactly this
     * id.
     */
    int pendingClickId;

    protected ListViewActivity() {
    }

    /**
     * Like the other list helpers here, does nothing while no adapter is set and otherwise redraws
     * the list with notifyDataSetChanged.
     */
    protected void addItem(Object obj) {
		if (adapter != null) {
		    adapter.add(obj);
		    adapter.notifyDataSetChanged();
		}
    }

    protected void replaceItems(List list) {
		if (adapter != null) {
		    adapter.setItems(list);
		    adapter.notifyDataSetChanged();
		}
    }

    /**
     * Subclasses call this when a guarded action ends; before onCreate has created the guard it
     * does nothing.
     */
    public void resetClickGuard() {
		if(clickGuard != null)
		    clickGuard.release(pendingClickId);
	}

    protected void addItems(List list) {
		if (adapter != null) {
		    adapter.addItems(list);
		    adapter.notifyDataSetChanged();
		}
    }

    /**
     * Returns true only when the adapter reports it changed an item, and only then is the list
     * redrawn.
     */
    protected boolean updateItem(Object obj) {
		boolean flag = false;
		if (adapter != null && adapter.updateItem(obj)) {
		    adapter.notifyDataSetChanged();
		    flag = true;
		}
		return flag;
    }

    /**
     * Counts entries of list the adapter already holds, e.g. three items with two present gives 2;
     * a duplicate entry is counted each time. Returns 0 without an adapter or list.
     */
    protected int countExisting(List list) {
		Iterator it;
		if (adapter == null) {
	    	return 0;
	    }
		
		if (list == null)
	    	return 0;

		it = list.iterator();
		
		int nCount = 0;
		while (it.hasNext())
		    if (adapter.containsItem(it.next()))
		    	nCount++;
		
		return nCount;
    }

    protected abstract void onAdd();

    /**
     * Unlike updateItem, redraws even when nothing was removed; the result is the adapter's own
     * removal flag.
     */
    protected boolean removeItemById(Object obj) {
		boolean flag;
		
		flag = false;
		if (adapter != null) {
			flag = adapter.removeById(obj);
			adapter.notifyDataSetChanged();
		}
		
		return flag;
    }

    protected abstract void onEdit();

    /**
     * An id counts as present when the adapter finds a non-negative position for it.
     */
    protected boolean containsItemId(Object obj) {
		if (adapter != null)
		    return adapter.findPosition(obj) > -1;
		else
		    return false;
    }

    protected Object findItem(Object obj) {
		if (adapter != null)
		    return adapter.getItemById(obj);
		else
		    return null;
    }

    protected abstract void onRefresh();

    protected abstract void onDelete();

    protected abstract void onCancelClicked();

    protected abstract void loadData();

    protected abstract void onListReady();

    public void onSelectionChanged() {
		updateButtons();
    }
    
    protected abstract void setupViews();

	/**
	 * Delete is enabled for one or more selected ids, edit only for exactly one; e.g. two selected
	 * leaves edit off. Requires adapter to be set.
	 */
	protected void updateButtons() {
		List list;
		
		list = adapter.getSelectedIds();
		if (list.size() > 1) {
		    deleteButton.setEnabled(true);
		    editButton.setEnabled(false);
		} else if (list.size() == 1) {
		    deleteButton.setEnabled(true);
		    editButton.setEnabled(true);
		} else {
		    deleteButton.setEnabled(false);
		    editButton.setEnabled(false);
		}
    }

    /**
     * Returns null, not an empty list, when no adapter is set, so callers must check.
     */
    protected List getSelectedIds() {
		if (adapter != null)
		    return adapter.getSelectedIds();
		else
		    return null;
    }

    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.listview_activity);
		
		addButton = (Button)findViewById(R.id.button_add);
		editButton = (Button)findViewById(R.id.button_edit);
		deleteButton = (Button)findViewById(R.id.button_delete);
		cancelButton = (Button)findViewById(R.id.button_cancel);
		refreshButton = (Button) findViewById(R.id.button_refresh);
		headerTable = (TableLayout)findViewById(R.id.table_header);
		listView = (ListView)findViewById(R.id.list_content);
		listView.setScrollBarStyle(ListView.SCROLLBARS_INSIDE_OVERLAY);
	
		// Each button id is registered with the guard before the listeners that lock against it
		// are attached.
		clickGuard = new ButtonHelper(this);
		clickGuard.register(addButton.getId());
		clickGuard.register(editButton.getId());
		clickGuard.register(deleteButton.getId());
		clickGuard.register(cancelButton.getId());
		clickGuard.register(refreshButton.getId());
	
		addButton.setOnClickListener(new AddClickListener(this)); 
		deleteButton.setOnClickListener(new DeleteClickListener(this)); 
		editButton.setOnClickListener(new EditClickListener(this)); 
		cancelButton.setOnClickListener(new ListCancelClickListener(this));
		refreshButton.setOnClickListener(new RefreshClickListener(this));

		// setupViews and loadData must leave adapter and scrollListener non-null, because a fresh
		// start dereferences both right after them.
		setupViews();
	
		// Only a fresh start loads data here; after recreation onRestoreInstanceState reattaches
		// the retained adapter and scroll listener instead.
		if (savedInstanceState == null) {
	    	loadData();
	
	    	// The adapter reports selection changes to this activity, which keeps the buttons in
	    	// step through updateButtons.
	    	adapter.setListener(this);
	    	listView.setAdapter(adapter);
	    	onListReady();
	    	updateButtons();
	
		    scrollListener.setPageLoadListener(this);
		    listView.setOnScrollListener(scrollListener);
		}
    }

    /**
     * Takes back the adapter and scroll listener stored by onSaveInstanceState and binds them to
     * the new ListView; with no retained fragment the list is left without an adapter.
     */
    public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		
		RetainedFragment retainedFragment = (RetainedFragment) getFragmentManager()
			.findFragmentByTag("retained_fragment");
		if (retainedFragment != null) {
		    adapter = (RowAdapter)retainedFragment.getValue(KEY_ADAPTER);
		    scrollListener = (PagingScrollListener)retainedFragment.getValue(KEY_SCROLL_LISTENER);
		    adapter.setListener(this);
		    listView.setAdapter(adapter);
		    scrollListener.setPageLoadListener(this);
		    listView.setOnScrollListener(scrollListener);
		    updateButtons();
		}
    }

    public void onResume() {
	super.onResume();
    }

    /**
     * Stores the live adapter and scroll listener in the retained fragment, not the Bundle, so the
     * next instance receives the same objects.
     */
    public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		RetainedFragment retainedFragment = (RetainedFragment) getFragmentManager()
				.findFragmentByTag("retained_fragment");
		if (retainedFragment != null) {
		    retainedFragment.setValue(KEY_ADAPTER, adapter);
		    retainedFragment.setValue(KEY_SCROLL_LISTENER, scrollListener);
		}
    }

    /**
     * Edit and delete are disabled directly here, even when no adapter is set.
     */
    protected void clearSelection() {
		if (adapter != null) {
		    adapter.clearSelection();
		    adapter.notifyDataSetChanged();
		}
	
		editButton.setEnabled(false);
		deleteButton.setEnabled(false);
    }

    /**
     * Empties the items but keeps the adapter object and its listeners; RefreshClickListener calls
     * this before reloading.
     */
    protected void clearAdapter() {
		if (adapter != null) {
		    adapter.clearItems();
		    adapter.notifyDataSetChanged();
		}
    }
}
