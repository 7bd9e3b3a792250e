/*
 * Shows a full-screen progress HUD while a registration scan runs, and closes itself when a
 * SCAN_COMPLETE local broadcast arrives. onCreate registers the receiver and shows the dialog only
 * when the SHOW_PROGRESS extra is true, which is the default. The receiver finishes the activity
 * on the UI thread. onDestroy dismisses the dialog and unregisters the receiver.
 * Registration.sendBroadcastScanComplete sends that broadcast, both after launching the
 * registration screen and on its failure paths.
 */
package com.quamera.nofsdk.request;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.quamera.nofsdk.R;
import com.quamera.nofsdk.core.ProgressHudDialog;
import com.quamera.nofsdk.core.SdkLog;

/**
 * Attempts to launch the progress dialog
 */
public class RegisterStartProgressActivity extends AppCompatActivity {
    public static final String LOG_TAG = RegisterStartProgressActivity.class.getName();

    /**
     * Intent extra keys and the broadcast action, shared with Registration, which sets the extras
     * and sends the action.
     */
    public static String SHOW_DEBUG = "com.quamera.sdk.isShowDebug";
    public static String SHOW_PROGRESS = "com.quamera.sdk.isShowProgress";

    public static String SCAN_COMPLETE = "com.quamera.sdk.scan.complete";

    public ProgressHudDialog progressDialog;
    public LocalBroadcastManager mLocalBroadcastManager;
    /**
     * Reacts only to the SCAN_COMPLETE action and finishes the activity on the UI thread.
     */
    public BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, final Intent intent) {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    SdkLog.logDebug(LOG_TAG, "Received Broadcast");
                    if (intent.getAction().equals(SCAN_COMPLETE)) {
                        finish();
                    }
                }
            });
        }
    };

    /**
     * Set the scan progress bar to hide
     */
    private void hideProgress() {
        // Unregisters only when progressDialog is non-null. onCreate registers the receiver in the
        // same branch that creates the dialog, so unregistering is paired with an earlier
        // registration.
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mBroadcastReceiver);
            SdkLog.logDebug(LOG_TAG, "Unregister Broadcast");
            progressDialog = null;
        }
    }

    private void finishActivity() {
        if (progressDialog == null) {
            finish();
        }
    }

    /**
     * Back presses are ignored, so the screen stays until the broadcast or some other code
     * finishes it.
     */
    @Override
    public void onBackPressed() {
        // Prevent Back
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SdkLog.logDebug(LOG_TAG, "On Create");
        boolean showProgress = getIntent().getBooleanExtra(SHOW_PROGRESS, true);
        getIntent().getBooleanExtra(SHOW_DEBUG, true);


        setContentView(R.layout.activity_register_start_progress);
        // Lets the window extend beyond the screen's decor areas, so the progress layout covers
        // the whole display.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        if (showProgress) {
            mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(SCAN_COMPLETE);
            mLocalBroadcastManager.registerReceiver(mBroadcastReceiver, intentFilter);
            SdkLog.logDebug(LOG_TAG, "Broadcast Create");
            progressDialog = ProgressHudDialog.show(this, null);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        hideProgress();
    }

}
