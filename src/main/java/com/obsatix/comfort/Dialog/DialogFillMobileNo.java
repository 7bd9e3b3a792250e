/*
 * Collects a mobile number and country code in a bottom panel and returns both as a two-item list.
 * Tapping the country code opens DialogCountryList with this dialog as its callback, and
 * onPopupResult copies the chosen code back into the field. Submit strips one leading zero and
 * validates the code and number. Only when both pass does it send [number, code] to the caller and
 * dismiss. Typing in the number field clears its error and animates the floating label in or out.
 */
package com.obsatix.comfort.Dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obsatix.comfort.Connection.PopupCallback;
import com.obsatix.comfort.Constants.Constants;
import com.obsatix.comfort.Parser.CountryCode;
import com.obsatix.comfort.R;
import com.obsatix.comfort.Utility.Utility;
import com.nineoldandroids.view.animation.AnimatorProxy;

import java.util.ArrayList;
import java.util.List;

public class DialogFillMobileNo extends Dialog implements PopupCallback {

	private PopupCallback callback;
	
	/**
	 * Needed because inside the anonymous listeners `this` refers to the listener, not to the
	 * dialog.
	 */
	private PopupCallback self = this;
	
	private int requestId;
	
	private String mobileNo;
	
	private String countryCode;
	
	private Context context;
	
	private TextView countryCodeText;
	
	private List<CountryCode> countries;
	
	public DialogFillMobileNo(Context context, PopupCallback callback, int requestId, String countryCode, String mobileNo) {
		super(context);
		this.callback = callback;
		this.context = context;
		this.countryCode = countryCode;
		this.mobileNo = mobileNo;
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_fill_mobile_no);
		// Not cancelable: the close button and a successful submit are the ways out.
		setCancelable(false);
		this.requestId = requestId;
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        countryCodeText = (TextView) findViewById(R.id.country_code);
        TextView closeButton = (TextView) findViewById(R.id.close);
        final TextView label = (TextView) findViewById(R.id.card_number_label);
        final EditText cardNumber = (EditText) findViewById(R.id.card_number);
        TextView submitButton = (TextView) findViewById(R.id.submit_button);
        final LinearLayout panel = (LinearLayout) findViewById(R.id.panel);
        
        countryCodeText.setText(countryCode);
        
        cardNumber.setText(mobileNo);
        
        // The panel is made visible and slid in half a second after construction.
        new Handler().postDelayed(new Runnable() {
			
			@Override
			public void run() {
				panel.setVisibility(View.VISIBLE);
				Animation anim = AnimationUtils.loadAnimation(context, R.anim.abc_slide_in_bottom);
				panel.startAnimation(anim);
			}
		}, 500);
        
        // If getCountryCodes returns null, tapping the country code does nothing.
        countries = Utility.getCountryCodes();
        
        closeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	dismiss();
            }
		});
        
        countryCodeText.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (countries != null) {
					// Passes "" and 0 as the text and initial selection; the picked country comes
					// back here with requestId COUNTRY_CODE.
					DialogCountryList dialog = new DialogCountryList(context, Constants.COUNTRY_CODE, self, "", 0, countries);
					dialog.show();
				}
			}
		});
        
        cardNumber.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            	// Clears any error set by submit as soon as the text changes, including the
            	// setText that submit itself does.
            	cardNumber.setError(null);
                animateLabel(!TextUtils.isEmpty(s), label, cardNumber);
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	boolean error = false;
            	
            	 if(countryCodeText.getText().toString().trim().equals("")) {
            		 countryCodeText.setError("Please enter country code.");
                     countryCodeText.requestFocus();
                     error = true;
                 }

                 // Drop a leading zero before validating the number
                 String mobileNo = cardNumber.getText().toString();
                  // Only one leading zero is dropped: "0091234567" becomes "091234567". Writing it
                  // back to the field fires the watcher, which clears earlier errors.
                  mobileNo = mobileNo.startsWith("0") ? mobileNo.substring(1, mobileNo.length()): mobileNo;
                  cardNumber.setText(mobileNo);
                 // For country code "65" the number must be exactly 8 characters and start with 8
                 // or 9. Example: "91234567" passes, while "71234567" and "9123456" fail. Other
                 // codes get no format check.
                 if(countryCodeText.getText().toString().trim().equals("65") && 
                         (cardNumber.getText().toString().length() != 8 || !(cardNumber.getText().toString().startsWith("8") || cardNumber.getText().toString().startsWith("9")))){
                     cardNumber.setError("Phone no is not valid.");
                     cardNumber.requestFocus();
                     error = true;
                 }
                 
                 // Checked last, so for an empty number with code 65 this message replaces the
                 // format message, and focus ends on the number field.
                 if(cardNumber.getText().toString().trim().equals("")) {
                     cardNumber.setError("Please enter your mobile number.");
                     cardNumber.requestFocus();
                     error = true;
                 }
                 
                 // The list holds the number first and the country code second; the caller reads
                 // them by index.
                 if(!error){
                	 List<String> list = new ArrayList<>();
                	 list.add(cardNumber.getText().toString());
                	 list.add(countryCodeText.getText().toString());
                     callback.onPopupResult(list, requestId, 0, null);
                     dismiss();
                 }
            }
		});
        
        WindowManager.LayoutParams wmlp = getWindow().getAttributes();

      	wmlp.gravity = Gravity.BOTTOM;
	}
	
	/**
	 * Fades the label out when the field becomes empty and in when it gains text. It acts only
	 * when the label's visibility disagrees with the wanted state, so repeated edits do not
	 * restart it. Fade-in targets full alpha when the field has focus and 0.33 otherwise, though
	 * onAnimationEnd then sets alpha 1. The vertical shift is label height / 30 in integer
	 * division, e.g. a 45 px label moves 1 px.
	 */
	private void animateLabel(boolean out, final TextView label, final EditText cardNumber) {
        AnimatorSet scaleSet = null;
        label.setTextSize(13f);
     	label.setTextColor(context.getResources().getColor(R.color.settings_text));
        if (label.getVisibility() == View.VISIBLE && !out) {
            scaleSet = new AnimatorSet();
            scaleSet.playTogether(
                    ObjectAnimator.ofFloat(label, "translationY", 0, label.getHeight() / 30),
                    ObjectAnimator.ofFloat(label, "alpha", 1, 0)
            );
        } else if (label.getVisibility() != View.VISIBLE && out) {
            scaleSet = new AnimatorSet();
            scaleSet.playTogether(
                    ObjectAnimator.ofFloat(label, "translationY", label.getHeight() / 30, 0),
                    cardNumber.isFocused() ? ObjectAnimator.ofFloat(label, "alpha", 0, 1) :
                            ObjectAnimator.ofFloat(label, "alpha", 0, 0.33f)
            );
        }

        // No animation is needed when the label already matches the state.
        if (scaleSet == null) {
            return;
        }
        scaleSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                label.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                label.setVisibility(out ? View.VISIBLE : View.GONE);
                AnimatorProxy.wrap(label).setAlpha(out ? 1f : 0f);
            }
        });
        scaleSet.start();
    }

	@Override
	public void onPopupResult(Object response, int requestId, int resultCode,
			Object response2) {
		// Any other requestId, or a null response, is ignored. The response is cast to CountryCode
		// and only its code is shown.
		if (requestId == Constants.COUNTRY_CODE) {
			if (response != null) {
				CountryCode countryCode = (CountryCode)response;
				countryCodeText.setText(countryCode.getCode());
			}
		}
		
	}

}
