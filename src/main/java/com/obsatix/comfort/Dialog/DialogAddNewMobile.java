/*
 * Shows a full-screen dialog where the user picks a country dial code, types a mobile number, and
 * registers that number with the server. The constructor builds a fixed country list and wires the
 * views. Tapping the code opens a country picker, whose choice comes back through onPopupResult.
 * Tapping submit runs local checks and then posts the number. The server's reply arrives in
 * onJsonResult, which may save the number to the local database, open a banned or verification
 * dialog, or show an error; closing and success both report back to the caller's PopupCallback
 * with the requestCode it supplied.
 */
package com.obsatix.comfort.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.View.OnClickListener;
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
import com.obsatix.comfort.Constants.Constants;
import com.obsatix.comfort.Database.DatabaseHandler;
import com.obsatix.comfort.Parser.CountryCode;
import com.obsatix.comfort.Parser.Mobile;
import com.obsatix.comfort.Parser.StatusInfo;
import com.obsatix.comfort.Utility.Utility;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Acts as its own click listener, JSON callback and popup callback, so the buttons, the network
 * task and the country picker all route back into this one object.
 */
public class DialogAddNewMobile extends Dialog implements OnClickListener, JsonCallback,PopupCallback
{
    /**
     * Shared by the database handler, the child dialogs, the asset manager for the font and the
     * input method service lookup.
     */
    private Context context;
    /**
     * Caller's listener: it gets an empty string as the result after a successful add and null
     * when the close button is pressed, each time with requestCode.
     */
    private PopupCallback popupCallback;
    /**
     * Set to this dialog in the constructor and handed to the network task so the server reply
     * lands in onJsonResult.
     */
    private JsonCallback jsonCallback;
    private LinearLayout rootLayout;
    /**
     * Never changed here; it is echoed back to popupCallback and forwarded to DialogVerification
     * so the caller can tell which request finished.
     */
    private int requestCode;
    /**
     * Stays null until initViews loads the font from assets.
     */
    private Typeface typeface = null;
    private EditText mobileField;
    private TextView submitButton;
    private ImageView closeButton;
    private TextView countryCodeText;
    /**
     * Filled once by loadCountries before initViews runs, then handed unchanged to
     * DialogCountryList each time the code field is tapped.
     */
    private List<CountryCode> countries;
    /**
     * Kept so a second verification dialog is not opened while an earlier one is still showing.
     */
    private DialogVerification verificationDialog;

    /**
     * The order matters: the window feature is requested before setContentView, and initViews runs
     * after it, because findViewById only sees views once the layout is set.
     */
    public DialogAddNewMobile(final Context context, final int requestCode, final PopupCallback popupCallback) {
        super(context);
        this.context = context;
        this.popupCallback = popupCallback;
        this.jsonCallback = this;
        this.requestCode = requestCode;
        // Feature id 1 is Window.FEATURE_NO_TITLE, and Android only accepts requestWindowFeature
        // before content is added, so this must stay above setContentView.
        this.requestWindowFeature(1);
        this.setContentView(R.layout.dialog_add_mobile);
        // The back key and outside taps do not close the dialog, so it ends only through the close
        // button or a server reply handled in onJsonResult.
        this.setCancelable(false);
        this.loadCountries();
        // A transparent window background lets the layout draw its own frame, and -1 for width and
        // height is MATCH_PARENT, so the dialog fills the screen.
        this.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        this.getWindow().setLayout(-1, -1);
        this.initViews();
    }

