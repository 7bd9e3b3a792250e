/*
 * Loads a past trip and the user's info when the view is created, then draws them from the view
 * model's state, switching between a trip section and a payment section. Two coroutines, active
 * only while the view is started, handle the state's booking navigation field and the view model's
 * one-off events. Those events become dialogs, toasts, errors or navigator calls. Clicks in the
 * content go to the view model or straight to the trip details navigator.
 */
package com.ralrivio.ngp.car_ride_ui.mytrips.detail

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import com.ralrivio.core.base.BaseComposeFragment
import com.ralrivio.navigation.router.navigator.ComfortNavigator
import com.ralrivio.ngp.car_ride_ui.R
import com.ralrivio.ngp.car_ride_ui.airportprompt.AirportPromptCoordinator
import com.ralrivio.ngp.car_ride_ui.mytrips.detail.compose.TripDetailScreenContent
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * A past trip's details and e-receipt (graph destination `ngpTripDetailsFragment`, reached through
 * `action_global_toTripDetailsFragment` with [TripDetailsFragmentArgs]): the trip section (driver, route,
 * fare, rating, outstanding fees) and its payment section; rate the driver, e-mail the receipt, report an
 * issue, rebook the same ride, pay what is outstanding.
 */
class TripDetailsFragment : BaseComposeFragment() {

    private val args: TripDetailsFragmentArgs by navArgs()
    internal val viewModel: TripDetailViewModel by viewModel()
    private val navigator: ComfortNavigator.TripDetails by inject()
    /**
     * Created on first use, from this fragment's child fragment manager.
     */
    private val airportPromptCoordinator by lazy { AirportPromptCoordinator(childFragmentManager) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation with the reference id, month and year from the arguments.
        // The same month and year are sent again with the e-receipt request.
        viewModel.getTripDetail(args.refId, args.month, args.year)
        viewModel.fetchUserInfo()
        // repeatOnLifecycle(STARTED) cancels both collectors when the view stops and restarts them
        // when it starts again, so nothing is handled while the screen is in the background.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.event.collect { handleEvent(it) } }
                launch {
                    // A value of 0 opens the booking at once. A value of 1 first shows the airport
                    // prompt and opens the booking from its callback. Any other value does
                    // nothing. Each handled value is consumed before acting, so the next state
                    // emission does not repeat the same navigation.
                    viewModel.viewState.collect { state ->
                        when (state.bookingNavigationEvent) {
                            0 -> { viewModel.consumeBookingNavigationEvent(); navigateToBooking() }
                            1 -> {
                                viewModel.consumeBookingNavigationEvent()
                                airportPromptCoordinator.doBeforeDisplay {
                                    airportPromptCoordinator.showAirportPrompt { navigateToBooking() }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Composable
    override fun ScreenContent() {
        val state by viewModel.viewState.collectAsState()
        // The pay action sends the fee ids of the additional fees plus the cancellation fee. Only
        // ids that parse as integers are kept, and duplicates are dropped. For example, ids "12",
        // "x" and "12" give [12].
        TripDetailScreenContent(
            state = state,
            section = state.selectedSection,
            bookingDateTime = args.bookingDt,
            refId = args.refId,
            closeEnabled = args.showClose,
            onCloseClick = { goBack() },
            // The payment section is a view of this screen: back returns to the trip section.
            onBackClick = { if (state.selectedSection == Section.PAYMENT) viewModel.changeSection(Section.TRIP) else goBack() },
            toRateDriverClick = { navigator.navigateToRateDriver(it) },
            sendReceiptEmailClick = { viewModel.sendEReceipt(state.tripNo.orEmpty(), args.month, args.year) },
            onReportClick = { viewModel.checkReportIssueSubmission(it) },
            onRebookClick = { viewModel.handleBookingNavigation() },
            onTAndCClick = { navigator.navigateToWebView(it, getString(R.string.terms_and_condition_title)) },
            onPaymentDetailsClick = { viewModel.changeSection(Section.PAYMENT) },
            onPayClick = {
                val fees = state.additionalFees.orEmpty() + listOfNotNull(state.cancellationFee)
                navigator.navigateToOutstandingFeeCheckout(fees.mapNotNull { it.feeId.toIntOrNull() }.distinct())
            },
        )
    }

    private fun navigateToBooking() {
        // getBookingArgs may return null; the rebook then ends without navigating.
        viewModel.getBookingArgs()?.let { navigator.navigateToBooking(it) }
    }

    private fun handleEvent(event: TripDetailViewEvent) {
        // A report that was already submitted asks for confirmation before opening feedback again,
        // while a new report opens feedback directly. E-receipt outcomes show a toast, open e-mail
        // verification or show a generic error.
        when (event) {
            is TripDetailViewEvent.Report.AlreadySubmitted -> showDialogWithAction(
                msg = getString(R.string.trip_details_feedback_already_submitted),
                positiveMsg = getString(R.string.dialog_button_ok),
                negativeMsg = getString(R.string.dialog_button_cancel),
                positiveOnClick = { navigator.navigateToFeedback(event.jobNo) },
            )
            is TripDetailViewEvent.Report.NavigateToFeedback -> navigator.navigateToFeedback(event.jobNo)
            TripDetailViewEvent.EmailReceipt.SentReceiptSuccess -> showToast(getString(R.string.trip_details_receipt_sent))
            TripDetailViewEvent.EmailReceipt.EmailNotVerified -> navigator.navigateToVerifyEmail()
            TripDetailViewEvent.EmailReceipt.SentReceiptInvalidJobNo -> showError(getString(R.string.apologies_error_try_again_later))
            is TripDetailViewEvent.Error -> showError(event.throwable)
            is TripDetailViewEvent.TripDetailError -> showError(event.throwable)
        }
    }
}
