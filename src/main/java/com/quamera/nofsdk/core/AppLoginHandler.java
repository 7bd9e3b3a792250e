/*
 * Runs the application login exchange with the host and applies its result. sendLoginRequest
 * builds a request that carries a DEK encrypted for the host's public key and an HMAC-SHA256 over
 * its fields, then sends it. processLoginResponse checks the reply's HMAC, decrypts the session ID
 * and session keys with the DESede key made from that same DEK, and stores them with the limits
 * and intervals the host sent. retryAppLogin chains the two steps, and a failed 03 reply that
 * carries a new wrapped TK triggers it once. The sessionKey and dekBytes fields tie a request to
 * its reply, so both steps must run on the same handler.
 */
package com.quamera.nofsdk.core;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.zalnovex.nets.hcesdk.exception.ServiceNotInitializedException;
import com.zalnovex.netspay.api.HCEConfiguration;
import com.zalnovex.netspay.api.NetspayService;
import com.zalnovex.netspay.host.HostAdaptor;
import com.zalnovex.netspay.host.message.MAPApplicationLoginRequest;
import com.zalnovex.netspay.host.message.MAPApplicationLoginResponse;
import com.ft.sdk.garble.utils.TrackLog;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.crypto.SecretKey;

public final class AppLoginHandler {
    /**
     * Prefix for every log tag in this class; it starts empty and only resetAppSessionId changes
     * it. It is not the session ID the host returns, which goes into the store under
     * APPLICATION_SESSION_ID.
     */
    public String appSessionId = "";
    public String logTag;
    /**
     * DESede key made from dekBytes in sendLoginRequest; processLoginResponse decrypts the reply
     * with it, so it must come from this handler's own request. It is set back to null after a
     * failed login that no retry recovered.
     */
    public SecretKey sessionKey = null;
    /**
     * Raw DEK sent, RSA-encrypted, in each request; it is generated only while null, so later
     * requests from this handler reuse the same DEK.
     */
    public byte[] dekBytes = null;
    /**
     * Guards sendLoginRequest: it is set before any work and every return path after that point
     * sets it back to false.
     */
    public AtomicBoolean loginInFlight = new AtomicBoolean(false);
    /**
     * True only while a retry with a new wrapped TK runs, so a second 03 reply inside that retry
     * falls through to SDK_ERROR instead of retrying again.
     */
    private boolean retryingWithNewTK = false;