    /**
     * Each entry holds a name, a dial code, a two-letter country code and a fourth value that
     * equals the dial code in every row. Calling this again replaces the whole list. Several
     * countries share a dial code, such as 1 for Canada and United States or 44 for United
     * Kingdom, Guernsey, Isle of Man and Jersey. The picker only writes the dial code into
     * countryCodeText, so those choices give the same value.
     */
    public void loadCountries() {
        this.countries = new ArrayList<CountryCode>();
        this.countries.add(new CountryCode("Afghanistan", "93", "AF", "93"));
        this.countries.add(new CountryCode("Albania", "355", "AL", "355"));
        this.countries.add(new CountryCode("Algeria", "213", "DZ", "213"));
        this.countries.add(new CountryCode("Andorra", "376", "AD", "376"));
        this.countries.add(new CountryCode("Angola", "244", "AO", "244"));
        this.countries.add(new CountryCode("Antigua and Barbuda", "1268", "AG", "1268"));
        this.countries.add(new CountryCode("Argentina", "54", "AR", "54"));
        this.countries.add(new CountryCode("Armenia", "374", "AM", "374"));
        this.countries.add(new CountryCode("Aruba", "297", "AW", "297"));
        this.countries.add(new CountryCode("Australia", "61", "AU", "61"));
        this.countries.add(new CountryCode("Austria", "43", "AT", "43"));
        this.countries.add(new CountryCode("Azerbaijan", "994", "AZ", "994"));
        this.countries.add(new CountryCode("Bahrain", "973", "BH", "973"));
        this.countries.add(new CountryCode("Bangladesh", "880", "BD", "880"));
        this.countries.add(new CountryCode("Belarus", "375", "BY", "375"));
        this.countries.add(new CountryCode("Belgium", "32", "BE", "32"));
        this.countries.add(new CountryCode("Belize", "501", "BZ", "501"));
        this.countries.add(new CountryCode("Benin", "229", "BJ", "229"));
        this.countries.add(new CountryCode("Bhutan", "975", "BT", "975"));
        this.countries.add(new CountryCode("Bosnia and Herzegovina", "387", "BA", "387"));
        this.countries.add(new CountryCode("Botswana", "267", "BW", "267"));
        this.countries.add(new CountryCode("Brazil", "55", "BR", "55"));
        this.countries.add(new CountryCode("Bulgaria", "359", "BG", "359"));
        this.countries.add(new CountryCode("Burkina Faso", "226", "BF", "226"));
        this.countries.add(new CountryCode("Burundi", "257", "BI", "257"));
        this.countries.add(new CountryCode("Cambodia", "855", "KH", "855"));
        this.countries.add(new CountryCode("Cameroon", "237", "CM", "237"));
        this.countries.add(new CountryCode("Canada", "1", "CA", "1"));
        this.countries.add(new CountryCode("Cape Verde", "238", "CV", "238"));
        this.countries.add(new CountryCode("Central African Republic", "236", "CF", "236"));
        this.countries.add(new CountryCode("Chad", "235", "TD", "235"));
        this.countries.add(new CountryCode("Chile", "56", "CL", "56"));
        this.countries.add(new CountryCode("China", "86", "CN", "86"));
        this.countries.add(new CountryCode("Christmas Island", "61", "CX", "61"));
        this.countries.add(new CountryCode("Colombia", "57", "CO", "57"));
        this.countries.add(new CountryCode("Comoros", "269", "KM", "269"));
        this.countries.add(new CountryCode("Congo", "242", "CG", "242"));
        this.countries.add(new CountryCode("Cook Islands", "682", "CK", "682"));
        this.countries.add(new CountryCode("Costa Rica", "506", "CR", "506"));
        this.countries.add(new CountryCode("Croatia", "385", "HR", "385"));
        this.countries.add(new CountryCode("Cuba", "53", "CU", "53"));
        this.countries.add(new CountryCode("Czech Republic", "420", "CZ", "420"));
        this.countries.add(new CountryCode("Denmark", "45", "DK", "45"));
        this.countries.add(new CountryCode("Djibouti", "253", "DJ", "253"));
        this.countries.add(new CountryCode("Ecuador", "593", "EC", "593"));
        this.countries.add(new CountryCode("Egypt", "20", "EG", "20"));
        this.countries.add(new CountryCode("El Salvador", "503", "SV", "503"));
        this.countries.add(new CountryCode("Equatorial Guinea", "240", "GQ", "240"));
        this.countries.add(new CountryCode("Estonia", "372", "EE", "372"));
        this.countries.add(new CountryCode("Ethiopia", "251", "ET", "251"));
        this.countries.add(new CountryCode("Faroe Islands", "298", "FO", "298"));
        this.countries.add(new CountryCode("Fiji", "679", "FJ", "679"));
        this.countries.add(new CountryCode("Finland", "358", "FI", "358"));
        this.countries.add(new CountryCode("France", "33", "FR", "33"));
        this.countries.add(new CountryCode("French Guiana", "594", "GF", "594"));
        this.countries.add(new CountryCode("French Polynesia", "689", "PF", "689"));
        this.countries.add(new CountryCode("Gabon", "241", "GA", "241"));
        this.countries.add(new CountryCode("Gambia", "220", "GM", "220"));
        this.countries.add(new CountryCode("Georgia", "995", "GE", "995"));
        this.countries.add(new CountryCode("Germany", "49", "DE", "49"));
        this.countries.add(new CountryCode("Ghana", "233", "GH", "233"));
        this.countries.add(new CountryCode("Gibraltar", "350", "GI", "350"));
        this.countries.add(new CountryCode("Greece", "30", "GR", "30"));
        this.countries.add(new CountryCode("Greenland", "299", "GL", "299"));
        this.countries.add(new CountryCode("Guadeloupe", "590", "GP", "590"));
        this.countries.add(new CountryCode("Guatemala", "502", "GT", "502"));
        this.countries.add(new CountryCode("Guinea", "224", "GN", "224"));
        this.countries.add(new CountryCode("Guinea-Bissau", "245", "GW", "245"));
        this.countries.add(new CountryCode("Guyana", "595", "GY", "595"));
        this.countries.add(new CountryCode("Haiti", "509", "HT", "509"));
        this.countries.add(new CountryCode("Honduras", "504", "HN", "504"));
        this.countries.add(new CountryCode("Hungary", "36", "HU", "36"));
        this.countries.add(new CountryCode("Iceland", "354", "IS", "354"));
        this.countries.add(new CountryCode("India", "91", "IN", "91"));
        this.countries.add(new CountryCode("Indonesia", "62", "ID", "62"));
        this.countries.add(new CountryCode("Iraq", "964", "IQ", "964"));
        this.countries.add(new CountryCode("Ireland", "353", "IE", "353"));
        this.countries.add(new CountryCode("Israel", "972", "IL", "972"));
        this.countries.add(new CountryCode("Italy", "39", "IT", "39"));
        this.countries.add(new CountryCode("Japan", "81", "JP", "81"));
        this.countries.add(new CountryCode("Jordan", "962", "JO", "962"));
        this.countries.add(new CountryCode("Kenya", "254", "KE", "254"));
        this.countries.add(new CountryCode("Kiribati", "686", "KI", "686"));
        this.countries.add(new CountryCode("Kuwait", "965", "KW", "965"));
        this.countries.add(new CountryCode("Kyrgyzstan", "996", "KG", "996"));
        this.countries.add(new CountryCode("Latvia", "371", "LV", "371"));
        this.countries.add(new CountryCode("Lebanon", "961", "LB", "961"));
        this.countries.add(new CountryCode("Lesotho", "266", "LS", "266"));
        this.countries.add(new CountryCode("Liberia", "231", "LR", "231"));
        this.countries.add(new CountryCode("Liechtenstein", "423", "LI", "423"));
        this.countries.add(new CountryCode("Lithuania", "370", "LT", "370"));
        this.countries.add(new CountryCode("Luxembourg", "352", "LU", "352"));
        this.countries.add(new CountryCode("Madagascar", "261", "MG", "261"));
        this.countries.add(new CountryCode("Malawi", "265", "MW", "265"));
        this.countries.add(new CountryCode("Malaysia", "60", "MY", "60"));
        this.countries.add(new CountryCode("Maldives", "960", "MV", "960"));
        this.countries.add(new CountryCode("Mali", "223", "ML", "223"));
        this.countries.add(new CountryCode("Malta", "356", "MT", "356"));
        this.countries.add(new CountryCode("Martinique", "596", "MQ", "596"));
        this.countries.add(new CountryCode("Mauritania", "222", "MR", "222"));
        this.countries.add(new CountryCode("Mauritius", "230", "MU", "230"));
        this.countries.add(new CountryCode("Mayotte", "262", "YT", "262"));
        this.countries.add(new CountryCode("Mexico", "52", "MX", "52"));
        this.countries.add(new CountryCode("Monaco", "377", "MC", "377"));
        this.countries.add(new CountryCode("Mongolia", "976", "MN", "976"));
        this.countries.add(new CountryCode("Montenegro", "382", "ME", "382"));
        this.countries.add(new CountryCode("Montserrat", "1664", "MS", "1664"));
        this.countries.add(new CountryCode("Morocco", "212", "MA", "212"));
        this.countries.add(new CountryCode("Namibia", "264", "NA", "264"));
        this.countries.add(new CountryCode("Nepal", "977", "NP", "977"));
        this.countries.add(new CountryCode("Netherlands", "31", "NL", "31"));
        this.countries.add(new CountryCode("Netherlands Antilles", "599", "AN", "599"));
        this.countries.add(new CountryCode("New Caledonia", "687", "NC", "687"));
        this.countries.add(new CountryCode("New Zealand", "64", "NZ", "64"));
        this.countries.add(new CountryCode("Nicaragua", "505", "NI", "505"));
        this.countries.add(new CountryCode("Niger", "227", "NE", "227"));
        this.countries.add(new CountryCode("Nigeria", "234", "NG", "234"));
        this.countries.add(new CountryCode("Norway", "47", "NO", "47"));
        this.countries.add(new CountryCode("Oman", "968", "OM", "968"));
        this.countries.add(new CountryCode("Panama", "507", "PA", "507"));
        this.countries.add(new CountryCode("Papua New Guinea", "675", "PG", "675"));
        this.countries.add(new CountryCode("Paraguay", "595", "PY", "595"));
        this.countries.add(new CountryCode("Peru", "51", "PE", "51"));
        this.countries.add(new CountryCode("Philippines", "63", "PH", "63"));
        this.countries.add(new CountryCode("Poland", "48", "PL", "48"));
        this.countries.add(new CountryCode("Portugal", "351", "PT", "351"));
        this.countries.add(new CountryCode("Qatar", "974", "QA", "974"));
        this.countries.add(new CountryCode("Romania", "40", "RO", "40"));
        this.countries.add(new CountryCode("Rwanda", "250", "RW", "250"));
        this.countries.add(new CountryCode("Samoa", "685", "WS", "685"));
        this.countries.add(new CountryCode("San Marino", "378", "SM", "378"));
        this.countries.add(new CountryCode("Saudi Arabia", "966", "SA", "966"));
        this.countries.add(new CountryCode("Senegal", "221", "SN", "221"));
        this.countries.add(new CountryCode("Serbia", "381", "RS", "381"));
        this.countries.add(new CountryCode("Seychelles", "248", "SC", "248"));
        this.countries.add(new CountryCode("Sierra Leone", "232", "SL", "232"));
        this.countries.add(new CountryCode("Singapore", "65", "SG", "65"));
        this.countries.add(new CountryCode("Slovakia", "421", "SK", "421"));
        this.countries.add(new CountryCode("Slovenia", "386", "SI", "386"));
        this.countries.add(new CountryCode("South Africa", "27", "ZA", "27"));
        this.countries.add(new CountryCode("Spain", "34", "ES", "34"));
        this.countries.add(new CountryCode("Sri Lanka", "94", "LK", "94"));
        this.countries.add(new CountryCode("Sudan", "249", "SD", "249"));
        this.countries.add(new CountryCode("Suriname", "597", "SR", "597"));
        this.countries.add(new CountryCode("Swaziland", "268", "SZ", "268"));
        this.countries.add(new CountryCode("Sweden", "46", "SE", "46"));
        this.countries.add(new CountryCode("Switzerland", "41", "CH", "41"));
        this.countries.add(new CountryCode("Tajikistan", "992", "TJ", "992"));
        this.countries.add(new CountryCode("Thailand", "66", "TH", "66"));
        this.countries.add(new CountryCode("Togo", "228", "TG", "228"));
        this.countries.add(new CountryCode("Tonga", "676", "TO", "676"));
        this.countries.add(new CountryCode("Tunisia", "216", "TN", "216"));
        this.countries.add(new CountryCode("Turkey", "90", "TR", "90"));
        this.countries.add(new CountryCode("Turkmenistan", "993", "TM", "993"));
        this.countries.add(new CountryCode("Uganda", "256", "UG", "256"));
        this.countries.add(new CountryCode("Ukraine", "380", "UA", "380"));
        this.countries.add(new CountryCode("United Arab Emirates", "971", "AE", "971"));
        this.countries.add(new CountryCode("United Kingdom", "44", "GB", "44"));
        this.countries.add(new CountryCode("United States", "1", "US", "1"));
        this.countries.add(new CountryCode("Uruguay", "598", "UY", "598"));
        this.countries.add(new CountryCode("Uzbekistan", "998", "UZ", "998"));
        this.countries.add(new CountryCode("Vanuatu", "678", "VU", "678"));
        this.countries.add(new CountryCode("Yemen", "967", "YE", "967"));
        this.countries.add(new CountryCode("Zambia", "260", "ZM", "260"));
        this.countries.add(new CountryCode("Zimbabwe", "263", "ZW", "263"));
        this.countries.add(new CountryCode("Bolivia, Plurinational State of", "591", "BO", "591"));
        this.countries.add(new CountryCode("Brunei Darussalam", "673", "BN", "673"));
        this.countries.add(new CountryCode("Cocos (Keeling) Islands", "61", "CC", "61"));
        this.countries.add(new CountryCode("Congo, The Democratic Republic of the", "243", "CD", "243"));
        this.countries.add(new CountryCode("Cote d'Ivoire", "225", "CI", "225"));
        this.countries.add(new CountryCode("Guernsey", "44", "GG", "44"));
        this.countries.add(new CountryCode("Hong Kong", "852", "HK", "852"));
        this.countries.add(new CountryCode("Iran, Islamic Republic of", "98", "IR", "98"));
        this.countries.add(new CountryCode("Isle of Man", "44", "IM", "44"));
        this.countries.add(new CountryCode("Jersey", "44", "JE", "44"));
        this.countries.add(new CountryCode("Korea, Democratic People's Republic of", "850", "KP", "850"));
        this.countries.add(new CountryCode("Korea, Republic of", "82", "KR", "82"));
        this.countries.add(new CountryCode("Lao People's Democratic Republic", "856", "LA", "856"));
        this.countries.add(new CountryCode("Libyan Arab Jamahiriya", "218", "LY", "218"));
        this.countries.add(new CountryCode("Macao", "853", "MO", "853"));
        this.countries.add(new CountryCode("Macedonia, The Former Yugoslav Republic of", "389", "MK", "389"));
        this.countries.add(new CountryCode("Micronesia, Federated States of", "691", "FM", "691"));
        this.countries.add(new CountryCode("Moldova, Republic of", "373", "MD", "373"));
        this.countries.add(new CountryCode("Mozambique", "258", "MZ", "258"));
        this.countries.add(new CountryCode("Palestinian Territory, Occupied", "970", "PS", "970"));
        this.countries.add(new CountryCode("R\u00c3\u00a9union", "262", "RE", "262"));
        this.countries.add(new CountryCode("Russia", "7", "RU", "7"));
        this.countries.add(new CountryCode("Saint Barth\u00c3\u00a9lemy", "590", "BL", "590"));
        this.countries.add(new CountryCode("Saint Martin", "590", "MF", "590"));
        this.countries.add(new CountryCode("Saint Pierre and Miquelon", "508", "PM", "508"));
        this.countries.add(new CountryCode("Sao Tome and Principe", "239", "ST", "239"));
        this.countries.add(new CountryCode("Somalia", "252", "SO", "252"));
        this.countries.add(new CountryCode("Svalbard and Jan Mayen", "47", "SJ", "47"));
        this.countries.add(new CountryCode("Syrian Arab Republic", "963", "SY", "963"));
        this.countries.add(new CountryCode("Taiwan", "886", "TW", "886"));
        this.countries.add(new CountryCode("Tanzania, United Republic of", "255", "TZ", "255"));
        this.countries.add(new CountryCode("Timor-Leste", "670", "TL", "670"));
        this.countries.add(new CountryCode("Venezuela, Bolivarian Republic of", "58", "VE", "58"));
        this.countries.add(new CountryCode("Viet Nam", "84", "VN", "84"));
    }

