/*
 * Checked-change handler that stores the new value in state, then forwards it to the optional
 * callback.
 */
package com.ralrivio.accompanist.designsystem.component

import androidx.compose.runtime.MutableState

private class CheckedChangeHandler(
    private val state: MutableState<Boolean>,
    private val callback: ((Boolean) -> Unit)?,
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) = onCheckedChanged(checked)

    private fun onCheckedChanged(checked: Boolean) {
        state.value = checked
        // A null callback only leaves the state updated.
        callback?.invoke(checked)
    }
}
