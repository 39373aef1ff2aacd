/*
 * Binds enrollee records to the rows of a list. Each row shows the enrollee ID, a first and last
 * name unpacked from the auxiliary bytes, and the total iris template count. Rows get alternating
 * backgrounds by position parity, and a selected row has its four column containers switched to a
 * selected border. The enrollee ID acts as the row key: getItem, getItemId, findPosition,
 * isSameKey and isSameItem all work on ID strings. findPosition does a linear scan of the
 * inherited items list.
 */
package com.evbefen.irisecureidclient.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.evbefen.irisecureid.facade.ExtendedEnrolleeInfo;
import com.evbefen.irisecureidclient.R;
import com.evbefen.irisecureidclient.helper.ClientUtils;
import com.evbefen.irisecureidclient.tasks.PackedRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the enrollee list.
 */
public class EnrolleeAdapter extends RowAdapter {

    public EnrolleeAdapter(Context context) {
        super(context, R.layout.enrollee_row, new ArrayList<Object>());
    }

    /**
     * The list goes to the superclass as given. Its elements must be ExtendedEnrolleeInfo, because
     * every cast in this class assumes that type.
     */
    public EnrolleeAdapter(Context context, List applications) {
        super(context, R.layout.enrollee_row, applications);
    }

    @Override
    protected void bindView(View view, Object obj) {
        // The cast throws ClassCastException if the list holds any other type.
        bindEnrollee(view, (ExtendedEnrolleeInfo) obj);
    }

    /**
     * Bind enrollee to view.
     *
     * @param view     View
     * @param enrollee ExtendedEnrolleeInfo object.
     */
    protected void bindEnrollee(View view, ExtendedEnrolleeInfo enrollee) {
        TextView txtId = (TextView) view.findViewById(R.id.txt_id);
        TextView txtFirtname = (TextView) view.findViewById(R.id.txt_firstname);
        TextView txtLastname = (TextView) view.findViewById(R.id.txt_lastname);
        TextView txtNumberIris = (TextView) view.findViewById(R.id.txt_nbr_iris);

        txtId.setText(enrollee.getEnrolleeInfo().getEnrolleeId());

        // parse the auxiliary data: first name, then last name
        PackedRecord record = PackedRecord.fromBytes(enrollee.getEnrolleeInfo().getAuxiliaryData());

        // The record's first field fills the first-name column and its second field fills the
        // last-name column.
        txtFirtname.setText(record.getFirst());
        txtLastname.setText(record.getSecond());

        int irisTemplateCount = ClientUtils.totalIrisTemplateCount(enrollee.getIrisInfo());
        // String.valueOf is required here. TextView.setText(int) would treat a count such as 3 as
        // a string resource ID and fail to resolve it.
        txtNumberIris.setText(String.valueOf(irisTemplateCount));
    }

    @Override
    protected void highlightSelected(View row) {
        // Each container lookup is null-checked. A row layout that lacks one of these IDs simply
        // leaves that column unchanged instead of throwing.
        View idContainer = row.findViewById(R.id.id_container);
        if (idContainer != null) {
            idContainer.setBackgroundResource(R.drawable.border_selected_bg);
        }
        View fnContainer = row.findViewById(R.id.firstname_container);
        if (fnContainer != null) {
            fnContainer.setBackgroundResource(R.drawable.border_selected_bg);
        }

        View lnContainer = row.findViewById(R.id.lastname_container);
        if (lnContainer != null) {
            lnContainer.setBackgroundResource(R.drawable.border_selected_bg);
        }

        View irisNumberContainer = row.findViewById(R.id.number_iris_container);
        if (irisNumberContainer != null) {
            irisNumberContainer.setBackgroundResource(R.drawable.border_selected_bg);
        }
    }

    @Override
    protected void applyRowBackground(View row, int position) {
        // Even positions get the first background and odd positions the second, so position 0 gets
        // row1 and position 3 gets row2. A negative position gives a negative remainder and also
        // falls back to row1.
        int bgRes = R.drawable.border_row1_bg;
        if (position % 2 == 1) {
            bgRes = R.drawable.border_row2_bg;
        }

        View idContainer = row.findViewById(R.id.id_container);
        if (idContainer != null) {
            idContainer.setBackgroundResource(bgRes);
        }
        View fnContainer = row.findViewById(R.id.firstname_container);
        if (fnContainer != null) {
            fnContainer.setBackgroundResource(bgRes);
        }

        View lnContainer = row.findViewById(R.id.lastname_container);
        if (lnContainer != null) {
            lnContainer.setBackgroundResource(bgRes);
        }

        View irisNumberContainer = row.findViewById(R.id.number_iris_container);
        if (irisNumberContainer != null) {
            irisNumberContainer.setBackgroundResource(bgRes);
        }
    }

    // return ID at position.
    public String getIdAt(int position) {
        // Any position outside 0..size-1 returns null rather than throwing, for example position 5
        // in a five-item list.
        String value = null;

        if (position > -1 && position < items.size()) {
            ExtendedEnrolleeInfo enr = (ExtendedEnrolleeInfo) items.get(position);
            value = enr.getEnrolleeInfo().getEnrolleeId();
        }

        return value;
    }

    @Override
    public Object getItem(int position) {
        // This returns the enrollee ID string at that position, not the ExtendedEnrolleeInfo
        // itself, so getItem yields keys.
        return getIdAt(position);
    }

    @Override
    public Object getItemId(Object object) {
        return getId((ExtendedEnrolleeInfo) object);
    }

    @Override
    public int findPosition(Object id) {
        // The String cast makes Java select the findPosition(String) overload. Without it, this
        // call would resolve to this same method and recurse.
        return findPosition((String) id);
    }

    @Override
    public boolean isSameKey(Object key1, Object key2) {
        return equalIds((String) key1, (String) key2);
    }

    @Override
    public boolean isSameItem(Object item1, Object item2) {
        return isSameEnrollee((ExtendedEnrolleeInfo) item1, (ExtendedEnrolleeInfo) item2);
    }

    public String getId(ExtendedEnrolleeInfo enrollee) {
        return enrollee.getEnrolleeInfo().getEnrolleeId();
    }

    public boolean isSameEnrollee(ExtendedEnrolleeInfo one, ExtendedEnrolleeInfo two) {
        // Two entries count as the same enrollee whenever their IDs match, whatever the rest of
        // their data holds.
        return one.getEnrolleeInfo().getEnrolleeId().equals(two.getEnrolleeInfo().getEnrolleeId());
    }

    public boolean equalIds(String id1, String id2) {
        // id1 must be non-null, or equals throws NullPointerException. A null id2 just gives
        // false.
        return id1.equals(id2);
    }

    public int findPosition(String id) {
        // Scans items in order and returns the first index whose ID equals the argument, or -1 if
        // none matches. With duplicate IDs the earliest index wins, and a null id never matches a
        // String ID.
        int position = -1;

        // Find the index within the items collection and then return the index
        for (int i = 0; i < items.size(); i++) {
            if (((ExtendedEnrolleeInfo) items.get(i)).getEnrolleeInfo().getEnrolleeId().equals(id)) {
                position = i;
                break;
            }
        }

        return position;
    }

}
