/*
 * Renders an NGPError as its message followed by each errorList entry on its own tab-indented
 * bullet line. The bullets and entries use bulletStyle, which is bold by default.
 */
package com.ralrivio.ngp.car_ride_ui.util.extensions

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import com.ralrivio.core.ngp.network.model.NGPError
import timber.log.Timber

fun NGPError.toMessageBulletString(
    bulletStyle: SpanStyle = SpanStyle(
        fontWeight = FontWeight.Bold
    )
): AnnotatedString = buildAnnotatedString {
    append(message)
    withStyle(bulletStyle) {
        // Logs the raw list at debug level before the bullets are appended.
        Timber.d("fareFet $errorList")
        errorList.forEach { error ->
            append("\n\t\u2022 \t")
            append(error)
        }
    }
}
