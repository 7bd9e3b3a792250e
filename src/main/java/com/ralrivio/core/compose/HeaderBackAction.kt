package com.ralrivio.core.compose

/**
 * Tap handler for the back affordance of [HeaderView]. Forwards the tap to
 * [onBackPressed] when it is non-null; otherwise the tap does nothing.
 */
internal class HeaderBackAction(
    private val onBackPressed: (() -> Unit)?,
) : () -> Unit {
    /**
     * Forwards the tap to [onBackPressed] when non-null.
     */
    override fun invoke() {
        // A null onBackPressed makes the tap a no-op instead of throwing.
        onBackPressed?.invoke()
    }
}
