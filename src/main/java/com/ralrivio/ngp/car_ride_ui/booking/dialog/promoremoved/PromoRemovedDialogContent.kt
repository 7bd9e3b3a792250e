/*
 * Draws a full-screen modal dialog that shows a title, an optional warning banner, a sentence
 * built around a new fee, and two full-width buttons to accept or cancel. The composable only lays
 * things out; the caller supplies every text, the warning icon and both callbacks. Each button
 * first dismisses the optional hosting platform dialog and then runs its callback, so what happens
 * after a choice is left to the caller.
 */
package com.ralrivio.ngp.car_ride_ui.booking.dialog.promoremoved

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.ralrivio.accompanist.designsystem.component.ButtonTypes
import com.ralrivio.accompanist.designsystem.component.CdgZigButtonDefaults
import com.ralrivio.accompanist.designsystem.component.filledButtonByType
import com.ralrivio.accompanist.designsystem.component.outlinedButton
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.LocalCorner
import com.ralrivio.accompanist.designsystem.theme.corner
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.core.compose.theme.CdgSecondaryRed
import com.ralrivio.ngp.car_ride_ui.R

/**
 * dialog is the platform window that hosts this content; it may be null, in which case the buttons
 * only run their callbacks and the caller must remove the dialog some other way.
 */
@Composable
fun PromoRemovedDialogContent(
    dialog: android.app.Dialog?,
    title: String,
    newFee: String,
    warningContent: String,
    @DrawableRes warningIcon: Int,
    onAccept: () -> Unit,
    onCancel: () -> Unit
) {
    // The empty onDismissRequest means back presses and outside taps do nothing, so the user can
    // only leave through one of the two buttons. Turning off the platform default width lets the
    // outer Box span the whole window, with its horizontal padding setting the side margins
    // instead.
    Dialog(onDismissRequest = {}, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        // The outer Box fills the window only so that the inner card can be centred in it.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = MaterialTheme.spacing.medium)
        ) {
            // Modifier order matters here: the rounded background is drawn first and the 24 dp
            // padding comes after it, so the content sits inside the coloured card rather than
            // outside it.
            Box(
                modifier = Modifier
                    .wrapContentSize()
                    .background(
                        color = CdgZigColor.color17,
                        shape = RoundedCornerShape(LocalCorner.current.medium)
                    )
                    .padding(PaddingValues(24.dp))
                    .align(Alignment.Center)
            ) {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = title,
                        color = CdgZigColor.color10,
                        style = CdgZigTextStyle.headlineSmall,
                    )
                    // This large gap stays even when the warning row is hidden. With an empty
                    // warning, the title and the fee sentence are separated by large plus small
                    // spacing.
                    Spacer(modifier = Modifier.height(MaterialTheme.spacing.large))
                    // The banner is shown only for non-empty text. warningIcon must still be a
                    // valid drawable id, but it is not drawn when the banner is skipped.
                    if (warningContent.isNotEmpty()) {
                        // clip comes before background so the fill takes the rounded shape;
                        // padding comes last so the icon and text are inset within that fill.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentHeight()
                                .clip(RoundedCornerShape(MaterialTheme.corner.small))
                                .background(Color(0xFFFCE7E7))
                                .padding(
                                    horizontal = MaterialTheme.spacing.large,
                                    vertical = MaterialTheme.spacing.small
                                ),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The icon has a null content description, so screen readers skip it
                            // and the warning text next to it carries the meaning.
                            Icon(
                                painter = painterResource(id = warningIcon),
                                contentDescription = null,
                                modifier = Modifier.size(20.dp),
                                tint = CdgZigColor.color36
                            )
                            Spacer(modifier = Modifier.width(MaterialTheme.spacing.small))
                            Text(
                                text = warningContent,
                                color = CdgZigColor.color10,
                                style = CdgZigTextStyle.bodyMediumSemiBold,
                            )
                        }
                    }
                    Spacer(modifier = Modifier.height(MaterialTheme.spacing.small))
                    // Each part is appended in order. For a newFee of "$12.00", the result is the
                    // first label, a space, "$12.00", ". " and then the second label. Only the fee
                    // span takes color18; the rest of the sentence uses the Text colour, color16.
                    Text(
                        text = buildAnnotatedString {
                            append(stringResource(R.string.flat_fare_changed_label_1))
                            append(" ")
                            withStyle(SpanStyle(color = CdgZigColor.color18)) {
                                append(newFee)
                            }
                            append(". ")
                            append(stringResource(R.string.flat_fare_changed_would_continue))
                        },
                        color = CdgZigColor.color16,
                        style = CdgZigTextStyle.labelLargeBold,
                    )
                    Spacer(modifier = Modifier.height(MaterialTheme.spacing.medium))
                    // spacedBy puts a medium gap between the two buttons only, not above or below
                    // them.
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.medium),
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The hosting dialog is dismissed before onAccept runs, so the callback
                        // runs after the window has been asked to close.
                        filledButtonByType(
                            modifier = Modifier.fillMaxWidth(),
                            buttonType = ButtonTypes.LIGHT_BLUE,
                            onClick = {
                                dialog?.dismiss()
                                onAccept()
                            },
                            text = {
                                Text(stringResource(R.string.accept_new_fare))
                            }
                        )
                        // Cancel follows the same dismiss-then-callback order as accept, but it is
                        // drawn as an outlined button with a border colour and a small rounded
                        // shape passed in directly.
                        outlinedButton(
                            modifier = Modifier.fillMaxWidth(),
                            onClick = {
                                dialog?.dismiss()
                                onCancel()
                            },
                            stroke = CdgZigButtonDefaults.outlinedButtonBorder(
                                true,
                                borderColor = CdgSecondaryRed
                            ),
                            shape = RoundedCornerShape(MaterialTheme.corner.small),
                            text = {
                                Text(
                                    stringResource(R.string.btn_cancel)
                                )
                            }
                        )
                    }
                }
            }
        }
    }
}
