/*
 * Orbit reducer for the checkout step. It works out whether the content stays visible, then
 * records the checkout date, time and price in a single state copy.
 */
package com.ralrivio.cdg_comfortconnect.ui.charter

import com.ralrivio.cdg_comfortconnect.ui.charter.contents.checkout.CheckoutStep
import org.orbitmvi.orbit.syntax.simple.reduce
import com.ralrivio.cdg_comfortconnect.ui.charter.CharterState
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax

internal suspend fun SimpleSyntax<CharterState, CharterSideEffect>.onCheckOutChanged(
    visible: Boolean,
    checkout: CheckoutStep,
    date: String,
    time: String,
    price: Double?
) {
    // Enabled only with a booking id and while checkout is neither loading nor done
    val enable = state.referenceId.isNotEmpty() && visible
            && checkout != CheckoutStep.LOADING
            && checkout != CheckoutStep.DONE

    // Date, time and price are stored even when visibility is forced off. For example, an empty
    // referenceId gives visible = false but still keeps the new date.
    reduce {
        state.copy(
            visible = enable,
            dateCheckout = date,
            timeCheckout = time,
            priceCheckout = price
        )
    }
}
