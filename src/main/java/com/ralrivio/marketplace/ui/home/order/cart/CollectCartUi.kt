package com.ralrivio.marketplace.ui.home.order.cart

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Each collector gets its own child coroutine, so one that never returns doesn't block the others,
 * and all stop when this scope is cancelled.
 */
internal fun CoroutineScope.collectCartUi(cartFragment: CartFragment) {
    launch { cartUiUpdate1(cartFragment) }
    launch { cartUiUpdate2(cartFragment) }
    launch { cartUiUpdate3(cartFragment) }
    launch { cartUiUpdate4(cartFragment) }
    launch { cartUiUpdate5(cartFragment) }
    launch { cartUiUpdate6(cartFragment) }
    launch { cartUiUpdate7(cartFragment) }
    launch { cartUiUpdate8(cartFragment) }
    launch { cartUiUpdate9(cartFragment) }
    launch { cartUiUpdate10(cartFragment) }
    launch { cartUiUpdate11(cartFragment) }
    launch { cartUiUpdate12(cartFragment) }
}
