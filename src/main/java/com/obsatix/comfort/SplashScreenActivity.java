/*
 * Starts the app: on resume it either reuses saved app data or downloads fresh app data and a push
 * token from the server, then sends the user to signup or to the main screen. Before that,
 * onCreate does one-off local upgrades. It moves a stored card value into its own preference,
 * copies old favourite addresses and journeys into the favourites database as JSON, and logs
 * launch events. Download outcomes arrive through onJsonResult and onJsonError. Both fall back to
 * previously saved app data before showing a retry dialog, and confirming that dialog restarts the
 * download. Deep-link parameters are captured into dl and handed to the main screen as an extra.
 */
package com.obsatix.comfort;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.FragmentActivity;
import android.util.Log;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obsatix.comfort.Connection.DownloadAsyncTask;
import com.obsatix.comfort.Connection.DownloadGCMAsyncTask;
import com.obsatix.comfort.Connection.JsonCallback;
import com.obsatix.comfort.Connection.PopupCallback;
import com.obsatix.comfort.Constants.APIConstants;
import com.obsatix.comfort.Constants.Constants;
import com.obsatix.comfort.Database.DatabaseFavHandler;
import com.obsatix.comfort.Database.DatabaseHandler;
import com.obsatix.comfort.Dialog.DialogOK;
import com.obsatix.comfort.Fragment.StatusFragment2;
import com.obsatix.comfort.Fragment.StreetHailFragment;
import com.obsatix.comfort.Parser.AddressLocation;
import com.obsatix.comfort.Parser.DLInfo;
import com.obsatix.comfort.Parser.FavouriteInfo;
import com.obsatix.comfort.Parser.Journey;
import com.obsatix.comfort.Parser.ParserHelper;
import com.obsatix.comfort.Utility.SharePreferenceData;
import com.obsatix.comfort.Utility.Utility;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * Splash screen that loads the app data and opens the next screen.
 * 
 */
public class SplashScreenActivity extends FragmentActivity implements JsonCallback,PopupCallback
{

	private RelativeLayout backgroundLayout;
	/**
	 * Mobile info from preferences split on spaces, filled in onCreate. handleLaunchIntent treats
	 * exactly three parts as a registered number. An empty preference splits into one empty part,
	 * so the length is 1 and no deep link is parsed.
	 */
	public String[] registeredMobileParts;

	private Handler handler = null;
	private JsonCallback jsonCallback;
	/**
	 * Kept so showErrorDialog can avoid stacking a second dialog, and so onPause and onResume can
	 * dismiss the one on screen.
	 */
	private DialogOK errorDialog;
	
	/**
	 * Deep-link data built by handleLaunchIntent. It stays null when there is no matching link and
	 * is passed as the "dl" extra either way.
	 */
	private DLInfo dl;

	/**
	 * Only the app-data request is handled here; the push token request shares this callback but
	 * its result is ignored. A non-null result is saved as text before routing so launchMainScreen
	 * can parse it from preferences. A null result falls back to any earlier saved copy, and the
	 * retry dialog appears only when none exists.
	 */
	@Override
	public void onJsonResult(Object result, int requestId, int currPageNumber) 
	{
		if(requestId == APIConstants.ID_APP_DATA)
		{
			if(result != null)
			{
				SharePreferenceData.saveAppData(SplashScreenActivity.this, result.toString());
				handleLaunchIntent();
			}
			else
			{
				if(!(SharePreferenceData.getAppData(SplashScreenActivity.this)).equals(""))
				{
					handleLaunchIntent();
				}
				else
				{
					showErrorDialog("Error on parsing data, Please try again");
				}
			}
		}
	}

	@Override
	public void onPopupConfirmed(Object obj1, int obj2, int obj3, Object obj4) 
	{
		// Only the retry popup starts a new download, whose outcome comes back through
		// onJsonResult or onJsonError.
		if(obj2 == Constants.POPUP_RETRY)
		{
			//retry on error
			downloadAppData();
		}
	}

	/**
	 * Method that is used to handle the error response from server
	 * @param message - the error message
	 */
	public void showErrorDialog(String message)
	{
		// A null message shows nothing, and a dialog already on screen is left alone, so repeated
		// failures never stack dialogs.
		if(message != null && (errorDialog == null || !errorDialog.isShowing()))
		{
			errorDialog = new DialogOK(SplashScreenActivity.this,"",message,Constants.POPUP_RETRY,(PopupCallback)this);
			errorDialog.show();
		}
	}



