/*
 * A second stateless singleton callback that does nothing and returns Unit.
 */
package com.ralrivio.marketplace.ui.home.order.cart

/** 取货时间已过提示的第二个空操作。 */
internal object CheckPickUpTimeElapsedAction2 : () -> Unit {
    override fun invoke() {
    }
}
