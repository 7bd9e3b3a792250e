/*
 * Shows a centred, cancellable dialog with two buttons. The cabcharge button reports "CABCHARGE"
 * and resultCode to the callback, then dismisses. The cancel button only dismisses, so cancelling,
 * pressing back or tapping outside sends nothing to the caller.
 */
package com.obsatix.comfort.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.obsatix.comfort.R;
import com.obsatix.comfort.Connection.PopupCallback;

public class DialogMPStartup extends Dialog {

    /**
     * Holds the code passed in; the click listener below reads the constructor argument itself.
     */
    private int resultCode;

    public DialogMPStartup(Context context, final PopupCallback callback, int resultCode) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_mp_startup);
        setCancelable(true);

        TextView title, button1, button2;
        title = (TextView) findViewById(R.id.title);
        button1 = (TextView) findViewById(R.id.cabcharge);
        button2 = (TextView) findViewById(R.id.cancel);

        this.resultCode = resultCode;
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        getWindow().setLayout(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);

        button1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The string "CABCHARGE" is the payload that tells the caller which option was
                // picked.
                callback.onPopupResult("CABCHARGE", resultCode, 0, null);
                dismiss();
            }
        });

        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes without any callback, so the caller learns of no choice.
                dismiss();
            }
        });

        Window window = getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
    }

}
