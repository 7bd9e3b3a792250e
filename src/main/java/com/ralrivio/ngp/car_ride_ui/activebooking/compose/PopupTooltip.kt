/*
 * Shows an info icon that opens a tooltip holding a message and a close button, can open it by
 * itself, and closes it seven seconds after it appears. RideStatusInfoWithTooltip owns a single
 * tooltip state. The icon click, the auto-show effect, the timed dismiss effect and the close
 * callback handed to TooltipContent all act on that state. TooltipContent only lays out the text
 * and the close icon. The tooltip sits below the icon with its caret on top, and two private
 * composables render each piece with a sample fee message.
 */
package com.ralrivio.ngp.car_ride_ui.activebooking.compose

import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TooltipBox
import androidx.compose.material3.TooltipDefaults
import androidx.compose.material3.rememberTooltipState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.ngp.car_ride_ui.R
import com.ralrivio.ngp.car_ride_ui.base.compose.AdvanceTooltip
import com.ralrivio.ngp.car_ride_ui.base.compose.CaretPosition
import com.ralrivio.ngp.car_ride_ui.base.compose.TooltipPosition
import com.ralrivio.ngp.car_ride_ui.base.compose.rememberAdvanceTooltipPositionProvider

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RideStatusInfoWithTooltip(
    modifier: Modifier = Modifier,
    message: String,
    autoShow: Boolean = false
) {
    // Persistent, so Material does not hide the tooltip on its own short timeout; the seven-second
    // effect below is what closes it.
    val tooltipState = rememberTooltipState(isPersistent = true)
    val coroutineScope = rememberCoroutineScope()
    // Read as the effect key, so every visibility change restarts the effect; closing by tap at 3
    // s flips the key to false and cancels the pending delay, so no late dismiss fires.
    val isTooltipShowing = tooltipState.isVisible

    // Dismiss the tooltip automatically 7 seconds after it becomes visible
    LaunchedEffect(isTooltipShowing) {
        // Only a visible tooltip starts the timer; when the key turns false the block does
        // nothing.
        if (tooltipState.isVisible) {
            delay(7000)
            tooltipState.dismiss()
        }
    }

    TooltipBox(
        positionProvider = TooltipDefaults.rememberAdvanceTooltipPositionProvider(
            tooltipAnchorSpacing = 6.dp,
            position = TooltipPosition.Bottom,
        ),
        tooltip = {
            AdvanceTooltip(
                modifier = Modifier.padding(horizontal = 16.dp),
                caretSize = DpSize(12.dp, 5.dp),
                position = CaretPosition.Top,
                shape = MaterialTheme.shapes.medium,
                contentPadding = PaddingValues()
            ) {
                // dismiss() is not a suspend call, so the close button calls it directly, while
                // show() below needs a coroutine.
                TooltipContent(
                    message = message,
                    onClose = { tooltipState.dismiss() }
                )
            }
        },
        state = tooltipState,
        modifier = modifier
    ) {
        IconButton(
            onClick = {
                coroutineScope.launch {
                    // show() suspends, so it runs in the scope remembered with this composable
                    // rather than in the click handler.
                    tooltipState.show()
                }
            }
        ) {
            Icon(
                modifier = Modifier,
                imageVector = ImageVector.vectorResource(R.drawable.cdg_ic_info),
                contentDescription = message,
                tint = CdgZigColor.color33
            )
        }
    }

    // Keyed on autoShow, so the tooltip opens on first composition when true and again each time
    // autoShow changes back to true; changing it to false does not hide an open tooltip.
    LaunchedEffect(autoShow) {
        if (autoShow) {
            // Launched in the remembered scope rather than the effect's own, so a restart of this
            // effect does not cancel a show already in progress.
            coroutineScope.launch {
                tooltipState.show()
            }
        }
    }
}

/**
 * Centers the control on a coloured band with autoShow on, so the tooltip renders open.
 */
@Composable
private fun RideStatusInfoWithTooltipPreview() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(CdgZigColor.color17),
        contentAlignment = Alignment.Center
    ) {
        RideStatusInfoWithTooltip(
            message = "Waiting fee after 4 min: $3.00. Additional 3.00 per subsequent 5 min of waiting. Max waiting fee: $9.00.",
            autoShow = true
        )
    }
}

@Composable
internal fun TooltipContent(
    message: String,
    onClose: () -> Unit
) {
    Row(
        modifier = Modifier.padding(
            horizontal = CdgZigThemeTokens.spacing.horizontal,
            vertical = CdgZigThemeTokens.spacing.vertical
        ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = message,
            modifier = Modifier
                .weight(1f)
                .padding(end = CdgZigThemeTokens.spacing.horizontal),
            style = CdgZigTextStyle.labelMedium.copy(
                color = CdgZigColor.color17
            )
        )

        IconButton(
            onClick = onClose,
            modifier = Modifier.size(16.dp)
        ) {
            Icon(
                painter = painterResource(id = R.drawable.cdg_ic_close_small),
                contentDescription = message,
                tint = CdgZigColor.color17
            )
        }
    }
}

@Composable
private fun TooltipContentPreview() {
    // Renders the tooltip body alone with a no-op close handler.
    TooltipContent(
        message = "Waiting fee after 4 min: $3.00. Additional 3.00 per subsequent 5 min of waiting. Max waiting fee: $9.00.",
        onClose = {}
    )
}
