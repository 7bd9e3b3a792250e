/*
 * Shows one advance booking in Compose and connects its buttons and dialogs to the view model,
 * analytics and the advance-booking navigator. onViewCreated registers a payment-change result
 * listener, calls viewModel.setup with the refID argument, watches for a chosen cancellation
 * reason, and starts two repeaters tied to the view lifecycle. The composable reads
 * viewState.cachedBookingDetails once per recomposition, while the dialog callbacks read
 * viewModel.viewState.value at call time. Cancellation has several steps: onConfirmCancel hands
 * off to cancellationCoordinator, the reason screen's result arrives under
 * "KEY_CANCELLATION_REASON", and that reason goes to cancelAdvanceBookingWithReason.
 */
package com.ralrivio.ngp.car_ride_ui.mytrips.advance

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.fragment.app.clearFragmentResult
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.ralrivio.accompanist.designsystem.component.CdgZigPageHeaderColors
import com.ralrivio.accompanist.designsystem.component.CdgZigSubpagesHeader
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.analytics.aj7days.AdvanceJobAnalytics
import com.ralrivio.analytics.ajcancellation.AJCancellationAnalytics
import com.ralrivio.analytics.fullstory.EventCancelAJ
import com.ralrivio.analytics.fullstory.EventEditPaymentPromo
import com.ralrivio.analytics.screen.ScreenAnalytics
import com.ralrivio.core.base.BaseComposeFragment
import com.ralrivio.core.domain.getDisplayName
import com.ralrivio.core.domain.isCabCharge
import com.ralrivio.core.domain.isCreditCard
import com.ralrivio.core.extensions.formatTo
import com.ralrivio.core.extensions.lastFour
import com.ralrivio.core.util.copyToClipBoard
import com.ralrivio.core.util.isNotNullOrEmpty
import com.ralrivio.core.util.orEmpty
import com.ralrivio.core.util.orFalse
import com.ralrivio.core.util.showSuccessToast
import com.ralrivio.core.util.extension.statusBarAware
import com.ralrivio.navigation.keys.ActiveBookingChangePaymentArgs
import com.ralrivio.navigation.keys.CancellationReasonArgs
import com.ralrivio.navigation.keys.OutstandingFeeCheckoutArgs
import com.ralrivio.navigation.router.map.ComfortNavMap
import com.ralrivio.navigation.utils.observeResult
import com.ralrivio.ngp.car_ride_data.domain.BookingCancelledCause
import com.ralrivio.ngp.car_ride_data.domain.NgpBookingDetail
import com.ralrivio.ngp.car_ride_ui.R
import com.ralrivio.ngp.car_ride_ui.activebooking.cancelTrip.CancelTripCoordinator
import com.ralrivio.ngp.car_ride_ui.activebooking.cancelTrip.CancelTripHost
import com.ralrivio.ngp.car_ride_ui.activebooking.cancellation.ConfirmCancellationListener
import com.ralrivio.ngp.car_ride_ui.analytics.toAnalytics
import com.ralrivio.ngp.car_ride_ui.booking.cancellation.BookingCancelledListener
import com.ralrivio.ngp.car_ride_ui.util.extensions.formatSingaporePhone
import com.ralrivio.ngp.car_ride_ui.util.extensions.getCustomToolbarParams
import com.ralrivio.ngp.common_data.domain.CancellationReason
import com.fullstory.compose.fsUnmask
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * AdvanceTripDetailsFragment - Screen for displaying advance booking (pre-booking) details.
 */
class AdvanceTripDetailsFragment : BaseComposeFragment(), ConfirmCancellationListener, BookingCancelledListener, AdvanceTripDialogActions, CancelTripHost {

    /**
     * Koin-provided view model. Callbacks read viewState.value directly, so they see the latest
     * state rather than what was last composed.
     */
    internal val viewModel by viewModel<AdvanceTripDetailsViewModel>()

    /**
     * Internal, so classes in this module that are handed the fragment, such as
     * SendBookingAnalytics, can reach it.
     */
    internal val advanceJobAnalytics: AdvanceJobAnalytics by inject()
    private val navMap: ComfortNavMap by inject()
    /**
     * Resolved on first use, after navMap has been injected. Every navigation from this screen
     * goes through this advanceBookingDetail entry.
     */
    internal val navigator by lazy { navMap.advanceBookingDetail }

    private val ajCancellationAnalytics: AJCancellationAnalytics by inject()
    private val screenAnalytics: ScreenAnalytics by inject()

    /**
     * Created lazily on first access. The fragment fills both constructor arguments.
     */
    override val dialogHandler by lazy {
        AdvanceTripDialogHandler(this, this)
    }

