/*
 * Binds saved favourites to item_favourite_new rows that show a pickup address and, when present,
 * a drop-off address, with edit, delete and booking taps. getView runs each favourite through
 * ParserHelper.fillFavourite, then shows or hides the drop-off views, dividers and markers
 * together as one set. A row or pickup tap either returns the pickup address through popupCallback
 * with requestCode (select mode) or opens CreateNewBookingFragment with pickup and drop-off
 * arguments. Edit opens AddFav1Fragment with the favourite's fields, and delete shows a
 * DialogOKCancel tagged REQUEST_DELETE_FAVOURITE. onPopupResult deletes a Journey from the local
 * database when that code arrives here, and the context must be a ComfortMainActivity for
 * navigation.
 */
package com.obsatix.comfort.Adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obsatix.comfort.ComfortMainActivity;
import com.obsatix.comfort.R;
import com.obsatix.comfort.Connection.PopupCallback;
import com.obsatix.comfort.Constants.Constants;
import com.obsatix.comfort.Database.DatabaseHandler;
import com.obsatix.comfort.Dialog.DialogOKCancel;
import com.obsatix.comfort.Fragment.AddFav1Fragment;
import com.obsatix.comfort.Fragment.CreateNewBookingFragment;
import com.obsatix.comfort.Parser.FavouriteInfo;
import com.obsatix.comfort.Parser.Journey;
import com.obsatix.comfort.Parser.ParserHelper;

import java.util.List;

/**
 * Works the same way as the single-address favourite adapter, but adds a drop-off section to each
 * row.
 */
public class FavouriteNewAdapter extends BaseAdapter implements PopupCallback{

	private Context context;
	private List<FavouriteInfo> favourites;
	/**
	 * Gets select-mode picks and the delete dialog's result, because the dialog is built with this
	 * callback rather than the adapter.
	 */
	private PopupCallback popupCallback;
	/**
	 * Passed back as the request code of every select-mode pick.
	 */
	private int requestCode;
	private ParserHelper parser;
	
	/**
	 * Decides at bind time whether edit and delete show, and at click time whether a tap returns
	 * the address or opens a booking.
	 */
	private boolean selectMode;

	 
	/**
	 * Takes only the list and the callback, so selectMode and requestCode keep their default
	 * values of false and 0.
	 */
	public FavouriteNewAdapter(Context context, List<FavouriteInfo> favourites,
			PopupCallback popupCallback) {
		super();
		this.context = context;
		this.favourites = favourites;
		this.popupCallback = popupCallback;
		this.parser = new ParserHelper();
	}

	public FavouriteInfo getFavourite(int position) {
		// A null list gives null; an out-of-range position throws from List.get.
		return favourites != null ? favourites.get(position) : null;
	}

	@Override
	public void onPopupResult(Object info, int requestCode, int resultCode,
			Object extras) {
		
		// Other request codes pass through with no effect; info is cast to Journey before the null
		// test, so any other type throws.
		if(requestCode == Constants.REQUEST_DELETE_FAVOURITE){
			Journey journey = (Journey) info;
			if(journey!=null){						
				DatabaseHandler db = new DatabaseHandler(context);
				db.deleteJourney(journey);				
			}
		}
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so no rows are requested.
		return favourites != null ? favourites.size() : 0;
	}

	@Override
	public Object getItem(int position) {		
		return this.getFavourite(position);		
	}

	@Override
	public long getItemId(int position) {
		// Ids are plain positions and are not stable when items move.
		return position;
	}

	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		// Rows are recycled, so every visibility, text and listener below is reset on each bind
		// instead of only at inflation.
		if(convertView ==null){
			LayoutInflater inflater = (LayoutInflater)this.context.getApplicationContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			
			convertView = inflater.inflate(R.layout.item_favourite_new, null);			
		}
		
		RelativeLayout rlayt_fav_main = (RelativeLayout) convertView.findViewById(R.id.rlayt_favourite_new_main);
		
		ImageView img_dropOff_point1 = (ImageView) convertView.findViewById(R.id.img_favourite_new_dropOff_point1);
		ImageView img_dropOff_point2 = (ImageView) convertView.findViewById(R.id.img_favourite_new_dropOff_point2);
		
		TextView txtFavDelete = (TextView) convertView.findViewById(R.id.txt_item_favourite_new_delete);
		TextView txtFavTitle = (TextView) convertView.findViewById(R.id.txt_item_favourite_new_title);
		TextView txtFavEdit = (TextView) convertView.findViewById(R.id.txt_item_favourite_new_edit);
		
