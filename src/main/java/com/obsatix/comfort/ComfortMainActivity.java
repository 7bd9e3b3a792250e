/*
 * Runs the app's main screen: a side menu plus a single fragment container, with a separate stack
 * of fragments for each named screen kept in a map keyed by screen title. The static currentScreen
 * picks which stack is active. Menu clicks, pending push notifications (read from shared
 * preferences on create and resume) and the results of network tasks and dialogs (delivered back
 * through the callback interfaces) mostly end in openScreen, which builds a screen's root fragment
 * or re-shows the top of its stack. initFragmentStacks must run before openScreen, showFragment or
 * onBackPressed, since all three look stacks up by name.
 */
package com.obsatix.comfort;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.core.content.ContextCompat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.obsatix.comfort.Connection.DownloadPostAsyncTask;
import com.obsatix.comfort.Connection.JsonCallback;
import com.obsatix.comfort.Connection.PermissionCallback;
import com.obsatix.comfort.Connection.PopupCallback;
import com.obsatix.comfort.Connection.RetrieveFeedbackFileAsyncTask;
import com.obsatix.comfort.Connection.XMLAsyncTask;
import com.obsatix.comfort.Constants.APIConstants;
import com.obsatix.comfort.Constants.Constants;
import com.obsatix.comfort.CustomView.ResideMenu.ResideMenu;
import com.obsatix.comfort.CustomView.ResideMenu.ResideMenuItem;
import com.obsatix.comfort.Database.DatabaseHandler;
import com.obsatix.comfort.Dialog.DialogIntroCabReward;
import com.obsatix.comfort.Dialog.DialogOK;
import com.obsatix.comfort.Dialog.DialogOKCancel;
import com.obsatix.comfort.Dialog.DialogPermissionAccess;
import com.obsatix.comfort.Dialog.DialogSplashBanner;
import com.obsatix.comfort.Fragment.AboutFragment;
import com.obsatix.comfort.Fragment.BookingFragment;
import com.obsatix.comfort.Fragment.CreateNewBookingFragment;
import com.obsatix.comfort.Fragment.FavouriteListFragment;
import com.obsatix.comfort.Fragment.HistoryProgressListViewFragment;
import com.obsatix.comfort.Fragment.ManagePaymentFragment;
import com.obsatix.comfort.Fragment.NewsAndAnnouncementFragment;
import com.obsatix.comfort.Fragment.ProfileFragment;
import com.obsatix.comfort.Fragment.RewardDetailFragment;
import com.obsatix.comfort.Fragment.StatusFragment2;
import com.obsatix.comfort.Fragment.StreetHailFragment;
import com.obsatix.comfort.Fragment.SwitchMoblieNoFragment;
import com.obsatix.comfort.Parser.Advertisement;
import com.obsatix.comfort.Parser.CabReward;
import com.obsatix.comfort.Parser.CarType;
import com.obsatix.comfort.Parser.DLInfo;
import com.obsatix.comfort.Parser.ParserHelper;
import com.obsatix.comfort.Parser.PushInfo;
import com.obsatix.comfort.Parser.Setting;
import com.obsatix.comfort.Parser.StatusInfo;
import com.obsatix.comfort.Utility.SharePreferenceData;
import com.obsatix.comfort.Utility.Utility;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Stack;
import java.util.TimeZone;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * The activity implements the callback interfaces itself, so async tasks and dialogs it creates
 * report back here; onCreate also points the popupCallback and jsonCallback fields at this
 * instance.
 */
public class ComfortMainActivity extends FragmentActivity implements View.OnClickListener, JsonCallback,PermissionCallback, PopupCallback
{
    /**
     * Static and reassigned on every onCreate from the parsed settings, so the list reflects the
     * activity that was created last.
     */
    public static List<CarType> carTypes = null;
    public static List<CarType> carTypeOptions = null;
    /**
     * Filled lazily by getSettings; some code reads this field directly (the update popup and
     * showAdvertisement), which relies on onCreate having assigned it first.
     */
    private Setting settings;
    private ResideMenuItem profileItem;
    private ResideMenuItem bookingItem;
    private ResideMenuItem statusItem;
    private ResideMenuItem rewardItem;
    private ResideMenuItem favouritesItem;
    private ResideMenuItem historyItem;
    private ResideMenuItem newsItem;
    private ResideMenuItem surveyItem;
    private ResideMenuItem paymentItem;
    private ResideMenuItem aboutItem;
    private ResideMenuItem feedbackItem;
    private ResideMenuItem switchMobileItem;
    /**
     * Created in setupResideMenu at the end of onCreate; dispatchTouchEvent hands every touch to
     * it.
     */
    private ResideMenu resideMenu;
    /**
     * Main-thread Handler created in onCreate, used to post the request runnables and the delayed
     * callbacks (700 ms after popups, 200 ms before opening settings).
     */
    private Handler handler;
    /**
     * Read and reset by submitPushAck, which sends it only when it is above 1 and then sets it
     * back to 0.
     */
    private int pendingCount;
    /**
     * Set in onCreate when the launch intent's "to" extra equals "reward".
     */
    private boolean openedFromReward = false;
    /**
     * Holds the latest XML request task so setJsonCallback can cancel it before posting a new
     * request.
     */
    private XMLAsyncTask xmlTask;
    /**
     * The one DialogOK shown by showDialog, kept so a second message is not opened on top of one
     * still visible.
     */
    private Dialog dialog;
    private PopupCallback popupCallback;
    private JsonCallback jsonCallback;
    public boolean isReady = false;
    /**
     * Listener supplied from outside through setJsonCallback; the XML request's result goes to it
     * rather than to this activity.
     */
    private JsonCallback jsonCallbackListener;
    /**
     * One-shot receiver for the next permission result; onRequestPermissionsResult clears it after
     * delivery.
     */
    private PermissionCallback permissionCallback;
    /**
     * Keys are screen titles and must match the exact strings passed to openScreen, showFragment
     * and setCurrentScreen, because a name with no key gives a null stack from get.
     */
    private HashMap<String, java.util.Stack<Fragment>> fragmentStacks;
    /**
     * tracker and globalTracker are fetched from the application on first use by getTracker and
     * getGlobalTracker.
     */
    private Tracker tracker;
    private Tracker globalTracker;
    private DatabaseHandler databaseHandler;
    /**
     * Kept so showAdvertisement opens a new ad dialog only if the previous one is gone or no
     * longer showing.
     */
    private DialogOKCancel adDialog;
    /**
     * Static copy of the stored phone number split on spaces; the request runnables and
     * submitPushAck read their own local split instead.
     */
    public static String[] phoneParts;
    /**
     * rewardTask and mobileTask hold the POST tasks built by the reward and phone runnables;
     * startRewardDownload cancels rewardTask before queuing another.
     */
    private DownloadPostAsyncTask rewardTask;
    private DownloadPostAsyncTask mobileTask;
    /**
     * Static name of the active screen and thus of the stack that back navigation and the
     * clear/pop helpers act on; starts as "Booking".
     */
    public static String currentScreen = "Booking";
    /**
     * Written by saveSelectedScreen each time a menu item is clicked.
     */
    public static String selectedScreen = null;

    /**
     * Set in onCreate and onResume and nulled in onDestroy, so it is non-null only while an
     * instance exists.
     */
    public static Activity instance ;
    /**
     * Deserialized from the intent's "dl" extra and forwarded to every BookingFragment built here.
     */
    private DLInfo dlInfo;
    /**
     * Held as a field so the delayed runnable in showAdvertisement can check and dismiss the same
     * banner.
     */
    DialogSplashBanner splashBanner = null;

