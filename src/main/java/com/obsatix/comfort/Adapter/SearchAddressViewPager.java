/*
 * Builds the pages of an address picker for a ViewPager. Position 0 is a search page, and every
 * other position is a list of favourites read from the local database. Typing on the search page
 * posts a delayed request through scheduleSearch and searchRunnable, and onJsonResponse hands the
 * reply to updateList. An empty query instead shows nearest and recent addresses via
 * populateExpandableList; the nearest ones come from nearestRunnable, which sends the fix gathered
 * by startLocationUpdates and the two location listeners. Views of page 0 are kept in fields that
 * updateList, populateExpandableList, showLoading and the keyboard helpers rely on, and chosen
 * addresses go straight to popupCallback.
 */
package com.obsatix.comfort.Adapter;

import android.Manifest.permission;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obsatix.comfort.ComfortMainActivity;
import com.obsatix.comfort.R;
import com.obsatix.comfort.Connection.DownloadPostAsyncTask;
import com.obsatix.comfort.Connection.JsonCallback;
import com.obsatix.comfort.Connection.PopupCallback;
import com.obsatix.comfort.Constants.APIConstants;
import com.obsatix.comfort.Constants.Constants;
import com.obsatix.comfort.CustomView.PagerSlidingTabStrip;
import com.obsatix.comfort.Database.DatabaseFavHandler;
import com.obsatix.comfort.Database.DatabaseHandler;
import com.obsatix.comfort.Dialog.DialogOK;
import com.obsatix.comfort.Parser.AddressLocation;
import com.obsatix.comfort.Parser.FavouriteInfo;
import com.obsatix.comfort.Parser.ParserHelper;
import com.obsatix.comfort.Parser.StatusInfo;
import com.obsatix.comfort.Utility.SharePreferenceData;
import com.obsatix.comfort.Utility.Utility;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Acts as its own JsonCallback for both network requests and as the PopupCallback given to the tab
 * strip, while address choices are forwarded to the popupCallback passed in.
 */
public class SearchAddressViewPager extends PagerAdapter implements JsonCallback, PopupCallback {
    private Context context;
    /**
     * searchResults holds the last server reply for the typed query, and nearestAddresses the last
     * nearest reply. recentAddresses is loaded from the database once, in the constructor.
     */
    private List<AddressLocation> searchResults, nearestAddresses, recentAddresses;
    private EditText searchInput;
    /**
     * These are kept so a newer keystroke, a cleared query or a repeated nearest request can
     * cancel the request still in flight. They are set back to null once cancelled.
     */
    private DownloadPostAsyncTask searchTask = null, nearestTask = null;
    private int selectionType, pageCount;
    private PopupCallback popupCallback;
    private JsonCallback jsonCallback;
    private ListView searchResultList;
    private ImageView loadingIcon;
    private LinearLayout emptyContainer, expandableContainer;
    private ExpandableListView expandableList;
    /**
     * nearestEnabled gates every nearest request. showHeader shows the free-text add row and also
     * keeps latitude and longitude out of both requests.
     */
    private boolean nearestEnabled,showHeader,fallbackFlag;
    private SearchAddressListAdapter listAdapter;
    private TextView titleText;
    public View primaryView;
    private Handler handler;
    private PopupCallback pageListener;
    private PagerSlidingTabStrip tabStrip;
    private String[] pageTypes;
    /**
     * delaySeconds is multiplied by 1000 to give the wait in milliseconds before a search runs.
     * minQueryLength is the smallest query length that triggers a search.
     */
    private int delaySeconds, minQueryLength;
    /**
     * Newest fix known here, from a cached last-known location or a listener callback. It stays
     * null until one arrives and is never cleared.
     */
    private Location lastLocation;
    private LocationManager locationManager;
    /**
     * True only when the page left the window before any fix arrived, so listeners were dropped
     * while still waiting and must be requested again on reattach.
     */
    private boolean locationUpdatesRemoved;

