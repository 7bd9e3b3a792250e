/*
 * Runs the signup form: country code, mobile number, salutation, name, a required terms checkbox
 * and an optional push checkbox. onClick validates the fields in a fixed order, and submitSignup
 * posts the mobile number, country code and device id through DownloadPostAsyncTask. The reply
 * reaches onJsonResult. Depending on it, the user is registered and taken to ComfortMainActivity,
 * shown a banned dialog, sent to VerificationActivity with the entered values, or shown the
 * server's message. Salutation and country code come from picker dialogs that report back through
 * onPopupResult.
 */
package com.obsatix.comfort;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obsatix.comfort.Connection.DownloadPostAsyncTask;
import com.obsatix.comfort.Connection.JsonCallback;
import com.obsatix.comfort.Connection.PopupCallback;
import com.obsatix.comfort.Constants.APIConstants;
import com.obsatix.comfort.Constants.Constants;
import com.obsatix.comfort.Database.DatabaseHandler;
import com.obsatix.comfort.Dialog.DialogBanned;
import com.obsatix.comfort.Dialog.DialogCountryList;
import com.obsatix.comfort.Dialog.DialogList;
import com.obsatix.comfort.Dialog.DialogOK;
import com.obsatix.comfort.Parser.CountryCode;
import com.obsatix.comfort.Parser.StatusInfo;
import com.obsatix.comfort.Utility.MyClickableSpan;
import com.obsatix.comfort.Utility.SharePreferenceData;
import com.obsatix.comfort.Utility.Utility;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class SignupActivity extends FragmentActivity implements View.OnClickListener, JsonCallback, PopupCallback {
	
	TextView titleText;
	TextView countryCodeText;
	EditText mobileEditText;
	EditText nameEditText;
	CheckBox termsCheckBox;
	CheckBox pushCheckBox;
	RelativeLayout backgroundLayout;
	/**
	 * Salutation choices loaded in onCreate; while null, tapping the salutation field does
	 * nothing.
	 */
	List<String> titleList;
	/**
	 * Country codes for the picker, loaded in onCreate; while null, the country code field does
	 * not respond to taps.
	 */
	List<CountryCode> countryCodeList;
	TextView submitButton;

	public void setupViews() {
		Typeface font = Typeface.createFromAsset(getAssets(),
				getResources().getString(R.string.font_bold));
		Typeface textFont = Typeface.createFromAsset(getAssets(),
				getResources().getString(R.string.font_regular));
		backgroundLayout = (RelativeLayout) this.findViewById(R.id.bg_signup);
		
		// Calendar.HOUR is the 12-hour clock, 0 to 11, read in GMT+8 whatever the device zone. The
		// night background shows for PM hours above 5 and AM hours below 5. So 7 PM (hour 7, PM)
		// and 3 AM (hour 3, AM) are night, while 10 AM, 2 PM, 5 AM and 5 PM get the day
		// background.
		Calendar currentTime = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
		int hour = currentTime.get(Calendar.HOUR);
		int amPm = currentTime.get(Calendar.AM_PM);
		
		if ((hour > 5 && amPm != Calendar.AM) || (hour < 5 && amPm != Calendar.PM))
		{
			backgroundLayout.setBackgroundResource(R.drawable.bg_night);
		}
		else{
			backgroundLayout.setBackgroundResource(R.drawable.bg_day);
		}
		submitButton = (TextView)findViewById(R.id.btn_submit);
		countryCodeText = (TextView)findViewById(R.id.country_code_text);
		mobileEditText = (EditText)findViewById(R.id.mobile_text);
		titleText = (TextView)findViewById(R.id.title_text);
		TextView term = (TextView)findViewById(R.id.txt_term);
		TextView privacy = (TextView)findViewById(R.id.txt_privacy);
		
		TextView enterMobileText = (TextView)findViewById(R.id.mobile_note_edit_text);
		
		TextView labelText = (TextView)findViewById(2131624300);
		TextView salutationText = (TextView)findViewById(R.id.salutation_note_edit_text);
		TextView nameText = (TextView)findViewById(R.id.name_note_edit_text);
		
		nameEditText = (EditText)findViewById(R.id.name_text);
		// Names are forced to upper case and cut at 50 characters as they are typed.
		nameEditText.setFilters(new InputFilter[] { new InputFilter.AllCaps(), new InputFilter.LengthFilter(50) });
		
		termsCheckBox = (CheckBox)findViewById(R.id.terms_checkbox);
		pushCheckBox = (CheckBox)findViewById(R.id.push_checkbox);
		
		term = (TextView)findViewById(R.id.txt_term);
		privacy = (TextView)findViewById(R.id.txt_privacy);
		
		term.getText().toString();
		
		term.setTypeface(font);
		privacy.setTypeface(font);
		
		enterMobileText.setTypeface(textFont);
		
		labelText.setTypeface(font);
		salutationText.setTypeface(font);
		nameText.setTypeface(font);
		
		titleText.setTypeface(font);
		countryCodeText.setTypeface(font);
		mobileEditText.setTypeface(font);
		nameEditText.setTypeface(font);
		submitButton.setTypeface(font);
		
		// Setting the movement method makes the TextView keep its text as a Spannable, which the
		// cast below relies on. It also lets the clickable spans receive taps.
		term.setMovementMethod(LinkMovementMethod.getInstance());
		
		Spannable termSpan = (Spannable)term.getText();
		
		// indexOf gives the first place each title string occurs in the terms text, or -1 when it
		// is absent, in which case that phrase gets no link.
		int termIndex = term.getText().toString().indexOf(getString(R.string.terms_and_condition_title));
		int privateIndex = term.getText().toString().indexOf(getString(R.string.private_and_policy_title));
		
		if (termIndex != -1){
			// The clickable, red and bold spans all run from the start index to start plus the
			// title's length. For example, a 20-character title found at 10 covers characters 10
			// to 29. SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the span.
			termSpan.setSpan(new MyClickableSpan(){

				@Override
				public void onClick(View view) {
					Intent intent = new Intent(SignupActivity.this, TermAndConditionActivity.class);
					startActivity(intent);
				}
				
			}, termIndex, termIndex + getString(R.string.terms_and_condition_title).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			
			termSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.calturecell_red)), termIndex, termIndex + getString(R.string.terms_and_condition_title).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			termSpan.setSpan(new StyleSpan(Typeface.BOLD), termIndex, termIndex + getString(R.string.terms_and_condition_title).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		
		if (privateIndex != -1){
			// The privacy phrase gets the same three spans, with its link opening
			// PrivacyPolicyActivity.
			termSpan.setSpan(new MyClickableSpan(){

				@Override
				public void onClick(View view) {
					Intent intent = new Intent(SignupActivity.this, PrivacyPolicyActivity.class);
					startActivity(intent);
				}
				
			}, privateIndex, privateIndex + getString(R.string.private_and_policy_title).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			
			termSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.calturecell_red)), privateIndex, privateIndex + getString(R.string.private_and_policy_title).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			termSpan.setSpan(new StyleSpan(Typeface.BOLD), privateIndex, privateIndex + getString(R.string.private_and_policy_title).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		
		// All three taps go to onClick, which tells them apart by view id.
		countryCodeText.setOnClickListener(this);
		titleText.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}

	/**
	 * calledFrom says which picker answered, and a null choice leaves the field unchanged. The
	 * country code branch expects a CountryCode from DialogCountryList.
	 */
	@Override
	public void onPopupResult(Object clickedObject, int calledFrom, int index, Object params) {
		if (calledFrom == Constants.DL_TITLE) {
			if (clickedObject != null)
				titleText.setText(clickedObject.toString());
		} else if (calledFrom == Constants.DL_COUNTRY_CODE) {
			if (clickedObject != null) {
				CountryCode code = (CountryCode)clickedObject;
				countryCodeText.setText(code.getCode());
			}
		}
	}

	/**
	 * Only replies tagged APIConstants.SIGNUP are handled, and a null reply is ignored. Status is
	 * checked before result, so a reply with status "1" registers the user directly even if its
	 * result is "TRUE".
	 */
	@Override
	public void onJsonResult(Object object, int resultCode, int statusCode) {
		if (resultCode == APIConstants.SIGNUP)
		{
			if (object != null) {
				StatusInfo resultInfo = (StatusInfo)object;
				if (resultInfo.getStatus().equals("1")) {
					SharePreferenceData.setRegistered(this, true);
					SharePreferenceData.setUserName(this, nameEditText.getText().toString());
					SharePreferenceData.setSalutation(this, titleText.getText().toString());
					// Stored as country code, number and "nodate" joined by spaces, e.g. "65
					// 91234567 nodate".
					SharePreferenceData.setMobileInfo(this, countryCodeText.getText().toString() + " " + mobileEditText.getText().toString() + " " + "nodate");
                    new DatabaseHandler(this).addMobileNumber(countryCodeText.getText().toString(), mobileEditText.getText().toString(), "1", "nodate");
					Intent intent = new Intent(SignupActivity.this,
							ComfortMainActivity.class);
					startActivity(intent);
					// Finishing keeps the signup form off the back stack once registered.
					finish();
				} else if (resultInfo.getStatus().equals("2")) {
					new DialogBanned(this, "", "").show();
				} else if (resultInfo.getResult().equals("TRUE")) {
					// This activity stays open under VerificationActivity; onResume closes it
					// later if the main page flag has been set by then.
					Intent intent = new Intent(SignupActivity.this,
							VerificationActivity.class);
					Bundle myBundle = new Bundle();
					myBundle.putString("MOBILE", mobileEditText.getText().toString());
					myBundle.putString("USERNAME", nameEditText.getText().toString());
					myBundle.putString("COUNTRYCODE", countryCodeText.getText().toString());
					myBundle.putString("TITLE", titleText.getText().toString());
					myBundle.putBoolean("PUSH", pushCheckBox.isChecked());
					intent.putExtras(myBundle);
					startActivity(intent);
				} else {
					showDialog("ERROR", resultInfo.getMessage());
				}
			}
		}
	}

	/**
	 * String errors from the request are shown in an OK dialog with an empty title.
	 */
	@Override
	public void onStringError(String errMSg, int resultCode) {
		showDialog("", errMSg);
	}

	public void showDialog(String title, String msg) {
		new DialogOK(this, title, msg).show();
	}

	/**
	 * Salutation and name are not sent here; onJsonResult saves them locally or passes them to
	 * VerificationActivity. This activity is passed as the callback together with
	 * APIConstants.SIGNUP, the code onJsonResult filters on.
	 */
	public void submitSignup() {
		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("mobile", mobileEditText
				.getText().toString()));
		nameValuePairs.add(new BasicNameValuePair("countrycode",
				countryCodeText.getText().toString()));
		nameValuePairs.add(new BasicNameValuePair("deviceUDID", Utility.getDeviceId(this)));
		nameValuePairs.add(new BasicNameValuePair("deviceType", "ANDROID"));
		new DownloadPostAsyncTask(this, nameValuePairs,
				APIConstants.SIGNUP_URL, this, APIConstants.SIGNUP, true);
	}

	/**
	 * Called from each onResume; any exception from Utility.initialize is discarded so the screen
	 * still resumes.
	 */
	public void prepareUtility() {
		try {
			Utility.initialize(this);
		} catch (Exception e) {
		}
	}

	/**
	 * Each submit check stops at its first failure, shows a dialog and moves focus to the field at
	 * fault, so only one problem is reported per tap.
	 */
	@Override
	public void onClick(View v) {
		if (titleText.getId() == v.getId()) {
			if (titleList != null) {
				new DialogList(this, Constants.DL_TITLE, this, "", 0,
                        titleList).show();
			}
		} else if (countryCodeText.getId() == v.getId()) {
			if (countryCodeList != null) {
				new DialogCountryList(this, Constants.DL_COUNTRY_CODE, this, "", 0,
                        countryCodeList).show();
			}
		} else if (submitButton.getId() == v.getId()) {
			if (countryCodeText.getText().toString().trim().equals("")) {
				showDialog("", "Please enter country code.");
				countryCodeText.requestFocus();
			} else if (mobileEditText.getText().toString().trim().equals("")) {
				showDialog("", "Please enter your mobile number.");
				mobileEditText.requestFocus();
			} else {
				String phoneNo = mobileEditText.getText().toString();
				// Only one leading zero is removed: "091234567" becomes "91234567", while
				// "0091234567" becomes "091234567" and then fails the 8-digit rule under code 65.
				if (phoneNo.startsWith("0")) {
					phoneNo = phoneNo.substring(1, phoneNo.length());

				}
				// The stripped number is written back before the remaining checks, so the field
				// shows it even when validation then fails. Those checks and submitSignup read the
				// number from the field.
				mobileEditText.setText(phoneNo);
				// A lone "0" is empty once stripped and is refused like a blank number. With code
				// 65 the number must be 8 digits starting with 8 or 9, e.g. "91234567" passes and
				// "61234567" fails. Other codes get no format check.
				if (phoneNo.trim().equals("")) {
					showDialog("", "Please enter your mobile number.");
					mobileEditText.requestFocus();
				} else if (countryCodeText.getText().toString().trim().equals("65")
						&& (mobileEditText.getText().toString().length() != 8
						|| (!mobileEditText.getText().toString().startsWith("8")
						&& !mobileEditText.getText().toString().startsWith("9")))) {
					showDialog("", "Phone no is not valid.");
					mobileEditText.requestFocus();
				} else if (titleText.getText().toString().trim().equals("")) {
					showDialog("", "Please enter your salutation.");
					titleText.requestFocus();
				} else if (nameEditText.getText().toString().trim().equals("")) {
					showDialog("", "Please enter your name.");
					nameEditText.requestFocus();
				} else if (!termsCheckBox.isChecked()) {
					showDialog("",
							"Please agree to the terms and conditions in order to use this app.");
					termsCheckBox.requestFocus();
				} else {
					submitSignup();
				}
			}
		}
	}
	
	/**
	 * The picker lists are loaded before setupViews wires the click listeners, so they are in
	 * place before any tap reaches onClick.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_signup);
		
		titleList = Utility.getTitleList();
		countryCodeList = Utility.getCountryCodeList();
		
		setupViews();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		prepareUtility();
		if (SharePreferenceData.isMainPage(this)){
			finish();
		}
	}
}
