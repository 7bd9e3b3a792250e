/*
 * Draws a Material 3 tooltip surface that can carry a triangular caret, and supplies a popup
 * position provider that places a tooltip next to its anchor. AdvanceTooltip wraps the content in
 * a Surface with size limits and padding. When a caret size is given, a cached draw modifier calls
 * drawCaretWithPath, which builds the triangle from the measured tooltip size and paints it after
 * the content in the container colour. The caret routine can align itself to an anchor's root
 * bounds and the screen width. AdvanceTooltip passes no anchor, though, so its caret sits at the
 * centre of the top edge, or of the bottom edge when Bottom is requested.
 * rememberAdvanceTooltipPositionProvider is independent of the caret and works only from the
 * anchor and window sizes.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.ralrivio.ngp.car_ride_ui.base.compose

import android.content.res.Configuration
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.material3.Surface
import androidx.compose.material3.TooltipDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.PopupPositionProvider
import kotlin.math.max

/**
 * Default gap for the position provider; the caret's Auto test also subtracts it when checking
 * whether the tooltip fits above the anchor.
 */
val SpacingBetweenTooltipAndAnchor = 4.dp
/**
 * The minimum width and height and the maximum width feed the sizeIn on the content box, measured
 * outside the content padding.
 */
val TooltipMinHeight = 24.dp
val TooltipMinWidth = 40.dp
val PlainTooltipMaxWidth = 300.dp
val PlainTooltipVerticalPadding = 4.dp
val PlainTooltipHorizontalPadding = 8.dp
val PlainTooltipContentPadding = PaddingValues(
    horizontal = PlainTooltipHorizontalPadding,
    vertical = PlainTooltipVerticalPadding,
)

@Composable
fun AdvanceTooltip(
    modifier: Modifier = Modifier,
    caretSize: DpSize = DpSize.Unspecified,
    type: CaretType = CaretType.Plain,
    position: CaretPosition = CaretPosition.Auto,
    shape: Shape = TooltipDefaults.plainTooltipContainerShape,
    containerColor: Color = TooltipDefaults.plainTooltipContainerColor,
    tonalElevation: Dp = 0.dp,
    shadowElevation: Dp = 0.dp,
    contentPadding: PaddingValues = PlainTooltipContentPadding,
    content: @Composable () -> Unit
) {
    // An Unspecified caret size skips the caret entirely. Density and configuration are read here,
    // during composition, because the drawWithCache lambda cannot read composition locals.
    val finalModifier = if (caretSize != DpSize.Unspecified) {
        val caretDensity = LocalDensity.current
        val caretConfiguration = LocalConfiguration.current
        // This draw modifier comes before the caller's modifier, so the size it sees includes any
        // padding the caller adds, and the caret is centred on that outer box.
        Modifier
            // draw the caret on top of the tooltip content
            .drawWithCache {
                // The anchor is always null here, so the caret keeps its default centred position
                // and points up unless Bottom is requested.
                drawCaretWithPath(
                    type,
                    position,
                    caretDensity,
                    caretConfiguration,
                    containerColor,
                    caretSize,
                    null
                )
            }
            .then(modifier)
    } else {
        modifier
    }

    Surface(
        modifier = finalModifier,
        shape = shape,
        color = containerColor,
        tonalElevation = tonalElevation,
        shadowElevation = shadowElevation
    ) {
        // With the default padding, content gets at most 300 minus 16 = 284 dp of width, and the
        // box is never narrower than 40 dp or shorter than 24 dp.
        Box(
            modifier = Modifier
                .sizeIn(
                    minWidth = TooltipMinWidth,
                    minHeight = TooltipMinHeight,
                    maxWidth = PlainTooltipMaxWidth
                )
                .padding(contentPadding)
        ) {
            content()
        }
    }
}