	@Override
	public void onJsonError(String message, int requestId) 
	{
		// Errors from other requests, such as the push token registration, are dropped so they
		// cannot block the launch.
		if(requestId != APIConstants.ID_APP_DATA)
		{
			return;
		}
		// Same fallback as a null result: saved app data lets the app go on without a fresh
		// download.
		if(!(SharePreferenceData.getAppData(SplashScreenActivity.this)).equals(""))
		{
			handleLaunchIntent();
		}
		else
		{
			showErrorDialog(message);
		}
	}
	
	/**
	 * Method that is used to save the launch events
	 * @param event - the event
	 */
	public void saveLaunchEvent(String event)
	{
		// Each call writes one row stamped with the current date-time string; onCreate calls it
		// twice per launch.
		String dateTime = Utility.getCurrentDateTime();
		DatabaseHandler dbHandler = new DatabaseHandler(SplashScreenActivity.this);
		dbHandler.addEventLog(dateTime, event);
	}

	/**
	 * Method that is used to migrate a stored card payment method to the "MP" payment type
	 */
	public void migratePaymentMethod()
	{
		// Any stored value other than empty, "CASH", "MP" or "CABCHARGE" is treated as a card
		// entry: it is copied to MC_CARD_4DIGITS and the method becomes "MP". Example: a stored
		// "1234" ends as MC_CARD_4DIGITS "1234" and payment method "MP". Afterwards the value is
		// "MP", so later launches skip this.
		if(!(SharePreferenceData.getPaymentMethod(SplashScreenActivity.this).equals("")) && !(SharePreferenceData.getPaymentMethod(SplashScreenActivity.this).equals("CASH")) && !(SharePreferenceData.getPaymentMethod(SplashScreenActivity.this).equals("MP")) && !(SharePreferenceData.getPaymentMethod(SplashScreenActivity.this).equals("CABCHARGE")))
		{
			SharePreferenceData.savePreference(SplashScreenActivity.this , "MC_CARD_4DIGITS", SharePreferenceData.getPaymentMethod(SplashScreenActivity.this));
			SharePreferenceData.setPaymentMethod(SplashScreenActivity.this , "MP");
		}
	}

