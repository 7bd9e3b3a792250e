/*
 * Base background task for requests that travel over an authenticated, encrypted session with the
 * host. sendSecureMessaging serialises a request to JSON with Gson and encrypts it through
 * JweTokenCodec under the session encryption and MAC keys. It wraps the result with the
 * application, session and instance ids, sends it through HostAdaptor, and decrypts the reply into
 * the caller's class. When the host reports an expired or invalid session or a MAC error,
 * appLoginRequest runs a new application login that stores a fresh session id and keys in
 * NetspayService, and the send is tried again. The needUpdate flags record whether a login answer
 * carried response code 96.
 */
package com.zalnovex.netspay.task;

import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.zalnovex.nets.hcesdk.exception.ServiceNotInitializedException;
import com.zalnovex.netspay.api.HCEConfiguration;
import com.zalnovex.netspay.api.NetspayService;
import com.zalnovex.netspay.host.HostAdaptor;
import com.zalnovex.netspay.host.message.MAPApplicationLoginRequest;
import com.zalnovex.netspay.host.message.MAPApplicationLoginResponse;
import com.zalnovex.netspay.host.message.MAPSecureRequest;
import com.zalnovex.netspay.host.message.MAPSecureResponse;
import com.ft.sdk.garble.utils.TrackLog;
import com.google.gson.Gson;
import com.quamera.nofsdk.core.AbstractCrypto;
import com.quamera.nofsdk.core.ApplicationLoginTask;
import com.quamera.nofsdk.core.CryptoUtils;
import com.quamera.nofsdk.core.HexCodec;
import com.quamera.nofsdk.core.HexUtil;
import com.quamera.nofsdk.core.JweTokenCodec;
import com.quamera.nofsdk.core.SdkLog;
import com.quamera.nofsdk.core.Padding;
import com.quamera.nofsdk.core.PrefsUtils;
import com.quamera.nofsdk.core.SecurityManager;
import com.quamera.nofsdk.core.StringBuilderFactory;
import com.quamera.nofsdk.core.TimestampFormatter;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Date;
import java.util.Locale;

import javax.crypto.SecretKey;

public abstract class SecureMessageAsyncTask extends AsyncTask {

    public static final String LOGTAG = SecureMessageAsyncTask.class.getName();

    /**
     * Limits appLoginRequest to a single retry after a 03 response. It is set just before the
     * recursive call and cleared in a finally block, so the nested call cannot retry again.
     */
    private boolean retryingWithNewTK = false;

