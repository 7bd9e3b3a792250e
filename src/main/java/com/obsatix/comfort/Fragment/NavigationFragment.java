/*
 * Builds the app's navigation menu. Taps on its entries report the chosen page to the
 * PopupCallback given to the constructor, then shrink the menu panel. The inflated view is cached
 * in a field, so initUI runs once per instance, while the StrictMode setup and the history check
 * repeat on every onCreateView. The survey and rate-driver entries are hidden when hasFav is
 * false. They are shown when checkHasData finds local trips, or when the server history request,
 * answered in callbackJson, returns true. Exit is confirmed through a dialog whose answer comes
 * back to callBackPopup on this same object.
 */
package com.obsatix.comfort.Fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.obsatix.comfort.Connection.DownloadPostAsyncTask;
import com.obsatix.comfort.Connection.PopupCallback;
import com.obsatix.comfort.Connection.XMLAsyncTask;
import com.obsatix.comfort.Constants.APIConstants;
import com.obsatix.comfort.Constants.Constants;
import com.obsatix.comfort.Database.DatabaseHandler;
import com.obsatix.comfort.Dialog.DialogOK;
import com.obsatix.comfort.Dialog.DialogOKCancel;
import com.obsatix.comfort.MainActivity;
import com.obsatix.comfort.Parser.HistoryRaw;
import com.obsatix.comfort.Parser.PairingInfo;
import com.obsatix.comfort.Parser.StatusInfo;
import com.obsatix.comfort.R;
import com.obsatix.comfort.Utility.SharePreferenceData;
import com.obsatix.comfort.Utility.Utility;
import com.fourmob.poppyview.NotifyingScrollView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * The lint suppression allows the constructor with arguments. When the framework recreates the
 * fragment it uses the empty constructor, which leaves popupCallback, fromLastPage and hasFav at
 * null, null and false.
 */
@SuppressLint("ValidFragment")
public class NavigationFragment extends BaseFragment {

    /**
     * Inflated menu layout, kept across onCreateView calls so the menu is built and wired only
     * once. Later calls detach it from its previous parent and return it again.
     */
    View thisView;
    private ImageView imgClose;
    private TextView lblMenuBooking, lblMenuStatus, lblMenuProfile, lblMenuSwitchPh, lblMenuFav, lblMenuHistory,
            lblMenuNews, lblMenuSurvey, lblMenuAbout, lblMenuFeedback, lblMenuRateDriver, lblMenuRealIdentity,
            lblMenuExit;
    private Typeface typeFace;
    private TextView lblMasterPassConnect, lblChangePin, lblRetrievePin, lblMPAccount;
    Context context;
    private RelativeLayout layoutNav;
    private LinearLayout gradientLayout;
    /**
     * Set to TOP in each onCreateView; showPopupView reads it to decide whether the gradient strip
     * is shown.
     */
    private PoppyViewPosition mPoppyViewPosition;
    private Handler handler;
    /**
     * Page label passed back unchanged when the menu is closed or feedback is chosen.
     */
    private String fromLastPage;
    /**
     * When false, initUI hides the survey and rate-driver entries; checkHasData or callbackJson
     * may show them again.
     */
    private boolean hasFav;

    public NavigationFragment() {
    }

    public enum PoppyViewPosition {
        TOP, BOTTOM
    }

    private ScrollView scrollView;
    /**
     * Holds this fragment and is handed to the exit dialog, so its confirmation returns to
     * callBackPopup here.
     */
    private PopupCallback exitAppPopupCallback;
    private boolean showMPDetail = false;
    /**
     * Receiver of menu selections; only the three-argument constructor sets it.
     */
    private PopupCallback popupCallback;

    public NavigationFragment(PopupCallback popupCallback, String lastPage, boolean hasFav) {
        this.popupCallback = popupCallback;
        this.fromLastPage = lastPage;
        this.hasFav = hasFav;
    }

    @SuppressLint("NewApi")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        handler = new Handler();
        mPoppyViewPosition = PoppyViewPosition.TOP;

