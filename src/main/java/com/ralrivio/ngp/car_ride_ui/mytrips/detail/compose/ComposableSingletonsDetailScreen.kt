/*
 * Stores three composable lambdas as static fields for the trip detail screen: a close icon and
 * the labels of the report-issue and send-receipt buttons. Each one is created when the object is
 * initialised, and the same instance can then be passed to any @Composable () -> Unit slot.
 */
package com.ralrivio.ngp.car_ride_ui.mytrips.detail.compose

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.core.compose.theme.CdgSecondaryRed
import com.ralrivio.ngp.car_ride_ui.R

/**
 * Holds composable lambdas for preview and default content.
 */
object ComposableSingletonsDetailScreen {

    /**
     * The drawable comes from resources, while the content description is the literal "Close" that
     * accessibility services read out.
     */
    @JvmField
    internal val closeIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_close_reskin),
            contentDescription = "Close",
        )
    }

    /**
     * The label is held to one line with an ellipsis, so longer text is cut off instead of
     * wrapping, and it is drawn in CdgSecondaryRed.
     */
    @JvmField
    internal val reportIssueText: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.trip_details_btn_report_issue),
            color = CdgSecondaryRed,
            fontWeight = FontWeight.SemiBold,
            style = CdgZigTextStyle.subtitleLarge,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }

    /**
     * This label keeps the same one-line ellipsis rule as the report label and differs only in its
     * string resource and white colour.
     */
    @JvmField
    internal val sendReceiptText: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.trip_details_btn_send_receipt),
            color = Color.White,
            fontWeight = FontWeight.SemiBold,
            style = CdgZigTextStyle.subtitleLarge,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}
