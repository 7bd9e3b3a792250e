/*
 * Wraps a no-argument action as a Function0; invoking the object runs the action once.
 */
package com.ralrivio.deals_ui.ui.dealdetail

internal class DealDetailScreenCallback1(
    private val action: () -> Unit,
) : Function0<Unit> {
    override operator fun invoke() = invokeAction()

    fun invokeAction() {
        return action()
    }
}
