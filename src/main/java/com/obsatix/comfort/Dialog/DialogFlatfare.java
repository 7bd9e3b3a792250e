/*
 * Shows a full-screen image overlay that closes on any tap. Before that, adjustImageHeight sizes
 * the background image to the screen width. The tap turns off the stored show-flat-fare
 * preference, notifies the caller with an empty string and dismisses.
 */
package com.obsatix.comfort.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.obsatix.comfort.ComfortMainActivity;
import com.obsatix.comfort.Connection.PopupCallback;
import com.obsatix.comfort.R;
import com.obsatix.comfort.Utility.SharePreferenceData;

public class DialogFlatfare extends Dialog {

	private PopupCallback callback;
	
	private int requestId;
	
	private Context context;
	
	public DialogFlatfare(final Context context, PopupCallback callback, final int requestId) {
		super(context);
		this.callback = callback;
		this.requestId = requestId;
		this.context = context;
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_flatfare);
		setCancelable(false);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        
        ImageView bg = (ImageView) findViewById(R.id.bg);
        
        RelativeLayout dialog = (RelativeLayout) findViewById(R.id.dialog);
        
        	// Runs before the dialog is shown and uses display metrics from the hosting activity,
        	// so context must be a ComfortMainActivity.
        	adjustImageHeight();
        	
        	dialog.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The preference is cleared before the callback, so it is already off when the
					// caller runs.
					SharePreferenceData.setShowFlatFare(context, false);
					callback.onPopupResult("", requestId, 0, null);
					dismiss();

				}
			});
        	
        	// FILL gravity together with the MATCH_PARENT layout makes the window cover the whole
        	// screen.
        	getWindow().getAttributes().gravity = Gravity.FILL;
	}

	public void adjustImageHeight() {
		 DisplayMetrics displaymetrics = new DisplayMetrics();
		
	   ((ComfortMainActivity)context).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

	   int height = displaymetrics.heightPixels;
	   int width = displaymetrics.widthPixels;
	   if (width > 0) {
		   // Fill the screen width, keeping the image's 1080x1920 aspect ratio
		   ImageView bg = (ImageView) findViewById(R.id.bg);
		   ViewGroup.LayoutParams layoutParams = bg.getLayoutParams();
		   // Example: a 720 px wide screen gives 720 / 1080 × 1920 = 1280 px of height. The screen
		   // height is read but not used, and a width of 0 leaves the layout untouched.
		   double imageHeight = width/1080.0;
		   imageHeight = imageHeight * 1920.0;
		   layoutParams.height = (int)imageHeight;
		   layoutParams.width = width;
		   bg.setLayoutParams(layoutParams);
	   }
	}
}
