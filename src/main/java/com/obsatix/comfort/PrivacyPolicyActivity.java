/*
 * Shows the privacy policy page in a WebView below a bold title bar whose left image acts as a
 * back button. onCreate sets activity_privacypolicy as the content view before calling setupViews,
 * since every view setupViews looks up comes from that layout.
 */
package com.obsatix.comfort;

import android.graphics.Typeface;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

public class PrivacyPolicyActivity extends FragmentActivity {
    
    public void setupViews()
    {
        ImageView leftButton = (ImageView) findViewById(R.id.left_image);
        TextView titleText = (TextView) findViewById(R.id.center_titles);
        titleText.setTypeface(Typeface.createFromAsset(getAssets(), getResources().getString(R.string.font_bold)));

        String url = "https://cms.example/privacy.html";
        
        WebView webView = (WebView) this.findViewById(R.id.webview);
        webView.loadUrl(url);
        
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routing through onBackPressed makes the on-screen arrow behave like the system
                // back key.
                onBackPressed();
            }
        });
        
        titleText.setText("Privacy Policy");
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacypolicy);
        setupViews();
    }
}
