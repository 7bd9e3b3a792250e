/*
 * Lays out the cancel-or-remove prompt as one full-width column: a title and a message read from
 * string resources, then a light-blue button that calls onCancelClick and a secondary button that
 * calls onRemoveClick. It follows ButtonColumnContent step for step but uses the cancel strings
 * and tags in place of the back ones. DialogSurfaceContent places it inside a rounded Material 3
 * surface.
 */
package com.ralrivio.taxi_ui.managefavourites.managesavedplacename

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.ralrivio.accompanist.designsystem.component.Button
import com.ralrivio.accompanist.designsystem.component.ButtonTypes
import com.ralrivio.accompanist.designsystem.component.SecondaryButton
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.accompanist.designsystem.utils.withTag

import com.ralrivio.taxi_ui.R.string as AppStringIds
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as ColorPalette
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as SpacingTokens2
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as TypographyTokens
// 📊 Dialog-specific button column content
@Composable
internal fun DialogButtonColumnContent(
    onCancelClick: () -> Unit,
    onRemoveClick: () -> Unit
) {
    // The 24 dp padding applies on all sides, so the buttons span the width less 48 dp.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(24.dp)
    ) {
        // The title and message carry tag resources distinct from their display text.
        Text(
            text = stringResource(AppStringIds.cancelDialogTitle),
            modifier = Modifier.withTag(
                stringResource(AppStringIds.cancelDialogTitleTag)
            ),
            color = ColorPalette.textColor(),
            style = TypographyTokens.title()
        )

        // A 10 dp gap joins the title to the message, and a 24 dp gap separates the text from the
        // buttons.
        Spacer(modifier = Modifier.height(10.dp))

        Text(
            text = stringResource(AppStringIds.cancelDialogMessage),
            modifier = Modifier.withTag(
                stringResource(AppStringIds.cancelDialogMessageTag)
            ),
            color = ColorPalette.textColor(),
            style = TypographyTokens.body()
        )

        Spacer(modifier = Modifier.height(24.dp))

        // The tag reuses the cancel label's resource, so renaming the label also renames the tag
        // that tests look up.
        Button(
            onClick = onCancelClick,
            modifier = Modifier
                .withTag(stringResource(AppStringIds.cancelButton))
                .fillMaxWidth(),
            type = ButtonTypes.LIGHT_BLUE
        ) {
            Text(text = stringResource(AppStringIds.cancelButton))
        }

        // The gap between the two buttons comes from the theme spacing token, not from a fixed
        // value.
        Spacer(modifier = Modifier.height(SpacingTokens2.spacing.buttonGap))

        // Remove shares its label and tag resource with the remove button in ButtonColumnContent.
        SecondaryButton(
            onClick = onRemoveClick,
            modifier = Modifier
                .withTag(stringResource(AppStringIds.removeButton))
                .fillMaxWidth()
        ) {
            Text(text = stringResource(AppStringIds.removeButton))
        }
    }
}
