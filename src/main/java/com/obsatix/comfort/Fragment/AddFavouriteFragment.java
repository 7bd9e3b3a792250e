/*
 * Shows a form for saving a favourite: a first address, an optional second address, one of ten
 * icons, a title and a pickup-point note. The constructors seed the form state, onCreateView
 * builds the view once, and initUI fills in the fields and decides whether the second-address
 * section is shown. onClick routes taps to address search dialogs, map pickers, icon selection and
 * saving. Picked addresses come back through callBackPopup, which replaces address or address2 and
 * refreshes the labels, while asynchronous inserts report through callbackJson. The
 * isShowLocation2 flag decides whether saving writes a single location or a two-point journey.
 */
package com.obsatix.comfort.Fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.obsatix.comfort.Connection.DatabaseAsyncTask;
import com.obsatix.comfort.Constants.APIConstants;
import com.obsatix.comfort.Constants.Constants;
import com.obsatix.comfort.CustomView.CustomEditText;
import com.obsatix.comfort.CustomView.HorizontalListView;
import com.obsatix.comfort.Database.DatabaseHandler;
import com.obsatix.comfort.Dialog.DialogOK;
import com.obsatix.comfort.Dialog.DialogSearch;
import com.obsatix.comfort.Parser.AddressLocation;
import com.obsatix.comfort.Parser.Journey;
import com.obsatix.comfort.R;

/**
 * Suppresses the lint check on fragments built through constructors with arguments; every
 * constructor here takes its state directly instead of through an arguments bundle.
 */
@SuppressLint("ValidFragment")
public class AddFavouriteFragment extends BaseFragment {

	private LinearLayout location2Layout;
	private ScrollView scrollView;
	private HorizontalListView horizontalScrollView;
	private ImageView imgMap, favImg1, favImg2, favImg3, favImg4, favImg5,favImg6, favImg7,favImg8, favImg9, favImg10, imgMap2;
	private TextView lblAddress, lblAddress2;
	private RelativeLayout location2TitleShowLayout, location2RelativeLayout;
	private CustomEditText lblTitle, lblPickupPoint;
	private TextView lblSave;
	private AddressLocation address,address2;
	/**
	 * When true, saving rebuilds the journey under its existing id and updates it synchronously
	 * instead of inserting a new one; initUI also forces the second-address section open.
	 */
	private boolean fromEditJourney;
	/**
	 * Applied last in initUI, so it hides both second-address views whatever the other flags say.
	 */
	private boolean hideAllLocation2;
	/**
	 * When true, a single-location save updates the passed address through UpdateFavLocation
	 * instead of inserting it.
	 */
	private boolean fromEditAddress;
	private Typeface typeFace;
	private Journey journey;
	/**
	 * 0 means no icon is chosen and blocks saving; 1 to 10 map to favImg1 to favImg10 and are
	 * stored as text on the saved record.
	 */
	public int selecImgID;
	public ImageView selectFavImage;
	/**
	 * Decides which save branch runs; initUI, the expand row and the collapse row all change it.
	 */
	private boolean isShowLocation2 = false;
	/**
	 * Built once in onCreateView and reused on later calls, so initUI and its field bindings run
	 * only once per instance.
	 */
	View thisView;
	private String fromScreen;
	Context context;

	/**
	 * Starts with an empty form; address stays null until a search or map pick fills it.
	 */
	public AddFavouriteFragment(boolean isInit) {
		super();
		isShowLocation2 = isInit;
		fromScreen = "常用地址";
	}

	/**
	 * Prefills both endpoints; journey supplies the id reused when fromEditJourney is true.
	 */
	public AddFavouriteFragment(boolean isInit, AddressLocation pickUpLocation,
			AddressLocation destinationLocaltion, Journey journey,
			boolean fromEditJourney) {
		super();
		address = pickUpLocation;
		address2 = destinationLocaltion;
		isShowLocation2 = isInit;
		this.journey = journey;
		this.fromEditJourney = fromEditJourney;

	}

	/**
	 * Same as the journey constructor, plus a flag that hides the whole second-address section.
	 */
	public AddFavouriteFragment(boolean isInit, AddressLocation pickUpLocation,
			AddressLocation destinationLocaltion, Journey journey,
			boolean fromEditJourney, boolean hideAll) {
		super();
		address = pickUpLocation;
		address2 = destinationLocaltion;
		isShowLocation2 = isInit;
		this.journey = journey;
		this.fromEditJourney = fromEditJourney;
		this.hideAllLocation2 = hideAll;
	}

