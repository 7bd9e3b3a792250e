/*
 * Defines a non-cancelable confirm dialog that reports a changed flat fare, and it is configured
 * entirely through the base class constructor arguments. The title is an annotated string that
 * mixes plain and coloured text. The accept and cancel actions run callbacks supplied by the
 * caller, and the cancel title is drawn in the accent colour.
 */
package com.ralrivio.taxi_ui.booking.search.dialog

import android.content.Context
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import com.ralrivio.core.common.dialog.CdgZigCommonConfirmDialog
import com.ralrivio.core.common.dialog.CdgZigDialogAction
import com.ralrivio.core.common.dialog.CdgZigDialogText
import com.ralrivio.taxi_ui.R
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as ColorPalette
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as TypographyTokens
class FlatFareChangedDialog(
    context: Context,
    newFare: String,
    onAcceptClick: () -> Unit,
    onCancelClick: () -> Unit
) : CdgZigCommonConfirmDialog(
    title = CdgZigDialogText(
        value = buildMessage(context, newFare),
        style = TypographyTokens.body,
    ),
    acceptButtonTitle = CdgZigDialogAction(
        title = context.getString(R.string.flat_fare_changed_accept),
        onAction = onAcceptClick
    ),
    cancelButtonTitle = CdgZigDialogAction(
        title = context.getString(R.string.flat_fare_changed_cancel),
        onAction = onCancelClick,
        titleColor = ColorPalette.accent
    ),
    cancelable = false
) {
    /**
     * buildMessage lives in the companion because it runs while the superclass constructor
     * arguments are being evaluated, before any instance member exists.
     */
    companion object {
        // The new fare is highlighted between the leading and trailing message parts.
        private fun buildMessage(context: Context, newFare: String) = buildAnnotatedString {
            append(context.getString(R.string.flat_fare_changed_message_start))
            withStyle(SpanStyle(color = ColorPalette.primary)) {
                // newFare is formatted into the flat_fare_changed_new_fare string, so only that
                // formatted span takes the primary colour, with the start and end strings unstyled
                // on either side.
                append(context.getString(R.string.flat_fare_changed_new_fare, newFare))
            }
            append(context.getString(R.string.flat_fare_changed_message_end))
        }
    }
}
