/*
 * Shows the fare for a booking, lets the rider pay it through WeChat Pay or Alipay, and then shows
 * a paid, failed or cancelled outcome. onCreate reads up to three intent extras: a TripInfo starts
 * a server request, and the PaymentInfo reply fills the screen through fillInfoTrip; otherwise
 * fillInfo fills it from a push payload's JSON or from a PaymentInfo that carries a status. The
 * fill methods set bookingRef, paymentAmt and the driver and vehicle fields, which the token
 * requests, labels and stored payment records later read. Tapping the pay label disables it and
 * asks the server for a token. callbackJson passes a WeChat token to the WeChat SDK, or runs the
 * Alipay PayTask on a worker thread whose result mHandler turns into a status, stores on the saved
 * record and uses to restart this activity.
 */
package com.obsatix.comfort;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.obsatix.comfort.Connection.DownloadPostAsyncTask;
import com.obsatix.comfort.Connection.JsonCallback;
import com.obsatix.comfort.Connection.PopupCallback;
import com.obsatix.comfort.Constants.APIConstants;
import com.obsatix.comfort.Constants.Constants;
import com.obsatix.comfort.Database.DatabaseHandler;
import com.obsatix.comfort.Dialog.DialogOK;
import com.obsatix.comfort.Dialog.DialogProgressBar;
import com.obsatix.comfort.Parser.AliPayResult;
import com.obsatix.comfort.Parser.AliPaymentToken;
import com.obsatix.comfort.Parser.BookingInfo;
import com.obsatix.comfort.Parser.Driver;
import com.obsatix.comfort.Parser.PaymentInfo;
import com.obsatix.comfort.Parser.PaymentToken;
import com.obsatix.comfort.Parser.PushInfo;
import com.obsatix.comfort.Parser.StatusInfo;
import com.obsatix.comfort.Parser.TripInfo;
import com.obsatix.comfort.Utility.Utility;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Acts as its own JsonCallback for server replies, its own PopupCallback for dialogs and its own
 * click listener for the pay and back controls.
 */
@SuppressLint("ValidFragment")
public class PaymentActivity extends Activity implements JsonCallback, PopupCallback, View.OnClickListener {
    private Context context;
    private JsonCallback jsonCallback;
    private PopupCallback popupCallback;
    /**
     * Replaced by a fresh Handler in onCreate; the token and status requests are posted through it
     * so they run on the main thread after the current callback returns.
     */
    private Handler handler = new Handler();
    private View thisView;
    private Typeface tf, tfBold;
    private ImageLoader imageLoader;
    private DisplayImageOptions options;
    private View view2;

    private ImageView imgBanner, btnBack;
    private RelativeLayout bgblurLayout, peakHrChargeLayout;
    private LinearLayout promoLayout, paywithLayout, outcomeLayout, successAmtLayout,
            paymentMethodLayout;
    private TextView lblDriverName, lblTaxiNo, lblTaxiType,
            lblTitle, lblFareAmt, lblSuccessAmt, lblOutcomeMsg, lblPay;

    private ScrollView scrollView;

    private DialogProgressBar progressDialog;
    private boolean showProgressbar = true;

    private PushInfo pushInfo;
    private PaymentInfo paymentInfo;
    private TripInfo tripInfo;
    private BookingInfo bookingInfo;
    /**
     * Booking reference sent as refId in every token and status request. It is set by fillInfo, or
     * by fillInfoTrip only when the cashless status is 1.
     */
    private String bookingRef;
    /**
     * Fare shown in the labels and sent as the server's paymentAmt. A double concatenated into a
     * label prints with Java's default formatting, so 25.5 shows as "¥25.5" and 30 as "¥30.0".
     */
    private double paymentAmt;
    private LinearLayout paymentLayout;
    private LinearLayout paymentAmount;
    private Driver driver;

    String driverName;
    String companyName;
    String vehicleNumber;
    String vehicleType;
    private RadioGroup radioPaymentMethodGroup;

    /**
     * Taken from a stored PaymentInfo in fillInfo and sent by processCashlessPaymentStatus. It
     * stays 0 on the push and trip paths.
     */
    int paymentMethod;
    DatabaseHandler dbhandler;

    private IWXAPI api;

