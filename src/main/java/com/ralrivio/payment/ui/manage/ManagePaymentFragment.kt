/*
 * Shows a Compose screen that lets the user either manage payment methods or pick one for a ride,
 * depending on the navigation args. onViewCreated registers the fragment as an observer of the
 * view lifecycle, initialises the view model from the args, and collects view-model events while
 * the view is STARTED, routing them into onPaymentEvent. ScreenContent renders the view state and
 * sends each UI callback to a handler. Each handler may navigate, show a toast or dialog, track
 * analytics, or hand a result back to the previous screen through goBack or setPreviousSavedValue.
 * Shared state includes the booking JSON saved in preferences under BOOKING_DATA, the
 * NOFContext.instance.muid used across a Nets registration, and the view model's in-progress flag.
 * initPayLahEC sets that flag so that the next onResume re-verifies the linking.
 */
package com.ralrivio.payment.ui.manage

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import com.ralrivio.accompanist.designsystem.component.CdgIndicatorPosition
import com.ralrivio.accompanist.designsystem.component.CdgTooltipPosition
import com.ralrivio.accompanist.designsystem.component.CdgZigHighlightOverlay
import com.ralrivio.accompanist.designsystem.component.CdgZigTooltipColors
import com.ralrivio.accompanist.designsystem.component.Tooltip
import com.ralrivio.accompanist.designsystem.component.list.CdgZigPaymentPageHeader
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.LocalCdgZigSpacing
import com.ralrivio.accompanist.designsystem.theme.cdgZigSpacing
import com.ralrivio.analytics.events.AnalyticsManagePaymentEvent
import com.ralrivio.analytics.fullstory.EventAddNETS
import com.ralrivio.analytics.fullstory.EventAddPaylah
import com.ralrivio.analytics.fullstory.EventClosePayOnboardSuccessSnackbar
import com.ralrivio.analytics.fullstory.PaymentEventProvider
import com.ralrivio.analytics.fullstory.screen.ManagePaymentScreenName
import com.ralrivio.analytics.payment.PaymentAnalytics
import com.ralrivio.analytics.payment.googlepay.GooglePayAnalytics
import com.ralrivio.analytics.securemode.SecureModeAnalytics
import com.ralrivio.core.base.BaseComposeFragment
import com.ralrivio.core.domain.PaymentMode
import com.ralrivio.core.domain.isCashless
import com.ralrivio.core.extensions.lastFour
import com.ralrivio.core.model.taxi.payment.CabchargeDomain
import com.ralrivio.core.model.taxi.payment.CashDomain
import com.ralrivio.core.model.taxi.payment.CreditCardDomain
import com.ralrivio.core.model.taxi.payment.GooglePayDomain
import com.ralrivio.core.model.taxi.payment.NetsDomain
import com.ralrivio.core.model.taxi.payment.PayLahDomain
import com.ralrivio.core.model.taxi.payment.PayOnboardDomain
import com.ralrivio.core.model.taxi.payment.PaymentDomain
import com.ralrivio.core.model.taxi.payment.ZigBizDomain
import com.ralrivio.core.model.taxi.payment.maskedCardNumber
import com.ralrivio.core.model.taxi.payment.paymentMode
import com.ralrivio.core.model.taxi.payment.isCash
import com.ralrivio.core.model.taxi.payment.isDefault
import com.ralrivio.core.nof.NOFContext
import com.ralrivio.core.perf.PerformanceManager
import com.ralrivio.core.util.extension.statusBarAware
import com.ralrivio.core.util.orFalse
import com.ralrivio.core.util.pref.ModelPreferencesManager
import com.ralrivio.core.util.showSuccessToastWithAction
import com.ralrivio.core.utils.ChoosePaymentType
import com.ralrivio.core.utils.viewScope
import com.ralrivio.navigation.keys.BookingArgs
import com.ralrivio.navigation.keys.DetailPaymentArgs
import com.ralrivio.navigation.keys.ManagePaymentMode
import com.ralrivio.navigation.keys.StreetHailArgs
import com.ralrivio.navigation.keys.VerifyPinKey
import com.ralrivio.navigation.keys.VerifyPinScreenMode
import com.ralrivio.navigation.keys.resolvePaymentType
import com.ralrivio.navigation.keys.verifyemail.VerifyEmailArgs
import com.ralrivio.navigation.keys.verifyemail.VerifyEmailOtpMode
import com.ralrivio.navigation.router.DeepLinkHandler
import com.ralrivio.navigation.router.navigator.ComfortNavigator
import com.ralrivio.navigation.utils.setPreviousSavedValue
import com.ralrivio.ngp.payment_data.common.CommonFunction
import com.ralrivio.ngp.payment_data.common.NOFProvider
import com.ralrivio.payment.R
import com.ralrivio.payment.domain.model.PaymentMethodDomain
import com.ralrivio.payment.ui.manage.compose.ManagePaymentContent
import com.ralrivio.taxi_data.local.entities.booking.BookingData
import com.fullstory.compose.fsUnmask
import com.google.gson.GsonBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.java.KoinJavaComponent
import timber.log.Timber
import java.util.UUID

