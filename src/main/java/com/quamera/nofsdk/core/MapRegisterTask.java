/*
 * Sends a registration request with email, phone and the stored instance id through the inherited
 * secure-messaging call, in the background. If the response is successful, the returned uid is
 * stored under KEY_UID and passed to the callback. Otherwise the callback gets SDK_ERROR when
 * there is no response, or the host response code after updateRespCode96 has seen it.
 */
package com.quamera.nofsdk.core;

import com.quamera.nofsdk.request.StatusCallback;
import com.zalnovex.nets.hcesdk.exception.ServiceNotInitializedException;
import com.zalnovex.netspay.api.NetspayService;
import com.zalnovex.netspay.host.message.MAPRegisterRequest;
import com.zalnovex.netspay.host.message.MAPRegisterResponse;
import com.zalnovex.netspay.task.SecureMessageAsyncTask;

public final class MapRegisterTask extends SecureMessageAsyncTask {
    public String email;
    public String phone;
    public StatusCallback<String, String> callback;

    public MapRegisterTask(String email, String phone, StatusCallback<String, String> callback) {
        this.email = email;
        this.phone = phone;
        this.callback = callback;
    }

    @Override
    public Object doInBackground(Object[] objects) {
        NetspayService service;

        try {
            service = NetspayService.getInstance();
        } catch (ServiceNotInitializedException ex) {
            SdkLog.logException(LOGTAG, ex);
            // A null result tells onPostExecute to report SDK_ERROR.
            return null;
        }

        MAPRegisterRequest request = new MAPRegisterRequest();
        request.setEmail(email);
        request.setPhone(phone);
        request.setInstanceId(service.get("KEY_INSTANCE_ID"));

        return sendSecureMessaging(request, MAPRegisterResponse.class);
    }

    @Override
    public void onPostExecute(Object responseObject) {
        if (responseObject == null) {
            if (callback != null) {
                callback.failure("SDK_ERROR");
            }
        } else {
            MAPRegisterResponse response = (MAPRegisterResponse)responseObject;
            SdkLog.logDebug(LOGTAG, "Register response : " + response);

            if (response.isSuccessful()) {
                String uid = response.getUid();

                // store uid
                try {
                    NetspayService service = NetspayService.getInstance();
                    // A failure to store is only logged; the callback still receives the uid.
                    service.store("KEY_UID", uid);
                } catch (ServiceNotInitializedException e) {
                    SdkLog.logException(LOGTAG, e);
                }

                this.callback.success(uid);
            } else {
                // The response code goes to updateRespCode96 before the callback is told of the
                // failure.
                updateRespCode96(response.getRespCode());
                this.callback.failure(response.getRespCode());
            }
        }
    }
}