	/**
	 * Prefills a single location; fromEditAddress makes saving update it in place.
	 */
	public AddFavouriteFragment(boolean isInit, AddressLocation address1,
			boolean fromEditAddress) {
		super();
		isShowLocation2 = isInit;
		this.address = address1;
		this.fromEditAddress = fromEditAddress;
	}

	public AddFavouriteFragment(boolean isInit, String fromScreen) {
		super();
		isShowLocation2 = isInit;
		this.fromScreen = fromScreen;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Kept for the database helpers, dialogs and the keyboard call in onDestroy, which all run
		// after this point.
		context = getActivity();
		setFragmentActivity(getActivity());
		// The typeface must be loaded before initUI, because initUI applies it to the labels. When
		// the cached view comes back, it is detached from its old container, because a view that
		// still has a parent cannot be added to a new one.
		if (thisView == null) {
			typeFace = Typeface.createFromAsset(context.getAssets(),
					"fonts/Avenir.ttc");
			thisView = inflater.inflate(R.layout.add_favourite, null);

			initUI();
		} else if (thisView.getParent() != null) {
			((ViewGroup) thisView.getParent()).removeView(thisView);
		}

		return thisView;
	}

	@Override
	public void onResume() {
		// Reapplies the base-class screen settings each time the fragment comes to the front, such
		// as when a pushed map fragment pops back.
		setMainLayoutColor(false);
		setMenuLayoutColor(true);
		setMenuVisibility(true);
		setAnimation(false);
		setMenuLayout(2, 0, "增加常用地址", false);
		super.onResume();
	}

