/*
 * Renders a swipe-to-start-charging control: a rounded track holds a bold label and, when the
 * station number is valid, a bordered station number, and a primary-coloured thumb is dragged over
 * it. Drag state comes from Material swipeable with two anchors, at zero and at the track width. A
 * LaunchedEffect keyed on the drag offset recomputes whether the end has been reached. When it
 * has, the thumb calls onStartCharging once and shows the secondary text. A caller-owned reset
 * flag snaps the thumb back and then clears itself. Helpers below build the anchors, block
 * gestures, pick an alpha, validate station numbers and repeat strings.
 */
package com.ralrivio.evcharging.ui.components

import android.annotation.SuppressLint
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.material.rememberSwipeableState
import androidx.compose.material.swipeable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.ralrivio.core.compose.PrimaryButton
import androidx.compose.material.MaterialTheme

import java.util.HashMap

import kotlinx.coroutines.delay

/**
 * Both the drag and the visible station number depend on isValidStationNumber. With an invalid
 * number the control is drawn at half opacity and has no swipe behaviour.
 */
@OptIn(ExperimentalMaterialApi::class)
@SuppressLint("UnrememberedMutableState")
@Composable
fun SwipeToCharge(
    modifier: Modifier,
    primaryText: String,
    reset: MutableState<Boolean>,
    secondaryText: String,
    stationNumber: String,
    shouldDisableForTheMoment: State<Boolean>,
    onStartCharging: () -> Unit,
) {

    // Only the offset-keyed effect below writes this flag, and it forces false while the station
    // number is invalid.
    var hasReachedToEnd by remember { mutableStateOf(false) }
    val swipeableState = rememberSwipeableState(initialValue = SwipeData(0f))

    val configuration = LocalConfiguration.current
    val swipeAreaSize: Dp = 56.dp   // Adjust swipe swipe area size as per your preference
    // Works in dp units as a plain float. For example, a 400 dp wide screen gives width 400 - 2 *
    // 20 = 360, so the anchors sit at 0 and 360.
    val screenWidth: Float = configuration.screenWidthDp.toFloat()
    val paddingHorizontal = 20f
    val hPadding = paddingHorizontal * 2
    val width = screenWidth - hPadding

    val padding = 24.dp

    // The map is rebuilt on every recomposition from the current screen width.
    val anchors = createAnchorMap(width)

    // Restarts on every offset change, so the completion check is re-run continuously while the
    // user drags.
    LaunchedEffect(key1 = swipeableState.offset.value) {
        hasReachedToEnd = if (!stationNumber.isValidStationNumber()) false else {
            swipeableState.currentValue.shouldMarkAsComplete(
                width,
            )
        }
    }

    // While the flag is true, the effect snaps the thumb to zero, waits 400 ms and clears the
    // flag. Clearing it removes the effect from composition until the caller sets it again.
    if (reset.value) {
        LaunchedEffect(Unit) {
            swipeableState.snapTo(SwipeData(0f))
            delay(400)
            reset.value = false
        }
    }
    // The swipeable modifier is attached only for a valid station number, so an invalid one leaves
    // the track inert.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .alpha(if (stationNumber.isValidStationNumber()) 1f else 0.5f)
            .padding(horizontal = paddingHorizontal.dp)
            .clip(RoundedCornerShape(16))
            .background(
                color = MaterialTheme.colors.surface,
            )
            .then(
                if (!stationNumber.isValidStationNumber()) Modifier else Modifier.swipeable(
                    state = swipeableState,
                    anchors = anchors,
                    orientation = Orientation.Horizontal,
                    enabled = true,
                    thresholds = { _, _ -> FractionalThreshold(0.75f) },
                ),
            ),
        contentAlignment = Alignment.Center,
    ) {

        // Slide text message and value of station id
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(end = padding)
                .height(swipeAreaSize),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = primaryText,
                modifier = Modifier.align(Alignment.CenterStart),
                color = MaterialTheme.colors.primary,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.h6,
            )

            // An invalid number hides the whole bordered box, not just its text.
            if (stationNumber.isValidStationNumber()) {
                Surface(
                    modifier =
                    Modifier
                        .wrapContentWidth()
                        .align(Alignment.CenterEnd)
                        .background(
                            color = MaterialTheme.colors.surface,
                        ),
                    shape = RectangleShape,
                    border = BorderStroke((if (stationNumber.isValidStationNumber()) 1 else 0).dp, Color.White),
                    elevation = 0.dp,
                ) {
                    Text(
                        text = if (stationNumber.isValidStationNumber()) stationNumber else "",
                        modifier =
                        Modifier
                            .testTag("swipe_to_charge_station_id")
                            .wrapContentWidth()
                            .background(
                                color = MaterialTheme.colors.surface,
                            )
                            .padding(4.dp),
                        color = MaterialTheme.colors.primary,
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.body1,
                    )
                }
            }
        }
        // The thumb grows with the drag: max(56, offset) read as dp. An offset of 120 gives a 120
        // dp thumb, while an offset of 30 keeps it at 56 dp.
        val maxThumbWidth = if (!stationNumber.isValidStationNumber()) swipeAreaSize else maxOf(
            swipeAreaSize.value,
            swipeableState.offset.value,
        ).dp

        Box(
            modifier = Modifier
                .width(maxThumbWidth)
                .height(swipeAreaSize)
                .clip(RoundedCornerShape(16))
                .background(MaterialTheme.colors.primary),
            contentAlignment = Alignment.Center,
        ) {
            // The Unit-keyed effect runs when this branch enters composition. If hasReachedToEnd
            // turns false and then true again, onStartCharging is invoked again.
            if (hasReachedToEnd) {
                LaunchedEffect(Unit) {
                    onStartCharging.invoke()
                }
                // The button has an empty click handler, so it only shows the secondary text
                // inside the filled thumb.
                PrimaryButton(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(MaterialTheme.colors.primary),
                    text = secondaryText,
                    onClick = {},
                )
            } else {
                // Shown while the end has not been reached. It is pinned to the thumb's end, so it
                // moves right as the thumb widens.
                IconButton(
                    onClick = {},
                    modifier = Modifier
                        .testTag("station_direction_icon_button")
                        .background(MaterialTheme.colors.primary)
                        .size(swipeAreaSize)
                        .align(Alignment.CenterEnd),
                    content = {
                        Icon(
                            imageVector = Icons.Default.ArrowForward,
                            contentDescription = null,
                            tint = MaterialTheme.colors.background,
                        )
                    },
                )
            }
        }
    }

}


