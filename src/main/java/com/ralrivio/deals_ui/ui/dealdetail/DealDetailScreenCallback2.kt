/*
 * Wraps a no-argument action as a Function0; each invoke runs it once.
 */
package com.ralrivio.deals_ui.ui.dealdetail

internal class DealDetailScreenCallback2(
    private val action: () -> Unit,
) : Function0<Unit> {
    override operator fun invoke() = invokeAction()

    fun invokeAction() {
        return action()
    }
}
