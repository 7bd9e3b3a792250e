/*
 * Lays out an edit-profile card body as a full-width, 24 dp padded, centered column: a header,
 * then a filled confirm button, an outlined secondary button and, optionally, an outlined third
 * button. The header is the caller's content slot when given; otherwise it is a title with an
 * optional subtitle. Each button's click calls onDismiss first and then its own action. Null test
 * tags are replaced by an empty string before they reach withTestTag. As a ColumnScope extension,
 * it can only be called inside a Column.
 */
package com.obsatix.comfort.editprofile.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.accompanist.designsystem.utils.withTestTag
import com.ralrivio.core.compose.VerticalSpacer
import com.ralrivio.core.compose.spacing3xl

import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as AppColors
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as AppTypography
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as CdgTheme
@Suppress("LongParameterList", "LongMethod")
@Composable
private fun ColumnScope.EditProfileCardContent(
    content: (@Composable () -> Unit)?,
    titleTag: String?,
    titleText: String,
    subtitleText: String?,
    subtitleTag: String?,
    confirmTag: String?,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
    borderColor: Color,
    secondaryTag: String?,
    onSecondary: () -> Unit,
    thirdLabel: String?,
    thirdBorderColor: Color,
    thirdTag: String?,
    onThird: () -> Unit,
    confirmLabel: String,
    secondaryLabel: String,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A custom header replaces the default title and subtitle
        content?.invoke() ?: run {
            // Sets the title to 18 sp on a copy of the token style, so the size holds even if
            // TitleMedium18 defines a different one.
            val titleTextStyle = AppTypography.TitleMedium18.copy(
                fontSize = 18.sp,
            )
            Text(
                text = titleText,
                modifier = Modifier
                    .withTestTag(titleTag ?: "")
                    .fillMaxWidth(),
                color = AppColors.onBackground_Label,
                style = titleTextStyle,
            )
            // The subtitle and the spacer above it appear only when subtitleText is non-null, and
            // subtitleTag has no effect otherwise. None of the title or subtitle fields are used
            // when content is supplied.
            if (subtitleText != null) {
                VerticalSpacer(height = CdgTheme.spacing.spacingStandard)
                val descStyle = AppTypography.BodyMedium14
                Text(
                    text = subtitleText,
                    modifier = Modifier
                        .withTestTag(subtitleTag ?: "")
                        .fillMaxWidth(),
                    color = AppColors.onBackground_Label,
                    style = descStyle,
                )
            }
        }
        // This spacer follows either header branch, so the buttons start the same distance below a
        // custom header as below the default title.
        VerticalSpacer(height = CdgTheme.spacing.spacing3xl)
        // The click order is onDismiss, then onConfirm, and the other two buttons follow the same
        // pattern.
        Button(
            onClick = { onDismiss(); onConfirm() },
            modifier = Modifier
                .withTestTag(confirmTag ?: "")
                .fillMaxWidth(),
            shape = RoundedCornerShape(CdgTheme.spacing.spacingStandard),
            colors = ButtonDefaults.buttonColors(containerColor = AppColors.buttonContainer),
        ) { Text(text = confirmLabel) }
        // The same gap separates each pair of buttons.
        VerticalSpacer(height = CdgTheme.spacing.spacing2xl)
        OutlinedButton(
            onClick = { onDismiss(); onSecondary() },
            modifier = Modifier
                .withTestTag(secondaryTag ?: "")
                .fillMaxWidth(),
            shape = RoundedCornerShape(CdgTheme.spacing.spacingStandard),
            border = BorderStroke(1.dp, borderColor),
        ) {
            // The label shares borderColor with the outline, so both change together.
            Text(
                text = secondaryLabel,
                color = borderColor,
            )
        }
        // Without thirdLabel, the third button and its spacer are skipped, and thirdBorderColor,
        // thirdTag and onThird are ignored.
        if (thirdLabel != null) {
            VerticalSpacer(height = CdgTheme.spacing.spacing2xl)
            OutlinedButton(
                onClick = { onDismiss(); onThird() },
                modifier = Modifier
                    .withTestTag(thirdTag ?: "")
                    .fillMaxWidth(),
                shape = RoundedCornerShape(CdgTheme.spacing.spacingStandard),
                border = BorderStroke(1.dp, thirdBorderColor),
            ) {
                Text(
                    text = thirdLabel,
                    color = thirdBorderColor,
                )
            }
        }
    }
}
