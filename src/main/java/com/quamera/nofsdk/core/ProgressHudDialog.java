/*
 * A modal "Loading..." spinner dialog. show builds it with the NETSProgressHUD style and
 * progress_hud layout, centers it, dims the screen behind it by 20%, shows it and returns it so
 * the caller can dismiss it later. The spinner's frame animation is started from
 * onWindowFocusChanged.
 */
package com.quamera.nofsdk.core;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.quamera.nofsdk.R;

public final class ProgressHudDialog extends Dialog {
    public ProgressHudDialog(Context context, int theme) {
        super(context, theme);
    }

    public static ProgressHudDialog show(Context context, DialogInterface.OnCancelListener cancelListener) {
        ProgressHudDialog dialog = new ProgressHudDialog(context, R.style.NETSProgressHUD);
        dialog.setTitle("");
        dialog.setContentView(R.layout.progress_hud);
        ((TextView) dialog.findViewById(R.id.message)).setText("Loading...");
        // Touches outside do nothing, but Back still cancels the dialog and calls cancelListener.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.setOnCancelListener(cancelListener);
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        // The attributes are read, changed and written back with setAttributes so the window
        // applies the new dim amount.
        WindowManager.LayoutParams dialogParams = dialog.getWindow().getAttributes();
        dialogParams.dimAmount = 0.2f;
        dialog.getWindow().setAttributes(dialogParams);
        dialog.show();
        return dialog;
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        // The spinner view's background must be an AnimationDrawable or this cast fails; start is
        // called on every focus change, whether focus is gained or lost.
        AnimationDrawable animationDrawable = (AnimationDrawable) ((ImageView) findViewById(R.id.spinnerImageView)).getBackground();
        animationDrawable.start();
    }
}
