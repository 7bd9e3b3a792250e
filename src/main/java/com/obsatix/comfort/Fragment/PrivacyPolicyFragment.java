/*
 * Shows the privacy-policy screen. The layout is inflated once and reused across onCreateView
 * calls, and each resume sets up the base fragment's menu bar with the policy title before
 * super.onResume.
 */
package com.obsatix.comfort.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.obsatix.comfort.R;

public class PrivacyPolicyFragment extends BaseFragment {
	 View thisView;
	 private WebView webview;
	 Context context;
	 
	 @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		context =getActivity();
		setFragmentActivity(getActivity());
		
		if (thisView == null) {
			thisView = inflater.inflate(R.layout.privacy_policy, null);
			initUI();
			
		} else {
			// Detaching from the old parent lets the framework attach the cached view again, since
			// a view that still has a parent cannot be added elsewhere.
			ViewGroup parent = (ViewGroup) thisView.getParent();
			if (parent != null) {
				parent.removeView(thisView);
			}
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
		 setMenuLayout(1, 0, "隐私政策", false);
			super.onResume();
		}	
	 public void initUI() {
		 	webview =(WebView)thisView.findViewById(R.id.webview);

		 	
		}

}
