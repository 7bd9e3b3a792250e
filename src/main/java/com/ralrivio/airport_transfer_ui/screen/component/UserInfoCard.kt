/*
 * Renders a stateless user-details section: a localized title, a bordered row that pairs a user
 * icon with the given name and contract text, and a note row underneath. It holds no state and
 * takes no callbacks, so it redraws only when name, contractInfo or modifier change. The title and
 * note come from string resources, so their wording follows the device locale, while name and
 * contractInfo are shown exactly as passed.
 */
package com.ralrivio.airport_transfer_ui.screen.component

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.ralrivio.accompanist.designsystem.theme.corners
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.core.compose.CdgZigSpacer

import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as AppColors
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as AppTypography
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as CdgTheme
import com.ralrivio.airport_transfer_ui.R.drawable as Drawables
import com.ralrivio.airport_transfer_ui.R.string as Strings

/**
 * The modifier only reaches the outer Column; the inner rows build their own from a fresh
 * Modifier, so callers can place or size the section but not restyle its rows.
 */
@Composable
fun UserInfoCard(
    modifier: Modifier = Modifier,
    name: String,
    contractInfo: String,
) {
    Column(
        modifier = modifier
    ) {
        Text(
            text = stringResource(Strings.userInfoTitle),
            modifier = Modifier.padding(bottom = CdgTheme.spacing.large),
            color = AppColors.primary,
            textAlign = TextAlign.Start,
            style = AppTypography.title
        )
        // The border comes before the padding, so the outline spans the full row width and the
        // padding pushes the content inward; swapping them would draw the outline inside the
        // padding. The corner radius uses a spacing token rather than a corners token.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .border(1.dp, AppColors.outline, RoundedCornerShape(CdgTheme.spacing.medium))
                .padding(CdgTheme.spacing.medium),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null contentDescription makes accessibility services skip the icon, leaving the
            // name and contract text to carry the meaning.
            Icon(
                imageVector = ImageVector.vectorResource(Drawables.icUser),
                contentDescription = null,
            )
            CdgZigSpacer(width = CdgTheme.spacing.extraLarge)
            // Center arrangement matters only when this column is shorter than the row; the row's
            // CenterVertically already lines it up against the icon.
            Column(
                verticalArrangement = Arrangement.Center
            ) {
                Text(
                    text = name,
                    color = AppColors.primary,
                    textAlign = TextAlign.Start,
                    style = AppTypography.subtitle
                )
                Text(
                    text = contractInfo,
                    color = AppColors.secondary,
                    textAlign = TextAlign.Start,
                    style = AppTypography.body
                )
            }
        }
        // The top padding separates the note from the bordered card above it.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = CdgTheme.spacing.extraLarge),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The end padding takes a corners token as a distance, and the tint is a fixed literal
            // color rather than an AppColors token, so theme changes do not reach it.
            Icon(
                painter = painterResource(Drawables.icInfo),
                contentDescription = null,
                modifier = Modifier.padding(end = CdgTheme.corners.small),
                tint = Color(0xFF007DB8),
            )
            // Without a weight, a long note wraps within the width left after the icon.
            Text(
                text = stringResource(Strings.userInfoNote),
                color = AppColors.error,
                textAlign = TextAlign.Start,
                style = AppTypography.body
            )
        }
    }
}
