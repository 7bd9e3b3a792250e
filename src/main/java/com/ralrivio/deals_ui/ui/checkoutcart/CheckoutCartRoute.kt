/*
 * Runs the checkout cart screen, connecting its callbacks to the view model and the navigation
 * lambdas. On first composition, one effect does three things in order: it records the incoming
 * payment result, loads credit cards, and then collects payment-success values into a
 * PaymentCollector, which passes them on to the shared DealEvent.
 */
package com.ralrivio.deals_ui.ui.checkoutcart

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.ralrivio.deals_ui.ui.common.DealEvent
import com.ralrivio.deals_ui.ui.common.DealViewModel
import com.ralrivio.deals_ui.ui.paymentresult.CompletePaymentParam
import org.koin.androidx.compose.koinViewModel

@Composable
fun CheckoutCartRoute(
    onBackPressed: () -> Unit,
    dealEvent: DealEvent,
    param: CompletePaymentParam?,
    onShowCreditCardsPicker: () -> Unit,
    onChoosePayment: () -> Unit,
    model: CheckoutCartViewModel = koinViewModel(),
    dealViewModel: DealViewModel = koinViewModel(),
    onPaymentPerformed: (String) -> Unit,
    onBackToDealsLanding: () -> Unit,
    onModifyPaymentMethod: (show: Boolean, cartId: String?) -> Unit
) {

    // Keyed on Unit, so it runs once per entry into composition. collect suspends until the flow
    // completes, so the two calls before it must stay ahead of it.
    LaunchedEffect(Unit) {
        model.onPaymentCompleted(param)
        model.getCreditCards()
        model.paymentSuccessFlow.collect(
            PaymentCollector(
                model = model,
                dealEvent = dealEvent
            )
        )
    }

    CheckoutCartScreen(
        onBackPressed = onBackPressed,
        viewModel = model,
        onPaymentPerformed = onPaymentPerformed,
        onModifyPaymentMethod = {
            onModifyPaymentMethod(
                model.creditCardsObservable.value.isNotEmpty(),
                model.uiStateObservable.value.cartId
            )
            if (model.selectedCardObservable.value == null) onShowCreditCardsPicker()
            else onChoosePayment()
        },
        onBackToDealsLanding = onBackToDealsLanding,
        onPaymentFinished = { chargeToCreditEnabled ->
            model.updatePaymentSuccess(success = chargeToCreditEnabled)
        }
    )
}
