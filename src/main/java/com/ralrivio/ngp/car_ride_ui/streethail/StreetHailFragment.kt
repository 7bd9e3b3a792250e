/*
 * Drives a screen that pairs the rider with a taxi. A continuous barcode scanner and a typed
 * taxi-number field feed a vehicle check, and the pair button asks the view model to verify the
 * chosen promo against the chosen payment. Payment, promo, trip profile and trip reason live in
 * StreetHailViewModel. The fragment renders them through Compose views and child dialogs, and
 * writes the user's choices back through view-model setters. Results from other screens come in
 * through saved-state keys. Collectors started in onViewCreated pass each view-model flow to
 * handlers kept beside this class. Scanning pauses in onPause and resumes in onResume only when no
 * dialog is open and no mandatory trip reason is pending.
 */
package com.ralrivio.ngp.car_ride_ui.streethail

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.provider.Settings
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.text.style.TextAlign
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.ralrivio.accompanist.designsystem.theme.CdgZigTheme
import com.ralrivio.analytics.booking.BookingAnalytics
import com.ralrivio.analytics.fullstory.EventPairTrip
import com.ralrivio.analytics.fullstory.EventPairTripFailure
import com.ralrivio.analytics.fullstory.EventPairTripSuccess
import com.ralrivio.analytics.permission.PermissionAnalytics
import com.ralrivio.analytics.screen.ScreenAnalytics
import com.ralrivio.analytics.securemode.SecureModeAnalytics
import com.ralrivio.analytics.streethail.StreetHailEvents
import com.ralrivio.analytics.taxi.AnalyticsBookingFunnelEvent
import com.ralrivio.analytics.taxi.AnalyticsScreenEvent
import com.ralrivio.analytics.taxi.AnalyticsUserPermissionEvent
import com.ralrivio.core.base.CoreFragment
import com.ralrivio.core.common.AuthPrefs
import com.ralrivio.core.common.dialog.CdgZigDialogAction
import com.ralrivio.core.common.dialog.CdgZigDialogText
import com.ralrivio.core.data.types.Outcome
import com.ralrivio.core.data.types.isLoading
import com.ralrivio.core.delegate.viewBinding
import com.ralrivio.core.domain.PaymentMode
import com.ralrivio.core.exceptions.PolicyException
import com.ralrivio.core.extensions.formatTo
import com.ralrivio.core.extensions.getDialogs
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import com.ralrivio.core.extensions.lastFour
import com.ralrivio.core.extensions.requireArguments
import com.ralrivio.core.extensions.textAllCaps
import com.ralrivio.core.model.taxi.chooseprofile.TripTag
import com.ralrivio.core.model.taxi.payment.CabchargeDomain
import com.ralrivio.core.model.taxi.payment.CashDomain
import com.ralrivio.core.model.taxi.payment.CreditCardDomain
import com.ralrivio.core.model.taxi.payment.GooglePayDomain
import com.ralrivio.core.model.taxi.payment.NetsDomain
import com.ralrivio.core.model.taxi.payment.PayLahDomain
import com.ralrivio.core.model.taxi.payment.PayOnboardDomain
import com.ralrivio.core.model.taxi.payment.PaymentDomain
import com.ralrivio.core.model.taxi.payment.ZigBizDomain
import com.ralrivio.core.model.taxi.payment.isExpired
import com.ralrivio.core.model.taxi.payment.isNonCashlessPayment
import com.ralrivio.core.ngp.model.NgpAddress
import com.ralrivio.core.provider.ViewUtilProvider
import com.ralrivio.core.util.extension.buildClickableDialogText
import com.ralrivio.core.util.extension.generatePushToken
import com.ralrivio.core.util.orEmpty
import com.ralrivio.core.util.pref.ModelPreferencesManager
import com.ralrivio.core.utils.viewScope
import com.ralrivio.navigation.keys.StreetHailArgs
import com.ralrivio.navigation.router.DeepLinkHandler
import com.ralrivio.navigation.router.navigator.ComfortNavigator
import com.ralrivio.navigation.utils.getSavedLiveData
import com.ralrivio.navigation.utils.observeSavedState
import com.ralrivio.navigation.utils.popSavedValue
import com.ralrivio.payment.domain.model.PreAuthResult
import com.ralrivio.ngp.car_ride_data.use_case.NgpPairStreetHailUseCase
import com.ralrivio.ngp.car_ride_ui.R
import com.ralrivio.ngp.car_ride_ui.base.compose.ProfileSwitchWith
import com.ralrivio.ngp.car_ride_ui.base.compose.SelectedPaymentView
import com.ralrivio.ngp.car_ride_ui.booking.dialog.VerifyPromoCodeFailDialog
import com.ralrivio.ngp.car_ride_ui.coordinate.GooglePayCoordinator
import com.ralrivio.ngp.car_ride_ui.databinding.FragmentNgpStreethailBinding
import com.ralrivio.ngp.car_ride_ui.home.HomeViewModel
import com.ralrivio.ngp.car_ride_ui.tripreason.TripReasonSelectionBottomSheet
import com.ralrivio.ngp.car_ride_ui.util.CdgZigDialogFragment
import com.ralrivio.ngp.car_ride_ui.util.extensions.isBusinessTrip
import com.ralrivio.ngp.car_ride_ui.util.extensions.showBusinessPolicyError
import com.ralrivio.ngp.car_ride_ui.welcome.ZigBizWelcomeBottomSheetFragment
import com.ralrivio.ngp.promo_data.domain.NgpPromoCode
import com.ralrivio.ngp.promo_data.domain.PromoInvalidType
import com.ralrivio.payment.ui.common.getPaymentIconRes
import com.ralrivio.taxi_data.local.entities.booking.BookingData
import com.fullstory.FS
import com.google.android.gms.tasks.Task
import com.google.android.gms.wallet.PaymentData
import com.google.android.gms.wallet.contract.TaskResultContracts
import com.google.zxing.ResultPoint
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions
import timber.log.Timber

