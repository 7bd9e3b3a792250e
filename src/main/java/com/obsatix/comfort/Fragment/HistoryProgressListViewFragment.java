/*
 * Shows the user's trip history as a list, with a rotating advertisement banner and
 * storage-permission handling for the list adapter. History comes from a POST request when the
 * network is up; that request's reply, and the offline case, both end in loadTripsFromDatabase,
 * which sorts the trips and fills the adapter. A push passed in the "push" argument either opens
 * RateTaxiFragment for the matching trip (push type "1") or starts a survey-status check that may
 * open SurveyFragment. The banner loop runs on the main-thread handler: startSlideshow schedules
 * refreshRunnable once, and it then reposts itself until onPause cancels it. Views and the context
 * stored in onAttach are shared by every method, so onAttach and onCreateView must run before any
 * of them.
 */
package com.obsatix.comfort.Fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.core.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.obsatix.comfort.Adapter.HistoryListWithoutCarAdapter;
import com.obsatix.comfort.ComfortMainActivity;
import com.obsatix.comfort.Connection.DownloadAsyncTask;
import com.obsatix.comfort.Connection.DownloadPostAsyncTask;
import com.obsatix.comfort.Connection.JsonCallback;
import com.obsatix.comfort.Connection.PermissionCallback;
import com.obsatix.comfort.Connection.PopupCallback;
import com.obsatix.comfort.Constants.APIConstants;
import com.obsatix.comfort.Constants.Constants;
import com.obsatix.comfort.Database.DatabaseHandler;
import com.obsatix.comfort.Dialog.DialogAdvBanner;
import com.obsatix.comfort.Dialog.DialogOK;
import com.obsatix.comfort.Dialog.DialogPermissionAccess;
import com.obsatix.comfort.Parser.Advertisement;
import com.obsatix.comfort.Parser.HistoryRaw;
import com.obsatix.comfort.Parser.ParserHelper;
import com.obsatix.comfort.Parser.PushInfo;
import com.obsatix.comfort.Parser.StatusInfo;
import com.obsatix.comfort.Parser.TripInfo;
import com.obsatix.comfort.R;
import com.obsatix.comfort.Utility.SharePreferenceData;
import com.obsatix.comfort.Utility.Utility;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

@SuppressLint("ValidFragment")
public class HistoryProgressListViewFragment extends BaseFragment implements PermissionCallback {

	/**
	 * Set by the generated ViewInjector; bannerImage and blurBackgroundLayout are looked up again
	 * in initViews.
	 */
	ListView historyListView;
	TextView noRecordLabel;

	RelativeLayout firstSurveyLayout;

	RelativeLayout backgroundLayout;
	RelativeLayout blurBackgroundLayout;
	ImageView bannerImage;

	RelativeLayout menuLayout;

	/**
	 * Created on the first non-empty load and reused afterwards; the permission paths only call it
	 * when it exists.
	 */
	private HistoryListWithoutCarAdapter historyAdapter;
	/**
	 * Non-null only when the fragment was opened with a "push" argument; it then replaces the
	 * history fetch in onResume.
	 */
	private PushInfo pushInfo;
	/**
	 * Overwritten by the FROM_SCREEN argument; the value "Survey" turns on the first-survey
	 * overlay in initViews.
	 */
	private String fromScreen = "History";

	private List<TripInfo> tripList;
	private JsonCallback jsonCallback;

	/**
	 * Request code for the storage permission request; onRequestPermissionsResult only reacts to
	 * this code.
	 */
	private static final int STORAGE_PERMISSION_REQUEST = 1;
	Context context;
	View rootView;
	private List<Advertisement> adList;
	/**
	 * Index of the ad to show next; showNextAd moves it forward and wraps it to 0.
	 */
	private int currentAdIndex;
	private ImageLoader imageLoader;
	private DisplayImageOptions displayOptions;
	private Handler handler;
	/**
	 * Non-null while a slideshow is scheduled; onPause and startSlideshow both test it before they
	 * cancel.
	 */
	private Timer refreshTimer;
	/**
	 * Keeps itself running: each run shows one ad and posts itself again after the configured
	 * interval, until removeCallbacks stops it.
	 */
	Runnable refreshRunnable = new Runnable() {

		@Override
		public void run() {
			showNextAd();

			// The delay is read again on every run, so a changed interval setting applies from the
			// next ad on.
			handler.postDelayed(refreshRunnable, Utility.parseInterval(getMainActivity().getRefreshIntervalSetting()));
		}
	};
	private Advertisement currentAd;
	private PopupCallback popupCallback;
	private View inflatedView;

