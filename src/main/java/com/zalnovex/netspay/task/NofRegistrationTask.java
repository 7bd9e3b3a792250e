/*
 * Runs a registration request on a background thread and delivers the host's reply to a
 * StatusCallback. doInBackground checks that a payload was passed, tries application login through
 * AppLoginHandler up to three times, and on a "00" response sends the first argument through
 * sendSecureMessage. sendSecureMessage encrypts the payload JSON with the session keys and session
 * ID stored by login, wraps it in a MAPSecureRequest, and posts it synchronously to the URL set by
 * setURL, which is an empty string until then. Failures call the callback's failure with a numeric
 * code from the worker thread, while onPostExecute passes a non-null body to success.
 * appLoginRequest performs a full application login itself, storing session keys and
 * configuration, and the "needUpdate" flags are set on response code "96" and cleared after a
 * successful login.
 */
package com.zalnovex.netspay.task;

import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.quamera.nofsdk.request.StatusCallback;
import com.zalnovex.nets.hcesdk.exception.ServiceNotInitializedException;
import com.zalnovex.netspay.api.HCEConfiguration;
import com.zalnovex.netspay.api.NetspayService;
import com.zalnovex.netspay.host.HostAdaptor;
import com.zalnovex.netspay.host.OkhttpHelper;
import com.zalnovex.netspay.host.message.MAPApplicationLoginRequest;
import com.zalnovex.netspay.host.message.MAPApplicationLoginResponse;
import com.zalnovex.netspay.host.message.MAPSecureRequest;
import com.ft.sdk.garble.utils.TrackLog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.quamera.nofsdk.core.AbstractCrypto;
import com.quamera.nofsdk.core.JweTokenCodec;
import com.quamera.nofsdk.core.AppLoginHandler;
import com.quamera.nofsdk.core.CryptoUtils;
import com.quamera.nofsdk.core.SecurityManager;
import com.quamera.nofsdk.core.SdkLog;
import com.quamera.nofsdk.core.PrefsUtils;
import com.quamera.nofsdk.core.ApplicationLoginTask;
import com.quamera.nofsdk.core.HexCodec;
import com.quamera.nofsdk.core.StringBuilderFactory;
import com.quamera.nofsdk.core.TimestampFormatter;
import com.quamera.nofsdk.core.Padding;
import com.quamera.nofsdk.core.HexUtil;

import java.net.SocketException;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Date;

import javax.crypto.SecretKey;

import okhttp3.Response;

public class NofRegistrationTask extends AsyncTask<Object, Void, String> {

    private OkhttpHelper okhttpHelper;

    private StatusCallback<String, String> callback;

    private Gson gson;

    private String URL = "";

    public static final String LOGTAG = NofRegistrationTask.class.getName();

    /**
     * Same bound as the attempt limit used by the login loop in doInBackground.
     */
    private final int MAX_LOGIN_ATTEMPTS = 3;

    public NofRegistrationTask(OkhttpHelper okhttpHelper, StatusCallback<String, String> callback) {

        this.callback = callback;
        this.okhttpHelper = okhttpHelper;

        // Default Gson is used for the payload and the secure request envelope, so HTML escaping
        // stays on for what is sent.
        gson = new Gson();

    }

    @Override
    public String doInBackground(Object... msg) {
        // With no payload there is nothing to register, so "9977" is reported and null is
        // returned, which makes onPostExecute skip success.
        if (msg == null || msg.length == 0) {
            SdkLog.logDebug(LOGTAG, "The payload Request Message was not present!");
            this.callback.failure("9977");

            return null;
        }

        AppLoginHandler appLoginHandler = new AppLoginHandler();
        appLoginHandler.logTag = LOGTAG;
        boolean success = false;
        int count = 0;
        // Stops at the first "00". For example, a failure followed by "00" leaves count at 2 and
        // success true, while three failures end with count 3 and the "9979" path.
        while (!success && count < 3) {
            String responseCode = appLoginHandler.retryAppLogin();
            if ("00".equals(responseCode)) {
                success = true;
            }
            count++;
        }

        if (success) {
            // Only the first argument is sent and any further arguments are ignored.
            return sendSecureMessage(msg[0]);
        } else {
            this.callback.failure("9979");
            SdkLog.logDebug(LOGTAG, "Could not do registration, Login failed after [" + count
                    + "] attempts");
            return null;
        }
    }

