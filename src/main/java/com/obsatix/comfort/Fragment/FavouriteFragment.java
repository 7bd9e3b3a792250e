/*
 * Shows the user's saved favourite locations and journeys in two tabs read from the local
 * database, and rotates advertisement banners fetched from the server above them. onCreateView
 * builds the layout once and reuses it, and onResume reloads whichever tab is active and either
 * restarts banner rotation or first requests the banners. Tapping a list row comes back through
 * callBackPopup with popup id 999 for locations or 888 for journeys. The choice is then either
 * handed to the callback given to the constructor before going back, or opened in a new
 * NewBookingFragment. Banner rotation is a Handler runnable that reschedules itself until onPause
 * or onDestroy removes it.
 */
package com.obsatix.comfort.Fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obsatix.comfort.Adapter.JourneyAdapter;
import com.obsatix.comfort.Adapter.LocationAdatper;
import com.obsatix.comfort.Connection.DownloadAsyncTask;
import com.obsatix.comfort.Connection.DownloadPostAsyncTask;
import com.obsatix.comfort.Connection.PopupCallback;
import com.obsatix.comfort.Constants.APIConstants;
import com.obsatix.comfort.Constants.Constants;
import com.obsatix.comfort.Database.DatabaseHandler;
import com.obsatix.comfort.Dialog.DialogAdvBanner;
import com.obsatix.comfort.Dialog.DialogOK;
import com.obsatix.comfort.Parser.AddressLocation;
import com.obsatix.comfort.Parser.Advertisement;
import com.obsatix.comfort.Parser.Journey;
import com.obsatix.comfort.R;
import com.obsatix.comfort.Utility.SharePreferenceData;
import com.obsatix.comfort.Utility.Utility;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

@SuppressLint("ValidFragment")
public class FavouriteFragment extends BaseFragment implements PopupCallback {
	/**
	 * Set only by the three-argument constructor; when present, a chosen location or journey is
	 * returned to it instead of opening a booking screen.
	 */
	private PopupCallback fromPreviousPopupcallback;
	/**
	 * Process id echoed back to fromPreviousPopupcallback when a single location is chosen; chosen
	 * journeys are sent with Constants.POPUP_JOURNEY instead.
	 */
	private int processID123;
	/**
	 * Root view kept across onCreateView calls so initUI runs only for the first inflation.
	 */
	View thisView;
	Context context;
	/**
	 * Rebound by getFavLocView to the ListView inside each freshly inflated location layout.
	 */
	ListView listLocation1;
	ListView listJourney;
	TextView lblTabLocations;
	TextView lblTabJourney;
	TextView lblTitle;
	TextView lblNoRecord;
	ImageView imgBanner;
	
	private LinearLayout listLayout;
	
	private LocationAdatper locationAdapter;
	private JourneyAdapter journeyAdapter;
	private LinearLayout noRecordLayout;
	
	private Handler handler;
	private PopupCallback thisPopup;
	List<Journey> journeys;
	List<AddressLocation> locations;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;
	private DatabaseHandler dbHandler; 
	/**
	 * Banner most recently passed to displayImage; a banner tap opens the dialog for this
	 * advertisement, so nothing opens before the first rotation step.
	 */
	private Advertisement selectedAdvertisement;
	private List<Advertisement> advBanners;
	/**
	 * Index of the banner to show next; it wraps back to 0 after the last one.
	 */
	private int currentBannerIndex;
	/**
	 * Tag passed to pushFragment and handed on to AddFavouriteFragment.
	 */
	private String fromScreen = "常用地址";
	private static final int TAB_LOCATION = 1;
	private static final int TAB_JOURNEY = 2;
	
	/**
	 * Active tab, 1 for locations and 2 for journeys; onClick and the plus button compare it with
	 * the literals 1 and 2, which equal TAB_LOCATION and TAB_JOURNEY.
	 */
	int tab = 1;
	
