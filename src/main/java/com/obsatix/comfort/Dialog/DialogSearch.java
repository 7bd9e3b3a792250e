/*
 * Address picker dialog that fills one list from two sources and returns the chosen
 * AddressLocation through a PopupCallback. Typed text starts a Baidu suggestion search limited to
 * the city shown in citytxt. When callNearestPOI is set, a location fix from the shared
 * LocationService starts a reverse-geocode request, and its POIs are listed while the search box
 * is empty. Both paths rebuild addressStrs (the row texts) and add entries to addressLocations
 * (row text to AddressLocation), then set a new AddressStrAdapter. A row tap looks up its text in
 * the map, hands that object to the callback with processIDFromPrevious, and dismisses.
 */
package com.obsatix.comfort.Dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.obsatix.comfort.Adapter.AddressStrAdapter;
import com.obsatix.comfort.Baidu.LocationService;
import com.obsatix.comfort.Connection.AddressSearchAsyncTask;
import com.obsatix.comfort.Connection.DownloadPostAsyncTask;
import com.obsatix.comfort.Connection.JsonCallback;
import com.obsatix.comfort.Connection.PopupCallback;
import com.obsatix.comfort.Constants.APIConstants;
import com.obsatix.comfort.Parser.AddressLocation;
import com.obsatix.comfort.R;
import com.obsatix.comfort.UILApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class DialogSearch extends Dialog implements OnGetSuggestionResultListener, JsonCallback {

    Context context;
    /**
     * Row texts of the current adapter; list position minus one, for the header, indexes it.
     */
    private List<String> addressStrs;
    EditText txtSearch;
    ListView mListView;
    TextView lblNoRecord, lblCancel, lblTitleSearchResult, lblTitlePoiResult, lblFreeText;
    private View headerView;
    private OnGetSuggestionResultListener suggestionResultListener;
    private boolean showFreeText;
    private LinearLayout freeTextLayout;
    private LinearLayout poiTextLayout;
    PopupCallback popupCallback;
    AddressSearchAsyncTask asyncTask = null;
    private boolean nullAddressAllowed;

    private SuggestionSearch mSuggestionSearch = null;
    /**
     * Keyed by address text; this class only adds entries, and a repeated key replaces the earlier
     * entry.
     */
    private Map<String, AddressLocation> addressLocations = new HashMap<String, AddressLocation>();
    private LocationService locationService;
    private boolean callNearestPOI;
    /**
     * Latest usable fix; stays null until the first fix that is not a server error.
     */
    private Location currentLocation;
    /**
     * Created in the constructor, so posted runnables run on the thread that built the dialog.
     */
    private Handler handler;
    private JsonCallback jsonCallback;
    private AddressLocation currentLocationAddress;
    /**
     * One-shot guard so only the first qualifying fix starts a reverse-geocode request
     * automatically.
     */
    private boolean reverseGeoCode;
    EditText city;
    private Typeface tf;
    TextView lblTitleFreeText;
    int processIDFromPrevious;

    /**
     * Ignores null fixes and server errors, and copies latitude and longitude into a fresh
     * Location. The flag is set before the zero check, so a first fix with a zero coordinate uses
     * up the automatic request. Clearing the search box can still post the request later.
     */
    private BDLocationListener mListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location != null && location.getLocType() != BDLocation.TypeServerError) {
                Log.i("jdtb", "DialogSearch BDLocationListener onReceiveLocation getLatitude" + location.getLatitude());
                Log.i("jdtb", "DialogSearch BDLocationListener onReceiveLocation getLongitude" + location.getLongitude());
                currentLocation = new Location("");
                currentLocation.setLatitude(location.getLatitude());
                currentLocation.setLongitude(location.getLongitude());

                if (reverseGeoCode != true && callNearestPOI) {
                    reverseGeoCode = true;//set reverse geo code to true, so that this task is executed only once
                    if (currentLocation != null && currentLocation.getLatitude() != 0 && currentLocation.getLongitude() != 0) {
                        handler.post(runnableReverseGeoCode);
                    }
                }
            }
        }
    };

    /**
     * Reads currentLocation when it runs, so callers check it is non-null first. It sends lat, lon
     * and pois=1 with ID_REVERSE_GEOCODE and this dialog as callback, so the reply is handled in
     * callbackJson.
     */
    Runnable runnableReverseGeoCode = new Runnable() {

        @Override
        public void run() {

            ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

            nameValuePairs.add(new BasicNameValuePair("lat", String.valueOf(currentLocation.getLatitude())));
            nameValuePairs.add(new BasicNameValuePair("lon", String.valueOf(currentLocation.getLongitude())));
            nameValuePairs.add(new BasicNameValuePair("pois", String.valueOf("1")));

            new DownloadPostAsyncTask(context, nameValuePairs, APIConstants.API_REVERSE_GEOCODE, jsonCallback, APIConstants.ID_REVERSE_GEOCODE, true);
        }
    };

    public Map<String, AddressLocation> getAddressLocations() {
        return addressLocations;
    }

    /**
     * Replaces the map that row taps and both result paths read and fill.
     */
    public void setAddressLocations(Map<String, AddressLocation> addressLocations) {
        this.addressLocations = addressLocations;
    }

    /**
     * Inflates the list header, or reuses convertView, and stores its two layouts in fields. The
     * text watcher and callbackJson toggle those layouts, so this must run before any typing, as
     * initUI ensures.
     */
    public View getHeader(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater;
            inflater = (LayoutInflater) context.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            headerView = inflater.inflate(R.layout.search_list_header, null);
        } else
            headerView = convertView;
        freeTextLayout = (LinearLayout) headerView.findViewById(R.id.freeTextLayout);
        poiTextLayout = (LinearLayout) headerView.findViewById(R.id.poiTextLayout);
        lblTitleSearchResult = (TextView) headerView.findViewById(R.id.lblTitleSearchResult);
        lblTitlePoiResult = (TextView) headerView.findViewById(R.id.lblTitlePoiResult);

        Typeface tfbold = Typeface.createFromAsset(context.getAssets(),"fonts/Avenir_Heavy.ttf");

        lblTitleSearchResult.getText().toString();
        // setMovementMethod comes first because it makes the TextView keep its text as a
        // Spannable, which the cast on the next line relies on.
        lblTitleSearchResult.setMovementMethod(LinkMovementMethod.getInstance());
        Spannable ss1 = (Spannable) lblTitleSearchResult.getText();
        // Colours the text from the first "(" for the length of the literal label in yellow; with
        // "(" at index 7, the span starts at 7 and ends at 7 plus the label length. Nothing is
        // coloured if there is no "(".
        int index1 = lblTitleSearchResult.getText().toString().indexOf("(");
        if(index1!=-1)
            ss1.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.yellow)), index1, index1+"(点击选择)".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        lblTitleSearchResult.setTypeface(tfbold);


        lblTitlePoiResult.setMovementMethod(LinkMovementMethod.getInstance());
        Spannable ss2 = (Spannable) lblTitlePoiResult.getText();
        int index2 = lblTitlePoiResult.getText().toString().indexOf("(");
        if(index2!=-1)
            ss2.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.yellow)), index2, index2+"(点击选择)".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        lblTitlePoiResult.setTypeface(tfbold);



        return headerView;
    }


    /**
     * setContentView must precede initUI, which looks up views. handler, jsonCallback and tf are
     * set first because initUI and its listeners use them.
     */
    public DialogSearch(Context context, PopupCallback popupCallback, int processIDFromPrevious, boolean showFreeText, boolean nullAddressAllowed, boolean callNearestPOI) {
        super(context);
        this.context = context;
        this.showFreeText = showFreeText;
        this.popupCallback = popupCallback;
        this.nullAddressAllowed = nullAddressAllowed;
        this.callNearestPOI = callNearestPOI;
        this.handler = new Handler();
        this.jsonCallback = this;
        tf = Typeface.createFromAsset(context.getAssets(), "fonts/Avenir.ttc");
        this.processIDFromPrevious = processIDFromPrevious;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_search);
        setCancelable(true);
        locationService = locationService;
        //initialize suggestion service
        mSuggestionSearch = SuggestionSearch.newInstance();
        // Routes suggestion results to onGetSuggestionResult.
        mSuggestionSearch.setOnGetSuggestionResultListener(this);
        initUI();
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        WindowManager.LayoutParams wmlp = getWindow().getAttributes();
        wmlp.gravity = Gravity.TOP;
    }

    /**
     * Takes the application-wide LocationService and registers mListener, but starts it only when
     * nearby POIs are wanted. Then it wires the header, list, text watcher and click handlers.
     */
    public void initUI() {
        locationService = UILApplication.getLocationService();
        //initialize location service
        locationService.registerListener(mListener);
        locationService.setLocationOption(locationService.getDefaultLocationClientOption());
        Log.i("jdtb", "DialogSearch initui");
        if (callNearestPOI) {
            Log.i("jdtb", "DialogSearch start locationservice");
            locationService.start();
        }
        lblCancel = (TextView) findViewById(R.id.lblCancel);
        txtSearch = (EditText) findViewById(R.id.txtSearch);
        // Input is upper-cased, and anything past 30 characters is dropped; a 40-character paste
        // keeps the first 30.
        txtSearch.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(30)});
        mListView = (ListView) findViewById(R.id.list);
        RelativeLayout layout = (RelativeLayout) findViewById(R.id.mainLayout);

        // The header must be added before setAdapter and occupies position 0, which is why the
        // click handler subtracts one.
        mListView.addHeaderView(getHeader(0, null, null));

        // addressStrs has not been filled yet at this point.
        AddressStrAdapter stringAdapter = new AddressStrAdapter(this.context, addressStrs);
        mListView.setAdapter(stringAdapter);

        lblNoRecord = (TextView) findViewById(R.id.lblNoRecord);
        lblNoRecord.setTypeface(tf);
        txtSearch.addTextChangedListener(new TextWatcher() {
            // Any edit hides the POI section. Whitespace-only text such as "   " is cleared, which
            // re-enters the watcher with empty text. Non-empty text shows the free-text section,
            // and empty text hides it.
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                poiTextLayout.setVisibility(View.GONE);
                if (s.length() > 0 && s.toString().trim().equals("")) {
                    txtSearch.setText("");
                } else if (s.length() > 0) {
                    if (freeTextLayout.getVisibility() == View.GONE)
                        freeTextLayout.setVisibility(View.VISIBLE);
                } else {
                    if (freeTextLayout.getVisibility() == View.VISIBLE)
                        freeTextLayout.setVisibility(View.GONE);
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                mListView.clearChoices();
            }

            // Non-empty text starts a suggestion search. Empty text clears the list and, when
            // nearby POIs are wanted and a non-zero fix exists, requests them again.
            public void afterTextChanged(Editable edit) {
                if (edit.length() >= 1) {
                    showResults(edit.toString());
                } else {
                    addressStrs = null;
                    lblNoRecord.setVisibility(View.GONE);

                    AddressStrAdapter stringAdapter = new AddressStrAdapter(context, addressStrs);
                    mListView.setAdapter(stringAdapter);
                    if (callNearestPOI) {
                        if (currentLocation != null && currentLocation.getLatitude() != 0 && currentLocation.getLongitude() != 0) {
                            handler.post(runnableReverseGeoCode);
                        }
                    }
                }

            }
        });

        lblCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Keeps the keyboard shown while the dialog is open.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);


        Typeface tf = Typeface.createFromAsset(context.getAssets(), "fonts/Avenir.ttc");
        lblCancel.setTypeface(tf);
        txtSearch.setTypeface(tf);
        city = (EditText) findViewById(R.id.citytxt);
        city.setTypeface(tf);
        // With no key listener, the city field cannot be typed into, but its text is still read as
        // the search city.
        city.setKeyListener(null);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row 1 maps to index 0. Tapping the header gives index -1, so get throws and is
                // swallowed, selItem stays null and nothing happens.
                String selItem = null;
                int pos = position;
                // the first row is the list header
                pos--;
                try {
                    selItem = addressStrs.get(pos);
                } catch (Exception e) {
                }
                if (selItem != null) {
                    // The lookup uses the row text, so when two results share a text, the entry
                    // stored last is returned.
                    popupCallback.callBackPopup(addressLocations.get(selItem), processIDFromPrevious, 0, null);
                    dismiss();
                }
            }
        });
        if(nullAddressAllowed)
            txtSearch.setHint("地址");
        else
            txtSearch.setHint("地址");
    }

    @Override
    public void dismiss() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(txtSearch.getWindowToken(), 0);
        super.dismiss();
    }

    @SuppressLint("NewApi")
    private void showResults(final String query) {

        handler.post(new Runnable() {

            @Override
            public void run() {
                try {
                    city=(EditText)findViewById(R.id.citytxt);
                    SuggestionSearchOption suggestionSearchOption = new SuggestionSearchOption();
                    suggestionSearchOption.keyword(query);
                    Log.i("jdtb","city.getText().toString()"+city.getText().toString());
                    suggestionSearchOption.city(city.getText().toString());
                    mSuggestionSearch.requestSuggestion(suggestionSearchOption);
                } catch (Exception e) {
                    Log.i("jdtb", "jdoe troubleshoot" + e.getMessage());
                }
            }
        });
    }

    @Override
    public void onStop() {
        locationService.unregisterListener(mListener); //注销掉监听
        locationService.stop(); //停止定位服务
        super.onStop();
    }

    @Override
    public void onStart() {
        super.onStart();
        this.locationService = UILApplication.getLocationService();
        locationService.registerListener(mListener);
        locationService.setLocationOption(locationService.getDefaultLocationClientOption());
        if (callNearestPOI) {
            locationService.start();
        }
    }


    @Override
    public void onGetSuggestionResult(SuggestionResult res) {
        if (res != null && res.getAllSuggestions() != null && res.getAllSuggestions().size() > 0) {
            addressStrs = new ArrayList<String>();
            for (SuggestionResult.SuggestionInfo info : res.getAllSuggestions()) {

                // Entries missing a key, city, district, point or uid are skipped.
                if (info.key == null || info.city == null || info.district == null || info.pt == null || info.uid == null) {
                    continue;
                } else {
                    Log.i("jdtb", "jdoe suggest loop city" + info.city);
                    Log.i("jdtb", "jdoe suggest loop district" + info.district);
                    Log.i("jdtb", "jdoe suggest loop key" + info.key);
                    Log.i("jdtb", "jdoe suggest loop uid" + info.uid);
                    Log.i("jdtb", "jdoe suggest loop longitude" + info.pt.longitude);
                    Log.i("jdtb", "jdoe suggest loop latitude" + info.pt.latitude);
                    // Only exact city matches are kept; a suggestion whose city text differs in
                    // any way from citytxt is dropped.
                    if (info.city.equals(city.getText().toString())) {
                        addressStrs.add(info.key);
                        AddressLocation addressLocation = new AddressLocation();
                        addressLocation.setLongitude(Double.toString(info.pt.longitude));
                        addressLocation.setLatitude(Double.toString(info.pt.latitude));
                        addressLocation.setAddress(info.key);
                        addressLocation.setCity(info.city);
                        addressLocation.setDistrict(info.district);
                        addressLocation.setUid(info.uid);
                        addressLocations.put(info.key, addressLocation);
                    }
                }
            }
        }

        // Shows the no-record label when no entries were kept.
        if (addressStrs != null && addressStrs.size() > 0) {
            lblNoRecord.setVisibility(View.GONE);
        } else {
            lblNoRecord.setVisibility(View.VISIBLE);
        }
        AddressStrAdapter stringAdapter = new AddressStrAdapter(this.context, addressStrs);

        mListView.setAdapter(stringAdapter);
    }

    public boolean isCallNearestPOI() {
        return callNearestPOI;
    }

    public void setCallNearestPOI(boolean callNearestPOI) {
        this.callNearestPOI = callNearestPOI;
    }

    @Override
    public void callbackJson(Object jsonObject, int processID, int resultSize) {
        if (processID == APIConstants.ID_REVERSE_GEOCODE) {
            Log.i("jdtb", "dialogsearch json callback");
            if (jsonObject != null) {

                currentLocationAddress = (AddressLocation) jsonObject;
                if (currentLocationAddress.getPois() != null && currentLocationAddress.getPois().size() > 0) {
                    poiTextLayout.setVisibility(View.VISIBLE);
                    addressStrs = new ArrayList<String>();
                    for (AddressLocation addressTemp : currentLocationAddress.getPois()) {
                        Log.i("jdtb", "dialogsearch json callback loop getAddress" + addressTemp.getAddress());

                        addressStrs.add(addressTemp.getAddress());
                        AddressLocation addressLocation = new AddressLocation();
                        addressLocation.setLongitude(addressTemp.getLongitude());
                        addressLocation.setLatitude(addressTemp.getLatitude());
                        addressLocation.setAddress(addressTemp.getAddress());
                        addressLocation.setCity(addressTemp.getCity());
                        addressLocation.setDistrict(addressTemp.getDistrict());
                        addressLocation.setUid(addressTemp.getUid());
                        addressLocation.setPOI(addressTemp.isPOI());
                        addressLocation.setAddressSource(addressTemp.getAddressSource());
                        addressLocations.put(addressTemp.getAddress(), addressLocation);
                    }
                    if (addressStrs != null && addressStrs.size() > 0) {
                        lblNoRecord.setVisibility(View.GONE);
                    } else {
                        lblNoRecord.setVisibility(View.VISIBLE);
                    }
                    AddressStrAdapter stringAdapter = new AddressStrAdapter(this.context, addressStrs);
                    mListView.setAdapter(stringAdapter);
                    stringAdapter.notifyDataSetChanged();
                }
            }
        } //end reverse geo code
    }//end callback

    @Override
    public void jsonError(String message, int processID) {

    }
}
