/*
 * Shows an intro dialog for a reward feature in one of two modes, fixed at construction. Register
 * mode shows the register button, the checkbox and the reward label. The other mode shows only the
 * confirm button. Confirm, a checkbox change and a tap on the overall layout each report the empty
 * string and callbackCode to the PopupCallback, then dismiss. Register instead opens
 * DialogRegisterCabRewards with the same callback and closes this dialog.
 */
package com.obsatix.comfort.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obsatix.comfort.R;
import com.obsatix.comfort.Connection.PopupCallback;
import com.obsatix.comfort.Utility.SharePreferenceData;

public class DialogIntroCabReward extends Dialog {
    private Context context;
    private TextView confirmButton, registerButton, rewardLabel;
    private CheckBox noShowCheckBox;
    private RelativeLayout rootLayout;
    private PopupCallback callback;
    /**
     * Passed back unchanged as the code in each onPopupResult call this dialog makes, so the
     * caller can tell which popup answered.
     */
    private int callbackCode;
    private boolean registerMode;
    /**
     * Held so that a repeated tap on register does not stack a second registration dialog while
     * one is showing.
     */
    private DialogRegisterCabRewards registerDialog;

    public DialogIntroCabReward(Context ctx, PopupCallback callback, boolean mode, int callbackCode) {
        super(ctx);
        this.context = ctx;
        this.callbackCode = callbackCode;
        this.registerMode = mode;
        this.callback = callback;

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_intro_cabrewards);
        setCancelable(true);
        // Must come after setContentView, because initViews looks its views up in the layout that
        // call inflates.
        initViews();

        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        getWindow().setLayout(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        getWindow().getAttributes().gravity = Gravity.TOP;
    }

    public void initViews() {
        confirmButton = (TextView) findViewById(R.id.confirmButton);
        rootLayout = (RelativeLayout) findViewById(R.id.overallLayout);
        registerButton = (TextView) findViewById(R.id.registerButton);
        rewardLabel = (TextView) findViewById(R.id.cabswap);
        noShowCheckBox = (CheckBox) findViewById(R.id.noshowcheckbox);

        // The two branches show and hide the same four views in opposite ways, so exactly one
        // action set is visible: register, checkbox and label, or confirm alone.
        if (registerMode) {
            registerButton.setVisibility(View.VISIBLE);
            noShowCheckBox.setVisibility(View.VISIBLE);
            confirmButton.setVisibility(View.GONE);
            rewardLabel.setVisibility(View.VISIBLE);
        } else {
            registerButton.setVisibility(View.GONE);
            rewardLabel.setVisibility(View.GONE);
            noShowCheckBox.setVisibility(View.GONE);
            confirmButton.setVisibility(View.VISIBLE);
        }

        registerButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // A new registration dialog is built only when none exists or the last one has
                // closed. This dialog then dismisses, so the registration dialog takes its place.
                if (registerDialog == null || !registerDialog.isShowing()) {
                    registerDialog = new DialogRegisterCabRewards(context, callback);
                    registerDialog.show();
                    dismiss();
                }

            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                callback.onPopupResult("", callbackCode, 0, null);
                dismiss();
            }
        });

        noShowCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only a checked box is saved, as the string "true" under NO_SHOW_REWARD.
                // Unchecking writes nothing, yet any change still fires the callback and closes
                // the dialog.
                if (noShowCheckBox.isChecked()) {
                    SharePreferenceData
                            .setKeyedPreference(context, "NO_SHOW_REWARD", noShowCheckBox.isChecked() + "");
                }
                callback.onPopupResult("", callbackCode, 0, null);
                dismiss();
            }
        });

        // A tap on the overall layout acts just like confirm, sending the same empty result and
        // code.
        rootLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                callback.onPopupResult("", callbackCode, 0, null);
                dismiss();
            }
        });
    }
}
