/*
 * Drives the street-hail screen: the rider scans or types a taxi number, picks a stored CabCharge
 * card or a MasterPass wallet card, can add a promo code and a trip reason, and then pairs with
 * the taxi. Server calls are built inside Runnables posted on a main-thread Handler; each one
 * reads the stored phone, device and payment data and constructs a DownloadPostAsyncTask or
 * XMLAsyncTask. Replies come back to onJsonResult or onJsonError keyed by request id, and dialog
 * choices come back to onPopupResult. Pairing runs pair, then cab-number verification if needed,
 * then a pre-authorisation (CabCharge, or MasterPass express checkout plus an optional pre-auth),
 * then pairStreetHail, and finally a waiting dialog that ends on a push message or a timed status
 * check. The paymentMode, preCheckoutInfo and cabChargeCard fields are shared state that
 * updatePaymentView turns into visible payment options, and the QR scanner and location lookups
 * start only after their runtime permissions are granted.
 */
package com.obsatix.comfort.Fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.core.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.StyleSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obsatix.comfort.ComfortMainActivity;
import com.obsatix.comfort.R;
import com.obsatix.comfort.Connection.DownloadPostAsyncTask;
import com.obsatix.comfort.Connection.JsonCallback;
import com.obsatix.comfort.Connection.PermissionCallback;
import com.obsatix.comfort.Connection.PopupCallback;
import com.obsatix.comfort.Connection.PushCallback;
import com.obsatix.comfort.Connection.XMLAsyncTask;
import com.obsatix.comfort.Constants.APIConstants;
import com.obsatix.comfort.Constants.Constants;
import com.obsatix.comfort.CustomView.CustomEditText;
import com.obsatix.comfort.CustomView.Exif;
import com.obsatix.comfort.Dialog.DialogChoosePaymentCard;
import com.obsatix.comfort.Dialog.DialogHelpTutorialForTagurTrip;
import com.obsatix.comfort.Dialog.DialogOK;
import com.obsatix.comfort.Dialog.DialogOKCancel;
import com.obsatix.comfort.Dialog.DialogTagYourTrip;
import com.obsatix.comfort.Dialog.DialogWaitingStreetHailResult;
import com.obsatix.comfort.Parser.CabChargeCard;
import com.obsatix.comfort.Parser.CardInfo;
import com.obsatix.comfort.Parser.ExpressCheckoutCardInfo;
import com.obsatix.comfort.Parser.ParserHelper;
import com.obsatix.comfort.Parser.PreCheckoutInfo;
import com.obsatix.comfort.Parser.PushInfo;
import com.obsatix.comfort.Parser.StatusInfo;
import com.obsatix.comfort.Parser.TripReasonDetailInfo;
import com.obsatix.comfort.Utility.SharePreferenceData;
import com.obsatix.comfort.Utility.Utility;
import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * The fragment is its own SurfaceHolder callback for the camera preview, its own click listener
 * for the views wired in initViews, and its own PermissionCallback for request codes 2 (camera)
 * and 10 (location). It also overrides the JSON, popup and push callback hooks that its superclass
 * declares.
 */
