/*
 * Wraps a no-argument action as a Function0; each call forwards to it.
 */
package com.ralrivio.deals_ui.ui.dealdetail

internal class DealDetailScreenCallback3(
    private val action: () -> Unit,
) : Function0<Unit> {
    override operator fun invoke() = invokeAction()

    fun invokeAction() {
        return action()
    }
}
