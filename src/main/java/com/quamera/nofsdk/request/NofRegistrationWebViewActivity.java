/*
 * Hosts the registration web page in a secure window and ends the registration flow by passing one
 * result to the callback from NofService.getRegistrationInstace(). onCreate builds the views and
 * finds or adds a NofRegistrationDataFragment by tag. It then configures the WebView and asks that
 * fragment to fetch the page; the fragment reports back through the RegistrationView methods,
 * which either load the returned HTML or end the flow. Page JavaScript calls into WebViewBridge,
 * which forwards response strings and error codes to the fragment. The PIN overlay shown by
 * doPinFlow hands its result to the fragment through pinBlockSuccess, and the loading dialog and
 * timeout timer are shared by page events and torn down in onDestroy.
 */
package com.quamera.nofsdk.request;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zalnovex.netspay.host.OkhttpHelper;
import com.ft.sdk.FTAutoTrack;
import com.fullstory.FS;
import com.google.gson.Gson;
import com.quamera.nofsdk.R;
import com.quamera.nofsdk.core.HttpClientFactory;
import com.quamera.nofsdk.core.LogUtil;
import com.quamera.nofsdk.core.ProgressHudDialog;
import com.quamera.nofsdk.core.SdkLog;
import com.quamera.nofsdk.model.RegPopulateInfo;

import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The activity is its own PIN overlay callback, the data fragment's view and the cancel listener
 * passed to ProgressHudDialog.show, so all three paths end in the same result handling.
 */
public class NofRegistrationWebViewActivity  extends AppCompatActivity implements PinOverlayFragment.Callback, NofRegistrationDataFragment.RegistrationView, DialogInterface.OnCancelListener {
    public final static String TAG = NofRegistrationWebViewActivity.class.getName();
    /**
     * Intent extra keys read by initializeDataFragment; both must be non-empty for the page to be
     * prefilled.
     */
    public final static String NATIONALITY_EXTRA = "ARGS.NATIONALITY_EXTRA";
    public final static String ID_NUMBER_EXTRA = "ARGS.ID_NUMBER_EXTRA";

    public WebView webView;
    public Gson gson;
    public View pinOverlayContainer;
    /**
     * Built in onCreate before the data fragment is created, because the fragment receives this
     * helper and gson in newInstance.
     */
    public OkhttpHelper httpHelper;
    public NofRegistrationDataFragment dataFragment;
    public ProgressHudDialog loadingDialog;
    /**
     * Stays null unless showDebugWarning has run; onDestroy dismisses it if it is still showing.
     */
    public AlertDialog debugWarningDialog = null;

    /**
     * Replaced on each onPageStarted and cancelled by onPageFinished, a timeout or onDestroy, so
     * at most one timeout check is pending.
     */
    public Timer timeoutTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Finish when recreated from a saved state
        if (savedInstanceState != null) {
                SdkLog.logDebug(TAG, " finish it");
            this.finish();
            return;
        }

        // FLAG_SECURE stops screenshots and keeps the window content off non-secure displays while
        // ID data and the PIN are on screen.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        setContentView(R.layout.activity_nofregistration_webview);

        HttpClientFactory httpClientFactory = new HttpClientFactory();
        SdkLog.logDebug(TAG, "onCreate Event");

        httpHelper = new OkhttpHelper(httpClientFactory.createHttpClient());
        gson = new Gson();

        // Order matters: webView must be found before initializeWebView, and dataFragment must
        // exist before the bridge captures it and before loadRegistrationPage posts to it.
        initializeUiElements();
        initializeDataFragment();

