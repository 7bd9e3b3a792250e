package com.ralrivio.accompanist.designsystem.component

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

class TextFieldValueChange(
    private val state: MutableState<TextFieldValue>
) {
    /**
     * Built once per instance, so every edit goes through updateFieldValue against the same state.
     */
    val onValueChange: (TextFieldValue) -> Unit = {
        updateFieldValue(state, it)
    }
}

/** Puts the edited text and selection into the field's state, which recomposes the field. */
internal fun updateFieldValue(state: MutableState<TextFieldValue>, value: TextFieldValue) {
    state.value = value
}
