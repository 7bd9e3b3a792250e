/*
 * Shows one booking's details (addresses, driver, taxi, fares, pickup timing, payment, promo) and
 * keeps them current by polling the server for the driver's status while the booking stays at
 * status 2. The constructor turns the BookingInfo into pickup and drop-off AddressLocation
 * objects. onCreateView inflates the layout once, and initUI binds the views and calls fillInfo,
 * which derives every label and visibility from bookingInfo and the settings. onResume restarts
 * driverInfoRunnable on the shared Handler and the banner Timer, and onPause and onDestroy stop
 * both. Server and dialog results come back through callbackJson and callBackPopup, which update
 * bookingInfo, the favourite flags or the screen, and re-run fillInfo after each tracking result.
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
import android.util.Log;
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

/**
 * The suppression covers the constructor that takes a BookingInfo. When Android recreates the
 * fragment itself it uses the no-argument constructor, which leaves bookingInfo, pickupAddress and
 * dropoffAddress null.
 */
@SuppressLint("ValidFragment")
public class BookingDetailWithoutCarFragment extends BaseFragment {

	/**
	 * Set from getActivity() in onCreateView; every request, dialog and database call in this
	 * class uses it.
	 */
	private Context context;
	/**
	 * The inflated layout is kept across view recreation, so initUI and its first fillInfo run
	 * only once per fragment instance.
	 */
	private View thisView;
	private ImageView imgBanner;
	private ImageView imgCallDriver;
	private ImageView imgSMSDriver;
	private ImageView imgTrackTaxi;
	private ImageView imgSuggestedRoute;
	private ImageView imgFareDetail;
	private ImageView imgFavPointA;
	private ImageView imgPointBFav;
	private LinearLayout shareTripLayout;
	private ImageView imgClock;
	private LinearLayout fareDetailLayout;
	private TextView lblDriverName;
	private TextView lblTaxiNo;
	private TextView lblTaxiType;
	private TextView lblTimer1;
	private TextView lblTimer2;
	private ImageView cancelbutton;
	private TextView lblEstFare;
	private TextView lblbookingFee;
	private TextView lblstandardFee;
	private TextView lblFlagDownRate;
	private TextView lblDistanceFare;
	private TextView lblPickupAddress;
	private TextView lblDropOffAddress;
	private TextView lblPeakHrCharge;
	private TextView lblPickupPoint;
	private LinearLayout noteLayout,paywithLayout,promoLayout;
	private RelativeLayout bookingfeeLayout;
	private RelativeLayout flagDownLayout;
	private RelativeLayout standardFeeLayout;
	private RelativeLayout peakHrChargeLayout;
	private RelativeLayout distanceFareLayout;
	private TextView lblText3;
	private TextView lblText10;
	/**
	 * Toggled by the fare-detail arrow; true while fareDetailLayout is expanded.
	 */
	private boolean isShowFare;
	/**
	 * Banner image options with memory and disk caching, built in onCreateView before any banner
	 * can be displayed.
	 */
	private DisplayImageOptions options;
	TextView lblText1;
	TextView lblText2;
	TextView lblText4;
	TextView lblText20;
	TextView lblCurrentTime1;
	TextView lblTaxiType1;
	TextView lblNote;
    /**
     * The booking on screen; each tracking result overwrites its status. When it is null, fillInfo
     * skips the booking rows and onResume starts no polling.
     */
    private BookingInfo bookingInfo;

	/**
	 * Drives banner rotation; null whenever no rotation is running, because onPause and onDestroy
	 * cancel and clear it.
	 */
	private Timer timerforBanner;
	/**
	 * Index of the next banner to display; it survives pauses, so rotation resumes where it
	 * stopped.
	 */
	private int currentBannerIndex;
	private ImageLoader imageLoader;

	/**
	 * Advertisement list from the server; null until the ID_ADVERTISEMENT result arrives, and
	 * onResume restarts rotation only once it is set.
	 */
	List<Advertisement> advBanners;
	/**
	 * Handler that driverInfoRunnable is posted on; removing the runnable from this same handler
	 * is how polling stops.
	 */
	private Handler handler = new Handler();
	private ScrollView scrollView;
	private TextView lblPromoCode,lblTextPayWith,lblPayWith,lblTextPromo,lblPromoDetail;

	RelativeLayout layout1;
	/**
	 * Set true on each resume so the first nearby-taxi request after it shows a progress bar;
	 * cleared once a tracking or nearby-taxi request is sent.
	 */
	private boolean showProgressbar = true;

    public BookingDetailWithoutCarFragment(){}
	/**
	 * Builds the favourite-address keys from the booking: pickup carries the pickup point note,
	 * drop-off an empty note. Both stay null for a null booking.
	 */
	public BookingDetailWithoutCarFragment(BookingInfo bookingInfo123){
		bookingInfo = bookingInfo123;
		if(this.bookingInfo != null){
			pickupAddress = new AddressLocation("",bookingInfo.getStartingAddress(),bookingInfo.getStartingLat(),bookingInfo.getStartingLong(),bookingInfo.getStartingAddressreference(),bookingInfo.getStartingtradeid(),bookingInfo.getPickupPoint());
			dropoffAddress = new AddressLocation("",bookingInfo.getEndingAddress(),bookingInfo.getEndingLat(),bookingInfo.getEndingLong(),bookingInfo.getEndingAddressreference(),bookingInfo.getEndingtradeid(),"");
		}
	}

	private TextView lblText11;
	private TextView lblText12;
	private TextView lblText13;
	private TextView lblText14;
	private View view2;
	
	/**
	 * Last error dialog from jsonError, kept so that a second error does not open another while
	 * this one is showing.
	 */
	DialogOK okDialog;
	/**
	 * Refers to the fragment itself, so dialogs created inside anonymous listeners, where this is
	 * the listener, can still call back into callBackPopup.
	 */
	private PopupCallback popupCallback;
	private Typeface tf, tfBold;
	private RelativeLayout bgblurLayout;
	DialogAddFav dialogAddFav;
	/**
	 * Compared with the favourites table in onResume, and saved or removed through the star
	 * buttons.
	 */
	private AddressLocation pickupAddress;
	private AddressLocation dropoffAddress;
	/**
	 * Current favourite state of the pickup and drop-off stars; it chooses between the add dialog
	 * and the remove confirmation on click.
	 */
	private boolean isFavA;
	private boolean isFavB;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		context = getActivity();
		setFragmentActivity(getActivity());
		// Fonts are loaded before initUI, which applies them to every label.
		tf = Typeface.createFromAsset(context.getAssets(), "fonts/Avenir.ttc");
		tfBold = Typeface.createFromAsset(context.getAssets(), "fonts/Avenir_Heavy.ttf");
		handler = new Handler();
		imageLoader = ImageLoader.getInstance();
		this.popupCallback = this;
		options = new DisplayImageOptions.Builder().cacheInMemory()
				.cacheOnDisc().build();
		// On a later call the cached view is detached from its old parent, because Android throws
		// when a view that already has a parent is added again. initUI is not re-run, so labels
		// keep their last values until the next fillInfo.
		if (thisView == null) {
			thisView = inflater.inflate(R.layout.booking_detail_without_car,null);
			initUI();
		} else if (thisView.getParent() != null) {
			((ViewGroup) thisView.getParent()).removeView(thisView);
		}
        saveFeedbackRecord("订单详情");
		