@SuppressLint("ValidFragment")
public class StreetHailFragment extends BaseFragment implements
		SurfaceHolder.Callback, View.OnClickListener, PermissionCallback {

	/**
	 * Static handle to the live fragment. It is set in onCreateView and cleared in onDestroy, and
	 * a later instance's onCreateView overwrites it.
	 */
	public static PushCallback pushCallbackInstance = null;
	DialogOK cabNumberDialog;
	/**
	 * Inflated root, kept across onCreateView calls so that binding, initViews and the
	 * payment-mode choice run only once. Later calls detach this view from its old parent and
	 * return it again.
	 */
	private View v;
	/**
	 * Set in onAttach and cast to ComfortMainActivity in many places, so the host activity has to
	 * be of that type.
	 */
	private Context ctx;
	private SurfaceHolder surfaceHolder;
	private DialogTagYourTrip tagYourTripDialog;
	private TripReasonDetailInfo tripReasonDetail;
	@Bind(R.id.loading_layout)
	RelativeLayout loadingLayout;
	/**
	 * Read from the arguments and passed on unchanged to every fragment this screen opens, so they
	 * replace the same container.
	 */
	private String fromScreen;
	/**
	 * When true, updatePaymentView and the REQUEST_PRECHECKOUT reply open the card chooser. Both
	 * clear the flag once the dialog is shown; showPaymentCardDialog sets it while a pre-checkout
	 * is still in flight.
	 */
	private boolean showPaymentDialogOnResume;
	private DownloadPostAsyncTask cabNumberTask;
	private DownloadPostAsyncTask pairTask;
	private DownloadPostAsyncTask checkPairingTask;
	private DownloadPostAsyncTask cabNumberVerifyTask;
	private DialogOK pairingSuccessDialog;
	private DialogOK pairingErrorDialog;
	/**
	 * Becomes true only on a TRUE cab-number verification reply and false on a failure or a clear.
	 * pair() sends a verification first while it is false.
	 */
	private boolean cabNumberValid;
	private CabChargeCard cabChargeCard;
	private DialogChoosePaymentCard paymentCardDialog;
	private DownloadPostAsyncTask preAuthTask;
	private DialogWaitingStreetHailResult waitingDialog;
	private boolean paymentOptionSelected;
	private PushInfo pushInfo;
	/**
	 * Set to 6 just before AddCabChargeFragment replaces this screen; onResume then switches to
	 * CabCharge mode if cards now exist.
	 */
	private int pendingScreenCode;
	private DialogOK connectionErrorDialog;
	/**
	 * Wall-clock millis after which the pairing wait is over. It is 0 until the first accepted
	 * pair request, and onResume compares it against the current time.
	 */
	private long waitingDeadlineMillis;
	private DialogChoosePaymentCard cardChoiceDialog;
	private CameraSource cameraSource;
	private Location lastLocation;
	private LocationManager locationManager;
	private DownloadPostAsyncTask promoTask;
	private DownloadPostAsyncTask userInfoTask;
	private ExpressCheckoutCardInfo expressCheckoutCard;
	private AnimationDrawable loadingAnimation;
	private Handler handler;
	private XMLAsyncTask preCheckoutTask;
	private XMLAsyncTask expressCheckoutTask;
	private XMLAsyncTask expressPreAuthTask;
	private XMLAsyncTask pendingXmlTask;
	private XMLAsyncTask cabChargePreAuthTask;
	private PopupCallback popupCallback;
	private JsonCallback jsonCallback;
	private PreCheckoutInfo preCheckoutInfo;
	private boolean flashOn;
	@Bind(R.id.loading_image_view)
	ImageView loadingImageView;
	@Bind(R.id.card_option_layout)
	RelativeLayout cardOptionLayout;
	@Bind(R.id.menu_option_layout)
	RelativeLayout menuOptionLayout;
	@Bind(R.id.cab_number_edit)
	CustomEditText cabNumberEdit;
	@Bind(R.id.promo_edit)
	CustomEditText promoEdit;
	@Bind(R.id.promo_applied_layout)
	RelativeLayout promoAppliedLayout;
	@Bind(R.id.promo_cancel_layout)
	RelativeLayout promoCancelLayout;
	@Bind(R.id.promo_message_text)
	TextView promoMessageText;
	@Bind(R.id.express_option_layout)
	RelativeLayout expressOptionLayout;
	@Bind(R.id.BtnChoosePaymentReal)
	RelativeLayout paymentLayout;
	@Bind(R.id.masterpass_option_layout)
	RelativeLayout masterPassOptionLayout;
	@Bind(R.id.content_layout)
	RelativeLayout contentLayout;
	@Bind(R.id.menu_layout)
	RelativeLayout menuLayout;
	@Bind(R.id.card_digits_text)
	TextView cardDigitsText;
	@Bind(R.id.spinner_image)
	ImageView spinnerImage;
	@Bind(R.id.pair_text)
	TextView pairText;
	@Bind(R.id.camera_surface_view)
	SurfaceView cameraSurfaceView;
	@Bind(R.id.BtnChoosePayment)
	ImageView paymentIcon;
	@Bind(R.id.scanned_image)
	ImageView scannedImage;
	@Bind(R.id.scan_overlay_layout)
	RelativeLayout scanOverlayLayout;
	@Bind(R.id.bottom_layout)
	LinearLayout bottomLayout;
	@Bind(R.id.clear_cab_number_layout)
	RelativeLayout clearCabNumberLayout;
	@Bind(R.id.choose_taxi_layout)
	RelativeLayout chooseTaxiLayout;
	/**
	 * Gate that lets one QR detection through at a time. It is cleared on a detection and restored
	 * when the cab-number dialog or error dialog is dismissed, or when the field is cleared.
	 */
	private boolean scanEnabled = true;
	private boolean cabRewardsMember = false;
	private boolean promoApplied = false;
	// 1 = MasterPass card, 2 = CabCharge card, 5 = no card
	private int paymentMode = 0;
	/**
	 * Either this flag or expressCheckoutFailed makes the next express-checkout attempt rerun
	 * pre-checkout first. A successful retry clears both.
	 */
	private boolean bankAuthFailed = false;
	private boolean expressCheckoutFailed = false;
	private boolean paymentFlowFlag = false;
	/**
	 * Code returned by a successful MasterPass pre-auth reply. The pair request includes it when
	 * the pre-auth flag is "true".
	 */
	private String preAuthTransactionId = "";
	/**
	 * Set when the MasterPass web screen is opened. onResume uses it to switch to mode 1 once
	 * linking has succeeded.
	 */
	private boolean masterPassWebOpened = false;
	/**
	 * Either 0 or 1. A first failed express checkout sets it to 1 and retries, and a second
	 * failure shows an alert and resets it.
	 */
	private int expressRetryCount = 0;
	/**
	 * Regenerated on every pair attempt that gets past validation. The same value goes to the
	 * CabCharge pre-auth, the pair request and the pairing status check.
	 */
	private String referenceId = "";
	private boolean activeFlag = true;
	/**
	 * Allows one automatic status re-check after an empty pairing-status reply; the second empty
	 * reply reports an error.
	 */
	int pairingRetryCount = 0;
	/**
	 * Cab number waiting for verification, filled by the scanner or by the editor listeners. It is
	 * reset to "" after every verification reply or error, so the pair request reads the edit
	 * field instead.
	 */
	private String cabNumber = "";
	DialogOKCancel confirmDialog = null;
	/**
	 * Set by setupBarcodeDetector, so the detector and camera source are built at most once even
	 * if permission results arrive repeatedly.
	 */
	private boolean scannerStarted = false;

	/**
	 * Takes the first network fix and then unregisters both listeners, so one fix from either
	 * provider ends the lookup that updateLocation started.
	 */
	LocationListener networkLocationListener = new LocationListener() {
		@Override
		public void onLocationChanged(Location location) {
			if (location != null) {
				double lat = location.getLatitude();
				double lng = location.getLongitude();
				lastLocation = location;
			}
			if (lastLocation != null) {
			}
			// The GPS listener is removed too, because updateLocation registers both and either
			// fix is enough.
			locationManager.removeUpdates(this);
			locationManager.removeUpdates(gpsLocationListener);
		}

		@Override
		public void onProviderDisabled(String provider) {
		}

		@Override
		public void onProviderEnabled(String provider) {
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
		}
	};

	/**
	 * Wrapping updateLocation in a named Runnable lets callers remove a queued run before posting,
	 * so the same lookup is never queued twice.
	 */
	Runnable locationRunnable = new Runnable() {
		@Override
		public void run() {
			updateLocation();
		}
	};

	/**
	 * Mirror of the network listener: the first GPS fix becomes lastLocation and both
	 * registrations are dropped.
	 */
	LocationListener gpsLocationListener = new LocationListener() {
		@Override
		public void onLocationChanged(Location location) {
			if (location != null) {
				double lat = location.getLatitude();
				double lng = location.getLongitude();
				lastLocation = location;
			}
			if (lastLocation != null) {
			}
			locationManager.removeUpdates(gpsLocationListener);
			locationManager.removeUpdates(networkLocationListener);
		}

		@Override
		public void onProviderDisabled(String provider) {
		}

		@Override
		public void onProviderEnabled(String provider) {
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
		}
	};

	/**
	 * Builds the promo-code check and shows the loading overlay. The overlay is hidden by the
	 * REQUEST_VERIFY_PROMO_CODE branch of onJsonResult or onJsonError.
	 */
	Runnable promoVerifyRunnable = new Runnable() {
		@Override
		public void run() {
			log("Start calling verifyPromoCode - -"
					+ promoEdit.getText().toString());
			loadingLayout.setVisibility(View.VISIBLE);
			ArrayList<NameValuePair> parameters = new ArrayList<NameValuePair>();
			String phoneNumber = SharePreferenceData.getPhoneNumber(ctx);
			// The stored phone number has to split into exactly three space-separated parts. The
			// first is sent as the country code and the second as the mobile number, and the third
			// is not sent.
			String[] parts = phoneNumber.split(" ");
			// A stored value with one space, or with three or more, gives a length other than 3
			// and ends in the "No Phone Number is added" dialog without any request.
			if (parts.length == 3) {
				parameters.add(new BasicNameValuePair("countrycode", parts[0]));
				parameters.add(new BasicNameValuePair("mobile", parts[1]));
				parameters.add(new BasicNameValuePair("fareType", "M"));
				parameters.add(new BasicNameValuePair("jobType", "STREET"));
				parameters.add(new BasicNameValuePair("deviceUDID",
						Utility.getDeviceUdid(getActivity()).trim()));
				parameters.add(new BasicNameValuePair("promocode",
						promoEdit.getText().toString().trim()));
				// The task is only constructed here. Its outcome comes back through jsonCallback,
				// which is this fragment, under the request id given as the fifth argument.
				promoTask = new DownloadPostAsyncTask(ctx, parameters,
						APIConstants.VERIFY_PROMO_CODE_URL, jsonCallback,
						APIConstants.REQUEST_VERIFY_PROMO_CODE, false);
			} else {
				new DialogOK(ctx, "", "No Phone Number is added").show();
			}
		}
	};
	/**
	 * Same request as promoVerifyRunnable, but it does not show the overlay itself and replies
	 * under REQUEST_VERIFY_PROMO_CODE_QUIET; that branch still hides the overlay afterwards.
	 */
	Runnable promoVerifyQuietRunnable = new Runnable() {
		@Override
		public void run() {
			log("Start calling verifyPromoCode - -"
					+ promoEdit.getText().toString());
			ArrayList<NameValuePair> parameters = new ArrayList<NameValuePair>();
			String phoneNumber = SharePreferenceData.getPhoneNumber(ctx);
			String[] parts = phoneNumber.split(" ");
			if (parts.length == 3) {
				parameters.add(new BasicNameValuePair("countrycode", parts[0]));
				parameters.add(new BasicNameValuePair("mobile", parts[1]));
				parameters.add(new BasicNameValuePair("fareType", "M"));
				parameters.add(new BasicNameValuePair("jobType", "STREET"));
				parameters.add(new BasicNameValuePair("deviceUDID",
						Utility.getDeviceUdid(getActivity()).trim()));
				parameters.add(new BasicNameValuePair("promocode",
						promoEdit.getText().toString().trim()));
				promoTask = new DownloadPostAsyncTask(ctx, parameters,
						APIConstants.VERIFY_PROMO_CODE_URL, jsonCallback,
						APIConstants.REQUEST_VERIFY_PROMO_CODE_QUIET, true);
			} else {
				new DialogOK(ctx, "", "No Phone Number is added").show();
			}
		}
	};

	/**
	 * Pre-authorises the chosen CabCharge card against referenceId. A TRUE reply under
	 * REQUEST_PREAUTH_CABCHARGE continues into pairStreetHail. cabChargeCard must be non-null,
	 * which pair() checks before calling preAuthCabCharge.
	 */
	Runnable cabChargePreAuthRunnable = new Runnable() {
		@Override
		public void run() {
			ArrayList<NameValuePair> parameters = new ArrayList<NameValuePair>();
			String phoneNumber = SharePreferenceData.getPhoneNumber(ctx);
			String[] parts = phoneNumber.split(" ");
			if (parts.length == 3) {
				parameters.add(new BasicNameValuePair("countrycode", parts[0]));
				parameters.add(new BasicNameValuePair("mobile", parts[1]));
				// hasTripReason is "Y" only when a trip reason with a non-empty name was chosen. A
				// detail whose reason name is "" or null sends "N".
				parameters
						.add(new BasicNameValuePair(
								"hasTripReason",
								tripReasonDetail != null
										&& tripReasonDetail.getTripReason() != null
										&& tripReasonDetail.getTripReason().getName() != null
										&& !tripReasonDetail.getTripReason().getName().equals("") ? "Y"
										: "N"));
				parameters.add(new BasicNameValuePair("jobType", "STREET"));
				log("Call CabCharge PreAuth API in SH");
				parameters.add(new BasicNameValuePair("deviceType", "ANDROID"));
				parameters.add(new BasicNameValuePair("deviceUDID",
						Utility.getDeviceUdid(getActivity()).trim()));
				parameters.add(new BasicNameValuePair("cardRegRef",
						cabChargeCard.getCardRegRef()));
				// refId carries the referenceId that pair() generated just before, so this
				// pre-auth and the pair request that follows share one reference.
				parameters.add(new BasicNameValuePair("refId", referenceId));
				preAuthTask = new DownloadPostAsyncTask(ctx,
						parameters, APIConstants.PREAUTH_CABCHARGE_URL, jsonCallback,
						APIConstants.REQUEST_PREAUTH_CABCHARGE, true);
			} else {
				new DialogOK(ctx, "", "No Phone Number is added").show();
			}

		}
	};

	/**
	 * Final pair request. It carries identity, device and version data, the payment details for
	 * the current mode, trip tags, the last known location, the cab number and any applied promo
	 * code.
	 */
	Runnable pairRunnable = new Runnable() {
		@Override
		public void run() {
			List<NameValuePair> parameters = new ArrayList<NameValuePair>();
			String phoneNumber = SharePreferenceData.getPhoneNumber(ctx);
			String[] parts = phoneNumber.split(" ");
			if (parts.length == 3) {
				parameters.add(new BasicNameValuePair("countrycode", parts[0]));
				parameters.add(new BasicNameValuePair("mobile", parts[1]));
				parameters.add(new BasicNameValuePair("deviceType", "ANDROID"));
				parameters.add(new BasicNameValuePair("notificationToken",
						SharePreferenceData.getNotificationToken(ctx)));
				parameters.add(new BasicNameValuePair("refId", referenceId));
				parameters.add(new BasicNameValuePair("deviceUDID",
						Utility.getDeviceUdid(ctx)));
				// If the package lookup throws, os_version has already been added and only
				// app_version is missing from the request.
				try {
					parameters.add(new BasicNameValuePair("os_version", ""
							+ android.os.Build.VERSION.RELEASE));
					parameters.add(new BasicNameValuePair("app_version", ""
							+ ctx.getPackageManager().getPackageInfo(
									ctx.getPackageName(), 0).versionName));
				} catch (Exception e) {
				}
				parameters.add(new BasicNameValuePair("name",
						SharePreferenceData.getFirstName(ctx)
								+ " "
								+ SharePreferenceData.getLastName(ctx)));
				// In MasterPass mode the express-checkout card details are added only when an
				// express checkout has stored a card. The pre-auth transaction id is added only
				// when the config flag equals "true" exactly.
				if (paymentMode == 1) {
					if (expressCheckoutCard != null) {
						parameters.add(new BasicNameValuePair("masterpass", "true"));
						parameters.add(new BasicNameValuePair("transactionId",
								expressCheckoutCard.getTransactionId()));
						parameters.add(new BasicNameValuePair("tokenId",
								expressCheckoutCard.getTokenId()));
						parameters.add(new BasicNameValuePair("providerRef",
								expressCheckoutCard.getProviderRef()));
						parameters.add(new BasicNameValuePair("providerTransactionId",
								expressCheckoutCard.getProviderTransactionId()));
						parameters.add(new BasicNameValuePair("maskedAccountNo",
								expressCheckoutCard.getMaskedAccountNo()));
						parameters.add(new BasicNameValuePair("expiryMonth",
								expressCheckoutCard.getExpiryMonth()));
						parameters.add(new BasicNameValuePair("expiryYear",
								expressCheckoutCard.getExpiryYear()));
					}
					if (getConfigInfo().getPreAuthFlag().equals("true")) {
						parameters.add(new BasicNameValuePair(
								"preAuthTransactionId", preAuthTransactionId));
					}
				}

				// paymentMode is always sent as decimal text, for example "2" for CabCharge.
				parameters.add(new BasicNameValuePair("paymentMode", paymentMode + ""));
				// cabChargeCard is dereferenced without a check; pair() reaches this path in mode
				// 2 only when a card is set.
				if (paymentMode == 2) {
					parameters.add(new BasicNameValuePair("cardRegRef",
							cabChargeCard.getCardRegRef()));
				}
				if (tripReasonDetail != null && tripReasonDetail.getTripCode() != null) {
					parameters.add(new BasicNameValuePair("tripCode",
							tripReasonDetail.getTripCode()));
				}
				if (tripReasonDetail != null && tripReasonDetail.getTripReason() != null) {
					parameters.add(new BasicNameValuePair("tripReason",
							tripReasonDetail.getTripReason().getName()));
				}

				// Coordinates are sent only once some fix has been stored; without location
				// permission or any fix they are left out.
				if (lastLocation != null) {
					parameters.add(new BasicNameValuePair("paxLat", ""
							+ lastLocation.getLatitude()));
					parameters.add(new BasicNameValuePair("paxLng", ""
							+ lastLocation.getLongitude()));
				}

				// The cab number comes from the edit field, trimmed. By the time this runs, the
				// verification reply has replaced the field text with the server's value and reset
				// cabNumber to "".
				parameters.add(new BasicNameValuePair("cabnumber", cabNumberEdit.getText()
						.toString().trim()));
				parameters.add(new BasicNameValuePair("cabRewardsMember",
						cabRewardsMember ? "Y" : "N"));
				parameters.add(new BasicNameValuePair("cabPointsValue", "0"));
				// The promo code is sent only after a TRUE verification set promoApplied, so text
				// typed but never verified is not sent.
				if (promoApplied) {
					parameters.add(new BasicNameValuePair("promocode", promoEdit.getText()
							.toString().trim()));
				}
				log("call PAIR STREET HAIL API");
				pairTask = new DownloadPostAsyncTask(ctx, parameters,
						APIConstants.PAIR_STREETHAIL_URL, jsonCallback,
						APIConstants.REQUEST_PAIR_STREETHAIL, true);
			} else {
				new DialogOK(getActivity(), "",
						"No Phone Number is added").show();
			}
		}
	};

	/**
	 * Verifies the cabNumber field under REQUEST_VERIFY_CAB_NUMBER_BEFORE_PAIR. A TRUE reply goes
	 * straight back into pair() with cabNumberValid set. The overlay it shows is hidden by the
	 * reply, by onJsonError, or here when the phone number is unusable.
	 */
	Runnable cabNumberLookupRunnable = new Runnable() {
		@Override
		public void run() {
			loadingLayout.setVisibility(View.VISIBLE);
			ArrayList<NameValuePair> parameters = new ArrayList<NameValuePair>();
			String phoneNumber = SharePreferenceData.getPhoneNumber(ctx);
			String[] parts = phoneNumber.split(" ");
			if (parts.length == 3) {
				parameters.add(new BasicNameValuePair("countrycode", parts[0]));
				parameters.add(new BasicNameValuePair("mobile", parts[1]));
				parameters.add(new BasicNameValuePair("deviceType", "ANDROID"));
				parameters.add(new BasicNameValuePair("deviceUDID",
						Utility.getDeviceUdid(ctx)));
				parameters.add(new BasicNameValuePair("cabnumber", cabNumber));
				parameters.toString();
				cabNumberVerifyTask = new DownloadPostAsyncTask(ctx,
						parameters, APIConstants.VERIFY_CAB_NUMBER_URL, jsonCallback,
						APIConstants.REQUEST_VERIFY_CAB_NUMBER_BEFORE_PAIR, false);
			} else {
				loadingLayout.setVisibility(View.GONE);
				new DialogOK(getActivity(), "",
						"No Phone Number is added").show();
			}
		}
	};

	/**
	 * Same verification request, but under REQUEST_VERIFY_CAB_NUMBER_STREETHAIL, whose reply only
	 * fills and marks the field without pairing.
	 */
	Runnable cabNumberQuietRunnable = new Runnable() {
		@Override
		public void run() {
			loadingLayout.setVisibility(View.VISIBLE);
			ArrayList<NameValuePair> parameters = new ArrayList<NameValuePair>();
			String phoneNumber = SharePreferenceData.getPhoneNumber(ctx);
			String[] parts = phoneNumber.split(" ");
			if (parts.length == 3) {
				parameters.add(new BasicNameValuePair("countrycode", parts[0]));
				parameters.add(new BasicNameValuePair("mobile", parts[1]));
				parameters.add(new BasicNameValuePair("deviceType", "ANDROID"));
				parameters.add(new BasicNameValuePair("deviceUDID",
						Utility.getDeviceUdid(ctx)));
				parameters.add(new BasicNameValuePair("cabnumber", cabNumber));
				parameters.toString();
				cabNumberTask = new DownloadPostAsyncTask(ctx, parameters,
						APIConstants.VERIFY_CAB_NUMBER_URL, jsonCallback,
						APIConstants.REQUEST_VERIFY_CAB_NUMBER_STREETHAIL, false);
			} else {
				loadingLayout.setVisibility(View.GONE);
				new DialogOK(getActivity(), "",
						"No Phone Number is added").show();
			}
		}
	};

	/**
	 * Asks the MasterPass service for the wallet's cards using an XML body built by APIConstants.
	 * The reply under REQUEST_PRECHECKOUT selects a preferred card and can open the card chooser.
	 */
	Runnable preCheckoutRunnable = new Runnable() {
		@Override
		public void run() {
			Calendar now = Calendar.getInstance(Utility.getTimeZone());
			String phoneNumber = SharePreferenceData.getPhoneNumber(ctx);
			String[] parts = phoneNumber.split(" ");
			String traceNumber;
			if (parts.length == 3) {
				// The trace number is the current millis, a dash and the mobile part, giving the
				// form "<millis>-<mobile>". When the phone number does not split into three parts,
				// it is just "<millis>-".
				traceNumber = now.getTimeInMillis() + "-" + parts[1];
			} else {
				traceNumber = now.getTimeInMillis() + "-";
			}
			log("Call PreCheckout API");
			String request = APIConstants.buildPreCheckoutRequest("masterpass",
					traceNumber, Utility.getDeviceUdid(ctx),
					getConfigInfo().getMasterPassCheckoutId());
			preCheckoutTask = new XMLAsyncTask(ctx, request,
					APIConstants.MASTERPASS_SERVICE_URL, jsonCallback,
					APIConstants.REQUEST_PRECHECKOUT, true);
		}
	};

	/**
	 * Fetches account status. onJsonResult sets cabRewardsMember from the reply, and the pair
	 * request later sends that value.
	 */
	Runnable userInfoRunnable = new Runnable() {
		@Override
		public void run() {
			ArrayList<NameValuePair> parameters = new ArrayList<NameValuePair>();
			String phoneNumber = SharePreferenceData.getPhoneNumber(ctx);
			String[] parts = phoneNumber.split(" ");
			if (parts.length == 3) {
				parameters.add(new BasicNameValuePair("countrycode", parts[0]));
				parameters.add(new BasicNameValuePair("mobile", parts[1]));
				parameters.add(new BasicNameValuePair("deviceUDID",
						Utility.getDeviceUdid(ctx)));
				userInfoTask = new DownloadPostAsyncTask(ctx, parameters,
						APIConstants.GET_ACCOUNT_STATUS_URL, jsonCallback,
						APIConstants.REQUEST_GET_ACCOUNT_STATUS, false);
			} else {
				new DialogOK(ctx, "", "No Phone Number is added").show();
			}
		}
	};
	/**
	 * Becomes true once a status check for the current pairing has run or replied, and is reset by
	 * a new accepted pair request. This keeps onResume from firing a second check after the
	 * deadline.
	 */
	private boolean waitingDeadlineChecked = false;

	/**
	 * Runs MasterPass express checkout with the selected wallet card. After an earlier bank or
	 * checkout failure it reruns pre-checkout first, and with no selected card it falls back to
	 * loading the card.
	 */
	Runnable expressCheckoutRunnable = new Runnable() {
		@Override
		public void run() {
			if (preCheckoutInfo != null
					&& preCheckoutInfo.getSelectedCard() != null) {
				// A previous failure sends the flow through preCheckoutRetryRunnable. A
				// PreCheckoutInfo reply under REQUEST_PRECHECKOUT_RETRY clears both flags and
				// posts this runnable again.
				if (bankAuthFailed || expressCheckoutFailed) {
					if (Utility.isNetworkAvailable(ctx)) {
						if (pendingXmlTask != null) {
							pendingXmlTask.cancel(true);
						}
						handler.removeCallbacks(preCheckoutRetryRunnable);
						handler.post(preCheckoutRetryRunnable);
					} else {
						showAlert("",
								"Sorry! No data or limited network detected. Please ensure"
										+ " good network connectivity before proceeding. Thanks.");
					}

				} else {
					Calendar now = Calendar.getInstance(Utility.getTimeZone());
					String phoneNumber = SharePreferenceData.getPhoneNumber(ctx);
					String[] parts = phoneNumber.split(" ");
					String traceNumber;
					if (parts.length == 3) {
						traceNumber = now.getTimeInMillis() + "-" + parts[1];
					} else {
						traceNumber = now.getTimeInMillis() + "-";
					}
					log("Call Express checkout API");
					// The request ties the pre-checkout transaction id to the selected card id,
					// the shipping address id ("" when there is none), the wallet id and the
					// configured checkout id.
					String request = APIConstants.buildExpressCheckoutRequest(
							"masterpass", traceNumber,
							Utility.getDeviceUdid(ctx),
							preCheckoutInfo.getPreCheckoutTransactionId(),
							preCheckoutInfo.getSelectedCard().getCardId(),
							preCheckoutInfo.getShippingAddress() != null ? preCheckoutInfo
									.getShippingAddress().getId() : "",
							preCheckoutInfo.getWalletId(),
							getConfigInfo().getMasterPassCheckoutId());
					expressCheckoutTask = new XMLAsyncTask(ctx,
							request, APIConstants.MASTERPASS_SERVICE_URL,
							jsonCallback,
							APIConstants.REQUEST_EXPRESS_CHECKOUT, true);

				}

			} else {
				// loadMasterPassCard acts only when MasterPass is linked; otherwise this path
				// changes nothing.
				loadMasterPassCard();
			}
		}
	};

	/**
	 * Same pre-checkout request, replying under REQUEST_PRECHECKOUT_RETRY so that success
	 * re-enters express checkout instead of refreshing the payment view.
	 */
	Runnable preCheckoutRetryRunnable = new Runnable() {
		@Override
		public void run() {
			Calendar now = Calendar.getInstance(Utility.getTimeZone());
			String phoneNumber = SharePreferenceData.getPhoneNumber(ctx);
			String[] parts = phoneNumber.split(" ");
			String traceNumber;
			if (parts.length == 3) {
				traceNumber = now.getTimeInMillis() + "-" + parts[1];
			} else {
				traceNumber = now.getTimeInMillis() + "-";
			}
			log("Call PreCheckout API");
			String request = APIConstants.buildPreCheckoutRequest("masterpass",
					traceNumber, Utility.getDeviceUdid(ctx),
					getConfigInfo().getMasterPassCheckoutId());
			preCheckoutTask = new XMLAsyncTask(ctx, request,
					APIConstants.MASTERPASS_SERVICE_URL, jsonCallback,
					APIConstants.REQUEST_PRECHECKOUT_RETRY, true);
		}
	};

	/**
	 * Pre-checkout for the card view. The last argument is true only while the card chooser dialog
	 * is open.
	 */
	Runnable preCheckoutCardRunnable = new Runnable() {
		@Override
		public void run() {
			Calendar now = Calendar.getInstance(Utility.getTimeZone());
			String phoneNumber = SharePreferenceData.getPhoneNumber(ctx);
			String[] parts = phoneNumber.split(" ");
			String traceNumber;
			if (parts.length == 3) {
				traceNumber = now.getTimeInMillis() + "-" + parts[1];
			} else {
				traceNumber = now.getTimeInMillis() + "-";
			}
			log("Call PreCheckout API");
			String request = APIConstants.buildPreCheckoutRequest("masterpass",
					traceNumber, Utility.getDeviceUdid(ctx),
					getConfigInfo().getMasterPassCheckoutId());
			preCheckoutTask = new XMLAsyncTask(ctx, request,
					APIConstants.MASTERPASS_SERVICE_URL, jsonCallback,
					APIConstants.REQUEST_PRECHECKOUT,
					paymentCardDialog != null && paymentCardDialog.isShowing());
		}
	};

	/**
	 * Pre-checkout under REQUEST_PRECHECKOUT_SILENT with the last argument false. Its reply opens
	 * the card chooser when cards come back, or changes paymentMode when they do not.
	 */
	Runnable preCheckoutSilentRunnable = new Runnable() {
		@Override
		public void run() {
			Calendar now = Calendar.getInstance(Utility.getTimeZone());
			String phoneNumber = SharePreferenceData.getPhoneNumber(ctx);
			String[] parts = phoneNumber.split(" ");
			String traceNumber;
			if (parts.length == 3) {
				traceNumber = now.getTimeInMillis() + "-" + parts[1];
			} else {
				traceNumber = now.getTimeInMillis() + "-";
			}
			log("Call PreCheckout API");
			String request = APIConstants.buildPreCheckoutRequest("masterpass",
					traceNumber, Utility.getDeviceUdid(ctx),
					getConfigInfo().getMasterPassCheckoutId());
			preCheckoutTask = new XMLAsyncTask(ctx, request,
					APIConstants.MASTERPASS_SERVICE_URL, jsonCallback,
					APIConstants.REQUEST_PRECHECKOUT_SILENT, false);
		}
	};

	/**
	 * Pre-authorises the card returned by express checkout; the reply comes back under
	 * REQUEST_PREAUTH. It does nothing when no express-checkout card is stored.
	 */
	Runnable expressPreAuthRunnable = new Runnable() {
		@Override
		public void run() {
			if (expressCheckoutCard != null) {
				Calendar now = Calendar.getInstance(Utility.getTimeZone());
				String phoneNumber = SharePreferenceData.getPhoneNumber(ctx);
				String[] parts = phoneNumber.split(" ");
				String traceNumber;
				if (parts.length == 3) {
					traceNumber = now.getTimeInMillis() + "-" + parts[1];
				} else {
					traceNumber = now.getTimeInMillis() + "-";
				}
				log("Call PreAuth API");
				String request = APIConstants.buildPreAuthRequest("masterpass",
					traceNumber,
					expressCheckoutCard.getTokenId(),
					expressCheckoutCard.getTransactionId(),
					expressCheckoutCard.getBrandId(),
					expressCheckoutCard.getBrandName(),
					expressCheckoutCard.getProviderRef(),
					expressCheckoutCard.getProviderTransactionId(),
					getConfigInfo().getMasterPassCheckoutId());

				expressPreAuthTask = new XMLAsyncTask(ctx, request,
                        APIConstants.MASTERPASS_SERVICE_URL, jsonCallback,
                        APIConstants.REQUEST_PREAUTH, true);
			}
		}
	};

	/**
	 * Asks the server for the outcome of the pairing identified by referenceId.
	 */
	Runnable checkPairingRunnable = new Runnable() {

		@Override
		public void run() {
			log(" call CHECK PAIRING ON STREET HAIL API ");

			List<NameValuePair> parameters = new ArrayList<NameValuePair>();
			String phoneNumber = SharePreferenceData.getPhoneNumber(ctx);
			String[] parts = phoneNumber.split(" ");
			if (parts.length == 3) {
				parameters.add(new BasicNameValuePair("countrycode", parts[0]));
				parameters.add(new BasicNameValuePair("mobile", parts[1]));
				parameters.add(new BasicNameValuePair("deviceType", "ANDROID"));
				parameters.add(new BasicNameValuePair("refId", referenceId));
				parameters.add(new BasicNameValuePair("deviceUDID",
						Utility.getDeviceUdid(ctx)));
				// StreetHailFragment.this is the same object that jsonCallback holds, so the reply
				// still reaches onJsonResult.
				checkPairingTask = new DownloadPostAsyncTask(ctx, parameters,
						APIConstants.CHECK_PAIRING_STREETHAIL_URL, StreetHailFragment.this,
						APIConstants.REQUEST_PAIRING_CHECKSTATUS_STREETHAIL, true);
			} else {
				new DialogOK(ctx, "", "No Phone Number is added")
						.show();
			}
		}
	};

	/**
	 * Reads FROM_SCREEN and an optional serialized push from the arguments. A failed cast or read
	 * is swallowed and leaves pushInfo null.
	 */
	private void readArguments() {
		if (getArguments() != null) {
			fromScreen = (String) getArguments().get("FROM_SCREEN");
			try {
				pushInfo = (PushInfo) getArguments().getSerializable("push");
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Camera permission gates startScanner. Without it, onCreateView requests it with code 2, and
	 * onPermissionResult starts the scanner once it is granted.
	 */
	private boolean hasCameraPermission() {
		return ContextCompat.checkSelfPermission(ctx, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
	}

	/**
	 * Storage counts as granted only when both read and write are granted. The scanner takes a
	 * still picture only in that case.
	 */
	private boolean hasStoragePermission() {
		return ((ContextCompat.checkSelfPermission(ctx, Manifest.permission.READ_EXTERNAL_STORAGE)
				== PackageManager.PERMISSION_GRANTED) && (ContextCompat
				.checkSelfPermission(ctx, Manifest.permission.WRITE_EXTERNAL_STORAGE)
				== PackageManager.PERMISSION_GRANTED));
	}

	/**
	 * Requests the camera permission under request code 2, the code that onPermissionResult
	 * matches to start the scanner.
	 */
	private void requestCameraPermission() {
		if (ActivityCompat.shouldShowRequestPermissionRationale((ComfortMainActivity) ctx, Manifest.permission.CAMERA)) {
			ActivityCompat.requestPermissions((ComfortMainActivity) ctx,
					new String[]{Manifest.permission.CAMERA}, 2);
		} else {
			ActivityCompat.requestPermissions((ComfortMainActivity) ctx,
					new String[]{Manifest.permission.CAMERA}, 2);
		}
	}

	/**
	 * Requests both storage permissions together under request code 1.
	 */
	private void requestStoragePermission() {
		if (!ActivityCompat.shouldShowRequestPermissionRationale((ComfortMainActivity) ctx, Manifest.permission.READ_EXTERNAL_STORAGE)
				&& !ActivityCompat.shouldShowRequestPermissionRationale((ComfortMainActivity) ctx, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
			ActivityCompat.requestPermissions((ComfortMainActivity) ctx, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
					Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
		} else {
			ActivityCompat.requestPermissions((ComfortMainActivity) ctx, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
					Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
		}
	}

	/**
	 * Requests fine and coarse location together under request code 10, which onPermissionResult
	 * matches to run the location lookup.
	 */
	private void requestLocationPermission() {
		if (!ActivityCompat.shouldShowRequestPermissionRationale((ComfortMainActivity) ctx, Manifest.permission.ACCESS_FINE_LOCATION)
				&& !ActivityCompat.shouldShowRequestPermissionRationale((ComfortMainActivity) ctx, Manifest.permission.ACCESS_COARSE_LOCATION)) {
			ActivityCompat.requestPermissions((ComfortMainActivity) ctx, new String[]
					{Manifest.permission.ACCESS_FINE_LOCATION,
					Manifest.permission.ACCESS_COARSE_LOCATION}, 10);
		} else {
			ActivityCompat.requestPermissions((ComfortMainActivity) ctx, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
					Manifest.permission.ACCESS_COARSE_LOCATION}, 10);
		}
	}

	/**
	 * True only when both fine and coarse location are granted.
	 */
	private boolean hasLocationPermission() {
		return ((ContextCompat.checkSelfPermission(ctx, Manifest.permission.ACCESS_FINE_LOCATION)
				== PackageManager.PERMISSION_GRANTED) && (ContextCompat
				.checkSelfPermission(ctx, Manifest.permission.ACCESS_COARSE_LOCATION)
				== PackageManager.PERMISSION_GRANTED));
	}

	/**
	 * Starts a fresh pairing-status request after cancelling any running one. Removing the queued
	 * runnable first keeps at most one request pending. When offline, the waiting dialog closes
	 * while the stored pending reference id stays set.
	 */
	public void checkPairingStatus() {
		if (Utility.isNetworkAvailable(ctx)) {
			if (checkPairingTask != null) {
				checkPairingTask.cancel(true);
				checkPairingTask = null;
			}
			handler.removeCallbacks(checkPairingRunnable);
			handler.post(checkPairingRunnable);
		} else {
			showAlert("",
					"Sorry! No data or limited network detected. Please ensure good network connectivity before proceeding. Thanks.");
			if (waitingDialog != null && waitingDialog.isShowing()) {
				waitingDialog.dismiss();
			}
		}
	}

	/**
	 * Rotates around the bitmap's origin with filtering, and createBitmap sizes the result to fit.
	 * For example, a 4000x3000 bitmap turned by 90 comes back as 3000x4000.
	 */
	public Bitmap rotateBitmap(Bitmap bitmap, int angle) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		Matrix matrix = new Matrix();
		matrix.postRotate(angle);
		return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
	}

	/**
	 * Without location permission this only asks for it; the lookup then starts from
	 * onPermissionResult case 10.
	 */
	public void requestLocation() {
		if (!hasLocationPermission()) {
			requestLocationPermission();
		} else {
			handler.removeCallbacks(locationRunnable);
			handler.post(locationRunnable);
			// A second attempt 30000 ms later reads newer last-known fixes and registers the
			// listeners again.
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					handler.removeCallbacks(locationRunnable);
					handler.post(locationRunnable);
				}
			}, 30000);
		}
	}

	/**
	 * State 1 marks MasterPass unlinked and shows the link option. State 2 does the same and also
	 * alerts, using a default text when the message is null or "". State 3 keeps the link state
	 * and shows the express option. All three drop preCheckoutInfo, and any other value changes
	 * nothing.
	 */
	public void updateMasterPassState(int state, String message) {
		if (state == 1) {
			preCheckoutInfo = null;
			cardOptionLayout.setVisibility(View.GONE);
			expressOptionLayout.setVisibility(View.GONE);
			masterPassOptionLayout.setVisibility(View.VISIBLE);
			paymentLayout.setVisibility(View.VISIBLE);
			SharePreferenceData.setMasterPassLinked(ctx, false);
		} else if (state == 2) {
			SharePreferenceData.setMasterPassLinked(ctx, false);
			cardOptionLayout.setVisibility(View.GONE);
			expressOptionLayout.setVisibility(View.GONE);
			masterPassOptionLayout.setVisibility(View.VISIBLE);
			paymentLayout.setVisibility(View.VISIBLE);
			preCheckoutInfo = null;
			showAlert("", message == null || message.equals("")
					? "Please check and re-connect with MasterPass." : message);
		} else if (state == 3) {
			cardOptionLayout.setVisibility(View.GONE);
			expressOptionLayout.setVisibility(View.VISIBLE);
			masterPassOptionLayout.setVisibility(View.GONE);
			paymentLayout.setVisibility(View.VISIBLE);
			preCheckoutInfo = null;
		}
	}

	/**
	 * Dispatches each server reply by request id. A null data value means the reply could not be
	 * parsed, and ids not listed here are ignored.
	 */
	@Override
	public void onJsonResult(Object data, int ResponseId, int errorCode) {
		// A status of exactly "TRUE" (case-sensitive here) locks the promo in. Any other status,
		// or a null reply, resets the promo UI and flag.
		if (ResponseId == APIConstants.REQUEST_VERIFY_PROMO_CODE_QUIET) {
			if (data != null) {
				StatusInfo sf;
				if (data instanceof StatusInfo) {
					sf = (StatusInfo) data;
					if (sf.getStatus().equals("TRUE")) {
						log("Get response from verifyPromoCode - "
								+ promoEdit.getText().toString()
								+ " - status : " + sf.getStatus());
						promoAppliedLayout.setVisibility(View.VISIBLE);
						promoEdit.setVisibility(View.GONE);
						promoApplied = true;
						promoMessageText.setText(sf.getDescription());
					} else {
						log("Get response from verifyPromoCode - "
								+ promoEdit.getText().toString() + " - status: "
								+ sf.getStatus() + " - " + sf.getDescription());
						promoApplied = false;
						promoMessageText.setText("");
						promoAppliedLayout.setVisibility(View.GONE);
						showAlert("", ((StatusInfo) data).getDescription());
						promoEdit.setText("");
						promoEdit.setVisibility(View.VISIBLE);
					}
				}
			} else {
				promoApplied = false;
				promoMessageText.setText("");
				promoAppliedLayout.setVisibility(View.GONE);
				promoEdit.setText("");
				promoEdit.setVisibility(View.VISIBLE);
				showAlert("", "Error in Parsing Json");
			}
			loadingLayout.setVisibility(View.GONE);
		} else if (ResponseId == APIConstants.REQUEST_PREAUTH_CABCHARGE) {
			// Only a TRUE status continues into pairing. The error codes below pick the follow-up,
			// and any other code or a null reply does nothing further.
			if (data != null) {
				StatusInfo sf = (StatusInfo) data;
				if (sf.getStatus().equals("TRUE")) {
					pairStreetHail();
					log("Pre Auth CabCharge  Status Code - " + sf.getStatus()
							+ "  Description - " + sf.getDescription());
				} else {
					log("Pre Auth CabCharge Error  Error Code - " + sf.getCode()
							+ "  Description - " + sf.getDescription());

					// Codes 1, 3 and 4 only show the server's description.
					if (sf.getCode().equals("1") || sf.getCode().equals("3") || sf.getCode().equals("4")) {
						showAlert("", sf.getDescription());
					} else if (sf.getCode().equals("5")) {
						if (tagYourTripDialog != null
								&& tagYourTripDialog.isShowing()) {
							tagYourTripDialog.dismiss();
						}
						tagYourTripDialog = new DialogTagYourTrip(ctx,
								popupCallback, Constants.TRIP_REASON_SUBMIT,
								tripReasonDetail, sf.getDescription());
						tagYourTripDialog.show();

					} else if (sf.getCode().equals("2")) {
						if (cabChargeCard != null) {
							new ParserHelper().updateCabChargeCards(ctx,
									SharePreferenceData.getString(ctx, "CAB_CHARGE_LIST"), cabChargeCard);
						}
						new DialogOK(ctx, "", sf.getDescription(),
								Constants.CABCHARGE_ERROR, popupCallback)
								.show();
					}

				}
			}
		} else if (ResponseId == APIConstants.REQUEST_GET_ACCOUNT_STATUS) {
			// A StatusInfo reply means the account is not a rewards member, and any other parsed
			// object means it is. A null reply counts as not a member.
			if (data != null) {
				if (data instanceof StatusInfo) {
					StatusInfo s = (StatusInfo) data;
					cabRewardsMember = false;
				} else {
					cabRewardsMember = true;
				}
			} else {
				cabRewardsMember = false;
			}
		} else if (ResponseId == APIConstants.REQUEST_PAIRING_CHECKSTATUS_STREETHAIL) {
			// Marking the check as done stops onResume from firing a second check for the same
			// pairing.
			waitingDeadlineChecked = true;
			if (data != null) {
				if (data instanceof StatusInfo) {
					StatusInfo pf = (StatusInfo) data;
					// An outcome dialog appears only while a pending reference id is stored. If
					// onPushReceived already handled the pairing it has cleared the id, so only
					// the waiting dialog closes here.
					if (!SharePreferenceData.getPendingPairingRefId(ctx).equals("")
							&& data != null && data instanceof StatusInfo && pf != null) {
						log("CHECK PAIRING ON STREET HAIL   Status Code - " + pf.getStatus());
						if (pf.getStatus().equals("TRUE")) {
							if (pairingSuccessDialog == null || !pairingSuccessDialog.isShowing()) {
								pairingSuccessDialog = new DialogOK(ctx, "",
										((StatusInfo) data).getDescription(),
										Constants.PAIRING_CONFIRMATION, popupCallback);
								pairingSuccessDialog.show();
							}
						} else {
							log("CHECK PAIRING ON STREET HAIL   Status Code - " + pf.getStatus()
									+ "  Description - " + pf.getDescription());
							if (pairingErrorDialog == null || !pairingErrorDialog.isShowing()) {
								pairingErrorDialog = new DialogOK(ctx, "",
										pf.getDescription());
								pairingErrorDialog.show();
							}
						}
					}
					// The pending id is cleared after any parsed status reply, so a later push or
					// check for this pairing shows nothing.
					SharePreferenceData.setPendingPairingRefId(ctx, "");

					if (waitingDialog != null && waitingDialog.isShowing()) {
						waitingDialog.dismiss();
					}
				}
			} else {
				log("CHECK PAIRING ON STREET HAIL " + referenceId
						+ "  Status Code -  NULL");
				if (waitingDialog != null && waitingDialog.isShowing()) {
					waitingDialog.dismiss();
				}
				// The first null reply triggers one re-check; the second reports an error and
				// clears the pending id.
				if (pairingRetryCount == 0) {
					pairingRetryCount = 1;
					checkPairingStatus();
				} else {
					pairingRetryCount = 0;
					SharePreferenceData.setPendingPairingRefId(ctx, "");
					pairingErrorDialog = new DialogOK(ctx, "",
							"Error in Pairing. Please try again.");
					pairingErrorDialog.show();
				}
			}
		} else if (ResponseId == APIConstants.REQUEST_PAIR_STREETHAIL) {
			if (data != null) {
				StatusInfo sf = (StatusInfo) data;

				if (sf.getStatus().equalsIgnoreCase("TRUE")) {
					// Storing the reference id marks a pairing as outstanding for onPushReceived
					// and for the status-check branch above.
					SharePreferenceData.setPendingPairingRefId(ctx, referenceId);
					waitingDeadlineChecked = false;
					if (waitingDialog == null || !waitingDialog.isShowing()) {
						waitingDialog = new DialogWaitingStreetHailResult(ctx,
								popupCallback,
								Constants.PAIRING_ADHOC_PENDING_CONFIRMATION,
								referenceId);
						waitingDialog.show();
					}

					// Example: with a 60 s timeout set at time T, waitingDeadlineMillis becomes T
					// + 60000. If the settings lookup throws, the previous deadline stays.
					try {
						Calendar cal = Calendar.getInstance();
						cal.add(Calendar.SECOND, ((ComfortMainActivity) ctx).getAppSettings().getPairingTimeoutSeconds());
						waitingDeadlineMillis = cal.getTimeInMillis();
					} catch (Exception e) {

					}

					// The timed check is not cancelled when a push arrives first. It then finds
					// the pending id cleared and shows no outcome dialog.
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							checkPairingStatus();
						}
					}, (((ComfortMainActivity) ctx).getAppSettings().getPairingTimeoutSeconds()) * 1000);
					log("PAIR STREET HAIL   Status Code - " + sf.getStatus());
				} else {
					String errorMsg;
					errorMsg = sf.getDescription();
					showAlert("", errorMsg);
					log("PAIR STREET HAIL Error  Status Code - " + sf.getStatus()
							+ "  Description - " + sf.getDescription());
				}
			}
		} else if (ResponseId == APIConstants.REQUEST_VERIFY_CAB_NUMBER_STREETHAIL) {
			// A TRUE reply replaces the field with the server's value, trimmed, and shows the
			// clear button. Any other status empties the field and shows the description once,
			// with a dialog whose dismissal re-enables scanning.
			if (data != null) {
				StatusInfo sf = (StatusInfo) data;
				if (sf.getStatus().equalsIgnoreCase("TRUE")) {
					cabNumberEdit.setText(sf.getValue().trim());
					clearCabNumberLayout.setVisibility(View.VISIBLE);
					cabNumberValid = true;
				} else {
					cabNumberValid = false;
					clearCabNumberLayout.setVisibility(View.GONE);
					cabNumberEdit.setText("");
					if (cabNumberDialog == null || !cabNumberDialog.isShowing()) {
						cabNumberDialog = new DialogOK(ctx, "", sf.getDescription(),
								Constants.CABNUMBER_DIALOG, popupCallback);
						cabNumberDialog.show();
					}

				}
			}
			// cabNumber is reset whatever the reply, so the next scan or edit starts from an empty
			// pending value.
			cabNumber = "";
			loadingLayout.setVisibility(View.GONE);
		} else if (ResponseId == APIConstants.REQUEST_VERIFY_CAB_NUMBER_BEFORE_PAIR) {
			if (data != null) {
				StatusInfo sf = (StatusInfo) data;
				if (sf.getStatus().equalsIgnoreCase("TRUE")) {
					cabNumberEdit.setText(sf.getValue().trim());
					scanEnabled = false;
					scannedImage.setVisibility(View.VISIBLE);
					clearCabNumberLayout.setVisibility(View.VISIBLE);
					cabNumberValid = true;
					// A cab number verified just before pairing continues straight into pairing,
					// with scanning paused.
					pair();
				} else {
					cabNumberValid = false;
					clearCabNumberLayout.setVisibility(View.GONE);
					cabNumberEdit.setText("");
					if (cabNumberDialog == null || !cabNumberDialog.isShowing()) {
						cabNumberDialog = new DialogOK(ctx, "", sf.getDescription(),
								Constants.CABNUMBER_DIALOG, popupCallback);
						cabNumberDialog.show();
					}
				}
			}
			cabNumber = "";
			loadingLayout.setVisibility(View.GONE);
		} else if (ResponseId == APIConstants.REQUEST_PREAUTH) {
			// Only the status "201.0000" counts as success. Its code is kept as
			// preAuthTransactionId for the pair request, and any other status or a null reply sets
			// bankAuthFailed.
			if (data != null) {
				if (((StatusInfo) data).getStatus().equals("201.0000")) {
					preAuthTransactionId = ((StatusInfo) data).getCode();
					pairStreetHail();
					log("Pre Auth  Masterpass   Status Code - "
							+ ((StatusInfo) data).getStatus());
				} else {
					showAlert(
							"",
							"Bank authorisation  failed. Pls check your card @ Masterpass or call your bank. Thank you.");
					bankAuthFailed = true;
					StatusInfo sf = (StatusInfo) data;
					log("Pre Auth  Masterpass Error  Status Code - " + ((StatusInfo) data).getStatus()
							+ "  Description - " + sf.getDescription());
				}
			} else {
				showAlert("", "Bank authorisation  failed. Pls check your card @ Masterpass or call your bank. Thank you.");
				bankAuthFailed = true;
			}

		} else if (ResponseId == APIConstants.REQUEST_PRECHECKOUT_RETRY) {
			if (data != null) {
				if (data instanceof PreCheckoutInfo) {
					// A fresh pre-checkout clears both failure flags and picks the preferred card,
					// then re-enters express checkout with it.
					expressCheckoutFailed = false;
					bankAuthFailed = false;
					preCheckoutInfo = Utility.selectPreferredCard(ctx,
							(PreCheckoutInfo) data);
					handler.post(expressCheckoutRunnable);

					log("Pre Checkout Masterpass  Status Code - TRUE");
				} else {
					if (data instanceof StatusInfo) {
						StatusInfo sf = (StatusInfo) data;
						log("Pre Checkout Masterpass Error  Status Code - "
								+ ((StatusInfo) data).getStatus() + "  Description - "
								+ sf.getDescription());
						// An error status during the retry marks MasterPass as needing to be
						// connected again and alerts with the server's text.
						updateMasterPassState(2, sf.getDescription());
					}
				}
			} else {
				onJsonError("Sorry! No data or limited network detected. Please ensure good network connectivity before proceeding. Thanks.",
						ResponseId);
			}
		} else if (ResponseId == APIConstants.REQUEST_PRECHECKOUT_SILENT) {
			if (data != null) {
				// This reply always resets masterPassWebOpened. With cards it opens a new chooser,
				// replacing any open one; with none, modes 3 and 4 fall back to 5.
				if (data instanceof PreCheckoutInfo) {
					masterPassWebOpened = false;
					preCheckoutInfo = (PreCheckoutInfo) data;
					if (preCheckoutInfo.getCards() != null
							&& preCheckoutInfo.getCards().size() > 0) {
						if (paymentCardDialog != null
								&& paymentCardDialog.isShowing()) {
							paymentCardDialog.dismiss();
						}
						paymentCardDialog = new DialogChoosePaymentCard(ctx,
								popupCallback, paymentMode, preCheckoutInfo,
								"SH", getSelectedCardReference(), paymentOptionSelected);
						paymentCardDialog.show();
					} else {
						if (paymentMode == 4 || paymentMode == 3) {
							paymentMode = 5;
						}
						preCheckoutInfo = null;
						updatePaymentView(false);
					}

					log("Pre Checkout Masterpass   Status Code - TRUE");
				} else {
					if (data instanceof StatusInfo) {
						// An error status leaves the mode at 4 when MasterPass is still linked and
						// at 3 when it is not, so updatePaymentView shows the express option or
						// the link option.
						if (SharePreferenceData.isMasterPassLinked(ctx)) {
							paymentMode = 4;
							preCheckoutInfo = null;
							updatePaymentView(false);
						} else {
							paymentMode = 3;
							preCheckoutInfo = null;
							updatePaymentView(false);
						}
						StatusInfo sf = (StatusInfo) data;
						log("Pre Checkout Masterpass Error  Status Code - "
								+ sf.getStatus() + "  Description - "
								+ sf.getDescription());
					}
				}
			} else {
				onJsonError("Sorry! No data or limited network detected. Please ensure good network connectivity before proceeding. Thanks.",
						ResponseId);
			}
		} else if (ResponseId == APIConstants.REQUEST_PRECHECKOUT) {
			if (data != null) {
				if (data instanceof PreCheckoutInfo) {
					PreCheckoutInfo preInfo = (PreCheckoutInfo) data;
					if (preInfo != null && preInfo.getCards() != null
							&& preInfo.getCards().size() > 0) {
						preCheckoutInfo = Utility.selectPreferredCard(ctx,
								(PreCheckoutInfo) data);
						// Switching from 3 or 4 to card mode 1 happens only when the chooser is
						// not open, so a choice the user is making is not overridden.
						if ((paymentCardDialog == null
								|| !paymentCardDialog.isShowing())
								&& (paymentMode == 4 || paymentMode == 3)) {
							paymentMode = 1;
						}
						updatePaymentView(false);
						log("Pre Checkout Masterpass   Status Code - TRUE");
						// An earlier showPaymentCardDialog call that had to wait for pre-checkout
						// set this flag. The open chooser gets the new cards, or a chooser is
						// opened now.
						if (showPaymentDialogOnResume) {
							if (paymentCardDialog != null
									&& paymentCardDialog.isShowing()) {
								paymentCardDialog.updatePreCheckoutInfo(preCheckoutInfo);
							} else {
								paymentCardDialog = new DialogChoosePaymentCard(
										ctx, popupCallback, paymentMode,
										preCheckoutInfo, "SH", getSelectedCardReference(),
										paymentOptionSelected);
								paymentCardDialog.show();
							}
							showPaymentDialogOnResume = false;
						}
					} else {
						// A reply with no cards means there is no usable wallet card, so the mode
						// becomes 5 and the card option is hidden.
						paymentMode = 5;
						preCheckoutInfo = null;
						updatePaymentView(false);
					}
				} else {
					if (data instanceof StatusInfo) {
						StatusInfo sf = (StatusInfo) data;
						log("Pre Checkout Masterpass Error  Status Code - "
								+ sf.getStatus() + "  Description - "
								+ sf.getDescription());
						updateMasterPassState(2, sf.getDescription());
					}
				}
			} else {
				onJsonError("Sorry! No data or limited network detected. Please ensure good network connectivity before proceeding. Thanks.",
						ResponseId);
			}
		} else if (ResponseId == APIConstants.REQUEST_EXPRESS_CHECKOUT) {
			if (data != null) {
				if (data instanceof ExpressCheckoutCardInfo) {
					// A successful checkout resets the retry count. With the pre-auth flag
					// (compared case-insensitively here) a MasterPass pre-auth runs next;
					// otherwise pairing starts directly.
					expressCheckoutCard = (ExpressCheckoutCardInfo) data;
					expressRetryCount = 0;

					if (getConfigInfo().getPreAuthFlag().toUpperCase().equals("TRUE")) {
						handler.removeCallbacks(expressPreAuthRunnable);
						handler.post(expressPreAuthRunnable);

						log("Express checkout Masterpass   Status Code - TRUE");
					} else {
						pairStreetHail();
					}

				} else {
					if (data instanceof StatusInfo) {
						StatusInfo sf = (StatusInfo) data;
						log("Express checkout Masterpass Error  Status Code - "
								+ sf.getStatus() + "  Description - "
								+ sf.getDescription());

						// The first failure retries through pre-checkout by setting
						// expressCheckoutFailed; a failure on the retry alerts and resets the
						// count.
						if (expressRetryCount == 1) {
							expressRetryCount = 0;
							showAlert("",
									"MasterPass checkout service cannot be completed successfully. Please try again.");
						} else {
							expressCheckoutFailed = true;
							handler.removeCallbacks(expressCheckoutRunnable);
							handler.post(expressCheckoutRunnable);
							expressRetryCount = 1;
						}

					}
				}
			} else {

				onJsonError("Sorry! No data or limited network detected. Please ensure good network connectivity before proceeding. Thanks.",
						ResponseId);
			}
		} else if (ResponseId == APIConstants.REQUEST_VERIFY_PROMO_CODE) {
			// Same handling as the quiet branch, except the applied message is trimmed.
			if (data != null) {
				if (data instanceof StatusInfo) {
					StatusInfo sf = (StatusInfo) data;
					if (sf.getStatus().equals("TRUE")) {
						log("Get response from verifyPromoCode - "
								+ promoEdit.getText().toString()
								+ " - status: " + sf.getStatus());
						promoAppliedLayout.setVisibility(View.VISIBLE);
						promoEdit.setVisibility(View.GONE);
						promoApplied = true;
						promoMessageText.setText(sf.getDescription().trim());
					} else {
						log("Get response from verifyPromoCode - "
								+ promoEdit.getText().toString() + " - status: "
								+ sf.getStatus() + " - " + sf.getDescription());
						promoMessageText.setText("");
						promoApplied = false;
						promoEdit.setText("");
						promoAppliedLayout.setVisibility(View.GONE);
						promoEdit.setVisibility(View.VISIBLE);
						showAlert("", ((StatusInfo) data).getDescription());
					}
				}
			} else {
				promoMessageText.setText("");
				promoApplied = false;
				promoEdit.setText("");
				promoAppliedLayout.setVisibility(View.GONE);
				promoEdit.setVisibility(View.VISIBLE);
				showAlert("", "Error in Parsing Json");
			}
			loadingLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Dispatches dialog results by id. errorCode often carries the payment mode the dialog chose,
	 * and ids not handled here go to the superclass.
	 */
	@Override
	public void onPopupResult(Object data, int ResponseId, int errorCode, Object location) {
		if (ResponseId == Constants.GO_HOME) {
			goHome();
		} else if (ResponseId == Constants.TRIP_REASON_SUBMIT) {
			tripReasonDetail = (TripReasonDetailInfo) data;
		} else if (ResponseId == Constants.TRIP_REASON_SUBMIT_CABCHARGE_ERROR) {
			tripReasonDetail = (TripReasonDetailInfo) data;
			pair();
		} else if (ResponseId == Constants.CABCHARGE_ERROR) {
			// Opens the card chooser after a CabCharge pre-auth error, unless one is already
			// showing. paymentOptionSelected is reset because the user did not open it.
			if (cardChoiceDialog == null
					|| !cardChoiceDialog.isShowing()) {
				paymentOptionSelected = false;
				cardChoiceDialog = new DialogChoosePaymentCard(ctx, popupCallback, paymentMode,
						preCheckoutInfo, "SH", getSelectedCardReference(), paymentOptionSelected);
				cardChoiceDialog.show();
			}
		} else if (ResponseId == Constants.CAM_SCANNED) {
			// Scanning resumes 3000 ms after the dialog is dismissed, which gives the rider time
			// to move the camera off the same code.
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					scanEnabled = true;
					scannedImage.setVisibility(View.GONE);
				}
			}, 3000);
		} else if (ResponseId == Constants.ASK_CAMERA_PERMISSION) {
			// data must be non-null here. Any answer other than "CANCEL" opens the app settings,
			// and storage permission is requested either way if missing.
			if (!data.equals("CANCEL")) {
				openAppSettings();
			}
			if (!(hasStoragePermission())) {
				requestStoragePermission();
			}
		} else if (ResponseId == Constants.ADD_NEW_CARD) {
			if (Utility.isNetworkAvailable(ctx)) {
				// Records the add-card trip in pendingScreenCode and sets
				// showPaymentDialogOnResume, so onResume and updatePaymentView can restore the
				// CabCharge choice when this screen returns.
				pendingScreenCode = 6;
				Bundle bundle = new Bundle();
				bundle.putString("FROM_SCREEN", fromScreen);
				bundle.putString("FROM_PREVISOUS_SCREEN", "STREET_HAIL");

				AddCabChargeFragment cabChargeFragment = new AddCabChargeFragment();
				cabChargeFragment.setArguments(bundle);
				replaceFragment(fromScreen, cabChargeFragment, false, true);
				showPaymentDialogOnResume = true;
				if (paymentCardDialog != null && paymentCardDialog.isShowing()) {
					paymentCardDialog.dismiss();
				}
			} else {
				showAlert("",
						"Sorry! No data or limited network detected. Please ensure good network connectivity before proceeding. Thanks.");
			}
		} else if (ResponseId == Constants.DIALOG_PAYMENT_CONFIRMATION) {
			// Any result other than a String "CANCEL", including null, applies the choice. A
			// CardInfo becomes the selected wallet card, a CabChargeCard replaces the current one,
			// and errorCode becomes the new payment mode.
			if (!(data instanceof String)
					|| !(((String) data).toUpperCase().equals("CANCEL"))) {
				if (data != null) {
					if (data instanceof CardInfo) {
						CardInfo card = (CardInfo) data;
						if (preCheckoutInfo != null) {
							preCheckoutInfo.setSelectedCard(card);
						}
					} else {
						if (data instanceof CabChargeCard) {
							cabChargeCard = (CabChargeCard) data;
						}

					}
				}
				paymentMode = errorCode;
				updatePaymentView(true);
			}
			((ComfortMainActivity) ctx).runOnUiThread(new Runnable() {
				@Override
				public void run() {
					setMenuVisibility(true);
					menuLayout.setVisibility(View.GONE);
				}
			});
			if (paymentCardDialog != null && paymentCardDialog.isShowing()) {
				paymentCardDialog.dismiss();
			}

		} else if (ResponseId == Constants.SELECT_CAB_CHARGE) {
			// Setting the flag before updatePaymentView makes it reopen the chooser for the new
			// mode.
			showPaymentDialogOnResume = true;
			paymentMode = errorCode;

			updatePaymentView(true);
		} else if (ResponseId == Constants.LINK_CAB_CHARGE) {
			paymentMode = errorCode;
			showPaymentDialogOnResume = true;
			updatePaymentView(true);
			if (paymentCardDialog != null) {
				paymentCardDialog.dismiss();
			}
		} else if (ResponseId == Constants.PAIRING_CONFIRMATION) {
			goHome();
		} else if (ResponseId == Constants.DIALOG_PAYMENT_CONFIRMATION) {
			if (!(data instanceof String)
					|| !(((String) data).toUpperCase().equals("CANCEL"))) {
				preCheckoutInfo = (PreCheckoutInfo) data;
				paymentMode = errorCode;
				updatePaymentView(true);
			}
			((ComfortMainActivity) ctx).runOnUiThread(new Runnable() {
				@Override
				public void run() {
					setMenuVisibility(true);
					menuLayout.setVisibility(View.GONE);
				}
			});
		} else if (ResponseId == Constants.CABNUMBER_DIALOG) {
			// After the cab-number error dialog, scanning resumes after 1000 ms.
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					scanEnabled = true;
					scannedImage.setVisibility(View.GONE);
				}
			}, 1000);
		} else if (ResponseId == Constants.DIALOG_MASTERPASS_HOW_IT_WORKS) {
			// Opens the MasterPass information page through a view intent.
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri
					.parse("https://masterpass.com/index_sg.html"));
			((ComfortMainActivity) ctx).startActivity(intent);
		} else if (ResponseId == Constants.SWITCH_TO_DEFAULT) {
			// Mode 3 with default payment allowed makes updatePaymentView open the MasterPass web
			// screen when online.
			paymentMode = 3;
			updatePaymentView(true);
		} else if (ResponseId == Constants.EXPRESS_PREAUTH_ERROR) {
			// Retries express checkout; with a failure flag set, that first reruns pre-checkout.
			handler.post(expressCheckoutRunnable);
		} else {
			super.onPopupResult(data, ResponseId, errorCode, location);
		}
	}

	@Override
	public void onJsonError(String message, int ResponseId) {
		if (ResponseId == APIConstants.REQUEST_VERIFY_PROMO_CODE
				|| ResponseId == APIConstants.REQUEST_VERIFY_PROMO_CODE_QUIET) {
			promoEdit.setText("");
			promoApplied = false;
			showAlert("", message);
			loadingLayout.setVisibility(View.GONE);
		} else if (ResponseId == APIConstants.REQUEST_VERIFY_CAB_NUMBER_STREETHAIL
				|| ResponseId == APIConstants.REQUEST_VERIFY_CAB_NUMBER_BEFORE_PAIR) {
			cabNumberEdit.setText("");
			clearCabNumberLayout.setVisibility(View.GONE);
			cabNumber = "";
			if (connectionErrorDialog == null
					|| !connectionErrorDialog.isShowing()) {
				// The error dialog reports as CAM_SCANNED, so dismissing it re-enables scanning
				// after 3000 ms.
				connectionErrorDialog = new DialogOK(ctx, "", message,
						Constants.CAM_SCANNED, popupCallback);
				connectionErrorDialog.show();
			}
			loadingLayout.setVisibility(View.GONE);
		} else if (ResponseId == APIConstants.REQUEST_PRECHECKOUT
				|| ResponseId == APIConstants.REQUEST_EXPRESS_CHECKOUT
				|| ResponseId == APIConstants.REQUEST_PREAUTH) {
			// A failure of pre-checkout, express checkout or pre-auth shows the express option and
			// a generic connection alert, dropping any loaded card info.
			updateMasterPassState(3, "");
			showAlert("", "Connection Error. Please try connecting again.");
		} else {
			super.onJsonError(message, ResponseId);
		}
	}

	/**
	 * Shows a toast first, then opens this app's system settings page 200 ms later.
	 */
	public void openAppSettings() {
		Toast.makeText(ctx,
				"Please grant permission to access camera to use this feature.",
				Toast.LENGTH_LONG).show();

		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				Intent i = new Intent();
				i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
				i.setData(Uri.fromParts("package",
						((ComfortMainActivity) ctx).getPackageName(), null));
				startActivity(i);
			}
		}, 200);
	}

	@Override
	public void onPermissionResult(Object data, int ResponseId, int errorCode) {
		switch (ResponseId) {
		case 2:
			if (data != null) {
				int[] permissionResults = (int[]) data;
				if (permissionResults != null && permissionResults.length > 0) {
					boolean permissionGranted = true;
					int i = 0;
					// The loop stops at the first denied entry. An empty array skips the block, so
					// nothing starts.
					do {
						if (!(permissionResults[i] == PackageManager.PERMISSION_GRANTED)) {
							permissionGranted = false;
						}
						i++;
					} while (i < permissionResults.length && permissionGranted);
					if (permissionGranted) {
						if (!scannerStarted) {
							startScanner();
						}
					}
				}
			}
			break;
		case 10:
			if (data != null) {
				int[] permissionResults = (int[]) data;
				if (permissionResults != null && permissionResults.length > 0) {
					boolean permissionGranted = true;
					int i = 0;
					do {
						if (!(permissionResults[i] == PackageManager.PERMISSION_GRANTED)) {
							permissionGranted = false;
						}
						i++;
					} while (i < permissionResults.length && permissionGranted);
					if (permissionGranted) {
						// The same two-step lookup as requestLocation: one run now and one 30000
						// ms later.
						handler.removeCallbacks(locationRunnable);
						handler.post(locationRunnable);
						handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								handler.removeCallbacks(locationRunnable);
								handler.post(locationRunnable);
							}
						}, 30000);
					}
				}
			}
			break;
		}
	}

	/**
	 * Shows the payment options for paymentMode and loads missing card data. defaultPaymentAllowed
	 * lets modes 3 and 4 start an active MasterPass flow, opening the web screen or loading the
	 * card, instead of just showing the option.
	 */
	public void updatePaymentView(boolean defaultPaymentAllowed) {

		if (paymentMode == 1) {

			paymentIcon.setBackgroundResource(R.drawable.master_pass_logo_unregister);

			// With pre-checkout data, the card option shows the selected card's last four digits,
			// or just "****" when none is selected.
			if (preCheckoutInfo != null) {
				paymentLayout.setVisibility(View.VISIBLE);
				masterPassOptionLayout.setVisibility(View.GONE);
				expressOptionLayout.setVisibility(View.GONE);
				cardOptionLayout.setVisibility(View.VISIBLE);
				paymentIcon.setBackgroundResource(R.drawable.master_pass_logo_unregister);
				if (preCheckoutInfo != null) {
					hideCardLoading();
					cardDigitsText.setVisibility(View.VISIBLE);
					if (preCheckoutInfo.getSelectedCard() != null) {
						cardDigitsText.setText("**** "
								+ preCheckoutInfo.getSelectedCard().getLastFourDigits());
					} else {
						cardDigitsText.setText("****");
					}
				} else {
					cardDigitsText.setText("");
					showCardLoading();
					cardDigitsText.setVisibility(View.GONE);
				}

			} else {
				// Without pre-checkout data, card mode starts loading it when online and otherwise
				// falls back to the express option.
				if (Utility.isNetworkAvailable(ctx)) {
					loadMasterPassCard();
				} else {
					updateMasterPassState(3,
							"Sorry! No data or limited network detected. Please ensure good network connectivity before proceeding. Thanks.");
				}
			}
		} else if (paymentMode == 2) {
			hideCardLoading();
			paymentLayout.setVisibility(View.VISIBLE);
			masterPassOptionLayout.setVisibility(View.GONE);
			paymentIcon.setBackgroundResource(R.drawable.master_pass_logo_register);
			expressOptionLayout.setVisibility(View.GONE);
			cardOptionLayout.setVisibility(View.VISIBLE);
			// When no card has been chosen yet, the preferred card is picked from the list stored
			// under CAB_CHARGE_LIST.
			if (cabChargeCard == null) {
				List<CabChargeCard> cabChargeCards = new ParserHelper()
						.parseCabChargeCards(ctx, SharePreferenceData
								.getString(ctx, "CAB_CHARGE_LIST"));
				cabChargeCard = Utility.getPreferredCabChargeCard(ctx, cabChargeCards);
			}
			if (cabChargeCard != null) {
				// The masked text keeps the last four characters, so "12345678" shows as "****
				// 5678". A card number shorter than four characters makes substring throw.
				String cardNumber = cabChargeCard.getCardNumber();
				cardDigitsText.setText("**** "
						+ cardNumber.substring(cardNumber.length() - 4,
								cardNumber.length()));
			} else {
				cardDigitsText.setText("****");
			}

		} else if (paymentMode == 5) {
			paymentLayout.setVisibility(View.VISIBLE);
			masterPassOptionLayout.setVisibility(View.GONE);
			expressOptionLayout.setVisibility(View.GONE);
			cardOptionLayout.setVisibility(View.GONE);
		} else if (paymentMode == 4) {
			paymentLayout.setVisibility(View.VISIBLE);
			masterPassOptionLayout.setVisibility(View.GONE);
			expressOptionLayout.setVisibility(View.VISIBLE);
			cardOptionLayout.setVisibility(View.GONE);
			// Card loading runs only when a default payment is allowed; it then depends on
			// MasterPass being linked.
			if (defaultPaymentAllowed) {
				loadMasterPassCard();
			}
		} else if (paymentMode == 3) {
			paymentLayout.setVisibility(View.VISIBLE);
			masterPassOptionLayout.setVisibility(View.VISIBLE);
			expressOptionLayout.setVisibility(View.GONE);
			cardOptionLayout.setVisibility(View.GONE);
			// An active choice of mode 3 opens the MasterPass web screen and records that in
			// masterPassWebOpened for onResume.
			if (defaultPaymentAllowed) {
				if (Utility.isNetworkAvailable(ctx)) {
					masterPassWebOpened = true;
					Bundle bundle = new Bundle();
					bundle.putString("FROM_SCREEN", fromScreen);
					MasterPassWebFragment masterpassWebFragment = new MasterPassWebFragment();
					masterpassWebFragment.setArguments(bundle);
					replaceFragment(fromScreen, masterpassWebFragment,
							false, true);
				} else {
					showAlert("",
							"Sorry! No data or limited network detected. Please ensure good network connectivity before proceeding. Thanks.");

				}
			} else if (preCheckoutInfo == null) {
				if (Utility.isNetworkAvailable(ctx)) {
					loadMasterPassCardSilently();
				} else {
					updateMasterPassState(3,
							"Sorry! No data or limited network detected. Please ensure good network connectivity before proceeding. Thanks.");
				}
			}
		}
		// Any pending request to show the chooser is served after the view has been updated,
		// whatever the mode.
		if (showPaymentDialogOnResume) {
			showPaymentCardDialog(paymentMode);
		}

	}

	public void startScanner() {
		// The barcode detector and camera source have to exist before the surface callback is
		// added, because surfaceCreated starts cameraSource straight away.
		if (!scannerStarted) {
			setupBarcodeDetector();
			cameraSurfaceView.getHolder().addCallback(this);
			scannedImage.setVisibility(View.GONE);
		}
	}

	/**
	 * Opens the card chooser for the current paymentMode, reading cards from preCheckoutInfo when
	 * loaded. When MasterPass is linked but no cards are loaded and the device is online, a
	 * pre-checkout runs first and its reply opens the chooser.
	 */
	public void showPaymentCardDialog(int mode) {
		if (paymentCardDialog != null && paymentCardDialog.isShowing()) {
			paymentCardDialog.dismiss();
		}
		if (preCheckoutInfo != null) {
			paymentCardDialog = new DialogChoosePaymentCard(ctx, popupCallback,
					paymentMode, preCheckoutInfo, "SH", getSelectedCardReference(),
					paymentOptionSelected);
			paymentCardDialog.show();
			showPaymentDialogOnResume = false;
		} else {
			if (SharePreferenceData.isMasterPassLinked(ctx)) {

				if (Utility.isNetworkAvailable(ctx)) {
					if (preCheckoutTask != null) {
						preCheckoutTask.cancel(true);
					}
					handler.removeCallbacks(preCheckoutRunnable);
					handler.post(preCheckoutRunnable);
					showPaymentDialogOnResume = true;
				} else {
					// Offline with a linked wallet, the chooser still opens without card data.
					paymentCardDialog = new DialogChoosePaymentCard(ctx,
							popupCallback, paymentMode, preCheckoutInfo, "SH",
							getSelectedCardReference(), paymentOptionSelected);
					paymentCardDialog.show();
				}
			} else {
				if (paymentCardDialog != null && paymentCardDialog.isShowing()) {
					paymentCardDialog.dismiss();
				}
				paymentCardDialog = new DialogChoosePaymentCard(ctx,
						popupCallback, paymentMode, preCheckoutInfo, "SH",
						getSelectedCardReference(), paymentOptionSelected);
				paymentCardDialog.show();
				showPaymentDialogOnResume = false;
			}
		}
	}

	@Override
	public void onPushReceived(Object data, int responseId, int errorCode) {
		// Acts on a push only while a pairing is outstanding; the UI work is posted to the
		// main-thread handler.
		if (data != null) {
			if (!SharePreferenceData.getPendingPairingRefId(ctx).equals("")) {
				final PushInfo push = (PushInfo) data;
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (waitingDialog != null && waitingDialog.isShowing()) {
							waitingDialog.dismiss();
						}
						// Push type "9" shows the pairing confirmation, whose result goes home.
						// Type "10" shows the push message as an error; any other type only closes
						// the waiting dialog.
						if (push.getType().equals("9")) {
							if (pairingSuccessDialog == null || !pairingSuccessDialog.isShowing()) {
								pairingSuccessDialog = new DialogOK(ctx, "",
										push.getMessage(),
										Constants.PAIRING_CONFIRMATION, popupCallback);
								pairingSuccessDialog.show();
							}
						} else if (push.getType().equals("10")
								&& (pairingErrorDialog == null || !pairingErrorDialog.isShowing())) {
							pairingErrorDialog = new DialogOK(ctx, "",
									push.getMessage());
							pairingErrorDialog.show();
						}

					}
				});
			}
			// Any non-null push clears the pending reference id, so the timed status check that
			// follows shows no duplicate outcome.
			SharePreferenceData.setPendingPairingRefId(ctx, "");
		}
	}

	/**
	 * Reads the freshest last-known fix from the enabled providers and registers listeners on
	 * them. The listeners store the first fix that comes in and then unregister themselves.
	 */
	public void updateLocation() {
		boolean isNetworkProviderEnabled = false;
		if (locationManager == null)
			locationManager = (LocationManager) ctx
					.getSystemService(Context.LOCATION_SERVICE);
		try {
			if (Build.VERSION.SDK_INT >= 19) {
				int locationMode;
				try {
					locationMode = Settings.Secure.getInt(ctx.getContentResolver(),
							Settings.Secure.LOCATION_MODE);
				} catch (Settings.SettingNotFoundException e) {
					e.printStackTrace();
					locationMode = 0;
				}
			} else {
				TextUtils.isEmpty(Settings.Secure.getString(
						ctx.getContentResolver(),
						Settings.Secure.LOCATION_PROVIDERS_ALLOWED));
			}
		} catch (Exception e) {
		}

		// Provider checks and requests run only when location services are enabled. A failed
		// provider query leaves that provider treated as disabled.
		if (Utility.isLocationEnabled(ctx)) {
			boolean isGpsProviderEnabled = false;
			try {
				isGpsProviderEnabled = locationManager
						.isProviderEnabled(LocationManager.GPS_PROVIDER);
				isNetworkProviderEnabled = locationManager
						.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
			} catch (Exception e) {
			}
			try {
				Location networkLocation = null, gpsLocation = null;
				if (isNetworkProviderEnabled) {
					// A 0 ms interval and 0 m distance ask for updates as often as possible; the
					// listeners stop after the first fix.
					locationManager.requestLocationUpdates(
							LocationManager.NETWORK_PROVIDER, 0L, 0.0F,
							networkLocationListener);
					networkLocation = locationManager
							.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
				}
				if (isGpsProviderEnabled) {
					locationManager.requestLocationUpdates(
							LocationManager.GPS_PROVIDER, 0L, 0.0F,
							gpsLocationListener);
					gpsLocation = locationManager
							.getLastKnownLocation(LocationManager.GPS_PROVIDER);
				}
				// prefer the most recent of the two last known fixes
				if (gpsLocation != null && networkLocation != null) {
					// Example: a GPS fix stamped 5000 ms later than the network fix wins. With
					// equal times the network fix is used.
					if (gpsLocation.getTime() > networkLocation.getTime()) {
						lastLocation = gpsLocation;
					} else {
						lastLocation = networkLocation;
					}
				} else if (gpsLocation != null) {
					lastLocation = gpsLocation;
				} else if (networkLocation != null) {
					lastLocation = networkLocation;
				}
				// A usable last-known fix ends the lookup at once, so the listeners registered
				// above are removed again.
				if (lastLocation != null) {
					locationManager.removeUpdates(gpsLocationListener);
					locationManager.removeUpdates(networkLocationListener);
				}
			} catch (SecurityException e) {

			}
		}
	}

	public void initViews() {
		AudioManager mgr = (AudioManager) ctx
				.getSystemService(Context.AUDIO_SERVICE);
		// The system stream stays muted while this screen exists; onDestroy unmutes it.
		mgr.setStreamMute(AudioManager.STREAM_SYSTEM, true);
		pairText.setMovementMethod(LinkMovementMethod.getInstance());
		// The cast to Spannable works because setMovementMethod, called just before, makes the
		// TextView keep its text as Spannable.
		Spannable spannableText = (Spannable) pairText.getText();
		int startIndexOfLink = pairText.getText().toString()
				.indexOf("PAIR");
		// Only the first "PAIR" is made bold. For the text "Tap PAIR", the span covers indices 4
		// to 8.
		if (startIndexOfLink != -1) {
			spannableText.setSpan(new StyleSpan(Typeface.BOLD),
					startIndexOfLink, startIndexOfLink
							+ "PAIR".length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		clearCabNumberLayout.setOnClickListener(this);
		loadingImageView.setBackgroundResource(
				R.drawable.spinner_animation_new);
		// The frame animation is started from a posted Runnable, so it runs after the view has
		// been attached and laid out.
		loadingImageView.post(new Runnable() {
			@Override
			public void run() {
				AnimationDrawable frameAnimation = (AnimationDrawable) loadingImageView
						.getBackground();
				frameAnimation.start();
			}
		});
		cabNumberEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Focusing an empty cab-number field pre-fills "SH" and puts the cursor after it.
				if (hasFocus
						&& cabNumberEdit.getText().toString().equals("")) {
					cabNumberEdit.setText("SH");
					cabNumberEdit.setSelection(cabNumberEdit
							.getText().length());
				}
			}
		});
		// Promo codes are forced to upper case and capped at 20 characters; cab numbers are capped
		// at 10.
		promoEdit.setFilters(new InputFilter[] {
				new InputFilter.AllCaps(),
				new InputFilter.LengthFilter(20) });
		cabNumberEdit.setFilters(new InputFilter[] {
				new InputFilter.AllCaps(),
				new InputFilter.LengthFilter(10) });
		pairText.setOnClickListener(this);
		promoCancelLayout.setOnClickListener(this);
		cardOptionLayout.setOnClickListener(this);
		masterPassOptionLayout.setOnClickListener(this);
		expressOptionLayout.setOnClickListener(this);
		menuOptionLayout.setOnClickListener(this);
		promoEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				// Only the IME Done action with a non-empty code starts verification. Returning
				// false leaves the IME's own handling in place.
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					if (!promoEdit.getText()
							.toString().equals("")) {
						verifyPromoCode();
					}
				}
				return false;
			}
		});

		promoEdit
				.setKeyImeChangeListener(new CustomEditText.KeyImeChange() {
					@Override
					public void onKeyIme(int keyCode, KeyEvent event) {
						if (!promoEdit.getText()
								.toString().equals("")) {
							verifyPromoCode();
						}
					}
				});

		cabNumberEdit
				.setKeyImeChangeListener(new CustomEditText.KeyImeChange() {
					@Override
					public void onKeyIme(int keyCode, KeyEvent event) {
						// The field text is copied into cabNumber first, because the verification
						// runnable sends cabNumber and not the field.
						cabNumber = cabNumberEdit.getText()
								.toString();
						if (!cabNumberEdit.getText().toString()
								.equals("")) {
							verifyCabNumber();
						}
					}
				});

		cabNumberEdit
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					@Override
					public boolean onEditorAction(TextView v,
							int actionId, KeyEvent event) {
						if (actionId == EditorInfo.IME_ACTION_DONE) {
							cabNumber = cabNumberEdit.getText()
									.toString();
							if (!cabNumberEdit.getText().toString()
									.equals("")) {
								verifyCabNumber();
							}
						}
						return false;
					}
				});

		chooseTaxiLayout.setOnClickListener(this);
		cabNumberEdit.setOnClickListener(this);

		cabNumberEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Moving the cursor does not change the text, so this watcher does not fire itself
				// again. It keeps the cursor at the end after programmatic fills such as "SH" or
				// the server's value.
				cabNumberEdit.setSelection(
						cabNumberEdit.getText().length());
			}
		});
		// The trip-tagging tutorial appears while its stored flag is still empty.
		if (SharePreferenceData.getString(ctx, "SHOW_TUTORIALFOR_TAG_TRIP").equals("")) {
			DialogHelpTutorialForTagurTrip dialogHelpTutorialForTagurTrip = new DialogHelpTutorialForTagurTrip(ctx);
			dialogHelpTutorialForTagurTrip.show();
		}
	}

	/**
	 * Builds a QR-only barcode detector and a camera source that feeds it. A detection verifies
	 * the scanned cab number and can also capture a still picture.
	 */
	public void setupBarcodeDetector() {
		scannerStarted = true;
		BarcodeDetector detector = new BarcodeDetector.Builder(ctx)
				.setBarcodeFormats(Barcode.QR_CODE).build();
		// An inoperative detector only triggers an alert; the camera source is still built, so the
		// preview runs without detections.
		if (!detector.isOperational()) {
			showAlert("",
					"Detector not operational. Please get network connectivity and relaunch.");
		}
		detector.setProcessor(new Detector.Processor<Barcode>() {

			@Override
			public void release() {
			}

			@Override
			public void receiveDetections(
					final Detector.Detections<Barcode> detections) {
				// A detection counts only while scanning is enabled, no pairing wait is showing
				// and the network is up; otherwise it is ignored.
				if (detections.getDetectedItems().size() > 0
						&& scanEnabled
						&& (waitingDialog == null || !waitingDialog.isShowing())
						&& Utility.isNetworkAvailable(ctx)) {
					// The gate is closed here on the detector's callback, before the posted
					// Runnable runs. This keeps further frames from queueing more verifications.
					scanEnabled = false;
					// The view changes go through handler, which was created on the main
					// thread in onCreateView, rather than being made from the detector's callback.
					handler.post(new Runnable() {
						@Override
						public void run() {
							scanEnabled = false;
							scannedImage.setVisibility(View.VISIBLE);
							// The value read from the first detected item has its spaces removed
							// and is upper-cased, so "sh 12 3a" becomes "SH123A".
							cabNumber = ((Barcode) detections.getDetectedItems()
									.valueAt(0)).d
									.replaceAll(" ", "").toUpperCase();
							final MediaPlayer mPlayer = MediaPlayer.create(
									ctx.getApplicationContext(),
									R.raw.beep);
							// The beep player releases itself when playback completes, so each
							// detection's player is freed.
							mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
								@Override
								public void onCompletion(MediaPlayer mp) {
									mp.release();
								}
							});
							mPlayer.start();
							verifyCabNumber();
						}
					});
					// A still picture is taken only when storage permission is held.
					if (hasStoragePermission()) {
						cameraSource.takePicture(
								new CameraSource.ShutterCallback() {
									@Override
									public void onShutter() {
									}
								},
								new CameraSource.PictureCallback() {
									@Override
									public void onPictureTaken(byte[] bytes) {

										try {
											int orientation = Exif.getOrientation(bytes);
											int angle = 0;
											// EXIF orientations 90, 180 and 270 rotate by the same
											// angle; any other value leaves the image unrotated.
											switch (orientation) {
											case 90:
												angle = 90;
												break;
											case 180:
												angle = 180;
												break;
											case 270:
												angle = 270;
												break;
											default:
												break;
											}

											Bitmap bitmap = BitmapFactory.decodeByteArray(
													bytes, 0, bytes.length);

											// shrink captures larger than about 0.5 MB
											float sizeR = (long) bytes.length / 1024f / 1024f;
											// Example: a 2 MB capture gives sizeR 2.0 and f 0.25,
											// so a 4000x3000 image is scaled to 1000x750. Any
											// capture of 0.5 MB or less gives f of at least 1 and
											// is left unscaled.
											float f = (float) 0.5 / sizeR;
											if (sizeR > 0.35 && f < 1) {
												bitmap = Bitmap.createScaledBitmap(
														bitmap,
														(int) (bitmap.getWidth() * f),
														(int) (bitmap.getHeight() * f), true);
											}
											// Any exception while decoding or scaling is
											// swallowed, leaving the previous image in place.
											if (bitmap != null) {
												bitmap = rotateBitmap(bitmap, angle);
												scannedImage.setImageBitmap(null);
												scannedImage.setImageBitmap(bitmap);
												scannedImage.setVisibility(View.VISIBLE);
											}

										} catch (Exception e) {
										}

									}
								});
					}
				}

			}

		});

		// Facing value 0 is CameraSource.CAMERA_FACING_BACK; autofocus helps read close-up QR
		// codes.
		cameraSource = new CameraSource.Builder(ctx, detector)
				.setFacing(0).setAutoFocusEnabled(true).build();
	}

	public void verifyPromoCode() {
		// Cancels any running promo check and any queued one before posting, so only the latest
		// code's reply updates the UI.
		if (Utility.isNetworkAvailable(ctx)) {
			handler.removeCallbacks(promoVerifyRunnable);
			if (promoTask != null) {
				promoTask.cancel(true);
			}
			handler.post(promoVerifyRunnable);
		} else {
			showAlert("",
					"Sorry! No data or limited network detected. Please ensure good network connectivity before proceeding. Thanks.");
		}
	}

	public void preAuthCabCharge() {
		// No network check here; pair() checks before calling this method.
		handler.removeCallbacks(cabChargePreAuthRunnable);
		if (preAuthTask != null) {
			preAuthTask.cancel(true);
		}
		handler.post(cabChargePreAuthRunnable);
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The attached context is kept for all later calls and is used as ComfortMainActivity
		// throughout.
		ctx = context;
	}

	@Override
	public void onClick(View v) {
		// Views are matched by identity first, and the later ones by view id.
		if (promoCancelLayout == v) {
			promoEdit.setText("");
			promoMessageText.setText("");
			promoEdit.setVisibility(View.VISIBLE);
			promoAppliedLayout.setVisibility(View.GONE);
			promoApplied = false;
			log("Cancel promo: pc - ");
		} else if (chooseTaxiLayout == v) {
			if (tagYourTripDialog != null && tagYourTripDialog.isShowing()) {
				tagYourTripDialog.dismiss();
			}
			tagYourTripDialog = new DialogTagYourTrip(ctx, popupCallback,
					Constants.TRIP_REASON_SUBMIT, tripReasonDetail, "");
			tagYourTripDialog.show();

		} else if (pairText == v) {
			pair();
		} else if (clearCabNumberLayout == v) {
			// Clearing the cab number re-opens scanning and invalidates verification, so the next
			// pair attempt verifies again.
			scanEnabled = true;
			scannedImage.setVisibility(View.GONE);
			clearCabNumberLayout.setVisibility(View.GONE);
			cabNumberValid = false;
			cabNumberEdit.setText("");
		} else if (cabNumberEdit.getId() == v.getId()) {
			if (cabNumberEdit.getText().toString().equals("")) {
				cabNumberEdit.setText("SH");
			}
		} else if (expressOptionLayout.getId() == v.getId()) {
			// The express, MasterPass and card options all mark the chooser as user-opened before
			// showing it.
			paymentOptionSelected = true;
			showPaymentCardDialog(4);
		} else if (masterPassOptionLayout.getId() == v.getId()) {
			paymentOptionSelected = true;
			showPaymentCardDialog(3);
		} else if (cardOptionLayout.getId() == v.getId()) {
			paymentOptionSelected = true;
			if (paymentMode == 2) {
				showPaymentCardDialog(2);
			} else {
				showPaymentCardDialog(1);
			}
		} else if (menuOptionLayout.getId() == v.getId()) {
			goHome();
		} else {
			super.onClick(v);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Runs on the main thread, so the Handler binds to the main looper. All queued network
		// runnables and view updates go through it.
		setActivity((FragmentActivity) ctx);
		handler = new Handler();
		// The callback fields and the static push handle are refreshed on every call, including
		// when the cached view is reused.
		pushCallbackInstance = this;
		jsonCallback = this;
		popupCallback = this;
		if (v == null) {
			v = inflater.inflate(R.layout.fragment_street_hail, container,
					false);
			ButterKnife.bind(this, v);
			initViews();
			readArguments();
			// Without camera permission, location and storage wait for onPermissionResult; case 2
			// there only starts the scanner.
			if (!hasCameraPermission()) {
				setPermissionCallback((PermissionCallback) this);
				requestCameraPermission();
			} else {
				startScanner();
				requestLocation();
				if (!hasStoragePermission()) {
					requestStoragePermission();
				}
			}
			List<CabChargeCard> cabChargeCards = new ParserHelper()
					.parseCabChargeCards(ctx, SharePreferenceData
							.getString(ctx, "CAB_CHARGE_LIST"));

			// Mode selection: a stored preference other than "2" or "", or no stored CabCharge
			// cards, picks mode 1 when MasterPass is linked and otherwise mode 2. For example,
			// preference "" with cards gives mode 2, and preference "1" with cards and a linked
			// wallet gives mode 1.
			if (!SharePreferenceData.getPaymentPreference(ctx).equals("2")
					&& !SharePreferenceData.getPaymentPreference(ctx).equals("")
					|| cabChargeCards == null || cabChargeCards.size() <= 0) {
				if (SharePreferenceData.isMasterPassLinked(ctx)) {
					paymentMode = 1;
				} else {
					paymentMode = 2;
					// With no cards, the preferred card may be null. pair() then skips the
					// CabCharge path.
					cabChargeCard = Utility.getPreferredCabChargeCard(ctx,
							cabChargeCards);
				}
			} else {
				paymentMode = 2;
				cabChargeCard = Utility.getPreferredCabChargeCard(ctx,
						cabChargeCards);
			}
			setTitle("Street Hail");
		} else {
			// A reused view is detached from its old parent first, because a view can have only
			// one parent when it is added to the new container.
			if (v.getParent() != null) {
				((ViewGroup) v.getParent()).removeView(v);
			}
		}

		return v;
	}

	@Override
	public void onDestroy() {
		// Clearing the static handle and every queued runnable stops pending requests and timers
		// from touching this destroyed fragment.
		pushCallbackInstance = null;
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}
		if (locationManager != null) {
			locationManager.removeUpdates(gpsLocationListener);
			locationManager.removeUpdates(networkLocationListener);
		}
		if (cameraSource != null) {
			cameraSource.release();
		}
		// v is non-null only if initViews ran and muted the stream, so unmuting is paired with
		// that call.
		if (v != null) {
			((AudioManager) ctx.getSystemService(Context.AUDIO_SERVICE))
					.setStreamMute(AudioManager.STREAM_SYSTEM, false);
		}
		SharePreferenceData.setStreetHailVisible(ctx, false);
		super.onDestroy();
	}

	@Override
	public void onPause() {
		// The stored visibility flag tracks whether this screen is in the foreground: true from
		// onResume, false on pause and destroy.
		SharePreferenceData.setStreetHailVisible(ctx, false);
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		SharePreferenceData.setStreetHailVisible(ctx, true);
		// The menu state is restored each time the screen comes back, through the UI thread.
		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				setMenuVisibility(true);
				menuLayout.setVisibility(View.GONE);
			}
		});
		// After AddCabChargeFragment, stored cards switch the mode to CabCharge and cancel the
		// pending chooser.
		if (pendingScreenCode == 6) {
			List<CabChargeCard> cabChargeCards = new ParserHelper()
					.parseCabChargeCards(ctx,
							SharePreferenceData.getString(ctx, "CAB_CHARGE_LIST"));
			if (cabChargeCards != null && cabChargeCards.size() > 0) {
				paymentMode = 2;
				showPaymentDialogOnResume = false;
			}
		}

		// Returning from the MasterPass web screen with the wallet now linked switches modes 3 and
		// 4 to card mode 1.
		if (masterPassWebOpened && SharePreferenceData.isMasterPassLinked(ctx)) {
			if (paymentMode == 4 || paymentMode == 3) {
				paymentMode = 1;
				masterPassWebOpened = false;
			}
		}

		if (getConfigInfo().isCabRewardsCheckEnabled()) {
			if (Utility.isNetworkAvailable(ctx)) {
				checkAccountStatus();
			}
		}

		// re-check the pairing if the waiting time ran out while paused
		if (waitingDialog != null && waitingDialog.isShowing()) {
			if (waitingDeadlineMillis > 0 && Calendar.getInstance().getTimeInMillis() > waitingDeadlineMillis
					&& !SharePreferenceData.getPendingPairingRefId(ctx).equals("") && !waitingDeadlineChecked) {
				waitingDeadlineChecked = true;
				checkPairingStatus();
			}
		}

		// Payment options are refreshed without starting any active MasterPass flow.
		updatePaymentView(false);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean("FLASH_STATE", flashOn);
	}

	/**
	 * Entry point for pairing. For the chosen payment it requires a non-empty cab number and a
	 * verified one, sending a verification first when needed. It then generates a new referenceId
	 * and starts the matching pre-authorisation.
	 */
	public void pair() {
		if (cabChargeCard != null && paymentMode == 2) {
			if (cabNumberEdit.getText().toString().equals("")) {
				cabNumberEdit.requestFocus();
				showAlert("", "Please enter taxi number.");
			} else if (!cabNumberValid) {
				verifyCabNumberAndPair();
			} else {
				// A fresh reference id per attempt keeps a retried pairing separate from an
				// earlier one.
				referenceId = Utility.generateReferenceId(ctx).trim();
				if (Utility.isNetworkAvailable(ctx)) {
					// The payment preference and masked card reference are stored, so the next
					// onCreateView picks the same mode.
					SharePreferenceData.setPaymentPreference(ctx, "2");
					SharePreferenceData.putString(ctx, "CABCHARGE_4DIGITS_SH",
							cabChargeCard.getCardRegRef());
					preAuthCabCharge();
				} else {
					showAlert("",
							"Sorry! No data or limited network detected. Please ensure good network connectivity before proceeding. Thanks.");
				}
			}
		} else if (paymentMode == 1 && preCheckoutInfo != null
				&& preCheckoutInfo.getSelectedCard() != null) {
			if (cabNumberEdit.getText().toString().equals("")) {
				cabNumberEdit.requestFocus();
				showAlert("", "Please enter taxi number.");
			} else if (!cabNumberValid) {
				verifyCabNumberAndPair();
			} else {
				referenceId = Utility.generateReferenceId(ctx).trim();
				if (Utility.isNetworkAvailable(ctx)) {
					SharePreferenceData.setPaymentPreference(ctx, "1");
					SharePreferenceData.putString(ctx, "MC_CARD_4DIGITS_SH",
							preCheckoutInfo.getSelectedCard().getLastFourDigits());
					// MasterPass pairing goes through express checkout, then the optional
					// pre-auth, before pairStreetHail.
					handler.post(expressCheckoutRunnable);
				} else {
					updateMasterPassState(3,
							"Sorry! No data or limited network detected. Please ensure good network connectivity before proceeding. Thanks.");
				}
			}
		} else if (Utility.isNetworkAvailable(ctx)) {
			loadPreCheckout();
			showAlert("", "Please choose card before paying for ride.");
		} else {
			updateMasterPassState(3,
					"Sorry! No data or limited network detected. Please ensure good network connectivity before proceeding. Thanks.");
		}
	}

	public void pairStreetHail() {
		// Cancels any running pair request and any queued one, so only one pair request is
		// outstanding at a time.
		if (Utility.isNetworkAvailable(ctx)) {
			if (pairTask != null) {
				pairTask.cancel(true);
				pairTask = null;
			}
			handler.removeCallbacks(pairRunnable);
			handler.post(pairRunnable);
		} else {
			showAlert("",
					"Sorry! No data or limited network detected. Please ensure good network connectivity before proceeding. Thanks.");
		}
	}

	/**
	 * The _BEFORE_PAIR request id makes the reply continue into pair() instead of only filling
	 * the field.
	 */
	public void verifyCabNumberAndPair() {
		// Verification sends the cabNumber field, which is filled by the scanner or the editor
		// listeners.
		if (Utility.isNetworkAvailable(ctx)) {
			if (cabNumberVerifyTask != null) {
				cabNumberVerifyTask.cancel(true);
				cabNumberVerifyTask = null;
			}
			handler.removeCallbacks(cabNumberLookupRunnable);
			handler.post(cabNumberLookupRunnable);
		} else {
			showAlert("",
					"Sorry! No data or limited network detected. Please ensure good network connectivity before proceeding. Thanks.");
		}

	}

	public void verifyCabNumber() {
		// Cancels the previous fill-only verification and any queued one before posting a new one.
		if (Utility.isNetworkAvailable(ctx)) {
			if (cabNumberTask != null) {
				cabNumberTask.cancel(true);
				cabNumberTask = null;
			}
			handler.removeCallbacks(cabNumberQuietRunnable);
			handler.post(cabNumberQuietRunnable);
		} else {
			showAlert("",
					"Sorry! No data or limited network detected. Please ensure good network connectivity before proceeding. Thanks.");
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Starting the camera can fail, for example without permission. The exception is printed
		// and the preview stays blank.
		try {
			surfaceHolder = holder;
			cameraSource.start(holder);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		cameraSource.a();
	}

	public void checkAccountStatus() {
		// No network check here; onResume checks before calling this method.
		if (userInfoTask != null) {
			userInfoTask.cancel(true);
			userInfoTask = null;
		}
		handler.removeCallbacks(userInfoRunnable);
		handler.post(userInfoRunnable);
	}

	public void showCardLoading() {
		// Shows the small spinner beside the card option and starts its frame animation after
		// layout.
		spinnerImage.setBackgroundResource(R.drawable.spinner_animation_new);
		spinnerImage.post(new Runnable() {
			@Override
			public void run() {
				AnimationDrawable frameAnimation = (AnimationDrawable) spinnerImage
						.getBackground();
				frameAnimation.start();
			}
		});
		spinnerImage.setVisibility(View.VISIBLE);
	}

	/**
	 * Starts a pre-checkout that replies under REQUEST_PRECHECKOUT, replacing any running one.
	 */
	public void loadPreCheckout() {
		if (Utility.isNetworkAvailable(ctx)) {
			if (preCheckoutTask != null) {
				preCheckoutTask.cancel(true);
			}
			handler.removeCallbacks(preCheckoutCardRunnable);
			handler.post(preCheckoutCardRunnable);
		} else {
			showAlert("",
					"Sorry! No data or limited network detected. Please ensure good network connectivity before proceeding. Thanks.");
		}
	}

	/**
	 * Shows the card option only when MasterPass is linked. Without card data it starts a
	 * pre-checkout and shows the spinner; with data it shows the selected card's digits. When
	 * offline it alerts and falls back to the express option.
	 */
	public void loadMasterPassCard() {

		if (SharePreferenceData.isMasterPassLinked(ctx)) {

			cardOptionLayout.setVisibility(View.VISIBLE);
			expressOptionLayout.setVisibility(View.GONE);
			masterPassOptionLayout.setVisibility(View.GONE);
			if (preCheckoutInfo == null) {
				if (Utility.isNetworkAvailable(ctx)) {
					if (preCheckoutTask != null) {
						preCheckoutTask.cancel(true);
					}
					handler.removeCallbacks(preCheckoutCardRunnable);
					handler.post(preCheckoutCardRunnable);
					cardDigitsText.setText("**** ");
					showCardLoading();
					cardDigitsText.setVisibility(View.GONE);
					paymentLayout.setVisibility(View.VISIBLE);
				} else {
					showAlert("",
							"Sorry! No data or limited network detected. Please ensure good network connectivity before proceeding. Thanks.");
					updateMasterPassState(3, "");
				}

			} else {
				if (preCheckoutInfo.getSelectedCard() != null
						&& preCheckoutInfo.getSelectedCard().getLastFourDigits() != null) {
					cardDigitsText.setText("**** "
							+ preCheckoutInfo.getSelectedCard().getLastFourDigits());
				}
				hideCardLoading();
				cardDigitsText.setVisibility(View.VISIBLE);
				paymentLayout.setVisibility(View.VISIBLE);

			}
		}
	}

	/**
	 * Like loadMasterPassCard, but the pre-checkout replies under REQUEST_PRECHECKOUT_SILENT,
	 * which opens the chooser when cards come back.
	 */
	public void loadMasterPassCardSilently() {
		if (SharePreferenceData.isMasterPassLinked(ctx)) {
			cardOptionLayout.setVisibility(View.VISIBLE);
			expressOptionLayout.setVisibility(View.GONE);
			masterPassOptionLayout.setVisibility(View.GONE);

			if (preCheckoutInfo == null) {
				if (Utility.isNetworkAvailable(ctx)) {
					if (preCheckoutTask != null) {
						preCheckoutTask.cancel(true);
					}
					handler.removeCallbacks(preCheckoutSilentRunnable);
					handler.post(preCheckoutSilentRunnable);
				} else {
					showAlert("",
							"Sorry! No data or limited network detected. Please ensure good network connectivity before proceeding. Thanks.");
				}
				cardDigitsText.setText("**** ");
				showCardLoading();
				cardDigitsText.setVisibility(View.GONE);
			} else {
				if (preCheckoutInfo.getSelectedCard() != null
						&& preCheckoutInfo.getSelectedCard().getLastFourDigits() != null) {
					cardDigitsText.setText("**** "
							+ preCheckoutInfo.getSelectedCard().getLastFourDigits());
				}
				hideCardLoading();
				cardDigitsText.setVisibility(View.VISIBLE);
			}

			// The mode becomes 1 as soon as MasterPass is linked, even before the silent
			// pre-checkout replies.
			paymentMode = 1;
			paymentLayout.setVisibility(View.VISIBLE);
		} else {

			// Without a linked wallet the mode becomes 3 and state 1 clears the stored link flag
			// and any card data.
			paymentMode = 3;
			masterPassOptionLayout.setVisibility(View.VISIBLE);
			cardOptionLayout.setVisibility(View.GONE);
			expressOptionLayout.setVisibility(View.GONE);
			updateMasterPassState(1, "");

		}
	}

	public void hideCardLoading() {
		if (loadingAnimation != null) {
			loadingAnimation.stop();
		}
		// Hides the card spinner.
		spinnerImage.setVisibility(View.GONE);
	}

	/**
	 * Returns the last four digits of the selected wallet card in mode 1, the CabCharge card's
	 * registration reference in mode 2, and "" otherwise or when nothing is selected.
	 */
	public String getSelectedCardReference() {
		return paymentMode == 1
				? (preCheckoutInfo != null && preCheckoutInfo.getSelectedCard() != null
						? preCheckoutInfo.getSelectedCard().getLastFourDigits() : "")
				: paymentMode == 2 ? (cabChargeCard != null ? cabChargeCard.getCardRegRef() : "") : "";
	}

}
