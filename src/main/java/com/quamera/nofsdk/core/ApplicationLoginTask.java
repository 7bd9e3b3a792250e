/*
 * Runs one application login off the main thread. The constructor clears the session id, the
 * worker thread sends the request, and the main thread turns the response into a result code for
 * the callback.
 */
package com.quamera.nofsdk.core;

import android.os.AsyncTask;

import com.quamera.nofsdk.request.StatusCallback;
import com.zalnovex.nets.hcesdk.exception.ServiceNotInitializedException;
import com.zalnovex.netspay.api.NetspayService;
import com.zalnovex.netspay.host.message.MAPApplicationLoginResponse;

public final class ApplicationLoginTask extends AsyncTask<Void, Void, MAPApplicationLoginResponse>
{

	public static final String TAG = "com.quamera.nofsdk.o.j";
	public StatusCallback<String, String> callback;
	public AppLoginHandler helper;

	public ApplicationLoginTask(StatusCallback<String, String> callback)
	{
		SdkLog.logDebug(TAG, "in ApplicationLoginTask constructor");
        this.callback = callback;
        this.helper = new AppLoginHandler();
        // Cleared here, at construction, so it happens before doInBackground sends the request.
        helper.resetAppSessionId();
	}

	@Override
	public final MAPApplicationLoginResponse doInBackground(Void... params)
	{
		return helper.sendLoginRequest();
	}

	@Override
	public final void onPostExecute(MAPApplicationLoginResponse response)
	{
		try
		{
			NetspayService context = NetspayService.getInstance();
			String errorCode = helper.processLoginResponse(response, context);
			// Only "00" counts as success; every other returned code goes to failure with that
			// code.
			if ("00".equals(errorCode))
			{
				notifyResult(true, errorCode);
			}
			else
			{
				notifyResult(false, errorCode);
			}

		}
		catch (ServiceNotInitializedException e)
		{
			SdkLog.logDebug(TAG, e.getMessage());
			// A service that is not set up when the result arrives is reported as failure with
			// "SDK_ERROR".
			notifyResult(false, "SDK_ERROR");
		}
	}

	public final void notifyResult(boolean isSuccess, String errorCode)
	{
		// With a null callback the result is dropped and nothing is logged.
		if (callback != null)
		{
			if (isSuccess)
			{
				LogUtil.logConcat("Application Login Success: ", errorCode, TAG);
				callback.success(errorCode);
			}
			else
			{
				LogUtil.logConcat("Application Login Failed: ", errorCode, TAG);
				callback.failure(errorCode);
			}
		}
	}

}