    /**
     * Returns the host's response code when the reply is successful and its MAC matches. Returns
     * "03" when the MAC is missing or wrong, and "SDK_ERROR" for a null reply, for any exception
     * while verifying or storing, or for a failed reply that the single TK retry does not recover.
     * The instance argument supplies the HMAC key, while storage goes through
     * NetspayService.getInstance().
     */
    public final String processLoginResponse(MAPApplicationLoginResponse response, @NonNull NetspayService instance) {
        if (response == null) {
            SdkLog.logWarning(this.appSessionId + "", "App Login Response was null");
            return "SDK_ERROR";
        }
        SdkLog.logDebug(StringAppender.appendBoth(new StringBuilder(), this.appSessionId, ""),
                StringBuilderFactory.newBuilder("response.getRespCode():").append(response.getRespCode()).toString());
        SdkLog.logDebug(StringAppender.appendBoth(new StringBuilder(), this.appSessionId, ""),
                StringBuilderFactory.newBuilder("response.getSessionID():").append(response.getSessionID()).toString());
        // This check comes before isSuccessful, so a reply without a MAC gives 03 even when it
        // also reports failure.
        if (response.getMac() == null) {
            SdkLog.logWarning(this.appSessionId + "", "App Login Response MAC was null");
            return "03";
        }
        if (response.isSuccessful()) {
            try {
                AbstractCrypto aesCbcCrypto = NetspayService.getInstance().getSecureServiceProvider();
                String messageType = response.getMessageType();
                String version = response.getVersion();
                String appID = response.getApplicationID();
                String mac = response.getMac();
                // The session ID and both session keys arrive encrypted under sessionKey with a
                // zero eight-byte IV and no padding, so sessionKey must already have been set by
                // sendLoginRequest.
                String decAppSessionID = aesCbcCrypto.decrypt(response.getSessionID(), "DESede/CBC/NoPadding", this.sessionKey, new byte[8]);
                String decEncKey = aesCbcCrypto.decrypt(response.getEncKey(), "DESede/CBC/NoPadding", this.sessionKey, new byte[8]);
                String decMacKey = aesCbcCrypto.decrypt(response.getMacKey(), "DESede/CBC/NoPadding", this.sessionKey, new byte[8]);
                String axwayApiId = response.getAxwayAPIID();
                String axwaySecret = response.getAxwaySecret();
                String qrCVMLimit = response.getQrCVMLimit();
                String primaryServer = response.getSdkPrimaryPublicIp();
                String secondaryServer = response.getSdkSecondaryPublicIp();
                // Fields covered by the response MAC, in order
                StringBuilder macStrBuf = new StringBuilder();
                macStrBuf.append(messageType);
                macStrBuf.append(version);
                macStrBuf.append(appID);
                // The MAC covers the encrypted key fields and the session ID exactly as received,
                // not the decrypted values, so the expected MAC does not depend on the decryption
                // above.
                macStrBuf.append(response.getEncKey());
                macStrBuf.append(response.getMacKey());
                macStrBuf.append(axwayApiId);
                macStrBuf.append(axwaySecret);
                macStrBuf.append(response.getDbReEncryptInterval());
                macStrBuf.append(response.getCdcvmScreenTimeout());
                macStrBuf.append(response.getCdcvmValidInterval());
                macStrBuf.append(response.getCdcvmUnlockEffectiveInterval());
                macStrBuf.append(response.getHousekeepingInterval());
                macStrBuf.append(response.getMaxTransForKeys());
                macStrBuf.append(response.getMaxTTLForKeys());
                macStrBuf.append(response.getCummulativeAmtForKeys());
                macStrBuf.append(response.getMinTokens());
                macStrBuf.append(response.getRetryInterval());
                macStrBuf.append(response.getRetryDuration());
                macStrBuf.append(response.getPinTryLimit());
                macStrBuf.append(qrCVMLimit);
                macStrBuf.append(response.getSessionID());
                macStrBuf.append(primaryServer);
                macStrBuf.append(secondaryServer);
                // HMAC-SHA256 of the UTF-8 bytes, keyed with the AES key built from the app secret
                // hex; sendLoginRequest signs the request with the same key.
                String expectedMacStr = instance.getSecureServiceProvider().hmacSha256(instance.getSecureServiceProvider().getSKBProtectedAES(HexCodec.fromHex(instance.getSecureServiceProvider().getAppSecret())), macStrBuf.toString().getBytes("UTF-8"));
                SdkLog.logError(this.appSessionId + "", "Response HMAC field:" + mac);
                SdkLog.logError(this.appSessionId + "", "Calculated HMAC:" + expectedMacStr);
                // Case is ignored on both sides, so upper- and lower-case hex digits match, and a
                // null expected value counts as a mismatch. Nothing has been stored before this
                // check passes.
                if (expectedMacStr == null || !mac.toUpperCase(Locale.US).equalsIgnoreCase(expectedMacStr)) {
                    SdkLog.logDebug(this.appSessionId + "", "Received Mac did not match calculated mac!");
                    return "03";
                }
                // The session ID is stored as decrypted, while the two session keys are wrapped
                // again with encryptWithWbk before storing.
                NetspayService.getInstance().store("APPLICATION_SESSION_ID", decAppSessionID);
                NetspayService.getInstance().store("SESSION_ENC_KEY", SecurityManager.encryptWithWbk(decEncKey));
                NetspayService.getInstance().store("SESSION_MAC_KEY", SecurityManager.encryptWithWbk(decMacKey));
                // Both credential strings are padded to block size and then encrypted in CTR mode
                // with a zero 16-byte IV before storing.
                NetspayService.getInstance().store("AXWAY_API_ID", aesCbcCrypto.encryptStringWithWBK(Padding.padToBlockSize(response.getAxwayAPIID()), new byte[16], "CTR", "NoPadding"));
                NetspayService.getInstance().store("AXWAY_SECRET", aesCbcCrypto.encryptStringWithWBK(Padding.padToBlockSize(response.getAxwaySecret()), new byte[16], "CTR", "NoPadding"));
                NetspayService.getInstance().store("QR_CVM_LIMIT", response.getQrCVMLimit());
                NetspayService.getInstance().store("KEY_SDK_PRIMARY_PUBLIC_IP", response.getSdkPrimaryPublicIp());
                SdkLog.logDebug(this.appSessionId + "", "KEY_SDK_PRIMARY_PUBLIC_IP " + response.getSdkPrimaryPublicIp());
                NetspayService.getInstance().store("KEY_SDK_SECONDARY_PUBLIC_IP", response.getSdkSecondaryPublicIp());
                SdkLog.logDebug(this.appSessionId + "", "KEY_SDK_SECONDARY_PUBLIC_IP " + response.getSdkSecondaryPublicIp());
                SdkLog.logDebug(this.appSessionId + "", "Re-encrypt db interval " + response.getDbReEncryptInterval());
                HCEConfiguration.putDBReencryptInterval(response.getDbReEncryptInterval());
                SdkLog.logDebug(this.appSessionId + "", "CDCVM Screen Timeout " + response.getCdcvmScreenTimeout());
                HCEConfiguration.putCdcvmScreenTimeout(response.getCdcvmScreenTimeout());
                SdkLog.logDebug(this.appSessionId + "", "CDCVM Valid Interval " + response.getCdcvmValidInterval());
                HCEConfiguration.putCdcvmValidInterval(response.getCdcvmValidInterval());
                SdkLog.logDebug(this.appSessionId + "", "CDCVM Unlock Listener Interval " + response.getCdcvmUnlockEffectiveInterval());
                HCEConfiguration.putCdcvmUnlockEffectiveInterval(response.getCdcvmUnlockEffectiveInterval());
                SdkLog.logDebug(this.appSessionId + "", "Housekeeping interval " + response.getHousekeepingInterval());
                // A null interval leaves both the stored value and the alarm untouched. Otherwise
                // the value is written when none is stored (the read defaults to 0) or when it
                // differs, and setupAlarm(100) runs either way. Example: stored 0 and reply 3600
                // writes 3600; stored 3600 and reply 3600 writes nothing but still sets the alarm.
                if (response.getHousekeepingInterval() != null) {
                    int housekeepingInterval = HCEConfiguration.getHousekeepingInterval(0);
                    if (housekeepingInterval == 0 || response.getHousekeepingInterval().intValue() != housekeepingInterval) {
                        HCEConfiguration.putHousekeepingInterval(response.getHousekeepingInterval());
                    }
                    instance.setupAlarm(100);
                }
                SdkLog.logDebug(this.appSessionId + "", "Max transactions before invalidating keys : " + response.getMaxTransForKeys());
                HCEConfiguration.putMaxTransBeforeInvalidateKeys(response.getMaxTransForKeys());
                SdkLog.logDebug(this.appSessionId + "", "Max time to live before invalidating keys : " + response.getMaxTTLForKeys());
                HCEConfiguration.putMaxTTLBeforeInvalidateKeys(response.getMaxTTLForKeys());
                SdkLog.logDebug(this.appSessionId + "", "Cummulative amount before invalidating keys : " + response.getCummulativeAmtForKeys());
                HCEConfiguration.putCummulativeAmtBeforeInvalidateKeys(response.getCummulativeAmtForKeys());
                SdkLog.logDebug(this.appSessionId + "", "Min tokens " + response.getMinTokens());
                HCEConfiguration.putMinTokens(response.getMinTokens());
                SdkLog.logDebug(this.appSessionId + "", "Retry interval " + response.getRetryInterval());
                HCEConfiguration.putRetryInterval(response.getRetryInterval());
                SdkLog.logDebug(this.appSessionId + "", "Retry duration " + response.getRetryDuration());
                HCEConfiguration.putRetryDuration(response.getRetryDuration());
                SdkLog.logDebug(this.appSessionId + "", "Pin try limit " + response.getPinTryLimit());
                HCEConfiguration.putPinTryLimit(response.getPinTryLimit());
            } catch (Exception ex) {
                SdkLog.logErrorWithException(StringAppender.appendBoth(new StringBuilder(), this.appSessionId, ""), ex.getMessage(), ex);
                return "SDK_ERROR";
            }
            // Removing the update flags is best effort: any failure is ignored and the login
            // result is still returned.
            try {
                SharedPreferences.Editor prefs = PrefsUtils.getEditor(NetspayService.getInstance().getContext(), "NETSPAY_CONFIG");
                prefs.remove("needUpdate");
                prefs.remove("needUpdate_AppID");
                prefs.commit();
            } catch (Exception e) {
            }
            // This runs after the flags were removed from the prefs, so for a 96 code they are
            // written again through the service store.
            clearUpdateFlag(response.getRespCode());
            if ("00".equals(response.getRespCode())) {
                SdkLog.logDebug(this.appSessionId + "", "Login Success!");
            }
            // Returns whatever code the host sent, which can be other than 00 while isSuccessful
            // is true; only 00 is logged as success.
            return response.getRespCode();
        }
        TrackLog.w(StringAppender.appendBoth(new StringBuilder(), this.appSessionId, ""),
                StringBuilderFactory.newBuilder("ApplicationLoginTask response error msg: ").append(response.getError()).append(" resp code: ")
                        .append(response.getRespCode()).toString());
        // Failed reply: the update flag rule runs first, then a 03 code may lead to one retry.
        String respCode2 = response.getRespCode();
        clearUpdateFlag(respCode2);
        if (respCode2 != null && respCode2.equalsIgnoreCase("03")) {
            String newWrappedTK = response.getNewWrappedTK();
            // Retries only when the host sent a new wrapped TK and no retry is already running.
            // The new TK is stored, then retryAppLogin sends a fresh request and its processed
            // result is returned; the finally block clears the flag whether the retry returns or
            // throws. If storing fails, the exception is dropped and the method goes on to return
            // SDK_ERROR.
            if (newWrappedTK != null && !this.retryingWithNewTK) {
                try {
                    NetspayService.getInstance().store("KEY_WRAPPED_TK", newWrappedTK);
                    this.retryingWithNewTK = true;
                    return retryAppLogin();
                } catch (Exception e2) {
                } finally {
                    this.retryingWithNewTK = false;
                }
            }
        }
        // Forgets the session key after any failure that a retry did not recover.
        if (this.sessionKey != null) {
            SdkLog.logDebug(this.appSessionId + "", "");
            this.sessionKey = null;
        }
        return "SDK_ERROR";
    }

