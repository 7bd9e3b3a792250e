/*
 * Turns a MutableState<Boolean> into a callback that writes each value it receives through
 * writeBooleanValue.
 */
package com.ralrivio.zigkit.iam.ui.feature.chat

import androidx.compose.runtime.MutableState

class ComposerFlagUpdater(private val state: MutableState<Boolean>) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        setFlagValue(value)
    }

    private fun setFlagValue(value: Boolean) {
        writeBooleanValue(state, value)
    }
}
