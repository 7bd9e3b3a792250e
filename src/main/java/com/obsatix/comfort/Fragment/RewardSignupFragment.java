/*
 * Shows a reward signup screen as a two-tab pager and drives its server calls. Each time the view
 * is created and the network is up, a reward-status check is posted through the handler using the
 * stored phone number; its answer may move the pager to the second tab and refreshes the reward
 * menu. An EMAIL_SUBMITTED action stores the email and posts a signup request, whose success marks
 * CALLED_PREF_REWARD and opens the home screen. The SHOW_MENU_REWARD argument decides whether back
 * asks to exit the app, whether the menu button shows and whether the background is attached.
 */
package com.obsatix.comfort.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.obsatix.comfort.R;
import com.obsatix.comfort.Adapter.RewardStartupViewPager;
import com.obsatix.comfort.ComfortMainActivity;
import com.obsatix.comfort.Connection.DownloadPostAsyncTask;
import com.obsatix.comfort.Constants.APIConstants;
import com.obsatix.comfort.Constants.Constants;
import com.obsatix.comfort.CustomView.PagerSlidingTabStrip1;
import com.obsatix.comfort.Dialog.DialogOK;
import com.obsatix.comfort.Dialog.DialogOKCancel;
import com.obsatix.comfort.Parser.CabReward;
import com.obsatix.comfort.Parser.PushInfo;
import com.obsatix.comfort.Parser.StatusInfo;
import com.obsatix.comfort.Utility.SharePreferenceData;
import com.obsatix.comfort.Utility.Utility;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class RewardSignupFragment extends BaseFragment {

	Context context;
	View rootView;
	private String email;
	private Handler handler = null;
	private RewardStartupViewPager startupPager;
	/**
	 * Index 0 is the new-user tab and index 1 the existing-user tab; the CHECK_REWARD handler
	 * relies on index 1 when it switches tabs.
	 */
	private String[] tabTitles = { "New users", "Existing users" };
	PagerSlidingTabStrip1 tabHost;
	ViewPager viewPager;
	LinearLayout tabLayout;
	RelativeLayout rewardLayout;
	RelativeLayout menuLayout;
	RelativeLayout skipLayout;
	private DownloadPostAsyncTask emailTask;
	/**
	 * Holds the running status check so requestRewardStatus can cancel it before posting another.
	 */
	private DownloadPostAsyncTask phoneTask;
	/**
	 * Stays false unless the SHOW_MENU_REWARD argument is true; onResume, onDestroy and the
	 * back-key listener all branch on it.
	 */
	private boolean showMenuReward = false;

	/**
	 * A missing bundle leaves the flag as it was, and a bundle without the key yields false, since
	 * Bundle.getBoolean defaults to false.
	 */
	public void readArguments() {
		Bundle bundle = getArguments();

		if (bundle != null) {
			showMenuReward = bundle.getBoolean("SHOW_MENU_REWARD");
		}
	}

	@Override
	public void onTaskCompleted(Object o, int requestId, int tag) {
		// A null result is ignored here; errors reach the user only through onTaskError.
		if (requestId == APIConstants.REWARD_SIGNUP) {
			if (o != null) {
				StatusInfo status = (StatusInfo) o;
				// Status "TRUE" counts as signed up: the prompt is marked as shown, the menu
				// refreshed and the home screen opened, in that order. Any other status shows the
				// server's message.
				if (status.getStatus().equals("TRUE")) {
					SharePreferenceData.setValue(context,
							"CALLED_PREF_REWARD", "1");
					updateMenu();
					openHome("Reward NewUser", (PushInfo) null);
				} else {
					showAlert("", status.getMessage());
				}
			}
		} else if (requestId == APIConstants.CHECK_REWARD) {
			if (o != null) {
				// A CHECK_REWARD answer that is not a CabReward is treated as a StatusInfo.
				if (o instanceof CabReward) {
					CabReward cabReward = (CabReward) o;
					// A reward status of 0 moves the pager to index 1, the existing-user tab; the
					// change is posted to the handler rather than made inline.
					if (cabReward.getRewardStatus() == 0) {
						// switch to the "Existing users" tab
						handler.post(new Runnable() {

							@Override
							public void run() {
								viewPager.setCurrentItem(1);

							}
						});
					}
					// blockChanged mirrors getMainActivity().isRewardEnabled(): true when rewards
					// are enabled, false otherwise.
					boolean blockChanged;
					if (!getMainActivity().isRewardEnabled()) {
						blockChanged = false;
					} else {
						blockChanged = true;
					}
					updateRewardMenu(blockChanged);
				} else {
					StatusInfo status = (StatusInfo) o;
					// Code "5" updates the menu the same way as a CabReward result, codes "6" and
					// "1" always pass false, and any other code leaves the menu untouched.
					if (status.getCode().equals("5")) {
						boolean blockChanged;
						if (!getMainActivity().isRewardEnabled()) {
							blockChanged = false;
						} else {
							blockChanged = true;
						}
						updateRewardMenu(blockChanged);

					} else if (status.getCode().equals("6")
							|| status.getCode().equals("1")) {
						boolean blockChanged = false;
						if (getMainActivity().isRewardEnabled()) {

						}
						updateRewardMenu(blockChanged);
					}
				}
			}
		}
	}

	@Override
	public void onAction(Object object, int requestId, int tag, Object extraObject) {
		// The action's object must be the email String; it is kept in the field that emailRunnable
		// reads when it builds the request.
		if (requestId == Constants.EMAIL_SUBMITTED) {// email
			email = (String) object;

			if (Utility.isNetworkAvailable(context)) {
				submitEmail();
			} else {
				showAlert(
						"",
						"Sorry! No data or limited network detected. Please ensure good network connectivity before proceeding. Thanks.");
			}

		} else if (requestId == Constants.EXIT_APP) {
			// Reached when the exit dialog from the back-key listener is confirmed, since that
			// dialog is created with Constants.EXIT_APP.
			exitApp();
		} else if (requestId == Constants.SWITCH_MOBILE) {
			// Switching number also counts as having seen the reward prompt, so the flag is set
			// before the number-change screen replaces this one.
			SharePreferenceData.setValue(context,
					"CALLED_PREF_REWARD", "1");
			Bundle bundle = new Bundle();
			bundle.putString("FROM_SCREEN", "Reward NewUser");
			SwitchMoblieNoFragment mSwitchMoblieNoFragment = new SwitchMoblieNoFragment();
			mSwitchMoblieNoFragment.setArguments(bundle);
			replaceFragment("Reward NewUser", mSwitchMoblieNoFragment, false, true);
		} else if (requestId == Constants.SKIP_REWARD) {
			SharePreferenceData.setValue(context,
					"CALLED_PREF_REWARD", "1");
			updateMenu();
			proceed();
		}
	}

	@Override
	public void onTaskError(String errCode, int requestId) {
		// A null or empty error code shows nothing.
		if (errCode != null && !errCode.equals("")) {
			showAlert("", errCode);
		}
	}

	/**
	 * Cancels an unfinished status check and removes any still-queued phoneRunnable before posting
	 * it again, so repeated calls leave at most one run pending on the handler.
	 */
	public void requestRewardStatus() {
		if (phoneTask != null) {
			phoneTask.cancel(true);
			phoneTask = null;
		}
		handler.removeCallbacks(phoneRunnable);
		handler.post(phoneRunnable);
	}

	/**
	 * Removes any queued copy of emailRunnable before posting, so quick repeated submits queue
	 * only one run.
	 */
	public void submitEmail() {
		if (emailTask != null) {
			emailTask.cancel(true);
			emailTask = null;
		}
		handler.removeCallbacks(emailRunnable);
		handler.post(emailRunnable);
	}

	/**
	 * Needs the injected fields, so it runs only after ButterKnife.inject; the tab strip gets its
	 * titles before it is bound to the pager.
	 */
	public void initViews() {
		skipLayout.setOnClickListener(this);
		startupPager = new RewardStartupViewPager(context, tabTitles, this);
		viewPager.setAdapter(startupPager);
		tabHost.setTabs(tabTitles);
		tabHost.setViewPager(viewPager);
		menuLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				toggleMenu();
			}
		});
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		// skipLayout is the only view given this listener; the flag is set and the menu refreshed
		// before proceed leaves the screen.
		if (skipLayout.getId() == v.getId()) {
			SharePreferenceData.setValue(context,
					"CALLED_PREF_REWARD", "1");
			updateMenu();
			proceed();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The context stored in onAttach is needed here. A new handler is made on every view
		// creation, on the thread running onCreateView, so posted runnables run on that thread.
		setActivity((FragmentActivity) context);
		handler = new Handler();
		readArguments();

		// The inflated view is kept across view recreations; when reused it is first detached from
		// its old parent, because Android refuses to add a view that already has one.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.frag_reward_signup, null);
			ButterKnife.inject(this, rootView);
			initViews();
			setScreenName("Reward NewUser");
		} else {
			if (rootView.getParent() != null) {
				((ViewGroup) rootView.getParent()).removeView(rootView);
			}
		}

		// The status check runs on every view creation, including when the cached view is reused.
		if (Utility.isNetworkAvailable(context)) {
			requestRewardStatus();
		} else {
			showAlert(
					"",
					"Sorry! No data or limited network detected. Please ensure good network connectivity before proceeding. Thanks.");
		}

		rootView.setFocusableInTouchMode(true);
		rootView.requestFocus();

		rootView.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Both the down and up events of back return true so the system does not also
				// handle them, but the action runs only on ACTION_UP, so one press acts once.
				// Other keys return false.
				boolean isKeyBackPressed = false;
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					isKeyBackPressed = true;

					if (event.getAction() == KeyEvent.ACTION_UP
							&& keyCode == KeyEvent.KEYCODE_BACK) {

						if (showMenuReward) {
							new DialogOKCancel(
									context,
									"Are you sure you want to exit from the application?",
									RewardSignupFragment.this, Constants.EXIT_APP)
									.show();
						} else {
							goBack();
						}
					}
				}
				return isKeyBackPressed;
			}
		});

		return rootView;
	}

	/**
	 * Needs the stored mobile number to split on spaces into exactly three parts: "a b c" sends a
	 * as countrycode and b as mobile, and any other count shows a no-phone dialog instead.
	 */
	Runnable phoneRunnable = new Runnable() {

		@Override
		public void run() {
			ArrayList<NameValuePair> httppostvalues = new ArrayList<NameValuePair>();

			String[] phoneParts = SharePreferenceData.getMobileNo(context)
					.split(" ");
			if (phoneParts.length == 3) {
				httppostvalues.add(new BasicNameValuePair("countrycode",
						phoneParts[0]));
				httppostvalues
						.add(new BasicNameValuePair("mobile", phoneParts[1]));
				httppostvalues.add(new BasicNameValuePair("deviceUDID", Utility
						.getDeviceId(context)));
				// Kept in phoneTask so a later requestRewardStatus can cancel it; the result
				// returns to onTaskCompleted under CHECK_REWARD.
				phoneTask = new DownloadPostAsyncTask(context, httppostvalues,
						APIConstants.CHECK_REWARD_API, RewardSignupFragment.this,
						APIConstants.CHECK_REWARD, true);

			} else {
				new DialogOK(context, "", "No Phone Number is added").show();
			}
		}
	};
	/**
	 * Sends email, device id, stored name and title; the phone fields and the request itself
	 * depend on the stored number splitting into three parts, otherwise only a no-phone dialog
	 * shows.
	 */
	Runnable emailRunnable = new Runnable() {

		@Override
		public void run() {
			ArrayList<NameValuePair> httppostvalues = new ArrayList<NameValuePair>();

			String[] phoneParts = SharePreferenceData.getMobileNo(context)
					.split(" ");

			httppostvalues.add(new BasicNameValuePair("email", email));
			httppostvalues.add(new BasicNameValuePair("deviceUDID", Utility
					.getDeviceId(context)));
			httppostvalues.add(new BasicNameValuePair("name", SharePreferenceData.getUserName(context)));
			httppostvalues.add(new BasicNameValuePair("salutation", SharePreferenceData.getTitle(context)));
			if (phoneParts.length == 3) {
				httppostvalues.add(new BasicNameValuePair("countrycode",
						phoneParts[0]));
				httppostvalues
						.add(new BasicNameValuePair("mobile", phoneParts[1]));

				new DownloadPostAsyncTask(context, httppostvalues,
						APIConstants.REWARD_SIGNUP_API, RewardSignupFragment.this,
						APIConstants.REWARD_SIGNUP, true);
			} else {
				new DialogOK(context, "", "No Phone Number is added").show();
			}
		}
	};

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Detaches the background only in the mode where onResume attached it, keeping the two
		// calls paired.
		if (showMenuReward) {
			detachBackground(rewardLayout);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// In menu-reward mode the background is attached and the menu button hidden; otherwise the
		// menu button shows.
		if (showMenuReward) {
			attachBackground(rewardLayout);
			menuLayout.setVisibility(View.GONE);
		} else {
			menuLayout.setVisibility(View.VISIBLE);
		}
	}
}
