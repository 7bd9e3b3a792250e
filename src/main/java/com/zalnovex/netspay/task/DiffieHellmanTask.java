/*
 * Runs the device side of a Diffie-Hellman key agreement off the main thread and then starts
 * application login. doInBackground builds a DHRequest and sends it to the host. The request
 * carries the secure provider's public value, the device ID, the app ID and a salted APK hash.
 * onPostExecute passes the host's public key and KCV to initializeWBK, saves the returned instance
 * ID and wrapped TK, and hands the same callback to TaskManager.applicationLogin. Failures on
 * either side reach the callback as failure codes, while success is only logged here.
 */
package com.zalnovex.netspay.task;

import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.quamera.nofsdk.request.StatusCallback;
import com.zalnovex.nets.hcesdk.exception.ServiceNotInitializedException;
import com.zalnovex.netspay.api.NetspayService;
import com.zalnovex.netspay.host.HostAdaptor;
import com.zalnovex.netspay.host.message.DHRequest;
import com.zalnovex.netspay.host.message.DHResponse;
import com.quamera.nofsdk.core.AbstractCrypto;
import com.quamera.nofsdk.core.DeviceIdProvider;
import com.quamera.nofsdk.core.HexCodec;
import com.quamera.nofsdk.core.LogUtil;
import com.quamera.nofsdk.core.SdkLog;
import com.quamera.nofsdk.core.PrefsUtils;

import java.io.File;
import java.io.FileInputStream;

/**
 * Description           :  This is a DH Task (AsyncTask) to perform key agreement using diffie-hellman algorithm.
 *                          The function will initialise the WBK using the public key
 *                          received from Host.
 *                          The onPostExecute() will invoke Login Task upon successful DH.
 */
public class DiffieHellmanTask extends AsyncTask<Void, Void, DHResponse> {

    private static final String LOGTAG = DiffieHellmanTask.class.getName();

    /**
     * Receives failure codes only; on success it is passed on to the login task instead. If it is
     * null, processCallback does nothing.
     */
    private StatusCallback<String, String> statusCallback; // Status callback

    /**
     * This is the constructor of Diffie-Helmen Task.
     *
     * @param callback Status callback function.
     */
    public DiffieHellmanTask(StatusCallback<String, String> callback) {
        SdkLog.logDebug(LOGTAG, "new DiffieHellmanTask");
        this.statusCallback = callback;
    }

    /**
     * This is a background execution to make a network call.
     *
     * @param unused Object.
     * @return DHResponse Diffie-Helmen response object.
     */
    @Override
    public DHResponse doInBackground(Void... unused) {

        DHRequest dhRequest = new DHRequest();
        try {
            // A null provider means the SDK was not set up; the thrown exception lands in the
            // catch below and is reported as SDK_ERROR.
            DeviceIdProvider deviceIdProvider = DeviceIdProvider.instance;
            if (deviceIdProvider == null) {
                throw new ServiceNotInitializedException();
            }
            NetspayService nofService = NetspayService.getInstance();
            AbstractCrypto sp = nofService.getSecureServiceProvider();
            // getA() is sent hex-encoded as the device's public DH value; the host's counterpart
            // comes back in DHResponse.getPubKey().
            dhRequest.setPubKey(HexCodec.encode(sp.getA()));
            dhRequest.setDeviceId(deviceIdProvider.getDeviceId());
            dhRequest.setDeviceOs("ANDROID");
            dhRequest.setApplicationId(nofService.get("KEY_APP_ID"));

            // The APK hash is computed only when none is stored, so the package file is read once
            // and later runs reuse the saved value.
            String osk = nofService.get("KEY_APK_HASH");
            if (osk == null) {

                File file = new File(nofService.getPackageCodePath());
                FileInputStream fis = new FileInputStream(file);
                try {
                    // The SHA-256 of the installed package file is salted with 16 random bytes, so
                    // two computations over the same APK give different values.
                    osk = sp.saltDigest("SHA-256", sp.messageDigestFileInputStream("SHA-256", fis), sp.getRandom(16));
                } finally {
                    fis.close();
                }
                nofService.store("KEY_APK_HASH", osk);
            }

            dhRequest.setAuthData(osk);

            return HostAdaptor.getService().requestDH(dhRequest);
        } catch (Exception e) {
            SdkLog.logException(LOGTAG, e);
            // An error message containing "not verified" becomes "SDK_ERROR 9981" and any other
            // error becomes "SDK_ERROR". Returning null makes onPostExecute skip all work, so the
            // failure is reported once.
            if(e.getMessage()!=null && e.getMessage().contains("not verified")){
                processCallback(false, "SDK_ERROR 9981");
            }else{
                processCallback(false, "SDK_ERROR");
            }
            return null;
        }
    }