	public void initUI() {

		scrollView = (ScrollView) thisView.findViewById(R.id.scrollView);
		location2RelativeLayout = (RelativeLayout) thisView
				.findViewById(R.id.location2RelativeLayout);
		location2Layout = (LinearLayout) thisView
				.findViewById(R.id.location2Layout);
		imgMap = (ImageView) thisView.findViewById(R.id.imgMap);
		lblAddress = (TextView) thisView.findViewById(R.id.lblAddress);
		lblTitle = (CustomEditText) thisView
				.findViewById(R.id.lblSelectedCarTitle);
		lblSave = (TextView) thisView.findViewById(R.id.lblSave);
		location2TitleShowLayout = (RelativeLayout) thisView
				.findViewById(R.id.location2TitleShowLayout);
		lblPickupPoint = (CustomEditText) thisView
				.findViewById(R.id.lblPickupPoint);
		// AllCaps turns typed letters into upper case, and LengthFilter stops input at 20
		// characters for the title and 40 for the pickup point.
		lblTitle.setFilters(new InputFilter[] { new InputFilter.AllCaps(),
				new InputFilter.LengthFilter(20) });
		
		lblPickupPoint.setFilters(new InputFilter[] { new InputFilter.AllCaps(),
				new InputFilter.LengthFilter(40) });
		
		TextView txt1 = (TextView) thisView.findViewById(R.id.txt1);
		TextView txt2 = (TextView) thisView.findViewById(R.id.txt2);
		TextView txt100 = (TextView) thisView.findViewById(R.id.txt100);
		TextView txt101 = (TextView) thisView.findViewById(R.id.txt101);
		
		TextView txt102 = (TextView) thisView.findViewById(R.id.txt102);
		TextView txt103 = (TextView) thisView.findViewById(R.id.txt103);
		
		favImg1 = (ImageView) thisView.findViewById(R.id.favImg1);
		favImg2 = (ImageView) thisView.findViewById(R.id.favImg2);
		favImg3 = (ImageView) thisView.findViewById(R.id.favImg3);
		favImg4 = (ImageView) thisView.findViewById(R.id.favImg4);
		favImg5 = (ImageView) thisView.findViewById(R.id.favImg5);
		favImg6 = (ImageView) thisView.findViewById(R.id.favImg6);
		favImg7 = (ImageView) thisView.findViewById(R.id.favImg7);
		favImg8 = (ImageView) thisView.findViewById(R.id.favImg8);
		favImg9 = (ImageView) thisView.findViewById(R.id.favImg9);
		favImg10 = (ImageView) thisView.findViewById(R.id.favImg10);
		imgMap2 = (ImageView) thisView.findViewById(R.id.imgMap2);
		lblAddress2 = (TextView) thisView.findViewById(R.id.lblAddress2);

		// The fragment itself listens for every one of these views, so onClick tells them apart by
		// view id.
		location2TitleShowLayout.setOnClickListener(this);
		favImg1.setOnClickListener(this);
		favImg2.setOnClickListener(this);
		favImg3.setOnClickListener(this);
		favImg4.setOnClickListener(this);
		favImg5.setOnClickListener(this);
		favImg6.setOnClickListener(this);
		favImg7.setOnClickListener(this);
		favImg8.setOnClickListener(this);
		favImg9.setOnClickListener(this);
		favImg10.setOnClickListener(this);

		lblAddress.setOnClickListener(this);
		lblSave.setOnClickListener(this);
		imgMap.setOnClickListener(this);

		location2RelativeLayout.setOnClickListener(this);
		lblAddress2.setOnClickListener(this);
		imgMap2.setOnClickListener(this);

		txt102.setTypeface(typeFace);
		txt103.setTypeface(typeFace);
		txt101.setTypeface(typeFace);
		txt100.setTypeface(typeFace);
		txt1.setTypeface(typeFace);
		txt2.setTypeface(typeFace);

		lblAddress.setTypeface(typeFace);
		lblAddress2.setTypeface(typeFace);
		lblTitle.setTypeface(typeFace);
		lblPickupPoint.setTypeface(typeFace);
		lblSave.setTypeface(typeFace);

		// from edit location
		if (address != null) {
			// The label prefers the semantic address and falls back to the plain address when that
			// is null or empty.
			String displayAddr ="";
			if(address.getSemanticAddr()!=null && !address.getSemanticAddr().equals(""))
				displayAddr=address.getSemanticAddr();
			else
				displayAddr=address.getAddress();
			lblAddress.setText(displayAddr);
			lblPickupPoint.setText(address.getPickupPoint());
			lblTitle.setText(address.getTitle());
			// An icon value of "7" gives 7 and highlights favImg7. A null or non-numeric value
			// throws, the exception is swallowed and the id stays 0, so nothing is highlighted and
			// the user must pick an icon before saving.
			selecImgID = 0;
			try {
				selecImgID = Integer
						.parseInt(address.getImageIcon());
			} catch (Exception e) {
			}
			// Only highlights and never clears, which is enough here because every icon starts
			// unselected.
			setFavIcon1();
		}

		// from edit journey
		if (address2 != null) {
			String displayAddr ="";
			if(address2.getSemanticAddr()!=null && !address2.getSemanticAddr().equals(""))
				displayAddr=address2.getSemanticAddr();
			else
				displayAddr=address2.getAddress();
			lblAddress2.setText(displayAddr);
		}

		// The visibility rules run in order, so later checks win. Example: a journey edit built
		// with isInit false still ends with the section shown and isShowLocation2 true.
		// hideAllLocation2 hides both views but leaves isShowLocation2 unchanged.
		if (isShowLocation2) {
			location2TitleShowLayout.setVisibility(RelativeLayout.GONE);
			location2Layout.setVisibility(LinearLayout.VISIBLE);

		} else {
			location2TitleShowLayout.setVisibility(RelativeLayout.VISIBLE);
			location2Layout.setVisibility(LinearLayout.GONE);
		}
		// Editing a single address that has no second address also hides the expand row, so the
		// edit cannot become a journey.
		if (fromEditAddress && address2 == null)
			location2TitleShowLayout.setVisibility(RelativeLayout.GONE);

		if (fromEditJourney) {
			location2TitleShowLayout.setVisibility(RelativeLayout.GONE);
			location2Layout.setVisibility(LinearLayout.VISIBLE);
			location2Layout.setClickable(false);
			isShowLocation2 = true;

		}
		if (hideAllLocation2) {
			location2TitleShowLayout.setVisibility(RelativeLayout.GONE);
			location2Layout.setVisibility(LinearLayout.GONE);
		}
	}

