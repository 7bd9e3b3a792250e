/*
 * Composable content for the payment result destination. It picks the order id and the
 * from-checkout flag from one of two places: the DealsKey when its source is activities_deals, or
 * otherwise the bundle read off the back stack entry. It then builds handler objects over
 * MainActions and the cancel callback, and hands them with the result holder to
 * PaymentResultRoute.
 */
package com.ralrivio.deals_ui.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry

import com.ralrivio.deals_ui.ui.paymentresult.PaymentResultRoute
import com.ralrivio.navigation.keys.DealsKey
import unnamed.ComposableScope
import unnamed.PaymentResultHolder

internal class PaymentResultDestinationContent(
    private val key: DealsKey?,
    private val actions: MainActions,
    private val onPaymentCancel: () -> Unit,
    private val extraParam: PaymentResultHolder,
) {
    @Composable
    operator fun invoke(
        scope: ComposableScope,
        entry: NavBackStackEntry,
    ) {
        val s =
            key?.source
        val navFromCheckout =
            if (s != "activities_deals") {
                val bundle: Bundle? = entry.d()
                // A missing bundle or key yields false; navigateToPaymentResult writes this key.
                bundle?.getBoolean("navigate_from_checkout") ?: false
            } else {
                false
            }
        // Coming from activities the id is carried by the key, otherwise by the entry's arguments.
        val orderId = if (s == "activities_deals") key?.id ?: "" else entry.d()?.getString("param_id") ?: ""
        val onUpPress = actions.navigateToDealsLanding
        val onUpHandler = PaymentResultUpHandler(actions)
        val onCompleteCallback = PaymentResultCompleteHandler(actions, entry)
        // Remembered on onPaymentCancel, so the same handler is kept across recompositions; the
        // other handlers are rebuilt on each one.
        val onCancel = remember(onPaymentCancel) { PaymentResultCancelHandler(onPaymentCancel) }
        PaymentResultRoute(
            orderId = orderId,
            navigateFromCheckout = navFromCheckout,
            onUpPress = onUpHandler,
            navigateDealsLanding = onUpPress,
            onCompleteHandle = onCompleteCallback,
            onCancel = onCancel,
            checkoutReturn = PaymentResultCheckoutHandler(key, actions, entry),
            paymentResultHolder = extraParam,
        )
    }
}