    private boolean fromHistory;

    /**
     * Message code that the Alipay worker thread uses when posting its result to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    public PaymentActivity() {
    }

    public PaymentActivity(BookingInfo bookingInfo) {
        this.bookingInfo = bookingInfo;
    }

    /**
     * onCreate later reassigns tripInfo from the intent extra, so after creation the value set
     * here is replaced by the extra, or by null when the intent has none.
     */
    public PaymentActivity(TripInfo tripInfo) {
        this.tripInfo = tripInfo;
        fromHistory = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payment2);

        context = this;
        popupCallback = this;
        jsonCallback = this;
        tf = Typeface.createFromAsset(context.getAssets(), "fonts/Avenir.ttc");
        tfBold = Typeface.createFromAsset(context.getAssets(), "fonts/Avenir_Heavy.ttf");
        handler = new Handler();
        dbhandler = new DatabaseHandler(context);
        imageLoader = ImageLoader.getInstance();
        options = new DisplayImageOptions.Builder().cacheInMemory().cacheOnDisc().build();
        // The extras must be read before initUI, because initUI chooses between the trip request
        // and fillInfo based on whether tripInfo is null.
        pushInfo = (PushInfo) getIntent().getSerializableExtra("pushInfo");
        paymentInfo = (PaymentInfo) getIntent().getSerializableExtra("paymentInfo");
        tripInfo = (TripInfo) getIntent().getSerializableExtra("tripInfo");
        initUI();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void initUI() {

        imgBanner = (ImageView) findViewById(R.id.imgBanner);
        btnBack = (ImageView) findViewById(R.id.btnBack);

        lblDriverName = (TextView) findViewById(R.id.lblDriverName);
        lblTaxiNo = (TextView) findViewById(R.id.lblTaxiNo);
        lblTaxiType = (TextView) findViewById(R.id.lblTaxiType);
        view2 = (View) findViewById(R.id.view2);
        lblFareAmt = (TextView) findViewById(R.id.lblFareAmt);
        bgblurLayout = (RelativeLayout) findViewById(R.id.bgblurLayout);
        lblSuccessAmt = (TextView) findViewById(R.id.lblSuccessAmt);
        lblPay = (TextView) findViewById(R.id.lblPay);
        // The pay label stays enabled until a tap starts a token request; jsonError or a token
        // reply of the wrong type re-enables it.
        lblPay.setEnabled(true);
        lblOutcomeMsg = (TextView) findViewById(R.id.lblOutcomeMsg);
        paywithLayout = (LinearLayout) findViewById(R.id.paywithLayout);
        outcomeLayout = (LinearLayout) findViewById(R.id.outcomeLayout);
        successAmtLayout = (LinearLayout) findViewById(R.id.successAmtLayout);
        paymentLayout = (LinearLayout) findViewById(R.id.paymentLayout);
        paymentAmount = (LinearLayout) findViewById(R.id.paymentAmount);
        paymentMethodLayout = (LinearLayout) findViewById(R.id.paymentMethodLayout);
        radioPaymentMethodGroup = (RadioGroup) findViewById(R.id.radioPaymentMethod);
        // Keeps the pay label in step with the chosen method, using paymentAmt as it is when the
        // check changes. A check made before any fill method runs shows ¥0.0.
        radioPaymentMethodGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                if(checkedId == R.id.radioWeixin){

                    lblPay.setText("微信支付¥" + paymentAmt);
                }else if(checkedId == R.id.radioAlipay){

                    lblPay.setText("支付宝支付¥" + paymentAmt);
                }
            }
        });

        // Only created once per instance, so repeated initUI calls reuse the same dialog.
        if (progressDialog == null) {
            progressDialog = new DialogProgressBar(context);
        }

        scrollView = (ScrollView) findViewById(R.id.scrollView);

        btnBack.setOnClickListener(this);

        lblTitle = (TextView) findViewById(R.id.lblTitle);

        lblTitle.setTypeface(tf);
        lblSuccessAmt.setTypeface(tf);
        lblOutcomeMsg.setTypeface(tf);
        lblPay.setTypeface(tf);
        lblPay.setOnClickListener(this);
        lblDriverName.setTypeface(tf);
        lblTaxiNo.setTypeface(tf);
        lblTaxiType.setTypeface(tf);
        lblFareAmt.setTypeface(tf);

        // A trip opened from outside is filled from the server reply; push and payment-result
        // launches are filled from the extras at once.
        if (tripInfo != null) {

            processInfoTrip();
        } else {
            fillInfo();
        }

    }

    /**
     * Posts the trip reference and device id to the payment info API. The reply comes back through
     * callbackJson under ID_PAYMENT_INFO, which calls fillInfoTrip on success.
     */
    public void processInfoTrip() {
        try {
            ArrayList<NameValuePair> nameValuePairs = new ArrayList<>();
            nameValuePairs.add(new BasicNameValuePair("refId", tripInfo.getRefId()));
            nameValuePairs.add(new BasicNameValuePair("deviceUDID", Utility.getDeviceUniqueId(context)));


            new DownloadPostAsyncTask(context, nameValuePairs,
                    APIConstants.API_PAYMENT_INFO, this, APIConstants.ID_PAYMENT_INFO, true);
        } catch (Exception e) {

        }
    }

    /**
     * Sends the booking reference, device id, platform and stored payment method to the cashless
     * payment status API. fillInfo calls it when a stored payment comes back marked PAID.
     */
    public void processCashlessPaymentStatus() {

        handler.post(new Runnable() {
            @Override
            public void run() {
                ArrayList<NameValuePair> nameValuePairs = new ArrayList<>();
                nameValuePairs.add(new BasicNameValuePair("refId", bookingRef));
                nameValuePairs.add(new BasicNameValuePair("deviceUDID", Utility.getDeviceUniqueId(context)));
                nameValuePairs.add(new BasicNameValuePair("deviceType", "ANDROID"));
                nameValuePairs.add(new BasicNameValuePair("paymentMethod", String.valueOf(paymentMethod)));

                new DownloadPostAsyncTask(context, nameValuePairs,
                        APIConstants.API_CASHLESS_PAYMENT_STATUS, jsonCallback, APIConstants.ID_CASHLESS_PAYMENT_STATUS, false);

            }
        });
    }

    /**
     * Needs paymentInfo already set by the ID_PAYMENT_INFO reply, since every label here reads
     * from it. Cashless status values other than 1 and 2 leave the screen unchanged.
     */
    public void fillInfoTrip() {

        // Status 1 shows the payment method choices and takes the booking reference from the trip,
        // not from the server's PaymentInfo.
        if (tripInfo.getCashlessPaymentStatus() == 1) {

            paymentMethodLayout.setVisibility(View.VISIBLE);

            driverName = paymentInfo.getDriverName();
            companyName = paymentInfo.getCompanyName();
            vehicleNumber = paymentInfo.getVehicleNumber();
            paymentAmt = paymentInfo.getPaymentAmt();
            bookingRef = tripInfo.getRefId();

            lblFareAmt.setText("¥" + paymentAmt);
            // RadioGroup.check fires the listener only when the selection actually changes, so the
            // label text is also set directly on the next line to cover an Alipay button that is
            // already checked.
            radioPaymentMethodGroup.check(R.id.radioAlipay);
            lblPay.setText("支付宝支付¥" + paymentAmt);

            lblDriverName.setText(driverName);
            lblTaxiNo.setText(vehicleNumber);
            vehicleType = paymentInfo.getVehicleType();
            lblTaxiType.setText(companyName + " " + paymentInfo.getVehicleType());

        } else if (tripInfo.getCashlessPaymentStatus() == 2) {
            paymentAmt = paymentInfo.getPaymentAmt();

            outcomeLayout.setVisibility(View.VISIBLE);
            lblOutcomeMsg.setText("支付成功");
            successAmtLayout.setVisibility(View.VISIBLE);
            lblSuccessAmt.setText("¥" + String.valueOf(paymentAmt));

            driverName = paymentInfo.getDriverName();
            companyName = paymentInfo.getCompanyName();
            vehicleNumber = paymentInfo.getVehicleNumber();

            paymentLayout.setVisibility(View.GONE);
            paymentAmount.setVisibility(View.GONE);
            paymentMethodLayout.setVisibility(View.GONE);

            lblDriverName.setText(driverName);
            lblTaxiNo.setText(vehicleNumber);
            vehicleType = paymentInfo.getVehicleType();
            lblTaxiType.setText(companyName + " " + paymentInfo.getVehicleType());
        }
    }

    /**
     * A push payload takes precedence over a PaymentInfo extra. With neither present, no labels
     * are filled.
     */
    public void fillInfo() {

        try {
            if (pushInfo != null) {

                paymentMethodLayout.setVisibility(View.VISIBLE);

                String content = pushInfo.getContentAvail();
                Log.i("yxtb", "paymentfrag" + content);
                // The push content is a JSON string. Every key except paymentAmt falls back to an
                // empty string when absent.
                JSONObject data = new JSONObject(content);
                driverName = data.has("driverName") ? data.getString("driverName") : "";
                companyName = data.has("companyName") ? data.getString("companyName") : "";
                vehicleNumber = data.has("vehicleNumber") ? data.getString("vehicleNumber") : "";
                bookingRef = data.has("bookingReference") ? data.getString("bookingReference") : "";
                Log.i("yxtb", "paymentfrag bookingRef" + bookingRef);

                // getDouble throws when paymentAmt is missing or not numeric. The catch at the end
                // then ends the method, leaving the amount and the driver labels below unset.
                paymentAmt = data.getDouble("paymentAmt");
                vehicleType = data.has("vehicleType") ? data.getString("vehicleType") : "";

                lblFareAmt.setText("¥" + paymentAmt);
                radioPaymentMethodGroup.check(R.id.radioAlipay);
                lblDriverName.setText(driverName);
                lblTaxiNo.setText(vehicleNumber);
                lblTaxiType.setText(companyName + " " + vehicleType);

            } else if (paymentInfo != null) {

                Log.i("yxtb", "paymentinfo paymentInfo.getBookingRef()" + paymentInfo.getBookingRef());
                driverName = paymentInfo.getDriverName();
                companyName = paymentInfo.getCompanyName();
                vehicleNumber = paymentInfo.getVehicleNumber();
                bookingRef = paymentInfo.getBookingRef();
                paymentAmt = paymentInfo.getPaymentAmt();
                vehicleType = paymentInfo.getVehicleType();
                paymentMethod = paymentInfo.getPaymentMethod();


                if (paymentInfo.getStatus().equals("PAID")) {
                    // A paid result is reported to the server before the outcome view is built.
                    // The request is posted, so it runs after this method returns.
                    processCashlessPaymentStatus();
                    outcomeLayout.setVisibility(View.VISIBLE);
                    lblOutcomeMsg.setText("支付成功");

                    successAmtLayout.setVisibility(View.VISIBLE);
                    lblSuccessAmt.setText("¥" + String.valueOf(paymentAmt));

                    paymentLayout.setVisibility(View.GONE);
                    paymentAmount.setVisibility(View.GONE);
                    paymentMethodLayout.setVisibility(View.GONE);

                    lblDriverName.setText(driverName);
                    lblTaxiNo.setText(vehicleNumber);
                    lblTaxiType.setText(companyName + " " + vehicleType);
                } else if (paymentInfo.getStatus().equals("FAILED")) {

                    outcomeLayout.setVisibility(View.VISIBLE);
                    lblOutcomeMsg.setText("支付失败");

                    paymentLayout.setVisibility(View.GONE);
                    paymentAmount.setVisibility(View.GONE);
                    paymentMethodLayout.setVisibility(View.GONE);

                    lblDriverName.setText(driverName);
                    lblTaxiNo.setText(vehicleNumber);
                    lblTaxiType.setText(companyName + " " + vehicleType);
                } else if (paymentInfo.getStatus().equals("CANCELLED")) {
                    lblPay.setEnabled(true);
                    lblFareAmt.setText("¥" + paymentAmt);
                    radioPaymentMethodGroup.check(R.id.radioAlipay);
                    lblPay.setText("支付宝支付¥" + paymentAmt);
                    lblDriverName.setText(driverName);
                    lblTaxiNo.setText(vehicleNumber);
                    lblTaxiType.setText(companyName + " " + vehicleType);
                    paymentMethodLayout.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {

        }
    }

    private String getAppIPaddr() {
        String ipaddress = null;
        Enumeration<NetworkInterface> interfaces = null;
        try {
            interfaces = NetworkInterface.getNetworkInterfaces();
        } catch (SocketException e) {

        }
        if (interfaces != null) {
            // Both loop conditions stop scanning as soon as an address has been found.
            while (interfaces.hasMoreElements() && (ipaddress == null || ipaddress.equals(""))) {
                NetworkInterface i = interfaces.nextElement();

                Enumeration<InetAddress> addresses = i.getInetAddresses();
                while (addresses.hasMoreElements() && (ipaddress == null || ipaddress.isEmpty())) {
                    InetAddress address = addresses.nextElement();


                    if (!address.isLoopbackAddress() && address.isSiteLocalAddress()) {
                        ipaddress = address.getHostAddress();


                    }

                }
            }
        }
        return ipaddress;
    }

    @Override
    public void onClick(View v) {

        // Views are matched by id. If neither radio button is checked, tapping pay does nothing
        // and the label stays enabled.
        if (this.lblPay.getId() == v.getId()) {

            int selectedPaymentMethod = radioPaymentMethodGroup.getCheckedRadioButtonId();

            Log.i("yxtb", "selectedPaymentMethod" + selectedPaymentMethod);

            if (selectedPaymentMethod == R.id.radioWeixin) {
                // Disabling the label before the request stops a second tap from asking for a
                // second token while the first is in flight.
                lblPay.setEnabled(false);
                processWeixinPaymentToken();
            } else if (selectedPaymentMethod == R.id.radioAlipay) {
                lblPay.setEnabled(false);
                processAliPaymentToken();
            }

        } else if (btnBack.getId() == v.getId()) {
            // Sets MainActivity's static current tab to a tab label before relaunching it, then
            // finishes this screen so it is not left on the back stack.
            MainActivity.mCurrentTab = "约车";
            Intent intent = new Intent(this, MainActivity.class);
            this.startActivity(intent);
            finish();
        }
    }

    /**
     * Runs the address lookup on the main thread inside the posted task. It then asks the server
     * for an Alipay order, and the reply is handled in callbackJson under ID_ALI_PAYMENT_TOKEN.
     */
    public void processAliPaymentToken() {

        handler.post(new Runnable() {
            @Override
            public void run() {
                String ipaddress = getAppIPaddr();

                ArrayList<NameValuePair> nameValuePairs = new ArrayList<>();
                nameValuePairs.add(new BasicNameValuePair("deviceType", "ANDROID"));
                nameValuePairs.add(new BasicNameValuePair("ipaddress", ipaddress));
                nameValuePairs.add(new BasicNameValuePair("refId", bookingRef));
                nameValuePairs.add(new BasicNameValuePair("paymentAmt", String.valueOf(paymentAmt)));

                new DownloadPostAsyncTask(context, nameValuePairs,
                        APIConstants.API_ALI_PAYMENT_TOKEN, jsonCallback, APIConstants.ID_ALI_PAYMENT_TOKEN, true);
            }
        });
    }

    /**
     * Repeats the same site-local address search as getAppIPaddr inline, then requests a WeChat
     * token. The reply is routed back under ID_PAYMENT_TOKEN.
     */
    public void processWeixinPaymentToken() {

        handler.post(new Runnable() {
            @Override
            public void run() {
                String ipaddress = null;
                Enumeration<NetworkInterface> interfaces = null;
                try {
                    interfaces = NetworkInterface.getNetworkInterfaces();
                } catch (SocketException e) {

                }
                if (interfaces != null) {
                    while (interfaces.hasMoreElements() && (ipaddress == null || ipaddress.equals(""))) {
                        NetworkInterface i = interfaces.nextElement();

                        Enumeration<InetAddress> addresses = i.getInetAddresses();
                        while (addresses.hasMoreElements() && (ipaddress == null || ipaddress.isEmpty())) {
                            InetAddress address = addresses.nextElement();


                            if (!address.isLoopbackAddress() && address.isSiteLocalAddress()) {
                                ipaddress = address.getHostAddress();


                            }

                        }
                    }
                }

                ArrayList<NameValuePair> nameValuePairs = new ArrayList<>();
                nameValuePairs.add(new BasicNameValuePair("deviceType", "ANDROID"));
                nameValuePairs.add(new BasicNameValuePair("ipaddress", ipaddress));
                nameValuePairs.add(new BasicNameValuePair("refId", bookingRef));
                nameValuePairs.add(new BasicNameValuePair("paymentAmt", String.valueOf(paymentAmt)));

                new DownloadPostAsyncTask(context, nameValuePairs,
                        APIConstants.API_WEIXIN_PAYMENT_TOKEN, jsonCallback, APIConstants.ID_PAYMENT_TOKEN, true);
            }
        });
    }

    /**
     * Parses a timestamp with a numeric offset such as +0000, then reformats it as date plus hours
     * and minutes in GMT+8. A time of 10:00 at +0000 comes out as 18:00. Any parse failure returns
     * an empty string.
     */
    public String getTime(String raw) {
        String s = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZ");
            sdf.setTimeZone(TimeZone.getTimeZone("GMT+8"));
            Date date = sdf.parse(raw);
            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            sdf1.setTimeZone(TimeZone.getTimeZone("GMT+8"));
            s = sdf1.format(date);
        } catch (Exception e) {

        }
        return s;
    }

    /**
     * Only failed token requests re-enable the pay label. Other failed requests leave the screen
     * as it is.
     */
    @Override
    public void jsonError(String msg, int processID) {
        if (processID == APIConstants.ID_PAYMENT_TOKEN || processID == APIConstants.ID_ALI_PAYMENT_TOKEN) {
            lblPay.setEnabled(true);
        }
    }

    @Override
    public void callbackJson(Object data, int processID, int index) {

        if (processID == APIConstants.ID_TRACK_DRIVER_FOR_BOOKING) {
            if (data != null && data instanceof Driver) {

            }


        } else if (processID == APIConstants.ID_PAYMENT_INFO) {
            // An error reply arrives as a StatusInfo; a reply that parses as PaymentInfo is still
            // treated as an error unless its status is "TRUE". Both cases show a dialog whose
            // close goes back through callBackPopup.
            if (data != null) {
                DialogOK okDialog = null;
                if (data instanceof StatusInfo) {
                    StatusInfo status = (StatusInfo) data;
                    okDialog = new DialogOK(context, "", status.getMesssage(), Constants.POPUP_PAYMENT_INFO_ERROR, popupCallback);
                    okDialog.show();
                } else {
                    paymentInfo = (PaymentInfo) data;
                    if (!paymentInfo.getStatus().equals("TRUE")) {
                        okDialog = new DialogOK(context, "", paymentInfo.getMessage(), Constants.POPUP_PAYMENT_INFO_ERROR, popupCallback);
                        okDialog.show();
                    } else {

                        fillInfoTrip();
                    }
                }
            }


        } else if (processID == APIConstants.ID_PAYMENT_TOKEN) {
            if (data != null && data instanceof PaymentToken) {

                Log.i("yxtb", "callback");
                final PaymentToken pt = (PaymentToken) data;
                // Copies every signing field from the server token into the WeChat pay request;
                // the SDK needs them unchanged to start payment.
                PayReq req = new PayReq();
                req.appId = pt.getAppid();
                req.partnerId = pt.getPartnerid();
                Log.i("yxtb partnerid ", req.partnerId);
                req.prepayId = pt.getPrepayid();
                Log.i("yxtb prepayId ", req.prepayId);
                req.nonceStr = pt.getNoncestr();
                Log.i("yxtb nonceStr ", req.nonceStr);
                req.timeStamp = pt.getTimestamp();
                Log.i("yxtb timeStamp ", req.timeStamp);
                req.packageValue = pt.getPackageValue();
                Log.i("yxtb packageValue ", req.packageValue);
                req.sign = pt.getSign();
                Log.i("yxtb sign ", req.sign);

                // Saves a pending record with method 3 in the local database before the hand-off,
                // so the booking, driver and fare details can be recovered after the rider returns
                // from the WeChat app.
                PaymentInfo paymentInfo = new PaymentInfo("", driverName, companyName, vehicleNumber, vehicleType, paymentAmt);
                paymentInfo.setBookingRef(bookingRef);
                paymentInfo.setPaymentMethod(3);
                dbhandler.addPayment(paymentInfo);
                // The API is created and registered with the appId from this token; sendReq
                // returns whether the request was handed to WeChat.
                api = WXAPIFactory.createWXAPI(context, req.appId);
                api.registerApp(req.appId);
                boolean sendReqFlag = api.sendReq(req);
                Log.i("yxtb", "sendReqFlag " + sendReqFlag);
            } else {
                lblPay.setEnabled(true);
            }
        } else if (processID == APIConstants.ID_ALI_PAYMENT_TOKEN) {
            if (data != null && data instanceof AliPaymentToken) {
                final AliPaymentToken aliPaymentToken = (AliPaymentToken) data;

                // The order parameters and the signature from the server are joined with "&" into
                // the single string that payV2 expects.
                final String orderInfo = aliPaymentToken.getOrderParam() + "&" + aliPaymentToken.getSign();
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // payV2 blocks until the rider finishes or leaves the Alipay flow, so it
                        // runs on its own thread and passes the result map to mHandler instead of
                        // touching views.
                        PayTask alipay = new PayTask(PaymentActivity.this);
                        Map<String, String> result = alipay.payV2(orderInfo, true);
                        Log.i("msp", result.toString());

                        Message msg = new Message();
                        msg.what = SDK_PAY_FLAG;
                        msg.obj = result;
                        mHandler.sendMessage(msg);
                    }
                };

                Log.i("yxtb", "alipay paymentAmt b4 save" + paymentAmt);
                // The pending record, stored with method 2, must be in the database before the
                // thread starts, because mHandler reads it back when the result arrives.
                PaymentInfo paymentInfo = new PaymentInfo("", driverName, companyName, vehicleNumber, vehicleType, paymentAmt);
                paymentInfo.setBookingRef(bookingRef);
                paymentInfo.setPaymentMethod(2);
                dbhandler.addPayment(paymentInfo);

                Thread payThread = new Thread(payRunnable);
                payThread.start();


            } else {
                lblPay.setEnabled(true);
            }
        }


    }

    /**
     * Created as a field initializer, so it is bound to the looper of the thread that builds the
     * activity, and handleMessage runs there.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    AliPayResult payResult = new AliPayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    String resultmemo = payResult.getMemo();

                    // Reads all pending records and then clears the table, so each stored attempt
                    // is consumed once. When the list is empty, nothing else happens and the pay
                    // label stays disabled.
                    List<PaymentInfo> paymentInfos = dbhandler.getAllPaymentInfos();
                    dbhandler.deleteAllPayment();
                    Log.i("yxtb", "alipay result" + resultStatus);
                    Log.i("yxtb", "alipay resultInfo" + resultInfo);
                    Log.i("yxtb", "alipay resultmemo" + resultmemo);

                    if (paymentInfos != null && paymentInfos.size() > 0) {

                        Log.i("yxtb", "paymentInfo not null");
                        // Only the first stored record is used; the status strings set below are
                        // the ones fillInfo checks for.
                        PaymentInfo paymentInfo = paymentInfos.get(0);
                        // 判断resultStatus 为9000则代表支付成功
                        if (TextUtils.equals(resultStatus, "9000")) {

                            paymentInfo.setStatus("PAID");

                        } else {
                            // "6001"代表支付取消，其余代表支付失败
                            if (TextUtils.equals(resultStatus, "6001")) {
                                paymentInfo.setStatus("CANCELLED");
                            } else {
                                paymentInfo.setStatus("FAILED");
                            }
                        }

                        Log.i("yxtb", "alipay result paymentInfo getPaymentAmt" + paymentInfo.getPaymentAmt());
                        // Starts a new instance carrying only the updated PaymentInfo, so its
                        // fillInfo takes the paymentInfo branch. This instance then finishes.
                        Intent intent = new Intent(context, PaymentActivity.class);
                        Bundle b = new Bundle();

                        intent.putExtra("paymentInfo", paymentInfo);
                        startActivity(intent);
                        finish();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    public void callBackPopup(Object data, int processID, int index, View view) {
        // Only a dialog raised for a payment info error leads back out of the screen; any other
        // popup result is ignored.
        if (processID != Constants.POPUP_CANCEL_BOOKING && processID == Constants.POPUP_PAYMENT_INFO_ERROR) {

            this.onBackPressed();
        }
    }

}
