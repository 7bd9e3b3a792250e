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
