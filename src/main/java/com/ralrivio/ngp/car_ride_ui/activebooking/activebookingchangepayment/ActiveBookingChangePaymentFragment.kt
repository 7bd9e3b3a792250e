/*
 * Lets the user change the payment method, promo code and trip tag of a booking that is already
 * active, then submit those changes. onCreate registers the Google Pay launcher and hands the
 * navigation arguments to the view model. onViewCreated first applies results returned from the
 * payment and promo screens. It then wires the click handlers and starts collectors that run while
 * the view is STARTED; these push view-model state back into the render and show methods.
 * Submitting runs the view model's validations, logs an analytics event, then takes either the
 * payment-modification path or the vehicle-number check. Trip tags come back from the trip-details
 * screen as a one-shot fragment result.
 */
package com.ralrivio.ngp.car_ride_ui.activebooking.activebookingchangepayment

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.fragment.app.clearFragmentResultListener
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import androidx.transition.TransitionManager
import com.bumptech.glide.Glide
import com.ralrivio.analytics.booking.BookingAnalytics
import com.ralrivio.analytics.fullstory.EventChangePaymentPromo
import com.ralrivio.analytics.taxi.AnalyticsBookingFunnelEvent
import com.ralrivio.core.base.CoreFragment
import com.ralrivio.core.data.types.Outcome
import com.ralrivio.core.delegate.viewBinding
import com.ralrivio.core.domain.getDisplayName
import com.ralrivio.core.exceptions.PolicyException
import com.ralrivio.core.extensions.getAnalyticsTimestamp
import com.ralrivio.core.extensions.lastFour
import com.ralrivio.core.extensions.throttleFirstClick
import com.ralrivio.core.model.taxi.chooseprofile.TripTag
import com.ralrivio.core.model.taxi.payment.CabchargeDomain
import com.ralrivio.core.model.taxi.payment.CreditCardDomain
import com.ralrivio.core.model.taxi.payment.PayOnboardDomain
import com.ralrivio.core.model.taxi.payment.PaymentDomain
import com.ralrivio.core.model.taxi.payment.ZigBizDomain
import com.ralrivio.core.model.taxi.payment.paymentMode
import com.ralrivio.core.model.taxi.payment.isNonCashlessPayment
import com.ralrivio.core.util.orEmpty
import com.ralrivio.core.util.result.Result
import com.ralrivio.core.util.showErrorToast
import com.ralrivio.core.util.showSuccessToastWithAction
import com.ralrivio.navigation.router.navigator.ComfortNavigator
import com.ralrivio.navigation.utils.getNavigationResult
import com.ralrivio.navigation.utils.getNavigationResultLiveData
import com.ralrivio.ngp.car_ride_data.use_case.NgpPairStreetHailUseCase
import com.ralrivio.ngp.car_ride_ui.R
import com.ralrivio.ngp.car_ride_ui.coordinate.GooglePayCoordinator
import com.ralrivio.ngp.car_ride_ui.coordinate.GooglePayEvent
import com.ralrivio.ngp.car_ride_ui.databinding.DialogActiveBookingChangePaymentBinding
import com.ralrivio.ngp.car_ride_ui.promo.utils.getPromoText
import com.ralrivio.ngp.car_ride_ui.streethail.SetUpPaymentDialog
import com.ralrivio.ngp.car_ride_ui.util.extensions.showBusinessPolicyError
import com.ralrivio.ngp.comfort_protect_data.domain.NgpUserInsuranceInfo
import com.ralrivio.ngp.promo_data.domain.NgpPromoCode
import com.ralrivio.payment.domain.model.PreAuthResult
import com.ralrivio.payment.ui.common.getPaymentIconRes
import com.ralrivio.payment.util.getPaymentMethodIconResource
import com.google.android.gms.tasks.Task
import com.google.android.gms.wallet.PaymentData
import com.google.android.gms.wallet.contract.TaskResultContracts
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

