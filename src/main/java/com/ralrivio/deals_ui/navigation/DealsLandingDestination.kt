/*
 * Composable content for the deals landing destination. It wraps each landing callback in a small
 * action object bound to MainActions, the back stack entry or the ui state, and passes them to
 * DealsLandingRoute. The same uiState value goes to the route and to the just-for-you and category
 * actions. Trace start and end are emitted only while tracing is active.
 */
package com.ralrivio.deals_ui.navigation

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.NavBackStackEntry
import com.ralrivio.deals_ui.ui.landing.DealsLandingRoute
import unnamed.ComposableScope
import unnamed.DealsUiState
import unnamed.DealsViewModel

internal class DealsLandingDestination(
    private val onBack: () -> Unit,
    private val viewModel: DealsViewModel,
    private val uiState: DealsUiState,
    private val flags: Int,
    private val actions: MainActions,
) : Function4<ComposableScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(
        scope: ComposableScope,
        it: NavBackStackEntry,
        composer: Composer,
        changed: Int,
    ) {
        if (isTraceInProgress()) {
            traceEventStart(
                -989025736,
                changed,
                -1,
                "com.ralrivio.deals_ui.navigation.DealsNavGraph.<anonymous>.<anonymous> (DealsNavGraph.kt:281)"
            )
        }
        // Action objects are created anew on every invocation, and most are built with the current
        // entry so navigation starts from this destination. My deals and scan QR receive
        // LandingNoOpA and LandingNoOpB directly, without construction.
        DealsLandingRoute(
            onBack = onBack,
            viewModel = viewModel,
            uiState = uiState,
            onOpenDeal = LandingEntryAction(actions, it),
            onOpenJustForYou = LandingStateAction(uiState),
            onOpenMyDeals = LandingNoOpA,
            onOpenScanQr = LandingNoOpB,
            onSearch = LandingSearchAction(actions, it),
            onMyDealDetail = LandingDetailAction(actions, it),
            onOpenMyDeal = LandingTapAction(actions, it),
            onOpenCategoryDeal = LandingCategoryAction(actions, it, uiState),
            onOpenMenu = MenuEntryAction(actions, it),
            onStartRedeem = LandingRedeemAction(actions, it),
            composer = composer,
            changed = (flags shr 12 and 0xe) or 0x6c00000 or (flags shr 15 and 0x70) or
                    (flags shr 15 and 0x380),
            changed1 = 0,
            default = 24,
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
