/*
 * Shows saved address locations in a list view, each row carrying the location's title and address
 * in the Avenir font. A null list counts as empty for both the count and the item lookup. The
 * constructor also stores a PopupCallback and a process id in fields alongside the list.
 */
package com.obsatix.comfort.Adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obsatix.comfort.Connection.PopupCallback;
import com.obsatix.comfort.Parser.AddressLocation;
import com.obsatix.comfort.R;

import java.util.List;

public class FavouriteListAdapter extends BaseAdapter {

	private List<AddressLocation> addresses;
	Context context;
	View convertView;
	ViewGroup viewGroup;
	int resource = 0;
	PopupCallback popup;
	int processID;

	private Typeface tf ;

	public FavouriteListAdapter(Context cx, List<AddressLocation> addresses,
			PopupCallback callback, int processToCall) {

		// Created once, so every row shares one Typeface instance.
		tf = Typeface.createFromAsset(cx.getAssets(), "fonts/Avenir.ttc");

		this.addresses = addresses;
		context = cx;
		popup = callback;
		processID = processToCall;

	}

	public int getCount() {

		return addresses != null ? addresses.size() : 0;
	}

	public Object getItem(int position) {
		return addresses != null ? addresses.get(position) : null;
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
			view = inflater.inflate(R.layout.address_list_detail1, null);
		}

		ImageView imgIcon = (ImageView) view.findViewById(R.id.imgIcon);
		TextView lblTitle = (TextView) view
				.findViewById(R.id.lblSelectedCarTitle);

		TextView lblAddress = (TextView) view.findViewById(R.id.lblAddress);
		
		lblTitle.setTypeface(tf);
		lblAddress.setTypeface(tf);
		
		// The size check does not bound position on its own; the list view keeps it below
		// getCount. If the address at a position is null, a recycled row keeps its previous title
		// and address text.
		if (addresses != null && addresses.size() > 0) {
			AddressLocation address = addresses.get(position);
			if (address != null) {

				lblTitle.setText(address.getTitle());
				lblAddress.setText(address.getAddress());

			}
		}

		return view;
	}

}