	/**
	 * The stored context is used by almost every method below, for dialogs, preferences and casts
	 * to the host activity.
	 */
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		this.context = context;
	}


	@SuppressLint("NewApi")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// The fragment itself receives both the network replies and the popup results.
		jsonCallback = this;
		popupCallback = this;

		setHostActivity((FragmentActivity) context);

		imageLoader = ImageLoader.getInstance();
		handler = new Handler();
		displayOptions = new DisplayImageOptions.Builder().a().b().build();

		// The view is built and bound only once; later calls reuse rootView, so no arguments are
		// read and nothing is fetched on those calls.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_history, null);
			ButterKnife.inject(this, rootView);

			// fromScreen must be set before initViews, which checks it to decide whether to show
			// the survey overlay.
			if (getArguments() != null) {
				fromScreen = getArguments().getString("FROM_SCREEN", fromScreen);
			}

			// initViews attaches listeners to injected fields, so it must run after
			// ButterKnife.inject.
			initViews();
			inflateOverlayView();

			if (getArguments() != null) {
				pushInfo = (PushInfo) getArguments().getSerializable("push");

				if (pushInfo != null) {
					fetchHistory();
					// For push type "1" the rate screen is opened later, from
					// loadTripsFromDatabase, once the trips are loaded; every other push type
					// checks survey status instead.
					if (!pushInfo.getPushType().equals("1")) {
						checkSurveyStatus();
					}
				}
			}

			trackScreen("History");
		} else {
			// Do not inflate the layout again.
			// The returned View of onCreateView will be added into the fragment.
			// However it is not allowed to be added twice even if the parent is
			// same.
			// So we must remove rootView from the existing parent view group
			// (it will be added back).
			if (rootView.getParent() != null) {
				((ViewGroup) rootView.getParent()).removeView(rootView);
			}
		}

		return rootView;
	}

	@Override
	public void onPause() {
		// Stops both the timer and any pending post of refreshRunnable, so no ad changes while the
		// fragment is paused.
		if (refreshTimer != null) {
			refreshTimer.cancel();
			handler.removeCallbacks(refreshRunnable);
			refreshTimer = null;
		}

		super.onPause();
	}

	@Override
	public void onResume() {
		noRecordLabel.setVisibility(View.GONE);
		// With a push, history was already requested in onCreateView, so it is not fetched again
		// here.
		if (pushInfo == null) {
			fetchHistory();
		}

		// Ads already loaded only restart the rotation; otherwise they are requested, and the
		// ADS_RESPONSE reply starts it.
		if (adList != null && adList.size() > 0) {
			startSlideshow();
		} else {
			fetchAdvertisements();
		}
		super.onResume();
	}

	@Override
	public void onApiResult(Object message, int statusCode, int taskEnded) {

		// The history reply's message is not used here; the trips are read back from the local
		// database instead.
		if (statusCode == APIConstants.LOCAL_HISTORY) {
			loadTripsFromDatabase();
		} else if (statusCode == APIConstants.ADS_RESPONSE) {
			adList = (List<Advertisement>) message;

			// A non-null empty list still starts the timer, but showNextAd does nothing while the
			// list is empty.
			if (adList != null) {
				startSlideshow();
			}

		} else if (statusCode == APIConstants.SURVEY_STATUS_RESPONSE) {

			if (message != null) {
				final StatusInfo status = (StatusInfo) message;
				// Only the exact string "TRUE" with a non-empty survey title opens the survey; any
				// other status shows the server message in a dialog.
				if (status.getStatus().equals("TRUE")) {

					String surveyTitle = status.getSurveyTitle();
					if (!surveyTitle.equals("")) {

						SurveyFragment fragment = new SurveyFragment();
						Bundle bundle = new Bundle();
						bundle.putSerializable("push", this.pushInfo);
						bundle.putString("SURVEY_TITLE", surveyTitle);
						bundle.putString("SURVEY_ID", status.getRefId());
						fragment.setArguments(bundle);

						showFragment("History", fragment, false, true);
					}
				} else {
					new DialogOK(context, "", status.getMessage(), Constants.OK_LABEL, this).show();
				}
			}

		} else {
			super.onApiResult(message, statusCode, taskEnded);
		}

	}

	@Override
	public void onDialogResult(Object message, int statusCode, int taskEnded, Object referenceObject) {
		// When the permission is already held, the adapter's feedback file is fetched at once;
		// otherwise the system request runs and its result arrives in onRequestPermissionsResult.
		if (statusCode == Constants.STORAGE_PERMISSION_REQUEST) {

			if (!hasStoragePermission()) {
				setPermissionCallback(this);
				requestStoragePermission();
			} else {
				if (historyAdapter != null) {
					historyAdapter.fetchFeedbackFile();

				}
			}
		} else if (statusCode == Constants.STORAGE_PERMISSION_DENIED) {
			// Any message other than "CANCEL" sends the user to the app's system settings page.
			if (!message.equals("CANCEL")) {
				showPermissionSettings();
			}
		} else {
			super.onDialogResult(message, statusCode, taskEnded, referenceObject);
		}

	}

	/**
	 * Returns true only when both read and write storage are granted.
	 */
	private boolean hasStoragePermission() {
		int storage = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
		int write = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);

		if (storage == PackageManager.PERMISSION_GRANTED && write == PackageManager.PERMISSION_GRANTED) {
			return true;
		}
		return false;
	}

	private void requestStoragePermission() {

		// Either branch sends the same request for both permissions under
		// STORAGE_PERMISSION_REQUEST.
		if (ActivityCompat.shouldShowRequestPermissionRationale((ComfortMainActivity) context, Manifest.permission.READ_EXTERNAL_STORAGE)
				|| ActivityCompat.shouldShowRequestPermissionRationale((ComfortMainActivity) context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
			ActivityCompat.requestPermissions((ComfortMainActivity) context,
					new String[] { Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE },
					STORAGE_PERMISSION_REQUEST);
		} else {
			ActivityCompat.requestPermissions((ComfortMainActivity) context,
					new String[] { Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE },
					STORAGE_PERMISSION_REQUEST);
		}
	}

	/**
	 * Opens the system details screen for this app's package, so that the user can grant storage
	 * there.
	 */
	public void showPermissionSettings() {

		Toast.makeText(context, "Please grant permission to access storage to use this feature.", Toast.LENGTH_LONG).show();

		Intent intent = new Intent();
		intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
		Uri uri = Uri.fromParts("package", ((ComfortMainActivity) context).getPackageName(), null);
		intent.setData(uri);

		startActivity(intent);

	}

	public void fetchHistory() {
		if (Utility.isNetworkAvailable(context)) {


			List<NameValuePair> params = new ArrayList<NameValuePair>();
			String mobileNo = SharePreferenceData.getMobileNo(context);
			// The stored number is expected as three space-separated parts: country code, mobile
			// and a timestamp, e.g. "65 91234567 nodate" gives countrycode=65 and mobile=91234567
			// and sends no timestamp; any other part count shows the dialog and sends nothing.
			String phoneParts[] = mobileNo.split(" ");
			if (phoneParts.length == 3) {
				params.add(new BasicNameValuePair("countrycode", phoneParts[0]));
				params.add(new BasicNameValuePair("mobile", phoneParts[1]));

				if (!phoneParts[2].equals("nodate")) {
					params.add(new BasicNameValuePair("timestamp", phoneParts[2]));
				}
				params.add(new BasicNameValuePair("deviceUDID", Utility.getDeviceUDID(context)));
				new DownloadPostAsyncTask(context, (ArrayList<NameValuePair>) params, APIConstants.HISTORY_REQUEST, jsonCallback, APIConstants.LOCAL_HISTORY,
						true);
			} else {
				new DialogOK(context, "", "No Phone Number is added").show();
			}

		} else {
			// With no network the list falls back to the trips already stored on the device.
			loadTripsFromDatabase();
		}

	}

	public void initViews() {
		// Sets bannerImage again after injection; the click listener below compares ids with this
		// view.
		this.bannerImage = (ImageView) this.rootView.findViewById(R.id.imgBanner);

		TextView titleLabel = (TextView) this.rootView.findViewById(R.id.lblCenter);
		titleLabel.setText("History is only available for last " + getMainActivity().getHistoryLimit() + " trips completed in the past 30 days");

		this.blurBackgroundLayout = (RelativeLayout) this.rootView.findViewById(R.id.bgblurLayout);

		TextView leftButton = (TextView) this.rootView.findViewById(R.id.lblLeftMenu);
		TextView rightButton = (TextView) this.rootView.findViewById(R.id.lblRightMenu);

		// A click only does something once an ad is showing; it reports action "2" for that ad and
		// then opens the ad dialog.
		this.bannerImage.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (bannerImage.getId() == v.getId() && currentAd != null) {
					reportAdEvent("2", currentAd.getId() + "");
					DialogAdvBanner dialogBanner = new DialogAdvBanner(context, popupCallback, currentAd);
					dialogBanner.show();
				}
			}
		});

		menuLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				openMenu();
			}
		});

		// The first-survey overlay only applies when the screen was opened from the survey;
		// tapping it clears the first-open flag, so it is not shown on the next survey visit.
		if (this.fromScreen.equals("Survey")) {
			if (SharePreferenceData.isSurveyFirstOpen(context)) {
				this.firstSurveyLayout.setVisibility(View.VISIBLE);
				this.firstSurveyLayout.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						SharePreferenceData.setSurveyFirstOpen(context, false);
						firstSurveyLayout.setVisibility(View.GONE);
					}
				});
			} else {
				this.firstSurveyLayout.setVisibility(View.GONE);
			}
		}

		updateBackground();
	}

	/**
	 * Sends one ad event (count "1") for the given action and ad id; the phone number must have
	 * three parts, as in fetchHistory.
	 */
	public void reportAdEvent(String pActionId, String pAdvId) {

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("deviceUDID", Utility.getDeviceUDID(context)));
		params.add(new BasicNameValuePair("type", pActionId));
		params.add(new BasicNameValuePair("id", pAdvId));
		params.add(new BasicNameValuePair("count", "1"));

		String phoneparts[] = SharePreferenceData.getMobileNo(context).split(" ");
		if (phoneparts.length == 3) {
			params.add(new BasicNameValuePair("countrycode", phoneparts[0]));
			params.add(new BasicNameValuePair("mobile", phoneparts[1]));
			new DownloadPostAsyncTask(context, (ArrayList<NameValuePair>) params, APIConstants.AD_REPORT, this, APIConstants.AD_REPORT_RESPONSE, true);
		} else {
			new DialogOK(getActivity(), "", "No Phone Number is added").show();
		}
	}

	public void updateBackground() {
		Calendar c = Calendar.getInstance(Utility.getTimeZone());
		// Calendar.HOUR runs 0–11, so the test gives night from 6:00 PM to 4:59 AM: 7 PM is hour 7
		// PM, night; 5:30 PM is hour 5, morning; midnight is hour 0 AM, night; noon is hour 0 PM,
		// morning.
		int hour = c.get(Calendar.HOUR);
		int am_pm = c.get(Calendar.AM_PM);

		// Evening and early-morning hours get the night background
		if ((hour > 5 && am_pm == Calendar.PM) || (hour < 5 && am_pm == Calendar.AM)) {
			this.backgroundLayout.setBackgroundResource(R.drawable.bg_history_night);
		} else {
			this.backgroundLayout.setBackgroundResource(R.drawable.bg_history_morning);
		}
	}

	/**
	 * Cancels any running rotation first, so that at most one timer and one chain of
	 * refreshRunnable exist at a time.
	 */
	public void startSlideshow() {
		if (this.refreshTimer != null) {
			this.refreshTimer.cancel();
			this.handler.removeCallbacks(this.refreshRunnable);
			this.refreshTimer = null;
		}

		this.refreshTimer = new Timer();

		TimerTask refreshTasks = new TimerTask() {

			@Override
			public void run() {
				// The Timer thread only posts to the handler, so showNextAd and the view changes
				// run on the thread that created the handler in onCreateView.
				handler.post(refreshRunnable);
			}
		};

		// A delay of 0 shows the first ad at once; later ads are spaced by the runnable's own
		// postDelayed.
		this.refreshTimer.schedule(refreshTasks, 0);

	}

	public void inflateOverlayView() {
		LayoutInflater layoutInflater = (LayoutInflater) this.context.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.inflatedView = layoutInflater.inflate(R.layout.popup_ad_contest, null);
	}

	/**
	 * Shows the ad at currentAdIndex and then moves the index on; the banner is made visible only
	 * after an image has loaded.
	 */
	public void showNextAd() {
		if (this.adList != null && this.adList.size() > 0) {
			this.currentAd = this.adList.get(this.currentAdIndex);

			this.imageLoader.displayImage(adList.get(this.currentAdIndex).getImageUrl(), this.bannerImage, displayOptions, new SimpleImageLoadingListener() {

				@Override
				public void onLoadingComplete(Bitmap loadedImage) {
					if (loadedImage != null) {
						bannerImage.setVisibility(View.VISIBLE);
					}
				}
			});

			// Wraps around the list: with 3 ads, index 0→1→2→0.
			if (currentAdIndex + 1 <= adList.size() - 1) {
				this.currentAdIndex++;
			} else {
				this.currentAdIndex = 0;
			}

		}

	}

	public void fetchAdvertisements() {

		String mobileNo = SharePreferenceData.getMobileNo(context);

		String phoneParts[] = mobileNo.split(" ");

		String mobileParams = "";
		// The country code and mobile are added to the query only when the number has three parts
		// and both of the first two are non-empty; otherwise only deviceUDID is sent.
		if (phoneParts.length == 3 && (!phoneParts[0].equals("")) && !phoneParts[1].equals("")) {
			mobileParams = "&countrycode=" + phoneParts[0] + "&mobile=" + phoneParts[1];
		}

		// The reply comes back through onApiResult with ADS_RESPONSE.
		String adUrl = APIConstants.ADS_URL + "?deviceUDID=" + Utility.getDeviceUDID(context) + mobileParams;
		DownloadAsyncTask dAsyncTask = new DownloadAsyncTask(context, adUrl, APIConstants.ADS_RESPONSE, this, false);
	}

	/**
	 * A "TRUE" reply opens SurveyFragment through onApiResult; without a three-part phone number
	 * only the dialog appears.
	 */
	public void checkSurveyStatus() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("deviceUDID", Utility.getDeviceUDID(context)));
		String phoneparts[] = SharePreferenceData.getMobileNo(context).split(" ");
		if (phoneparts.length == 3) {
			params.add(new BasicNameValuePair("countrycode", phoneparts[0]));
			params.add(new BasicNameValuePair("mobile", phoneparts[1]));
			new DownloadPostAsyncTask(context, (ArrayList<NameValuePair>) params, APIConstants.SURVEY_STATUS_REQUEST, this, APIConstants.SURVEY_STATUS_RESPONSE,
					true);
		} else {
			new DialogOK(getActivity(), "", "No Phone Number is added").show();
		}
	}

	public void loadTripsFromDatabase() {

		DatabaseHandler dbHandler = new DatabaseHandler(context);
		dbHandler.setPhoneKey(Utility.getPhoneKey(context));

		// Trips are loaded for the mobile part held in ComfortMainActivity.phoneParts, not for the
		// number read from preferences in fetchHistory.
		List<HistoryRaw> histories = dbHandler.loadHistory(ComfortMainActivity.phoneParts[1]);

		// Clears the old trips first, so an empty database result leaves an empty list and shows
		// the no-record label.
		if (this.tripList != null) {
			this.tripList.clear();
		}

		if (histories != null && histories.size() > 0) {

			// Parse into trip info
			ParserHelper parseHelper = new ParserHelper();
			// The builder receives the history limit, the same value shown in the title text.
			this.tripList = parseHelper.buildTripInfos(histories, context, getMainActivity().getHistoryLimit());
		}

		// Sorts newest first by comparing rhs to lhs; when a date cannot be parsed, the pair
		// counts as equal and keeps its relative order.
		if (this.tripList != null && this.tripList.size() > 0) {

			// sort by recent datetime first
			Collections.sort(this.tripList, new Comparator<TripInfo>() {
				@Override
				public int compare(TripInfo lhs, TripInfo rhs) {
					int result = 0;

					try {
						Long lhsTime = new Long(Utility.parseDate(lhs.getDate()));
						result = new Long(Utility.parseDate(rhs.getDate())).compareTo(lhsTime);

					} catch (Exception e) {
					}

					return result;

				}
			});

			// An existing adapter is given the new list and refreshed instead of being replaced.
			if (this.historyAdapter != null) {
				this.historyAdapter.setTrips(this.tripList);
				this.historyAdapter.notifyDataSetChanged();
			} else {
				this.historyAdapter = new HistoryListWithoutCarAdapter(context, tripList, getMainActivity().getCabEnabledFlag().equals("true"),
						getMainActivity().getCabCharge(), this);
				this.historyListView.setAdapter(this.historyAdapter);
			}

			this.noRecordLabel.setVisibility(View.GONE);

			// For a rate push, a linear search stops at the first trip whose id matches the push
			// trip id; when nothing matches, no screen is opened.
			if (this.pushInfo != null && this.pushInfo.getPushType().equals("1")) {
				if (this.tripList != null && this.tripList.size() > 0) {
					TripInfo trip = null;
					boolean found = false;

					int i = 0;

					do {
						if (this.pushInfo.getPushTripId().equals(this.tripList.get(i).getTripId())) {
							trip = this.tripList.get(i);
							found = true;
						}
						i++;

					} while (!found && i < this.tripList.size());

					if (trip != null) {
						Bundle args = new Bundle();
						args.putSerializable("TRIP", trip);

						RateTaxiFragment fragment = new RateTaxiFragment();
						fragment.setArguments(args);

						showFragment("History", fragment, true, true);
					}
				}
			}

		} else {
			this.noRecordLabel.setVisibility(View.VISIBLE);
		}

	}

	@Override
	public void onRequestPermissionsResult(Object message, int statusCode, int taskEnded) {

		// The message holds the grant results array from the permission request.
		if (statusCode == STORAGE_PERMISSION_REQUEST && message != null) {
			int[] grantResults = (int[]) message;
			if (grantResults != null && grantResults.length > 0) {

				boolean granted = false;
				int i = 0;
				// Stops at the first result that is not granted, so granted is true only when
				// every result is granted, e.g. [0, -1] gives false.
				do {
					if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
						granted = true;
					} else {
						granted = false;
					}
					i++;

				} while (i < grantResults.length && granted);

				if (granted) {

					if (historyAdapter != null) {
						historyAdapter.fetchFeedbackFile();
					}

				} else {

					// A denial shows the access dialog with STORAGE_PERMISSION_DENIED, which
					// onDialogResult handles by opening the settings page.
					new DialogPermissionAccess(context, "Please grant permission to access storage to use this feature.", popupCallback,
							Constants.STORAGE_PERMISSION_DENIED).show();

				}

			}

		}
	}

}