/**
 * Extends BaseComposeFragment and also implements DefaultLifecycleObserver. The observer callbacks
 * run only because onViewCreated adds this fragment to viewLifecycleOwner.lifecycle, so they
 * follow the view's lifecycle, not the fragment's. The overrides call super with an explicit
 * supertype because both parents are in play.
 */
class ManagePaymentFragment : BaseComposeFragment(), DefaultLifecycleObserver {
    private val viewModel: ManagePaymentViewModel by viewModel()
    private val fragmentArgs: ManagePaymentFragmentArgs by navArgs()
    /**
     * Deferred with lazy so the navArgs bundle is read on first use, in onCreate or later, not
     * while the fragment is being constructed.
     */
    private val args by lazy { fragmentArgs.key }
    private val navigator: ComfortNavigator.ManagePayment by inject()
    private val deepLinkHandler: DeepLinkHandler by inject()
    private val secureModeAnalytics: SecureModeAnalytics by KoinJavaComponent.inject(SecureModeAnalytics::class.java)
    private val googlePayAnalytics: GooglePayAnalytics by inject()
    /**
     * A getter, so each read builds a new CommonFunction from requireContext(). Reading it while
     * the fragment is detached throws, which is why doNetRegistration returns early when context
     * is null.
     */
    private val commonFunction: CommonFunction get() = CommonFunction(requireContext())
    private val performanceManager: PerformanceManager by inject()
    /**
     * Recomputed on every read; it only prefixes Timber messages.
     */
    private val logTag: String
        get() = ManagePaymentFragment::class.java.simpleName
    private val paymentAnalytics: PaymentAnalytics by inject()

    companion object {
        // Preference key that navigateToBooking, navigateToStreetHail and resumeBookingFlow each
        // read and parse independently.
        private const val BOOKING_DATA = "BOOKING_DATA"
        // The same key is written by finishWithPayment through goBack and by confirmSelection
        // through setPreviousSavedValue. The previous screen therefore receives the chosen payment
        // under one key whether this screen closes or stays open.
        private const val NAV_RESULT_CHOSEN_PAYMENT = "chosenPayment"
        // Written with true by onBackPressedWithState when the user leaves without any payment
        // being returned.
        private const val NAV_RESULT_CHOSEN_PAYMENT_CANCELLED = "chosenPaymentCancelled"
        private const val payLahAppId = "com.dbs.dbspaylah"
        // Concatenated with payLahAppId to build the web listing used when no activity can handle
        // the preferred intent in openPayLahApp.
        private const val playStoreUrl = "https://play.google.com/store/apps/details?id="
    }

    /**
     * Maps a pager tab to the paymentTypeName sent to fetchPaymentList. Index 0 (or below) depends
     * on args: BUSSINESS_ONLY gives "Business" and anything else gives "Personal". Any positive
     * index is always "Business". For example, pagerIndex 1 gives "Business", and pagerIndex 0
     * with a non-business-only type gives "Personal".
     */
    private fun getPaymentTypeName(pagerIndex: Int) =
        if (pagerIndex <= 0) {
            when (args.choosePaymentType) {
                ChoosePaymentType.BUSSINESS_ONLY -> "Business"
                else -> "Personal"
            }
        } else {
            "Business"
        }

    /**
     * The payment may be null, for example when returning from a street-hail flow with nothing
     * selected; the null is passed through unchanged as the result.
     */
    private fun finishWithPayment(paymentMethod: PaymentDomain?) {
        goBack(NAV_RESULT_CHOSEN_PAYMENT, paymentMethod)
    }

    /**
     * getString defaults to null, and Gson returns null for a null JSON string. The ?.run then
     * skips navigation when no booking was saved. Only the three location fields are carried over;
     * the other BookingArgs slots are null.
     */
    private fun navigateToBooking() {
        with(
            ModelPreferencesManager.preferences.getString(
                BOOKING_DATA, null
            )
        ) {
            GsonBuilder().create().fromJson(this, BookingData::class.java)?.run {
                navigator.openBooking(
                    BookingArgs.create(
                        pickUp,
                        firstDestination,
                        secondDestination,
                        null,
                        null,
                        null
                    )
                )
            }
        }
    }