        setFragmentActivity(getActivity());
        exitAppPopupCallback = this;

        if (thisView == null) {
            thisView = inflater.inflate(R.layout.navigation_screen, null);
            // The font is loaded before initUI because initUI applies it to every menu label.
            typeFace = Typeface.createFromAsset(context.getAssets(), "fonts/Avenir.ttc");

            initUI();

        } else {
            // A View can have only one parent. The cached view must leave its old container before
            // the framework attaches it again, or adding it throws IllegalStateException.
            ViewGroup parent = (ViewGroup) thisView.getParent();
            if (parent != null) {
                parent.removeView(thisView);
            }
        }

        // Sets this thread's StrictMode policy to permit all operations, so disk or network work
        // on it is not reported. The policy stays on the thread after this fragment is gone.
        if (Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }

        // Runs on each creation, including when the cached view is reused, so entry visibility is
        // rechecked every time.
        checkHasData();

        return thisView;
    }

    /**
     * Shows the survey and rate-driver entries when the local database holds trips for the stored
     * mobile number, and otherwise asks the server. The stored number is split on spaces; only a
     * three-part value supplies the middle part as the number, and any other shape queries with an
     * empty string.
     */
    public void checkHasData() {
        List<HistoryRaw> result = new ArrayList<HistoryRaw>();
        String mobileNo = "";
        String[] mobileNoSplit = SharePreferenceData.getMoblieNo2(context).split(" ");
        if (mobileNoSplit.length == 3) {
            mobileNo = mobileNoSplit[1];
        }
        DatabaseHandler dataDB = new DatabaseHandler(context);
        Long last30Day = Utility.getLast30DayDatetoLong(context);
        // Deletion runs before the read, so trips removed against the 30-day cutoff do not count
        // toward showing the entries.
        dataDB.deleteHistory(last30Day);
        result = dataDB.getAllHistoryTrip(mobileNo);
        if (result != null && result.size() > 0) {
            lblMenuSurvey.setVisibility(View.VISIBLE);
            lblMenuRateDriver.setVisibility(View.VISIBLE);
        } else {
            // A null or empty local result falls through to the server check, whose answer arrives
            // in callbackJson.
            callHistoryProcess();
        }

    }

    /**
     * Requests pairing and hands the answer to callbackJson under ID_PAIRING. The request id is
     * epoch milliseconds, a dash and the middle part of the stored number: a stored "a b c" at
     * time 1000 gives "1000-b". Any other shape gives "1000-". getTimeInMillis is epoch time, so
     * the GMT+8 zone does not change it.
     */
    public void processPairingMasterPass() {
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));

        String uniqueId = "";
        String[] mobileNoSplit = SharePreferenceData.getMoblieNo2(context).split(" ");
        if (mobileNoSplit.length == 3) {
            uniqueId = cal.getTimeInMillis() + "-" + mobileNoSplit[1];
        } else {
            uniqueId = cal.getTimeInMillis() + "-";
        }
        String xmlStr = APIConstants.getPairing("masterpass", uniqueId, Utility.getDeviceUniqueId(context), getSetting().getPreAuthAmount());
        new XMLAsyncTask(context, xmlStr, APIConstants.API_PAIRING, this, APIConstants.ID_PAIRING, true);
    }

    /**
     * Posts the country code, mobile number and device id to the trip-history endpoint, and the
     * reply arrives in callbackJson under ID_HISTORY_TRIP_COUNT. Without a three-part stored
     * number no request is sent and a dialog says no phone number is set.
     */
    public void callHistoryProcess() {
        ArrayList<NameValuePair> postVariables = new ArrayList<NameValuePair>();
        String mobileNo = SharePreferenceData.getMoblieNo2(context);
        String[] splitMobileNo = mobileNo.split(" ");
        if (splitMobileNo.length == 3) {
            postVariables.add(new BasicNameValuePair("countrycode", splitMobileNo[0]));
            postVariables.add(new BasicNameValuePair("mobile", splitMobileNo[1]));
            postVariables.add(new BasicNameValuePair("deviceUDID", Utility.getDeviceUniqueId(context)));
            new DownloadPostAsyncTask(context, postVariables, APIConstants.API_HISTORY_TRIP, this,
                    APIConstants.ID_HISTORY_TRIP_COUNT, false);
        } else {
            DialogOK dialog = new DialogOK(context, "", "No Phone Number is added");
            dialog.show();
        }
    }

    @Override
    public void onResume() {
        // Each base-fragment display setter receives false while this menu is shown, and all of
        // them run before super.onResume.
        setMainLayoutColor(false);
        setMenuLayoutColor(false);
        setMenuVisibility(false);
        setAnimation(false);
        super.onResume();
    }

    /**
     * Finds, styles and wires the menu views. It needs thisView inflated and typeFace loaded
     * first.
     */
    public void initUI() {
        layoutNav = (RelativeLayout) thisView.findViewById(R.id.layoutNav);
        gradientLayout = (LinearLayout) thisView.findViewById(R.id.gradientLayout);

        // Night background after 6 PM and before 5 AM (GMT+8)
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
        // HOUR is the 12-hour field, 0 to 11, so it is read together with AM_PM. 9 PM gives 9 with
        // PM, which is night. 3 AM gives 3 with AM, also night. 5 PM gives 5, which passes neither
        // test, so day.
        int hour = calendar.get(Calendar.HOUR);
        int amPm = calendar.get(Calendar.AM_PM);
        if ((hour > 5 && amPm != Calendar.AM) || (hour < 5 && amPm == Calendar.AM)) {
            layoutNav.setBackgroundResource(R.drawable.bg_night);
            gradientLayout.setBackgroundResource(R.drawable.gradient);
        } else {
            layoutNav.setBackgroundResource(R.drawable.bg_day);
            gradientLayout.setBackgroundResource(R.drawable.gradient1);
        }

        scrollView = (ScrollView) thisView.findViewById(R.id.scrollView);
        // Shows "UAT v" plus the package version name. If the package lookup fails, the label
        // keeps its layout text.
        final TextView lblUAT = (TextView) thisView.findViewById(R.id.lblUAT);
        PackageInfo pInfo;
        try {
            pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            String version = String.valueOf(pInfo.versionName);
            lblUAT.setText("UAT v" + version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // The same id is looked up again as the library's NotifyingScrollView so its scroll
        // callback can be set. Each reported scroll change calls showPopupView with the mode it
        // passes.
        NotifyingScrollView scrollView = (NotifyingScrollView) thisView.findViewById(R.id.scrollView);
        scrollView.setOnScrollChangedListener(new NotifyingScrollView.OnScrollChangedListener() {

            @Override
            public void translateYPoppyView(int mode, int newScrollPosition) {
                showPopupView(mode);
            }
        });

        imgClose = (ImageView) thisView.findViewById(R.id.imgClose);
        lblMenuBooking = (TextView) thisView.findViewById(R.id.lblMenuBooking);
        lblMenuStatus = (TextView) thisView.findViewById(R.id.lblMenuStatus);
        lblMenuProfile = (TextView) thisView.findViewById(R.id.lblMenuProfile);
        lblMenuSwitchPh = (TextView) thisView.findViewById(R.id.lblMenuSwitchPh);
        lblMenuFav = (TextView) thisView.findViewById(R.id.lblMenuFav);
        lblMenuHistory = (TextView) thisView.findViewById(R.id.lblMenuHistory);
        lblMenuNews = (TextView) thisView.findViewById(R.id.lblMenuNews);
        lblMenuSurvey = (TextView) thisView.findViewById(R.id.lblMenuSurvey);
        lblMenuFeedback = (TextView) thisView.findViewById(R.id.lblMenuFeedback);
        lblMenuAbout = (TextView) thisView.findViewById(R.id.lblMenuAbout);
        lblMenuFeedback = (TextView) thisView.findViewById(R.id.lblMenuFeedback);
        lblMenuRateDriver = (TextView) thisView.findViewById(R.id.lblMenuRateDriver);
        lblMenuRealIdentity = (TextView) thisView.findViewById(R.id.lblMenuRealIdentity);
        lblMenuExit = (TextView) thisView.findViewById(R.id.lblExit);

        lblMenuAbout.setTypeface(typeFace);
        lblMenuBooking.setTypeface(typeFace);
        lblMenuStatus.setTypeface(typeFace);
        lblMenuProfile.setTypeface(typeFace);
        lblMenuSwitchPh.setTypeface(typeFace);
        lblMenuFav.setTypeface(typeFace);
        lblMenuHistory.setTypeface(typeFace);
        lblMenuNews.setTypeface(typeFace);
        lblMenuSurvey.setTypeface(typeFace);
        lblMenuFeedback.setTypeface(typeFace);
        lblMenuFeedback.setTypeface(typeFace);
        lblMenuRateDriver.setTypeface(typeFace);
        lblMenuRealIdentity.setTypeface(typeFace);
        lblMenuExit.setTypeface(typeFace);
        // Hides these two entries up front. checkHasData runs after initUI and can make them
        // visible again.
        if(!hasFav){
            lblMenuRateDriver.setVisibility(View.GONE);
            lblMenuSurvey.setVisibility(View.GONE);
        }

        // The close icon and every label send their taps to onClick on this fragment.
        imgClose.setOnClickListener(this);
        lblMenuBooking.setOnClickListener(this);
        lblMenuStatus.setOnClickListener(this);
        lblMenuProfile.setOnClickListener(this);
        lblMenuSwitchPh.setOnClickListener(this);
        lblMenuFav.setOnClickListener(this);
        lblMenuHistory.setOnClickListener(this);
        lblMenuNews.setOnClickListener(this);
        lblMenuSurvey.setOnClickListener(this);
        lblMenuAbout.setOnClickListener(this);
        lblMenuRateDriver.setOnClickListener(this);
        lblMenuFeedback.setOnClickListener(this);
        lblMenuRealIdentity.setOnClickListener(this);
        lblMenuExit.setOnClickListener(this);

    }

    public void showPopupView(final int mode) {
        // Posting to the view's queue defers the work until pending layout is done, so getHeight
        // can reflect the measured strip.
        gradientLayout.post(new Runnable() {
            @SuppressLint("NewApi")
            @Override
            public void run() {

                int mPoppyViewHeight = gradientLayout.getHeight();

                if (mPoppyViewHeight <= 0) {
                    mPoppyViewHeight = gradientLayout.getHeight();
                }

                // Gradient is hidden at the bottom position and shown at the top position
                switch (mPoppyViewPosition) {
                    case BOTTOM:
                        if (mode == -1) {
                        }
                        gradientLayout.setVisibility(View.GONE);
                        break;

                    // onCreateView sets the position to TOP, so this branch runs, making the
                    // gradient strip visible on each scroll change.
                    case TOP:
                        gradientLayout.setVisibility(View.VISIBLE);

                        if (mode == -1) {
                            int translationY = -mPoppyViewHeight;
                        }
                        break;

                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Taps are matched by view id, in order. Most choices send a page label with code 0 to
        // popupCallback, then start the shrink animation. Close and feedback send fromLastPage
        // instead, feedback with code 2. Exit only opens a confirmation dialog.
        if (imgClose.getId() == v.getId()) {
            popupCallback.callBackPopup(fromLastPage, Constants.POPUP_NAV, 0, null);
            this.dismiss();
        } else if (lblMenuBooking.getId() == v.getId()) {
            popupCallback.callBackPopup("约车", Constants.POPUP_NAV, 0, null);
            this.dismiss();
        } else if (lblMenuStatus.getId() == v.getId()) {
            popupCallback.callBackPopup("订单状态", Constants.POPUP_NAV, 0, null);
            this.dismiss();
        } else if (lblMenuProfile.getId() == v.getId()) {
            popupCallback.callBackPopup("我的", Constants.POPUP_NAV, 0, null);
            this.dismiss();
        } else if (lblMenuSwitchPh.getId() == v.getId()) {
            popupCallback.callBackPopup("设置电话号码", Constants.POPUP_NAV, 0, null);
            this.dismiss();
        } else if (lblMenuFav.getId() == v.getId()) {
            popupCallback.callBackPopup("常用地址", Constants.POPUP_NAV, 0, null);
            this.dismiss();
        } else if (lblMenuHistory.getId() == v.getId()) {
            popupCallback.callBackPopup("历史订单", Constants.POPUP_NAV, 0, null);
            this.dismiss();
        } else if (lblMenuNews.getId() == v.getId()) {
            popupCallback.callBackPopup("新闻/公告", Constants.POPUP_NAV, 0, null);
            this.dismiss();
        } else if (lblMenuSurvey.getId() == v.getId()) {
            popupCallback.callBackPopup("调查", Constants.POPUP_NAV, 0, null);
            this.dismiss();
        } else if (lblMenuRateDriver.getId() == v.getId()) {
            popupCallback.callBackPopup("评价司机", Constants.POPUP_NAV, 0, null);
            this.dismiss();
        } else if (lblMenuAbout.getId() == v.getId()) {
            popupCallback.callBackPopup("关于", Constants.POPUP_NAV, 0, null);
            this.dismiss();
        } else if (lblMenuFeedback.getId() == v.getId()) {
            popupCallback.callBackPopup(fromLastPage, Constants.POPUP_NAV, 2, null);
            this.dismiss();
        } else if (lblMenuRealIdentity.getId() == v.getId()) {
            popupCallback.callBackPopup("实名认证", Constants.POPUP_NAV, 0, null);
            this.dismiss();
        } else if (lblMenuExit.getId() == v.getId()) {
            // The dialog reports a confirmation under id POPUP_CLOSE_APP to exitAppPopupCallback,
            // which is this fragment's callBackPopup.
            DialogOKCancel closeAppDialog = new DialogOKCancel(context, "确定退出吗?", exitAppPopupCallback, Constants.POPUP_CLOSE_APP);
            closeAppDialog.show();

        }
    }

    /**
     * Only starts the shrink-to-middle animation on the menu panel. No animation listener is
     * attached, and nothing is removed here.
     */
    public void dismiss() {
        Animation myFadeInAnimation = AnimationUtils.loadAnimation(context, R.anim.ani_shrink_to_middle);
        layoutNav.startAnimation(myFadeInAnimation);
    }

    /**
     * Handles async replies by request id. For the history check, the value's text must parse as
     * true, ignoring case, to show the two entries; null or any other text leaves them unchanged.
     * For pairing, a PairingInfo is stored under "PAIR_INFO" and opens the pairing web fragment. A
     * StatusInfo shows its message, null shows a generic error, and other types are ignored.
     */
    @Override
    public void callbackJson(Object value, int id, int enum_error_code) {
        if (id == APIConstants.ID_HISTORY_TRIP_COUNT) {
            if (value != null && Boolean.parseBoolean(value.toString())) {
                lblMenuSurvey.setVisibility(View.VISIBLE);
                lblMenuRateDriver.setVisibility(View.VISIBLE);
            }
        } else if (id == APIConstants.ID_PAIRING) {
            if (value != null) {
                if (value instanceof PairingInfo) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("PAIR_INFO", (PairingInfo) value);
                    MaterPassWebFragment f = new MaterPassWebFragment();
                    f.setArguments(bundle);
                    pushFragment("Mastercard pairing", f, true, true);
                } else if (value instanceof StatusInfo) {
                    showDialogMessage("", ((StatusInfo) value).getMesssage());
                }
            } else {
                showDialogMessage("", "Error in Masterpass Pairing.Please try again later.");
            }
        }
    }

    @Override
    public void callBackPopup(Object value, int id, int enum_error_code, View view) {
        // Only the exit confirmation is acted on, by calling exitApp on the static MainActivity
        // instance.
        if (id == Constants.POPUP_CLOSE_APP) {
            MainActivity.mainActivity.exitApp();
        }
    }
}
