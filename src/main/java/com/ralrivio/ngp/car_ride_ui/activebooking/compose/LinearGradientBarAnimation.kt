/*
 * Draws a light gray track with a shorter gradient bar that an infinite transition slides back and
 * forth across it. The track reports its pixel width into remembered state. The content lambda
 * converts that width with px2dp and sizes the bar as a fraction of it. The animated multiplier
 * then scales the leftover space into the bar's horizontal offset.
 */
package com.ralrivio.ngp.car_ride_ui.activebooking.compose

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.tooling.preview.Preview
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.core.extensions.px2dp

@Composable
fun LinearGradientBarAnimation(
  modifier: Modifier = Modifier,
  height: Dp = 2.dp,
  fraction: Float = 0.67f,
  color: Color = CdgZigColor.color02
) {
  // Holds the track's measured width in pixels. It starts at 0, so until the first measurement the
  // bar has zero width and only the track shows.
  val width = remember { mutableFloatStateOf(0f) }

  // Position of the bar as a fraction of the free space, swinging back and forth
  val infinitePosition = rememberInfiniteTransition()
  // Despite its name, this is the offset multiplier, not a width. It runs linearly from -1 to 2 in
  // 1000 ms, then back from 2 to -1, repeating forever.
  val barWidth by infinitePosition.animateFloat(
    initialValue = -1f,
    targetValue = 2f,
    animationSpec = infiniteRepeatable(
      tween(
        durationMillis = 1000,
        easing = LinearEasing
      ),
      repeatMode = RepeatMode.Reverse
    )
  )

  Box(
    modifier = modifier
      .height(height)
      .background(Color.LightGray)
      .onSizeChanged {
        // Writing the state here makes the content below, which reads it, recompose with the new
        // size.
        width.floatValue = it.width.toFloat()
      },
    contentAlignment = Alignment.TopStart
  ) {
    // Example: a 300 dp track with fraction 0.67 gives a 201 dp bar and 99 dp of free space, so
    // the offset below ranges from -99 dp to 198 dp.
    val barW = (width.floatValue.px2dp() * fraction).dp
    val availableArea = (width.floatValue.px2dp() - barW.value).dp
    // The gradient fades from transparent at both ends to full color in the middle, so the bar's
    // edges blend into the track.
    Box(
      modifier = Modifier
        .offset(x = (availableArea.value * barWidth).dp)
        .width(barW)
        .fillMaxHeight()
        .background(
          brush = Brush.linearGradient(
            colors = listOf(
              color.copy(alpha = 0f),
              color,
              color.copy(alpha = 0f),
            )
          )
        )
    )
  }
}

@Composable
@Preview
private fun LinearGradientBarAnimationPreview() {
  LinearGradientBarAnimation(modifier = Modifier.fillMaxWidth())
}
