/*
 * Checks a one-time password to finish registration. The user's name, title, mobile and push
 * choice arrive as intent extras. Four single-digit fields move focus forward on input and back on
 * deletion, and they submit on their own once all four hold text. The code is posted to the
 * register endpoint. onJsonResult then either saves the user's details to preferences and the
 * database and opens the main screen, or clears the fields and shows the server message. The
 * change-number dialog returns a new number through onPopupConfirmed, which requests a fresh code.
 */
package com.obsatix.comfort;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obsatix.comfort.Connection.DownloadPostAsyncTask;
import com.obsatix.comfort.Connection.JsonCallback;
import com.obsatix.comfort.Connection.PopupCallback;
import com.obsatix.comfort.Constants.APIConstants;
import com.obsatix.comfort.Constants.Constants;
import com.obsatix.comfort.Database.DatabaseHandler;
import com.obsatix.comfort.Dialog.DialogFillMobileNo;
import com.obsatix.comfort.Dialog.DialogOK;
import com.obsatix.comfort.Parser.ParserHelper;
import com.obsatix.comfort.Parser.StatusInfo;
import com.obsatix.comfort.Utility.SharePreferenceData;
import com.obsatix.comfort.Utility.Utility;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class VerificationActivity extends FragmentActivity implements View.OnClickListener,JsonCallback,PopupCallback{

	//instance
	private Context context;

	/**
	 * Filled by readIntentExtras; onPopupConfirmed replaces countryCode and mobileNumber when the
	 * user changes numbers.
	 */
	private String countryCode;
	private String mobileNumber;
	private String salutation;
	private String userName;
	private boolean pushEnabled;

	//view declaration
	private EditText otpDigit1;
	private EditText otpDigit2;
	private EditText otpDigit3;		
	private EditText otpDigit4;
	private TextView submitButton;
	private TextView changeMobileButton;
	private RelativeLayout backgroundLayout;
	
	//call back
	private PopupCallback popupCallback;
	/**
	 * Back leaves this screen only while this is true; it starts false, so the back key does
	 * nothing by default.
	 */
	public boolean backAllowed = false;

	public DialogOK errorDialog = null;

	/*(non-Javadoc)
	 * @see com.obsatix.comfort.Connection.JsonCallback#onJsonResult(java.lang.Object, int, int)
	 */
	@Override
	public void onJsonResult(Object result, int requestId, int currPageNumber)
	{
		// For a new-code request only "TRUE" in exactly that case counts as success, whereas the
		// register check below ignores case. A null result shows nothing.
		if(requestId == APIConstants.ID_REQUEST_OTP)
		{
			if(result != null)
			{
				StatusInfo statusInfo = (StatusInfo)result;

				if(statusInfo.getStatus().equals("TRUE"))
				{
					// Clearing the first field first makes isAllOtpFilled false, so the watchers
					// fired by the later clears cannot resubmit.
					otpDigit1.setText("");
					otpDigit2.setText("");
					otpDigit3.setText("");
					otpDigit4.setText("");

					otpDigit1.requestFocus();
				}
				else
				{
					showAlert("ERROR",statusInfo.getMessage());
				}
			}
		}
		else if(requestId == APIConstants.ID_REGISTER)
		{
			if(result != null)
			{
				StatusInfo statusInfo = (StatusInfo)result;
				if(statusInfo.getStatus().equalsIgnoreCase("TRUE"))
				{
					String str_push = "";
					if(pushEnabled)
					{
						// Push settings are stored as seven flags joined by "@@@": a fixed mix
						// when push was chosen, all false otherwise.
						str_push = "true@@@true@@@true@@@false@@@false@@@false@@@true";
					}
					else
					{
						str_push = "false@@@false@@@false@@@false@@@false@@@false@@@false";
					}

					SharePreferenceData.setPushSettings(VerificationActivity.this, str_push);
					SharePreferenceData.setRegistered(VerificationActivity.this, true);
					SharePreferenceData.setUserName(VerificationActivity.this, userName);
					SharePreferenceData.setSalutation(VerificationActivity.this, salutation);
					// Saved as "countrycode mobile nodate", the three-part form
					// SplashScreenActivity splits on spaces to spot a registered number and to add
					// it to its app-data request.
					SharePreferenceData.setMobileInfo(context, countryCode+" "+mobileNumber+" nodate");
					new DatabaseHandler(context).addMobileNumber(countryCode, mobileNumber, "1", "nodate");

					// Same reward routing as the splash screen's launch, but without task flags or
					// deep-link data; finish() closes only this screen.
					if(ParserHelper.parseAppData(SharePreferenceData.getAppData(VerificationActivity.this)).isRewardEnabled() && SharePreferenceData.getStringValue(VerificationActivity.this, "CALLED_PREF_REWARD").equals(""))
					{
						Intent in = new Intent(VerificationActivity.this, ComfortMainActivity.class);
						in.putExtra("to","reward");
						startActivity(in);
						finish();
					}
					else
					{
						Intent in = new Intent(VerificationActivity.this, ComfortMainActivity.class);
						startActivity(in);
						finish();
					}
					
				}	
				else if(statusInfo.getCode().equals("1"))
				{
					otpDigit1.setText("");
					otpDigit2.setText("");
					otpDigit3.setText("");
					otpDigit4.setText("");

					otpDigit1.requestFocus();
					showAlert("",statusInfo.getMessage());
				}
				else if(statusInfo.getCode().equals("2"))
				{
					otpDigit1.setText("");
					otpDigit2.setText("");
					otpDigit3.setText("");
					otpDigit4.setText("");

					otpDigit1.requestFocus();
					showAlert("",statusInfo.getMessage());
				}
			}
			else
			{
				// A null register result always shows a fixed message.
				showAlert("","Server no response.");
			}

		}
	}

	@Override
	public void onPopupConfirmed(	Object str, int value, int value2, Object sender) 
	{
		if(value == Constants.POPUP_FILL_MOBILE && str != null )
		{
			// The dialog returns a list with the mobile number at index 0 and the country code at
			// index 1. They replace the fields before the request, so a later submit sends the new
			// number.
			List<String> mobileNumberList = (List<String>)str;
			//set the mobile number
			mobileNumber = mobileNumberList.get(0);
			countryCode = mobileNumberList.get(1);
			requestOtp();

		}
	}

	/**
	 * Method that is used to submit the OTP.
	 */
	public void submitOtp(String str_otpCode)
	{
		// Sends the registration details with the typed code; comRef carries the push choice as
		// "true" or "false". The reply comes back to onJsonResult as ID_REGISTER.
		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("name",userName));
		nameValuePairs.add(new BasicNameValuePair("salutation",salutation));
		nameValuePairs.add(new BasicNameValuePair("countrycode",countryCode));
		nameValuePairs.add(new BasicNameValuePair("mobile",mobileNumber));
		nameValuePairs.add(new BasicNameValuePair("deviceUDID",Utility.getDeviceId(VerificationActivity.this)));
		nameValuePairs.add(new BasicNameValuePair("comRef",""+pushEnabled));
		nameValuePairs.add(new BasicNameValuePair("deviceType","ANDROID"));
		nameValuePairs.add(new BasicNameValuePair("notificationToken",SharePreferenceData.getNotificationToken(VerificationActivity.this)));
		nameValuePairs.add(new BasicNameValuePair("otp",str_otpCode));
		new DownloadPostAsyncTask(context, nameValuePairs, APIConstants.URL_REGISTER,(JsonCallback)this,APIConstants.ID_REGISTER,true);
	}

	@Override
	public void onJsonError(String errorMessage, int currPageNumber) 
	{
		// Every failure shows an alert, whichever request it came from.
		showAlert("",errorMessage);
	}

	/**
	 * Method that is used to show alert to user
	 * @param str_title - title of alert.
	 * @param str_content - content that needs to be show to user.
	 */
	public void showAlert(String str_title,String str_content)
	{
		// A plain dialog without a callback, so confirming it starts nothing.
		new DialogOK(context,str_title, str_content).show();
	}


	/**
	 * Method that is used to read intent extras.
	 */
	public void readIntentExtras()
	{
		// Requires the launching intent to carry extras, since getExtras is used without a null
		// check; a missing PUSH value reads as false.
		Bundle bundle =  getIntent().getExtras();
		mobileNumber = bundle.getString("MOBILE");
		countryCode = bundle.getString("COUNTRYCODE");
		userName = bundle.getString("USERNAME");
		salutation = bundle.getString("TITLE");
		pushEnabled = bundle.getBoolean("PUSH");
	}

	/**
	 * Method that is used to init views.
	 */
	public void initViews()
	{
		// Initializing fonts.
		Typeface flatfaceBold = Typeface.createFromAsset(getAssets(), context.getResources().getString(R.string.roboto_light));
		Typeface flatfaceRegular = Typeface.createFromAsset(getAssets(), context.getResources().getString(R.string.roboto_regular));

		//init background
		backgroundLayout = (RelativeLayout)findViewById(R.id.login_bg);

		Date currentTime = Calendar.getInstance(TimeZone.getTimeZone("GMT+8")).getTime();
		SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
		formatter.setTimeZone(TimeZone.getTimeZone("GMT+8"));

		String dateString = formatter.format(currentTime);
		// Zero-padded 24-hour strings sort the same as times, so text comparison works. Example:
		// "17:59:59" gives the day background, and "18:00:00" or "05:59:59" gives night.
		if (dateString.compareTo("06:00:00") >= 0 && dateString.compareTo("17:59:59") <=0)
		{
			backgroundLayout.setBackgroundResource(R.drawable.default_bg);
		}
		else 
		{
			backgroundLayout.setBackgroundResource(R.drawable.night_bg);
		}

		submitButton = (TextView)findViewById(R.id.login_enter_activation_value_button);
		TextView titleTextView = (TextView)findViewById(R.id.login_enter_activation_code_header);
		TextView contentTextView = (TextView)findViewById(R.id.login_enter_activation_codeSent);
		TextView mobileNumberTextView = (TextView)findViewById(R.id.login_enter_activation_codeAddress);
		otpDigit1 = (EditText)findViewById(R.id.login_enter_activation_OTP1);
		otpDigit2 = (EditText)findViewById(R.id.login_enter_activation_OTP2);
		otpDigit3 = (EditText)findViewById(R.id.login_enter_activation_OTP3);		
		otpDigit4 = (EditText)findViewById(R.id.login_enter_activation_OTP4);
		changeMobileButton = (TextView)findViewById(R.id.login_enter_activation_changeMobileNo);

		submitButton.setOnClickListener(this);
		changeMobileButton.setOnClickListener(this);

		//setting fonts.
		submitButton.setTypeface(flatfaceBold);
		otpDigit1.setTypeface(flatfaceRegular);
		otpDigit2.setTypeface(flatfaceRegular);
		otpDigit3.setTypeface(flatfaceRegular);
		otpDigit4.setTypeface(flatfaceRegular);

		mobileNumberTextView.setTypeface(flatfaceBold);
		contentTextView.setTypeface(flatfaceBold);
		titleTextView.setTypeface(flatfaceRegular);
		changeMobileButton.setTypeface(flatfaceBold);
		
		// Don't show received text
		TextView codeText = (TextView)findViewById(R.id.code_text_tv);
		codeText.setVisibility(View.GONE);

		//adding text watchers
		otpDigit1.addTextChangedListener(new TextWatcher() 
		{
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			@Override
			public void afterTextChanged(Editable s) 
			{
				// Typing into one field moves focus to the next. Whichever field completes the set
				// triggers the submit, so the code is sent once per change that fills the last
				// gap.
				if(s.length() > 0)
				{
					otpDigit2.requestFocus();
				}	

				if(isAllOtpFilled())
				{
					validateAndSubmitOtp();
				}
			}
		});

		otpDigit2.addTextChangedListener(new TextWatcher() 
		{
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) 
			{
				String str = "" + s;
				// Fires only when deleting one character empties the field (start 0, before 1,
				// count 0), and then moves focus back one field.
				if(str.equals("") && start == 0 && before == 1 && count == 0)
					otpDigit1.requestFocus();
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			@Override
			public void afterTextChanged(Editable s) 
			{
				if(s.length() > 0)
				{
					otpDigit3.requestFocus();
				}

				if(isAllOtpFilled())
				{
					validateAndSubmitOtp();
				}
			}
		});

		otpDigit3.addTextChangedListener(new TextWatcher() 
		{
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) 
			{
				String str = "" + s;
				if(str.equals("") && start == 0 && before == 1 && count == 0)
					otpDigit2.requestFocus();
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			@Override
			public void afterTextChanged(Editable s) 
			{
				if(s.length() > 0)
				{
					otpDigit4.requestFocus();
				}

				if(isAllOtpFilled())
				{
					validateAndSubmitOtp();
				}
			}
		});

		otpDigit4.addTextChangedListener(new TextWatcher() 
		{
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) 
			{
				String str = "" + s;
				if(str.equals("") && start == 0 && before == 1 && count == 0)
					otpDigit3.requestFocus();

			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			@Override
			public void afterTextChanged(Editable s) 
			{
				// The last field has no next field, so it only checks for completion.
				if(isAllOtpFilled())
				{
					validateAndSubmitOtp();
				}
			}
		});

		// Keeps the keyboard shown for the digit fields.
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
	}

	/**
	 * Method that is used to request for OTP
	 */
	public void requestOtp()
	{
		// Utility.canRequestOtp decides whether a new code may be requested. Otherwise the wait in
		// minutes is read from saved app data with parseInt, which throws NumberFormatException
		// for non-integer text. Example: "5" gives "...Please try again after 5 minutes."
		if(Utility.canRequestOtp(context))
		{
			//send request.
			ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("mobile",mobileNumber));
			nameValuePairs.add(new BasicNameValuePair("countrycode",countryCode));		
			nameValuePairs.add(new BasicNameValuePair("deviceUDID",Utility.getDeviceId(this)));
			nameValuePairs.add(new BasicNameValuePair("deviceType","ANDROID"));
			new DownloadPostAsyncTask(context, nameValuePairs,APIConstants.URL_REQUEST_OTP,(JsonCallback)this,APIConstants.ID_REQUEST_OTP,true);
		}
		else
		{
			String message = "";
			int requestTime =  Integer.parseInt(ParserHelper.parseAppData(SharePreferenceData.getAppData(context)).getOtpWaitMinutes());
			message = "OTP request is over limit.  Please try again after "+ requestTime +" minutes.";
			showAlert("", message);
		}
	}

	/**
	 * Method that is used to check whether all the OTP as been filled or not.
	 * @return true if all the digits has been filled else false
	 */
	public boolean isAllOtpFilled()
	{
		// Only checks that each field is non-empty; the length of each field's text is not
		// checked.
		if(!otpDigit1.getText().toString().equals("") && !otpDigit2.getText().toString().equals("") && !otpDigit3.getText().toString().equals("") && !otpDigit4.getText().toString().equals(""))
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * Method that is used to check validate and submit OTP.
	 */
	public void validateAndSubmitOtp()
	{
		// The submit button can reach this with gaps, so the first empty field, in order, gets the
		// alert and focus. Otherwise the four texts are joined, e.g. "1","2","3","4" gives "1234".
		if(otpDigit1.getText().toString().equals(""))
		{
			showAlert("","Please enter OTP.");
			otpDigit1.requestFocus();
		}
		else if(otpDigit2.getText().toString().equals(""))
		{
			showAlert("","Please enter OTP.");
			otpDigit2.requestFocus();
		}
		else if(otpDigit3.getText().toString().equals(""))
		{
			showAlert("","Please enter OTP.");
			otpDigit3.requestFocus();
		}
		else if(otpDigit4.getText().toString().equals(""))
		{
			showAlert("","Please enter OTP.");
			otpDigit4.requestFocus();
		}
		else
		{
			String str_otpCode = otpDigit1.getText().toString()+otpDigit2.getText().toString()+otpDigit3.getText().toString()+otpDigit4.getText().toString();
			submitOtp(str_otpCode);
		}
	}

	public void exitIfAllowed()
	{
		if(backAllowed)
		{
			// Calls the superclass directly, because this class's own onBackPressed routes back
			// here.
			super.onBackPressed();
		}
	}

	@Override
	public void onBackPressed()
	{
		exitIfAllowed();
	}

	/*(non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) 
	{
		// Clicks are told apart by view id, since one listener serves both buttons.
		if(submitButton.getId() == v.getId())
		{
			validateAndSubmitOtp();
		}
		else if(changeMobileButton.getId() == v.getId())
		{
			// The dialog is prefilled with the current number and answers through popupCallback,
			// that is onPopupConfirmed.
			new DialogFillMobileNo(context,popupCallback,Constants.POPUP_FILL_MOBILE,countryCode,mobileNumber).show();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_verifiction);
		// context must be assigned before initViews, which reads resources through it.
		// readIntentExtras must run before any click, because the dialog and the submit use its
		// values.
		popupCallback = this;	
		context = this;
		readIntentExtras();
		initViews();
	}

	@Override
	protected void onDestroy()
	{
		InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		// Hides the keyboard opened for the digit fields before the screen goes away.
		imm.hideSoftInputFromWindow(otpDigit1.getWindowToken(), 0);
		super.onDestroy();		
	}

	@Override
	protected void onPause() 
	{
		super.onPause();
	}

	@Override
	protected void onResume() 
	{
		super.onResume();
		
		// Show the keyboard for the first OTP digit after resume.
		InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		// Opens the keyboard for the first digit on every resume.
		imm.showSoftInput(otpDigit1, 0);
		
		// A user who is already registered is not kept on this screen.
		if(SharePreferenceData.isRegistered(context))
		{
			finish();
		}
		
		try
		{
			Integer.parseInt(ParserHelper.parseAppData(SharePreferenceData.getAppData(context)).getOtpExpiry());
		}
		catch(Exception e)
		{
			
		}
	}
}
