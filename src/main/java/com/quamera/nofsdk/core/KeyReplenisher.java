/*
 * Tops up downloadable keys for stored cards as a HousekeepJob. Built with a card, runJob handles
 * only that card and reports to the given callback. With the no-argument constructor, it loads all
 * cards from DB and handles each with a LoggingStatusCallback. For each card it purges the expired
 * token and asks DB how many keys to download. It then posts success on the main thread when none
 * are needed, or passes the count and callback to TaskManager.
 */
package com.quamera.nofsdk.core;

import android.os.Handler;
import android.os.Looper;

import com.quamera.nofsdk.request.StatusCallback;
import com.zalnovex.nets.hcesdk.exception.DBNotInitialisedException;
import com.zalnovex.nets.hcesdk.orm.DB;
import com.zalnovex.nets.hcesdk.orm.database.CardData;
import com.zalnovex.netspay.task.TaskManager;

import java.sql.SQLException;
import java.util.ArrayList;

public final class KeyReplenisher implements HousekeepJob {
    public static final int NO_KEYS_TO_DOWNLOAD = 0;
    public CardData cardData;
    public StatusCallback callback;

    public KeyReplenisher(CardData cardData, StatusCallback<String, String> callback) {
        this.cardData = cardData;
        this.callback = callback;
    }

    /**
     * Selects the all-cards mode; callback stays null, and that mode never uses it.
     */
    public KeyReplenisher() {
        this.cardData = null;
    }

    @Override
    public void runJob() {
        if (cardData == null) {
            replenishKeysAllToken();
        } else {
            replenishKeys(cardData, callback);
        }
    }

    private void replenishKeysAllToken() {
        ArrayList<CardData> cardList = null;
        try {
            // A database error is treated like having no cards, so the job ends quietly.
            cardList = DB.getInstance().getAllCards();
        } catch (DBNotInitialisedException | SQLException e) {
            cardList = null;
        }

        if (cardList == null || cardList.isEmpty()) {
            // no cards
            return;
        }

        for (int i = 0; i < cardList.size(); i++) {
            CardData cardData = cardList.get(i);
            replenishKeys(cardData, new LoggingStatusCallback());
        }
    }

    /**
     * A null card does nothing, and its callback is never called.
     */
    public static void replenishKeys(CardData cardData, StatusCallback callback) {
        // replenish keys if appropriate
        if (cardData != null) {
            // recycle the expired token
            try {
                // Purge errors are ignored so that the key count is still checked.
                DB.getInstance().purgeExpiredToken(cardData.getIssuerID(), cardData.getCardID(), cardData.getTokenID(), cardData.getTtlMins());
            } catch (DBNotInitialisedException | SQLException e) {
            }

            // get number of keys to download
            int noKeys = 0;
            try {
                noKeys = DB.getInstance().getNumberOfKeysToDownload(cardData.getIssuerID(), cardData.getCardID(), cardData.getTokenID());
            } catch (DBNotInitialisedException e1) {
                noKeys = 0;
            }
            SdkLog.logDebug("", "Number of keys to download " + noKeys);
            if (noKeys == NO_KEYS_TO_DOWNLOAD) {
                // Posting to the main looper makes the callback run on the main thread even when
                // runJob was called from a background thread.
                new Handler(Looper.getMainLooper()).post(() -> callback.success("Success"));
                return;
            }

            // if number of keys is more than 0 then replenish the keys
            TaskManager.getInstance().nofReplenishKeys(cardData.getCardID(), cardData.getIssuerID(),
                    cardData.getTokenID(), noKeys, callback);
        }
    }
}