    /**
     * Same parse as navigateToBooking, but only selectedPromo is forwarded to the street-hail
     * screen.
     */
    private fun navigateToStreetHail() {
        with(
            ModelPreferencesManager.preferences.getString(
                BOOKING_DATA, null
            )
        ) {
            GsonBuilder().create().fromJson(this, BookingData::class.java)?.run {
                navigator.openStreetHail(
                    StreetHailArgs(selectedPromo)
                )
            }
        }
    }

    /**
     * Picks a per-subtype confirmation message. Card-based types format the last four characters
     * of their masked number, ZigBizDomain formats name and company, and any unlisted subtype gets
     * the default message.
     */
    private fun showPaymentSelectedToast(paymentDomain: PaymentDomain) {
        val message = when (paymentDomain) {
            is CashDomain -> {
                getString(R.string.payment_selected_cash)
            }

            is PayOnboardDomain -> {
                getString(R.string.payment_selected_pay_onboard)
            }

            is GooglePayDomain -> {
                getString(R.string.payment_selected_google_pay)
            }

            is CreditCardDomain -> {
                getString(R.string.payment_selected_credit_card, paymentDomain.maskedCardNo.lastFour())
            }

            is NetsDomain -> {
                getString(R.string.payment_selected_nets, paymentDomain.maskedCard.lastFour())
            }

            is PayLahDomain -> {
                getString(R.string.payment_selected_paylah)
            }

            is CabchargeDomain -> {
                getString(R.string.payment_selected_cabcharge, paymentDomain.maskCardNo?.lastFour())
            }

            is ZigBizDomain -> {
                getString(R.string.payment_selected_zig_biz, paymentDomain.name, paymentDomain.companyName)
            }

            else -> {
                getString(R.string.payment_selected_default)
            }
        }

        // The toast's action callback only tracks an event for PayOnboardDomain; for every other
        // type dismissing it does nothing.
        context?.showSuccessToastWithAction(message) {
            when (paymentDomain) {
                is PayOnboardDomain -> {
                    trackEvent(EventClosePayOnboardSuccessSnackbar)
                }
            }
        }
        
        // Track Google Pay selected event
        if (paymentDomain is GooglePayDomain) {
            // Google Pay selection is tracked only when the root source is taxi.
            when (args.rootSourceScreen.isTaxi) {
                true -> googlePayAnalytics.trackSetDefaultFromRideSelection()
                false -> Unit
            }
        }
    }

    /**
     * Dispatches on paymentMode to the matching add flow. After the when, the add-click analytics
     * event is tracked for any mode the provider returns one for, including the branches that take
     * no action.
     */
    private fun handlePaymentMethodClick(
        paymentMethod: PaymentMethodDomain,
    ) {
        when (paymentMethod.paymentMode) {
            PaymentMode.CreditCard -> {
                Timber.d("$logTag navigate to credit: ${ManagePaymentFragment::class.java.name}")
                navigator.openAddCreditCard()
            }

            PaymentMode.CabCharge -> {
                navigator.openAddCabCharge()
            }

            PaymentMode.Nets -> {
                // Runs in viewScope because checkNetsUnderMaintenance suspends. When it reports
                // maintenance, registration is skipped entirely. Any exception from
                // doNetRegistration clears the loading overlay and shows localizedMessage, falling
                // back to toString() when that is null.
                viewScope().launch {
                    val isNetsNotAvailable = viewModel.checkNetsUnderMaintenance()
                    if (isNetsNotAvailable) return@launch
                    try {
                        doNetRegistration()
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                        viewModel.setLoadingOverlay(false)
                        showError(ex.localizedMessage ?: ex.toString())
                    }
                }
            }

            PaymentMode.PayLah -> {
                Timber.d("$logTag navigate to Paylah")
                viewModel.handlePayLahPayment()
            }

            PaymentMode.CorpBilling -> {
                // The introduction URL opens only when this method has no accounts yet; with
                // existing accounts the click does nothing here.
                if (paymentMethod.payments.isEmpty()){
                    navigator.openUrl(viewModel.getZigBizIntroductionUrl2(), true)
                }
            }

            else -> Unit
        }

        PaymentEventProvider.getAddClickEvent(paymentMethod.paymentMode)?.apply {
            trackEvent(this)
        }
    }

