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
import androidx.navigation.navArgs
import com.ralrivio.accompanist.designsystem.component.circularLoadingIndicator
import com.ralrivio.core.base.BaseComposeFragment
import com.ralrivio.core.model.taxi.payment.PaymentDomain
import com.ralrivio.core.model.taxi.payment.isPayOnboard
import com.ralrivio.core.provider.FeatureName
import com.ralrivio.core.provider.ViewUtilProvider
import com.ralrivio.core.util.extension.statusBarAware
import com.ralrivio.navigation.router.FeatureFlagDisabledCallback
import com.ralrivio.navigation.router.navigator.ComfortNavigator
import com.ralrivio.navigation.utils.popSavedValue
import com.ralrivio.ngp.car_ride_ui.R
import com.ralrivio.ngp.car_ride_ui.booking.analytic.CancellationAnalytics
import com.ralrivio.ngp.car_ride_ui.booking.analytic.CancellationAnalyticsImpl
import com.ralrivio.ngp.car_ride_ui.outstandingfee.compose.OutstandingFeeCheckoutScreen
import com.ralrivio.ngp.car_ride_ui.util.OutstandingFeeCheckoutStatus
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

internal class OutstandingFeeCheckoutFragment : BaseComposeFragment(), FeatureFlagDisabledCallback {
    private val args: OutstandingFeeCheckoutFragmentArgs by navArgs()

    private val viewModel: OutstandingFeeCheckoutViewModel by viewModel()

    private val navigator by inject<ComfortNavigator.CheckoutOutstandingFee>()

