/*
 * Receives WeChat SDK payment results and passes them on to PaymentActivity. onCreate and
 * onNewIntent hand the current intent to the SDK, which calls back onResp. onResp reads the
 * pending payments stored through DatabaseHandler and clears that table. It then marks the first
 * record PAID, FAILED or CANCELLED from the response code and opens PaymentActivity with it before
 * closing itself. When no payment is stored, it only closes.
 */
package com.obsatix.comfort.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.obsatix.comfort.Connection.JsonCallback;
import com.obsatix.comfort.Database.DatabaseHandler;
import com.obsatix.comfort.Parser.PaymentInfo;
import com.obsatix.comfort.Parser.PushInfo;
import com.obsatix.comfort.PaymentActivity;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.List;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler, JsonCallback {

	private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";

    private IWXAPI api;
    private Handler handler = new Handler();
    private Context context;
    private JsonCallback jsonCallback;
    private String bookingRef;
    DatabaseHandler dbhandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = this;
        jsonCallback = this;
        dbhandler = new DatabaseHandler(this);
        // The SDK handle must exist before handleIntent runs, because that call dispatches the
        // response to onResp on this object.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes getIntent in onResp read its extras from this newest
        // intent rather than from the first launch.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
    	// pushInfo is only checked for logging here and is not passed on to PaymentActivity.
    	PushInfo pushInfo =  (PushInfo) getIntent().getSerializableExtra("pushInfo");
    	if(pushInfo == null) Log.i("yxtb", "pushInfo is null");
    	else Log.i("yxtb", "pushInfo not null");
    	List<PaymentInfo> paymentInfos = dbhandler.getAllPaymentInfos();
    	// Every stored payment is deleted before use, including any beyond the first, so a
    	// repeated response finds none and simply finishes.
    	dbhandler.deleteAllPayment();
		if(paymentInfos == null || paymentInfos.size() <= 0) {
			Log.i("yxtb", "paymentInfo is null");
			finish();
		}
		else{
			Log.i("yxtb", "paymentInfo not null");
			PaymentInfo paymentInfo = paymentInfos.get(0);

	    	switch (resp.errCode) {
				case BaseResp.ErrCode.ERR_OK:
					bookingRef = paymentInfo.getBookingRef();
					paymentInfo.setStatus("PAID");
					break;
				case BaseResp.ErrCode.ERR_COMM:
					paymentInfo.setStatus("FAILED");
					break;
				case BaseResp.ErrCode.ERR_USER_CANCEL:
					paymentInfo.setStatus("CANCELLED");
					break;
				// Other codes leave the record's status as it was loaded from the database.
				default:
					break;
			}
	    	Intent paymentIntent = new Intent(this, PaymentActivity.class);
	    	Bundle bundle = new Bundle();
	    	paymentIntent.putExtra("paymentInfo",paymentInfo);
			startActivity(paymentIntent);
	    	finish();
		}
    	
        // finish() does not return from the method, so this log line runs in both branches.
        Log.i("yxtb","pay result"
        		+resp.errCode
        		+resp.errStr
        		+resp.toString()
        		+"openId"+resp.openId
        		+"transaction"+resp.transaction
        		+"type"+resp.getType()
        		+"checkArgs"+resp.checkArgs());
    }

	@Override
	public void callbackJson(Object data, int processID, int index) {
	}

	@Override
	public void jsonError(String msg, int processID) {}
}
