/*
 * Shows the details of one taxi booking and keeps them current while the screen is visible. The
 * booking passed to the constructor fills the labels through fillInfo. While the booking's status
 * is 2, a Handler loop polls the driver's position, and each reply updates the status and refills
 * the screen. An advertisement list, once loaded, rotates on a Timer. Network replies come back
 * through callbackJson and dialog results through callBackPopup, each keyed by a process ID.
 * onResume starts polling and banner rotation, and onPause and onDestroy stop both.
 */
package com.obsatix.comfort.Fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.obsatix.comfort.Connection.DatabaseAsyncTask;
import com.obsatix.comfort.Connection.DownloadAsyncTask;
import com.obsatix.comfort.Connection.DownloadPostAsyncTask;
import com.obsatix.comfort.Connection.PopupCallback;
import com.obsatix.comfort.Constants.APIConstants;
import com.obsatix.comfort.Constants.Constants;
import com.obsatix.comfort.CustomView.Blur;
import com.obsatix.comfort.Database.DatabaseHandler;
import com.obsatix.comfort.Dialog.DialogAddFav;
import com.obsatix.comfort.Dialog.DialogOK;
import com.obsatix.comfort.Dialog.DialogOKCancel;
import com.obsatix.comfort.Parser.AddressLocation;
import com.obsatix.comfort.Parser.Advertisement;
import com.obsatix.comfort.Parser.BookingInfo;
import com.obsatix.comfort.Parser.Driver;
import com.obsatix.comfort.Parser.StatusInfo;
import com.obsatix.comfort.R;
import com.obsatix.comfort.Utility.SharePreferenceData;
import com.obsatix.comfort.Utility.Utility;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

@SuppressLint("ValidFragment")
public class BookingDetailFragment extends BaseFragment {
	/**
	 * Index of the next banner callBannerAdv shows; it wraps to 0 after the last one.
	 */
	private int 							currentBannerIndex;
	private Context							context;
	/**
	 * All posts and removals of driverInfoRunnable go through this field, and onCreateView
	 * replaces it with a new Handler.
	 */
	private Handler 						handler = new Handler();
	private RelativeLayout					bookingfeeLayout, flagDownLayout, distanceFareLayout;
	
	private ScrollView						scrollView;
	
	private TextView						lblTextPromo, lblETA;
	private TextView						lblDriverName, lblTaxiNo, lblTaxiType, lblPickupAddress, 
											lblPickupPoint, lblDropOffAddress, lblEstFare, lblFlagDownRate, 
											lblDistanceFare, lblComfortCarText,
											lblText10, lblPromoCode,lblCurrentTime, lblText3, lblbookingFee,
											lblPeakHrCharge;
	private ImageView						imgCallDriver, imgSMSDriver, imgSuggestedRoute, imgFareDetail,
											imgPointAFav, imgPointBFav, imgTrackTaxi, imgTaxi, imgClock;
    private RelativeLayout                  bgblurLayout;
	private LinearLayout					fareDetailLayout, ETALayout, shareTripLayout, noteLayout, paywithLayout, promoLayout;
    private RelativeLayout                  peakHrChargeLayout;
	/**
	 * isShowFare is toggled by the fare-detail arrow. isFavA and isFavB record whether pickup and
	 * dropoff are saved favourites, which picks between the add dialog and the remove confirmation
	 * in onClick.
	 */
	private boolean							isShowFare, isFavA, isFavB;
	
	private ImageLoader 	  	 			imageLoader;
	private PopupCallback					popupCallback;
	private DisplayImageOptions 			options;
	/**
	 * Null until the advertisement reply reaches callbackJson; onResume restarts the rotation only
	 * once this is set.
	 */
	List<Advertisement>						advBanners;
	/**
	 * Latest driver from the tracking reply, passed to TrackTaxiFragment; it stays null until the
	 * first reply arrives.
	 */
	private Driver							driver;
	private Timer							timerforBanner;
	/**
	 * Kept so a second tap on a star while the dialog is still showing does not open another one.
	 */
	DialogAddFav							dialogAddFav;
	/**
	 * Kept so jsonError shows at most one error dialog at a time.
	 */
	private DialogOK						okDialog;
	/**
	 * Inflated once and reused each time onCreateView runs, so the views found by initUI stay
	 * bound.
	 */
	private View							thisView;
    private BookingInfo                    bookingInfo;
    /**
     * Both addresses are built from bookingInfo in the constructor and stay null with the
     * no-argument constructor.
     */
    private AddressLocation                pickupAddress;
    private AddressLocation                 dropoffAddress;

	private RelativeLayout layout1;
	TextView lblNote;
	private TextView lblPayWith;
	private TextView lblTextPayWith;
	TextView lblPromoDetail;
	TextView lblTaxiType1;
	TextView lblText1;
	TextView lblText2;
	TextView lblText20;
	TextView lblCurrentTime1;
	TextView lblText4;
	private Typeface tf, tfBold;
	private ImageView imgBanner;
    private ImageView cancelbutton;

	/**
	 * Reset to true on each resume. processNearByTaxi passes it as the progress flag, so only its
	 * first request after a resume shows progress; both request methods then clear it.
	 */
	private boolean showProgressbar = true;

	
	/**
	 * Leaves bookingInfo and both addresses null, so onResume hides the cancel button and starts
	 * no tracking.
	 */
	public BookingDetailFragment(){}
	
