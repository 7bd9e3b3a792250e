/*
 * Draws two sign-in footers in Compose, each a horizontal divider with "OR" centered in it, a
 * prompt string, and a row of 32dp outlined buttons, followed by trailing space. Both use the same
 * vertical layout. EmailVerifyAccountFooter has one button with empty content.
 * TrustDeviceAccountFooter has two image buttons, each wired to its own callback. No state is held
 * here: every click goes straight to a lambda from the caller, and each lambda defaults to a
 * no-op.
 */
package com.obsatix.comfort.verifyemail.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.obsatix.comfort.R
import com.ralrivio.accompanist.designsystem.component.CdgZigButtonDefaults
import com.ralrivio.accompanist.designsystem.component.outlinedButtonContent
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.core.compose.CdgZigSpacer

/**
 * The 24dp vertical padding is chained after the caller's modifier, so it is added to whatever the
 * caller passes rather than replacing it. If onClick is omitted, the button still draws but
 * tapping it does nothing.
 */
@Composable
fun EmailVerifyAccountFooter(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    // spacedBy(12.dp) puts 12dp between every child, spacers included. The gap from divider to
    // prompt is therefore 12dp, plus the medium spacer, plus another 12dp.
    Column(
        modifier = modifier.padding(vertical = 24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Horizontal line with "OR" text
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Both divider segments get weight(1f), so the width left after the "OR" text is split
            // equally and the text sits in the middle. Row hands a weighted child an exact width,
            // so size(1.dp) only fixes the height, giving a 1dp line.
            Spacer(
                modifier = Modifier
                    .weight(1f)
                    .size(1.dp)
                    .background(CdgZigColor.color13),
            )
            // The 12dp horizontal padding keeps the label clear of the lines on each side.
            Text(
                text = "OR",
                modifier = Modifier.padding(horizontal = 12.dp),
                color = CdgZigColor.color16,
                style = CdgZigTextStyle.labelMedium,
            )
            // This segment must keep the same weight as the first one, or "OR" is pushed off
            // center.
            Spacer(
                modifier = Modifier
                    .weight(1f)
                    .size(1.dp)
                    .background(CdgZigColor.color13),
            )
        }
        // This height is in addition to the two 12dp arrangement gaps around it.
        CdgZigSpacer(height = MaterialTheme.spacing.medium)
        // Uses bodyMedium, while the trust-device variant uses labelMedium for its prompt.
        Text(
            text = stringResource(id = R.string.complete_profile_reclaim_create_new_account),
            color = CdgZigColor.color10,
            style = CdgZigTextStyle.bodyMedium,
        )
        // With a single child, spacedBy(large) adds no space.
        Row(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.large),
        ) {
            // The empty content lambda leaves only a transparent 32dp button with a border in the
            // divider's color. Vertical content padding is zero so the button keeps its 32dp size.
            outlinedButtonContent(
                onClick = onClick,
                modifier = Modifier.size(32.dp),
                stroke = CdgZigButtonDefaults.outlinedButtonBorder(
                    true,
                    borderColor = CdgZigColor.color13,
                ),
                colors = CdgZigButtonDefaults.outlinedButtonColors(Color.Transparent),
                contentPadding = PaddingValues(
                    horizontal = MaterialTheme.spacing.small,
                    vertical = 0.dp,
                ),
                content = {},
            )
        }
        // Below the button row: 12dp arrangement gap, then this 20dp spacer, then 24dp column
        // padding, for 56dp in total.
        Spacer(modifier = Modifier.size(20.dp))
    }
}


/**
 * Same layout as the single-button footer. onFirstClick drives the Apple image button and
 * onSecondClick drives the Gmail one. Each defaults to a no-op.
 */
@Composable
fun TrustDeviceAccountFooter(
    modifier: Modifier = Modifier,
    onFirstClick: () -> Unit = {},
    onSecondClick: () -> Unit = {},
) {
    // Same spacing rules as above: 12dp between children and 24dp vertical padding added after the
    // caller's modifier.
    Column(
        modifier = modifier.padding(vertical = 24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Horizontal line with "OR" text
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Weighted 1dp line. It pairs with the segment after the text to center "OR".
            Spacer(
                modifier = Modifier
                    .weight(1f)
                    .size(1.dp)
                    .background(CdgZigColor.color13),
            )
            // 12dp padding on each side separates the label from the lines.
            Text(
                text = "OR",
                modifier = Modifier.padding(horizontal = 12.dp),
                color = CdgZigColor.color16,
                style = CdgZigTextStyle.labelMedium,
            )
            // Must match the first segment's weight to keep the label centered.
            Spacer(
                modifier = Modifier
                    .weight(1f)
                    .size(1.dp)
                    .background(CdgZigColor.color13),
            )
        }
        // Extra gap on top of the 12dp arrangement spacing.
        CdgZigSpacer(height = MaterialTheme.spacing.medium)
        // Uses labelMedium with the verify string, unlike the bodyMedium reclaim prompt.
        Text(
            text = stringResource(id = R.string.complete_profile_verify_create_new_account),
            color = CdgZigColor.color10,
            style = CdgZigTextStyle.labelMedium,
        )
        // With two buttons, spacedBy(large) puts one large gap between them.
        Row(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.large),
        ) {
            // Apple button
            outlinedButtonContent(
                onClick = onFirstClick,
                modifier = Modifier.size(32.dp),
                stroke = CdgZigButtonDefaults.outlinedButtonBorder(
                    true,
                    borderColor = CdgZigColor.color13,
                ),
                colors = CdgZigButtonDefaults.outlinedButtonColors(Color.Transparent),
                contentPadding = PaddingValues(
                    horizontal = MaterialTheme.spacing.small,
                    vertical = 0.dp,
                ),
                content = {
                    Image(
                        painter = painterResource(id = R.drawable.apple),
                        contentDescription = "Apple",
                        modifier = Modifier.size(16.dp),
                    )
                },
            )

            // Separate outlinedButton composable for the second button
            outlinedButtonContent(
                onClick = onSecondClick,
                modifier = Modifier.size(32.dp),
                stroke = CdgZigButtonDefaults.outlinedButtonBorder(
                    true,
                    borderColor = CdgZigColor.color36,
                ),
                colors = CdgZigButtonDefaults.outlinedButtonColors(Color.Transparent),
                contentPadding = PaddingValues(
                    horizontal = MaterialTheme.spacing.small,
                    vertical = 0.dp,
                ),
                content = {
                    Image(
                        painter = painterResource(id = R.drawable.gmail),
                        contentDescription = "Gmail",
                        modifier = Modifier.size(12.82.dp),
                    )
                },
            )
        }
        // Gives 12 + 20 + 24 = 56dp below the button row, matching the other footer.
        Spacer(modifier = Modifier.size(20.dp))
    }
}
