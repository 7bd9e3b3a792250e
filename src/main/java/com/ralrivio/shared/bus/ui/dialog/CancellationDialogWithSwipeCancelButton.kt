/*
 * Builds a cancellation dialog with a tap button and a drag-to-confirm slider. CancellationDialog
 * puts an optional title, a subtitle and up to two actions inside CdgZigDialog. CdgZigSlideButton
 * holds the slider position as remembered state and passes it to slideButtonTrack,
 * SlideButtonThumb and pickSliderColor on every recomposition. A drag moves the position and
 * reports each new value upward. Releasing short of 100 starts a coroutine that steps the position
 * back toward 0, while reaching 100 locks it there. The enabled flag only switches colors, the
 * border and which labels show, and it is not handed to the Slider.
 */
package com.ralrivio.shared.bus.ui.dialog

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.ralrivio.accompanist.designsystem.component.CdgZigButton
import com.ralrivio.accompanist.designsystem.component.dialog.CdgZigDialog
import com.ralrivio.accompanist.designsystem.component.dialog.DialogGravity
import com.ralrivio.accompanist.designsystem.theme.cdgZigCorners
import com.ralrivio.accompanist.designsystem.theme.CdgZigShadow
import com.ralrivio.accompanist.designsystem.theme.rectangleShadow as cdgZigInnerShadow
import com.ralrivio.accompanist.designsystem.theme.rectangleShadow as cdgZigShadow

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as ColorPalette
import com.ralrivio.shared.bus.R.drawable as Drawables
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as SpacingTokens2
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as TypographyTokens
import androidx.compose.ui.window.DialogProperties
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as ZigTheme
/**
 * Each action appears only when its text is non-null. confirmButtonText gives a tap button that
 * calls onCheckContinueNo, and continueButtonText gives a slide button that calls
 * onCheckConfirmYes. With both texts null, only the title and subtitle are shown.
 */
@Composable
internal fun CancellationDialog(
    properties: DialogProperties = DialogProperties(),
    gravity: DialogGravity = DialogGravity.CENTER,
    title: String?,
    subTitle: String,
    continueButtonText: String? = null,
    confirmButtonText: String? = null,

    onDismissRequest: () -> Unit,
    onCheckContinueNo: (() -> Unit)? = null,
    onCheckConfirmYes: (() -> Unit)? = null
) {
    // Dismiss requests go straight to onDismissRequest, and nothing in this function hides the
    // dialog after either action callback runs.
    CdgZigDialog(
        properties = properties,
        gravity = gravity,
        onDismissRequest = onDismissRequest,
        content = {
            Column(
                Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                title?.let {
                    Text(
                        text = it,
                        style = TypographyTokens.headline(),
                        color = ColorPalette.textPrimary(),
                        textAlign = TextAlign.Center
                    )
                }

                // The 16 dp gap is added only when a title is drawn above, so a dialog without a
                // title starts flush with the subtitle.
                Text(
                    text = subTitle,
                    style = TypographyTokens.body(),
                    color = ColorPalette.textPrimary(),
                    textAlign = TextAlign.Center,
                    modifier = Modifier.padding(top = if (title != null) 16.dp else 0.dp)
                )

                // The button shows whenever confirmButtonText is set, even if onCheckContinueNo is
                // null, and then a tap does nothing.
                confirmButtonText?.let {
                    CdgZigButton(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 24.dp),
                        shape = RoundedCornerShape(ZigTheme.cdgZigCorners.medium),
                        colors = ButtonDefaults.buttonColors(
                            ColorPalette.buttonContainer(),
                            ColorPalette.white(),
                            ColorPalette.buttonDisabledContainer(),
                            ColorPalette.buttonDisabledContent()
                        ),
                        onClick = {
                            onCheckContinueNo?.invoke()
                        },
                        content = {
                            Text(
                                text = it,
                                color = ColorPalette.white(),
                                style = TypographyTokens.button()
                            )
                        }
                    )
                }

                // enabled is fixed to true here, so by pickSliderColor and slideButtonTrack the
                // track stays white, the thumb uses the primary color and the "Done!" label is
                // never composed.
                continueButtonText?.let {
                    CdgZigSlideButton(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 24.dp),
                        enabled = true,
                        labels = Pair(it, "Done!"),
                        onValueChanged = { value ->
                            if (value >= 100f) {
                                // This fires only when a drag reaches 100. Later drags are
                                // ignored once the end is reached, so it runs once.
                                onCheckConfirmYes?.invoke()
                            }
                        }
                    )
                }
            }
        }
    )
}