	@Override
	public void onDestroy() {
		// Hides the soft keyboard through lblAddress's window token; this needs onCreateView to
		// have run so that context and lblAddress are set.
		InputMethodManager imm = (InputMethodManager)context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(lblAddress.getWindowToken(), 0);
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		// Checks run in order, and the first failing one shows its message and stops the save.
		if (lblSave.getId() == v.getId()) { // SAVE

			// The journey branch trims the text before checking it, then rejects equal endpoints.
			// Coordinates are compared as strings, so "31.2" and "31.20" count as different.
			if (isShowLocation2) {
				if (lblAddress.getText().toString().trim().equals("")) {
					showDialogMessage("", "请输入地址.");
					lblAddress.requestFocus();
				} else if (selecImgID == 0) {
					showDialogMessage("", "请选择一个图标.");
					favImg1.requestFocus();
				} else if (lblTitle.getText().toString().trim().equals("")) {
					showDialogMessage("", "请命名您的设置.");
					lblTitle.requestFocus();
				} else if (lblAddress2.getText().toString().trim().equals("")) {
					lblAddress2.requestFocus();
					showDialogMessage("","请输入地址.");
				} else if (address.getLatitude().equals(address2.getLatitude())
						&& address.getLongitude().equals(address2.getLongitude()))
					showDialogMessage("","起点跟终点不能相同");
				else {

					// An edit keeps journey's id, updates synchronously and returns at once. A new
					// journey gets an empty id and is inserted asynchronously, with the outcome
					// arriving in callbackJson.
					if (fromEditJourney) {
						// Arguments alternate first-address and second-address values by position.
						// Semantic address, reverse flag, source and POI are set afterwards
						// through setters, so both branches must set all eight.
						journey = new Journey(journey.getId(), "",
								lblTitle.getText().toString(), "", address.getAddress(),
								address2.getAddress(), address.getLatitude(),
								address2.getLatitude(), address.getLongitude(),
								address2.getLongitude(), "" + selecImgID, "0",address.getTradeID(),address2.getTradeID(),address.getAddressRef(),
								address2.getAddressRef(), lblPickupPoint.getText().toString(),"",
								address.getCity(), address.getDistrict(), address.getUid(),
								address2.getCity(), address2.getDistrict(),
								address2.getUid());
						journey.setPickupSemanticAddr(address.getSemanticAddr());
						journey.setPickupReverse(address.isReversed());
						journey.setDropoffSemanticAddr(address2.getSemanticAddr());
						journey.setDropoffReverse(address2.isReversed());
						journey.setPickupAddrSrc(address.getAddressSource());
						journey.setPickupPOI(address.isPOI());
						journey.setDropoffAddrSrc(address2.getAddressSource());
						journey.setDropoffPOI(address2.isPOI());
						// Runs the update on the calling thread, so onBackPressed follows only
						// after it returns.
						DatabaseHandler db = new DatabaseHandler(context);
						db.UpdateFavJourney(journey);
						onBackPressed();
					} else {

						journey = new Journey("", "",
								lblTitle.getText().toString(), "", address.getAddress(),
								address2.getAddress(), address.getLatitude(),
								address2.getLatitude(), address.getLongitude(),
								address2.getLongitude(), "" + selecImgID, "0",address.getTradeID(),address2.getTradeID(),address.getAddressRef(),
								address2.getAddressRef(), lblPickupPoint.getText().toString(),"",
								address.getCity(), address.getDistrict(), address.getUid(),
								address2.getCity(), address2.getDistrict(),
								address2.getUid());
						journey.setPickupSemanticAddr(address.getSemanticAddr());
						journey.setPickupReverse(address.isReversed());
						journey.setDropoffSemanticAddr(address2.getSemanticAddr());
						journey.setDropoffReverse(address2.isReversed());
						journey.setPickupAddrSrc(address.getAddressSource());
						journey.setPickupPOI(address.isPOI());
						journey.setDropoffAddrSrc(address2.getAddressSource());
						journey.setDropoffPOI(address2.isPOI());
						// The fragment is passed as the callback, so the insert result comes back
						// to callbackJson tagged ID_DB_ADD_FAV_JOURNEY.
						new DatabaseAsyncTask(context, "tableFavJourney",
								3, null, journey,
								APIConstants.ID_DB_ADD_FAV_JOURNEY, this);
					}

				}
			} else {
				// Unlike the journey branch, these checks compare the untrimmed text.
				if (lblAddress.getText().toString().equals("")) {
					showDialogMessage("", "请输入地址.");
				} else if (selecImgID == 0) {
					showDialogMessage("", "请选择一个图标.");
					
				} else if (lblTitle.getText().toString().equals("")) {
					showDialogMessage("", "请命名您的设置.");
				} else {
					// Writes the form values onto the address object itself, so the object passed
					// in or picked is changed before it is stored.
					address.setImageIcon("" + selecImgID);
					address.setTitle(lblTitle.getText().toString());
					address.setPickupPoint(lblPickupPoint.getText().toString());
					// An edit updates synchronously and goes back; otherwise the insert is
					// asynchronous and reports as ID_DB_ADD_FAV_LOCATION.
					if (fromEditAddress) {
						DatabaseHandler db = new DatabaseHandler(context);
						db.UpdateFavLocation(address);
						onBackPressed();
					} else
						new DatabaseAsyncTask(context, "tableFavLocation",
								3, address, null,
								APIConstants.ID_DB_ADD_FAV_LOCATION, this);

				}
			}
		} else if (imgMap.getId() == v.getId()) {
			// Opens the map with the current first address. The result comes back as
			// POPUP_MAP_LOCATION1 in callBackPopup.
			pushFragment(getCurrentTab(), new MapLocationFragment(address, this,
					Constants.POPUP_MAP_LOCATION1,MapLocationFragment.PICKUP), false, true);
		} else if (lblAddress.getId() == v.getId()) {

			// The search result comes back as POPUP_FAV_ADDRESS in callBackPopup.
			new DialogSearch(context, this, Constants.POPUP_FAV_ADDRESS, false, false, false).show();

		} else if (lblAddress2.getId() == v.getId()) {

			// The free-text setting is upper-cased before comparing, so "true" or "True" allow
			// free text and any other value does not. Only the second-address search gets this
			// option.
			boolean allowFreeAddr = (getSetting().getEnableFreeText().toUpperCase().equals("TRUE"))?true:false;
			new DialogSearch(context, this, Constants.POPUP_FAV_ADDRESS2, allowFreeAddr, true, false).show();

		} else if (favImg1.getId() == v.getId()) {
			// Each icon tap clears the old highlight before the id changes. Example: with 3
			// selected, tapping favImg5 resets favImg3 to fav_m_3, then sets the id to 5 and shows
			// fav_sel_m_5.
			setUnFavIconLoc1();
			selecImgID = 1;
			selectFavImage = favImg1;
			favImg1.setBackgroundResource(R.drawable.fav_sel_m_1);
		} else if (favImg2.getId() == v.getId()) {
			setUnFavIconLoc1();
			selectFavImage = favImg2;
			selecImgID = 2;
			favImg2.setBackgroundResource(R.drawable.fav_sel_m_2);
		} else if (favImg3.getId() == v.getId()) {

			setUnFavIconLoc1();
			selectFavImage = favImg3;
			selecImgID = 3;
			favImg3.setBackgroundResource(R.drawable.fav_sel_m_3);
		} else if (favImg4.getId() == v.getId()) {
			setUnFavIconLoc1();
			selecImgID = 4;
			selectFavImage = favImg4;
			favImg4.setBackgroundResource(R.drawable.fav_sel_m_4);
		} else if (favImg5.getId() == v.getId()) {
			setUnFavIconLoc1();
			selecImgID = 5;
			selectFavImage = favImg5;
			favImg5.setBackgroundResource(R.drawable.fav_sel_m_5);
		} else if (favImg6.getId() == v.getId()) {
			setUnFavIconLoc1();
			selecImgID = 6;
			selectFavImage = favImg6;
			favImg6.setBackgroundResource(R.drawable.fav_sel_m_6);
		} else if (favImg7.getId() == v.getId()) {
			setUnFavIconLoc1();
			selecImgID = 7;
			selectFavImage = favImg7;
			favImg7.setBackgroundResource(R.drawable.fav_sel_m_7);
		} else if (favImg8.getId() == v.getId()) {
			setUnFavIconLoc1();
			selecImgID = 8;
			selectFavImage = favImg8;
			favImg8.setBackgroundResource(R.drawable.fav_sel_m_8);
		} else if (favImg9.getId() == v.getId()) {
			setUnFavIconLoc1();
			selecImgID = 9;
			selectFavImage = favImg9;
			favImg9.setBackgroundResource(R.drawable.fav_sel_m_9);
		} else if (favImg10.getId() == v.getId()) {
			setUnFavIconLoc1();
			selecImgID = 10;
			selectFavImage = favImg10;
			favImg10.setBackgroundResource(R.drawable.fav_sel_m_10);
		} else if (location2TitleShowLayout.getId() == v.getId()) {
			// The scroll is posted so it runs after the layout reflects the newly visible section;
			// scrolling straight away would use the old content height.
			isShowLocation2 = true;
			location2Layout.setVisibility(LinearLayout.VISIBLE);
			scrollView.post(new Runnable() {

				@Override
				public void run() {
					scrollView.fullScroll(ScrollView.FOCUS_DOWN);

				}
			});
			location2TitleShowLayout.setVisibility(RelativeLayout.GONE);
		} else if (location2RelativeLayout.getId() == v.getId()) {
			// Collapsing keeps address2 and changes only the flag and visibility, so a later save
			// stores a single location.
			isShowLocation2 = false;
			location2TitleShowLayout.setVisibility(RelativeLayout.VISIBLE);
			location2Layout.setVisibility(LinearLayout.GONE);
		}else if( v.getId() == imgMap2.getId()){
			// A stored destination goes to the map only if it has coordinates; a latitude of "0.0"
			// or an empty longitude counts as unset and the map gets null.
			AddressLocation destAddress = null;
			if(address2!=null && !address2.getLatitude().equals("0.0") && !address2.getLongitude().equals(""))
				destAddress=address2;
			pushFragment(getCurrentTab(), new MapLocationFragment(destAddress, this,Constants.POPUP_MAP_LOCATION2,MapLocationFragment.DESTINATION), false, true);
		}
	}

