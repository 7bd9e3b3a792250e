package com.obsatix.comfort.login

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import com.obsatix.comfort.core.base.maskForCountry
import com.ralrivio.core.util.or

/**
 * Build a masked representation for a raw mobile number using the provided country dial code.
 */
fun buildMaskedMobile(countryCode: String, mobile: String, selection: TextRange? = null): TextFieldValue {
    // A country code that doesn't parse as an integer, including an empty one, falls back to 65.
    val formatter = maskForCountry(countryCode.toIntOrNull().or(65))
    return formatter.format(mobile).toTextFieldValue(selection)
}

/**
 * Composable helper that remembers a masked TextFieldValue.
 */
@Composable
fun rememberMaskedMobile(
    countryCode: String,
    mobile: String,
    enabled: Boolean,
): TextFieldValue {
    // Keyed on countryCode and mobile only, so the masked value is rebuilt whenever either
    // changes.
    return remember(countryCode, mobile) {
        buildMaskedMobile(countryCode, mobile)
    }
}