/**
 * Also acts as the SetUpPaymentDialog listener, so onManagePaymentClicked is called from that
 * dialog, not from a view in this layout.
 */
class ActiveBookingChangePaymentFragment : CoreFragment(R.layout.dialog_active_booking_change_payment),
    SetUpPaymentDialog.SetupPaymentDialogListener {

    companion object {
        const val KEY_NEW_PAYMENT_METHOD = "key_new_payment_method"
        const val KEY_NEW_REFERENCE_ID = "key_new_reference_id"
        const val PAYMENT_MODIFICATION_RESULT = "payment_modification_result"
    }

    /**
     * Bound to the layout passed to CoreFragment and only usable while the view exists, so the
     * render methods must run only between onViewCreated and view destruction.
     */
    internal val binding: DialogActiveBookingChangePaymentBinding by viewBinding(
        DialogActiveBookingChangePaymentBinding::bind
    )
    internal val navigator: ComfortNavigator.ActiveBookingChangePayment by inject()
    /**
     * navArgs.key holds the booking's original payment, promo and trip tag, which the render
     * methods use as the baseline for the "changed" markers and the locked states.
     */
    internal val navArgs: ActiveBookingChangePaymentFragmentArgs by navArgs()
    internal val viewModel: ActiveBookingChangePaymentViewModel by viewModel()
    internal val googlePayCoordinator: GooglePayCoordinator by inject()

    private val bookingAnalytics: BookingAnalytics by inject()

    /**
     * Assigned in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var googlePayLauncher: ActivityResultLauncher<Task<PaymentData>>

    private fun cancelChangePayment() {
        goBack()
    }

    /**
     * Credit cards show the last four digits of the masked number, and Cabcharge shows the same or
     * "" when its mask is null. A null payment shows the literal "Pay Onboard", and any other type
     * shows its payment mode's display name.
     */
    private fun getPaymentModeText(payment: PaymentDomain?): String {
        return when (payment) {
            is CreditCardDomain -> {
                payment.maskedCardNo.lastFour()
            }

            is CabchargeDomain -> {
                payment.maskCardNo?.lastFour() ?: ""
            }

            null -> {
                Timber.d("No valid payment mode, this should not happen")
                "Pay Onboard"
            }

            else -> payment.paymentMode.getDisplayName()
        }
    }

    private fun initGooglePayLauncher() {
        // registerForActivityResult has to be called before the fragment is created, which is why
        // this runs from onCreate. The task result is only forwarded; googlePayCoordinator decides
        // what it means.
        googlePayLauncher = registerForActivityResult(
            TaskResultContracts.GetPaymentDataResult()
        ) { taskResult ->
            googlePayCoordinator.handleActivityResult(taskResult)
        }
    }

    private fun initPromoCodeResultListener() {
        // A promo chosen for immediate use is verified by the view model, and a failed check shows
        // a toast through showPromoError.
        getNavigationResultLiveData<NgpPromoCode>("KEY_PROMO_CODE_USE_NOW")?.observe(viewLifecycleOwner) { result ->
            viewModel.verifyAndSetPromo(result) {
                showPromoError(it)
            }
        }

        // Deferring the booking's own promo clears the selection; deferring any other promo
        // restores the original. With original "ABC", a result of "ABC" sets null, while a result
        // of "XYZ" sets "ABC" again. When both are null, they compare equal and null is set.
        getNavigationResultLiveData<NgpPromoCode>("KEY_PROMO_CODE_USE_LATER")?.observe(viewLifecycleOwner) { result ->
            if (navArgs.key.promoCode?.promoCode == result?.promoCode) {
                viewModel.verifyAndSetPromo(null)
            } else {
                viewModel.verifyAndSetPromo(navArgs.key.promoCode)
            }
        }

        getNavigationResultLiveData<NgpPromoCode>("KEY_PROMO_CODE_REDEMPTION_USE_NOW")?.observe(viewLifecycleOwner) { result ->
            viewModel.verifyAndSetPromo(result) {
                showPromoError(it)
            }
        }
    }

    private fun showPromoError(errorMsg: String) {
        // An empty error message falls back to the generic invalid-promo string.
        context?.showErrorToast(if (errorMsg.isEmpty()) getString(R.string.invalid_promo) else errorMsg)
    }

    private fun observeChosenPaymentResult() {
        getNavigationResult<PaymentDomain?>("chosenPayment")?.let {
            // Non-cashless payments are refused unless the edit type is an advance booking, and a
            // refused payment is never passed to the view model.
            if (it.isNonCashlessPayment() && !navArgs.key.editPaymentType.isAdvanceBookingType()) {
                showCashPaymentError(it)
            } else {
                viewModel.setChosenPayment(it, false)
                // business payment modes need the trip to be tagged
                if (
                    (it is CabchargeDomain || it is ZigBizDomain) &&
                    !viewModel.pairStreetHailParam.value.hasFilledTripReasons
                ) {
                    showTagTripDialog(forcedBusiness = true)
                }
            }
        }

        // A cancelled choice is only logged, and the current selection stays as it was.
        getNavigationResult<Boolean?>("chosenPaymentCancelled")?.let {
            Timber.tag("PaymentDebug").d("chosenPaymentCancelled")
        }
    }

    /**
     * Public so ValidationErrorReference can call back into it. Without a chosen payment, the
     * message names "Pay Onboard".
     */
    fun onValidationError() {
        context?.showErrorToast(
            getString(
                R.string.error_editpayment_pob,
                viewModel.chosenPayment?.paymentMode?.getDisplayName() ?: "Pay Onboard"
            )
        )
    }

    private fun onPaymentSubmitClicked() {
        // The view model runs the checks. onPaymentValidated runs only from the success callback,
        // and failures reach this fragment through the ValidationErrorReference wrapper.
        viewModel.doValidationsForPayment(ValidationErrorReference(this)) {
            this.onPaymentValidated()
        }
    }

    /**
     * Nullable values go through toString, so a missing promo is logged as the text "null", and
     * tripTag is always the fixed text "Trip Tag".
     */
    private fun onPaymentValidated() {
        // Log event
        trackEvent(
            EventChangePaymentPromo(
                mapOf(
                    "paymentMode" to viewModel.chosenPayment?.paymentMode.toString(),
                    "promoCode" to viewModel.getChosenPromo()?.promoCode.toString(),
                    "tripTag" to "Trip Tag"
                )
            )
        )
        // Only one path runs per submit; the vehicle-number result returns through
        // checkVehicleNumberCollector.
        when {
            navArgs.key.shouldUsePaymentModificationFlow -> viewModel.checkPaymentMethod(navArgs.key.jobType)
            else -> viewModel.checkVehicleNumber()
        }
    }

    /**
     * The payment row is locked when insurance is both enabled and the user is eligible, or
     * whenever the booking already carries a promo. For example, enabled with eligibility false
     * and no promo leaves it open. Locking only changes clickability and styling;
     * setOnClickListener turns clickable back on, so this must run after the listener is attached
     * in onViewCreated.
     */
    fun renderChangePaymentEnable(data: NgpUserInsuranceInfo) {
        Timber.d("insurance info: $data")
        if ((data.insuranceEnabled && data.userEligibility) || navArgs.key.promoCode != null) {
            binding.layoutChangePayment.isClickable = false
            binding.layoutChangePayment.background =
                ContextCompat.getDrawable(requireContext(), R.drawable.background_rounded_disable_grey)
            binding.titleChangePayment.alpha = 0.7f
            binding.titleCurrentPayment.alpha = 0.7f
        } else {
            binding.layoutChangePayment.isClickable = true
            binding.layoutChangePayment.background =
                ContextCompat.getDrawable(requireContext(), R.drawable.background_rounded_white_3)
            binding.titleChangePayment.alpha = 1f
            binding.titleCurrentPayment.alpha = 1f
        }
    }

    /**
     * A newly chosen payment shows its own icon and text. Otherwise the booking's current mode
     * from the view model is shown, falling back to param.paymentMode when the view model has
     * none. The marker view is visible only for a new payment.
     */
    fun renderPaymentMode(param: NgpPairStreetHailUseCase.Params) {
        val isNewPayment = viewModel.isNewPaymentChosen()
        val chosenPayment = viewModel.chosenPayment

        Timber.d("Rendering Payment here with $chosenPayment && $isNewPayment")

        // Animates the icon, text and marker changes below as one transition of the root layout.
        TransitionManager.beginDelayedTransition(binding.root)

        if (isNewPayment) {
            Timber.d("renderPaymentMode for chosen payment : $chosenPayment")
            // A null payment, or an icon lookup that yields null, ends at the generic card icon.
            // Glide also uses that icon if loading fails.
            val image = when (chosenPayment) {
                is PayOnboardDomain -> R.drawable.ic_pay_onboard_payment
                null -> null
                else -> chosenPayment.getPaymentIconRes()
            } ?: R.drawable.ic_generic_credit_card
            Glide.with(binding.ivCurrentPaymentIcon)
                .load(ContextCompat.getDrawable(requireContext(), image))
                .error(ContextCompat.getDrawable(requireContext(), R.drawable.ic_generic_credit_card))
                .into(binding.ivCurrentPaymentIcon)
            binding.titleCurrentPayment.text = getPaymentModeText(chosenPayment)
        } else {
            val currentPaymentMode = viewModel.paymentModeText
            Timber.d("currentPaymentMode from the trip : $currentPaymentMode")
            val image = if (currentPaymentMode != null) {
                currentPaymentMode.getPaymentIconRes()
            } else {
                param.paymentMode.getPaymentMethodIconResource()
            }
            Glide.with(binding.ivCurrentPaymentIcon)
                .load(ContextCompat.getDrawable(requireContext(), image))
                .error(ContextCompat.getDrawable(requireContext(), R.drawable.ic_generic_credit_card))
                .into(binding.ivCurrentPaymentIcon)
            binding.titleCurrentPayment.text =
                currentPaymentMode?.let { getPaymentModeText(it) } ?: param.paymentMode.getDisplayName()
        }
        binding.ivChangePaymentActive.visibility = if (isNewPayment) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    @SuppressLint("SetTextI18n")
    fun renderPromoCode(chosenPromo: NgpPromoCode?) {
        TransitionManager.beginDelayedTransition(binding.root)

        // Without a promo, a fixed placeholder is shown, with no subtitle and no check icon.
        if (chosenPromo == null) {
            binding.titleCurrentPromo.visibility = View.VISIBLE
            binding.titleCurrentPromo.text = "Use promo for discount"
            binding.subTitleCurrentPromo.visibility = View.GONE
            binding.titleCurrentPromo.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        } else {
            binding.titleCurrentPromo.visibility = View.VISIBLE
            binding.titleCurrentPromo.text = "\t${chosenPromo.getPromoText(requireContext())}"
            binding.subTitleCurrentPromo.text = chosenPromo.promoCode
            binding.subTitleCurrentPromo.visibility = View.VISIBLE
            binding.titleCurrentPromo.setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_check_16),
                null, null, null
            )
        }
        Timber.d("chosenPromo null ? ${chosenPromo == null} && $chosenPromo ^ ${navArgs.key.promoCode}")

        // Whether the promo counts as changed is decided by the view model, not by comparing
        // against navArgs here.
        binding.ivChangePromoActive.visibility = if (viewModel.hasChangesInPromo()) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // A promo that was already on the booking locks the promo row, using the same styling and
        // clickability caveat as the payment row.
        if (navArgs.key.promoCode != null) {
            binding.layoutChangePromo.isClickable = false
            binding.layoutChangePromo.background =
                ContextCompat.getDrawable(requireContext(), R.drawable.background_rounded_disable_grey)
            binding.titleChangePromo.alpha = 0.7f
            binding.titleCurrentPromo.alpha = 0.7f
            binding.subTitleCurrentPromo.alpha = 0.7f
        } else {
            binding.layoutChangePromo.isClickable = true
            binding.layoutChangePromo.background =
                ContextCompat.getDrawable(requireContext(), R.drawable.background_rounded_white_3)
            binding.titleChangePromo.alpha = 1f
            binding.titleCurrentPromo.alpha = 1f
            binding.subTitleCurrentPromo.alpha = 1f
        }
    }

    fun renderTripType(
        tripType: String?,
        tripDesc: String? = null,
        tripReason: String? = null,
        tripCode: String? = null
    ) {
        TransitionManager.beginDelayedTransition(binding.root)
        binding.titleCurrentTripType.text = tripType
        binding.tvTripPurpose.text = tripReason
        binding.tvTripDesc.text = tripDesc

        // The purpose section appears only when a trip reason is present; an empty string still
        // shows it.
        binding.bottomLayout.visibility = if (tripReason != null) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // marked as changed only when it differs from the booking's original trip tag
        binding.ivChangeTripTypeActive.visibility = if (tripType == navArgs.key.tripType
            && tripDesc.orEmpty() == navArgs.key.tripDesc.orEmpty()
            && tripReason.orEmpty() == navArgs.key.tripReason.orEmpty()
            && tripCode.orEmpty() == navArgs.key.tripCode.orEmpty()
        ) {
            // tripDesc, tripReason and tripCode go through orEmpty, so null and "" count as equal,
            // but tripType is compared raw, so null versus "" counts as a change.
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    private fun showCashPaymentError(it: PaymentDomain) {
        // The caller in observeChosenPaymentResult has already checked this, so on that path the
        // toast always shows.
        if (it.isNonCashlessPayment()) {
            context?.showErrorToast(
                getString(
                    R.string.error_editpayment_pob,
                    it.paymentMode.getDisplayName()
                )
            )
        }
    }

    private fun showChoosePaymentDialog() {
        // Nothing is opened here; the view model's answer reaches the screen through the collected
        // flows.
        viewModel.checkAbleToChangePaymentMode()
    }

    fun showPairingScreen(bookingReferenceId: String?, vehicleNo: String?, bookingType: String?) {
        val productId = navArgs.key.productId
        // Nothing happens without a product id; null booking fields are passed on as empty
        // strings.
        productId?.let { ngpProductId ->
            navigator.openPairing(
                viewModel.getPairingData(bookingReferenceId.orEmpty(), vehicleNo.orEmpty(), bookingType.orEmpty(), ngpProductId)
            )
        }
    }

    fun showPaymentUpdateFailedDialog() {
        context?.showErrorToast(
            (getString(R.string.payment_update_failed_popup_message))
        )
    }

    fun showPaymentUpdateSuccessToast() {
        requireContext().showSuccessToastWithAction(
            getString(R.string.payment_method_update_successfully_message)
        )
    }

    private fun showTagTripDialog(forcedBusiness: Boolean) {
        // The listener is registered before navigating so the trip-details result is caught.
        // Registering again under the same key replaces the earlier listener.
        setFragmentResultListener("ChooseProfileResult") { s, b ->
            showTagTripResult(this, s, b)
        }
        val currentPairStreetHailParam = viewModel.currentPairStreetHailParam
        navigator.openTripDetails(
            if (forcedBusiness) "Business" else (
                currentPairStreetHailParam.tripType ?: "Personal"
                ),
            currentPairStreetHailParam.tripCode.orEmpty(),
            currentPairStreetHailParam.tripReason.orEmpty(),
            currentPairStreetHailParam.tripDesc.orEmpty()
        )
    }

    private fun showTagTripResult(fragment: ActiveBookingChangePaymentFragment, s: String, bundle: Bundle) {
        // Clearing the listener makes each registration handle a single result.
        fragment.clearFragmentResultListener("ChooseProfileResult")

        Timber.d("ChooseProfileFragment.CHOOSE_PROFILE_RESULT: $bundle")

        // The typed getParcelable is used only above TIRAMISU, so API 33 itself takes the cast
        // branch. An API 34 device takes the typed call.
        val tripTag: TripTag? = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
            bundle.getParcelable("TripTag", TripTag::class.java)
        } else {
            bundle.getParcelable("TripTag") as? TripTag
        }

        // A missing or wrongly typed tag is ignored, and the trip tag stays unchanged.
        tripTag?.let { fragment.viewModel.setTripTag(it.type, it.code, it.purpose, it.description) }
    }

    fun showTripPurposeRequiredPromptAndAction() {
        context?.showErrorToast(
            getString(R.string.active_booking_change_payment_trip_reason_required),
            actionButtonText = R.string.active_booking_change_payment_payment_btn_update
        ) {
            // The toast's action reopens trip tagging preset to Business, since a trip reason is
            // required.
            showTagTripDialog(true)
        }
    }

    fun showZigBizPolicyError(error: PolicyException) {
        showBusinessPolicyError(
            error,
            {
                // Accepting opens the policy page and moves the booking back to a personal
                // profile; the other button does nothing.
                navigator.openWebPage(viewModel.zigBizPolicyUrl, "")
                viewModel.switchToPersonal()
            },
            {},
            getString(R.string.dialog_button_cancel)
        )
    }

    // The handlers the view model's flows are collected into (see onViewCreated and the collector files beside).
    internal suspend fun onEvent(event: ActiveBookingChangePaymentEvent) = GooglePayPaymentEventCollector(this)(event)
    internal fun onPreAuthResult(result: PreAuthResult) = handlePreAuthResult(result)
    internal fun onPaymentModificationEvent(result: PaymentModificationResult) = handlePaymentModificationResult(result)
    internal suspend fun onZigBizProfileOutcome(outcome: Outcome<Unit>) = ResetZigBizProfileErrorCollector(this)(outcome)
    /**
     * These functions build a new lambda on every call, while the properties below are created
     * once per fragment instance. Each invocation wraps this fragment in a fresh collector object.
     */
    internal fun paymentStatusCollector(): suspend (Result<ActiveBookingChangePaymentViewModel.PaymentStatus>) -> Unit =
        { PaymentStatusCollector(this)(it) }
    internal fun checkVehicleNumberCollector(): suspend (Outcome<String>) -> Unit = { handleCheckVehicleOutcome(it) }
    internal fun loadingCollector(): suspend (Boolean) -> Unit = { handleLoadingState(it) }
    internal fun pairStreetHailRequestCollector(): suspend (Outcome<String>) -> Unit = { handlePairStreetHailOutcome(it) }
    internal val insuranceOutcomeCollector: suspend (NgpUserInsuranceInfo?) -> Unit = { InsuranceInfoCollector(this)(it) }
    internal val pairRideDataOutcomeCollector: suspend (PairRideWithCashOutcome) -> Unit = { PairRideOutcomeCollector(this)(it) }
    internal val pairStreetHailParamCollector: suspend (NgpPairStreetHailUseCase.Params) -> Unit =
        { PairStreetHailParamsCollector(this)(it) }
    internal val googlePayEventCollector: suspend (GooglePayEvent) -> Unit = { GooglePayEventCollector(this)(it) }

    fun handleLoadingState(loading: Boolean) {
        // Maps the view model's loading flag directly onto CoreFragment's dialog.
        if (loading) showLoadingDialog() else hideLoadingDialog()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("navArgs: ${navArgs.key}")
        initGooglePayLauncher()
        // onCreate runs again when the fragment is recreated while the view model may be retained,
        // so init can receive the same arguments a second time.
        viewModel.init(navArgs.key)
    }

    override fun onManagePaymentClicked() {
        // The business flag is true only when the trip type is exactly "Business".
        navigator.openManagePayment(
            viewModel.chosenPayment,
            viewModel.pairStreetHailParam.value.tripType == "Business",
            navArgs.key.editPaymentType
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Returned payment and promo results are applied before the collectors start, so the first
        // render already reflects them.
        observeChosenPaymentResult()

        initPromoCodeResultListener()

        // Sent each time the view is created, not once per fragment.
        bookingAnalytics.trackBookingFunnel(
            AnalyticsBookingFunnelEvent(
                type = 18,
                fareType = "M",
                tripTag = navArgs.key.tripCode,
                timestamp = getAnalyticsTimestamp()
            )
        )

        binding.layoutChangeTripType.visibility = if (navArgs.key.shouldHideRideProfile) {
            View.GONE
        } else {
            View.VISIBLE
        }

        // Every collector is bound to the view lifecycle at STARTED. Collection stops when the
        // view stops and never outlives the binding.
        val started = Lifecycle.State.STARTED
        eventWhenStarted(this, started, this)
        preAuthResultWhenStarted(this, started, this)
        paymentModificationEventWhenStarted(this, started, this)
        with(viewLifecycleOwner.lifecycleScope) {
            launch { collectPaymentStatusWhileStarted(this@ActiveBookingChangePaymentFragment, started, this@ActiveBookingChangePaymentFragment) }
            launch { collectCheckVehicleNumberWhileStarted(this@ActiveBookingChangePaymentFragment, started, this@ActiveBookingChangePaymentFragment) }
            launch { collectLoadingWhileStarted(this@ActiveBookingChangePaymentFragment, started, this@ActiveBookingChangePaymentFragment) }
            launch { repeatInsuranceOutcome(started) }
            launch { repeatPairRideDataOutcome(started) }
            launch { repeatPairStreetHailParam(started) }
            launch { viewLifecycleOwner.repeatOnLifecycle(started) { collectPairStreetHailRequestOutcome(this@ActiveBookingChangePaymentFragment) } }
            launch { viewLifecycleOwner.repeatOnLifecycle(started) { collectGooglePayEvents() } }
            launch { viewLifecycleOwner.repeatOnLifecycle(started) { zigBizProfileOutcomeCollector(this@ActiveBookingChangePaymentFragment) } }
        }

        // Submit clicks pass through throttleFirstClick with a 1000 ms window.
        binding.btnActiveBookingChangePaymentSubmit.throttleFirstClick(1000L) {
            onPaymentSubmitClicked()
        }

        binding.btnActiveBookingChangePaymentCancel.setOnClickListener {
            cancelChangePayment()
        }

        binding.ivBack.setOnClickListener {
            cancelChangePayment()
        }

        binding.layoutChangePayment.setOnClickListener {
            // The listener stays attached even when the row is locked; only clickability and
            // styling change.
            showChoosePaymentDialog()
        }

        binding.topLayout.setOnClickListener {
            showTagTripDialog(forcedBusiness = false)
        }

        binding.layoutChangePromo.setOnClickListener {
            // With no chosen payment, PayOnboardDomain is passed. The promo picked comes back
            // through the keys observed in initPromoCodeResultListener.
            navigator.openPromoCodes(
                viewModel.chosenPayment ?: PayOnboardDomain(),
                navArgs.key.bookingType,
                viewModel.getChosenPromo(),
                navArgs.key.pickUpAddrRef,
                navArgs.key.intermediateAddrRef,
                navArgs.key.destAddrRef
            )
        }

    }
}
