/*
 * Binds the qr_code_scanner_view layout: its FrameLayout root and one DecoratedBarcodeView child,
 * reached through the public barcodeView field. The inflate methods build the tree and pass its
 * root to bind, which returns the binding or throws NullPointerException naming the missing id.
 */
package com.obsatix.comfort.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrivio.cms.configuration.R;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

public final class QrCodeScannerViewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final DecoratedBarcodeView barcodeView;

    private QrCodeScannerViewBinding(@NonNull FrameLayout rootView,
            @NonNull DecoratedBarcodeView barcodeView) {
        this.rootView = rootView;
        this.barcodeView = barcodeView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static QrCodeScannerViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static QrCodeScannerViewBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches the root; it is added to parent below only when asked, which
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.qr_code_scanner_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static QrCodeScannerViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The field is named barcodeView but the view is found by the id qrCodeScannerView.
            id = R.id.qrCodeScannerView;
            DecoratedBarcodeView barcodeView = ViewBindings.findChildViewById(rootView, id);
            if (barcodeView == null) {
                break missingId;
            }

            return new QrCodeScannerViewBinding((FrameLayout) rootView, barcodeView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
