/*
 * Draws the design system's snackbars and a small Lottie player used for animated prefixes. The
 * host function gives each shown snackbar a content lambda. Visuals that are CdgZigSnackbarData
 * get the custom layout, and any other visuals fall back to the Material Snackbar. The layout's
 * click, action and dismiss callbacks are wired back to the SnackbarData's performAction and
 * dismiss, and a timed dismissal is started for non-indefinite durations. The layout is a row with
 * two parts: a weighted left part holding one prefix, an optional title and the message, and an
 * optional trailing part holding the detail text, action label, dismiss icon and suffix button.
 */
package com.ralrivio.accompanist.designsystem.component

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.ralrivio.accompanist.designsystem.R
import com.ralrivio.accompanist.designsystem.component.snackbar.CdgZigSnackbarHost
import com.ralrivio.accompanist.designsystem.component.snackbar.CdgZigSnackbarHostState
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.corner
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.accompanist.designsystem.utils.testIdTag

/**
 * Plays a Lottie animation from a raw resource, looping forever by default, and hands the modifier
 * and content scale straight to LottieAnimation.
 */
@Composable
fun CdgZigLottieAnimation(
    modifier: Modifier = Modifier,
    rawRes: Int,
    iterations: Int = LottieConstants.IterateForever,
    contentScale: ContentScale = ContentScale.Fit
) {
    // The composition is delegated state that stays null until the raw resource has been parsed,
    // so nothing is drawn before then.
    val composition by rememberLottieComposition(
        spec = LottieCompositionSpec.RawRes(rawRes)
    )

    // Progress runs from 0 to 1 once per iteration, and with LottieConstants.IterateForever it
    // keeps repeating for as long as this stays composed.
    val progress by animateLottieCompositionAsState(
        composition = composition,
        iterations = iterations
    )

    LottieAnimation(
        composition = composition,
        progress = progress,
        modifier = modifier,
        contentScale = contentScale
    )
}


/**
 * The nullable callbacks let callers react to a dismiss or a whole-snackbar click. dismissOnAction
 * controls whether those clicks also dismiss the snackbar and whether the timed auto-dismiss runs
 * at all.
 */
@Composable
fun CdgZigSnackbarHost(
    modifier: Modifier = Modifier,
    hostState: CdgZigSnackbarHostState,
    onClickToGroupView: (() -> Unit)? = null,
    dismissAction: (() -> Unit)? = null,
    dismissOnAction: Boolean = true,
) {
    // Calls the same-named host from the snackbar package and supplies the lambda that draws each
    // SnackbarData.
    CdgZigSnackbarHost(
        hostState = hostState,
        modifier = modifier,
        snackbar = { snackbarData ->
            val data = snackbarData.visuals
            if (data is CdgZigSnackbarData) {
                // Inside this branch data is smart-cast, so its custom fields can be read
                // directly.
                CdgZigSnackbarLayout(
                    data = data,
                    performAction = {
                        snackbarData.performAction()
                    },
                    dismissAction = {
                        dismissAction?.invoke()
                        if (dismissOnAction) {
                            // The caller's dismissAction runs first, and only then is the snackbar
                            // dismissed, and only when dismissOnAction is true.
                            snackbarData.dismiss()
                        }
                    },
                    onClickToGroupView = {
                        if (dismissOnAction) {
                            // In this path the order is reversed: the dismissal happens before the
                            // caller's onClickToGroupView is invoked.
                            snackbarData.dismiss()
                        }
                        onClickToGroupView?.invoke()
                    }
                )

                // Automatically dismiss after the custom duration unless it is indefinite
                if (data.customDuration != CdgZigSnackBarDuration.indefiniteDuration &&
                    dismissOnAction
                ) {
                    // Keyed on Unit, so the timer starts once each time this snackbar's content
                    // enters composition and is cancelled if that content leaves first. When
                    // dismissOnAction is false the snackbar never dismisses itself, even with a
                    // finite duration.
                    LaunchedEffect(Unit) {
                        // delay takes milliseconds, so a durationInMils of 4000 dismisses the
                        // snackbar four seconds after it appears.
                        kotlinx.coroutines.delay(data.customDuration.durationInMils)
                        snackbarData.dismiss()
                    }
                }
            } else {
                // Any visuals that are not CdgZigSnackbarData get the standard Material snackbar
                // with its default look.
                Snackbar(snackbarData)
            }
        }
    )
}

/**
 * Stateless layout that takes its callbacks from the host. performAction is shared by the action
 * label and the suffix button, dismissAction by the dismiss icon, and onClickToGroupView by a
 * click anywhere on the card.
 */
