/*
 * Shows a map where the user picks a place, gets server addresses for places, and hands the chosen
 * address back through a PopupCallback when the confirm text is tapped. The device position comes
 * from MyLocation and goes out with the stored phone number through phoneRunnable. Map taps go out
 * through addressRunnable. Replies come back to onJsonResult, which fills currentAddress and
 * selectedAddress and redraws through updateMap. All request work is posted on one Handler created
 * in onCreateView, so that must run before any request starts. Starting a request of either kind
 * first cancels the pending task and runnable of that kind.
 */
package com.obsatix.comfort.Fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.core.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obsatix.comfort.ComfortMainActivity;
import com.obsatix.comfort.R;
import com.obsatix.comfort.Connection.DownloadPostAsyncTask;
import com.obsatix.comfort.Connection.JsonCallback;
import com.obsatix.comfort.Connection.PopupCallback;
import com.obsatix.comfort.Constants.APIConstants;
import com.obsatix.comfort.Constants.Constants;
import com.obsatix.comfort.CustomView.MyLocation;
import com.obsatix.comfort.Dialog.DialogOK;
import com.obsatix.comfort.Dialog.DialogOKCancel;
import com.obsatix.comfort.Dialog.DialogProgressBar;
import com.obsatix.comfort.Parser.AddressLocation;
import com.obsatix.comfort.Utility.SharePreferenceData;
import com.obsatix.comfort.Utility.Utility;
import com.google.android.m4b.maps.CameraUpdateFactory;
import com.google.android.m4b.maps.GoogleMap;
import com.google.android.m4b.maps.OnMapReadyCallback;
import com.google.android.m4b.maps.SupportMapFragment;
import com.google.android.m4b.maps.model.BitmapDescriptorFactory;
import com.google.android.m4b.maps.model.CameraPosition;
import com.google.android.m4b.maps.model.LatLng;
import com.google.android.m4b.maps.model.MarkerOptions;
import com.google.android.m4b.maps.model.PolylineOptions;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Fragment that shows a map for picking a location and looks up its address
 */
@SuppressLint("ValidFragment")
public class LocationsFragment extends BaseFragment implements OnMapReadyCallback
{
    /**
     * Bound by the ViewInjector from R.id.back_layout; tapping it closes the fragment.
     */
    RelativeLayout backLayout;
    /**
     * Bound from R.id.rlyt_root and passed to attachLayout in onResume and detachLayout in
     * onDestroy.
     */
    RelativeLayout mainLayout;
    SupportMapFragment mapFragment;
    private TextView confirmText;
    private ImageView gpsButton;
    private TextView addressText;
    /**
     * Last fix delivered by MyLocation; phoneRunnable reads it without a null check, so
     * startPhoneRequest is only reached once this is non-null.
     */
    private Location currentLocation;
    /**
     * Address the server returned for the device position; the GPS button reuses it without a new
     * request.
     */
    private AddressLocation currentAddress;
    /**
     * Address the confirm button hands back; map-tap replies always replace it, while
     * device-position replies fill it only while it is still null.
     */
    private AddressLocation selectedAddress;
    private DownloadPostAsyncTask phoneTask;
    private DownloadPostAsyncTask addressTask;
    private JsonCallback jsonCallback;
    private Context context;
    private PopupCallback popupCallback;
    private LatLng selectedLatLng;
    // Progress Dialogue
    private DialogProgressBar progressDialog;
    private boolean selectionHandled = false;
    private boolean useSelectedAddress = false;
    /**
     * Value of the ID argument, sent as the request code in onPopupResult; stays 0 when the
     * fragment has no arguments.
     */
    private int argId;
    /**
     * Created in onCreateView; every request runnable and location result is posted here, so it
     * must exist before startPhoneRequest, startAddressRequest or requestLocation run.
     */
    private Handler handler = null;
    private int zoomLevel = 10;
    private View rootView;
    // Google Map
    private GoogleMap googleMap;
    OnMapReadyCallback mapReadyCallback;

    /**
     * @param popupCallback callback that receives the chosen address
     */
    public LocationsFragment(PopupCallback popupCallback)
    {
        this.popupCallback = popupCallback;
    }

    /**
     * Constructor
     */
    public LocationsFragment()
    {
    }

    /**
     * Load input agrurments from bundle
     */
    private void loadArguments()
    {
        if (getArguments() != null)
        {
            argId = getArguments().getInt("ID");
        }
    }

    /**
     * @return true if both fine and coarse location permissions are granted
     */
    private boolean hasLocationPermission()
    {
        int permissionState1 = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
        int permissionState2 = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Both permissions must be granted; with only coarse access this returns false and no
        // location lookup starts.
        return (permissionState1 == PackageManager.PERMISSION_GRANTED && permissionState2 == PackageManager.PERMISSION_GRANTED);
    }

