/*
 * Runs a two-step card registration over the network for a view held only weakly.
 * loadRegistrationPage looks up the public device IP and then posts a registration request.
 * onReceiveRegistrationResponseJwe decrypts the reply and branches on its PIN flag. When a PIN is
 * needed, the view gets key material through doPinFlow and later calls loadOtpPage, whose request
 * reuses the customer and key session IDs kept in registrationResponse;
 * onReceiveRegistrationPinResponseJwe then finishes. Both finishing paths build card data, save it
 * through DB, and give the view two concatenated TLV tables or an error.
 */
package com.quamera.nofsdk.request;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.quamera.nofsdk.request.StatusCallback;
import com.zalnovex.nets.hcesdk.exception.DBNotInitialisedException;
import com.zalnovex.nets.hcesdk.orm.DB;
import com.zalnovex.nets.hcesdk.orm.database.NOFCardData;
import com.zalnovex.netspay.api.NetspayService;
import com.zalnovex.netspay.host.OkhttpHelper;
import com.zalnovex.netspay.host.message.MAPNofRegistrationPinRequest;
import com.zalnovex.netspay.host.message.MAPNofRegistrationPinResponse;
import com.zalnovex.netspay.host.message.MAPNofRegistrationRequest;
import com.zalnovex.netspay.host.message.MAPNofRegistrationResponse;
import com.zalnovex.netspay.host.message.MAPSecureResponse;
import com.zalnovex.netspay.task.NofRegistrationPinTask;
import com.zalnovex.netspay.task.NofRegistrationTask;
import com.google.gson.Gson;
import com.quamera.nofsdk.core.DeviceInfoUtil;
import com.quamera.nofsdk.core.HexCodec;
import com.quamera.nofsdk.core.HttpClientFactory;
import com.quamera.nofsdk.core.JweTokenCodec;
import com.quamera.nofsdk.core.LogUtil;
import com.quamera.nofsdk.core.PublicIpFetcher;
import com.quamera.nofsdk.core.SdkLog;
import com.quamera.nofsdk.core.SecurityManager;
import com.quamera.nofsdk.core.StringPadding;
import com.quamera.nofsdk.model.RegPopulateInfo;
import com.quamera.nofsdk.model.S126Table01;
import com.quamera.nofsdk.model.S126Table02;

import java.lang.ref.WeakReference;
import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * A retained fragment that owns the network tasks and the decoded first reply, so they outlive
 * activity recreation. Most view callbacks first check the weak reference and are skipped when the
 * view is gone.
 */
public class NofRegistrationDataFragment extends Fragment {

    public static final String TAG = NofRegistrationDataFragment.class.getName();

    /**
     * Weak, so this retained fragment does not keep a finished activity alive; every read has to
     * allow get() to return null.
     */
    public WeakReference<RegistrationView> viewReference;
    /**
     * Built in newInstance from the registration input. It carries the device IP, the KCV values
     * and the Gson used when requests and card records are built.
     */
    public NofRegistrationHelper helper;
    /**
     * Kept so that a second call while this task is RUNNING returns without starting another one.
     */
    public NofRegistrationTask registrationTask;
    /**
     * Kept for the same running check as registrationTask, but for the PIN step.
     */
    public NofRegistrationPinTask registrationPinTask;
    /**
     * Decoded first-step reply. sendRegistrationPinRequest reads its customer info ID and key
     * session ID, so it must be set before the PIN request is built.
     */
    public MAPNofRegistrationResponse registrationResponse;
    public OkhttpHelper okhttpHelper;
    public Gson gson;

    /**
     * Callbacks the host implements: the request success and failure methods report the HTTP step,
     * and the other methods report the decoded outcome.
     */
    public interface RegistrationView {
        void onRegistrationRequestSuccess(String retData);

        void onRegistrationRequestFailure(String retData);

        void onRegistrationResponseNotFound();

        void onProcessError(String retData);

        void onRegistrationCompleted(String retData);

        void onRegistrationError(String retData);

        void onRegistrationPinRequestSuccess(String retData);

        void onRegistrationPinRequestFailure(String retData);