    @Override
    public void onJsonResult(final Object result, final int requestId, final int responseCode) {
        // Replies for other request ids, or a null result, are ignored, and the dialog stays open.
        if (requestId == APIConstants.ADD_MOBILE_ID && result != null) {
            final StatusInfo statusInfo = (StatusInfo)result;
            // Status "1" saves the number locally using the current field texts, which onClick has
            // already stripped of a leading zero, with fixed values "0" and "nodate". It then
            // reports success and closes.
            if (statusInfo.getStatusCode().equals("1")) {
                new DatabaseHandler(this.context).addMobile(this.countryCodeText.getText().toString(),this.mobileField.getText().toString(), "0", "nodate");
                // The empty string, rather than null, lets the caller tell success apart from the
                // close button.
                this.popupCallback.onPopupResult("", this.requestCode, 0, null);
                this.dismiss();
            }
            else if (statusInfo.getStatusCode().equals("2")) {
                // This dialog is not dismissed here, so it stays open underneath the banned
                // dialog.
                new DialogBanned(this.context, "", "").show();
            }
            else if (statusInfo.getResult().equals("TRUE")) {
                // If a verification dialog is already showing, no new one is made, but this dialog
                // is still dismissed below.
                if (this.verificationDialog == null || !this.verificationDialog.isShowing()) {
                    (this.verificationDialog = new DialogVerification(this.context, this.requestCode, this.popupCallback, this.mobileField.getText().toString(), this.countryCodeText.getText().toString())).show();
                }
                // From here the verification dialog carries on, holding the number, the code and
                // the caller's popupCallback.
                this.dismiss();
            }
            else {
                // Any other reply shows the server's message under an ERROR title and leaves the
                // form open for another try.
                this.showMessageDialog("ERROR", statusInfo.getMessage());
            }
        }
    }

