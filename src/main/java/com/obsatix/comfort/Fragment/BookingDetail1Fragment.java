/*
 * Shows one taxi booking's details and keeps them current while the screen is visible.
 * onCreateView inflates and injects the layout once, reads the BookingInfo argument into pickup
 * and destination locations, wires click handling and renders everything through bindBooking.
 * onResume refreshes favourite icons, starts a rotating ad banner and starts a handler loop that
 * asks the server for the driver's acknowledgement; onTaskComplete stores each reply, re-renders,
 * and stops the loop once the status is not 2. onPause removes both handler loops. Buttons call or
 * text the driver, share the trip by SMS, open tracking or route screens, edit favourites and
 * cancel after confirmation.
 */
package com.obsatix.comfort.Fragment;

import android.Manifest;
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
import android.text.Spannable;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.obsatix.comfort.ComfortMainActivity;
import com.obsatix.comfort.Connection.DatabaseAsyncTask;
import com.obsatix.comfort.Connection.DownloadAsyncTask;
import com.obsatix.comfort.Connection.DownloadPostAsyncTask;
import com.obsatix.comfort.Connection.PermissionCallback;
import com.obsatix.comfort.Constants.APIConstants;
import com.obsatix.comfort.Constants.Constants;
import com.obsatix.comfort.Database.DatabaseFavHandler;
import com.obsatix.comfort.Database.DatabaseHandler;
import com.obsatix.comfort.Dialog.DialogAdvBanner;
import com.obsatix.comfort.Dialog.DialogOK;
import com.obsatix.comfort.Dialog.DialogOKCancel;
import com.obsatix.comfort.Dialog.DialogPermissionAccess;
import com.obsatix.comfort.Parser.AddressLocation;
import com.obsatix.comfort.Parser.Advertisement;
import com.obsatix.comfort.Parser.BookingInfo;
import com.obsatix.comfort.Parser.Driver;
import com.obsatix.comfort.Parser.FavouriteInfo;
import com.obsatix.comfort.Parser.StatusInfo;
import com.obsatix.comfort.Utility.SharePreferenceData;
import com.obsatix.comfort.Utility.Utility;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Each clickable view registers this fragment as its listener, so the type must also serve as a
 * click listener through BaseFragment; PermissionCallback brings the CALL_PHONE result back
 * through onPermissionResult.
 */
