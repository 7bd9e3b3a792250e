/*
 * Shows a PIN-entry overlay whose secure edit text encrypts the entered PIN with a public key and
 * reports back through the NetsSecureEditTextCallback methods. getInstance fills in the key data,
 * hint and card digits before the view exists. onViewCreated binds the views, and
 * setupPinPadConfig gives the key and this fragment, as callback, to the edit text. A generated
 * block goes to PinCallback.pinBlockSuccess. Each generation failure counts against pinTryLimit:
 * an attempts-remaining dialog is shown until the limit is reached, then pinBlockFailure is
 * called. Cancelling reports "9992", removes the fragment and finishes the host activity.
 */
package com.quamera.nofsdk.request;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.zalnovex.netspay.api.HCEConfiguration;
import com.ft.sdk.FTAutoTrack;
import com.quamera.crypto.NetsSecureEditText;
import com.quamera.nofsdk.R;
import com.quamera.nofsdk.core.LogUtil;
import com.quamera.nofsdk.core.SdkLog;

/**
 * Overlay fragment that takes a PIN entry and reports the generated PIN block to its callback.
 */
public class PinOverlayOtherIssuerIdFragment extends Fragment implements NetsSecureEditText.NetsSecureEditTextCallback {
    public NetsSecureEditText pinEditText;

    public String keyId;
    public String modulus;
    public String exponent;
    public String hint;
    public String cardLast4Digits;

    /**
     * Default limit, replaced in getInstance by HCEConfiguration.getPinTryLimit(). With 3, the
     * first and second failures show the dialog and the third reports failure.
     */
    public int pinTryLimit = 3;
    public int failedAttempts = 0;

    public static final String LOG_TAG = PinOverlayOtherIssuerIdFragment.class.getName();
    public static final String FRAG_TAG = "PIN_OVERLAY_FRAGMENT_OTHERS";
    public PinCallback callback;
    public AlertDialog invalidPinDialog;
    /**
     * Makes closePinByCancel act only once, even if both the close button and cancelTransaction
     * fire.
     */
    public Boolean pinCancelled  = false;

