/*
 * Shows a full-screen list of payment methods and passes the picked one back to the caller,
 * together with the current pre-checkout data. refreshPaymentList rebuilds the list from three
 * sources: a cash entry, saved cab-charge cards read from preferences, and the cards in
 * preCheckout when pairing is on. The adapter reports taps through this dialog's own
 * onPopupResult. That method either re-requests pre-checkout data (retry) or forwards the result
 * to the listener and dismisses. The re-request runs on the handler and starts an XMLAsyncTask,
 * whose reply comes back through onJsonResponse; that updates preCheckout and rebuilds the list.
 */
package com.obsatix.comfort.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.obsatix.comfort.Adapter.PaymentTypeAdapter;
import com.obsatix.comfort.ComfortMainActivity;
import com.obsatix.comfort.Connection.JsonCallback;
import com.obsatix.comfort.Connection.PopupCallback;
import com.obsatix.comfort.Connection.XMLAsyncTask;
import com.obsatix.comfort.Constants.APIConstants;
import com.obsatix.comfort.Constants.Constants;
import com.obsatix.comfort.Parser.CabChargeCard;
import com.obsatix.comfort.Parser.MultiPaymentTypeInfo;
import com.obsatix.comfort.Parser.ParserHelper;
import com.obsatix.comfort.Parser.PreCheckoutInfo;
import com.obsatix.comfort.Parser.StatusInfo;
import com.obsatix.comfort.R;
import com.obsatix.comfort.Utility.SharePreferenceData;
import com.obsatix.comfort.Utility.Utility;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DialogChoosePaymentCard extends Dialog implements JsonCallback, PopupCallback {

	/** Variables Declaration **/
    private Context context;

    private PopupCallback listener;

    private int checkoutType;

    private PreCheckoutInfo preCheckout;

    private ListView listView;

    private RelativeLayout backdrop;

    private PaymentTypeAdapter adapter;

    private boolean showClose;

    private String reference;

    private List<MultiPaymentTypeInfo> paymentTypes;
    
	private XMLAsyncTask masterPassTask;
	
	private LinearLayout contentLayout;
	
    private String serviceType;

    private Handler handler;
    
    /**
     * Always set to this dialog, so the adapter's callbacks land in onPopupResult here rather than
     * going straight to the outer listener.
     */
    private PopupCallback callback;
    
    /**
     * Builds the pre-checkout request. tk is the current time in millis in the app's time zone
     * followed by "-". When the stored mobile number splits into exactly three space-separated
     * parts, the middle part is appended: "a b c" gives "<millis>-b", anything else ends at "-".
     * context must be a ComfortMainActivity for the cast.
     */
    Runnable masterPassRequest = new Runnable() {
		
		@Override
		public void run() {
			Calendar calendar = Calendar.getInstance(Utility.getTimeZone());
			String mobile = SharePreferenceData.getMobileNo(context);
			String[] slice = mobile.split(" ");
			String tk = slice.length==3?calendar.getTimeInMillis() + "-" + slice[1]:calendar.getTimeInMillis() + "-";
			String token = Utility.getToken(context);
			
			String url = APIConstants.getPreCheckoutUrl("masterpass", tk, token, ((ComfortMainActivity) context).getSettings().getUserId());
			// Keeps the task so reloadMasterPass can cancel it before starting another one. The
			// reply arrives in onJsonResponse with requestId PRE_CHECKOUT.
			masterPassTask = new XMLAsyncTask(context, url, APIConstants.REQUEST_TYPE, DialogChoosePaymentCard.this, APIConstants.PRE_CHECKOUT, true);
		}
	};
    
    /** Constructor **/
    public DialogChoosePaymentCard(Context context, PopupCallback listener,
                                   int checkoutType, PreCheckoutInfo preCheckout, String serviceType, String reference, boolean showClose) {
        super(context);
        this.context = context;
        this.serviceType = serviceType;
        this.callback = this;
        this.reference = reference;
        this.showClose = showClose;
        this.listener = listener;
        handler = new Handler();
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_choose_payment_card);
        // Not cancelable, so a back press does not close it. The backdrop tap (when shown) and a
        // selection are the ways out.
        setCancelable(false);
        this.checkoutType = checkoutType;
        this.preCheckout = preCheckout;
        // initViews reads showClose and builds the list immediately, so serviceType, showClose,
        // checkoutType and preCheckout must already be set before it runs.
        initViews();
        contentLayout = (LinearLayout) findViewById(R.id.contentLayout);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		getWindow().getAttributes().gravity = Gravity.TOP;
    }

    private void initViews() {
        listView = (ListView) findViewById(R.id.payment_list);
        
        backdrop = (RelativeLayout) findViewById(R.id.dialog);
        backdrop.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dismiss();
				
			}
		});
        
        // When showClose is false the backdrop is hidden entirely, which also removes the
        // tap-to-close target.
        if (showClose) {
        	backdrop.setVisibility(View.VISIBLE);
        } else {
        	backdrop.setVisibility(View.GONE); 
        }
        refreshPaymentList();
    }
    
    /**
     * Cancels any request still in flight and removes a queued one before posting a new one, so
     * this dialog has at most one pending pre-checkout request. Without a network it shows a
     * message through the activity instead.
     */
    public void reloadMasterPass() {
    	if (Utility.isNetworkAvailable(context)) {
    		if (masterPassTask != null) {
				masterPassTask.cancel(true);
			}
    		handler.removeCallbacks(masterPassRequest);
    		handler.post(masterPassRequest);
    	} else {
    		((ComfortMainActivity) context).showDialog("", "Sorry! No data or limited network detected. Please ensure good network connectivity before proceeding. Thanks.");
    	}
    }
    
    public void setPreCheckout(PreCheckoutInfo info) {
    	preCheckout = info;
    	refreshPaymentList();
    }

    @Override
    public void onJsonResponse(Object response, int requestId, int resultCode) {
        if (requestId == APIConstants.PRE_CHECKOUT) {
            if (response != null) {
                if (response instanceof PreCheckoutInfo) {
                	// The "SH" service type goes through its own processing step; any other value,
                	// or null, uses the general one.
                	if (serviceType != null && serviceType.equals("SH")) {
                		preCheckout = Utility.processShPreCheckout(context, (PreCheckoutInfo) response);
                	} else {
                		preCheckout = Utility.processPreCheckout(context, (PreCheckoutInfo) response);
                	}
                    refreshPaymentList();
                } else if (response instanceof StatusInfo) {
                    checkoutType = 3;
                    SharePreferenceData.setPairing(context, false);
                    StatusInfo info = (StatusInfo) response;
                    ((ComfortMainActivity) context).saveMessage("Pre Checkout Masterpass Error  Status Code - " +
                            info.getStatusCode() + "  Description - " + info.getDescription());
                }
                refreshPaymentList();
            } else {
                // A null response is treated as a network failure, and the message is shown via
                // the activity.
                showMessage("Sorry! No data or limited network detected. Please ensure good network connectivity before proceeding. Thanks.", requestId);
            }
        }
    }

    @Override
    public void onPopupResult(Object response, int requestId, int resultCode, Object response2) {
		// A retry entry re-issues the request and keeps the dialog open. Every other result goes
		// to the listener with the latest preCheckout as the fourth argument, and then the dialog
		// closes.
		if (requestId == Constants.RETRY_MASTER_PASS) {
			reloadMasterPass();
		} else {
			listener.onPopupResult(response, requestId, resultCode, preCheckout);
	        dismiss();
		}
    }

    @Override
    public void showMessage(String message, int requestId) {
        ((ComfortMainActivity) context).onDialogMessage(message, requestId);
    }

    /**
     * Builds a fresh list on each call, in this order: cash (except for "SH"); one entry per
     * cab-charge card, or a single add-card entry when none are stored; then one entry per
     * pre-checkout card. When paired with no cards it adds a retry entry instead, and when not
     * paired a connect entry. Example: not "SH", two stored cab-charge cards, paired with no cards
     * gives cash, cab, cab, retry. serviceType must be non-null here.
     */
    public void refreshPaymentList() {
        paymentTypes = new ArrayList<>();
       
        if (!serviceType.equals("SH")) {
        	paymentTypes.add(new MultiPaymentTypeInfo(Constants.PAYMENT_SELECT_TYPE.CASH.getValue(), null));
        }
        List<CabChargeCard> cabChargeCards = new ParserHelper().findMatchingCards(context, SharePreferenceData.getPreference(context, "CAB_CHARGE_LIST"));
        if (cabChargeCards != null && cabChargeCards.size() > 0) {
            for (int i = 0; i < cabChargeCards.size(); i++) {
            	paymentTypes.add(new MultiPaymentTypeInfo(Constants.PAYMENT_SELECT_TYPE.CAB_CHARGE.getValue(), cabChargeCards.get(i)));
            }
        } else {
        	paymentTypes.add(new MultiPaymentTypeInfo(Constants.PAYMENT_SELECT_TYPE.ADD_CARD_CHARGE_LIST.getValue(), null));
        }

       
        if (SharePreferenceData.isPairing(context)) {
        	if (preCheckout != null && preCheckout.getCards() != null && preCheckout.getCards().size() > 0) {
        		 for (int i = 0; i < preCheckout.getCards().size(); i++) {
        			 paymentTypes.add(new MultiPaymentTypeInfo(Constants.PAYMENT_SELECT_TYPE.MASTER_CARD.getValue(), preCheckout.getCards().get(i)));
                 }
        	} else {
        		 paymentTypes.add(new MultiPaymentTypeInfo(Constants.PAYMENT_SELECT_TYPE.RETRY_MASTER_CARD.getValue(), null));
        	}
        } else {
        	paymentTypes.add(new MultiPaymentTypeInfo(Constants.PAYMENT_SELECT_TYPE.CONNECT_MASTER_CARD.getValue(), null));
        }
        
        // The adapter is created once and afterwards only given new items, so the ListView keeps
        // the same adapter. checkoutType, callback, serviceType and reference are fixed when it is
        // first created.
        if (adapter == null) {
            adapter = new PaymentTypeAdapter(context, paymentTypes, checkoutType, callback, serviceType, reference);
            listView.setAdapter(adapter);
        } else {
            adapter.setItems(paymentTypes);
            adapter.notifyDataSetChanged();
        }
    }
}