    /**
     * Only NetsDomain and PayLahDomain set a message; for every other type message stays null and
     * no toast is shown. For Nets, the string depends on whether the added card is the default,
     * and it is formatted with the last four of the masked number.
     */
    private fun showPaymentAddedToast(paymentDomain: PaymentDomain) {
        var message: String? = null

        when (paymentDomain) {
            is NetsDomain -> {
                val messageRes = if (paymentDomain.isDefault()) {
                    R.string.payment_added_nets_default
                } else {
                    R.string.payment_added_nets
                }
                message = getString(messageRes, paymentDomain.maskedCardNumber?.lastFour())
            }

            is PayLahDomain -> {
                // When the root screen is isFromPaylahEC, the pending booking flow is resumed
                // before the message is chosen. Both branches then pick the same default or
                // non-default string.
                val messageRes = if (args.rootSourceScreen.isFromPaylahEC) {
                    resumeBookingFlow()
                    // Resume pending booking
                    if (paymentDomain.isDefault()) {
                        R.string.payment_added_paylah_default
                    } else {
                        R.string.payment_added_paylah
                    }
                } else {
                    if (paymentDomain.isDefault()) {
                        R.string.payment_added_paylah_default
                    } else {
                        R.string.payment_added_paylah
                    }
                }

                // Runs for every PayLahDomain addition, whatever the root screen.
                trackPayLahSelected()

                message = getString(messageRes)
            }
        }

        if (message != null) {
            context?.showSuccessToastWithAction(message) {
                // Dismissing the toast tracks a close event for the added domain's mode, when the
                // provider defines one.
                PaymentEventProvider.getCloseAddSuccessSnackbarEvent(paymentDomain.paymentMode)
                    ?.apply {
                        trackEvent(this)
                    }
            }
        }
    }

    /**
     * The click event is tracked first for every mode. In MANAGE mode the domain's detail screen
     * opens; a PayLahDomain must pass verifyPayLahDomain first, and the detail opens only from its
     * callback. In any other mode the domain becomes the screen's result, possibly after a
     * confirmation.
     */
    private fun onPaymentSelected(domain: PaymentDomain) {
        PaymentEventProvider.getClickEvent(domain.paymentMode)?.apply {
            trackEvent(this)
        }

        if (args.screenMode == ManagePaymentMode.MANAGE) {

            if (domain is PayLahDomain) {
                viewModel.verifyPayLahDomain(domain) { navigateToPaymentDetail(domain) }
            } else {
                navigateToPaymentDetail(domain)
            }

        } else {

            // A confirmation is needed only when moving from a cashless selection to cash. orFalse
            // turns a missing selection or mode into false, so with nothing selected cash is
            // returned at once.
            if (domain.isCash() && viewModel.getSelectedPaymentDomain()?.paymentMode?.isCashless
                    .orFalse()
            ) {
                // Declining the dialog leaves the screen open with the previous selection; only
                // the positive action returns the cash domain.
                showDialogWithAction(
                    title = getString(R.string.switch_to_cash_dialog_title),
                    msg = getString(R.string.switch_to_cash_dialog_message),
                    negativeMsg = getString(R.string.switch_to_cash_dialog_left_action),
                    positiveMsg = getString(R.string.switch_to_cash_dialog_right_action),
                    contentAlign = TextAlign.Start,
                    positiveOnClick = finishWithPaymentFailsafe(domain)
                )
            } else {
                finishWithPayment(domain)
            }


        }
    }
    /**
     * Returns a lambda instead of calling finishWithPayment. Passing
     * finishWithPaymentFailsafe(domain) to the dialog only builds the closure, and the screen
     * finishes when the positive button is pressed.
     */
    private fun finishWithPaymentFailsafe(domain: PaymentDomain) = {
        finishWithPayment(domain)
    }
    /**
     * Tracks the mode's screen-view event, when one exists, before opening the detail screen.
     */
    private fun navigateToPaymentDetail(paymentDomain: PaymentDomain) {
        PaymentEventProvider.getScreenViewEvent(paymentDomain.paymentMode)?.apply {
            trackEvent(this)
        }
        navigator.openPaymentDetail(DetailPaymentArgs(paymentDomain = paymentDomain))
    }

    /**
     * Starts linking with the verified mobile number only when the app under payLahAppId is
     * installed; otherwise the dialog is shown in its not-installed form. The second lambda shows
     * its argument as a toast.
     */
    private fun initPayLahEC() {
        val userId = viewModel.getVerifiedMobileNumber()
        if (isAppInstalled(payLahAppId)) {
            // A fresh id per attempt. The same value is saved with the pending linking on success,
            // so the later verification can match this attempt.
            val uuid = UUID.randomUUID().toString()
            viewModel.initPayLahEC(requireContext(), userId, uuid, {
                Timber.d("initPayLahEC response : ${it.responseCode}  message : ${it.message}")
                if (it.responseCode == 0) {
                    //Save the registering is pending
                    viewModel.savePayLahPendingLinking(uuid, userId)
                    // Sets the flag that onResume consumes, so returning from the external app
                    // triggers verifyPayLahRegistered exactly once.
                    viewModel.setInProgress(true)
                    refreshPayLahInstallation()
                } else {
                    showError(it.message)
                    // On a non-zero response code, the locally held entry is removed after the
                    // error is shown.
                    viewModel.removePayLahLocally()
                }
            }) {
                showToast(it)
            }
        } else {
            viewModel.showPayLahDialog(false)
        }
    }

