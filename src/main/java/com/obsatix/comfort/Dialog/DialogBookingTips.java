/*
 * Shows a bottom-anchored number picker for choosing an amount from 1 to 50, and hands the pick
 * back through popupCallback tagged with the caller's processID. OK sends the value and closes.
 * Cancel closes without calling back, and so does the back key, because the dialog is cancelable.
 */
package com.obsatix.comfort.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.obsatix.comfort.Connection.PopupCallback;
import com.obsatix.comfort.R;

public class DialogBookingTips extends Dialog {
	private NumberPicker bookingTipsNP;
	private Context context1;
	private TextView lblText;

	public DialogBookingTips(Context context, final int processID,
			final PopupCallback popupCallback) {
		super(context);
		this.context1 = context;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_booking_tips);
		setCancelable(true);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		getWindow().setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		bookingTipsNP = (NumberPicker) findViewById(R.id.npBookingTips);
		// The picker wraps, so scrolling past 50 returns to 1, and scrolling below 1 returns to
		// 50.
		bookingTipsNP.setMinValue(1);
		bookingTipsNP.setMaxValue(50);
		bookingTipsNP.setWrapSelectorWheel(true);

		lblText = (TextView) findViewById(R.id.lblText);
		Typeface tf = Typeface.createFromAsset(context.getAssets(),
				"fonts/Avenir.ttc");
		lblText.setTypeface(tf);
		lblText.setText(" 请选择乘客加价数额: 1-50");

		TextView btnCancel = (TextView) findViewById(R.id.btnCancel);

		btnCancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		TextView btnOk = (TextView) findViewById(R.id.btnOK);

		btnOk.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Clearing focus first commits any number typed into the picker's text field, so
				// getValue returns that number rather than the last scrolled value.
				bookingTipsNP.clearFocus();
				popupCallback.callBackPopup(
						new Integer(bookingTipsNP.getValue()),
						processID, 0, null);
				dismiss();

			}
		});
		btnCancel.setTypeface(tf);
		btnOk.setTypeface(tf);
		getWindow().getAttributes().gravity = Gravity.BOTTOM;

	}
}
