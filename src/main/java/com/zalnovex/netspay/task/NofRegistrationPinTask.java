/*
 * Sends one encrypted registration-PIN request after making sure the app is logged in.
 * doInBackground retries app login up to three times, then calls sendSecureMessage.
 * sendSecureMessage unwraps the session encryption and MAC keys with the WBK and encrypts the
 * payload's JSON into a JWE. It then wraps the JWE in a MAPSecureRequest and posts it
 * synchronously to URL. onPostExecute passes the response body, or a failure, to the callback once
 * and then drops the callback.
 */
package com.zalnovex.netspay.task;

import android.os.AsyncTask;

import com.quamera.nofsdk.request.StatusCallback;
import com.zalnovex.nets.hcesdk.exception.ServiceNotInitializedException;
import com.zalnovex.netspay.api.NetspayService;
import com.zalnovex.netspay.host.OkhttpHelper;
import com.zalnovex.netspay.host.message.MAPSecureRequest;
import com.ft.sdk.garble.utils.TrackLog;
import com.google.gson.Gson;
import com.quamera.nofsdk.core.AppLoginHandler;
import com.quamera.nofsdk.core.HexCodec;
import com.quamera.nofsdk.core.JweTokenCodec;
import com.quamera.nofsdk.core.SdkLog;
import com.quamera.nofsdk.core.SecurityManager;

import okhttp3.Response;

public class NofRegistrationPinTask extends AsyncTask<Object,Void,String> {
    public static final String LOGTAG = NofRegistrationPinTask.class.getName();
    private StatusCallback<String,String> callback;
    /**
     * Empty until setURL is called; it must be set before the task executes, because
     * sendSecureMessage posts to it as is.
     */
    private  String URL ="";
    private final  int MAX_LOGIN_ATTEMPTS =3;
    private OkhttpHelper okhttpHelper;
    private Gson gson;

    public NofRegistrationPinTask(OkhttpHelper okhttpHelper,StatusCallback<String,String> callback) {
        this.callback =callback;
        this.okhttpHelper= okhttpHelper;
        this.gson = new Gson();
    }

    @Override
    public String doInBackground(Object... requestPayload) {
        // Only the first payload element is sent; with no payload the task fails without
        // attempting login.
        if(requestPayload==null||requestPayload.length==0){
            SdkLog.logDebug(LOGTAG,"The payload Request Message was not present!");
            return null;
        }
        AppLoginHandler appLoginHandler=new AppLoginHandler();
        appLoginHandler.appSessionId=LOGTAG;
        boolean success =false;
        int i=0;
        // Stops at the first "00". For example, fail, fail, "00" gives i = 3 and the request is
        // sent, while three failures also give i = 3 and the task returns null.
        while (!success && i< MAX_LOGIN_ATTEMPTS) {
             success ="00".equals(appLoginHandler.retryAppLogin()) ;
             i++;
        }
        if(success){
            return sendSecureMessage(requestPayload[0]);
        }else{
            SdkLog.logDebug(LOGTAG,"Could not do registration, Login failed after ["+i+"] attempts");
            return null;
        }
    }

    @Override
    public void onPostExecute(String s) {
        // A cancelled task reports nothing and only releases the callback.
        if(isCancelled()){
            callback=null;
            return;
        }
        if(s!=null){
            callback.success(s);
        }else{
            // failure receives null, because this branch is taken only when s is null.
            callback.failure(s);
        }
        // Cleared so that the task keeps no reference to the caller and cannot report twice.
        callback =null;
    }



    /**
     * Constructs the secure request message.
     */
    private MAPSecureRequest constructSecureRequestMessage(String encryptedRequest) {
        // The fields come from values stored by login; a ServiceNotInitializedException returns
        // null, which sendSecureMessage treats as failure.
        MAPSecureRequest mapSecureRequest=null;
        try {
            NetspayService nofService = NetspayService.getInstance();
            mapSecureRequest = new MAPSecureRequest();
            mapSecureRequest.setApplicationID(nofService.get("KEY_APP_ID"));
            mapSecureRequest.setSessionID(nofService.get("APPLICATION_SESSION_ID"));
            mapSecureRequest.setInstanceId(nofService.get("KEY_INSTANCE_ID"));
            mapSecureRequest.setPayload(encryptedRequest);
        } catch (ServiceNotInitializedException e) {
            SdkLog.logException(LOGTAG,e);
            return null;
        }
        return mapSecureRequest;
    }
    public  String sendSecureMessage(Object requestMessage) {

        String decryptedSecureResponse =null;
        SdkLog.logDebug(LOGTAG,"Nof Registration PIN Request prepared");
        MAPSecureRequest secureRequest ;
        try {
            NetspayService nofService = NetspayService.getInstance();
            String encryptedEncKey = nofService.get("SESSION_ENC_KEY");
            String encryptedMacKey = nofService.get("SESSION_MAC_KEY");
            String appSessionId = nofService.get("APPLICATION_SESSION_ID");

            // A successful login writes these three values, and if any of them is missing the send
            // ends with null.
            if ((null == encryptedEncKey) || (null == encryptedMacKey) || (null == appSessionId)) {
                TrackLog.w(LOGTAG, "enckey, mackey or app session ID is null after login. Returning with failure");
                return null;
            }
            // The session keys are stored wrapped by the WBK and are unwrapped here into hex
            // strings, which are then decoded to bytes for the JWE with the app session ID.
            String encKey= SecurityManager.decryptWithWbk(encryptedEncKey);
            String macKey= SecurityManager.decryptWithWbk(encryptedMacKey);
            String encryptedPayLoad=JweTokenCodec.encryptPayload(HexCodec.decode(encKey), HexCodec.decode(macKey), appSessionId, this.gson.toJson(requestMessage));
            secureRequest= constructSecureRequestMessage(encryptedPayLoad);
            if(secureRequest==null){
                SdkLog.logException(LOGTAG,new Exception("secureRequest is null"));
                return null;
            }
            String jsonSecureRequestMessage= this.gson.toJson(secureRequest);
            // The call blocks, which is why it runs from doInBackground and not on the main
            // thread.
            Response response=this.okhttpHelper.sendPostRequestSynchronous(URL,null,null,jsonSecureRequestMessage);

            if(response!=null&&response.body()!=null){
                // The body string is returned exactly as received, with no decryption applied in
                // this method.
                decryptedSecureResponse=response.body().string();
            }else{
                SdkLog.logException(LOGTAG,new Exception("secureResponse is null"));
            }
        }catch (Exception e){
            // Any exception, such as a key unwrap, encryption or network error, yields null, and
            // onPostExecute reports that as a failure.
            TrackLog.e(LOGTAG, e.getMessage(), e);
            return  null;
        }

        return decryptedSecureResponse;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }
}
