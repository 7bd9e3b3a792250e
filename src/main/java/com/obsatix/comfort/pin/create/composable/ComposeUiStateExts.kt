/*
 * Turns a nullable PIN input error into display text during composition, using string resources
 * for the fixed cases and the error's own message otherwise.
 */
package com.obsatix.comfort.pin.create.composable

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.obsatix.comfort.R
import com.obsatix.comfort.pin.create.PinInputError

@Composable
internal fun PinInputError?.asMessage(): String {
    val context = LocalContext.current
    // Keyed on the error value, so the text is looked up again only when a different error
    // arrives.
    return remember(this) {
        when (this) {
            PinInputError.PinsNotMatched -> context.getString(R.string.error_pins_dont_match)
            is PinInputError.Error -> message
            is PinInputError.IncorrectPin -> message
                ?: context.getString(R.string.error_pins_incorrect_pin)
            // No error gives an empty string, which callers read as "no error".
            null -> ""
        }
    }
}