@Composable
fun CdgZigSnackbarLayout(
    data: CdgZigSnackbarData,
    performAction: () -> Unit,
    dismissAction: () -> Unit,
    onClickToGroupView: () -> Unit
) {
    // The padding comes before clip, background and border, so it acts as an outer margin that the
    // colours do not fill. The 84 dp minimum height includes that margin. The border reuses the
    // clip shape, and clickable is applied last, so the whole visible card sends its clicks to
    // onClickToGroupView.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 84.dp)
            .padding(MaterialTheme.spacing.medium)
            .clip(RoundedCornerShape(MaterialTheme.spacing.small))
            .background(data.type.backgroundColor)
            .border(
                width = 1.dp,
                color = data.type.borderColor,
                shape = RoundedCornerShape(MaterialTheme.spacing.small)
            )
            .clickable(onClick = onClickToGroupView),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives this part whatever width remains after the trailing part has been
        // measured.
        Row(
            modifier = Modifier.weight(1f).padding(
                start = MaterialTheme.spacing.medium
            ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Only the first non-null prefix is drawn, in the order icon, image, animation, text.
            // If both prefixIcon and prefixAnimation are set, only the icon appears. Every prefix
            // kind uses the same prefixIconTagId.
            when {
                // 1) Prefix Icon
                data.prefixIcon != null -> {
                    // The icon is sized by spacing.medium and tinted with the type's
                    // prefixIconColor.
                    Icon(
                        painter = painterResource(id = data.prefixIcon!!),
                        contentDescription = "Prefix Icon",
                        modifier = Modifier
                            .size(MaterialTheme.spacing.medium)
                            .testIdTag(data.snackbarTagId.prefixIconTagId),
                        tint = data.type.prefixIconColor
                    )

                    Spacer(modifier = Modifier.width(MaterialTheme.spacing.small))
                }

                // 2) Prefix Image
                data.prefixImage != null -> {
                    // The image is held between 16 and 32 dp on each side and cropped unless
                    // prefixStyle gives another content scale.
                    Image(
                        painter = painterResource(id = data.prefixImage!!),
                        contentDescription = "Prefix Image",
                        modifier = Modifier
                            .widthIn(min = 16.dp, max = 32.dp)
                            .heightIn(min = 16.dp, max = 32.dp)
                            .testIdTag(data.snackbarTagId.prefixIconTagId),
                        contentScale = data.type.prefixStyle?.contentScale ?: ContentScale.Crop,
                        colorFilter = data.type.prefixStyle?.tintColor?.let {
                            // The tint is applied only when prefixStyle exists and has a
                            // tintColor; otherwise colorFilter is null and the image keeps its own
                            // colours.
                            ColorFilter.tint(it)
                        } // Apply tint if available
                    )
                    Spacer(modifier = Modifier.width(MaterialTheme.spacing.small))
                }

                // 3) Prefix Animation (Lottie)
                data.prefixAnimation != null -> {
                    // Size from the prefix style, otherwise constrained between 16dp and 32dp
                    val animationModifier = data.type.prefixStyle?.let {
                        // A prefixStyle fixes an exact size, for example 24 by 24 dp, in place of
                        // the 16 to 32 dp range below.
                        Modifier.width(it.widthInDp).height(it.heightInDp)
                    } ?: Modifier
                        .widthIn(min = 16.dp, max = 32.dp)
                        .heightIn(min = 16.dp, max = 32.dp)
                    CdgZigLottieAnimation(
                        modifier = animationModifier
                            .testIdTag(data.snackbarTagId.prefixIconTagId),
                        rawRes = data.prefixAnimation!!,
                        contentScale = data.type.prefixStyle?.contentScale ?: ContentScale.Fit
                    )
                    Spacer(modifier = Modifier.width(MaterialTheme.spacing.small))
                }

                // 4) Prefix Icon as text
                else -> data.prefixIconAsText?.let {
                    // The text prefix is centred inside a 32 dp circle filled with
                    // CdgZigColor.color01.
                    Box(
                        modifier = Modifier
                            .size(32.dp)
                            .background(CdgZigColor.color01, CircleShape),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = it,
                            color = data.type.prefixIconColor,
                            textAlign = TextAlign.Center,
                            style = CdgZigTextStyle.titleSmall
                        )
                    }

                    Spacer(modifier = Modifier.width(MaterialTheme.spacing.small))
                }
            }

            Column(modifier = Modifier.padding(vertical = MaterialTheme.spacing.small)) {
                // messageTitle takes precedence, and messageTitleAnnotated is used only when it is
                // null.
                val title = data.messageTitle ?: data.messageTitleAnnotated
                if (title != null) {
                    Text(
                        text = if (title is AnnotatedString) {
                            title
                        } else {
                            buildAnnotatedString { append(title.toString()) }
                        },
                        modifier = Modifier
                            .testIdTag(data.snackbarTagId.messageTagId)
                            .padding(bottom = MaterialTheme.spacing.medium),
                        color = data.type.primaryTextColor,
                        style = CdgZigTextStyle.titleSmall,
                    )
                }

                // The message always shares messageTagId with the title. It switches to
                // secondTextColor when a suffix button is present, and it is cut with an ellipsis
                // after messageMaxLine lines.
                Text(
                    text = data.message,
                    modifier = Modifier
                        .testIdTag(data.snackbarTagId.messageTagId),
                    color = if (data.suffixButtonText != null) {
                        data.type.secondTextColor
                    } else {
                        data.type.primaryTextColor
                    },
                    style = data.messageStyle,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = data.messageMaxLine
                )
            }
        }

        // When there is no action label, detail text, dismiss action or suffix button, the
        // trailing part is skipped and only a medium gap is left as the right margin.
        if (data.actionLabel == null && data.detailDes == null &&
            !data.withDismissAction && data.suffixButtonText == null
        ) {
            Spacer(modifier = Modifier.width(MaterialTheme.spacing.medium))
        } else {

            // Box stacks its children instead of laying them out side by side. Children without an
            // align modifier sit at the top start, while the dismiss button is pinned to the
            // centre end.
            Box(
                modifier = Modifier
            ) {
                Spacer(modifier = Modifier.width(MaterialTheme.spacing.small))

                if (data.actionLabel != null || data.detailDes != null) {
                    // When the dismiss icon is shown, the 36 dp end padding keeps this text from
                    // running under it; otherwise 8 dp is enough.
                    Column(modifier = Modifier.padding(
                            top = MaterialTheme.spacing.medium,
                            end = if (data.withDismissAction) 36.dp else 8.dp,
                            bottom = MaterialTheme.spacing.medium
                        )
                    ) {
                        data.detailDes?.let {
                            // With a detailStyle, the detail text gets a shaped background inset
                            // by a small horizontal padding; without one it is drawn with no
                            // background.
                            val detailBackground = data.type.detailStyle?.let { detailStyle ->
                                Modifier
                                    .padding(horizontal = MaterialTheme.spacing.small)
                                    .background(detailStyle.backgroundColor, detailStyle.shape)
                            } ?: Modifier
                            // The padding after detailBackground insets the text inside that
                            // background. Text colour and style fall back to secondTextColor and
                            // labelMedium when no detailStyle is given.
                            Text(
                                text = it,
                                color = data.type.detailStyle?.textColor ?: data.type.secondTextColor,
                                style = data.type.detailStyle?.style ?: CdgZigTextStyle.labelMedium,
                                modifier = detailBackground
                                    .padding(horizontal = MaterialTheme.spacing.small)
                                    .padding(top = 2.dp)
                                    .testIdTag(data.snackbarTagId.detailDesTagId)
                            )
                        }

                        data.actionLabel?.let {
                            // clip comes before clickable so the ripple follows the rounded
                            // corners. clickable comes before padding so the padded area also
                            // counts as a tap.
                            Text(
                                text = it,
                                modifier = Modifier
                                    .clip(RoundedCornerShape(MaterialTheme.corner.small))
                                    .clickable { performAction() }
                                    .padding(horizontal = MaterialTheme.spacing.small)
                                    .testIdTag(data.snackbarTagId.actionLabelTagId),
                                color = data.type.primaryTextColor,
                                style = CdgZigTextStyle.labelLargeBold
                            )
                        }
                    }

                }

                if (data.withDismissAction) {
                    // onClick goes through the host's dismissAction, which runs the caller's
                    // callback and then dismisses when dismissOnAction is set.
                    IconButton(
                        onClick = { dismissAction() },
                        modifier = Modifier.align(Alignment.CenterEnd)
                    ) {
                        Icon(
                            painter = painterResource(id = data.suffixIcon ?: R.drawable.ic_dismiss),
                            contentDescription = "Dismiss Icon",
                            modifier = Modifier
                                .size(14.dp)
                                .testIdTag(data.snackbarTagId.suffixIconTagId),
                            tint = data.type.dismissIconColor
                        )
                    }
                }

                // A non-null suffixButtonText also switches the message above to secondTextColor.
                data.suffixButtonText?.let {
                    // The suffix button and the action label both trigger performAction.
                    roundedButton(
                        modifier = Modifier
                            .padding(MaterialTheme.spacing.medium),
                        textContent = it,
                        onClick = performAction
                    )
                }

            }
        }
    }
}