	/**
	 * Method that is used to migrate the local favourites into the favourites database
	 */
	public void migrateLocalFavourites()
	{
		// Migrate the address fav and fav journey from the SQLite DB
		if(!SharePreferenceData.isFavouriteMigrated(SplashScreenActivity.this))
		{
			// The migrated flag is set only after a favourite is actually added, so with no old
			// favourites this block runs again on every launch and rereads both old lists.
			DatabaseHandler dbHandler = new DatabaseHandler(SplashScreenActivity.this);
			List<AddressLocation> list_addFav = dbHandler.getFavouriteAddresses();
			List<Journey> list_journeyFav = dbHandler.getFavouriteJourneys();


			if(list_addFav != null && list_addFav.size()>0)
			{
				for(int i=0;i<list_addFav.size();i++)
				{
					AddressLocation aLoc = list_addFav.get(i);

					if(aLoc != null)
					{
						// An exception while building or inserting one address skips only that
						// address; the loop goes on, and the full list is still deleted from the
						// old tables afterwards.
						try 
						{
							// Each address becomes an object with title and imageId plus a
							// "pickup" child holding the location fields, the same shape journeys
							// use for their pickup.
							JSONObject addObj = new JSONObject();
							addObj.put("title", aLoc.getTitle());
							addObj.put("imageId", aLoc.getImageId());

							if(aLoc != null)
							{
								JSONObject addObjchild = new JSONObject();

								addObjchild.put("address", aLoc.getAddress());
								addObjchild.put("latitude", aLoc.getLatitude());
								addObjchild.put("longitude", aLoc.getLongitude());
								addObjchild.put("pickuppoint", aLoc.getPickupPoint());
								addObjchild.put("addressID", aLoc.getAddressId());
								addObjchild.put("addressRef", aLoc.getAddressRef());

								addObj.put("pickup", addObjchild);
							}

							DatabaseFavHandler favdbHandler = new DatabaseFavHandler(SplashScreenActivity.this);
							Log.e("countr fav", String.valueOf(favdbHandler.getFavouriteCount()+1));
							// The second constructor value is the current favourite count plus
							// one, read fresh before each insert. Example: with 2 favourites
							// stored, the new entry gets 3.
							FavouriteInfo fav= new FavouriteInfo(0, favdbHandler.getFavouriteCount()+1, aLoc.getAddressRef(), "", false, addObj.toString());
							favdbHandler.addFavourite(fav);

							SharePreferenceData.setFavouriteMigrated(SplashScreenActivity.this, true);

						} 
						catch (Exception e) {

						}
					}
				}

				// Old rows are removed only after the loop, using the whole list read at the
				// start.
				if(list_addFav != null && list_addFav.size()>0)
				{
					dbHandler.deleteFavouriteAddresses(list_addFav);
				}
			}

			// Journeys migrate independently of addresses, so they are copied even when there were
			// no old addresses.
			if(list_journeyFav != null && list_journeyFav.size()>0)
			{
				for(int i=0;i<list_journeyFav.size();i++)
				{
					Journey jour = list_journeyFav.get(i);

					try{
						// Only JSONException is caught here, so a JSON failure skips just that
						// journey; unlike addresses, journeys carry both "pickup" and "dropOff"
						// objects, and the drop-off has no pickuppoint.
						JSONObject journObj = new JSONObject();

						if(jour != null)
						{
							journObj.put("title", jour.getTitle());
							journObj.put("imageId", jour.getImageId());

							JSONObject pick = new JSONObject();
							pick.put("address", jour.getPickupAddress());
							pick.put("latitude", jour.getPickupLatitude());
							pick.put("longitude", jour.getPickupLongitude());
							pick.put("pickuppoint", jour.getPickupPoint());
							pick.put("addressID", jour.getPickupAddressId());
							pick.put("addressRef", jour.getPickupAddressRef());
							journObj.put("pickup", pick);

							JSONObject drop = new JSONObject();
							drop.put("address", jour.getDropOffAddress());
							drop.put("latitude", jour.getDropOffLatitude());
							drop.put("longitude", jour.getDropOffLongitude());
							drop.put("addressID", jour.getDropOffAddressId());
							drop.put("addressRef", jour.getDropOffAddressRef());
							journObj.put("dropOff", drop);

							DatabaseFavHandler favdbHandler = new DatabaseFavHandler(SplashScreenActivity.this);
							Log.e("countr fav", String.valueOf(favdbHandler.getFavouriteCount()+1));

							String pickAddress = "";
							// The fourth constructor value is the drop-off reference when the
							// drop-off has a real latitude, and its address text otherwise.
							// Example: latitude "1.30" picks the reference, while "" or "0.0"
							// picks the address text.
							if(!jour.getDropOffLatitude().equals("") && !jour.getDropOffLatitude().equals("0.0"))
							{
								pickAddress = jour.getDropOffAddressRef();
							}
							else
							{
								pickAddress = jour.getDropOffAddress();
							}

							// true is passed here and false for addresses, so the two kinds of
							// favourite differ in this flag.
							FavouriteInfo fav= new FavouriteInfo(0, favdbHandler.getFavouriteCount()+1, jour.getPickupAddressRef(), pickAddress, true, journObj.toString());
							favdbHandler.addFavourite(fav);

							SharePreferenceData.setFavouriteMigrated(SplashScreenActivity.this, true);
						}
					}
					catch(JSONException e)
					{

					}
				}

				// As with addresses, the old journey rows are deleted after the loop using the
				// full list.
				if(list_journeyFav != null && list_journeyFav.size()>0)
				{
					dbHandler.deleteFavouriteJourneys(list_journeyFav);
				}
			}
		}
	}

	/**
	 * Method that is used to dismiss the error dialog
	 */
	public void dismissErrorDialog()
	{
		if(errorDialog != null && errorDialog.isShowing())
		{
			errorDialog.dismiss();
		}
	}

