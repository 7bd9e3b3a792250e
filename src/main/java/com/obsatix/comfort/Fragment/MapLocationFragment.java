/*
 * Lets the user choose a pickup or destination point on a Baidu map, shows the address found for
 * it, and hands the chosen AddressLocation back to the screen that opened it. Fixes from the
 * shared location service arrive in mListener, which stores currentLocation, queues a
 * reverse-geocode request while no address is chosen, and redraws through loadMap. Dragging the
 * map ends in onMapStatusChangeFinish, which stores the new centre in latlng and posts
 * runnableSearchLoc and then runnableReverseGeoCodePickup. Replies come into callbackJson, which
 * sets pointAddress, updates lblAddress and redraws. Map and label work runs on the main thread,
 * either through runOnUiThread or through the Handler made with the view.
 */
package com.obsatix.comfort.Fragment;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import androidx.fragment.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.SupportMapFragment;
import com.baidu.mapapi.model.LatLng;
import com.obsatix.comfort.Baidu.LocationService;
import com.obsatix.comfort.Connection.DownloadPostAsyncTask;
import com.obsatix.comfort.Connection.JsonCallback;
import com.obsatix.comfort.Connection.NearestAddressAsyncTask;
import com.obsatix.comfort.Connection.PopupCallback;
import com.obsatix.comfort.Constants.APIConstants;
import com.obsatix.comfort.Constants.Constants;
import com.obsatix.comfort.Dialog.DialogAddFav;
import com.obsatix.comfort.Dialog.DialogOKCancel;
import com.obsatix.comfort.Parser.AddressLocation;
import com.obsatix.comfort.R;
import com.obsatix.comfort.UILApplication;
import com.obsatix.comfort.Utility.Utility;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

