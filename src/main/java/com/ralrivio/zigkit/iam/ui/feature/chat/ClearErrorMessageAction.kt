/*
 * Clears the held error message by setting the shared state to null.
 */
package com.ralrivio.zigkit.iam.ui.feature.chat

import androidx.compose.runtime.MutableState

private class ClearErrorMessageAction(
    private val state: MutableState<String?>,
) : () -> Unit {
    override fun invoke() {
        state.value = null
    }
}
