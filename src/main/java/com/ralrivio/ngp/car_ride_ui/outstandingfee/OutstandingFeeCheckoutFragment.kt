/*
 * Hosts the outstanding fee checkout screen. onCreate sets up the view model from the navigation
 * arguments. onViewCreated picks up any payment chosen on the payment selection screen and starts
 * collecting one-off events, which it turns into dialogs or navigation. The Compose content draws
 * the view model's state and sends user actions back to it. Back presses and finished payments
 * leave the screen by different routes, chosen by the previousScreen string held in the view
 * state.
 */
package com.ralrivio.ngp.car_ride_ui.outstandingfee

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import com.ralrivio.accompanist.designsystem.component.circularLoadingIndicator
import com.ralrivio.core.base.BaseComposeFragment
import com.ralrivio.core.model.taxi.payment.PaymentDomain
import com.ralrivio.core.model.taxi.payment.isPayOnboard
import com.ralrivio.core.provider.FeatureName
import com.ralrivio.core.provider.ViewUtilProvider
import com.ralrivio.core.util.extension.statusBarAware
import com.ralrivio.core.utils.ChoosePaymentType
import com.ralrivio.navigation.router.FeatureFlagDisabledCallback
import com.ralrivio.navigation.router.navigator.ComfortNavigator
import com.ralrivio.navigation.utils.popSavedValue
import com.ralrivio.ngp.car_ride_data.domain.OutstandingFeePaymentType
import com.ralrivio.ngp.car_ride_ui.R
import com.ralrivio.ngp.car_ride_ui.booking.analytic.CancellationAnalytics
import com.ralrivio.ngp.car_ride_ui.booking.analytic.CancellationAnalyticsImpl
import com.ralrivio.ngp.car_ride_ui.outstandingfee.compose.OutstandingFeeCheckoutScreen
import com.ralrivio.ngp.car_ride_ui.util.OutstandingFeeCheckoutStatus
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

/**
 * Implements FeatureFlagDisabledCallback, so it can be told when a feature is turned off and show
 * a dialog for it.
 */
internal class OutstandingFeeCheckoutFragment : BaseComposeFragment(), FeatureFlagDisabledCallback {
    private val args: OutstandingFeeCheckoutFragmentArgs by navArgs()

    private val viewModel: OutstandingFeeCheckoutViewModel by viewModel()

    private val navigator by inject<ComfortNavigator.CheckoutOutstandingFee>()

