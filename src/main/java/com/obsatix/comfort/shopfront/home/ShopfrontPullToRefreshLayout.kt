/*
 * Builds a Compose pull-to-refresh layout: a coloured strip above a caller-supplied header and
 * body grows as the user pulls, showing a drawn arrow while pulling and a spinner while
 * refreshing. The pull progress from a PullRefreshState and the refreshing flag both drive one
 * Animatable height that sets the strip's size. CircularArrowIndicator draws an arc and an
 * arrowhead from values that computeArrowValues derives from that same progress.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package com.obsatix.comfort.shopfront.home

import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.pullrefresh.PullRefreshDefaults
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.center
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import androidx.compose.ui.zIndex
import kotlinx.coroutines.launch
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow

@Composable
fun ShopfrontPullToRefreshLayout(
    modifier: Modifier = Modifier,
    onRefresh: (() -> Unit)? = null,
    refreshing: Boolean,
    backgroundColor: Color = Color.White,
    refreshingOffset: Dp = PullRefreshDefaults.RefreshingOffset,
    header: @Composable () -> Unit,
    body: @Composable ColumnScope.() -> Unit
) {
    val scope = rememberCoroutineScope()
    // Single source for the strip's height, written by refresh() and by both effects below;
    // Animatable runs one animation at a time, so a newer animateTo or snapTo cancels the running
    // one.
    val headerHeight = remember { Animatable(0.dp, Dp.VectorConverter) }

    // Runs the caller's callback first, then springs the strip closed; if refreshing then turns
    // true, the effect keyed on refreshing restarts and takes the height over.
    fun refresh() = scope.launch {
        onRefresh?.invoke()
        headerHeight.animateTo(0.dp, spring(stiffness = 400f))
    }

    val state = rememberPullRefreshState(refreshing, ::refresh)

    // Restarts each time refreshing flips, opening the strip to refreshingOffset while refreshing
    // and closing it to zero otherwise.
    LaunchedEffect(refreshing) {
        if (!refreshing) {
            headerHeight.animateTo(0.dp, spring(stiffness = 400f))
        }
        else{
            headerHeight.animateTo(refreshingOffset, spring(stiffness = 400f))
        }
    }

    // Only while not refreshing does the strip track the finger directly: with a 56dp offset,
    // progress 0.5 snaps it to 28dp and progress 1.5 to 84dp, while a return to zero springs it
    // shut instead of snapping.
    LaunchedEffect(state.progress) {
        if (refreshing) return@LaunchedEffect

        when (state.progress) {
            0f -> headerHeight.animateTo(0.dp, spring(stiffness = 400f))
            else -> headerHeight.snapTo(refreshingOffset * state.progress)
        }
    }

    Column(
        modifier.fillMaxSize().pullRefresh(state),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        when {
            !refreshing && state.progress <= 1f -> Modifier
            !refreshing && state.progress > 1f -> Modifier
            else -> Modifier
        }

        // Keeps the indicator near the middle of the strip: with 56dp it sits 28dp down while
        // refreshing, and 14dp down at progress 0.5.
        val progressModifier =  if (refreshing) refreshingOffset / 2 else state.progress / 2 * refreshingOffset

        // zIndex 1 draws the strip above its sibling header and body.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(headerHeight.value)
                .background(backgroundColor)
                .zIndex(1f),
            contentAlignment = Alignment.TopCenter
        ) {
            // Swaps the arrow for the spinner with a 100ms fade whenever refreshing changes.
            Crossfade(
                refreshing,
                Modifier.offset(y = progressModifier),
                animationSpec = tween(100),
                label = ""
            ) {
                if (it) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(34.dp),
                        strokeWidth = strokeWidth,
                        color = Color.Gray,
                    )
                } else {
                    CircularArrowIndicator(state, Color.Gray, modifier = Modifier.size(34.dp))
                }
            }
        }

        Box(
            modifier = Modifier.background(backgroundColor),
            contentAlignment = Alignment.Center
        ) {
            header()
        }
        body()
    }
}

/**
 * Shared by the spinner's stroke and the drawn arc, so both indicators have the same line weight.
 */
private val indicatorRadius = 7.5.dp
private val strokeWidth: Dp = 2.5.dp

/**
 * [CircularArrowIndicator] renders an indicator with a circular arrow that displays
 * the current pull-to-refresh progress.
 *
 * @param state [PullRefreshState] that this progress indicator uses to obtain the pull-to-refresh
 * progress
 * @param color [Color] to be used to render the arrow.
 * @param modifier the modifier to apply to this layout.
 */
