/*
 * Feeds an ExpandableListView with address groups: each group header is a string from groups, and
 * each row under it is the AddressLocation at the same group index in children. Tapping a row
 * sends that location to the PopupCallback, together with the mode given at construction. The
 * adapter also holds the list view itself, so it can undo any collapse at once and keep every
 * group open. The two lists are read in place and must stay index-aligned, so group i needs a
 * child list at children.get(i).
 */
package com.obsatix.comfort.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obsatix.comfort.Connection.PopupCallback;
import com.obsatix.comfort.Parser.AddressLocation;
import com.obsatix.comfort.R;

import java.util.List;

@SuppressLint("ParserError")
public class AddressExpandableAdapter extends BaseExpandableListAdapter {

    /**
     * Created once from the constructor's context and reused to inflate both the row layout and
     * the header layout.
     */
    private LayoutInflater inflater;

    private List<List<AddressLocation>> children;
    private List<String> groups;
    private Context context;
    private ExpandableListView expandableListView;

    private PopupCallback popupCallback;
    /**
     * Forwarded unchanged as the second argument of onPopupResult on every row tap. The adapter
     * reads it nowhere else.
     */
    private int mode=0;

    public AddressExpandableAdapter(Context context, List<String> groups, List<List<AddressLocation>> children,
                                    ExpandableListView expandableListView,PopupCallback popupCallback,int mode) {

        this.context = context;
        this.groups = groups;
        this.children = children;
        inflater = LayoutInflater.from(context);
        this.expandableListView = expandableListView;
        this.popupCallback = popupCallback;
        this.mode=mode;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns null when the group's child list is null, and getChildView checks for that
        // before binding.
        return children.get(groupPosition)
                != null ? children.get(groupPosition).get(childPosition) : null;
    }//end method getChild

    public long getChildId(int groupPosition, int childPosition) {
        // Packs both positions into one id. For example, group 2, child 5 gives 2*1024+5 = 2053.
        // Ids follow positions rather than the locations themselves, yet hasStableIds reports
        // true.
        return groupPosition * 1024 + childPosition;
    }//end method getChildId

    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        // A recycled row is rebound as it is; the layout is inflated only when no view is offered.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.element_contents, parent, false);
        }//end if

        LinearLayout addressLayout= (LinearLayout) convertView.findViewById(R.id.container);
        final TextView titleTextView = (TextView) convertView.findViewById(R.id.lblListItem);

        final AddressLocation location= (AddressLocation) getChild(groupPosition,childPosition);
        // Text and the click listener are set only for a non-null location.
        if(location!=null){
            titleTextView.setText(location.getDisplayName());

            addressLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the location bound to this row, with the last two arguments fixed at
                    // 0 and null.
                    popupCallback.onPopupResult(location,mode,0,null);
                }
            });
        }
        return convertView;
    }//end method getChildView

    public int getChildrenCount(int groupPosition) {
        // Reads the group's list directly, so children must hold a list, possibly empty, for every
        // group index.
        int count = children.get(groupPosition).size();
        return count;
    }//end method getChildrenCount

    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }//end method getGroup

    public int getGroupCount() {
        return groups.size();
    }//end method getGroupCount

    public long getGroupId(int groupPosition) {
        // Uses the same scale as getChildId, so group 3 gets 3072, the value its first child's id
        // starts from.
        return groupPosition * 1024;
    }//end method getGroupId

    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.element, parent, false);
        }//end if
        // The name is only bound when groups is non-null and non-empty.
        if(groups!=null && groups.size()>0){
            String groupName= groups.get(groupPosition);
            TextView elementTextView= (TextView) convertView.findViewById(R.id.txtElement);
            elementTextView.setText(groupName);
        }
        // Each header is marked disabled on every bind, whether it was recycled or newly inflated.
        convertView.setEnabled(false);
        return convertView;
    }

    public boolean hasStableIds() {
        return true;
    }//end method hasStableIds

    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }//end method isChildSelectable

    @Override
    public void onGroupCollapsed(int groupPosition) {
        // Re-expands the group as soon as it collapses, so headers never stay closed. The list
        // view given to the constructor must be the one this adapter is attached to.
        expandableListView.expandGroup(groupPosition);
    }

    @Override
    public void onGroupExpanded(int groupPosition) {
    }
}