		return thisView;
	}

	/**
	 * Requests the advertisement list for this device. The stored mobile value must split on
	 * spaces into exactly three parts with non-empty first and second parts. For example "a b c"
	 * appends "&countrycode=a&mobile=b", and any other value sends only the device id. The
	 * response is handled in callbackJson under ID_ADVERTISEMENT.
	 */
	public void processBanner() {
		String urlString = "";
		String rawMobileNo = SharePreferenceData.getMoblieNo2(context);
		String[] mobileArray = rawMobileNo.split(" ");
		if (mobileArray.length == 3
				&& (!mobileArray[0].equals("") && !mobileArray[1].equals(""))) {

			urlString = "&countrycode=" + mobileArray[0] + "&mobile"
					+ "=" + mobileArray[1];
		}
		String url = APIConstants.API_ADVERTISEMENT + "?" + "deviceUDID"
				+ "=" + Utility.getDeviceUniqueId(context) + urlString;

		new DownloadAsyncTask(context, url,
				APIConstants.ID_ADVERTISEMENT, this, false);
	}

	@Override
	public void onDestroy() {
		// Stops the pending poll and banner rotation so neither touches views after the fragment
		// is gone.
		handler.removeCallbacks(driverInfoRunnable);
		if (timerforBanner != null) {
			timerforBanner.cancel();
			timerforBanner = null;
		}
		super.onDestroy();
	}
	/**
	 * Last Driver returned by tracking; null until the first result arrives, and passed as it is
	 * to TrackTaxiFragment.
	 */
	private Driver driver;

    // retrive driver location
    public void processTrackDriverforBooking() {
        // The request carries the booking reference, a fixed naACK value, the device id and, for a
        // three-part stored number, the country code and number. The Driver result arrives in
        // callbackJson under ID_TRACK_DRIVER_FOR_BOOKING.
        ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("refId", bookingInfo
                .getRefId123()));
        nameValuePairs.add(new BasicNameValuePair("naACK", "0"));
        nameValuePairs.add(new BasicNameValuePair("deviceUDID", Utility
                .getDeviceUniqueId(context)));
        String rawMobileNo = SharePreferenceData.getMoblieNo2(context);
        String[] mobileArray = rawMobileNo.split(" ");
        // Without a three-field number the tracking request is not sent and driverInfoRunnable
        // does not reschedule itself, so the dialog shows once per resume.
        if (mobileArray.length == 3) {
            nameValuePairs.add(new BasicNameValuePair("countrycode",
                    mobileArray[0]));
            nameValuePairs.add(new BasicNameValuePair("mobile",
                    mobileArray[1]));

            new DownloadPostAsyncTask(context, nameValuePairs,
                    APIConstants.API_TRACK_DRIVER_FOR_BOOKING, this,
                    APIConstants.ID_TRACK_DRIVER_FOR_BOOKING,false);
            // Every poll passes false for its own progress bar. Clearing the flag also stops a
            // later nearby-taxi request from showing one until the next resume.
            showProgressbar = false;
        } else {
            DialogOK dialog = new DialogOK(getActivity(), "",
                    "No Phone Number is added");
            dialog.show();
        }

	}
	// retrive driver location
	public void processTrackDriver() {
		// Removing before posting keeps a single polling chain; otherwise each resume would add
		// another self-rescheduling chain.
		handler.removeCallbacks(driverInfoRunnable);
		handler.post(driverInfoRunnable);
	}
	/**
	 * Each run sends one tracking request and, when the number has three parts, schedules itself
	 * again in trackingMax seconds; an interval of 10 gives postDelayed 10000 ms. A number without
	 * three parts sends nothing and schedules nothing.
	 */
	private Runnable driverInfoRunnable = new Runnable() {
		@Override
		public void run() {
			processTrackDriverforBooking();
			if (SharePreferenceData.getMoblieNo2(context).split(" ").length == 3) {
				int trackingMax = Utility.getTrackingMax(context, getSetting()
						.getTrackingMax());
				handler.postDelayed(driverInfoRunnable, trackingMax * 1000);
			}
		}
	};

	/**
	 * Asks for taxis near the pickup coordinates. It does nothing without a pickup address and
	 * shows a dialog instead of sending when the number lacks three parts. Only the first request
	 * after a resume shows a progress bar.
	 */
	public void processNearByTaxi() {
		if (pickupAddress != null) {
			ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("lat", pickupAddress
					.getLatitude()));
			nameValuePairs.add(new BasicNameValuePair("long", pickupAddress
					.getLongitude()));
			nameValuePairs.add(new BasicNameValuePair("deviceUDID", Utility
					.getDeviceUniqueId(context)));
			String rawMobileNo = SharePreferenceData.getMoblieNo2(context);
			String[] mobileArray = rawMobileNo.split(" ");
			if (mobileArray.length == 3) {
				nameValuePairs.add(new BasicNameValuePair("countrycode",
						mobileArray[0]));
				nameValuePairs.add(new BasicNameValuePair("mobile",
						mobileArray[1]));

				new DownloadPostAsyncTask(context, nameValuePairs,
						APIConstants.API_NEAR_BY_TAXI, this,
						APIConstants.ID_NEAR_BY_TAXI,showProgressbar);
				showProgressbar = false;
			} else {
				DialogOK dialog = new DialogOK(getActivity(), "",
						"No Phone Number is added");
				dialog.show();
			}
		}
	}

	@Override
	public void onPause() {
		// Polling and the banner timer are both stopped here and restarted in onResume. A
		// cancelled Timer cannot be scheduled again, so the field is cleared and callBannerAdv
		// creates a new one.
		handler.removeCallbacks(driverInfoRunnable);
		if (timerforBanner != null) {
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
		setMenuLayout(2, 6, "订单详情", false);
		// Re-arms the progress bar for the first request made after this resume.
		showProgressbar = true;

		// Calendar.HOUR gives 0 to 11. At 7 PM hour is 7 with PM and at 3 AM hour is 3 with AM,
		// and both pick the night background. 5 AM, 5 PM and 12:30 PM (hour 0, PM) all take the
		// day background.
		Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
		int hour = cal.get(Calendar.HOUR); // hour in 12-hour format
		int aMPM = cal.get(Calendar.AM_PM);
		
		if(((hour > 5 && aMPM == Calendar.PM) || (hour < 5 && aMPM == Calendar.AM))){
			layout1.setBackgroundResource(R.drawable.bg_night);
			imgClock.setBackgroundResource(R.drawable.clock_day);
		}else{
			imgClock.setBackgroundResource(R.drawable.clock_day);
			layout1.setBackgroundResource(R.drawable.bg_day_blackoverlay);
		}
		// Favourite lookups in mode 4 are also started asynchronously; callbackJson here does not
		// handle their IDs, so their results go to the base class.
		if(pickupAddress != null){
	        new DatabaseAsyncTask(context,"tableFavLocation",4, pickupAddress, null,APIConstants.ID_IS_FAV_ADDRESS_PICKUP,this);
	    }
		if(dropoffAddress != null){
	        new DatabaseAsyncTask(context,"tableFavLocation",4, dropoffAddress, null,APIConstants.ID_IS_FAV_ADDRESS_DROPOFF,this);
	    }
	    
	    // This synchronous lookup decides the star icons for this resume.
	    DatabaseHandler dbHandler = new DatabaseHandler(context);
	    isFavA = dbHandler.isFavouriteLocation(pickupAddress);
	    isFavB = dbHandler.isFavouriteLocation(dropoffAddress);
	    
	    if(isFavA){
	        imgFavPointA.setBackgroundResource(R.drawable.star_selected);
	        isFavA = true;
	    }else{
	        imgFavPointA.setBackgroundResource(R.drawable.star_plus);
	        isFavA = false;
	    }
	    imgFavPointA.setVisibility(View.VISIBLE);
	    
	    // A drop-off with no usable latitude (null, empty or "0.0") gets the faded star, matching
	    // onClick, which refuses to save such an address.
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
	    
		// Rotation restarts here only if banners were already loaded; otherwise it starts when the
		// advertisement result arrives.
		if (advBanners != null) {
			callBannerAdv();
		}

		// Cancelling is offered only while the status is 2, the same status that keeps polling
		// alive.
		if(bookingInfo != null){
			if(bookingInfo.getStatus() != 2){
				cancelbutton.setVisibility(View.GONE);
			}else{
				cancelbutton.setVisibility(View.VISIBLE);
			}
		}else{
			cancelbutton.setVisibility(View.GONE);
		}
		
		// Starts or restarts driver polling on every resume that has a booking. It must follow the
		// status check above, because a poll result with another status closes the screen.
		if (bookingInfo != null) {
			processTrackDriver();
		}
		super.onResume();

	}

	// ///UI related functions
	public void initUI() {
		imgBanner = (ImageView) thisView.findViewById(R.id.imgBanner);
		lblDriverName = (TextView) thisView.findViewById(R.id.lblDriverName);
		lblTaxiNo = (TextView) thisView.findViewById(R.id.lblTaxiNo);
		lblTaxiType = (TextView) thisView
				.findViewById(R.id.lblTaxiType);
		view2 = (View) thisView
				.findViewById(R.id.view2);
		imgClock = (ImageView) thisView
				.findViewById(R.id.imgClock);
		lblTimer1 = (TextView) thisView.findViewById(R.id.lblTimer1);
		lblTimer2 = (TextView) thisView.findViewById(R.id.lblTimer2);
		lblEstFare = (TextView) thisView.findViewById(R.id.lblEstFare);
		lblbookingFee = (TextView) thisView.findViewById(R.id.lblbookingFee);
		lblstandardFee = (TextView) thisView
				.findViewById(R.id.lblStandardFee);
		lblFlagDownRate = (TextView) thisView
				.findViewById(R.id.lblFlagDownRate);
		lblDistanceFare = (TextView) thisView
				.findViewById(R.id.lblDistanceFare);
		lblPeakHrCharge = (TextView) thisView
				.findViewById(R.id.lblPeakHrCharge);
		shareTripLayout = (LinearLayout) thisView
				.findViewById(R.id.shareTripLayout);
		lblPickupAddress = (TextView) thisView
				.findViewById(R.id.lblPickupAddress);

		bgblurLayout = (RelativeLayout)thisView.findViewById(R.id.bgblurLayout);
		
		noteLayout = (LinearLayout) thisView.findViewById(R.id.noteLayout);
		lblPickupPoint = (TextView) thisView.findViewById(R.id.lblPickupPoint);
		lblText3 = (TextView) thisView.findViewById(R.id.lblText3);
		lblText10 = (TextView) thisView.findViewById(R.id.lblText10);
		TextView lblShareMyTrip = (TextView) thisView
				.findViewById(R.id.lblShareMyTrip);

		bookingfeeLayout = (RelativeLayout) thisView
				.findViewById(R.id.bookingfeeLayout);
		flagDownLayout = (RelativeLayout) thisView
				.findViewById(R.id.flagDownLayout);
		standardFeeLayout = (RelativeLayout) thisView
				.findViewById(R.id.standardFeeLayout);
		distanceFareLayout = (RelativeLayout) thisView
				.findViewById(R.id.distanceFareLayout);

		lblTextPayWith= (TextView) thisView.findViewById(R.id.lblTextPayWith);
        paywithLayout = (LinearLayout) thisView.findViewById(R.id.paywithLayout);
        lblPayWith= (TextView) thisView.findViewById(R.id.lblPayWith);
		lblText1 = (TextView) thisView.findViewById(R.id.lblText1);
		lblTaxiType1 = (TextView) thisView.findViewById(R.id.lblTaxiType123);
		lblText2 = (TextView) thisView.findViewById(R.id.lblText2);
		lblCurrentTime1 = (TextView) thisView.findViewById(R.id.lblCurrentTime1);
		lblText20 = (TextView) thisView.findViewById(R.id.lblText25);
		lblText4 = (TextView) thisView.findViewById(R.id.lblText4);
		lblNote = (TextView) thisView.findViewById(R.id.lblNote);
		imgClock = (ImageView) thisView
				.findViewById(R.id.imgClock);
		
		lblPromoDetail= (TextView) thisView.findViewById(R.id.lblPromoDetail);
        promoLayout = (LinearLayout)thisView.findViewById(R.id.promoLayout);
        lblTextPromo= (TextView) thisView.findViewById(R.id.lblTextPromo);
        lblPromoCode = (TextView) thisView.findViewById(R.id.lblPromoCode);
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
		lblText11 = (TextView) thisView.findViewById(R.id.lblText11);
		lblText12 = (TextView) thisView.findViewById(R.id.lblText12);
		lblText13 = (TextView) thisView.findViewById(R.id.lblText13);
		lblText14 = (TextView) thisView.findViewById(R.id.lblText14);
		lblDropOffAddress = (TextView) thisView
				.findViewById(R.id.lblDropOffAddress);
		imgFareDetail = (ImageView) thisView
				.findViewById(R.id.imgFareDetail);
		
		imgFavPointA = (ImageView) thisView.findViewById(R.id.imgFavPointA);
		imgPointBFav = (ImageView) thisView.findViewById(R.id.imgPointBFav);
		
		peakHrChargeLayout = (RelativeLayout) thisView
				.findViewById(R.id.peakHrChargeLayout);
		scrollView = (ScrollView) thisView
				.findViewById(R.id.scrollView);

		imgCallDriver = (ImageView) thisView
				.findViewById(R.id.imgCallDriver);
		imgSMSDriver = (ImageView) thisView
				.findViewById(R.id.imgSMSDriver);
		imgTrackTaxi = (ImageView) thisView
				.findViewById(R.id.imgTrackTaxi);
		imgSuggestedRoute = (ImageView) thisView
				.findViewById(R.id.imgSuggestedRoute);
		// The cancel button comes from the inherited getCancelButton, not from this layout.
		cancelbutton = getCancelButton();

        lblShareMyTrip.setTypeface(tf);
		lblText3.setTypeface(tf);
		lblText10.setTypeface(tf);
		lblDriverName.setTypeface(tf);
		lblTaxiNo.setTypeface(tf);
		lblTaxiType.setTypeface(tf);
		lblTimer1.setTypeface(tf);
		lblTimer2.setTypeface(tfBold);
		lblEstFare.setTypeface(tf);
		lblbookingFee.setTypeface(tf);
		lblstandardFee.setTypeface(tf);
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

		// The click only opens a confirmation; the request is sent from callBackPopup when the
		// dialog answers with POPUP_CANCEL_BOOKING1.
		cancelbutton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(bookingInfo != null){
					DialogOKCancel dialogOkCancel = new DialogOKCancel(context, "确定要取消吗? \n 希望不取消.\n 我们的车已经在接你的路上.\n 如果你真的需要，请点击取消.", popupCallback,Constants.POPUP_CANCEL_BOOKING1);
					dialogOkCancel.show();
				}
			}
		});
		fareDetailLayout = (LinearLayout) thisView
				.findViewById(R.id.fareDetailLayout);

		// onClick tells these views apart by id; any other id goes to the base class.
		shareTripLayout.setOnClickListener(this);
		imgBanner.setOnClickListener(this);
		imgCallDriver.setOnClickListener(this);
		imgSMSDriver.setOnClickListener(this);
		imgTrackTaxi.setOnClickListener(this);
		imgSuggestedRoute.setOnClickListener(this);
		imgFareDetail.setOnClickListener(this);
		imgFavPointA.setOnClickListener(this);
		imgPointBFav.setOnClickListener(this);

		fillInfo();

		layout1 = (RelativeLayout) thisView
				.findViewById(R.id.layout1);
	}

	// request booking cancellation from server
    public void processBookingCancel(String refID) {
        // Sends the cancel request for refID with the device id, platform and a fixed cancelby
        // value. Without a three-part stored number it only shows a dialog. A "TRUE" status in the
        // StatusInfo result returns to the root screen and opens StatusFragment2.
        ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("refId", refID));
        nameValuePairs.add(new BasicNameValuePair("deviceUDID", Utility.getDeviceUniqueId(context)));
        nameValuePairs.add(new BasicNameValuePair("deviceType", "ANDROID"));
        nameValuePairs.add(new BasicNameValuePair("cancelby", "133"));
        String rawMobileNo = SharePreferenceData.getMoblieNo2(context);
        String[] mobileArray = rawMobileNo.split(" ");
        if (mobileArray.length == 3) {
            nameValuePairs
                    .add(new BasicNameValuePair("countrycode", mobileArray[0]));
            nameValuePairs.add(new BasicNameValuePair("mobile", mobileArray[1]));

            new DownloadPostAsyncTask(context, nameValuePairs,
                    APIConstants.API_BOOKING_CANCEL, this, APIConstants.ID_BOOKING_CANCEL,true);
        } else {
            DialogOK dialog = new DialogOK(getActivity(), "",
                    "No Phone Number is added");
            dialog.show();
        }
    }

	/**
	 * Parses a timestamp that carries an offset and prints it in GMT+8 with seconds:
	 * "...T02:00:00+0000" becomes "... 10:00:00". The offset in the input fixes the instant, so
	 * the parser's default zone does not change the result. Any parse failure returns an empty
	 * string.
	 */
	public String getDateFormat(String advanceTime) {
		String advancebookingtimeString = "";
		try {
			SimpleDateFormat curFormater = new SimpleDateFormat(
					"yyyy-MM-dd'T'HH:mm:ssZZ");
			Date dateObj = curFormater.parse(advanceTime);
			Calendar advbookingCalendar = Calendar.getInstance(TimeZone
					.getTimeZone("GMT+8"));
			advbookingCalendar.setTimeInMillis(dateObj.getTime());

			SimpleDateFormat postFormater = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss");
			postFormater.setTimeZone(TimeZone.getTimeZone("GMT+8"));
			String newDateStr = postFormater.format(advbookingCalendar
					.getTime());

			advancebookingtimeString = newDateStr.toUpperCase();

		} catch (Exception ex) {
			ex.toString();
		}
		return advancebookingtimeString;
	}
	/**
	 * Rebuilds every label and visibility from bookingInfo. It runs on creation and after every
	 * tracking poll. Any exception, such as a null field, is swallowed and
	 * leaves later rows unchanged.
	 */
	public void fillInfo() {
		try {
			if (bookingInfo != null) {
				Log.i("yxtb", "booking detail isAdvancebooking"
						+ bookingInfo.isAdvancebooking());
				// noteLayout appears only when the booking has a pickup point note.
				if (!bookingInfo.getPickupPoint().equals("")) {
					lblPickupPoint.setText(bookingInfo.getPickupPoint());
					noteLayout.setVisibility(View.VISIBLE);
				} else {
					noteLayout.setVisibility(View.GONE);
				}
				lblPickupAddress.setText(bookingInfo.getStartingAddress());
				lblDropOffAddress.setText(bookingInfo.getEndingAddress());
				lblDriverName.setText(bookingInfo.getDrivername());
				lblTaxiType.setText(bookingInfo.getCompanyName() + " "
						+ bookingInfo.getTaxitype());
				// Drops one leading zero for display: "0123" shows as "123".
				if (bookingInfo.getCabnumber().startsWith("0")) {
					lblTaxiNo.setText(bookingInfo.getCabnumber()
							.substring(1,
									bookingInfo.getCabnumber().length()));
				} else {
					lblTaxiNo.setText(bookingInfo.getCabnumber());
				}
				// Each fee row hides for "", "0.0" or the two-part form "0.0-0.0" and shows for
				// any other text. Shown amounts are prefixed with the yuan sign.
				if (bookingInfo.getFlagDownRate().equals("0.0-0.0")
						|| bookingInfo.getFlagDownRate().equals("0.0")
						|| bookingInfo.getFlagDownRate().equals("")) {
					flagDownLayout.setVisibility(View.GONE);
				} else {
					flagDownLayout.setVisibility(View.VISIBLE);
					lblFlagDownRate.setText("￥" + bookingInfo.getFlagDownRate());
				}
				lblNote.setText(bookingInfo.getDriverNote());
				// lblTaxiType1 gets the vehicle type, but only when the car type is non-null.
				if (bookingInfo.getCartype() != null) {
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

				// The peak-fee row follows the same zero rules; its amount text is set further
				// down whatever its visibility.
				if (bookingInfo.getPeakFee().equals("0.0-0.0")
						|| bookingInfo.getPeakFee().equals("0.0")
						|| bookingInfo.getPeakFee().equals("")) {
					peakHrChargeLayout.setVisibility(View.GONE);
				} else {
					peakHrChargeLayout.setVisibility(View.VISIBLE);
				}

				// An empty advance date means an immediate booking: the time row reads "now" and
				// the clock and both timer labels show.
				if (bookingInfo.getAdvancebookingdate().equals("")) {
				    lblCurrentTime1.setText("现在");
					view2.setVisibility(View.VISIBLE);
					imgClock.setVisibility(View.VISIBLE);
					lblTimer1.setVisibility(View.VISIBLE);
					lblTimer2.setVisibility(View.VISIBLE);
				} else {
					Log.i("yxtb",
							"bookingInfo.getAdvancebookingdate()"
									+ bookingInfo.getAdvancebookingdate());
					// For an advance booking the clock hides and lblTimer1 becomes the pickup-time
					// caption. lblTimer2 gets the pickup in GMT+8 to the minute, and
					// lblCurrentTime1 gets the same instant with seconds from getDateFormat. A
					// parse failure leaves lblTimer2 as it was.
					imgClock.setVisibility(View.GONE);
					view2.setVisibility(View.VISIBLE);
					lblTimer1.setText("上车时间");
					try {
						SimpleDateFormat curFormater = new SimpleDateFormat(
								"yyyy-MM-dd'T'HH:mm:ssZZ");
						curFormater.setTimeZone(TimeZone.getTimeZone("GMT+8"));
						Date dateObj = curFormater.parse(bookingInfo.getAdvancebookingdate());
						SimpleDateFormat postFormater = new SimpleDateFormat(
								"yyyy-MM-dd HH:mm");
						postFormater.setTimeZone(TimeZone.getTimeZone("GMT+8"));
						String newDateStr = postFormater.format(dateObj);
						lblTimer2.setText(newDateStr.toUpperCase());
					} catch (ParseException e) {
					} catch (Exception e) {
					}
					lblCurrentTime1.setText(getDateFormat(bookingInfo
							.getAdvancebookingdate()));
				}
				lblPeakHrCharge.setText("￥" + bookingInfo.getPeakFee());
				// ETA and order time are written only for a non-advance booking; for an advance
				// booking the pickup time set above stays.
				if (!bookingInfo.getETA().equals("")) {
					if (bookingInfo.isAdvancebooking()) {
					} else {
						try {
						// The ETA is shown as a two-minute range: "5" becomes "5 - 7 分钟". A
						// non-numeric ETA throws here and skips the ETA and order time.
						lblTimer1.setText("预计到达 " + bookingInfo.getETA() + " - "
								+ (Integer.parseInt(bookingInfo.getETA()) + 2)
								+ " 分钟");

						// The confirmation time is shown as text: "T" becomes a space and
						// everything from the first "+" is dropped, so "...T10:15:00+08:00" shows
						// "... 10:15:00". A value without "+" makes substring throw, which leaves
						// lblTimer2 unchanged while lblTimer1 already shows the ETA.
						String datetime = bookingInfo.getConfirmationTime().replaceAll("T", " ");
						datetime = datetime.substring(0, datetime.indexOf("+"));
						SimpleDateFormat curFormater = new SimpleDateFormat(
								"yyyy-MM-dd HH:mm:ss");
						curFormater.setTimeZone(TimeZone.getTimeZone("GMT+8"));

						SimpleDateFormat postFormater = new SimpleDateFormat(
								"dd MMM yy hh:mm aa");

						postFormater.setTimeZone(TimeZone.getTimeZone("GMT+8"));
						String newDateStr = datetime;
						try {
							newDateStr = "订单时间 " + datetime;
							lblTimer2.setText(newDateStr);
						} catch (Exception e) {

						}
						} catch (Exception e) {
						}
					}
				} else {
					// An empty ETA clears both timer labels, including any advance pickup time
					// written above.
					lblTimer1.setText("");
					lblTimer2.setText("");
				}
				// Booking, standard and distance fees use the same zero rules as the flag-down
				// row.
				if(bookingInfo.getBookingFee().equals("0.0-0.0")||bookingInfo.getBookingFee().equals("0.0")||bookingInfo.getBookingFee().equals("")){
					bookingfeeLayout.setVisibility(View.GONE);
				}else{
					bookingfeeLayout.setVisibility(View.VISIBLE);
					lblbookingFee.setText("￥"+bookingInfo.getBookingFee());
				}
				if(bookingInfo.getStandardFee().equals("0.0-0.0")||bookingInfo.getStandardFee().equals("0.0")||bookingInfo.getStandardFee().equals("")){
					standardFeeLayout.setVisibility(View.GONE);
				}else{
					standardFeeLayout.setVisibility(View.VISIBLE);
					lblstandardFee.setText("￥"+bookingInfo.getStandardFee());
				}
				if(bookingInfo.getDistanceFare().equals("0.0-0.0")||bookingInfo.getDistanceFare().equals("0.0")||bookingInfo.getDistanceFare().equals("")){
					distanceFareLayout.setVisibility(View.GONE);
				}else{
					distanceFareLayout.setVisibility(View.VISIBLE);
					lblDistanceFare.setText("￥"+bookingInfo.getDistanceFare());
				}
				// The estimated fare hides on the same zero values, but the setting check below
				// can show it again.
				if(bookingInfo.getEstFare().equals("0.0-0.0")||bookingInfo.getEstFare().equals("0.0")||bookingInfo.getEstFare().equals("")){
					lblEstFare.setVisibility(View.GONE);
				}else{
					lblEstFare.setVisibility(View.VISIBLE);
					lblEstFare.setText("￥"+bookingInfo.getEstFare());
				}

				lblPickupAddress.setText(bookingInfo.getStartingAddress());
				lblDropOffAddress.setText(bookingInfo.getEndingAddress());
				lblDriverName.setText(bookingInfo.getDrivername());

				// The SMS and call buttons each need their setting to be the string "true" and a
				// non-empty driver number.
				if (!getSetting().isEnableSMSDriver().equals("true")
						|| bookingInfo.getDriverhandphonenumber().equals("")) {
					imgSMSDriver.setVisibility(View.GONE);
				} else {
					imgSMSDriver.setVisibility(View.VISIBLE);
				}
				if (!getSetting().isEnableCallDriver().equals("true")
						|| bookingInfo.getDriverhandphonenumber().equals("")) {
					imgCallDriver.setVisibility(View.GONE);
				} else {
					imgCallDriver.setVisibility(View.VISIBLE);
				}

				// Suggested route needs its setting plus both addresses with latitude and
				// longitude that are neither empty nor "0.0". The fare-detail arrow below uses the
				// same coordinate test without the setting.
				if (!(getSetting().getEnableSuggestedRoute().equals("true")
						&& pickupAddress != null
						&& !pickupAddress.getLatitude().equals("0.0")
						&& !pickupAddress.getLongitude().equals("0.0")
						&& !pickupAddress.getLatitude().equals("")
						&& !pickupAddress.getLongitude().equals("")
						&& dropoffAddress != null
						&& !dropoffAddress.getLatitude().equals("")
						&& !dropoffAddress.getLongitude().equals("")
						&& !dropoffAddress.getLatitude().equals("0.0")
						&& !dropoffAddress.getLongitude().equals("0.0"))) {
					imgSuggestedRoute.setVisibility(View.GONE);
				} else {
					imgSuggestedRoute.setVisibility(View.VISIBLE);
				}

				if (pickupAddress != null
						&& !pickupAddress.getLatitude().equals("")
						&& !pickupAddress.getLatitude().equals("0.0")
						&& !pickupAddress.getLongitude().equals("0.0")
						&& !pickupAddress.getLongitude().equals("")
						&& dropoffAddress != null
						&& !dropoffAddress.getLatitude().equals("")
						&& !dropoffAddress.getLongitude().equals("")
						&& !dropoffAddress.getLatitude().equals("0.0")
						&& !dropoffAddress.getLongitude().equals("0.0")) {
					imgFareDetail.setVisibility(View.VISIBLE);
				} else {
					imgFareDetail.setVisibility(View.GONE);
				}

			}

			// Runs after the booking block and overrides it. With the setting not "true", the
			// estimated fare, its captions and the arrow hide and the fare detail collapses, even
			// with usable coordinates. With "true", lblEstFare shows even when its zero check hid
			// it.
			if (getSetting().isEnableEstFare().equals("true")) {
				lblText10.setVisibility(View.VISIBLE);
				lblText3.setVisibility(View.VISIBLE);
				lblEstFare.setVisibility(View.VISIBLE);
				imgFareDetail.setVisibility(View.VISIBLE);
			} else {
				lblText10.setVisibility(View.GONE);
				lblText3.setVisibility(View.GONE);
				lblEstFare.setVisibility(View.GONE);
				imgFareDetail.setVisibility(View.GONE);
				fareDetailLayout.setVisibility(View.GONE);
			}
			
			// For an advance booking, tracking is offered only inside the window from the
			// settings. With a 30-minute window and pickup 20 minutes away, 1,200,000 ms is under
			// 1,800,000 ms, so the button shows at status 2. A past pickup, or a date that fails
			// to parse (advanceLong stays 0), gives a negative difference and counts as inside.
			if(!bookingInfo.getAdvancebookingdate().equals("")){
				
				long advanceLong = 0;
				try{
					SimpleDateFormat curFormater = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZ");
					curFormater.setTimeZone(TimeZone.getTimeZone("GMT+8"));
					Date dateObj;
					dateObj = curFormater.parse(bookingInfo.getAdvancebookingdate());
					advanceLong = dateObj.getTime();
					
				}catch(Exception ex){
					
				}
				
				Calendar curCalendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
				int TrackingMax = Integer.parseInt(getSetting().getTrackingMaxAdvanceBooking());
				long duration = (advanceLong - curCalendar.getTimeInMillis()) /1000;
				if((advanceLong - curCalendar.getTimeInMillis()) < (TrackingMax * 60 *1000) && bookingInfo.getStatus() == 2){
					imgTrackTaxi.setVisibility(View.VISIBLE);
				}else{
					// Outside the window the pending poll is removed. Since fillInfo runs after
					// each tracking result, polling for such a booking stops once the first result
					// after a resume arrives.
					handler.removeCallbacks(driverInfoRunnable);
					imgTrackTaxi.setVisibility(View.GONE);
				}
			}else{
				// For an immediate booking, the button and polling depend only on status 2.
				if(bookingInfo.getStatus() == 2){
					imgTrackTaxi.setVisibility(View.VISIBLE);
				}else{
					handler.removeCallbacks(driverInfoRunnable);
					imgTrackTaxi.setVisibility(View.GONE);
				}
			}
			// When every fee row is hidden, the whole fare section hides whatever the setting
			// says.
			if (bookingfeeLayout.getVisibility() == View.GONE
					&& flagDownLayout.getVisibility() == View.GONE
					&& distanceFareLayout.getVisibility() == View.GONE
					&& peakHrChargeLayout.getVisibility() == View.GONE
					&& standardFeeLayout.getVisibility() == View.GONE) {
				lblText10.setVisibility(View.GONE);
				lblText3.setVisibility(View.GONE);
				lblEstFare.setVisibility(View.GONE);
				imgFareDetail.setVisibility(View.GONE);
				fareDetailLayout.setVisibility(View.GONE);
			}

			// The divider view2 follows the clock, except that advance bookings keep it visible.
			if (imgClock.getVisibility() == View.VISIBLE) {
				view2.setVisibility(View.VISIBLE);
			} else {
				view2.setVisibility(View.GONE);
				if(bookingInfo.isAdvancebooking()){
					view2.setVisibility(View.VISIBLE);
				}
				
			}

		} catch (Exception ex) {

		}

	}

	@Override
	public void onClick(View v) {

		// Dials the driver's number directly with ACTION_CALL.
		if (imgCallDriver.getId() == v.getId()) {

			if (bookingInfo != null) {
				Intent callIntent = new Intent(Intent.ACTION_CALL);
				callIntent.setData(Uri.parse("tel:"
						+ bookingInfo.getDriverhandphonenumber()));
				context.startActivity(callIntent);
			}

		} else if (imgBanner.getId() == v.getId()) {
			// Only the first banner's link opens, and only if it ends in "html", whichever banner
			// is currently displayed.
			if (advBanners != null && advBanners.size() > 0) {
				if (advBanners.get(0).getUrl().endsWith("html")) {
					pushFragment("订单状态", new WebFragment(advBanners.get(0).getUrl()), false, true);
				}
			}
		} else if (imgTrackTaxi.getId() == v.getId()) {

			// The track screen gets a fresh pickup location, the last polled driver (null before
			// the first result) and the booking; any exception while opening it is ignored.
			AddressLocation pickupAddress = new AddressLocation(
					bookingInfo.getStartingAddress(),
					bookingInfo.getStartingLat(),
					bookingInfo.getStartingLong());
			try {
				pushFragment("订单状态", new TrackTaxiFragment(pickupAddress,driver,bookingInfo), false, true);
			} catch (Exception ex) {

			}

		} else if (imgSMSDriver.getId() == v.getId()) {
			try {
				if (bookingInfo != null) {
					// Opens the messaging app addressed to the driver's number; failures are
					// ignored.
					context.startActivity(new Intent(
							Intent.ACTION_VIEW,
							Uri.fromParts("sms",
									bookingInfo.getDriverhandphonenumber(),
									null)));
				}
			} catch (Exception ex) {

			}

		} else if (imgSuggestedRoute.getId() == v.getId()) {
			// These locations use the three-argument constructor, so they carry only address and
			// coordinates, not the reference, trade id or pickup note of the fields.
			AddressLocation pickupAddress = new AddressLocation(
					bookingInfo.getStartingAddress(),
					bookingInfo.getStartingLat(),
					bookingInfo.getStartingLong());
			AddressLocation dropOffAddress = new AddressLocation(
					bookingInfo.getEndingAddress(), bookingInfo.getEndingLat(),
					bookingInfo.getEndingLong());

			Log.i("yxtb", "bk detail without car pickupAddress bookingInfo.getStartingLat()" + bookingInfo.getStartingLat());
			Log.i("yxtb", "bk detail without car pickupAddress bookingInfo.getStartingLong()" + bookingInfo.getStartingLong());
			Log.i("yxtb", "bk detail without car getEndingAddress bookingInfo.getEndingLat()" + bookingInfo.getEndingLat());
			Log.i("yxtb", "bk detail without car getEndingAddress bookingInfo.getEndingLong()" + bookingInfo.getEndingLong());
			
			pushFragment("订单状态", new SuggestedRouteFragment(pickupAddress,dropOffAddress), false, true);

		} else if (imgFareDetail.getId() == v.getId()) {
			// Each tap flips the arrow icon and shows or hides the fare detail.
			isShowFare = !isShowFare;
			if (isShowFare) {
				imgFareDetail
						.setBackgroundResource(R.drawable.icon_arrow_up);
				fareDetailLayout.setVisibility(View.VISIBLE);
				// The scroll is posted so it runs after layout, when the newly shown fare detail
				// has a height to scroll to.
				scrollView.post(new Runnable() { 
		            public void run() { 
		            	scrollView.fullScroll(ScrollView.FOCUS_DOWN); 
		            } 
		        });
			} else {
				imgFareDetail
						.setBackgroundResource(R.drawable.icon_arrow_down);
				fareDetailLayout.setVisibility(View.GONE);
			}
		}else if(imgFavPointA.getId() == v.getId()){
	          // Before the add dialog opens, the main view is snapshotted, scaled to 70%
	          // (1080×1920 becomes 756×1344), blurred with radius 6 as a backdrop, and the menu is
	          // hidden; callBackPopup with POPUP_FAV_A restores both. A pickup that is already a
	          // favourite asks for removal instead.
	          if(!isFavA){   
	              View view = getMainView();
	              if(view != null){
	                  view.setDrawingCacheEnabled(true);
	                  view.buildDrawingCache(true);
	                  Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
	                  if(bitmap != null){
	                      view.setDrawingCacheEnabled(false);
	                      bitmap = Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() * 0.7), (int) (bitmap.getHeight() * 0.7), true);
	                      if(bitmap != null){
	                          bitmap = Blur.fastblur(context, bitmap, 6);
	                          if(bitmap != null){
	                              bgblurLayout.setBackgroundDrawable(new BitmapDrawable(bitmap));
	                              bgblurLayout.setVisibility(View.VISIBLE);
	                              setMenuVisibility(false);
	                          }
	                      }
	                  }
	              }
	            // A dialog that is already showing is not replaced, so repeated taps open only
	            // one.
	            if(dialogAddFav == null || !dialogAddFav.isShowing()){
	                dialogAddFav = new DialogAddFav("订单状态", context, pickupAddress, this, Constants.POPUP_FAV_A);
	                dialogAddFav.show();
	            }
	        }else{
	            DialogOKCancel okCancel = new DialogOKCancel(context, "Are you sure you want to remove from favourite list", this, Constants.POPUP_UNLIKE_FAV_A,null);
	            okCancel.show();
	        }
	    }else if(imgPointBFav.getId() == v.getId()){
	        // The drop-off star works like the pickup star, but only for an address with a usable
	        // latitude; otherwise a message says it cannot be saved.
	        if(dropoffAddress.getLatitude() != null && !dropoffAddress.getLatitude().equals("") && !dropoffAddress.getLatitude().equals("0.0")){
	            if(!isFavB){
	                View view = getMainView();
	                if(view != null){
	                    view.setDrawingCacheEnabled(true);
	                    view.buildDrawingCache(true);
	                    Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
	                    if(bitmap != null){
	                        view.setDrawingCacheEnabled(false);
	                        bitmap = Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() * 0.7), (int) (bitmap.getHeight() * 0.7), true);
	                        if(bitmap != null){
	                            bitmap = Blur.fastblur(context, bitmap, 6);
	                            if(bitmap != null){
	                                bgblurLayout.setBackgroundDrawable(new BitmapDrawable(bitmap));
	                                bgblurLayout.setVisibility(View.VISIBLE);
	                                setMenuVisibility(false);
	                            }
	                        }
	                    }
	                }
	              if(dialogAddFav == null || !dialogAddFav.isShowing()){
	                  dialogAddFav = new DialogAddFav("订单状态", context, dropoffAddress, this, Constants.POPUP_FAV_B);
	                  dialogAddFav.show();
	              }
	            }else{
	                DialogOKCancel okCancel = new DialogOKCancel(context, "Are you sure you want to remove from favourite list", this, Constants.POPUP_UNLIKE_FAV_B,null);
	                okCancel.show();
	            }
	        }else{
	            DialogOK okDialog = new DialogOK(context, "", "自由输入目的地不能保存为常用地址");
	            okDialog.show();
	        }
		} else if (shareTripLayout.getId() == v.getId()) {

			// The shared text lists pickup time, the cab number as stored (without the label's
			// leading-zero trim), addresses, payment and, when a promo code exists, its code and
			// detail.
			String promoCodeString = "";
			String promoDetailString = "";

			if(bookingInfo.getPromocode() != null && !bookingInfo.getPromocode().equals(""))
			{

				promoCodeString = bookingInfo.getPromocode();

			}

			if(bookingInfo.getPromoDetail() != null && !bookingInfo.getPromoDetail().equals(""))
			{

				promoDetailString = bookingInfo.getPromoDetail();

			}

			String smsString = "";
			try{
				// An immediate booking takes its pickup time from the booking date and leaves it
				// out if parsing fails. An advance booking uses the advance date and has no ETA
				// line.
				if(bookingInfo.getAdvancebookingdate().equals("")){
					String pickupdate = "";
					try{
						pickupdate = getTime(bookingInfo.getBookingDate());
					}catch(Exception e){
						
					}
					
					if(!pickupdate.equals("")){
						pickupdate = "上车时间  :   " + pickupdate + "\n";
					}
					
					// A non-numeric ETA leaves out the ETA line; the rest is still shared.
					String eta = "";
					try {
						eta = "预计到达  :   " + bookingInfo.getETA() + " - "
								+ (Integer.parseInt(bookingInfo.getETA()) + 2) + " 分钟";
					} catch (NumberFormatException ne) {
					}
					smsString = pickupdate + eta + "\n车牌号码  :   " + bookingInfo.getCabnumber() 
					+ "\n起点  :   " + bookingInfo.getStartingAddress() 
					+ "\n终点  :   " + bookingInfo.getEndingAddress() 
	                + "\n支付方式 :   " + bookingInfo.getPayWith()
	                ;
					if(!promoCodeString.equals("")){
						smsString += "\n优惠券代码  :   " + promoCodeString 
			                       + "\n优惠券详细  :   " + promoDetailString;
					}
					// "smsto:" with no recipient opens the composer with only the body filled in.
					// Any exception, such as no app to handle the intent, is ignored.
					Uri smsToUri = Uri.parse("smsto:");
					Intent intent1 = new Intent(Intent.ACTION_SENDTO, smsToUri);
					intent1.putExtra("sms_body", smsString);
					startActivity(intent1);
				}else{
					
					
					String pickupdate = getTime(bookingInfo.getAdvancebookingdate());
					smsString = "上车时间  :   " + pickupdate 
			                + "\n车牌号码  :   " + bookingInfo.getCabnumber() 
							+ "\n起点  :   " + bookingInfo.getStartingAddress() 
							+ "\n终点  :   " + bookingInfo.getEndingAddress() 
			                + "\n支付方式 :   " + bookingInfo.getPayWith() ;
					
					if(!promoCodeString.equals("")){
						smsString += "\n优惠券代码  :   " + promoCodeString 
			                       + "\n优惠券详细  :   " + promoDetailString;
					}
					Uri smsToUri = Uri.parse("smsto:");
					Intent intent1 = new Intent(Intent.ACTION_SENDTO, smsToUri);
					intent1.putExtra("sms_body", smsString);
					startActivity(intent1);
					
					
					
				}
				
				
			}catch(Exception e){
				
			}

		}else{
			super.onClick(v);
		}
	}

	/**
	 * Reformats a timestamp with an offset to "yyyy-MM-dd HH:mm" in GMT+8, so "...T02:00:00+0000"
	 * becomes "... 10:00". Returns "" when parsing fails.
	 */
	public String getTime(String raw){
        
        String result = "";
        try{
            SimpleDateFormat curFormater = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZ");
            curFormater.setTimeZone(TimeZone.getTimeZone("GMT+8"));
            Date dateObj = curFormater.parse(raw);
            
            SimpleDateFormat postFormater = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            postFormater.setTimeZone(TimeZone.getTimeZone("GMT+8"));
            String newDateStr = postFormater.format(dateObj);
            result = newDateStr;
            
        }catch(Exception e){
        }
        
        return result;
    }
	/**
	 * Reads a fixed-position ddMMyyyyHHmmss string into a GMT+8 calendar and prints "dd/MM/yyyy
	 * HH:mm" plus AM or PM from the 24-hour hour, so hour 14 and minute 05 end in "14:05PM". Short
	 * or non-digit input returns "". The calendar is lenient, so out-of-range fields roll over
	 * instead of failing.
	 */
	public static String getFormatTime(String dateRaw) {
		String dateString = "";
		try {

			// dateRaw is ddMMyyyyHHmmss
			String year = dateRaw.substring(4, 8);
			String sec = dateRaw.substring(12, 14);

			Calendar calendar = Calendar.getInstance(TimeZone
					.getTimeZone("GMT+8"));
			int date = Integer.parseInt(dateRaw.substring(0, 2));
			int month = Integer.parseInt(dateRaw.substring(2, 4));
			int myyear = Integer.parseInt(dateRaw.substring(4, 8));
			int hour = Integer.parseInt(dateRaw.substring(8, 10));
			int min = Integer.parseInt(dateRaw.substring(10, 12));
			int mysec = Integer.parseInt(dateRaw.substring(12, 14));

			calendar.set(Calendar.DAY_OF_MONTH,
					Integer.parseInt(dateRaw.substring(0, 2)));
			// Calendar months are zero-based
			calendar.set(Calendar.MONTH,
					Integer.parseInt(dateRaw.substring(2, 4)) - 1);
			calendar.set(Calendar.YEAR,
					Integer.parseInt(dateRaw.substring(4, 8)));
			calendar.set(Calendar.HOUR_OF_DAY,
					Integer.parseInt(dateRaw.substring(8, 10)));
			calendar.set(Calendar.MINUTE,
					Integer.parseInt(dateRaw.substring(10, 12)));
			calendar.set(Calendar.SECOND,
					Integer.parseInt(dateRaw.substring(12, 14)));

			// Hours 12 to 23 get PM and 00 to 11 get AM.
			int hourPeriod = Integer.parseInt(dateRaw.substring(8, 10));

			String am_pmString = "AM";
			if (hourPeriod >= 12) {
				am_pmString = "PM";
			}

			SimpleDateFormat postFormater1 = new SimpleDateFormat(
					"dd/MM/yyyy HH:mm");
			postFormater1.setTimeZone(TimeZone.getTimeZone("GMT+8"));
			dateString = postFormater1.format(calendar.getTime()) + am_pmString;
		} catch (Exception ex) {

		}
		return dateString;
	}

	/**
	 * Builds the text by hand in 12-hour form: hours 12 to 23 lose 12 and noon stays 12, so 15
	 * prints "03" and 12 prints "12". Hours below 12 are kept, so midnight prints "00" with AM.
	 * Day and month are not padded ("5/3/" for 05 and 03); hour and minute always have two digits.
	 */
	public static String getFormatTime1(String dateRaw) {
		String dateString = "";
		try {

			// dateRaw is ddMMyyyyHHmmss
			String year = dateRaw.substring(4, 8);
			String sec = dateRaw.substring(12, 14);

			Calendar calendar = Calendar.getInstance(TimeZone
					.getTimeZone("GMT+8"));
			int date = Integer.parseInt(dateRaw.substring(0, 2));
			int month = Integer.parseInt(dateRaw.substring(2, 4));
			int myyear = Integer.parseInt(dateRaw.substring(4, 8));
			int hour = Integer.parseInt(dateRaw.substring(8, 10));
			int min = Integer.parseInt(dateRaw.substring(10, 12));
			int mysec = Integer.parseInt(dateRaw.substring(12, 14));

			int hourPeriod = Integer.parseInt(dateRaw.substring(8, 10));

			String am_pmString = "AM";
			if (hourPeriod >= 12) {

				am_pmString = "PM";
				hour -= 12;
				if (hour == 0) {
					hour = 12;
				}
			}

			String hourString = String.valueOf(hour).length() == 2 ? "" + hour
					: "0" + hour;
			String minString = String.valueOf(min).length() == 2 ? "" + min
					: "0" + min;

			dateString = date + "/" + month + "/" + myyear + " " + hourString
					+ ":" + minString + am_pmString;

		} catch (Exception ex) {

		}
		return dateString;
	}

	/**
	 * Tracking errors are ignored, so a failing poll raises no dialog at each interval. Other
	 * errors reuse one OK dialog and are dropped while it is showing.
	 */
	@Override
	public void jsonError(String errorMsg, int processID) {
		if (processID == APIConstants.ID_TRACK_DRIVER_FOR_BOOKING) {

		} else {
			if (okDialog == null || !okDialog.isShowing()) {
				okDialog = new DialogOK(context, "", errorMsg);
				okDialog.show();
			}
		}
	}
	@Override
	public void callbackJson(Object object, int ID, int position) {
		// Each tracking result copies the driver's status into bookingInfo. Any status other than
		// 2 hides cancel, stops polling and leaves the screen, and fillInfo still runs afterwards
		// with the new status.
		if (ID == APIConstants.ID_TRACK_DRIVER_FOR_BOOKING) {
			if (object != null && object instanceof Driver) {
				driver = (Driver) object;
				bookingInfo.setStatus(driver.getStatus());
				if(driver.getStatus() != 2){
					cancelbutton.setVisibility(View.GONE);
					handler.removeCallbacks(driverInfoRunnable);
					onBackPressed();
				}
				fillInfo();
			}
		} else if (ID == APIConstants.ID_ADVERTISEMENT) {
			// A non-null advertisement list starts the rotation timer.
			advBanners = (List<Advertisement>) object;
			if (advBanners != null) {
				callBannerAdv();
			}
		} else if(ID == APIConstants.ID_BOOKING_CANCEL) {
			if(object != null && object instanceof StatusInfo) {
				StatusInfo statusInfo = (StatusInfo) object;
				// Only the exact text "TRUE" counts as success; anything else leaves the screen as
				// it is, with no message.
				if(statusInfo.getStatus().equals("TRUE")) {
					popToRootFragment();
					pushFragment("订单状态", new StatusFragment2(), false, true);
				}
			}
		} else {
			super.callbackJson(object, ID, position);
		}
	}

	/**
	 * Starts a Timer whose task runs at once and then every banner period from the settings. Each
	 * tick loads the current banner into imgBanner and advances the index with wrap-around: with
	 * three banners it goes 0, 1, 2, 0. imgBanner becomes visible only after an image has loaded.
	 */
	public void callBannerAdv() {
		timerforBanner = new Timer();
		TimerTask doAsynchronousTask = new TimerTask() {
			@Override
			public void run() {

				// Timer tasks run on the Timer's own thread, so the view work is moved to the UI
				// thread.
				getActivity().runOnUiThread(new Runnable() {
					public void run() {
						if (advBanners != null && advBanners.size() > 0) {

							imageLoader.displayImage(advBanners.get(
									currentBannerIndex).getImageURL(),
									imgBanner, options,
									new SimpleImageLoadingListener() {

										@Override
										public void onLoadingComplete(
												Bitmap loadedImage) {
											if (loadedImage != null) {
												imgBanner
														.setVisibility(View.VISIBLE);
											}
										};
									});
							if ((currentBannerIndex + 1) < advBanners.size()) {

							} else {

							}

							currentBannerIndex = (currentBannerIndex + 1) <= advBanners
									.size() - 1 ? (currentBannerIndex + 1) : 0;

						}
					}
				});
			}
		};
		timerforBanner.schedule(doAsynchronousTask, 0, Utility
				.getAdvBannerShowTime(getSetting().getBannerAdvShowTime()));
	}
	@Override
	public void callBackPopup(Object object, int ID, int position, View v) {
		// POPUP_CANCEL_BOOKING is ignored; the cancel button uses POPUP_CANCEL_BOOKING1, which is
		// handled at the end.
		if (ID == Constants.POPUP_CANCEL_BOOKING) {
		}else if (ID == Constants.POPUP_UNLIKE_FAV_A) {
            // Removal deletes the favourite row and resets the star to the add icon.
            DatabaseHandler databaseHandler = new DatabaseHandler(context);
            databaseHandler.deleteFavLocationRef(pickupAddress);
            imgFavPointA.setBackgroundResource(R.drawable.star_plus);
            isFavA = false;
        }else if(ID == Constants.POPUP_UNLIKE_FAV_B){
            DatabaseHandler databaseHandler = new DatabaseHandler(context);
            databaseHandler.deleteFavLocationRef(dropoffAddress);
            imgPointBFav.setBackgroundResource(R.drawable.star_plus);
            isFavB = false;
        }else if(ID == Constants.POPUP_FAV_A){
            // A non-null result marks the address as saved. With null the star stays as it was,
            // but the blur backdrop is removed either way; runOnUiThread keeps those view changes
            // on the main thread whichever thread delivers the callback.
            if(object != null){
                isFavA = true;
                imgFavPointA.setBackgroundResource(R.drawable.star_selected);
            }
            
            ((Activity)context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setMenuVisibility(true);
                    bgblurLayout.setVisibility(View.GONE);
                }
            });
        }else if(ID == Constants.POPUP_FAV_B){
            if(object != null){
                isFavB = true;
                imgPointBFav.setBackgroundResource(R.drawable.star_selected);
            }
            
            ((Activity)context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setMenuVisibility(true);
                    bgblurLayout.setVisibility(View.GONE);
                }
            });
        }else if (ID == Constants.POPUP_CANCEL_BOOKING1) {
			// A confirmed cancel sends the request for this booking's reference; the outcome
			// arrives in callbackJson.
			processBookingCancel(bookingInfo.getRefId123());
		} else {
			super.callBackPopup(object, ID, position, v);
		}
	}
}