    /**
     * Posts the cancel work with a 100 ms delay on a Handler bound to the calling thread's looper.
     * pinBlockFailure must run before finishPinOverlay, because that method sets callback to null.
     */
    private void closePinByCancel(){
        if(!pinCancelled) {
            pinCancelled = true;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    callback.pinBlockFailure("9992");
                    finishPinOverlay();
                    getActivity().finish();
                }
            }, 100);
        }
    }


    /**
     * Hides the keyboard while the fragment is still attached, because showKeyboard calls
     * requireContext. It then removes the fragment and drops the callback, so any result must be
     * delivered before this call.
     */
    private void finishPinOverlay() {
        showKeyboard(false);
        getFragmentManager().beginTransaction().remove(this).commit();
        callback = null;
    }

    private void hideInvalidPinDialog() {
        if (invalidPinDialog != null && invalidPinDialog.isShowing()) {
            invalidPinDialog.dismiss();
        }
        invalidPinDialog = null;
    }

    /**
     * Dismisses any earlier dialog so that only one is on screen. For example, with a limit of 3
     * and failedAttempts 1, the message reads "You have 2 attempts remaining."
     */
    private void displayInvalidPinDialog() {
        if (invalidPinDialog != null) {
            invalidPinDialog.dismiss();
        }

        int triesRemaining = pinTryLimit - failedAttempts;

        invalidPinDialog = new AlertDialog.Builder(requireContext())
                .setTitle("Invalid Pin")
                .setMessage("You have " + triesRemaining + " attempts remaining.")
                .setPositiveButton("OK", (dialog, which) -> {
                    FTAutoTrack.trackDialog(dialog, which);
                    hideInvalidPinDialog();
                })
                .create();

        invalidPinDialog.show();
    }

    @Override
    public void cancelTransaction() {
        closePinByCancel();
    }

    @Override
    public void onPinSubmitted() {
        SdkLog.logDebug(LOG_TAG, "Submitted PIN. Generating PIN Block");
    }

    @Override
    public void successGeneratedPinBlock(String pinBlock, int pinKeyId, String sessionId) {
        // Clears any invalid-PIN dialog still on screen before reporting success.
        showInvalidPinDialog(false);
        callback.pinBlockSuccess(pinBlock, pinKeyId, sessionId);
        finishPinOverlay();
    }

    @Override
    public void failedGeneratedPinBlock(String error) {
        LogUtil.logConcat("Error in pin block generation: ", error, LOG_TAG);
        // The counter is incremented before the check. With a limit of 3, the third failure leaves
        // 0 tries, so the caller is told and the overlay closes instead of showing the dialog.
        failedAttempts++;

        if (pinTryLimit - failedAttempts <= 0) {
            callback.pinBlockFailure(error);
            finishPinOverlay();
            return;
        }

        showInvalidPinDialog(true);
    }

    /**
     * When isOn is true, this only requests focus on the PIN field. When it is false, it hides the
     * soft input using the focused view's window token, or uses a newly created view when nothing
     * has focus.
     */
    private void showKeyboard(boolean isOn) {
        InputMethodManager inputMethodManager = (InputMethodManager) requireContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager == null) {
            return;
        }

        if (isOn) {
            pinEditText.requestFocus();
            return;
        }

        View currentFocus = requireActivity().getCurrentFocus();
        if (currentFocus == null) {
            View pinParent = new View(requireActivity());
            pinParent.setFocusable(true);
            pinParent.setFocusableInTouchMode(true);
            inputMethodManager.hideSoftInputFromWindow(pinParent.getWindowToken(), 0);
            if (pinParent.getParent() != null) {
                ((ViewGroup) pinParent.getParent()).removeView(pinParent);
            }
        } else {
            inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
        }
    }

    /**
     * Does nothing when the fragment has no activity or the activity is finishing, since the
     * dialog needs a live context. The dialog work is posted to the UI thread, whichever thread
     * calls this method.
     */
    private void showInvalidPinDialog(boolean shouldShow) {
        if (getActivity() == null || requireActivity().isFinishing()) {
            return;
        }

        requireActivity().runOnUiThread(() -> {
            if (shouldShow) {
                displayInvalidPinDialog();
                return;
            }
            hideInvalidPinDialog();
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Gives the PIN field focus again each time the fragment resumes.
        pinEditText.requestFocus();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        pinEditText = view.findViewById(R.id.et_pin_overlay_pin);

        pinEditText.setHint(hint);

        // Must follow the findViewById call above, because it configures pinEditText.
        setupPinPadConfig();

        TextView cardDetail = view.findViewById(R.id.cardInfoLast4digit);
        cardDetail.setText(cardLast4Digits);

        ImageView btnClosePinPad = view.findViewById(R.id.btnClosePinPad2);
        btnClosePinPad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FTAutoTrack.trackViewOnClick(view);
                closePinByCancel();
            }
        });
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pin_overlay_other_issuer_id, container, false);
    }

    /**
     * Stores the values directly in fields rather than in a fragment arguments Bundle. The try
     * limit is read from HCEConfiguration when the instance is created.
     */
    public static PinOverlayOtherIssuerIdFragment getInstance(
        String keyId, String modulus, String exponent, String hint, String pinIdentificationFieldName, String cardLast4Digits
    ) {
        PinOverlayOtherIssuerIdFragment fragment = new PinOverlayOtherIssuerIdFragment();
        fragment.pinTryLimit = HCEConfiguration.getPinTryLimit();

        fragment.keyId = keyId;
        fragment.modulus = modulus;
        fragment.exponent = exponent;
        fragment.hint = hint;
        fragment.cardLast4Digits = cardLast4Digits;

        return fragment;
    }

    public void setCallback(PinCallback callback) {
        this.callback = callback;
    }

    /**
     * Clears any earlier entry, passes the key parts to the edit text in the order exponent,
     * modulus, keyId, and registers this fragment to receive its callbacks.
     */
    public void setupPinPadConfig() {
        pinEditText.bringToFront();
        pinEditText.setText("");
        pinEditText.setPublicKeyData(exponent, modulus, keyId);
        pinEditText.setCallback(this);
    }


    /**
     * Implemented by the caller to receive either the encrypted PIN block with its key index and
     * session id, or an error code.
     */
    public interface PinCallback {
        void pinBlockSuccess(String encPinBlock, int keyIndex, String sessionId);

        void pinBlockFailure(String error);
    }
}