    /**
     * This is a post execution function after return from Diffie-Hellman.
     *
     * @param dhResponse DHResponse Diffie-Helmen response object.
     */
    @Override
    public void onPostExecute(DHResponse dhResponse) {

        if (dhResponse != null) {
            // A response without a public key is a host rejection; a respCode of 96 is recorded as
            // a needUpdate flag before failing.
            if (dhResponse.getPubKey() == null || dhResponse.getPubKey().isEmpty()) {
                SdkLog.logError(LOGTAG, "DH no pub key - respCode: " + dhResponse.getRespCode());
                updateRespCode96(dhResponse.getRespCode());
                processCallback(false, "SDK_ERROR");
                return;
            }
            String hostKey = dhResponse.getPubKey();
            try {
                AbstractCrypto sp = NetspayService.getInstance().getSecureServiceProvider();
                // initializeWBK runs first, so if it throws, neither the instance ID nor the
                // wrapped TK is stored and login is not started.
                sp.initializeWBK(HexCodec.decode(hostKey), dhResponse.getKcv());
                NetspayService.getInstance().store("KEY_INSTANCE_ID", dhResponse.getInstanceId());
                String wrappedTk = dhResponse.getTk();
                NetspayService.getInstance().store("KEY_WRAPPED_TK", wrappedTk);
                removeRespCode96();
                processCallback(true, "00");
                // Login starts only after the keys are saved, and it takes over the callback to
                // report the final result.
                TaskManager.getInstance().applicationLogin(statusCallback);

            } catch (Exception e) {
                SdkLog.logException(LOGTAG, e);
                processCallback(false, "SDK_ERROR");
            }
        }
    }

    private void processCallback(boolean result, String msg) {
        if (statusCallback != null) {
            if (result) {
                LogUtil.logConcat("DH Success: ", msg, LOGTAG);
            } else {
                LogUtil.logConcat("DH Failed: ", msg, LOGTAG);
                statusCallback.failure(msg);
            }
        }
    }

    /**
     * Exceptions are swallowed so that clearing the flags cannot turn a successful DH into a
     * failure.
     */
    private void removeRespCode96() {
        try {
            final SharedPreferences.Editor editor = PrefsUtils.getEditor(
                    NetspayService.getInstance().getContext(), "NETSPAY_CONFIG");
            editor.remove("needUpdate");
            editor.remove("needUpdate_AppID");
            editor.commit();
        } catch (Exception ignore) {
        }
    }

    /**
     * Only respCode "96" sets the flags: needUpdate becomes "t" and the current app ID is saved
     * beside it, while any other code, including null, leaves them untouched.
     */
    private void updateRespCode96(final String needUpdate) {
        try {
            if (needUpdate != null && needUpdate.equals("96")) {
                final NetspayService nofService = NetspayService.getInstance();
                nofService.store("needUpdate", "t");
                nofService.store("needUpdate_AppID", nofService.get("KEY_APP_ID"));
            }
        } catch (Exception ignore) {
        }
    }
}
