/*
 * Hosts the promo-code entry screen. The Compose content shows the view model's error state and
 * sends the typed code on for verification, with booking details taken from the navigation
 * arguments. A collector tied to the view lifecycle handles a successful verification. If the
 * screen was opened from the shopfront, it saves the code and opens home. Otherwise it returns the
 * code to the screen it came from under a fixed key.
 */
package com.ralrivio.ngp.car_ride_ui.promo.redemption

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import com.ralrivio.analytics.fullstory.screen.PromoRedeemScreenName
import com.ralrivio.core.base.BaseComposeFragment
import com.ralrivio.core.model.taxi.payment.cardRegRef
import com.ralrivio.core.model.taxi.payment.maskedCardNumber
import com.ralrivio.core.model.taxi.payment.paymentMode
import com.ralrivio.core.extensions.hideKeyboard
import com.ralrivio.core.utils.viewScope
import com.ralrivio.navigation.router.navigator.ComfortNavigator
import com.ralrivio.ngp.car_ride_ui.R
import com.ralrivio.ngp.car_ride_ui.booking.PromoSource
import com.ralrivio.ngp.car_ride_ui.promo.redemption.compose.PromoRedemptionContent
import com.fullstory.compose.fsUnmask
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class PromoRedemptionFragment : BaseComposeFragment() {
    private val viewModel by viewModel<PromoRedemptionViewModel>()
    private val navigator by inject<ComfortNavigator.PromoRedemption>()
    private val navArgs by navArgs<PromoRedemptionFragmentArgs>()

    @SuppressLint("UnrememberedMutableState")
    @Composable
    override fun ScreenContent() {
        val keyboardController = LocalSoftwareKeyboardController.current
        val focusManager = LocalFocusManager.current
        // The state updates only while the lifecycle is at least started, so the error message
        // shown follows the view model without updating when the screen is not visible.
        val state by viewModel.viewState.collectAsStateWithLifecycle()
        PromoRedemptionContent(
            modifier = Modifier
                .fsUnmask()
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .clickable(remember { MutableInteractionSource() }, null) {
                    // Tapping any empty part of the screen drops focus and hides the keyboard. The
                    // null indication passed to clickable means the tap shows no ripple.
                    focusManager.clearFocus()
                    keyboardController?.hide()
                },
            errorMessage = state.errorMessage,
            resetErrorMessage = viewModel::resetViewState,
            verifyPromoAction = ::onVerifyPromoAction,
            goBack = ::goBack
        )
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so coming back to this screen from another one records the
        // screen again.
        trackEvent(PromoRedeemScreenName)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection starts each time the view reaches started and is cancelled when it stops.
            // collectLatest cancels an unfinished handler if a newer event arrives.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.event.collectLatest {
                    when (it) {
                        is PromoRedemptionEvent.VerifySuccess -> {
                            hideKeyboard(requireActivity())
                            // navArgs.from holds the destination id that opened this screen. Only
                            // the shopfront origin stores the code with the MANUALLY_SELECTED
                            // source before navigating home with it.
                            if (navArgs.from == R.id.shopfrontFragment) {
                                viewModel.savePromoInfo(it.promoCode, PromoSource.MANUALLY_SELECTED)
                                navigator.openHome(it.promoCode)
                            } else {
                                // Every other origin gets the verified code back through this key,
                                // with navArgs.from as the destination to return to.
                                goBackToSpecificEntry(
                                    key = "KEY_PROMO_CODE_REDEMPTION_USE_NOW",
                                    value = it.promoCode,
                                    destination = navArgs.from,
                                    false
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    private fun onVerifyPromoAction(promoCode: String) {
        // Empty input is never sent for verification. It only resets the view state, which clears
        // any error shown earlier.
        if (promoCode.isNotEmpty()) {
            viewScope().launch {
                // Payment mode, masked card number and card reference all come from the single
                // payment domain passed in the navigation arguments.
                val paymentDomain = navArgs.paymentDomain
                viewModel.verifyPromo(
                    promoCode = promoCode,
                    paymentMode = paymentDomain.paymentMode,
                    jobType = navArgs.jobType,
                    fareType = navArgs.fareType,
                    pickUpTime = navArgs.pickUpTime,
                    maskedCardNo = paymentDomain.maskedCardNumber,
                    cardRegRef = paymentDomain.cardRegRef
                )
            }
        } else {
            viewModel.resetViewState()
        }
    }
}