    //Requests the Masterpass XML for the current device and phone number.
    Runnable xmlRequestRunnable = new Runnable() {
        @Override
        public void run()
        {
            // The unique id is the current time in milliseconds (in Utility's time zone) joined by
            // a hyphen to the middle part of the stored phone number, e.g. "65 12345678 x" gives
            // "<millis>-12345678".
            Calendar cal = Calendar.getInstance(Utility.getTimeZone());
            String uniqueID = SharePreferenceData.getPhoneNumber(ComfortMainActivity.this);
            // Any stored number that does not split into exactly three parts leaves the id as the
            // millisecond value followed by a bare hyphen.
            String[] idParts = uniqueID.split(" ");
            if (idParts.length == 3)
                uniqueID = (cal.getTimeInMillis()) + "-" + idParts[1];
            else
                uniqueID = (cal.getTimeInMillis()) + "-";
            // getSettings parses the stored settings on first use, so this runnable works even if
            // the settings field has not yet been filled.
            String signedXML = APIConstants.buildXmlRequest("masterpass", uniqueID, Utility.getDeviceUdid(ComfortMainActivity.this), getSettings().getMasterpassParameter());

            // Assigned to the field so that a later setJsonCallback can cancel this task; the
            // response is delivered to jsonCallbackListener under MASTERPASS_XML_REQUEST.
            xmlTask = new XMLAsyncTask(ComfortMainActivity.this, signedXML, APIConstants.MASTERPASS_XML_URL, jsonCallbackListener, APIConstants.MASTERPASS_XML_REQUEST,true);
        }
    };

    /**
     * Builds the mobile status POST from the stored phone number; its result reaches onJsonResult
     * under MOBILE_STATUS_REQUEST, which has no branch there.
     */
    Runnable phoneRequestRunnable = new Runnable() {
        @Override
        public void run()
        {
            ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
            // The stored number is expected as three space-separated parts: country code, mobile
            // number, and a third part that is not sent.
            String[] phoneParts = SharePreferenceData.getPhoneNumber(ComfortMainActivity.this).split(" ");
            if (phoneParts.length == 3)
            {
                params.add(new BasicNameValuePair("countrycode", phoneParts[0]));
                params.add(new BasicNameValuePair("mobile", phoneParts[1]));
                params.add(new BasicNameValuePair("deviceUDID", Utility.getDeviceUdid(ComfortMainActivity.this)));

                mobileTask = new DownloadPostAsyncTask(ComfortMainActivity.this,params,APIConstants.REWARD_STATUS_URL,jsonCallback,APIConstants.MOBILE_STATUS_REQUEST,false);
            }
            else
                new DialogOK(ComfortMainActivity.this, "", "No Phone Number is added").show();
        }
    };