        SdkLog.logDebug(TAG, "initializeWebView");
        initializeWebView();
        loadRegistrationPage();
    }

    @Override
    public void onDestroy() {
        SdkLog.logDebug(TAG,"onDestroy aaa");
        super.onDestroy();
        // Cancelling here stops a pending timeout check from reporting an error after the activity
        // is gone.
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
        }
        if(debugWarningDialog != null && debugWarningDialog.isShowing()){
            debugWarningDialog.dismiss();
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        // Store the list in a variable
        WebBackForwardList mWebBackForwardList = webView.copyBackForwardList();
        SdkLog.logDebug(TAG, "webview url history size(): "+mWebBackForwardList.getSize());

        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        VGuardService.onActivityPaused();
        // Any back action, including the toolbar arrow, the home item and dialog cancel, reports
        // failure with code 9992 and closes the activity.
        returnResult(false,"9992");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home item is handled here; every other item falls through to the superclass.
        FTAutoTrack.trackMenuItem(this.getClass(), item);
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        SdkLog.logDebug(TAG,"onCancel...");
        // Cancelling a dialog that uses this listener, such as the loading dialog, ends the flow
        // the same way as pressing back.
        onBackPressed();
    }

    /**
     * Finishes first and then notifies the callback if one is registered; with no callback the
     * activity still closes, but no result is delivered.
     */
    private void returnResult(boolean wasSuccessful, String message) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        finish();
        if(NofService.getRegistrationInstace() != null) {
            NofService.getRegistrationInstace().onResult(wasSuccessful, message);
        }
    }

    private void initializeUiElements() {
        webView = (WebView) findViewById(R.id.wv_registration);
        pinOverlayContainer = findViewById(R.id.container_pin_overlay);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarCst);
        ActionBar actionBar = getSupportActionBar();
        // With a system action bar, the up arrow is used and the custom toolbar is hidden.
        // Otherwise the toolbar shows only if NofService supplies an icon or a background.
        if (actionBar != null){
            actionBar.setDisplayHomeAsUpEnabled(true);
            toolbar.setVisibility(View.GONE);

        } else {

            if (NofService.getNavigationIcon() == 0 && NofService.getNavigationBgColor() == null) {
                toolbar.setVisibility(View.GONE);
            }else {
                // The icon is applied only when it is greater than zero. For example, icon 0 with
                // a background set shows the toolbar with that background and its default
                // navigation icon.
                if (NofService.getNavigationIcon() > 0) {
                    toolbar.setNavigationIcon(NofService.getNavigationIcon());
                }

                if (NofService.getNavigationBgColor() != null) {
                    toolbar.setBackground(NofService.getNavigationBgColor());
                }

                // The navigation click goes to onBackPressed, so it reports the same failure code
                // as the system back button.
                toolbar.setNavigationOnClickListener(view -> {
                    FTAutoTrack.trackViewOnClick(view);
                    NofRegistrationWebViewActivity.this.onBackPressed();
                });
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initializeWebView() {

        WebSettings settings = webView.getSettings();
        // JavaScript must stay on, because the page talks to the app only through the "webview"
        // bridge added below.
        settings.setJavaScriptEnabled(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDatabaseEnabled(true);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setAllowFileAccessFromFileURLs(false);

        // Disable saving form data
        settings.setSaveFormData(false);

        WebViewClient client = new WebViewClient() {
            @Override
            public void onLoadResource(WebView view, String url) {
                LogUtil.logConcat("onLoadResource: ", url, TAG);
                super.onLoadResource(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                SdkLog.logDebug(TAG,"Error on URL: " + failingUrl + ", Description: " + description + ", Code: " + errorCode);
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @TargetApi(23)
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                SdkLog.logDebug(TAG,"Http Error occurred in url: " + request.getUrl() + ", Description: " + errorResponse.getReasonPhrase() + ", Code: " + errorResponse.getStatusCode());
                super.onReceivedHttpError(view, request, errorResponse);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                SdkLog.logDebug(TAG,"SSL Error: " + error.toString());

                // Each primary error listed here cancels the load; any other primary error value
                // lets the load proceed.
                if (error.getPrimaryError() == SslError.SSL_INVALID ||
                        error.getPrimaryError() == SslError.SSL_DATE_INVALID ||
                        error.getPrimaryError() == SslError.SSL_UNTRUSTED ||
                        error.getPrimaryError() == SslError.SSL_IDMISMATCH ||
                        error.getPrimaryError() == SslError.SSL_EXPIRED ||
                        error.getPrimaryError() == SslError.SSL_NOTYETVALID) {
                    handler.cancel();
                } else {
                    handler.proceed();
                }
            }

            @Override
            public void onPageStarted(final WebView view, String url, Bitmap favicon) {
                LogUtil.logConcat("Page started: ", url, TAG);

                // A destroyed activity cannot show a dialog, so the flow ends with 9979 before any
                // dialog or timer is created.
                if(isDestroyed()) {
                    onRegistrationError("9979");
                    return;
                }

                if(!isFinishing()) {
                    // Any dialog still showing from an earlier page is dismissed first, so a
                    // redirect chain leaves only one loading dialog on screen.
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    loadingDialog = ProgressHudDialog.show(NofRegistrationWebViewActivity.this, NofRegistrationWebViewActivity.this);
                }
                super.onPageStarted(view, url, favicon);
                if (timeoutTimer != null) {
                    timeoutTimer.cancel();
                    timeoutTimer.purge();
                }
                timeoutTimer = new Timer();
                TimerTask timerTask = new TimerTask() {

                    // Progress under 100 counts as a timeout. The timer is cancelled so the check
                    // fires only once, and the flow ends with 9979.
                    private void checkLoadProgress(WebView view){
                        if (view.getProgress() < 100) {
                            SdkLog.logDebug(TAG,"Page Time out");
                            timeoutTimer.cancel();
                            timeoutTimer.purge();
                            if (loadingDialog != null && loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                            onRegistrationError("9979");
                        }
                    }

                    @Override
                    public void run() {

                        // Timer tasks run on the timer's own thread, so the progress check and the
                        // dialog work are posted to the main looper.
                        new Handler(Looper.getMainLooper()).post(() -> {
                            checkLoadProgress(view);
                        });
                    }
                };
                // The first check runs 30000 ms after the page starts, then once every 1000 ms. A
                // page still at 80% progress at 30 s fails at that first check; otherwise checks
                // continue until onPageFinished or the next onPageStarted cancels the timer.
                timeoutTimer.schedule(timerTask, 30000, 1000); // Timer set to a time out of 30sec

            }

            @Override
            public void onPageFinished(final WebView view, String url) {
                LogUtil.logConcat("Page Finished: ", url, TAG);

                // Finishing the page cancels the pending timeout, so a page that completes before
                // 30 s never reaches checkLoadProgress.
                if (timeoutTimer != null) {
                    timeoutTimer.cancel();
                    timeoutTimer.purge();
                }

                try {
                    // The loading dialog is dismissed only after a 500 ms pause on the thread
                    // running this callback.
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    // Do nothing
                }

                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }

                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                SdkLog.logDebug(TAG, "ShouldOverrideUrlLoading: " + url);

                // Only URLs containing "resend" on the registration page's own host load inside the
                // web view. Every other URL is handed to an ACTION_VIEW intent, and returning true
                // keeps the web view from loading it.
                String pageHost = Uri.parse(String.valueOf(NofService.getNofWebRegistrationUrl())).getHost();
                if (!url.contains("resend") || pageHost == null || !pageHost.equalsIgnoreCase(Uri.parse(url).getHost())) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(view, url);
                }

            }
        };

        // The bridge holds the data fragment, which is why initializeDataFragment must run before
        // this method.
        final WebViewBridge javaScriptInterface = new WebViewBridge(dataFragment);
        webView.addJavascriptInterface(javaScriptInterface, "webview");
        FS.setWebViewClient(webView,client);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage msg) {
                SdkLog.logDebug(TAG,"Webview Console: " + msg.message());
                // Returning false leaves the default console handling in place after the message
                // is logged.
                return false;
            }
        });

        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webView.getSettings().setAllowFileAccess(false); // Now,  disable both methods of accessing files from webview
        webView.getSettings().setAllowContentAccess(false);

        // The cache and history are cleared before the first load, so earlier registration pages
        // are not reused.
        webView.clearCache(true);
        webView.clearHistory();
    }

    private void initializeDataFragment() {
        String nationality = getIntent().getStringExtra(NATIONALITY_EXTRA);

        String idNum = getIntent().getStringExtra(ID_NUMBER_EXTRA);
        // Prefill data exists only when both extras are present and non-empty. For example,
        // nationality set and ID number "" gives null, and the fragment receives no
        // RegPopulateInfo.
        RegPopulateInfo registrationPopulateData =  (nationality != null) && (idNum != null) && (!nationality.isEmpty()) && (!idNum.isEmpty())
                ? new RegPopulateInfo(nationality, idNum)
                : null;

        // Check to see if the fragment is already up
        Fragment dataFragment =  getSupportFragmentManager().findFragmentByTag("DATA_FRAGMENT");
        // A fragment found under the tag is reused, so only one data fragment is attached to the
        // activity at a time.
        if (dataFragment instanceof NofRegistrationDataFragment) {
            // the fragment is already up, nothing to do
        } else {
            dataFragment = NofRegistrationDataFragment.newInstance(
                    this,
                    httpHelper,
                    gson,
                    registrationPopulateData
            );

            // commitNow attaches the fragment synchronously, so the cast and setView below and the
            // posted loadRegistrationPage all see an attached fragment.
            getSupportFragmentManager().beginTransaction()
                    .add(dataFragment, "DATA_FRAGMENT")
                    .commitNow();
        }

        this.dataFragment = (NofRegistrationDataFragment) dataFragment;

        // Set the view
        this.dataFragment.setView(this);

    }

    /**
     * Shows the loading dialog, then asks the fragment to fetch the page 500 ms later. The fetched
     * HTML reaches the WebView through onRegistrationRequestSuccess, not through loadUrl.
     */
    private void loadRegistrationPage() {
        SdkLog.logDebug(TAG,"loadRegistrationPage ==" + isDestroyed() + " - " + isFinishing()+" ");
        if(isDestroyed()) {
           SdkLog.logDebug(TAG,"come to here");
            onRegistrationError("9979");
            return;
        }
        loadingDialog = ProgressHudDialog.show(NofRegistrationWebViewActivity.this, NofRegistrationWebViewActivity.this);
        // Looper.myLooper() is the main looper here, because this method runs from onCreate.
        new Handler(Looper.myLooper()).postDelayed(() -> dataFragment.loadRegistrationPage(),500);
    }
    /**
     * Builds the dialog after a 300 ms delay on the main looper. It cannot be cancelled, so it
     * closes only through its OK button listener.
     */
    private void showDebugWarning(DialogInterface.OnClickListener listener) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            debugWarningDialog = new AlertDialog.Builder(this)
                    .setTitle("Warning")
                    .setCancelable(false)
                    .setMessage(R.string.debug_warning)
                    .setPositiveButton("OK", listener)
                    .create();
            debugWarningDialog.show();
        }, 300);
    }
    /**
     * Matches the DialogInterface.OnClickListener signature, so it can be passed as a method
     * reference where a listener only needs to close the dialog.
     */
    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    @Override
    public void doPinFlow(String nationality,
                          String idNum,
                          String serverRandom) {

        // The fragment may call this from a background thread, so all view and fragment work is
        // moved to the UI thread.
        runOnUiThread(() -> {
            LogUtil.logConcat("doPinFlow - serverRandom : ", serverRandom, TAG);
            pinOverlayContainer.setVisibility(View.VISIBLE);

            FragmentManager fragmentManager = getSupportFragmentManager();
            Fragment pinOverlayFragment = getSupportFragmentManager().findFragmentByTag("PIN_OVERLAY_FRAGMENT");

            // The tag check keeps a repeated call from stacking a second PIN overlay; the
            // container is still made visible each time.
            if (pinOverlayFragment instanceof PinOverlayFragment) {
                // the fragment is already up, nothing to do
            } else {
                pinOverlayFragment = PinOverlayFragment.getInstance(nationality,
                        idNum,
                        serverRandom,
                        "Please enter your card PIN",
                        "9999",
                        "8888"
                );
                ((PinOverlayFragment) pinOverlayFragment).setCallback(this);

                // Unlike the data fragment, this uses commit, so the overlay attaches
                // asynchronously on a later main-thread pass.
                fragmentManager.beginTransaction()
                        .add(R.id.container_pin_overlay, pinOverlayFragment, "PIN_OVERLAY_FRAGMENT")
                        .commit();
            }

        });
    }

    ///// PinOverlayFragment.Callback methods ////
    @Override
    public void pinBlockFailure(String otp) { }

    @Override
    public void pinBlockSuccess(String nationality, int idNumStatus, String idNum) {
        // After the PIN step, control returns to the data fragment, which loads the OTP page; the
        // result arrives through the RegistrationView callbacks.
        dataFragment.loadOtpPage(nationality, idNumStatus, idNum);
    }
    ///// END PinOverlayFragment.Callback methods ////



    ///// RegistrationView methods ////
    /*
     *    when request API success
     */
    @Override
    public void onRegistrationRequestSuccess(final String response) {
        // Posted to the main looper because the fragment may report from a network thread, and the
        // WebView and dialog must be used on the main thread.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            SdkLog.logDebug(TAG,"NofService.getNofWebRegistrationUrl():" + NofService.getNofWebRegistrationUrl());
            WebView webView = NofRegistrationWebViewActivity.this.webView;
            String baseURL = NofService.getNofWebRegistrationUrl();

            String encodingType = StandardCharsets.UTF_8.name();

            if (webView != null)
                FTAutoTrack.loadDataWithBaseURL(webView, baseURL, response, "text/html", encodingType, null);

        });
    }

    /*
     *    when request API failed
     */
    @Override
    public void onRegistrationRequestFailure(String errorCode) {
        // Only the dismiss is posted; the callback and finish below run at once on the calling
        // thread, so the result can be delivered before the dialog closes.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        });

        Registration registrationCallback = NofService.getRegistrationInstace();
        if (registrationCallback != null) {
            registrationCallback.onResult(false,errorCode);
        }

        finish();
    }
    @Override
    public void onRegistrationError(String errorMessage) {
        SdkLog.logDebug(TAG,"Registration error: " + errorMessage);

        Registration registrationCallback = NofService.getRegistrationInstace();
        // The activity finishes only when a callback is registered; otherwise it logs and stays
        // open.
        if (registrationCallback != null) {
            registrationCallback.onResult(false,errorMessage);
            finish();
        } else {
            SdkLog.logDebug(TAG,"Could not retrieve Registration Instance");
        }
    }

    @Override
    public void onRegistrationCompleted(final String response) {
        Registration registrationCallback = NofService.getRegistrationInstace();
        if (registrationCallback != null) {

            // A non-null response is reported as success after 700 ms, with finish in the same
            // delayed task. A null response reports failure with a null message at once.
            if(response != null) {
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    registrationCallback.onResult(true,response);
                    finish();
                }, 700);
            } else {
                registrationCallback.onResult(false,null);
                finish();

            }

        } else {
            SdkLog.logDebug(TAG,"Could not retrieve Registration Instance");
        }
    }

    @Override
    public void onRegistrationPinRequestSuccess(final String response) {
        // Unlike onRegistrationRequestSuccess, nothing is posted here, so the dialog and WebView
        // are used directly on the calling thread, which must be the main thread.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        SdkLog.logDebug(TAG,"NofService.getNofWebRegistrationUrl():" + NofService.getNofWebRegistrationUrl());
        WebView webView = NofRegistrationWebViewActivity.this.webView;
        String baseURL = NofService.getNofWebRegistrationUrl();

        String encodingType = StandardCharsets.UTF_8.name();

        if (webView != null)
            FTAutoTrack.loadDataWithBaseURL(webView, baseURL, response, "text/html", encodingType, null);
    }

    @Override
    public void onRegistrationPinRequestFailure(String errorCode) {
        // Here the callback is optional, but the activity always finishes, even with no callback
        // registered.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        Registration registrationCallback = NofService.getRegistrationInstace();
        if (registrationCallback != null) {
            registrationCallback.onResult(false,errorCode);
        }
        finish();
    }


    @Override
    public void onRegistrationResponseNotFound() {
        SdkLog.logDebug(TAG,"Registration response not found");

        Registration registrationCallback = NofService.getRegistrationInstace();
        if (registrationCallback != null) {
            // A missing response is reported as failure with the fixed code 9996.
            registrationCallback.onResult(false, "9996");
            finish();
        } else {
            SdkLog.logDebug(TAG,"Could not retrieve Registration Instance");
        }
    }

    @Override
    public void onProcessError(String errCode) {
        Registration registrationCallback = NofService.getRegistrationInstace();
        // The error code from the fragment goes to the callback unchanged; with no callback the
        // activity stays open.
        if (registrationCallback != null) {
            registrationCallback.onResult(false, errCode);
            finish();
        } else {
            SdkLog.logDebug(TAG,"Could not retrieve Registration Instance");
        }
    }

    ///// END RegistrationView methods ////

    private Location getLastKnownLocation() {
        // Without fine location permission, null is returned before the LocationManager is
        // touched.
        int permissionState = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        if (permissionState != PackageManager.PERMISSION_GRANTED) {
            // No permission to access the location
            return null;
        }

        LocationManager mLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (mLocationManager == null) {
            return null;
        }

        // Only enabled providers are listed. Each one overwrites bestLocation, so the result is
        // the last provider's reading, which may be null even if an earlier provider had one.
        List<String> providers = mLocationManager.getProviders(true);
        Location bestLocation = null;
        for (String provider : providers) {
            Location l = mLocationManager.getLastKnownLocation(provider);
            bestLocation = l;

        }
        return bestLocation;
    }

    // Exposed to the page's JavaScript under the name "webview"
    public final class WebViewBridge {
        /**
         * A weak reference, so the JavaScript bridge does not by itself keep the fragment
         * reachable.
         */
        public WeakReference<NofRegistrationDataFragment> fragmentRef;

        public WebViewBridge(NofRegistrationDataFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        /**
         * Every bridge method checks this first, and a call is dropped when the fragment has been
         * collected.
         */
        public final boolean isFragmentAvailable() {
            return fragmentRef != null && fragmentRef.get() != null;
        }

        @JavascriptInterface
        public void processRegistrationResponse(final String jweResponse) {
            SdkLog.logDebug(TAG,"Webview JS called: processRegistrationResponse(jwe)");
            if (isFragmentAvailable()) {

                dataFragment.onReceiveRegistrationPinResponseJwe(jweResponse);
            } else {
                SdkLog.logDebug(TAG,"Fragment not reachable");
            }
        }

        @JavascriptInterface
        public void processPin(final String jweResponse) {
            SdkLog.logDebug(TAG,"Webview JS called: processPin(jwe)");
            if (isFragmentAvailable()) {
                // The processPin call from the page goes to onReceiveRegistrationResponseJwe, the
                // same fragment method that processSecureResponse reaches.
                fragmentRef.get().onReceiveRegistrationResponseJwe(jweResponse);
            } else {
                SdkLog.logDebug(TAG,"Fragment not reachable");
            }
        }

        @JavascriptInterface
        public void processError(final String errorCode) {
            SdkLog.logDebug(TAG, "Webview JS called: processError(errorCode)");
            // When the fragment is unavailable, the error code is dropped without a log line.
            if (isFragmentAvailable()) {
                dataFragment.onReceiveProcessError(errorCode);
            }
        }
            
        @JavascriptInterface
        public void processSecureResponse(final String jweResponse) {
            SdkLog.logDebug(TAG,"Webview JS called: processSecureResponse(secureResponse)");
            // This reaches the same handler as processPin, but through the activity's dataFragment
            // field, and it logs nothing when the fragment is unavailable.
            if (isFragmentAvailable()) {
                dataFragment.onReceiveRegistrationResponseJwe(jweResponse);
            }
        }
    }

}