	/**
	 * Method that is used to set the background image of the SplashScreenActivity
	 */
	public void setupSplashBackground()
	{
		backgroundLayout = (RelativeLayout)findViewById(R.id.splash_bg);
		Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
		// Calendar.HOUR runs 0 to 11 with AM_PM kept separately, so the test below means night for
		// 6 to 11 PM and 0 to 4 AM in GMT+8. Example: 19:30 gives HOUR 7 with PM, which is night;
		// 05:30 gives HOUR 5 with AM, which is day.
		int h = calendar.get(Calendar.HOUR);

		int time = calendar.get (Calendar.AM_PM); //gets AM_PM


		// Night hours: 6 PM to 11 PM and midnight to 4 AM
		if ((h >5 && time != Calendar.AM) || (h < 5 && time != Calendar.PM))
		{
			backgroundLayout.setBackgroundResource(R.drawable.splash_bg_night);
		}
		else 
		{
			backgroundLayout.setBackgroundResource(R.drawable.splash_bg_day);
		}

		TextView taxiBook_S = (TextView) findViewById(R.id.splash_screen_taxiBook_str);		
		TextView bookLabel_S = (TextView) findViewById(R.id.splash_screen_beverly_str);	


		TextView tc_S = (TextView) findViewById(R.id.splash_screen_t_and_C_str);

	}

	/**
	 * Method that is used to download the app data from the api call
	 */
	public void downloadAppData()
	{
		String mobile = "";
		String[] mobileParts = SharePreferenceData.getMobileInfo(SplashScreenActivity.this).split(" ");

		// Mobile info is expected as "countrycode mobile date", the form VerificationActivity
		// saves. Only with three parts and a non-empty first two are they added as query
		// parameters. Example: "65 12345678 nodate" adds "&countrycode=65&mobile=12345678";
		// anything else sends just the device id.
		if(mobileParts.length == 3 && !mobileParts[0].equals("") && !mobileParts[1].equals(""))
		{
			mobile = "&countrycode="+mobileParts[0]+"&mobile="+mobileParts[1];
		}


		String urlToDownload = APIConstants.URL_APP_DATA + "?deviceUDID="+Utility.getDeviceId(SplashScreenActivity.this)+ mobile;

		// The task reports to jsonCallback with ID_APP_DATA, so the outcome lands in onJsonResult
		// or onJsonError.
		new DownloadAsyncTask(SplashScreenActivity.this, urlToDownload , APIConstants.ID_APP_DATA, jsonCallback, false);
	}

	/**
	 * Method that is used to handle the open app by links in mobile devices for other apps
	 */
	public void handleLaunchIntent()
	{
		// Every branch ends in launchMainScreen; they differ only in whether dl gets filled.
		// Deep-link parameters are read only when the device is online and a three-part registered
		// mobile exists.
		if(Utility.isNetworkAvailable(SplashScreenActivity.this))
		{
			Log.e("deep linking", "111111");

			if(registeredMobileParts != null && registeredMobileParts.length == 3)
			{
				Log.e("has registered mobile", "true");
				Uri data = getIntent().getData();//read intent data

				// Only links with this custom scheme are parsed, and any query parameter missing
				// from the link is passed to DLInfo as null.
				if(data != null && data.getScheme().equals("RalriVioTaxi"))
				{
					String startingAddress = data.getQueryParameter("startingAddress");
					String startingLat = data.getQueryParameter("startingLat");
					String startingLongg = data.getQueryParameter("startingLong");
					String startingRef = data.getQueryParameter("startingAddressreference");
					String pickupPoint = data.getQueryParameter("pickupPoint");
					String endingRef = data.getQueryParameter("endingAddressreference");
					String endingAddress = data.getQueryParameter("endingAddress");
					String endingLat = data.getQueryParameter("endingLat");
					String endLongg = data.getQueryParameter("endingLong");
					String promoCode = data.getQueryParameter("promoCode");

					String action = data.getQueryParameter("action");

					dl = new DLInfo(action, startingAddress, startingLat, startingLongg, startingRef, pickupPoint, endingAddress, endingLat, endLongg, endingRef, promoCode);
				}
				launchMainScreen();	
			}
			else
			{
				Log.e("111111", "no intent data");
				launchMainScreen();
			}
		}
		else
		{
			Log.e("has registered mobile", "false");

			launchMainScreen();
		}
	}

	/**
	 * Method that is used to download the GCM token
	 */
	public void downloadGcmToken()
	{
		// Uses the same callback, but onJsonResult and onJsonError both ignore ID_GCM_REGISTER.
		new DownloadGCMAsyncTask(SplashScreenActivity.this, APIConstants.ID_GCM_REGISTER, jsonCallback);
	}

