package com.obsatix.comfort.Connection;

import android.view.View;

/**
 * Result of a dialog, adapter row or page back to its owner. Callers use three forms (callBackPopup,
 * onPopupResult, onPopupAction) and owners implement one of them; each form hands on to the next, so an
 * owner implements at least one.
 */
public interface PopupCallback {

    default void callBackPopup(Object data, int processID, int index, View view) {
        onPopupResult(data, processID, index, view);
    }

    default void onPopupResult(Object result, int requestId, int resultCode, Object extra) {
        onPopupConfirmed(result, requestId, resultCode, extra);
    }

    default void onPopupConfirmed(Object result, int requestId, int resultCode, Object extra) {
        onPopupAction(result, requestId, resultCode, extra);
    }

    default void onPopupAction(Object result, int actionType, int statusCode, Object extras) {
        callBackPopup(result, actionType, statusCode, extras instanceof View ? (View) extras : null);
    }
}
