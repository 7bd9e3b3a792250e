/*
 * Returns a callback that navigates from this entry to the payment result screen with the given
 * result. A fresh lambda is made on each call, since nothing is remembered.
 */
package com.ralrivio.deals_ui.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.ralrivio.deals_ui.ui.paymentresult.CompletePaymentParam

@Composable
internal fun rememberPaymentResultHandler(
    entry: NavBackStackEntry,
    actions: MainActions
): (CompletePaymentParam) -> Unit {
    return { paymentResult -> actions.navigateToPaymentResult(entry, paymentResult) }
}
