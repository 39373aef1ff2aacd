/*
 * Base screen for a table of records with add, edit, delete, cancel and refresh buttons, where
 * subclasses build the rows and carry out each action through the abstract hooks. onCreate
 * inflates the layout and gives every button a listener that first asks clickGuard for a lock. It
 * then calls setupViews. Records live in dataMap, and the selection lives in each row's selected
 * flag. Both are stored in the fragment tagged "retained_fragment" on save and read back on
 * restore, where the rows are rebuilt before the selection is reapplied so that selectRows can
 * find them.
 */
package com.evbefen.irisecureidclient;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.evbefen.irisecureidclient.helper.ActionCallback;
import com.evbefen.irisecureidclient.helper.ButtonHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * UI chung cho man hinh hien thi table
 */
public abstract class AbstractTableActivity extends MenuSubActivity implements
        ActionCallback {

    /**
     * Keys for the data map and the selected tags in the retained fragment; save and restore must
     * use the same pair.
     */
    private final static String SAVED_DATA_HASHMAP_KEY = "saved_data_hashmap";
    private final static String SAVED_SELECTED_LIST_KEY = "saved_selected_list";

    protected Button addButton;
    protected Button editButton;
    protected Button deleteButton;
    protected Button cancelButton;
    protected Button refreshButton;
    protected TableLayout headerTable;
    protected TableLayout contentTable;

    protected final RowClickListener rowClickListener = new RowClickListener(
            this);

    // Data goc
    protected LinkedHashMap dataMap = new LinkedHashMap();

    // Quan ly trang thai cua button
    ButtonHelper clickGuard;

    /**
     * Id of the button whose click last won the lock; each listener sets it before calling its
     * hook, so resetClickGuard releases that id.
     */
    int selectedButtonId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.table_activity);

        addButton = (Button) this.findViewById(R.id.button_add);
        editButton = (Button) this.findViewById(R.id.button_edit);
        deleteButton = (Button) this.findViewById(R.id.button_delete);
        cancelButton = (Button) this.findViewById(R.id.button_cancel);
        refreshButton = (Button) this.findViewById(R.id.button_refresh);

        headerTable = (TableLayout) this.findViewById(R.id.table_header);
        contentTable = (TableLayout) this.findViewById(R.id.table_content);

        // A button's action runs only when clickGuard grants the lock registered here for that
        // button's id.
        clickGuard = new ButtonHelper(this);
        /**
         * Danh dau cac button can quan ly trang thai
         */
        clickGuard.register(addButton.getId());
        clickGuard.register(editButton.getId());
        clickGuard.register(deleteButton.getId());
        clickGuard.register(cancelButton.getId());
        clickGuard.register(refreshButton.getId());

        addButton.setOnClickListener(new TableAddClickListener(this));
        deleteButton.setOnClickListener(new TableDeleteClickListener(this));
        editButton.setOnClickListener(new TableEditClickListener(this));
        cancelButton.setOnClickListener(new TableCancelClickListener(this));
        refreshButton.setOnClickListener(new TableRefreshClickListener(this));

        // Called last, after every button and both tables have been found and wired.
        setupViews();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Khoi phuc cac data
        RetainedFragment dataFragment = (RetainedFragment) this.getFragmentManager()
                .findFragmentByTag("retained_fragment");

        // Without the retained fragment nothing is restored.
        if (dataFragment != null) {
            // Khoi phuc lai data
            LinkedHashMap data = (LinkedHashMap) dataFragment
                    .getValue(SAVED_DATA_HASHMAP_KEY);
            // The rows must exist before selectRows runs, because it scans only the rows currently
            // in contentTable.
            setData(data);

            // Khoi phuc lai danh sach row dang chon
            List selectedList = (List) dataFragment
                    .getValue(SAVED_SELECTED_LIST_KEY);
            selectRows(selectedList);

            // Cap nhat trang thai cac button
            updateButtons();
        }
    }

    @Override
    public void onResume() {
        // "Called when the activity will start interacting with the user"
        super.onResume();

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // "Called to retrieve per-instance state from an activity before being
        // killed so that the state can be restored in onCreate(Bundle) or
        // onRestoreInstanceState(Bundle)"
        super.onSaveInstanceState(outState);

        // Luu lai data
        RetainedFragment dataFragment = (RetainedFragment) this.getFragmentManager()
                .findFragmentByTag("retained_fragment");

        // If the retained fragment is missing, neither the data nor the selection survives
        // recreation.
        if (dataFragment != null) {
            // Luu data
            dataFragment.setValue(SAVED_DATA_HASHMAP_KEY, (LinkedHashMap) dataMap);

            // Luu cac row dang chon
            dataFragment.setValue(SAVED_SELECTED_LIST_KEY, (List) getSelectedTags());
        }
    }

    /**
     * Releases the lock taken by the last granted click, so that button can fire again.
     */
    @Override
    public void resetClickGuard() {
        if (clickGuard != null) {
            clickGuard.release(this.selectedButtonId);
        }
    }

    protected abstract void addRow(Object object);

    protected abstract void onAdd();

    /**
     * Acts only when dataMap holds the key; the row tagged with that key is removed if it is
     * present, and the map entry is dropped either way.
     */
    protected void removeRow(Object object) {
        if (dataMap != null && contentTable != null && dataMap.containsKey(object)) {
            // Xoa row
            if (contentTable.findViewWithTag(object) != null) {
                contentTable.removeView(
                        contentTable.findViewWithTag(object));
            }

            // Xoa trong danh sach
            dataMap.remove(object);
        }
    }

    protected abstract void onEdit();

    /**
     * Adds one row per value in the map's iteration order, on top of any rows already in
     * contentTable. It then keeps the passed map itself as dataMap; a null map throws.
     */
    protected void setData(LinkedHashMap data) {
        Iterator iterator = data.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry mapEntry = (Map.Entry) iterator.next();
            Object obj = mapEntry.getValue();
            addRow(obj);
        }

        // Luu lai Map
        dataMap = data;
    }

    protected abstract void setupViews();

    protected abstract void onRefresh();

    protected abstract void onDelete();

    protected abstract void onCancel();

    protected abstract boolean validateEntry(Object object);

    /**
     * Cap nhat trang thai cac button khi co su kien thay doi selection
     */
    protected void updateButtons() {
        // Edit needs exactly one selected row and delete needs at least one: three selected rows
        // turn delete on and edit off, one turns both on, and none turns both off.
        List selectedTags = this.getSelectedTags();
        if (selectedTags.size() > 1) {
            this.deleteButton.setEnabled(true);
            this.editButton.setEnabled(false);

        } else if (selectedTags.size() == 1) {
            this.deleteButton.setEnabled(true);
            this.editButton.setEnabled(true);

        } else {
            this.deleteButton.setEnabled(false);
            this.editButton.setEnabled(false);
        }
    }

    /**
     * Returns the tags of selected rows in child order; every child is cast to TableRow, and an
     * empty or missing table yields an empty list.
     */
    protected List getSelectedTags() {
        List selectedTags = new ArrayList();
        selectedTags.clear();

        TableRow tableRow;
        if (this.contentTable != null) {
            for (int i = 0; i < this.contentTable.getChildCount(); i++) {
                tableRow = (TableRow) this.contentTable.getChildAt(i);

                if (tableRow != null && tableRow.isSelected()) {
                    selectedTags.add(tableRow.getTag());
                }
            }

        }

        return selectedTags;
    }

    /**
     * Selects and highlights each row whose tag, cast to String, is in the list; other rows keep
     * their state, and the list must not be null.
     */
    protected void selectRows(List selectedTags) {
        TableRow tableRow;
        if (this.contentTable != null) {
            for (int i = 0; i < this.contentTable.getChildCount(); i++) {
                tableRow = (TableRow) this.contentTable.getChildAt(i);

                if (tableRow != null) {
                    // Neu la selected
                    if (selectedTags.contains((String) tableRow.getTag())) {
                        tableRow.setBackgroundColor(getResources().getColor(
                                R.color.selected_color));

                        tableRow.setSelected(true);
                    }
                }
            }
        }

    }

    /**
     * Deselects and unhighlights every selected row, then disables edit and delete, which matches
     * what updateButtons gives when no row is selected.
     */
    protected void clearSelection() {
        TableRow tableRow;
        if (this.contentTable != null) {
            for (int i = 0; i < this.contentTable.getChildCount(); i++) {
                tableRow = (TableRow) this.contentTable.getChildAt(i);

                if (tableRow != null) {
                    // Neu la row selected
                    if (tableRow.isSelected()) {
                        tableRow.setSelected(false);
                        tableRow.setBackgroundColor(getResources().getColor(
                                R.color.transparent));
                    }
                }
            }
        }

        this.editButton.setEnabled(false);
        this.deleteButton.setEnabled(false);
    }
}
