/*
 * Lets a rider change the payment, promo, cab rewards and trip tag of a booking that is already
 * active, then confirm the change. onCreate copies the navigation key into local fields and into
 * ActiveBookingChangePaymentViewModel. onViewCreated posts a funnel analytics event, wires the
 * click listeners and observes the view model's LiveData, sending each outcome to a handle method
 * that toggles the progress bar, shows an error or redraws the booking summary. Choices made on
 * other screens come back as navigation results (payment, promo) or as fragment results under
 * "ChooseProfileResult" (trip tag), and each is passed on to the view model.
 * cabchargePreAuthOutcome and insuranceOutcome are posted back to null once handled.
 */
package com.ralrivio.taxi_ui.activebooking.activebookingchangepayment

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.Window

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenResumed
import androidx.navigation.fragment.navArgs

import com.afollestad.materialdialogs.MaterialDialog
import com.ralrivio.core.base.CoreFragment
import com.ralrivio.core.common.dialog.CdgZigDialogAction
import com.ralrivio.core.common.dialog.CdgZigDialogText
import com.ralrivio.core.data.types.Outcome
import com.ralrivio.core.delegate.viewBinding
import com.ralrivio.core.di.getDeviceUniqueId
import com.ralrivio.core.extensions.getAnalyticsTimestamp
import com.ralrivio.core.extensions.hideKeyboard
import com.ralrivio.core.extensions.lastFour
import com.ralrivio.core.extensions.roundOff
import com.ralrivio.core.model.taxi.chooseprofile.TripTag
import com.ralrivio.core.model.taxi.payment.CabchargeDomain
import com.ralrivio.core.model.taxi.payment.CashDomain
import com.ralrivio.core.model.taxi.payment.CreditCardDomain
import com.ralrivio.core.model.taxi.payment.NetsDomain
import com.ralrivio.core.model.taxi.payment.PayLahDomain
import com.ralrivio.core.model.taxi.payment.PaymentDomain
import com.ralrivio.core.model.taxi.payment.getPaymentMode
import com.ralrivio.navigation.keys.ActiveBookingKey
import com.ralrivio.navigation.utils.getNavigationResult
import com.ralrivio.navigation.utils.getNavigationResultLiveData
import com.ralrivio.payment.databinding.DialogPaylahEarmarkingFailBinding
import com.ralrivio.taxi_data.api.request.PairStreetHailRequest
import com.ralrivio.taxi_data.local.entities.CabRewardsEntity
import com.ralrivio.taxi_data.local.entities.PromoEntity
import com.ralrivio.taxi_data.local.entities.ZigPointEntity
import com.ralrivio.taxi_data.local.entities.comfortprotect.InsuranceEntity
import com.ralrivio.taxi_data.model.booking.PreAuthResult
import com.ralrivio.taxi_ui.booking.TripReasonMandatoryDialog
import com.ralrivio.taxi_ui.databinding.DialogActiveBookingChangePaymentBinding
import com.ralrivio.taxi_ui.promo.details.PromoDetailsFragment
import com.ralrivio.taxi_ui.streethail.SetUpPaymentDialog
import com.ft.sdk.FTAutoTrack

import kotlin.text.f

import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter

import unnamed.ActiveBookingChangePaymentArgs
import com.ralrivio.taxi_ui.R.color as AppColorIds
import com.ralrivio.taxi_ui.R.drawable as AppDrawableIds
import unnamed.AppEventBus
import com.ralrivio.taxi_ui.R.string as AppStringIds
import unnamed.BookingFunnelEvent
import unnamed.ChangePaymentConfirmedEvent
import unnamed.FragmentResultHelper
import com.ralrivio.taxi_ui.R.layout as LayoutIds
import unnamed.Logger
import unnamed.MessageEvent
import unnamed.NavigationHolder
import unnamed.PaymentViewState
import unnamed.ViewEvent

/**
 * Hosts the screen and answers callbacks from SetUpPaymentDialog and TripReasonMandatoryDialog.
 * Every payment change is requested through viewModel, and this class only reacts to the LiveData
 * it exposes.
 */
