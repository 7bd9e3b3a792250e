/*
 * Wraps an action as a () -> Unit so it can be passed wherever a lambda is expected; invoking it
 * runs the action.
 */
package com.ralrivio.on_demand_ui.screen.bookingdetail.component

internal class ClickAction(private val action: () -> Unit) : () -> Unit {
    fun runAction() {
        action.invoke()
    }

    override fun invoke() {
        runAction()
    }
}