    /**
     * The context must be a ComfortMainActivity, since it is cast to read the search delay and
     * minimum length. Location updates start here only when both permissions are held, so a
     * nearest request can be posted before any page exists.
     */
    public SearchAddressViewPager(Context context, String[] pageTypes, PopupCallback popupCallback, int selectionType, boolean showHeader,boolean fallbackFlag, boolean nearestEnabled) {
        searchTask = null;
        nearestTask = null;
        handler = new Handler();
        // pageListener and jsonCallback are this adapter. They are handed to the tab strip and to
        // each DownloadPostAsyncTask so replies and page changes come back here.
        pageListener = this;
        delaySeconds = ((ComfortMainActivity) (context)).getAppSettings().getSearchDelaySeconds();
        minQueryLength = ((ComfortMainActivity) (context)).getAppSettings().getMinSearchLength();
        jsonCallback = this;

        this.pageTypes = pageTypes;
        this.context = context;
        this.selectionType = selectionType;
        this.popupCallback = popupCallback;
        this.nearestEnabled = nearestEnabled;
        this.showHeader = showHeader;
        this.fallbackFlag = fallbackFlag;
        pageCount = pageTypes.length;

        if(hasLocationPermission()) {
            startLocationUpdates();
        }
        recentAddresses = new DatabaseHandler(context).getRecentAddresses();
    }