	/**
	 * Restores the plain background of the icon matching the current selecImgID, so it must run
	 * before the id changes; 0 or any value outside 1 to 10 changes nothing.
	 */
	public void setUnFavIconLoc1() {
		if (selecImgID == 1) {
			favImg1.setBackgroundResource(R.drawable.fav_m_1);
		} else if (selecImgID == 2) {
			favImg2.setBackgroundResource(R.drawable.fav_m_2);
		} else if (selecImgID == 3) {
			favImg3.setBackgroundResource(R.drawable.fav_m_3);
		} else if (selecImgID == 4) {
			favImg4.setBackgroundResource(R.drawable.fav_m_4);
		} else if (selecImgID == 5) {
			favImg5.setBackgroundResource(R.drawable.fav_m_5);
		} else if (selecImgID == 6) {
			favImg6.setBackgroundResource(R.drawable.fav_m_6);
		}else if (selecImgID == 7) {
			favImg7.setBackgroundResource(R.drawable.fav_m_7);
		}else if (selecImgID == 8) {
			favImg8.setBackgroundResource(R.drawable.fav_m_8);
		}else if (selecImgID == 9) {
			favImg9.setBackgroundResource(R.drawable.fav_m_9);
		}
		else if (selecImgID == 10) {
			favImg10.setBackgroundResource(R.drawable.fav_m_10);
		}
	}
	
