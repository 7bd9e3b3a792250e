/*
 * Draws a full-width rounded prompt banner: a warning icon and a localized label fill the left
 * side, and an icon button on the right reports dismissal through onDismiss. Colors, radius and
 * spacing all come from the design-system tokens, so the banner follows theme changes without
 * local constants.
 */
package com.obsatix.comfort.login.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.obsatix.comfort.R
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as AppColors
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as AppTypography
import unnamed.BrushFactory
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as CdgTheme
import unnamed.clipToShape

/**
 * enabled is passed straight to the dismiss button, so while it is false, taps on the button do
 * not reach onDismiss.
 */
@Composable
internal fun WhatsAppPromptLayout(
    enabled: Boolean,
    modifier: Modifier = Modifier,
    onDismiss: () -> Unit
) {
    // Modifier order matters here: clipping comes before each background so the fill takes the
    // rounded corners, and the horizontal padding of one radius sits between the outer and inner
    // background and border layers.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clipToShape(
                BrushFactory.rounded(
                    CdgTheme.spacing.radius
                )
            ).border(
            1.dp,
            AppColors.promptBackground(),
            BrushFactory.rounded(
                CdgTheme.spacing.radius
            )
        ).background(AppColors.promptBackground())
            .padding(horizontal = CdgTheme.spacing.radius)
            .clipToShape(BrushFactory.rounded(CdgTheme.spacing.radius))
            .background(AppColors.promptBackground()).border(
                1.dp,
                AppColors.promptBackground(),
                BrushFactory.rounded(CdgTheme.spacing.radius)
            )
    ) {
        // weight(1f) gives this row all the width left after the dismiss box is measured, so a
        // long label wraps instead of pushing the button off screen.
        Row(
            modifier = Modifier
                .weight(1f)
                .padding(start = CdgTheme.spacing.small),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(R.drawable.cdg_ic_warning_v2),
                contentDescription = "Prefix Icon",
                modifier = Modifier.size(CdgTheme.spacing.small),
                tint = AppColors.promptContent()
            )
            Spacer(modifier = Modifier.width(CdgTheme.spacing.medium))
            Text(
                modifier = Modifier.padding(vertical = CdgTheme.spacing.small),
                text = stringResource(R.string.landing_label_wa_prompt),
                color = AppColors.promptContent(),
                style = AppTypography.labelStyle(),
            )
        }
        // A Box stacks its children, so the spacer does not sit beside the button; it only makes
        // the box at least one medium spacing wide, with the button pinned to its end.
        Box(Modifier.align(Alignment.CenterVertically)) {
            Spacer(modifier = Modifier.width(CdgTheme.spacing.medium))
            IconButton(
                onClick = { onDismiss() },
                modifier = Modifier
                    .align(Alignment.CenterEnd),
                enabled = enabled
            ) {
                DismissIcon()
            }
        }
    }
}
