/*
 * Registers a Cabcharge card in three steps: post the user's phone details to a registration page
 * in a WebView, watch the page's URLs for the result, then confirm the registration with the
 * server. setupViews loads the page. A URL with state=success schedules postRegisterCard three
 * seconds later, and its runnable builds a DownloadPostAsyncTask carrying cardRegRef and the
 * references already stored. onServiceResponse then appends the returned card to the
 * CAB_CHARGE_LIST preference and leaves the screen. onAttach must supply the context before
 * onCreateView, which also creates the handler that postRegisterCard uses.
 */
package com.obsatix.comfort.Fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.obsatix.comfort.R;
import com.obsatix.comfort.Connection.DownloadPostAsyncTask;
import com.obsatix.comfort.Connection.PopupCallback;
import com.obsatix.comfort.Constants.APIConstants;
import com.obsatix.comfort.Constants.Constants;
import com.obsatix.comfort.Dialog.DialogOK;
import com.obsatix.comfort.Dialog.DialogProgressBar;
import com.obsatix.comfort.Parser.CabChargeCard;
import com.obsatix.comfort.Parser.ParserHelper;
import com.obsatix.comfort.Parser.StatusInfo;
import com.obsatix.comfort.Utility.SharePreferenceData;
import com.obsatix.comfort.Utility.Utility;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EncodingUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class AddCabChargeFragment extends BaseFragment {

    View rootView;
    Context context;
    RelativeLayout backLayout;
    /**
     * Holds the FROM_PREVISOUS_SCREEN argument. The value MANAGE_PAYMENT makes a successful
     * registration reopen the card list.
     */
    private String fromScreen;
    private WebView webView;
    private Handler handler;
    /**
     * Set to this fragment in onCreateView and passed to the failure dialog along with
     * registerCardFailedPopup, which is the id onServiceError treats as a request to go back.
     */
    private PopupCallback callback;
    /**
     * The most recent registration task; postRegisterCard cancels it before posting another.
     */
    private DownloadPostAsyncTask downloadTask;
    /**
     * Empty until loadCardRegRef runs in setupViews. The same reference goes into the page post,
     * the register request and the stored card.
     */
    private String cardRegRef = "";
    /**
     * Non-null only while a dialog is showing, so showProgress and hideProgress can be called
     * repeatedly without stacking dialogs or dismissing twice.
     */
    private DialogProgressBar progressDialog;

    public void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Only registerCabChargeId is handled here, and other ids go to BaseFragment. A null body is
     * ignored and the screen stays open. The parser returns either a CabChargeCard on success or a
     * StatusInfo, whose message is shown before going back. Any other result is ignored.
     */
    @Override
    public void onServiceResponse(Object data, int id, int status) {
        if (id == APIConstants.registerCabChargeId) {
            if (data != null) {
                ParserHelper helper = new ParserHelper();
                Object obj = helper.parseCabChargeCard(data.toString());
                if (obj instanceof CabChargeCard) {
                    CabChargeCard cabChargeCard = (CabChargeCard) obj;
                    try {
                        if (cabChargeCard != null) {
                            List<CabChargeCard> list = new ArrayList<CabChargeCard>();
                            String mobileNumber = "";
                            String country_code = "";
                            String mobileNo = SharePreferenceData.getMobileNo(context);
                            // The stored number is expected to have three space-separated parts.
                            // For "65 81234567 x", the country code is 65 and the mobile is
                            // 81234567, and the third part is unused. Any other part count skips
                            // storing the card, but success is still reported below.
                            String[] str = mobileNo.split(" ");
                            JSONArray jsonArray;
                            JSONObject obj1;
                            if (str.length == 3) {
                                mobileNumber = str[1];
                                country_code = str[0];
                                // The stored entry is the server's full JSON reply with mobile,
                                // countrycode and cardRegRef fields added.
                                obj1 = new JSONObject(data.toString());
                                obj1.put("mobile", mobileNumber);
                                obj1.put("countrycode", country_code);
                                obj1.put("cardRegRef", cardRegRef);
                                // An empty preference means no cards are saved yet, so a new
                                // one-element array is started. Otherwise the card is appended to
                                // the saved array.
                                if (!SharePreferenceData.getPreference(context, "CAB_CHARGE_LIST").equals("")) {
                                    jsonArray = new JSONArray(SharePreferenceData.getPreference(context, "CAB_CHARGE_LIST"));
                                    jsonArray.put(obj1);
                                } else {
                                    jsonArray = new JSONArray();
                                    jsonArray.put(obj1);
                                }
                                SharePreferenceData.setPreference(context, "CAB_CHARGE_LIST", jsonArray.toString());
                            }
                            Toast.makeText(context, "Successfully added Cabcharge card.", Toast.LENGTH_SHORT).show();
                            // When coming from Manage Payment, this screen is popped and a new
                            // CardListFragment with CARD_TYPE 2 is opened under the Manage Payment
                            // name.
                            if (fromScreen != null && fromScreen.equals("MANAGE_PAYMENT")) {
                                goBack();
                                CardListFragment fragment = new CardListFragment();
                                Bundle bundle = new Bundle();
                                bundle.putString("LAYER_ID", "Manage Payment");
                                bundle.putInt("CARD_TYPE", 2);
                                fragment.setArguments(bundle);
                                replaceFragment("Manage Payment", fragment, false, true);
                            } else {
                                goBack();
                            }
                        }
                    } catch (Exception ex) {
                        Log.e("AddCabChargeFragment", "Unable to store card", ex);
                        Toast.makeText(context, "Unable to register card. Please try again", Toast.LENGTH_SHORT).show();
                    }
                } else if (obj instanceof StatusInfo) {
                    StatusInfo info = (StatusInfo) obj;
                    Toast.makeText(context, info.getMessage(), Toast.LENGTH_SHORT).show();
                    goBack();
                }
            }
        } else
            super.onServiceResponse(data, id, status);
    }

    @Override
    public void onServiceError(Object data, int id, int status, Object errString) {
        if (id == Constants.registerCardFailedPopup) {
            goBack();
        } else {
            super.onServiceError(data, id, status, errString);
        }
    }

    public void showProgress() {
        if (progressDialog == null) {
            progressDialog = new DialogProgressBar(context, true);
            progressDialog.show();
        }
    }

    /**
     * Runs once per inflated view. The progress dialog is shown first and is closed when a page
     * finishes loading or when the post cannot be made.
     */
    public void setupViews() {
        webView = (WebView) rootView.findViewById(R.id.webview);
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
        showProgress();
        WebSettings webSettings = webView.getSettings();
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setBuiltInZoomControls(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setWebViewClient(new WebViewClient() {
            // Returning false lets the WebView follow links and redirects itself, so each load
            // passes through onPageStarted below.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                hideProgress();
                super.onPageFinished(view, url);
            }

            // Each page start is checked for a state query parameter. A URL with state=success
            // confirms registration with the server after 3000 ms. Any other state value shows the
            // failure dialog, and URLs without state are ignored.
            @Override
            public void onPageStarted(WebView view, final String data, Bitmap favicon) {
                super.onPageStarted(view, data, favicon);
                Log.e("data", data);
                Map<String, List<String>> parameters = null;
                parameters = Utility.getUrlParameters(data);
                // the registration page reports its result in the "state" query parameter
                if (parameters.get("state") != null) {
                    if (parameters.get("state").get(0).equals("success")) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                postRegisterCard();
                            }
                        }, 3000);
                    } else {
                        DialogOK okDialog=new DialogOK(context, "", "Unable to register card. Please try again", Constants.registerCardFailedPopup, callback);
                        okDialog.show();
                    }
                }
            }
        });

        try {
            loadCardRegRef();
            String mobileNumber = "";
            String country_code = "";
            List<String> parameterNames = new ArrayList<String>();
            String mobileNo = SharePreferenceData.getMobileNo(context);
            String[] str = mobileNo.split(" ");
            // Uses the same three-part phone format as onServiceResponse. Without it nothing is
            // posted, and the user is told no phone number is added.
            if (str.length == 3) {
                mobileNumber = str[1];
                country_code = str[0];
                // Form body for the registration page. autoDetectCard depends on whether matching
                // cards are already saved.
                String contents = "countrycode=" + country_code + "&mobile=" + mobileNumber + "&autoDetectCard=" + getAutoDetectFlag() + "&deviceUDID=" + Utility.getDeviceUDID(context) + "&cardRegRef=" + cardRegRef;
                webView.postUrl(APIConstants.addCabChargeURL, EncodingUtils.getBytes(contents, "BASE64"));
            } else {
                hideProgress();
                DialogOK okDialog=new DialogOK(context, "", "No Phone Number is added");
                okDialog.show();
            }
        } catch (Exception ex) {
            // Any failure while building or posting the request closes the progress dialog and is
            // logged.
            hideProgress();
            Log.e("AddCabChargeFragment", "Unable to load registration page", ex);
        }
    }

    /**
     * Returns N when findMatchingCards finds at least one saved card in CAB_CHARGE_LIST. Returns Y
     * when it finds none or returns null.
     */
    public String getAutoDetectFlag() {
        ParserHelper helper = new ParserHelper();
        List<CabChargeCard> list = helper.findMatchingCards(context, SharePreferenceData.getPreference(context, "CAB_CHARGE_LIST"));
        if (list != null && list.size() > 0) {
            return "N";
        }
        return "Y";
    }

    public void loadCardRegRef() {
        cardRegRef = Utility.generateCardRegRef(context);
    }

    /**
     * Needs handler from onCreateView. Removing queued runs and cancelling the previous task first
     * means each call replaces any pending or running request with a fresh one.
     */
    public void postRegisterCard() {
        handler.removeCallbacks(registerCardRunnable);
        if (downloadTask != null)
            downloadTask.cancel(true);
        handler.post(registerCardRunnable);
    }

    /**
     * Builds an array such as [{"cardRefRef":"..."}] from the references of the saved matching
     * cards. A null list gives an empty array, and a JSON error stops adding entries and returns
     * what was built so far.
     */
    public JSONArray getExistingCards() {
        JSONArray jsonArray = new JSONArray();
        ParserHelper helper = new ParserHelper();
        List<CabChargeCard> list = helper.findMatchingCards(context, SharePreferenceData.getPreference(context, "CAB_CHARGE_LIST"));
        if (list != null) {
            try {
                if (list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        JSONObject obj1 = new JSONObject();
                        obj1.put("cardRefRef", list.get(i).getCardRegRef());
                        jsonArray.put(obj1);
                    }
                }
            } catch (Exception ex) {
            }
        }
        return jsonArray;
    }

    /**
     * Runs on the handler's thread. Sends the new reference together with the stored ones, with
     * this fragment as the receiver for registerCabChargeId.
     */
    Runnable registerCardRunnable = new Runnable() {
        @Override
        public void run() {
            ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();

            params.add(new BasicNameValuePair("cardRegRef", cardRegRef));
            params.add(new BasicNameValuePair("existingCardRegRef", getExistingCards().toString()));
            downloadTask = new DownloadPostAsyncTask(context, params, APIConstants.registerCabChargeURL, AddCabChargeFragment.this, APIConstants.registerCabChargeId, true);
        }
    };

    /**
     * The context saved here is cast to FragmentActivity in onCreateView, so the fragment must be
     * attached to one.
     */
    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        context = activity;
    }

    /**
     * Handler and callback are refreshed on every call, but the layout is inflated, bound and set
     * up only once. getArguments must be non-null, because it is read without a check.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        handler = new Handler();
        callback = this;
        setActivity((FragmentActivity) context);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_add_cab_charge, null);
            ButterKnife.inject(this, rootView);
            Bundle extras = getArguments();
            fromScreen = (String) extras.get("FROM_PREVISOUS_SCREEN");
            setupViews();
        } else {
            // A cached view that is still attached to its old container is detached first, since a
            // View can have only one parent.
            if (rootView.getParent() != null) {
                ViewGroup parent = (ViewGroup) rootView.getParent();
                parent.removeView(rootView);
            }
        }
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

    }
}