	/**
	 * Used when a caller wants the picked favourite returned to it rather than opening a booking
	 * screen.
	 */
	public FavouriteFragment(PopupCallback callback, int processID,String fromScreen)
	{
		fromPreviousPopupcallback = callback;
		processID123 = processID;
		this.fromScreen = fromScreen;
	}
	
	public FavouriteFragment(String fromScreen) {
		this.fromScreen = fromScreen;
	}

	/**
	 * Leaves the callback null, so selections open NewBookingFragment and the tag stays at its
	 * default.
	 */
	public FavouriteFragment()
	{
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Context and the database handler are refreshed on every call, while the view hierarchy
		// below is built only once.
		context = getActivity();
		thisPopup = this;
		dbHandler = new DatabaseHandler(context);
		setFragmentActivity(getActivity());
		// On later calls the cached view is detached from its old parent first, because a view can
		// have only one parent and adding it again would throw.
		if(thisView == null)
		{
			thisView = inflater.inflate(R.layout.favourite_list, null);
			handler = new Handler();
			initUI();
		}
		else if(thisView.getParent() != null)
		{
			((ViewGroup)thisView.getParent()).removeView(thisView);
		}
		return thisView;
	}
	
	
	@Override
	public void onDestroy()
	{
		handler.removeCallbacks(runnableBanner);
		if(imageLoader != null)
		{
			imageLoader.clearDiscCache();
			imageLoader.clearMemoryCache();
		}
		super.onDestroy();
	}
	
	@Override
	public void onPause()
	{
		handler.removeCallbacks(runnableBanner);
		if(imageLoader != null)
		{
			imageLoader.clearDiscCache();
			imageLoader.clearMemoryCache();
		}
		super.onPause();
	}
	
	@Override
	public void onResume() {
		// The active tab is reloaded on every resume so the list matches the current database
		// contents.
		if(tab == TAB_JOURNEY)
		{
			getJourneyData();
		}
		else if(tab == TAB_LOCATION)
		{
			getLocationData();
		}
		setAnimation(false);
		
		// Banners already fetched just restart rotation; otherwise they are requested and
		// callbackJson starts rotation when they arrive.
		if(advBanners != null)
		{
			callBannerAdv();
		}else{
			processBanner();
		}
		if(imageLoader != null)
		{
			imageLoader.clearDiscCache();
			imageLoader.clearMemoryCache();
		}
		setMenuVisibility(true);
		setMainLayoutColor(true);
		setMenuLayoutColor(true);
		setMenuLayout(1,8,"常用地址",false);
		super.onResume();
	}
	
	/**
	 * Removes any pending run before posting, so repeated calls from onResume and callbackJson
	 * never leave two rotation loops running.
	 */
	public void callBannerAdv()
	{
		handler.removeCallbacks(runnableBanner);
		handler.post(runnableBanner);
	}
	
	/**
	 * Shows the next banner, then reposts itself with the delay Utility.getAdvBannerShowTime
	 * derives from the banner setting, looping until removeCallbacks stops it.
	 */
	Runnable runnableBanner = new Runnable() {
        @Override
         public void run() {
        	changeBannerImage();
        	handler.postDelayed(this, Utility.getAdvBannerShowTime(getSetting().getBannerAdvShowTime()));
         }
    };
    
    /**
     * With 3 banners the index goes 0, 1, 2; after index 2 the test 3 <= 2 fails, so
     * increateCountAdv is called and the index returns to 0. A null or empty list changes nothing,
     * though the runnable still reschedules.
     */
    public void changeBannerImage() {
		if (advBanners != null && advBanners.size() > 0) {
			selectedAdvertisement = advBanners.get(currentBannerIndex);
			imageLoader.displayImage(advBanners.get(currentBannerIndex)
					.getImageURL(), imgBanner, options,
					new SimpleImageLoadingListener() {
						@Override
						public void onLoadingComplete(Bitmap loadedImage) {
							// The banner is made visible only once a bitmap has actually loaded.
							if (loadedImage != null) {
								imgBanner.setVisibility(View.VISIBLE);
							}
						}
					});
			if (currentBannerIndex + 1 <= advBanners.size() - 1) {
				currentBannerIndex++;
			} else {
				increateCountAdv();
				currentBannerIndex = 0;
			}
		}
    }
	