    /**
     * Both fine and coarse permission must be granted. With only coarse location granted this
     * returns false and no updates are requested.
     */
    private boolean hasLocationPermission() {
        int iFine = ContextCompat.checkSelfPermission(context, permission.ACCESS_FINE_LOCATION);
        int iCoarse = ContextCompat.checkSelfPermission(context, permission.ACCESS_COARSE_LOCATION);
        return iFine == PackageManager.PERMISSION_GRANTED && iCoarse == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public float getPageWidth(int position) {
        return 1f;
    }

    @Override
    public int getCount() {
        return pageTypes.length;
    }

    @Override
    public Object instantiateItem(final View container, final int position) {
        View rootView = null;
        if (position == 0) {
            rootView =
                    new View(container.getContext());
            if (rootView != null) {
                LayoutInflater inflater = (LayoutInflater) container.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                rootView =
                        inflater.inflate(R.layout.popup_search_address, null);
            }
            expandableContainer = (LinearLayout) rootView.findViewById(R.id.expandable_container);
            titleText = (TextView) rootView.findViewById(R.id.title_text);
            emptyContainer = (LinearLayout) rootView.findViewById(R.id.empty_container);
            // Location listeners still waiting for a first fix are removed once the page leaves
            // the window, and requested again when the search page is attached again.
            rootView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                public void onViewAttachedToWindow(View v) {
                    if (locationUpdatesRemoved) {
                        locationUpdatesRemoved = false;
                        refreshLocation();
                    }
                }

                public void onViewDetachedFromWindow(View v) {
                    if (locationManager != null) {
                        // If a fix already exists, updates stay removed after reattach and the
                        // stored lastLocation is reused for later requests.
                        locationUpdatesRemoved = lastLocation == null;
                        locationManager.removeUpdates(gpsListener);
                        locationManager.removeUpdates(networkListener);
                    }
                }
            });

            searchResultList = (ListView) rootView.findViewById(R.id.search_result_list);
            final RelativeLayout clearContainer = (RelativeLayout) rootView.findViewById(R.id.clear_container);
            searchInput = (EditText) rootView.findViewById(R.id.search_input);
            // Input is upper-cased and capped at 30 characters, so pasted text longer than that is
            // cut at 30.
            final InputFilter[] FilterArray = new InputFilter[2];
            FilterArray[0] = new InputFilter.AllCaps();
            FilterArray[1] = new InputFilter.LengthFilter(30);
            searchInput.setFilters(FilterArray);
            LayoutInflater layoutInflater = (LayoutInflater) context.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The header row goes into the result list with addHeaderView, so it scrolls with the
            // results and takes list position 0 ahead of the addresses.
            View headerView = layoutInflater.inflate(R.layout.list_header, null);
            final LinearLayout headerContainer = (LinearLayout) headerView.findViewById(R.id.header_container);
            final TextView headerTitle = (TextView) headerView.findViewById(R.id.header_title_text), addButton = (TextView) headerView.findViewById(R.id.add_button),
                    headerHint = (TextView) headerView.findViewById(R.id.header_hint);
            // searchInput was assigned just above, so showKeyboard can request focus here instead
            // of returning early.
            showKeyboard();
            final ImageView backButton = (ImageView) rootView.findViewById(R.id.back_button);
            // setOnClickListener keeps only the last listener, so the empty listener set further
            // down is what the back button finally holds.
            backButton.setOnClickListener(new OnClickListener() {
                public void onClick(View view) {
                    InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.showSoftInput(searchInput, InputMethodManager.SHOW_IMPLICIT);
                }
            });
            loadingIcon = (ImageView) headerView.findViewById(R.id.loading_icon);
            headerHint.setMovementMethod(LinkMovementMethod.getInstance());
            // The text must be Spannable for this cast to work. The colour span starts at the
            // first "(" and runs for the length of that literal, 15 characters. With "(" at index
            // 10 the span covers 10 to 25, so the text needs at least 15 characters from the "("
            // on.
            Spannable spans = (Spannable) headerHint.getText();
            int i = headerHint.getText().toString().indexOf("(");
            if (i != -1) {
                spans.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.comfort_code_color)), i, (i + "(tap to select)".length()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            backButton.setOnClickListener(new OnClickListener() {
                public void onClick(View view) {
                }
            });
            headerTitle.setMovementMethod(LinkMovementMethod.getInstance());
            spans = (Spannable) headerTitle.getText();
            i = headerTitle.getText().toString().indexOf("(");
            if (i != -1) {
                spans.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.comfort_code_color)), i, (i + "(tap to select)".length()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            // The add row mirrors the typed query with the same upper-case and 30-character rules
            // as the input.
            addButton.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(30)});
            addButton.setOnClickListener(new OnClickListener() {
                public void onClick(View view7) {
                    // Only the second constructor argument carries the trimmed typed text, and the
                    // rest are empty strings. The caller receives it under the same selectionType
                    // as a picked search result, so free text can stand in for an address.
                    AddressLocation addressLocation = new AddressLocation("",addButton.getText().toString().trim(),"","","","","");;
                    popupCallback.onPopupAction((Object) addressLocation, selectionType, 0, null);
                }
            });
            searchResultList.addHeaderView(headerView);
            if (showHeader) {
                headerContainer.setVisibility(View.VISIBLE);
            } else {
                headerContainer.setVisibility(View.GONE);
            }

            // Emptying the input fires the text watcher, which restores the suggestion list.
            // refreshLocation then asks for a new fix, which posts a fresh nearest request.
            clearContainer.setOnClickListener(new OnClickListener() {
                public void onClick(View view15) {
                    searchInput.setText("");
                    refreshLocation();
                }
            });
            // A freshly inflated input is empty, so suggestions are shown at once if any addresses
            // are already known.
            if (searchInput.getText().toString().equals("")) {
                populateExpandableList();
            }
            searchInput.addTextChangedListener(new TextWatcher() {
                // Three cases by length. With minQueryLength 3, typing "AB" cancels any search and
                // redraws the old results, "ABC" cancels the nearest request and schedules a
                // search, and "" drops results and asks for nearest again. Without a network, each
                // qualifying keystroke opens the dialog again.
                public void afterTextChanged(Editable searchText) {
                    if (searchText.length() >= minQueryLength) {
                        expandableContainer.setVisibility(View.GONE);
                        if (Utility.isNetworkAvailable(context)) {
                            if (nearestTask != null) {
                                nearestTask.cancel(true);
                                nearestTask = null;
                            }
                            scheduleSearch();
                        } else {
                            new DialogOK(context, "", "Sorry! No data or limited network detected. Please ensure good network connectivity before proceeding. Thanks.").show();
                        }
                    } else {
                        if (searchText.length() == 0) {
                            if (searchTask != null) {
                                searchTask.cancel(true);
                                searchTask = null;
                            }
                            searchResultList.setVisibility(View.GONE);
                            searchResults = null;
                            searchNearest();
                        } else {
                            if (searchTask != null) {
                                searchTask.cancel(true);
                                searchTask = null;
                            }
                            expandableContainer.setVisibility(View.GONE);
                            updateList(false);
                        }
                    }
                }

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                // onTextChanged runs before afterTextChanged for the same edit. For an empty query
                // both may call searchNearest, but searchNearest removes a queued request before
                // posting, so at most one waits in the handler.
                public void onTextChanged(CharSequence searchText, int arg1, int arg2, int arg3) {
                    // input made only of spaces is stripped
                    if (searchText.length() > 0 && searchText.toString().trim().equals("")) {
                        // Setting the text again re-enters this watcher with an empty string,
                        // which then takes the empty branch.
                        searchInput.setText("");
                    } else {
                        if (searchText.length() > 0)
                            clearContainer.setVisibility(View.VISIBLE);
                        else {
                            searchResults = null;
                            updateList(false);
                            if ((nearestAddresses != null && nearestAddresses.size() > 0) ||
                                    recentAddresses != null && recentAddresses.size() > 0) {
                                populateExpandableList();
                            }else{
                                searchNearest();
                            }
                            clearContainer.setVisibility(View.GONE);
                        }
                        // With the header on, the typed text is copied into the add row and the
                        // result list is kept visible even before any reply.
                        if (showHeader) {
                            if (searchText.length() > 0) {
                                expandableContainer.setVisibility(View.GONE);
                                headerContainer.setVisibility(View.VISIBLE);
                                addButton.setText(searchText);
                                searchResultList.setVisibility(View.VISIBLE);
                                updateList(false);
                            } else {
                                addButton.setText("");
                            }
                        }
                    }
                }
            });
            ((ViewPager) container).addView(rootView, 0);
        } else {
            rootView =
                    new View(container.getContext());
            if (rootView != null) {
                LayoutInflater inflater = (LayoutInflater) container.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                rootView =
                        inflater.inflate(R.layout.popup_favourite_list, null);
            }
            hideKeyboard();
            final RelativeLayout emptyFavContainer = (RelativeLayout) rootView.findViewById(R.id.empty_favourite_container);
            ImageView emptyFavIcon = (ImageView) rootView.findViewById(R.id.empty_fav_icon);
            TextView titleText = (TextView) rootView.findViewById(R.id.title_text);
            TextView retryButton = (TextView) rootView.findViewById(R.id.retry_button);
            final ListView favouriteList = (ListView) rootView.findViewById(R.id.favourite_list);
            // Favourites are read from the database each time a page past position 0 is built.
            // Each entry is converted by ParserHelper in place before the adapter gets the list.
            List<FavouriteInfo> favouriteInfoList = new DatabaseFavHandler(context).getFavourites(false);
            if (favouriteInfoList != null && favouriteInfoList.size() > 0) {
                emptyFavContainer.setVisibility(View.GONE);
                favouriteList.setVisibility(View.VISIBLE);
                for (int i = 0; i < favouriteInfoList.size(); i++) {
                    FavouriteInfo favouriteInfo = favouriteInfoList.get(i);
                    favouriteInfo = new ParserHelper().convertFavourite(favouriteInfo);
                    favouriteInfoList.set(i, favouriteInfo);
                }
                FavouriteLocationAdapter adapter = new FavouriteLocationAdapter(context, favouriteInfoList, popupCallback, selectionType, true);
                favouriteList.setAdapter(adapter);
            } else {
                titleText.setTextColor(context.getResources().getColor(R.color.comfort_light_brown_color));
                titleText.setVisibility(View.VISIBLE);
                retryButton.setVisibility(View.VISIBLE);
                retryButton.setOnClickListener(new OnClickListener() {
                    public void onClick(View view) {
                        popupCallback.onPopupAction("", Constants.ADD_FAVOURITE_ACTION, 0, null);
                    }
                });
                emptyFavIcon.setVisibility(View.VISIBLE);
                emptyFavContainer.setVisibility(View.VISIBLE);
                favouriteList.setVisibility(View.GONE);
            }
            ((ViewPager) container).addView(rootView, 0);
        }
        return rootView;
    }

    @Override
    public void destroyItem(final View container, final int position, final Object obj) {
        ((ViewPager) container).removeView((View) obj);
    }

    /**
     * Registers this adapter with the tab strip, which is how onPopupAction receives page change
     * events.
     */
    public void attachTabStrip(PagerSlidingTabStrip pagerTabStrip) {
        tabStrip = pagerTabStrip;
        pagerTabStrip.setPopupPageChangeListener(pageListener);
    }

    @Override
    public void onJsonResponse(Object result, int actionType, int statusCode) {
        if (actionType == APIConstants.SEARCH_ADDRESS_REQUEST) {
            hideLoading();
            if (result != null) {
                if (result instanceof StatusInfo) {
                    searchResults = null;
                    updateList(true);
                } else {
                    searchResults = (List<AddressLocation>) result;
                    updateList(true);
                }
            } else {
                searchResults = null;
                updateList(true);
            }
        } else if (actionType == APIConstants.NEAREST_ADDRESS_REQUEST) {
            if (result != null) {
                if (result instanceof StatusInfo) {
                    StatusInfo statusInfo = (StatusInfo) result;
                    if (statusInfo != null && statusInfo.getMessage() != null && !statusInfo.getMessage().equals("")) {

                    }
                } else {
                    Hashtable<String, Object> obj = (Hashtable<String, Object>) result;
                    if(obj != null && obj.size() >0){
                        // If the reply lacks the "nearestAddress" key, get returns null and the
                        // nearest group disappears from the suggestions.
                        nearestAddresses = (List<AddressLocation>) obj.get("nearestAddress");
                    }
                    populateExpandableList();
                }
            }
        }
    }

    @Override
    public void onPopupAction(Object result, int actionType, int statusCode, Object extras) {
        // hide the keyboard when switching to the second page
        if (actionType == Constants.PAGE_CHANGED_ACTION && statusCode == 1 && searchInput != null) {
            InputMethodManager inputMgr = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMgr.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
        }
    }

    @Override
    public void onPopupMessage(String message, int code) {
        if (message != null && !message.equals("")) {
            new DialogOK(context, "", message).show();
        }
    }

    /**
     * With an empty query this only rebuilds the suggestions. Otherwise the single result adapter
     * is created on first use and later refilled with setAddressList, even with a null list.
     * fromSearch tells a server reply with nothing in it, which shows the empty message, from a
     * local redraw, which hides it.
     */
    public void updateList(boolean fromSearch) {
        if(searchInput.getText().toString().length() >0) {
            expandableContainer.setVisibility(View.GONE);
            if (searchResults != null && searchResults.size() > 0) {
                if (listAdapter == null) {
                    listAdapter = new SearchAddressListAdapter(context, searchResults, popupCallback, selectionType, true);
                    searchResultList.setAdapter(listAdapter);
                } else {
                    listAdapter.setAddressList(searchResults);
                    listAdapter.notifyDataSetChanged();
                }
                searchResultList.setVisibility(View.VISIBLE);
                emptyContainer.setVisibility(View.GONE);
            } else {
                if (listAdapter == null) {
                    listAdapter = new SearchAddressListAdapter(context, searchResults, popupCallback, selectionType, true);
                    searchResultList.setAdapter(listAdapter);
                } else {
                    listAdapter.setAddressList(searchResults);
                    listAdapter.notifyDataSetChanged();
                }
                if (fromSearch) {
                    emptyContainer.setVisibility(View.VISIBLE);
                } else {
                    emptyContainer.setVisibility(View.GONE);
                }
            }
        }else{
            populateExpandableList();
        }
    }

    @Override
    public boolean isViewFromObject(View paramView, Object paramObject) {
        return paramView == ((View) paramObject);
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void setPrimaryItem(ViewGroup pager, int position, Object view) {
        primaryView = (View) view;
    }

    /**
     * Each enabled provider gets a listener with zero minimum time and distance, and its
     * last-known fix is read. Of two fixes the newer wins: gps at time 1000 and network at 2000
     * picks network. If neither exists, lastLocation keeps its earlier value. searchNearest runs
     * either way, and the listeners are dropped at once when a fix is already known.
     */
    public void startLocationUpdates() {
        if(locationManager == null) {
            locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        }
        if (Utility.isLocationServiceEnabled(context)) {
            try {
                boolean isGpsProviderEnabled = false;
                boolean isNetworkProviderEnabled = false;
                try {
                    isGpsProviderEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                    isNetworkProviderEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                } catch (Exception ex) {
                }

                Location netLocation = null, gpsLocation = null;
                if (isNetworkProviderEnabled) {
                    locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, networkListener);
                    netLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                }
                if (isGpsProviderEnabled) {
                    locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, gpsListener);
                    gpsLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                }
                // prefer the more recent of the two last known locations
                if (gpsLocation != null && netLocation != null) {
                    if (gpsLocation.getTime() > netLocation.getTime()) {
                        lastLocation = gpsLocation;
                    } else {
                        lastLocation = netLocation;
                    }
                } else {
                    if (gpsLocation != null) {
                        lastLocation = gpsLocation;
                    } else if (netLocation != null) {
                        lastLocation = netLocation;
                    }
                }
                searchNearest();
                if (lastLocation != null) {
                    locationManager.removeUpdates(gpsListener);
                    locationManager.removeUpdates(networkListener);
                }
            }catch(SecurityException e){

            }
        }
    }
    /**
     * The first callback from either provider stores the fix, posts a nearest request and removes
     * both listeners, so each start yields at most one fix. A null location still triggers the
     * request, using whatever fix was stored before.
     */
    LocationListener gpsListener = new LocationListener() {
        public void onLocationChanged(Location location) {
            double lat = 0, longi = 0;
            if (location != null) {
                lat = location.getLatitude();
                longi = location.getLongitude();
                lastLocation = location;
            }
            searchNearest();
            locationManager.removeUpdates((LocationListener) this);
            locationManager.removeUpdates(networkListener);
        }

        public void onProviderDisabled(String provider) {
        }

        public void onProviderEnabled(String provider) {
        }

        public void onStatusChanged(String provider, int status, Bundle extras) {
        }
    };
    /**
     * Mirrors gpsListener for the network provider. Whichever of the two reports first removes
     * both.
     */
    LocationListener networkListener = new LocationListener() {
        public void onLocationChanged(Location location) {
            double lat = 0, longi = 0;
            if (location != null) {
                lat = location.getLatitude();
                longi = location.getLongitude();
                lastLocation = location;
            }
            searchNearest();
            locationManager.removeUpdates((LocationListener) this);
            locationManager.removeUpdates(gpsListener);
        }

        public void onProviderDisabled(String provider) {
        }

        public void onProviderEnabled(String provider) {
        }

        public void onStatusChanged(String provider, int status, Bundle extras) {
        }
    };

    /**
     * Inflates a new view on every call and points expandableList at the new ExpandableListView.
     * populateExpandableList depends on this happening before it sets the adapter.
     */
    public View inflateExpandableList() {
        View rootView = null;
        if (rootView ==
                null) {
            LayoutInflater inflater = (LayoutInflater) context.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rootView =
                    inflater.inflate(R.layout.expandable_list, null);
            expandableList = (ExpandableListView) rootView.findViewById(R.id.expandable_list);
        }
        return rootView;
    }

    /**
     * The group list is rebuilt from scratch each time. Groups are added in a fixed order, nearest
     * before recent. With three nearest addresses and no recent ones, there is one group, index 0,
     * headed "NEAREST LOCATION". Lists that are present but empty add no group, yet the container
     * is still shown.
     */
    public void populateExpandableList() {
        expandableContainer.removeAllViews();
        // Only when neither list has ever been set are all three areas hidden, leaving the page
        // blank apart from the input.
        if (recentAddresses == null && nearestAddresses == null) {
            searchResultList.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.GONE);
            expandableContainer.setVisibility(View.GONE);
        } else {
            List<List<AddressLocation>> locationList = new ArrayList<>();
            List<String> headingList = new ArrayList<>();
            if (nearestAddresses != null && nearestAddresses.size() > 0) {
                headingList.add("NEAREST LOCATION");
                locationList.add(nearestAddresses);
            }
            if (recentAddresses != null && recentAddresses.size() > 0) {
                headingList.add("RECENT ADDRESS");
                locationList.add(recentAddresses);
            }
            expandableContainer.addView(inflateExpandableList());
            AddressExpandableAdapter addressExpandableAdapter = new AddressExpandableAdapter(context, headingList, locationList, expandableList, popupCallback, selectionType);
            expandableList.setAdapter(addressExpandableAdapter);
            expandableContainer.setVisibility(View.VISIBLE);
            searchResultList.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.GONE);
            // Every group is expanded so all addresses are visible without a tap.
            for (int z = 0; z < headingList.size(); z++)
                expandableList.expandGroup(z);
        }
    }

    /**
     * Uses the same permission gate as the constructor, so without both permissions nothing is
     * requested.
     */
    public void refreshLocation(){
        if(hasLocationPermission()) {
            startLocationUpdates();
        }
    }

    /**
     * Does nothing until page 0 has stored its input. SHOW_IMPLICIT asks for the keyboard without
     * forcing it.
     */
    public void showKeyboard() {
        if (searchInput != null) {
            InputMethodManager mgr = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            mgr.showSoftInput(searchInput, InputMethodManager.SHOW_IMPLICIT);
            searchInput.requestFocus();
        }
    }

    public void hideKeyboard() {
        if (searchInput != null) {
            InputMethodManager inputMgr = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMgr.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
        }
    }

    /**
     * The spinner shows at once, and the request waits delaySeconds seconds. Each call posts its
     * own delayed runnable. removeCallbacks only drops a searchRunnable already queued and not yet
     * run, and searchRunnable reads the input when it runs, not when it was scheduled. A delay of
     * 0 runs it on the next pass of the handler.
     */
    public void scheduleSearch() {
        if (searchTask != null) {
            searchTask.cancel(true);
            searchTask = null;
        }
        showLoading();
        searchResultList.setVisibility(View.VISIBLE);
        handler.postDelayed(new Runnable() {
            public void run() {
                handler.removeCallbacks(searchRunnable);
                handler.post(searchRunnable);
            }
        }, this.delaySeconds * 1000);
    }

    public void showLoading(){
        // The background must be an animation-list so the cast to AnimationDrawable holds. The
        // animation is started inside post so it begins after the view has its new background.
        loadingIcon.setBackgroundResource(R.drawable.comfort_rotation_animation);
        loadingIcon.post(new Runnable() {
            public void run() {
                AnimationDrawable frameAnimation = (AnimationDrawable) loadingIcon.getBackground();
                frameAnimation.start();
            }
        });
        emptyContainer.setVisibility(View.GONE);
        loadingIcon.setVisibility(View.VISIBLE);
    }

    public void hideLoading(){
        loadingIcon.setVisibility(View.GONE);
    }

    /**
     * Does nothing unless nearestEnabled. Cancelling the running task and removing a queued
     * runnable leaves at most one nearest request waiting, which sends the latest fix when it
     * runs.
     */
    public void searchNearest(){
        if (nearestEnabled) {
            if (nearestTask != null) {
                nearestTask.cancel(true);
                nearestTask = null;
            }
            handler.removeCallbacks(nearestRunnable);
            handler.post(nearestRunnable);
        }
    }
    Runnable searchRunnable = new Runnable() {
        public void run() {
            List<NameValuePair> parm = new ArrayList<NameValuePair>();
            // The stored phone number must split on spaces into exactly three parts. For "A B C",
            // "A" goes out as countrycode and "B" as mobile. Two or four parts show the dialog
            // instead, and no search is sent.
            String[] vals = SharePreferenceData.getPhoneNumber(context).split(" ");
            if (vals.length == 3) {
                parm.add(new BasicNameValuePair("countrycode", vals[0]));
                parm.add(new BasicNameValuePair("mobile", vals[1]));
                // Coordinates are sent only when a fix exists and the header is hidden. They are
                // converted with Double.toString, so 12.5 becomes "12.5".
                if (lastLocation != null && !showHeader) {
                    parm.add(new BasicNameValuePair("lat",
                            lastLocation.getLatitude() + ""));
                    parm.add(new BasicNameValuePair("lng",
                            lastLocation.getLongitude() + ""));
                }
                parm.add(new BasicNameValuePair("addressName", searchInput.getText().toString()));
                parm.add(new BasicNameValuePair("deviceUDID", Utility.getDeviceUDID(context)));
                Log.e("SearchText", searchInput.getText().toString());
                // The task is stored so the next keystroke or a cleared query can cancel it, and
                // its reply returns to onJsonResponse as SEARCH_ADDRESS_REQUEST.
                searchTask = new DownloadPostAsyncTask(context, parm,
                        APIConstants.SEARCH_ADDRESS_URL, jsonCallback, APIConstants.SEARCH_ADDRESS_REQUEST,false);
            } else {
                new DialogOK(context, "", "No Phone Number is added").show();
            }
        }
    };

    /**
     * Builds the same identity and location fields as searchRunnable but no addressName. Its reply
     * comes back as NEAREST_ADDRESS_REQUEST.
     */
    Runnable nearestRunnable = new Runnable() {
        public void run() {
            List<NameValuePair> parm = new ArrayList<NameValuePair>();
            String[] vals = SharePreferenceData.getPhoneNumber(context).split(" ");
            if (vals.length == 3) {
                parm.add(new BasicNameValuePair("countrycode", vals[0]));
                parm.add(new BasicNameValuePair("mobile", vals[1]));
                if (lastLocation != null && !showHeader) {
                    parm.add(new BasicNameValuePair("lat",
                            lastLocation.getLatitude() + ""));
                    parm.add(new BasicNameValuePair("lng",
                            lastLocation.getLongitude() + ""));
                }
                parm.add(new BasicNameValuePair("deviceUDID", Utility.getDeviceUDID(context)));
                nearestTask = new DownloadPostAsyncTask(context, parm,
                        APIConstants.NEAREST_ADDRESS_URL, jsonCallback, APIConstants.NEAREST_ADDRESS_REQUEST,false);
            } else {
                new DialogOK(context, "", "No Phone Number is added").show();
            }
        }
    };
}
