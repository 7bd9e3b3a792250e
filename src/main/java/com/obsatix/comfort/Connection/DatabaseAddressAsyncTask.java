/*
 * Prepares the app's database by calling DBHelper.createDataBase on a background thread, then
 * reports to the JsonCallback on the UI thread. The constructor starts the task at once. On
 * success callbackJson receives a null result; on failure jsonError receives a fixed message
 * rather than the exception text. A progress dialog path in onPreExecute and onPostExecute depends
 * on showProgressBar.
 */
package com.obsatix.comfort.Connection;

import android.content.Context;
import android.os.AsyncTask;

import com.obsatix.comfort.Database.DBHelper;
import com.obsatix.comfort.Dialog.DialogProgressBar;

public class DatabaseAddressAsyncTask extends AsyncTask<String, String, Object> {

    private Context context;
    private boolean showProgressBar;
    private DialogProgressBar progressDialog;
    private int processID;
    private JsonCallback callback;
    private String errorString = "";

    public DatabaseAddressAsyncTask(Context context, int processID, JsonCallback callback) {
        this.context = context;
        this.processID = processID;
        this.callback = callback;
        // With this false, onPreExecute shows no dialog and onPostExecute finds progressDialog
        // null, so neither method touches a dialog.
        showProgressBar = false;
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

        // The callback runs before any dialog is dismissed.
        if (errorString.equals("")) {
            callback.callbackJson(result, processID, 0);
        } else {
            callback.jsonError(errorString, processID);
        }

        if ((progressDialog != null) && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected Object doInBackground(String... arg0) {

        try {
            DBHelper dbHelper = new DBHelper(context);
            dbHelper.createDataBase();
        } catch (Exception e) {
            errorString = "\u6570\u636e\u5e93\u9519\u8bef";
        }
        return null;
    }

    @Override
    protected void onProgressUpdate(String... item) {

    }
}
