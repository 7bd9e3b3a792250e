/*
 * Shows a single-button message dialog from the dialogok layout. Each of the five constructors
 * repeats the same setup: no title, not cancellable, a full-width wrap-content transparent window,
 * and the title text. Each also loads the typeface named by R.string.font for all three text views
 * and places the window at the top with a y offset of 200. They differ only in what the button
 * does. It may just dismiss, report "OK", report caller data, use a custom label, or report a
 * StatusInfo. The subtitle text may be set, but its view is always hidden.
 */
package com.obsatix.comfort.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obsatix.comfort.R;
import com.obsatix.comfort.Connection.PopupCallback;
import com.obsatix.comfort.Constants.Constants;
import com.obsatix.comfort.Parser.StatusInfo;

public class DialogOK extends Dialog {

    /**
     * The one confirm view; each constructor attaches its own listener to it.
     */
    private TextView actionButton;
    private String subtitle;

    /**
     * Dismiss-only variant with no callback; note that subtitle comes before title in the
     * arguments.
     */
    public DialogOK(Context context, final String subtitle, final String title) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialogok);
        this.subtitle = subtitle;
        // Back presses and outside taps cannot close the dialog, so the button is its only exit.
        setCancelable(false);

        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        getWindow().setLayout(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);

        TextView titleView = (TextView) findViewById(R.id.title);
        final TextView subtitleView = (TextView) findViewById(R.id.subtitle);
        RelativeLayout bgLayout = (RelativeLayout) findViewById(R.id.bg);
        titleView.setText(title);
        // An empty subtitle keeps the layout's text. A null subtitle throws NullPointerException
        // at equals, so callers must pass a non-null string.
        if (!subtitle.equals("")) {
            subtitleView.setText(subtitle);
        }
        // Hidden whether or not text was set, so the subtitle never shows.
        subtitleView.setVisibility(View.GONE);

        actionButton = (TextView) findViewById(R.id.confirm);
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        WindowManager.LayoutParams wlp = getWindow().getAttributes();
        // The asset path comes from a string resource, and each constructor call loads the
        // typeface again.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), context.getResources().getString(R.string.font));
        actionButton.setTypeface(typeface);
        subtitleView.setTypeface(typeface);
        titleView.setTypeface(typeface);
        // Edits the window attributes object in place: TOP gravity, pushed 200 pixels down.
        wlp.gravity = Gravity.TOP;
        wlp.y = 200;
    }

    /**
     * Reports "OK" with code to the callback when the button is tapped.
     */
    public DialogOK(Context context, final String subtitle, String title, final int code, final PopupCallback callback) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialogok);
        this.subtitle = subtitle;
        setCancelable(false);

        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        getWindow().setLayout(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);

        TextView titleView = (TextView) findViewById(R.id.title);
        final TextView subtitleView = (TextView) findViewById(R.id.subtitle);
        RelativeLayout bgLayout = (RelativeLayout) findViewById(R.id.bg);
        titleView.setText(title);
        if (!subtitle.equals("")) {
            subtitleView.setText(subtitle);
        }
        subtitleView.setVisibility(View.GONE);

        actionButton = (TextView) findViewById(R.id.confirm);
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With code equal to Constants.KEEP_OPEN_CODE the dialog stays up while the
                // callback runs. Any other code dismisses first and then notifies.
                if (code != Constants.KEEP_OPEN_CODE) {
                    dismiss();
                }
                callback.onPopupResult("OK", code, 0, null);
            }
        });

        WindowManager.LayoutParams wlp = getWindow().getAttributes();
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), context.getResources().getString(R.string.font));
        actionButton.setTypeface(typeface);
        subtitleView.setTypeface(typeface);
        titleView.setTypeface(typeface);
        wlp.gravity = Gravity.TOP;
        wlp.y = 200;
    }

    /**
     * Returns the caller's data object on tap and always dismisses, even for KEEP_OPEN_CODE.
     */
    public DialogOK(Context context, final String subtitle, String title, final int code, final PopupCallback callback,
                    final Object data) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialogok);
        this.subtitle = subtitle;
        setCancelable(false);

        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        getWindow().setLayout(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);

        TextView titleView = (TextView) findViewById(R.id.title);
        final TextView subtitleView = (TextView) findViewById(R.id.subtitle);
        RelativeLayout bgLayout = (RelativeLayout) findViewById(R.id.bg);
        titleView.setText(title);
        if (!subtitle.equals("")) {
            subtitleView.setText(subtitle);
        }
        subtitleView.setVisibility(View.GONE);

        actionButton = (TextView) findViewById(R.id.confirm);
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal starts before the callback runs, so the callback may open another
                // popup without this one still showing.
                dismiss();
                callback.onPopupResult(data, code, 0, null);
            }
        });

        WindowManager.LayoutParams wlp = getWindow().getAttributes();
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), context.getResources().getString(R.string.font));
        actionButton.setTypeface(typeface);
        subtitleView.setTypeface(typeface);
        titleView.setTypeface(typeface);
        wlp.gravity = Gravity.TOP;
        wlp.y = 200;
    }

    /**
     * Behaves like the "OK" variant but replaces the button label. The leading String parameter
     * keeps its signature apart from the others.
     */
    public DialogOK(String buttonText, Context context, final String subtitle, String title, final int code,
                    final PopupCallback callback) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialogok);
        this.subtitle = subtitle;
        setCancelable(false);

        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        getWindow().setLayout(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);

        TextView titleView = (TextView) findViewById(R.id.title);
        final TextView subtitleView = (TextView) findViewById(R.id.subtitle);
        RelativeLayout bgLayout = (RelativeLayout) findViewById(R.id.bg);
        titleView.setText(title);
        if (!subtitle.equals("")) {
            subtitleView.setText(subtitle);
        }
        subtitleView.setVisibility(View.GONE);

        actionButton = (TextView) findViewById(R.id.confirm);
        // Overrides the label defined in the layout.
        actionButton.setText(buttonText);
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (code != Constants.KEEP_OPEN_CODE) {
                    dismiss();
                }
                callback.onPopupResult("OK", code, 0, null);
            }
        });

        WindowManager.LayoutParams wlp = getWindow().getAttributes();
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), context.getResources().getString(R.string.font));
        actionButton.setTypeface(typeface);
        subtitleView.setTypeface(typeface);
        titleView.setTypeface(typeface);
        wlp.gravity = Gravity.TOP;
        wlp.y = 200;
    }

    /**
     * Returns the given StatusInfo on tap, under the same keep-open rule as the "OK" variant.
     */
    public DialogOK(Context context, final String subtitle, StatusInfo statusInfo, String title, final int code,
                    final PopupCallback callback) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialogok);
        this.subtitle = subtitle;
        setCancelable(false);

        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        getWindow().setLayout(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);

        TextView titleView = (TextView) findViewById(R.id.title);
        final TextView subtitleView = (TextView) findViewById(R.id.subtitle);
        RelativeLayout bgLayout = (RelativeLayout) findViewById(R.id.bg);
        titleView.setText(title);
        if (!subtitle.equals("")) {
            subtitleView.setText(subtitle);
        }
        subtitleView.setVisibility(View.GONE);

        actionButton = (TextView) findViewById(R.id.confirm);
        // A final alias lets the listener capture it; a null statusInfo is passed to the callback
        // as null.
        final StatusInfo payload = statusInfo;
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (code != Constants.KEEP_OPEN_CODE) {
                    dismiss();
                }
                callback.onPopupResult(payload, code, 0, null);
            }
        });

        WindowManager.LayoutParams wlp = getWindow().getAttributes();
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), context.getResources().getString(R.string.font));
        actionButton.setTypeface(typeface);
        subtitleView.setTypeface(typeface);
        titleView.setTypeface(typeface);
        wlp.gravity = Gravity.TOP;
        wlp.y = 200;
    }
}
