/*
 * Cart destination entry: takes the cart view model from Koin unless one is passed, then hands it,
 * the deal event and the navigation callbacks to MyCartScreen.
 */
package com.ralrivio.deals_ui.ui.mycart

import androidx.compose.runtime.Composable
import org.koin.androidx.compose.koinViewModel
import com.ralrivio.deals_ui.ui.common.DealEvent

@Composable
fun MyCartRoute(
    dealEvent: DealEvent,
    onBackPressed: () -> Unit,
    model: MyCartViewModel = koinViewModel(),
    onBackToDealsLanding: () -> Unit,
    onCheckout: () -> Unit,
    onViewDealDetail: (String) -> Unit,
) {
    MyCartScreen(
        dealEvent, model, onBackPressed = onBackPressed, onCheckout = onCheckout,
        onBackToDealsLanding, onViewDealDetail
    )
}