/**
 * Keys are offsets and values are the matching states. If total is 0, both writes use key 0 and
 * the map ends with a single anchor.
 */
fun createAnchorMap(total: Float): Map<Float, SwipeData> {
    val anchorMap: MutableMap<Float, SwipeData> = HashMap()
    anchorMap[0f] = SwipeData(0f)
    anchorMap[total] = SwipeData(total)
    return anchorMap
}

/**
 * When disabled, events are consumed in the Initial pass, before children see them, so nothing
 * underneath reacts. The extra modifier argument is applied only in the enabled branch.
 */
fun Modifier.gesturesDisabled(disabled: Boolean, modifier: Modifier = Modifier) = if (disabled) {
    this.pointerInput(Unit) {
        awaitPointerEventScope {
            // Consume all pointer events
            while (true) {
                // The loop has no exit condition of its own and ends only when the pointerInput
                // coroutine is cancelled.
                val event = awaitPointerEvent(pass = PointerEventPass.Initial)
                event.changes.forEach { it.consume() }
            }
        }
    }
} else {
    this.then(modifier)
}

/**
 * If shouldDisableForTheMoment is true, the result is 1.0 regardless of the number. Otherwise it
 * is 0.5 for an invalid number and 1.0 for a valid one.
 */
fun getAlpha(stationNumber: String, shouldDisableForTheMoment: Boolean): Float {
    return if(shouldDisableForTheMoment) 1.0f else {
        if (!stationNumber.isValidStationNumber()) 0.5f else 1.0f
    }
}

/**
 * Rejects the empty string and the literal four-character text "null". Any other text, including
 * whitespace, counts as valid.
 */
fun String.isValidStationNumber(): Boolean = this != "null" && this != ""

// Appends the string once for every value in 0..n
fun String.repeat(n: Int): String {
    // Because the range is inclusive, n = 2 yields three copies. A negative n yields an empty
    // string.
    val sb = StringBuilder()
    for (i in 0..n) {
        sb.append(this)
    }
    return sb.toString()
}
