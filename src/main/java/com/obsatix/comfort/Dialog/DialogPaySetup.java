/*
 * Shows a full-screen dialog that offers two payment images and a close image, and reports a
 * choice back to the caller through a PopupCallback. Tapping either payment image dismisses the
 * dialog and then calls callBackPopup with an empty string, the stored processID, 0 and null.
 * Tapping close only dismisses, so the callback is not called.
 */
package com.obsatix.comfort.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obsatix.comfort.Connection.PopupCallback;
import com.obsatix.comfort.R;

public class DialogPaySetup extends Dialog {
    private PopupCallback popupCallback;
    /**
     * Passed back unchanged in every callback so the caller can tell which process opened this
     * dialog.
     */
    private int processID;
    private Context context;

    public DialogPaySetup(final Context context, final PopupCallback popupCallback, final int processID) {
        super(context);
        this.popupCallback = popupCallback;
        this.processID = processID;
        this.context = context;

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_pay_startup);
        // Back presses and outside taps do not close the dialog, so the three images are the only
        // ways out.
        setCancelable(false);

        // A transparent window background lets the layout's own drawing show instead of the
        // default dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        ImageView imgClose = (ImageView) findViewById(R.id.imgClose);
        TextView txt2 = (TextView) findViewById(R.id.txt2);
        TextView txt1 = (TextView) findViewById(R.id.txt1);
        RelativeLayout layout = (RelativeLayout) findViewById(R.id.layout);

        ImageView imgPay1 = (ImageView) findViewById(R.id.imgPay1);
        ImageView imgPay2 = (ImageView) findViewById(R.id.imgPay2);

        imgClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Dismisses without calling popupCallback.
                DialogPaySetup.this.dismiss();

            }

        });

        imgPay1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                DialogPaySetup.this.dismiss();
                // Both payment images send identical arguments, so the callback cannot tell which
                // image was tapped.
                popupCallback.callBackPopup("", processID, 0, null);

            }

        });

        imgPay2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                DialogPaySetup.this.dismiss();
                popupCallback.callBackPopup("", processID, 0, null);
            }
        });




        WindowManager.LayoutParams wmlp = getWindow().getAttributes();

        // The font is loaded from assets each time a dialog is built and is applied only to the
        // two text labels.
        Typeface tf = Typeface.createFromAsset(context.getAssets(), "fonts/Avenir.ttc");

        txt1.setTypeface(tf);
        txt2.setTypeface(tf);

        wmlp.gravity = Gravity.FILL;

    }
}
