/*
 * Builds the body of a logout confirmation sheet in Compose: a title, a message and action buttons
 * stacked in a full-width column with rounded top corners. The single flag isEmailVerified picks
 * both the message text and whether a verify-email text button or a plain spacer sits above the
 * logout button. The three callbacks go straight to their buttons, so the caller decides what
 * verifying, logging out and cancelling do, including closing the sheet.
 */
package com.obsatix.comfort.shopfront.home

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.obsatix.comfort.R
import com.ralrivio.accompanist.designsystem.component.ButtonTypes
import com.ralrivio.accompanist.designsystem.component.CdgZigButtonDefaults
import com.ralrivio.accompanist.designsystem.component.filledButtonByType
import com.ralrivio.accompanist.designsystem.component.outlinedButton
import com.ralrivio.accompanist.designsystem.component.textButtonContent
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.corner
import com.ralrivio.accompanist.designsystem.theme.localSpacing
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.core.compose.CdgZigSpacer

/**
 * Holds no state of its own, so recomposing with a new isEmailVerified value swaps the message and
 * the verify-email control without anything else changing.
 */
@Composable
fun LogoutBottomSheetContent(
    isEmailVerified: Boolean,
    onClickVerifyEmail: () -> Unit,
    onClickLogout: () -> Unit,
    onCancel: () -> Unit
) {
    // Spacing steps are read once from the composition local and reused for the column padding and
    // the gaps between children.
    val spacing = localSpacing.current
    // Only the top corners are rounded. The bottom padding is twice the theme's extraLarge step,
    // leaving room under the cancel button.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = CdgZigColor.color17,
                shape = RoundedCornerShape(
                    topStart = MaterialTheme.corner.large,
                    topEnd = MaterialTheme.corner.large
                )
            )
            .padding(
                start = spacing.medium,
                end = spacing.medium,
                top = 28.dp,
                bottom = spacing.extraLarge * 2,
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Text(
            text = stringResource(R.string.logout_question_title),
            style = CdgZigTextStyle.headlineSmall
        )

        // A verified user gets a different message, since the verify-email prompt below is not
        // shown for them.
        Text(
            text = if (isEmailVerified) {
                stringResource(R.string.logout_content_when_email_verified)
            } else {
                stringResource(R.string.logout_content)
            },
            modifier = Modifier.padding(top = spacing.smallMedium),
            style = CdgZigTextStyle.bodyMedium,
        )

        // Zero content padding lets the link's text line up with the column's start edge, like the
        // texts above it.
        if (!isEmailVerified) {
            textButtonContent(
                onClick = onClickVerifyEmail,
                modifier = Modifier.padding(vertical = MaterialTheme.spacing.extraSmall),
                enabled = true,
                contentPadding = PaddingValues(0.dp),
                colors = CdgZigButtonDefaults.textButtonColors(
                    contentColor = CdgZigColor.color18
                ),
                content = {
                    Text(
                        text = stringResource(R.string.verify_email)
                    )
                }
            )
        } else {
            // Keeps a gap before the logout button when the verify-email link is absent, so the
            // buttons do not sit directly under the message.
            CdgZigSpacer(
                height = MaterialTheme.spacing.medium
            )
        }

        filledButtonByType(
            onClick = onClickLogout,
            modifier = Modifier.fillMaxWidth(),
            buttonType = ButtonTypes.LIGHT_BLUE,
            text = {
                Text(
                    text = stringResource(R.string.logout)
                )
            }
        )

        // A 1.dp border and a top gap set cancel apart from the filled logout button above it.
        outlinedButton(
            onClick = onCancel,
            modifier = Modifier.padding(top = spacing.smallMedium).fillMaxWidth(),
            shape = RoundedCornerShape(spacing.small),
            stroke = BorderStroke(1.dp, CdgZigColor.color02),
            text = {
                Text(
                    text = stringResource(R.string.cancel)
                )
            }
        )

    }
}
