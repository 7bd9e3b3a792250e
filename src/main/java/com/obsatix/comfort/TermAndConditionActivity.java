/*
 * Shows a terms page in a WebView behind a title bar with a back button. The page address comes
 * from the launching intent's "URL" extra, or from a fixed default when the intent carries no
 * extras.
 */
package com.obsatix.comfort;

import android.graphics.Typeface;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

public class TermAndConditionActivity extends FragmentActivity {

	
	private String termsUrl;
	
	
	/**
	 * Method that is used to setup various views
	 */
	public void setupViews()
	{
		//init view
		ImageView btnBack = (ImageView) findViewById(R.id.terms_and_condition_back_btn);
		TextView title = (TextView) findViewById(R.id.terms_and_condition_str);
		WebView webView = (WebView) findViewById(R.id.my_webview);
		
		// The default applies only when there are no extras at all; extras without a "URL" key
		// leave termsUrl null.
		if(getIntent() != null && getIntent().getExtras() != null){
			termsUrl = getIntent().getExtras().getString("URL");
		}
		else{
			termsUrl = "https://cms.booking.example/terms.html";
		}
		
		webView.loadUrl(termsUrl);
		
		title.setTypeface(Typeface.createFromAsset(getAssets(), getResources().getString(R.string.roboto_light)));
		
		btnBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				// The back button behaves exactly like the system back key and closes this screen.
				onBackPressed();
			}
		});
		
		title.setText("Terms and Conditions");
		
		
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_term_and_condition);
		setupViews();
	}

}
