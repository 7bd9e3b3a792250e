/*
 * Shows a bottom-anchored sheet with two fare choices, a fare range and a fixed price, and reports
 * the one tapped back to the caller. The constructor fills the texts from the FlatFareInfo, wires
 * three click targets and slides the panel in after a short delay. updateSelection repaints both
 * rows from selectedOption, the only state shared between the listeners and the repaint. Tapping
 * either row sets selectedOption, repaints, notifies the callback with the option number and
 * requestId, then plays a slide-out and dismisses 200 ms later. Tapping the backdrop only closes
 * the sheet and does not notify.
 */
package com.obsatix.comfort.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obsatix.comfort.Connection.PopupCallback;
import com.obsatix.comfort.Parser.CarType;
import com.obsatix.comfort.Parser.FlatFareInfo;
import com.obsatix.comfort.R;

public class DialogChooseFare extends Dialog {

	private PopupCallback callback;
	
	private int requestId;
	
	private CarType carType;
	
	private FlatFareInfo fareInfo;
	
	private LinearLayout panel;
	
	private RelativeLayout flatFareOption;
	
	private RelativeLayout limoFareOption;
	
	/**
	 * Option code: 1 marks the range row, 2 the fixed-price row, and any other value leaves both
	 * unmarked. The constructor overwrites this default with the caller's value.
	 */
	private int selectedOption = 1;
	
	private TextView titleText;
	
	private TextView fareRangeText;
	
	private TextView limoPriceText;
	
	private ImageView flatCheckIcon;
	
	private ImageView limoCheckIcon;
	
	private RelativeLayout backdrop;
	
	private Context context;
	
	public DialogChooseFare(final Context context, PopupCallback callback, final int requestId, FlatFareInfo fare, int option, CarType carType) {
		super(context);
		this.callback = callback;
		fareInfo = fare;
		this.carType = carType;
		selectedOption = option;
		
		this.context = context;
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_flat_fare);
		setCancelable(true);
		this.requestId = requestId;
		
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        
        backdrop = (RelativeLayout) findViewById(R.id.dialog);
        panel = (LinearLayout) findViewById(R.id.panel);
        
        flatFareOption = (RelativeLayout) findViewById(R.id.flat_fare_option);
        
        limoFareOption = (RelativeLayout) findViewById(R.id.limo_fare_option);
        
        fareRangeText = (TextView) findViewById(R.id.fare_range);
        titleText = (TextView) findViewById(R.id.title);
        limoPriceText = (TextView) findViewById(R.id.limo_price);
        
        flatCheckIcon = (ImageView) findViewById(R.id.flat_check);
        limoCheckIcon = (ImageView) findViewById(R.id.limo_check);
        
        // The title depends only on the car type code, compared after upper-casing, so "l" and "L"
        // both give the transfer title. getCode must not return null here.
        if (carType.getCode().toUpperCase().equals("L")) {
        	titleText.setText("LIMO TRANSFER FARE");
        } else {
        	titleText.setText("FLAT FARE");
        }
        
        // Formats money to two decimals in the default locale, e.g. a min of 12.5 and a max of 18
        // give "$12.50 - $18.00".
        fareRangeText.setText(String.format("$%.2f - $%.2f", fare.getMinFare(), fare.getMaxFare()));
        
        limoPriceText.setText(String.format("$%.2f", fare.getFlatFare()));
        
        flatFareOption.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	selectedOption = 1;
            	updateSelection();
            	
            	// The callback fires before the closing animation, so the caller gets the choice
            	// at once while the dialog stays visible for another 200 ms. The response passed
            	// is the boxed int option.
            	callback.onPopupResult(selectedOption, requestId, 0, null);
            	Animation anim = AnimationUtils.loadAnimation(context, R.anim.abc_slide_out_bottom);
    			panel.startAnimation(anim);
    			// Dismissal waits 200 ms so the slide-out animation can play on the panel;
    			// dismissing at once would cut it off.
    			new Handler().postDelayed(new Runnable() {
    				public void run() {
    					dismiss();
    				}
    			}, 200);
            }
		});
       
        limoFareOption.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	selectedOption = 2;
            	updateSelection();
            	
            	callback.onPopupResult(selectedOption, requestId, 0, null);
            	Animation anim = AnimationUtils.loadAnimation(context, R.anim.abc_slide_out_bottom);
    			panel.startAnimation(anim);
    			new Handler().postDelayed(new Runnable() {
    				public void run() {
    					dismiss();
    				}
    			}, 200);
            }
		});
        
        // Backdrop taps close without calling the callback, so the caller gets no result on this
        // path. setCancelable(true) likewise lets a back press close it silently.
        backdrop.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	Animation anim = AnimationUtils.loadAnimation(context, R.anim.abc_slide_out_bottom);
    			panel.startAnimation(anim);
    			new Handler().postDelayed(new Runnable() {
    				public void run() {
    					dismiss();
    				}
    			}, 200);
            }
		});
        
        // Paints the initial selection from the option passed in, before the panel becomes
        // visible.
        updateSelection();
        
        // The panel is only made visible here, 100 ms after construction, and then slides in from
        // the bottom.
        new Handler().postDelayed(new Runnable() {
			
			@Override
			public void run() {
				panel.setVisibility(View.VISIBLE);
				Animation anim = AnimationUtils.loadAnimation(context, R.anim.abc_slide_in_bottom);
				panel.startAnimation(anim);
			}
		}, 100);
        
        WindowManager.LayoutParams wmlp = getWindow().getAttributes();

      	// Sets bottom gravity on the window's attribute object so the sheet is placed at the
      	// bottom of the screen.
      	wmlp.gravity = Gravity.BOTTOM;
	}
	
	/**
	 * Repaints both rows for the current selectedOption. The selected row gets the gold outline
	 * and a visible check icon; the other row gets the bottom line and a hidden icon. Both price
	 * texts get the same colour in every branch. Example: selectedOption 2 outlines the
	 * fixed-price row and sets the range row's check to GONE.
	 */
	public void updateSelection() {
		if (selectedOption == 1) {
			flatFareOption.setBackgroundResource(R.drawable.box_outline_gold_2);
			fareRangeText.setTextColor(context.getResources().getColor(R.color.form_sub_header));
			flatCheckIcon.setVisibility(View.VISIBLE);
			
			limoFareOption.setBackgroundResource(R.drawable.line_bottom);
			limoPriceText.setTextColor(context.getResources().getColor(R.color.form_sub_header));
			limoCheckIcon.setVisibility(View.GONE);
		} else if (selectedOption == 2) {
			flatFareOption.setBackgroundResource(R.drawable.line_bottom);
			fareRangeText.setTextColor(context.getResources().getColor(R.color.form_sub_header));
			flatCheckIcon.setVisibility(View.GONE);
			
			limoFareOption.setBackgroundResource(R.drawable.box_outline_gold_2);
			limoPriceText.setTextColor(context.getResources().getColor(R.color.form_sub_header));
			limoCheckIcon.setVisibility(View.VISIBLE);
		} else {
			flatFareOption.setBackgroundResource(R.drawable.line_bottom);
			fareRangeText.setTextColor(context.getResources().getColor(R.color.form_sub_header));
			flatCheckIcon.setVisibility(View.GONE);
			
			limoFareOption.setBackgroundResource(R.drawable.line_bottom);
			limoPriceText.setTextColor(context.getResources().getColor(R.color.form_sub_header));
			limoCheckIcon.setVisibility(View.GONE);
		}
	}
	
}
