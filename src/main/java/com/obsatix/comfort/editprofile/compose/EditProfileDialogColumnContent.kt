/*
 * Lays out the body of an edit-profile dialog as a full-width, padded, centred column. The top
 * shows either caller-supplied content or a title with an optional subtitle. Below that come a
 * filled primary button, an outlined button and an optional second outlined button. All settings
 * arrive through the constructor, and Content only reads them during composition. Every button
 * runs onPrimaryClick first and then its own handler, so onPrimaryClick is a shared step for any
 * choice.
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
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.accompanist.designsystem.utils.testIdTag
import com.ralrivio.core.compose.CdgZigSpacer
import com.ralrivio.core.compose.getExtraLargeSmall

/**
 * The three button labels differ in how they are required: primaryText and outlineText must be
 * given, while a null secondaryText hides the third button entirely.
 */
internal class EditProfileDialogColumnContent(
    private val content: (@Composable () -> Unit)?,
    private val titleTestTag: String?,
    private val title: String,
    private val subtitle: String?,
    private val subtitleTestTag: String?,
    private val primaryTestTag: String?,
    private val onPrimaryClick: () -> Unit,
    private val onPrimaryAfterClick: () -> Unit,
    private val borderColor: Color,
    private val outlineTestTag: String?,
    private val onOutlineClick: () -> Unit,
    private val secondaryText: String?,
    private val secondaryBorderColor: Color,
    private val secondaryTestTag: String?,
    private val onSecondaryClick: (() -> Unit)?,
    private val primaryText: String,
    private val outlineText: String
) {
    /**
     * Declared as a ColumnScope extension, so it can only be called inside a column, yet it builds
     * its own nested Column and uses no members of that scope.
     */
    @Composable
    fun ColumnScope.Content() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A non-null content slot replaces both title and subtitle, and titleTestTag and
            // subtitleTestTag then go unused.
            if (content != null) {
                content()
            } else {
                // The title uses headlineSmall enlarged to 18 sp.
                Text(
                    modifier = Modifier
                        .testIdTag(titleTestTag.orEmpty())
                        .fillMaxWidth(),
                    text = title,
                    style = CdgZigTextStyle.headlineSmall.copy(fontSize = 18.sp),
                    color = CdgZigColor.color10
                )

                // The medium spacer sits inside this branch, so no gap is left above an absent
                // subtitle.
                if (subtitle != null) {
                    CdgZigSpacer(
                        height = MaterialTheme.spacing.medium
                    )

                    Text(
                        modifier = Modifier
                            .testIdTag(subtitleTestTag.orEmpty())
                            .fillMaxWidth(),
                        text = subtitle,
                        style = CdgZigTextStyle.bodyMedium,
                        color = CdgZigColor.color10
                    )
                }
            }

            // Separates the text block, or the custom content, from the buttons.
            CdgZigSpacer(
                height = MaterialTheme.spacing.getExtraLargeSmall()
            )

            // A tap runs onPrimaryClick first and onPrimaryAfterClick second, always in that
            // order.
            Button(
                modifier = Modifier
                    .testIdTag(primaryTestTag.orEmpty())
                    .fillMaxWidth(),
                shape = RoundedCornerShape(MaterialTheme.spacing.medium),
                onClick = {
                    onPrimaryClick()
                    onPrimaryAfterClick()
                },
                colors = ButtonDefaults.buttonColors(containerColor = CdgZigColor.color02)
            ) {
                // The label is white and centred across the full button width, on the color02
                // fill.
                Text(
                    modifier = Modifier
                        .fillMaxWidth(),
                    text = primaryText,
                    textAlign = TextAlign.Center,
                    color = Color.White,
                    style = CdgZigTextStyle.subtitleLarge,
                )
            }

            CdgZigSpacer(
                height = MaterialTheme.spacing.small
            )

            // This button also calls onPrimaryClick before onOutlineClick, and borderColor colours
            // both its 1 dp border and its label.
            OutlinedButton(
                modifier = Modifier
                    .testIdTag(outlineTestTag.orEmpty())
                    .fillMaxWidth(),
                shape = RoundedCornerShape(MaterialTheme.spacing.medium),
                border = BorderStroke(1.dp, borderColor),
                onClick = {
                    onPrimaryClick()
                    onOutlineClick()
                },
            ) {
                Text(
                    modifier = Modifier
                        .fillMaxWidth(),
                    text = outlineText,
                    textAlign = TextAlign.Center,
                    color = borderColor,
                    style = CdgZigTextStyle.subtitleLarge,
                )
            }

            // The third button and the spacer above it appear only when secondaryText is non-null;
            // otherwise secondaryBorderColor, secondaryTestTag and onSecondaryClick have no
            // effect.
            if (secondaryText != null) {
                CdgZigSpacer(
                    height = MaterialTheme.spacing.small
                )

                // If onSecondaryClick is null, a tap still runs onPrimaryClick and nothing else.
                OutlinedButton(
                    modifier = Modifier
                        .testIdTag(secondaryTestTag.orEmpty())
                        .fillMaxWidth(),
                    shape = RoundedCornerShape(MaterialTheme.spacing.medium),
                    border = BorderStroke(1.dp, secondaryBorderColor),
                    onClick = {
                        onPrimaryClick()
                        onSecondaryClick?.invoke()
                    },
                ) {
                    Text(
                        modifier = Modifier
                            .fillMaxWidth(),
                        text = secondaryText,
                        textAlign = TextAlign.Center,
                        color = secondaryBorderColor,
                        style = CdgZigTextStyle.subtitleLarge,
                    )
                }
            }
        }
    }
}
