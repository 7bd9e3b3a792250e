package com.obsatix.comfort.Fragment;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.obsatix.comfort.ComfortMainActivity;
import com.obsatix.comfort.R;
import com.obsatix.comfort.Connection.XMLAsyncTask;
import com.obsatix.comfort.Constants.APIConstants;
import com.obsatix.comfort.Dialog.DialogProgressBar;
import com.obsatix.comfort.Parser.PairingInfo;
import com.obsatix.comfort.Parser.StatusInfo;
import com.obsatix.comfort.Utility.SharePreferenceData;
import com.obsatix.comfort.Utility.Utility;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * The Class MasterPassWebFragment.<BR>
 * <BR>
 * Manages the MasterPass Pairing process to perform by web loading the html string from the back-end.
 */
public class MasterPassWebFragment extends BaseFragment {

   /**
    * .The layout pid. R.id.menuLayout
    */
   RelativeLayout             menuLayout;

   /**
    * .The layout pid. R.id.backLayout
    */
   RelativeLayout             backLayout;

   /** .Context of current Fragment. */
   Context                    context;
   /** .View(Layout Instance) for the current Fragment. */
   View                       rootView;
   /** .Instance of web view */
   private WebView            webView;
   /** Html doc of the pairing information fetched from the back-end. */
   private String             pairingHtml;
   /** .Pairing informations fetched from the back-end. */
   private PairingInfo        pairingInfo;
   /** .Dialog Instance to hold the progress like the server response in the screen. */
   private DialogProgressBar  progressDialog;
   /** .From which screen the MP is called. */
   private String             fromScreen;
   /** Flag to track Resumed Event of the fragment. */
   private boolean            resumePending         = true;
   /** Flag to track Pairing callback of the web browser. */
   private boolean            pairingCallbackHandled = false;
   /** Flag to track Pairing. */
   private boolean            needsPairing          = true;

   /**
    * .Read Arguments passed from previous screens using Bundle.
    */
   private void readArguments() {

      if (this.getArguments() != null) {
         fromScreen = this.getArguments().getString("FROM_SCREEN");

      }
   }

   /**
    * .Request back-end to fetch the Pairing informations.
    */
   public void requestPairing() {
      Calendar cal = Calendar.getInstance(Utility.getTimeZone());

      String masterPassDetails = SharePreferenceData.getMasterPassDetails(context);
      String[] masterPassInfo = masterPassDetails.split(" ");
      String mpreqData = null;
      if (masterPassInfo.length == 3) {
         String token = masterPassInfo[1];
         mpreqData = cal.getTimeInMillis() + "-" + token;
      }
      else {
         mpreqData = cal.getTimeInMillis() + "-";
      }

      String url = APIConstants.buildPairingUrl("masterpass", mpreqData,
               Utility.getDeviceId(context), getSession().getSessionId());
      new XMLAsyncTask(context, url, APIConstants.HTTP_GET, this,
               APIConstants.MASTERPASS_PAIRING, true);

   }

   /* (non-Javadoc)
    * @see com.obsatix.comfort.Fragment.BaseFragment#onResponse(java.lang.Object, int, int) */
   @Override
   public void onResponse(Object bookingResult, int reqId, int taskId) {

      if (reqId == APIConstants.MASTERPASS_PAIRING) {
         if (bookingResult != null) {
            if (bookingResult instanceof PairingInfo) {
               // Returns the Pairing Info Object After successful Pairing request
               pairingInfo = (PairingInfo) bookingResult;
               if (pairingInfo != null) {
                  pairingHtml = APIConstants.buildPairingHtml(pairingInfo.getMerchantCheckoutId(),
                           pairingInfo.getRequestToken(), pairingInfo.getPairingRequestToken());
                  webView.loadData(pairingHtml, "text/html", "UTF-8");
                  needsPairing = false;
               }
            }
            else {
               if (progressDialog.isShowing()) {
                  progressDialog.dismiss();
               }
               // Displays the error in dialog for not being connect to MasterPass
               if (bookingResult instanceof StatusInfo) {
                  StatusInfo errorInfo = (StatusInfo) bookingResult;
                  // Show Error Message to user that it has some issue in connecting the MasterPass
                  showDialog("", errorInfo.getDescription());
               }
            }
         }
         else {

            // Show Error Message to user that it has some issue in connecting the MasterPass
            if (progressDialog.isShowing()) {
               progressDialog.dismiss();
            }
            showDialog("", "Error in Masterpass Pairing.Please try again later.");

         }
      }
   }