    @Override
    public void onPopupResult(final Object result, final int requestId, final int position, final Object extra) {
        // The picker answers with COUNTRY_LIST_ID, and a null result means nothing was chosen. For
        // example, choosing India sets the text to "91".
        if (requestId == Constants.COUNTRY_LIST_ID && result != null) {
            this.countryCodeText.setText(((CountryCode)result).getDialCode());
        }
    }

    @Override
    public void onJsonError(final String message, final int requestId) {
            // Network errors show the message with an empty title; the dialog stays open so the
            // user can submit again.
            showDialog("", message);
    }

    /**
     * Builds the same DialogOK as showMessageDialog.
     */
    public void showDialog(final String title, final String message) {
        new DialogOK(this.context, title, message).show();
    }

    public void initViews() {
        // The font asset path comes from the customFont string resource, so this needs the
        // context's resources and assets to be available.
        this.typeface = Typeface.createFromAsset(this.context.getAssets(), this.context.getResources().getString(R.string.customFont));
        TextView countryTitle = (TextView)this.findViewById(R.id.headertitle);
        TextView phoneTitle = (TextView)this.findViewById(R.id.phoneTitle);
        this.rootLayout = (LinearLayout)this.findViewById(R.id.parent);
        this.closeButton = (ImageView)this.findViewById(R.id.closeDialog);
        this.mobileField = (EditText)this.findViewById(R.id.phoneField);
        this.countryCodeText = (TextView)this.findViewById(R.id.countryCodeText);
        this.submitButton = (TextView)this.findViewById(R.id.doneButton);
        mobileField.setTypeface(typeface);
        // All three listeners point at this dialog; onClick tells the views apart by comparing
        // view ids.
        this.closeButton.setOnClickListener(this);
        this.countryCodeText.setOnClickListener(this);
        this.submitButton.setOnClickListener(this);
        this.mobileField.setTypeface(this.typeface);
        this.submitButton.setTypeface(this.typeface);
        this.countryCodeText.setTypeface(this.typeface);
        countryTitle.setTypeface(this.typeface);
        phoneTitle.setTypeface(this.typeface);
    }