    /**
     * Sends a new login request and processes its reply. A null from sendLoginRequest, for example
     * while another send is in flight, becomes SDK_ERROR through processLoginResponse's null
     * check. An uninitialized service gives SDK_ERROR directly.
     */
    public final String retryAppLogin() {
        try {
            NetspayService instance = NetspayService.getInstance();
            return processLoginResponse(sendLoginRequest(), instance);
        } catch (ServiceNotInitializedException ex) {
            SdkLog.logDebug(StringAppender.appendBoth(new StringBuilder(), this.appSessionId, ""), ex.getMessage());
            return "SDK_ERROR";
        }
    }

    /**
     * Only code 96 has an effect: it stores an empty needUpdate value and records the current
     * KEY_APP_ID under needUpdate_AppID. Any other code, null included, does nothing, and storage
     * errors are swallowed.
     */
    public final void clearUpdateFlag(String responseCode) {
        try {
            if (responseCode != null && responseCode.equals("96")) {
                NetspayService instance = NetspayService.getInstance();
                instance.store("needUpdate", "");
                instance.store("needUpdate_AppID", instance.get("KEY_APP_ID"));
            }
        } catch (Exception e) {
        }
    }

    /**
     * Builds, signs and sends one application login request and returns the host's reply. It
     * returns null when a send is already in flight, the service is not initialized, the session
     * key cannot be made, signing fails, or the host call throws.
     */
    public final MAPApplicationLoginResponse sendLoginRequest() {
        boolean inFlight = this.loginInFlight.get();
        MAPApplicationLoginResponse resp = null;
        if (inFlight) {
            SdkLog.logDebug(this.appSessionId + "", "Already sending login request. Wait for request to finish before trying again");
            return null;
        }
        // Set before any work, so another call made while this request is built or sent gets null
        // instead of a second request.
        this.loginInFlight.set(true);
        SdkLog.logDebug(this.appSessionId + "", "app session id expired... caling app login again");
        byte[][] authParts;
        NetspayService instance;
        try {
            authParts = new byte[2][];
            instance = NetspayService.getInstance();
        } catch (ServiceNotInitializedException ex4) {
            SdkLog.logException(this.appSessionId + "", ex4);
            this.loginInFlight.set(false);
            return null;
        }
        MAPApplicationLoginRequest request = new MAPApplicationLoginRequest();
        request.setApplicationID(instance.get("KEY_APP_ID"));
        request.setInstanceId(instance.get("KEY_INSTANCE_ID"));
        request.setDatetime(TimestampFormatter.formatTimestamp(new Date()));
        request.setMapPubKeyId(instance.getMapPublicKey().getId());
        byte[] randBytes = new byte[16];
        new SecureRandom().nextBytes(randBytes);
        String randBytesHex = HexUtil.toHex(randBytes);
        String appSigHash = instance.get("KEY_APP_SIGNATURE_HASH");
        SdkLog.logDebug(StringAppender.appendBoth(new StringBuilder(), this.appSessionId, ""), "appCertHash: " + appSigHash);
        // Auth data: hex of (app certificate hash || random bytes) followed by the random bytes in hex
        authParts[0] = HexUtil.fromHex(appSigHash);
        authParts[1] = randBytes;
        // Example: a 32-byte app hash plus the 16 random bytes join to 48 bytes, which is 96 hex
        // characters, and the 32-character random hex follows, giving 128 characters in all.
        request.setAuthData(HexUtil.toHex(HexCodec.joinBytes(authParts)) + randBytesHex);
        SdkLog.logDebug(StringAppender.appendBoth(new StringBuilder(), this.appSessionId, ""), StringBuilderFactory.newBuilder("getAuthData():").append(request.getAuthData()).toString());
        // The DEK and its DESede session key are made only when no DEK is held. If the key cannot
        // be made, the DEK is dropped so the next call starts over.
        if (this.dekBytes == null) {
            SdkLog.logDebug(this.appSessionId + "", "DEK null, generating");
            this.dekBytes = instance.getSecureServiceProvider().getDek();
            try {
                this.sessionKey = instance.getSecureServiceProvider().getSKBProtectedDESede(this.dekBytes);
            } catch (Exception ex) {
                SdkLog.logException(this.appSessionId + "", ex);
                this.dekBytes = null;
                this.loginInFlight.set(false);
                return null;
            }
        }
        // The DEK travels as hex, RSA-encrypted with the key named by the MAP public key ID. If
        // computing the KCV fails, the error is only logged, setKcv is skipped, and the request is
        // still sent.
        request.setEncryptedDEK(CryptoUtils.encryptRsa(instance.getMapPublicKey().getId(), HexCodec.toHex(this.dekBytes)));
        try {
            request.setKcv(instance.getSecureServiceProvider().getKcvOfDek(this.sessionKey));
        } catch (Exception ex2) {
            SdkLog.logException(this.appSessionId + "", ex2);
        }
        // The request MAC covers these fields in this order, so changing the order or the set of
        // fields changes the MAC.
        StringBuilder strBuf = new StringBuilder();
        strBuf.append(request.getMessageType());
        strBuf.append(request.getVersion());
        strBuf.append(request.getApplicationID());
        strBuf.append(request.getInstanceId());
        strBuf.append(request.getDatetime());
        strBuf.append(request.getMapPubKeyId());
        strBuf.append(request.getEncryptedDEK());
        strBuf.append(request.getKcv());
        strBuf.append(request.getAuthData());
        SdkLog.logDebug(StringAppender.appendBoth(new StringBuilder(), this.appSessionId, ""), StringBuilderFactory.newBuilder("application login string before macing: ").append(strBuf.toString()).toString());
        try {
            String hmacMessage = strBuf.toString();
            SecretKey skbProtectedKey = instance.getSecureServiceProvider().getSKBProtectedAES(HexCodec.fromHex(instance.getSecureServiceProvider().getAppSecret()));
            String mac = instance.getSecureServiceProvider().hmacSha256(skbProtectedKey, hmacMessage.getBytes("UTF-8"));
            SdkLog.logDebug(this.appSessionId + "", "" + mac);
            SdkLog.logDebug(this.appSessionId + "", "kcv app secret : " + instance.getSecureServiceProvider().encrypt(HexCodec.toHex(new byte[64]), "AES/CBC/NoPadding", skbProtectedKey, new byte[16]));
            SdkLog.logDebug(this.appSessionId + "", "old hmac : " + CryptoUtils.hmacSha256(hmacMessage, instance.getSecureServiceProvider().getAppSecret()));
            request.setMac(mac);
        } catch (GeneralSecurityException e) {
            TrackLog.e(StringAppender.appendBoth(new StringBuilder(), this.appSessionId, ""), e.getMessage());
            this.loginInFlight.set(false);
            return null;
        } catch (Exception e2) {
            SdkLog.logException(this.appSessionId + "", e2);
            this.loginInFlight.set(false);
            return null;
        }
        try {
            resp = HostAdaptor.getService().requestApplicationLogin(request);
        } catch (Exception ex3) {
            SdkLog.logErrorWithException(StringAppender.appendBoth(new StringBuilder(), this.appSessionId, ""), ex3.getMessage(), ex3);
        }
        this.loginInFlight.set(false);
        return resp;
    }

    public final void resetAppSessionId() {
        this.appSessionId = ApplicationLoginTask.TAG;
    }
}
