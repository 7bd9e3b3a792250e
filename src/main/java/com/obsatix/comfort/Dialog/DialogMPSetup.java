/*
 * Shows a full-screen prompt that the back key cannot close. The close icon closes it silently;
 * tapping the main image closes it and also notifies popupCallback with an empty string and the
 * caller's processID.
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
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obsatix.comfort.Connection.PopupCallback;
import com.obsatix.comfort.R;

public class DialogMPSetup extends Dialog {
	private PopupCallback popupCallback;
	private int processID;
	private Context context;
	public DialogMPSetup(Context context, final PopupCallback popupCallback, final int processID) {
		super(context);

		this.popupCallback = popupCallback;
		this.processID = processID;
		this.context = context;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_mp_startup);
		// Not cancelable, so the back key cannot close it; the user has to tap one of the two
		// images.
		setCancelable(false);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		getWindow().setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		ImageView imgClose = (ImageView) findViewById(R.id.imgClose);
		TextView txt2 = (TextView) findViewById(R.id.txt2);
		TextView txt1 = (TextView) findViewById(R.id.txt1);
		RelativeLayout layout = (RelativeLayout)findViewById(R.id.layout);
		ImageView imgMP = (ImageView) findViewById(R.id.imgMP);
		imgClose.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		imgMP.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Dismisses before calling back. The close icon, by contrast, never calls back, so
				// the caller only hears about taps on this image.
				dismiss();
				popupCallback.callBackPopup("", processID, 0,
				null);
			}
		});
		WindowManager.LayoutParams wmlp = getWindow().getAttributes();
		Typeface tf = Typeface.createFromAsset(context.getAssets(), "fonts/Avenir.ttc");
		txt1.setTypeface(tf);
		txt2.setTypeface(tf);

		// FILL, together with the MATCH_PARENT width and height set above, makes the dialog cover
		// the whole screen.
		wmlp.gravity = Gravity.FILL;

	}

}