public class BookingDetail1Fragment extends BaseFragment implements
        PermissionCallback {
    /**
     * These view fields have no access modifier so the injector in the same package can assign
     * them; each is null until ButterKnife.inject runs in onCreateView.
     */
    TextView lblCarType;
    TextView lblStatus;
    TextView lblCurrentTime;
    TextView lblPickUpTime;
    TextView lblDriverName;
    TextView lblTaxiNo;
    TextView lblTaxiType;
    TextView lblShareTrip;
    TextView lblDropOffAddress;
    TextView lblPickupAddress;
    TextView lblNote;
    ImageView imgBanner;
    TextView lblTripCode;
    TextView lblTripDescription;
    ImageView imgAFav;
    ImageView imgBFav;
    TextView lblPayWith;
    ImageView imgMasterCard;
    ImageView imgFareDetail;
    LinearLayout fareDetailLayout;
    ScrollView scrollView;
    TextView lblPickupPoint;

    RelativeLayout rewardPointLayout;
    RelativeLayout showFareDetailLayout;
    TextView lblbookingFee;
    RelativeLayout bookingfeeLayout;
    RelativeLayout flagDownLayout;
    TextView lblFlagDownRate;
    RelativeLayout distanceFareLayout;
    TextView lblDistanceFare;
    RelativeLayout peakHrChargeLayout;
    TextView lblPeakHrCharge;
    RelativeLayout promoFareLayout;
    TextView lblTextPromoFare;
    TextView lblPromoFare;
    RelativeLayout etaLayout;
    RelativeLayout bookingInformationLayout;
    LinearLayout detailInfoLayout;
    ImageView imgCallDriver;
    ImageView imgSMSDriver;
    ImageView imgSuggestedRoute;
    ImageView imgTrackTaxi;
    TextView lblEstFare;
    RelativeLayout noteLayout;
    RelativeLayout bgblurLayout;

    RelativeLayout bgLayout;
    /**
     * Root view kept across onCreateView calls: once it is set, later calls return the same tree
     * instead of inflating and binding again.
     */
    View rootViewInflated;
    RelativeLayout cancelLayout;
    RelativeLayout totalFareLayout;
    /**
     * Untyped view that is hidden and shown together with totalFareLayout at the end of
     * bindBooking.
     */
    View view;
    RelativeLayout backLayout;
    RelativeLayout flatFareLayout;
    TextView lblFlatFare;
    RelativeLayout tripCodeLayout;
    TextView lblTextTotalFare;
    TextView lblTextSummery;
    /**
     * Set in onAttach and used for every dialog, database handler and request; the casts to
     * ComfortMainActivity mean the host must be that activity.
     */
    Context context;
    /**
     * Starts false to match setupViews hiding the fare detail; each tap on showFareDetailLayout
     * flips it.
     */
    private boolean fareDetailExpanded;
    private BookingInfo bookingInfo;
    private AddressLocation pickupLocation;
    private AddressLocation destinationLocation;
    /**
     * Holds the last error dialog so onTaskError shows at most one at a time.
     */
    private DialogOK statusDialog;
    /**
     * Mirror the favourite icons: onActionResult sets them after adding or removing, and onClick
     * reads them to choose between adding and a removal prompt.
     */
    private boolean pickupIsFavourite;
    private boolean destinationIsFavourite;
    /**
     * Latest reply from the driver acknowledgement request; it is null until the first reply and
     * is passed as is to TrackTaxiFragment.
     */
    private Driver driver;
    private ImageLoader imageLoader;
    private DisplayImageOptions imageOptions;
    /**
     * Created in onCreateView on the main thread, so both driverPoller and adRotator run there and
     * can touch views directly.
     */
    private Handler handler;
    /**
     * Null until the advertisement request replies; onResume treats null as the sign to fetch
     * instead of rotating.
     */
    private List<Advertisement> advertisements;
    /**
     * Index of the ad to show next; showNextAdvertisement advances it and wraps to 0 after the
     * last entry.
     */
    private int adIndex;
    private Advertisement currentAdvertisement;
    private boolean refreshEnabled = true;
    /**
     * Shows one ad, then schedules itself again after the configured interval, so the banner keeps
     * cycling until onPause removes the pending callback.
     */
    Runnable adRotator = new Runnable() {
        @Override
        public void run() {
            showNextAdvertisement();
            handler.postDelayed(adRotator, Utility.getDelayMillis(getSettings().getAdInterval()));
        }
    };

    /**
     * Only the booking under key TEXT_BOOKING is read, and without it both locations stay null.
     * The destination gets an empty string where the pickup gets its pickup point, so only the
     * pickup location carries that detail.
     */
    private void readArguments() {
        if (getArguments() != null) {
            bookingInfo = (BookingInfo) getArguments().getSerializable(
                    "TEXT_BOOKING");
            if (bookingInfo != null) {
                pickupLocation = new AddressLocation("",
                        bookingInfo.getPickupAddress(), bookingInfo.getPickupLatitude(),
                        bookingInfo.getPickupLongitude(), bookingInfo
                        .getPickupPostalCode(), bookingInfo.getPickupBuilding(), bookingInfo.getPickupPoint());

                destinationLocation = new AddressLocation("",
                        bookingInfo.getDestinationAddress(), bookingInfo.getDestinationLatitude(),
                        bookingInfo.getDestinationLongitude(), bookingInfo
                        .getDestinationPostalCode(), bookingInfo.getDestinationBuilding(), "");
            }
        }
    }

    /**
     * Whether or not a rationale is due, CALL_PHONE is requested with code 3, the id
     * onPermissionResult matches.
     */
    private void requestCallPermission() {
        if (ActivityCompat.shouldShowRequestPermissionRationale((ComfortMainActivity) context,
                Manifest.permission.CALL_PHONE)) {
            ActivityCompat.requestPermissions((ComfortMainActivity) context,
                    new String[]{Manifest.permission.CALL_PHONE}, 3);
        } else {
            ActivityCompat.requestPermissions((ComfortMainActivity) context,
                    new String[]{Manifest.permission.CALL_PHONE}, 3);
        }
    }

    /**
     * Checked on every tap of the call button, so a permission revoked in system settings sends
     * the user back through requestCallPermission.
     */
    private boolean hasCallPermission() {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Must run after injection because it dereferences the bound views. The fare detail starts
     * hidden, matching fareDetailExpanded being false, while the booking information and detail
     * sections are forced visible.
     */
    public void setupViews() {
        backLayout.setOnClickListener(this);
        imgCallDriver.setOnClickListener(this);
        imgSMSDriver.setOnClickListener(this);
        imgSuggestedRoute.setOnClickListener(this);
        imgTrackTaxi.setOnClickListener(this);
        lblShareTrip.setOnClickListener(this);
        imgAFav.setOnClickListener(this);
        imgBFav.setOnClickListener(this);
        fareDetailLayout.setVisibility(View.GONE);
        imgBanner.setOnClickListener(this);
        cancelLayout.setOnClickListener(this);
        showFareDetailLayout.setOnClickListener(this);
        bookingInformationLayout.setVisibility(View.VISIBLE);
        detailInfoLayout.setVisibility(View.VISIBLE);
        updateBackground();
    }

    @Override
    public void onTaskComplete(Object returnObject, int apiID, int statusCode) {

        // A reply that is not a Driver is ignored, leaving the last status in place.
        if (apiID == APIConstants.ID_DRIVER_ACK) {// driver acknowledge
            if (returnObject != null && returnObject instanceof Driver) {
                driver = (Driver) returnObject;
                // The booking's status is overwritten from the driver reply before bindBooking,
                // which uses status 2 to decide whether tracking is shown.
                bookingInfo.setStatus(driver.getStatus());

                // driverPoller queues its next tick before this reply arrives, so removing the
                // callback here cancels that pending tick and ends the loop until onResume starts
                // it again.
                if (driver.getStatus() != 2) {
                    // stop driver polling for good
                    handler.removeCallbacks(driverPoller);
                }
                bindBooking();

            }
        } else if (apiID == APIConstants.ID_ADVERTISEMENT) {// fetch advertisement
            // A null list leaves rotation stopped and advertisements null, so the next onResume
            // fetches again. A list that arrives after the screen paused waits for onResume.
            advertisements = (List<Advertisement>) returnObject;
            if (advertisements != null && isResumed())
                startAdRotation();
        } else if (apiID != APIConstants.ID_ADVERTISEMENT) {
            // The cancel reply counts as success only when its status is exactly the string TRUE;
            // any other value shows the server message in a dialog.
            if (apiID == APIConstants.ID_CANCEL_BOOKING) {// cancel Book

                if (returnObject != null
                        && returnObject instanceof StatusInfo) {
                    StatusInfo statusInfo = (StatusInfo) returnObject;
                    if (statusInfo.getStatus().equals("TRUE")) {
                        clearBackStack();
                        showFragment("Status",
                                new StatusFragment2(), false, true);
                    } else {
                        new DialogOK(context,
                                "", statusInfo.getMessage()).show();
                    }
                }
            } else {
                // Any other request id goes to BaseFragment's handler.
                super.onTaskComplete(returnObject, apiID, statusCode);
            }
        }
    }

    @Override
    public void onActionResult(Object returnObject, int apiID, int statusCode,
                                 Object value) {

        if (apiID == Constants.ACTION_NONE) {
            return;
        } else if (apiID == Constants.ACTION_REMOVE_PICKUP_FAV) {
            // A confirmed removal deletes the pickup from the favourites table and resets the icon
            // to the same background onResume shows for a non-favourite.
            DatabaseHandler databaseHandler = new DatabaseHandler(
                    context);
            databaseHandler.deleteFavLocation(pickupLocation);
            imgAFav.setBackgroundResource(2130838154);
            pickupIsFavourite = false;
        } else if (apiID == Constants.ACTION_PERMISSION_SETTINGS) {
            // returnObject must be non-null here; any value except the string CANCEL opens the
            // app's system settings page.
            if (!returnObject.equals("CANCEL")) {
                showPermissionSettings();
            }
        } else if (apiID == Constants.ACTION_REMOVE_DESTINATION_FAV) {
            DatabaseHandler databaseHandler = new DatabaseHandler(
                    context);
            databaseHandler
                    .deleteFavLocation(destinationLocation);
            imgBFav.setBackgroundResource(2130838154);
            destinationIsFavourite = false;
        } else if (apiID == Constants.ACTION_PICKUP_FAV_RESULT) {
            // A non-null result marks the pickup as a favourite and switches to the favourite
            // background that onResume also uses; null leaves both as they were.
            if (returnObject != null) {
                pickupIsFavourite = true;
                imgAFav.setBackgroundResource(2130838155);
            }
            ((ComfortMainActivity) context)
                    .runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            // The menu and blur layout are restored on the UI thread whatever the
                            // result, so the screen comes back even when nothing was saved.
                            setMenuVisibility(true);
                            bgblurLayout.setVisibility(View.GONE);

                        }
                    });
        } else if (apiID == Constants.ACTION_DESTINATION_FAV_RESULT) {
            // Same handling as the pickup result, applied to the destination icon and flag.
            if (returnObject != null) {
                destinationIsFavourite = true;
                imgBFav.setBackgroundResource(2130838155);
            }
            ((ComfortMainActivity) context)
                    .runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            setMenuVisibility(true);
                            bgblurLayout.setVisibility(View.GONE);

                        }
                    });

        } else if (apiID == Constants.ACTION_CANCEL_BOOKING) {
            // Reached after the cancel confirmation opened from cancelLayout; the reply comes back
            // to onTaskComplete under ID_CANCEL_BOOKING.
            this.cancelBooking(bookingInfo.getRefId());
        } else {
            super.onActionResult(returnObject, apiID, statusCode, view);
        }
    }

    @Override
    public void onTaskError(String message, int apiID) {
        // Driver acknowledgement errors are dropped silently, so repeated polling failures never
        // open dialogs.
        if (apiID == APIConstants.ID_DRIVER_ACK) {
            return;
        }
        // While an error dialog is showing, later errors are discarded rather than stacked.
        if (statusDialog == null || !statusDialog.isShowing()) {
            statusDialog = new DialogOK(context, "", message);
            statusDialog.show();
        }

    }

    public void updateBackground() {
        Calendar calendar = Calendar.getInstance(Utility.getTimeZone());
        int hour = calendar.get(Calendar.HOUR);
        int ap = calendar.get(Calendar.AM_PM);

        // Calendar.HOUR runs 0 to 11, and AM_PM is 0 for AM and 1 for PM. The first background
        // covers 6:00 PM to 4:59 AM: 8 PM gives hour 8 and ap 1, so the first test holds; 3 AM
        // gives hour 3 and ap 0, so the second holds. Hour 5 fails both, so 5 AM and 5 PM fall to
        // the second background along with 10 AM and 2 PM.
        if ((hour > 5 && ap != 0) || (hour < 5 && ap != 1)) {
            bgLayout.setBackgroundResource(2130837692);
        } else {
            bgLayout.setBackgroundResource(2130837682);
        }
    }

    @Override
    public void onPermissionResult(Object value, int apiID, int apiStatus) {
        // Code 3 is the request code used by requestCallPermission; results for other codes are
        // ignored here.
        if (apiID == 3) {
            if ((value != null)) {
                int[] results = (int[]) value;
                if (results != null && results.length > 0) {
                    int hasGranted = 1;
                    int i = 0;
                    // The loop stops at the first entry that is not 0
                    // (PackageManager.PERMISSION_GRANTED). So [0] calls the driver, while [0, -1]
                    // or [-1] opens the permission dialog; an empty array does nothing.
                    do {
                        if (results[i] != 0) {
                            hasGranted = 0;
                        }

                        i++;
                    } while (i < results.length && hasGranted != 0);
                    if (hasGranted != 0) {
                        // permission was granted.
                        callDriver();
                    } else {
                        // This dialog returns ACTION_PERMISSION_SETTINGS to onActionResult, which
                        // opens system settings unless the result is CANCEL.
                        new DialogPermissionAccess(
                                context,
                                "Please grant permission to access phone to use this feature.",
                                this, Constants.ACTION_PERMISSION_SETTINGS).show();
                    }
                }
            }
        }

    }

    /**
     * bind booking information
     */
    public void bindBooking() {
        // Renders every label and visibility from bookingInfo and the server settings. It runs
        // after creation and again on each driver reply, so visibility is recomputed from the
        // current booking each time.
        if (bookingInfo != null) {
            // An empty advance time marks an immediate booking; getAdvanceTime must not be null.
            if (bookingInfo.getAdvanceTime().equals("")) {// book now
                lblStatus.setText("CURRENT BOOKING");
                lblCurrentTime.setText(Utility
                        .formatTime(bookingInfo.getBookingTime()));

                // getEta must hold an integer string: an ETA of 5 shows as 5-7 mins, while a
                // non-numeric value makes parseInt throw.
                lblPickUpTime.setText(bookingInfo
                        .getEta()
                        + "-"
                        + (Integer.parseInt(bookingInfo
                        .getEta()) + 2) + " mins");
                etaLayout.setVisibility(View.VISIBLE);
            } else {// book later
                lblStatus.setText("ADVANCE BOOKING");
                lblCurrentTime.setText(Utility
                        .formatDateTime(bookingInfo.getAdvanceTime()));
                lblPickUpTime.setText("-");
                etaLayout.setVisibility(View.GONE);
            }

            lblCarType.setText("TAXI - "
                    + bookingInfo.getCarType().getName());

            // The pickup point row is hidden when the value is null or empty, so a value from an
            // earlier bind does not linger.
            if (bookingInfo.getPickupPoint() != null
                    && !bookingInfo.getPickupPoint().equals("")) {
                lblPickupPoint.setText(bookingInfo
                        .getPickupPoint());
                lblPickupPoint.setVisibility(View.VISIBLE);
            } else {
                lblPickupPoint.setVisibility(View.GONE);
            }

            lblDriverName.setText(bookingInfo.getDriverName());
            lblTaxiNo.setText(bookingInfo.getTaxiNumber());
            lblTaxiType.setText(bookingInfo.getTaxiMake() + " "
                    + bookingInfo.getTaxiModel());

            // getNote must not be null; an empty note hides the whole note row.
            if (bookingInfo.getNote().equals("")) {
                noteLayout.setVisibility(View.GONE);
            } else {
                lblNote.setText(bookingInfo.getNote());
                noteLayout.setVisibility(View.VISIBLE);
            }

            // The settings flags are compared to the string true, and both the SMS and call
            // buttons also need a non-empty driver phone.
            if ((getSettings().getSmsDriverEnabled().equals("true") && !bookingInfo
                    .getDriverPhone().equals(""))) {
                imgSMSDriver.setVisibility(View.VISIBLE);
            } else {
                imgSMSDriver.setVisibility(View.GONE);
            }

            if ((getSettings().getCallDriverEnabled().equals("true") && !bookingInfo
                    .getDriverPhone().equals(""))) {
                imgCallDriver.setVisibility(View.VISIBLE);
            } else {
                imgCallDriver.setVisibility(View.GONE);
            }

            // The section appears if either the code or the description is non-empty. With code A1
            // and description Airport the labels read A1 and - Airport; with only the description,
            // it shows without the dash.
            if (((bookingInfo.getTripCode() != null && !bookingInfo
                    .getTripCode().equals("")) || (bookingInfo.getTripDescription() != null && !bookingInfo
                    .getTripDescription().equals("")))) {
                tripCodeLayout.setVisibility(View.VISIBLE);
                if (bookingInfo.getTripDescription() != null
                        && !bookingInfo.getTripDescription().equals("")) {
                    if (bookingInfo.getTripCode() != null
                            && !bookingInfo.getTripCode().equals("")) {
                        lblTripDescription.setText(" - "
                                + bookingInfo.getTripDescription());
                    } else {
                        lblTripDescription.setText(bookingInfo
                                .getTripDescription());
                    }
                    lblTripDescription.setVisibility(View.VISIBLE);
                } else {
                    lblTripDescription.setVisibility(View.GONE);
                }

                if (bookingInfo.getTripCode() != null
                        && !bookingInfo.getTripCode().equals("")) {
                    lblTripCode
                            .setText(bookingInfo.getTripCode());
                    lblTripCode.setVisibility(View.VISIBLE);
                } else {
                    lblTripCode.setVisibility(View.GONE);
                }

            } else {
                tripCodeLayout.setVisibility(View.GONE);
            }

            lblPickupAddress.setText(bookingInfo.getPickupAddress());
            lblDropOffAddress.setText(bookingInfo.getDestinationAddress());

            // The route button needs the setting on and both ends with coordinates that are
            // neither empty nor exactly 0.0; the comparison is on strings, so values such as 0 or
            // 0.00 pass.
            if ((getSettings().getSuggestedRouteEnabled().equals("true")
                    && pickupLocation != null
                    && !pickupLocation.getLatitude().equals("0.0")
                    && !pickupLocation.getLongitude().equals("0.0")
                    && !pickupLocation.getLatitude().equals("") && !pickupLocation
                    .getLongitude().equals(""))
                    && (destinationLocation != null
                    && !destinationLocation.getLatitude().equals("")
                    && !destinationLocation.getLongitude().equals("")
                    && !destinationLocation.getLatitude().equals("0.0") && !destinationLocation
                    .getLongitude().equals("0.0"))) {
                imgSuggestedRoute.setVisibility(View.VISIBLE);
            } else {
                imgSuggestedRoute.setVisibility(View.GONE);
            }

            // fare detail

            if (!isNonZeroFare(bookingInfo.getBookingFee()))
            {
                bookingfeeLayout.setVisibility(View.GONE);
            } else {
                bookingfeeLayout.setVisibility(View.VISIBLE);
            }

            // This test runs after the one on getBookingFee and overrides the visibility it set,
            // so only the fee amount decides whether the row shows.
            if (!isNonZeroFare(bookingInfo.getBookingFeeAmount()))
            {
                bookingfeeLayout.setVisibility(View.GONE);
            } else {
                bookingfeeLayout.setVisibility(View.VISIBLE);
                lblbookingFee.setText("$"
                        + bookingInfo.getBookingFeeAmount());
            }

            // Fare strings are shown as received after a dollar sign; isNonZeroFare hides rows
            // whose value is empty or one of its zero patterns.
            if (!isNonZeroFare(bookingInfo.getDistanceFare()))
            {
                distanceFareLayout.setVisibility(View.GONE);
            } else {
                distanceFareLayout.setVisibility(View.VISIBLE);
                lblDistanceFare.setText("$"
                        + bookingInfo.getDistanceFare());
            }

            if (!isNonZeroFare(bookingInfo.getPeakHourCharge()))
            {
                peakHrChargeLayout.setVisibility(View.GONE);
            } else {
                lblPeakHrCharge.setText("$"
                        + bookingInfo.getPeakHourCharge());
                peakHrChargeLayout.setVisibility(View.VISIBLE);
            }

            if (!isNonZeroFare(bookingInfo.getFlagDownRate()))
            {
                flagDownLayout.setVisibility(View.GONE);
            } else {
                flagDownLayout.setVisibility(View.VISIBLE);
                lblFlagDownRate.setText("$"
                        + bookingInfo.getFlagDownRate());
            }

            // Flat fare is a number formatted to two decimals, so 12.5 shows as $12.50.
            if (bookingInfo.getFlatFare() == 0.0) {
                flatFareLayout.setVisibility(View.GONE);
            } else {
                flatFareLayout.setVisibility(View.VISIBLE);
                lblFlatFare.setText(String.format("$%.2f",
                        bookingInfo.getFlatFare()));
            }

            // The discount is shown with a leading minus, so 3.00 reads -$3.00, and the label
            // names the promo code only when one is present.
            if (!isNonZeroFare(bookingInfo.getPromoDiscount())) {
                promoFareLayout.setVisibility(View.GONE);
            } else {
                lblTextPromoFare.setText("PROMO CODE");
                lblPromoFare.setText("-$"
                        + bookingInfo.getPromoDiscount());
                if (bookingInfo.getPromoCode().equals("")) {
                    lblTextPromoFare.setText("PROMO CODE");
                } else {

                    lblTextPromoFare.setText("PROMO CODE ("
                            + bookingInfo.getPromoCode()
                            + ")");
                }
            }
            if (!(bookingInfo.getPaymentMethod() == null)
                    && !bookingInfo.getPaymentMethod().equals("")) {
                lblPayWith.setText("Pay with "
                        + bookingInfo.getPaymentMethod());

                // Payment types 0, 2 and 1 each select an icon; any other type leaves the icon's
                // background as it was.
                if (bookingInfo.getPaymentType() == 0) {
                    imgMasterCard
                            .setBackgroundResource(2130837875);
                } else if (bookingInfo.getPaymentType() == 2) {
                    imgMasterCard
                            .setBackgroundResource(2130837856);
                } else if (bookingInfo.getPaymentType() == 1) {
                    imgMasterCard
                            .setBackgroundResource(2130837923);
                }

                // setMovementMethod makes the TextView keep its text as a Spannable, which is what
                // lets the cast on the next statement succeed.
                lblPayWith
                        .setMovementMethod(LinkMovementMethod
                                .getInstance());
                Spannable spans = (Spannable) lblPayWith
                        .getText();

                // The text was just set to start with Pay with, so the index is 0 and the color
                // span covers the first nine characters, leaving the method name in the default
                // color.
                int in = lblPayWith.getText()
                        .toString()
                        .indexOf("Pay with ");

                if (in != -1) {
                    spans.setSpan(
                            new ForegroundColorSpan(context
                                    .getResources()
                                    .getColor(
                                            2131558552)),
                            in,
                            in + "Pay with ".length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

            }

            // Only a positive reward point count shows the reward row.
            if (bookingInfo.getRewardPoints() > 0) {
                rewardPointLayout.setVisibility(View.VISIBLE);
            } else {
                rewardPointLayout.setVisibility(View.GONE);
            }

            // When no breakdown row is visible and there is no surcharge, the total and the expand
            // toggle are hidden; INVISIBLE keeps the toggle's space in the layout while hiding it.
            if (flatFareLayout.getVisibility() == View.GONE
                    && bookingfeeLayout.getVisibility() == View.GONE
                    && flagDownLayout.getVisibility() == View.GONE
                    && distanceFareLayout.getVisibility() == View.GONE
                    && peakHrChargeLayout.getVisibility() == View.GONE
                    && promoFareLayout.getVisibility() == View.GONE
                    && bookingInfo.getSurcharge() == 0) {
                lblEstFare.setVisibility(View.GONE);
                showFareDetailLayout
                        .setVisibility(View.INVISIBLE);
                fareDetailLayout.setVisibility(View.GONE);
            }

            // Only the heading depends on the flat fare; the summary text is the same in both
            // cases.
            if (bookingInfo.getFlatFare() == 0.0) {
                lblTextTotalFare.setText("EST.FARE");
                lblTextSummery.setText("Surcharges may be applicable");
            } else {
                lblTextTotalFare.setText("FARE");
                lblTextSummery.setText("Surcharges may be applicable");
            }

            // There are three outcomes. A zero estimate with no breakdown hides the total row and
            // the view field; a zero estimate with some breakdown shows a dash; any other value
            // shows as $ plus the string, for example $18.40.
            if (!isNonZeroFare(bookingInfo.getEstimatedFare()))
            {
                if (flatFareLayout.getVisibility() == View.GONE
                        && bookingfeeLayout.getVisibility() == View.GONE
                        && flagDownLayout.getVisibility() == View.GONE
                        && distanceFareLayout.getVisibility() == View.GONE
                        && peakHrChargeLayout.getVisibility() == View.GONE
                        && promoFareLayout.getVisibility() == View.GONE
                        && bookingInfo.getSurcharge() == 0) {
                    lblEstFare.setVisibility(View.GONE);
                    totalFareLayout.setVisibility(View.GONE);
                    view.setVisibility(View.GONE);
                } else {
                    lblEstFare.setVisibility(View.VISIBLE);
                    view.setVisibility(View.VISIBLE);
                    totalFareLayout.setVisibility(View.VISIBLE);
                    lblEstFare.setText("-");
                }
            } else {
                lblEstFare.setVisibility(View.VISIBLE);
                view.setVisibility(View.VISIBLE);
                totalFareLayout.setVisibility(View.VISIBLE);
                lblEstFare.setText("$"
                        + bookingInfo.getEstimatedFare());
            }

            // Advance bookings show tracking only within a window before pickup; immediate
            // bookings depend on status alone.
            if (!bookingInfo.getAdvanceTime().equals("")) {// advance booking
                // pickUpTime stays 0 if the advance time does not parse, which makes the
                // difference below negative, so tracking then depends on status alone.
                long pickUpTime = 0;
                try {
                    SimpleDateFormat inputFormat = new SimpleDateFormat(
                            "yyyy-MM-dd'T'HH:mm:ssZZ");
                    inputFormat.setTimeZone(Utility.getTimeZone());
                    Date date = inputFormat
                            .parse(bookingInfo.getAdvanceTime());

                    pickUpTime = date.getTime();
                } catch (Exception e) {
                }

                Calendar calendar = Calendar
                        .getInstance(Utility.getTimeZone());

                // The tracking setting must be an integer string, and it is multiplied by 60 and
                // 1000 below, so it is read as minutes. With 30 the window is 1,800,000 ms, and a
                // pickup 20 minutes away (1,200,000 ms) qualifies when the status is 2.
                int maxWaitingHr = Integer
                        .parseInt(getSettings().getTrackTaxiMinutes());

                long timeNow = calendar.getTimeInMillis();

                long timeDiff = (pickUpTime - timeNow) / 1000;

                if ((pickUpTime - calendar.getTimeInMillis()) < (maxWaitingHr * 60 * 1000)
                        && bookingInfo.getStatus() == 2) {
                    imgTrackTaxi.setVisibility(View.VISIBLE);
                } else {
                    // Hiding tracking also cancels any queued driver poll; onResume starts the
                    // loop again, so each resume still polls at least once.
                    handler.removeCallbacks(driverPoller);
                    imgTrackTaxi.setVisibility(View.GONE);
                }

            } else {// book now
                // For an immediate booking, only status 2 keeps the track button and the polling
                // loop.
                if (bookingInfo.getStatus() == 2) {
                    imgTrackTaxi.setVisibility(View.VISIBLE);
                } else {
                    handler.removeCallbacks(driverPoller);
                    imgTrackTaxi.setVisibility(View.GONE);
                }

            }

        }
    }

    /**
     * report an advertisement action
     *
     * @param type action type
     * @param id   of the banner
     */
    public void requestTripAction(String type, String id) {
        ArrayList<NameValuePair> postParameters = new ArrayList<NameValuePair>();
        postParameters.add(new BasicNameValuePair("deviceUDID", Utility
                .getDeviceUDID(context)));
        postParameters.add(new BasicNameValuePair("type", type));
        postParameters.add(new BasicNameValuePair("id", id));
        // count is always 1, so each call reports a single action.
        postParameters.add(new BasicNameValuePair("count", "1"));

        // The stored mobile number must split on single spaces into exactly three parts: the first
        // is sent as countrycode, the second as mobile, and the third is not sent. Any other shape
        // shows a dialog and nothing is posted.
        String[] items = SharePreferenceData.getMobileNo(context).split(" ");

        if (items.length == 3) {
            postParameters
                    .add(new BasicNameValuePair("countrycode", items[0]));
            postParameters.add(new BasicNameValuePair("mobile", items[1]));
            new DownloadPostAsyncTask(context, postParameters,
                    APIConstants.URL_ADVERTISEMENT_COUNT, this,
                    APIConstants.ID_ADVERTISEMENT_COUNT, true);
        } else {
            new DialogOK(getActivity(), "",
                    "No Phone Number is added").show();
        }

    }


    /**
     * Needs CALL_PHONE; a SecurityException, for instance when the permission is withdrawn between
     * the check and the call, is swallowed and nothing happens.
     */
    public void callDriver() {
        try {
            Intent intent = new Intent(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:" + bookingInfo.getDriverPhone()));
            context.startActivity(intent);
        } catch (SecurityException e) {
        }
    }

    /**
     * Matches exact strings only. Empty, 0.0, 0.00 and the range forms 0.0-0.0 and 0.00-0.00 count
     * as zero, while 0, 0.000 or 0.0-5.0 count as non-zero; a null value throws.
     */
    public boolean isNonZeroFare(String value) {
        if (value.equals("0.0-0.0") || value.equals("0.0")
                || value.equals("") ||

                value.equals("0.00-0.00") || value.equals("0.00")) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Opens this app's details page in system settings, where the user can grant the phone
     * permission by hand.
     */
    public void showPermissionSettings() {
        Toast.makeText(
                context,
                "Please grant permission to access phone to use this feature.",
                Toast.LENGTH_LONG).show();
        Intent i = new Intent();
        i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        i.setData(Uri.fromParts("package", ((ComfortMainActivity) context)
                .getPackageName(), null));
        startActivity(i);
    }

    /**
     * cancel booking
     */
    public void cancelBooking(String refID) {
        // The reply comes to onTaskComplete under ID_CANCEL_BOOKING; the phone-number rule is the
        // same as in requestTripAction.
        ArrayList<NameValuePair> postParameters = new ArrayList<NameValuePair>();
        postParameters.add(new BasicNameValuePair("refId", refID));
        postParameters.add(new BasicNameValuePair("deviceUDID", Utility
                .getDeviceUDID(context)));
        postParameters.add(new BasicNameValuePair("deviceType", "ANDROID"));
        postParameters.add(new BasicNameValuePair("cancelby", "133"));

        String[] items = SharePreferenceData.getMobileNo(context).split(" ");

        if (items.length == 3) {
            postParameters
                    .add(new BasicNameValuePair("countrycode", items[0]));
            postParameters.add(new BasicNameValuePair("mobile", items[1]));
            new DownloadPostAsyncTask(context, postParameters,
                    APIConstants.URL_CANCEL_BOOKING, this, APIConstants.ID_CANCEL_BOOKING, true);
        } else {
            new DialogOK(getActivity(), "",
                    "No Phone Number is added").show();
        }

    }

    /**
     * Called by driverPoller on each tick. The Driver reply is handled in onTaskComplete, and its
     * errors are ignored by onTaskError; the phone-number rule matches requestTripAction.
     */
    public void requestDriverAck() {
        ArrayList<NameValuePair> postParameters = new ArrayList<NameValuePair>();
        postParameters.add(new BasicNameValuePair("refId", bookingInfo.getRefId()));
        postParameters.add(new BasicNameValuePair("naACK", "0"));
        postParameters.add(new BasicNameValuePair("deviceUDID", Utility
                .getDeviceUDID(context)));

        String[] items = SharePreferenceData.getMobileNo(context).split(" ");

        if (items.length == 3) {
            postParameters
                    .add(new BasicNameValuePair("countrycode", items[0]));
            postParameters.add(new BasicNameValuePair("mobile", items[1]));
            new DownloadPostAsyncTask(context, postParameters,
                    APIConstants.URL_DRIVER_ACK, this,
                    APIConstants.ID_DRIVER_ACK, false);
            refreshEnabled = false;
        } else {
            new DialogOK(getActivity(), "",
                    "No Phone Number is added").show();
        }

    }

    public void fetchAdvertisements() {
        String[] items = SharePreferenceData.getMobileNo(context).split(" ");
        String phoneParameter = "";
        // The phone is added to the query only when the split gives three parts and the first two
        // are non-empty; otherwise the ads are requested with the device id alone rather than
        // failing.
        if (items.length == 3 && !items[0].equals("") && !items[1].equals("")) {
            phoneParameter = "&countrycode=" + items[0] + "&mobile="
                    + items[1];
        }

        String advertisementRequestURL = APIConstants.URL_ADVERTISEMENT
                + "?deviceUDID=" + Utility.getDeviceUDID(context) + phoneParameter;

        // The list reply arrives in onTaskComplete under ID_ADVERTISEMENT, which starts rotation
        // if the screen is resumed.
        new DownloadAsyncTask(context, advertisementRequestURL,
                APIConstants.ID_ADVERTISEMENT, this, false);
    }

    private Runnable driverPoller = new Runnable() {
        @Override
        public void run() {
            requestDriverAck();
            // The next tick is queued right after the request is sent, not after its reply; if
            // getIntervalSeconds returns 15, the next tick waits 15000 ms.
            int pollingInterval = Utility.getIntervalSeconds(
                    context, getSettings().getPollingInterval());
            handler.postDelayed(driverPoller, pollingInterval * 1000);
        }
    };

    public void startDriverPolling() {
        // Removing any queued tick first keeps a single polling chain when onResume runs more than
        // once; post then runs the first request on the next pass of the message queue rather than
        // after an interval.
        handler.removeCallbacks(driverPoller);
        handler.post(driverPoller);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stored before onCreateView, which casts it to FragmentActivity.
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // Dispatch compares view ids, so each clickable view needs a distinct id in the layout.
        if (imgCallDriver.getId() == v.getId()) {
            if (bookingInfo != null) {
                // With permission the call starts at once; otherwise the request result reaches
                // onPermissionResult, which calls callDriver if it was granted.
                if (hasCallPermission()) {
                    callDriver();
                } else {
                    // The fragment is registered as the permission callback before the request is
                    // made.
                    setPermissionCallback(this);
                    requestCallPermission();
                }

            }
        } else if (backLayout.getId() == v.getId()) {
            goBack();
        } else if (imgBanner.getId() == v.getId()) {
            // Opens the ad dialog only when the first ad's link ends in html; the dialog then
            // shows currentAdvertisement, the ad last put on the banner.
            if (advertisements != null && advertisements.size() > 0) {
                if (advertisements.get(0).getLinkUrl()
                        .endsWith("html")) {
                    new DialogAdvBanner(context, this,
                            currentAdvertisement).show();
                }
            }
        } else if (imgTrackTaxi.getId() == v.getId()) {

            // Tracking gets a fresh pickup location from the booking plus the last driver reply,
            // which may still be null; any exception while switching screens is swallowed.
            AddressLocation pickupLocation = new AddressLocation(
                    bookingInfo.getPickupAddress(),
                    bookingInfo.getPickupLatitude(), bookingInfo.getPickupLongitude());
            try {
                showFragment("Status", new TrackTaxiFragment(pickupLocation,
                                driver, bookingInfo), false,
                        true);
            } catch (Exception e) {

            }

        } else if (cancelLayout.getId() == v.getId()) {
            if (bookingInfo != null) {
                // Confirming returns ACTION_CANCEL_BOOKING to onActionResult, which sends the
                // cancel request.
                new DialogOKCancel(
                        context,
                        "Are you sure you wish to cancel? \nWe hope not. Our Cabby is already on the way to you.\nPlease cancel only if you really need to.",
                        this, Constants.ACTION_CANCEL_BOOKING).show();
            }
        } else if (imgBanner.getId() == v.getId()) {

            requestTripAction("2",
                    "" + advertisements.get(adIndex).getId());

            if (currentAdvertisement != null) {
                new DialogAdvBanner(context, this,
                        currentAdvertisement).show();
            }
        } else if (imgSMSDriver.getId() == v.getId()) {
            try {
                if (bookingInfo != null) {
                    // Opens an SMS screen addressed to the driver's phone; a missing handler or
                    // any other exception is swallowed.
                    context.startActivity(new Intent(
                            Intent.ACTION_VIEW, Uri.fromParts(
                            "sms", bookingInfo.getDriverPhone(),
                            null)));
                }

            } catch (Exception e) {

            }
        } else if (imgSuggestedRoute.getId() == v.getId()) {
            // Both ends are rebuilt from the booking's raw coordinates rather than taken from the
            // pickupLocation and destinationLocation fields.
            AddressLocation pickupLocation = new AddressLocation(
                    bookingInfo.getPickupAddress(),
                    bookingInfo.getPickupLatitude(),
                    bookingInfo.getPickupLongitude());

            AddressLocation destLocation = new AddressLocation(
                    bookingInfo.getDestinationAddress(),
                    bookingInfo.getDestinationLatitude(),
                    bookingInfo.getDestinationLongitude());
            showFragment("Status", new SuggestedRouteFragment(
                            pickupLocation, destLocation), false,
                    true);
        } else if (showFareDetailLayout.getId() == v.getId()) {
            // Each tap flips the state and swaps the toggle image and the detail visibility
            // together.
            fareDetailExpanded = !fareDetailExpanded;
            if (fareDetailExpanded) {
                imgFareDetail
                        .setBackgroundResource(2130837912);
                fareDetailLayout.setVisibility(View.VISIBLE);
                // The scroll is posted so it runs after the newly visible rows are laid out;
                // scrolling at once would stop short of them.
                scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.fullScroll(View.FOCUS_DOWN);
                    }
                });

            } else {
                imgFareDetail
                        .setBackgroundResource(2130837922);
                fareDetailLayout.setVisibility(View.GONE);
            }
        } else if (imgAFav.getId() == v.getId()) {

            // If the pickup is not yet a favourite, AddFav1Fragment opens with the pickup and
            // fixed defaults; if it already is, the user confirms removal, which is handled under
            // ACTION_REMOVE_PICKUP_FAV.
            if (!pickupIsFavourite) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("PICKUP_ADD", pickupLocation);
                bundle.putInt("FAV_ID", -1);
                bundle.putString("FAV_TITLE", "");
                bundle.putInt("FAV_IMAGE_ID", 0);
                bundle.putBoolean("IS_FROM_JOURNEY", false);
                AddFav1Fragment fragment = new AddFav1Fragment();
                fragment.setArguments(bundle);
                ((ComfortMainActivity) context).showFragment(
                        "Status", fragment, false, true);

            } else {
                DialogOKCancel dialog = new DialogOKCancel(
                        context,
                        "Are you sure you want to remove from favourite list",
                        this, Constants.ACTION_REMOVE_PICKUP_FAV, null);
                dialog.show();
            }
        } else if (imgBFav.getId() == v.getId()) {
            // Destinations without a usable latitude cannot be saved; the test matches the one
            // onResume uses to pick the free-text icon.
            if (destinationLocation.getLatitude() != null
                    && !destinationLocation.getLatitude().equals("")
                    && !destinationLocation.getLatitude().equals("0.0")) {
                if (!destinationIsFavourite) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("PICKUP_ADD",
                            destinationLocation);
                    bundle.putInt("FAV_ID", -1);
                    bundle.putString("FAV_TITLE", "");
                    bundle.putInt("FAV_IMAGE_ID", 0);
                    bundle.putBoolean("IS_FROM_JOURNEY", false);
                    AddFav1Fragment fragment = new AddFav1Fragment();
                    fragment.setArguments(bundle);
                    ((ComfortMainActivity) context)
                            .showFragment("Status", fragment,
                                    false, true);
                } else {

                    DialogOKCancel dialog = new DialogOKCancel(
                            context,
                            "Are you sure you want to remove from favourite list",
                            this, Constants.ACTION_REMOVE_DESTINATION_FAV, null);

                    dialog.show();

                }
            } else {
                new DialogOK(
                        context,
                        "",
                        "Free text destination cannot be saved as Favourite Location")
                        .show();
            }
        } else if (lblShareTrip.getId() == v.getId()) {

            // Promo code and detail default to empty, and the promo lines are added to the message
            // only when a code exists.
            String promoCode = "";

            if (bookingInfo.getPromoCode() != null
                    && !bookingInfo.getPromoCode().equals("")) {
                promoCode = bookingInfo.getPromoCode();
            }
            String promoDetail = "";

            // Errors while reading the promo detail are swallowed and leave it empty.
            try {
                if (bookingInfo.getPromoDetail() != null
                        && !bookingInfo.getPromoDetail().equals("")) {
                    promoDetail = bookingInfo.getPromoDetail();
                }

            } catch (Exception e) {

            }
            try {

                // Immediate bookings share the ETA and booking time; advance bookings share the
                // pickup time instead. Both send the text through ACTION_SENDTO on smsto: with the
                // sms_body extra, leaving the recipient for the user to pick.
                if (bookingInfo.getAdvanceTime().equals("")) {// book now
                    String dateTime = "";

                    try {
                        dateTime = Utility
                                .formatDateTime(bookingInfo
                                        .getBookingTime());
                    } catch (Exception e) {

                    }

                    // The date line is dropped when formatting fails, and an ETA of 5 becomes 5 -
                    // 7 MIN. A non-numeric ETA makes parseInt throw, which the outer catch
                    // swallows, so nothing is sent.
                    String message = (dateTime.equals("") ? ("") : ("Date/Time  :   " + dateTime + "\n"))
                            + "ETA  :   "
                            + bookingInfo.getEta()
                            + " - "
                            + (Integer.parseInt(bookingInfo
                            .getEta()) + 2)
                            + " MIN\n"
                            + "Taxi Number  :   "
                            + bookingInfo.getTaxiNumber()
                            + "\n"
                            + "Pick Up Location  :   "
                            + bookingInfo.getPickupAddress()
                            + "\n"
                            + "Destination  :   "
                            + bookingInfo.getDestinationAddress()
                            + "\n"
                            + "Pay With :   "
                            + bookingInfo.getPaymentMethod();

                    if (!promoCode.equals("")) {
                        message += "\n"
                                + "PromoCode  :   "
                                + promoCode
                                + "\n"
                                + "PromoDetail  :   "
                                + promoDetail;
                    }
                    // The tracking link is appended last, and only when it is non-empty.
                    if (bookingInfo.getTrackingLink() != null
                            && !bookingInfo.getTrackingLink().equals("")) {
                        message += "\n"
                                + "Tracking Link  :   "
                                + bookingInfo.getTrackingLink();
                    }

                    Uri uri = Uri.parse("smsto:");
                    Intent it = new Intent(
                            Intent.ACTION_SENDTO, uri);
                    it.putExtra("sms_body", message);
                    startActivity(it);
                } else {// book later

                    String message = "Pick Up Date/Time  :   "
                            + Utility
                            .formatDateTime(bookingInfo.getAdvanceTime())
                            + "\n"
                            + "Taxi Number  :   "
                            + bookingInfo.getTaxiNumber()
                            + "\n"
                            + "Pick Up Location  :   "
                            + bookingInfo.getPickupAddress()
                            + "\n"
                            + "Destination  :   "
                            + bookingInfo.getDestinationAddress()
                            + "\n"
                            + "Pay With :   "
                            + bookingInfo.getPaymentMethod();

                    if (!promoCode.equals("")) {
                        message += "\n"
                                + "PromoCode  :   "
                                + promoCode
                                + "\n"
                                + "PromoDetail  :   "
                                + promoDetail;
                    }

                    if (bookingInfo.getTrackingLink() != null
                            && !bookingInfo.getTrackingLink().equals("")) {
                        message += "\n"
                                + "Tracking Link  :   "
                                + bookingInfo.getTrackingLink();
                    }

                    Uri uri = Uri.parse("smsto:");
                    Intent it = new Intent(
                            Intent.ACTION_SENDTO, uri);
                    it.putExtra("sms_body", message);
                    startActivity(it);
                }
            } catch (Exception e) {

            }

        } else {
            super.onClick(v);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // setActivity runs on every call, before the cached-view check.
        setActivity((FragmentActivity) context);
        // First creation inflates with no parent, injects views, reads arguments and binds. The
        // order matters because setupViews and bindBooking use the injected views and the booking
        // that readArguments reads.
        if (rootViewInflated == null) {
            rootViewInflated = inflater.inflate(2130903079,
                    null);
            ButterKnife.inject(this, rootViewInflated);
            handler = new Handler();
            setTitle("Booking Details");

            readArguments();
            imageLoader = ImageLoader.getInstance();
            handler = new Handler();
            imageOptions = new DisplayImageOptions.Builder().a()
                    .b().build();
            setupViews();
            bindBooking();
        } else {// restore state
            // A View may have only one parent, so the cached root is detached from its previous
            // container before it is returned again.
            if (rootViewInflated.getParent() != null) {
                ((ViewGroup) rootViewInflated.getParent()).removeView(rootViewInflated);
            }
        }
        return rootViewInflated;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Counterpart of the attachBackground call made in onResume.
        detachBackground(bgLayout);
    }

    @Override
    public void onResume() {
        refreshEnabled = true;

        attachBackground(bgLayout);

        // update background
        Calendar calendar = Calendar.getInstance(Utility.getTimeZone());
        int hour = calendar.get(Calendar.HOUR);
        int ap = calendar.get(Calendar.AM_PM);

        // Same time test as updateBackground, but the daytime branch sets a different resource;
        // this runs after setupViews, so on screen this choice is the one that stays.
        if ((hour > 5 && ap != 0) || (hour < 5 && ap != 1)) {
            bgLayout.setBackgroundResource(2130837692);
        } else {
            bgLayout.setBackgroundResource(2130837683);
        }

        if (pickupLocation != null) {
            // Favourite searches for both ends are started as database tasks with the search ids,
            // and the icons are also set directly below from DatabaseFavHandler.
            new DatabaseAsyncTask(context,
                    "tableFavLocation",
                    4, pickupLocation,
                    null, APIConstants.ID_SEARCH_FAV_PICKUP, this);
        }

        if (destinationLocation != null) {
            new DatabaseAsyncTask(context,
                    "tableFavLocation",
                    4, destinationLocation,
                    null, APIConstants.ID_SEARCH_FAV_DESTINATION, this);

        }

        DatabaseHandler databaseHandler = new DatabaseHandler(
                context);
        FavouriteInfo info;
        DatabaseFavHandler databaseFavHandler = new DatabaseFavHandler(
                context);
        // Both locations must be non-null here; favourites are matched by address only.
        info = new FavouriteInfo(pickupLocation.getAddress());
        boolean pickUpFavExists = databaseFavHandler.isFavouriteExists(info,
                false);
        info = new FavouriteInfo(destinationLocation.getAddress());
        boolean destFavExists = databaseFavHandler.isFavouriteExists(info, false);

        if (pickUpFavExists) {
            imgAFav.setBackgroundResource(2130838155);
        } else {
            imgAFav.setBackgroundResource(2130838154);
        }

        imgAFav.setVisibility(View.VISIBLE);
        // A destination without a usable latitude gets a third background, the case that onClick
        // treats as free text and refuses to save.
        if (destinationLocation.getLatitude() != null
                && !destinationLocation.getLatitude().equals("")
                && !destinationLocation.getLatitude().equals("0.0")) {
            if (destFavExists) {
                imgBFav.setBackgroundResource(2130838155);
            } else {
                imgBFav.setBackgroundResource(2130838154);
            }
        } else {
            imgBFav.setBackgroundResource(2130838153);
        }

        // A list kept from an earlier visit resumes rotation at the saved index; otherwise the
        // request is sent and rotation starts from its reply.
        if (advertisements != null) {
            startAdRotation();
        } else {
            fetchAdvertisements();
        }

        imgBFav.setVisibility(View.VISIBLE);
        // Polling restarts on every resume even if a reply had stopped it; the first reply with a
        // status other than 2 stops it again.
        startDriverPolling();
        super.onResume();
    }

    /**
     * Stops polling and ad rotation; onResume starts both again.
     */
    @Override
    public void onPause() {
        handler.removeCallbacks(driverPoller);
        handler.removeCallbacks(adRotator);
        super.onPause();
    }

    public void startAdRotation() {
        // Removing first prevents a second rotation chain; posting shows an ad at once instead of
        // after one interval.
        handler.removeCallbacks(adRotator);
        handler.post(adRotator);
    }

    public void showNextAdvertisement() {
        // A null or empty list shows nothing and leaves adIndex unchanged.
        if (advertisements != null && advertisements.size() > 0) {
            currentAdvertisement = advertisements.get(adIndex);
            imageLoader.displayImage(
                    advertisements.get(adIndex).getImageUrl(),
                    imgBanner, imageOptions, new SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingComplete(Bitmap loadedImage) {
                            // The banner becomes visible only after a bitmap loads, so a failed
                            // image load leaves it as it was.
                            if (loadedImage != null) {
                                imgBanner.setVisibility(View.VISIBLE);
                            }
                        }

                    });
            // The index wraps after the last entry: with three ads it goes 0, 1, 2, then back to
            // 0.
            if (adIndex + 1 <= advertisements.size() - 1) {
                adIndex++;
            } else {
                adIndex = 0;
            }
        }
    }
}