    /**
     * Runs an application login and returns true only when the host accepts it and every returned
     * session value has been stored; every failure path logs and returns false. The request
     * carries the DEK from the secure service provider, encrypted for the host, along with a KCV
     * of that DEK, authentication data built from the app signature hash plus random bytes, and an
     * HMAC-SHA256 over the request fields keyed with the app secret.
     */
    private boolean appLoginRequest() {
        SdkLog.logDebug(LOGTAG,"app session id expired... caling app login again");
        byte[][] app_sign;
        NetspayService netspayService;
        try {
            app_sign = new byte[2][];
            netspayService = NetspayService.getInstance();
        } catch (ServiceNotInitializedException e) {
            SdkLog.logException(LOGTAG, e);
            return false;
        }

        MAPApplicationLoginRequest request = new MAPApplicationLoginRequest();
        request.setApplicationID(netspayService.get("KEY_APP_ID"));
        request.setInstanceId(netspayService.get("KEY_INSTANCE_ID"));

        request.setDatetime(TimestampFormatter.formatTimestamp(new Date()));
        request.setMapPubKeyId(netspayService.getMapPublicKey().getId());
        // Sixteen SecureRandom bytes are joined after the hex-decoded app signature hash, and the
        // pair is hex encoded. The hex of the same sixteen bytes is then appended once more, so
        // the last 32 characters of authData repeat the random bytes.
        byte[] randomBytes = new byte[16];
        SecureRandom random = new SecureRandom();
        random.nextBytes(randomBytes);
        String randData = HexUtil.toHex(randomBytes);
        String app_signature_hash = netspayService.get("KEY_APP_SIGNATURE_HASH");
        String tag = ApplicationLoginTask.TAG;
        app_sign[0] = HexUtil.fromHex(app_signature_hash);
        app_sign[1] = randomBytes;
        String authenticationData = HexUtil.toHex(HexCodec.join(app_sign));
        request.setAuthData(authenticationData+randData);

        String loginStringToMac;
        SecretKey skbDek = null;
        byte[] dek;
        SdkLog.logDebug(LOGTAG, "DEK null, generating");
        dek = netspayService.getSecureServiceProvider().getDek();

        try {
            // The raw DEK is wrapped into an SKB-protected DESede key, and that key later decrypts
            // the session values in the login response. If wrapping fails, no login is sent.
            skbDek = netspayService.getSecureServiceProvider().getSKBProtectedDESede(dek);
        } catch (Exception e1) {
            SdkLog.logException(LOGTAG, e1);
            return false;
        }
        String encryptedDek = CryptoUtils.encryptRsa(netspayService.getMapPublicKey().getId(),
                HexCodec.encode(dek));
        request.setEncryptedDEK(encryptedDek);

        try {
            String kcv;
            // the KCV is computed from the SKB protected DEK
            kcv = netspayService.getSecureServiceProvider().getKcvOfDek(skbDek);
            request.setKcv(kcv);
        } catch (Exception e) {
            SdkLog.logException(LOGTAG, e);
        }

        // The MAC input is the plain concatenation of these nine fields in this order, with no
        // separators. Adding, removing or reordering an append changes the MAC the request
        // carries.
        loginStringToMac = new StringBuilder()
                .append(request.getMessageType())
                .append(request.getVersion())
                .append(request.getApplicationID())
                .append(request.getInstanceId())
                .append(request.getDatetime())
                .append(request.getMapPubKeyId())
                .append(request.getEncryptedDEK())
                .append(request.getKcv())
                .append(request.getAuthData())
                .toString();

        SdkLog.logDebug(LOGTAG, StringBuilderFactory.newBuilder("application login string before macing: ").append(loginStringToMac).toString());
        try {
            String hexEncodedSecret = netspayService.getSecureServiceProvider().getAppSecret();
            // The app secret is stored as hex. It is decoded and wrapped as an SKB-protected AES
            // key, which then keys the HMAC-SHA256 over the UTF-8 bytes of the login string.
            SecretKey skbAppSekret = netspayService.getSecureServiceProvider().getSKBProtectedAES(HexCodec.decode(hexEncodedSecret));

            String hmac = netspayService.getSecureServiceProvider().hmacSha256(skbAppSekret, loginStringToMac.getBytes("UTF-8"));
            SdkLog.logDebug(LOGTAG, "skb hmac : " + hmac);

            byte[] twoD =new byte[64];

            String kcv = netspayService.getSecureServiceProvider().encrypt(HexCodec.encode(twoD), "AES/CBC/NoPadding", skbAppSekret,
                    new byte[16] );
            SdkLog.logDebug(LOGTAG, "kcv app secret : " + kcv);

            SdkLog.logDebug(LOGTAG, "old hmac : " + CryptoUtils.hmacSha256(loginStringToMac, netspayService.getSecureServiceProvider().getAppSecret()));
            request.setMac(hmac);
        } catch (GeneralSecurityException e) {
            TrackLog.e(LOGTAG, e.getMessage());
            return false;
        } catch (Exception e) {
            SdkLog.logException(LOGTAG, e);
            return false;
        }

        // A transport exception is logged and leaves response null, which the following check
        // turns into false.
        MAPApplicationLoginResponse response = null;
        try {
            response = HostAdaptor.getService().requestApplicationLogin(request);
        } catch (Exception e) {
            SdkLog.logErrorWithException(LOGTAG, e.getMessage(), e);
        }

        if (response == null) {
            TrackLog.e(LOGTAG, "ApplicationLoginTask response null");
            return false;
        } else if (response.isSuccessful()) {

            try {
                AbstractCrypto c = NetspayService.getInstance().getSecureServiceProvider();
                // The session id, encryption key and MAC key arrive encrypted. Each is decrypted
                // as DESede/CBC/NoPadding with a zero-filled 8-byte IV, using the same
                // SKB-protected DEK built above.
                String sess = c.decrypt(response.getSessionID(), "DESede/CBC/NoPadding",
                        skbDek, new byte[8]);
                String encKey = c.decrypt(response.getEncKey(), "DESede/CBC/NoPadding",
                        skbDek, new byte[8]);
                String macKey = c.decrypt(response.getMacKey(), "DESede/CBC/NoPadding",
                        skbDek, new byte[8]);

                // Only the session id is stored as received. Both session keys are wrapped with
                // the WBK before storage, and sendSecureMessaging unwraps them with decryptWithWbk
                // on each use.
                NetspayService.getInstance().store("APPLICATION_SESSION_ID", sess);

                NetspayService.getInstance().store("SESSION_ENC_KEY",
                        SecurityManager.encryptWithWbk(encKey));

                NetspayService.getInstance().store("SESSION_MAC_KEY",
                        SecurityManager.encryptWithWbk(macKey));

                /* Store axway credentials in encrypted format */
                String axwayAPIID = c.encryptStringWithWBK(Padding.padToBlockSize(response.getAxwayAPIID()),  new byte[16],  "CTR", "NoPadding");
                // The API id above and the secret below are both padded to the block size and
                // WBK-encrypted in CTR mode with a zero-filled 16-byte IV before they are stored.
                NetspayService.getInstance().store("AXWAY_API_ID",axwayAPIID);
                String axwaySecret = c.encryptStringWithWBK(Padding.padToBlockSize(response.getAxwaySecret()),  new byte[16],  "CTR", "NoPadding");
                NetspayService.getInstance().store("AXWAY_SECRET", axwaySecret);

                NetspayService.getInstance().store("QR_CVM_LIMIT", response.getQrCVMLimit());

                // reencrypt interval
                SdkLog.logDebug(LOGTAG,"Re-encrypt db interval " + response.getDbReEncryptInterval());
                HCEConfiguration.putDBReencryptInterval(response.getDbReEncryptInterval());


                SdkLog.logDebug(LOGTAG,"CDCVM Screen Timeout " + response.getCdcvmScreenTimeout());
                HCEConfiguration.putCdcvmScreenTimeout(response.getCdcvmScreenTimeout());

                SdkLog.logDebug(LOGTAG,"CDCVM Valid Interval " + response.getCdcvmValidInterval());
                HCEConfiguration.putCdcvmValidInterval(response.getCdcvmValidInterval());

                SdkLog.logDebug(LOGTAG,"CDCVM Unlock Listener Interval " + response.getCdcvmUnlockEffectiveInterval());
                HCEConfiguration.putCdcvmUnlockEffectiveInterval(response.getCdcvmUnlockEffectiveInterval());

                // housekeeping interval
                SdkLog.logDebug(LOGTAG, "Housekeeping interval " + response.getHousekeepingInterval());
                // The housekeeping interval is written only when the host sends one and the stored
                // value is either unset (read with default 0) or different. For example, stored 0
                // and received 60 writes 60, while stored 60 and received 60 writes nothing. The
                // alarm is set up with 100 whenever a value arrives, whether it changed or not.
                if(response.getHousekeepingInterval() != null) {
                    int housekeepingInterval = HCEConfiguration.getHousekeepingInterval(0);
                    if(housekeepingInterval == 0 || response.getHousekeepingInterval().intValue() != housekeepingInterval) {
                        HCEConfiguration.putHousekeepingInterval(response.getHousekeepingInterval());
                    }
                    netspayService.setupAlarm(100);
                }

                SdkLog.logDebug(LOGTAG, "Max transactions before invalidating keys : " + response.getMaxTransForKeys());
                HCEConfiguration.putMaxTransBeforeInvalidateKeys(response.getMaxTransForKeys());

                SdkLog.logDebug(LOGTAG, "Max time to live before invalidating keys : " + response.getMaxTTLForKeys());
                HCEConfiguration.putMaxTTLBeforeInvalidateKeys(response.getMaxTTLForKeys());

                SdkLog.logDebug(LOGTAG, "Cummulative amount before invalidating keys : " + response.getCummulativeAmtForKeys());
                HCEConfiguration.putCummulativeAmtBeforeInvalidateKeys(response.getCummulativeAmtForKeys());


                SdkLog.logDebug(LOGTAG, "Min tokens " + response.getMinTokens());
                HCEConfiguration.putMinTokens(response.getMinTokens());

                SdkLog.logDebug(LOGTAG, "Retry interval " + response.getRetryInterval());
                HCEConfiguration.putRetryInterval(response.getRetryInterval());

                SdkLog.logDebug(LOGTAG, "Retry duration " + response.getRetryDuration());
                HCEConfiguration.putRetryDuration(response.getRetryDuration());

                SdkLog.logDebug(LOGTAG, "Pin try limit " + response.getPinTryLimit());
                HCEConfiguration.putPinTryLimit(response.getPinTryLimit());

                // The update flags are cleared before updateRespCode96 runs, so after a successful
                // login they stay set only if this response's own code is 96. An exception earlier
                // in this block skips both steps and returns false.
                removeRespCode96();

            } catch (Exception e) {
                SdkLog.logErrorWithException(LOGTAG, e.getMessage(),e);
                return false;
            }

            updateRespCode96(response.getRespCode());
            return true;

        } else {

            TrackLog.w(LOGTAG, StringBuilderFactory.newBuilder("ApplicationLoginTask response error msg: ").append(response.getError()).append(" resp code: ").append(response.getRespCode()).toString());

            String rc = response.getRespCode();

            updateRespCode96(rc);

            // A 03 response code that comes with a new wrapped TK triggers one retry. The TK is
            // stored under KEY_WRAPPED_TK, the login runs again, and its result becomes this
            // call's result. If storing fails, the error is logged and the call falls through to
            // false.
            if (rc!=null && rc.toUpperCase(Locale.US).equalsIgnoreCase("03")) {

                String newWrappedTK = response.getNewWrappedTK();
                if (newWrappedTK != null && !retryingWithNewTK) {
                    try {
                        NetspayService.getInstance().store("KEY_WRAPPED_TK", newWrappedTK);
                        retryingWithNewTK = true;
                        return appLoginRequest();
                    } catch (Exception e) {
                        SdkLog.logException(LOGTAG, e);
                    } finally {
                        retryingWithNewTK = false;
                    }
                }
            }
            if (skbDek != null) {
                SdkLog.logDebug(LOGTAG, "Free up DEK");
            }
            return false;

        }

    }

