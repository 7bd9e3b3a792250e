/*
 * Builds a vertical card of up to three stacked, optional parts: a Done button section, then a
 * full-width tappable first option row, then a second option row. Each part appears only when its
 * flag is true, and it forwards taps to the matching caller-supplied callback, which defaults to
 * doing nothing. DoneSection is also public and draws a divider above a filled button whose
 * enabled state and text color both follow one flag. The only state kept here is one interaction
 * source per visible option row.
 */
package com.ralrivio.accompanist.designsystem.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material3.ripple
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.ralrivio.accompanist.designsystem.R
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.spacing

/**
 * With the default arguments only the Done section is shown, and it is enabled. Passing all three
 * visibility flags as false renders an empty Column.
 */
@Composable
fun CdgAddDestinationLaterCard(
    showFirstOption: Boolean = false,
    showSecondOption: Boolean = false,
    showDoneSection: Boolean = true, // Controls Done section visibility
    doneEnabled: Boolean = true, // Controls Done button enabled state
    onFirstOptionClick: () -> Unit = {},
    onSecondOptionClick: () -> Unit = {},
    onDoneClick: () -> Unit = {}
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // The Done section is emitted first, so it sits above both option rows whenever it is
        // shown.
        if (showDoneSection) {
            DoneSection(
                enabled = doneEnabled,
                onClick = onDoneClick
            )
        }
        if (showFirstOption) {
            // remember is called inside the if, so the interaction source is created when the row
            // appears and dropped when showFirstOption turns false. Each row holds its own source,
            // so a press ripples only in the row that was tapped.
            val interactionSource = remember { MutableInteractionSource() }
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(
                        interactionSource = interactionSource,
                        indication = ripple(bounded = true),
                        onClick = { onFirstOptionClick() }
                    ),
                contentAlignment = Alignment.TopStart
            ) {
                // Here the content is spread across the row, with spacing.medium between the Text
                // and the Icon.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(MaterialTheme.spacing.medium),
                    horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.medium),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // weight(1f) lets the text take all the width the icon leaves, which pushes
                    // the icon to the trailing edge.
                    Text(
                        modifier = Modifier.weight(1f),
                        text = stringResource(R.string.i),
                        color = CdgZigColor.color08,
                        style = CdgZigTextStyle.titleSmall,
                    )
                    // A tint of Color.Unspecified draws the drawable in its own colors instead of
                    // tinting it with the content color.
                    Icon(
                        painter = painterResource(R.drawable.O),
                        contentDescription = stringResource(R.string.k),
                        tint = Color.Unspecified
                    )
                }
            }
        }
        if (showSecondOption) {
            val interactionSource = remember { MutableInteractionSource() }
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(
                        interactionSource = interactionSource,
                        indication = ripple(bounded = true),
                        onClick = { onSecondOptionClick() }
                    ),
                contentAlignment = Alignment.TopStart
            ) {
                // Unlike the first row, the icon and text are centered together as one group, with
                // the icon first and small start padding on each.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(MaterialTheme.spacing.medium),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painter = painterResource(R.drawable.p),
                        contentDescription = stringResource(R.string.k),
                        modifier = Modifier.align(Alignment.CenterVertically)
                            .padding(start = MaterialTheme.spacing.small),
                        tint = Color.Unspecified
                    )
                    Text(
                        modifier = Modifier.align(Alignment.CenterVertically)
                            .padding(start = MaterialTheme.spacing.small),
                        text = stringResource(R.string.h),
                        color = CdgZigColor.color08,
                        style = CdgZigTextStyle.titleSmall,
                    )
                }
            }
        }
    }

}

// === DONE SECTION ===
@Composable
fun DoneSection(
    modifier: Modifier = Modifier,
    enabled: Boolean = false,
    onClick: () -> Unit
) {
    val spacing = MaterialTheme.spacing
    // The Divider sits outside the Column, so it is placed directly in the caller's layout above
    // the button. Its thickness reuses the small spacing value rather than a fixed size.
    Divider(thickness = spacing.small, color = CdgZigColor.color17)
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // isEnable and the label color come from the same enabled flag. For example, enabled =
        // false passes isEnable = false and colors the text with CdgZigColor.disabled, while true
        // uses color17.
        filledButtonByType(
            modifier = modifier
                .fillMaxWidth()
                .padding(horizontal = spacing.medium),
            isEnable = enabled,
            onClick = onClick,
            content = {
                Text(
                    text = stringResource(R.string.a),
                    color = if (enabled) CdgZigColor.color17 else CdgZigColor.disabled,
                    style = CdgZigTextStyle.subtitleLarge
                )
            },
            type = ButtonTypes.LIGHT_BLUE
        )
    }
}
