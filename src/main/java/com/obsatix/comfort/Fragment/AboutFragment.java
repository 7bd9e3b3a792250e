/*
 * Shows an about page in a WebView under a title bar, and tapping the menu area opens the
 * navigation menu. onAttach stores the context first, and onCreateView then uses it to set the
 * activity. Only the first onCreateView inflates the layout, binds the views through ButterKnife
 * and runs setupViews. Later calls return the same cached view.
 */
package com.obsatix.comfort.Fragment;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obsatix.comfort.R;

@TargetApi(Build.VERSION_CODES.ECLAIR_MR1)
public class AboutFragment extends BaseFragment
{
    /**
     * Kept when the view is re-created, so the page is loaded once rather than on every
     * onCreateView.
     */
    View rootView ;
    RelativeLayout menuLayout;
    Context context;
     private WebView webView;
    TextView lblTitleText;

    public AboutFragment()
    {}

    /**
     * Needs rootView to be inflated and ButterKnife injection to have run, because it uses
     * lblTitleText and menuLayout directly.
     */
    public void setupViews()
    {
         webView = (WebView)rootView.findViewById(R.id.scroll_view);
        lblTitleText.setText(context.getResources().getString(R.string.aboutus));
        webView.getSettings();
        menuLayout.setOnClickListener(
                new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v) {
                        openMenu();
                    }
                });
        String url="https://cms.example/aboutus.html";
        webView.loadUrl(url);
    }
    @Override
    public void onAttach(Context activity)
    {
        super.onAttach(activity);
        context = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        setActivity((FragmentActivity)context);
        if(rootView == null)
        {
            rootView = inflater.inflate(R.layout.fragment_about, null);
            ButterKnife.inject(this, rootView);
            setupViews();
            setScreenName("About");
        }
        else
        {
            // A View can have only one parent, so the cached view is detached from its old
            // container before it is returned again.
            if (rootView.getParent() != null)
            {
                ViewGroup parent = (ViewGroup) rootView.getParent();
                parent.removeView(rootView);
            }
        }
        return rootView;
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    @Override
    public void onResume()
    {
        super.onResume();

    }
}
