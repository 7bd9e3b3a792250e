/*
 * On any broadcast it receives, creates an IWXAPI through WXAPIFactory and registers the app id
 * with it, logging the receipt under the "yxtb" tag.
 */
package com.obsatix.comfort;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.i("yxtb", "AppRegister onreceive");
		final IWXAPI api = WXAPIFactory.createWXAPI(context, null);
		api.registerApp("YOUR_WECHAT_APP_ID");
	}
}