	public BookingDetailFragment(BookingInfo bookingInfo){
		this.bookingInfo = bookingInfo;
		if(bookingInfo != null){
			// The pickup address takes the booking's pickup point as its last argument, while the
			// dropoff passes an empty string in that place.
			pickupAddress = new AddressLocation("", bookingInfo.getStartingAddress(),
					bookingInfo.getStartingLat(),
					bookingInfo.getStartingLong(),
					bookingInfo.getStartingAddressreference(),
					bookingInfo.getStartingtradeid(),
					bookingInfo.getPickupPoint());
			
			dropoffAddress = new AddressLocation("", bookingInfo.getEndingAddress(), 
					bookingInfo.getEndingLat(),
					bookingInfo.getEndingLong(),
					bookingInfo.getEndingAddressreference(),
					bookingInfo.getEndingtradeid(),
					"");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The typefaces must be loaded before initUI, because initUI applies tf to most labels.
		context 	 = getActivity();
		setFragmentActivity(getActivity());
		tf = Typeface.createFromAsset(context.getAssets(), "fonts/Avenir.ttc");
		tfBold = Typeface.createFromAsset(context.getAssets(),"fonts/Avenir_Heavy.ttf");
		handler = new Handler();
		imageLoader = ImageLoader.getInstance();
		popupCallback 	= this;
		// Banner images are cached in memory and on disk, so the rotation does not download the
		// same image again on each tick.
		options = new DisplayImageOptions.Builder()
        .cacheInMemory()
        .cacheOnDisc()
        .build();
		// The inflated view is kept across onCreateView calls, so initUI runs only once. On reuse
		// it is detached from any old parent it still has, because a View can have only one parent and
		// adding it to a second one throws IllegalStateException.
		if(thisView == null){
			thisView = inflater.inflate(R.layout.booking_detail, null);
			initUI();
		}else if(thisView.getParent() != null){
			((ViewGroup)thisView.getParent()).removeView(thisView);
		}
		// The title passed here is the same one onResume gives to setMenuLayout.
		saveFeedbackRecord("订单详情");
		return thisView;
	}
	
	
	/**
	 * Requests the advertisement list, and callbackJson handles the reply under ID_ADVERTISEMENT.
	 */
	public void processBanner(){
		String urlString = "";
		// The stored number is split on spaces. Only when it has exactly three parts and the first
		// two are non-empty are the country code and mobile added to the query; for example, "CC
		// NUM X" gives "&countrycode=CC&mobile=NUM".
		String str[] = SharePreferenceData.getMoblieNo2(context).split(" ");
		if(str.length == 3){
			if(!str[0].equals("") && !str[1].equals("")){
				urlString = "&countrycode=" + str[0] + "&mobile=" + str[1];
			}
		}
		String url = APIConstants.API_ADVERTISEMENT +"?deviceUDID=" +  Utility.getDeviceUniqueId(context) + urlString;
		new DownloadAsyncTask(context, url, APIConstants.ID_ADVERTISEMENT
				 			, BookingDetailFragment.this, false);
	}
	
	
	@Override
	public void onDestroy() {
		// Stops the polling chain and the banner timer, so neither fires against views after the
		// fragment is gone.
		handler.removeCallbacks(driverInfoRunnable);
		if(timerforBanner != null){
			timerforBanner.cancel();
			timerforBanner = null;
		}
		super.onDestroy();
	}
	
	/**
	 * Polls the driver's position and then reschedules itself every trackingMax seconds; for
	 * example, 10 gives 10 * 1000 = 10000 ms. The chain stops when driverInfoRunnable is
	 * removed from the handler or no three-part phone number is stored.
	 */
	private Runnable driverInfoRunnable = new Runnable() {
		@Override
		public void run() {
			processTrackDriverforBooking();
			// The same three-part check as in processTrackDriverforBooking. When no number is
			// stored, that method shows a dialog and this check ends the chain, so the dialog
			// appears once and not on every interval.
			if(SharePreferenceData.getMoblieNo2(context).split(" ").length == 3){
				int trackingMax = Utility.getTrackingMax(context, getSetting().getTrackingMax());
				handler.postDelayed(driverInfoRunnable, trackingMax * 1000);
			}
		}
	};
	
	/**
	 * Needs bookingInfo to be non-null, since the refId comes from it. The request never shows
	 * progress, and the Driver reply comes back to callbackJson under ID_TRACK_DRIVER_FOR_BOOKING.
	 */
	public void processTrackDriverforBooking(){
		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		//for booking
		nameValuePairs.add(new BasicNameValuePair("refId", bookingInfo.getRefId123()));
		
		nameValuePairs.add(new BasicNameValuePair("naACK", "0"));
		
		nameValuePairs.add(new BasicNameValuePair("deviceUDID", Utility.getDeviceUniqueId(context)));
		String str1[] = SharePreferenceData.getMoblieNo2(context).split(" ");
		if(str1.length == 3){
			nameValuePairs.add(new BasicNameValuePair("countrycode", str1[0]));
			nameValuePairs.add(new BasicNameValuePair("mobile", str1[1]));		
			new DownloadPostAsyncTask(context, nameValuePairs, APIConstants.API_TRACK_DRIVER_FOR_BOOKING, 
					BookingDetailFragment.this, APIConstants.ID_TRACK_DRIVER_FOR_BOOKING, false);
			showProgressbar = false;
		}else{
			DialogOK dialog = new DialogOK(getActivity(),"","No Phone Number is added"); 
			dialog.show();
		}
	}
	
	
	public void processTrackDriver(){
		// Removing first keeps at most one pending copy of the runnable. Without it, two calls
		// would run two chains and double the polling rate.
		handler.removeCallbacks(driverInfoRunnable);
		handler.post(driverInfoRunnable);
	}
	
	/**
	 * Sends the pickup coordinates and does nothing when pickupAddress is null.
	 */
	public void processNearByTaxi(){
		if(pickupAddress != null){
			ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("lat", pickupAddress.getLatitude()));
			nameValuePairs.add(new BasicNameValuePair("long", pickupAddress.getLongitude()));
			nameValuePairs.add(new BasicNameValuePair("deviceUDID", Utility.getDeviceUniqueId(context)));
			String str1[] = SharePreferenceData.getMoblieNo2(context).split(" ");
			if(str1.length == 3){
				nameValuePairs.add(new BasicNameValuePair("countrycode", str1[0]));
				nameValuePairs.add(new BasicNameValuePair("mobile", str1[1]));		
				new DownloadPostAsyncTask(context, nameValuePairs, APIConstants.API_NEAR_BY_TAXI, 
						BookingDetailFragment.this, APIConstants.ID_NEAR_BY_TAXI, showProgressbar);
				showProgressbar = false;
			}else{
				DialogOK dialog = new DialogOK(getActivity(),"","No Phone Number is added"); 
				dialog.show();
			}
		}
	} 
	
	@Override
	public void onPause() {
		// Polling and the banner timer stop whenever the screen leaves the foreground, and
		// onResume starts them again.
		handler.removeCallbacks(driverInfoRunnable);
		if(timerforBanner != null){
			timerforBanner.cancel();
			timerforBanner = null;
		}
		super.onPause();
	}
	
	@Override
	public void onResume() {
		setMainLayoutColor(false);		
		setMenuLayoutColor(true);
		setMenuVisibility(true);	
		setAnimation(false);
		setMenuLayout(2, 6, "订单详情",false);
		// Set before any request this resume makes, so the first nearby-taxi request after each
		// resume shows progress.
		showProgressbar = true;
		
		// HOUR runs 0 to 11, and the variable named minute holds AM_PM, which is 0 for AM and 1
		// for PM. The night background is chosen from 6 PM to 11 PM (hour over 5, PM) and from
		// midnight to 4 AM (hour under 5, AM); for example, 8 PM gives hour 8 and PM, which
		// selects night, while 9 AM gives day.
		Calendar calendarNew = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
		int hour = calendarNew.get(Calendar.HOUR);
		int minute = calendarNew.get(Calendar.AM_PM);
		
		if((hour > 5 && minute != 0) || (hour < 5 && minute != 1) ){
			layout1.setBackgroundResource(R.drawable.bg_night);
			imgClock.setBackgroundResource(R.drawable.clock_day);
		}else{
			imgClock.setBackgroundResource(R.drawable.clock_day);
			layout1.setBackgroundResource(R.drawable.bg_day_blackoverlay);
		}
		
		if(pickupAddress != null){
			new DatabaseAsyncTask(context, "tableFavLocation", 4, pickupAddress, null,
					APIConstants.ID_IS_FAV_ADDRESS_PICKUP, this);
		}
		if(dropoffAddress != null){
			new DatabaseAsyncTask(context, "tableFavLocation", 4, dropoffAddress, null,
					APIConstants.ID_IS_FAV_ADDRESS_DROPOFF, this);
		}	
		
		// Read synchronously on the UI thread, these two lookups set the star icons right away.
		DatabaseHandler db = new DatabaseHandler(context);
		isFavA = db.isFavouriteLocation(pickupAddress);
		isFavB = db.isFavouriteLocation(dropoffAddress);
		
		if(isFavA){
			imgPointAFav.setBackgroundResource(R.drawable.star_selected);
			isFavA = true;
		}else{
			imgPointAFav.setBackgroundResource(R.drawable.star_plus);
			isFavA = false;
		}
		imgPointAFav.setVisibility(View.VISIBLE);
		
		// A dropoff without real coordinates (null, empty or "0.0" latitude) gets a faded star,
		// and onClick refuses to save it.
		if(dropoffAddress == null || dropoffAddress.getLatitude() == null || dropoffAddress.getLatitude().equals("") || dropoffAddress.getLatitude().equals("0.0")){
			imgPointBFav.setBackgroundResource(R.drawable.star_fade);
		}else{
			if(isFavB){
				imgPointBFav.setBackgroundResource(R.drawable.star_selected);
			}else{
				imgPointBFav.setBackgroundResource(R.drawable.star_plus);
			}
		}
		imgPointBFav.setVisibility(View.VISIBLE);
		// onPause cancelled the timer, so the rotation restarts here when banners are already
		// loaded.
		if(advBanners != null){
			callBannerAdv();
		}
		
		if(bookingInfo!=null){
			// The cancel button shows only for status 2. callbackJson leaves the screen when
			// tracking reports any other status.
			if(bookingInfo.getStatus()!=2){
				cancelbutton.setVisibility(View.GONE);
			} else {
				cancelbutton.setVisibility(View.VISIBLE);
			}
		}
		else{
			cancelbutton.setVisibility(View.GONE);
		}
		
		// Posts immediately, so the first tracking request goes out on resume of a booking.
		if(bookingInfo!=null){
			processTrackDriver();
		}
		
		super.onResume();
	}
	
