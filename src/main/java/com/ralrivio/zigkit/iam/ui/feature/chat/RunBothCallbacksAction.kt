package com.ralrivio.zigkit.iam.ui.feature.chat

/**
 * Combines two callbacks into one. It runs first, then second, and skips second if first throws.
 */
private class RunBothCallbacksAction(
    private val first: () -> Unit,
    private val second: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        first()
        second()
    }
}