    private val cancellationAnalytics: CancellationAnalytics by lazy {
        CancellationAnalyticsImpl(::trackEvent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.init(
            paymentModeType = args.key.paymentModeType(),
            outstandingFee = args.key.outstandingFee(),
            previousScreen = args.key.fromScreen(),
            isFromCheckoutPayment = args.key.isFromCheckoutPayment(),
        )

        // The receipt event is only tracked when this screen was reached from checkout payment.
        if (args.key.isFromCheckoutPayment()) {
            cancellationAnalytics.trackOutstandingFeeChargedReceiptEvent(args.key.jobNo())
        }
    }

    private fun observeChosenPaymentResult() {
        popSavedValue<PaymentDomain>("chosenPayment")?.let {
            // Pay-onboard choices are ignored here, so the previously selected payment stays in
            // place.
            if (!it.isPayOnboard()) {
                viewModel.updateSelectedPayment(it)
            }
        }

        // A cancelled selection changes no state; it is only logged.
        popSavedValue<Boolean>("chosenPaymentCancelled")?.let {
            Timber.tag("PaymentDebug").d("chosenPaymentCancelled")
        }
    }

    @SuppressLint("SuspiciousIndentation")
    @Composable
    override fun ScreenContent() {
        val state by viewModel.viewState.collectAsState()
        OutstandingFeeCheckoutScreen(
            modifier = Modifier.statusBarAware(),
            screenStatus = state.currentScreenStatus,
            outstandingFee = state.outstandingFee,
            paymentOption = state.selectedPayment,
            paidDate = state.paymentResult.paidDate.takeIf { it.isNotEmpty() }
                ?: state.outstandingFee.paidDate,
            previousScreen = state.previousScreen,
            onBackWithLoading = ::handleBackPressed,
            onPrimaryWithLoading = { isBackScreen ->
                if (state.currentScreenStatus == OutstandingFeeCheckoutStatus.CHECKOUT) {
                    viewModel.payOutstandingFee()
                } else {
                    if (isBackScreen) {
                        viewModel.backToCheckout()
                    } else {
                        handlePaymentCompleted()
                    }
                }
            },
            onSecondaryWithLoading = {
                navigator.navigateBackToHome()
            },
            onUpdatePaymentMethodWithLoading = ::toPaymentSelection
        ) {
            viewModel.checkReportIssueSubmission(it)
        }

        // The indicator is drawn on top of the screen while state reports loading.
        if (state.isLoading()) {
            circularLoadingIndicator()
        }

        // System back goes through the same previous-screen routing as the on-screen back button.
        BackHandler(enabled = true) {
            handleBackPressed()
        }
    }

    /**
     * Nothing is shown if the host activity is not a ViewUtilProvider.
     */
    override fun onFeatureFlagDisabled(featureName: FeatureName) {
        (activity as? ViewUtilProvider)?.showFeatureDisabledDialog(featureName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, so the result left by the payment selection screen is read
        // once the user comes back and this view is rebuilt.
        observeChosenPaymentResult()
        // Collection is tied to the view lifecycle and runs only while the view is at least
        // STARTED, so dialogs and navigation are only triggered while the screen is visible.
        viewLifecycleOwner.lifecycleScope.launch {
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
                                // The button labelled OK is wired as the negative action and opens
                                // feedback. The cancel-labelled positive button has no handler
                                // here.
                                showDialogWithAction(
                                    message = getString(R.string.trip_details_feedback_already_submitted),
                                    negativeButton = getString(R.string.dialog_button_ok),
                                    positiveButton = getString(R.string.dialog_button_cancel),
                                    autoDismissOnPrimaryClick = false,
                                    textAlignment = TextAlign.Companion.a(),
                                    onNegativeClicked = {
                                        with(navigator) {
                                            navigateToFeedback(event.jobNo)
                                        }
                                    },
                                )
                            }

                            is OutstandingFeeCheckoutEvent.Report.NavigateToFeedback -> {
                                with(navigator) {
                                    navigateToFeedback(event.jobNo)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Routes by the screen this flow was opened from. Booking screens return home instead of
     * popping. Any unlisted value falls back to a plain back navigation.
     */
    private fun handleBackPressed() {
        val previousScreen = viewModel.viewState.value.previousScreen
        when (previousScreen) {
            "activities" -> {
                navigator.navigateBackToActivities()
            }
            "active_booking" -> {
                navigator.navigateBackToHome()
            }
            "advance_booking_detail" -> {
                navigator.navigateBackToHome()
            }
            else -> {
                goBack()
            }
        }
    }

    /**
     * The dialog's only button leaves the screen using the same routing as back.
     */
    private fun handleCheckoutError() {
        showErrorWithTitle(
            title = getString(R.string.outstanding_fee_checkout_failed_title),
            errorMessage = getString(R.string.outstanding_fee_checkout_failed_message_title),
            buttonText = getString(R.string.outstanding_fee_checkout_failed_button),
            textAlignment = TextAlign.Companion.d(),
        ) {
            handleBackPressed()
        }
    }

    /**
     * An empty fee list also leaves the screen through the back routing.
     */
    private fun handleEmptyList() {
        showErrorWithTitle(
            title = getString(R.string.outstanding_fee_checkout_failed_title),
            errorMessage = getString(R.string.outstanding_fee_empty_list_message),
            buttonText = getString(R.string.outstanding_fee_checkout_failed_button),
            textAlignment = TextAlign.Companion.d(),
        ) {
            handleBackPressed()
        }
    }

    /**
     * Routing after a completed payment maps more origins than back does. "shopfront" goes home,
     * and "trip_detail" goes to activities rather than popping.
     */
    private fun handlePaymentCompleted() {
        val previousScreen = viewModel.viewState.value.previousScreen
        when (previousScreen) {
            "shopfront" -> {
                navigator.navigateBackToHome()
            }
            "active_booking" -> {
                navigator.navigateBackToHome()
            }
            "advance_booking_detail" -> {
                navigator.navigateBackToHome()
            }
            "trip_detail" -> {
                navigator.navigateBackToActivities()
            }
            "activities" -> {
                navigator.navigateBackToActivities()
            }
            else -> {
                goBack()
            }
        }
    }

    /**
     * The positive button reopens payment selection so another method can be chosen.
     */
    private fun handlePaymentError() {
        showDialogWithAction(
            title = getString(R.string.outstanding_fee_payment_failed_title),
            message = getString(R.string.outstanding_fee_payment_failed_message),
            negativeButton = getString(R.string.outstanding_fee_payment_failed_negative_button),
            positiveButton = getString(R.string.outstanding_fee_payment_failed_positive_button),
            textAlignment = TextAlign.Companion.d(),
            onPositiveClicked = { toPaymentSelection() },
        )
    }

    /**
     * Reads the current state snapshot when called, so the latest selected payment and mode are
     * passed along.
     */
    private fun toPaymentSelection() {
        val state = viewModel.viewState.value
        with(navigator) {
            navigateToPaymentSelection(
                state.paymentModeType.toChoosePaymentType(),
                state.selectedPayment,
                viewModel.shouldEnableCreditCardOnlyForOFPayment,
            )
        }
    }
}
