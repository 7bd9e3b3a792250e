/*
 * Renders each item of a plain list as one line of text in the app's primary typeface, inflating a
 * drop-menu row when no view is recycled. A String item is shown as is, and a TripReasonInfo item
 * shows its reason. Any other item type leaves the text as the recycled row had it.
 */
package com.obsatix.comfort.Adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obsatix.comfort.R;
import com.obsatix.comfort.Parser.TripReasonInfo;

import java.util.List;

public class ListAdapter extends BaseAdapter {
    private List<Object> items;
    private Typeface typeface;
    Context context;
    int displayMode;

    public ListAdapter(Context cont, List<Object> data, int displayMode) {
        typeface = Typeface.createFromAsset(cont.getAssets(), cont.getResources().getString(R.string.typeface_primary));
        items = data;
        this.context = cont;
        this.displayMode = displayMode;

    }

    private int selectedIndex = -1;

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed, rather than the list element; callers must index
        // their own list to get the item.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    int offset = 0;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {


        if (null == convertView) {

            // Inflates without a parent, so the row's root layout parameters are not applied from
            // the list.
            LayoutInflater inflator1 = (LayoutInflater) context.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflator1.inflate(R.layout.list_item_drop_menu,
                    null);

        }

        RelativeLayout itemContainer = (RelativeLayout) convertView.findViewById(R.id.item_container);
        TextView textView = (TextView) convertView.findViewById(R.id.text);
        textView.setTypeface(typeface);

        // The size check keeps an empty list from being indexed; for a non-empty list, position is
        // assumed to be in range.
        if (items != null && items.size() > 0) {
            if (items.get(position) instanceof String) {
                textView.setText((String) items.get(position));
            } else if (items.get(position) instanceof TripReasonInfo) {
                textView.setText(((TripReasonInfo) items.get(position)).getReason());
            }
        }
        return convertView;
    }

}
