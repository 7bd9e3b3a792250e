/*
 * Builds a confirm dialog, which cannot be cancelled, telling the user the flat fare changed. It
 * has a centered title, a message that colors the new fare, and accept and cancel buttons that
 * call the caller's callbacks. The shouldDisplayHelpAmountWillBeRelease flag adds a held-amount
 * paragraph to the message and also switches the accept button's label.
 */
package com.ralrivio.ngp.car_ride_ui.booking.search.dialog

import android.content.Context
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.core.common.dialog.CdgZigCommonConfirmDialog
import com.ralrivio.core.common.dialog.CdgZigDialogAction
import com.ralrivio.core.common.dialog.CdgZigDialogText
import com.ralrivio.ngp.car_ride_ui.R

class FlatFareChangedDialog : CdgZigCommonConfirmDialog {

    constructor() : super()

    constructor(
        context: Context,
        newFare: String,
        shouldDisplayHelpAmountWillBeRelease: Boolean = false,
        onAcceptClick: () -> Unit,
        onCancelClick: () -> Unit,
    ) : super(
        title = CdgZigDialogText(
            text = context.getString(R.string.flat_fare_changed_title),
            textAlign = TextAlign.Center
        ),
        message = CdgZigDialogText(
            annotatedText = buildAnnotatedString {
                // The message joins the first label, the fare and the closing text with no
                // separators between them, so any spacing must come from the string resources.
                append(context.getString(R.string.flat_fare_changed_label_1))
                withStyle(SpanStyle(color = CdgZigColor.color18)) {
                    // newFare fills the flat_fare_amount format string, and only this span takes
                    // color18.
                    append(context.getString(R.string.flat_fare_amount, newFare))
                }
                append(context.getString(R.string.flat_fare_changed_would_continue))
                if (shouldDisplayHelpAmountWillBeRelease) {
                    // Two newlines leave a blank line, so the held-amount note reads as its own
                    // paragraph.
                    append("\n\n")
                    append(context.getString(R.string.flat_fare_changed_held_amount_will_be_released))
                }
            },
            textStyle = CdgZigTextStyle.labelLarge,
            textAlign = TextAlign.Center,
        ),
        positiveAction = CdgZigDialogAction(
            text = context.getString(
                if (shouldDisplayHelpAmountWillBeRelease) {
                    // The same flag as the note picks this label, so the button text always
                    // matches whether the note is shown.
                    R.string.flat_fare_changed_accept
                } else {
                    R.string.dialog_button_accept
                }
            ),
            onClick = onAcceptClick,
        ),
        negativeAction = CdgZigDialogAction(
            text = context.getString(R.string.dialog_button_cancel),
            onClick = onCancelClick,
            color = CdgZigColor.color20,
        ),
        shouldCancelable = false,
    )

    companion object {
        const val TAG = "FlatFareChangedDialog"
    }
}
