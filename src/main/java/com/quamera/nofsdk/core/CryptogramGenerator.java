/*
 * Produces an application cryptogram for the active card. The constructor loads that card and
 * builds its token context, and generateCryptogram joins the card's counter and derivation data
 * with the caller's transaction fields and MACs that hex string under the card's ICC session key.
 * Both entry points refuse to run while the service reports a forced update. getCounter returns
 * the counter TLV read by the most recent generateCryptogram call, or null before the first.
 */
package com.quamera.nofsdk.core;

import com.zalnovex.nets.hcesdk.exception.DBNotInitialisedException;
import com.zalnovex.nets.hcesdk.exception.InvalidDataException;
import com.zalnovex.nets.hcesdk.exception.NoActiveCardException;
import com.zalnovex.nets.hcesdk.exception.SecureServiceProviderNotInitializedException;
import com.zalnovex.nets.hcesdk.exception.ServiceNotInitializedException;
import com.zalnovex.nets.hcesdk.orm.DB;
import com.zalnovex.nets.hcesdk.orm.database.NOFCardData;
import com.zalnovex.netspay.api.NetspayService;
import com.zalnovex.netspay.exception.ForceUpdateException;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.HashMap;

public final class CryptogramGenerator {
    public Tlv appTransactionCounter;
    public CardTokenManager cardContext;
    public NOFCardData activeCard;

    /**
     * Throws ForceUpdateException before touching the database. A missing active card gives
     * NoActiveCardException, and database or secure provider setup errors are rethrown as
     * ServiceNotInitializedException carrying the original message.
     */
    public CryptogramGenerator() throws NoActiveCardException, ForceUpdateException, ServiceNotInitializedException {
        new SimpleDateFormat("");
        this.cardContext = null;
        this.activeCard = null;
        boolean enabled = SdkLog.enabled;
        if (NetspayService.getInstance().isNeedUpdate()) {
            throw new ForceUpdateException();
        }
        try {
            if ((this.activeCard = DB.getInstance().getActiveNOFCard()) == null) {
                throw new NoActiveCardException();
            }
            SdkLog.logDebug("", "" + this.activeCard.toDebugString());
            this.cardContext = new CardTokenManager(this.activeCard);
        } catch (DBNotInitialisedException | SQLException | SecureServiceProviderNotInitializedException ex) {
            SdkLog.logException("", ex);
            throw new ServiceNotInitializedException(ex.getMessage());
        }
    }

    public final Tlv getCounter() {
        return this.appTransactionCounter;
    }

    public final String getDerivationData() {
        // If the derivation data tag is absent, get returns null and this call throws
        // NullPointerException.
        return this.cardContext.tlvMap.get(KeyName.DERIVATION_DATA).getDataHex();
    }

    public final String generateCryptogram(int unpredictableNumber, String amountAuthorised, String amountOther, String terminalCountryCode, String terminalVerificationResults, String transactionCurrencyCode, String transactionDate, String transactionType, String amountAuthorisedNum, String transactionCurrencyExponent, String track2EquivalentData) throws InvalidDataException, ForceUpdateException, ServiceNotInitializedException {
        if (NetspayService.getInstance().isNeedUpdate()) {
            throw new ForceUpdateException();
        }
        SdkLog.logDebug("", "");
        HashMap<KeyName, Tlv> tlvMap = this.cardContext.tlvMap;
        // Both the counter and the session key must be present; if either is missing, the call
        // throws InvalidDataException with an empty message.
        this.appTransactionCounter = tlvMap.get(KeyName.APPLICATION_TRANSACTION_COUNTER);
        if (this.appTransactionCounter == null) {
            SdkLog.logDebug("", "");
            throw new InvalidDataException("");
        }
        Tlv icc_session_key = tlvMap.get(KeyName.ICC_SESSION_KEY);
        if (icc_session_key == null) {
            SdkLog.logDebug("", "");
            throw new InvalidDataException("");
        }
        SdkLog.logDebug("", "" + Integer.toHexString(unpredictableNumber));
        String counterHex = this.appTransactionCounter.getDataHex();
        SdkLog.logDebug("", "" + counterHex);
        this.appTransactionCounter.data = HexCodec.fromHex(counterHex);
        String derivationData = getDerivationData();
        // Field order is fixed: counter, derivation data, then the transaction values in parameter
        // order. All are hex text, and computeMac returns null when their total length is odd.
        String appCryptogramInput = counterHex + derivationData + amountAuthorised + amountOther + terminalCountryCode + terminalVerificationResults + transactionCurrencyCode + transactionDate + transactionType + amountAuthorisedNum + transactionCurrencyExponent + track2EquivalentData;
        SdkLog.logDebug("", "" + counterHex + "\n" + derivationData + "\n" + amountAuthorised + "\n" + amountOther + "\n" + terminalCountryCode + "\n" + terminalVerificationResults + "\n" + transactionCurrencyCode + "\n" + transactionDate + "\n" + transactionType + "\n" + amountAuthorisedNum + "\n" + transactionCurrencyExponent + "\n" + track2EquivalentData);
        SdkLog.logDebug("", "" + appCryptogramInput + "\n");
        String iccKeyType = icc_session_key.getDataHex();
        // The hex value of the ICC session key TLV is the MAC key.
        return computeMac(appCryptogramInput, iccKeyType);
    }

    // CBC-MAC over 8-byte blocks with the first key half; the final block uses the full key
    public final String computeMac(String macIn, String k) {
        // The input is hex text, and an odd length cannot form whole bytes, so null is returned.
        if (macIn.length() % 2 != 0) {
            return null;
        }
        String macInput;
        // Input that already fills whole 8-byte blocks (16 hex characters each) is used as is.
        if (macIn.length() % 16 == 0) {
            macInput = StringConcat.concat(macIn, "");
        } else {
            for (macInput = StringConcat.concat(macIn, ""); macInput.length() % 16 != 0; macInput = StringConcat.concat(macInput, "")) {
            }
        }
        String ivMacinBlock = "";
        int i = 1;
        String ivZeroBlock = "";
        // ivZeroBlock holds the next plaintext block: the first pass takes block one and looks
        // ahead to block two, and later passes encrypt the running value XOR that pending block.
        // At least 32 hex characters are needed, or substring throws. Example with blocks B1, B2,
        // B3: E1 = DES(B1) with B2 pending; E2 = DES(E1 XOR B2) with B3 pending; then the loop
        // ends.
        for (; macInput.length() != 0; macInput = macInput.substring(16, macInput.length())) {
            String block;
            if (i != 0) {
                block = macInput.substring(0, 16);
                macInput = macInput.substring(16, macInput.length());
                i = 0;
            } else {
                block = HexCodec.xorHex(ivMacinBlock, ivZeroBlock);
            }
            // Chaining uses single DES with the first 8 key bytes, which are the first 16 hex
            // characters of k.
            ivMacinBlock = SecurityManager.desEncryptEcb(k.substring(0, 16), block);
            ivZeroBlock = macInput.substring(0, 16);
        }
        // The running value XOR the final pending block is encrypted with triple DES under the
        // whole key; with three blocks that is 3DES(E2 XOR B3).
        String cryptogramEnc = SecurityManager.tripleDesEncryptEcb(k, HexCodec.xorHex(ivMacinBlock, ivZeroBlock));
        LogUtil.logConcat("", cryptogramEnc, "");
        return cryptogramEnc;
    }
}