@Composable
private fun CircularArrowIndicator(
    state: PullRefreshState,
    color: Color,
    modifier: Modifier
) {
    // Remembered so every frame reuses one Path, which drawArrow resets before rebuilding.
    val path = remember { Path().apply { fillType = PathFillType.EvenOdd } }
    Canvas(
        modifier
            .semantics(mergeDescendants = false) {
                contentDescription = "Refreshing"
            }
    ) {
        // Reading progress inside the draw block means the arrow is recomputed on each redraw as
        // the pull changes.
        val values = computeArrowValues(state.progress)
        val rotation = values.rotation
        rotate(rotation, center) {
            val radius = indicatorRadius.toPx()
            val strokeWidth = strokeWidth.toPx()
            // Growing the radius by half the stroke puts the stroke's inner edge at
            // indicatorRadius: 7.5dp plus 1.25dp gives 8.75dp, a 17.5dp square centred in the 34dp
            // canvas.
            val arcRadius = radius + strokeWidth / 2
            val canvasCenter = size.center
            val arcBounds = Rect(
                left = canvasCenter.x - arcRadius,
                top = canvasCenter.y - arcRadius,
                right = canvasCenter.x + arcRadius,
                bottom = canvasCenter.y + arcRadius
            )
            // The sweep is endAngle minus startAngle, which works out to 0.8 times the slingshot
            // value times 360 degrees.
            drawArc(
                color = color,
                startAngle = values.startAngle,
                sweepAngle = values.endAngle - values.startAngle,
                useCenter = false,
                topLeft = arcBounds.topLeft,
                size = arcBounds.size,
                alpha = values.alpha,
                style = Stroke(strokeWidth, cap = StrokeCap.Butt)
            )
            drawArrow(path, arcBounds, color, values)
        }
    }
}

private val arrowWidth = 10.dp
private val arrowHeight = 5.dp

private fun DrawScope.drawArrow(
    arrow: Path,
    bounds: Rect,
    color: Color,
    values: ArrowValues
) {
    // The path is built at the origin as a flat-topped triangle, 10dp wide and 5dp deep at full
    // scale, pointing down.
    arrow.reset()
    arrow.moveTo(0f, 0f) // Move to left corner
    arrow.lineTo(x = arrowWidth.toPx() * values.scale, y = 0f) // Line to right corner

    // Line to tip of arrow
    arrow.lineTo(
        x = arrowWidth.toPx() * values.scale / 2,
        y = arrowHeight.toPx() * values.scale
    )

    // The translation centres the triangle on the arc's rightmost point, which is angle zero.
    // Rotating by endAngle about the canvas centre then moves it to where the arc ends.
    val radius = min(bounds.width, bounds.height) / 2f
    val inset = arrowWidth.toPx() * values.scale / 2f
    arrow.translate(
        Offset(
            x = radius + bounds.center.x - inset,
            y = bounds.center.y + strokeWidth.toPx() / 2f
        )
    )
    arrow.close()
    rotate(degrees = values.endAngle) {
        drawPath(path = arrow, color = color, alpha = values.alpha)
    }
}

// Computes values for the indicator arrow at a given swipe-to-refresh progress value.
private fun computeArrowValues(progress: Float): ArrowValues {
    // Compute the arrow values as the spinner is pulled into position.
    val adjustedTensionSlingshot = max(min(1f, progress) - 0.4f, 0f) * 5 / 3

    // How far beyond the trigger point have we pulled, clamped to 0f-2f
    val triggerDistanceRatio = (abs(progress) - 1f).coerceIn(0f, 2f)

    // If we're over pulling, decline adjustedTension by over-pull intervals
    val adjustedTensionReduce = triggerDistanceRatio - (triggerDistanceRatio).pow(2) / 4

    // We get over pulling impact by adding it to the adjusted tension
    val adjustedTension = 0.4f * adjustedTensionSlingshot - 0.25f + adjustedTensionReduce

    // Map the tension to a reasonable range for rotation
    val clampedTension = progress.coerceIn(0f, 1f)
    // At progress 0.4 or below the slingshot is 0, so tension is -0.25, both angles are -45
    // degrees and nothing is swept. At progress 1 the slingshot is 1 and tension is 0.15, so
    // rotation is 0.075, start is 27 degrees, end is 315 degrees and the arrow is full size. At
    // progress 2 the over-pull term adds 0.75, pushing rotation to 0.45 and start to 162 degrees.
    val rotation = 0.5f * adjustedTension
    val startTrim = rotation * 360
    val endTrim = (rotation + 0.8f * adjustedTensionSlingshot) * 360
    // The slingshot value never exceeds 1 because progress was clamped first, so the arrow grows
    // from nothing at progress 0.4 to full size at 1.
    val scale = min(1f, adjustedTensionSlingshot)
    // Alpha is the progress clamped to 0..1, so the arc and arrow fade in across the whole pull up
    // to the trigger point.
    return ArrowValues(
        alpha = clampedTension,
        startAngle = startTrim,
        endAngle = endTrim,
        rotation = rotation,
        scale = scale
    )
}
