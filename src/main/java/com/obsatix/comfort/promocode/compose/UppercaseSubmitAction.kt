/*
 * Done-key handler that sends the field's current text, uppercased with Locale.ROOT, to onSubmit;
 * with a null onSubmit the press does nothing.
 */
package com.obsatix.comfort.promocode.compose

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState

import java.util.Locale

class UppercaseSubmitAction(
    private val onSubmit: ((String) -> Unit)?,
    private val text: MutableState<String>,
) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        // Locale.ROOT makes uppercasing independent of the device's language settings.
        onSubmit?.invoke(text.value.uppercase(Locale.ROOT))
    }
}