    public void showMessageDialog(final String title, final String message) {
    new DialogOK(this.context, title, message).show();
}

    /**
     * Reads both fields at call time, so it sends the cleaned-up number that onClick wrote back
     * into mobileField.
     */
    public void requestAddMobile() {
        final ArrayList<NameValuePair> list = new ArrayList<NameValuePair>();
        list.add(new BasicNameValuePair("mobile", this.mobileField.getText().toString()));
        list.add(new BasicNameValuePair("countrycode", this.countryCodeText.getText().toString()));
        // The device identifier from Utility is sent along with a fixed device type of ANDROID.
        list.add(new BasicNameValuePair("deviceUDID", Utility.getDeviceId(this.context)));
        list.add(new BasicNameValuePair("deviceType", "ANDROID"));
        // Passes jsonCallback and ADD_MOBILE_ID, the same id that onJsonResult checks before it
        // handles a reply.
        new DownloadPostAsyncTask(this.context, list, APIConstants.ADD_MOBILE_URL, jsonCallback, APIConstants.ADD_MOBILE_ID, true);
    }

    /**
     * Every exit path closes through here, so the soft keyboard opened for mobileField is hidden
     * before the window goes away.
     */
    @Override
    public void dismiss() {
        ((InputMethodManager)this.context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.mobileField.getWindowToken(), 0);
        super.dismiss();
    }

