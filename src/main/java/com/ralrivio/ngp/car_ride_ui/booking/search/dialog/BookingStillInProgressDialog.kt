/*
 * Builds a confirm dialog that cannot be dismissed by cancelling, with a centered title, a
 * centered message and a single close button. Each text comes from the VIPNTA config and falls
 * back to a string resource when that value is empty. Clicking the button runs the caller's
 * onClose.
 */
package com.ralrivio.ngp.car_ride_ui.booking.search.dialog

import android.content.Context
import androidx.compose.ui.text.style.TextAlign
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.core.common.dialog.CdgZigCommonConfirmDialog
import com.ralrivio.core.common.dialog.CdgZigDialogAction
import com.ralrivio.core.common.dialog.CdgZigDialogText
import com.ralrivio.core.config.model.VIPNTAConfig
import com.ralrivio.ngp.car_ride_ui.R

class BookingStillInProgressDialog : CdgZigCommonConfirmDialog {

    constructor() : super()

    /**
     * ifEmpty falls back only on an empty string, so a config value made of spaces is shown as it
     * is instead of the resource text.
     */
    constructor(context: Context,vipntaConfig: VIPNTAConfig,onClose: () -> Unit) : super(
        title = CdgZigDialogText(
            text = vipntaConfig.title.ifEmpty { context.getString(R.string.booking_still_in_progress_vip_title) },
            textStyle = CdgZigTextStyle.headlineSmall,
            textAlign = TextAlign.Center),

        message = CdgZigDialogText(
            text = vipntaConfig.dialog.ifEmpty { context.getString(R.string.booking_still_in_progress_vip_message) },
            textStyle = CdgZigTextStyle.bodyLargeSemiBold,
            textAlign = TextAlign.Center),

        positiveAction = CdgZigDialogAction(
            vipntaConfig.buttonLabel.ifEmpty { context.getString(R.string.close_button) },
            onClick = onClose
        ),
        shouldCancelable = false,
    )

    companion object {
        const val TAG = "BookingStillInProgressDialog"
    }
}