    /**
     * The overlay is visible only when showTooltip is true and the bounds reported by
     * ManagePaymentContent are non-empty. After 5000 ms it calls onHighlightOverlayFinished. Both
     * the button and the close control route to onTooltipGotItClicked. The content lambda receives
     * the arrow offset and position chosen by the overlay and passes them to the tooltip.
     */
    @Composable
    private fun HighlightOverlay(showTooltip: Boolean = false, boundsList: List<Rect>) {
        CdgZigHighlightOverlay(
            visible = showTooltip && boundsList.isNotEmpty(),
            highlightRects = boundsList,
            onClickContent = ::onHighlightIndex,
            onTimeout = viewModel::onHighlightOverlayFinished,
            timeoutMillis = 5000,
            fadeInMillis = 300,
            fadeOutMillis = 200,
            cornerRadius = LocalCdgZigSpacing.current.small,
            tooltipPosition = CdgTooltipPosition.TOP,
        ) { arrowOffset, position ->
            Tooltip(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = MaterialTheme.cdgZigSpacing.large),
                    title = stringResource(R.string.payment_highlight_tooltip_title),
                    description = stringResource(R.string.payment_highlight_tooltip_description),
                    colors = CdgZigTooltipColors.plainColors.copy(
                        contentSubtitleColor = CdgZigColor.color11,
                        containerColor = CdgZigColor.color27,
                    ),
                    tooltipPosition = position,
                    indicatorPosition = CdgIndicatorPosition(offsetXFraction = arrowOffset),
                    rightButtonText = stringResource(R.string.dialog_button_got_it),
                    rightButtonClick = viewModel::onTooltipGotItClicked,
                    onClickClose = viewModel::onTooltipGotItClicked,
                    titleStyle = CdgZigTextStyle.labelLargeBold,
                    descriptionStyle = CdgZigTextStyle.labelMedium,
                    paddingTop = LocalCdgZigSpacing.current.medium,
                    paddingEnd = LocalCdgZigSpacing.current.medium,
                    paddingStart = LocalCdgZigSpacing.current.medium,
                )
        }
    }

    private fun onHighlightIndex(index: Int) {}

    /**
     * Parses the saved booking and resumes at most one flow: isBooking is checked before
     * isStreetHail, and nothing happens when neither is set or no booking is saved. Each navigate
     * helper reads and parses the preference again.
     */
    private fun resumeBookingFlow() {
        with(
            ModelPreferencesManager.preferences.getString(
                BOOKING_DATA, null
            )
        ) {
            GsonBuilder().create().fromJson(this, BookingData::class.java)?.run {
                if (isBooking) {
                    navigateToBooking()
                } else if (isStreetHail) {
                    navigateToStreetHail()
                }
            }
        }
    }

    /**
     * Reads the current state value at call time. Users with a security PIN verify by PIN; all
     * others go through email OTP in trust-device mode.
     */
    private fun navigateToTrustDevice() {
        if (viewModel.viewState.value.hasSecurityPin) {
            navigator.openVerifyPin(VerifyPinKey(VerifyPinScreenMode.TrustDevice))
        } else {
            navigator.openVerifyEmail(
                VerifyEmailArgs(true, mode = VerifyEmailOtpMode.TrustDevice)
            )
        }
    }

    /**
     * A null launch intent means the app under payLahAppId cannot be launched, so a market:
     * listing is opened. An installed app is opened through its own URI scheme. In both cases,
     * when no activity handles the intent, the web listing built from playStoreUrl is opened
     * instead.
     */
    private fun openPayLahApp(context: Context) {
        val packageManager = context.packageManager
        if (packageManager.getLaunchIntentForPackage(payLahAppId) == null) {
            try {
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=$payLahAppId")
                )
                context.startActivity(intent)
            } catch (anfe: ActivityNotFoundException) {
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("$playStoreUrl$payLahAppId")
                )
                context.startActivity(intent)
            }
        } else {
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("dbspaylah://com.dbs.paylah/?hookType=5"))
                context.startActivity(intent)
            } catch (anfe: ActivityNotFoundException) {
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("$playStoreUrl$payLahAppId")
                )
                context.startActivity(intent)
            }
        }
    }

    /**
     * Sends the manage-payment analytics event and the session event EventAddPaylah together, so
     * both sinks record each addition.
     */
    private fun trackPayLahSelected() {
        paymentAnalytics.trackManagePayment(
            AnalyticsManagePaymentEvent(
                4,
                paymentMethod = "PayLah"
            )
        )
        trackEvent(EventAddPaylah)
    }

    /**
     * Opens the help article through the deep-link handler, titled with the localized restriction
     * title.
     */
    private fun onNavigateToHelpCenterNetsRestriction() {
        deepLinkHandler.handleDeepLink(
            "https://help.example/hc/en-gb/articles/57135815164825-Unable-to-access-NETS-Payment-Method",
            null,
            getString(R.string.nets_restriction_help_center_title)
        )
    }

    /**
     * Re-checks installation at call time so the dialog reflects whether the app is present now,
     * for example after returning from the store.
     */
    private fun refreshPayLahInstallation() {
        val appInstalled = isAppInstalled(payLahAppId)
        viewModel.showPayLahDialog(appInstalled)
    }

    /**
     * An existing Nets domain short-circuits registration: the overlay is cleared and its detail
     * screen opens. Otherwise a new muid is generated, the overlay is shown, and registration
     * runs. Success tracks EventAddNETS, clears the overlay and registers the token with that same
     * muid. Failure only clears the overlay.
     */
    private fun doNetRegistration() {
        if (context == null) return
        viewModel.getNetsDomain()?.run {
            viewModel.setLoadingOverlay(false)
            // Navigation is posted on the main dispatcher within the view's scope.
            viewScope().launch(Dispatchers.Main) {
                navigator.openPaymentDetail(DetailPaymentArgs(this@run))
            }
        } ?: run {
            Timber.d("Registration Call ")
            // Stored on the shared NOFContext singleton before doRegistration, because the success
            // callback reads it back. Anything that regenerates muid in between would register the
            // token under a different id.
            NOFContext.instance.muid = NOFContext.instance.generateMUUID()
            viewModel.setLoadingOverlay(true)
            commonFunction.doRegistration(object : CommonFunction.DataCallBack {
                override fun success(msg: String) {
                    trackEvent(EventAddNETS)
                    Timber.tag("NETSDK").i("success :: $msg")
                    viewModel.setLoadingOverlay(false)
                    viewModel.registerNetsToken(viewModel.getNetsData(),
                        NOFContext.instance.muid)
                }

                override fun fail(throwable: Throwable) {
                    Timber.tag("NETSDK").d("Registration Error : $throwable")
                    viewModel.setLoadingOverlay(false)
                }
            })
        }
    }

    /**
     * The view state is collected with lifecycle awareness. boundsList is remembered across
     * recompositions and filled by ManagePaymentContent's bounds callback. The highlight overlay
     * is drawn after the Scaffold so it sits above it, and only in MANAGE mode.
     */
    @Composable
    override fun ScreenContent() {
        val state by viewModel.viewState.collectAsStateWithLifecycle()
        val boundsList: MutableState<List<Rect>> = remember { mutableStateOf(emptyList()) }

        // fsUnmask on the root modifier applies to the whole scaffold, including header and list.
        Scaffold(
            modifier = Modifier.fsUnmask(),
            topBar = {
                Box(
                    modifier = Modifier
                        .background(
                            if (args.screenMode.isManage) {
                                // Manage mode uses a gray header background.
                                Color.Gray
                            } else {
                                // Select mode uses a light-gray header background.
                                Color.LightGray
                            }
                        )
                        .statusBarAware()
                ) {
                    // simpleHeader, the share icon and the titles all switch on isManage. The back
                    // action passes the state snapshot current at composition to
                    // onBackPressedWithState.
                    CdgZigPaymentPageHeader(
                        simpleHeader = args.screenMode.isManage,
                        onBackClick = {
                            onBackPressedWithState(state)
                        },
                        title = if (args.screenMode.isManage) {
                            // Title shown in manage mode.
                            stringResource(id = R.string.manage_payment_title)
                        } else {
                            // Title shown in select mode.
                            stringResource(R.string.select_payment_title)
                        },
                        icon = if (args.screenMode.isManage) painterResource(R.drawable.ic_share_screen) else null,
                        contentDescription = if (args.screenMode.isManage) {
                            // Label for the share icon in manage mode.
                            stringResource(R.string.manage_payment_share_label)
                        } else {
                            // In select mode the icon is null, but a label is still passed.
                            stringResource(R.string.select_payment_share_label)
                        }
                    )
                }
            },
            content = { padding ->
                val isDisableDefaultCorporateBilling =
                    state.isDisableDefaultCorporateBilling
                val isDisableDefaultCabcharge =
                    viewModel.isDisableDefaultCabcharge()
                ManagePaymentContent(
                    isDisableDefaultCorporateBilling = isDisableDefaultCorporateBilling,
                    isDisableDefaultCabcharge = isDisableDefaultCabcharge,
                    modifier = Modifier
                        .padding(padding)
                        .background(CdgZigColor.color28),
                    fromScreen = args.rootSourceScreen,
                    viewState = state,
                    onPaymentMethodClicked = ::onPaymentMethodClicked,
                    chooseTab = { pagerIndex ->
                        viewModel.selectTabIndex(pagerIndex)
                        viewModel.fetchPaymentList(
                            screenName = args.rootSourceScreen.screenName,
                            paymentTypeName = getPaymentTypeName(pagerIndex),
                            screenMode = args.screenMode
                        )
                    },
                    onPaymentDomainAdded = ::showPaymentAddedToast,
                    onPaymentDomainClicked = { payment -> viewModel.onPaymentDomainClicked(payment) },
                    onPaymentDomainSelected = ::onPaymentSelected,
                    onDefaultSwipe = ::trackDefaultSwipe,
                    choosePaymentType = args.choosePaymentType.resolvePaymentType(
                        viewModel.isPaymentBusinessEnabled()
                    ),
                    showHighlightOverlay = state.showHighlightTooltip,
                    onBoundsCalculatedCallback = { bounds ->
                        boundsList.value = bounds
                    },
                    screenMode = args.screenMode,
                    onRefresh = { secureModeAnalytics.managePaymentRestore(); navigateToTrustDevice() },
                    onClickCloseRestore = { viewModel.onCloseRestorePayments() },
                    onClickShowHelpCenter = {
                        onNavigateToHelpCenterNetsRestriction()
                    })
            }
        )
        
        // Show highlight overlay on top of everything
        if (args.screenMode == ManagePaymentMode.MANAGE) {
            // Receives the latest bounds reported through onBoundsCalculatedCallback; with an
            // empty list the overlay stays hidden.
            HighlightOverlay(state.showHighlightTooltip, boundsList.value)
        }
    }

    /**
     * Tracks a swipe event only when the provider returns one for this mode and direction.
     */
    private fun trackDefaultSwipe(paymentMode: PaymentMode, isSwipeToSetDefault: Boolean) {
        PaymentEventProvider.getDefaultSwipeEvent(
            paymentMode,
            isSwipeToSetDefault
        )?.apply {
            trackEvent(this)
        }
    }

    private fun onPaymentMethodClicked(paymentMethodItem: PaymentMethodDomain) {
        Timber.d("$logTag click item: ${paymentMethodItem.paymentMethodTitle}")
        handlePaymentMethodClick(paymentMethodItem)
    }

    /**
     * Branch order matters. A street-hail root always returns the view model's current selection,
     * possibly null, even if isAutoSelectDefaultCard is set. Auto-select returns the current
     * method's defaultAccount from the state. Every other case reports cancellation with true.
     */
    fun onBackPressedWithState(paymentState: PaymentState) {
        if (args.rootSourceScreen.isFromStreetHail) {
            finishWithPayment(viewModel.getSelectedPaymentDomain())
        } else if (args.isAutoSelectDefaultCard) {
            Timber.tag("ChoosePaymentData").d("ChoosePaymentData onBackPressed with $args and ${viewModel.getSelectedPaymentDomain()}")
            finishWithPayment(paymentState.currentPaymentMethod?.defaultAccount)
        } else {
            goBack(NAV_RESULT_CHOSEN_PAYMENT_CANCELLED, true)
        }
    }

    /**
     * Outside SELECT mode, or with no selection, nothing is written. This stores the result on the
     * previous entry without leaving the screen; it runs on DefaultPaymentChanged and before the
     * Nets restriction error.
     */
    fun confirmSelection() {
        if (args.screenMode == ManagePaymentMode.SELECT) {
            viewModel.getSelectedPaymentDomain()?.let {
                setPreviousSavedValue(it, NAV_RESULT_CHOSEN_PAYMENT)
            }
        }
    }

    /**
     * When opened from the PayLah EC flow, registration is verified once as the fragment is
     * created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super<BaseComposeFragment>.onCreate(savedInstanceState)
        if (args.rootSourceScreen.isFromPaylahEC) {
            viewModel.verifyPayLahRegistered()
        }
    }

    /**
     * Clears the loading overlay whenever the view pauses, so an overlay shown for Nets
     * registration does not remain when the user comes back.
     */
    override fun onPause(owner: LifecycleOwner) {
        Timber.tag("NETS_LC").i("onPause got called ")
        viewModel.setLoadingOverlay(false)
        super<DefaultLifecycleObserver>.onPause(owner)
    }

    /**
     * The in-progress flag is consumed and cleared before verifying, so each initPayLahEC success
     * triggers one verification. Manage mode tracks a page view; select mode ends the
     * BOOKING_SELECT_PAYMENT trace on every resume.
     */
    override fun onResume(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onResume(owner)
        if (viewModel.isInProgress()) {
            viewModel.setInProgress(false)
            viewModel.verifyPayLahRegistered()
        }
        
        // Track manage payment screen view/pageview
        if (args.screenMode == ManagePaymentMode.MANAGE) {
            trackEvent(ManagePaymentScreenName)
        } else {
            // Stop the select payment performance trace
            performanceManager.stopTrace("BOOKING_SELECT_PAYMENT")
        }
    }

    /**
     * Initialises the Nets SDK on each view start and ignores the outcome. The cast tolerates a
     * null context, but it requires the application class to implement NOFProvider.
     */
    override fun onStart(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onStart(owner)
        Timber.tag("NETS_LC").i("onStart got called ")
        val onStartInitNetsCallback = object : CommonFunction.DataCallBack {
            override fun success(msg: String) {}

            override fun fail(throwable: Throwable) {}
        }
        (context?.applicationContext as NOFProvider?)?.doInitNETS(onStartInitNetsCallback)
    }

    /**
     * The observer is added before initScreen, and a missing current selection defaults to an
     * empty PayOnboardDomain.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing the view lifecycle means onStart, onResume and onPause follow view recreation,
        // not the fragment instance.
        viewLifecycleOwner.lifecycle.addObserver(this)
        viewModel.initScreen(
            args.rootSourceScreen,
            args.currentlySelectedPaymentDomain ?: PayOnboardDomain(),
            args.selectedTab,
            args.choosePaymentType,
            args.screenMode
        )

        // repeatOnLifecycle cancels collection below STARTED and restarts it on the next start, so
        // events are handled only while the view is visible.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.event.collect(::onPaymentEvent)
            }
        }
    }

    /** The view model's events, acted on through the fragment's own members. */
    private fun onPaymentEvent(event: PaymentEvent) {
        // An Error without a message and a RegisterPaymentSuccess without a domain are dropped
        // silently.
        when (event) {
            is PaymentEvent.Error -> event.error?.let { showError(it) }
            is PaymentEvent.ErrorWithMessage -> showError(event.message)
            is PaymentEvent.ShowToastWithMessage -> showToast(event.message)
            is PaymentEvent.RegisterPaymentSuccess -> event.domain?.let { showPaymentAddedToast(it) }
            is PaymentEvent.UpdateDefaultPaymentSuccess -> showPaymentSelectedToast(event.defaultPayment)
            is PaymentEvent.DefaultPaymentChanged -> confirmSelection()
            is PaymentEvent.InitPayLahWithPhoneNumber -> initPayLahEC()
            is PaymentEvent.PayLahPending -> showErrorWithTitle(
                getString(R.string.paylah_pending_message), getString(R.string.paylah_pending_title),
                // once the closing dialog is removed: a dialog still held under the same tag refuses the next one
                onPositive = { view?.post { childFragmentManager.executePendingTransactions(); refreshPayLahInstallation() } },
            )
            is PaymentEvent.ShowPayLahDialog -> showDialogWithAction(
                msg = getString(
                    if (event.isPayLahAppInstalled) R.string.paylah_dialog_message_installed
                    else R.string.paylah_dialog_message_not_installed
                ),
                positiveMsg = getString(R.string.paylah_dialog_positive_button),
                negativeMsg = getString(R.string.paylah_dialog_negative_button),
                shouldCancelable = false,
                positiveOnClick = { openPayLahApp(requireContext()) },
            )
            is PaymentEvent.NetOnFileRegisterNofToken -> viewModel.onNetsTokenRegistered()
            is PaymentEvent.NetOnFileError -> {
                // A token error first deregisters with the SDK, then lets the view model reset its
                // registration state, and finally shows the error.
                commonFunction.doDeregistration(OnViewCreatedDeregistrationCallback())
                viewModel.onNetsRegistrationError()
                showError(event.error)
            }
            is PaymentEvent.NetOnFileMaintenance -> showError(event.message)
            is PaymentEvent.ShowNetsRestrictionDialog -> {
                // The current selection is handed back before the restriction message is shown.
                confirmSelection()
                showError(getString(R.string.nets_restriction_message))
            }
        }
    }
}
