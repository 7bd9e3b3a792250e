/*
 * Keeps a Compose-held TextFieldValue in step with text supplied from outside while keeping the
 * user's caret where it still fits, and trims values to a maximum length. Each remember function
 * builds its state once from the first input. After that, only a change in the input's text starts
 * the LaunchedEffect, which swaps in the new text and clamps the caret.
 */
package com.ralrivio.core.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

@Composable
fun rememberSyncedTextFieldValue(text: String): MutableState<TextFieldValue> {
    // The caret starts at the end of the initial text, so "abc" gives TextRange(3).
    val state = remember { mutableStateOf(TextFieldValue(text, TextRange(text.length))) }

    LaunchedEffect(text) {
        // When the field's own edit already produced this text, skipping the update keeps the
        // user's selection and composition.
        if (text != state.value.text) {
            // Any selection collapses to a caret at its old end, capped at the new length: an end
            // of 5 with new text "ab" gives TextRange(2).
            val newSelection = TextRange(minOf(state.value.selection.end, text.length))
            state.value =
                state.value.copy(text = text, selection = newSelection, composition = null)
        }
    }

    return state
}

@Composable
fun rememberSyncedTextFieldValue(value: TextFieldValue): MutableState<TextFieldValue> {
    // Later changes to value that keep the same text, such as a selection-only change, are never
    // copied into this state.
    val state = remember { mutableStateOf(value) }

    LaunchedEffect(value.text) {
        if (value.text != state.value.text) {
            val newSelection = TextRange(minOf(state.value.selection.end, value.text.length))
            // Unlike the String overload, the composition comes from the supplied value rather
            // than being cleared.
            state.value =
                state.value.copy(
                    text = value.text,
                    selection = newSelection,
                    composition = value.composition,
                )
        }
    }

    return state
}

/**
 * Both selection ends are clamped to the cut text: "hello" with selection 2..5 and maxLength 3
 * gives "hel" with 2..3; a negative maxLength makes take throw.
 */
fun TextFieldValue.limitTo(maxLength: Int): TextFieldValue {
    val cleanedText = text.take(maxLength)
    return this.copy(
        text = cleanedText,
        selection =
            TextRange(
                minOf(selection.start, cleanedText.length),
                minOf(selection.end, cleanedText.length),
            ),
    )
}
