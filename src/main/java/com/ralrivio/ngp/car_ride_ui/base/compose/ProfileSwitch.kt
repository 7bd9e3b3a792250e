/*
 * Draws a two-state pill switch that toggles between a personal and a business profile, plus a row
 * wrapper that adds a label. ProfileSwitch keeps its sizes in remembered state, recomputes them
 * from the measured height, and drives a 0-to-1 Animatable that moves the yellow circle and blends
 * the two icon tints. A tap only reports the new value through onProfileChanged. The caller must
 * pass the new isBusiness back in, and that change starts the animation. ProfileSwitchWith places
 * the switch in a Row and follows it with caller content or a one-line profile label.
 */
package com.ralrivio.ngp.car_ride_ui.base.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.ngp.car_ride_ui.R
import kotlinx.coroutines.launch

/**
 * A stateless switch: it never flips its own value, so a caller that ignores onProfileChanged
 * leaves the thumb where it is.
 */
@Composable
fun ProfileSwitch(
    modifier: Modifier,
    isBusiness: Boolean,
    onProfileChanged: (Boolean) -> Unit,
    enabled: Boolean = true,
    activeColor: Color = Color(0xFFF5F5F6)
) {

    // These starting sizes apply only until the first onSizeChanged pass replaces them with values
    // derived from the measured height.
    var height by remember { mutableStateOf(40.dp) }
    var width by remember { mutableStateOf(70.dp) }
    var widthCircleContainer by remember { mutableStateOf(35.dp) }
    var sizeCircle by remember { mutableStateOf(40.dp) }
    var padding by remember { mutableStateOf(10.dp) }
    // This is the number of px per dp, used to turn the measured px height back into dp.
    val dpmScreen = LocalDensity.current.density
    // Dims only the left icon, and only while the business side is selected on a disabled switch.
    val colorAlpha = if (enabled) 1f else 0.3f

    val thumbColor = CdgZigColor.color15
    val circleColor = Color.Black

    // A disabled switch always shows color13 for its track and ignores activeColor.
    val activeBoxColor = if (enabled) activeColor else CdgZigColor.color13
    val backgroundBoxColor = Color(0xFFFFD14D)
    val startPadding = 0.dp

    // The animation target, used as a fraction of the travel distance: 0 puts the circle at the
    // start edge, 1 at the end edge.
    val endValue: Float = if (isBusiness) 1f else 0f
    // Remembered with the first value of isBusiness, so the first display starts at the target.
    // Later recompositions keep the animated value.
    val animatable = remember { Animatable(endValue) }
    val scope = rememberCoroutineScope()

    // animate the thumb whenever isBusiness changes
    DisposableEffect(isBusiness) {
        // On first composition the value already equals the target, so no animation is launched.
        if (animatable.value != endValue) {
            scope.launch {
                // Calling animateTo while an earlier animation is still running cancels that
                // animation, so quick toggles settle on the latest value.
                animatable.animateTo(endValue, animationSpec = tween(durationMillis = 100))
            }
        }
        // Nothing needs cleanup here. The launched animation belongs to the remembered scope and
        // is cancelled when the switch leaves composition.
        onDispose { }
    }

    // Passed together with a null indication, so a tap shows no ripple.
    val interactionSource = remember { MutableInteractionSource() }
    // The circle's travel distance. With the sizes from the example below, 74.8dp - 40dp = 34.8dp.
    val dragSize = (width - sizeCircle)
    // Writing the size state inside onSizeChanged causes a recomposition with the derived sizes.
    // The width follows the measured height, not the other way round.
    Box(
        modifier
            .width(width)
            .onSizeChanged {
                // The measured height, converted from px to dp, stays the height, and every other
                // size derives from it. For example, 80 px at density 2 gives a height of 40dp, a
                // width of 74.8dp, a track of 34dp, a circle of 40dp and icon padding of 12dp.
                height = (it.height / dpmScreen).dp
                // Gives a total width of 1.87 times the height.
                width = height + height * 0.87f
                // The track is thinner than the circle, so the circle sticks out above and below
                // it.
                widthCircleContainer = height * 0.85f
                sizeCircle = height * 1f
                // The icon keeps 40% of the circle's width, 30% inset on each side.
                padding = sizeCircle * 0.3f
            }
            .toggleable(
                value = isBusiness,
                interactionSource = interactionSource,
                indication = null,
                enabled = enabled,
                role = Role.Switch,
                onValueChange = {
                    if (enabled) onProfileChanged(it)
                })
        , contentAlignment = Alignment.CenterStart
    ) {
        // background
        Box(
            Modifier
                .fillMaxWidth()
                .height(widthCircleContainer)
                .clip(RoundedCornerShape(widthCircleContainer))
                .background(activeBoxColor)
        )
        // circle
        Box(
            Modifier
                .padding(horizontal = startPadding)
                .size(sizeCircle)
                .offset(x = (dragSize - startPadding * 2) * animatable.value)
                .shadow(elevation = 2.dp, shape = CircleShape)
                .background(backgroundBoxColor)
        )

        // left icon
        Image(
            painter = painterResource(
                id = if (!isBusiness) R.drawable.ic_person_filled else R.drawable.ic_person
            ),
            contentDescription = null,
            modifier = Modifier
                .size(sizeCircle)
                .padding(padding)
                .alpha(if (!isBusiness) 1f else colorAlpha),
            colorFilter = ColorFilter.tint(
                lerp(
                    start = circleColor,
                    stop = thumbColor,
                    fraction = animatable.value
                )
            )
        )

        // right icon
        Image(
            painter = painterResource(
                id = if (isBusiness) R.drawable.ic_briefcase_solid else R.drawable.ic_briefcase_outline
            ),
            contentDescription = null,
            modifier = Modifier
                .size(sizeCircle)
                .padding(padding)
                .offset(x = (dragSize - startPadding * 2) * 1f),
            colorFilter = ColorFilter.tint(
                lerp(
                    start = thumbColor,
                    stop = circleColor,
                    fraction = animatable.value
                )
            )
        )

    }
}

