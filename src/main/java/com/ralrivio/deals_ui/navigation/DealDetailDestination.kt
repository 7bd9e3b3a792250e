/*
 * Composable content for the deal detail destination. It reads the deal id and category from the
 * back stack entry or the DealsKey, builds the screen's callbacks from MainActions and
 * DealsViewModel, and hands them all to DealDetailRoute. The back action and the deal id rest on
 * the same entry-point check. A recommended card or share deeplink entry uses key data and onBack,
 * while any other entry uses route arguments and navigateBack.
 */
package com.ralrivio.deals_ui.navigation

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.NavBackStackEntry
import com.ralrivio.deals_ui.ui.dealdetail.DealDetailRoute
import com.ralrivio.navigation.keys.DealsKey
import unnamed.ComposableScope
import unnamed.DealsUiState
import unnamed.DealsViewModel

internal class DealDetailDestination(
    private val uiState: DealsUiState,
    private val key: DealsKey?,
    private val actions: MainActions,
    private val flags: Int,
    private val onBack: () -> Unit,
    private val viewModel: DealsViewModel,
) : Function4<ComposableScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(
        scope: ComposableScope,
        it: NavBackStackEntry,
        composer: Composer,
        changed: Int,
    ) {
        // The trace section opens only while tracing is active, and the matching check after the
        // route call closes it.
        if (isTraceInProgress()) {
            traceEventStart(
                735065664,
                changed,
                -1,
                "com.ralrivio.deals_ui.navigation.DealsNavGraph.<anonymous>.<anonymous> (DealsNavGraph.kt:328)"
            )
        }
        val uiState = uiState
        val onBack = DealDetailBackAction(key, onBack, actions)
        val entryPoint = key?.entryPoint()
        // Example: with entry point deals_share_app_deeplink the id comes from the key. Any other
        // value, or a null key, reads the id argument. A null result from either branch becomes an
        // empty string.
        val dealId = if (entryPoint == "recommended_deals_card" || entryPoint == "deals_share_app_deeplink") {
            key?.dealId()
        } else {
            it.arguments?.getString("id")
        } ?: ""
        // Category stays null when the argument is absent and is passed on as the title.
        val category = it.arguments?.getString("category")
        val onMerchantLocation = DealDetailMerchantAction(viewModel)
        DealDetailRoute(
            uiState = uiState,
            onBack = onBack,
            dealId = dealId,
            title = category,
            dealCode = key?.dealCode(),
            onMerchantLocationDirection = onMerchantLocation,
            onMenuClick = DealDetailMenuAction(actions, it),
            onBrightnessChanged = actions.brightnessHandler(),
            onMerchantLocation = DealDetailUrlAction(viewModel),
            composer = composer,
            changed = flags shr 21 and 0xe,
            changed1 = 0,
            default = 160,
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