    @Override
    public void onClick(final View view) {
        // Close reports a null result to the caller and then dismisses; no request is sent.
        if (this.closeButton.getId() == view.getId()) {
            ((InputMethodManager)this.context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.mobileField.getWindowToken(), 0);
            this.popupCallback.onPopupResult(null, this.requestCode, 0, null);
            this.dismiss();
        }
        else if (this.submitButton.getId() == view.getId()) {
            // The checks run in order, and the first one that fails shows a message and moves
            // focus to the field at fault. A blank code is caught before a blank number.
            if (this.countryCodeText.getText().toString().trim().equals("")) {
                this.showMessageDialog("", "Please enter country code.");
                this.countryCodeText.requestFocus();
            }
            else if (this.mobileField.getText().toString().trim().equals("")) {
                this.showMessageDialog("", "Please enter your mobile number.");
                this.mobileField.requestFocus();
            }
            else {
                // Removes only one leading zero from the untrimmed text: "0091" becomes "091", and
                // " 091" is left as it is because it starts with a space.
                String s = this.mobileField.getText().toString();
                if (s.startsWith("0")) {
                    s = s.substring(1, s.length());
                }
                // Writing the value back means the 65 rule, the duplicate lookup, the request and
                // the later local save all use the stripped number.
                this.mobileField.setText(s);
                // A number that was only "0" becomes empty here and is rejected like a blank
                // entry.
                if (s.trim().equals("")) {
                    this.showMessageDialog("", "Please enter your mobile number.");
                    this.mobileField.requestFocus();
                }
                // Numbers with country code 65 must have 8 digits and start with 8 or 9
                else if (this.countryCodeText.getText().toString().trim().equals("65") && (this.mobileField.getText().toString().length() != 8 || (!this.mobileField.getText().toString().startsWith("8") && !this.mobileField.getText().toString().startsWith("9")))) {
                    // Worked cases: code 65 with "91234567" passes, "1234567" fails on length and
                    // "71234567" fails on the first digit. Other codes have no length or prefix
                    // check.
                    this.showMessageDialog("", "Phone no is not valid.");
                    this.mobileField.requestFocus();
                }
                else if (new DatabaseHandler(this.context).mobileExists(new Mobile("", "", this.mobileField.getText().toString(), "0", ""))) {
                    // On a match the field is cleared, so the user has to type a different number.
                    this.showMessageDialog("", "This mobile number already exists.");
                    this.mobileField.setText("");
                    this.mobileField.requestFocus();
                }
                else {
                    // This is the only branch that reaches the server; every earlier branch stops
                    // with a message.
                    this.requestAddMobile();
                }
            }
        }
        else if (this.countryCodeText.getId() == view.getId() && this.countries != null) {
            // The picker gets this dialog as its callback and COUNTRY_LIST_ID, so its choice
            // arrives in onPopupResult. The countries check always passes after the constructor,
            // because loadCountries has already filled the list.
            new DialogCountryList(this.context, Constants.COUNTRY_LIST_ID, this, "", 0, this.countries).show();
        }
    }


}
