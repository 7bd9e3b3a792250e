package com.ralrivio.ngp.car_ride_ui.promo.compose

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import java.util.Locale

/**
 * Each character is upper-cased on its own and kept as it is where its upper case is longer, so
 * the shown text keeps the input's length and OffsetMapping.Identity holds. Span styles are dropped.
 */
internal class PromoTransformation : VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText {
        return TransformedText(
            text = AnnotatedString(text = String(CharArray(text.text.length) { i ->
                text.text[i].toString().uppercase(Locale.getDefault()).singleOrNull() ?: text.text[i]
            })),
            offsetMapping = OffsetMapping.Identity
        )
    }
}
