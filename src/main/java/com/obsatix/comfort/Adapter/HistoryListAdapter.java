/*
 * Binds a list of past trips into rows that show the addresses, date and car details, plus tap
 * areas for feedback, receipt, rating, survey, favourites and booking again. getView inflates or
 * reuses a row, fills it from the TripInfo and attaches listeners; the favourite icons are worked
 * out in a posted Runnable that queries the local DatabaseHandler. The adapter is its own
 * JsonCallback and PopupCallback. Feedback and survey clicks store the trip in selectedTrip before
 * starting an async task whose result comes back through callbackJson. Confirmed favourite
 * removals come back through callBackPopup. Already rated and surveyed trip refs are read from
 * shared preferences as "@@@"-joined strings.
 */
package com.obsatix.comfort.Adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obsatix.comfort.Connection.DownloadPostAsyncTask;
import com.obsatix.comfort.Connection.JsonCallback;
import com.obsatix.comfort.Connection.PopupCallback;
import com.obsatix.comfort.Connection.RetrieveFeedbackFileAsyncTask;
import com.obsatix.comfort.Constants.APIConstants;
import com.obsatix.comfort.Constants.Constants;
import com.obsatix.comfort.Database.DatabaseHandler;
import com.obsatix.comfort.Dialog.DialogOK;
import com.obsatix.comfort.Dialog.DialogOKCancel;
import com.obsatix.comfort.Fragment.AddFavouriteFragment;
import com.obsatix.comfort.Fragment.NewBookingFragment;
import com.obsatix.comfort.Fragment.RateTaxiFragment;
import com.obsatix.comfort.Fragment.SurveyFragment;
import com.obsatix.comfort.Fragment.eReceiptFragment;
import com.obsatix.comfort.MainActivity;
import com.obsatix.comfort.Parser.AddressLocation;
import com.obsatix.comfort.Parser.Journey;
import com.obsatix.comfort.Parser.StatusInfo;
import com.obsatix.comfort.Parser.TripInfo;
import com.obsatix.comfort.R;
import com.obsatix.comfort.Utility.SharePreferenceData;
import com.obsatix.comfort.Utility.Utility;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class HistoryListAdapter extends ArrayAdapter<TripInfo> implements JsonCallback, PopupCallback {
    private Context context;

    private LayoutInflater mLayoutInflater;

    /**
     * Row being bound, held in a field rather than a local, so each getView call overwrites it and
     * returns it at the end.
     */
    private View rowView;

    private Typeface tf;

    /**
     * List that getCount and getView read; setTripList can point it at a different list than the
     * one handed to the ArrayAdapter superclass.
     */
    private List<TripInfo> tripInfoList;

    /**
     * Trip whose feedback or survey request is in flight; callbackJson reads it when the async
     * result arrives, so it must be set before the task is created.
     */
    private TripInfo selectedTrip;

    /**
     * Decides per row whether the receipt area is visible; fixed for the adapter's lifetime.
     */
    private boolean showeReceipt;

    private DatabaseHandler dbDatabaseHandler;

    /**
     * Kept so a second tap on an already rated trip does not open another dialog while this one is
     * still showing.
     */
    private DialogOK rateDialog;

    /**
     * Same guard as rateDialog, for the survey-already-done message.
     */
    private DialogOK surveyDialog;

    /**
     * Recipient handed to Utility.shareViaEmail when feedback data comes back.
     */
    private String email;

    /**
     * Points at this adapter, so anonymous listeners can pass the adapter rather than themselves
     * as the JsonCallback.
     */
    private JsonCallback callback;

    /**
     * Points at this adapter, so the remove-favourite dialogs created inside listeners report to
     * callBackPopup.
     */
    private PopupCallback popupCallback;

    /**
     * The simple_list_item_1 layout given to super is not used for rows, because getView always
     * inflates history_list_detail itself.
     */
    public HistoryListAdapter(Context context, List<TripInfo> tripInfoList, boolean showeReceipt, String email) {
        super(context, android.R.layout.simple_list_item_1, tripInfoList);
        this.context = context;
        this.email = email;
        dbDatabaseHandler = new DatabaseHandler(context);
        this.tripInfoList = tripInfoList;

        mLayoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.showeReceipt = showeReceipt;

        // The typeface is loaded once here and applied to the text views on every bind.
        tf = Typeface.createFromAsset(context.getAssets(), "fonts/Avenir.ttc");
        this.callback = this;
        this.popupCallback = this;
    }

    /**
     * Only the field is replaced; getCount and getView pick up the new list, but nothing here asks
     * the list view to redraw.
     */
    public void setTripList(List<TripInfo> tripInfoList) {
        this.tripInfoList = tripInfoList;
    }

    /**
     * Binds the trip at position into a recycled or newly inflated row and wires every tap area to
     * that trip through final captures.
     */
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = new ViewHolder();
        // With a null or empty list nothing is bound, and the current rowView field is returned
        // unchanged.
        if (tripInfoList != null && tripInfoList.size() > 0) {
            final TripInfo trip = tripInfoList.get(position);
            rowView = convertView;
            // A fresh row gets its views looked up once and cached in a ViewHolder tag; a recycled
            // row reuses the cached holder.
            if (rowView == null) {
                rowView = mLayoutInflater.inflate(R.layout.history_list_detail, parent, false);

                holder.lblPointAAddress = (TextView) rowView.findViewById(R.id.lblPointAAddress);
                holder.lblPointBAddress = (TextView) rowView.findViewById(R.id.lblPointBAddress);
                holder.lblBookTripAgain = (TextView) rowView.findViewById(R.id.lblBookTripAgain);
                holder.lblDate = (TextView) rowView.findViewById(R.id.lblDate);
                holder.feedbackLayout = (RelativeLayout) rowView.findViewById(R.id.feedbackLayout);
                holder.receiptLayout = (RelativeLayout) rowView.findViewById(R.id.receiptLayout);
                holder.rateLayout = (RelativeLayout) rowView.findViewById(R.id.rateLayout);
                holder.lblCarNo = (TextView) rowView.findViewById(R.id.lblCarNo);
                holder.lblCarType = (TextView) rowView.findViewById(R.id.lblCarType);
                holder.surveyLayout = (RelativeLayout) rowView.findViewById(R.id.surveyLayout);
                holder.bookTaxiInfoLayout = (LinearLayout) rowView.findViewById(R.id.bookTaxiInfoLayout);
                holder.bookCarInfoLayout = (LinearLayout) rowView.findViewById(R.id.bookCarInfoLayout);

                holder.lblComfortCarInfo = (TextView) rowView.findViewById(R.id.lblComfortCarInfo);

                rowView.setTag(holder);

            } else {
                holder = (ViewHolder) rowView.getTag();
            }

            // When the car label contains "Car", it is replaced with HTML markup that renders that
            // trailing word in bold through Html.fromHtml.
            if (holder.lblComfortCarInfo.getText().toString().indexOf("Car") != -1) {
                String carInfo = "<html>Comfort<b>Car</b>";
                holder.lblComfortCarInfo.setText(Html.fromHtml(carInfo));
            }

            // The match ignores case, so "false" or "False" shows the car layout; any other value,
            // including "TRUE", shows the taxi layout.
            if (trip.getIsTaxi().toUpperCase().equals("FALSE")) {
                holder.bookCarInfoLayout.setVisibility(View.VISIBLE);
                holder.bookTaxiInfoLayout.setVisibility(View.GONE);
            } else {
                holder.bookCarInfoLayout.setVisibility(View.GONE);
                holder.bookTaxiInfoLayout.setVisibility(View.VISIBLE);
            }

            // These images and labels are not cached in the ViewHolder, so they are looked up
            // again on every bind.
            final ImageView imgFavPointA = (ImageView) rowView.findViewById(R.id.imgFavPointA);
            final ImageView imgFavPointB = (ImageView) rowView.findViewById(R.id.imgFavPointB);
            final ImageView imgFavJourney = (ImageView) rowView.findViewById(R.id.imgFavJourney);
            final ImageView imgFavJourneyFade = (ImageView) rowView.findViewById(R.id.imgFavJourneyFade);
            final ImageView imgFavPointAFade = (ImageView) rowView.findViewById(R.id.imgFavPointAFade);
            final ImageView imgFavPointBFade = (ImageView) rowView.findViewById(R.id.imgFavPointBFade);

            final TextView lbltext1 = (TextView) rowView.findViewById(R.id.lbltext1);
            final TextView lbltext2 = (TextView) rowView.findViewById(R.id.lbltext2);
            final TextView lbltext3 = (TextView) rowView.findViewById(R.id.lbltext3);
            final TextView lbltext4 = (TextView) rowView.findViewById(R.id.lbltext4);

            lbltext1.setTypeface(tf);
            lbltext2.setTypeface(tf);
            lbltext3.setTypeface(tf);
            lbltext4.setTypeface(tf);

            holder.lblPointAAddress.setTypeface(tf);
            holder.lblPointBAddress.setTypeface(tf);
            holder.lblDate.setTypeface(tf);
            holder.lblBookTripAgain.setTypeface(tf);
            holder.lblCarType.setTypeface(tf);

            if (trip != null) {
                // Stores the trip, then hands the saved feedback entries to
                // RetrieveFeedbackFileAsyncTask with POPUP_FEEDBACK; its result goes to
                // callbackJson, which emails it.
                holder.feedbackLayout.setOnClickListener(new OnClickListener() {

                    public void onClick(View v) {

                        selectedTrip = trip;

                        DatabaseHandler dbHandler = new DatabaseHandler(context);
                        List<String> feedbackList = dbHandler.getFeedbacks();

                        new RetrieveFeedbackFileAsyncTask(context, feedbackList, Constants.POPUP_FEEDBACK, callback, true);

                    }
                });

                // The favourite state is resolved in a Runnable posted to this thread's Handler,
                // so the three database lookups and icon updates run after getView has returned.
                final Handler handler = new Handler();
                handler.post(new Runnable() {
                    public void run() {

                        // Pickup and dropoff are rebuilt from the trip's coordinates and
                        // references; only the pickup carries the trip's pickup point.
                        final AddressLocation pickupAddress = new AddressLocation(trip.getStartingAddress(), trip.getStartingLat(), trip.getStartingLong(), trip.getStartingAddressreference(), "", trip.getPickupPoint());
                        final AddressLocation dropoffAddress = new AddressLocation(trip.getEndingAddress(), trip.getEndingLat(), trip.getEndingLong(), trip.getEndingAddressreference(), "", "");

                        // The journey built from both addresses is the key for isFavouriteJourney,
                        // for the add fragment and for removal.
                        final Journey journey = new Journey("", "", "", "", pickupAddress.getAddress(), dropoffAddress.getAddress(), pickupAddress.getLatitude(), dropoffAddress.getLatitude(), pickupAddress.getLongitude(), dropoffAddress.getLongitude(), "", "", pickupAddress.getTradeID(), dropoffAddress.getTradeID(), pickupAddress.getAddressRef(), dropoffAddress.getAddressRef(), pickupAddress.getPickupPoint(), dropoffAddress.getPickupPoint());

                        boolean isFavA = dbDatabaseHandler.isFavouriteLocation(pickupAddress);
                        boolean isFavB = dbDatabaseHandler.isFavouriteLocation(dropoffAddress);
                        boolean isJourney = dbDatabaseHandler.isFavouriteJourney(journey);


                        // A pickup with a non-null, non-empty latitude gets the tappable star;
                        // otherwise the faded star is shown.
                        if (pickupAddress.getLatitude() != null && !pickupAddress.getLatitude().equals("") && !pickupAddress.getLatitude().equals("")) {

                            if (isFavA)
                                imgFavPointA.setBackgroundResource(R.drawable.star_selected);
                            else
                                imgFavPointA.setBackgroundResource(R.drawable.star_plus);

                            imgFavPointAFade.setVisibility(View.GONE);
                            imgFavPointA.setVisibility(View.VISIBLE);
                        } else {
                            imgFavPointAFade.setVisibility(View.VISIBLE);
                            imgFavPointA.setVisibility(View.GONE);
                        }

                        // The faded star cannot add a favourite; tapping it only shows an
                        // informational dialog.
                        imgFavPointAFade.setOnClickListener(new OnClickListener() {

                            public void onClick(View arg0) {
                                DialogOK okDialog = new DialogOK(context, "", "\u81ea\u7531\u8f93\u5165\u76ee\u7684\u5730\u4e0d\u80fd\u4fdd\u5b58\u4e3a\u5e38\u7528\u5730\u5740");
                                okDialog.show();
                            }
                        });

                        // The journey icon is always the active one, whether or not the addresses
                        // have coordinates.
                        if (isJourney)
                            imgFavJourney.setBackgroundResource(R.drawable.journey_selected);
                        else
                            imgFavJourney.setBackgroundResource(R.drawable.journey);

                        imgFavJourneyFade.setVisibility(View.GONE);
                        imgFavJourney.setVisibility(View.VISIBLE);

                        // Dropoff needs a latitude that is non-null, non-empty and not "0.0". For
                        // example, a trip with no dropoff stored as "0.0" shows the faded star.
                        if (dropoffAddress.getLatitude() != null && !dropoffAddress.getLatitude().equals("") && !dropoffAddress.getLatitude().equals("0.0")) {
                            if (isFavB)
                                imgFavPointB.setBackgroundResource(R.drawable.star_selected);
                            else
                                imgFavPointB.setBackgroundResource(R.drawable.star_plus);

                            imgFavPointBFade.setVisibility(View.GONE);
                            imgFavPointB.setVisibility(View.VISIBLE);
                        } else {
                            imgFavPointBFade.setVisibility(View.VISIBLE);
                            imgFavPointB.setVisibility(View.GONE);
                        }

                        imgFavPointBFade.setOnClickListener(new OnClickListener() {

                            public void onClick(View arg0) {
                                DialogOK okDialog = new DialogOK(context, "", "\u81ea\u7531\u8f93\u5165\u76ee\u7684\u5730\u4e0d\u80fd\u4fdd\u5b58\u4e3a\u5e38\u7528\u5730\u5740");
                                okDialog.show();
                            }
                        });

                        imgFavPointA.setOnClickListener(new OnClickListener() {
                            public void onClick(View v) {


                                // Favourite state is queried again at tap time instead of reusing
                                // the value from binding, since it may have changed since the row
                                // was drawn.
                                boolean isFavA = dbDatabaseHandler.isFavouriteLocation(pickupAddress);
                                if (isFavA) {
                                    // Confirmation goes to callBackPopup with POPUP_UNLIKE_FAV_A,
                                    // this image view and the address, so the handler can delete
                                    // the favourite and reset this star.
                                    DialogOKCancel okCancel = new DialogOKCancel(context, "Are you sure you want to remove from favourite list", popupCallback, Constants.POPUP_UNLIKE_FAV_A, imgFavPointA, pickupAddress);
                                    okCancel.show();
                                } else {
                                    ((MainActivity) context).pushFragment("\u5386\u53f2\u8ba2\u5355", new AddFavouriteFragment(false, pickupAddress, null, null, false, true), false, true);
                                }
                            }
                        });

                        imgFavJourney.setOnClickListener(new OnClickListener() {

                            public void onClick(View v) {

                                // As with the stars, the current database state decides between
                                // confirming removal and opening the add screen with both
                                // addresses and the journey.
                                boolean isFavJourney = dbDatabaseHandler.isFavouriteJourney(journey);
                                if (isFavJourney) {
                                    DialogOKCancel okCancel = new DialogOKCancel(context, "Are you sure you want to remove from favourite journey list", popupCallback, Constants.POPUP_UNFAV_JOURNEY, imgFavJourney, journey);
                                    okCancel.show();
                                } else {
                                    ((MainActivity) context).pushFragment("\u5386\u53f2\u8ba2\u5355", new AddFavouriteFragment(true, pickupAddress, dropoffAddress, journey, false), false, true);
                                }

                            }
                        });

                        // Mirrors the pickup star for the dropoff address, with POPUP_UNLIKE_FAV_B
                        // as the confirmation id.
                        imgFavPointB.setOnClickListener(new OnClickListener() {
                            public void onClick(View v) {

                                boolean isFavB = dbDatabaseHandler.isFavouriteLocation(dropoffAddress);
                                if (isFavB) {
                                    DialogOKCancel okCancel = new DialogOKCancel(context, "Are you sure you want to remove from favourite list", popupCallback, Constants.POPUP_UNLIKE_FAV_B, imgFavPointB, dropoffAddress);
                                    okCancel.show();
                                } else {
                                    ((MainActivity) context).pushFragment("\u5386\u53f2\u8ba2\u5355", new AddFavouriteFragment(false, dropoffAddress, null, null, false, true), false, true);
                                }
                            }
                        });
                    }
                });

                if (showeReceipt) {
                    holder.receiptLayout.setVisibility(View.VISIBLE);
                } else {
                    holder.receiptLayout.setVisibility(View.GONE);
                }


                // Opens eReceiptFragment for this trip; the listener is attached even when the
                // receipt area is hidden.
                holder.receiptLayout.setOnClickListener(new OnClickListener() {

                    public void onClick(View v) {
                        ((MainActivity) context).pushFragment("\u5386\u53f2\u8ba2\u5355", new eReceiptFragment(trip), true, true);
                    }
                });

                holder.rateLayout.setOnClickListener(new OnClickListener() {

                    public void onClick(View v) {

                        // A trip whose ref is already in the stored rated list gets a message
                        // dialog instead of the rating screen.
                        if (canRate(trip.getRefId())) {
                            ((MainActivity) context).pushFragment("\u5386\u53f2\u8ba2\u5355", new RateTaxiFragment(trip), true, true);
                        } else {

                            // A new dialog is created only when none exists or the previous one
                            // has closed.
                            if (rateDialog == null || !rateDialog.isShowing()) {

                                rateDialog = new DialogOK(context, "", "\u8bc4\u4ef7\u5df2\u5b8c\u6210.\u611f\u8c22\u60a8\u7684\u53cd\u9988\u610f\u89c1.");
                                rateDialog.show();
                            }
                        }
                    }
                });

                holder.surveyLayout.setOnClickListener(new OnClickListener() {

                    public void onClick(View v) {

                        // The trip is stored before processGetSurvey so callbackJson can build
                        // SurveyFragment for it when the response arrives.
                        if (canSurvey(trip.getRefId())) {
                            selectedTrip = trip;
                            processGetSurvey();
                        } else {
                            if (surveyDialog == null || !surveyDialog.isShowing()) {

                                surveyDialog = new DialogOK(context, "", "\u60a8\u5df2\u7ecf\u5b8c\u6210\u4e86\u8c03\u67e5,\u8c22\u8c22.");
                                surveyDialog.show();
                            }
                        }

                    }
                });


                holder.lblCarNo.setText(trip.getCabnumber());
                holder.lblCarType.setText(trip.getVehicletype());

                holder.lblPointAAddress.setText(trip.getStartingAddress());
                holder.lblPointBAddress.setText(trip.getEndingAddress());
                // The raw trip date goes through getTime; a value it cannot parse shows as an
                // empty label.
                holder.lblDate.setText(getTime(trip.getDate()));


                // Starts a new booking prefilled from this trip, passing the addresses as
                // serializable extras together with a "TAXI" car type.
                holder.lblBookTripAgain.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {

                        AddressLocation pickup = null;
                        // An empty starting latitude leaves pickup null, so the booking bundle
                        // carries a null PICKUP_ADD.
                        if (!trip.getStartingLat().equals("")) {
                            pickup = new AddressLocation("", "", trip.getStartingAddress(), trip.getStartingLat(), trip.getStartingLong(), "", trip.getStartingAddressreference(), "", true, trip.getPickupPoint());
                        }

                        // Dropoff coordinates of "0.0" are replaced with empty strings, while the
                        // address text and reference are still passed.
                        AddressLocation dropoff = new AddressLocation("", "", trip.getEndingAddress(), trip.getEndingLat().equals("0.0") ? "" : trip.getEndingLat(), trip.getEndingLong().equals("0.0") ? "" : trip.getEndingLong(), "", trip.getEndingAddressreference(), "", true, "");

                        Bundle bundle = new Bundle();
                        bundle.putString("FROM_SCREEN", "\u5386\u53f2\u8ba2\u5355");
                        bundle.putSerializable("PICKUP_ADD", pickup);
                        bundle.putSerializable("DROPOFF_ADD", dropoff);
                        bundle.putString("TEXT_TYPE_CAR", "TAXI");
                        NewBookingFragment fragment = new NewBookingFragment();
                        fragment.setArguments(bundle);
                        ((MainActivity) context).pushFragment("\u5386\u53f2\u8ba2\u5355", fragment, false, true);
                    }
                });


            }

        }
        return rowView;
    }

    /**
     * Needs the stored mobile string to split on spaces into exactly three parts; part one is sent
     * as countrycode and part two as mobile. For example "A B C" sends A and B, while "A B" shows
     * the no-number dialog and makes no request.
     */
    public void processGetSurvey() {

        final ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

        nameValuePairs.add(new BasicNameValuePair("deviceUDID", Utility.getDeviceUniqueId(context)));
        String[] rawSplit = SharePreferenceData.getMoblieNo2(context).split(" ");
        if (rawSplit.length == 3) {
            nameValuePairs.add(new BasicNameValuePair("countrycode", rawSplit[0]));
            nameValuePairs.add(new BasicNameValuePair("mobile", rawSplit[1]));

            // Posts the device id and number to the survey endpoint with this adapter as callback;
            // the reply reaches callbackJson under ID_GET_SURVEY.
            new DownloadPostAsyncTask(context, nameValuePairs, APIConstants.API_GET_SURVEY, this, APIConstants.ID_GET_SURVEY, true);

        } else {
            DialogOK dialog = new DialogOK(context, "", "No Phone Number is added");
            dialog.show();
        }


    }

    public int getCount() {
        // Counts the adapter's own list field, returning 0 when it is null rather than failing.
        return tripInfoList != null ? tripInfoList.size() : 0;
    }

    /**
     * Row view cache stored as the row's tag, so recycled rows skip the findViewById lookups for
     * these fields.
     */
    public class ViewHolder {

        TextView lblPointAAddress;

        TextView lblPointBAddress;

        TextView lblBookTripAgain;

        TextView lblDate;

        TextView lblCarType;

        TextView lblCarNo;

        RelativeLayout feedbackLayout;

        RelativeLayout rateLayout;

        RelativeLayout receiptLayout;

        RelativeLayout surveyLayout;

        LinearLayout bookCarInfoLayout;

        LinearLayout bookTaxiInfoLayout;

        TextView lblComfortTaxiInfo;

        TextView lblComfortCarInfo;
    }

    // Already rated trip refs are stored as one string joined by "@@@"
    public boolean canRate(String refID) {
        String[] listRef1 = SharePreferenceData.getRateRef(context).split("@@@");
        List<String> refListIDs1 = new ArrayList<String>(Arrays.asList(listRef1));

        boolean canRateRefID = true;

        if (refListIDs1 != null && refListIDs1.size() > 0 && !refListIDs1.get(0).equals("")) {

            if (refListIDs1.contains(refID)) {
                canRateRefID = false;
            } else {
                canRateRefID = true;
            }
        }

        return canRateRefID;
    }

    /**
     * Same rule as canRate, applied to the stored survey refs. An empty stored value lets any trip
     * be surveyed.
     */
    public boolean canSurvey(String refID) {

        String[] listRef1 = SharePreferenceData.getSurveyRefs(context).split("@@@");
        List<String> refListIDs1 = new ArrayList<String>(Arrays.asList(listRef1));

        boolean canSurveyRefID = true;

        if (refListIDs1 != null && refListIDs1.size() > 0 && !refListIDs1.get(0).equals("")) {

            if (refListIDs1.contains(refID)) {
                canSurveyRefID = false;
            } else {
                canSurveyRefID = true;
            }
        }

        return canSurveyRefID;
    }

    /**
     * Parses an ISO-like timestamp with a numeric zone offset and reformats it as day, full month
     * name, year and 12-hour time with an AM/PM marker, upper-cased. The output formatter is
     * pinned to GMT+8, so the time shown does not depend on the device zone.
     */
    public String getTime(String string) {
        String s = "";
        try {

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZ");
            sdf.setTimeZone(TimeZone.getTimeZone("GMT+8"));
            Date date = sdf.parse(string);


            SimpleDateFormat sdf1 = new SimpleDateFormat("d MMMM yyyy hh:mm aaa");
            sdf1.setTimeZone(TimeZone.getTimeZone("GMT+8"));

            s = sdf1.format(date).toUpperCase();

        } catch (Exception e) {
        }

        return s;
    }

    /**
     * Same parsing as getTime, but the output adds the weekday name and is not upper-cased; an
     * empty string is returned on failure.
     */
    public String getTime1(String string) {
        String s = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZ");
            sdf.setTimeZone(TimeZone.getTimeZone("GMT+8"));
            Date date = sdf.parse(string);

            SimpleDateFormat sdf1 = new SimpleDateFormat("EEE, d MMMM yyyy hh:mm aaa");
            sdf1.setTimeZone(TimeZone.getTimeZone("GMT+8"));
            s = sdf1.format(date);
        } catch (Exception e) {
        }
        return s;
    }

    /**
     * Short variant with abbreviated weekday and month and a two-digit year; callbackJson uses it
     * for the feedback pickup time.
     */
    public String getTime2(String string) {
        String s = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZ");
            sdf.setTimeZone(TimeZone.getTimeZone("GMT+8"));
            Date date = sdf.parse(string);

            SimpleDateFormat sdf1 = new SimpleDateFormat("EEE, d MMM yy hh:mm aaa");
            sdf1.setTimeZone(TimeZone.getTimeZone("GMT+8"));
            s = sdf1.format(date);
        } catch (Exception e) {
        }
        return s;
    }

    /**
     * Dispatches async results by processID. Both branches read selectedTrip, which the matching
     * click handler set before starting the request.
     */
    public void callbackJson(Object data, int processID, int index) {
        if (processID == Constants.POPUP_FEEDBACK) {
            String pickUpDateTime = getTime2(selectedTrip.getDate());
            String mobileName = "";
            // The country code and mobile are joined with no separator; if the stored string is
            // not three space-separated parts, an empty name is sent.
            String[] rawSplit = SharePreferenceData.getMoblieNo2(context).split(" ");

            if (rawSplit.length == 3) {
                mobileName = rawSplit[0] + rawSplit[1];
            }


            // Passes the retrieved feedback data as text along with the stored email, title plus
            // user name, the joined number, cab number, short pickup time and starting address.
            Utility.shareViaEmail((MainActivity) context, context.getString(R.string.title_sharing_email), "", "", data.toString(), email, true, SharePreferenceData.getTitle(context) + " " + SharePreferenceData.getUserName(context), mobileName, selectedTrip.getCabnumber(), pickUpDateTime, selectedTrip.getStartingAddress());

        } else if (processID == APIConstants.ID_GET_SURVEY) {
            // A null survey result is ignored without any message.
            if (data != null) {
                StatusInfo statusInfo = (StatusInfo) data;
                // On status "TRUE", the unique error code field carries the survey text; when it
                // is empty nothing is opened.
                if (statusInfo.getStatus().equals("TRUE")) {
                    String surveyText = statusInfo.getUniqueErrorCode();
                    if (!surveyText.equals("")) {
                        ((MainActivity) context).pushFragment("\u5386\u53f2\u8ba2\u5355", new SurveyFragment(selectedTrip, surveyText, statusInfo.getKey()), true, true);
                    }
                } else {

                    // Any other status shows the server message in a dialog created with
                    // POPUP_SURVEY_FAIL and this adapter.
                    DialogOK dialogOK = new DialogOK(context, "", statusInfo.getMesssage(), Constants.POPUP_SURVEY_FAIL, this);
                    dialogOK.show();
                }
            }
        }
    }

    /**
     * A null message is ignored; otherwise the error text is shown as is.
     */
    public void jsonError(String msg, int processID) {

        if (msg != null) {
            DialogOK okDialogOK = new DialogOK(context, "", msg);
            okDialogOK.show();
        }
    }

    /**
     * Receives the outcome of the favourite dialogs; view is the icon that raised the dialog, so
     * only that icon is reset instead of rebinding the whole list.
     */
    public void callBackPopup(Object data, int processID, int index, View view) {
        if (processID == Constants.POPUP_UNLIKE_FAV_A) {
            dbDatabaseHandler.deleteFavLocationRef((AddressLocation) data);
            view.setBackgroundResource(R.drawable.star_plus);
        } else if (processID == Constants.POPUP_UNLIKE_FAV_B) {
            dbDatabaseHandler.deleteFavLocationRef((AddressLocation) data);
            view.setBackgroundResource(R.drawable.star_plus);
        } else if (processID == Constants.POPUP_FAV_B) {
            // After a favourite is added, notifyDataSetChanged rebinds the rows so the stars are
            // queried again.
            notifyDataSetChanged();
        } else if (processID == Constants.POPUP_FAV_A) {
            notifyDataSetChanged();
        } else if (processID == Constants.POPUP_UNFAV_JOURNEY) {
            // The journey icon is reset only when the delete reports success, so a failed delete
            // leaves the selected icon in place.
            boolean isdeleted = dbDatabaseHandler.deleteFavJourneyAddress((Journey) data);
            if (isdeleted)
                view.setBackgroundResource(R.drawable.journey);
        }
    }


}
