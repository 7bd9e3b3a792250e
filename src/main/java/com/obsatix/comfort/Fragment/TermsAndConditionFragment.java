/*
 * Shows terms and conditions by loading a fixed HTTPS page into a WebView. The view is inflated
 * and configured once, then reused across onCreateView calls. Each resume sets the base fragment's
 * menu bar with the terms title. Certificate errors on the page are cancelled by the inner client,
 * so such a page does not load.
 */
package com.obsatix.comfort.Fragment;

import android.content.Context;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obsatix.comfort.R;

public class TermsAndConditionFragment extends BaseFragment {
	 View thisView;
	 private WebView webview;
	 Context context;
	 
	 @Override
	    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	     	context =getActivity();
	     	setFragmentActivity(getActivity());
	     	
	     	if(thisView==null) {
	         	thisView = inflater.inflate(R.layout.t_c, null);
	            initUI();

	     	}else if(thisView.getParent()!=null) {
	     		((ViewGroup)thisView.getParent()).removeView(thisView);
	     	}
	         return thisView;
	    }
	 @Override
	public void onPause() {
			super.onPause();
			
		}
	 @Override
	public void onResume() {
	    
		 setMainLayoutColor(false);
		 setMenuLayoutColor(true);
		 setMenuVisibility(true);
		 setAnimation(false);
		 setMenuLayout(1, 0, "条款和条件", false);
			super.onResume();
		}	
	 public void initUI() {
		 	webview =(WebView)thisView.findViewById(R.id.webview);
	        WebSettings webSettings = webview.getSettings();
	        // Overview mode together with the wide viewport lays the page out at its own width,
	        // then zooms out to fit the screen.
	        webSettings.setLoadWithOverviewMode(true);
	        webSettings.setJavaScriptEnabled(true);
	        webSettings.setDomStorageEnabled(true);
	        webSettings.setUseWideViewPort(true);
	        webSettings.setBuiltInZoomControls(true);
	        webview.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
	        // Setting a WebViewClient keeps link navigation inside this view. Setting it before
	        // loadUrl makes its certificate handling apply to the first request.
	        webview.setWebViewClient(new SSLTolerentWebViewClient());
	        webview.loadUrl("https://203.0.113.10:443/dcp-cms/terms.html");
				
		}
	 /**
	  * Overrides only certificate-error handling; all other callbacks keep WebViewClient's
	  * defaults.
	  */
	 private class SSLTolerentWebViewClient extends WebViewClient {
		 
		    @Override
		    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
		        // Refuse to load pages with an invalid certificate
		        handler.cancel();
		    }

		}


}
