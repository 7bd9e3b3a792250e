/*
 * Shows a full-width overlay whose ImageView plays a frame animation as a loading indicator. Both
 * constructors set the progress_image drawable as the image's background and start it from a
 * posted Runnable. They differ only in whether back presses and outside taps may close the dialog.
 */
package com.obsatix.comfort.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obsatix.comfort.R;

public class DialogProgressBar extends Dialog {

    private ImageView progressImage;

    public DialogProgressBar(Context context) {

        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_progress_bar);
        // Not cancellable, so the indicator stays until code calls dismiss().
        setCancelable(false);

        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        progressImage = (ImageView) findViewById(R.id.dialog_progress_bar_iv_logo);
        progressImage.setVisibility(View.VISIBLE);

        progressImage.setBackgroundResource(R.drawable.progress_image);

        // Starting is deferred with post, because an AnimationDrawable started before its view is
        // attached to a window may not run. The cast also requires progress_image to be an
        // animation-list drawable.
        progressImage.post(new Runnable() {
            @Override
            public void run() {
                AnimationDrawable frameAnimation = (AnimationDrawable) progressImage.getBackground();
                frameAnimation.start();
            }
        });

    }

    /**
     * Same as the one-argument form, but the caller decides whether back presses and outside taps
     * may close the dialog; the other form always passes false.
     */
    public DialogProgressBar(Context context, boolean cancelable) {

        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_progress_bar);
        setCancelable(cancelable);

        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        progressImage = (ImageView) findViewById(R.id.dialog_progress_bar_iv_logo);
        progressImage.setVisibility(View.VISIBLE);

        progressImage.setBackgroundResource(R.drawable.progress_image);

        progressImage.post(new Runnable() {
            @Override
            public void run() {
                AnimationDrawable frameAnimation = (AnimationDrawable) progressImage.getBackground();
                frameAnimation.start();
            }
        });

    }

}