	/**
	 * Must run after thisView is inflated and the typefaces are loaded. fillInfo runs at its end,
	 * and layout1, which onResume uses, is bound after fillInfo.
	 */
	public void initUI(){
		imgBanner	  	     = (ImageView) thisView.findViewById(R.id.imgBanner);		 
		lblDriverName	     = (TextView)  thisView.findViewById(R.id.lblDriverName);
		lblTaxiNo	    	 = (TextView)  thisView.findViewById(R.id.lblTaxiNo);
		lblTaxiType	    	 = (TextView)  thisView.findViewById(R.id.lblTaxiType);
		imgTaxi		 		 = (ImageView) thisView.findViewById(R.id.imgTaxi);
		lblComfortCarText    = (TextView)  thisView.findViewById(R.id.lblComfortCarText);				 
		
		imgClock    	 = (ImageView) thisView.findViewById(R.id.imgClock);
		ETALayout        = (LinearLayout) thisView.findViewById(R.id.ETALayout);
		lblEstFare	     = (TextView)  thisView.findViewById(R.id.lblEstFare);		
		lblbookingFee    = (TextView)  thisView.findViewById(R.id.lblbookingFee);
		lblFlagDownRate  = (TextView)  thisView.findViewById(R.id.lblFlagDownRate);
		lblDistanceFare  = (TextView)  thisView.findViewById(R.id.lblDistanceFare);
		lblPeakHrCharge  = (TextView)  thisView.findViewById(R.id.lblPeakHrCharge);
		shareTripLayout  = (LinearLayout) thisView.findViewById(R.id.shareTripLayout);
		
		
		lblPickupAddress 	= (TextView)  thisView.findViewById(R.id.lblPickupAddress);
		bgblurLayout        = (RelativeLayout)thisView.findViewById(R.id.bgblurLayout);

		noteLayout			= (LinearLayout)  thisView.findViewById(R.id.noteLayout);
		lblPickupPoint	 	= (TextView)  thisView.findViewById(R.id.lblPickupPoint);
		lblText3	 		= (TextView)  thisView.findViewById(R.id.lblText3);
		lblText10	 		= (TextView)  thisView.findViewById(R.id.lblText10);
		TextView lblShareMyTrip = (TextView)thisView.findViewById(R.id.lblShareMyTrip);
		
		
		bookingfeeLayout	= (RelativeLayout)  thisView.findViewById(R.id.bookingfeeLayout);
		flagDownLayout	 	= (RelativeLayout)  thisView.findViewById(R.id.flagDownLayout);
		distanceFareLayout 	= (RelativeLayout)  thisView.findViewById(R.id.distanceFareLayout);
		lblTextPayWith		= (TextView)  thisView.findViewById(R.id.lblTextPayWith);
		paywithLayout		= (LinearLayout)  thisView.findViewById(R.id.paywithLayout);
		lblPayWith			= (TextView)  thisView.findViewById(R.id.lblPayWith);

		lblText1		= (TextView)  thisView.findViewById(R.id.lblText1);
		lblTaxiType1	= (TextView)  thisView.findViewById(R.id.lblTaxiType123);
		lblText2		= (TextView)  thisView.findViewById(R.id.lblText2);
		lblCurrentTime  = (TextView)  thisView.findViewById(R.id.lblCurrentTime3);
		lblCurrentTime1 = (TextView)  thisView.findViewById(R.id.lblCurrentTime1);
		lblText20		= (TextView)  thisView.findViewById(R.id.lblText25);
		lblText4	 	= (TextView)  thisView.findViewById(R.id.lblText4);
		lblNote 		= (TextView)  thisView.findViewById(R.id.lblNote);
		imgClock    	 		= (ImageView) thisView.findViewById(R.id.imgClock);
		lblPromoDetail = (TextView)  thisView.findViewById(R.id.lblPromoDetail);

		promoLayout			= (LinearLayout)  thisView.findViewById(R.id.promoLayout);
		


		lblTextPromo	  = (TextView)  thisView.findViewById(R.id.lblTextPromo);
		lblPromoCode	  = (TextView)  thisView.findViewById(R.id.lblPromoCode);
		// Makes any links in the text clickable. The cast relies on the layout's text being
		// Spannable. The first "Car" is set in bold over three characters; for example, text "Our
		// Car" gives index 4 and bolds characters 4 to 7.
		lblComfortCarText.setMovementMethod(LinkMovementMethod.getInstance());
		Spannable ss=(Spannable)lblComfortCarText.getText();
		int index=lblComfortCarText.getText().toString().indexOf("Car");
		if(index != -1){
		ss.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), index, index+3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		
		lblPromoCode.setTypeface(tf);
		lblTextPromo.setTypeface(tf);
		lblPromoDetail.setTypeface(tf);
		lblPayWith.setTypeface(tf);
		lblTextPayWith.setTypeface(tf);
		lblText1.setTypeface(tf);
		lblNote.setTypeface(tf);
		lblText4.setTypeface(tf);
		lblText20.setTypeface(tf);
		lblCurrentTime1.setTypeface(tf);
		lblTaxiType1.setTypeface(tf);
		lblText2.setTypeface(tf);

		
		
		TextView lblText11	 		= (TextView)  thisView.findViewById(R.id.lblText11);
		TextView lblText12	 		= (TextView)  thisView.findViewById(R.id.lblText12);
		TextView lblText13	 		= (TextView)  thisView.findViewById(R.id.lblText13);
		TextView lblText14	 		= (TextView)  thisView.findViewById(R.id.lblText14);
		
		lblETA	 					= (TextView)  thisView.findViewById(R.id.lblETA);

		
		lblDropOffAddress			= (TextView)  thisView.findViewById(R.id.lblDropOffAddress);
		
		imgFareDetail  				= (ImageView) thisView.findViewById(R.id.imgFareDetail);
		imgPointAFav					= (ImageView) thisView.findViewById(R.id.imgFavPointA);
		imgPointBFav					= (ImageView) thisView.findViewById(R.id.imgPointBFav);
        peakHrChargeLayout = (RelativeLayout) thisView.findViewById(R.id.peakHrChargeLayout);
		
		
		scrollView = (ScrollView)thisView.findViewById(R.id.scrollView);
	
		imgCallDriver			= (ImageView) thisView.findViewById(R.id.imgCallDriver);
		imgSMSDriver			= (ImageView) thisView.findViewById(R.id.imgSMSDriver);
		imgTrackTaxi			= (ImageView) thisView.findViewById(R.id.imgTrackTaxi);
		imgSuggestedRoute		= (ImageView) thisView.findViewById(R.id.imgSuggestedRoute);
		cancelbutton=getCancelButton();
		
		lblShareMyTrip.setTypeface(tf);
		lblText3.setTypeface(tf);
		lblText10.setTypeface(tf);
		lblDriverName.setTypeface(tf);
		lblTaxiType.setTypeface(tf);	
		lblEstFare.setTypeface(tf);
		lblbookingFee.setTypeface(tf);
		lblFlagDownRate.setTypeface(tf);
		lblDistanceFare.setTypeface(tf);
		lblPeakHrCharge.setTypeface(tf);
		lblPickupAddress.setTypeface(tf);
		lblPickupPoint.setTypeface(tf);
		lblDropOffAddress.setTypeface(tf);
		
		lblText11.setTypeface(tf);
		lblText12.setTypeface(tf);
		lblText13.setTypeface(tf);
		lblText14.setTypeface(tf);
		// The confirmation dialog reports OK back to callBackPopup as POPUP_CANCEL_BOOKING1, which
		// then sends the cancel request.
		cancelbutton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(bookingInfo!=null){
     	DialogOKCancel dialogOkCancel=new DialogOKCancel(context, "确定要取消吗? \n " +
     			"希望不取消.\n 我们的车已经在接你的路上.\n 如果你真的需要，请点击取消.",(PopupCallback) popupCallback, Constants.POPUP_CANCEL_BOOKING1);
                dialogOkCancel.show();
                
					}
				
			}
		});
		

		fareDetailLayout			= (LinearLayout) thisView.findViewById(R.id.fareDetailLayout);
		
		// Each of these views routes to onClick, which tells them apart by view ID.
		shareTripLayout.setOnClickListener(this);
		imgBanner.setOnClickListener(this);
		imgCallDriver.setOnClickListener(this);
		imgSMSDriver.setOnClickListener(this);
		imgTrackTaxi.setOnClickListener(this);
		imgSuggestedRoute.setOnClickListener(this);
		imgFareDetail.setOnClickListener(this);
		imgPointAFav.setOnClickListener(this);
		imgPointBFav.setOnClickListener(this);
		fillInfo();
		layout1       			 = (RelativeLayout) thisView.findViewById(R.id.layout1);
		
	}
	
	/**
	 * Shows progress while it runs, and callbackJson handles the reply under ID_BOOKING_CANCEL.
	 * Without a three-part stored number, the request is not sent and a dialog is shown.
	 */
	public void processBookingCancel(String refID){
		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("refId", refID));
		nameValuePairs.add(new BasicNameValuePair("deviceUDID", Utility.getDeviceUniqueId(context)));
		nameValuePairs.add(new BasicNameValuePair("deviceType", "ANDROID"));
		nameValuePairs.add(new BasicNameValuePair("cancelby", "133"));
		String str[] = SharePreferenceData.getMoblieNo2(context).split(" ");
		if(str.length == 3){
			nameValuePairs.add(new BasicNameValuePair("countrycode", str[0]));
			nameValuePairs.add(new BasicNameValuePair("mobile", str[1]));		
	    	new DownloadPostAsyncTask(context, nameValuePairs	, APIConstants.API_BOOKING_CANCEL, 
	    			BookingDetailFragment.this, APIConstants.ID_BOOKING_CANCEL,true);
		}else{
			DialogOK dialog = new DialogOK(getActivity(),"","No Phone Number is added"); 
			dialog.show();
		}
	}
	
	
	
	/**
	 * The offset is read from the string itself through the ZZ pattern (for example +0800), so the
	 * parser needs no time zone. The result is shown in GMT+8 and upper-cased, so "Tue" becomes
	 * "TUE". It returns "" when parsing fails.
	 */
	public String getDateFormat(String advanceTime){
		String eta = "";
		try{
       	 	DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZ");
       	 	Date date = format.parse(advanceTime);
       	 	
       	 	Calendar calendarNew = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
			calendarNew.setTimeInMillis(date.getTime());
       	 	SimpleDateFormat format2 = new SimpleDateFormat("EEE, d MMM yy, hh:mm aaa");
    	 	format2.setTimeZone(TimeZone.getTimeZone("GMT+8"));
    	 	eta = format2.format(calendarNew.getTime()).toUpperCase();
       }catch(Exception ex){
       	ex.toString();
       }
		
		return eta;
	}
	
	/**
	 * The whole body sits in one catch-all. An exception at any step (a null field, say) skips
	 * every later step silently, and those views keep their previous state.
	 */
	public void fillInfo(){
		try{
		if(bookingInfo!=null){	
			// A non-empty pickup point shows the note row, and an empty one hides it.
			if(!bookingInfo.getPickupPoint().equals("")) {
				lblPickupPoint.setText(bookingInfo.getPickupPoint());
				noteLayout.setVisibility(View.VISIBLE);
			} else {
				noteLayout.setVisibility(View.GONE);
			}
			lblPickupAddress.setText(bookingInfo.getStartingAddress());
			lblDropOffAddress.setText(bookingInfo.getEndingAddress());
			lblDriverName.setText(bookingInfo.getDrivername());
			lblTaxiType.setText(bookingInfo.getCompanyName()+" "+bookingInfo.getTaxitype());
			// Strips only one leading zero; for example, "0123" shows as "123" and "00123" as
			// "0123".
			if(bookingInfo.getCabnumber().startsWith("0")) {
				lblTaxiNo.setText(bookingInfo.getCabnumber().substring(1,bookingInfo.getCabnumber().length()));
			} else {
				lblTaxiNo.setText(bookingInfo.getCabnumber());
			}
			// Fare fields may be a range such as "a-b". A row is hidden when its value is
			// "0.0-0.0", "0.0" or empty. The same three tests are used for the booking fee,
			// distance fare, estimated fare and peak fee.
			if (bookingInfo.getFlagDownRate().equals("0.0-0.0") || bookingInfo.getFlagDownRate().equals("0.0") || bookingInfo.getFlagDownRate().equals("")) 
			{
				flagDownLayout.setVisibility(View.GONE);
			}else{
				flagDownLayout.setVisibility(View.VISIBLE);
				lblFlagDownRate.setText("$" + bookingInfo.getFlagDownRate());
			}
			
			lblNote.setText(bookingInfo.getDriverNote());
			
			if(bookingInfo.getCartype() != null){
				lblTaxiType1.setText(bookingInfo.getVehicletype());
			}
			if(bookingInfo.getPayWith() != null && !bookingInfo.getPayWith().equals("")){
				lblPayWith.setText(bookingInfo.getPayWith());
				paywithLayout.setVisibility(View.VISIBLE);
			}else{
				paywithLayout.setVisibility(View.GONE);
			}
			
			if(!bookingInfo.getPromocode().equals("")){
				promoLayout.setVisibility(View.VISIBLE);
				lblPromoCode.setText(bookingInfo.getPromocode());
				lblPromoDetail.setText(bookingInfo.getPromoDetail());
			}else{
				promoLayout.setVisibility(View.GONE);
			}
			// This only decides whether the row shows; its text is set further down whatever the
			// value.
			if (bookingInfo.getPeakFee().equals("0.0-0.0") ||bookingInfo.getPeakFee().equals("0.0") || bookingInfo.getPeakFee().equals("")) 
			{
				peakHrChargeLayout.setVisibility(View.GONE);	
			} else {
				peakHrChargeLayout.setVisibility(View.VISIBLE);
			}
			
			// An empty advance date marks an immediate booking, which shows the fixed now label
			// and the clock. Otherwise the pickup time comes from getDateFormat.
			if (bookingInfo.getAdvancebookingdate().equals("")){
				lblCurrentTime1.setText("现在");
				imgClock.setVisibility(View.VISIBLE);
				lblCurrentTime.setVisibility(View.VISIBLE);
			} else {
				imgClock.setVisibility(View.GONE);
				Date date = null; 
				try {  
				    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZ");  
				    sdf.setTimeZone(TimeZone.getTimeZone("GMT+8"));
				    date = sdf.parse(bookingInfo.getAdvancebookingdate());  
				    SimpleDateFormat Format = new SimpleDateFormat("dd MMM yy, hh:mm aa");  
				    Format.setTimeZone(TimeZone.getTimeZone("GMT+8"));
				    String mDate = Format.format(date);  
				} catch (ParseException e) {  
				}catch(Exception e){
				}	
				lblCurrentTime1.setText(getDateFormat(bookingInfo.getAdvancebookingdate()));
			}
			lblPeakHrCharge.setText("$" + bookingInfo.getPeakFee());
			// The ETA is shown as a range from ETA to ETA + 2; for example, "5" gives "ETA 5 - 7
			// MIN". A non-numeric ETA makes parseInt throw, which skips the ETA text and time.
			if(!bookingInfo.getETA().equals("")){
				try{
				lblETA.setText("ETA "+ bookingInfo.getETA() +" - "+ (Integer.parseInt(bookingInfo.getETA()) + 2) + " MIN" );
				// The confirmation time is cut at the first "+" after replacing "T" with a space.
				// If it has no "+", indexOf returns -1 and substring throws, which skips the time.
				String str = bookingInfo.getConfirmationTime().replaceAll("T", " ");
				str=str.substring(0,str.indexOf("+"));
				SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				sdf.setTimeZone(TimeZone.getTimeZone("GMT+8"));
				SimpleDateFormat sdf1=new SimpleDateFormat("dd MMM yy hh:mm aa");
				sdf1.setTimeZone(TimeZone.getTimeZone("GMT+8"));
				
				try{
					  lblCurrentTime.setText("From "+sdf1.format(sdf.parse(str)));
				}catch(Exception e){}
				}catch(Exception e){}

				 
				ETALayout.setVisibility(View.VISIBLE);
			}else{
				ETALayout.setVisibility(View.GONE);
			}
			// A fare other than null, "", "0" or "0.0" picks the orange car icon and shows the car
			// text.
			if(bookingInfo.getCarFare() != null && !bookingInfo.getCarFare().equals("") && !bookingInfo.getCarFare().equals("0") && !bookingInfo.getCarFare().equals("0.0")){
				imgTaxi.setBackgroundResource(R.drawable.icon_car_orange);
				lblComfortCarText.setVisibility(View.VISIBLE);
			}else{
				lblComfortCarText.setVisibility(View.GONE);
				imgTaxi.setBackgroundResource(R.drawable.icon_aj_icon);
			}
			
			if(bookingInfo.getBookingFee().equals("0.0-0.0") || bookingInfo.getBookingFee().equals("0.0") || bookingInfo.getBookingFee().equals("")) {
				bookingfeeLayout.setVisibility(View.GONE);
			}else{
				bookingfeeLayout.setVisibility(View.VISIBLE);
				lblbookingFee.setText("$"+bookingInfo.getBookingFee());
			}
			
			if(bookingInfo.getDistanceFare().equals("0.0-0.0") || bookingInfo.getDistanceFare().equals("0.0") || bookingInfo.getDistanceFare().equals("")) {
				distanceFareLayout.setVisibility(View.GONE);
			}else{
				distanceFareLayout.setVisibility(View.VISIBLE);
				lblDistanceFare.setText("$"+bookingInfo.getDistanceFare());
			}
			
			if(bookingInfo.getEstFare().equals("0.0-0.0") || bookingInfo.getEstFare().equals("0.0") || bookingInfo.getEstFare().equals("")) {
				lblEstFare.setVisibility(View.GONE);
			}else{
				lblEstFare.setVisibility(View.VISIBLE);
				lblEstFare.setText("$"+bookingInfo.getEstFare());
			}
			
			lblPickupAddress.setText(bookingInfo.getStartingAddress());
			lblDropOffAddress.setText(bookingInfo.getEndingAddress());
			lblDriverName.setText(bookingInfo.getDrivername());
			// The SMS and call icons each need their setting to be "true" and a non-empty driver
			// phone number.
			if(getSetting().isEnableSMSDriver().equals("true") && !bookingInfo.getDriverhandphonenumber().equals("") ){
				imgSMSDriver.setVisibility(View.VISIBLE);
			}else{
				imgSMSDriver.setVisibility(View.GONE);
			}
			if(getSetting().isEnableCallDriver().equals("true") && !bookingInfo.getDriverhandphonenumber().equals("") ){
				imgCallDriver.setVisibility(View.VISIBLE);
			}else{
				imgCallDriver.setVisibility(View.GONE);
			}
			// The suggested-route icon needs the setting and real coordinates (not "" or "0.0") at
			// both ends.
			if((getSetting().getEnableSuggestedRoute().equals("true") && pickupAddress != null && !pickupAddress.getLatitude().equals("0.0") && !pickupAddress.getLongitude().equals("0.0")
					&& !pickupAddress.getLatitude().equals("") && !pickupAddress.getLongitude().equals("")) && dropoffAddress != null && !dropoffAddress.getLatitude().equals("")
					&& !dropoffAddress.getLongitude().equals("") && !dropoffAddress.getLatitude().equals("0.0") && !dropoffAddress.getLongitude().equals("0.0")){
				imgSuggestedRoute.setVisibility(View.VISIBLE);
			}else{
				imgSuggestedRoute.setVisibility(View.GONE);
			}
			
			
			if(pickupAddress != null && !pickupAddress.getLatitude().equals("") && !pickupAddress.getLatitude().equals("0.0") && !pickupAddress.getLongitude().equals("0.0") && !pickupAddress.getLongitude().equals("")
					&& dropoffAddress != null && !dropoffAddress.getLatitude().equals("") && !dropoffAddress.getLongitude().equals("")
					&& !dropoffAddress.getLatitude().equals("0.0") && !dropoffAddress.getLongitude().equals("0.0")){
				imgFareDetail.setVisibility(View.VISIBLE);
			}else{
				imgFareDetail.setVisibility(View.GONE);
			}
		}
			// This runs after the booking block and overrides the fare-detail icon's visibility
			// set just above.
			if(getSetting().isEnableEstFare().equals("true")){
				lblText10.setVisibility(View.VISIBLE);
				lblText3.setVisibility(View.VISIBLE);
				lblEstFare.setVisibility(View.VISIBLE);
				imgFareDetail.setVisibility(View.VISIBLE);
			}else{
				lblText10.setVisibility(View.GONE);
				lblText3.setVisibility(View.GONE);
				lblEstFare.setVisibility(View.GONE);
				imgFareDetail.setVisibility(View.GONE);
				fareDetailLayout.setVisibility(View.GONE);
			}
			// For an advance booking, the track icon shows only when pickup is less than
			// trackingMaxAdvanceBooking minutes away and the status is 2. For example, a setting
			// of 30 with pickup in 20 minutes gives 1,200,000 ms, under 1,800,000 ms, so the icon
			// shows. A parse failure leaves the time at 0, which makes the difference negative.
			if(!bookingInfo.getAdvancebookingdate().equals("")){
				long advanceTimeLong = 0;
				try{
					SimpleDateFormat vsdfFrom = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZ");
					vsdfFrom.setTimeZone(TimeZone.getTimeZone("GMT+8"));
					Date advanceTime = vsdfFrom.parse(bookingInfo.getAdvancebookingdate());		
			        advanceTimeLong = advanceTime.getTime();
				}catch(Exception ex){
				}
				
				Calendar curCalendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
				int trackingMax = Integer.parseInt(getSetting().getTrackingMaxAdvanceBooking());
				long values = (advanceTimeLong - curCalendar.getTimeInMillis()) / 1000;
				if((advanceTimeLong - curCalendar.getTimeInMillis()) < trackingMax * 60 * 1000 && bookingInfo.getStatus()==2){
					imgTrackTaxi.setVisibility(View.VISIBLE);
				}else{
					// Hiding the track icon also stops any polling in progress.
					handler.removeCallbacks(driverInfoRunnable);
					imgTrackTaxi.setVisibility(View.GONE);
				}
			}else{
				if(bookingInfo.getStatus()==2){
					imgTrackTaxi.setVisibility(View.VISIBLE);
				}else{
					handler.removeCallbacks(driverInfoRunnable);
					imgTrackTaxi.setVisibility(View.GONE);
				}
			}
			
			// When all four breakdown rows are hidden, the whole fare section is hidden too, even
			// if the estimated-fare setting is enabled.
			if(bookingfeeLayout.getVisibility() == View.GONE && flagDownLayout.getVisibility() == View.GONE 
					&& distanceFareLayout.getVisibility() == View.GONE 
					&& peakHrChargeLayout.getVisibility() == View.GONE
					){
				lblText10.setVisibility(View.GONE);
				lblText3.setVisibility(View.GONE);
				lblEstFare.setVisibility(View.GONE);
				imgFareDetail.setVisibility(View.GONE);
				fareDetailLayout.setVisibility(View.GONE);
			}
		}catch (Exception e) {}		
	}
	
	@Override
	public void onClick(View v) {
		if(imgCallDriver.getId() == v.getId()){
			if(bookingInfo != null){
				// ACTION_CALL dials directly without the dialer confirming, which on Android needs
				// the CALL_PHONE permission.
				Intent callIntent = new Intent(Intent.ACTION_CALL);
				callIntent.setData(Uri.parse("tel:"+bookingInfo.getDriverhandphonenumber()));
				context.startActivity(callIntent);
			}
		}else if(imgBanner.getId() == v.getId()){
			if(advBanners != null && advBanners.size() > 0){
				// Always opens the first banner, whichever one is showing, and only when its URL
				// ends in "html".
				if(advBanners.get(0).getUrl().endsWith("html") ){
					pushFragment("订单状态", new WebFragment(advBanners.get(0).getUrl()), false, true);
				}
			}
		}else if(imgTrackTaxi.getId() == v.getId()){
			// driver is still null if no tracking reply has arrived yet. Any exception while
			// opening the tracking screen is swallowed.
			AddressLocation pickupAddress = new AddressLocation(bookingInfo.getStartingAddress(),
																bookingInfo.getStartingLat(),
																bookingInfo.getStartingLong());
			try{
				pushFragment("订单状态", new TrackTaxiFragment(pickupAddress, driver, bookingInfo), false, true);
			}catch(Exception ex){}
			
			
		}else if(imgSMSDriver.getId() == v.getId()){
			try{
                if(bookingInfo != null){
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.fromParts("sms", bookingInfo.getDriverhandphonenumber(), null)));
                }
			}catch(Exception ex){}
		}
		else if(imgSuggestedRoute.getId() == v.getId()){
			AddressLocation pickupAddress   = new AddressLocation(bookingInfo.getStartingAddress(), bookingInfo.getStartingLat(),bookingInfo.getStartingLong());
			AddressLocation dropOffAddress  = new AddressLocation(bookingInfo.getEndingAddress(),bookingInfo.getEndingLat(), bookingInfo.getEndingLong());
			pushFragment("订单状态", new SuggestedRouteFragment(pickupAddress,dropOffAddress), false, true);
		}else if(imgFareDetail.getId() == v.getId()){
			// The scroll is posted so it runs after the newly visible fare section is laid out,
			// which lets fullScroll reach the new bottom.
			isShowFare = !isShowFare;
			if(isShowFare){
				imgFareDetail.setBackgroundResource(R.drawable.icon_arrow_up);
				fareDetailLayout.setVisibility(View.VISIBLE);
				scrollView.post(new Runnable() {
					@Override
					public void run() {
						scrollView.fullScroll(ScrollView.FOCUS_DOWN);
					}
				});
				
			}else{
				imgFareDetail.setBackgroundResource(R.drawable.icon_arrow_down);
				fareDetailLayout.setVisibility(View.GONE);
			}
		}else if(imgPointAFav.getId() == v.getId()){
			// Blurs a snapshot of the main view behind the add dialog. The snapshot is scaled to
			// 70%, so 1000x2000 becomes 700x1400, blurred with radius 6 and set as the background
			// of bgblurLayout while the menu is hidden. callBackPopup undoes both under
			// POPUP_FAV_A.
			if(!isFavA){
				View view = getMainView();
				if(view != null){
					view.setDrawingCacheEnabled(true);
					view.buildDrawingCache(true);
					Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
					if(bitmap != null){
						view.setDrawingCacheEnabled(false);
						bitmap = Bitmap.createScaledBitmap(bitmap
								, (int)(bitmap.getWidth() * 0.7)
								, (int)(bitmap.getHeight()  * 0.7)
								, true);
					
						if(bitmap != null){
							Bitmap newImg = Blur.fastblur(context, bitmap, 6);
							if(newImg != null){
								bgblurLayout.setBackgroundDrawable(new BitmapDrawable(newImg));
								bgblurLayout.setVisibility(View.VISIBLE);
								setMenuVisibility(false);
							}
						}
						
					}
				} 
				// Opens a new add dialog only when none is showing; its result arrives in
				// callBackPopup as POPUP_FAV_A.
				if(dialogAddFav == null || !dialogAddFav.isShowing()){
					dialogAddFav = new DialogAddFav("订单状态", context, pickupAddress, 
							BookingDetailFragment.this, Constants.POPUP_FAV_A);
					dialogAddFav.show();
				}
			}else{
				// On confirmation, callBackPopup deletes the favourite under POPUP_UNLIKE_FAV_A.
				DialogOKCancel okCancel = new DialogOKCancel(context
												, "确定要从常用地址列表中删除吗？"
												, BookingDetailFragment.this
												, Constants.POPUP_UNLIKE_FAV_A, null);
				okCancel.show();
			}
		}
		else if(imgPointBFav.getId() == v.getId()){
			// A dropoff with no coordinates cannot be saved; it gets a message in place of the add
			// dialog.
			if(dropoffAddress.getLatitude() == null || dropoffAddress.getLatitude().equals("") || dropoffAddress.getLatitude().equals("0.0")){
				DialogOK okDialog = new DialogOK(context, "", "自由输入目的地不能保存为常用地址");
				okDialog.show();
			}else{
				if(!isFavB){
					View view = getMainView();
					if(view != null){
						view.setDrawingCacheEnabled(true);
						view.buildDrawingCache(true);
						Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
						if(bitmap != null){
							view.setDrawingCacheEnabled(false);
							bitmap = Bitmap.createScaledBitmap(bitmap
									, (int)(bitmap.getWidth() * 0.7)
									, (int)(bitmap.getHeight()  * 0.7)
									, true);
						
							if(bitmap != null){
								Bitmap newImg = Blur.fastblur(context, bitmap, 6);
								if(newImg != null){
									bgblurLayout.setBackgroundDrawable(new BitmapDrawable(newImg));
									bgblurLayout.setVisibility(View.VISIBLE);
									setMenuVisibility(false);
								}
							}
							
						}
					} 
					// Same flow as for pickup, with the result arriving as POPUP_FAV_B.
					if(dialogAddFav == null || !dialogAddFav.isShowing()){
						dialogAddFav = new DialogAddFav("订单状态", context, dropoffAddress, 
								BookingDetailFragment.this, Constants.POPUP_FAV_B);
						dialogAddFav.show();
					}	
				}else{
					DialogOKCancel okCancel = new DialogOKCancel(context
													, "Are you sure you want to remove from favourite list"
													, BookingDetailFragment.this
													, Constants.POPUP_UNLIKE_FAV_B, null);
					okCancel.show();
				}
			}
		
		}else if(shareTripLayout.getId() == v.getId()){
			// Builds an SMS body for the user to send. "smsto:" has no recipient, so the messaging
			// app asks for one. A non-numeric ETA leaves out the ETA line; any other exception
			// drops the share silently.
			String promoCode = "",promoDetail="";
			if(bookingInfo.getPromocode() != null && !bookingInfo.getPromocode().equals("")){
				promoCode = bookingInfo.getPromocode();
			}
			if(bookingInfo.getPromoDetail() != null && !bookingInfo.getPromoDetail().equals("")){
				promoDetail = bookingInfo.getPromoDetail();
			}
			try{
				if(bookingInfo.getAdvancebookingdate().equals("")){
					String date = "";
					try{
						date = getTime(bookingInfo.getBookingDate());
					}catch(Exception ex){
					}
					String sms = "";
					if(!date.equals("")) sms = "Date/Time  :   " + date +"\n";
					try{
						sms += "ETA  :   "+ bookingInfo.getETA() +" - "+ (Integer.parseInt(bookingInfo.getETA()) + 2) + " MIN";
					}catch(NumberFormatException ne){}
					sms += "\nTaxi Number  :   "+ bookingInfo.getCabnumber() +
								   "\nPick Up Location  :   "+ bookingInfo.getStartingAddress() +
								   "\nDestination  :   "+ bookingInfo.getEndingAddress() +
								   "\nPay With :   "+ bookingInfo.getPayWith();
					
					if(!promoCode.equals("")) sms += "\nPromoCode  :   "+ promoCode +
								   "\nPromoDetail  :   "+ promoDetail;
					
					Uri uri = Uri.parse("smsto:");                  
				    Intent it = new Intent(Intent.ACTION_SENDTO, uri);
				    it.putExtra("sms_body", sms);
				    startActivity(it); 
				}else{
					String date = getTime(bookingInfo.getAdvancebookingdate());
					String sms = "Pick Up Date/Time  :   " + date +
							 "\nTaxi Number  :   "+ bookingInfo.getCabnumber() +
							 "\nPick Up Location  :   "+ bookingInfo.getStartingAddress() +
							 "\nDestination  :   "+ bookingInfo.getEndingAddress() +
							 "\nPay With :   "+ bookingInfo.getPayWith();
					
					if(!promoCode.equals("")) sms += "\nPromoCode  :   "+ promoCode +
							   "\nPromoDetail  :   "+ promoDetail;
					
					Uri uri = Uri.parse("smsto:");                  
				    Intent it = new Intent(Intent.ACTION_SENDTO, uri);
				    it.putExtra("sms_body", sms);
				    startActivity(it); 
				}
			}catch(Exception ex){}
			
		
		}else{
			super.onClick(v);
		}
	}
	
	/**
	 * The offset comes from the string. The result is formatted in GMT+8 as "dd/MM/yyyy hh:mm"
	 * with an AM/PM marker, and it is "" when parsing fails.
	 */
	public String getTime(String raw){
		String time = "";
		try {
			DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZ");
			format.setTimeZone(TimeZone.getTimeZone("GMT+8"));
			Date date = format.parse(raw);
			
			SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy hh:mm aaa");  
			sdf.setTimeZone(TimeZone.getTimeZone("GMT+8"));
			time = sdf.format(date);
			
		}catch (Exception ex) {}
		return time;
	}
	
	/**
	 * Expects 14 digits laid out as day (0-2), month (2-4), year (4-8), hour (8-10), minute
	 * (10-12) and second (12-14). It prints the 24-hour time and then appends AM or PM with no
	 * space; for example, hour 14 and minute 05 give "14:05PM". Shorter or non-numeric input
	 * returns "".
	 */
	public static String getFormatTime(String dateRaw){
		String dateString = "";
		try{
			String minuteStr = dateRaw.substring(4, 8);
			String secondStr = dateRaw.substring(12,14);
			Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
			int day = Integer.parseInt(dateRaw.substring(0, 2));
			int month = Integer.parseInt(dateRaw.substring(2, 4));
			int year = Integer.parseInt(dateRaw.substring(4, 8));
			calendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(dateRaw.substring(0, 2)));
			// Calendar months are zero-based
			calendar.set(Calendar.MONTH, Integer.parseInt(dateRaw.substring(2, 4)) - 1);
			calendar.set(Calendar.YEAR, Integer.parseInt(dateRaw.substring(4, 8)));
			calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(dateRaw.substring(8, 10)));
			calendar.set(Calendar.MINUTE, Integer.parseInt(dateRaw.substring(10, 12)));
			calendar.set(Calendar.SECOND, Integer.parseInt(dateRaw.substring(12, 14)));
			
			String am= "AM";
			int temp = Integer.parseInt(dateRaw.substring(8, 10));
			if(temp >= 12){
				am = "PM";
			}
		
			SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm");  
			sdf.setTimeZone(TimeZone.getTimeZone("GMT+8"));
			String time = sdf.format(calendar.getTime()) + am;	
			dateString = time;
		} catch(NumberFormatException ne){
			
		}catch (Exception e) {
			
		}
		return dateString;
	}
	
	
	/**
	 * Takes the same 14-digit layout but prints a 12-hour time with the hour and minute padded to
	 * two digits. Day and month go through int, so a leading zero is lost. For example, hour 15
	 * and minute 7 become 3 and 7, which print as "03:07PM", and hour 12 becomes 0 and then 12.
	 */
	public static String getFormatTime1(String dateRaw){
		String dateString = "";
		try{
			String minuteStr = dateRaw.substring(4, 8);
			String secondStr = dateRaw.substring(12,14);
			Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
			int day = Integer.parseInt(dateRaw.substring(0, 2));
			int month = Integer.parseInt(dateRaw.substring(2, 4));
			int year = Integer.parseInt(dateRaw.substring(4, 8));
			int hour = Integer.parseInt(dateRaw.substring(8, 10));
			int minute = Integer.parseInt(dateRaw.substring(10, 12));
			int second = Integer.parseInt(dateRaw.substring(12, 14));
			
			String am= "AM";
			int temp = Integer.parseInt(dateRaw.substring(8, 10));
			if(temp >= 12){
				am = "PM";
				hour = hour - 12;
				if(hour == 0) hour = 12;
			}
			String hourStr = String.valueOf(hour);
			if(hourStr.length() == 2){
				hourStr = ""+hour;
			}else{
				hourStr = "0"+ hour;
			}
			
			String minuteStr2 = String.valueOf(minute);
			if(minuteStr2.length() == 2){
				minuteStr2 = ""+minute;
			}else{
				minuteStr2 = "0"+ minute;
			}
		
			dateString = day+"/"+month+"/"+year + " "+ hourStr +":"+minuteStr2+am;
		} catch(NumberFormatException ne){
			
		}catch (Exception e) {
			
		}
		return dateString;
	}
	@Override
	public void jsonError(String msg, int processID) {
		// Tracking errors are dropped, so the polling loop does not raise a dialog on every
		// interval.
		if(processID != APIConstants.ID_TRACK_DRIVER_FOR_BOOKING){
			if(okDialog==null || !okDialog.isShowing()) {
				okDialog = new DialogOK(context,"",msg); 
				okDialog.show();
			}
		}
	}

	@Override
	public void callbackJson(Object data, int processID, int index) {
		if(processID == APIConstants.ID_TRACK_DRIVER_FOR_BOOKING){
			if (data != null && data instanceof Driver) {
				driver 	= (Driver)data;
				// The booking takes the driver's status. Any status other than 2 hides cancel,
				// stops polling and leaves the screen, and fillInfo still runs afterwards.
				bookingInfo.setStatus(driver.getStatus());
				
				if(driver.getStatus()!=2){
					cancelbutton.setVisibility(View.GONE);
					handler.removeCallbacks(driverInfoRunnable);
					onBackPressed();
				}
				fillInfo();
			}
		}else if(processID == APIConstants.ID_ADVERTISEMENT){
			// The list starts rotating at once; if the reply is not a list, the cast throws.
			advBanners = (List<Advertisement>)data;
			if(advBanners != null){
				callBannerAdv();
			}
		}else if(processID == APIConstants.ID_BOOKING_CANCEL){
			if (data != null && data instanceof StatusInfo) {
            	StatusInfo statusInfo = (StatusInfo) data;
            	// Only the exact string "TRUE" counts as success. The stack then returns to its
            	// root and the status screen is pushed.
            	if(statusInfo.getStatus().equals("TRUE")){
            		popToRootFragment();
            		pushFragment("订单状态", new StatusFragment2(), false, true);
            	}
            }
		}else{
			super.callbackJson(data, processID, index);
		}
		
	}
	
	/**
	 * Each call creates a new Timer whose first tick runs immediately, with the period taken from
	 * the banner show-time setting. With three banners the index goes 0, 1, 2, 0.
	 */
	public void callBannerAdv(){
		timerforBanner = new Timer();
        TimerTask doAsynchronousTask = new TimerTask() {       
            @Override
            public void run() {
               // The task runs on the Timer's own thread, so it hands the view work to the UI
               // thread, since Android views may only be changed there.
               getActivity().runOnUiThread(new Runnable() {            	   
                   public void run() {
                      if(advBanners != null && advBanners.size() > 0){
                    	  imageLoader.displayImage(advBanners.get(currentBannerIndex).getImageURL(), imgBanner, options, new SimpleImageLoadingListener(){
      						@Override
      						public void onLoadingComplete(Bitmap loadedImage) {
      							// The banner stays hidden until an image actually loads.
      							if (loadedImage != null) {
      								imgBanner.setVisibility(View.VISIBLE);
      							}
      						}
      					});
                    	  currentBannerIndex ++;
                    	  if(currentBannerIndex > advBanners.size() - 1){
                    		  currentBannerIndex = 0;
                    	  }
                      }
                   }
               });
            }
        };
        
        timerforBanner.schedule(doAsynchronousTask, 0, Utility.getAdvBannerShowTime(getSetting().getBannerAdvShowTime()));
	}

	@Override
	public void callBackPopup(Object data, int processID, int index, View view) {
		// No action here; the cancel button's dialog uses POPUP_CANCEL_BOOKING1.
		if (processID == Constants.POPUP_CANCEL_BOOKING) {

		} else if(processID == Constants.POPUP_UNLIKE_FAV_A){
			// Removes the saved pickup favourite and resets the star to its add icon.
			DatabaseHandler dbHandler = new DatabaseHandler(context);
			dbHandler.deleteFavLocationRef(pickupAddress);
			imgPointAFav.setBackgroundResource(R.drawable.star_plus);
			isFavA = false;
		}else if(processID == Constants.POPUP_UNLIKE_FAV_B){
			DatabaseHandler dbHandler = new DatabaseHandler(context);
			dbHandler.deleteFavLocationRef(dropoffAddress);
			imgPointBFav.setBackgroundResource(R.drawable.star_plus);
			isFavB = false;
		}else if(processID == Constants.POPUP_FAV_A){
			// Non-null data means the address was saved. In either case the blur and hidden menu
			// from onClick are undone on the UI thread.
			if(data != null){
				isFavA = true;
				imgPointAFav.setBackgroundResource(R.drawable.star_selected);
			}
			((Activity) context).runOnUiThread(new Runnable() {
				@Override
				public void run() {
					setMenuVisibility(true);
					bgblurLayout.setVisibility(View.GONE);
				}
			});					
		}else if(processID == Constants.POPUP_FAV_B){
			if(data != null){
				isFavB = true;
				imgPointBFav.setBackgroundResource(R.drawable.star_selected);
			}
			((Activity) context).runOnUiThread(new Runnable() {
				@Override
				public void run() {
					setMenuVisibility(true);
					bgblurLayout.setVisibility(View.GONE);
				}
			});					
		}else if(processID==Constants.POPUP_CANCEL_BOOKING1){
		// Reached when the user confirms the cancel dialog opened from initUI.
		processBookingCancel(bookingInfo.getRefId123());
		}else{
			super.callBackPopup(data, processID, index, view);
		}
	}
}
