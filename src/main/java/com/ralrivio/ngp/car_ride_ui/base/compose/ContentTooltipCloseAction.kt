/*
 * Wraps a close callback as a function object that forwards each invocation.
 */
package com.ralrivio.ngp.car_ride_ui.base.compose

internal class ContentTooltipCloseAction(private val onClickClose: () -> Unit): () -> Unit {
    override fun invoke() {
        onClickClose()
    }
}