    /**
     * Returns true only when the host reports success, and false when the service is not
     * initialized, no response arrives, or the response is unsuccessful. The DEK is the key that
     * decrypts the returned session values, and the MAC covers the request fields built before it.
     */
    private boolean appLoginRequest() {
        SdkLog.logDebug(LOGTAG, "app session id expired... caling app login again");

        NetspayService tokenService = null;

        try {
            tokenService = NetspayService.getInstance();
        } catch (ServiceNotInitializedException e) {
            SdkLog.logException(LOGTAG, e);
            return false;
        }

        // Two slots are combined in order: the decoded app signature hash, then the nonce.
        byte[][] data = new byte[2][];

        MAPApplicationLoginRequest request = new MAPApplicationLoginRequest();
        request.setApplicationID(tokenService.get("KEY_APP_ID"));
        request.setInstanceId(tokenService.get("KEY_INSTANCE_ID"));
        request.setDatetime(TimestampFormatter.formatTimestamp(new Date()));
        request.setMapPubKeyId(tokenService.getMapPublicKey().getId());

        // Sixteen random bytes give a fresh 32-character hex nonce on each login.
        byte[] nonce = new byte[16];
        new SecureRandom().nextBytes(nonce);
        String hexNonce = HexUtil.toHex(nonce);

        String signatureHash = tokenService.get("KEY_APP_SIGNATURE_HASH");
        String loginTaskTag = ApplicationLoginTask.TAG;
        data[0] = HexUtil.fromHex(signatureHash);
        data[1] = nonce;
        // The auth data is the hex of the combined hash and nonce, followed by the nonce's hex a
        // second time.
        request.setAuthData(
                HexUtil.toHex(HexCodec.combine(data)) + hexNonce); // append the nonce

        SdkLog.logDebug(LOGTAG, "DEK null, generating");
        // One DEK is used three ways: RSA-encrypted for the host, converted to a DESede key for
        // the KCV, and later used to decrypt the session values in the response.
        byte[] unwrappedDEK = tokenService.getSecureServiceProvider().getDek();
        // convert raw sk to des secret key in skb
        SecretKey skbDESede = null;
        // If the conversion throws, skbDESede stays null and is still passed to the KCV call and
        // the response decryption, whose exceptions are caught there.
        try {
            skbDESede = tokenService.getSecureServiceProvider()
                    .getSKBProtectedDESede(unwrappedDEK);
        } catch (Exception e) {
            SdkLog.logException(LOGTAG, e);

        }

        request.setEncryptedDEK(CryptoUtils.encryptRsa(tokenService.getMapPublicKey().getId(),
                HexCodec.encode(unwrappedDEK)));
        try {
            request.setKcv(tokenService.getSecureServiceProvider().getKcvOfDek(skbDESede));
        } catch (Exception e) {
            SdkLog.logException(LOGTAG, e);
        }

// To generate MAC value
        StringBuilder macInput = new StringBuilder();
        // The MAC input is a plain concatenation in this fixed order with no separators, so
        // adding, removing or reordering a field changes the MAC. Every field must be set before
        // this point.
        macInput.append(request.getMessageType());
        macInput.append(request.getVersion());
        macInput.append(request.getApplicationID());
        macInput.append(request.getInstanceId());
        macInput.append(request.getDatetime());
        macInput.append(request.getMapPubKeyId());
        macInput.append(request.getEncryptedDEK());
        macInput.append(request.getKcv());
        macInput.append(request.getAuthData());

        SdkLog.logDebug(LOGTAG,
                StringBuilderFactory.newBuilder("application login string before macing: ")
                        .append(macInput.toString()).toString());
        // Calculate MAC
        try {

            String message = macInput.toString();

            // The hex app secret is decoded and turned into an AES key, and HMAC-SHA256 over the
            // UTF-8 message bytes becomes the request MAC.
            SecretKey secretKey = tokenService.getSecureServiceProvider()
                    .getSKBProtectedAES(HexCodec.decode(
                            tokenService.getSecureServiceProvider()
                                    .getAppSecret()));
            String skbHmac = tokenService.getSecureServiceProvider()
                    .hmacSha256(secretKey, message.getBytes("UTF-8"));

            SdkLog.logDebug(LOGTAG, "skb hmac : " + skbHmac);

            // Encrypting 64 zero bytes with AES-CBC and a zero IV yields a check value for the app
            // secret key, which is only logged.
            String test = tokenService.getSecureServiceProvider().encrypt(
                    HexCodec.encode(new byte[16 * 4]), "AES/CBC/NoPadding",
                    secretKey, new byte[16]);

            SdkLog.logDebug(LOGTAG, "kcv app secret : " + test);

            // This second HMAC uses the raw app secret and is only logged. Only skbHmac is set on
            // the request.
            String hmac = CryptoUtils.hmacSha256(message,
                    tokenService.getSecureServiceProvider()
                            .getAppSecret());

            SdkLog.logDebug(LOGTAG, "old hmac : " + hmac);


            request.setMac(skbHmac);
        } catch (GeneralSecurityException e) {
            // If MAC calculation fails, the request is still sent, without a MAC.
            TrackLog.e(LOGTAG, e.getMessage());
        } catch (Exception e1) {
            SdkLog.logException(LOGTAG, e1);
        }

        MAPApplicationLoginResponse response = null;
        try {

            // Any exception from the host call leaves response null, which leads to a false
            // return.
            response = HostAdaptor.getService().requestApplicationLogin(request);
        } catch (Exception e) {
            SdkLog.logErrorWithException(LOGTAG, e.getMessage(), e);
        }

        // If response is null, return false.
        if (response == null) {
            TrackLog.e(LOGTAG, "ApplicationLoginTask response null");
            return false;
        }

        SdkLog.logDebug(LOGTAG, response.toDebugString());

        if (response.isSuccessful()) {
            // Login is successful

            try {
                final AbstractCrypto cryptoProvider = NetspayService.getInstance()
                        .getSecureServiceProvider();

                // Each value is decrypted with DESede-CBC, the DEK key and an all-zero 8-byte IV.
                String decryptedAppSessionId = cryptoProvider.decrypt(response.getSessionID(),
                        "DESede/CBC/NoPadding", skbDESede, new byte[8]);
                String decryptedEncKey = cryptoProvider.decrypt(response.getEncKey(),
                        "DESede/CBC/NoPadding", skbDESede, new byte[8]);
                String decryptedMacKey = cryptoProvider.decrypt(response.getMacKey(),
                        "DESede/CBC/NoPadding", skbDESede, new byte[8]);

                // The session ID is stored as decrypted. The encryption and MAC keys are wrapped
                // with the WBK, and sendSecureMessage reverses this with decryptWithWbk followed
                // by a hex decode.
                NetspayService.getInstance().store("APPLICATION_SESSION_ID",
                        decryptedAppSessionId);
                NetspayService.getInstance().store("SESSION_ENC_KEY",
                        SecurityManager.encryptWithWbk(decryptedEncKey));
                NetspayService.getInstance().store("SESSION_MAC_KEY",
                        SecurityManager.encryptWithWbk(decryptedMacKey));

                // The Axway values are padded to the block size, then encrypted in CTR mode with a
                // 16-byte zero IV before storage.
                NetspayService.getInstance().store("AXWAY_API_ID", cryptoProvider.encryptStringWithWBK(
                        Padding.padToBlockSize(response.getAxwayAPIID()), new byte[16], "CTR", "NoPadding"));

                NetspayService.getInstance().store("AXWAY_SECRET", cryptoProvider.encryptStringWithWBK(
                        Padding.padToBlockSize(response.getAxwaySecret()), new byte[16], "CTR", "NoPadding"));

                NetspayService.getInstance().store("QR_CVM_LIMIT", response.getQrCVMLimit());

                SdkLog.logDebug(LOGTAG, "Re-encrypt db interval " + response.getDbReEncryptInterval());
                HCEConfiguration.putDBReencryptInterval(response.getDbReEncryptInterval());

                SdkLog.logDebug(LOGTAG, "CDCVM Screen Timeout " + response.getCdcvmScreenTimeout());
                HCEConfiguration.putCdcvmScreenTimeout(response.getCdcvmScreenTimeout());

                SdkLog.logDebug(LOGTAG, "CDCVM Valid Interval " + response.getCdcvmValidInterval());
                HCEConfiguration.putCdcvmValidInterval(response.getCdcvmValidInterval());

                SdkLog.logDebug(LOGTAG, "CDCVM Unlock Listener Interval " + response.getCdcvmUnlockEffectiveInterval());
                HCEConfiguration.putCdcvmUnlockEffectiveInterval(response.getCdcvmUnlockEffectiveInterval());

                SdkLog.logDebug(LOGTAG, "Housekeeping interval "
                        + response.getHousekeepingInterval());
                // When the host sends an interval, it is stored if none is saved (read as 0) or if
                // it differs from the saved one, and the alarm is set up either way.
                if (response.getHousekeepingInterval() != null) {
                    int housekeepingTime = HCEConfiguration.getHousekeepingInterval(0);
                    if ((housekeepingTime == 0) || (!(response.getHousekeepingInterval().intValue()
                            == housekeepingTime))) {
                        HCEConfiguration.putHousekeepingInterval(response.getHousekeepingInterval());
                    }
                    tokenService.setupAlarm(100);
                }

                SdkLog.logDebug(LOGTAG, "Max transactions before invalidating keys : "
                        + response.getMaxTransForKeys());
                HCEConfiguration.putMaxTransBeforeInvalidateKeys(response.getMaxTransForKeys());

                SdkLog.logDebug(LOGTAG, "Max time to live before invalidating keys : "
                        + response.getMaxTTLForKeys());
                HCEConfiguration.putMaxTTLBeforeInvalidateKeys(response.getMaxTTLForKeys());

                SdkLog.logDebug(LOGTAG, "Cummulative amount before invalidating keys : "
                        + response.getCummulativeAmtForKeys());
                HCEConfiguration.putCummulativeAmtBeforeInvalidateKeys(
                        response.getCummulativeAmtForKeys());

                SdkLog.logDebug(LOGTAG, "Min tokens " + response.getMinTokens());
                HCEConfiguration.putMinTokens(response.getMinTokens());

                SdkLog.logDebug(LOGTAG, "Retry interval " + response.getRetryInterval());
                HCEConfiguration.putRetryInterval(response.getRetryInterval());

                SdkLog.logDebug(LOGTAG, "Retry duration " + response.getRetryDuration());
                HCEConfiguration.putRetryDuration(response.getRetryDuration());

                SdkLog.logDebug(LOGTAG, "Pin try limit " + response.getPinTryLimit());
                HCEConfiguration.putPinTryLimit(response.getPinTryLimit());

                // Runs only if every store above succeeded, because an exception skips the rest of
                // the try block.
                removeRespCode96();

            } catch (Exception e) {
                // Storage errors are only logged, and the method still returns true because the
                // host reported success.
                SdkLog.logErrorWithException(LOGTAG, e.getMessage(), e);
            }

            // store resp code
            updateRespCode96(response.getRespCode());
        } else {
            TrackLog.w(LOGTAG, StringBuilderFactory.newBuilder("ApplicationLoginTask response error msg: ")
                    .append(response.getError()).append(" resp code: ")
                    .append(response.getRespCode()).toString());

            // store resp code
            final String responseCode = response.getRespCode();
            updateRespCode96(responseCode);

            // On "03", compared case-insensitively, a new wrapped key is stored and login runs
            // again recursively. The nested result and any exception are discarded, and this call
            // still returns false.
            if (responseCode != null && responseCode.equalsIgnoreCase("03")) {
                // update wrapped key
                String data2 = response.getNewWrappedTK();
                if (data2 != null) {
                    try {
                        NetspayService.getInstance()
                                .store("KEY_WRAPPED_TK",
                                        data2);
                        // call login again.
                        appLoginRequest();
                    } catch (Exception e) {
                    }

                }

            }

            // Only logs; nothing is released here.
            if (skbDESede != null) {
                SdkLog.logDebug(LOGTAG, "Free up DEK");
            }
            return false;
        }
        return true;

    }


