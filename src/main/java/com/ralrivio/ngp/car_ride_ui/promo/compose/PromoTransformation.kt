package com.ralrivio.ngp.car_ride_ui.promo.compose

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.toUpperCase

/**
 * OffsetMapping.Identity holds only if the shown text keeps the input's length; otherwise cursor
 * and selection land wrongly. Span styles are dropped.
 */
internal class PromoTransformation : VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText {
        return TransformedText(
            text = AnnotatedString(text = text.toUpperCase().toString()),
            offsetMapping = OffsetMapping.Identity
        )
    }
}