@SuppressLint("ValidFragment")
@TargetApi(9)
public class MapLocationFragment extends BaseFragment {
    /**
     * locationType is compared only against PICKUP, so any other value, DESTINATION included, gets
     * the destination icon and the red marker.
     */
    public static String PICKUP = "PICKUP";
    public static String DESTINATION = "DESTINATION";
    // For baidu api
    private Location baiduLocation;
    /**
     * Registered in onStart and removed in onStop and onDestroy. Each accepted fix replaces
     * currentLocation and redraws the map. While pointAddress is still null, each fix also queues
     * a reverse-geocode request, so fixes that arrive before the first reply each post their own
     * request.
     */
    private BDLocationListener mListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Null fixes and fixes whose location type is 167 are dropped, and currentLocation and
            // the map are left as they were.
            if (location == null || location.getLocType() == 167) return;
            Log.i("yxtb", "MapLocationFrag BDLocationListener onReceiveLocation getLatitude" + location.getLatitude());
            Log.i("yxtb", "MapLocationFrag BDLocationListener onReceiveLocation getLongitude" + location.getLongitude());
            // A new Location that holds only the latitude and longitude of the fix. The provider
            // value is not read anywhere in this class.
            currentLocation = new Location("");
            currentLocation.setLatitude(location.getLatitude());
            currentLocation.setLongitude(location.getLongitude());
            // Reverse geocode
            if (pointAddress == null) {
                // Reverse geocode this point
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again because this runs later from the handler queue. The
                        // coordinates are copied into the shared reverse-geocode fields only when
                        // runnableReverseGeoCode is about to be posted.
                        if (currentLocation != null) {
                            reverseGeoCodeLat = currentLocation.getLatitude();
                            reverseGeoCodeLon = currentLocation.getLongitude();
                            // Send call
                            handler.post(runnableReverseGeoCode);
                        }
                    }
                });
            }

            // Load map
            loadMap();
        }
    };
    private LatLng latLngPoint;
    /**
     * Passed back unchanged to callbackFromPreviousPage when Done is pressed, so the caller can
     * tell which request this result answers.
     */
    private int processID_PreviousPage;
    private PopupCallback callbackFromPreviousPage;
    /**
     * The activity that holds this fragment, set in onCreateView. Methods cast it to Activity to
     * call runOnUiThread, so they need onCreateView to have run first.
     */
    private Context context;
    // Android gps
    private LocationManager lm;
    /**
     * Fetched lazily from mapFragment by initilizeMap. While it is null, loadMap draws nothing.
     */
    private BaiduMap baiduMap;
    /**
     * Looked up under R.id.bdmap through the activity's fragment manager in initUI, and removed
     * from that manager again in onDestroyView.
     */
    private SupportMapFragment mapFragment;
    // handler
    private Handler handler = null;
    // Custom font
    Typeface typeFace = null;
    /**
     * This fragment itself, passed to each DownloadPostAsyncTask together with an ID that
     * callbackJson matches.
     */
    private JsonCallback jsonCallback;
    // Address api
    private AddressLocation pointAddress;
    // Location Service (background)
    private LocationService locationService;
    /**
     * The last fix from mListener. It stays null until the first fix arrives.
     */
    private Location currentLocation;
    // Views android defined
    private View thisView;
    private TextView lblAddress;
    private TextView lblDone;
    private ImageView imgPickup;
    private ImageView imgDest;
    // Reverse geocode
    private double reverseGeoCodeLat;
    private double reverseGeoCodeLon;
    MapView mMapView;
    // Search location
    private NearestAddressAsyncTask searchLocAsyncTask = null;
    private NearestAddressAsyncTask currentLocAsyncTask;
    // Scroll page to check location
    private LatLng latlng;
    private String locationType;
    /**
     * Set on ACTION_UP and cleared at the end of each onMapStatusChangeFinish, so only a map move
     * that finishes after a finger lift starts a lookup.
     */
    private boolean touchup;
    /**
     * The map target when a status change starts, compared with the target when it finishes.
     */
    private LatLng beforeLatLng;
    private LatLng afterLatLng;
    /**
     * Optional dialog. It is dismissed 500 ms after the view is created and shown again with
     * pointAddress when this fragment is destroyed.
     */
    private DialogAddFav dialog;
    /**
     * False until pointAddress is first drawn. After that, redraws stop forcing zoom 30.
     */
    private boolean loadMap;
    /**
     * The address found for the device location, through ID_REVERSE_GEOCODE or
     * ID_GOOGLE_MAP_GEOCODE. When it is set, onResume only redraws and does not ask for the device
     * location again.
     */
    private AddressLocation currentLocationAddress;

    /**
     * Android recreates fragments through a public no-argument constructor. An instance made this
     * way has no address, callback, dialog or location type.
     */
    public MapLocationFragment() {

    }

    /**
     * A null pointAddress makes the screen start from the device location. A non-null one is
     * labelled and marked as soon as initUI runs. locationType picks the pickup or destination
     * icon and marker colour.
     */
    public MapLocationFragment(AddressLocation pointAddress, PopupCallback callbackFromPreviousPage,
                               int processID_PreviousPage, String locationType) {
        if (pointAddress != null) {
            Log.i("yxtb", "MapLocationFragment address lat" + pointAddress.getLatitude());
            Log.i("yxtb", "MapLocationFragment address long" + pointAddress.getLongitude());
            Log.i("yxtb", "MapLocationFragment address address" + pointAddress.getAddress());
            Log.i("yxtb", "MapLocationFragment address locationType" + locationType);
        }
        this.pointAddress = pointAddress;
        this.callbackFromPreviousPage = callbackFromPreviousPage;
        this.processID_PreviousPage = processID_PreviousPage;
        this.locationType = locationType;
    }

    /**
     * Same as the constructor above, plus a dialog that is hidden shortly after the view appears
     * and shown again, holding the chosen address, in onDestroy.
     */
    public MapLocationFragment(AddressLocation pointAddress, DialogAddFav dialog,
                               PopupCallback callbackFromPreviousPage, int processID_PreviousPage, String locationType) {
        if (pointAddress != null) {
            Log.i("yxtb", "MapLocationFragment address lat" + pointAddress.getLatitude());
            Log.i("yxtb", "MapLocationFragment address long" + pointAddress.getLongitude());
            Log.i("yxtb", "MapLocationFragment address address" + pointAddress.getAddress());
            Log.i("yxtb", "MapLocationFragment address locationType" + locationType);
        }
        this.pointAddress = pointAddress;
        this.callbackFromPreviousPage = callbackFromPreviousPage;
        this.processID_PreviousPage = processID_PreviousPage;
        this.dialog = dialog;
        this.locationType = locationType;
    }

    /**
     * The inflated view is kept in thisView and reused on later calls. It is detached from its old
     * parent first, because Android does not let a view that already has a parent be added again.
     * handler and the UI are set up only on the first inflate.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup containerView, Bundle savedInstanceState) {
        context = getActivity();
        jsonCallback = this;
        // Turns off all StrictMode thread checks for this thread on API levels above 9.
        if (Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        typeFace = Typeface.createFromAsset(context.getAssets(), "fonts/Avenir.ttc");
        // Set fragment to reuse onBackPressed()
        setFragmentActivity(getActivity());
        // Check view already created
        if (thisView == null) {
            thisView = inflater.inflate(R.layout.location_map, null);
            handler = new Handler();
            initUI();
        } else if (thisView.getParent() != null) {
            ((ViewGroup) thisView.getParent()).removeView(thisView);
        }
        // Check GPS
        if (pointAddress == null) {
            if (!Utility.isGPSOn(context)) {
                // Shown only when no address was passed in and GPS is off. The answer comes back
                // through callBackPopup with POPUP_GPS.
                DialogOKCancel yesNoDialog = new DialogOKCancel(context, "请开启GPS获取您的当前位置", this, Constants.POPUP_GPS);
                yesNoDialog.show();
            }
        }
        // Runs 500 ms after the view is created, and only closes dialog if this fragment was built
        // with one.
        handler.postDelayed(new Runnable() {
            public void run() {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        }, 500);
        return thisView;
    }

    /**
     * Stops the listener and the service started in onStart, so no fixes arrive while the fragment
     * is not visible.
     */
    @Override
    public void onStop() {
        // Remove listener
        locationService.unregisterListener(mListener);
        // GPS stop
        locationService.stop();
        super.onStop();
    }

    /**
     * Uses the static UILApplication.locationService. mListener is registered before start, so the
     * first fix after starting reaches it.
     */
    @Override
    public void onStart() {
        super.onStart();
        // Start get location service
        UILApplication application = (UILApplication) getActivity().getApplication();
        locationService = UILApplication.locationService;
        // For baidu api
        locationService.registerListener(mListener);
        // Set mode and delegate
        locationService.setLocationOption(locationService.getDefaultLocationClientOption());
        locationService.start();
    }

    /**
     * If the device address is already known, this only redraws. Otherwise, with GPS on, it tries
     * a reverse geocode of the last fix, which does something only if a fix has already arrived
     * and no address is chosen. With GPS off it just draws the map.
     */
    @Override
    public void onResume() {
        setMainLayoutColor(false);
        setMenuLayoutColor(true);
        setMenuVisibility(true);
        setAnimation(false);
        setMenuLayout(2, 0, "查找地点", false);
        if (currentLocationAddress != null) {
            loadMap();
        } else {
            if (Utility.isGPSOn(context)) {
                getCurrentLocation();
            } else {
                loadMap();
            }
        }
        super.onResume();
    }

    /**
     * Runs once for each inflate of thisView. locationType must not be null here, because equals
     * is called on it.
     */
    public void initUI() {
        TextView txt1 = (TextView) thisView.findViewById(R.id.txt1);
        lblDone = (TextView) thisView.findViewById(R.id.lblDone);
        lblAddress = (TextView) thisView.findViewById(R.id.lblAddress);
        lblAddress.setOnClickListener(this);
        // Find fragment
        mapFragment = (SupportMapFragment) getActivity().getSupportFragmentManager().findFragmentById(R.id.bdmap);
        imgPickup = (ImageView) thisView.findViewById(R.id.imgpk);
        imgDest = (ImageView) thisView.findViewById(R.id.imgdest);
        // The pickup icon is shown only for PICKUP. Every other location type shows the
        // destination icon.
        if (locationType.equals(PICKUP)) {
            imgPickup.setVisibility(View.VISIBLE);
            imgDest.setVisibility(View.GONE);
        } else {
            imgDest.setVisibility(View.VISIBLE);
            imgPickup.setVisibility(View.GONE);
        }
        ImageView centerImg = (ImageView) thisView.findViewById(R.id.centerImg);
        centerImg.setBackgroundResource(R.drawable.icon_center);
        // The centre button runs getCurrentLocation2, which marks the device fix and looks up its
        // address even if an address is already chosen.
        centerImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCurrentLocation2();
            }
        });
        txt1.setTypeface(typeFace);
        lblDone.setTypeface(typeFace);
        lblAddress.setTypeface(typeFace);
        // Button
        lblDone.setOnClickListener(this);
        // Check address
        if (pointAddress != null) {
            lblAddress.setText(pointAddress.getAddress());
            loadMap();
        }
    }

    @Override
    public void onClick(View v) {
        // Only lblDone acts here. lblAddress also uses this listener, but taps on it match no
        // branch. pointAddress can still be null if no lookup has finished.
        if (lblDone.getId() == v.getId()) {
            callbackFromPreviousPage.callBackPopup(pointAddress, processID_PreviousPage, 3, null);
            onBackPressed();
        }
    }

    @Override
    public void callBackPopup(Object data, int processID, int index, View view) {
        // POPUP_GPS opens the system location settings. Every other popup ID goes to the base
        // class.
        if (processID == Constants.POPUP_GPS) {
            // Open GPS settings
            Intent callGPSSettingIntent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            startActivity(callGPSSettingIntent);
        } else {
            super.callBackPopup(data, processID, index, view);
        }
    }

    // Get current location
    public void getCurrentLocation() {
        ((Activity) context).runOnUiThread(new Runnable() {
            public void run() {
                // Does nothing when an address is already chosen. The inner runnable reads
                // currentLocation only when it runs from the handler.
                if (pointAddress == null) {
                    // Reverse geocode this point
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // A latitude or longitude of exactly 0 counts as no fix, so no request
                            // is sent.
                            if (currentLocation != null && currentLocation.getLatitude() != 0
                                    && currentLocation.getLongitude() != 0) {
                                reverseGeoCodeLat = currentLocation.getLatitude();
                                reverseGeoCodeLon = currentLocation.getLongitude();
                                // Send call
                                handler.post(runnableReverseGeoCode);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Set by the centre button so that the reverse geocode below runs even when pointAddress is
     * already set. It is cleared before the request is posted.
     */
    private boolean clickArrow;

    // Mark current location and reverse geocode it
    public void getCurrentLocation2() {
        clickArrow = true;
        ((Activity) context).runOnUiThread(new Runnable() {
            public void run() {

                // Marks the device fix with the marker colour for the location type, but only once
                // both a fix and the map exist.
                if (currentLocation != null) {
                    if (baiduMap != null) {
                        Log.i("yxtb", "lat print on map " + currentLocation.getLatitude());
                        Log.i("yxtb", "lon print on map " + currentLocation.getLongitude());
                        MarkerOptions marker = new MarkerOptions()
                                .position(
                                        new LatLng(currentLocation.getLatitude(),
                                                currentLocation.getLongitude()))
                                .title(" 起点");
                        marker.icon(BitmapDescriptorFactory.fromResource(locationType
                                .equals(PICKUP) ? R.drawable.green2 : R.drawable.red2));
                        baiduMap.addOverlay(marker);
                    }
                }
                // The reply comes back as ID_REVERSE_GEOCODE, and callbackJson applies that reply
                // to pointAddress only when pointAddress is null.
                if (pointAddress == null || clickArrow) {
                    // Reverse geocode this point
                    clickArrow = false;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (currentLocation != null) {
                                reverseGeoCodeLat = currentLocation.getLatitude();
                                reverseGeoCodeLon = currentLocation.getLongitude();
                                // Send call
                                handler.post(runnableReverseGeoCode);
                            }
                        }
                    });
                }
                loadMap();
            }
        });

    }

    /**
     * Function :初始化地图
     **/
    private void initilizeMap() {
        // The map is fetched at most once. Any exception is swallowed, which leaves baiduMap null
        // so the callers skip drawing.
        if (baiduMap == null) {
            try {
                baiduMap = mapFragment.getBaiduMap();
            } catch (Exception ex) {
                ex.toString();

            }
        }
    }

    /**
     * Redraws from scratch on the main thread. It clears the overlays and resets the map settings.
     * Then it either centres on the device fix without a marker, when there is no address, or
     * places a marker and moves the camera to pointAddress. Last it installs the touch and status
     * listeners again, replacing the earlier ones. The latitude and longitude strings of the
     * address go through Double.parseDouble, which throws NumberFormatException on text that is
     * not a number.
     */
    public void loadMap() {
        ((Activity) context).runOnUiThread(new Runnable() {
            public void run() {
                initilizeMap();
                if (baiduMap != null) {
                    // Clean map
                    baiduMap.clear();
                    baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
                    baiduMap.setMyLocationEnabled(false);
                    baiduMap.getUiSettings().setCompassEnabled(true);
                    baiduMap.getUiSettings().setRotateGesturesEnabled(true);
                    baiduMap.getUiSettings().setZoomGesturesEnabled(true);
                    Log.i("yxtb", "MapLocationFragment pointAddress before not null");
                    if (pointAddress == null) {
                        if (currentLocation != null) {
                            // Coordinates of exactly zero are treated as no fix, so the camera
                            // does not move.
                            if (currentLocation.getLatitude() != 0
                                    && currentLocation.getLongitude() != 0) {
                                MapStatus cameraPosition = new MapStatus.Builder()
                                        .target(new LatLng(currentLocation.getLatitude(),
                                                currentLocation.getLongitude())).zoom(30).build();
                                baiduMap.animateMapStatus(MapStatusUpdateFactory
                                        .newMapStatus(cameraPosition));
                            }
                        }
                    } else {
                        if (pointAddress != null) {

                            Log.i("yxtb", "MapLocationFragment pointAddress not null");
                            Log.i("yxtb", "MapLocationFragment pointAddress getLatitude" + pointAddress.getLatitude());
                            Log.i("yxtb", "MapLocationFragment pointAddress getLongitude" + pointAddress.getLongitude());
                            MarkerOptions marker = new MarkerOptions()
                                    .position(
                                            new LatLng(Double.parseDouble(pointAddress.getLatitude()),
                                                    Double.parseDouble(pointAddress.getLongitude())))
                                    .title(" Pickup up Point");
                            // Green marker for PICKUP, red for any other type.
                            marker.icon(BitmapDescriptorFactory.fromResource(locationType
                                    .equals(PICKUP) ? R.drawable.green2 : R.drawable.red2));
                            baiduMap.addOverlay(marker);

                            MapStatus cameraPosition;

                            // Zoom in only the first time
                            if (loadMap == false) {
                                loadMap = true;
                                cameraPosition = new MapStatus.Builder().target(
                                        new com.baidu.mapapi.model.LatLng(Double
                                                .parseDouble(pointAddress.getLatitude()
                                                        .trim()), Double
                                                .parseDouble(pointAddress.getLongitude().trim()))).zoom(30).build();
                            } else {
                                cameraPosition = new MapStatus.Builder().target(
                                        new com.baidu.mapapi.model.LatLng(Double
                                                .parseDouble(pointAddress.getLatitude()
                                                        .trim()), Double
                                                .parseDouble(pointAddress.getLongitude().trim())))
                                        .build();
                            }

                            baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(cameraPosition));
                        }
                    }
                    // Set on touch map
                    baiduMap.setOnMapTouchListener(new BaiduMap.OnMapTouchListener() {
                        @Override
                        public void onTouch(MotionEvent event) {
                            int k = event.getAction();
                            switch (k) {
                                case MotionEvent.ACTION_DOWN:
                                    Log.i("yxtb", "MotionEvent.ACTION_DOWN");
                                    // Clean map
                                    baiduMap.clear();
                                    break;
                                case MotionEvent.ACTION_UP:
                                    touchup = true;
                                    break;
                            }
                        }
                    });
                    // A lookup starts only when a finger lift came before the move ended and the
                    // centre actually moved. For example, from (22.5, 114.0) to (22.5, 114.01)
                    // with touchup true, latlng becomes the new centre and
                    // checkCurrentCenterLocationPosition runs. Camera moves made by code without a
                    // touch leave touchup false and send no request.
                    baiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
                        @Override
                        public void onMapStatusChangeStart(MapStatus status) {
                            beforeLatLng = baiduMap.getMapStatus().target;
                            Log.i("yxtb", "onMapStatusChangeStart lat" + beforeLatLng.latitude);
                            Log.i("yxtb", "onMapStatusChangeStart lng" + beforeLatLng.longitude);
                        }

                        @Override
                        public void onMapStatusChangeFinish(MapStatus status) {
                            com.baidu.mapapi.model.LatLng currentLatLng = baiduMap
                                    .getMapStatus().target;
                            Log.i("yxtb", "onMapStatusChangeFinish lat" + currentLatLng.latitude);
                            Log.i("yxtb", "onMapStatusChangeFinish lng" + currentLatLng.longitude);
                            Log.i("yxtb", "onMapStatusChangeFinish touchup" + touchup);
                            if (touchup == true) {
                                // Coordinates are compared exactly. Any change at all, however
                                // small, counts as a move.
                                if (beforeLatLng.latitude != currentLatLng.latitude
                                        || beforeLatLng.longitude != currentLatLng.longitude) {

                                    latlng = currentLatLng;
                                    checkCurrentCenterLocationPosition();
                                }
                            }
                            // Reset after every finish, so the next finish needs a new finger
                            // lift.
                            touchup = false;
                        }

                        @Override
                        public void onMapStatusChange(MapStatus status) {

                        }
                    });
                }
            }
        });
    }

    /**
     * Sends the shared coordinates as the strings lat and lon, for example 22.5 becomes "22.5", to
     * API_REVERSE_GEOCODE under ID_REVERSE_GEOCODE. The task is created and not kept in a field.
     */
    Runnable runnableReverseGeoCode = new Runnable() {
        @Override
        public void run() {
            ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("lat", String.valueOf(reverseGeoCodeLat)));
            nameValuePairs.add(new BasicNameValuePair("lon", String.valueOf(reverseGeoCodeLon)));
            new DownloadPostAsyncTask(context, nameValuePairs, APIConstants.API_REVERSE_GEOCODE,
                    jsonCallback, APIConstants.ID_REVERSE_GEOCODE, true);
        }
    };

    /**
     * The same request, sent under ID_REVERSE_GEOCODE_PICKUP. callbackJson lets that ID replace
     * pointAddress even when one is already set.
     */
    Runnable runnableReverseGeoCodePickup = new Runnable() {
        @Override
        public void run() {
            ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("lat", String.valueOf(reverseGeoCodeLat)));
            nameValuePairs.add(new BasicNameValuePair("lon", String.valueOf(reverseGeoCodeLon)));
            new DownloadPostAsyncTask(context, nameValuePairs, APIConstants.API_REVERSE_GEOCODE,
                    jsonCallback, APIConstants.ID_REVERSE_GEOCODE_PICKUP, true);
        }
    };

    // CHECK MAP POSITION
    public void checkCurrentCenterLocationPosition() {
        // Posts only when a drag has produced a centre. A null latlng sends nothing.
        if (latlng != null) {
            handler.post(runnableSearchLoc);
        }
    }

    // Search by location
    Runnable runnableSearchLoc = new Runnable() {
        @Override
        public void run() {
            // Cancels and forgets any stored search task. Then it copies the dragged centre into
            // the shared coordinates, after which the pickup reverse geocode is posted.
            if (searchLocAsyncTask != null) {
                searchLocAsyncTask.cancel(true);
                searchLocAsyncTask = null;
            }
            reverseGeoCodeLat = latlng.latitude;
            reverseGeoCodeLon = latlng.longitude;
            handler.post(runnableReverseGeoCodePickup);
        }
    };

    @Override
    public void onDestroyView() {
        // Removes the fragment found under R.id.bdmap from the activity's fragment manager before
        // the view goes. commitAllowingStateLoss lets this commit even after the activity has
        // saved its state.
        Fragment fragment = (getActivity().getSupportFragmentManager().findFragmentById(R.id.bdmap));
        if (fragment != null) {
            getFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Stops listening again here as well, since onDestroy can run after onStop has already
        // done it.
        if (locationService != null) {
            if (mListener != null) {
                // Remove listener
                locationService.unregisterListener(mListener);
                // GPS stop
                locationService.stop();
            }
        }
        // Shows the dialog again and gives it the final address, which may be null if no lookup
        // finished.
        if (dialog != null) {
            dialog.show();
            dialog.setAddress(pointAddress);
        }
        super.onDestroy();
    }

    /**
     * Handles four reply IDs, and every one ignores null data and redraws otherwise. The two
     * device-location IDs set pointAddress only when it is null, and also record it as
     * currentLocationAddress. The two pickup IDs always replace pointAddress. The label shows the
     * semantic address when it is non-null and not empty, and the plain address otherwise.
     */
    @Override
    public void callbackJson(Object data, int processID, int index) {
        if (processID == APIConstants.ID_GOOGLE_MAP_GEOCODE) {
            if (data != null) {
                if (pointAddress == null) {
                    pointAddress = (AddressLocation) data;
                    currentLocationAddress = (AddressLocation) data;
                    if (pointAddress != null) {
                        String displayAddr = "";
                        if (pointAddress.getSemanticAddr() != null
                                && !pointAddress.getSemanticAddr().equals("")) {
                            displayAddr = pointAddress.getSemanticAddr();
                        } else {
                            displayAddr = pointAddress.getAddress();
                        }
                        lblAddress.setText(displayAddr);
                    }
                }
                // Load map
                loadMap();
            }
        } else if (processID == APIConstants.ID_REVERSE_GEOCODE) {
            if (data != null) {
                if (pointAddress == null) {
                    pointAddress = (AddressLocation) data;
                    currentLocationAddress = (AddressLocation) data;
                    if (pointAddress != null) {
                        String displayAddr = "";
                        if (pointAddress.getSemanticAddr() != null
                                && !pointAddress.getSemanticAddr().equals("")) {
                            displayAddr = pointAddress.getSemanticAddr();
                        } else {
                            displayAddr = pointAddress.getAddress();
                        }
                        lblAddress.setText(displayAddr);
                    }
                }
                // Load map
                loadMap();
            }
        } else if (processID == APIConstants.ID_REVERSE_GEOCODE_PICKUP) {
            if (data != null) {
                pointAddress = (AddressLocation) data;
                if (pointAddress != null) {
                    String displayAddr = "";
                    if (pointAddress.getSemanticAddr() != null
                            && !pointAddress.getSemanticAddr().equals("")) {
                        displayAddr = pointAddress.getSemanticAddr();
                    } else {
                        displayAddr = pointAddress.getAddress();
                    }
                    lblAddress.setText(displayAddr);
                }
                // Load map
                loadMap();
            }
        } else if (processID == APIConstants.ID_GOOGLE_MAP_GEOCODE_PICKUP) {
            if (data != null) {
                pointAddress = (AddressLocation) data;
                if (pointAddress != null) {
                    String displayAddr = "";
                    if (pointAddress.getSemanticAddr() != null
                            && !pointAddress.getSemanticAddr().equals("")) {
                        displayAddr = pointAddress.getSemanticAddr();
                    } else {
                        displayAddr = pointAddress.getAddress();
                    }
                    lblAddress.setText(displayAddr);
                }
                // Load map
                loadMap();
            }
        } else {
            // Reply IDs not handled here go on to the base class.
            super.callbackJson(data, processID, index);
        }
    }

    /**
     * Tracks whether a finger is down on the layout: true after ACTION_DOWN and false after
     * ACTION_UP. Every event is still passed on.
     */
    public class TouchableWrapper extends FrameLayout {
        private boolean mMapIsTouched;

        public TouchableWrapper(Context context) {
            super(context);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent ev) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mMapIsTouched = true;
                    break;
                case MotionEvent.ACTION_UP:
                    mMapIsTouched = false;
                    break;
            }
            // Passes the event to the normal FrameLayout dispatch, so child views keep getting
            // their touches.
            return super.dispatchTouchEvent(ev);
        }

        public boolean ismMapIsTouched() {
            return mMapIsTouched;
        }

        public void setmMapIsTouched(boolean mMapIsTouched) {
            this.mMapIsTouched = mMapIsTouched;
        }
    }

}
