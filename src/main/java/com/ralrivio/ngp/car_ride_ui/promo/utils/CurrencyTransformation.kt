/*
 * Formats text-field input for display by keeping only its digits and putting a currency symbol in
 * front, while the stored text stays as typed.
 */
package com.ralrivio.ngp.car_ride_ui.promo.utils

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

class CurrencyTransformation(
    private val prefixSymbol: String
) : VisualTransformation {

    override fun filter(text: AnnotatedString): TransformedText {
        val filteredText = text.text.filter { it.isDigit() }
        // When no digits remain, nothing is shown, not even the symbol; with prefix "$", input
        // "a12" shows "$12".
        val prefixedText = if (filteredText.isBlank()) "" else "$prefixSymbol$filteredText"
        val annotatedString = AnnotatedString(prefixedText)
        val currencyOffsetMapping = object : OffsetMapping {
            override fun originalToTransformed(offset: Int): Int {
                if (filteredText.isBlank()) return 0
                // Moves the cursor past the prefix, capped at the shown length.
                return (offset + prefixSymbol.length).coerceAtMost(annotatedString.length)
            }

            override fun transformedToOriginal(offset: Int): Int {
                if (filteredText.isBlank()) return 0
                // Cursor positions inside or at the end of the prefix map to the start of the
                // original text.
                if (offset <= prefixSymbol.length) return 0
                return (offset - prefixSymbol.length).coerceAtMost(text.length)
            }
        }
        return TransformedText(annotatedString, currencyOffsetMapping)
    }
}
