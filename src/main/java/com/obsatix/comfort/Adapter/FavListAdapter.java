/*
 * Binds a list of plain strings to list rows, each row's label showing the string at its position
 * in the Avenir font. getItem returns the position itself rather than the string, so callers read
 * the text from their own list.
 */
package com.obsatix.comfort.Adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obsatix.comfort.R;

import java.util.List;

public class FavListAdapter extends BaseAdapter {

	private List<String> listData;
	Context context;
	private int selectedPos = -1;
	View convertView;
	ViewGroup viewGroup;
	int resource = 0;
	private int selectIndex = -1;

	

	public FavListAdapter(Context cx, List<String> addresses,
			int selected) {
		
		this.listData = addresses;
		context = cx;
		selectIndex = selected;
		
		
	}

	public int getCount() {
		return listData.size();
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View view, ViewGroup parent) {
		// This a new view we inflate the new layout
		if (view == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getApplicationContext().getSystemService(
							Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(R.layout.fav_str_list_detail, null);


		}
		
		// The text is set on every call, which keeps recycled rows in step with their new
		// position.
		String stringAddress = listData.get(position);
			
		TextView lblString = (TextView) view.findViewById(R.id.lblString);
		
		lblString.setText(stringAddress);
		
		// The typeface is created from the asset on each bind, so every row, new or recycled, gets
		// it set again.
		Typeface tf = Typeface
				.createFromAsset(context.getAssets(), "fonts/Avenir.ttc");

		lblString.setTypeface(tf);
		
		return view;
	}

}