	/**
	 * Highlights the icon for selecImgID without clearing the others; initUI uses it to show the
	 * stored icon.
	 */
	public void setFavIcon1() {
		if (selecImgID == 1) {
			favImg1.setBackgroundResource(R.drawable.fav_sel_m_1);
		} else if (selecImgID == 2) {
			favImg2.setBackgroundResource(R.drawable.fav_sel_m_2);
		} else if (selecImgID == 3) {
			favImg3.setBackgroundResource(R.drawable.fav_sel_m_3);
		} else if (selecImgID == 4) {
			favImg4.setBackgroundResource(R.drawable.fav_sel_m_4);
		} else if (selecImgID == 5) {
			favImg5.setBackgroundResource(R.drawable.fav_sel_m_5);
		} else if (selecImgID == 6) {
			favImg6.setBackgroundResource(R.drawable.fav_sel_m_6);
		}else if (selecImgID == 7) {
			favImg7.setBackgroundResource(R.drawable.fav_sel_m_7);
		}else if (selecImgID == 8) {
			favImg8.setBackgroundResource(R.drawable.fav_sel_m_8);
		}else if (selecImgID == 9) {
			favImg9.setBackgroundResource(R.drawable.fav_sel_m_9);
		}
		else if (selecImgID == 10) {
			favImg10.setBackgroundResource(R.drawable.fav_sel_m_10);
		}
	}