    /**
     * Same parameters as the phone runnable, but tagged REWARD_STATUS_REQUEST with this activity
     * as callback, so the reply is handled by the reward branch of onJsonResult; posted by
     * startRewardDownload.
     */
    Runnable rewardRequestRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
            String[] phoneParts = SharePreferenceData.getPhoneNumber(ComfortMainActivity.this).split(" ");
            if (phoneParts.length == 3)
            {
                params.add(new BasicNameValuePair("countrycode", phoneParts[0]));
                params.add(new BasicNameValuePair("mobile", phoneParts[1]));
                params.add(new BasicNameValuePair("deviceUDID", Utility.getDeviceUdid(ComfortMainActivity.this)));

                rewardTask = new DownloadPostAsyncTask(ComfortMainActivity.this,params,APIConstants.REWARD_STATUS_URL,ComfortMainActivity.this,APIConstants.REWARD_STATUS_REQUEST,false);
            }
            else
                new DialogOK(ComfortMainActivity.this, "", "No Phone Number is added").show();
        }
    };

    /**
     * Each time the menu opens, the payment item's title is set again from the reload-loyalty
     * string resource; closing does nothing.
     */
    private ResideMenu.OnMenuListener menuListener = new ResideMenu.OnMenuListener() {
        @Override
        public void openMenu()
        {
            paymentItem.setTitle(getResources().getString(R.string.mn_reloadloyalty));
        }

        @Override
        public void closeMenu()
        {
        }
    };

    /**
     * Both read and write external storage must be granted; one without the other counts as not
     * granted.
     */
    private boolean hasStoragePermission()
    {
        int readPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int writePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        return readPermission == PackageManager.PERMISSION_GRANTED &&
                writePermission == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Both branches send the same request with code 1; onRequestPermissionsResult passes that code
     * on as containerId, which is what onPermissionResult checks for.
     */
    private void requestStoragePermission()
    {
        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE) &&
                !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE))
        {
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
        else
        {
            ActivityCompat.requestPermissions(this, new String[]
                    {
                            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
                    },
                    1);
        }
    }

    /**
     * Storing the listener comes first because the posted runnable reads it. When hasMasterpass is
     * true, any running XML task is cancelled and a queued runnable removed before posting, so at
     * most one request is pending and its result goes to the newest listener.
     */
    public void setJsonCallback(JsonCallback jsonCallbackListener)
    {
        this.jsonCallbackListener = jsonCallbackListener;
        if (SharePreferenceData.hasMasterpass(ComfortMainActivity.this))
        {
            if (xmlTask != null)
                xmlTask.cancel(true);
            handler.removeCallbacks(xmlRequestRunnable);
            handler.post(xmlRequestRunnable);
        }
    }

    public void setPermissionCallback(PermissionCallback permissionCallback)
    {
        this.permissionCallback = permissionCallback;
    }

    /**
     * Maps push type codes to screens: "1", "2", "3", "7" go to Status; "9" and "10" to Booking
     * with street hail; "4" to History; "5" to News & Announcements; "8" and "6" to Booking. Any
     * other code, or a null push, changes nothing.
     */
    public void handlePushInfo(PushInfo pushInfo)
    {
        if (pushInfo != null)
        {
            if (pushInfo.getType().equals("1") || pushInfo.getType().equals("2") || pushInfo.getType().equals("3") || pushInfo.getType().equals("7"))//status
            {
                currentScreen = "Status";
                openScreen(currentScreen, pushInfo);
            }
            else if (pushInfo.getType().equals("10") || pushInfo.getType().equals("9"))//street hail
            {
                currentScreen = "Booking";
                // currentScreen is already "Booking" here, so it is the Booking stack that is
                // cleared before a fresh BookingFragment becomes its root.
                clearCurrentStack();
                showFragment(currentScreen, new BookingFragment(), false, true);

                // The street hail screen opens only when a stored street hail booking id is
                // non-empty and equals the push's booking id; in every other case the stored id is
                // reset to empty and only the plain Booking screen remains.
                if (SharePreferenceData.getStreetHailBookingId(ComfortMainActivity.this).equals("") == false)
                {
                    if (pushInfo.getBookingId().equals(SharePreferenceData.getStreetHailBookingId(ComfortMainActivity.this)))
                    {
                        openScreen(currentScreen, pushInfo);
                    }
                    else
                        SharePreferenceData.setStreetHailBookingId(ComfortMainActivity.this, "");
                }
                else
                {
                    SharePreferenceData.setStreetHailBookingId(ComfortMainActivity.this, "");
                }
            }
            else if (pushInfo.getType().equals("4"))//history
            {
                currentScreen = "History";
                openScreen(currentScreen, pushInfo);

            }
            else if (pushInfo.getType().equals("5"))//news
            {
                currentScreen = "News & Announcements";
                openScreen(currentScreen, pushInfo);
            }
            else if (pushInfo.getType().equals("8"))//booking
            {
                currentScreen = "Booking";
                // The BookingFragment pushed here becomes the entry below the
                // CreateNewBookingFragment that openScreen pushes for type "8", so back returns to
                // it.
                showFragment(currentScreen, new BookingFragment(), false, true);
                openScreen(currentScreen, pushInfo);
            }
            else if (pushInfo.getType().equals("6"))//message
            {
                currentScreen = "Booking";
                openScreen(currentScreen, pushInfo);
            }
        }
    }

    /**
     * Dispatches on the request id given when each task was created; the object's type and meaning
     * depend on that id.
     */
    @Override
    public void onJsonResult(Object object, int containerId, int subId)
    {
        if (containerId == APIConstants.REWARD_STATUS_REQUEST)
        {
            if (object != null)
            {
                if (object instanceof StatusInfo)
                {
                    StatusInfo statusInfo = (StatusInfo) object;

                    // Status "5" shows the reward item only if rewards are enabled, then opens a
                    // fresh Booking screen via showBookingIfReward (itself a no-op when rewards
                    // are off). Statuses "6" and "1" hide the item; any other status changes
                    // nothing.
                    if (statusInfo.getStatus().equals("5"))
                    {
                        if (getSettings().isRewardEnabled() == true)
                            setRewardVisible(true);
                        else
                            setRewardVisible(false);
                        showBookingIfReward();
                    }
                    else if (statusInfo.getStatus().equals("6") || statusInfo.getStatus().equals("1"))
                    {
                        if (getSettings().isRewardEnabled() == true)
                        {
                        }
                        setRewardVisible(false);
                    }
                }
                else
                {
                    // Any non-null result that is not a StatusInfo is cast to CabReward, and the
                    // reward item's visibility again follows the settings flag.
                    if (getSettings().isRewardEnabled() == true)
                        setRewardVisible(true);
                    else
                        setRewardVisible(false);
                    CabReward cabReward = (CabReward) object;
                    // Reward status 5 opens "Reward NewUser"; 0 and every other value open
                    // "CabReward". In each case the screen name is set before clearCurrentStack,
                    // so the stack cleared is the target's. Both keys exist in fragmentStacks only
                    // if rewards were enabled when initFragmentStacks ran.
                    if(cabReward.getRewardStatus()== 0)
                    {
                        setCurrentScreen("CabReward");
                        clearCurrentStack();
                        openScreen("CabReward",null);
                    }
                    else if(cabReward.getRewardStatus() == Integer.parseInt("5"))
                    {
                        setCurrentScreen("Reward NewUser");
                        clearCurrentStack();
                        openScreen("Reward NewUser",null);
                    }
                    else 
                    {
                        setCurrentScreen("CabReward");
                        clearCurrentStack();
                        openScreen("CabReward",null);
                    }
                }
            }
        }

        else if (containerId == Constants.FEEDBACK_REQUEST)
        {
            String[] phones = SharePreferenceData.getPhoneNumber(ComfortMainActivity.this).split(" ");

            String fromPhone = "";
            if (phones.length == 3)
                fromPhone = phones[0] + phones[1];

            Utility.sendFeedbackEmail(ComfortMainActivity.this, getString(R.string.app_name), "", "", object.toString(), getSettings().getFeedbackEmail(),
                    true, SharePreferenceData.getFirstName(ComfortMainActivity.this) + " " + SharePreferenceData.getLastName(ComfortMainActivity.this),
                    fromPhone, "", "", "");
        }
        else if (containerId == Constants.FEEDBACK_REQUEST)
        {
            String[] phones = SharePreferenceData.getPhoneNumber(ComfortMainActivity.this).split(" ");

            String fromPhone = "";
            if (phones.length == 3)
                fromPhone = phones[0] + phones[1];

            Utility.sendFeedbackEmail(ComfortMainActivity.this, getString(R.string.app_name), "", "", object.toString(), getSettings().getFeedbackEmail(),
                    true, SharePreferenceData.getFirstName(ComfortMainActivity.this) + " " + SharePreferenceData.getLastName(ComfortMainActivity.this),
                    fromPhone, "", "", "");
        }
        else if(containerId == APIConstants.REWARD_COUNT_REQUEST)
        {
            if(object != null)
            {
                int rewardCount = Integer.parseInt(object.toString());
                if(rewardCount > 0)
                    onRewardCount(rewardCount);
            }
        }
    }

    /**
     * Handles dialog results, told apart by the popup id each dialog was created with; object is
     * usually a button label such as "OK" or "CANCEL", or a screen name.
     */
    @Override
    public void onPopupResult(Object object, int containerId, int reqCode, Object contextParent)
    {
        if (containerId == Constants.MANAGE_PAYMENT_POPUP)
        {
            // Opens the payment screen through openScreen's no-push path, which rebuilds the
            // payment fragment whenever its stack already holds one.
            openScreen("Manage Payment", null);
        }
        else if(containerId == Constants.SIGNUP_REWARD_POPUP || containerId == Constants.SPLASH_BANNER_POPUP)
        {
            if(getSettings().isRewardEnabled() == true)
            {
                handler.postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        showBookingIfReward();
                    }
                }, 700);
            }
        }
        else if (containerId == Constants.PERMISSION_ACCESS_POPUP)
        {
            // Anything other than "CANCEL" leads to showPermissionSettings; cancelling leaves the
            // screen as it is.
            if (object.equals("CANCEL"))
            {

            }
            else
            {
                showPermissionSettings();
            }
        }
        else if (containerId == Constants.FEEDBACK_POPUP)
        {
            // A non-zero request code records a message, stores feedback info, and starts
            // collecting feedback files; that task reports under FEEDBACK_REQUEST, which sends the
            // feedback mail.
            if (reqCode != 0)
            {
                saveMessage("Feedback will appear");
                databaseHandler.addFeedbackInfo(Utility.getFeedbackInfo(ComfortMainActivity.this));
                List<String> filesList = databaseHandler.getFeedbackFiles();
                new RetrieveFeedbackFileAsyncTask(ComfortMainActivity.this, filesList, Constants.FEEDBACK_REQUEST, ComfortMainActivity.this.jsonCallback, true);
            }

            // The returned screen name becomes currentScreen; a name not listed leaves
            // currentScreen unchanged, so the current screen is reopened.
            if (object.toString().equals("About"))
            {
                currentScreen = "About";
            }
            else if (object.toString().equals("Booking"))
            {
                currentScreen = "Booking";
            }
            else if (object.toString().equals("Favourites"))
            {
                currentScreen = "Favourites";
            }
            else if (object.toString().equals("History"))
            {
                currentScreen = "History";
            }
            else if (object.toString().equals("News & Announcements"))
            {
                currentScreen = "News & Announcements";
            }
            else if (object.toString().equals("Profile"))
            {
                currentScreen = "Profile";
            }
            else if (object.toString().equals("Status"))
            {
                currentScreen = "Status";
            }
            else if (object.toString().equals("Survey"))
            {
                currentScreen = "Survey";
            }
            else if (object.toString().equals("Rate Your Driver"))
            {
                currentScreen = "Rate Your Driver";
            }
            else if (object.toString().equals("Switch Mobile Number"))
            {
                currentScreen = "Switch Mobile Number";
            }

            // With no push this goes to openScreen's navigation branch, which builds the root
            // fragment or re-shows the top of the chosen stack.
            openScreen(currentScreen, null);
        }
        else if (containerId == Constants.UPDATE_POPUP)
        {
            if (object.toString().equals("CANCEL"))
            {

            }
            else
            {
                // Any answer but "CANCEL" opens the app's store listing; the activity also
                // finishes when the forceUpdate setting equals "true", compared case-sensitively
                // here.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.obsatix.comfort")));

                if (settings.getForceUpdate().equals("true"))
                    finish();
            }
        }
        else if (containerId == Constants.ADVERTISEMENT_POPUP)
        {
            if (object.toString().equals("OK"))
            {
                // "OK" opens the advertisement's URL and shows Booking at once; any other answer
                // shows it after 700 ms.
                startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse(settings.getAdvertisement().getUrl())));

                showBookingIfReward();
            }
            else
            {
                handler.postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        showBookingIfReward();
                    }
                }, 700);
            }
        }
        else if(containerId == Constants.EXIT_POPUP)
        {
            // Both calls go to FragmentActivity's own back handling, not to the override in this
            // class, so the per-screen stack logic is not run again.
            super.onBackPressed();
            super.onBackPressed();
        }
    }

    /**
     * Fetches both trackers first, since they are filled lazily; each tracker that is non-null
     * receives the same two calls, first with screenName and then with a
     * HitBuilders.ScreenViewBuilder result.
     */
    public void trackScreen(String screenName)
    {
        getTracker();
        getGlobalTracker();

        if(tracker != null)
        {
            tracker.a(screenName);
            tracker.a(new HitBuilders.ScreenViewBuilder().a());
        }

        if(globalTracker != null)
        {
            globalTracker.a(screenName);
            globalTracker.a(new HitBuilders.ScreenViewBuilder().a());
        }
    }

    @Override
    public void onDialogMessage(String message, int reqCode)
    {
        // Messages from requests tagged SILENT_REQUEST are dropped; others go to showDialog with
        // an empty title, which itself skips them if a dialog is already showing.
        if (reqCode != APIConstants.SILENT_REQUEST)
            showDialog("", message);
    }

    /**
     * Sets currentScreen first, so a later back press acts on this screen's stack. setReplace true
     * pushes the fragment onto that screen's stack; re-showing a fragment already on top passes
     * false so it is not pushed twice. backward adds the slide animations. The screen name must be
     * a key in fragmentStacks.
     */
    public void showFragment(String screenName, Fragment fragment, boolean backward, boolean setReplace)
    {
        currentScreen = screenName;
        if(setReplace)
            fragmentStacks.get(screenName).push(fragment);

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if(backward)
            fragmentTransaction.setCustomAnimations(R.anim.slide_from_right, R.anim.exit_to_left);
        fragmentTransaction.a(R.id.parent_view, fragment);
        fragmentTransaction.b();
    }

    public void openScreen(String screenName, PushInfo pushInfo)
    {
        currentScreen = screenName;
        // A booking push ("8") always lands on the Booking stack, whatever screenName was given,
        // as a CreateNewBookingFragment prefilled with the push's pickup and drop-off addresses
        // and the "TAXI" car text.
        if (pushInfo != null && pushInfo.getType().equals("8"))//booking
        {
            Bundle b = new Bundle();
            b.putBoolean("FROM_ADV_BOOKING", false);
            b.putString("FROM_SCREEN", "Booking");
            b.putString("TEXT_TYPE_CAR", "TAXI");
            b.putSerializable("PICKUP_ADD", pushInfo.getPickupAddress());
            b.putSerializable("DROPOFF_ADD", pushInfo.getDropoffAddress());

            CreateNewBookingFragment createNewBookingFragment = new CreateNewBookingFragment();
            createNewBookingFragment.setArguments(b);
            showFragment("Booking", createNewBookingFragment, false, true);
        }
        else if (pushInfo != null && (pushInfo.getType().equals("9") || pushInfo.getType().equals("10")))
        {
            StreetHailFragment eHealFragment = new StreetHailFragment();

            Bundle b = new Bundle();
            b.putSerializable("push", pushInfo);
            eHealFragment.setArguments(b);
            showFragment(screenName, eHealFragment, false, true);
        }
        else if (pushInfo != null && !pushInfo.getType().equals("6"))//open the screen the push points to
        {
            if(screenName.equals("Status"))
            {
                clearCurrentStack();
                StatusFragment2 statusFragment = new StatusFragment2();
                Bundle b = new Bundle();
                b.putSerializable("push", pushInfo);
                statusFragment.setArguments(b);
                showFragment(screenName, statusFragment, false, true);
            }
            else if(screenName.equals("History"))
            {
                clearCurrentStack();
                HistoryProgressListViewFragment historyFragment = new HistoryProgressListViewFragment();
                Bundle b = new Bundle();
                b.putSerializable("push", pushInfo);
                b.putString("FROM_SCREEN", "History");
                historyFragment.setArguments(b);
                showFragment(screenName, historyFragment, false, true);
            }
            else if(screenName.equals("News & Announcements"))
            {
                clearCurrentStack();
                NewsAndAnnouncementFragment newsFragment = new NewsAndAnnouncementFragment();
                Bundle b = new Bundle();
                b.putSerializable("push", pushInfo);
                newsFragment.setArguments(b);
                showFragment(screenName, newsFragment, false, true);
            }
            SharePreferenceData.setPushInfo(this, "");
        }
        else //Navigate to fragment, if not in stack already.
        {
            // An empty stack means the screen's root fragment is built here; a name with no branch
            // below shows nothing.
            if(fragmentStacks.get(screenName).size() == 0)//Nothing stacked for this screen yet.
            {
                if(screenName.equals("Booking") == true)//Booking Fragment.
                {
                    Bundle b = new Bundle();
                    BookingFragment bookingFragment = new BookingFragment();
                    // Booking receives the deep-link info from the launch intent and the stored
                    // SHOW_MP flag.
                    b.putSerializable("dl", this.dlInfo);
                    b.putBoolean("SHOW_MP",SharePreferenceData.isShowMp(ComfortMainActivity.this));
                    bookingFragment.setArguments(b);
                    showFragment(screenName, bookingFragment, false, true);
                }
                else if(screenName.equals("About") == true)//About Fragment.
                {
                    AboutFragment aboutFragment = new AboutFragment();
                    showFragment(screenName, aboutFragment, false, true);
                }
                else if(screenName.equals("History") == true)//History Fragment.
                {
                    Bundle b = new Bundle();
                    b.putSerializable("push", pushInfo);
                    b.putString("FROM_SCREEN", "History");
                    HistoryProgressListViewFragment historyFragment = new HistoryProgressListViewFragment();
                    historyFragment.setArguments(b);
                    showFragment(screenName, historyFragment, false, true);
                    // Only the local variable is nulled, so the message check that ends this
                    // branch sees null for History.
                    pushInfo = null;
                }
                else       //Cab Reward Fragment
                if(screenName.equals("CabReward") == true)
                {
                    Bundle b = new Bundle();
                    RewardDetailFragment rewardDetailFragment = new RewardDetailFragment();
                    rewardDetailFragment.setArguments(b);
                    showFragment(screenName, rewardDetailFragment, false, true);
                }
                else       //New User Reward dialog
                if(screenName.equals("Reward NewUser") == true)
                {
                    // With rewards enabled this shows a fresh Booking screen and the intro reward
                    // dialog; nothing is pushed onto the "Reward NewUser" stack, so this branch
                    // runs again on every visit.
                    if(getSettings().isRewardEnabled() == true)
                    {
                        showBookingIfReward();
                        DialogIntroCabReward dialog = new DialogIntroCabReward(ComfortMainActivity.this,this,true,Constants.INTRO_CAB_REWARD_POPUP);
                        dialog.show();
                    }
                }
                else //Profile Fragment.
                if(screenName.equals("Profile") == true)
                {
                    Bundle b = new Bundle();
                    b.putSerializable("FROM_SCREEN", "");
                    ProfileFragment profileFragment = new ProfileFragment();
                    profileFragment.setArguments(b);
                    showFragment(screenName, profileFragment, false, true);
                }
                else if(screenName.equals("Favourites") == true)//Favourite list Fragment.
                {
                    FavouriteListFragment favouriteListFragment = new FavouriteListFragment();
                    showFragment(screenName, favouriteListFragment, false, true);
                }
                else if(screenName.equals("News & Announcements") == true)//News & announcement Fragment.
                {
                    NewsAndAnnouncementFragment newsAndAnnouncementFragment = new NewsAndAnnouncementFragment();
                    showFragment(screenName, newsAndAnnouncementFragment, false, true);
                }
                else if(screenName.equals("Survey") == true)//Survey Fragment.
                {
                    Bundle b = new Bundle();
                    b.putSerializable("push", pushInfo);
                    b.putString("FROM_SCREEN", "Survey");
                    HistoryProgressListViewFragment historyFragment = new HistoryProgressListViewFragment();
                    historyFragment.setArguments(b);
                    showFragment(screenName, historyFragment, false, true);
                }
                else if(screenName.equals("Manage Payment") == true)//Manage Payment Fragment.
                {
                    ManagePaymentFragment managePaymentFragment = new ManagePaymentFragment();
                    showFragment(screenName, managePaymentFragment, false, true);
                }
                else if(screenName.equals("Switch Mobile Number") == true)//Switch Mobile Number Fragment.
                {
                    SwitchMoblieNoFragment switchMoblieNoFragment = new SwitchMoblieNoFragment();
                    showFragment(screenName, switchMoblieNoFragment, false, true);
                }
                else if(screenName.equals("Status"))
                {
                    StatusFragment2 statusFragment = new StatusFragment2();
                    showFragment(screenName, statusFragment, false, true);
                }
            }
            else
            if(screenName.equals("Status") && fragmentStacks.get("Status").size() == 1){
                clearCurrentStack();
                StatusFragment2 statusFragment = new StatusFragment2();
                showFragment(screenName, statusFragment, false, true);
            }
            else
            if(screenName.equals("Manage Payment"))
            {
                clearCurrentStack();
                ManagePaymentFragment managePaymentFragment = new ManagePaymentFragment();
                showFragment(screenName, managePaymentFragment, false, true);
            }
            else //go to latest fragment and stay.
            {
                // Every other screen goes back to whatever fragment was last pushed on its stack,
                // with setReplace false so it is not pushed again.
                showFragment(screenName, fragmentStacks.get(screenName).lastElement(), false, false);
            }

            // Only a message push ("6") reaches this check non-null, since the other push types
            // took the branches above; its text is shown in an OK dialog and the stored push
            // cleared.
            if (pushInfo != null && pushInfo.getType().equals("6"))
            {
                DialogOK okDialog = new DialogOK(this, "", pushInfo.getMessage());
                okDialog.show();
                SharePreferenceData.setPushInfo(ComfortMainActivity.this, "");
            }
        }
    } //end of openScreen

    /**
     * Writes a timestamped message through a new DatabaseHandler rather than the field created in
     * onCreate.
     */
    public  void saveMessage(String message)
    {
        String timeStamp = Utility.getTimestamp();
        DatabaseHandler databaseHandler = new DatabaseHandler(ComfortMainActivity.this);
        databaseHandler.addMessage(timeStamp,message);
    }

    /**
     * Sends only when pendingCount exceeds 1, e.g. 3 is sent as "3" and the field reset to 0; a
     * count of 0 or 1 is kept and nothing is sent. The reset happens before the phone check, so a
     * missing number still discards the count.
     */
    public void submitPushAck(String type, String id)
    {
        if (pendingCount > 1)
        {
            ArrayList<NameValuePair> params2 = new ArrayList<NameValuePair>();
            params2.add(new BasicNameValuePair("deviceUDID", Utility.getDeviceUdid(ComfortMainActivity.this)));
            params2.add(new BasicNameValuePair("type", type));
            params2.add(new BasicNameValuePair("id", id));
            params2.add(new BasicNameValuePair("count", pendingCount + ""));

            pendingCount = 0;
            String[] phoneParts = SharePreferenceData.getPhoneNumber(ComfortMainActivity.this).split(" ");
            if (phoneParts.length == 3)
            {
                params2.add(new BasicNameValuePair("countrycode", phoneParts[0]));
                params2.add(new BasicNameValuePair("mobile", phoneParts[1]));

                // Results come back under PUSH_COUNT_REQUEST, for which onJsonResult has no
                // branch.
                DownloadPostAsyncTask downloadPostAsyncTask = new DownloadPostAsyncTask(ComfortMainActivity.this,params2,APIConstants.PUSH_COUNT_URL,this,APIConstants.PUSH_COUNT_REQUEST,false);
            }
            else
                new DialogOK(ComfortMainActivity.this, "", "No Phone Number is added").show();
        }
    }

    @Override
    public void onPermissionResult(Object object, int containerId,int reqCode)
    {
        // containerId carries the request code, 1 being the code used by requestStoragePermission;
        // an empty result array does nothing.
        if (containerId == 1 && object != null)
        {
            int[] permResult = (int[]) object;
            if (permResult != null && permResult.length > 0)
            {
                boolean allowed = true;
                // Every permission must be granted; the loop stops at the first denial.
                for (int i = 0; i < permResult.length && allowed; i++)
                {
                    if (permResult[i] != PackageManager.PERMISSION_GRANTED)
                    {
                        allowed = false;
                    }
                }
                // On a full grant the feedback files are gathered as if the feedback item had been
                // tapped with permission; on any denial a dialog is shown whose result returns
                // under PERMISSION_ACCESS_POPUP.
                if (allowed)
                {
                    DatabaseHandler databaseHandler = new DatabaseHandler(ComfortMainActivity.this);
                    List<String> filesList = databaseHandler.getFeedbackFiles();
                    new RetrieveFeedbackFileAsyncTask(ComfortMainActivity.this, filesList, Constants.FEEDBACK_REQUEST, this.jsonCallback, true);
                }
                else
                {
                    DialogPermissionAccess permissionAccess = new DialogPermissionAccess(this, "Please grant permission to access storage to use this feature.", this.popupCallback, Constants.PERMISSION_ACCESS_POPUP);
                    permissionAccess.show();
                }
            }
        }
    }

    /**
     * Writes the static field, so the change is seen by every reader of currentScreen.
     */
    public void setCurrentScreen(String currentScreen)
    {
        ComfortMainActivity.currentScreen = currentScreen;
    }

    public void showDialog(String title, String message)
    {
        // A message arriving while the activity is finishing, or while the previous dialog is
        // still showing, is dropped rather than queued.
        if(!isFinishing() && (dialog == null || !dialog.isShowing()))
        {
            dialog = new DialogOK(ComfortMainActivity.this, title, message);
            dialog.show();
        }
    }

    public void setRewardVisible(boolean isVisible)
    {
        // GONE removes the reward item from the menu layout instead of only hiding it.
        if (isVisible)
            rewardItem.setVisibility(View.VISIBLE);
        else
            rewardItem.setVisibility(View.GONE);
    }

    public void setNewsCount(int count)
    {
        newsItem.setCount(count);
    }

    /**
     * Empties the named screen's stack without touching the fragment on display; a name with no
     * stack, or an empty stack, is ignored.
     */
    public void clearStack(String currentScreen)
    {
        Stack<Fragment> fragmentStack = fragmentStacks.get(currentScreen);
        if (fragmentStack != null && fragmentStack.size() > 0)
        {
            Fragment topFragment = fragmentStack.firstElement();
            while (fragmentStack.size() > 0){
                fragmentStack.pop();
            }
        }
    }

    public void onRewardCount(int count)
    {
        if(isReady)
        {
            if (count > 0)
            {
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev)
    {
        // Every touch is handed to the reside menu and its return value is this activity's answer;
        // super is not called here.
        return resideMenu.dispatchTouchEvent(ev);
    }

    public void openMasterpass()
    {
        // Opens a fixed external web page with ACTION_VIEW.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://masterpass.com/index_sg.html"));
        startActivity(intent);
    }

    /**
     * Order: version prefs are updated, the advertisement is shown only when the stored SHOW_MP
     * flag is false, the update check runs, and then Booking opens, so any dialogs appear over the
     * Booking screen.
     */
    public void resetToBooking()
    {
        currentScreen = "Booking";

        updateVersionPrefs();

        if (SharePreferenceData.isShowMp(ComfortMainActivity.this) == false)
        {
            showAdvertisement();
        }

        checkAppUpdate();

        openScreen(currentScreen, null);
    }

    /**
     * Lazily fetched from the application object, which must be a UILApplication for the cast to
     * succeed; globalTracker is filled the same way by getGlobalTracker.
     */
    public Tracker getTracker()
    {
        if(tracker == null)
            tracker = ((UILApplication) getApplication()).getTracker();

        return tracker;
    }

    public Tracker getGlobalTracker()
    {
        if(globalTracker == null)
            globalTracker = ((UILApplication) getApplication()).getGlobalTracker();

        return globalTracker;
    }

    public void showAdvertisement()
    {
        // Needs network access, parsed settings and an advertisement; otherwise nothing is shown.
        if(Utility.isNetworkAvailable(ComfortMainActivity.this) && settings != null && settings.getAdvertisement() != null)
        {
            Advertisement adv = settings.getAdvertisement();

            // A text message takes priority over the banner; the dialog gets its remind option
            // only when the ad also has a non-empty URL.
            if(adv.getMessage() != null && !adv.getMessage().equals(""))
            {
                boolean showRemind = false;

                if(adv.getUrl() != null && !adv.getUrl().equals(""))
                {
                    showRemind = true;
                }
                if (adDialog == null || !adDialog.isShowing())
                {
                    adDialog = new DialogOKCancel(ComfortMainActivity.this, adv.getMessage(), this, Constants.ADVERTISEMENT_POPUP, showRemind);
                    adDialog.show();
                }
            }
            else if(adv.getBannerImage() != null && !adv.getBannerImage().equals(""))
            {
                splashBanner = new DialogSplashBanner(ComfortMainActivity.this, this.popupCallback, settings.getAdvertisement());
                splashBanner.show();
                // Local Handler separate from the field; the banner is dismissed after the
                // configured duration and reported as SPLASH_BANNER_POPUP, which opens Booking 700
                // ms later if rewards are on. If the banner was already closed, isShowing is false
                // and nothing happens.
                Handler handler = new Handler();

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(splashBanner != null && splashBanner.isShowing())
                        {
                            splashBanner.dismiss();
                            onPopupResult("", Constants.SPLASH_BANNER_POPUP, 0, null);
                        }
                    }
                }, Utility.toMillis(getSettings().getBannerDuration()));
            }
        }
    }

    public void checkAppUpdate()
    {
        // Both versions default to 1 so that a failed lookup on either side leaves them equal and
        // no prompt appears; e.g. installed 12 and settings "13" prompts, while a non-numeric
        // settings value stays 1.
        int versionCode = 1;
        PackageInfo pInfo;

        try
        {
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionCode = pInfo.versionCode;
        }
        catch (Exception e) {}

        int versionCodeSettings = 1;

        try
        {
            versionCodeSettings = Integer.parseInt(getSettings().getVersionCode());
        }
        catch (Exception e) {}

        if (versionCode < versionCodeSettings)
        {
            // A forced update ("true" in any case) offers only an OK button; otherwise the user
            // may pick "Later".
            if (getSettings().getForceUpdate().equalsIgnoreCase("true"))
            {
                DialogOK updateAppDialog = new DialogOK("Update", ComfortMainActivity.this, "", "A new version is available.", Constants.UPDATE_POPUP, this);
                updateAppDialog.show();
            }
            else
            {
                DialogOKCancel updateAppDialog = new DialogOKCancel("Update", "Later", ComfortMainActivity.this, "A new version is available.", this, Constants.UPDATE_POPUP);
                updateAppDialog.show();
            }
        }
    }

    public void updateVersionPrefs()
    {
        try
        {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            int versionCode = pInfo.versionCode;

            // A stored code of 0 (nothing saved yet) or one that differs from the installed code
            // marks the version as changed; an equal code clears the flag. E.g. stored 12,
            // installed 13 gives true and stores 13, so the next launch gives false. An exception
            // skips all writes.
            if(SharePreferenceData.getVersionCode(this) == 0)
            {
                SharePreferenceData.setVersionChanged(ComfortMainActivity.this, true);
            }

            else if(SharePreferenceData.getVersionCode(this) != versionCode)
            {
                SharePreferenceData.setVersionChanged(ComfortMainActivity.this, true);
            }

            else
            {
                SharePreferenceData.setVersionChanged(ComfortMainActivity.this, false);
            }

            SharePreferenceData.setVersionCode(this, versionCode);
        }
        catch (Exception e) {}
    }

    public void initFragmentStacks()
    {
        // Replaces every stack with a new empty one, discarding previous navigation history;
        // onNewIntent relies on this to start fresh.
        fragmentStacks = new HashMap<String, java.util.Stack<Fragment>>();
        fragmentStacks.put("Booking",new java.util.Stack<Fragment>());
        fragmentStacks.put("History",new java.util.Stack<Fragment>());
        fragmentStacks.put("Profile",new java.util.Stack<Fragment>());
        fragmentStacks.put("Status",new java.util.Stack<Fragment>());
        fragmentStacks.put("Switch Mobile Number",new java.util.Stack<Fragment>());
        fragmentStacks.put("Favourites",new java.util.Stack<Fragment>());
        // Reward screens get stacks only when rewards are enabled at this moment, so
        // initFragmentStacks must run after settings are available.
        if(getSettings().isRewardEnabled() == true)
        {
            fragmentStacks.put("CabReward",new java.util.Stack<Fragment>());
            fragmentStacks.put("Reward NewUser",new java.util.Stack<Fragment>());
        }
        fragmentStacks.put("News & Announcements",new java.util.Stack<Fragment>());
        fragmentStacks.put("Survey",new java.util.Stack<Fragment>());
        fragmentStacks.put("About",new java.util.Stack<Fragment>());
        fragmentStacks.put("Rate Your Driver",new java.util.Stack<Fragment>());
        fragmentStacks.put("Manage Payment",new java.util.Stack<Fragment>());
    }

    public void showPermissionSettings()
    {
        // Shows the reason first, then 200 ms later opens this app's system details page, where
        // storage access can be granted.
        Toast.makeText(this, "Please grant permission to access storage to use this feature.", Toast.LENGTH_LONG).show();

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent i = new Intent();
                i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                i.setData(Uri.fromParts("package", getPackageName(), null));
                startActivity(i);
            }
        }, 200);
    }

    @Override
    public void onBackPressed()
    {
        // With at most one fragment on the current stack, Booking asks to exit and any other
        // screen returns to Booking; deeper stacks pop one fragment. E.g. History holding two
        // fragments pops to its first, while History holding one goes back to Booking.
        if(fragmentStacks.get(ComfortMainActivity.currentScreen).size() <= 1){
            if(ComfortMainActivity.currentScreen.equals("Booking") == true)//Confirm user want to exit.
            {
                DialogOKCancel dialog = new DialogOKCancel(ComfortMainActivity.this,"Are you sure you want to exit from the application?",this.popupCallback,Constants.EXIT_POPUP);
                dialog.show();
            }
            else //Return to the Booking screen.
            {
                // The stack must be cleared while currentScreen still names the old screen;
                // switching the name first would clear Booking instead. popToRoot then shows the
                // first fragment of the Booking stack.
                clearCurrentStack();
                ComfortMainActivity.currentScreen = "Booking";
                popToRoot();
            }
        }
        else//Pop the top fragment off the stack.
        {
            popFragment();
        }
    }

    /**
     * Keeps the bottom fragment of the current stack, empties the stack, then passes that fragment
     * to a new transaction for parent_view. Callers usually push a new fragment right after, since
     * the stack is left empty.
     */
    public void clearCurrentStack()
    {
        Stack<Fragment> fragmentStack = fragmentStacks.get(ComfortMainActivity.currentScreen);
        if (fragmentStack != null && fragmentStack.size() > 0)
        {
            Fragment topFragment = fragmentStack.firstElement();
            while (fragmentStack.size() > 0)
            {
                fragmentStack.pop();
            }

            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.a(R.id.parent_view, topFragment);
            fragmentTransaction.b();
        }
    }

    @Override
    public void onClick(View view)
    {
        // Most items record the current screen and open the target through openScreen with no
        // push; the menu is closed after every click.
        if(view == switchMobileItem)
        {
            saveSelectedScreen();
            openScreen("Switch Mobile Number", null);
        }
        else if(view == profileItem)
        {
            saveSelectedScreen();
            openScreen("Profile", null);
        }
        else if (view == bookingItem)
        {
            saveSelectedScreen();
            openScreen("Booking", null);
        }
        else if(view == statusItem)
        {
            saveSelectedScreen();
            openScreen("Status", null);
        }
        else if(view == rewardItem)
        {
            saveSelectedScreen();

            // The reward item starts the reward status download only with network access; its
            // result, not this click, decides which reward screen opens.
            if(Utility.isNetworkAvailable(ComfortMainActivity.this))
                startRewardDownload();
            else
            {
                resideMenu.closeMenu();
                showDialog("", "Sorry! No data or limited network detected. Please ensure good network connectivity before proceeding. Thanks.");
            }
        }
        else if(view == favouritesItem)
        {
            saveSelectedScreen();
            openScreen("Favourites", null);
        }
        else if(view == historyItem)
        {
            saveSelectedScreen();
            openScreen("History", null);
        }
        else if(view == newsItem)
        {
            saveSelectedScreen();
            openScreen("News & Announcements", null);
        }
        else if(view == surveyItem)
        {
            saveSelectedScreen();
            openScreen("Survey", null);
        }
        else if(view == paymentItem)
        {
            saveSelectedScreen();
            openScreen("Manage Payment", null);
        }
        else if(view == aboutItem)
        {
            saveSelectedScreen();
            openScreen("About", null);
        }
        else if (view == feedbackItem)
        {
            if (!hasStoragePermission())
            {
                // This activity is registered as the one-shot permission receiver before
                // requesting, so onRequestPermissionsResult passes the grants to
                // onPermissionResult.
                this.setPermissionCallback(this);
                requestStoragePermission();
            }
            else
            {
                // With permission already granted, the stored feedback files are collected
                // straight away and the result returns under FEEDBACK_REQUEST.
                DatabaseHandler databaseHandler = new DatabaseHandler(ComfortMainActivity.this);
                List<String> filesList = databaseHandler.getFeedbackFiles();
                new RetrieveFeedbackFileAsyncTask(ComfortMainActivity.this, filesList,Constants.FEEDBACK_REQUEST, jsonCallback, true);
            }
        }

        resideMenu.closeMenu();
    }

    /**
     * Pops down to a single entry and shows it, e.g. a Booking stack holding BookingFragment and
     * CreateNewBookingFragment keeps only the BookingFragment. An empty or missing stack is left
     * alone.
     */
    public void popToRoot()
    {
        Stack<Fragment> fragmentStack = fragmentStacks.get(ComfortMainActivity.currentScreen);
        if (fragmentStack != null && fragmentStack.size() > 0)
        {
            Fragment topFragment = fragmentStack.firstElement();
            while (fragmentStack.size() > 1)
            {
                fragmentStack.pop();
            }

            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.a(R.id.parent_view, topFragment);
            fragmentTransaction.b();
        }
    }

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);
        // Callbacks, handler, instance and database are set before anything uses them; settings
        // are parsed before the car lists and stacks (initFragmentStacks reads the reward flag),
        // and the stacks exist before resetToBooking opens a screen.
        this.popupCallback = this;
        handler = new Handler();
        instance = this;
        databaseHandler = new DatabaseHandler(ComfortMainActivity.this);
        jsonCallback = this;
        settings = getSettings();
        carTypes = settings.getCarTypes();
        carTypeOptions = settings.getCarTypeOptions();
        // Static copy of the stored phone number's parts, as read at creation.
        phoneParts = SharePreferenceData.getPhoneNumber(this).split(" ");
        initFragmentStacks();
        // When a push is stored, initial navigation is skipped and left to handlePushInfo in
        // onResume.
        if (SharePreferenceData.getPushInfo(this) == null)
        {
            if (getIntent() != null && getIntent().getExtras() != null)
            {
                String to = getIntent().getExtras().getString("to");
                this.dlInfo = (DLInfo)getIntent().getExtras().getSerializable("dl");
                // All three cases call resetToBooking; only a "to" extra of "reward" also sets
                // openedFromReward.
                if(this.dlInfo != null)
                    resetToBooking();
                else if(to != null && to.equals("reward") == true){
                    openedFromReward = true;
                    resetToBooking();
                }
                else
                    resetToBooking();
            }
            else
                resetToBooking();
        }

        Handler splashLoadHandler = new Handler();
        splashLoadHandler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
            }
        }, 5000);

        // The menu is built after the first screen is opened; rewardItem exists only from here on,
        // so setRewardVisible must follow this call.
        setupResideMenu();

        setRewardVisible(getSettings().isRewardEnabled());
    }

    @Override
    protected void onDestroy()
    {
        // Clears the static reference so it does not outlive this activity.
        instance = null;
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent; the stacks are then reset and, unless a
        // push is stored, the new "dl" extra is read and Booking is opened again.
        setIntent(intent);
        initFragmentStacks();
        if(SharePreferenceData.getPushInfo(this) == null)
        {
            if (getIntent() != null && getIntent().getExtras() != null)
            {
                String from = getIntent().getExtras().getString("to");
                this.dlInfo = (DLInfo)getIntent().getExtras().getSerializable("dl");
            }

            resetToBooking();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults)
    {
        // The request code is passed as containerId; the receiver is cleared after one delivery,
        // and results arriving with no receiver are dropped.
        if(permissionCallback != null)
        {
            permissionCallback.onPermissionResult(grantResults, requestCode, 0);
            permissionCallback = null;
        }
    }

    @Override
    protected void onResume()
    {
        instance = this;

        // A stored push is handled once and then cleared by storing an empty value, so the next
        // resume does not repeat it; super.onResume runs only after that.
        PushInfo pushInfo = SharePreferenceData.getPushInfo(this);
        if(pushInfo != null)
        {
            handlePushInfo(pushInfo);

            SharePreferenceData.setPushInfo(ComfortMainActivity.this, "");
        }
        super.onResume();
    }

    public  void showBookingIfReward() //Opens a fresh Booking screen when rewards are enabled
    {
        // Does nothing when rewards are disabled. Booking is made current before clearing so its
        // stack is emptied, then a fresh BookingFragment with the deep-link info becomes the new
        // root; SHOW_SIGNUP_REWARD is always true here because of the enclosing check.
        if(getSettings().isRewardEnabled() == true)
        {
            ComfortMainActivity.this.setCurrentScreen("Booking");
            ComfortMainActivity.this.clearCurrentStack();
            Bundle b = new Bundle();
            b.putSerializable("dl", dlInfo);
            b.putBoolean("SHOW_SIGNUP_REWARD",getSettings().isRewardEnabled());
            BookingFragment bookingFragment = new BookingFragment();
            bookingFragment.setArguments(b);
            showFragment("Booking", bookingFragment, false, true);
        }
    }

    public void closeActivity()
    {
        finish();
    }

    /**
     * Views added through setIgnoreView and removed here are passed to the reside menu's ignore
     * list.
     */
    public void removeIgnoredView(View view)
    {
        this.resideMenu.removeIgnoredView(view);
    }

    public void setIgnoreView(View view)
    {
        this.resideMenu.addIgnoredView(view);
    }

    public void popFragment()
    {
        try
        {
            boolean isFinishing = isFinishing();

            // Does nothing once the activity is finishing; any exception thrown inside is
            // swallowed.
            if (!isFinishing)
            {
                Stack<Fragment> fragmentStack = fragmentStacks.get(currentScreen);
                if (fragmentStack != null && fragmentStack.size() > 0)
                {
                    Fragment topFragment = fragmentStack.lastElement();
                    // The top fragment is removed first; if one remains it is shown, and if the
                    // stack is then empty the activity finishes. onBackPressed calls this only for
                    // stacks deeper than one, so the finish path is reached only from other
                    // callers.
                    fragmentStack.remove(fragmentStack.size() - 1); //Remove current version of fragment.

                    if (fragmentStack != null && fragmentStack.size() > 0)//If more elements in stack.
                    {
                        Fragment prevFragment = fragmentStack.lastElement();//Get the previous element in stack.

                        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                        getSupportFragmentManager().c();
                        fragmentTransaction.a(R.id.parent_view, prevFragment);
                        fragmentTransaction.a();
                    }
                    else //If no fragment exists to pop to, close app.
                    {
                        finish();
                    }
                }
            }
        }
        catch (Exception ex)
        {
        }
    }

    public void openMenu()
    {
        this.resideMenu.openMenu(0);
    }

    public Setting getSettings()
    {
        // Parsed from the stored settings data on first use and cached; if parsing yields null the
        // parse runs again on the next call.
        if(settings == null)
            settings = ParserHelper.parseSetting(SharePreferenceData.getSettingsData(this));
        return settings;
    }

    public void updateMenuBackground()
    {
        TimeZone tz = TimeZone.getTimeZone("GMT+8");
        Calendar myCal = Calendar.getInstance(tz);
        // HOUR runs 0 to 11 with AM_PM 0 for AM, in GMT+8. Day runs from 6:00 to 11:59 AM (AM,
        // hour above 5) and from 12:00 to 4:59 PM (PM, hour below 5, noon being hour 0); 5 AM,
        // midnight to 5:59 AM and 5 PM onward get the night background.
        int hour_day = myCal.get(Calendar.HOUR);
        int am_pm_day = myCal.get(Calendar.AM_PM);

        if ((hour_day > 5 && am_pm_day == 0) || (hour_day < 5 && am_pm_day == 1))
        {
            resideMenu.setBackground(R.drawable.blue_background_shape);
        }
        else
        {
            resideMenu.setBackground(R.drawable.blue_night_background_shape);
        }
    }

    public void setupResideMenu()
    {
        this.resideMenu = new ResideMenu(this);
        // The background is chosen once here, before the menu is attached to the activity.
        updateMenuBackground();
        this.resideMenu.attachToActivity(this);
        this.resideMenu.setMenuListener(menuListener);
        this.resideMenu.setScaleValue(0.5f);
        this.resideMenu.setSwipeDirectionDisable(1);

        this.bookingItem = new ResideMenuItem(this,getResources().getString(R.string.mn_booking));
        this.statusItem = new ResideMenuItem(this,getResources().getString(R.string.mn_status));
        this.profileItem = new ResideMenuItem(this,getResources().getString(R.string.mn_profile));
        this.switchMobileItem = new ResideMenuItem(this,getResources().getString(R.string.mn_switch_mobile));
        this.favouritesItem = new ResideMenuItem(this,getResources().getString(R.string.mn_favourites));
        this.historyItem = new ResideMenuItem(this,getResources().getString(R.string.mn_history));
        this.newsItem = new ResideMenuItem(this,getResources().getString(R.string.mn_news));
        this.surveyItem = new ResideMenuItem(this,getResources().getString(R.string.mn_survery));
        this.paymentItem = new ResideMenuItem(this,getResources().getString(R.string.mn_managepayment));
        this.aboutItem = new ResideMenuItem(this,getResources().getString(R.string.mn_about),true);
        this.feedbackItem = new ResideMenuItem(this,getResources().getString(R.string.mn_feedback));

        this.profileItem.setOnClickListener(this);
        this.switchMobileItem.setOnClickListener(this);
        this.profileItem.setOnClickListener(this);
        this.bookingItem.setOnClickListener(this);
        this.statusItem.setOnClickListener(this);
        this.favouritesItem.setOnClickListener(this);
        this.historyItem.setOnClickListener(this);
        this.newsItem.setOnClickListener(this);
        this.surveyItem.setOnClickListener(this);
        this.paymentItem.setOnClickListener(this);
        this.aboutItem.setOnClickListener(this);
        this.feedbackItem.setOnClickListener(this);

        // Items are added in this call order with the same 0 argument: Booking, Status, Profile,
        // Manage Payment, Switch Mobile, Reward, Favourites, History, News, Survey, About,
        // Feedback, then a blank item.
        this.resideMenu.addMenuItem(this.bookingItem, 0);
        this.resideMenu.addMenuItem(this.statusItem, 0);
        this.resideMenu.addMenuItem(this.profileItem, 0);
        this.resideMenu.addMenuItem(this.paymentItem, 0);
        this.resideMenu.addMenuItem(this.switchMobileItem, 0);

        this.rewardItem = new ResideMenuItem(this, getResources().getString(R.string.mn_reward));
        this.rewardItem.setOnClickListener(this);
        this.resideMenu.addMenuItem(this.rewardItem, 0);

        this.resideMenu.addMenuItem(this.favouritesItem, 0);
        this.resideMenu.addMenuItem(this.historyItem, 0);
        this.resideMenu.addMenuItem(this.newsItem, 0);
        this.resideMenu.addMenuItem(this.surveyItem, 0);
        this.resideMenu.addMenuItem(this.aboutItem, 0);
        this.resideMenu.addMenuItem(this.feedbackItem, 0);

        ResideMenuItem blankItem = new ResideMenuItem(this,"");
        ResideMenuItem blankItem2 = new ResideMenuItem(this,"");
        this.resideMenu.addMenuItem(blankItem, 0);
    }

    /**
     * Records the screen being left; for the listed screens its stack is emptied so reopening goes
     * through openScreen's empty-stack branch and builds a fresh root.
     */
    public void saveSelectedScreen()
    {
        selectedScreen  = currentScreen;

        // == compares references; a match holds when currentScreen was assigned one of the
        // identical string literals used in this class, since Java interns literals.
        if(selectedScreen == "Switch Mobile Number" || selectedScreen == "Profile" || selectedScreen == "History"
                || selectedScreen == "News & Announcements" || selectedScreen == "History" || selectedScreen == "About")
        {
            clearStack(selectedScreen);
        }
    }

    public void startRewardDownload()
    {
        // Cancels any running reward task and removes a queued runnable before posting, so at most
        // one reward request is pending.
        if(rewardTask != null)
        {
            rewardTask.cancel(true);
            rewardTask = null;
        }

        handler.removeCallbacks(rewardRequestRunnable);
        handler.post(rewardRequestRunnable);
    }
}