    /**
     * Created lazily, so it only exists once a paid receipt is actually tracked.
     */
    private val cancellationAnalytics: CancellationAnalytics by lazy {
        CancellationAnalyticsImpl(::trackEvent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate rather than onViewCreated. The view model is therefore set up once per
        // fragment instance, not again each time the view is rebuilt after returning from the back
        // stack.
        viewModel.init(
            feeIDs = args.key.feeIDs,
            refId = args.key.bookingRef,
            previousScreen = args.key.previousScreen,
            isPaid = args.key.isPaid,
        )

        // The receipt event is only tracked when the fee arrives already paid.
        if (args.key.isPaid) {
            cancellationAnalytics.trackOutstandingFeeChargedReceiptEvent(args.key.arrivalStatus)
        }
    }

    /**
     * Reads the results left by the payment selection screen. Popping removes each value, so the
     * same result is not applied twice.
     */
    private fun observeChosenPaymentResult() {
        (popSavedValue("chosenPayment") as? PaymentDomain)?.let {
            // Pay-onboard methods are ignored, so choosing one leaves the current selection
            // unchanged.
            if (!it.isPayOnboard()) {
                viewModel.updateSelectedPayment(it)
            }
        }

        (popSavedValue("chosenPaymentCancelled") as? Boolean)?.let {
            Timber.tag("PaymentDebug").d("chosenPaymentCancelled")
        }
    }

    @SuppressLint("SuspiciousIndentation")
    @Composable
    override fun ScreenContent() {
        val state by viewModel.viewState.collectAsState()
        // paymentDate uses the date from the payment result when it is not empty. Otherwise it
        // falls back to the fee's own paidDate, for example when the screen opens on a fee that is
        // already paid.
        OutstandingFeeCheckoutScreen(
            modifier = Modifier.statusBarAware(),
            status = state.currentScreenStatus,
            uiData = state.outstandingFee,
            payment = state.selectedPayment,
            paymentDate = state.paymentResult.paidDate.takeIf { it.isNotEmpty() }
                ?: state.outstandingFee.paidDate,
            message = state.previousScreen,
            onBack = ::handleBackPressed,
            onPaymentSelected = { isBackScreen ->
                if (state.currentScreenStatus == OutstandingFeeCheckoutStatus.CHECKOUT) {
                    // In the CHECKOUT status the primary action starts a payment. In any other
                    // status it either returns to checkout or finishes, depending on isBackScreen.
                    viewModel.payOutstandingFee()
                } else {
                    if (isBackScreen) {
                        viewModel.backToCheckout()
                    } else {
                        handlePaymentCompleted()
                    }
                }
            },
            onConfirm = {
                navigator.close()
            },
            onSelectPaymentClicked = ::toPaymentSelection
        ) {
            // The trailing lambda passes its value to checkReportIssueSubmission. The Report
            // events handled in onViewCreated carry the resulting job number.
            viewModel.checkReportIssueSubmission(it)
        }

        // The loading indicator is drawn after the screen, so it appears on top of it.
        if (state.isLoading) {
            circularLoadingIndicator()
        }

        // Sends the system back gesture through the same routing as the on-screen back button, so
        // the two always leave the same way.
        BackHandler(enabled = true) {
            handleBackPressed()
        }
    }

    override fun onFeatureFlagDisabled(featureName: FeatureName) {
        (activity as? ViewUtilProvider)?.showFeatureDisabledDialog(featureName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, so a result is picked up each time the user returns from
        // payment selection.
        observeChosenPaymentResult()
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops whenever the view drops below STARTED and starts again when it
            // returns, so no dialog or navigation is triggered while the view is stopped.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.event.collect { event ->
                    when (event) {
                        is OutstandingFeeCheckoutEvent.CheckoutError -> {
                            handleCheckoutError()
                        }

                        is OutstandingFeeCheckoutEvent.EmptyOutstandingFee -> {
                            handleEmptyList()
                        }

                        is OutstandingFeeCheckoutEvent.PaymentError -> {
                            handlePaymentError()
                        }

                        is OutstandingFeeCheckoutEvent.InvalidPaymentSelected -> {
                            toPaymentSelection()
                        }

                        is OutstandingFeeCheckoutEvent.Report -> when (event) {
                            is OutstandingFeeCheckoutEvent.Report.AlreadySubmitted -> {
                                // The button labelled OK is the negative action, and it opens job
                                // details. The Cancel button is given no action.
                                showDialogWithAction(
                                    msg = getString(R.string.trip_details_feedback_already_submitted),
                                    negativeMsg = getString(R.string.dialog_button_ok),
                                    positiveMsg = getString(R.string.dialog_button_cancel),
                                    contentAlign = TextAlign.Center,
                                    negativeOnClick = {
                                        with(navigator) {
                                            toJobDetails(event.jobNo)
                                        }
                                    },
                                )
                            }

                            is OutstandingFeeCheckoutEvent.Report.NavigateToFeedback -> {
                                with(navigator) {
                                    toJobDetails(event.jobNo)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Back routing: "activities" goes to history, while "active_booking" and
     * "advance_booking_detail" close the flow. Any other value, including unknown ones, falls back
     * to goBack.
     */
    private fun handleBackPressed() {
        val previousScreen = viewModel.viewState.value.previousScreen
        when (previousScreen) {
            "activities" -> {
                navigator.toHistory()
            }
            "active_booking" -> {
                navigator.close()
            }
            "advance_booking_detail" -> {
                navigator.close()
            }
            else -> {
                goBack()
            }
        }
    }

    /**
     * Shares its title and button with handleEmptyList and differs only in the message. Either
     * button sends the user back through handleBackPressed.
     */
    private fun handleCheckoutError() {
        showErrorWithTitle(
            title = getString(R.string.outstanding_fee_checkout_failed_title),
            errorMessage = getString(R.string.outstanding_fee_checkout_failed_message_title),
            positiveButtonText = getString(R.string.outstanding_fee_checkout_failed_button),
            contentAlign = TextAlign.Center,
        ) {
            handleBackPressed()
        }
    }

    private fun handleEmptyList() {
        showErrorWithTitle(
            title = getString(R.string.outstanding_fee_checkout_failed_title),
            errorMessage = getString(R.string.outstanding_fee_empty_list_message),
            positiveButtonText = getString(R.string.outstanding_fee_checkout_failed_button),
            contentAlign = TextAlign.Center,
        ) {
            handleBackPressed()
        }
    }

    /**
     * Completion routing differs from back routing. "shopfront" closes the flow and "trip_detail"
     * goes to history, whereas both use goBack when pressing back. For example, paying from
     * "trip_detail" lands on history.
     */
    private fun handlePaymentCompleted() {
        val previousScreen = viewModel.viewState.value.previousScreen
        when (previousScreen) {
            "shopfront" -> {
                navigator.close()
            }
            "active_booking" -> {
                navigator.close()
            }
            "advance_booking_detail" -> {
                navigator.close()
            }
            "trip_detail" -> {
                navigator.toHistory()
            }
            "activities" -> {
                navigator.toHistory()
            }
            else -> {
                goBack()
            }
        }
    }

    /**
     * Only the positive button has an action, which reopens payment selection so the user can pick
     * another method.
     */
    private fun handlePaymentError() {
        showDialogWithAction(
            title = getString(R.string.outstanding_fee_payment_failed_title),
            msg = getString(R.string.outstanding_fee_payment_failed_message),
            negativeMsg = getString(R.string.outstanding_fee_payment_failed_negative_button),
            positiveMsg = getString(R.string.outstanding_fee_payment_failed_positive_button),
            contentAlign = TextAlign.Center,
            positiveOnClick = { toPaymentSelection() },
        )
    }

    /**
     * Uses a snapshot of the current state. The payment mode limits which payment types are
     * offered, and the current selection and credit-card-only flag are passed along.
     */
    private fun toPaymentSelection() {
        val state = viewModel.viewState.value
        with(navigator) {
            openManagePayment(
                state.paymentModeType.toChoosePaymentType(),
                state.selectedPayment,
                viewModel.shouldEnableCreditCardOnlyForOFPayment,
            )
        }
    }
}

/**
 * The when is exhaustive over the enum, so adding a new payment type will not compile until it is
 * mapped here.
 */
private fun OutstandingFeePaymentType.toChoosePaymentType() =
    when (this) {
        OutstandingFeePaymentType.BUSINESS -> ChoosePaymentType.BUSSINESS_ONLY
        OutstandingFeePaymentType.PERSONAL -> ChoosePaymentType.PERSONAL_ONLY
    }
