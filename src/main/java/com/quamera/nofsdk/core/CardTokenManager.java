/*
 * Gathers a card's TLV data and its current token's TLV data into one map keyed by KeyName,
 * reading encrypted records from the database and decrypting them through SecurityManager. The
 * constructor drives the whole flow: it loads card TLVs from a stored preference, a static cache
 * or the card record, then fetches token data, resets the transaction counter once it reaches its
 * maximum, and loads token TLVs. When no token data is found it schedules a KeyReplenisher through
 * HousekeepScheduler. Database reads and decryption run while holding the shared SdkLocks.DB_LOCK
 * monitor.
 */
package com.quamera.nofsdk.core;

import android.preference.PreferenceManager;

import com.quamera.nofsdk.request.StatusCallback;
import com.zalnovex.nets.hcesdk.exception.DBNotInitialisedException;
import com.zalnovex.nets.hcesdk.exception.NoMoreTokenException;
import com.zalnovex.nets.hcesdk.exception.SecureServiceProviderNotInitializedException;
import com.zalnovex.nets.hcesdk.orm.DB;
import com.zalnovex.nets.hcesdk.orm.database.NOFCardData;
import com.zalnovex.nets.hcesdk.orm.database.TokenData;
import com.quamera.nofsdk.request.NofService;