class ActiveBookingChangePaymentFragment :
    CoreFragment(LayoutIds.dialog_active_booking_change_payment),
    SetUpPaymentDialog.SetUpPaymentListener, TripReasonMandatoryDialog.TripReasonMandatoryOkListener {
    private val binding: DialogActiveBookingChangePaymentBinding by viewBinding(DialogActiveBookingChangePaymentBinding::bind)

    private val navigationHolder by inject<NavigationHolder>()
    private val navArgs: ActiveBookingChangePaymentArgs by navArgs()
    private val navigator by lazy { navigationHolder.provideNavigator() }

    /**
     * Starts false, so taps on the change-payment row are ignored until an insurance outcome
     * arrives. updateInsuranceUi is the only method that writes it after that.
     */
    private var insuranceBlocked: Boolean = false
    /**
     * These three fields are filled from the navigation key in onCreate and stay empty until then.
     * vehicleNo is sent with confirmChangePayment and passed to the pairing screen. bookingId is
     * used to return to the active booking, and bookingType is passed to the pairing screen.
     */
    private var vehicleNo: String = ""
    private var bookingId: String = ""
    private var bookingType: String = ""

    private val viewModel by viewModel<ActiveBookingChangePaymentViewModel>()

    /**
     * The view model setters run before initPayment and init, so those two calls see the values
     * copied from the key. Trip fields that are null in the key are passed on as empty strings.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        with(navArgs.key) {
            vehicleNo = vehicleNumber
            bookingId = orderRefId
            this@ActiveBookingChangePaymentFragment.bookingType = bookingType
            viewModel.setOrderRefId(orderRefId)
            viewModel.setBookingType(bookingType)
            viewModel.setPaymentMode(paymentMode)
            viewModel.setCardNumber(cardNumber)
            viewModel.setFareAmount(fareAmt)
            viewModel.setProductId(productId)
            viewModel.setProductDesc(productDesc)
            viewModel.setPickUpAddrRef(pickUpAddrRef)
            viewModel.setIntermediateAddrRef(intermediateAddrRef)
            viewModel.setDestAddrRef(destAddrRef)
            viewModel.setTripTag(tripType ?: "", tripCode ?: "", tripReason ?: "", tripDesc ?: "")
            viewModel.initPayment(true, viewModel.chosenPayment)
            viewModel.init(deviceUniqueId = requireContext().getDeviceUniqueId())
        }
    }

    override fun onSetUpPaymentDismissed() {
        // ignore
    }

    /**
     * Reads navigation results on each resume, so a choice made on another screen is picked up
     * when this fragment is shown again.
     */
    override fun onResume() {
        super.onResume()
        changeStatusBarColor(colorResId = AppColorIds.statusBar)

        // A cash choice shows the error dialog and is not passed on; any other payment type goes
        // to changePayment. For example, a CreditCardDomain passes through showCashPaymentError
        // with no dialog and is then sent to the view model.
        getNavigationResult<PaymentDomain>("chosenPayment")?.let {
            showCashPaymentError(it)
            // Cash cannot be applied to an active booking
            (if (it is CashDomain) null else it)?.let { payment ->
                viewModel.changePayment(payment, requireContext())
            }
        }

        // The Boolean value itself is not read. Any result under this key reloads the default
        // payment, and the callback shows the cash error if the refreshed default is cash.
        getNavigationResult<Boolean>("default_payment_changed")?.let {
            viewModel.refreshDefaultPayment(requireContext()) { paymentDomain ->
                lifecycleScope.launch {
                    whenResumed {
                        showCashPaymentError(paymentDomain)
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The promo listeners observe with viewLifecycleOwner, so they are bound again each time
        // the view is created.
        initPromoCodeResultListener()

        val key = navArgs.key
        // Posts a booking funnel event each time the view is created. period is a 14-digit string
        // of day, month, year, hour, minute and second. subEventType is the payment mode from the
        // key, turned into text.
        AppEventBus.getInstance().post(
            BookingFunnelEvent(
                screenId = 18,
                screenGroup = 0,
                routeCode = "M",
                eventType = "",
                subEventType = key.paymentMode.toString(),
                bookingType = key.tripType,
                pickupAddress = "",
                dropOffAddress = "",
                tripCode = key.tripCode,
                period = LocalDateTime.now().format(DateTimeFormatter.ofPattern("ddMMyyyyHHmmss")),
                promoCode = "",
                vehicleType = "",
                fareType = "",
                fareAmount = "",
                vehicleNumber = key.vehicleNumber,
                currentTimeStamp = getAnalyticsTimestamp()
            )
        )

        viewModel.viewState.observe(viewLifecycleOwner) { state ->
            handlePaymentMethodsResult(state)
        }

        // When the zig point feature is off, the rewards row is hidden, so its click listener
        // below cannot be reached from the screen.
        if (!viewModel.hasZigPointFeatureEnabled()) {
            binding.llCabRewards.visibility = View.GONE
        }

        viewModel.messageEvent.observe(viewLifecycleOwner) {
            handleMessageState(it)
        }

        binding.btnConfirmChange.setOnClickListener {
            showConfirmationDialog()
        }

        binding.ivBack.setOnClickListener {
            FTAutoTrack.trackViewOnClick(it)
            navigateToActiveBooking(bookingId)
        }

        binding.btnCancel.setOnClickListener {
            FTAutoTrack.trackViewOnClick(it)
            navigateToActiveBooking(bookingId)
        }

        // Opens the chooser only when insuranceBlocked is true. Otherwise the tap is tracked and
        // nothing else happens.
        binding.llChangePayment.setOnClickListener {
            FTAutoTrack.trackViewOnClick(it)
            if (insuranceBlocked) {
                showChoosePaymentDialog()
            }
        }

        binding.llTripTag.setOnClickListener {
            FTAutoTrack.trackViewOnClick(it)
            showTagTripDialog()
        }

        // Decides from the current redeemableAmount whether cab rewards can be applied or the
        // unavailable dialog is shown.
        binding.llCabRewards.setOnClickListener {
            FTAutoTrack.trackViewOnClick(it)
            val cabRewards = viewModel.cabRewards.value
            // toString on a null cabRewards or a null amount yields "null", not an empty string.
            // That case therefore skips this branch and is rejected by the check in the else
            // branch.
            if (cabRewards?.redeemableAmount.toString().isEmpty()) {
                startSingleOptionDialog(
                    subTitle = CdgZigDialogText(
                        text = getString(AppStringIds.zigRewardsUnavailable),
                        androidContentDescription = getString(AppStringIds.zigRewardsUnavailableDescription)
                    ),
                    action = CdgZigDialogAction(
                        text = getString(AppStringIds.dialogOk),
                        onConfirm = ::onEmptyRewardsConfirm,
                        text2 = getString(AppStringIds.dialogOkDescription)
                    )
                )
            } else {
                val amount = viewModel.cabRewards.value?.redeemableAmount.toString()
                // Amounts written as "0.0", "0", blank or "null" count as no rewards and show the
                // unavailable dialog. For example, "12.5" passes the check and turns cab rewards
                // on.
                if (amount != "0.0" && amount != "0" && !amount.isBlank() && amount != "null") {
                    viewModel.setCabRewards(true)
                } else {
                    startSingleOptionDialog(
                        subTitle = CdgZigDialogText(
                            text = getString(AppStringIds.zigRewardsUnavailable),
                            androidContentDescription = getString(AppStringIds.zigRewardsUnavailableDescription)
                        ),
                        action = CdgZigDialogAction(
                            text = getString(AppStringIds.dialogOk),
                            onConfirm = ::onInvalidRewardsConfirm,
                            text2 = getString(AppStringIds.dialogOkDescription)
                        )
                    )
                }
            }
        }

        // Both user taps and code that sets isChecked reach this listener. When points are
        // applied, updateBookingDetails sets the box to true, and that calls setCabRewards(true).
        binding.cbCabRewards.setOnCheckedChangeListener { compoundButton, b ->
            FTAutoTrack.trackViewOnClick(compoundButton)
            viewModel.setCabRewards(b)
        }

        binding.cbPromo.setOnCheckedChangeListener { compoundButton, b ->
            FTAutoTrack.trackViewOnClick(compoundButton)
            // Unchecking clears the applied promo; a check, including one set from code, keeps it.
            if (!b) {
                viewModel.applyPromo(null)
            }
        }

        binding.btnConfirmPayment.setOnClickListener {
            onConfirmPaymentClicked()
        }

        // Only a true value shows the PayLah earmarking dialog; false does nothing.
        viewModel.payLahPreAuthEarmarkingOutcome.observe(viewLifecycleOwner) { isEarmarkFail ->
            showPayLahEarmarkFailDialog(isEarmarkFail)
        }

        // Success and progress values are ignored here. A Failure hides the progress bar, shows an
        // error and logs the exception; a NetworkFailure hides the bar and shows a toast.
        viewModel.payLahPreAuthOutcome.observe(viewLifecycleOwner) { outcome ->
            if (outcome is Outcome.Failure) {
                binding.progressBar.visibility = View.GONE
                showError(outcome.e.message)
                Logger.Forest.exception(outcome.e)
            } else if (outcome is Outcome.NetworkFailure) {
                binding.progressBar.visibility = View.GONE
                showToast(outcome.e.message)
            }
        }

        viewModel.viewEvent.observe(viewLifecycleOwner) { state ->
            handleErrorState(state)
        }
        viewModel.updatePaymentOutcome.observe(viewLifecycleOwner) { state ->
            handleGenericOutcome(state)
        }
        viewModel.pairingOutcome.observe(viewLifecycleOwner) { state ->
            handlePairingOutcome(state)
        }
        viewModel.cabchargePreAuthOutcome.observe(viewLifecycleOwner) { state ->
            handleTripReasonOutcome(state)
        }
        // bookingDetails drives the summary rows. onConfirmPaymentClicked and the trip tag
        // navigation also read its current value.
        viewModel.bookingDetails.observe(viewLifecycleOwner) {
            updateBookingDetails(it)
        }
        viewModel.insuranceOutcome.observe(viewLifecycleOwner) { state ->
            handleInsuranceOutcome(state)
        }

        viewModel.cabRewards.observe(viewLifecycleOwner) {
            logCabRewards(it)
        }

        observePromoDetailsResult()
    }

    /**
     * Reacts to the Cabcharge pre-authorisation. A TripReasonMandatory success stops the spinner
     * and asks for a trip purpose; other success data leaves the screen unchanged.
     */
    private fun handleTripReasonOutcome(state: Outcome<*>?) {
        when (state) {
            is Outcome.Success -> {
                val result = state.data
                if (result is PreAuthResult.TripReasonMandatory) {
                    binding.progressBar.visibility = View.GONE
                    showTripPurposeRequiredPromptAndAction()
                }
            }

            is Outcome.Failure -> {
                binding.progressBar.visibility = View.GONE
                showError(state.e.message)
                Logger.Forest.exception(state.e)
            }

            is Outcome.NetworkFailure -> {
                binding.progressBar.visibility = View.GONE
                showToast(state.e.message)
            }

            else -> {}
        }
        // Resetting to null means an observer attached later, such as after the view is recreated,
        // receives null and falls into the empty else branch instead of repeating the prompt or
        // error.
        viewModel.cabchargePreAuthOutcome.postValue(null)
    }

    /**
     * On success the data is cast as the booking reference String, and the pairing screen opens
     * with it plus the stored vehicleNo and bookingType.
     */
    private fun handlePairingOutcome(state: Outcome<*>?) {
        when (state) {
            is Outcome.Progress -> {
                if (state.loading) {
                    binding.progressBar.visibility = View.VISIBLE
                } else {
                    binding.progressBar.visibility = View.GONE
                }
            }

            is Outcome.Success -> {
                trackEvent(viewModel.getAnalyticsStreetHailPairingConfirmationEvent())
                binding.progressBar.visibility = View.GONE
                val bookingRefId = state.data as String
                showPairingScreen(bookingRefId, vehicleNo, bookingType)
            }

            is Outcome.Failure -> {
                binding.progressBar.visibility = View.GONE
                showError(state.e.message)
                Logger.Forest.exception(state.e)
            }

            is Outcome.NetworkFailure -> {
                binding.progressBar.visibility = View.GONE
                showToast(state.e.message)
            }

            else -> {}
        }
    }

    /**
     * Handles the result of a payment update. The keyboard is hidden for every state, Progress
     * included, before branching.
     */
    private fun handleGenericOutcome(state: Outcome<*>?) {
        activity?.hideKeyboard()
        when (state) {
            is Outcome.Progress -> {
                if (state.loading) {
                    binding.progressBar.visibility = View.VISIBLE
                } else {
                    binding.progressBar.visibility = View.GONE
                }
            }

            is Outcome.Success<*> -> {
                // Success leaves the progress bar as it is and asks the view model to reload the
                // booking details.
                viewModel.refreshBookingDetails()
            }

            is Outcome.Failure -> {
                binding.progressBar.visibility = View.GONE
                showError(state.e.message)
                Logger.Forest.exception(state.e)
            }

            is Outcome.NetworkFailure -> {
                binding.progressBar.visibility = View.GONE
                showToast(state.e.message)
            }

            else -> {}
        }
    }

    /**
     * The insurance state decides whether the change-payment row responds to taps. A failure is
     * only logged, so insuranceBlocked keeps its last value.
     */
    private fun handleInsuranceOutcome(state: Outcome<*>?) {
        when (state) {
            is Outcome.Success -> {
                updateInsuranceUi(state.data as InsuranceEntity)
            }

            is Outcome.Failure -> {
                Logger.Forest.exception(state.e)
            }

            is Outcome.NetworkFailure -> {
                showToast(state.e.message)
            }

            else -> {}
        }
        // Cleared after use for the same reason as cabchargePreAuthOutcome.
        viewModel.insuranceOutcome.postValue(null)
    }

    /**
     * ShowError both displays and logs the message, while ShowToast only displays it. Any other
     * event, null included, is ignored.
     */
    private fun handleErrorState(state: ViewEvent?) {
        if (state is ViewEvent.ShowError) {
            binding.progressBar.visibility = View.GONE
            showError(state.message)
            Logger.Forest.error(state.message)
        } else if (state is ViewEvent.ShowToast) {
            binding.progressBar.visibility = View.GONE
            showToast(state.message)
        }
    }

    /**
     * The dialog cannot be cancelled with back or an outside touch, so its OK button is the only
     * way to close it.
     */
    private fun showPayLahEarmarkFailDialog(isEarmarkFail: Boolean) {
        if (isEarmarkFail) {
            val dialog = Dialog(requireContext())
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCancelable(false)
            val view = DialogPaylahEarmarkingFailBinding.inflate(layoutInflater)
            dialog.setContentView(view.root)

            view.btnOk.setOnClickListener { dismissDialog(dialog, it) }
            dialog.show()
        }
    }

    private fun dismissDialog(
        dialog: Dialog,
        view: View? = null
    ) {
        dialog.dismiss()
    }

    /**
     * Redraws the summary from the latest booking details. A null value skips all view updates but
     * still resets pairingOutcome.
     */
    private fun updateBookingDetails(bookingDetailsEntity: PairStreetHailRequest?) {
        if (bookingDetailsEntity != null) {
            updatePromoUi(viewModel.appliedPromo)
            val paymentMode = viewModel.chosenPayment
            val isNewPaymentChosen = viewModel.isNewPaymentChosen
            // isNewPaymentChosen switches between two exclusive views. True hides the
            // change-payment button and shows rlActiveBookingChangePayment; false does the
            // reverse.
            binding.btnActiveBookingChangePayment.visibility =
                if (isNewPaymentChosen) View.GONE else View.VISIBLE
            binding.rlActiveBookingChangePayment.visibility =
                if (isNewPaymentChosen) View.VISIBLE else View.GONE
            binding.tvPaymentMode.text = getPaymentModeText(paymentMode)

            // Only the exact string "Business" shows Business. Null, empty or any other value,
            // such as "business", shows Personal.
            if (bookingDetailsEntity.tripType.isNullOrEmpty()) {
                binding.tvTripType.text = "Personal"
            } else if (bookingDetailsEntity.tripType == "Business") {
                binding.tvTripType.text = "Business"
            } else {
                binding.tvTripType.text = "Personal"
            }

            val cabPointsValue = bookingDetailsEntity.cabPointsValue
            // Null or empty points show the add-rewards row, and "0.0", "0", blank and "null" are
            // treated the same way in the last branch. For example, "25" shows the applied row
            // with the rounded value and ticks the checkbox.
            if (cabPointsValue.isNullOrEmpty()) {
                binding.llAddCabRewards.visibility = View.VISIBLE
                binding.rlCabRewardsApplied.visibility = View.GONE
            } else if (cabPointsValue != "0.0" && cabPointsValue != "0" &&
                !cabPointsValue.isBlank() &&
                cabPointsValue != "null"
            ) {
                Logger.Forest.debug("CabPoint value : $cabPointsValue")
                binding.tvCabRewards.text =
                    getString(
                        AppStringIds.cabPointsApplied,
                        cabPointsValue.roundOff()
                    )
                binding.llAddCabRewards.visibility = View.GONE
                binding.rlCabRewardsApplied.visibility = View.VISIBLE
                binding.cbCabRewards.isChecked = true
            } else {
                binding.llAddCabRewards.visibility = View.VISIBLE
                binding.rlCabRewardsApplied.visibility = View.GONE
            }
        }
        viewModel.pairingOutcome.postValue(null)
    }

    /**
     * Uses the payment mode from the loaded booking details, not viewModel.chosenPayment. If the
     * details have not loaded yet, the tap is tracked and nothing else happens.
     */
    private fun onConfirmPaymentClicked() {
        FTAutoTrack.trackViewOnClick(binding.btnConfirmPayment)
        viewModel.bookingDetails.value?.let {
            navigator.navigateToConfirmPayment(
                it.paymentMode,
                navArgs.key.bookingType,
                viewModel.appliedPromo,
                viewModel.pickUpAddrRef,
                viewModel.intermediateAddrRef,
                viewModel.destAddrRef
            )
        }
    }

    /**
     * When both flags are "1", insuranceBlocked becomes false with the disabled background and
     * text colour, so taps on the row do nothing. Any other combination, for example enabled "1"
     * with eligibility "0", sets it true with the enabled look.
     */
    private fun updateInsuranceUi(insuranceEntity: InsuranceEntity) {
        if (insuranceEntity.insuranceEnabled == "1" &&
            insuranceEntity.userEligiblity == "1"
        ) {
            insuranceBlocked = false
            binding.llChangePayment.background = ContextCompat.getDrawable(
                requireContext(),
                AppDrawableIds.bgChangePaymentDisabled
            )
            binding.btnActiveBookingChangePayment.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    AppColorIds.changePaymentTextDisabled
                )
            )
        } else {
            insuranceBlocked = true
            binding.llChangePayment.background = ContextCompat.getDrawable(
                requireContext(),
                AppDrawableIds.bgChangePaymentEnabled
            )
            binding.btnActiveBookingChangePayment.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    AppColorIds.changePaymentTextEnabled
                )
            )
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updatePromoUi(promoEntity: PromoEntity?) {
        if (promoEntity == null) {
            binding.rlPromoApplied.visibility = View.GONE
            binding.llAddPromo.visibility = View.VISIBLE
        } else {
            binding.rlPromoApplied.visibility = View.VISIBLE
            binding.llAddPromo.visibility = View.GONE
            // Setting isChecked here fires the cbPromo listener with true, which keeps the promo.
            binding.cbPromo.isChecked = true
            binding.tvPromo.text = if (promoEntity.promoDesc.isEmpty()) {
                promoEntity.promoCode
            } else {
                "${promoEntity.promoCode} - ${promoEntity.promoDesc}"
            }
        }
    }

    /**
     * Only the Confirm action goes on to the change. Cancel runs a no-op and leaves the screen as
     * it was.
     */
    private fun showConfirmationDialog() {
        FTAutoTrack.trackViewOnClick(binding.btnConfirmChange)

        startDoubleOptionsDialog(
            subTitle = CdgZigDialogText(
                text = getString(AppStringIds.confirmChangePaymentTitle),
                androidContentDescription = getString(AppStringIds.confirmChangePaymentTitleDescription)
            ),
            action = CdgZigDialogAction(
                text = getString(AppStringIds.confirm),
                onConfirm = { confirmTripTagAndTrack() },
                text2 = getString(AppStringIds.confirmDescription)
            ),
            action2 = CdgZigDialogAction(
                text = getString(AppStringIds.cancel),
                onConfirm = ::onCancelDialogClicked,
                text2 = getString(AppStringIds.cancelDescription)
            )
        )
    }

    /**
     * Builds the analytics map from the current view model state, then asks for the change.
     * Missing values become the text "null" through the string templates; for example, no applied
     * promo gives promoCode "null". tripTag is always the fixed label "Trip Tag".
     */
    private fun confirmTripTagAndTrack() {
        val paymentMode = viewModel.chosenPayment
        val promoCode = viewModel.appliedPromo
        val cabRewards = viewModel.cabRewards.value
        val analyticsEvent =
            ChangePaymentConfirmedEvent(
                mapOf(
                    "paymentMode" to "${paymentMode?.getPaymentMode()}",
                    "promoCode" to "${promoCode?.promoCode}",
                    "zigPoints" to "${cabRewards?.cabPoints}",
                    "tripTag" to "Trip Tag"
                )
            )
        trackEvent(analyticsEvent)
        viewModel.confirmChangePayment(vehicleNo)
    }

    private fun onCancelDialogClicked() {
        // no-op
    }

    private fun showTagTripDialog() {
        // The listener is registered before navigating so that the trip tag screen's result under
        // "ChooseProfileResult" reaches onTripTagResult. If booking details have not loaded, the
        // screen opens as Personal with an empty code, reason and description.
        FragmentResultHelper.setResultListener(
            this,
            "ChooseProfileResult"
        ) { requestKey, result ->
            onTripTagResult(requestKey, result)
        }

        // navigate to Trip Tag
        val bookingDetails = viewModel.bookingDetails.value
        navigator.navigateToTripTag(
            tripType = bookingDetails?.tripType ?: "Personal",
            tripCode = bookingDetails?.tripCode.orEmpty(),
            tripReason = bookingDetails?.tripReason.orEmpty(),
            tripDesc = bookingDetails?.tripDesc.orEmpty()
        )
    }

    private fun onTripTagResult(
        s: String,
        bundle: Bundle
    ) {
        // Clears the listener first, so a later result under the same key is not handled here
        // again. The TIRAMISU branch uses the typed getParcelable overload and older versions use
        // the untyped one. A missing TripTag leaves both the views and the view model untouched.
        FragmentResultHelper.clearResultListener(this, "ChooseProfileResult")
        val tripTag =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable("TripTag", TripTag::class.java)
            } else {
                bundle.getParcelable<TripTag?>("TripTag")
            }
        tripTag?.let {
            binding.rlTripTagApplied.visibility = View.VISIBLE
            binding.llAddTripTag.visibility = View.GONE
            viewModel.setTripTag(
                tripType = it.type,
                tripCode = it.code,
                tripReason = it.purpose,
                tripDesc = it.description
            )
        }
    }

    /**
     * Looking up the tag keeps a second dialog from being stacked if the mandatory outcome arrives
     * again while one is already showing.
     */
    private fun showTripPurposeRequiredPromptAndAction() {
        val tag = TripReasonMandatoryDialog::class.java.simpleName
        if (childFragmentManager.findFragmentByTag(tag) == null) {
            TripReasonMandatoryDialog.newInstance().show(childFragmentManager, tag)
        }
    }

    /**
     * Works like onTripTagResult but only updates the view model; the trip tag rows are not
     * redrawn here.
     */
    private fun onTripReasonResult(
        s: String,
        bundle: Bundle
    ) {
        FragmentResultHelper.clearResultListener(this, "ChooseProfileResult")
        val tripTag =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable("TripTag", TripTag::class.java)
            } else {
                bundle.getParcelable<TripTag?>("TripTag")
            }
        tripTag?.let {
            viewModel.setTripTag(
                tripType = it.type,
                tripCode = it.code,
                tripReason = it.purpose,
                tripDesc = it.description
            )
        }
    }

    /**
     * Listens on three promo result keys. Both use-now keys apply the returned promo, and the
     * use-later key clears the applied promo whatever ZigPointEntity it carries.
     */
    private fun initPromoCodeResultListener() {
        getNavigationResultLiveData<PromoEntity>("KEY_PROMO_CODE_USE_NOW")?.observe(viewLifecycleOwner) { promoEntity ->
            applyPromoUseNow(promoEntity)
        }
        getNavigationResultLiveData<ZigPointEntity>("KEY_PROMO_CODE_USE_LATER")?.observe(viewLifecycleOwner) { zigPointEntity ->
            clearPromoOnUseLater(zigPointEntity)
        }
        getNavigationResultLiveData<PromoEntity>("KEY_PROMO_CODE_REDEMPTION_USE_NOW")?.observe(viewLifecycleOwner) { promoEntity ->
            applyRedemptionPromo(promoEntity)
        }
    }

    private fun observePromoDetailsResult() {
        // The promo details screen returns its result under its own class name.
        getNavigationResultLiveData<PromoEntity>(PromoDetailsFragment::class.java.name)?.observe(viewLifecycleOwner) { promoEntity ->
            applyPromoFromDetails(promoEntity)
        }
    }

    /**
     * Builds the label shown for the chosen payment from its concrete PaymentDomain type.
     */
    private fun getPaymentModeText(paymentDomain: PaymentDomain?): String {
        return when (paymentDomain) {
            is CreditCardDomain -> {
                // Empty parts are dropped before joining with a space, so a missing part leaves no
                // leading or trailing space.
                arrayOf(
                    f.t(paymentDomain.cardType),
                    paymentDomain.maskedCardNo.lastFour()
                ).filter { it.isNotEmpty() }
                    .joinToString(separator = " ")
            }

            is CabchargeDomain -> {
                // A null masked number gives an empty suffix in the Cabcharge label.
                getString(AppStringIds.cabchargeCardNumber, paymentDomain.maskCardNo?.lastFour().orEmpty())
            }

            is NetsDomain -> {
                getString(AppStringIds.paymentModeNets)
            }

            is PayLahDomain -> {
                getString(AppStringIds.paymentModePayLah)
            }

            is CashDomain -> {
                getString(AppStringIds.paymentModeCash)
            }

            else -> {
                // A null or unlisted payment type logs an error and shows the literal text
                // "ERROR".
                Logger.Forest.error("No valid payment mode, this should not happen")
                "ERROR"
            }
        }
    }

    private fun onEmptyRewardsConfirm() {
        // no-op
    }

    private fun onInvalidRewardsConfirm() {
        // no-op
    }

    /**
     * Asks the view model whether the payment may change. Change opens the payment chooser with
     * the current choice, ZigPoint and Promo name the applied benefit that blocks the change, and
     * any other status shows a general blocked message. A failed call is parsed into a title and
     * message for an error dialog.
     */
    private fun showChoosePaymentDialog() {
        // lifecycleScope ties the suspend call to the fragment's lifecycle, so the call is
        // cancelled when the fragment is destroyed.
        lifecycleScope.launch {
            viewModel.getPaymentStatus()
                .onSuccess {
                    when (it) {
                        ActiveBookingChangePaymentViewModel.PaymentStatus.Change -> {
                            navigator.navigateToChangePayment(
                                isFromGetCabRewards = false,
                                chosenPayment = viewModel.chosenPayment,
                                showInsuranceMandatoryDialog = false,
                                isBookingHandling = false
                            )
                        }

                        ActiveBookingChangePaymentViewModel.PaymentStatus.ZigPoint -> {
                            startSingleOptionDialog(
                                title = CdgZigDialogText(
                                    text = getString(AppStringIds.paymentChangeNotAllowed),
                                    androidContentDescription = getString(
                                        AppStringIds.paymentChangeNotAllowedDescription
                                    )
                                ),
                                subTitle = CdgZigDialogText(
                                    text = getString(AppStringIds.zigPointAppliedMessage),
                                    androidContentDescription = getString(
                                        AppStringIds.zigPointAppliedMessageDescription
                                    )
                                ),
                                action = CdgZigDialogAction(
                                    text = getString(AppStringIds.dialogOk),
                                    onConfirm = ::onZigPointConfirm,
                                    text2 = getString(AppStringIds.dialogOkDescription)
                                )
                            )
                        }

                        ActiveBookingChangePaymentViewModel.PaymentStatus.Promo -> {
                            startSingleOptionDialog(
                                title = CdgZigDialogText(
                                    text = getString(AppStringIds.paymentChangeNotAllowed),
                                    androidContentDescription = getString(
                                        AppStringIds.paymentChangeNotAllowedDescription
                                    )
                                ),
                                subTitle = CdgZigDialogText(
                                    text = getString(AppStringIds.promoAppliedMessage),
                                    androidContentDescription = getString(
                                        AppStringIds.paymentChangeNotAllowedDescription
                                    )
                                ),
                                action = CdgZigDialogAction(
                                    text = getString(AppStringIds.dialogOk),
                                    onConfirm = ::onPromoConfirm,
                                    text2 = getString(AppStringIds.dialogOkDescription)
                                )
                            )
                        }

                        else -> {
                            startSingleOptionDialog(
                                title = CdgZigDialogText(
                                    text = getString(AppStringIds.paymentChangeNotAllowed),
                                    androidContentDescription = getString(
                                        AppStringIds.paymentChangeNotAllowedDescription
                                    )
                                ),
                                subTitle = CdgZigDialogText(
                                    text = getString(AppStringIds.paymentChangeBlockedMessage),
                                    androidContentDescription = getString(
                                        AppStringIds.paymentChangeNotAllowedDescription
                                    )
                                ),
                                action = CdgZigDialogAction(
                                    text = getString(AppStringIds.dialogOk),
                                    onConfirm = ::onDefaultConfirm,
                                    text2 = getString(AppStringIds.dialogOkDescription)
                                )
                            )
                        }
                    }
                }
                .onFailure {
                    val (title, message) = errorHelper.parseError(it)
                    showErrorWithTitle(
                        title = title,
                        message = message
                    )
                }
        }
    }

    private fun onZigPointConfirm() {
        // no-op
    }

    private fun onPromoConfirm() {
        // no-op
    }

    private fun onDefaultConfirm() {
        // no-op
    }

    /**
     * Builds the active booking key from the key this screen was opened with, passing values to
     * copy by position. The sixth value is null and the others come from navArgs.key.
     */
    private fun navigateToActiveBooking(bookingId: String) {
        navigator.openActiveBooking(
            ActiveBookingKey().copy(
                bookingId,
                navArgs.key.vehicleCategory,
                navArgs.key.vehicleModel,
                navArgs.key.vehicleCompany,
                navArgs.key.isBookingWithoutDestination,
                null,
                navArgs.key.odrdTripId
            )
        )
    }

    /**
     * Errors go to the shared error display. An Alert opens a dialog built from its message, with
     * a lambda that returns to the active booking for the stored bookingId.
     */
    private fun handleMessageState(state: MessageEvent) {
        when (state) {
            is MessageEvent.Error -> {
                showError(state.message)
            }

            is MessageEvent.Alert -> {
                MaterialDialog
                    .Builder(requireContext())
                    .f(state.message)
                    .o(AppStringIds.confirm)
                    .b(false)
                    .n { _, _ -> navigateToActiveBooking(bookingId) }
                    .q()
            }
        }
    }

    /**
     * If there is an error, it is logged and shown as a toast, and the list is ignored. Without an
     * error, any non-empty list ends with updateNewPaymentChosen(true), while a null or empty list
     * leaves that flag as it is.
     */
    private fun handlePaymentMethodsResult(state: PaymentViewState) {
        state.error?.let {
            Logger.Forest.exception(state.error)
            showToast(state.error?.message)
        } ?: run {
            Logger.Forest.debug("Payment method count : ${state.paymentMethods?.size}")
            state.paymentMethods?.let { list ->
                list.forEach {
                    viewModel.updateNewPaymentChosen(true)
                }
            }
        }
    }

    /**
     * Shows the error only for CashDomain; other payment types pass through with no effect.
     */
    private fun showCashPaymentError(it: PaymentDomain) {
        (it as? CashDomain)?.let {
            showErrorWithTitle(
                title = getString(AppStringIds.cashPaymentErrorTitle),
                message = getString(AppStringIds.paymentChangeNotAllowed)
            )
        }
    }

    private fun logCabRewards(it: CabRewardsEntity?) {
        Logger.Forest.debug("cabRewards = $it")
    }

    /**
     * Called after a successful pairing outcome; the view model builds the navigation key from the
     * three values.
     */
    fun showPairingScreen(
        bookingReferenceId: String,
        vehicleNo: String,
        bookingType: String
    ) {
        navigator.navigateTo(
            navKey = viewModel.buildPairingKey(
                bookingReferenceId,
                vehicleNo,
                bookingType
            )
        )
    }

    /**
     * Called from SetUpPaymentDialog; opens payment management with both flags false.
     */
    override fun onManagePaymentClicked() {
        navigator.navigateToManagePayment(false, false)
    }

    private fun applyPromoFromDetails(promoEntity: PromoEntity) {
        viewModel.applyPromo(promoEntity)
    }

    private fun applyPromoUseNow(promoEntity: PromoEntity) {
        viewModel.applyPromo(promoEntity)
    }

    /**
     * The ZigPointEntity is not read; any use-later result removes the applied promo.
     */
    private fun clearPromoOnUseLater(zigPointEntity: ZigPointEntity) {
        viewModel.applyPromo(null)
    }

    private fun applyRedemptionPromo(promoEntity: PromoEntity) {
        viewModel.applyPromo(promoEntity)
    }

    /**
     * Called from TripReasonMandatoryDialog. It registers onTripReasonResult under the same key
     * that showTagTripDialog uses, then opens the trip tag screen with the type fixed to Business
     * and the loaded code, reason and description. Whichever listener was set last handles the
     * next result.
     */
    override fun onTripReasonMandatoryOkClicked() {
        FragmentResultHelper.setResultListener(
            this,
            "ChooseProfileResult"
        ) { requestKey, result ->
            onTripReasonResult(requestKey, result)
        }

        // navigate to Trip Reason
        val bookingDetails = viewModel.bookingDetails.value
        navigator.navigateToTripTag(
            tripType = "Business",
            tripCode = bookingDetails?.tripCode.orEmpty(),
            tripReason = bookingDetails?.tripReason.orEmpty(),
            tripDesc = bookingDetails?.tripDesc.orEmpty()
        )
    }
}
