/*
 * Shows the checkout cart screen and connects its callbacks to navigation, the cart view model and
 * the payment view model. The order payment parameter is read from the entry arguments and passed
 * as completePaymentParam. Back, combined back and order-detail navigation all come from the
 * shared actions object.
 */
package com.ralrivio.deals_ui.navigation

import android.os.Build
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.ralrivio.deals_ui.ui.checkoutcart.CheckoutCartRoute
import com.ralrivio.deals_ui.ui.paymentresult.CompletePaymentParam
import com.ralrivio.marketplace.ui.home.order.cart.CartViewModel
import unnamed.PaymentViewModel

@Composable
internal fun CheckoutCartContent(
    entry: NavBackStackEntry,
    actions: MainActions,
    cartViewModel: CartViewModel,
    paymentViewModel: PaymentViewModel
) {
    val onBackAction = actions.upPress
    // From API 33 the class-typed getParcelable is used, and older versions use the generic form.
    // Both give null when the key is absent, and the safe call also gives null when there are no
    // arguments.
    val backAction = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        entry.arguments?.getParcelable("order_object_param", CompletePaymentParam::class.java)
    } else {
        entry.arguments?.getParcelable<CompletePaymentParam>("order_object_param")
    }
    val combinedBackAction = actions.combinedBackAction

    // Adding a payment opens the card picker, and adding another payment opens payment methods. A
    // finished payment navigates from this entry to order detail with its result and true. Cart
    // status and amount changes go to the cart view model.
    CheckoutCartRoute(
        onBackAction = onBackAction,
        cartViewModel = cartViewModel,
        completePaymentParam = backAction,
        onAddPaymentClick = { paymentViewModel.showCreditCardPicker() },
        onAddAnotherPaymentClick = {
            paymentViewModel.openPaymentMethods(false, null, true, false)
        },
        onPaymentDone = { result -> actions.navigateToOrderDetail(entry, result, true) },
        combinedBackAction = combinedBackAction,
        onUpdateActiveCart = { status, amount -> cartViewModel.updateActiveCart(status, amount) }
    )
}
