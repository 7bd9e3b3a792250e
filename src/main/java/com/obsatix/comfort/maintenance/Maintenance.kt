/*
 * Draws a full-width maintenance screen: an illustration near the top, a centered block of four
 * resource strings below it, and an optional action button at the bottom. Everything sits in one
 * ConstraintLayout whose references chain the text under the icon and pin the button to the
 * parent's bottom edge. The public showTextContent only forwards to the private TextContent, which
 * builds the text column. The caller supplies the click handler, while the button label and
 * visibility have defaults.
 */
package com.obsatix.comfort.maintenance

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import com.obsatix.comfort.R
import com.ralrivio.accompanist.designsystem.component.ButtonTypes
import com.ralrivio.accompanist.designsystem.component.CdgZigButtonDefaults
import com.ralrivio.accompanist.designsystem.component.filledButtonByType
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.core.util.extension.statusBarAware

/**
 * buttonText defaults to the back-to-shopfront string resource, resolved during composition;
 * passing false for showChangeButton leaves only the icon and text.
 */
@Composable
fun Maintenance(
    onClickButton: () -> Unit,
    buttonText: String = stringResource(id = R.string.button_text_back_to_shopfront),
    showChangeButton: Boolean = true
) {
    // fillMaxWidth stretches the layout across the screen, so the start/end links below center
    // each child against that width.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .statusBarAware()
    ) {
        // One reference per child; changeButton stays unattached when showChangeButton is false.
        val (icon, textContent, changeButton) = createRefs()

        Image(
            painter = painterResource(id = R.drawable.settings_maintaince),
            contentDescription = stringResource(id = R.string.content_description),
            modifier = Modifier.constrainAs(icon) {
                // The icon top sits 132dp below the parent top, and linking both start and end to
                // the parent centers it horizontally.
                top.linkTo(parent.top, margin = 132.dp)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            }
        )
        showTextContent(modifier = Modifier.constrainAs(textContent) {
            // The text block hangs 43dp under the icon's bottom, so its vertical position follows
            // the icon's height.
            top.linkTo(icon.bottom, margin = 43.dp)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            // fillToConstraints sizes the width to the span between the start and end links, which
            // here is the full parent width.
            width = Dimension.fillToConstraints
        })
        // When false, no button is composed and onClickButton is never wired to anything.
        if (showChangeButton) {
            filledButtonByType(
                onClick = onClickButton,
                buttonType = ButtonTypes.LIGHT_BLUE,
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(changeButton) {
                        // The button sits 48dp above the parent bottom, and the 20dp side margins
                        // make its constraint span 40dp narrower than the parent.
                        bottom.linkTo(parent.bottom, margin = 48.dp)
                        start.linkTo(parent.start, margin = 20.dp)
                        end.linkTo(parent.end, margin = 20.dp)
                        width = Dimension.fillToConstraints
                    }
                    .fillMaxWidth()
                    .height(CdgZigButtonDefaults.defaultHeight),
                text = {
                Text(
                    text = buttonText,
                    color = CdgZigColor.color17,
                    style = CdgZigTextStyle.subtitleLarge
                )
            })
        }
    }
}

@Composable
private fun TextContent(modifier: Modifier) {
    // Each Text inside is centered within the width this column receives.
    Column(modifier = modifier.fillMaxWidth()) {
        Text(
            text = stringResource(id = R.string.text_content_first),
            modifier = modifier.fillMaxWidth(),
            color = CdgZigColor.color10,
            style = CdgZigTextStyle.headlineSmall,
            textAlign = TextAlign.Center
        )
        // The 16dp gap separates the headline from the three body lines, which follow one another
        // with no spacing.
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = stringResource(id = R.string.text_content_second),
            modifier = modifier.fillMaxWidth(),
            color = CdgZigColor.color10,
            style = CdgZigTextStyle.bodyMedium,
            textAlign = TextAlign.Center
        )
        Text(
            text = stringResource(id = R.string.text_content_third),
            modifier = modifier.fillMaxWidth(),
            color = CdgZigColor.color10,
            style = CdgZigTextStyle.bodyMedium,
            textAlign = TextAlign.Center
        )
        Text(
            text = stringResource(id = R.string.text_content_fourth),
            modifier = modifier.fillMaxWidth(),
            color = CdgZigColor.color10,
            style = CdgZigTextStyle.bodyMedium,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Public entry point that passes the modifier unchanged to TextContent, letting Maintenance
 * position the text block through constrainAs.
 */
@Composable
fun showTextContent(
    modifier: Modifier
) {
    TextContent(modifier)
}
