/*
 * Extension helpers for EditText. One turns text edits into a Flow through a TextWatcher that is
 * registered only while the flow is collected. The others set a field's text and choose whether it
 * stays editable based on the given value.
 */
package com.ralrivio.core.util.ui

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.Flow

fun EditText.onTextChangesFlow(
    supportEnabledOnly: Boolean = false
): Flow<String> = callbackFlow {
    val listener = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            // With supportEnabledOnly, edits made while the field is disabled are not emitted, so
            // text set through setTextInDisable stays silent.
            if (supportEnabledOnly && !isEnabled) return

            trySend(s.toString())
        }

        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) = Unit

        override fun onTextChanged(
            s: CharSequence?,
            start: Int,
            before: Int,
            count: Int
        )  = Unit
    }.also { textWatcher ->
        addTextChangedListener(textWatcher)
    }
    // Removes the watcher when collection stops, so it does not stay attached to the view.
    awaitClose { removeTextChangedListener(listener) }
}
fun EditText.setEnableText(text: String?) {
    setText(text)
    // Editable only for non-null blank text: "" or "  " enables the field, while "abc" or null
    // disables it.
    isEnabled = text != null && text.isEmpty() || text != null && text.isBlank()
}

fun EditText.setTextInDisable(text: String) {
    isEnabled = false
    setText(text)
    isEnabled = true
}

fun EditText.bindSingPassField(singpassValue: String?, s: String?) {
    setEnableText(singpassValue)
    // A null or empty first value puts s on screen instead, but the enabled state still comes from
    // the first value: null leaves the field disabled and "" leaves it editable.
    if (singpassValue.isNullOrEmpty()) {
        setText(s)
    }
}
