/*
 * Shows a modal congratulation dialog for a finished quest while show is true, and closes it only
 * through the caller's onDismiss callback. The function keeps no state of its own, so the dialog
 * goes away only when the caller sets show to something other than true. Three paths reach
 * onDismiss: a countdown timer finishing, a dismiss request from the dialog window, and the OK
 * button. The layout is a rounded panel holding a background image with a centred text card on
 * top, and a full-width button below it.
 */
package com.obsatix.comfort.rewards.questdetails

import android.os.CountDownTimer
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.obsatix.comfort.R
import com.ralrivio.accompanist.designsystem.component.ButtonTypes
import com.ralrivio.accompanist.designsystem.component.filledButtonByType
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as AppColors
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as AppTypography
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as CdgTheme
/**
 * Null and false both render nothing; only true shows the dialog. With the default no-op
 * onDismiss, none of the three close paths can hide the dialog.
 */
@Composable
fun CongratulationCompleteQuestDialog(
    show: Boolean? = false,
    onDismiss: () -> Unit = {}
) {
    // The explicit comparison with true is needed because show is a nullable Boolean, and it makes
    // null behave like false.
    if (show == true) {
        // Dismisses the dialog automatically after three seconds
        object : CountDownTimer(3000, 1000) {
            /**
             * The 1000 ms interval calls onTick about once a second, but the body is empty, so
             * only onFinish has any effect.
             */
            override fun onTick(remainingTime: Long) {
            }

            /**
             * Runs once the full 3000 ms has passed. The timer is not linked to the dialog's
             * lifetime, so it fires no matter how the dialog was closed before then.
             */
            override fun onFinish() {
                onDismiss()
            }
        }.start()

        // Because dismissOnClickOutside is false, a tap on the scrim does nothing. A back press
        // still reaches onDismissRequest, because dismissOnBackPress keeps its default value of
        // true.
        Dialog(
            onDismissRequest = {
                onDismiss()
            }, DialogProperties(
                dismissOnClickOutside = false
            )
        ) {
            // The colour has zero alpha, so this full-size surface fills the dialog window without
            // being seen, and only the rounded Column background below shows.
            Surface(
                modifier = Modifier
                    .fillMaxSize(),
                color = AppColors.surface().copy(alpha = 0f),
            ) {
                // Draws the opaque panel with corners rounded by the theme's m spacing.
                // wrapContentHeight keeps its height to the image area plus the button.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .background(
                            color = AppColors.surface(),
                            shape = RoundedCornerShape(CdgTheme.spacing.m),
                        ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The Box stacks its children in order, so the card is drawn over the image.
                    // The 36 dp horizontal padding is added to the card's own 24 dp inset.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 36.dp, vertical = 24.dp)
                    ) {
                        // The empty contentDescription gives accessibility services no label for
                        // this image.
                        Image(
                            painter = painterResource(id = R.drawable.cdg_background_congratulation),
                            contentDescription = "",
                            modifier = Modifier.fillMaxWidth()
                        )
                        Card(
                            modifier = Modifier
                                .align(Alignment.Center)
                                .padding(horizontal = 24.dp),
                            shape = RoundedCornerShape(16.dp),
                            backgroundColor = AppColors.surface(),
                            elevation = 2.dp
                        ) {
                            Column(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(16.dp)
                                    .align(Alignment.Center)
                            ) {
                                Text(
                                    stringResource(id = R.string.title_congratulations),
                                    modifier = Modifier.align(alignment = Alignment.CenterHorizontally),
                                    style = AppTypography.title(),
                                    color = AppColors.onSurface(),
                                    textAlign = TextAlign.Center
                                )
                                // Joins three string resources with single spaces. For example,
                                // "A", "B" and "C" give "A B C". Only the middle piece has its own
                                // span (normal weight, 14 sp). The outer pieces take their style
                                // from body1.
                                val annotatedString = buildAnnotatedString {
                                    append("${stringResource(id = R.string.message_congratulations_first)} ")
                                    withStyle(
                                        style = SpanStyle(
                                            fontWeight = FontWeight.Normal,
                                            fontSize = 14.sp
                                        )
                                    ) {
                                        append(
                                            stringResource(
                                                id = R.string.message_congratulations_annotation
                                            )
                                        )
                                    }
                                    append(" ${stringResource(id = R.string.message_congratulations_second)}")
                                }
                                Text(
                                    annotatedString,
                                    modifier = Modifier
                                        .padding(top = 8.dp)
                                        .align(alignment = Alignment.CenterHorizontally),
                                    color = AppColors.onSurface(),
                                    style = AppTypography.body1(),
                                    textAlign = TextAlign.Center
                                )
                            }
                        }
                    }
                    // The button sits below the image box inside the same panel. Its label comes
                    // from the Android framework's ok string, and a click calls the same onDismiss
                    // as the timer.
                    filledButtonByType(
                        onClick = {
                            onDismiss()
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 24.dp, end = 24.dp, bottom = 24.dp),
                        buttonType = ButtonTypes.LIGHT_BLUE,
                        text = {
                            Text(stringResource(id = android.R.string.ok))
                        }
                    )
                }
            }
        }
    }
}
