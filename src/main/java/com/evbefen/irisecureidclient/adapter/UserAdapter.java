/*
 * Binds user records to list rows that show the user name, a role label, the total iris template
 * count and the enable flag as text. Rows alternate backgrounds by position parity, and a selected
 * row switches its four column containers to a selected border. The user name acts as the row key:
 * getItem, getItemId, findPosition and the key and item comparisons all operate on user names.
 * findPosition scans the inherited items list linearly.
 */
package com.evbefen.irisecureidclient.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.evbefen.irisecureid.facade.ExtendedUserInfo;
import com.evbefen.irisecureidclient.R;
import com.evbefen.irisecureidclient.helper.ClientUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the user list.
 */
public class UserAdapter extends RowAdapter {

    public UserAdapter(Context context) {
        super(context, R.layout.user_row, new ArrayList<Object>());
    }

    /**
     * The list goes to the superclass as given. Its elements must be ExtendedUserInfo, because
     * every cast here assumes that type.
     */
    public UserAdapter(Context context, List users) {
        super(context, R.layout.user_row, users);
    }

    @Override
    protected void bindView(View view, Object obj) {
        // The cast throws ClassCastException for any element that is not ExtendedUserInfo.
        bindUser(view, (ExtendedUserInfo) obj);
    }

    /**
     * Bind user to view.
     *
     * @param view View
     * @param user ExtendedUserInfo object.
     */
    protected void bindUser(View view, ExtendedUserInfo user) {
        TextView txtUser = (TextView) view.findViewById(R.id.txt_username);
        TextView txtRole = (TextView) view.findViewById(R.id.txt_role);
        TextView txtNumberIris = (TextView) view.findViewById(R.id.txt_number_iris);
        TextView txtEnable = (TextView) view.findViewById(R.id.txt_enable);

        txtUser.setText(user.getUserInfo().getUserName());
        // The role is shown through ClientUtils.roleLabel, which receives the adapter's inherited
        // context, rather than as its raw value.
        txtRole.setText(ClientUtils.roleLabel(context, user.getUserInfo().getRole()));

        int irisTemplateCount = ClientUtils.totalIrisTemplateCount(user.getIrisInfo());
        // String.valueOf keeps TextView.setText(int) from treating the count as a string resource
        // ID.
        txtNumberIris.setText(String.valueOf(irisTemplateCount));

        // The boolean flag appears literally as "true" or "false".
        txtEnable.setText(String.valueOf(user.getUserInfo().isEnable()));
    }

    @Override
    protected void highlightSelected(View row) {
        // Missing containers are skipped through the null checks, so a layout without one of these
        // IDs does not throw.
        View usernameContainer = row.findViewById(R.id.username_container);
        if (usernameContainer != null) {
            usernameContainer.setBackgroundResource(R.drawable.border_selected_bg);
        }

        View roleContainer = row.findViewById(R.id.role_container);
        if (roleContainer != null) {
            roleContainer.setBackgroundResource(R.drawable.border_selected_bg);
        }

        View irisNumberContainer = row.findViewById(R.id.number_iris_container);
        if (irisNumberContainer != null) {
            irisNumberContainer.setBackgroundResource(R.drawable.border_selected_bg);
        }

        View statusContainer = row.findViewById(R.id.status_container);
        if (statusContainer != null) {
            statusContainer.setBackgroundResource(R.drawable.border_selected_bg);
        }
    }

    @Override
    protected void applyRowBackground(View row, int position) {
        // Parity picks the background: position 0 gets row1, position 1 gets row2, position 4 gets
        // row1. Negative positions also land on row1, because their remainder is negative.
        int bgRes = R.drawable.border_row1_bg;
        if (position % 2 == 1) {
            bgRes = R.drawable.border_row2_bg;
        }

        View usernameContainer = row.findViewById(R.id.username_container);
        if (usernameContainer != null) {
            usernameContainer.setBackgroundResource(bgRes);
        }

        View roleContainer = row.findViewById(R.id.role_container);
        if (roleContainer != null) {
            roleContainer.setBackgroundResource(bgRes);
        }

        View irisNumberContainer = row.findViewById(R.id.number_iris_container);
        if (irisNumberContainer != null) {
            irisNumberContainer.setBackgroundResource(bgRes);
        }

        View statusContainer = row.findViewById(R.id.status_container);
        if (statusContainer != null) {
            statusContainer.setBackgroundResource(bgRes);
        }
    }

    /**
     * Returns the name of the user at the specified position.
     *
     * @param position int
     * @return String
     */
    public String getNameAt(int position) {
        // Positions below 0 or at or beyond the list size return null, for example -1 or
        // items.size().
        String value = null;

        if (position > -1 && position < items.size()) {
            ExtendedUserInfo user = (ExtendedUserInfo) items.get(position);
            value = user.getUserInfo().getUserName();
        }

        return value;
    }

    @Override
    public Object getItem(int position) {
        // This returns the user name string at that position, not the ExtendedUserInfo object.
        return getNameAt(position);
    }

    @Override
    public Object getItemId(Object object) {
        return getUserName((ExtendedUserInfo) object);
    }

    @Override
    public int findPosition(Object name) {
        // The cast routes the call to the findPosition(String) overload instead of recursing into
        // this method.
        return findPosition((String) name);
    }

    @Override
    public boolean isSameKey(Object key1, Object key2) {
        return equalNames((String) key1, (String) key2);
    }

    @Override
    public boolean isSameItem(Object item1, Object item2) {
        return isSameUser((ExtendedUserInfo) item1, (ExtendedUserInfo) item2);
    }

    public String getUserName(ExtendedUserInfo user) {
        return user.getUserInfo().getUserName();
    }

    public boolean isSameUser(ExtendedUserInfo one, ExtendedUserInfo two) {
        // Users with equal names count as the same even if their role, enable flag or iris data
        // differ.
        return one.getUserInfo().getUserName().equals(two.getUserInfo().getUserName());
    }

    public boolean equalNames(String name1, String name2) {
        // name1 must be non-null, or equals throws NullPointerException. A null name2 returns
        // false.
        return name1.equals(name2);
    }

    public int findPosition(String name) {
        // Returns the index of the first user whose name equals the argument, or -1 when none
        // does. With duplicate names the earliest entry wins, and a null name matches nothing.
        int position = -1;

        // Find the index within the items collection and then return the index
        for (int i = 0; i < items.size(); i++) {
            if (((ExtendedUserInfo) items.get(i)).getUserInfo().getUserName().equals(name)) {
                position = i;
                break;
            }
        }

        return position;
    }
}