    /**
     * The lambda is the action given to the coordinator. It does nothing when no booking details
     * are cached yet.
     */
    internal val cancellationCoordinator by lazy {
        CancellationCoordinator(dialogHandler) {
            viewModel.viewState.value.cachedBookingDetails?.let { details ->
                val paymentType = if (details.vehNo.isNotNullOrEmpty() && details.isPhcVehicle.orFalse()) {
                    CancellationReasonArgs.CancellationReasonType.AJ_PHC_CANCELLATION
                } else {
                    CancellationReasonArgs.CancellationReasonType.AJ_TAXI_CANCELLATION
                }
                // arrivalStatus is the status's toString, or null when the booking has no status.
                navigator.openCancellationReason(CancellationReasonArgs(
                    arrivalStatus = details.status?.toString(),
                    cancellationReasonType = paymentType
                ))
            }
        }
    }

    /**
     * bookingPending is evaluated once, at the first access of this lazy property. Later changes
     * in the view model are not passed to the coordinator. The submit callback sends the survey
     * first, then logs EventCancelAJ with an empty job number if no details are cached.
     */
    override val cancelTripCoordinator: CancelTripCoordinator by lazy {
        CancelTripCoordinator(
            manager = parentFragmentManager,
            bookingPending = viewModel.isBookingPending(),
            screenAnalytics = screenAnalytics,
            onCancelBooking = { viewModel.cancelAdvanceBooking() },
            onSubmitCancellationReason = { feedback, comments ->
                viewModel.submitCancellationSurvey(feedback, comments)

                trackEvent(EventCancelAJ(
                    mapOf(
                        "jobNumber" to viewModel.viewState.value.cachedBookingDetails?.jobNo.orEmpty(),
                        "cancellationReason" to feedback,
                        "notes" to comments
                    )
                ))
            }
        )
    }

    /**
     * Read from the fragment arguments on every access. It falls back to "" when there are no
     * arguments or no "refID" key. It never reflects updateRefId.
     */
    private val refID: String
        get() = arguments?.getString("refID") ?: ""

    @SuppressLint("NewApi")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Sets the status bar icon style to suit the color02 background painted behind the header.
        updateStatusBarIconsForBackground(CdgZigColor.color02.toArgb())

        // The result is cleared as soon as it arrives, so the same payment change is not handled
        // again.
        setFragmentResultListener("payment_modification_result") { _, bundle ->
            clearFragmentResult("payment_modification_result")
            val newReferenceId = bundle.getString("key_new_reference_id")
            // The empty string is the default when the key is missing, so the analytics call
            // always gets a non-null value.
            val newPaymentMethod = bundle.getString("key_new_payment_method", "")
            
            // Track payment method changed
            viewModel.viewState.value.cachedBookingDetails?.let { details ->
                val previousPaymentMethod = when {
                    // Credit cards include the payment type and the last 4 digits
                    details.paymentMode.isCreditCard -> {
                        "${details.paymentMode.getDisplayName()} ${details.paymentType} ${details.maskedCardNo?.lastFour()}"
                    }
                    // Cab charge has no payment type, just mode and last 4 digits
                    details.paymentMode.isCabCharge -> {
                        "${details.paymentMode.getDisplayName()} ${details.maskedCardNo?.lastFour()}"
                    }
                    else -> {
                        // Payment modes that are neither credit card nor cab charge are reported
                        // by display name only, with no card digits.
                        details.paymentMode.getDisplayName()
                    }
                }


                // This runs before updateRefId, so the cached details still describe the booking
                // as it was before the change. That makes it the "original" method.
                advanceJobAnalytics.trackPaymentMethodChanged(
                    jobNumber = details.jobNo,
                    originalPaymentMethod = previousPaymentMethod,
                    newPaymentMethod = newPaymentMethod
                )
            }

            // Points the view model at the booking's new reference id, or the unchanged argument
            // id.
            viewModel.updateRefId(newReferenceId ?: refID)
        }

        // Runs on every view creation, including after the back stack returns to this fragment.
        viewModel.setup(refID)

        // A result that is not a CancellationReason is dropped by the safe cast, and no
        // cancellation request is made.
        observeResult("KEY_CANCELLATION_REASON") { reason ->
            (reason as? CancellationReason)?.let { viewModel.cancelAdvanceBookingWithReason(it) }
        }

