/*
 * Shows the screen that confirms a tip. The rating, tipped amount, currency and reference id come
 * from the navigation argument key and feed the screen state. The screen's two actions each send
 * an analytics event and then navigate. Analytics and the navigation map are injected through
 * Koin. The navigator is taken from the map lazily, the first time an action uses it.
 */
package com.ralrivio.ngp.car_ride_ui.tip_feedback_success

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.navigation.fragment.navArgs
import com.ralrivio.analytics.drivertipping.DriverTippingAnalytics
import com.ralrivio.core.base.BaseComposeFragment
import com.ralrivio.core.util.extension.formatTwoDecimals
import com.ralrivio.core.util.extension.statusBarAware
import com.ralrivio.navigation.router.map.ComfortNavMap
import com.ralrivio.navigation.router.navigator.ComfortNavigator
import org.koin.android.ext.android.inject

class TipFeedbackSuccessFragment : BaseComposeFragment() {

    private val navArgs: TipFeedbackSuccessFragmentArgs by navArgs()
    private val navMap: ComfortNavMap by inject()
    private val navigator: ComfortNavigator.TipFeedbackSuccess by lazy {
        navMap.tipFeedbackSuccess
    }
    private val driverTippingAnalytics: DriverTippingAnalytics by inject()

    @Composable
    override fun ScreenContent() {
        // Keyed on Unit, so the tip-amount event is sent once when this content enters
        // composition, not on every recomposition.
        LaunchedEffect(Unit) {
            driverTippingAnalytics.trackTipAmountSelected(
                navArgs.key.tippedAmount,
                navArgs.key.rating
            )
        }
        val state = TipFeedbackSuccessUiState(
            rating = navArgs.key.rating,
            tippedAmountDisplay = buildString(
                builderAction = {
                    append(navArgs.key.tippedCurrency)
                    append(navArgs.key.tippedAmount.formatTwoDecimals())
                }
            )
        )
        TipFeedbackSuccessScreen(
            state = state,
            onAction = { action ->
                when (action) {
                    // Records the sheet as dismissed, then opens the reference detail for the
                    // refId passed in the navigation arguments.
                    TipFeedbackSuccessUiAction.OnViewReceiptClicked -> {
                        driverTippingAnalytics.trackTipSheetDismissed()
                        navigator.navigateToReferenceDetail(navArgs.key.refId)
                    }

                    // Records the tip as abandoned, then moves on to the feedback address search.
                    TipFeedbackSuccessUiAction.OnDoneClicked -> {
                        driverTippingAnalytics.trackTipAbandoned()
                        navigator.navigateToFeedbackSearchAddress()
                    }
                }
            },
            modifier = Modifier.statusBarAware(),
        )
    }
}
