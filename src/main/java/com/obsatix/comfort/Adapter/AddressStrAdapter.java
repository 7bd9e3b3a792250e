/*
 * Feeds a list view with address rows built from raw address strings. Count and items come
 * straight from the supplied list, with a null list counted as empty. Each row shows the address
 * field of the AddressLocation that Utility.getAddressFromRaw parses from the string at that
 * position, in the Avenir font.
 */
package com.obsatix.comfort.Adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obsatix.comfort.Parser.AddressLocation;
import com.obsatix.comfort.R;
import com.obsatix.comfort.Utility.Utility;

import java.util.List;

public class AddressStrAdapter extends BaseAdapter {

	private List<String> listAddresses;
	Context context;
	private int selectedPos = -1;
	View convertView;
	ViewGroup viewGroup;
	int resource = 0;
	private Typeface tf ;

	public AddressStrAdapter(Context cx, List<String> addresses) {

		// The font asset is loaded once here, so getView reuses one Typeface for every row it
		// binds.
		tf= Typeface.createFromAsset(cx.getAssets(), "fonts/Avenir.ttc");

		this.listAddresses = addresses;
		context = cx;

	}

	public int getCount() {

		return listAddresses != null ? listAddresses.size() : 0;
	}

	public Object getItem(int position) {
		return listAddresses != null ? listAddresses.get(position) : null;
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
			view = inflater.inflate(R.layout.search_address_list_detail, null);


		}
		
		// The label is looked up and bound on every call, so a recycled view is rewritten for the
		// current position; if the string there is null, the label keeps whatever text the
		// recycled view last had.
		TextView lblTitle = (TextView) view.findViewById(R.id.lblSelectedCarTitle);
		lblTitle.setTypeface(tf);

		
		if (listAddresses != null) {
			String stringAddress = listAddresses.get(position);
			if (stringAddress != null) {
				
				AddressLocation address = Utility.getAddressFromRaw(context, stringAddress);
				
				lblTitle.setText(address.getAddress());
				
			}
		
		}

		
		return view;
	}

}