        // Both collectors are bound to the view lifecycle and only run while STARTED. They restart
        // on each return to STARTED and stop when the view is destroyed: the view model's events
        // (errors, dialogs, navigation) and its loading state.
        viewLifecycleOwner.lifecycleScope.launch {
            EventRepeater(this@AdvanceTripDetailsFragment, Lifecycle.State.STARTED, this@AdvanceTripDetailsFragment).run()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            ViewStateRepeater(this@AdvanceTripDetailsFragment, Lifecycle.State.STARTED, this@AdvanceTripDetailsFragment).run()
        }
    }

    /** The loading dialog, shown for [LoadingStateCollector], which runs outside this class. */
    internal fun showLoading() = showLoadingDialog()

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, including the first one after setup, unless the view model asks
        // to skip it.
        if (!viewModel.shouldSkipOnResume()) {
            viewModel.loadBookingData()
        }
    }

    @Composable
    override fun ScreenContent() {
        // Lifecycle-aware collection: recomposition follows state changes only while the lifecycle
        // is at least STARTED.
        val viewState by viewModel.viewState.collectAsStateWithLifecycle()
        val bookingDetails = viewState.cachedBookingDetails

        // Keyed on the details object. The analytics run again whenever the details change by
        // equality, cancelling any unfinished run. They also run once for the initial value, even
        // when it is null.
        LaunchedEffect(bookingDetails) {
            SendBookingAnalytics(bookingDetails, this@AdvanceTripDetailsFragment).invoke()
        }

        // fsUnmask from the FullStory compose library marks this whole tree as unmasked for
        // session recording.
        Box(modifier = Modifier.fillMaxSize().fsUnmask()) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(CdgZigColor.color02)
                    .statusBarAware()
            ) {
                CdgZigSubpagesHeader(
                    modifier = Modifier.fillMaxWidth(),
                    title = getString(R.string.advance_trip_detail_toolbar_title),
                    colors = CdgZigPageHeaderColors(
                        containerColor = CdgZigColor.color02,
                        contentColor = CdgZigColor.color17
                    ),
                    showBackButton = true,
                    onBackClick = { goBack() },
                )

                AdvanceTripDetailsContent(
                    detail = bookingDetails,
                    ajBookingConfirmation = viewState.setting?.ajBookingConfirmation,
                    showPaymentWarning = viewState.showPaymentWarning,
                    showEditButton = viewState.showEditButton,
                    enableCallDriver = viewModel.enableCallDriver,
                    onCopyTripNumber = {
                        context?.let { ctx ->
                            bookingDetails?.jobNo?.let { ctx.copyToClipBoard(it) }
                            ctx.showSuccessToast(ctx.getString(R.string.advance_trip_detail_copied_trip_no))
                        }
                    },
                    onHotlineCall = {
                        advanceJobAnalytics.trackDirectionsClicked()
                        context?.let { ctx ->
                            val intent = Intent(Intent.ACTION_DIAL)
                            // ACTION_DIAL only opens the dialer with the number filled in, so no
                            // call permission is needed. The resolveActivity check skips the
                            // launch on devices with no dialer, instead of letting startActivity
                            // throw.
                            intent.data = Uri.parse(viewState.hotlineNumber)
                            if (intent.resolveActivity(ctx.packageManager) != null) {
                                startActivity(intent)
                            }
                        }
                    },
                    onTermsClick = {
                        context?.let { ctx ->
                            if (viewModel.fareTermsUrl.isNotEmpty()) {
                                // Opens the fare terms in a Custom Tab using this app's toolbar
                                // colors. An empty URL makes the tap do nothing.
                                val customTabsIntent = CustomTabsIntent.Builder()
                                    .setDefaultColorSchemeParams(ctx.getCustomToolbarParams())
                                    .build()
                                customTabsIntent.launchUrl(ctx, Uri.parse(viewModel.fareTermsUrl))
                            }
                        }
                    },
                    onCancelBooking = {
                        // Tracking: cancel booking confirmed
                        bookingDetails?.let { details ->
                            val cancellationDateTime = Date().formatTo("dd MMM yyyy, hh:mm a", locale = Locale.ENGLISH).orEmpty()
                            // The cancel time uses the "dd MMM yyyy, hh:mm a" pattern: a 12-hour
                            // clock with an AM/PM marker. Locale.ENGLISH keeps the month name and
                            // marker in English whatever the device locale is. orEmpty turns a
                            // null result into "".
                            advanceJobAnalytics.trackCancellationConfirmed(
                                data = details.toAnalytics(),
                                cancelTime = cancellationDateTime
                            )
                            // Reads the job number from the view model's current state rather than
                            // from the composed bookingDetails.
                            ajCancellationAnalytics.trackPrecancelBooking(viewModel.viewState.value.cachedBookingDetails?.jobNo.orEmpty())
                        }
                        viewModel.startCancelBooking()
                    },
                    onCallDriverClick = {
                        advanceJobAnalytics.trackHelpClicked()
                        context?.let { ctx ->
                            val formattedPhone = bookingDetails?.driverMobile.formatSingaporePhone()
                            // When no usable number comes back, an error is shown, and the labeled
                            // return leaves the whole onCallDriverClick lambda, not just the inner
                            // let.
                            if (formattedPhone == null) {
                                showError(getString(R.string.msg_driver_mobile_unavailable))
                                return@AdvanceTripDetailsContent
                            }
                            val intent = Intent(Intent.ACTION_DIAL)
                            // Builds a tel: URI from the formatted number, for the dialer.
                            intent.data = Uri.parse("tel:$formattedPhone")
                            if (intent.resolveActivity(ctx.packageManager) != null) {
                                startActivity(intent)
                            }
                        }
                    },
                    onReportIncidentClick = {
                        viewModel.checkReportIssueSubmission(bookingDetails?.jobNo)
                    },
                    onEditPaymentClick = {
                        // Track edit payment click
                        bookingDetails?.let { details ->
                            advanceJobAnalytics.trackBookingCreated(data = details.toAnalytics())
                            navigateToEditPayment(details)
                        }
                    }
                )
            }
        }
    }

    private fun navigateToEditPayment(bookingDetails: NgpBookingDetail) {

        trackEvent(EventEditPaymentPromo)

        // The change-payment screen always gets the argument refID, not a reference id set later
        // through updateRefId.
        val args = ActiveBookingChangePaymentArgs.createAdvanceBooking(bookingDetails, refID)
        navigator.openChangePayment(args)
    }

    private fun navigateToOutstandingFees(
        isPaid: Boolean,
        cause: BookingCancelledCause
    ) {
        // isPaid is true when the user comes from the receipt action and false when they come from
        // the pay action. previousScreen identifies this screen to the checkout flow.
        val checkoutArgs = OutstandingFeeCheckoutArgs(
            feeIDs = cause.allOutstandingFeeIds,
            bookingRef = refID,
            isPaid = isPaid,
            previousScreen = "advance_booking_detail",
            arrivalStatus = viewModel.viewState.value.cachedBookingDetails?.status?.toString()
        )
        navigator.openOutstandingFeeCheckout(checkoutArgs)
    }

    override fun onConfirmCancel() {
        // Logs the click with the current job number, or "" if nothing is cached, then moves the
        // coordinator on toward the reason screen.
        ajCancellationAnalytics.trackCancelBookingClick(viewModel.viewState.value.cachedBookingDetails?.jobNo.orEmpty())
        cancellationCoordinator.navigateToCancellationReason()
    }

    override fun onStayWithBooking() {
        ajCancellationAnalytics.trackStayWithBooking(viewModel.viewState.value.cachedBookingDetails?.jobNo.orEmpty())
        // Logs the choice, then lets the coordinator handle the user keeping the booking.
        cancellationCoordinator.handleStayWithBooking()
    }

    override fun onEditPaymentClicked() {
        // Entry point from a dialog. It follows the same path as the edit button, but only when
        // details are cached.
        viewModel.viewState.value.cachedBookingDetails?.let { details ->
            advanceJobAnalytics.trackBookingCreated(data = details.toAnalytics())
            navigateToEditPayment(details)
        }
    }

    override fun onNavigateToFeedback(jobNo: String?) {
        // Opens the job detail screen. jobNo may be null, and is passed on unchanged.
        navigator.openJobDetail(jobNo)
    }

    override fun onNavigateBack() {
        // Leaves through the booking list rather than popping back.
        navigator.openBookingList()
    }

    override fun onRedispatchJobAcknowledged() {
        // The result is posted before goBack, so a listener on this key in the previous screen
        // receives it. The empty bundle means only the key carries meaning.
        setFragmentResult(REDISPATCH_JOB_DETECTED_RESULT, Bundle.EMPTY)
        goBack()
    }

    override fun onRefreshBookingData() {
        // Reloads unconditionally, unlike onResume, which can skip.
        viewModel.loadBookingData()
    }

    // BookingCancelledListener implementation

    override fun onViewReceiptBookingCancelledDialog(cause: BookingCancelledCause) {
        // Receipt view: the checkout opens with isPaid true for the cause's outstanding fees.
        navigateToOutstandingFees(true, cause)
    }

    override fun onPayBookingCancelledDialog(cause: BookingCancelledCause) {
        // Pay action: the same checkout with isPaid false.
        navigateToOutstandingFees(false, cause)
    }

    override fun onPayLaterBookingCancelledDialog() {
        // Paying later skips the checkout and returns to the booking list.
        navigator.openBookingList()
    }

    override fun onCloseBookingCancelledDialog(cause: BookingCancelledCause) {
        // Closing ignores the cause and returns to the booking list, just like pay-later.
        navigator.openBookingList()
    }

    companion object {
        /**
         * Public, so that a screen listening for this fragment's result can register under the
         * same key.
         */
        const val REDISPATCH_JOB_DETECTED_RESULT = "redispatch_job_detected_result"
    }
}
