/*
 * Shows a modal warning card in a dialog with an optional title, an optional description and up to
 * three full-width action buttons, stacked in a fixed top-to-bottom order. Each section is shown
 * only when its text argument is non-empty, so a caller picks which buttons appear just by passing
 * their labels. Button clicks only run the matching action lambda, and the lambdas default to
 * doing nothing. Closing the dialog is left to the caller, either through onDismissRequest or
 * inside an action. Each element gets the test tag passed for it.
 */
package com.ralrivio.zigkit.iam.ui.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.ralrivio.accompanist.designsystem.component.CdgZigButtonDefaults
import com.ralrivio.accompanist.designsystem.component.filledButtonSimple
import com.ralrivio.accompanist.designsystem.component.outlinedButton
import com.ralrivio.zigkit.iam.ui.theme.actionColor
import com.ralrivio.zigkit.iam.ui.theme.dialogTextColor
import com.ralrivio.zigkit.iam.ui.theme.tertiaryActionColor

/**
 * The caller must keep the dialog in composition only while it should be visible, since nothing
 * here hides it. Title and description are required arguments, but either can be empty to skip it.
 * Every colour argument is resolved when the function is called, so a caller-supplied colour
 * replaces the theme value.
 */
@Composable
fun WarningWithActionDialog(
    modifier: Modifier = Modifier,
    onDismissRequest: () -> Unit,
    title: String,
    titleColor: Color = dialogTextColor(),
    titleTag: String = "",
    description: String,
    descriptionTag: String = "",
    primaryAction: () -> Unit = {},
    primaryText: String = "",
    primaryTag: String = "",
    secondaryAction: () -> Unit = {},
    secondaryText: String = "",
    secondaryTag: String = "",
    secondaryColor: Color = actionColor(),
    tertiaryAction: () -> Unit = {},
    tertiaryText: String = "",
    tertiaryColor: Color = tertiaryActionColor(),
    tertiaryTag: String = "",
) {
    // Turning off the platform default width lets the Surface below set the width. Back presses
    // and outside taps are left at DialogProperties defaults, so they go to onDismissRequest.
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties(
            usePlatformDefaultWidth = false,
        ),
    ) {
        // The caller's modifier comes first, then the horizontal padding, then fillMaxWidth. With
        // this order the card fills the window width less 16dp on each side.
        Surface(
            shape = RoundedCornerShape(12.dp),
            color = Color.White,
            modifier = modifier.padding(horizontal = 16.dp).fillMaxWidth()
        ) {
            // The 24dp inner padding frames all content. Gaps between elements come from the
            // per-element paddings and the spacer, not from the arrangement.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(24.dp),
                verticalArrangement = Arrangement.Top, // Ensure elements start from the top
                horizontalAlignment = Alignment.Start // Align items to the start
            ) {
                // Title (Optional)
                if (title.isNotEmpty()) {
                    // textAlign centres lines only within this Text's own measured width. The Text
                    // is not width-filled and the column aligns to start, so a short one-line
                    // title sits at the start edge. Titles longer than two lines are cut at
                    // maxLines = 2.
                    Text(
                        text = title,
                        style = MaterialTheme.typography.titleLarge.copy(
                            color = titleColor,
                            fontSize = 20.sp,
                            fontWeight = FontWeight.Bold
                        ),
                        textAlign = TextAlign.Center,
                        maxLines = 2,
                        modifier = Modifier
                            .testTag(titleTag)
                            .padding(bottom = 8.dp) // Spacing between title and description
                    )
                }

                // Description
                if (description.isNotEmpty()) {
                    // The description always uses dialogTextColor(), unlike the title, whose
                    // colour can be changed. Its trailing 8dp spacer adds to the first button's
                    // 16dp top padding. That gives 24dp between the description and the primary
                    // button, while a dialog with no description leaves only the 16dp.
                    Text(
                        text = description,
                        style = MaterialTheme.typography.bodyMedium.copy(
                            color = dialogTextColor(),
                            fontWeight = FontWeight.Normal
                        ),
                        textAlign = TextAlign.Center,
                        modifier = Modifier
                            .testTag(descriptionTag)
                    )
                    // Spacer between description and primary button
                    Spacer(modifier = Modifier.size(8.dp))
                }

                // Primary Action Button (Optional)
                if (primaryText.isNotEmpty()) {
                    // The primary button is the only filled one and always uses actionColor() with
                    // white label text, so the secondary colour arguments never affect it. The top
                    // padding is part of the button modifier chain, which places it after the test
                    // tag and width.
                    filledButtonSimple(
                        onClick = primaryAction,
                        modifier = Modifier
                            .testTag(primaryTag)
                            .fillMaxWidth()
                            .padding(top = 16.dp), // Spacing between elements
                        shape = RoundedCornerShape(8.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = actionColor()
                        ), text = {
                        Text(
                            text = primaryText,
                            style =
                                MaterialTheme.typography.bodyMedium.copy(
                                    color = Color.White,
                                    fontWeight = FontWeight.Bold,
                                    textAlign = TextAlign.Center
                                )
                        )
                    })
                }

                // Secondary Action Button (Optional)
                if (secondaryText.isNotEmpty()) {
                    // secondaryColor is applied three times: to the border, to the button content
                    // colour and to the label style. Changing one argument therefore recolours the
                    // whole button. The border is always built with enabled = true.
                    outlinedButton(
                        onClick = secondaryAction,
                        modifier = Modifier
                            .testTag(secondaryTag)
                            .fillMaxWidth()
                            .padding(top = 16.dp), // Spacing between elements
                        shape = RoundedCornerShape(8.dp),
                        stroke = CdgZigButtonDefaults.outlinedButtonBorder(
                            enabled = true,
                            borderColor = secondaryColor
                        ),
                        colors = CdgZigButtonDefaults.outlinedButtonColors(
                            contentColor = secondaryColor
                        ), text = {
                        Text(
                            text = secondaryText,
                            style =
                                MaterialTheme.typography.bodyMedium.copy(
                                    color = secondaryColor,
                                    fontWeight = FontWeight.Bold,
                                    textAlign = TextAlign.Center
                                )
                        )
                    })
                }
                // Tertiary Action Button (Optional)
                if (tertiaryText.isNotEmpty()) {
                    // The tertiary button works the same way as the secondary one but draws its
                    // border, content and label in tertiaryColor. It is stacked last, with the
                    // same 16dp top gap.
                    outlinedButton(
                        onClick = tertiaryAction,
                        modifier = Modifier
                            .testTag(tertiaryTag)
                            .fillMaxWidth()
                            .padding(top = 16.dp), // Spacing between elements
                        shape = RoundedCornerShape(8.dp),
                        stroke = CdgZigButtonDefaults.outlinedButtonBorder(
                            enabled = true,
                            borderColor = tertiaryColor
                        ),
                        colors = CdgZigButtonDefaults.outlinedButtonColors(
                            contentColor = tertiaryColor
                        ), text = {
                        Text(
                            text = tertiaryText,
                            style =
                                MaterialTheme.typography.bodyMedium.copy(
                                    color = tertiaryColor,
                                    fontWeight = FontWeight.Bold,
                                    textAlign = TextAlign.Center
                                )
                        )
                    })
                }
            }

        }
    }

}