import java.io.ByteArrayInputStream;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class CardTokenManager {

    static final String TAG = "com.quamera.nofsdk.o.r1";

    /**
     * Process-wide cache of card TLVs, read by loadCardTlvs only when all three cached IDs below
     * equal the current card's issuer, token and card IDs.
     */
    public static HashMap<KeyName, Tlv> cachedCardTlvs = new HashMap<KeyName, Tlv>();

    public static String cachedIssuerId = "";

    public static String cachedTokenId = "";

    public static String cachedCardId = "";

    /**
     * Card record this manager works on; loadCardTlvs replaces it with a fresh copy read from the
     * database, and the constructor saves counter changes back through it.
     */
    public NOFCardData cardData;

    /**
     * Token record for the card; hasToken() reports whether it is non-null, and loadTokenTlvs
     * overwrites it with the database value.
     */
    public TokenData tokenData;

    /**
     * Per-instance TLVs merged from card data and then token data; a token TLV with the same tag
     * replaces the card TLV because parseTlvs uses put.
     */
    public HashMap<KeyName, Tlv> tlvMap = new HashMap<KeyName, Tlv>();

    /**
     * A null card only logs an error, leaving cardData null and tlvMap empty. Database, SQL and
     * secure-provider failures during the TLV step are logged and rethrown, so no object is
     * returned in those cases.
     */
    public CardTokenManager(final NOFCardData card)
            throws DBNotInitialisedException, SQLException, SecureServiceProviderNotInitializedException {
        cardData = card;
        if (card != null) {
            SdkLog.logDebug(TAG, card.toString());
            try {
                String enCFATlv = PreferenceManager.getDefaultSharedPreferences(NofService.getAppContext()).getString("CFA_ENCRYPTEDTLV", "");
                // A non-empty CFA_ENCRYPTEDTLV preference takes priority: it is decrypted with
                // DEK1 and parsed into tlvMap, and the constructor returns before token data is
                // read, so hasToken() stays false.
                if (!enCFATlv.equalsIgnoreCase("")) {
                    SdkLog.logDebug(TAG, "CFA with PIN with same Session Key!");
                    String dec = SecurityManager.decryptWithDek1(PreferenceManager.getDefaultSharedPreferences(NofService.getAppContext()).getString("CFA_ENCRYPTEDTLV", ""));
                    SdkLog.logDebug(TAG, "LAST_COUNTER: " + PreferenceManager.getDefaultSharedPreferences(NofService.getAppContext()).getInt("CFA_LAST_COUNTER", 0));
                    CardTokenManager.parseTlvs(this.getTlvMap(), dec);
                    return;
                }else{

                    // Card TLVs are loaded only when the card holds a non-null, non-empty
                    // encrypted TLV string; otherwise tlvMap starts with no card entries.
                    if(!(card.getEncryptedTLVs()==null || card.getEncryptedTLVs().equalsIgnoreCase("")))
                        loadCardTlvs();
                }
            } catch (DBNotInitialisedException | SQLException | SecureServiceProviderNotInitializedException e) {
                SdkLog.logError(TAG, "Failed to load card TLVs: " + e);
                throw e;
            } catch (Exception e){
                // Any other exception while reading preferences or loading card TLVs is logged
                // and ends construction without token data.
                SdkLog.logError(TAG, "Failed to load card TLVs: " + e);
                return;
            }

            SdkLog.logDebug(TAG, "Get Token data ...");
            // Token data is looked up by issuer ID and card ID only; the token ID takes no part in
            // this query.
            tokenData = DB.getInstance().getTokenData(card.getIssuerID(), card.getCardID());
            if (tokenData != null) {
                SdkLog.logDebug(TAG, "[Check Counter] SDK Txn Counter: " + cardData.getSdkTxnCounter() + " - Max Counter: " + cardData.getSdkMaxCounter());
                // Once the SDK transaction counter reaches its maximum, for example counter 5 with
                // maximum 5, it is reset to 0 and the card record is saved in both branches below.
                if (cardData.getSdkTxnCounter() >= cardData.getSdkMaxCounter()) {
                    SdkLog.logDebug(TAG, "Reset Counter ...");
                    cardData.setSdkTxnCounter(0);

                    //check tokenID
                    SdkLog.logDebug(TAG, "Increase TokenID ...");
                    SdkLog.logDebug(TAG,"[TokenData Check] tokenID Counter: " + Integer.valueOf(cardData.getTokenID()) +
                            " - Max TokenID: " + (cardData.getNumberOfTokenPerDownload()-1));

                    // With tokens left in the database only the reset counter is persisted; with
                    // none, all tokens are deleted, tokenData is cleared and the card's encrypted
                    // TLVs are blanked before saving.
                    if(DB.getInstance().getTokenCount(card.getIssuerID(), card.getCardID()) > 0){
                        cardData.getWbkEncryptedTlv();
                        SdkLog.logDebug(TAG, "Update Card ..." + cardData.toDebugString());
                        DB.getInstance().updateNOFCardData(cardData);
                    }else{
                        SdkLog.logDebug(TAG, "Delete All Token ...");
                        DB.getInstance().deleteAllTokens(card.getIssuerID(), card.getCardID());

                        tokenData = null;
                        cardData.setEncryptedTLVs("");
                        SdkLog.logDebug(TAG, "Update Card ..." + cardData.toDebugString());
                        DB.getInstance().updateNOFCardData(cardData);
                    }
                }
                // Runs even when the branch above set tokenData to null, because loadTokenTlvs
                // re-reads tokenData from the database and replaces it.
                loadTokenTlvs();
            }

            if (tokenData == null) {
                SdkLog.logError(TAG, "Token data is null");
                // FlagStatusCallback sets flag[0] to true when the replenish request reports
                // either success or failure.
                boolean[] flag = new boolean[] {false};
                StatusCallback cb = new FlagStatusCallback(flag);
                KeyReplenisher replenishKeys = new KeyReplenisher(card, cb);
                String tag = KeyReplenisher.class.getName();
                // The replenisher is registered under its class name, then the housekeeping run is
                // started with a listener that only logs completion.
                HousekeepScheduler.register(tag, replenishKeys);
                HousekeepScheduler.performHousekeep2(new ReplenishCompletionListener());
                SdkLog.logDebug(TAG, "NoMoreTokenException!");
                new NoMoreTokenException();
            }else if (!hasToken()) {
                SdkLog.logDebug(TAG, "No token");
            }

        }else{
            SdkLog.logError(TAG, "Null card data");
        }

    }

    /**
     * Reports whether a token record is currently held; it does not check whether that record's
     * TLVs decrypted.
     */
    public final boolean hasToken() {
        return tokenData != null;
    }

    /**
     * Fills tlvMap from the static cache when its IDs match the current card, otherwise reloads
     * the card from the database and decrypts its TLVs; a null decryption result is only logged
     * and leaves tlvMap unchanged.
     */
    public final void loadCardTlvs()
            throws DBNotInitialisedException, SQLException, SecureServiceProviderNotInitializedException {

        String currIssuerId = cardData.getIssuerID();
        String currTokenId = cardData.getTokenID();
        String currCardId = cardData.getCardID();
        HashMap<KeyName, Tlv> cachedTlvs = null;

        // Reads the three cached IDs together under this instance's monitor before deciding to use
        // the cache.
        synchronized (this) {
            if (cachedIssuerId.compareTo(currIssuerId) == 0
                    && cachedTokenId.compareTo(currTokenId) == 0
                    && cachedCardId.compareTo(currCardId) == 0) {
                cachedTlvs = cachedCardTlvs;
            }
        }

        if (cachedTlvs != null) {
            SdkLog.logDebug(TAG, "In cache");

            if (cachedTlvs.get(KeyName.TRACK2_EQUIVALENT_DATA) == null) {
                SdkLog.logError(TAG, "No track 2 equiv n card data cache");
            }else {
                SdkLog.logDebug(TAG, "Get from card data cache track 2");
            }

            // Each cached entry is stored in tlvMap as a new Tlv built from the cached one, so the
            // instance map holds its own Tlv objects.
            Iterator<Map.Entry<KeyName, Tlv>> i = cachedTlvs.entrySet().iterator();
            while (i.hasNext()) {
                Map.Entry<KeyName, Tlv> mapEntry = i.next();
                tlvMap.put(mapEntry.getKey(), new Tlv(mapEntry.getValue()));
            }

            if (tlvMap.get(KeyName.TRACK2_EQUIVALENT_DATA) != null) {
                SdkLog.logDebug(TAG, "Clone from cache");
            }

        }else{
            String lock = SdkLocks.DB_LOCK;
            SdkLog.logDebug(TAG, "Not in the cache, decrypt from card Data, going to get " + lock);
            String clearCardTLV = null;
            // The database read and decryption share the DB_LOCK monitor with loadTokenTlvs, and
            // the fresh record replaces cardData so decryption works on the stored values.
            synchronized(lock) {
                cardData = DB.getInstance().getNOFCard(cardData.getIssuerID(), cardData.getCardID());
                clearCardTLV =
                        SecurityManager.decryptCardData(cardData);

                SdkLog.logDebug(TAG, "done, going to release " + lock);
            }

            if (clearCardTLV == null) {
                SdkLog.logError(TAG, "null clearCardTLV");
            }else {
                CardTokenManager.parseTlvs(tlvMap, clearCardTLV);
            }

        }


    }

    /**
     * Re-reads the card's token from the database under DB_LOCK, stores it in tokenData and parses
     * its decrypted TLVs into tlvMap; when no token exists tokenData becomes null and tlvMap is
     * unchanged.
     */
    public final void loadTokenTlvs()
            throws DBNotInitialisedException, SQLException, SecureServiceProviderNotInitializedException {

        // check for luk
        String clearToken = null;
        String lock = SdkLocks.DB_LOCK;
        SdkLog.logDebug(TAG, "going to get lock " + lock + " before reading luk from db");

        synchronized(lock) {

            SdkLog.logDebug(TAG, "got it ... " + lock);

            SdkLog.logDebug(TAG, "getIssuerID():" + cardData.getIssuerID()
                    + ", getCardID():" + cardData.getCardID() + ". getTokenID()=" + cardData.getTokenID());
                TokenData tokenData2 = DB.getInstance().getTokenData(
                		cardData.getIssuerID(), cardData.getCardID());
            tokenData = tokenData2;

            if (tokenData2 != null) {
                clearToken = SecurityManager.decryptTokenData(tokenData2);

                if (clearToken == null) {
                    SdkLog.logError(TAG, "Null clear token data");
                }
                else {
                    CardTokenManager.parseTlvs(tlvMap, clearToken);
                }
            }

            SdkLog.logDebug(TAG, "done with luk processing,  exit " + lock);
        }
    }

    /**
     * Decodes the hex string to bytes and reads TLVs one after another until the stream is
     * exhausted or a read throws; entries parsed before a failure are kept, and a repeated tag
     * overwrites the earlier entry.
     */
    public static void parseTlvs(final Map<KeyName, Tlv> m, String clearTlvs) {
        ByteArrayInputStream is = new ByteArrayInputStream(HexCodec.hexToBytes(clearTlvs));

        while (true) {
            Tlv tlv = null;
            if (is.available() != 0) {
                tlv = new Tlv();

                try {
                    tlv.readTlv(is);
                } catch (Exception e) {
                    tlv = null;
                }
            }

            if (tlv == null) {
                break;
            }

            m.put(tlv.tag, tlv);
        }
    }

    /**
     * Returns the field itself, so changes made by a caller are seen by this instance.
     */
    public final Map<KeyName, Tlv> getTlvMap() {
        return tlvMap;
    }

}
