/*
 * Hosts a Compose promo-code redemption screen: it renders PromoRedemption from the view model's
 * state flow and sends the screen's callbacks to private handlers. A non-empty submitted code
 * starts a redemption tagged with the navigation source, while an empty one only clears the input.
 * A selected entry is either opened through the global navigator or handed back to an earlier
 * screen, depending on where navigation came from. Every time the screen resumes, it records a
 * screen event and sets a white status bar.
 */
package com.obsatix.comfort.promocode

import android.annotation.SuppressLint
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.obsatix.comfort.R
import com.obsatix.comfort.main.MainActivity
import com.obsatix.comfort.promocode.compose.PromoRedemption
import com.ralrivio.core.base.BaseComposeFragment
import com.ralrivio.core.extensions.hideKeyboard
import com.ralrivio.taxi_data.local.entities.PromoEntity
import com.fullstory.compose.fsUnmask
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.GlobalNavigator
import com.ralrivio.ngp.car_ride_ui.promo.redemption.PromoRedemptionFragmentArgs
import com.ralrivio.ngp.car_ride_ui.promo.redemption.PromoRedemptionViewModel
import unnamed.PromoScreenEvent

class PromoRedemptionFragment : BaseComposeFragment() {

    private val viewModel: PromoRedemptionViewModel by viewModel()
    private val globalNavigator: GlobalNavigator by inject()
    private val navArgs: PromoRedemptionFragmentArgs by navArgs()

    @SuppressLint("UnrememberedMutableState")
    @Composable
    override fun ScreenContent() {
        // Composition locals can only be read inside a composable, so both are captured here and
        // passed into the handlers the lambdas call.
        val keyboardController = LocalSoftwareKeyboardController.current
        val focusManager = LocalFocusManager.current
        PromoRedemption(
            modifier = Modifier
                .fsUnmask()
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = {
                        clearFocusAndHide(
                            focusManager = focusManager,
                            keyboardController = keyboardController
                        )
                    }
                ),
            promoRedemptionViewState = viewModel.viewState.collectAsState(),
            onPromoCodeSubmitted = {
                onPromoCodeSubmitted(promoCode = it)
            },
            onEntrySelected = {
                onEntrySelected(
                    keyboardController = keyboardController,
                    promoEntity = it
                )
            },
            onBackClicked = {
                onBackClicked()
            }
        )
    }

    override fun onResume() {
        super.onResume()
        // This runs in onResume, so the event fires on every return to the screen, not only on
        // first creation.
        trackEvent(PromoScreenEvent)
        (activity as? MainActivity)?.setStatusBarColourInt(
            ContextCompat.getColor(
                requireContext(),
                R.color.white
            )
        )
    }

    private fun clearFocusAndHide(
        focusManager: FocusManager,
        keyboardController: SoftwareKeyboardController?
    ) {
        focusManager.clearFocus()
        // A null controller means there is no keyboard to hide, so only focus is cleared.
        keyboardController?.hide()
    }

    private fun onPromoCodeSubmitted(promoCode: String) {
        // A blank submission never reaches redeemPromo and only resets the input.
        if (promoCode.isNotEmpty()) {
            // The launch is tied to the fragment's lifecycle, so it is cancelled if the fragment
            // is destroyed mid-redemption.
            lifecycleScope.launch {
                viewModel.redeemPromo(promoCode, navArgs.source)
            }
        } else viewModel.clearInput()
    }

    private fun onEntrySelected(
        keyboardController: SoftwareKeyboardController?,
        promoEntity: PromoEntity?
    ) {
        keyboardController?.hide()
        // When the flow started at the shopfront, the entry is opened forward, and otherwise it is
        // returned backward.
        if (navArgs.originId == R.id.shopfrontFragment) {
            globalNavigator.openPromoEntry(promoEntity)
        } else {
            activity?.hideKeyboard()
            // A null entity is replaced by a PromoEntity built from an empty string, so the
            // receiver always gets an entity under this key.
            goBackToSpecificEntry(
                key = "KEY_PROMO_CODE_REDEMPTION_USE_NOW",
                promoEntity ?: PromoEntity(""),
                originId = navArgs.originId,
                false
            )
        }
        // This runs after either branch, so the field is empty if the user comes back to this
        // screen.
        viewModel.clearInput()
    }

    private fun onBackClicked() {
        goBack()
    }
}
