package com.ralrivio.deals_ui.ui.dealdetail

// Runs the first action, then the second one.
internal class DealDetailScreenCallbackPair(
    private val first: () -> Unit,
    private val second: () -> Unit,
) : Function0<Unit> {
    override operator fun invoke() = invokeAction()

    /**
     * Order is fixed: second runs only after first returns without throwing.
     */
    fun invokeAction() {
        val firstAction = first
        firstAction()
        second.invoke()
    }
}
