/*
 * Shows a centred permission prompt with two buttons. OK reports the caller's code to a
 * PopupCallback, while Close only dismisses. The code given to the constructor is kept in a field
 * and passed back as the action type, so one callback can tell which request was accepted. Back
 * presses and outside taps are blocked, so one of the buttons must be pressed.
 */
package com.obsatix.comfort.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obsatix.comfort.Connection.PopupCallback;
import com.obsatix.comfort.R;

public class DialogPermissionAccess extends Dialog {

    private int resultCode;

    public DialogPermissionAccess(Context context, String message, final PopupCallback popupCallback, int code) {

        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_permission_access);
        setCancelable(false);
        resultCode = code;

        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        // The message view uses the OK/Cancel dialog's ID, so dialog_permission_access must
        // declare a view with that ID.
        TextView messageView = (TextView) findViewById(R.id.dialog_ok_cancel_tv_message);
        TextView closeButton = (TextView) findViewById(R.id.dialog_permission_access_button_close);
        TextView okButton = (TextView) findViewById(R.id.dialog_permission_access_button_ok);

        messageView.setText(message);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The callback runs before dismiss, with 0 and null as its last two arguments.
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupCallback.onPopupAction("OK", resultCode, 0, null);
                dismiss();
            }
        });

        WindowManager.LayoutParams wmlp = getWindow().getAttributes();

        Typeface tfCondensedBold = Typeface.createFromAsset(context.getAssets(), context.getResources().getString(R.string.font_name));

        okButton.setTypeface(tfCondensedBold);
        closeButton.setTypeface(tfCondensedBold);
        messageView.setTypeface(tfCondensedBold);

        // CENTER gravity with no y offset, unlike the OK/Cancel dialog, which is pinned near the
        // top.
        wmlp.gravity = Gravity.CENTER;

    }

}