/**
 * Custom switch button of Profile
 */
@Composable
fun ProfileSwitchWith(
    modifier: Modifier,
    isBusiness: Boolean,
    onProfileChanged: (Boolean) -> Unit,
    content: (@Composable RowScope.() -> Unit)?,
    activeColor: Color = Color(0xFFF0F0F0),
    enabled: Boolean = true,
) {
    // Puts the switch first and centres it vertically with whatever follows.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The switch wraps its own size, so its measured height drives the sizing in ProfileSwitch.
        ProfileSwitch(
            modifier = Modifier.wrapContentSize(), isBusiness = isBusiness,
            onProfileChanged = onProfileChanged,
            enabled = enabled,
            activeColor = activeColor,
            )

        // Content supplied by the caller replaces the default label entirely.
        if (content != null) {
            content()
        } else {
            // Picks the business or personal label string to match the value currently shown.
            val label = stringResource(if (isBusiness) R.string.choose_profile_business else R.string.choose_profile_personal)
            // The label stays on one line and is cut with an ellipsis when the row is too narrow.
            Text(
                modifier = Modifier.padding(start = MaterialTheme.spacing.small),
                text = label,
                color = CdgZigColor.color16,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1,
                style = CdgZigTextStyle.labelSmall,
            )
        }
    }
}

/**
 * Shows several switches bound to one shared value, so toggling one updates the others.
 */
@Preview(showSystemUi = true)
@Composable
private fun ProfileSwitchPreview() {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The single state that every switch below reads and writes.
        var isBusiness by remember { mutableStateOf(true) }

        Box(modifier = Modifier.height(50.dp), contentAlignment = Alignment.Center) {
            // A directly bound switch: the value it reports is stored as it is.
            ProfileSwitch(
                modifier = Modifier.fillMaxWidth(),
                isBusiness = isBusiness,
                onProfileChanged = { isBusiness = it },
            )
        }

        // An inverted mirror: it shows the opposite value and writes the opposite back, so it
        // always sits on the other side from the first switch.
        Box(modifier = Modifier.height(40.dp), contentAlignment = Alignment.Center) {
            ProfileSwitch(
                modifier = Modifier.fillMaxWidth(),
                onProfileChanged = { isBusiness = !it },
                isBusiness = !isBusiness
            )
        }

        // Disabled: the toggle ignores taps and the track uses the disabled color, so the callback
        // is never reached.
        Box(modifier = Modifier.height(40.dp), contentAlignment = Alignment.Center) {
            ProfileSwitch(
                modifier = Modifier.fillMaxWidth(),
                onProfileChanged = { isBusiness = !it }, //set
                isBusiness = isBusiness, //get
                enabled = false,
            )
        }

        // The wrapper with null content, so it shows the default label for the inverted value it
        // is given.
        Box(modifier = Modifier.height(40.dp), contentAlignment = Alignment.Center) {
            ProfileSwitchWith(
                modifier = Modifier.fillMaxWidth(),
                onProfileChanged = { isBusiness = !it }, //set
                isBusiness = !isBusiness, //get
                content = null
            )
        }
    }
}
