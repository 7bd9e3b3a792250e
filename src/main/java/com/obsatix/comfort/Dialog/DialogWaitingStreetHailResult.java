/*
 * Shows a full-screen, non-cancelable dialog that plays a frame animation while a street hail
 * result is awaited. On creation it also calls onWaitingStreetHail on the settings object, reached
 * through ComfortMainActivity.
 */
package com.obsatix.comfort.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.obsatix.comfort.ComfortMainActivity;
import com.obsatix.comfort.R;
import com.obsatix.comfort.Connection.PopupCallback;

public class DialogWaitingStreetHailResult extends Dialog {

	private PopupCallback callback;
	private int requestCode;
	private Handler handler;
	private Context context;
	private String hailData;

	public DialogWaitingStreetHailResult(final Context context,final PopupCallback callback, int requestCode, String hailData) {
		super(context);

		this.callback = callback;
		this.requestCode = requestCode;
		this.context = context;
		this.hailData=hailData;
		requestWindowFeature(getWindow().FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_waiting_street_hail_result);
		setCancelable(false);
		handler = new Handler();

		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

		RelativeLayout dialogMainLayout = (RelativeLayout) findViewById(R.id.dwshr_layout_main);
		final ImageView hailImage=(ImageView)findViewById(R.id.dwshr_image_hail);
		
		// This background is cast to AnimationDrawable below, so it must be an animation-list
		// drawable or the cast throws ClassCastException.
		hailImage.setBackgroundResource(R.drawable.send_message_hail_progress);
		// Start the frame animation once the view is attached
		hailImage.post(new Runnable() {
		  @Override
		  public void run() {
		    AnimationDrawable frameAnimation = (AnimationDrawable) hailImage.getBackground();
		    frameAnimation.start();
		  }
		});
		
		// context must be a ComfortMainActivity, or this cast throws ClassCastException.
		ComfortMainActivity comfortMainActivity=(ComfortMainActivity)context;
		comfortMainActivity.getSettings().onWaitingStreetHail();
		WindowManager.LayoutParams params = getWindow().getAttributes();
		// Gravity.FILL is set on the window attributes alongside the MATCH_PARENT layout applied
		// above.
		params.gravity = Gravity.FILL;
	}

}