/**
 * Drag-to-confirm control built on a Material 3 Slider whose own track and tick colors are all
 * transparent, so what shows is the custom background, border, labels and thumb. onValueChanged
 * receives each value the user drags to, but not the values set while the position springs back.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CdgZigSlideButton(
    onValueChanged: (Float) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = false,
    labels: Pair<String, String>,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    val cornerRadius = 10.dp
    // Single source of truth for the position, remembered so it survives recomposition. The color,
    // the track labels and the spring-back loop all read it.
    var sliderPosition by remember { mutableStateOf(0f) }
    // The scope is tied to this composable, so the spring-back coroutine is cancelled if the
    // button leaves composition.
    val scope = rememberCoroutineScope()
    // The lock, the spring-back loop, the color choice and the second label all compare against
    // this exact value, and the Slider range runs from 0 to it.
    val sliderMaxValue = 100f
    // Animates toward the color pickSliderColor gives for the current position, over 300 ms after
    // a 30 ms delay. The same animated value tints the thumb icon.
    val slideIndicatorColor by animateColorAsState(
        targetValue = pickSliderColor(
            enabled,
            sliderPosition,
            threshold = sliderMaxValue
        ),
        animationSpec = tween(durationMillis = 300, delayMillis = 30)
    )

    Row(
        modifier = modifier
    ) {
        // enabled is not passed to the Slider, so it accepts drags whatever enabled is.
        Slider(
            modifier = Modifier
                .height(64.dp)
                .background(color = slideIndicatorColor, shape = RoundedCornerShape(cornerRadius))
                .then(
                    if (enabled) {
                        Modifier.border(1.dp, ColorPalette.primary(), RoundedCornerShape(cornerRadius))
                    } else {
                        Modifier
                    }
                )
                .cdgZigInnerShadow(cornerRadius, CdgZigShadow.MediumShadow)
                .padding(horizontal = SpacingTokens2.horizontalPadding()),
            thumb = {
                SlideButtonThumb(
                    isEnabled = enabled,
                    backgroundColor = slideIndicatorColor
                )
            },
            track = slideButtonTrack(labels, sliderPosition, sliderMaxValue, enabled, 300, 30),
            value = sliderPosition,
            onValueChange = {
                // Once the end is reached the position stays there
                if (sliderPosition != sliderMaxValue) {
                    sliderPosition = it
                    // Every accepted value is forwarded, fractional ones below 100 included, and
                    // CancellationDialog acts only on a value of at least 100.
                    onValueChanged(it)
                }
            },
            onValueChangeFinished = {
                // Slides back to the start when released before the end
                scope.launch {
                    // Runs only for a release strictly between 0 and 100. A release at 100 stays
                    // locked, and one at 0 does nothing. Values set here bypass onValueChange, so
                    // onValueChanged is not told about them.
                    while (sliderPosition > 0f && sliderPosition < sliderMaxValue) {
                        val initialState = sliderPosition
                        // Steps are 5 below 25 or above 75, and 10 in the band from 25 to 75.
                        // Released at 60, the position goes 50, 40, 30, 20, then 15, 10, 5 and 0,
                        // where the loop ends.
                        sliderPosition = initialState - if (initialState < 25f || initialState > 75f) {
                            5
                        } else {
                            10
                        }
                        // One step about every 10 ms, so a release at 60 takes eight steps,
                        // roughly 80 ms, to reach 0.
                        delay(10)
                    }
                }
            },
            valueRange = 0f..sliderMaxValue,
            colors = SliderDefaults.colors(
                activeTrackColor = Color.Transparent,
                activeTickColor = Color.Transparent,
                inactiveTrackColor = Color.Transparent,
                inactiveTickColor = Color.Transparent,
                disabledActiveTickColor = Color.Transparent
            ),
            interactionSource = interactionSource
        )
    }
}

/**
 * Returns the track lambda instead of drawing it, capturing sliderPosition as a plain value.
 * CdgZigSlideButton builds it again on each recomposition, so the captured position is the current
 * one. The SliderState argument is not used.
 */