    private void initMap()
    {
        // Only asks for the map while none is stored, and any exception from getMapAsync is caught
        // and dropped, so initMap never throws.
        if (googleMap == null)
        {
            try
            {
                mapFragment.getMapAsync(mapReadyCallback);
            }
            catch (Exception e)
            {
                e.toString();
            }
        }
    }

    public void setupViews()
    {
        backLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                closeFragment();
            }
        });

        confirmText = (TextView) rootView.findViewById(R.id.choose_btn);
        addressText = (TextView) rootView.findViewById(R.id.tvw_address);

        // The map is a child fragment of this layout, so it is looked up through the child
        // fragment manager rather than the activity's.
        mapFragment = (SupportMapFragment)getChildFragmentManager().findFragmentById(R.id.mapView);


        // This callback only calls initMap, which registers this fragment; googleMap itself is
        // stored by the onMapReady override.
        mapFragment.getMapAsync(new OnMapReadyCallback()
        {
            @Override
            public void onMapReady(GoogleMap googleMap)
            {
                initMap();
            }
        });

        confirmText.setOnClickListener(this);

        gpsButton = (ImageView) rootView.findViewById(R.id.iv_map_white);
        gpsButton.setBackgroundResource(R.drawable.img_gps_location);

        gpsButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Tries the nearest source first: a cached address is shown at once, else a known
                // fix is sent to the server, else a new fix is requested if permission allows;
                // with none of these the tap does nothing.
                if (currentAddress != null)
                {
                    useSelectedAddress = true;
                    selectedAddress = currentAddress;
                    addressText.setText(selectedAddress.getAddress());
                    updateMap();
                }
                else if (currentLocation != null)
                {
                    startPhoneRequest();
                }
                else if (hasLocationPermission())
                {
                    requestLocation();
                }
            }
        });
        // Until onMapReady stores googleMap this draws nothing.
        updateMap();
    }

    @Override
    public void onMapReady(GoogleMap googleMap)
    {
        this.googleMap = googleMap;
        updateMap();
    }

    @Override
    public void onJsonResult(Object object, int apiId, int statusCode)
    {
        // The three address replies differ in how they treat selectedAddress: API_ID_ADDRESS and
        // API_ID_PHONE_LOCATION set it only when it is null, while API_ID_LOCATION always replaces
        // it. Every branch hides the progress dialog, even for a null reply.
        if (apiId == APIConstants.API_ID_ADDRESS)
        {
            if(object!=null)
            {
                 currentAddress =(AddressLocation)object;
                 if(selectedAddress==null)
                 {
                     selectedAddress =(AddressLocation)object;
                 }
                 // This branch redraws but leaves addressText unchanged.
                 updateMap();


            }
            hideProgress();
        }
        else if(apiId==APIConstants.API_ID_PHONE_LOCATION)
        {
           if(object!=null&&object instanceof AddressLocation)
           {
               currentAddress =(AddressLocation)object;
               // The label and map change only on the first selection, so a later device-position
               // reply does not move the view away from a point the user tapped.
               if(selectedAddress==null)
               {
                   selectedAddress =(AddressLocation)object;
                   addressText.setText(selectedAddress.getAddress());
                   updateMap();
               }
           }
           hideProgress();
        }
        else if(apiId==APIConstants.API_ID_LOCATION)
        {
            // Reply to a map tap, so the tapped point's address always becomes the selection.
            if(object!=null&&object instanceof AddressLocation)
            {
                selectedAddress =(AddressLocation)object;
                addressText.setText(selectedAddress.getAddress());
                updateMap();
            }
            hideProgress();
        }
        else
        {
            super.onJsonResult(object, apiId, statusCode);
        }
    }

    @Override
    public void onPopupResult(Object result, int requestCode, int buttonType, Object data)
    {
        // Any result carrying REQUEST_GPS, raised by the dialog in onCreateView, opens the system
        // location-source settings, whatever buttonType is.
        if (requestCode == Constants.REQUEST_GPS)
        {
            // OK clicked, redirect to GPS settings
            startActivity(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        }
        else
        {
            super.onPopupResult(result, requestCode, buttonType, data);
        }
    }

    @Override
    public void onDialogMessage(String message, int requestCode)
    {
    }

    /**
     * Starts a location lookup; the result arrives asynchronously.
     *
     * @return the last known current location, may be null
     */
    public Location requestLocation()
    {
        // MyLocation calls back later; the result is posted to handler so the progress dialog and
        // the request start from the handler's queue.
        MyLocation.LocationResult locationResult = new MyLocation.LocationResult()
        {
            @Override
            public void onLocationResult(Location location)
            {
                currentLocation = location;
                if (currentLocation != null)
                {
                    handler.post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            // Checked again inside the runnable because currentLocation may change
                            // between posting and running.
                            if (currentLocation != null)
                            {
                                showProgress();
                                startPhoneRequest();
                            }
                            else
                            {
                                updateMap();
                            }
                        }
                    });
                }
            }
        };
        MyLocation myLocation = new MyLocation();
        myLocation.getLocation(context, locationResult);
        // Returns the value held before this lookup, since the new fix only arrives through
        // onLocationResult.
        return currentLocation;
    }

    public void startPhoneRequest()
    {
        // Cancels and drops any earlier phone task, and removeCallbacks keeps at most one
        // phoneRunnable waiting, so repeated taps queue one request.
        if (phoneTask != null)
        {
            phoneTask.cancel(true);
            phoneTask = null;
        }
        handler.removeCallbacks(phoneRunnable);
        handler.post(phoneRunnable);
    }

    public void startAddressRequest()
    {
        // Only one addressRunnable is queued at a time, and it reads selectedLatLng when it runs,
        // so with fast taps the latest point wins.
        if (addressTask != null)
        {
            addressTask.cancel(true);
            addressTask = null;
        }
        handler.removeCallbacks(addressRunnable);
        handler.post(addressRunnable);
    }

    public void showProgress()
    {
        // The null and isShowing checks make repeated show or hide calls harmless; the dialog is
        // created in onCreateView.
        if (progressDialog != null && !progressDialog.isShowing())
        {
            progressDialog.show();
        }
    }

    public void hideProgress()
    {
        if (progressDialog != null && progressDialog.isShowing())
        {
            progressDialog.dismiss();
        }
    }

    public void updateMap()
    {
        try
        {
            // Each call rebuilds the view from the current fields: camera, optional marker and tap
            // listener.
            if (googleMap != null)
            {
                googleMap.a();
                googleMap.a(GoogleMap.MAP_TYPE_NORMAL);
                googleMap.a(false);

                googleMap.getUiSettings().b(false);
                googleMap.getUiSettings().d(false);

                googleMap.getUiSettings().c(true);
                // The camera first goes to the device fix, or to a fixed fallback point when there
                // is none.
                if (currentLocation != null)
                {
                    CameraPosition cameraPosition = new CameraPosition.Builder()
                            .target(new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude()))
                            .a(13).build();
                    googleMap.a(CameraUpdateFactory.newCameraPosition(cameraPosition));
                }
                else
                {
                    CameraPosition cameraPosition = new CameraPosition.Builder()
                            .target(new LatLng(1.360221, 103.826105))
                            .a(14).build();
                    googleMap.a(CameraUpdateFactory.newCameraPosition(cameraPosition));
                }

                // Applied after the first camera move, so a selected address takes the camera and
                // also gets the marker. Its coordinates are strings; a non-numeric one makes
                // parseDouble throw NumberFormatException, which the SecurityException catch does
                // not cover.
                if(selectedAddress!=null)
                {
                    CameraPosition cameraPosition = new CameraPosition.Builder()
                            .target(new LatLng(Double.parseDouble(selectedAddress.getLatitude()), Double.parseDouble(selectedAddress.getLongitude())))
                            .a(13).build();
                    googleMap.a(CameraUpdateFactory.newCameraPosition(cameraPosition));
                    MarkerOptions markerOptions = new MarkerOptions()
                            .position(new LatLng(Double.parseDouble(selectedAddress.getLatitude()), Double.parseDouble(selectedAddress.getLongitude())));
                    markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_current_loc));
                    googleMap.addMarker(markerOptions);
                }

                PolylineOptions rectOptions = new PolylineOptions();
                rectOptions.color(Color.BLUE);
                rectOptions.a((float) zoomLevel);
                // Registered again on every redraw; a tap stores the point and starts an address
                // lookup for it.
                googleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener()
                {
                    @Override
                    public void onMapClick(LatLng latLng)
                    {

                        selectedLatLng = latLng;
                        if(selectedLatLng!=null)
                        {
                            startAddressRequest();

                        }
                    }
                });


                googleMap.getUiSettings().a(false);
            }
        }
        catch (SecurityException e)
        {
        }
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        // Stored here because onCreateView, the permission check, dialogs and request runnables
        // all need it; onAttach runs before onCreateView.
        this.context = context;
    }

    @Override
    public void onClick(View v)
    {
        // Sends selectedAddress, which is null if nothing was resolved, with argId as request
        // code; the fragment closes even without a callback, as with the no-argument constructor.
        if (confirmText.getId() == v.getId())
        {
            if (popupCallback != null)
            {
                popupCallback.onPopupResult(selectedAddress, argId, 2, null);
            }
            closeFragment();
        }

    }

    /**
     * Runnable that requests the address of the current location from the server
     */
    Runnable phoneRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            ArrayList<NameValuePair> params = new ArrayList<>();
            String phoneString = SharePreferenceData.getPhoneNumber(context);

            // The stored phone number must split on single spaces into exactly three pieces: for
            // "A B C", countrycode is A, mobile is B and C is not sent. Two or four pieces show a
            // DialogOK instead.
            String [] strArray = phoneString.split(" ");

            if(strArray.length==3)
            {
                params.add(new BasicNameValuePair("countrycode", strArray[0]));
                params.add(new BasicNameValuePair("mobile",strArray[1] ));
                params.add(new BasicNameValuePair("lat",""+currentLocation.getLatitude()));
                params.add(new BasicNameValuePair("lng", "" + currentLocation.getLongitude()));
                params.add(new BasicNameValuePair("deviceUDID", Utility.getDeviceUdid(context)));
                // The task is given jsonCallback, which is this fragment, and
                // API_ID_PHONE_LOCATION, the id onJsonResult matches for device-position replies.
                phoneTask = new DownloadPostAsyncTask(context, params, APIConstants.API_URL, jsonCallback, APIConstants.API_ID_PHONE_LOCATION, true);
            }
    else
    {
        new DialogOK(context,"","No Phone Number is added").show();
    }
        }
    };

    /**
     * Runnable that requests the address of the point tapped on the map
     */
    Runnable addressRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            // Does nothing when no point has been tapped.
            if(selectedLatLng!=null)
            {
                ArrayList<NameValuePair> params = new ArrayList<>();
                String phoneString = SharePreferenceData.getPhoneNumber(context);

                String [] strArray = phoneString.split(" ");

                if(strArray.length==3)
                {
                    params.add(new BasicNameValuePair("countrycode", strArray[0]));
                    params.add(new BasicNameValuePair("mobile",strArray[1] ));
                    params.add(new BasicNameValuePair("lat",""+selectedLatLng.latitude));
                    params.add(new BasicNameValuePair("lng", "" + selectedLatLng.longitude));
                    params.add(new BasicNameValuePair("deviceUDID", Utility.getDeviceUdid(context)));

                    // Same parameters as phoneRunnable but with the tapped point and
                    // API_ID_LOCATION, the id onJsonResult treats as a new selection.
                    addressTask = new DownloadPostAsyncTask(context, params, APIConstants.API_URL, jsonCallback, APIConstants.API_ID_LOCATION, false);

                }
                else
                {
                    new DialogOK(context,"","No Phone Number is added").show();
                }
            }

        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The handler and both callbacks are set before setupViews and initMap, which use them.
        handler = new Handler();
        jsonCallback = this;
        mapReadyCallback=this;
        rootView = null;
        // Uses the context stored in onAttach.
        progressDialog = new DialogProgressBar(context, true);
        if (Build.VERSION.SDK_INT > 9)
        {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        container.removeAllViewsInLayout();
        setActivity((FragmentActivity) context);
        if (rootView == null)
        {
            // Inflated without a parent; ButterKnife.inject must follow before setupViews, which
            // uses backLayout.
            rootView = inflater.inflate(R.layout.location_main, null);
            ButterKnife.inject(this,rootView);
            handler = new Handler();
            loadArguments();
            setupViews();
            initMap();
            // When GPS is off, a DialogOKCancel tagged REQUEST_GPS is shown, and its result
            // reaches onPopupResult.
            if (!Utility.isGpsEnabled(context))
            {
                new DialogOKCancel(context, "Please turn on  GPS to get your current location", this, Constants.REQUEST_GPS).show();
            }
            setTitle("Find Locations");
        }
        else if (rootView.getParent() != null)
        {
            // Do not inflate the layout again.
            // The returned View of onCreateView will be added into the fragment.
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Pairs with attachLayout(mainLayout) in onResume.
        detachLayout(mainLayout);
    }

    @Override
    public void onDestroyView()
    {
        Fragment f = getActivity().getSupportFragmentManager().findFragmentById(2131624575);
        if (f != null)
            getFragmentManager().beginTransaction().a(f).a();
        super.onDestroyView();

    }

    @Override
    public void onResume()
    {
        // A cached address only needs a redraw; otherwise a new fix is requested when permission
        // allows, or the map is drawn at the fallback point.
        if (currentAddress != null)
        {
            updateMap();
        }
        else if (hasLocationPermission())
        {
            requestLocation();
        }
        else
        {
            updateMap();
        }
        attachLayout(mainLayout);
        super.onResume();
    }
}
