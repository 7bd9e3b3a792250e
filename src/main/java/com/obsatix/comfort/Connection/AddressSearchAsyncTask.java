/*
 * Looks up stored addresses matching searchString through DBHelper.getAllAddress on a background
 * thread and hands the list to the JsonCallback on the UI thread. The constructor starts the task
 * itself, so callers only construct it; the callback gets callbackJson with the list, or jsonError
 * with the exception text.
 */
package com.obsatix.comfort.Connection;

import android.content.Context;
import android.os.AsyncTask;

import com.obsatix.comfort.Database.DBHelper;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class AddressSearchAsyncTask  extends AsyncTask<String, String, Object> {

	Context context;
	private int processID;
    private JsonCallback callback;
    private String errorString = "";
	private String searchString = "";
    private static int typeID = 0;

    public AddressSearchAsyncTask(Context context, String searchString, int processID, JsonCallback callback)
    {
        this.context = context;
        this.processID = processID;
        this.callback = callback;
        this.searchString = searchString;
        // Since execute runs here, each instance runs exactly once; AsyncTask throws if execute is
        // called again on the same instance.
        execute();
    }

	@Override
	protected void onPreExecute() {
		
	}

	@Override
	protected void onPostExecute(Object result) {
        // An empty errorString marks success, and result is then the list returned by
        // getAllAddress.
        if (errorString.equals("")) {
            callback.callbackJson(result, processID, 0);
        } else {
            callback.jsonError(errorString, processID);
        }
	}

	AtomicInteger msgId = new AtomicInteger();
	@Override
	protected Object doInBackground(String... arg0) {
		
		List<String> addressStrs = null;
		// Exceptions leave addressStrs null and set errorString, so jsonError is called instead of
		// callbackJson.
		try {
			DBHelper dbHelper = new DBHelper(context);
			addressStrs = dbHelper.getAllAddress(searchString,context);
		} catch (Exception e) {
			errorString = e.toString();
		}
		return addressStrs;
	}

	protected void onProgressUpdate(String... item) {
	
	}
}