/**
 * Implements the three listener interfaces so that SetUpPaymentDialog,
 * TripReasonSelectionBottomSheet and VerifyPromoCodeFailDialog, each shown on
 * childFragmentManager, report their buttons back to this fragment.
 */
class StreetHailFragment : CoreFragment(R.layout.fragment_ngp_streethail), SetUpPaymentDialog.SetupPaymentDialogListener,
    TripReasonSelectionBottomSheet.Listener, VerifyPromoCodeFailDialog.Listener {

    /**
     * Scoped to this fragment. It holds the pairing parameters, the chosen payment and promo, and
     * the trip tag that every render and handler here reads.
     */
    internal val viewModel by viewModel<StreetHailViewModel>()
    /**
     * Taken from the host activity's scope, so the "camera permission already asked" flag survives
     * this fragment and is seen by the other screens of that activity.
     */
    private val sharedViewModel by sharedViewModel<HomeViewModel>()
    /**
     * Internal so the handler classes beside this fragment can navigate with it.
     */
    internal val navigator by inject<ComfortNavigator.StreetHail>()
    private val deepLinkHandler by inject<DeepLinkHandler>()
    private val secureModeAnalytics by inject<SecureModeAnalytics>()
    private val screenAnalytics by inject<ScreenAnalytics>()
    private val bookingAnalytics by inject<BookingAnalytics>()
    private val permissionAnalytics by inject<PermissionAnalytics>()
    private val authPrefs by inject<AuthPrefs>()
    internal val binding by viewBinding(FragmentNgpStreethailBinding::bind)
    internal val googlePayCoordinator by inject<GooglePayCoordinator>()

    /**
     * Assigned in onCreate by initGooglePayLauncher. Reading it before onCreate has run throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var googlePayLauncher: ActivityResultLauncher<Task<PaymentData>>
    /**
     * Mirrors the torch state. Only updateFlashLightStatus writes it, so the icon and the torch
     * stay in step.
     */
    private var isFlashOn = false
    /**
     * A trip type held back until a payment comes back from the payment screen. onViewCreated
     * applies it after handling "chosenPayment" and then sets it back to null.
     */
    internal var pendingUpdateTripType: String? = null
    /**
     * Created on the first showCashlessRequireDialog call and reused after that. onDestroyView
     * dismisses it and drops the reference, so the next view builds a new instance.
     */
    private var setUpPaymentDialog: DialogFragment? = null
    /**
     * Kept so that onResume can show the same sheet again instead of building one from the current
     * trip tag.
     */
    private var tripReasonSelectionBottomSheet: TripReasonSelectionBottomSheet? = null

    companion object {
        /**
         * Tags the clickable "find out more" span in the NETS dialog body so that a click on that
         * span reaches its handler.
         */
        private const val FIND_OUT_MORE_ANNOTATION_TAG = "FIND_OUT_MORE_ANNOTATION_TAG"
    }

    /**
     * Registered as a field initializer, which satisfies the Activity Result rule that launchers
     * exist before the fragment is started. The granted flag goes straight to the view model.
     */
    private val notificationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
            viewModel.onPermissionResultReceived(isGranted)
        }

    /**
     * Only on Android 13 and later, where POST_NOTIFICATIONS is a runtime permission, the current
     * grant state is sent to the view model. On older releases nothing is reported. Both
     * onViewCreated and onResume call this, so a change made in system settings is seen on return.
     */
    private fun checkNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val isPermissionGranted = EasyPermissions.hasPermissions(
                requireContext(), Manifest.permission.POST_NOTIFICATIONS
            )
            viewModel.checkNotificationPermission(isPermissionGranted)
        }
    }

    /**
     * Reads the current pairing-parameter snapshot at call time. Null vehicle number, promo code
     * and trip type become empty strings through orEmpty.
     */
    internal fun eventPairTrip() {
        val pair = viewModel.pairStreetHailParam.value
        trackEvent(
            EventPairTrip(
                mapOf(
                    "vehicleID" to pair.vehNo.orEmpty(),
                    "promoCode" to pair.promoCode.orEmpty(),
                    "paymentMode" to pair.paymentMode.toString().orEmpty(),
                    "tripTag" to pair.tripType.orEmpty()
                )
            )
        )
    }

    /**
     * The failure event carries only the error text and the booking reference from the same
     * snapshot. A null message is sent as an empty string.
     */
    internal fun eventPairTripFailure(errorMessage: String?) {
        val pair = viewModel.pairStreetHailParam.value
        trackEvent(
            EventPairTripFailure(
                mapOf(
                    "Error" to errorMessage.orEmpty(),
                    "jobNumber" to pair.bookingRef.orEmpty()
                )
            )
        )
    }

    /**
     * Adds the booking reference to the same fields that eventPairTrip sends, all read from the
     * current parameter snapshot.
     */
    internal fun eventPairTripSuccess() {
        val pair = viewModel.pairStreetHailParam.value
        trackEvent(
            EventPairTripSuccess(
                mapOf(
                    "jobNumber" to pair.bookingRef.orEmpty(),
                    "vehicleID" to pair.vehNo.orEmpty(),
                    "promoCode" to pair.promoCode.orEmpty(),
                    "paymentMode" to pair.paymentMode.toString().orEmpty(),
                    "tripTag" to pair.tripType.orEmpty()
                )
            )
        )
    }

    /**
     * Flips the torch using the last state stored in isFlashOn.
     */
    private fun flashLightClicked() {
        updateFlashLightStatus(!isFlashOn)
    }

    /**
     * Maps the payment subtype to a display label and a PaymentMode. Card-based payments show
     * lastFour of their masked number, and the others show a fixed string. A null or unlisted
     * payment gives an empty label and PaymentMode.defaultMode. For PayOnboard and Cash it also
     * clears the chosen promo. Because setUpPayment calls this inside Compose content, that
     * clearing runs on every recomposition while either payment is selected.
     */
    private fun getPaymentModeText(payment: PaymentDomain?): Pair<String, PaymentMode> =
        when (payment) {
            is PayLahDomain -> getString(R.string.selectable_payment_lbl_paylah) to PaymentMode.PayLah
            is CreditCardDomain -> payment.maskedCardNo.lastFour() to PaymentMode.CreditCard
            is CabchargeDomain -> payment.maskCardNo?.lastFour()
                .orEmpty() to PaymentMode.CabCharge

            is ZigBizDomain -> getString(R.string.manage_corp_billing_payment_method) to PaymentMode.CorpBilling
            is NetsDomain -> payment.maskedCard.lastFour()
                .orEmpty() to PaymentMode.Nets

            is PayOnboardDomain -> {
                // No promo is kept while paying on board.
                viewModel.setChosenPromo(null)
                getString(R.string.booking_pay_onboard_text) to PaymentMode.PayOnboard
            }

            is CashDomain -> {
                // The same rule applies to cash: the promo is dropped whenever this label is
                // built.
                viewModel.setChosenPromo(null)
                getString(R.string.manage_cash_payment_method) to PaymentMode.Cash
            }

            is GooglePayDomain -> getString(R.string.active_booking_label_payment_mode_google_pay) to PaymentMode.GooglePay
            else -> "" to PaymentMode.defaultMode
        }

    /**
     * Applies a payment picked on the payment screen. For PayOnboard the promo is cleared before
     * the payment is set, and the public promo list is not fetched again. Every other payment is
     * set and then the public promo codes are fetched again for it.
     */
    private fun handleChoosePaymentDomain(payment: PaymentDomain) {
        Timber.tag("bookingFlow")
            .i("StreetHail payment selected: $payment")

        if (payment is PayOnboardDomain) {
            viewModel.setChosenPromo(null)
            viewModel.setChosenPayment(payment)
        } else {
            viewModel.setChosenPayment(payment)
            viewModel.getPubliclyAvailablePromoCodes()
        }
    }

    /**
     * Android 13 and later only. It passes both the current grant and whether the system wants a
     * rationale shown, and the view model decides what follows. Below 13 a click does nothing
     * here.
     */
    internal fun handleEnableNotificationClick() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val isPermissionGranted = EasyPermissions.hasPermissions(
                requireContext(), Manifest.permission.POST_NOTIFICATIONS
            )
            val shouldShowRationale =
                shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)

            viewModel.handleEnableNotificationClick(isPermissionGranted, shouldShowRationale)
        }
    }

    /**
     * Does nothing below Android 13. The answer comes back through notificationPermissionLauncher
     * to onPermissionResultReceived.
     */
    fun requestNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }

    /**
     * Called from onCreate, so the launcher is registered before the fragment starts. Every Google
     * Pay result, successful or not, goes to googlePayCoordinator.
     */
    private fun initGooglePayLauncher() {
        googlePayLauncher = registerForActivityResult(
            TaskResultContracts.GetPaymentDataResult()
        ) { result ->
            googlePayCoordinator.handleActivityResult(result)
        }
    }

    /**
     * Listens to three saved-state keys written by the promo screens. A use-now or redemption
     * use-now result sets the chosen promo. A use-later result clears it. Null values are skipped,
     * so clearing a key never resets the promo. onViewCreated also observes the use-now key, and
     * there it verifies the code as well.
     */
    private fun initialNavResultListener() {
        (this@StreetHailFragment.getSavedLiveData("KEY_PROMO_CODE_USE_NOW") as LiveData<NgpPromoCode?>?)?.observe(
            viewLifecycleOwner,
            Observer<NgpPromoCode?> { ngpPromoCode: NgpPromoCode? ->
                if (ngpPromoCode != null) {
                    viewModel.setChosenPromo(ngpPromoCode)
                }
            })

        (this@StreetHailFragment.getSavedLiveData("KEY_PROMO_CODE_REDEMPTION_USE_NOW") as LiveData<NgpPromoCode?>?)
            ?.observe(viewLifecycleOwner, Observer<NgpPromoCode?> { ngpPromoCode: NgpPromoCode? ->
                if (ngpPromoCode != null) {
                    viewModel.setChosenPromo(ngpPromoCode)
                }
            })

        (this@StreetHailFragment.getSavedLiveData("KEY_PROMO_CODE_USE_LATER") as LiveData<NgpPromoCode?>?)
            ?.observe(viewLifecycleOwner, Observer<NgpPromoCode?> { ngpPromoCode: NgpPromoCode? ->
                if (ngpPromoCode != null) {
                    viewModel.setChosenPromo(null)
                }
            })
    }

    /**
     * Opens a fixed help-centre article through the deep link handler. The second argument is null
     * and the screen title comes from a string resource.
     */
    private fun onNavigateToHelpCenterNetsRestriction() {
        deepLinkHandler.handleDeepLink(
            "https://help.ridehail.example/hc/en-gb/articles/57135815164825-Unable-to-access-NETS-Payment-Method",
            null,
            getString(R.string.title_account_help_centre)
        )
    }

    internal fun onRequestPermissionsResultInternal(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        EasyPermissions.onRequestPermissionsResult(
            requestCode,
            permissions,
            grantResults,
            this
        )
        // Code 2 is the one used by requestCameraPermission and by the @AfterPermissionGranted
        // annotation on startCameraPreview.
        if (requestCode == 2) {
            for (result in grantResults) {
                if (result == PackageManager.PERMISSION_DENIED) {
                    permissionAnalytics.trackUserPermission(
                        AnalyticsUserPermissionEvent(requestCode, false)
                    )
                } else if (result == PackageManager.PERMISSION_GRANTED) {
                    permissionAnalytics.trackUserPermission(
                        AnalyticsUserPermissionEvent(requestCode, true)
                    )
                }
            }
        }
    }

    /**
     * Tries the app's notification settings screen first. On any exception it falls back as the
     * existing comment says. If that also throws, it only logs, and the user stays on this screen.
     */
    internal fun openNotificationSettings() {
        try {
            val intent = Intent()
            intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, requireContext().packageName)
            startActivity(intent)
        } catch (e: Exception) {
            // Fall back to the app details screen when the notification settings screen is unavailable
            try {
                val intent = Intent()
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                intent.data = Uri.fromParts("package", requireContext().packageName, null)
                startActivity(intent)
            } catch (e1: Exception) {
                Timber.d("Failed to open notification settings")
            }
        }
    }

    /**
     * With no promo, the "tap for promo" prompt shows and the details row is hidden. The clear
     * button becomes INVISIBLE rather than GONE, so it keeps its layout space. With a promo, the
     * text joins code and description: promoCode "SAVE5" and promoDesc "5 off" give "SAVE5 - 5
     * off".
     */
    @SuppressLint("SetTextI18n")
    internal fun renderPromoCode(chosenPromo: NgpPromoCode?) {
        if (chosenPromo == null) {
            binding.rlPromoCodeDetails.visibility = View.GONE
            binding.tvTapForPromoCode.visibility = View.VISIBLE
            binding.ccvClearPromoCode.visibility = View.INVISIBLE
        } else {
            binding.rlPromoCodeDetails.visibility = View.VISIBLE
            binding.tvTapForPromoCode.visibility = View.GONE
            binding.ccvClearPromoCode.visibility = View.VISIBLE
            binding.tvPromoCode.text = chosenPromo.promoCode + " - " + chosenPromo.promoDesc
        }
    }

    /**
     * When the system reports that no rationale should be shown, the user is sent to the app
     * details settings screen instead of being asked. Otherwise permission is requested under code
     * 2 with the camera rationale text, and the result goes to StreetHailCameraPermissionCallback.
     * If the fragment has no context, the settings path does nothing.
     */
    private fun requestCameraPermission() {
        if (!shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
            context?.let {
                startActivity(
                    Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", it.packageName, null)
                    ).apply {
                        // The settings screen is started in a new task rather than on top of this
                        // activity's stack.
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                )
            }
        } else {
            // Uses the base class helper. Code 2 ties this request to the analytics branch in
            // onRequestPermissionsResultInternal and to startCameraPreview.
            requestPermissions(
                2,
                getString(R.string.rationale_camera_street_hail),
                onRequestPermissionsResult = StreetHailCameraPermissionCallback(this),
                permissions = arrayOf(
                    Manifest.permission.CAMERA
                )
            )
        }
    }

    /**
     * Resumes the camera and empties the typed number. Dialog dismissals, trip-reason cancel and
     * promo failures use this to return the screen to scanning.
     */
    internal fun resetScanning() {
        startCameraPreview()
        binding.etTaxiNumber.setText("")
    }

    private fun setListeners() {
        // On gaining focus, an empty field is pre-filled with "SH". Text already present is left
        // alone, and losing focus changes nothing.
        binding.etTaxiNumber.onFocusChangeListener = View.OnFocusChangeListener { _, b ->
            if (b) {
                if (binding.etTaxiNumber.text.isNullOrEmpty()) {
                    binding.etTaxiNumber.setText("SH")
                }
            }
        }
        binding.btnPair.isEnabled = true
        binding.btnRequestCameraPermission.setOnClickListener {
            requestCameraPermission()
        }
        // Generates a push token for the stored phone type first and hides the taxi-number
        // progress. It then only asks the view model to verify the promo against the payment mode.
        // The tripTagBookingOutcome observer clicks this button from code, so this same path runs
        // then too.
        binding.btnPair.setOnClickListener {
            generatePushToken(authPrefs.phoneType)
            binding.pbTaxiNumber.isVisible = false
            viewModel.verifyPromoCodeWithPaymentMode()
        }
        binding.btnBack.setOnClickListener {
            goBack()
        }
        // A payment that is set and non-cashless gets a single-button notice that promos do not
        // apply, and the promo list does not open. Otherwise the promo list opens with the chosen
        // payment, or with a new PayOnboardDomain when none is chosen, plus the current promo.
        binding.rlPromoCode.setOnClickListener {
            val paymentMode = viewModel.chosenPayment
            if (paymentMode != null && paymentMode.isNonCashlessPayment()) {
                startSingleOptionDialog(
                    message = CdgZigDialogText(
                        getString(R.string.error_msg_when_payonboard_select_on_streethail),
                        testTag = getString(R.string.test_id_lbl_promo_not_applicable)
                    ),
                    positiveAction = CdgZigDialogAction(
                        getString(R.string.dialog_button_ok),
                        {},
                        testTag = getString(R.string.test_id_btn_ok)
                    )
                )
            } else {
                navigator.navigateToPromoCodes(
                    viewModel.chosenPayment ?: PayOnboardDomain(),
                    viewModel.getChosenPromo(),
                )
            }
        }
        // Clearing goes through the view model. The promo row updates when renderPromoCode next
        // runs with null.
        binding.ccvClearPromoCode.setOnClickListener {
            viewModel.setChosenPromo(null)
        }
    }

    /**
     * The composition is disposed when the view tree's lifecycle is destroyed, so the Compose
     * content does not outlive a destroyed fragment view.
     */
    private fun setUpNotificationPermission() {
        binding.notificationPermission.apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                CdgZigTheme {
                    StreetHailNotificationPermissionContent(this@StreetHailFragment).Content()
                }
            }
        }
    }

    /**
     * Recomposes whenever the chosen payment or the vehicle-check outcome changes. The payment
     * view is disabled while the vehicle check is loading. The expired flag is false when no
     * payment is chosen. PayOnboard and ZigBiz share the dollar icon, other payments supply their
     * own, and none is shown without a payment. A click opens showChoosePaymentScreen.
     */
    private fun setUpPayment() {
        binding.cvPayment.setContent {
            val payment by viewModel.chosenPaymentFlow.collectAsState()
            val checkVehicleNumberOutcome by viewModel.checkVehicleNumberOutcome.collectAsState()
            SelectedPaymentView(
                Modifier
                    .wrapContentHeight()
                    .fillMaxWidth(),
                ::showChoosePaymentScreen,
                getPaymentModeText(payment).first,
                !checkVehicleNumberOutcome.isLoading,
                payment?.isExpired() ?: false,
                if (payment is PayOnboardDomain || payment is ZigBizDomain) R.drawable.ic_dollar_reskin
                else payment?.getPaymentIconRes()
            )
        }
    }

    /**
     * The switch position follows tripType.isBusinessTrip() from the live parameters. The checked
     * argument only sets whether the switch is enabled, and null means enabled. Each toggle
     * launches applyProfileSwitch in viewScope. Calling this again replaces the whole content.
     */
    internal fun setUpProfileSwitch(checked: Boolean? = null) {
        binding.cvProfileSwitch.setContent {
            val state by viewModel.pairStreetHailParam.collectAsState()
            ProfileSwitchWith(
                Modifier
                    .wrapContentHeight()
                    .fillMaxWidth(),
                state.tripType.isBusinessTrip(),
                { isChecked: Boolean ->
                    viewScope().launch {
                        applyProfileSwitch(isChecked)
                    }
                },
                null,
                enabled = checked ?: true
            )
        }
    }

    /**
     * Decoding is continuous, so every barcode found is passed to handleBarcodeResult until the
     * view is paused. Possible result points are ignored, and the laser line is hidden.
     */
    private fun setUpScanner() {
        binding.qrCodeScannerView.decodeContinuous(object : BarcodeCallback {
            override fun barcodeResult(result: BarcodeResult) {
                handleBarcodeResult(result)
            }

            override fun possibleResultPoints(resultPoints: List<ResultPoint>) {
            }
        })

        binding.qrCodeScannerView.viewFinder.setLaserVisibility(false)
    }

    /**
     * Returns early when a visible dialog with the same tag already exists. The cached instance is
     * shown, and scanning stops only after show returns. If show throws, the exception is printed
     * and swallowed, and scanning is left as it was.
     */
    internal fun showCashlessRequireDialog() {
        val existingDialog = childFragmentManager.findFragmentByTag("SetUpPaymentDialog")
        if (existingDialog is DialogFragment && existingDialog.isVisible) {
            return
        }
        try {
            if (setUpPaymentDialog == null) {
                setUpPaymentDialog = SetUpPaymentDialog.newInstance()
            }
            setUpPaymentDialog?.show(childFragmentManager, "SetUpPaymentDialog")
            stopScanning()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Does nothing while any child dialog is open. Otherwise it opens payment management with the
     * current business flag and the chosen payment.
     */
    internal fun showChoosePaymentScreen() {
        // Not support reselect payment method on multiple dialog
        if (childFragmentManager.getDialogs().isEmpty()) {
            navigator.navigateToManagePayment(
                viewModel.pairStreetHailParam.value.tripType.isBusinessTrip(),
                viewModel.chosenPayment
            )
        }
    }

    /**
     * A null message shows nothing. Any other message appears in a CdgZigDialogFragment on the
     * child fragment manager.
     */
    override fun showError(errorMessage: String?, onClick: (() -> Unit)?) {
        errorMessage?.let {
            CdgZigDialogFragment.show(childFragmentManager, it)
        }
    }

    /**
     * Passes title, positive text and callback straight to CdgZigDialogFragment.show. With a null
     * message no dialog is shown, so the callback can never run.
     */
    internal fun showErrorWithCustomCallback(
        errorMessage: String?,
        errorTitle: String? = null,
        positiveText: CharSequence? = null,
        callback: (() -> Unit)?,
    ) {
        errorMessage?.let {
            CdgZigDialogFragment.show(
                childFragmentManager,
                it,
                errorTitle,
                positiveText?.toString(),
                false,
                callback
            )
        }
    }

    /**
     * Logs the unavailability as soon as it is called. It builds a centered title and a body that
     * ends, after a single space, with a clickable "find out more" span. OK only logs. The second
     * action logs and opens payment management.
     */
    internal fun showNetsRestrictionDialog() {
        secureModeAnalytics.netsUnavailable()

        val text = CdgZigDialogText(
            getString(R.string.dialog_title_unable_to_retrieve_nets),
            textAlign = TextAlign.Center
        )

        val bodyText = CdgZigDialogText.buildClickableDialogText(
            getString(R.string.dialog_desc_unable_to_retrieve_nets),
            getString(R.string.dialog_cta_find_out_more),
            FIND_OUT_MORE_ANNOTATION_TAG,
            " ",
            TextAlign.Center
        ) {
            // The span lambda reads errorDialog only when clicked. By then it holds the dialog
            // assigned at the end of this method, so that dialog is dismissed at once before the
            // help article opens.
            errorDialog?.dismissNow()
            secureModeAnalytics.clickNetsUnavailableFindOutMore()
            onNavigateToHelpCenterNetsRestriction()
        }

        val positiveClick = CdgZigDialogAction(
            getString(R.string.dialog_cta_ok),
            {
                secureModeAnalytics.clickNetsUnavailableOk()
            }
        )

        val paymentClick = CdgZigDialogAction(
            getString(R.string.dialog_cta_update_payment_method),
            {
                secureModeAnalytics.clickNetsUnavailableUpdatePayment()
                navigator.navigateToManagePayment(
                    viewModel.pairStreetHailParam.value.tripType.isBusinessTrip(),
                    viewModel.chosenPayment
                )
            }
        )

        // Kept in errorDialog so the span handler above can dismiss this exact dialog.
        errorDialog = startDoubleOptionsDialog(
            text,
            bodyText,
            positiveAction = positiveClick,
            negativeAction = paymentClick,
        )
    }

    /**
     * Shows the sheet only if none with this tag is attached. It is pre-filled from the current
     * trip type, code, reason and description, and null fields become empty strings. The instance
     * is stored so onResume can show it again.
     */
    internal fun showTripReasonSelectionBottomSheet() {
        if (childFragmentManager.findFragmentByTag("TripReasonSelectionBottomSheet") == null) {
            val tripTagTemp = viewModel.currentPairStreetHailParam
            tripReasonSelectionBottomSheet = TripReasonSelectionBottomSheet.newInstance(
                TripTag(
                    type = tripTagTemp.tripType.orEmpty(),
                    code = tripTagTemp.tripCode.orEmpty(),
                    purpose = tripTagTemp.tripReason.orEmpty(),
                    description = tripTagTemp.tripDesc.orEmpty(),
                )
            )
            tripReasonSelectionBottomSheet?.show(
                childFragmentManager,
                "TripReasonSelectionBottomSheet"
            )
        }
    }

    /**
     * Shows the failure dialog and uses Other when no error type is given. It then rewrites the
     * "BOOKING_DATA" preference with an empty address and the selectedPromo from the navigation
     * arguments, and resumes scanning. This differs from the record onViewCreated writes in its
     * second flag and in carrying that promo.
     */
    private fun showVerifyPromocodeFailAlert(errorType: PromoInvalidType?, message: String) {
        VerifyPromoCodeFailDialog.newInstance(errorType ?: PromoInvalidType.Other, message)
            .show(childFragmentManager, VerifyPromoCodeFailDialog::class.java.name)
        val address = NgpAddress()
        val bundle = requireArguments
        // The typed getParcelable is used on releases above TIRAMISU. Otherwise the untyped call
        // with a safe cast gives null for a value of another type.
        val parcelable = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
            bundle.getParcelable("key", StreetHailArgs::class.java)
        } else {
            bundle.getParcelable<Parcelable>("key") as? StreetHailArgs
        }
        // Throws NullPointerException if the arguments hold no StreetHailArgs under "key".
        val key = parcelable!!
        val data = BookingData(false, true, address, selectedPromo = key.selectedPromo)
        ModelPreferencesManager.put(data, "BOOKING_DATA")
        resetScanning()
    }

    /**
     * The positive action opens the policy URL with an empty title and then switches the trip to
     * personal by updating isBusiness to false. The negative action does nothing.
     */
    internal fun showZigBizPolicyError(error: PolicyException) {
        showBusinessPolicyError(
            error = error,
            positiveAction = {
                navigator.navigateToWebView(
                    viewModel.zigBizPolicyUrl, ""
                )
                viewModel.updateTripType(
                    isBusiness = false
                )
            },
            negativeAction = {}
        )
    }

    /**
     * The tag check keeps more than one welcome sheet from stacking.
     */
    internal fun showZigBizWelcomeBottomSheet() {
        if (childFragmentManager.findFragmentByTag("ZigBizWelcomeBottomSheet") == null) {
            ZigBizWelcomeBottomSheetFragment.newInstance()
                .show(childFragmentManager, "ZigBizWelcomeBottomSheet")
        }
    }

    /**
     * Empties the typed number and pauses the camera. onPause and showCashlessRequireDialog call
     * it, and resetScanning undoes it.
     */
    private fun stopScanning() {
        binding.etTaxiNumber.setText("")
        binding.qrCodeScannerView.pause()
    }

    /**
     * Adds the "fs-unmask" class to the fragment's root view through the FullStory SDK.
     */
    private fun unmasked() {
        FS.addClass(view, "fs-unmask")
    }

    /**
     * Stores the state first, then switches the torch and the icon together so both match
     * isFlashOn.
     */
    private fun updateFlashLightStatus(isOpen: Boolean) {
        isFlashOn = isOpen
        if (isOpen) {
            binding.qrCodeScannerView.setTorchOn()
            binding.ivFlashLight.setImageResource(R.drawable.flash_light_on)
        } else {
            binding.qrCodeScannerView.setTorchOff()
            binding.ivFlashLight.setImageResource(R.drawable.flash_light_off)
        }
    }

    /**
     * Registers the Google Pay launcher here because Activity Result launchers must be registered
     * before the fragment is started. A promo passed in the navigation arguments seeds the chosen
     * promo. If the arguments lack a StreetHailArgs under "key", the !! below throws.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initGooglePayLauncher()

        val bundle = requireArguments
        val parcelable = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
            bundle.getParcelable("key", StreetHailArgs::class.java)
        } else {
            bundle.getParcelable<Parcelable>("key") as? StreetHailArgs
        }
        val viewInfo = parcelable!!
        viewInfo.selectedPromo?.let { promo: NgpPromoCode? ->
            viewModel.setChosenPromo(
                promo
            )
        }
    }

    /**
     * Dismisses the cached setup dialog, allowing state loss, before the view is destroyed, and
     * drops it so the next view builds a new one. If the dismiss throws, the reference is not
     * cleared and the error is only printed.
     */
    override fun onDestroyView() {
        try {
            setUpPaymentDialog?.dismissAllowingStateLoss()
            setUpPaymentDialog = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onDestroyView()
    }

    /**
     * Called when the setup-payment dialog closes. It resumes scanning and clears the vehicle
     * number held in the view model.
     */
    override fun onDismiss() {
        resetScanning()
        viewModel.resetVehNo()
    }

    /**
     * Unlike showChoosePaymentScreen, this has no open-dialog guard, because it is reached from
     * inside the setup-payment dialog.
     */
    override fun onManagePaymentClicked() {
        navigator.navigateToManagePayment(
            viewModel.pairStreetHailParam.value.tripType.isBusinessTrip(),
            viewModel.chosenPayment,
        )
    }

    /**
     * Scanning and the typed number are cleared before the fragment leaves the resumed state.
     */
    override fun onPause() {
        stopScanning()
        super.onPause()
    }

    override fun onPromoFailCancel() { /*ignore*/
    }

    /**
     * Logs the screen event, then calls showChoosePaymentScreen. That call navigates only if
     * childFragmentManager holds no dialogs at that moment.
     */
    override fun onPromoFailNavigate() {
        screenAnalytics.trackScreen(
            AnalyticsScreenEvent("booking - select payment mode")
        )
        showChoosePaymentScreen()
    }

    /**
     * Checks notification permission again on every resume. With camera access, the
     * missing-permission panel is hidden. If no dialog is open, after 500 ms while resumed, either
     * the trip-reason sheet appears (mandatory and not yet set) or the camera resumes. Without
     * camera access, only the panel is shown. The delay suspends if the fragment pauses first.
     */
    override fun onResume() {
        super.onResume()
        checkNotificationPermission()

        context?.let {
            if (EasyPermissions.hasPermissions(
                    it, Manifest.permission.CAMERA
                )
            ) {
                binding.llCameraPermissionMissing.isVisible = false
                if (childFragmentManager.getDialogs().isEmpty()) {
                    viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                        delay(500)
                        // handle show trip tag when resume screen
                        if (!viewModel.isTripReasonTagSet && viewModel.isMandatoryTripTag) {
                            if (tripReasonSelectionBottomSheet == null) {
                                showTripReasonSelectionBottomSheet()
                            } else {
                                // Shows again the instance created earlier, keeping the trip-tag
                                // values it was built with.
                                tripReasonSelectionBottomSheet?.show(
                                    childFragmentManager,
                                    "TripReasonSelectionBottomSheet"
                                )
                            }
                        } else {
                            startCameraPreview()
                        }
                    }
                }
            } else {
                binding.llCameraPermissionMissing.isVisible = true
            }
        }
    }

    /**
     * Turns the torch off, and sets the icon and flag to match, whenever the fragment stops.
     */
    override fun onStop() {
        updateFlashLightStatus(false)
        super.onStop()
    }

    /**
     * Same reset as onDismiss: scanning resumes and the view model forgets the vehicle number.
     */
    override fun onTripReasonCancelClicked() {
        resetScanning()
        viewModel.resetVehNo()
    }

    /**
     * Forwards the four parts of the saved tag, plus true as the last argument, to the view model.
     */
    override fun onTripReasonSaveClicked(tripTag: TripTag) {
        viewModel.setTripTag(
            tripTag.type,
            tripTag.code,
            tripTag.purpose,
            tripTag.description,
            true
        )
    }

    /**
     * On a first visit, tracked by the shared flag, an existing camera grant only records that
     * permission was asked. Without a grant, the camera permission screen opens and the flag is
     * left unset here.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (sharedViewModel.hasAskedCameraPermission().not()) {
            if (EasyPermissions.hasPermissions(
                    requireContext(), Manifest.permission.CAMERA
                )
            ) {
                sharedViewModel.askedCameraPermission(true)
            } else {
                navigator.navigateToCameraPermission()
            }
        }

        checkNotificationPermission()

        unmasked()
        setUpProfileSwitch()
        setUpPayment()
        // Most fields are fixed. The only variable one is the current time, formatted as day,
        // month, year, hours, minutes and seconds with no separators.
        bookingAnalytics.trackBookingFunnel(
            AnalyticsBookingFunnelEvent(
                11, 0, "M", "", "", null, "", "", "", "",
                Date().formatTo("ddMMyyyyHHmmss"), "", "", null, "", ""
            )
        )
        initialNavResultListener()

        // The pairing overlay and the taxi-number progress start hidden. The handlers beside this
        // class show them later.
        binding.flPairStreetHail.isVisible = false
        binding.pbTaxiNumber.isVisible = false

        // Reads the same arguments again to hand the deep-linked payment to the view model. If
        // they are missing, the !! below throws.
        val bundle = requireArguments
        val parcelable = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
            bundle.getParcelable("key", StreetHailArgs::class.java)
        } else {
            bundle.getParcelable<Parcelable>("key") as? StreetHailArgs
        }
        val viewInfo = parcelable!!
        viewModel.deeplinkPaymentEntity = viewInfo.deeplinkPayment

        binding.etTaxiNumber.textAllCaps()
        binding.ivFlashLight.setOnClickListener {
            trackEvent(
                StreetHailEvents("event_Selectflashlight")
            )
            flashLightClicked()
        }
        setUpScanner()
        setListeners()
        setUpNotificationPermission()

        // Each loading value is applied in viewScope by updateProgressVisibility.
        viewModel.pairStreetHailLoading.observe(viewLifecycleOwner) {
            viewScope().launch {
                updateProgressVisibility(it)
            }
        }

        // The view model's flows, collected while the view is at least started through the pieces beside
        // this fragment (view state, pairing params and outcome, vehicle check, pre-auth, events, Google Pay,
        // ZigBiz profile and welcome); the typed taxi number is checked as it changes.
        val started = Lifecycle.State.STARTED
        // Each launch is a separate child of the view lifecycle scope. They run concurrently in no
        // fixed order and are all cancelled when the view is destroyed.
        with(viewLifecycleOwner.lifecycleScope) {
            launch { launchViewState(this@StreetHailFragment, started, this@StreetHailFragment) }
            launch { launchPairStreetHailParam(this@StreetHailFragment, started, this@StreetHailFragment) }
            launch { launchPairStreetHailRequestOutcome(this@StreetHailFragment, started, this@StreetHailFragment) }
            launch { launchZigBizProfileOutcome(this@StreetHailFragment, started, this@StreetHailFragment) }
            launch { repeatCheckVehicleNumberOutcomeOnLifecycle(this@StreetHailFragment, started) }
            launch { repeatPreAuthResultStateOnLifecycle(this@StreetHailFragment, started) }
            launch { repeatShowZigBizWelcomeStateOnLifecycle(this@StreetHailFragment, started) }
            launch { StreetHailViewEventLauncher(this@StreetHailFragment, started, this@StreetHailFragment).launch() }
            launch { StreetHailGooglePayEventLauncher(this@StreetHailFragment, started, this@StreetHailFragment).launch() }
            launch { watchTaxiNumber(this@StreetHailFragment, started) }
        }

        // Each non-null payment entity fetches the public promo codes again and checks whether
        // cashless payment is required. Null emissions are ignored.
        viewModel.paymentEntityLiveData.observe(viewLifecycleOwner) { paymentDomain ->
            paymentDomain?.let {
                viewModel.getPubliclyAvailablePromoCodes()
                viewModel.verifyCashlessPaymentRequired()
            }
        }
        // A true outcome clicks the pair button from code, so booking after a trip tag follows the
        // same token and promo-verification path as a user tap. Consuming it stops LiveData from
        // delivering the same true to a new observer after the view is recreated.
        viewModel.tripTagBookingOutcome.observe(viewLifecycleOwner) {
            if (it) {
                binding.btnPair.performClick()
                viewModel.consumeTripTagBookingOutcome()
            }
        }

        // Overwrites the stored booking data each time the view is created.
        // showVerifyPromocodeFailAlert later writes its own version.
        val data = BookingData(false, false, NgpAddress())
        // clear promo
        ModelPreferencesManager.put(data, "BOOKING_DATA")

        // A Success whose status is true shows the failure dialog, and a false status shows
        // nothing. A Failure shows the error, logs it and resumes scanning. Every emission is then
        // reset, so a recreated view does not replay the same dialog.
        viewModel.verifyPromocodeFailOutcome.observe(viewLifecycleOwner) { outcome ->
            if (outcome is Outcome.Success) {
                if (outcome.data.status) {
                    showVerifyPromocodeFailAlert(
                        outcome.data.errorType, outcome.data.message
                    )
                }
            } else if (outcome is Outcome.Failure) {
                showError(outcome.e.message)
                Timber.e(outcome.e)
                resetScanning()
            }
            viewModel.resetVerifyPromocodeFailOutcome()
        }

        (this@StreetHailFragment.popSavedValue("chosenPayment") as? PaymentDomain)
            ?.let { payment: PaymentDomain ->
                handleChoosePaymentDomain(payment)
                // The returned payment is applied first through handleChoosePaymentDomain. Only
                // after that is a held-back trip type applied, as business or personal by
                // isBusinessTrip. popSavedValue removes the value, so each result is handled once.
                if (pendingUpdateTripType != null) {
                    viewModel.updateTripType(
                        isBusiness = pendingUpdateTripType.isBusinessTrip()
                    )
                }
                // Cleared even when no payment was returned before it could be used.
                pendingUpdateTripType = null
            }

        // A cancelled payment pick is only logged, and the current payment stays as it was.
        this@StreetHailFragment.popSavedValue("chosenPaymentCancelled")?.let {
            Timber.tag("PaymentDebug").d("chosenPaymentCancelled")
        }

        (this@StreetHailFragment.observeSavedState("KEY_PROMO_CODE_USE_NOW") as LiveData<NgpPromoCode?>?)
            ?.observe(viewLifecycleOwner, Observer<NgpPromoCode?> { ngpPromoCode: NgpPromoCode? ->
                if (ngpPromoCode != null) {
                    // A use-now promo is also verified with the view model, besides being set by
                    // initialNavResultListener.
                    viewModel.verifyPromoCode(ngpPromoCode.promoCode)
                }
            })

        // Combines the chosen payment with the mode in the parameters and reacts to a change in
        // either. Promo codes are fetched again only when the payment object's type matches the
        // mode. For example, mode CreditCard with a CashDomain object does nothing. Modes not
        // listed, such as CabCharge, are ignored.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.chosenPaymentFlow.combine(viewModel.pairStreetHailParam) { payment, params ->
                payment to params.paymentMode
            }.collectLatest { (payment, paymentMode) ->

                // Check if payment object matches with paymentMode value and the promocodes are not fetched
                when (paymentMode) {
                    PaymentMode.PayLah -> {
                        if (payment is PayLahDomain) {
                            viewModel.getPubliclyAvailablePromoCodes()
                        }
                    }

                    PaymentMode.CorpBilling -> {
                        if (payment is ZigBizDomain) {
                            viewModel.getPubliclyAvailablePromoCodes()
                        }
                    }

                    PaymentMode.Cash -> {
                        if (payment is CashDomain) {
                            viewModel.getPubliclyAvailablePromoCodes()
                        }
                    }

                    PaymentMode.CreditCard -> {
                        if (payment is CreditCardDomain) {
                            viewModel.getPubliclyAvailablePromoCodes()
                        }
                    }

                    PaymentMode.Nets -> {
                        if (payment is NetsDomain) {
                            viewModel.getPubliclyAvailablePromoCodes()
                        }
                    }

                    PaymentMode.PayOnboard -> {
                        if (payment is PayOnboardDomain) {
                            viewModel.getPubliclyAvailablePromoCodes()
                        }
                    }

                    PaymentMode.GooglePay -> {
                        if (payment is GooglePayDomain) {
                            viewModel.getPubliclyAvailablePromoCodes()
                        }
                    }

                    else -> { /*ignore*/
                    }
                }
            }
        }

        // Google Pay availability is checked only when the host activity implements
        // ViewUtilProvider; otherwise nothing happens.
        val viewUtilProvider = (activity as? ViewUtilProvider)
        viewUtilProvider?.checkGooglePayAvailability()
    }

    // The handlers the view model's flows are collected into (see onViewCreated and the pieces beside).
    internal suspend fun checkVehicleNumberOutcomeCollector(outcome: Outcome<String>) = handleCheckVehicleNumberOutcome(outcome)
    internal suspend fun preAuthResultCollector(result: PreAuthResult) = handlePreAuthResult(result)
    internal suspend fun showZigBizWelcomeCollector(show: Boolean) = handleWelcomeBottomSheet(show)
    /**
     * Builds a new StreetHailViewStateHandler around this fragment each time a state arrives.
     */
    internal fun getViewStateCollector(): suspend (StreetHailViewState) -> Unit = { StreetHailViewStateHandler(this).handle(it) }
    /**
     * Builds a new StreetHailPairParamsHandler for each parameter emission.
     */
    internal fun getPairStreetHailParamCollector(): suspend (NgpPairStreetHailUseCase.Params) -> Unit =
        { StreetHailPairParamsHandler(this).handle(it) }
    internal fun getPairStreetHailRequestOutcomeCollector(): suspend (Outcome<String>) -> Unit = { handlePairStreetHailOutcome(it) }
    internal fun getZigBizProfileOutcomeCollector(): suspend (Outcome<Unit>) -> Unit = { handleZigBizProfileOutcome(it) }
    /**
     * Built on first use and then reused for the life of this fragment instance.
     */
    internal val preAuthPaymentFailureCallback by lazy { StreetHailPreAuthPaymentFailureCallback(this) }

    /**
     * EasyPermissions calls this when code 2 is fully granted, through the forwarding in
     * onRequestPermissionsResultInternal. It is also called directly wherever scanning must
     * resume.
     */
    @AfterPermissionGranted(2)
    fun startCameraPreview() {
        binding.qrCodeScannerView.resume()
    }

}