	/**
	 * Finds the views, applies the asset font, registers this fragment as click listener for both
	 * tabs and the banner, and sets image options with memory and disc caching. The plus button
	 * opens AddFavouriteFragment with true on the journey tab and false on the location tab.
	 */
	public void initUI()
	{
		// ----- font ----------------
		Typeface typeFace = Typeface.createFromAsset(context.getAssets(),"fonts/Avenir.ttc"); 
		
		RelativeLayout layout = (RelativeLayout)thisView.findViewById(R.id.favMainLayout);
		imgBanner = (ImageView)thisView.findViewById(R.id.imgBanner);
		
		
		lblTabLocations = (TextView)thisView.findViewById(R.id.lblTabLocations);
		lblTabJourney = (TextView)thisView.findViewById(R.id.lblTabJourney);
		lblTitle = (TextView)thisView.findViewById(R.id.lblSelectedCarTitle);
		lblNoRecord= (TextView)thisView.findViewById(R.id.lblNoRecord);
		listLayout = (LinearLayout)thisView.findViewById(R.id.listLayout);
		
		lblTitle.setTypeface(typeFace);
		lblTabLocations.setTypeface(typeFace);
		lblTabJourney.setTypeface(typeFace);
		
		
		
		
		noRecordLayout = (LinearLayout)thisView.findViewById(R.id.noRecordLayout);
		
		lblTabLocations.setOnClickListener(this);
		lblTabJourney.setOnClickListener(this);
		imgBanner.setOnClickListener(this);
		
		
		imageLoader = ImageLoader.getInstance();
		options = new DisplayImageOptions.Builder()
				.cacheInMemory()
				.cacheOnDisc()
				.build();
		
		lblNoRecord.setTypeface(typeFace);
		
		ImageView plusButton = getPlusFavButton();
		plusButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(tab == 1)
				{
					pushFragment(fromScreen, new AddFavouriteFragment(false,fromScreen), true, true);
				}
				else
				{
					pushFragment(fromScreen, new AddFavouriteFragment(true,fromScreen), true, true);
					
				}
			}
		});
		
	}
	
	/**
	 * Callers pass null, so a fresh list_journey layout is inflated each time and listJourney is
	 * rebound to the ListView inside it.
	 */
	public View getFavJourneyView(int position, View convertView, ViewGroup parent)
	{
		if(convertView == null)
		{	
			LayoutInflater mInflater = (LayoutInflater) context.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = mInflater.inflate(R.layout.list_journey,
					null);
			
		}
		listJourney = (ListView)convertView.findViewById(R.id.listJourney1);
		return convertView;
	}
	
	/**
	 * Same pattern as getFavJourneyView, for the list_location layout and listLocation1.
	 */
	public View getFavLocView(int position, View convertView, ViewGroup parent)
	{
		if(convertView == null)
		{	
			LayoutInflater mInflater = (LayoutInflater) context.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = mInflater.inflate(R.layout.list_location,
					null); 
		}
		listLocation1 = (ListView)convertView.findViewById(R.id.listLocation);
		
		return convertView;
	}
	
	
	@Override
	public void onClick(View v) {
		
		// Tab taps set tab and the title and then reload that tab. A banner tap reports a click of
		// type "2" and opens the dialog only if a banner has been shown. Any other view goes to
		// BaseFragment.
		if(lblTabLocations.getId() == v.getId())
		{
			tab = 1;
			lblTitle.setText(context.getString(R.string.tap_location_to_book));
			getLocationData();
		}
		else if(lblTabJourney.getId() == v.getId())
		{
			tab = 2;
			lblTitle.setText(context.getString(R.string.tap_journey_to_book));
			getJourneyData();
		}
		else if(imgBanner.getId() == v.getId())
		{
			if (selectedAdvertisement != null) {
				processTrackAdvBannersClick("2",""+selectedAdvertisement.getId());
				DialogAdvBanner advBanner = new DialogAdvBanner(context,this,selectedAdvertisement);
				advBanner.show();
			}
		}
		else{
			super.onClick(v);
		}
	}

	/**
	 * Scales by densityDpi / 160 and truncates; for example 10 dp at 480 dpi gives 10 * 3 = 30 px.
	 */
	public int convertDpToPixel(float dp) {
		Resources resources = getResources();
		DisplayMetrics metrics = resources.getDisplayMetrics();
		float px = dp * (metrics.densityDpi / 160f);
		return (int) px;
	}

	/**
	 * Posts one click count for the given type and id. The stored mobile number is split on
	 * spaces, and only when it has exactly three parts are the first two sent as country code and
	 * mobile. Otherwise a dialog is shown and nothing is sent.
	 */
	public void processTrackAdvBannersClick(String type,String id)
	{
		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("deviceUDID", Utility
				.getDeviceUniqueId(context)));
		nameValuePairs.add(new BasicNameValuePair("type", type));
		nameValuePairs.add(new BasicNameValuePair("id", id));
		nameValuePairs.add(new BasicNameValuePair("count", "1"));
		String[] mob = SharePreferenceData
				.getMoblieNo2(context).split(" ");
		if (mob.length == 3) {
			nameValuePairs.add(new BasicNameValuePair("countrycode",
					mob[0]));
			nameValuePairs.add(new BasicNameValuePair("mobile", mob[1]));
			new DownloadPostAsyncTask(context, nameValuePairs,
					APIConstants.API_TRACK_ADVERTISMENT, this, APIConstants.ID_TRACK_ADVERTISMENT,true);
		} else {
			DialogOK dialog = new DialogOK(getActivity(), "",
					"No Phone Number is added");
			dialog.show();
		}
	}
	
	/**
	 * Runs on the UI thread, including the database read. It replaces listLayout's content with a
	 * new location list whose adapter uses popup id 999, which callBackPopup matches, and
	 * highlights the location tab.
	 */
	public void getLocationData()
	{
		getActivity().runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				locations = dbHandler.getAllFavLocations();
				
				listLayout.removeAllViews();
				listLayout.addView(getFavLocView(0, null, null));
				listLocation1.setAdapter(new LocationAdatper(context, locations, thisPopup, 999));
				listLocation1.setVisibility(View.VISIBLE);
				lblTabJourney.setBackgroundColor(context.getResources().getColor(R.color.white3_tran));
				lblTabLocations.setBackgroundColor(context.getResources().getColor(R.color.gray3_tran));
				// A null or empty result shows the no-record layout and hides the list.
				if(locations != null && locations.size() > 0)
				{
					noRecordLayout.setVisibility(View.GONE);
					listLayout.setVisibility(View.VISIBLE);
				}
				else
				{
					noRecordLayout.setVisibility(View.VISIBLE);
					listLayout.setVisibility(View.GONE);
				}
				
			}
		});
		
	}
	
	/**
	 * Journey counterpart of getLocationData, using popup id 888 and highlighting the journey tab.
	 */
	public void getJourneyData()
	{
		getActivity().runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				journeys = dbHandler.getAllFavJourney();
				listLayout.removeAllViews();
				listLayout.addView(getFavJourneyView(0, null, null));
				journeyAdapter = new JourneyAdapter(context, journeys, thisPopup, 888);
				listJourney.setAdapter(journeyAdapter);
				lblTabJourney.setBackgroundColor(context.getResources().getColor(R.color.gray3_tran));
				listJourney.setVisibility(View.VISIBLE);
				lblTabLocations.setBackgroundColor(context.getResources().getColor(R.color.white3_tran));
				lblTabJourney.setBackgroundColor(context.getResources().getColor(R.color.gray3_tran));
				if(journeys!= null && journeys.size() > 0)
				{
					listLayout.setVisibility(View.VISIBLE);
					noRecordLayout.setVisibility(View.GONE);
				}
				else
				{
					listLayout.setVisibility(View.GONE);
					noRecordLayout.setVisibility(View.VISIBLE);
				}
				
			}
		});
		
	}

	@Override
	public void callbackJson(Object result, int processID, int lastAPIID) {
		// Only the advertisement response is handled here. A null result leaves advBanners null,
		// so the next onResume requests banners again. Every other id goes to BaseFragment.
		if (processID == APIConstants.ID_ADVERTISEMENT) {
			advBanners = (List<Advertisement>) result;
			if (advBanners != null) {
				callBannerAdv();
			}
		}else{
			super.callbackJson(result, processID, lastAPIID);
		}
	}
	
	/**
	 * Builds a GET request carrying the device id. Country code and mobile are appended only when
	 * the stored number splits into three parts and the first two are non-empty, which is a
	 * stricter test than processTrackAdvBannersClick uses.
	 */
	public void processBanner() {
		String option = "";
		String[] mob = SharePreferenceData
				.getMoblieNo2(context).split(" ");
		if(mob.length == 3 && !mob[0].equals("") && !mob[1].equals("")){
			option = "&countrycode=" + mob[0] + "&mobile=" + mob[1];
		}
		String urlLogIn = APIConstants.API_ADVERTISEMENT + "?deviceUDID="
				+ Utility.getDeviceUniqueId(context) + option;
		new DownloadAsyncTask(context, urlLogIn,
				APIConstants.ID_ADVERTISEMENT, this, false);
	}

	@Override
	public void callBackPopup(Object result, int processID, int lastAPIID,
			View parentView) {

		// 999 comes from the location adapter. The string "DELETE_LOC" reloads the active tab, and
		// any other result is treated as the chosen AddressLocation.
		if (processID == 999) {
			if(result instanceof String && ((String)result).equals("DELETE_LOC"))
			{
				if(tab == 2)
				{
					getJourneyData();
				}
				else if(tab == 1)
				{
					getLocationData();
				}
			}
			else
			{
				AddressLocation location = (AddressLocation) result;
				if (location != null) {
					// With a caller callback, the location goes back under processID123, this
					// screen is popped and the "约车" tab is selected. Otherwise a
					// NewBookingFragment is opened with it as pickup and car type TAXI.
					if(fromPreviousPopupcallback != null)
					{
						fromPreviousPopupcallback.callBackPopup(location, processID123, 0, null);
						onBackPressed();
						setCurrentTab("约车");
					}
					else
					{					
						Bundle b = new Bundle();
						b.putString("FROM_SCREEN", "常用地址");
						b.putSerializable("PICKUP_ADD", location);
						b.putString("TEXT_TYPE_CAR", "TAXI");
						NewBookingFragment bookingFrag = new NewBookingFragment();
						bookingFrag.setArguments(b);
						pushFragment("常用地址", bookingFrag, false, true);
					}
				}
			}
		}
		else if (processID == 888) {
			if(result instanceof String && ((String)result).equals("DELETE_JOURNEY"))
			{
				if(tab == 2)
				{
					getJourneyData();
				}
				else if(tab == 1)
				{
					getLocationData();
				}
			}
			else
			{
				Journey journey = (Journey) result;
				AddressLocation dropOffAddr;
				AddressLocation pickupAddr;
				if (journey != null) {
					if(fromPreviousPopupcallback != null)
					{
						// The list is ordered pickup first, then drop-off, and is sent with
						// Constants.POPUP_JOURNEY rather than processID123.
						List<AddressLocation> locations = new ArrayList<AddressLocation>();
						pickupAddr = new AddressLocation("", journey
								.getTitlePickup(), journey.getAddressPickup(),
								journey.getLatPickup(), journey.getLngPickup(),
								journey.getImagePickupID(), journey
										.getRefPickup(), journey
										.getTradePickup(),false,journey.getPickUpPoint());
						
						pickupAddr.setCity(journey.getPickupCity());
						pickupAddr.setDistrict(journey.getPickupDistrict());
						pickupAddr.setUid(journey.getPickupUid());
						pickupAddr.setSemanticAddr(journey.getPickupSemanticAddr());
						pickupAddr.setReversed(journey.isPickupReverse());
						pickupAddr.setAddressSource(journey.getPickupAddrSrc());
						pickupAddr.setPOI(journey.isPickupPOI());
						
						dropOffAddr = new AddressLocation("", journey
								.getTitleDropOff(), journey
								.getAddressDropOff(), journey.getLatDropOff(),
								journey.getLngDropOff(), journey
										.getImageDropOffID(), journey
										.getRefDropOff(), journey
										.getTradeDropOff(),false,journey.getDropoffPoint());
						
						dropOffAddr.setCity(journey.getDropoffCity());
						dropOffAddr.setDistrict(journey.getDropoffDistrict());
						dropOffAddr.setUid(journey.getDropoffUid());
						dropOffAddr.setSemanticAddr(journey.getDropoffSemanticAddr());
						dropOffAddr.setReversed(journey.isDropoffReverse());
						dropOffAddr.setAddressSource(journey.getDropoffAddrSrc());
						dropOffAddr.setPOI(journey.isDropoffPOI());
						
						locations.add(pickupAddr);
						locations.add(dropOffAddr);
						fromPreviousPopupcallback.callBackPopup(locations, Constants.POPUP_JOURNEY, 0, null);
						onBackPressed();
						setCurrentTab("约车");
					}
					else
					{
						dropOffAddr = new AddressLocation("", journey
								.getTitleDropOff(), journey
								.getAddressDropOff(), journey.getLatDropOff(),
								journey.getLngDropOff(), journey
										.getImageDropOffID(), journey
										.getRefDropOff(), journey
										.getTradeDropOff(),false,journey.getDropoffPoint());
						
						dropOffAddr.setCity(journey.getDropoffCity());
						dropOffAddr.setDistrict(journey.getDropoffDistrict());
						dropOffAddr.setUid(journey.getDropoffUid());
						dropOffAddr.setSemanticAddr(journey.getDropoffSemanticAddr());
						dropOffAddr.setReversed(journey.isDropoffReverse());
						dropOffAddr.setAddressSource(journey.getDropoffAddrSrc());
						dropOffAddr.setPOI(journey.isDropoffPOI());
						
						pickupAddr = new AddressLocation("", journey
								.getTitlePickup(), journey.getAddressPickup(),
								journey.getLatPickup(), journey.getLngPickup(),
								journey.getImagePickupID(), journey
										.getRefPickup(), journey
										.getTradePickup(),false,journey.getPickUpPoint());
						
						pickupAddr.setCity(journey.getPickupCity());
						pickupAddr.setDistrict(journey.getPickupDistrict());
						pickupAddr.setUid(journey.getPickupUid());
						pickupAddr.setSemanticAddr(journey.getPickupSemanticAddr());
						pickupAddr.setReversed(journey.isPickupReverse());
						pickupAddr.setAddressSource(journey.getPickupAddrSrc());
						pickupAddr.setPOI(journey.isPickupPOI());

						
						// Both addresses travel to NewBookingFragment in the bundle, under
						// PICKUP_ADD and DROPOFF_ADD.
						Bundle b = new Bundle();
						b.putString("FROM_SCREEN", "常用地址");
						b.putSerializable("PICKUP_ADD", pickupAddr);
						b.putSerializable("DROPOFF_ADD", dropOffAddr);
						b.putString("TEXT_TYPE_CAR", "TAXI");
						NewBookingFragment bookingFrag = new NewBookingFragment();
						bookingFrag.setArguments(b);
						pushFragment("常用地址", bookingFrag, false, true);
					}

				}
			}
		}
		else 
		{
			super.callBackPopup(result, processID, lastAPIID, parentView);
		}
		
	
	}
	
}
