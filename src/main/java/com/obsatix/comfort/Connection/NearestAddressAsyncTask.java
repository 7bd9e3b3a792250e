/*
 * Turns a latitude/longitude pair into an address with the Baidu GeoCoder and passes it to the
 * JsonCallback on the UI thread. The constructor creates the GeoCoder, registers this object as
 * its listener and starts the task. doInBackground sends the reverse geocode request, then waits
 * up to one second for onGetReverseGeoCodeResult to fill reverseGeoCodeAddressLocation and set
 * exitReverseGeoCode. Those two volatile fields are the state shared between the listener and the
 * worker thread. onPostExecute dismisses any progress dialog, destroys the GeoCoder and delivers
 * the result.
 */
package com.obsatix.comfort.Connection;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.obsatix.comfort.Dialog.DialogProgressBar;
import com.obsatix.comfort.Parser.AddressLocation;

public class NearestAddressAsyncTask  extends AsyncTask<String, String, Object> implements OnGetGeoCoderResultListener{
    Context context;
    private boolean showProgressBar;
    /**
     * Written by the listener when a reply arrives and read by doInBackground; volatile makes that
     * write visible across threads.
     */
    private volatile boolean exitReverseGeoCode;
    private DialogProgressBar progressDialog;
    private int processID;
    private JsonCallback callback;
    private String errorString = "";
    private String latitude = "";
    private String longitude = "";
    private GeoCoder mSearch = null;
    /**
     * Stays null unless a successful reply arrives before doInBackground returns, so the callback
     * can receive null.
     */
    private volatile AddressLocation reverseGeoCodeAddressLocation;

    public NearestAddressAsyncTask(Context context, String latitude, String longitude, int processID, JsonCallback callback, boolean showProgresBar)
    {
        this.context = context;
        this.processID = processID;
        this.callback = callback;
        this.showProgressBar = showProgresBar;
        this.latitude = latitude;
        this.longitude = longitude;
        mSearch = GeoCoder.newInstance();
        mSearch.setOnGetGeoCodeResultListener(this);
        execute();
    }

    @Override
    protected void onPreExecute() {
        if (showProgressBar) {
            if (progressDialog == null) {
                progressDialog = new DialogProgressBar(context);
                progressDialog.setCancelable(true);
            }
            progressDialog.show();
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        if ((progressDialog != null) && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Releases the GeoCoder created in the constructor, so this task cannot send another
        // request.
        mSearch.destroy();
        // errorString is never assigned in this class, so this branch always calls callbackJson,
        // with null when no address arrived in time.
        if (errorString.equals("")) {
            callback.callbackJson(result, processID, 0);
        } else {
            callback.jsonError(errorString, processID);
        }
    }

    protected Object doInBackground(String... arg0) {
        Log.i("trace","NearestAddressAsyncTask doInBackground");
        // Coordinates arrive as strings and are parsed as float. A non-numeric value throws
        // NumberFormatException, which this method does not catch.
        LatLng ptCenter = new LatLng(Float.valueOf(latitude),Float.valueOf(longitude));
        ReverseGeoCodeOption reverseGeoCodeOption =new ReverseGeoCodeOption();
        reverseGeoCodeOption.location(ptCenter);
        mSearch.reverseGeoCode(reverseGeoCodeOption);
        // If no reply has come yet, the thread sleeps a fixed one second and returns the field as
        // it is then. The flag is not checked again, so a reply that arrives later is not waited
        // for. Both branches return the same field.
        if(!exitReverseGeoCode) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return reverseGeoCodeAddressLocation;
        }else {
            return reverseGeoCodeAddressLocation;
        }
    }

    protected void onProgressUpdate(String... item) {

    }


    /**
     * Only reverse geocoding is requested, so forward geocode results are ignored; the listener
     * interface requires this method.
     */
    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
    }

    @Override

    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult res) {
        Log.i("trace","onGetReverseGeoCodeResult");
        // Set after the result is handled, also when it is null, so a null result also counts as a reply.
        if (res != null && res.error == SearchResult.ERRORNO.NO_ERROR) {
            Log.i("trace", "jdoe ReverseGeoCodeResult res.getAddressDetail().city" + res.getAddressDetail().city);
            Log.i("trace", "jdoe ReverseGeoCodeResult res.getAddressDetail().describeContents()" + res.getAddressDetail().describeContents());
            Log.i("trace", "jdoe ReverseGeoCodeResult res.getAddressDetail().district" + res.getAddressDetail().district);
            Log.i("trace", "jdoe ReverseGeoCodeResult res.getAddressDetail().province" + res.getAddressDetail().province);
            Log.i("trace", "jdoe ReverseGeoCodeResult res.getAddressDetail().street" + res.getAddressDetail().street);
            Log.i("trace", "jdoe ReverseGeoCodeResult res.getAddressDetail().streetNumber" + res.getAddressDetail().streetNumber);
            Log.i("trace", "jdoe ReverseGeoCodeResult res.getBusinessCircle()" + res.getBusinessCircle());

            // The POI list is checked for null and size only to log its count.
            if((res.getPoiList()!=null) &&(res.getPoiList().size()>0)) {
                Log.i("trace", "jdoe ReverseGeoCodeResult res.getPoiList().size()" + res.getPoiList().size());
            }

            Log.i("trace", "jdoe ReverseGeoCodeResult res.toString()" + res.toString());
            Log.i("trace", "jdoe ReverseGeoCodeResult Address" + res.getAddress());
            Log.i("trace", "jdoe ReverseGeoCodeResult latitude" + res.getLocation().latitude);
            Log.i("trace", "jdoe ReverseGeoCodeResult longitude" + res.getLocation().longitude);
            // The stored coordinates come from the reply's location, not from the input strings,
            // and are turned back into strings for AddressLocation.
            String Address = res.getAddress();
            String latitude = String.valueOf(res.getLocation().latitude);
            String longitude = String.valueOf(res.getLocation().longitude);
            reverseGeoCodeAddressLocation = new AddressLocation(Address, latitude, longitude);
            reverseGeoCodeAddressLocation.setCity(res.getAddressDetail().city);
            reverseGeoCodeAddressLocation.setDistrict(res.getAddressDetail().district);
        }
        exitReverseGeoCode = true;
    }
}