    /**
     * Construt secure request message
     */
    private MAPSecureRequest constructSecureRequestMessage(String encodedRequestData) {

        // Fills the envelope from stored values, including the session ID saved by login. Null is
        // returned only when the service is not initialized.
        try {
            NetspayService tokenService = NetspayService.getInstance();
            MAPSecureRequest secureRequest = new MAPSecureRequest();
            secureRequest.setApplicationID(tokenService.get("KEY_APP_ID"));
            secureRequest.setSessionID(tokenService.get("APPLICATION_SESSION_ID"));
            secureRequest.setInstanceId(tokenService.get("KEY_INSTANCE_ID"));
            secureRequest.setPayload(encodedRequestData);

            return secureRequest;
        } catch (ServiceNotInitializedException e) {
            SdkLog.logException(LOGTAG, e);
        }
        return null;
    }

    /**
     * Remove Need Update flag
     **/
    private void removeRespCode96() {

        // Removes both flag keys from the "NETSPAY_CONFIG" preferences, and commit writes them
        // synchronously. Any exception is ignored, so the flags may remain.
        try {
            SharedPreferences.Editor editor = PrefsUtils.getEditor(
                    NetspayService.getInstance().getContext(), "NETSPAY_CONFIG");
            editor.remove("needUpdate");
            editor.remove("needUpdate_AppID");
            editor.commit();
        } catch (Exception e) {
        }
    }

