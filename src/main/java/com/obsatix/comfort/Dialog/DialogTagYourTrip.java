/*
 * Shows a dialog where the user tags a trip with a purpose picked from a list and a free-text
 * description, then hands the result to the caller's PopupCallback. The constructor builds the
 * views and wires the listeners, and prefills them from an existing TripReasonDetailInfo when one
 * is given. Tapping the purpose row opens a DialogList, whose choice comes back to this dialog's
 * own onPopupResult under Constants.REQUEST_TRIP_PURPOSE. selectedReason is the shared state: the
 * prefill and the list result set it, tapping the selected row clears it, and Save reads it. An
 * entry with an empty id stands for the "OTHERS" choice, whose name Save replaces with the text
 * typed in the second field.
 */
package com.obsatix.comfort.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obsatix.comfort.ComfortMainActivity;
import com.obsatix.comfort.R;
import com.obsatix.comfort.Connection.PopupCallback;
import com.obsatix.comfort.Constants.Constants;
import com.obsatix.comfort.Parser.TripReasonDetailInfo;
import com.obsatix.comfort.Parser.TripReasonInfo;
import com.obsatix.comfort.Utility.Utility;

import java.util.ArrayList;
import java.util.List;

public class DialogTagYourTrip extends Dialog implements PopupCallback {

	/**
	 * listCallback is this dialog itself, passed to DialogList so the chosen reason is delivered
	 * to onPopupResult below.
	 */
	private PopupCallback callback, listCallback;
	private int requestCode;
	private Context context;
	/**
	 * Current purpose, where null means none is chosen. The "OTHERS" choice is held as an entry
	 * with an empty id.
	 */
	private TripReasonInfo selectedReason;
	private TripReasonDetailInfo detailInfo;
	/**
	 * Copy of the settings' reasons with a trailing "OTHERS" entry, built on the first call to
	 * showReasonList and reused afterwards.
	 */
	private List<TripReasonInfo> tripReasons;
	private EditText detailEdit, othersEdit;
	private TextView saveButton, purposeLabel, detailLabel, selectedPurposeText, othersLabel;
	private LinearLayout purposeLayout;
	private RelativeLayout chooseLayout, selectedLayout, cancelLayout;
	/**
	 * When non-empty, it is shown as the purpose label and Save refuses to proceed until a purpose
	 * is chosen.
	 */
	private String purposeText;
	/**
	 * Kept so a tap while the list is already showing does not open a second one.
	 */
	private DialogList listDialog;

