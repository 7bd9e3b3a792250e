/*
 * Collects a four-character one-time code in separate boxes and verifies it for a given mobile
 * number and country code. Typing moves focus between the boxes, and once all four are filled
 * validateOtp posts the code. Every server answer comes back to onJsonResult, keyed by request
 * code. A successful verify stores the user in the local database and then calls updateProfile,
 * whose answer, or the lack of stored flags, passes the stored user to the PopupCallback and
 * closes the dialog. The close icon reports null instead, and resend posts a new code request when
 * Utility.canRequestOtp allows it.
 */
package com.obsatix.comfort.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obsatix.comfort.R;
import com.obsatix.comfort.Connection.DownloadPostAsyncTask;
import com.obsatix.comfort.Connection.JsonCallback;
import com.obsatix.comfort.Connection.PopupCallback;
import com.obsatix.comfort.Constants.APIConstants;
import com.obsatix.comfort.Database.DatabaseHandler;
import com.obsatix.comfort.Parser.ParserHelper;
import com.obsatix.comfort.Parser.StatusInfo;
import com.obsatix.comfort.Utility.SharePreferenceData;
import com.obsatix.comfort.Utility.Utility;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class DialogVerification extends Dialog implements JsonCallback {

    private EditText otpDigit1, otpDigit2, otpDigit3, otpDigit4;
    /**
     * Points at this dialog, so every post made here reports back to onJsonResult.
     */
    private JsonCallback jsonCallback;
    private Context context;
    /**
     * Receives the stored user after a successful verify, or null when the close icon is tapped.
     */
    private PopupCallback popupCallback;
    private Handler handler;
    private int requestCode;
    private String mobile, countryCode;
    public long createdAtMillis;
    private TextView resendButton, submitButton;
    private LinearLayout otpContainer;
    private ImageView closeIcon;

    public DialogVerification(final Context context, int requestCode, PopupCallback callback, String mobile, String countryCode) {
        super(context);
        this.context = context;
        this.handler = new Handler();
        // The calendar's zone does not change getTimeInMillis, which is always epoch milliseconds.
        this.createdAtMillis = Calendar.getInstance(TimeZone.getTimeZone("GMT+8")).getTimeInMillis();
        this.jsonCallback = this;
        this.popupCallback = callback;
        this.mobile = mobile;
        this.requestCode = requestCode;
        this.countryCode = countryCode;
        requestWindowFeature(getWindow().FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_new_otp);
        // Because the dialog is not cancelable, back and outside taps do nothing. Only the close
        // icon or a completed verify ends it.
        setCancelable(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        setupViews();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
        // Asks for the keyboard to show when the dialog opens, so the first box can be typed into
        // at once.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

    }

    public void setupViews() {
        // Font file paths come from string resources and are loaded from the app's assets.
        Typeface tfRegular = Typeface.createFromAsset(context.getAssets(), context.getResources().getString(R.string.font_din_regular));
        Typeface tfNumber = Typeface.createFromAsset(context.getAssets(), context.getResources().getString(R.string.font_latin_rounded_black));

        closeIcon = (ImageView) findViewById(R.id.ndo_icon_close);
        otpDigit1 = (EditText) findViewById(R.id.ndo_edittext_digit_1);
        otpDigit2 = (EditText) findViewById(R.id.ndo_edittext_digit_2);
        otpDigit3 = (EditText) findViewById(R.id.ndo_edittext_digit_3);
        otpDigit4 = (EditText) findViewById(R.id.ndo_edittext_digit_4);
        resendButton = (TextView) findViewById(R.id.ndo_button_resend);
        submitButton = (TextView) findViewById(R.id.ndo_button_submit);
        otpContainer = (LinearLayout) findViewById(R.id.ndo_layout_otp);

        TextView titleTextView = (TextView) findViewById(R.id.ndo_txt_title);
        TextView labelmobnumber = (TextView) findViewById(R.id.ndo_txt_mobile_number);
        TextView mobileNumberLBL = (TextView) findViewById(R.id.ndo_txt_mobile_number_label);
        mobileNumberLBL.setVisibility(View.GONE);
        labelmobnumber.setTypeface(tfRegular);
        titleTextView.setTypeface(tfRegular);
        titleTextView.setText(context.getString(R.string.enter) + " " + context.getString(R.string.otp));
        otpDigit1.setTypeface(tfNumber);
        otpDigit2.setTypeface(tfNumber);
        otpDigit3.setTypeface(tfNumber);
        otpDigit4.setTypeface(tfNumber);
        resendButton.setTypeface(tfRegular);
        submitButton.setTypeface(tfRegular);

        resendButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                resendOtp();
            }
        });

        closeIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A null object with errorCode 0 tells the caller that no user was verified.
                popupCallback.onPopupResult(null, requestCode, 0, null);
                dismiss();
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                validateOtp();
            }
        });

        // Each digit box moves focus forward when filled and back when cleared
        otpDigit1.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Box 1 only moves forward, since there is no box before it.
                if (s.length() > 0) {
                    otpDigit2.requestFocus();
                }
                // Every watcher checks all four boxes, so filling the last empty box, in any
                // order, submits the code without pressing Submit.
                if (isOtpComplete()) {
                    validateOtp();
                }

            }
        });
        otpDigit2.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String input = s + "";
                // before 1, count 0 and an empty result mean the box's single character was
                // deleted, so focus moves back. afterTextChanged also moves back when the box is
                // empty.
                if (input.equals("") && start == 0 && before == 1 && count == 0) {
                    otpDigit1.requestFocus();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A filled box hands focus on to the next one. An emptied box sends it back to box
                // 1.
                if (s.length() > 0) {
                    otpDigit3.requestFocus();
                } else {
                    otpDigit1.requestFocus();
                }
                if (isOtpComplete()) {
                    validateOtp();
                }
            }
        });
        otpDigit3.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String input = s + "";
                if (input.equals("") && start == 0 && before == 1 && count == 0) {
                    otpDigit2.requestFocus();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    otpDigit4.requestFocus();
                } else {
                    otpDigit2.requestFocus();
                }
                if (isOtpComplete()) {
                    validateOtp();
                }

            }
        });

        otpDigit4.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String input = s + "";
                if (input.equals("") && start == 0 && before == 1 && count == 0) {
                    otpDigit3.requestFocus();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Box 4 has nothing after it, so it only moves focus back when it is emptied.
                if (s.length() == 0) {
                    otpDigit3.requestFocus();
                }
                if (isOtpComplete()) {
                    validateOtp();
                }

            }
        });

    }

    @Override
    public void onJsonResult(Object object, int requestCode, int errorCode) {
        // A resend answer shows the server message whether the status is "TRUE" or not. A null
        // object shows nothing.
        if (requestCode == APIConstants.REQUEST_RESEND_OTP) {
            if (object != null) {
                StatusInfo statusInfo = (StatusInfo) object;
                if (statusInfo.getStatus().equals("TRUE")) {
                    showMessage("", statusInfo.getMessage());
                } else {
                    showMessage("", statusInfo.getMessage());
                }
            }
        } else if (requestCode == APIConstants.REQUEST_VERIFY_OTP) {
            if (object != null) {
                StatusInfo statusInfo = (StatusInfo) object;
                // The verify status is compared ignoring case, whereas the resend branch uses an
                // exact match.
                if (statusInfo.getStatus().equalsIgnoreCase("TRUE")) {
                    DatabaseHandler databaseHandler = new DatabaseHandler(this.context);
                    // The user row is written before the profile update, and the later getUser
                    // calls read it back.
                    databaseHandler.addUser(this.countryCode, this.mobile, "0", "nodate");
                    updateProfile();
                } else {
                    // Clearing the boxes fires their watchers, but with every box empty
                    // isOtpComplete is false, so no new submit starts. Focus ends on box 1 for
                    // retyping.
                    otpDigit1.setText("");
                    otpDigit2.setText("");
                    otpDigit3.setText("");
                    otpDigit4.setText("");
                    otpDigit1.requestFocus();
                    showMessage("", statusInfo.getMessage());
                }
            } else {
                showMessage("ERROR", "Server Error");
            }

        } else if (requestCode == APIConstants.REQUEST_UPDATE_PROFILE) {
            // The profile answer closes the dialog whatever its object or errorCode, passing the
            // stored user.
            DatabaseHandler databaseHandler = new DatabaseHandler(this.context);
            popupCallback.onPopupResult(databaseHandler.getUser(), this.requestCode, 0, null);
            dismiss();

        }

    }

    public void submitOtp(String otp) {
        String notificationSettingValue = SharePreferenceData.getNotificationSettings(this.context);
        boolean notificationSetting = true;
        if (!notificationSettingValue.equals("")) {
            String[] strings = notificationSettingValue.split("@@@");
            // Needs at least seven fields after the split, or the index throws
            // ArrayIndexOutOfBoundsException.
            if (strings[6].equals("true"))
                notificationSetting = true;
            else
                notificationSetting = false;

        }
        ArrayList<NameValuePair> otpSetting = new ArrayList<>();
        otpSetting.add(new BasicNameValuePair("countrycode", countryCode));
        otpSetting.add(new BasicNameValuePair("mobile", mobile));
        otpSetting.add(new BasicNameValuePair("name", SharePreferenceData.getName(this.context)));
        otpSetting.add(new BasicNameValuePair("salutation", SharePreferenceData.getSalutation(this.context)));
        otpSetting.add(new BasicNameValuePair("deviceUDID", Utility.getDeviceId(context)));
        otpSetting.add(new BasicNameValuePair("comRef", notificationSetting + ""));
        otpSetting.add(new BasicNameValuePair("otp", otp + ""));
        otpSetting.add(new BasicNameValuePair("deviceType", "ANDROID"));
        otpSetting.add(new BasicNameValuePair("notificationToken", SharePreferenceData.getNotificationToken(context)));
        // The reply is routed to onJsonResult under REQUEST_VERIFY_OTP.
        new DownloadPostAsyncTask(this.context, otpSetting, APIConstants.URL_VERIFY_OTP, jsonCallback, APIConstants.REQUEST_VERIFY_OTP, true);
    }

    @Override
    public void onJsonError(String result, int requestCode) {
        // Error text is shown as it was received, and the boxes keep what was typed.
        showAlert("", result);
    }

    public void showAlert(String title, String message) {
        new DialogOK(this.context, title, message).show();
    }

    /**
     * Checks the boxes in order and focuses the first empty one. Otherwise it joins them in order,
     * so "1","2","3","4" gives "1234".
     */
    public void validateOtp() {
        if (otpDigit1.getText().toString().equals("")) {
            showMessage("", "Please enter OTP.");
            otpDigit1.requestFocus();
        } else if (otpDigit2.getText().toString().equals("")) {
            showMessage("", "Please enter OTP.");
            otpDigit2.requestFocus();

        } else if (otpDigit3.getText().toString().equals("")) {
            showMessage("", "Please enter OTP.");
            otpDigit3.requestFocus();
        } else if (otpDigit4.getText().toString().equals("")) {
            showMessage("", "Please enter OTP.");
            otpDigit4.requestFocus();
        } else {
            String otp = otpDigit1.getText().toString() + otpDigit2.getText().toString() + otpDigit3.getText().toString() + otpDigit4.getText().toString();
            submitOtp(otp);
        }
    }

    public void showMessage(String title, String message) {
        new DialogOK(this.context, title, message).show();
    }

    /**
     * Complete only when none of the four boxes is empty.
     */
    public boolean isOtpComplete() {
        if (otpDigit1.getText().toString().equals("") || otpDigit2.getText().toString().equals("") || otpDigit3.getText().toString().equals("") || otpDigit4.getText().toString().equals(""))
            return false;
        else
            return true;
    }

    public void resendOtp() {
        // deviceType is sent here as "Android", while the verify request sends "ANDROID".
        if (Utility.canRequestOtp(context)) {
            ArrayList<NameValuePair> otpParams = new ArrayList<NameValuePair>();
            otpParams.add(new BasicNameValuePair("mobile", mobile));
            otpParams.add(new BasicNameValuePair("countrycode", countryCode));
            otpParams.add(new BasicNameValuePair("deviceUDID", Utility.getDeviceId(context)));
            otpParams.add(new BasicNameValuePair("deviceType", "Android"));
            new DownloadPostAsyncTask(this.context, otpParams, APIConstants.URL_REQUEST_OTP, this, APIConstants.REQUEST_RESEND_OTP, true);
        } else {
            // The lock length comes from the stored configuration. Integer.parseInt throws
            // NumberFormatException if that value is not numeric.
            showMessage("", "OTP request is over limit.  Please try again after " + Integer.parseInt(ParserHelper.parseConfiguration(SharePreferenceData.getConfiguration(context)).getOtpLockMinutes()) + " minutes.");

        }

    }

    @Override
    public void dismiss() {
        InputMethodManager imm = (InputMethodManager) this.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden using box 4's window token before super.dismiss takes the window
        // away.
        imm.hideSoftInputFromWindow(otpDigit4.getWindowToken(), 0);
        super.dismiss();
    }

    /**
     * Posts the stored notification flags as the profile. The answer arrives as
     * REQUEST_UPDATE_PROFILE and closes the dialog. Nothing is sent when no settings are stored;
     * the stored user is then returned and the dialog closes at once.
     */
    public void updateProfile() {
        // Every flag stays false unless a stored setting turns it on.
        boolean newsNotificationToUser = false;
        boolean emailToUser = false;
        boolean smsToUser = false;
        boolean newsNotificationPushToUser = false;
        boolean emailToUserThirParty = false;
        boolean smsToUserThirParty = false;
        boolean notificationSetting = false;

        // Notification preferences are stored as "@@@"-separated flags
        String notificationSettingValue = SharePreferenceData.getNotificationSettings(this.context);
        if (!notificationSettingValue.equals("")) {
            // Fields 0 to 6 map in order to newsPush, newsEmail, newsSMS, thirdpartyPush,
            // thirdpartyEmail, thirdpartySMS and surveyNotification. Fewer than seven fields
            // throws ArrayIndexOutOfBoundsException.
            String[] strings = notificationSettingValue.split("@@@");
            if (strings[0].equals("true"))
                newsNotificationToUser = true;
            else
                newsNotificationToUser = false;
            if (strings[1].equals("true"))
                emailToUser = true;
            else
                emailToUser = false;
            if (strings[2].equals("true"))
                smsToUser = true;
            else
                smsToUser = false;
            if (strings[3].equals("true"))
                newsNotificationPushToUser = true;
            else
                newsNotificationPushToUser = false;
            if (strings[4].equals("true"))
                emailToUserThirParty = true;
            else
                emailToUserThirParty = false;
            if (strings[5].equals("true"))
                smsToUserThirParty = true;
            else
                smsToUserThirParty = false;

            if (strings[6].equals("true"))
                notificationSetting = true;
            else
                notificationSetting = false;

            ArrayList<NameValuePair> profileInfo = new ArrayList<NameValuePair>();
            profileInfo.add(new BasicNameValuePair("mobile", mobile));
            profileInfo.add(new BasicNameValuePair("countrycode", countryCode));
            profileInfo.add(new BasicNameValuePair("name", SharePreferenceData.getName(this.context)));
            profileInfo.add(new BasicNameValuePair("salutation", SharePreferenceData.getSalutation(this.context)));
            profileInfo.add(new BasicNameValuePair("email", SharePreferenceData.getEmail(this.context)));
            profileInfo.add(new BasicNameValuePair("newsEmail", emailToUser + ""));
            profileInfo.add(new BasicNameValuePair("newsSMS", smsToUser + ""));
            profileInfo.add(new BasicNameValuePair("newsPush", newsNotificationToUser + ""));
            profileInfo.add(new BasicNameValuePair("thirdpartyEmail", emailToUserThirParty + ""));
            profileInfo.add(new BasicNameValuePair("thirdpartySMS", smsToUserThirParty + ""));
            profileInfo.add(new BasicNameValuePair("thirdpartyPush", newsNotificationPushToUser + ""));
            // The seventh flag is sent here as surveyNotification and also as comRef in submitOtp.
            profileInfo.add(new BasicNameValuePair("surveyNotification", notificationSetting + ""));
            profileInfo.add(new BasicNameValuePair("deviceUDID", Utility.getDeviceId(context)));
            new DownloadPostAsyncTask(this.context, profileInfo, APIConstants.URL_UPDATE_PROFILE, jsonCallback, APIConstants.REQUEST_UPDATE_PROFILE, true);

        } else {
            DatabaseHandler databaseHandler = new DatabaseHandler(this.context);
            popupCallback.onPopupResult(databaseHandler.getUser(), this.requestCode, 0, null);
            dismiss();
        }

    }

}