	/**
	 * Method that is used to launch the respective Main screen after login
	 */
	public void launchMainScreen()
	{
		// Unregistered users go to signup without the deep-link data. Registered users go to the
		// main screen with dl, and the extra "to" is "reward" when rewards are enabled in the
		// saved app data and CALLED_PREF_REWARD is still empty. Every caller reaches this only
		// with app data already saved. The new-task and clear-task flags drop the splash from the
		// back stack.
		if(!SharePreferenceData.isRegistered(SplashScreenActivity.this))
		{
			Intent in=new Intent(SplashScreenActivity.this,SignupActivity.class);
			startActivity(in);
			finish();
		}
		else
		{
			if(ParserHelper.parseAppData(SharePreferenceData.getAppData(SplashScreenActivity.this)).isRewardEnabled() && SharePreferenceData.getStringValue(SplashScreenActivity.this, "CALLED_PREF_REWARD").equals(""))
			{
				Intent in=new Intent(SplashScreenActivity.this,ComfortMainActivity.class);
				in.putExtra("to","reward");
				in.putExtra("dl", dl);
				in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|
						Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(in);
				finish();
			}
			else
			{
				Intent in=new Intent(SplashScreenActivity.this,ComfortMainActivity.class);
				in.putExtra("dl", dl);
				in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|
						Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(in);
				finish();
			}
		}
	}

	/*(non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_splashscreen);
		// Must be set before onResume starts downloads, since both tasks report through it.
		jsonCallback = this;
		handler = new Handler();
		setupSplashBackground();

		// Clear the stored call back value
		StatusFragment2.activeCallback = null;
		// Together with the line above, these reset static callback and instance references and
		// set the main screen's current screen back to "Booking" before any screen is opened.
		StreetHailFragment.pushCallbackInstance = null;
		ComfortMainActivity.instance = null;
		ComfortMainActivity.currentScreen = "Booking";
		
		// Migrate the payment type into new parameter
		migratePaymentMethod();
		
		// add log event for analytics
		saveLaunchEvent("Did become active.");
		// Two events are logged on every launch.
		saveLaunchEvent("Launch");

		

		// Set initial value
		if(SharePreferenceData.getStringValue(SplashScreenActivity.this, "SHOW_REWARD").equals(""))
		{
			// SHOW_REWARD and NO_SHOW_REWARD get defaults only when empty, so values already saved
			// are kept.
			SharePreferenceData.putStringValue(SplashScreenActivity.this, "SHOW_REWARD", "true");
		}		

		// Set initial value
		if(SharePreferenceData.getStringValue(SplashScreenActivity.this, "NO_SHOW_REWARD").equals(""))
		{
			SharePreferenceData.putStringValue(SplashScreenActivity.this, "NO_SHOW_REWARD", "false");
		}		

		// Read here so it is ready before onResume can call handleLaunchIntent.
		registeredMobileParts = SharePreferenceData.getMobileInfo(SplashScreenActivity.this).split(" ");

		// Migrate the fav address and journey
		migrateLocalFavourites();

		// Sets the default time zone for the whole process; later Calendar and date formatting
		// that use the default zone will use Singapore time.
		TimeZone.setDefault(TimeZone.getTimeZone("Asia/Singapore"));
	}

	@Override
	protected void onPause() 
	{
		super.onPause();
		// Leaving the screen closes the dialog; onResume reruns the flow and shows it again if
		// still needed.
		dismissErrorDialog();
	}

	@Override
	protected void onResume() 
	{
		// Any dialog from an earlier attempt is closed before the flow reruns.
		dismissErrorDialog();
		super.onResume();

		Uri data = getIntent().getData();//read intent data

		// A deep link with saved app data skips the network and routes at once. Otherwise, when
		// online, the push token and app data are downloaded and routing waits for the app-data
		// callback. When offline, saved app data is used, or an error dialog appears whose
		// confirmation retries the download.
		if(data != null && data.getScheme().equals("RalriVioTaxi") && !(SharePreferenceData.getAppData(SplashScreenActivity.this)).equals(""))
		{
			handleLaunchIntent();	
		}
		else
		{
			if(Utility.isNetworkAvailable(SplashScreenActivity.this))
			{
				downloadGcmToken();
				downloadAppData();
			}
			else
			{
				new DatabaseHandler(SplashScreenActivity.this);
				if(!(SharePreferenceData.getAppData(SplashScreenActivity.this)).equals(""))
				{				
					handleLaunchIntent();	
				}
				else
				{
					showErrorDialog("Sorry! No data or limited network detected. Please ensure good network connectivity before proceeding. Thanks.");
				}
			}
		}
	}
}
