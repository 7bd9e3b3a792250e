/*
 * Builds a feedback screen: a list with a title header and four unselected ratings (Excellent,
 * Good, Fair, Poor), plus a comment box limited to 100 upper-case characters. A rating picked by
 * row tap or adapter action is kept in selectedSurvey; the submit label refuses to send until one
 * exists. Submitting posts phone parts, device id, comment, answer, ref id and survey id; on
 * success the trip's ref id is added to a stored list and a dialog returns to the previous screen.
 * The background is attached in onResume and detached in onDestroy, where the keyboard is also
 * hidden.
 */
package com.obsatix.comfort.Fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obsatix.comfort.R;
import com.obsatix.comfort.Adapter.SurveyAdapter;
import com.obsatix.comfort.Connection.DownloadPostAsyncTask;
import com.obsatix.comfort.Constants.APIConstants;
import com.obsatix.comfort.Constants.Constants;
import com.obsatix.comfort.CustomView.CustomEditText;
import com.obsatix.comfort.Dialog.DialogOK;
import com.obsatix.comfort.Parser.PushInfo;
import com.obsatix.comfort.Parser.StatusInfo;
import com.obsatix.comfort.Parser.SurveyInfo;
import com.obsatix.comfort.Parser.TripInfo;
import com.obsatix.comfort.Utility.SharePreferenceData;
import com.obsatix.comfort.Utility.Utility;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class SurveyFragment extends BaseFragment {

	Context context;
	View rootView;

	private TextView titleLabel;
	CustomEditText txtComment;
	ListView listSurvey;
	TextView lblSubmit;
	/**
	 * Filled in onCreateView before initViews, because the adapter and the row click listener both
	 * read this list.
	 */
	private List<SurveyInfo> surveyItems;
	RelativeLayout backLayout;
	RelativeLayout bgLayout;

	/**
	 * Null until an option is picked; onClick refuses to submit while it is null, and submitSurvey
	 * reads its answer.
	 */
	private SurveyInfo selectedSurvey = null;
	private PushInfo pushInfo;
	TripInfo trip;
	private String surveyTitle;
	private String surveyId;

	/**
	 * Requires rootView, context and surveyItems to be set. The header is added before setAdapter,
	 * so every list position is shifted by the header count.
	 */
	public void initViews() {
		Typeface typeFacenormal = Typeface.createFromAsset(context.getAssets(),
				context.getResources().getString(R.string.font_bold));

		lblSubmit = (TextView) rootView.findViewById(R.id.lblSubmit);
		listSurvey = (ListView) rootView.findViewById(R.id.listSurvey);
		SurveyAdapter surveyAdapter = new SurveyAdapter(context, surveyItems,
				this, Constants.SURVEY_SELECTED);

		listSurvey.addHeaderView(createHeaderView());
		listSurvey.setAdapter(surveyAdapter);

		txtComment = (CustomEditText) rootView.findViewById(R.id.txtComment);

		lblSubmit.setOnClickListener(this);

		listSurvey.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Positions include the header, so with one header, tapping position 0 gives index
				// -1 and is ignored, and position 2 gives index 1, the "Good" option.
				int index = position - listSurvey.getHeaderViewsCount();
				if (index >= 0) {
					selectedSurvey = surveyItems.get(index);
				}
			}
		});

		backLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				goBack();

			}
		});
		lblSubmit.setTypeface(typeFacenormal);
		txtComment.setTypeface(typeFacenormal);
		// Comments are forced to upper case and limited to 100 characters.
		InputFilter[] FilterArray = new InputFilter[2];
		FilterArray[0] = new InputFilter.AllCaps();
		FilterArray[1] = new InputFilter.LengthFilter(100);
		txtComment.setFilters(FilterArray);
	}

	@Override
	public void onTaskCompleted(Object o, int requestId, int tag) {
		if (requestId == APIConstants.SUBMIT_SURVEY) {// survey
			if (o != null) {
				StatusInfo response = (StatusInfo) o;
				// On success the trip's ref id is recorded, then a dialog shows the response code;
				// confirming it raises SURVEY_SUBMITTED, which goes back.
				if (response.getStatus().equals("TRUE")) {
					// Only a trip with a non-empty ref id is recorded; a survey opened from a push
					// alone leaves the stored list unchanged.
					if (trip != null && !trip.getRefId().equals("")) {
						String ids = SharePreferenceData
								.getSurveyRefId(context);
						if (ids.equals("")) {
							SharePreferenceData.setSurveyRefId(context,
									trip.getRefId());
						} else {

							// Stored ids are split on "@@@", the new id appended and the list
							// written back through Utility.joinList; for stored "A@@@B" and ref id
							// C the list becomes A, B, C. A repeated ref id is appended again.
							String[] refs = ids.split("@@@");
							List<String> refsList = new ArrayList<String>(
									Arrays.asList(refs));
							refsList.add(trip.getRefId());
							SharePreferenceData.setSurveyRefId(context,
									Utility.joinList(refsList));
						}
					}
					new DialogOK(context, "", response.getCode(),
							Constants.SURVEY_SUBMITTED, this).show();
				} else {
					new DialogOK(context, "", response.getMessage()).show();
				}
			}
		} else {
			// Other request ids go to the base class.
			super.onTaskCompleted(o, requestId, tag);
		}
	}

	/**
	 * SURVEY_SELECTED is the id given to SurveyAdapter; its object replaces any pick made by
	 * tapping a row, and a null object keeps the previous pick.
	 */
	@Override
	public void onAction(Object object, int requestId, int tag, Object extraObject) {
		if (requestId == Constants.SURVEY_SUBMITTED) {
			goBack();
		} else if (requestId == Constants.SURVEY_SELECTED) {
			if (object != null) {
				selectedSurvey = (SurveyInfo) object;
			}
		} else if (requestId == Constants.SURVEY_BACK) {
			goBack();
		} else if (requestId == Constants.SELECT_FEEDBACK) {
			// the "select one feedback" reminder needs no further action
		} else
			super.onAction(object, requestId, tag, extraObject);
	}

	/**
	 * Called only from onClick once a selection exists, so selectedSurvey is non-null here. The
	 * stored mobile number must split on spaces into exactly three parts: "a b c" sends a as
	 * countrycode and b as mobile, and any other count shows a no-phone dialog.
	 */
	public void submitSurvey() {
		final ArrayList<NameValuePair> httppostvalues = new ArrayList<NameValuePair>();
		String[] phoneParts = SharePreferenceData.getMobileNo(context)
				.split(" ");
		if (phoneParts.length == 3) {
			httppostvalues.add(new BasicNameValuePair("countrycode",
					phoneParts[0]));
			httppostvalues.add(new BasicNameValuePair("mobile", phoneParts[1]));
			httppostvalues.add(new BasicNameValuePair("deviceUDID", Utility
					.getDeviceId(context)));
			httppostvalues.add(new BasicNameValuePair("survey_comment",
					txtComment.getText().toString()));
			httppostvalues.add(new BasicNameValuePair("answer", selectedSurvey
					.getAnswer()));
			// The ref id comes from the trip when present, else from the push info, else an empty
			// string.
			httppostvalues.add(new BasicNameValuePair("refId",
					(trip != null ? trip.getRefId() : (pushInfo != null ? pushInfo
							.getRefId() : ""))));
			// surveyId is null when the SURVEY_ID argument was absent.
			httppostvalues.add(new BasicNameValuePair("surveyid", surveyId));

			new DownloadPostAsyncTask(context, httppostvalues,
					APIConstants.SUBMIT_SURVEY_API, this, APIConstants.SUBMIT_SURVEY,
					true);
		} else {
			new DialogOK(context, "", "No Phone Number is added").show();
		}
	}

	/**
	 * On the first build surveyTitle is still null, because arguments are read after initViews, so
	 * onCreateView sets the title on titleLabel afterwards.
	 */
	public View createHeaderView() {
		Typeface typeFacenormal = Typeface.createFromAsset(context.getAssets(),
				context.getString(R.string.font_bold));
		LayoutInflater inflater = (LayoutInflater) context
				.getApplicationContext().getSystemService(
						Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.view_survey_title, null);
		titleLabel = (TextView) view.findViewById(R.id.lblSurveyTitle);
		titleLabel.setTypeface(typeFacenormal);
		if (surveyTitle != null && !surveyTitle.equals("")) {
			titleLabel.setText(surveyTitle);
		}
		return view;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == lblSubmit.getId()) {
			if (selectedSurvey != null) {
				submitSurvey();
			} else {
				new DialogOK(context, "", "Please select one feedback.",
						Constants.SELECT_FEEDBACK, this).show();
			}

		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		setActivity((FragmentActivity) context);
		// The inflated view is reused across view recreations and detached from any old parent
		// first; items, arguments and listeners are set up only on the first build.
		if (rootView == null) {

			rootView = inflater.inflate(R.layout.frag_survey, container, false);
			ButterKnife.inject(this, rootView);

			surveyItems = new ArrayList<SurveyInfo>();
			surveyItems.add(new SurveyInfo("Excellent", false));
			surveyItems.add(new SurveyInfo("Good", false));
			surveyItems.add(new SurveyInfo("Fair", false));
			surveyItems.add(new SurveyInfo("Poor", false));
			initViews();
			// Missing keys leave pushInfo, trip, surveyTitle and surveyId null.
			if (getArguments() != null) {
				pushInfo = (PushInfo) getArguments()
						.getSerializable("push");
				trip = (TripInfo) getArguments()
						.getSerializable("TRIP");
				surveyTitle = getArguments().getString("SURVEY_TITLE");
				surveyId = getArguments().getString("SURVEY_ID");

				if (surveyTitle != null && !surveyTitle.equals("")) {
					titleLabel.setText(surveyTitle);
				}
			}
			setScreenName("Survey");
		} else {
			if (rootView.getParent() != null) {
				((ViewGroup) rootView.getParent()).removeView(rootView);
			}
		}
		return rootView;
	}

	/**
	 * Hides the soft keyboard for the comment box and detaches the background attached in
	 * onResume, both before the base class finishes destroying.
	 */
	@Override
	public void onDestroy() {

		InputMethodManager imm = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(txtComment.getWindowToken(), 0);
		detachBackground(bgLayout);

		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		attachBackground(bgLayout);
	}
}