@OptIn(ExperimentalMaterial3Api::class)
private fun slideButtonTrack(
    labels: Pair<String, String>,
    sliderPosition: Float,
    sliderMaxValue: Float,
    enabled: Boolean,
    durationMillis: Int,
    delayMillis: Int
): @Composable (SliderState) -> Unit = {
    Box(
        modifier = Modifier
            .fillMaxWidth()
    ) {
        // The first label fades out while sliding
        Text(
            text = labels.first,
            modifier = Modifier
                .padding(start = SpacingTokens2.small())
                .graphicsLayer(alpha = 1 - sliderPosition / sliderMaxValue)
                .align(Alignment.Center),
            color = if (!enabled) ColorPalette.white() else ColorPalette.primary(),
            style = TypographyTokens.label()
        )
        // The second label is composed only when enabled is false. Both labels are centered in the
        // same Box and overlap. At position 50 the first label has alpha 0.5. At 100 its alpha is
        // 0, while the second label animates to 1 with the same 300 ms and 30 ms timing as the
        // indicator color.
        if (!enabled) {
            // The second label fades in once the end is reached
            val secondLabelAlpha by animateFloatAsState(
                targetValue = if (sliderPosition == sliderMaxValue) 1f else 0f,
                animationSpec = tween(durationMillis = durationMillis, delayMillis = delayMillis)
            )
            Text(
                text = labels.second,
                modifier = Modifier
                    .padding(end = SpacingTokens2.small())
                    .graphicsLayer(alpha = secondLabelAlpha)
                    .align(Alignment.Center),
                color = ColorPalette.white(),
                style = TypographyTokens.label()
            )
        }
    }
}

/**
 * Square thumb whose side is SpacingTokens2.small(), with corners rounded at 20 percent. Its
 * background is white when isEnabled is false and primary when true. The icon takes the animated
 * indicator color, so it matches the slider background behind it.
 */
@Composable
private fun SlideButtonThumb(isEnabled: Boolean, backgroundColor: Color) {
    Row(
        Modifier
            .size(SpacingTokens2.small())
            .background(
                color = if (!isEnabled) ColorPalette.white() else ColorPalette.primary(),
                RoundedCornerShape(20)
            )
            .cdgZigShadow(style = CdgZigShadow.MediumShadow),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
        Icon(
            modifier = Modifier
                .size(size = SpacingTokens2.iconSize()),
            painter = painterResource(id = Drawables.slide_button_thumb),
            contentDescription = "CdgZigSlideButtonThumb",
            tint = backgroundColor
        )
    }
}

/**
 * With enabled true the result is white at every position. With enabled false it is the success
 * color exactly at the threshold and the disabled color elsewhere. Exact equality is used, so only
 * the locked value counts: 99.9 still gives the disabled color.
 */
@Composable
private fun pickSliderColor(enabled: Boolean, sliderState: Float, threshold: Float) =
    if (!enabled) {
        if ((sliderState == threshold)) {
            ColorPalette.success()
        } else {
            ColorPalette.disabled()
        }
    } else {
        ColorPalette.white()
    }
