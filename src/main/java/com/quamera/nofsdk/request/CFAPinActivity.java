/*
 * Shows a PIN entry screen in a window protected from capture. It reads key and session values
 * from the launching intent's extras and picks one of two overlay fragments, depending on whether
 * the issuer id appears in the card_issuerid resource array. The activity is the callback for both
 * fragments. Their success or failure results, and a back press, are forwarded to the CFABase
 * instance from NofService, and then the activity finishes.
 */
package com.quamera.nofsdk.request;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.quamera.nofsdk.R;
import com.quamera.nofsdk.core.SdkLog;

import java.util.Arrays;
import java.util.List;

public class CFAPinActivity extends AppCompatActivity implements PinOverlayFragment.PinCallback, PinOverlayOtherIssuerIdFragment.PinCallback {

    /**
     * Set by setCallback and returned by getCallback; the PIN results handled here go to
     * NofService.getCFAInstance() instead.
     */
    public PinOverlayFragment.PinCallback callback;

    public static final String LOG_TAG = CFAPinActivity.class.getName();
    public PinOverlayFragment.PinCallback getCallback() {
        return callback;
    }

    @Override
    public void onBackPressed() {
        // The VGuard pause comes before the default back handling, and after it the fixed failure
        // code "9992" goes to the CFA instance.
        VGuardService.onActivityPaused();
        super.onBackPressed();
        CFABase nofCfaCallback = NofService.getCFAInstance();
        if (nofCfaCallback != null) {
            nofCfaCallback.pinBlockFailure("9992");
            if(!isFinishing())
                finish();
        } else {
            SdkLog.logDebug(LOG_TAG, "Could not retrieve CFA Instance");
        }
    }

    @Override
    public void onCreate (Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        SdkLog.logDebug(LOG_TAG, "D =>false");
        // FLAG_SECURE blocks screenshots and screen recording while the PIN is being entered.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_cfapin);

        Intent intent = getIntent();
        Bundle extras = intent.getExtras();

        // Without extras no fragment is added, and the overlay container keeps its layout
        // visibility.
        if (extras != null) {

            String serverRandom = extras.getString("serverRandom");
            SdkLog.logDebug("dd", "serverRandom:" + serverRandom);

            String modulus = extras.getString("modulus");
            SdkLog.logDebug("dd", "modulus:" + modulus);

            String exponent = extras.getString("exponent");
            SdkLog.logDebug("dd", "exponent:" + exponent);

            String message = extras.getString("message");
            SdkLog.logDebug("dd", "message:" + message);

            final String issuerId = extras.getString("issuerId");
            SdkLog.logDebug("dd", "issuerId:" + issuerId);

            String last4digit = extras.getString("last4digit");
            SdkLog.logDebug("dd", "last4digit:" + last4digit);

            String processType = extras.getString("processType");
            SdkLog.logDebug("dd", "processType:" + processType);

            final View overlayContainer = findViewById(R.id.container_cfapin_overlay);
            List<String> issuerIdlist = Arrays.asList(getResources().getStringArray(R.array.card_issuerid));
            // indexOf returns -1 for a null issuerId or one missing from card_issuerid, which
            // sends it to the generic overlay branch.
            int indexIssuerId = issuerIdlist.indexOf(issuerId);
            SdkLog.logDebug(LOG_TAG , "indexIssuerId = " + indexIssuerId);

            // Known issuers get the overlay with the card logo, all others the generic one
            if(indexIssuerId >= 0) {
                final String serverRandom1 = serverRandom;
                final String modulus1 = modulus;
                final String exponent1 = exponent;
                final String message1 = message;
                final String issuerId1 = issuerId;
                final String last4digit1 = last4digit;

                // onCreate already runs on the UI thread, so runOnUiThread runs this block at
                // once.
                runOnUiThread(() -> {
                    SdkLog.logDebug(LOG_TAG, "doPinFlow with card logo - serverRandom : " + serverRandom1);
                    overlayContainer.setVisibility(View.VISIBLE);
                    final FragmentManager fm = getSupportFragmentManager();
                    // An overlay fragment already attached under this tag, for example after the
                    // activity is recreated, is reused rather than stacked a second time. A new
                    // one receives the extras and this activity as its callback.
                    Fragment overlayFragment = fm.findFragmentByTag("PIN_OVERLAY_FRAGMENT");
                    if (overlayFragment == null || !(overlayFragment instanceof PinOverlayFragment)) {
                        overlayFragment = PinOverlayFragment.getInstance(modulus1, exponent1, serverRandom1, message1, issuerId1, last4digit1);
                        ((PinOverlayFragment) overlayFragment).setCallback(CFAPinActivity.this);
                        FragmentTransaction ft = fm.beginTransaction();
                        ft.add(R.id.container_cfapin_overlay, overlayFragment, "PIN_OVERLAY_FRAGMENT").commit();
                    }

                });
            } else {

                final String serverRandom1 = serverRandom;
                final String modulus1 = modulus;
                final String exponent1 = exponent;
                final String message1 = message;
                final String issuerId1 = issuerId;
                final String last4digit1 = last4digit;

                runOnUiThread(() -> {
                    SdkLog.logDebug(LOG_TAG, "doPinFlow - serverRandom : " + serverRandom1);
                    overlayContainer.setVisibility(View.VISIBLE);
                    final FragmentManager fm  = getSupportFragmentManager();
                    // This tag differs from the one in the logo branch, so each branch only looks
                    // up its own fragment type.
                    Fragment overlayFragment = fm.findFragmentByTag("PIN_OVERLAY_FRAGMENT_OTHERS");
                    if (overlayFragment == null || !(overlayFragment instanceof PinOverlayOtherIssuerIdFragment)) {
                        overlayFragment = PinOverlayOtherIssuerIdFragment.getInstance(modulus1, exponent1, serverRandom1, message1, issuerId1, last4digit1);
                        ((PinOverlayOtherIssuerIdFragment) overlayFragment).setCallback(CFAPinActivity.this);
                        FragmentTransaction ft = fm.beginTransaction();
                        ft.add(R.id.container_cfapin_overlay, overlayFragment, "PIN_OVERLAY_FRAGMENT_OTHERS").commit();
                    }

                });
            }
        }
    }

    @Override
    public void pinBlockFailure (String blockFailMessage) {

        CFABase nofCfaCallback = NofService.getCFAInstance();
        if (nofCfaCallback != null) {
            // The fragment's message is passed on unchanged to the CFA instance.
            nofCfaCallback.pinBlockFailure(blockFailMessage);
            finish();
        } else {
            SdkLog.logDebug(LOG_TAG, "Could not retrieve CFA Instance");
        }
        // This check also closes the screen when no CFA instance was found.
        if(!isFinishing())
            finish();
    }

    @Override
    public void pinBlockSuccess(String encryptedPinBlock, int pinLength, String pinBlockType) {

        SdkLog.logDebug(LOG_TAG, "-> pin block received");
        CFABase nofCfaCallback = NofService.getCFAInstance();
        if (nofCfaCallback != null) {
            // The pin block, its length and its type are passed on exactly as the fragment
            // supplied them.
            nofCfaCallback.pinBlockSuccess(encryptedPinBlock, pinLength, pinBlockType);
            if(!isFinishing())
                finish();
        } else {
            SdkLog.logDebug(LOG_TAG, "Could not retrieve CFA Instance");
        }

        // This closes the screen even when the CFA instance was missing and the result was only
        // logged.
        if(!isFinishing())
            finish();
    }

    public void setCallback(PinOverlayFragment.PinCallback callback) {
        this.callback = callback;
    }
}