   /**
    * .Establish the web view and configure its settings with callback listener.
    */
   @TargetApi(Build.VERSION_CODES.HONEYCOMB)
   public void setupWebView() {
      webView = (WebView) rootView.findViewById(R.id.webView);
      webView.getSettings().setJavaScriptEnabled(true);
      webView.getSettings().setBuiltInZoomControls(true);
      webView.getSettings().setAllowContentAccess(true);
      menuLayout.setVisibility(View.GONE);
      backLayout.setVisibility(View.VISIBLE);
      backLayout.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            goBack();
         }
      });
      webView.setWebViewClient(new WebViewClient() {
         @Override
         public void onPageFinished(WebView view, String url) {
            if (progressDialog.isShowing()) {
               progressDialog.dismiss();
            }

         }

         @Override
         public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

            // Intercept pairing callback
            if (url
                     .startsWith("http://localhost:8080/icab-webapp2/pairingcallback?")
                     && !pairingCallbackHandled) {
               pairingCallbackHandled = true;

               // parse query string into name-value pairs
               Map<String, List<String>> params = Utility.splitQuery(url);

               if (params.get("request_signature") != null) {
                  // if the "request_signature" param is present, get its first occurence
                  String signature = (String) params.get("request_signature").get(0);
                  SharePreferenceData.setMasterPassPaired(context, true);

                  if (pairingCallbackHandled) {
                     goBack();
                  }
                  Toast.makeText(context, "Successfully paired", Toast.LENGTH_SHORT).show();
               }
               else {
                  // if the "request_signature" param is not present
                  goBack();
                  Toast.makeText(context, "Problem occured during pairing", Toast.LENGTH_SHORT)
                           .show();
               }

            }
         }

         @Override
         public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
         }
      });

      if (!progressDialog.isShowing()) {
         progressDialog.show();
      }

   }

   /* (non-Javadoc)
    * @see android.support.v4.app.Fragment#onAttach(android.content.Context) */
   @Override
   public void onAttach(Context activity) {
      super.onAttach(activity);
      context = activity;
   }

   /* (non-Javadoc)
    * @see android.support.v4.app.Fragment#onCreateView(android.view.LayoutInflater, android.view.ViewGroup,
    * android.os.Bundle) */
   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      setActivity((FragmentActivity) context);
      if (rootView == null) {
         rootView = inflater.inflate(R.layout.fragment_mp_web_pairing, null);
         ButterKnife.inject(this, rootView);
         progressDialog = new DialogProgressBar(context, true);
         readArguments();
         setupWebView();
         setHeaderTitle("MasterPass");
      }
      else {
         // if rootView is already inflated
         if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
         }
      }
      return rootView;
   }

   /* (non-Javadoc)
    * @see android.support.v4.app.Fragment#onPause() */
   @Override
   public void onPause() {
      super.onPause();

   }

   /* (non-Javadoc)
    * @see android.support.v4.app.Fragment#onResume() */
   @Override
   public void onResume() {
      if (needsPairing) {
         if (Utility.isNetworkAvailable(context)) {
            resumePending = false;
            if (SharePreferenceData.isMasterPassPaired(context)) {
               needsPairing = false;
               if (progressDialog.isShowing()) {
                  progressDialog.dismiss();
               }
               Intent intent = new Intent(Intent.ACTION_VIEW);
               intent.setData(Uri.parse("https://masterpass.com/index_sg.html"));
               ((ComfortMainActivity) context).startActivity(intent);
            }
            else {
               requestPairing();
            }
         }
         else {
            // No Data or Network Connectivity error show dialog out of network range
            showDialog("", "Sorry! No data or limited network detected. Please ensure good network connectivity before proceeding. Thanks.");
         }
      }
      super.onResume();
   }
}