	public DialogTagYourTrip(Context context,final PopupCallback callback, int requestCode, final TripReasonDetailInfo detailInfo, String purposeText) {
		super(context);

		this.callback = callback;
		this.requestCode = requestCode;
		this.context = context;
		this.listCallback = this;
		this.purposeText=purposeText;
		this.detailInfo=detailInfo;
		// requestWindowFeature has to run before setContentView, or Android throws.
		this.requestWindowFeature(getWindow().FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_tag_your_trip);
		setCancelable(false);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

		cancelLayout = (RelativeLayout) findViewById(R.id.dtyc_layout_cancel);
		purposeLayout = (LinearLayout) findViewById(R.id.dtyt_layout_purpose);
		saveButton = (TextView) findViewById(R.id.dtyc_btn_save);
		selectedPurposeText = (TextView) findViewById(R.id.dtyt_txt_selected_purpose);
		selectedLayout = (RelativeLayout) findViewById(R.id.dtyc_layout_selected);
		chooseLayout = (RelativeLayout) findViewById(R.id.dtyc_layout_choose_purpose);
		detailEdit = (EditText) findViewById(R.id.dtyt_edt_purpose);
		detailLabel = (TextView) findViewById(R.id.dtyt_label_edt_purpose);
		purposeLabel = (TextView) findViewById(R.id.dtyt_lebel_purpose);
		othersLabel = (TextView) findViewById(R.id.dtyt_lebel_others_purpose);
		othersEdit = (EditText) findViewById(R.id.dtyt_edt_others_purpose);
		
		// Both branches give the others field the same hint, so only the label's visibility
		// depends on purposeText.
		if(purposeText!=null && !purposeText.equals(""))
		{
			purposeLabel.setText(this.purposeText);
			purposeLabel.setVisibility(View.VISIBLE);
			othersEdit.setHint("Enter description");
		}
		else
		{
			othersEdit.setHint("Enter description");
			purposeLabel.setVisibility(View.GONE);
		}
		
		detailEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// The floating label's state follows whether the description field is empty.
				Utility.updateFloatingLabel(context, !TextUtils.isEmpty(s), detailLabel, detailEdit);
			}
		});

		if (this.detailInfo != null) {
			if (this.detailInfo.getDescription() != null) {
				detailEdit.setText(this.detailInfo.getDescription());
			}
			if (this.detailInfo.getTripReason() != null) {
				this.selectedReason = this.detailInfo.getTripReason();
				// A reason without an id is a free-text "OTHERS" purpose
				if (this.detailInfo.getTripReason().getId().equals("")) {
					// A new "OTHERS" entry replaces the stored reason so the name check at Save
					// matches again, while the saved text goes back into the others field. For
					// example, a stored {id "", name "AIRPORT RUN"} becomes selectedReason {"",
					// "OTHERS"} with "AIRPORT RUN" in the field.
					this.selectedReason = new TripReasonInfo("", "OTHERS");
					othersEdit.setVisibility(View.VISIBLE);
					othersEdit.setText(this.detailInfo.getTripReason().getName());
					selectedPurposeText.setText("OTHERS");
					othersLabel.setVisibility(View.VISIBLE);
				} else {

					othersEdit.setText("");
					othersEdit.setVisibility(View.GONE);
					selectedPurposeText.setText(selectedReason.getName());
					othersLabel.setVisibility(View.VISIBLE);
				}
			}
		}

		// Tapping the selected row clears the choice and the others text and shows the choose row
		// again, so Save then sees selectedReason as null.
		selectedLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				selectedReason = null;
				othersLabel.setVisibility(View.GONE);
				othersEdit.setText("");
				othersEdit.setVisibility(View.GONE);
				selectedPurposeText.setText("");
				selectedLayout.setVisibility(View.GONE);
				chooseLayout.setVisibility(View.VISIBLE);
			}
		});

		// Both fields uppercase input as it is typed and cap it at 40 characters.
		detailEdit.setFilters(new InputFilter[] { new InputFilter.AllCaps(), new InputFilter.LengthFilter(40) });
		othersEdit.setFilters(new InputFilter[] { new InputFilter.AllCaps(), new InputFilter.LengthFilter(40) });

		
		purposeLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showReasonList();
			}
		});
		
		chooseLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showReasonList();
			}
		});
		
		selectedPurposeText.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showReasonList();
			}
		});
		
		selectedPurposeText.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showReasonList();
			}
		});

		cancelLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				hideKeyboard(detailEdit);
				dismiss();
			}
		});

		saveButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// Save checks in this order: a purpose is required when purposeText is set, and
				// the OTHERS choice needs text in the others field. Each failure shows an alert
				// and leaves the dialog open.
				if(DialogTagYourTrip.this.purposeText!=null && !DialogTagYourTrip.this.purposeText.equals("") && DialogTagYourTrip.this.selectedReason==null)
				{
					new DialogOK(context, "", "Please choose trip purpose.").show();
				}
				else if (DialogTagYourTrip.this.selectedReason != null && DialogTagYourTrip.this.selectedReason.getName().equals("OTHERS") && DialogTagYourTrip.this.othersEdit.getText().toString().equals("")) {
					new DialogOK(context, "", "Please enter trip purpose.").show();
				} 
				else {
					hideKeyboard(detailEdit);
					// OTHERS is stored by replacing its name with the typed text and keeping an
					// empty id, which is the form the constructor's prefill recognises.
					if (selectedReason != null && selectedReason.getName() != null && selectedReason.getName().equals("OTHERS")) {
						selectedReason.setName(DialogTagYourTrip.this.othersEdit.getText().toString());
						selectedReason.setId("");
					}
					DialogTagYourTrip.this.detailInfo = new TripReasonDetailInfo(selectedReason, detailEdit.getText().toString());
					// The new TripReasonDetailInfo goes back with errorCode 0. This is the only
					// path that reports a result; cancel just closes the dialog.
					callback.onPopupResult(DialogTagYourTrip.this.detailInfo, requestCode, 0, null);
					dismiss();

				}
			}

		});

		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.gravity = Gravity.FILL;
	}

	/**
	 * context must be a ComfortMainActivity, or the cast throws ClassCastException. An empty or
	 * null reason list shows an alert instead of the list.
	 */
	public void showReasonList() {
		if(((ComfortMainActivity) context).getSettings().getTripReasons()!=null && ((ComfortMainActivity) context).getSettings().getTripReasons().size()>0 )
		{
			// Guards against stacking list dialogs on repeated taps.
			if (listDialog == null || !listDialog.isShowing()) {

				// Built only once, so changes to the settings' list are not picked up while this
				// dialog exists.
				if (tripReasons == null) {
					List<TripReasonInfo> reasons = ((ComfortMainActivity) context).getSettings().getTripReasons();
					tripReasons = new ArrayList<TripReasonInfo>();
					tripReasons.addAll(reasons);
					// The empty id marks this entry as the free-text choice everywhere in this
					// dialog.
					tripReasons.add(new TripReasonInfo("", "OTHERS"));
				}
				listDialog = new DialogList(context, Constants.REQUEST_TRIP_PURPOSE, listCallback, "", -1, tripReasons);
				listDialog.show();
			}
		}
		else
		{
			new DialogOK(context, "", "There is no trip purpose to choose.").show();
		}
	}

	public void hideKeyboard(View view) {
		InputMethodManager imm = (InputMethodManager) ((ComfortMainActivity) context).getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	@Override
	public void onPopupResult(Object object, int requestCode, int errorCode, Object taskObject) {
		if (requestCode == Constants.REQUEST_TRIP_PURPOSE) {
			this.selectedReason = (TripReasonInfo) object;
			if (this.selectedReason != null) {
				selectedPurposeText.setText(selectedReason.getName());
				othersLabel.setVisibility(View.VISIBLE);
				if (this.selectedReason.getId().equals(""))
					othersEdit.setVisibility(View.VISIBLE);
				else {
					othersEdit.setVisibility(View.GONE);
					othersEdit.setText("");
				}
				selectedLayout.setVisibility(View.VISIBLE);
				chooseLayout.setVisibility(View.GONE);
			}
		}
	}

}
