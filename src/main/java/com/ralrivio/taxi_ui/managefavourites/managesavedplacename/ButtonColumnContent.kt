/*
 * Lays out the back-or-remove prompt as one full-width column: a title and a message read from
 * string resources, then a light-blue button that calls onBackClick and a secondary button that
 * calls onRemoveClick. Each text and button gets a test tag through withTag, also read from
 * resources. SurfaceContent wraps this column in a rounded surface, so the column sets only its
 * inner padding and spacing.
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
// 📊 Button column content
@Composable
internal fun ButtonColumnContent(
    onBackClick: () -> Unit,
    onRemoveClick: () -> Unit
) {
    // The 24 dp padding applies on all four sides inside the full width, so the buttons fill the
    // width less 48 dp.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(24.dp)
    ) {
        // The title and message use their own tag resources, separate from the text they show.
        Text(
            text = stringResource(AppStringIds.backDialogTitle),
            modifier = Modifier.withTag(
                stringResource(AppStringIds.backDialogTitleTag)
            ),
            color = ColorPalette.textColor(),
            style = TypographyTokens.title()
        )

        // The 10 dp gap keeps the message close to its title, and the 24 dp gap below the message
        // separates the text from the buttons.
        Spacer(modifier = Modifier.height(10.dp))

        Text(
            text = stringResource(AppStringIds.backDialogMessage),
            modifier = Modifier.withTag(
                stringResource(AppStringIds.backDialogMessageTag)
            ),
            color = ColorPalette.textColor(),
            style = TypographyTokens.body()
        )

        Spacer(modifier = Modifier.height(24.dp))

        // The button's tag and its label come from the same resource, so changing that string also
        // changes the tag that tests look up.
        Button(
            onClick = onBackClick,
            modifier = Modifier
                .withTag(stringResource(AppStringIds.backButton))
                .fillMaxWidth(),
            type = ButtonTypes.LIGHT_BLUE
        ) {
            Text(text = stringResource(AppStringIds.backButton))
        }

        // This gap comes from the theme spacing token rather than a fixed dp value, so it follows
        // the design system.
        Spacer(modifier = Modifier.height(SpacingTokens2.spacing.buttonGap))

        // Remove sits below back and uses the secondary style.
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