    /**
     * Public, so it can be called directly, but it relies on the session keys and session ID
     * stored by a prior login. It returns the raw response body or null. Error codes are "9979"
     * for missing keys or unexpected errors, "9977" for no envelope, "9978" for no response or
     * body, and "9976" for a socket error.
     */
    public String sendSecureMessage(Object msg) {

        // This Gson is used only for logging, with HTML escaping disabled so the logged JSON keeps
        // characters such as < and = readable.
        Gson gson2 = new GsonBuilder().disableHtmlEscaping().create();
        SdkLog.logDebug(LOGTAG,
                StringBuilderFactory.newBuilder("Nof Registration Request in JSON: ")
                        .append(gson2.toJson(msg)).toString());

        try {
            NetspayService netspayService = NetspayService.getInstance();
            String encKey = netspayService.get("SESSION_ENC_KEY");
            String macKey = netspayService.get("SESSION_MAC_KEY");
            String appSessionId = netspayService.get("APPLICATION_SESSION_ID");
            String tempPayload ;
            String response ;

            // All three values come from a successful login, and without any one of them the
            // payload cannot be encrypted.
            if (encKey != null && macKey != null && appSessionId != null) {
                byte[] encDecodedKey = HexCodec.decode(SecurityManager.decryptWithWbk(encKey));
                byte[] macDecodedKey = HexCodec.decode(SecurityManager.decryptWithWbk(macKey));
                // The JSON payload is encrypted with the decoded encryption and MAC keys, bound to
                // the session ID.
                tempPayload = JweTokenCodec.encryptPayload(encDecodedKey, macDecodedKey, appSessionId, this.gson.toJson(msg));
            } else {
                TrackLog.w(LOGTAG,
                        "enckey, mackey or app session ID is null after login. Returning with failure");
                this.callback.failure("9979");
                return null;
            }

            MAPSecureRequest secureRequest = constructSecureRequestMessage(tempPayload);
            if (secureRequest == null) {
                SdkLog.logException(LOGTAG, new Exception("secureRequest is null"));
                this.callback.failure("9977");
                return null;
            }
            final String requestStr = this.gson.toJson(secureRequest);

            // Blocks the worker thread until the host answers, posting to the URL field with null
            // for the two middle arguments.
            final Response secureResponse = okhttpHelper.sendPostRequestSynchronous(URL, null, null, requestStr);

            if (secureResponse != null && secureResponse.body() != null) {
                // The body can be read only once, so its string is kept and returned.
                response = secureResponse.body().string();
            } else {
                SdkLog.logException(LOGTAG, new Exception("secureResponse is null"));
                this.callback.failure("9978");
                return null;
            }
            SdkLog.logDebug(LOGTAG, response);
            return response;
        } catch (SocketException e) {
            this.callback.failure("9976");
        } catch (Exception e) {
            this.callback.failure("9979");
            TrackLog.e(LOGTAG, e.getMessage(), e);
        }

        return null;
    }

    /**
     * Runs on the main thread. Failures were already reported in doInBackground, so null triggers
     * no second callback. Clearing callback afterwards drops the reference once the result is
     * delivered.
     */
    @Override
    public void onPostExecute(String responseString) {
        // check if the task is already cancelled
        if (isCancelled()) {
            callback = null;
            return;
        }
        if (null != responseString) {
            callback.success(responseString);
        }
        callback = null;
    }

    /**
     * set URL
     */
    public void setURL(String url) {
        this.URL = url;
    }

    // UPDATE: RESP CODE
    public void updateRespCode96(String responseCode) {
        try {
            if (responseCode != null && responseCode.equals("96")) {
                NetspayService netspayService = NetspayService.getInstance();
                netspayService.store("needUpdate", "t");
                netspayService.store("needUpdate_AppID",
                        netspayService.get("KEY_APP_ID"));
            }
        } catch (Exception e) {
        }

    }
}