        /**
         * Receives the provisioning public key modulus from the response, a fixed exponent string
         * and the server random, so the view can encrypt the PIN and then call loadOtpPage.
         */
        void doPinFlow(String mapPubKeyModulus, String mapPubKeyExponent, String nofServerRandomNumHexStr);
    }

    /**
     * A static factory sets fields directly because fragments keep a no-argument constructor. The
     * framework does not restore these fields, so the instance relies on being retained instead of
     * recreated.
     */
    public static NofRegistrationDataFragment newInstance(@NonNull RegistrationView view,
                                                          @NonNull OkhttpHelper okhttpHelper,
                                                          @NonNull Gson gson,
                                                          RegPopulateInfo registrationData) {

        NofRegistrationDataFragment nofRegistrationDataFragment = new NofRegistrationDataFragment();
        nofRegistrationDataFragment.viewReference = new WeakReference<>(view);
        nofRegistrationDataFragment.okhttpHelper = okhttpHelper;
        nofRegistrationDataFragment.gson = gson;
        // The helper wraps the same Gson and the optional registration input, and
        // sendRegistrationRequest reads that input later.
        nofRegistrationDataFragment.helper = new NofRegistrationHelper(gson, registrationData);
        // Retaining keeps the fields and any running task through configuration changes instead of
        // rebuilding the fragment.
        nofRegistrationDataFragment.setRetainInstance(true);

        return nofRegistrationDataFragment;
    }

    /**
     * A recreated view calls this to receive later callbacks; it replaces the old reference.
     */
    public void setView(RegistrationView view) {
        this.viewReference = new WeakReference<>(view);
    }

    /*
    * Send initial registration request*/
    public void loadRegistrationPage() {
        // Entry point of the first step. The IP lookup runs first, and when it ends it always
        // triggers the registration request.
        SdkLog.logDebug(TAG, "Thread is running");
        getDeviceIp();

    }

    private void getDeviceIp() {
        // A single-thread executor runs the fetcher, and a separate thread waits on the future so
        // the caller is never blocked.
        ExecutorService executorService = Executors.newFixedThreadPool(1);
        PublicIpFetcher publicIpFetcher = new PublicIpFetcher();
        FutureTask<String> futureTask = new FutureTask<String>(publicIpFetcher);
        executorService.execute(futureTask);
        new Thread(() -> {
            try {
                int WAITTIME = 3000;
                // Waits at most 3000 ms. For example, a lookup that takes 5 s times out and leaves
                // the fallback address instead of an IP.
                String _publicIp = futureTask.get(WAITTIME, TimeUnit.MILLISECONDS);
                SdkLog.logDebug(TAG, "_publicIp: " + _publicIp);
                // The stored IP later feeds createS126Table02 when the card is saved.
                helper.deviceIp = _publicIp;
                executorService.shutdown();
            } catch (InterruptedException | ExecutionException e) {
                if (helper == null) {
                    viewReference.get().onRegistrationError("Failed get device IP");
                } else {
                    // Assigns the fallback string so the flow goes on with some address value.
                    helper.deviceIp = "0.0.0.0";
                }
                executorService.shutdown();
            } catch (TimeoutException e) {
                if (helper == null) {
                    viewReference.get().onRegistrationError("Failed get device IP");
                } else {
                    helper.deviceIp = "0.0.0.0";
                }
                executorService.shutdown();
            } finally {
                // The finally block runs in every outcome, so the registration request is sent on
                // this background thread whether or not the IP was found.
                SdkLog.logDebug(TAG, "calling registration");
                doSendRegistrationRequest();
            }
        }).start();

    }

    /**
     * Adapts the request result to the view's first-step callbacks and drops them if the view is
     * gone.
     */
    private void doSendRegistrationRequest() {
        sendRegistrationRequest(new StatusCallback<String, String>() {
            @Override
            public void success(String retData) {
                if (viewReference != null && viewReference.get() != null) {
                    viewReference.get().onRegistrationRequestSuccess(retData);
                }
            }

            @Override
            public void failure(String retData) {
                if (viewReference != null && viewReference.get() != null) {
                    viewReference.get().onRegistrationRequestFailure(retData);
                }
            }
        });
    }

