/*
 * Singleton no-argument callback; calling invoke has no effect.
 */
package com.ralrivio.marketplace.ui.home.order.cart

/** 取货时间已过提示的空操作。 */
internal object CheckPickUpTimeElapsedAction1 : () -> Unit {
    override fun invoke() {
    }
}
