/*
 * Draws a rounded info banner that offers to trust the current device. An info icon, a weighted
 * column with a title, a message and a trust button, and a close icon sit in one row. All
 * interaction goes to the caller: the button calls onClickTrustThisDevice, the close icon calls
 * onClickClose, and onShown fires when the banner enters composition. The banner keeps no state of
 * its own, so the caller must remove it after close.
 */
package com.ralrivio.payment.ui.manage.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.ralrivio.accompanist.designsystem.component.roundedButton
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.getSpacing
import com.ralrivio.core.compose.CdgZigSpacer
import com.ralrivio.payment.R

/**
 * The caller's modifier is applied first on the outer Box. It therefore takes effect outside the
 * built-in padding, clip, border and background.
 */
@Composable
fun PaymentRestoreBanner(
    onClickClose: () -> Unit,
    onClickTrustThisDevice: () -> Unit,
    modifier: Modifier = Modifier,
    onShown: () -> Unit = {},
) {
    // Notify once when the banner enters the composition
    LaunchedEffect(Unit) {
        // The effect is keyed on Unit, so recomposition does not run it again. It runs again only
        // if the banner leaves and then re-enters the composition.
        onShown()
    }

    // Clip, border and background all use this one shape. That keeps the corner radius, taken from
    // the small spacing token, the same for all three.
    val shape = RoundedCornerShape(MaterialTheme.getSpacing().small)

    // The padding comes before clip, border and background, so it acts as an outer margin. The
    // fill and the gray border lie inside it.
    Box(
        modifier =
            modifier
                .padding(
                    start = MaterialTheme.getSpacing().large,
                    top = MaterialTheme.getSpacing().medium,
                    end = MaterialTheme.getSpacing().large,
                    bottom = MaterialTheme.getSpacing().small,
                )
                .fillMaxWidth()
                .clip(shape)
                .border(
                    width = 1.dp,
                    color = Color.Gray,
                    shape = shape,
                )
                .background(
                    color = Color(0xFFE3F6FD),
                    shape = shape,
                ),
        contentAlignment = Alignment.TopStart,
    ) {
        // Top alignment keeps the text and the close icon pinned to the top edge while the message
        // wraps onto more lines.
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(all = MaterialTheme.getSpacing().small),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // align(CenterVertically) overrides the row's Top alignment for this icon only. The
            // icon is centered against the full height of the text column.
            Icon(
                modifier =
                    Modifier
                        .size(20.dp)
                        .align(Alignment.CenterVertically),
                painter = painterResource(R.drawable.ic_info),
                contentDescription = "Info",
                tint = CdgZigColor.color27,
            )
            CdgZigSpacer(width = MaterialTheme.getSpacing().medium)
            // weight(1f) gives the column all the width left over by the fixed-size icons. Long
            // text then wraps instead of pushing the close icon out of the row.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = stringResource(R.string.payment_restore_banner_title),
                    style = CdgZigTextStyle.labelLargeBold,
                    color = CdgZigColor.color11,
                )
                CdgZigSpacer(height = MaterialTheme.getSpacing().extraSmall)
                Text(
                    text = stringResource(R.string.payment_restore_banner_message),
                    style = CdgZigTextStyle.labelMedium,
                    color = CdgZigColor.color27,
                )
                CdgZigSpacer(height = MaterialTheme.getSpacing().extraSmall)
                // IntrinsicSize.Min asks for the button's minimum intrinsic width, so the button
                // does not fill the column's width.
                roundedButton(
                    modifier = Modifier.width(IntrinsicSize.Min),
                    textContent = stringResource(R.string.payment_restore_banner_trust_device),
                    onClick = onClickTrustThisDevice,
                    textStyle = CdgZigTextStyle.labelLarge,
                    textColor = CdgZigColor.color27,
                    backgroundColor = CdgZigColor.color17,
                    borderColor = CdgZigColor.color13,
                )
            }
            // The 2dp padding comes before size and clickable. The touch area is therefore only
            // the 16dp icon, inside a 20dp slot.
            Icon(
                modifier =
                    Modifier
                        .align(Alignment.Top)
                        .padding(all = 2.dp)
                        .size(16.dp)
                        .clickable(onClick = onClickClose),
                painter = painterResource(R.drawable.ic_close),
                contentDescription = "Close",
                tint = CdgZigColor.color27,
            )
        }
    }
}