	@Override
	public void callbackJson(Object result, int method, int type) {
		// Only the string "true" counts as success; any other result is shown as the error
		// message. The success text depends on fromEditAddress.
		if (method == APIConstants.ID_DB_ADD_FAV_LOCATION) {
			if (fromEditAddress) {
				if (result.equals("true")) {
					// Confirming this dialog calls callBackPopup with POPUP_ADDED_FAV, which goes
					// back.
					DialogOK okDialog = new DialogOK(context, "",
							"常用地址编辑成功", Constants.POPUP_ADDED_FAV, this);
					okDialog.show();
				} else
					showDialogMessage("", result.toString());

			} else {
				if (result.equals("true")) {
					DialogOK okDialog = new DialogOK(context, "", "常用地址添加成功",
							Constants.POPUP_ADDED_FAV, this);
					okDialog.show();
				} else
					showDialogMessage("", result.toString());
			}
		} else if (method == APIConstants.ID_DB_ADD_FAV_JOURNEY) {
			if (result.equals("true")) {
				DialogOK okDialog = new DialogOK(context, "", "常用行程添加成功",
						Constants.POPUP_ADDED_FAV, this);
				okDialog.show();
			} else
				showDialogMessage("", result.toString());
		} else {
			// Results for other method ids go to the base class.
			super.callbackJson(result, method, type);
		}

	}

	@Override
	public void callBackPopup(Object object, int type,
			int typePaymentProcessing, View view) {
		// Each picked address replaces the current one but inherits its address ID, so an edited
		// favourite keeps the ID it was loaded with. A null result leaves the form unchanged.
		if (type == Constants.POPUP_FAV_ADDRESS) {
			if (object != null) {
				AddressLocation tempaddress = (AddressLocation) object;
				if (address != null)
					tempaddress.setAddressID(address.getAddressID());
				address = tempaddress;
				String displayAddr ="";
				if(address.getSemanticAddr()!=null && !address.getSemanticAddr().equals(""))
					displayAddr=address.getSemanticAddr();
				else
					displayAddr=address.getAddress();
				lblAddress.setText(displayAddr);
			}
		} else if (type == Constants.POPUP_ADDED_FAV)
			onBackPressed();
		else if (type == Constants.POPUP_FAV_ADDRESS2) {
			// Same as the first-address branch, but for address2 and its label.
			if (object != null) {
				AddressLocation tempaddress = (AddressLocation) object;
				if (address2 != null)
					tempaddress.setAddressID(address2.getAddressID());
				address2 = tempaddress;
				String displayAddr2 ="";
				if(address2.getSemanticAddr()!=null && !address2.getSemanticAddr().equals(""))
					displayAddr2=address2.getSemanticAddr();
				else
					displayAddr2=address2.getAddress();
				lblAddress2.setText(displayAddr2);
			}
		} else if (type == Constants.POPUP_MAP_LOCATION1) { // PICKUP ADDRESS
			// The map result for the first address follows the same steps as the search result:
			// carry over the ID, replace the address, refresh the label.
			if (object != null) {
				AddressLocation tempaddress = (AddressLocation) object;
				if (address != null)
					tempaddress.setAddressID(address.getAddressID());
				address = tempaddress;
				String displayAddr ="";
				if(address.getSemanticAddr()!=null && !address.getSemanticAddr().equals(""))
					displayAddr=address.getSemanticAddr();
				else
					displayAddr=address.getAddress();
				lblAddress.setText(displayAddr);
			}
		} else if (type == Constants.POPUP_MAP_LOCATION2) { // DESTINATION ADDRESS
			// The map result for the destination follows the same steps for address2.
			if (object != null) {
				AddressLocation tempaddress = (AddressLocation) object;
				if (address2 != null)
					tempaddress.setAddressID(address2.getAddressID());
				address2 = tempaddress;
				String displayAddr2="";
				if(address2.getSemanticAddr()!=null && !address2.getSemanticAddr().equals(""))
					displayAddr2=address2.getSemanticAddr();
				else
					displayAddr2=address2.getAddress();
				lblAddress2.setText(displayAddr2);
			}
		}else {
			// Popup types not handled here go to the base class.
			super.callBackPopup(object, type, typePaymentProcessing, view);
		}
	}
}
