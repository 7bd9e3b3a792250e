/*
 * Starts each of the fragment's cart observers and collectors as its own child coroutine of the
 * receiver scope. They run at the same time and are all cancelled when that scope ends.
 */
package com.ralrivio.marketplace.ui.home.order.cart

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun CoroutineScope.collectCartUi(cartFragment: CartFragment) {
    launch { cartFragment.observeOrderResponse() }
    launch { cartFragment.observePayWithCardResponse() }
    launch { cartFragment.observeCartEmptyState() }
    launch { cartFragment.observeCartItems() }
    launch { cartFragment.observeCartMenuItemNotAvailable() }
    launch { cartFragment.observeCreditCards() }
    launch { cartFragment.observeOrderDetails() }
    launch { cartFragment.collectPayment3DsState() }
    launch { cartFragment.collectPromoError() }
    launch { cartFragment.collectSelectedCreditCard() }
    launch { cartFragment.collectSelectedPromotion() }
    // Each launch returns without waiting, so the refresh runs alongside the collectors instead of
    // after them.
    launch { cartFragment.refreshCartItems() }
}