private fun CacheDrawScope.drawCaretWithPath(
    caretType: CaretType,
    caretPosition: CaretPosition,
    density: Density,
    configuration: Configuration,
    containerColor: Color,
    caretSize: DpSize,
    anchorLayoutCoordinates: LayoutCoordinates?,
): DrawResult {
    val trianglePath = Path()
    val caretHeightPx = with(density) { caretSize.height.roundToPx() }
    val caretWidthPx = with(density) { caretSize.width.roundToPx() }
    // The screen width is converted to pixels so it can be compared with root-space anchor bounds.
    val screenWidth = with(density) { configuration.screenWidthDp.dp.roundToPx() }
    val tooltipAnchorSpacingPx = with(density) { SpacingBetweenTooltipAndAnchor.roundToPx() }

    // The tooltip's own drawing area; every caret x is relative to its left edge.
    val tooltipSize = this.size
    var isCaretTop = true
    // Top and Bottom force the direction. Auto starts pointing up and switches to down only when
    // an anchor is known and the tooltip height plus spacing fits above the anchor's top.
    when (caretPosition) {
        CaretPosition.Top -> {
            isCaretTop = true
        }

        CaretPosition.Bottom -> {
            isCaretTop = false
        }

        else -> {
            // the tooltip fits above the anchor, so the caret points down
            if (anchorLayoutCoordinates != null && !(anchorLayoutCoordinates.boundsInRoot().top - tooltipSize.height - tooltipAnchorSpacingPx < 0f)) {
                isCaretTop = false
            }
        }
    }

    val anchorLeft: Float
    val anchorRight: Float
    // Default: horizontally centred, on the top edge (y = 0) for an upward caret or on the bottom
    // edge for a downward one.
    var anchorPosition = Offset(tooltipSize.width / 2, if (isCaretTop) 0f else tooltipSize.height)
    if (anchorLayoutCoordinates != null) {
        anchorLeft = anchorLayoutCoordinates.boundsInRoot().left
        anchorRight = anchorLayoutCoordinates.boundsInRoot().right
        val anchorSize = anchorRight - anchorLeft

        val anchorCenter = (anchorLeft + anchorRight) / 2f
        val caretCenter = tooltipSize.width / 2f
        // This works out to max(anchorCenter - tooltipWidth / 2, 0), so the Plain branch's else
        // case gives x = min(anchorCenter, tooltipWidth / 2).
        val anchorOverflow = max(anchorLeft - (caretCenter - anchorSize / 2f), 0f)
        // Plain example with tooltip 200 and screen 1000: anchor centre 950 overflows the right
        // edge, so x = 200 - 50 = 150; centre 500 gives x = 100; centre 60 gives x = 60.
        if (caretType == CaretType.Plain) {
            anchorPosition = if (tooltipSize.width / 2f + anchorCenter > screenWidth) {
                anchorPosition.copy(x = tooltipSize.width - (screenWidth - anchorCenter))
            } else {
                anchorPosition.copy(
                    x = anchorCenter - anchorOverflow
                )
            }
        } else {
            // Other caret types assume the tooltip is left-aligned with the anchor, so the caret
            // starts at half the anchor's width.
            anchorPosition = anchorPosition.copy(x = anchorCenter - anchorLeft)
            if (anchorLeft + tooltipSize.width > screenWidth) {
                // the tooltip would overflow the screen, so it is aligned to the anchor's right edge
                val tooltipLeft = anchorRight - tooltipSize.width
                anchorPosition = anchorPosition.copy(x = anchorCenter - tooltipLeft)
                if (tooltipLeft < 0f) {
                    // The tooltip is too wide to fit on either side of the anchor. The caret
                    // follows the anchor centre when the tooltip is pinned to the left screen
                    // edge, measures from the right edge when it is pinned there, and is otherwise
                    // centred.
                    anchorPosition = when {
                        anchorLeft - (caretCenter - anchorSize / 2f) <= 0f -> {
                            anchorPosition.copy(
                                x = anchorCenter
                            )
                        }

                        anchorRight + (caretCenter - anchorSize / 2f) >= screenWidth -> {
                            anchorPosition.copy(
                                x = tooltipSize.width - (screenWidth - anchorCenter)
                            )
                        }

                        else -> {
                            anchorPosition.copy(
                                x = tooltipSize.width / 2f
                            )
                        }
                    }
                }
            }
        }
    }

    // Integer division halves the base, so a caret width of 11 px gives 5 px on each side, a 10 px
    // base.
    val anchorRightPosition = anchorPosition.copy(
        x = anchorPosition.x + caretWidthPx / 2
    )
    val anchorLeftPosition = anchorPosition.copy(
        x = anchorPosition.x - caretWidthPx / 2
    )
    // The path runs from the edge midpoint to the right base corner, then to the tip caretHeightPx
    // outside the edge, then to the left base corner, and closes.
    trianglePath.moveTo(anchorPosition.x, anchorPosition.y)
    trianglePath.lineTo(anchorRightPosition.x, anchorRightPosition.y)
    if (isCaretTop) {
        trianglePath.lineTo(anchorPosition.x, anchorPosition.y - caretHeightPx)
    } else {
        trianglePath.lineTo(anchorPosition.x, anchorPosition.y + caretHeightPx)
    }
    trianglePath.lineTo(anchorLeftPosition.x, anchorLeftPosition.y)
    trianglePath.close()

    // The path is built once per cache pass and redrawn after the content, in the container
    // colour, so it merges with the surface.
    return onDrawWithContent {
        drawContent()
        drawPath(
            path = trianglePath,
            color = containerColor,
        )
    }
}

@Composable
fun TooltipDefaults.rememberAdvanceTooltipPositionProvider(
    tooltipAnchorSpacing: Dp = SpacingBetweenTooltipAndAnchor, position: TooltipPosition = TooltipPosition.Auto
): PopupPositionProvider {
    // Rounded to whole pixels; remember rebuilds the provider only when this value or the position
    // changes.
    val tooltipAnchorSpacingPx = with(LocalDensity.current) { tooltipAnchorSpacing.roundToPx() }

    return remember(tooltipAnchorSpacingPx, position) {
        object : PopupPositionProvider {
            override fun calculatePosition(
                anchorBounds: IntRect, windowSize: IntSize, layoutDirection: LayoutDirection, popupContentSize: IntSize
            ): IntOffset {
                return when (position) {
                    TooltipPosition.Bottom -> {
                        // Example: anchor left 100, width 40, popup width 200 gives 100 + (40 -
                        // 200) / 2 = 20. The clamp then keeps the popup inside the window width
                        // whenever the popup is narrower than the window.
                        val x = (anchorBounds.left + (anchorBounds.width - popupContentSize.width) / 2)
                            .coerceAtLeast(0)
                            .coerceAtMost(windowSize.width - popupContentSize.width)

                        // The popup goes below the anchor, pulled up only if it would pass the
                        // window's bottom.
                        val y = (anchorBounds.bottom + tooltipAnchorSpacingPx)
                            .coerceAtMost(windowSize.height - popupContentSize.height)

                        IntOffset(x, y)
                    }

                    else -> {
                        // Centred on the anchor with no clamping, so this x can be negative or run
                        // past the window's right edge.
                        val x = anchorBounds.left + (anchorBounds.width - popupContentSize.width) / 2

                        // falls back to below the anchor when there is no room above it
                        val y = (anchorBounds.top - popupContentSize.height - tooltipAnchorSpacingPx)
                            .let { if (it < 0) anchorBounds.bottom + tooltipAnchorSpacingPx else it }

                        IntOffset(x, y)
                    }
                }
            }
        }
    }
}
