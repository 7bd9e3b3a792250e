/*
 * Shows a PIN field over the current screen and reports one result to a caller's callback.
 * getInstance fills the public fields and the try limit. onViewCreated hands the key data to the
 * edit text and registers this fragment as its callback, so the edit text's events drive the
 * result. Each path that reports a result first removes the fragment and clears callback, so a
 * later event reports nothing. setCallback has to be called before a result arrives: without a
 * callback a success is dropped, and a close or an exhausted limit reports nothing.
 */
package com.quamera.nofsdk.request;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.ft.sdk.FTAutoTrack;
import com.quamera.crypto.NetsSecureEditText;
import com.quamera.nofsdk.R;
import com.quamera.nofsdk.core.LogUtil;
import com.quamera.nofsdk.core.SdkLog;
import com.zalnovex.netspay.api.HCEConfiguration;

/**
 * The SDK's PIN overlay for the registration page and for known card issuers (CFAPinActivity): the PIN is
 * encrypted in its NetsSecureEditText under the given RSA key with the server's random, and the encrypted
 * block, the PIN length and the client random go to the callback. Closing it, or running out of tries,
 * reports a failure (closing: "9992").
 */
public class PinOverlayFragment extends Fragment implements NetsSecureEditText.NetsSecureEditTextCallback {
    public static final String LOG_TAG = PinOverlayFragment.class.getName();

    public interface PinCallback {
        void pinBlockSuccess(String encryptedPinBlock, int pinLength, String clientRandom);

        void pinBlockFailure(String error);
    }

    /** The registration page's name for the same callback. */
    public interface Callback extends PinCallback {
    }

    public NetsSecureEditText pinEditText;
    public String modulus;
    public String exponent;
    public String serverRandom;
    public String hint;
    public String issuerId;
    public String cardLast4Digits;
    /**
     * Default of 3 tries, kept when the configured limit is zero or negative.
     */
    public int pinTryLimit = 3;
    /**
     * Counts failed PIN block generations. No shown code resets it, so the count runs for the
     * fragment's whole life.
     */
    public int failedAttempts = 0;
    public PinCallback callback;
    /**
     * Limits cancelTransaction to one report, even if setCallback installs a new callback after
     * the first cancel.
     */
    private boolean pinCancelled = false;

    public static PinOverlayFragment getInstance(String modulus, String exponent, String serverRandom, String hint,
                                                 String issuerId, String cardLast4Digits) {
        PinOverlayFragment fragment = new PinOverlayFragment();
        // Example: a configured limit of 5 replaces the default 3, while 0 or -1 leaves 3 in
        // place.
        int limit = HCEConfiguration.getPinTryLimit();
        if (limit > 0) {
            fragment.pinTryLimit = limit;
        }
        fragment.modulus = modulus;
        fragment.exponent = exponent;
        fragment.serverRandom = serverRandom;
        fragment.hint = hint;
        fragment.issuerId = issuerId;
        fragment.cardLast4Digits = cardLast4Digits;
        return fragment;
    }

    public void setCallback(PinCallback callback) {
        this.callback = callback;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pin_overlay, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The field is bound on every view creation. Note the argument order: setPublicKeyData
        // takes the exponent before the modulus, while getInstance takes the modulus first.
        pinEditText = view.findViewById(R.id.et_pin_overlay_pin);
        pinEditText.setHint(hint);
        // The field starts empty each time the view is created, including after a recreation.
        pinEditText.setText("");
        pinEditText.setPublicKeyData(exponent, modulus, serverRandom);
        pinEditText.setCallback(this);
        TextView cardDetail = view.findViewById(R.id.cardInfoLast4digit);
        cardDetail.setText(cardLast4Digits);
        ImageView close = view.findViewById(R.id.btnClosePinPad2);
        close.setOnClickListener(v -> {
            FTAutoTrack.trackViewOnClick(v);
            cancelTransaction();
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Focus is requested on every resume, so the PIN field has input focus again after the
        // screen returns.
        pinEditText.requestFocus();
    }

    @Override
    public void cancelTransaction() {
        if (!pinCancelled && callback != null) {
            pinCancelled = true;
            // The callback is copied before finishPinOverlay nulls the field, so the failure still
            // reaches the caller after the overlay is removed.
            PinCallback cb = callback;
            finishPinOverlay();
            cb.pinBlockFailure("9992");
        }
    }

    @Override
    public void onPinSubmitted() {
        SdkLog.logDebug(LOG_TAG, "Submitted PIN. Generating PIN Block");
    }

    @Override
    public void successGeneratedPinBlock(String pinBlock, int pinLength, String clientRandom) {
        // The callback is copied first because finishPinOverlay clears it. The overlay is removed
        // before the caller hears of the success.
        PinCallback cb = callback;
        finishPinOverlay();
        if (cb != null) {
            cb.pinBlockSuccess(pinBlock, pinLength, clientRandom);
        }
    }

    @Override
    public void failedGeneratedPinBlock(String error) {
        LogUtil.logConcat("Error in pin block generation: ", error, LOG_TAG);
        failedAttempts++;
        // Example with a limit of 3: the first two failures only log and leave the overlay open
        // for another try. The third gives 3 - 3 = 0, which closes the overlay and reports that
        // last error. With no callback set, the counter keeps rising and nothing is reported.
        if (pinTryLimit - failedAttempts <= 0 && callback != null) {
            PinCallback cb = callback;
            finishPinOverlay();
            cb.pinBlockFailure(error);
        }
    }

    private void finishPinOverlay() {
        if (isAdded()) {
            // The removal runs only while the fragment is attached. commitAllowingStateLoss lets
            // it go through even after the host has saved its state. callback is cleared in every
            // case.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
        callback = null;
    }
}
