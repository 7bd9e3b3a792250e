/*
 * Composable content for the voucher redemption destination. It reads voucherId from the back
 * stack entry's arguments and builds back, brightness, url and direction callbacks from
 * MainActions and DealsViewModel. It passes these, with the color filter callback, to
 * RedemptionRoute. Urls go to WebUrlAction and directions to MerchantDirectionAction, and both
 * call into the same view model.
 */
package com.ralrivio.deals_ui.navigation

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.NavBackStackEntry
import com.ralrivio.deals_ui.ui.redemption.RedemptionRoute
import unnamed.ColorFilterHolder
import unnamed.ComposableScope
import unnamed.DealsViewModel

internal class RedemptionDestination(
    private val actions: MainActions,
    private val onColorFilterChanged: (ColorFilterHolder, Boolean) -> Unit,
    private val flags: Int,
    private val viewModel: DealsViewModel,
) : Function4<ComposableScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(
        scope: ComposableScope,
        it: NavBackStackEntry,
        composer: Composer,
        changed: Int,
    ) {
        if (isTraceInProgress()) {
            traceEventStart(
                1652086817,
                changed,
                -1,
                "com.ralrivio.deals_ui.navigation.DealsNavGraph.<anonymous>.<anonymous> (DealsNavGraph.kt:500)"
            )
        }
        val goBack = actions.navigateBack()
        // A missing arguments bundle or voucherId argument yields an empty string, so
        // RedemptionRoute always receives a non-null id.
        val voucherId = it.arguments?.getString("voucherId") ?: ""
        val onBrightnessChanged = actions.brightnessHandler()
        val onMerchantLocation = WebUrlAction(viewModel)
        RedemptionRoute(
            goBack = goBack,
            voucherId = voucherId,
            onColorFilterChanged = onColorFilterChanged,
            onMerchantLocationDirection = MerchantDirectionAction(viewModel),
            onBrightnessChanged = onBrightnessChanged,
            onMerchantLocation = onMerchantLocation,
            composer = composer,
            changed = flags shr 6 and 0x1c00,
            default = 4,
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
