/*
 * Shared no-op value-change handler that ignores each incoming string.
 */
package com.ralrivio.accompanist.designsystem.component

private object ValueChangedIgnorer : (String) -> Unit {
    override fun invoke(value: String) = onValueChanged(value)

    private fun onValueChanged(value: String) {
        // Intentionally empty.
    }
}
