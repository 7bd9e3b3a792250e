/*
 * Shared no-op text-submit handler that accepts and discards every submitted string.
 */
package com.ralrivio.accompanist.designsystem.component

private object TextSubmitIgnorer : (String) -> Unit {
    override fun invoke(value: String) = onTextSubmitted(value)

    private fun onTextSubmitted(value: String) {
        // Intentionally empty.
    }
}