		TextView txtFromAddress = (TextView) convertView.findViewById(R.id.txt_item_account_request_new_pickup_address);
		TextView txtToAddress = (TextView) convertView.findViewById(R.id.txt_item_favourite_new_dropOff_address);
		TextView txtSuburb = (TextView) convertView.findViewById(R.id.txt_item_favourite_new_suburb);
		
		View viewLine1 = convertView.findViewById(R.id.view_custom_line_3);
		View viewLine2 = convertView.findViewById(R.id.view_custom_line_2);
		LinearLayout dropOffLayout = (LinearLayout)convertView.findViewById(R.id.llrynt_favourite_new_dropOffAddress);
		
		ImageView imgIcon = (ImageView) convertView.findViewById(R.id.img_icon_space);
		
		// Each bind fills a fresh copy, and the listeners below keep a reference to it.
		final FavouriteInfo favourite = parser.fillFavourite((FavouriteInfo) this.getFavourite(position));
		
		if (favourite != null) {
			
			// The two markers, the drop-off layout, its text and both dividers switch together, so
			// a recycled row never shows half a drop-off section.
			if(favourite.hasDropOff()){
				
				img_dropOff_point1.setVisibility(View.VISIBLE);
				img_dropOff_point2.setVisibility(View.VISIBLE);
				
				dropOffLayout.setVisibility(View.VISIBLE);
				txtToAddress.setVisibility(View.VISIBLE);
				
				viewLine1.setVisibility(View.VISIBLE);
				viewLine2.setVisibility(View.VISIBLE);
			
			}else {
				
				img_dropOff_point1.setVisibility(View.GONE);
				img_dropOff_point2.setVisibility(View.GONE);
				
				dropOffLayout.setVisibility(View.GONE);
				txtToAddress.setVisibility(View.GONE);
				
				viewLine1.setVisibility(View.GONE);
				viewLine2.setVisibility(View.GONE);
				
			}

			// Edit and delete are hidden in select mode; the other branch restores them for rows
			// recycled from select mode.
			if (selectMode) {
				
				txtFavEdit.setVisibility(View.GONE);
				txtFavDelete.setVisibility(View.GONE);

				rlayt_fav_main.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						popupCallback.onPopupResult(favourite.getPickupAddress(),
								requestCode, 0, null);

					}
				});

			} else {

				rlayt_fav_main.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {

						Bundle bnd = new Bundle();

						// The pickup tap below builds an identical bundle, so any change to these
						// keys must be made in both places.
						bnd.putString("FROM_SCREEN", "History");
						bnd.putSerializable("PICKUP_ADD",
								favourite.getPickupAddress());

						if (favourite.hasDropOff()) {

							bnd.putSerializable(
									"DROPOFF_ADD", favourite.getDropOffAddress());

						} else {

							// A null drop-off is still stored under DROPOFF_ADD, so the key is
							// always present.
							bnd.putSerializable(
									"DROPOFF_ADD", null);

						}
						bnd.putString("TEXT_TYPE_CAR", "TAXI");

						CreateNewBookingFragment fragment = new CreateNewBookingFragment();
						fragment.setArguments(bnd);

						((ComfortMainActivity) context).showFragment("Favourites", fragment, false, true);
					}
				});
				
				txtFavEdit.setVisibility(View.VISIBLE);
				txtFavDelete.setVisibility(View.VISIBLE);
			}
			
			txtFavTitle.setText(favourite.getTitle());
			
			// An empty suburb shows the bare address; otherwise it is appended, e.g. "5 Bay Rd"
			// and "Northgate" give "5 Bay Rd (Northgate)", tinted from index 8 to 20.
			if (!favourite.getPickupAddress().getSuburb().equals("")) {
				String suburb = " (" + favourite.getPickupAddress().getSuburb() + ")";
				txtFromAddress.setText(favourite.getPickupAddress().getAddress()
						+ suburb);
				txtFromAddress.setMovementMethod(LinkMovementMethod
						.getInstance());

				// The cast holds because setting a movement method makes the TextView keep its
				// text as a Spannable.
				Spannable yourSpannable = (Spannable) txtFromAddress
						.getText();
				int startIndexOfLink = txtFromAddress
						.getText().toString().indexOf(suburb);

				if (startIndexOfLink != -1) {
					yourSpannable.setSpan(
							new ForegroundColorSpan(context.getResources()
									.getColor(R.color.orange_brand)),
							startIndexOfLink, startIndexOfLink
									+ suburb.length(),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}

			} else {
				txtFromAddress.setText(favourite.getPickupAddress()
						.getAddress());
			}

			// selectMode is read when the tap happens, and the branches match the row click
			// behaviour.
			txtFromAddress.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					if (selectMode) {

						popupCallback.onPopupResult(favourite.getPickupAddress(),
								requestCode, 0, null);

					} else {

						Bundle bnd = new Bundle();

						bnd.putString("FROM_SCREEN", "History");
						bnd.putSerializable("PICKUP_ADD",
								favourite.getPickupAddress());

						if (favourite.hasDropOff()) {

							bnd.putSerializable(
									"DROPOFF_ADD", favourite.getDropOffAddress());

						} else {

							bnd.putSerializable(
									"DROPOFF_ADD", null);

						}

						bnd.putString("TEXT_TYPE_CAR", "TAXI");

						CreateNewBookingFragment fragment = new CreateNewBookingFragment();
						fragment.setArguments(bnd);

						((ComfortMainActivity) context).showFragment(
								"Favourites", fragment, false,
								true);
					}
				}
			});
			
			// Hidden on every bind; the suburb lives inside the pickup text.
			txtSuburb.setVisibility(View.GONE);
			
			// Only set when a drop-off exists, so a recycled row's old drop-off text stays behind,
			// hidden along with its section.
			if (favourite.hasDropOff()) {
				txtToAddress.setText(favourite.getDropOffAddress().getAddress());
			}
			
			// String ids "1" through "10" choose the icon; an unmatched id leaves the recycled
			// view's previous background.
			if (favourite.getImageId()
					.equals("1")) {
				imgIcon.setBackgroundResource(R.drawable.ic_fav_cbd_location);
			} else if (favourite.getImageId()
					.equals("2")) {
				imgIcon.setBackgroundResource(R.drawable.ic_fav_home_location);
			} else if (favourite.getImageId()
					.equals("3")) {
				imgIcon.setBackgroundResource(R.drawable.ic_fav_office_location);
			} else if (favourite.getImageId()
					.equals("4")) {
				imgIcon.setBackgroundResource(R.drawable.ic_fav_other_location);
			} else if (favourite.getImageId()
					.equals("5")) {
				imgIcon.setBackgroundResource(R.drawable.ic_fav_red_location);
			} else if (favourite.getImageId()
					.equals("6")) {
				imgIcon.setBackgroundResource(R.drawable.ic_fav_yellow_location);
			} else if (favourite.getImageId()
					.equals("7")) {
				imgIcon.setBackgroundResource(R.drawable.ic_fav_orange_location);
			} else if (favourite.getImageId()
					.equals("8")) {
				imgIcon.setBackgroundResource(R.drawable.ic_fav_yellow2_location);
			} else if (favourite.getImageId()
					.equals("9")) {
				imgIcon.setBackgroundResource(R.drawable.ic_fav_blue_location);
			} else if (favourite.getImageId()
					.equals("10")) {
				imgIcon.setBackgroundResource(R.drawable.ic_fav_current_location);
			}
		}

		// The listener is attached outside the null check and reads the favourite captured at bind
		// time.
		txtFavEdit.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				bundle.putSerializable("PICKUP_ADD",
						favourite.getPickupAddress());
				bundle.putSerializable("DROPOFF_ADD",
						favourite.getDropOffAddress());
				bundle.putInt("FAV_ID", favourite.getId());
				bundle.putString("FAV_TITLE", favourite.getTitle());
				// IS_FROM_JOURNEY records whether the favourite has a drop-off address.
				if (favourite.getDropOffAddress() != null) {
					bundle.putBoolean("IS_FROM_JOURNEY", true);
				} else {
					bundle.putBoolean("IS_FROM_JOURNEY", false);
				}
				// parseInt needs the image id to be numeric text, otherwise the click throws
				// NumberFormatException.
				bundle.putInt("FAV_IMAGE_ID",
						Integer.parseInt(favourite.getImageId()));

				AddFav1Fragment fragment = new AddFav1Fragment();
				fragment.setArguments(bundle);

				((ComfortMainActivity) context).showFragment(
						"Favourites", fragment, false, true);
			}
		});

		// The confirmation passes the favourite as its data, and its result reaches popupCallback
		// under REQUEST_DELETE_FAVOURITE.
		txtFavDelete.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				final DialogOKCancel dlg = new DialogOKCancel(context,
						"Are you sure you want to delete this favourite?",
						popupCallback, Constants.REQUEST_DELETE_FAVOURITE,
						favourite);

				dlg.show();

			}
		});

		return convertView;
	}

	

}
