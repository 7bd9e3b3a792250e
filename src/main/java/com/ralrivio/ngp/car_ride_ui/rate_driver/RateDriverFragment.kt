/*
 * Hosts the Compose screen for rating a driver and optionally tipping. The view model is given the
 * ratingDetailsEntity nav argument in onCreate, and its data is fetched once the content is first
 * composed. Its state flows drive RateDriverContent, and user actions go back to the view model,
 * except a payment-item tap, which opens the payment picker. The picked payment comes back as a
 * saved value that is read on each resume. One-shot events from viewModel.event are collected in
 * two places: in composition to show the tip confetti, and while resumed to navigate, show toasts
 * or show error dialogs.
 */
package com.ralrivio.ngp.car_ride_ui.rate_driver

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import com.ralrivio.analytics.fullstory.screen.RideSummaryScreenName
import com.ralrivio.core.base.BaseComposeFragment
import com.ralrivio.core.extensions.px2dp
import com.ralrivio.core.model.taxi.payment.PaymentDomain
import com.ralrivio.core.provider.ViewUtilProvider
import com.ralrivio.core.util.showSuccessToast
import com.ralrivio.navigation.keys.TipFeedbackSuccessArgs
import com.ralrivio.navigation.router.navigator.ComfortNavigator.RateDriver
import com.ralrivio.navigation.utils.popSavedValue
import com.ralrivio.ngp.car_ride_ui.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class RateDriverFragment : BaseComposeFragment() {

    private val navArgs by navArgs<RateDriverFragmentArgs>()
    private val navigator by inject<RateDriver>()
    private val viewModel by viewModel<RateDriverViewModel>()
    /**
     * Compose state fed by the content's bottom bar height callback, in pixels, and read by
     * showSuccessMessage so toasts sit above that bar.
     */
    private var bottomBarHeightPx by mutableIntStateOf(0)

    @Composable
    override fun ScreenContent() {
        val viewState by viewModel.viewState.collectAsState()
        val tippingFormState by viewModel.tippingFormState.collectAsState()
        // remember keeps the flag across recompositions, so the confetti is not reset each time
        // the state flows change.
        val showTipSuccessConfetti = remember { mutableStateOf(false) }

        // With Unit as its key, this effect runs once when ScreenContent enters composition, not
        // on recomposition.
        LaunchedEffect(Unit) {
            viewModel.fetchData()
        }

        LaunchedEffect(Unit) {
            viewModel.event.collect { event ->
                if (event is RateDriverUiEvent.ShowTippedSuccessfully) {
                    showTipSuccessConfetti.value = true
                    // The confetti shows for 8.2 seconds, the same value as CONFETTI_DURATION_MS.
                    // Because collect handles one event at a time, later events wait in this
                    // collector until the delay ends.
                    delay(8_200)
                    showTipSuccessConfetti.value = false
                }
            }
        }

        RateDriverContent(
            state = viewState,
            tippingFormState = tippingFormState,
            onAction = {
                if (it == RateDriverUiAction.OnPaymentItemClicked) {
                    // Payment clicks are handled here rather than in the view model because
                    // opening another screen needs the fragment's navigator.
                    navigateToChoosePayment()
                } else {
                    viewModel.onAction(it)
                }
            },
            showTipSuccessConfetti = showTipSuccessConfetti.value,
            onBottomControlBarHeightChanged = { height -> bottomBarHeightPx = height },
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs before the view exists, so the rating details are set before the content's
        // fetchData effect runs.
        viewModel.init(ratingDetails = navArgs.ratingDetailsEntity)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from the payment screen. popSavedValue
        // consumes the stored result, so a payment is applied only once.
        observeChosenPaymentResult()
        trackEvent(RideSummaryScreenName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateStatusBarIcons(isDarkIcon = true)
        observeUiEvents()
    }

    private fun navigateToChoosePayment() {
        // onChoosePaymentClicked is called before the form state is read, and the selection is
        // read from the state flow's current value at tap time.
        viewModel.onChoosePaymentClicked()
        val selectedPayment = viewModel.tippingFormState.value.selectedPayment
        navigator.openManagePayment(selectedPayment)
    }

    private fun navigateToPostFeedback(checkInAppRating: Boolean = false) {
        (activity as? ViewUtilProvider)?.checkForBookings()
        navigator.openRateDriver(checkInAppRating)
    }

    private fun navigateToTipFeedbackSuccess(event: RateDriverUiEvent.SuccessBoth) {
        (activity as? ViewUtilProvider)?.checkForBookings()
        navigator.openTipFeedbackSuccess(
            TipFeedbackSuccessArgs(
                refId = event.refId,
                rating = event.rating,
                tippedCurrency = event.tipCurrency,
                tippedAmount = event.tipAmount,
            )
        )
    }

    /**
     * The results are cast with as?, so a missing key or a value of the wrong type is ignored. A
     * cancelled choice is only logged.
     */
    private fun observeChosenPaymentResult() {
        (popSavedValue("chosenPayment") as? PaymentDomain)?.let { payment ->
            viewModel.onAction(RateDriverUiAction.OnPaymentSelected(payment))
        }

        (popSavedValue("chosenPaymentCancelled") as? Boolean)?.let {
            Timber.tag("PaymentDebug").d("chosenPaymentCancelled")
        }
    }

    private fun observeUiEvents() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection starts on each resume and is cancelled on pause, so no navigation or
            // dialog is started while the fragment is not in the foreground.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // collectLatest cancels the handling of an earlier event when a new one arrives.
                viewModel.event.collectLatest { event ->
                    when (event) {
                        is RateDriverUiEvent.OnSkip -> {
                            goBack()
                        }

                        is RateDriverUiEvent.Failure -> {
                            // The pair's first value is the message and its second is the title.
                            // An empty title becomes null, so the dialog shows no title.
                            event.errorPair.let {
                                onError(
                                    message = it.first,
                                    title = it.second.takeIf { title -> title.isNotEmpty() }
                                )
                            }
                        }

                        is RateDriverUiEvent.Success -> {
                            navigateToPostFeedback()
                        }

                        RateDriverUiEvent.ShowRatedSuccessfully -> {
                            showSuccessMessage(getString(R.string.rate_driver_success_submit_feedback))
                        }

                        RateDriverUiEvent.ShowTippedSuccessfully -> {
                            showSuccessMessage(getString(R.string.rate_driver_success_submit_tip))
                        }

                        is RateDriverUiEvent.SuccessBoth -> {
                            navigateToTipFeedbackSuccess(event)
                        }

                        RateDriverUiEvent.BothFailed -> {
                            onError(message = getString(R.string.rate_driver_both_failed_message))
                        }

                        RateDriverUiEvent.DetailRequired -> {
                            onError(getString(R.string.submit_details_required_message))
                        }

                        RateDriverUiEvent.OptionAndDetailRequired -> {
                            onError(getString(R.string.submit_option_and_details_required_message))
                        }

                        RateDriverUiEvent.OptionRequired -> {
                            onError(getString(R.string.submit_option_required_message))
                        }
                    }
                }
            }
        }
    }

    private fun onError(message: String, title: String? = null) {
        showErrorWithTitle(
            errorMessage = message,
            title = title,
            positiveButtonText = getString(R.string.cta_close),
        )
    }

    private fun showSuccessMessage(message: String) {
        // The margin is the keyboard height plus the bottom bar height in pixels, converted to dp,
        // plus 32 dp. For example, no keyboard and a 200 px bar at density 2 give 100 + 32 = 132
        // dp.
        requireContext().showSuccessToast(
            text = message,
            marginFromBottomInDP = (imeVisibleHeight + bottomBarHeightPx).px2dp() + 32,
        )
    }
}

/**
 * Confetti display time in milliseconds, equal to the 8_200 delay in ScreenContent.
 */
const val CONFETTI_DURATION_MS: Long = 8200
