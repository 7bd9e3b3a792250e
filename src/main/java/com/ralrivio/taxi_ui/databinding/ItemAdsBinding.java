/*
 * Binds the advert item: a LinearLayout root with an image view and a WebView as children. bind
 * finds ivAds and then webAds under the root and stores them. The inflate overloads create the
 * tree from the layout and delegate to bind.
 */
package com.ralrivio.taxi_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.ralrivio.taxi_ui.R;
import com.ralrivio.taxi_ui.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemAdsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivAds;

    @NonNull
    public final WebView webAds;

    private ItemAdsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAds,
        @NonNull WebView webAds) {
        this.rootView = rootView;
        this.ivAds = ivAds;
        this.webAds = webAds;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAdsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.ivAds;
            // ivAds is checked first, so when both children are absent the error names ivAds.
            ImageView ivAds = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivAds == null) {
                break missingId;
            }

            id = R.id.webAds;
            // The WebView already exists once the layout is inflated, so this only retrieves it;
            // nothing here loads content into it.
            WebView webAds = (WebView) ViewBindings.findChildViewById(rootView, id);
            if (webAds == null) {
                break missingId;
            }

            return new ItemAdsBinding((LinearLayout) rootView, ivAds, webAds);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemAdsBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given: the item is inflated standalone, and the caller must add getRoot()
        // to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAdsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
        boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_ads, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
