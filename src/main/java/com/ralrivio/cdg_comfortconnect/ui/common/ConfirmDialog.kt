/*
 * Two composable confirmation dialogs that show a description and let the user choose one of two
 * actions. Each action only invokes the caller's callback and does not close the dialog, so it
 * stays on screen until the caller stops composing it. ConfirmDialog draws stacked Material
 * buttons inside a card and tags its text and buttons for UI tests through ConfirmDialogTestTags.
 * ConfirmDialog2 adds a title, takes optional button labels and lays its two text actions side by
 * side.
 */
package com.ralrivio.cdg_comfortconnect.ui.common

import android.annotation.SuppressLint
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.ralrivio.accompanist.designsystem.theme.LocalCdgZigSpacing
import com.ralrivio.accompanist.designsystem.utils.testIdTag as testTag
import com.ralrivio.cdg_comfortconnect.R
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as ThemeColors
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as ThemeTypography
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens.textPrimary as dialogTextColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens.Disabled as disabledButtonColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens.OnDisabled as disabledButtonContentColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens.Primary as primaryButtonColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens.Primary as secondaryButtonBorderColor

/**
 * Shows the description above a filled confirm button and a white, outlined cancel button. The
 * given modifier goes to the card, not to the dialog window, and is clipped to rounded corners
 * before the card draws. The default testTags give fixed tag strings, and callers can pass their
 * own.
 */
@SuppressLint("DesignSystem")
@Composable
fun ConfirmDialog(
    modifier: Modifier = Modifier,
    description: String,
    onPositiveClicked: () -> Unit,
    onCancelClicked: () -> Unit,
    testTags: ConfirmDialogTestTags = ConfirmDialogTestTags()
) {
    // Dismissing the dialog is reported as a cancel click.
    Dialog(onDismissRequest = onCancelClicked) {
        Card(modifier.clip(RoundedCornerShape(10))) {
            // Centers the description horizontally, while the buttons span the card's width.
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                // The description has padding on the start, end and top only, because the confirm
                // button's top padding provides the gap below it.
                Text(
                    description,
                    Modifier
                        .padding(start = 24.dp, top = 24.dp, end = 24.dp)
                        .testTag(testTags.descriptionTag),
                    style = MaterialTheme.typography.body1.copy(
                        color = dialogTextColor,
                        fontWeight = FontWeight.Normal
                    )
                )

                // fillMaxSize followed by wrapContentHeight makes the button take the full width
                // but only the height of its label. The 16dp bottom padding is the gap to the
                // cancel button.
                Button(
                    onClick = onPositiveClicked,
                    modifier = Modifier
                        .fillMaxSize()
                        .wrapContentHeight()
                        .padding(start = 24.dp, top = 24.dp, end = 24.dp, bottom = 16.dp)
                        .testTag(testTags.positiveButtonTag),
                    shape = RoundedCornerShape(16),
                    border = BorderStroke(1.dp, primaryButtonColor),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = primaryButtonColor,
                        disabledBackgroundColor = disabledButtonColor,
                        disabledContentColor = disabledButtonContentColor
                    )
                ) {
                    // The label comes from a string resource. ConfirmDialog2 falls back to the
                    // same resource when no positive text is given.
                    Text(stringResource(R.string.confirm_dialog_positive))
                }

                // Has no top padding because the confirm button's bottom padding already separates
                // the two buttons. Its 24dp bottom padding closes off the card.
                Button(
                    onClick = onCancelClicked,
                    modifier = Modifier
                        .fillMaxSize()
                        .wrapContentHeight()
                        .padding(start = 24.dp, end = 24.dp, bottom = 24.dp)
                        .testTag(testTags.cancelButtonTag),
                    shape = RoundedCornerShape(16),
                    border = BorderStroke(1.dp, secondaryButtonBorderColor),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = Color.White,
                        disabledBackgroundColor = disabledButtonColor,
                        disabledContentColor = disabledButtonContentColor
                    )
                ) {
                    // The cancel label is the same resource that ConfirmDialog2 uses for its
                    // default negative text.
                    Text(stringResource(R.string.confirm_dialog_negative))
                }
            }
        }
    }
}


/**
 * A variant with no modifier or test tags. positiveText and negativeText replace the default
 * labels only when they are non-null. Dismissing the dialog calls onNegativeClicked, the same
 * callback as the second action.
 */
@SuppressLint("DesignSystem")
@Composable
fun ConfirmDialog2(
    description: String,
    positiveText: String? = null,
    negativeText: String? = null,
    onPositiveClicked: () -> Unit,
    onNegativeClicked: () -> Unit
) {
    // Reads the spacing tokens from the composition, which provide the corner radius and the
    // padding used throughout this dialog.
    val spacing = LocalCdgZigSpacing.current
    Dialog(onDismissRequest = onNegativeClicked) {
        // The clip is applied before the background, so the background is drawn inside the rounded
        // shape. In the reverse order, square corners would show.
        Column(
            Modifier
                .clip(RoundedCornerShape(spacing.cornerRadius))
                .background(ThemeColors.background),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The title is a fixed string resource, so every ConfirmDialog2 shows the same heading
            // above the caller's description.
            Text(
                stringResource(R.string.confirm_dialog_title),
                Modifier.padding(
                    start = spacing.padding,
                    end = spacing.padding,
                    top = spacing.padding
                ),
                color = Color.Black,
                style = ThemeTypography.title
            )
            // Uses only 2dp of top padding, so the description sits close under the title.
            // Multi-line text is centered.
            Text(
                description,
                Modifier.padding(
                    start = spacing.padding,
                    end = spacing.padding,
                    top = 2.dp
                ),
                textAlign = TextAlign.Center,
                color = ThemeColors.textBody,
                style = ThemeTypography.body
            )
            // The first action invokes onPositiveClicked, the second onNegativeClicked.
            Row {
                // weight(1f) on both actions splits the row's width equally. clickable comes
                // before padding, so the touch area and ripple include the padded region.
                Text(
                    positiveText ?: stringResource(R.string.confirm_dialog_positive),
                    Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .clickable { onPositiveClicked() }
                        .padding(spacing.padding),
                    textAlign = TextAlign.Center,
                    color = ThemeColors.action,
                    style = ThemeTypography.action
                )
                // Drawn in the body text color rather than the action color, which visually
                // separates it from the positive action.
                Text(
                    negativeText ?: stringResource(R.string.confirm_dialog_negative),
                    Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .clickable { onNegativeClicked() }
                        .padding(spacing.padding),
                    textAlign = TextAlign.Center,
                    color = ThemeColors.textBody,
                    style = ThemeTypography.action
                )
            }
        }
    }
}

/** The test tags of [ConfirmDialog]'s description and its two buttons. */
data class ConfirmDialogTestTags(
    val descriptionTag: String = "lblConfirmDescription",
    val positiveButtonTag: String = "btnConfirmPositive",
    val cancelButtonTag: String = "btnConfirmCancel",
)
