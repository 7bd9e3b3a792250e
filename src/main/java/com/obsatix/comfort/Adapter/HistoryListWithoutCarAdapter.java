/*
 * Binds each booking-history trip to a row showing its reference, status, pickup and dropoff
 * addresses and date, and wires the row's icons and buttons to the favourites database and to the
 * hosting ComfortMainActivity's receipt, rating, survey and rebooking screens. The adapter is also
 * its own JsonCallback and PopupCallback. Survey checks and feedback-file retrieval report back
 * through onJsonResult, and confirm dialogs for removing favourites report back through
 * onPopupResult, which updates the database and the tapped icon. selectedTrip links a row tap to
 * these later asynchronous results. Booking dates arrive as text with a numeric zone offset and
 * are displayed in GMT+8.
 */
package com.obsatix.comfort.Adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obsatix.comfort.ComfortMainActivity;
import com.obsatix.comfort.R;
import com.obsatix.comfort.Connection.DownloadPostAsyncTask;
import com.obsatix.comfort.Connection.JsonCallback;
import com.obsatix.comfort.Connection.PopupCallback;
import com.obsatix.comfort.Connection.RetrieveFeedbackFileAsyncTask;
import com.obsatix.comfort.Constants.APIConstants;
import com.obsatix.comfort.Constants.Constants;
import com.obsatix.comfort.Database.DatabaseFavHandler;
import com.obsatix.comfort.Database.DatabaseHandler;
import com.obsatix.comfort.Dialog.DialogOK;
import com.obsatix.comfort.Dialog.DialogOKCancel;
import com.obsatix.comfort.Fragment.AddFav1Fragment;
import com.obsatix.comfort.Fragment.CreateNewBookingFragment;
import com.obsatix.comfort.Fragment.RateTaxiFragment;
import com.obsatix.comfort.Fragment.SurveyFragment;
import com.obsatix.comfort.Fragment.eReceiptFragment;
import com.obsatix.comfort.Parser.AddressLocation;
import com.obsatix.comfort.Parser.FavouriteInfo;
import com.obsatix.comfort.Parser.StatusInfo;
import com.obsatix.comfort.Parser.TripInfo;
import com.obsatix.comfort.Utility.SharePreferenceData;
import com.obsatix.comfort.Utility.Utility;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class HistoryListWithoutCarAdapter extends ArrayAdapter<TripInfo> implements JsonCallback, PopupCallback {
    private Context context;
    private LayoutInflater inflater;
    private DatabaseFavHandler favouriteDb;
    /**
     * Backing list that getCount and getView read instead of ArrayAdapter's own copy; setTrips
     * swaps it without refreshing the list.
     */
    private List<TripInfo> trips;
    private boolean showReceiptButton;
    private PopupCallback popupCallback;
    private Typeface typeface;
    /**
     * Trip picked by the last pickup-row or survey tap; onJsonResult reads it when the server
     * answers, so it must be set before a request is started.
     */
    private TripInfo selectedTrip;
    private String feedbackEmail;
    /**
     * Row view being bound; getView reassigns it on every call and returns it.
     */
    private View currentView;
    /**
     * Kept so that repeated taps don't stack a second "already rated" dialog while one is still
     * showing.
     */
    private DialogOK ratingDialog;
    /**
     * Same guard as ratingDialog, for the "survey completed" dialog.
     */
    private DialogOK surveyDialog;
    /**
     * Aliases of this adapter, used where callbacks are passed from inside anonymous listener
     * classes.
     */
    private JsonCallback jsonCallback;
    private PopupCallback dialogCallback;

    public HistoryListWithoutCarAdapter(Context context, List<TripInfo> trips, boolean showReceiptButton, String feedbackEmail,
                                        PopupCallback popupCallback) {
        // The trip list is passed to the superclass, but getCount and getView use the trips field,
        // so that field decides what is shown.
        super(context, android.R.layout.simple_list_item_1, trips);
        this.context = context;
        this.feedbackEmail = feedbackEmail;
        this.popupCallback = popupCallback;
        favouriteDb = new DatabaseFavHandler(context);
        this.trips = trips;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.showReceiptButton = showReceiptButton;

        typeface = Typeface.createFromAsset(context.getAssets(), context.getResources().getString(R.string.typeface_primary));
        jsonCallback = this;
        dialogCallback = this;
    }

    /**
     * Starts an async retrieval using the feedback list stored in the local database; the result
     * comes back to onJsonResult with REQUEST_FEEDBACK_FILE. selectedTrip must already be set,
     * because that handler reads the trip's date, reference and pickup address.
     */
    public void fetchFeedbackFile() {
        DatabaseHandler db = new DatabaseHandler(context);
        List<String> dm = db.getFeedbackList();
        new RetrieveFeedbackFileAsyncTask(context, dm, Constants.REQUEST_FEEDBACK_FILE, jsonCallback, true);
    }

    @Override
    public void onJsonResult(Object result, int whichRequest, int errorCode) {
        if (whichRequest == Constants.REQUEST_FEEDBACK_FILE) {
            // Throws a NullPointerException if no trip was selected before the request finished.
            String dateString = formatDisplayDate(selectedTrip.getBookingDate());
            // The stored mobile number is split on single spaces, and only an exact three-part
            // value is used: "a b c" becomes "ab" with the third part dropped, and any other shape
            // leaves the number empty.
            String[] userMobile = SharePreferenceData.getMobileNo(context).split(" ");
            String mobileFull = "";
            if (userMobile.length == 3) {
                mobileFull = userMobile[0] + userMobile[1];
            }

            // The request result's string form is handed to the email helper together with the
            // user's title and name, the joined mobile number and the selected trip's reference,
            // formatted date and pickup address.
            Utility.sendFeedbackEmail(((ComfortMainActivity) context), context.getString(R.string.pdf_desc), "", "", result.toString(),
                    feedbackEmail, true, SharePreferenceData.getTitle(context) + " "
                            + SharePreferenceData.getUserName(context), mobileFull, selectedTrip.getBookingRef(),
                    dateString, selectedTrip.getPickupAddress());
        } else if (whichRequest == APIConstants.REQUEST_CHECK_SURVEY) {
            // A null result, for example from a failed request, is ignored without any message.
            if (result != null) {
                StatusInfo statusInfo = (StatusInfo) result;
                // The status match is exact and case-sensitive. A "TRUE" status with an empty
                // title opens nothing and shows no message.
                if (statusInfo.getStatus().equals("TRUE")) {
                    String surveyTitle = statusInfo.getTitle();
                    if (!surveyTitle.equals("")) {
                        Bundle b = new Bundle();
                        b.putSerializable("TRIP", selectedTrip);
                        b.putString("SURVEY_TITLE", surveyTitle);
                        b.putString("SURVEY_ID", statusInfo.getId());
                        SurveyFragment fragment = new SurveyFragment();
                        fragment.setArguments(b);
                        ((ComfortMainActivity) context).showFragment("History", fragment, true, true);
                    }
                } else {
                    // For any status other than "TRUE", the server's own message is shown, tagged
                    // SURVEY_ERROR, with this adapter passed as the dialog's callback.
                    DialogOK dialog = new DialogOK(context, "", statusInfo.getMessage(), Constants.SURVEY_ERROR, this);
                    dialog.show();
                }
            }
        }
    }

    @Override
    public void onPopupResult(Object result, int whichRequest, int errorCode, Object sender) {
        // Reached from the confirm dialogs built in getView: result is the AddressLocation given
        // to the dialog, and sender is the favourite icon to reset to its unselected drawable.
        if (whichRequest == Constants.REMOVE_PICKUP_FAVOURITE) {
            FavouriteInfo info = new FavouriteInfo(((AddressLocation) result).getKey());
            favouriteDb.deleteFavourite(info, false);
            ((View) sender).setBackgroundResource(R.drawable.fav_icon_item);
        } else if (whichRequest == Constants.REMOVE_DROPOFF_FAVOURITE) {
            FavouriteInfo info = new FavouriteInfo(((AddressLocation) result).getKey());
            favouriteDb.deleteFavourite(info, false);
            ((View) sender).setBackgroundResource(R.drawable.fav_icon_item);
        } else if (whichRequest == Constants.REFRESH_LIST) {
            notifyDataSetChanged();
        } else if (whichRequest == Constants.RELOAD_LIST) {
            notifyDataSetChanged();
        } else if (whichRequest == Constants.REMOVE_JOURNEY_FAVOURITE) {
            // Only when deleteFavourite returns true does the journey icon revert to the unchecked
            // tick box; on false the icon is left unchanged.
            final boolean isAdded = favouriteDb.deleteFavourite((FavouriteInfo) result, true);
            if (isAdded) {
                ((View) sender).setBackgroundResource(R.drawable.tick_box);
            }
        }
    }

    @Override
    public void onPopupMessage(String message, int whichRequest) {
        // Null messages are dropped; any other message is shown in a plain OK dialog.
        if (message != null) {
            DialogOK dialog = new DialogOK(context, "", message);
            dialog.show();
        }
    }

    /**
     * Does not call notifyDataSetChanged; the caller must do so for the new list to appear.
     */
    public void setTrips(List<TripInfo> trips) {
        this.trips = trips;
    }

    public boolean isNotInFirstSavedList(String ref) {
        boolean c = true;
        String[] getArray = SharePreferenceData.getRateRefId(context).split("@@@");
        List<String> outputString = new ArrayList<String>(Arrays.asList(getArray));
        if (outputString != null && outputString.size() > 0) {

            if (!outputString.get(0).equals("")) {
                c = !outputString.contains(ref);
            }
        }

        return c;
    }

    /**
     * Row view lookups, attached to a newly inflated row with setTag and read back when the row is
     * recycled.
     */
    public class ViewHolder {
        TextView refText;
        TextView pickupText;
        TextView dateText;
        TextView dropoffText;
        TextView bookButton;
        TextView statusText;

        RelativeLayout pickupLayout;
        RelativeLayout receiptLayout;
        RelativeLayout ratingLayout;
        RelativeLayout surveyLayout;
    }

    /**
     * Sends the device id and the mobile number split into a country code (first part) and a
     * number (second part); the answer comes back to onJsonResult as REQUEST_CHECK_SURVEY. Unless
     * the stored number has exactly three space-separated parts, no request is sent and a dialog
     * is shown instead.
     */
    public void checkSurveyStatus() {
        ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("deviceUDID", Utility
                .getDeviceId(context)));
        String[] userMobile = SharePreferenceData.getMobileNo(context)
                .split(" ");
        if (userMobile.length == 3) {
            params.add(new BasicNameValuePair("countrycode", userMobile[0]));
            params.add(new BasicNameValuePair("mobile", userMobile[1]));
            new DownloadPostAsyncTask(context, params, APIConstants.URL_CHECK_SURVEY,
                    this, APIConstants.REQUEST_CHECK_SURVEY, true);
        } else {
            DialogOK dialog = new DialogOK(context, "", "No Phone Number is added");
            dialog.show();
        }
    }

    /**
     * Same parsing and empty-string rule as isNotInFirstSavedList, applied to the stored list of
     * completed-survey references.
     */
    public boolean isNotInSecondSavedList(String ref) {
        boolean c = true;
        String[] getArray = SharePreferenceData.getSurveyRefId(context).split(
                "@@@");
        List<String> outputString = new ArrayList<String>(Arrays.asList(getArray));
        if (outputString != null && outputString.size() > 0) {

            if (!outputString.get(0).equals("")) {
                c = !outputString.contains(ref);
            }
        }

        return c;
    }

    /**
     * Any parse failure, including null input, is swallowed and returns "".
     */
    public String formatDateUpper(String inputDate) {
        String outputString = "";
        try {
            // "ZZ" accepts an offset such as +0800 in the text; that offset fixes the instant, so
            // the GMT+8 zone set on this parser has no effect on the result.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZ");

            formatter.setTimeZone(TimeZone.getTimeZone("GMT+8"));

            Date value = formatter.parse(inputDate);


            // Re-renders the instant in GMT+8 as day, full month name, four-digit year and 24-hour
            // time in the default locale; the month name is then uppercased, for example MARCH.
            SimpleDateFormat dateFormatter = new SimpleDateFormat("d MMMM yyyy HH:mm");
            dateFormatter.setTimeZone(TimeZone.getTimeZone("GMT+8"));

            outputString = dateFormatter.format(value);
            outputString = outputString.toUpperCase();


        } catch (Exception e) {
        }

        return outputString;
    }

    /**
     * Returns a Calendar at the parsed booking instant. If parsing fails, it returns the current
     * time, so the rating window is then measured from today.
     */
    public Calendar parseCalendar(String date) {
        Calendar cal = Calendar.getInstance();
        try {
            SimpleDateFormat formatter = new SimpleDateFormat(
                    "yyyy-MM-dd'T'HH:mm:ssZZ");
            formatter.setTimeZone(TimeZone.getTimeZone("GMT+8"));
            Date value = formatter.parse(date);
            cal.setTime(value);
        } catch (Exception e) {
        }

        return cal;
    }

    /**
     * Short form used in the feedback email: abbreviated weekday, day, abbreviated month,
     * two-digit year and 24-hour time, all in GMT+8. Returns "" on any parse failure.
     */
    public String formatDisplayDate(String inputDate) {
        String outputString = "";
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZ");

            formatter.setTimeZone(TimeZone.getTimeZone("GMT+8"));

            Date value = formatter.parse(inputDate);


            SimpleDateFormat dateFormatter = new SimpleDateFormat("EEE, d MMM yy HH:mm");
            dateFormatter.setTimeZone(TimeZone.getTimeZone("GMT+8"));

            outputString = dateFormatter.format(value);


        } catch (Exception e) {
        }

        return outputString;
    }

    @Override
    public int getCount() {
        // Counts the trips field rather than the superclass list; a null list gives zero rows.
        return trips != null ? trips.size() : 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder = new ViewHolder();
        if (trips != null && trips.size() > 0) {
            TripInfo trip = trips.get(position);
            // A null view means nothing to recycle, so a row is inflated and its holder filled;
            // otherwise the holder comes from the view's tag.
            currentView = view;
            if (currentView == null) {
                currentView = inflater.inflate(R.layout.list_row_booking_history_without_car, parent, false);

                holder.pickupText = (TextView) currentView.findViewById(R.id.pickup_text);
                holder.dropoffText = (TextView) currentView.findViewById(R.id.dropoff_text);
                holder.bookButton = (TextView) currentView.findViewById(R.id.book_button);
                holder.dateText = (TextView) currentView.findViewById(R.id.date_text);
                holder.pickupLayout = (RelativeLayout) currentView.findViewById(R.id.date_layout);
                holder.receiptLayout = (RelativeLayout) currentView.findViewById(R.id.receipt_layout);
                holder.ratingLayout = (RelativeLayout) currentView.findViewById(R.id.rating_layout);
                holder.refText = (TextView) currentView.findViewById(R.id.ref_text);
                holder.statusText = (TextView) currentView.findViewById(R.id.status_text);
                holder.surveyLayout = (RelativeLayout) currentView.findViewById(R.id.survey_layout);
                currentView.setTag(holder);
            } else {
                holder = (ViewHolder) currentView.getTag();
            }

            // The icons are looked up again on every bind. They are final so that the deferred
            // runnable and its click listeners can capture them.
            final ImageView pickup_fav_icon = (ImageView) currentView.findViewById(R.id.pickup_fav_icon);
            final ImageView dropoff_fav_icon = (ImageView) currentView.findViewById(R.id.dropoff_fav_icon);
            final ImageView journey_fav_icon = (ImageView) currentView.findViewById(R.id.journey_fav_icon);
            final ImageView pickup_warning_icon = (ImageView) currentView.findViewById(R.id.pickup_warning_icon);
            final ImageView dropoff_warning_icon = (ImageView) currentView.findViewById(R.id.dropoff_warning_icon);

            if (trip != null) {
                // Tapping this layout records the trip as selectedTrip and notifies the outer
                // popupCallback with SELECT_TRIP.
                holder.pickupLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectedTrip = trip;
                        popupCallback.onPopupResult("", Constants.SELECT_TRIP, 0, null);
                    }
                });

                // The Handler is bound to the calling thread's looper, so the favourite database
                // lookups and icon binding below run on a later pass of that loop, after getView
                // has returned the view.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        final AddressLocation pickup = new AddressLocation(trip.getPickupAddress(),
                                trip.getPickupLatitude(), trip.getPickupLongitude(), trip.getPickupKey(), "", trip.getPickupNote());
                        final AddressLocation dropoff = new AddressLocation(trip.getDropoffAddress(),
                                trip.getDropoffLatitude(), trip.getDropoffLongitude(), trip.getDropoffKey(), "", "");
                        final FavouriteInfo journeyInfo;
                        // Without dropoff coordinates the journey is keyed by the dropoff address text
                        if (trip.getDropoffLatitude().equals("") || trip.getDropoffLatitude().equals("0.0")) {
                            journeyInfo = new FavouriteInfo(trip.getPickupKey(),
                                    trip.getDropoffAddress());
                        } else {
                            journeyInfo = new FavouriteInfo(trip.getPickupKey(),
                                    trip.getDropoffKey());
                        }

                        // Location favourites are queried with false and the journey favourite
                        // with true; the same flag is used when each one is deleted.
                        final boolean isPickupFav = favouriteDb.isFavourite(new FavouriteInfo(
                                trip.getPickupKey()), false);
                        final boolean isDropoffFav = favouriteDb.isFavourite(new FavouriteInfo(
                                trip.getDropoffKey()), false);
                        boolean isJourneyFav = favouriteDb.isFavourite(journeyInfo, true);

                        // The pickup favourite icon is offered only when the pickup has a
                        // latitude. Otherwise the warning icon takes its place, and tapping it
                        // explains why the location can't be saved.
                        if (pickup.getLatitude() != null
                                && !pickup.getLatitude().equals("")
                                && !pickup.getLatitude().equals("")) {
                            if (isPickupFav) {
                                pickup_fav_icon
                                        .setBackgroundResource(R.drawable.fav_icon_item_selected);
                            } else {
                                pickup_fav_icon
                                        .setBackgroundResource(R.drawable.fav_icon_item);
                            }
                            pickup_warning_icon.setVisibility(View.GONE);
                            pickup_fav_icon.setVisibility(View.VISIBLE);
                        } else {
                            pickup_warning_icon.setVisibility(View.VISIBLE);
                            pickup_fav_icon.setVisibility(View.GONE);
                        }

                        pickup_warning_icon.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                DialogOK updateProfileDiag = new DialogOK(
                                        context,
                                        "",
                                        "Free text destination cannot be saved as Favourite Location");
                                updateProfileDiag.show();
                            }
                        });

                        if (isJourneyFav) {
                            journey_fav_icon
                                    .setBackgroundResource(R.drawable.tick_box_checked);
                        } else {
                            journey_fav_icon
                                    .setBackgroundResource(R.drawable.tick_box);
                        }
                        journey_fav_icon.setVisibility(View.VISIBLE);
                        // Unlike the pickup check, a dropoff latitude of "0.0" also counts as
                        // missing, matching the journey-key choice above.
                        if (dropoff.getLatitude() != null
                                && !dropoff.getLatitude().equals("")
                                && !dropoff.getLatitude().equals("0.0")) {
                            if (isDropoffFav) {
                                dropoff_fav_icon
                                        .setBackgroundResource(R.drawable.fav_icon_item_selected);
                            } else {
                                dropoff_fav_icon
                                        .setBackgroundResource(R.drawable.fav_icon_item);
                            }
                            dropoff_warning_icon.setVisibility(View.GONE);
                            dropoff_fav_icon.setVisibility(View.VISIBLE);
                        } else {
                            dropoff_warning_icon.setVisibility(View.VISIBLE);
                            dropoff_fav_icon.setVisibility(View.GONE);
                        }
                        dropoff_warning_icon
                                .setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        DialogOK updateProfileDiag = new DialogOK(
                                                context,
                                                "",
                                                "Free text destination cannot be saved as Favourite Location");
                                        updateProfileDiag.show();
                                    }
                                });

                        // The database is queried again at click time instead of reusing
                        // isPickupFav, so the action reflects edits made since the row was bound.
                        // If the pickup is already a favourite, a confirm dialog routes
                        // REMOVE_PICKUP_FAVOURITE, the icon and the pickup to onPopupResult. If
                        // not, the add-favourite screen opens with FAV_ID -1 and an empty title.
                        pickup_fav_icon
                                .setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        boolean isAlreadyAdded = favouriteDb.isFavourite(
                                                new FavouriteInfo(trip.getPickupKey()),
                                                false);
                                        if (isAlreadyAdded) {
                                            DialogOKCancel dialog = new DialogOKCancel(
                                                    context,
                                                    "Are you sure you want to remove from favourite list",
                                                    dialogCallback, Constants.REMOVE_PICKUP_FAVOURITE, pickup_fav_icon,
                                                    pickup);
                                            dialog.show();
                                        } else {
                                            Bundle b = new Bundle();
                                            b.putSerializable("PICKUP_ADD",
                                                    pickup);
                                            b.putInt("FAV_ID", -1);
                                            b.putString("FAV_TITLE", "");
                                            b.putInt("FAV_IMAGE_ID", 0);
                                            b.putBoolean("IS_FROM_JOURNEY", false);
                                            AddFav1Fragment fragment = new AddFav1Fragment();
                                            fragment.setArguments(b);
                                            ((ComfortMainActivity) (context))
                                                    .showFragment("History",
                                                            fragment, false, true);
                                        }
                                    }
                                });
                        // Same flow for the journey: removal goes through REMOVE_JOURNEY_FAVOURITE
                        // with journeyInfo, and adding passes both addresses with IS_FROM_JOURNEY
                        // true.
                        journey_fav_icon
                                .setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        boolean isAlreadyAdded = favouriteDb.isFavourite(
                                                journeyInfo, true);
                                        if (isAlreadyAdded) {
                                            DialogOKCancel dialog = new DialogOKCancel(
                                                    context,
                                                    "Are you sure you want to remove from favourite journey list",
                                                    dialogCallback, Constants.REMOVE_JOURNEY_FAVOURITE, journey_fav_icon,
                                                    journeyInfo);
                                            dialog.show();
                                        } else {
                                            Bundle b = new Bundle();
                                            b.putSerializable("PICKUP_ADD",
                                                    pickup);
                                            b.putSerializable("DROPOFF_ADD",
                                                    dropoff);
                                            b.putInt("FAV_ID", -1);
                                            b.putString("FAV_TITLE", "");
                                            b.putInt("FAV_IMAGE_ID", 0);
                                            b.putBoolean("IS_FROM_JOURNEY", true);
                                            AddFav1Fragment fragment = new AddFav1Fragment();
                                            fragment.setArguments(b);
                                            ((ComfortMainActivity) (context))
                                                    .showFragment("History",
                                                            fragment, false, true);
                                        }
                                    }
                                });
                        dropoff_fav_icon
                                .setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        boolean isAlreadyAdded = favouriteDb.isFavourite(
                                                new FavouriteInfo(trip.getDropoffKey()),
                                                false);
                                        if (isAlreadyAdded) {
                                            DialogOKCancel dialog = new DialogOKCancel(
                                                    context,
                                                    "Are you sure you want to remove from favourite list",
                                                    dialogCallback, Constants.REMOVE_DROPOFF_FAVOURITE, dropoff_fav_icon,
                                                    dropoff);
                                            dialog.show();
                                        } else {
                                            // The dropoff is passed under the PICKUP_ADD key, the
                                            // same key the single-location add path uses for the
                                            // pickup.
                                            Bundle b = new Bundle();
                                            b.putSerializable("PICKUP_ADD",
                                                    dropoff);
                                            b.putInt("FAV_ID", -1);
                                            b.putString("FAV_TITLE", "");
                                            b.putInt("FAV_IMAGE_ID", 0);
                                            b.putBoolean("IS_FROM_JOURNEY", false);
                                            AddFav1Fragment fragment = new AddFav1Fragment();
                                            fragment.setArguments(b);
                                            ((ComfortMainActivity) (context))
                                                    .showFragment("History",
                                                            fragment, false, true);
                                        }
                                    }
                                });
                    }
                });

                // The receipt button is shown or hidden by the constructor flag, but its click
                // listener is attached in both cases.
                if (this.showReceiptButton) {
                    holder.receiptLayout.setVisibility(View.VISIBLE);
                } else {
                    holder.receiptLayout.setVisibility(View.GONE);
                }

                holder.receiptLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle b = new Bundle();
                        b.putSerializable("TRIP", trip);
                        eReceiptFragment fragment = new eReceiptFragment();
                        fragment.setArguments(b);
                        ((ComfortMainActivity) (context)).showFragment("History", fragment, true, true);
                    }
                });

                holder.ratingLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Rating is allowed until the trip's calendar date plus the configured
                        // number of days, at the current time of day. For example, with 3 days, a
                        // trip on the 10th can be rated until this same clock time on the 13th.
                        int days = ((ComfortMainActivity) (context)).getSettings().getRatingExpiryDays();
                        Calendar tripDate = parseCalendar(trip.getBookingDate());
                        Calendar addDate = Calendar.getInstance();
                        // Only the year, month and day come from the trip; the hour and minute
                        // stay at now, so the trip's own time doesn't affect the window.
                        addDate.set(Calendar.DAY_OF_MONTH, tripDate.get(Calendar.DAY_OF_MONTH));
                        addDate.set(Calendar.MONTH, tripDate.get(Calendar.MONTH));
                        addDate.set(Calendar.YEAR, tripDate.get(Calendar.YEAR));

                        addDate.add(Calendar.DATE, days);

                        long currentTime = Calendar.getInstance().getTimeInMillis();
                        long rateTime = addDate.getTimeInMillis();
                        // A trip that is already rated shows the completed message whether or not
                        // its window has expired.
                        if (isNotInFirstSavedList(trip.getJobId())) {
                            if (rateTime >= currentTime) {
                                Bundle b = new Bundle();
                                b.putSerializable("TRIP", trip);
                                RateTaxiFragment fragment = new RateTaxiFragment();
                                fragment.setArguments(b);
                                ((ComfortMainActivity) (context)).showFragment("History", fragment, true, true);
                            } else {
                                DialogOK updateProfileDiag = new DialogOK(
                                        context,
                                        "",
                                        "Oops, this rating has expired! Thank you");
                                updateProfileDiag.show();
                            }
                        } else {
                            if (ratingDialog == null || !ratingDialog.isShowing()) {
                                ratingDialog = new DialogOK(
                                        context,
                                        "",
                                        "Driver rating for this booking is completed. Thank you for your feedback.");
                                ratingDialog.show();
                            }
                        }
                    }
                });

                holder.surveyLayout
                        .setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The trip is recorded as selectedTrip before the server check,
                                // because onJsonResult passes it to the survey screen.
                                if (isNotInSecondSavedList(trip.getJobId())) {
                                    selectedTrip = trip;
                                    checkSurveyStatus();
                                } else {
                                    if (surveyDialog == null || !surveyDialog.isShowing()) {
                                        surveyDialog = new DialogOK(
                                                context,
                                                "",
                                                "You have completed the survey. Thank you for your time.");
                                        surveyDialog.show();
                                    }
                                }
                            }
                        });

                holder.refText.setText(trip.getBookingRef());
                holder.statusText.setText(trip.getStatus());
                holder.pickupText.setText(trip.getPickupAddress());
                holder.dropoffText.setText(trip.getDropoffAddress());
                holder.dateText.setText(formatDateUpper(trip.getBookingDate()));
                holder.bookButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AddressLocation pickup;
                        // An empty pickup latitude sends a null pickup, so the booking screen
                        // starts without a pickup location.
                        if (!trip.getPickupLatitude().equals("")) {
                            pickup = new AddressLocation(
                                    "",
                                    "",
                                    trip.getPickupAddress(),
                                    trip.getPickupLatitude(),
                                    trip.getPickupLongitude(),
                                    "",
                                    trip.getPickupKey(),
                                    "", true, trip.getPickupNote());
                        } else {
                            pickup = null;
                        }

                        // A dropoff coordinate of "0.0" is turned into "" so the booking screen
                        // treats it as an address without coordinates.
                        AddressLocation dropoff = new AddressLocation("", "",
                                trip.getDropoffAddress(), (trip.getDropoffLatitude().equals("0.0") ? ""
                                : trip.getDropoffLatitude()),
                                (trip.getDropoffLongitude().equals("0.0") ? "" : trip.getDropoffLongitude()), "",
                                trip.getDropoffKey(), "", true, "");
                        Bundle b = new Bundle();
                        b.putString("FROM_SCREEN", "History");
                        b.putSerializable("PICKUP_ADD", pickup);
                        b.putSerializable("DROPOFF_ADD", dropoff);
                        b.putString("TEXT_TYPE_CAR", "TAXI");

                        CreateNewBookingFragment fragment = new CreateNewBookingFragment();
                        fragment.setArguments(b);
                        ((ComfortMainActivity) (context)).showFragment("History", fragment, false, true);
                    }
                });
            }
        }
        // Returns the view bound in this call.
        return currentView;
    }
}