    /**
     * Wraps an already encrypted payload with the application id, current session id and instance
     * id from NetspayService. Returns null when the service is not initialised.
     */
    private MAPSecureRequest constructSecureRequestMessage(String payload) {

        MAPSecureRequest secureRequest = null;

        try {
            NetspayService netspayService = NetspayService.getInstance();
            secureRequest = new MAPSecureRequest();

            secureRequest.setApplicationID(netspayService.get(
                    "KEY_APP_ID"));

            secureRequest.setSessionID(netspayService.get(
                    "APPLICATION_SESSION_ID"));

            secureRequest.setInstanceId(netspayService.get("KEY_INSTANCE_ID"));

            secureRequest.setPayload(payload);

        } catch (ServiceNotInitializedException e) {
            SdkLog.logException(LOGTAG, e);
            return null;
        }

        return secureRequest;

    }

    /**
     * Send secure message
     */
    public Object sendSecureMessaging(Object request, Class classType) {

        // The request is serialised here for logging and again on every pass of the loop. Each
        // attempt therefore encrypts the same JSON under the keys current at that moment.
        Gson gson = new Gson();
        SdkLog.logDebug(LOGTAG, StringBuilderFactory.newBuilder("Request in JSON format: ").append(gson.toJson(request)).toString());

        MAPSecureRequest secureRequest = null;
        MAPSecureResponse secureResponse = null;
        try {
            NetspayService netspayService = NetspayService.getInstance();
            String encKey = netspayService.get("SESSION_ENC_KEY");
            String macKey = netspayService.get("SESSION_MAC_KEY");
            String sessionId = netspayService.get("APPLICATION_SESSION_ID");

            // If a session key or the session id is missing, an application login is started as a
            // separate task with no callback and this call returns null at once. The caller has to
            // send again after the login has completed.
            if (encKey == null || macKey == null || sessionId == null) {
                TrackLog.w(LOGTAG, "enckey, mackey or app session ID is null.. Calling application login");
                TaskManager.getInstance().applicationLogin(null);

                return null;
            }

            // Allows up to five sends: attempt takes the values 4, 3, 2, 1 and 0 across the
            // passes. The loop ends after the send made at 0, or at the first response with no
            // session or MAC error.
            int attempt = 5;
            do {
                attempt--;

                // Keys are stored WBK-wrapped and hex encoded, and they are unwrapped and decoded
                // afresh on each pass. This is how keys refreshed by appLoginRequest get used.
                String unwrappedEncKey =  SecurityManager.decryptWithWbk(encKey);
                String unwrappedMacKey =  SecurityManager.decryptWithWbk(macKey);

                byte[] encKeyData = HexCodec.decode(unwrappedEncKey);
                byte[] macKeyData = HexCodec.decode(unwrappedMacKey);

                String payload = JweTokenCodec.encryptPayload(encKeyData, macKeyData, sessionId, gson.toJson(request));

                secureRequest = constructSecureRequestMessage(payload);

                if (secureRequest == null) {
                    SdkLog.logException(LOGTAG, new Exception ("secureRequest is null"));
                    return null;
                }

                secureResponse = HostAdaptor.getService().requestSecureMessage(secureRequest);

                if (secureResponse == null) {
                    SdkLog.logException(LOGTAG, new Exception ("secureResponse is null"));
                    return null;
                }

                // Call App Login immediately if session ID or MAC check fails
                if (secureResponse.isAppLoginExpired() || secureResponse.isAppLoginInvalid() || secureResponse.isMACError()) {

                    // The login result is not checked; the keys and session id are simply read
                    // again. If the login failed, the next pass sends with the old values.
                    appLoginRequest();

                    encKey = netspayService.get("SESSION_ENC_KEY");
                    macKey = netspayService.get("SESSION_MAC_KEY");
                    sessionId = netspayService.get("APPLICATION_SESSION_ID");

                } else {
                    break;
                }
            } while (attempt > 0);
            if (secureResponse.isAppLoginExpired() || secureResponse.isAppLoginInvalid() || secureResponse.isMACError()) {
                return null;
            }

            gson = new Gson();

            if (secureResponse.getPayload() == null) {
                TrackLog.e(LOGTAG, "No secure payload");
                return null;
            }

            SdkLog.logDebug(LOGTAG, " secure message: " + secureResponse.toString());

            // The reply is decrypted with the keys from the last pass, which are the same ones
            // that encrypted the request this reply answers.
            String jwt = JweTokenCodec.decryptPayload(HexCodec.decode(SecurityManager.decryptWithWbk(encKey)),
                    HexCodec.decode(SecurityManager.decryptWithWbk(macKey)), secureResponse.getPayload());

            SdkLog.logDebug(LOGTAG,"decrypted JWE: "+jwt);

            Object response = gson.fromJson(jwt, classType);
            SdkLog.logDebug(LOGTAG, "Response Class: " + classType.getName());

            return response;

        } catch (Exception e) {
            // Any exception from key unwrapping, encryption, the host call or parsing is logged
            // and turned into null, so callers see every failure the same way.
            TrackLog.e(LOGTAG, e.getMessage(), e);
            return null;
        }

    }

    /**
     * On response code 96, stores the flag value t and the current app id. Null, any other code,
     * or an exception while storing leaves the flags untouched, and nothing is reported.
     */
    public void updateRespCode96(String rc) {

        try {
            if (rc!=null && rc.toUpperCase(Locale.US).equals("96")) {
                NetspayService ns = NetspayService.getInstance();
                ns.store("needUpdate", "t");
                ns.store("needUpdate_AppID", ns.get("KEY_APP_ID"));
            }
        } catch (Exception ex) {
        }

    }

    /**
     * Removes both update keys from the NETSPAY_CONFIG preferences with a synchronous commit.
     * Exceptions are ignored.
     */
    private void removeRespCode96() {

        try {
            NetspayService ns = NetspayService.getInstance();
            SharedPreferences.Editor ed = PrefsUtils.getEditor(ns.getContext(), "NETSPAY_CONFIG");
            ed.remove("needUpdate");
            ed.remove("needUpdate_AppID");
            ed.commit();
        } catch (Exception ex) {
        }

    }

}