    /*
    * Called from the view to send the registration PIN request.*/
    public void loadOtpPage(String encryptedPinBlock, int currPinLength, String clientRandomNumHexStr) {
        // Second step. The view passes the PIN block it encrypted with the key from doPinFlow, the
        // PIN length and its own client random.
        sendRegistrationPinRequest(encryptedPinBlock, currPinLength, clientRandomNumHexStr, new StatusCallback<String, String>() {
            @Override
            public void success(String retData) {
                if (viewReference != null && viewReference.get() != null) {
                    viewReference.get().onRegistrationPinRequestSuccess(retData);
                }
            }

            @Override
            public void failure(String retData) {
                if (viewReference != null && viewReference.get() != null) {
                    viewReference.get().onRegistrationPinRequestFailure(retData);
                }
            }
        });
    }

    /**
     * Returns the cached fix of the first enabled provider that has one, without comparing
     * accuracy or age; no new fix is requested. It returns null when the fragment is detached,
     * when fine location permission is missing or when there is no location service.
     */
    private Location getLastKnownLocation() {
        Context mContext = getContext();
        if (mContext == null) {
            return null;
        }
        // Permission is checked against the application context, not the fragment's context.
        if (ContextCompat.checkSelfPermission(NofService.getAppContext(), Manifest.permission.ACCESS_FINE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        LocationManager mLocationManager = (LocationManager) NofService.getAppContext()
                .getSystemService(Context.LOCATION_SERVICE);
        if (mLocationManager == null) {
            return null;
        }
        Location bestLocation = null;
        // getProviders(true) lists only enabled providers, and the loop takes them in the order
        // returned.
        List<String> providers = mLocationManager.getProviders(true);
        for (String provider : providers) {
            Location l = mLocationManager.getLastKnownLocation(provider);
            if (l == null) {
                continue;
            }
            bestLocation = l;
            if (bestLocation != null) {
                SdkLog.logDebug(TAG, "getLastKnownLocation(" + provider + ")" + " -  getLatitude:" + bestLocation.getLatitude() + ";getLongitude:" + bestLocation.getLongitude());
                break;
            }
        }
        return bestLocation;
    }

    /**
     * Builds and posts the PIN request. Because of the early returns, the callback never fires
     * while an earlier PIN task is still running.
     */
    private void sendRegistrationPinRequest(String encryptedPinBlock,
                                            int currPinLength,
                                            String clientRandomNumHexStr,
                                            StatusCallback<String, String> callback) {
        // A task that is PENDING or FINISHED does not stop this call; it is replaced below.
        if (this.registrationPinTask != null && this.registrationPinTask.getStatus() == AsyncTask.Status.RUNNING) {
            // Don't do anything if the task is already a current session
            return;
        }

        // just don't proceed if network error
        if (!HttpClientFactory.isNetworkConnected(NofService.getAppContext())) {
            // The comment above marks this as the network error case, reported as 9979. No task is
            // created.
            callback.failure("9979");
            return;
        }

        MAPNofRegistrationPinRequest request = new MAPNofRegistrationPinRequest();

        try {
            NetspayService netspay = NetspayService.getInstance();
            request.setMapPubKeyId(netspay.getMapPublicKey().getId());
            // Relies on registrationResponse from the first step. If it is missing, the exception
            // is caught below and request becomes null.
            request.setCustomerInfoId(registrationResponse.getCustomerInfoId());
            // populateRequest is given both request types, so it fills the shared fields before
            // the PIN-specific ones are set.
            helper.populateRequest(netspay, request);
            request.setMid(NofService.getMid());
            request.setAid(NofService.getPackageName());
            request.setMuid(NofService.getMuid());
            request.setUuid(NofService.getTroubleshootingId());
            request.setDeviceInfo(DeviceInfoUtil.getDeviceInfo());
            request.setPinBlockData(encryptedPinBlock);
            request.setClientRandom(clientRandomNumHexStr);
            // Sent as a decimal string; for example, a length of 6 becomes "6".
            request.setActualPinLength("" + currPinLength);
            // Ties this request to the server session opened by the registration step.
            request.setKeySessionId(registrationResponse.getKeySessionId());
        } catch (Exception e) {
            // the task is still executed, with no request
            request = null;
        }

        SdkLog.logDebug(TAG, "registrationPinRequest prepared");

        // A new task is made for each attempt because an AsyncTask instance can be executed only
        // once.
        this.registrationPinTask = new NofRegistrationPinTask(this.okhttpHelper, callback);
        this.registrationPinTask.setURL(NofService.getNofWebRegistrationUrl() + "/nofRegPin");

        SdkLog.logDebug(TAG, "NOF Web Registration URL: " + NofService.getNofWebRegistrationUrl() + "/nofRegPin");

        // request may be null after a build failure; what happens then is decided inside
        // NofRegistrationPinTask.
        registrationPinTask.execute(request);
    }

    /*
    * communicate with server for registration request.*/
    private void sendRegistrationRequest(StatusCallback<String, String> callback) {
        // First-step request, with the same running check and network check as the PIN request.
        SdkLog.logDebug(TAG, "sendRegistrationRequest");

        if (this.registrationTask != null && this.registrationTask.getStatus() == AsyncTask.Status.RUNNING) {
            // Don't do anything if the task is already a current session
            return;
        }

        // just don't proceed if network error
        if (!HttpClientFactory.isNetworkConnected(NofService.getAppContext())) {
            callback.failure("9979");
            return;
        }
        MAPNofRegistrationRequest request = new MAPNofRegistrationRequest();
        try {
            NetspayService netspay = NetspayService.getInstance();
            request.setMapPubKeyId(netspay.getMapPublicKey().getId());
            helper.populateRequest(netspay, request);
            request.setMid(NofService.getMid());
            request.setAid(NofService.getPackageName());
            request.setMuid(NofService.getMuid());
            request.setUuid(NofService.getTroubleshootingId());
            request.setDeviceInfo(DeviceInfoUtil.getDeviceInfo());
            // When registration input is present, the request declares version 2.0 and adds
            // nationality and ID number; otherwise these fields stay unset.
            if (helper.regPopulateInfo != null) {
                request.setVersion("2.0");
                request.setNationality(helper.regPopulateInfo.getNationality());
                request.setIdNumber(helper.regPopulateInfo.getIdNumber());
            }
        } catch (Exception e) {
            // the task is still executed, with no request
            request = null;
        }

        // The callback goes into the task, so success or failure reaches
        // doSendRegistrationRequest's adapter.
        this.registrationTask = new NofRegistrationTask(this.okhttpHelper, callback);

        this.registrationTask.setURL(NofService.getNofWebRegistrationUrl() + "/nofReg");

        SdkLog.logDebug(TAG, "NOF Web Registration URL: " + NofService.getNofWebRegistrationUrl() + "/nofReg");
        // As in the PIN step, a build failure still executes the task, with a null request.
        registrationTask.execute(request);

    }

    /**
     * Passes an error code from outside this class to the view's onProcessError; the code is
     * logged to LogUtil only when a view is attached.
     */
    public void onReceiveProcessError(String error) {
        SdkLog.logDebug(TAG, "onReceiveProcessError ");
        SdkLog.logDebug(TAG, "Error Code: " + error);
        if (viewReference != null && viewReference.get() != null) {
            LogUtil.logConcat("Registration Error\nReturn Data: ", error, TAG);
            viewReference.get().onProcessError(error);
        } else {
            SdkLog.logDebug(TAG, "View Reference is null!");
        }
    }

    /**
     * Handles the encrypted first-step reply. Empty input, or any exception while decrypting or
     * parsing, is reported as onRegistrationResponseNotFound rather than as an error code.
     */
    public void onReceiveRegistrationResponseJwe(String responseJwe) {
        if (StringPadding.isEmpty(responseJwe)) {
            if (viewReference != null && viewReference.get() != null) {
                viewReference.get().onRegistrationResponseNotFound();
            }
            SdkLog.logDebug(TAG, "JWE was empty!");
            return;
        }


        // This parse sits before the try block, so its exceptions go to the caller and not to the
        // handler below.
        MAPSecureResponse secureResponse = gson.fromJson(responseJwe, MAPSecureResponse.class);
        SdkLog.logDebug(TAG, "Secure Response: " + secureResponse);
        try {
            NetspayService netspay = NetspayService.getInstance();
            // Both session keys are stored encrypted under NetspayService. Each one is decrypted
            // with decryptWithWbk and hex-decoded into bytes, then passed as the encryption key
            // and MAC key for the payload.
            String wbkEncSessionEncKey = netspay.get("SESSION_ENC_KEY");
            String wbkEncSessionMacKey = netspay.get("SESSION_MAC_KEY");
            String decodedString = JweTokenCodec.decryptPayload(
                    HexCodec.decode(SecurityManager.decryptWithWbk(wbkEncSessionEncKey)),
                    HexCodec.decode(SecurityManager.decryptWithWbk(wbkEncSessionMacKey)),
                    secureResponse.getPayload());
            SdkLog.logDebug(TAG, "Decoded Registration Response: " + decodedString);

            MAPNofRegistrationResponse mapNofRegistrationResponse =
                    gson.fromJson(decodedString, MAPNofRegistrationResponse.class);
            SdkLog.logDebug(TAG, "MAPNofRegistrationResponse: " + mapNofRegistrationResponse.toDebugString());
            // Stored before handling so that the PIN request built later can read its IDs.
            registrationResponse = mapNofRegistrationResponse;
            handleRegistrationResponse(mapNofRegistrationResponse);
        } catch (Exception e) {
            SdkLog.logError(TAG, e.getMessage());
            if (viewReference != null && viewReference.get() != null) {
                viewReference.get().onRegistrationResponseNotFound();
            }
        }
    }

    /**
     * Uses the same key decryption as the first step; the decoded PIN reply goes to
     * handleRegistrationPinResponse, and failures go to onRegistrationResponseNotFound.
     */
    public void onReceiveRegistrationPinResponseJwe(String responseJwe) {
        SdkLog.logDebug(TAG, "Registration Pin Response JWE: " + responseJwe);
        if (StringPadding.isEmpty(responseJwe)) {
            SdkLog.logDebug(TAG, "Registration Pin response jwe is null or empty");
            if (viewReference != null && viewReference.get() != null) {
                viewReference.get().onRegistrationResponseNotFound();
            } else {
                SdkLog.logDebug(TAG, "View Reference is null!");
            }
            return;
        }
        // Also parsed outside the try block, so only the later steps are caught.
        MAPSecureResponse secureResponse = gson.fromJson(responseJwe, MAPSecureResponse.class);
        try {
            NetspayService netspay = NetspayService.getInstance();
            String wbkEncSessionEncKey = netspay.get("SESSION_ENC_KEY");
            String wbkEncSessionMacKey = netspay.get("SESSION_MAC_KEY");
            String decodedString = JweTokenCodec.decryptPayload(
                    HexCodec.decode(SecurityManager.decryptWithWbk(wbkEncSessionEncKey)),
                    HexCodec.decode(SecurityManager.decryptWithWbk(wbkEncSessionMacKey)),
                    secureResponse.getPayload());

            SdkLog.logDebug(TAG, "Decrypted JWE:\n" + decodedString);

            MAPNofRegistrationPinResponse pinResponse =
                    gson.fromJson(decodedString, MAPNofRegistrationPinResponse.class);

            handleRegistrationPinResponse(pinResponse);
        } catch (Exception e) {
            SdkLog.logException(TAG, e);
            if (viewReference != null && viewReference.get() != null) {
                viewReference.get().onRegistrationResponseNotFound();
            }
        }
    }

    /**
     * Routes the decoded first-step reply. A respCode other than 00 takes priority over the PIN
     * flag; then Y or N, in any case, picks the flow, and any other value, including null, reports
     * an undefined flag.
     */
    private void handleRegistrationResponse(@NonNull MAPNofRegistrationResponse response) {
        String isPinRequired = response.getIsPinRequired();
        // A null or blank server random is replaced with a fixed default before any branch runs,
        // so doPinFlow never gets null for it.
        if (response.getServerRandomNum() == null || response.getServerRandomNum().trim().equalsIgnoreCase("")) {
            response.setServerRandomNum("1234567890123456");
        }
        if (!"00".equals(response.getRespCode())) {
            onError(response.toDebugString());
        } else if ("Y".equalsIgnoreCase(isPinRequired)) {
            doPinRequiredFlow(response);
        } else if ("N".equalsIgnoreCase(isPinRequired)) {
            doPinNotRequiredFlow(response);
        } else {
            if (viewReference != null && viewReference.get() != null) {
                viewReference.get().onRegistrationError("Is Pin Required is undefined value");
            }
        }
    }

    /**
     * Rechecks respCode itself, then hands the key material to the view. The flow continues only
     * when the view later calls loadOtpPage.
     */
    private void doPinRequiredFlow(@NonNull MAPNofRegistrationResponse response) {
        SdkLog.logDebug(TAG, "Doing Pin Required Flow");
        if (!"00".equalsIgnoreCase(response.getRespCode())) {
            onError(response.toDebugString());
            return;
        }
        SdkLog.logDebug(TAG, "doPinRequiredFlow MAPNofRegistrationResponse: " + response.toDebugString());

        String mapPubKeyModulus = response.getNetsPubKeyProvisioning();
        // Fixed hex string passed as the exponent, while the modulus comes from the response.
        String mapPubKeyExponent = "00000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000010001"; // Exponent of MAP’s public key
        String nofServerRandomNumHexStr = response.getServerRandomNum();


        if (viewReference != null && viewReference.get() != null) {
            viewReference.get().doPinFlow(mapPubKeyModulus, mapPubKeyExponent, nofServerRandomNumHexStr);
        }
    }

    /**
     * Completes registration without a PIN. It builds the two S126 tables and a card record from
     * the response, saves the record, and then reports either the concatenated TLV text or a
     * storage error.
     */
    private void doPinNotRequiredFlow(@NonNull MAPNofRegistrationResponse response) {
        SdkLog.logDebug(TAG, "Doing Pin Not Required Flow");
        SdkLog.logDebug(TAG, "Registration Response: " + response.toDebugString());

        SdkLog.logDebug(TAG, "Response Code: " + response.getRespCode());
        if (!"00".equalsIgnoreCase(response.getRespCode())) {
            SdkLog.logDebug(TAG, "Error occurred. Resp code not 00");
            onError(response.toDebugString());
            return;
        }
        // May be null; it is passed to createS126Table02 as is.
        Location lastKnownLocation = getLastKnownLocation();
        // From here on, log lines use the helper's class name as their tag.
        String helperTag = "com.quamera.nofsdk.request.NofRegistrationHelper";
        SdkLog.logDebug(helperTag, "Handling registration No Pin Required response");
        String tlvData = null;
        if (!"00".equalsIgnoreCase(response.getRespCode())) {
            SdkLog.logDebug(helperTag, "Response code was not OK");
        } else {
            NOFCardData cardData = new NOFCardData();
            // The concatenation turns the value into text, so a null date becomes the
            // four-character string "null" and is kept whole.
            String regDate = "" + response.getNofRegDate();
            // a six digit date is shortened to its last four digits
            String tableRegDate = regDate.length() == 6 ? regDate.substring(2, 6) : regDate;
            // For example, a regDate of 123456 gives 3456 for the table, while the card record
            // keeps the full value through setNofRegDate. The first field is the fixed value
            // 310000, and the last argument is null.
            S126Table01 table01 = new S126Table01("310000", response.getNofTid(), response.getRrn(), tableRegDate,
                    response.getNofRegTime(), response.getAmt(), response.getAuthCode(), null);
            // Uses the IP set by getDeviceIp, or the fallback string when the lookup failed or
            // timed out.
            S126Table02 table02 = helper.createS126Table02(lastKnownLocation, helper.deviceIp);
            cardData.setAid(NofService.getAppId());
            cardData.setMid(NofService.getMid());
            cardData.setMuid(NofService.getMuid());
            cardData.setUuid(NofService.getTroubleshootingId());
            cardData.setTtlMins(response.getTtl());
            cardData.setNofCardID(response.getNofCardID());
            cardData.setAuthCode(response.getAuthCode());
            cardData.setRrn(response.getRrn());
            cardData.setFpanLast4Digits(response.getFpanLast4Digits());
            cardData.setNetsBizDate(response.getNetsBizDate());
            cardData.setNofRegDate(response.getNofRegDate());
            cardData.setNofRegTime(response.getNofRegTime());
            cardData.setNofTid(response.getNofTid());
            cardData.setIssuerID(response.getIssuerId());
            cardData.setFpanLast4Digits(response.getFpanLast4Digits());
            cardData.setProcCode(response.getProcCode());
            cardData.setTokenDataEncryptedTlv(response.getEncryptedTlv());
            cardData.setTokenDataTlvSign(response.getTlvSign());
            // The encrypted TLV is stored both as the object and as its Gson JSON text.
            cardData.setEncryptedTLVs(helper.gson.toJson(response.getEncryptedTlv()));
            cardData.setTokenDataTlvSign(response.getTlvSign());
            // This flow stores helper.kcv3 and kcv4, whereas the PIN flow stores pinKcv3 and
            // pinKcv4.
            cardData.setKcv3(helper.kcv3);
            cardData.setKcv4(helper.kcv4);
            // A new card starts with a transaction counter of 0.
            cardData.setSdkTxnCounter(0);
            // The object returned by prepareCardData is what gets saved, with a max counter of 1
            // set on it first.
            NOFCardData savedCardData = helper.prepareCardData(cardData);
            try {
                savedCardData.setSdkMaxCounter(1);
                DB.getInstance().createNOFCard(savedCardData);
                SdkLog.logDebug(helperTag, "Saved Card Data:\n" + savedCardData.toDebugString());
                SdkLog.logDebug(helperTag, "S126 Table 01 data: " + table01.toDebugString());
                SdkLog.logDebug(helperTag, "S126 Table 02 data: " + table02.toDebugString());
                // tlvData is set only after createNOFCard returns, so a SQLException or
                // DBNotInitialisedException leaves it null.
                tlvData = table01.toTlvString() + table02.toTlvString();
                LogUtil.logConcat("Return data:\n", tlvData, helperTag);
            } catch (SQLException e) {
                SdkLog.logException(helperTag, e);
            } catch (DBNotInitialisedException e) {
                SdkLog.logException(helperTag, e);
            }
        }
        // A null or empty tlvData at this point means the save did not finish, and it is reported
        // as a storage error.
        if (viewReference != null && viewReference.get() != null) {
            if (!StringPadding.isEmpty(tlvData)) {
                LogUtil.logConcat("Registration Finished\nReturn Data: ", tlvData, TAG);
                viewReference.get().onRegistrationCompleted(tlvData);
            } else {
                viewReference.get().onRegistrationError("Failed to store card data!");
            }
        } else {
            SdkLog.logDebug(TAG, "View Reference is null!");
        }
    }

    /**
     * Completes registration after the PIN step. It matches the no-PIN flow but also records the
     * tokens-per-download count and stores the PIN KCVs.
     */
    private void handleRegistrationPinResponse(@NonNull MAPNofRegistrationPinResponse response) {
        SdkLog.logDebug(TAG, "Registration Pin Response: " + response.toDebugString());

        SdkLog.logDebug(TAG, "Response Code: " + response.getRespCode());
        if (!"00".equalsIgnoreCase(response.getRespCode())) {
            SdkLog.logDebug(TAG, "Error occurred. Resp code not 00");
            onError(response.toDebugString());
            return;
        }

        // Looked up only after respCode is 00, so a rejected reply does not touch location.
        Location lastKnownLocation = getLastKnownLocation();
        String helperTag = "com.quamera.nofsdk.request.NofRegistrationHelper";
        SdkLog.logDebug(helperTag, "Handling registration pin response");
        String returnData = null;
        if (!"00".equalsIgnoreCase(response.getRespCode())) {
            SdkLog.logDebug(helperTag, "Response code was not OK");
        } else {
            NOFCardData cardData = new NOFCardData();
            String regDate = "" + response.getNofRegDate();
            // a six digit date is shortened to its last four digits
            String tableRegDate = regDate.length() == 6 ? regDate.substring(2, 6) : regDate;
            S126Table01 table01 = new S126Table01("310000", response.getNofTid(), response.getRrn(), tableRegDate,
                    response.getNofRegTime(), response.getAmt(), response.getAuthCode(), null);
            S126Table02 table02 = helper.createS126Table02(lastKnownLocation, helper.deviceIp);
            cardData.setAid(NofService.getAppId());
            cardData.setMid(NofService.getMid());
            cardData.setMuid(NofService.getMuid());
            cardData.setUuid(NofService.getTroubleshootingId());
            cardData.setTtlMins(response.getTtl());
            // Only the PIN response supplies this count; the no-PIN record leaves it unset.
            cardData.setNumberOfTokenPerDownload(response.getNumTokensPerDownload());
            cardData.setNofCardID(response.getNofCardID());
            cardData.setAuthCode(response.getAuthCode());
            cardData.setRrn(response.getRrn());
            cardData.setFpanLast4Digits(response.getFpanLast4Digits());
            cardData.setNetsBizDate(response.getNetsBizDate());
            cardData.setNofRegDate(response.getNofRegDate());
            cardData.setNofRegTime(response.getNofRegTime());
            cardData.setNofTid(response.getNofTid());
            cardData.setIssuerID(response.getIssuerId());
            cardData.setFpanLast4Digits(response.getFpanLast4Digits());
            cardData.setProcCode(response.getProcCode());
            cardData.setTokenDataEncryptedTlv(response.getEncryptedTlv());
            cardData.setTokenDataTlvSign(response.getTlvSign());
            cardData.setEncryptedTLVs(helper.gson.toJson(response.getEncryptedTlv()));
            cardData.setTokenDataTlvSign(response.getTlvSign());
            // These are the PIN-step KCVs held by the helper, not kcv3 and kcv4.
            cardData.setKcv3(helper.pinKcv3);
            cardData.setKcv4(helper.pinKcv4);
            cardData.setSdkTxnCounter(0);
            NOFCardData savedCardData = helper.prepareCardData(cardData);
            try {
                savedCardData.setSdkMaxCounter(1);
                DB.getInstance().createNOFCard(savedCardData);
                SdkLog.logDebug(helperTag, "Saved Card Data:\n" + savedCardData.toDebugString());
                SdkLog.logDebug(helperTag, "S126 Table 01 data: " + table01.toDebugString());
                SdkLog.logDebug(helperTag, "S126 Table 02 data: " + table02.toDebugString());
                // Same TLV layout as the no-PIN flow: table 01 text followed by table 02 text.
                returnData = table01.toTlvString() + table02.toTlvString();
                LogUtil.logConcat("Return data:\n", returnData, helperTag);
            } catch (SQLException e) {
                SdkLog.logException(helperTag, e);
            } catch (DBNotInitialisedException e) {
                SdkLog.logException(helperTag, e);
            }
        }
        // The view gets the TLV text on success, or the storage error when the save threw and
        // returnData stayed null.
        if (viewReference != null && viewReference.get() != null) {
            if (!StringPadding.isEmpty(returnData)) {
                LogUtil.logConcat("Registration Finished\nReturn Data: ", returnData, TAG);

                viewReference.get().onRegistrationCompleted(returnData);
            } else {
                viewReference.get().onRegistrationError("Failed to store card data!");
            }
        } else {
            SdkLog.logDebug(TAG, "View Reference is null!");
        }
    }

    /**
     * The detailed response text is only logged; the view always receives the fixed code 9978,
     * whatever the argument. Nothing is reported when the view is gone.
     */
    private void onError(String errorCode) {
        if (viewReference != null && viewReference.get() != null) {
            LogUtil.logConcat("onError called: ", errorCode, TAG);

            viewReference.get().onRegistrationError("9978");
        } else {
            SdkLog.logDebug(TAG, "View reference was null");
        }
    }


}
