/*
 * Shows a timed highlight overlay around the given rect with a tooltip, but only while the state
 * is TooltipUiState.Tooltip. Any other state hides it. After 7000 ms the overlay calls onDismiss.
 * Content clicks go to onClickContent. The right button and the close action both call
 * onClickGotIt. The overlay passes its computed space above the indicator and a tooltip position
 * into the content lambda, and these are forwarded to Tooltip to place its indicator.
 */
package com.obsatix.comfort.shopfront.home.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.res.stringResource
import com.obsatix.comfort.R
import com.obsatix.comfort.shopfront.home.state.TooltipUiState
import com.ralrivio.accompanist.designsystem.component.CdgIndicatorPosition
import com.ralrivio.accompanist.designsystem.component.CdgZigHighlightOverlay
import com.ralrivio.accompanist.designsystem.component.CdgZigTooltipColors
import com.ralrivio.accompanist.designsystem.component.Tooltip
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.localSpacing
import com.ralrivio.accompanist.designsystem.theme.spacing

@Composable
fun HighlightOverlay(
    tooltipUiState: TooltipUiState,
    rect: Rect,
    onClickContent: () -> Unit,
    onDismiss: () -> Unit,
    onClickGotIt: () -> Unit
){
    // A safe cast, so every other state yields null and sets visible to false.
    val tooltip = tooltipUiState as? TooltipUiState.Tooltip
    // Timing values are in milliseconds: 300 to fade in, 7000 before onTimeout fires, and 200 to
    // fade out.
    CdgZigHighlightOverlay(
        visible = tooltip != null,
        highlightRect = rect,
        onClickContent = onClickContent,
        onTimeout = onDismiss,
        timeoutMillis = 7000,
        fadeInMillis = 300,
        fadeOutMillis = 200,
        tooltipPosition = tooltip?.tooltipAnchorPosition,
        tooltipOffset = localSpacing.current.extraSmall,
    ) { spaceAboveIndicator, tooltipPosition ->
        Tooltip(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = MaterialTheme.spacing.medium),
            title = tooltip?.title ?: "",
            description = tooltip?.description ?: "",
            colors = CdgZigTooltipColors.subtitledColors,
            tooltipPosition = tooltipPosition,
            indicatorPosition = CdgIndicatorPosition(spaceAboveIndicator),
            rightButtonText = when (tooltip?.hasNext) {
                // When hasNext is true, the right button reads dialog_button_got_it. When it is
                // false, the button reads dialog_button_close.
                true -> stringResource(R.string.dialog_button_got_it)
                false -> stringResource(R.string.dialog_button_close)
                // Null only when the state is not a Tooltip. Title and description likewise fall
                // back to empty strings in that case.
                null -> null
            },
            rightButtonClick = onClickGotIt,
            onClickClose = onClickGotIt,
            titleStyle = CdgZigTextStyle.bodyLargeSemiBold,
            paddingStart = localSpacing.current.smallMedium,
            paddingTop = localSpacing.current.smallMedium,
            paddingEnd = localSpacing.current.smallMedium,
            paddingBottom = localSpacing.current.smallMedium,
        )
    }
}
