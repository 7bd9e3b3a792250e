package com.ralrivio.accompanist.designsystem.component

import android.os.Build
import android.view.WindowManager
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.max
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWindowProvider
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupPositionProvider
import androidx.compose.ui.window.PopupProperties
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.ralrivio.accompanist.designsystem.theme.corner
import kotlinx.coroutines.delay
import kotlin.math.roundToInt

/**
 * A reusable onboarding/tutorial overlay that dims the screen and highlights one area.
 *
 * Provide the area to highlight with “rects”. Everything outside those rects is dimmed.
 * Taps inside a highlighted area trigger [onClickContent]. Taps outside call [onTimeout] when
 * [dismissOnClick] is true.
 * A tooltip can be rendered above or below the holes using [tooltipContent].
 *
 * Automatically dismisses after [timeoutMillis] using [onTimeout].
 *
 * ### Creating Rect Areas
 *
 * You can create highlight areas (pass a list) in several ways:
 *
 * 1. From an existing Compose view/element:
 * ```
 * val rect = remember { mutableStateOf<Rect?>(null) }
 * Text(
 *   modifier = Modifier.onGloballyPositioned { coords -> rect.value = coords.boundsInRoot }
 * )
 * ```
 *
 * 2. Four dp values reconstructed from px values
 * ```
 * val rect = Rect(left = 0.dp.toPx(), top = 0.dp.toPx(), right = 120.dp.toPx(), bottom = 60.dp.toPx())
 * ```
 *
 * 3. Size-based using a center anchor
 * ```
 * val center = Offset(x = centerX, y = centerY)
 * val rect = Rect(center = center, halfWidth = 40.dp.toPx(), halfHeight = 20.dp.toPx())
 * ```
 *
 * 4. Edge-inset based on screen or parent
 * ```
 * val rect = Rect(left = 16.dp.toPx(), top = barBottom, right = screenWidth - 16.dp.toPx(), bottom = barBottom + 48.dp.toPx())
 * ```
 *
 * Note: `LayoutCoordinates.boundsInRoot()` captured with `onGloballyPositioned` is already
 * in the same coordinate system as Compose’s `pointerInput(Offset)` (Compose Window), so it can be
 * used directly for hit tests without any offset translation.
 *
 * @param visible Whether the overlay should be visible.
 * @param highlightRect Rectangle to highlight. Coordinates are absolute on screen as captured
 * by `onGloballyPositioned`. No parent-offset translation is needed.
 * @param onClickContent Invoked when the user taps inside the highlighted area.
 * @param onTimeout Invoked when the overlay times out, or when a tap occurs outside any hole
 *   and [dismissOnClick] is true.
 * @param timeoutMillis Time before the overlay self-dismisses. Default is 7000 ms.
 * @param fadeInMillis Duration for fade-in animation. Default is 300 ms.
 * @param fadeOutMillis Duration for fade-out animation. Default is 200 ms.
 * @param cornerRadius Corner radius for the highlighted rectangle. Defaults to the theme's corner radius.
 * @param dismissOnClick Whether to dismiss the overlay when clicking outside the highlight area (default: false).
 * @param scrimColor Color of the dim overlay (dims everything except the highlighted area).
 * @param includeStatusBar If true, compensates for status bar inset when aligning holes.
 * @param tooltipPosition Preferred tooltip placement. If null, uses TOP when the space below the
 *   highlighted area is larger than the space above it, otherwise BOTTOM.
 * @param tooltipOffset Extra offset between mask edge and tooltip container.
 * @param tooltipContent Slot for tooltip UI, called in a [BoxScope]. Receives normalized x position [0..1]
 *   of the first hole’s center and the [CdgTooltipPosition] actually used. Draw a pointer popover
 *   (arrow) that aligns to the passed normalized x.
 */
@Composable
fun CdgZigHighlightOverlay(
    visible: Boolean,
    highlightRect: Rect?,
    onClickContent: () -> Unit,
    onTimeout: (() -> Unit)? = null,
    timeoutMillis: Long = 7000,
    fadeInMillis: Long = 300,
    fadeOutMillis: Long = 200,
    cornerRadius: Dp = MaterialTheme.corner.small,
    dismissOnClick: Boolean = false,
    scrimColor: Color = Color.Black.copy(0.7f),
    includeStatusBar: Boolean = false,
    tooltipPosition: CdgTooltipPosition? = null,
    tooltipOffset: Dp = 8.dp,
    tooltipContent: @Composable BoxScope.(tooltipXCenterPointPercentage: Float, renderedTooltipPosition: CdgTooltipPosition) -> Unit,
) {
    // A null rect becomes an empty list, so the overlay never becomes active, nothing is shown and
    // the timeout is never started.
    CdgZigHighlightOverlay(
        visible = visible,
        highlightRects = listOfNotNull(highlightRect),
        onClickContent = { onClickContent() },
        onTimeout = onTimeout,
        timeoutMillis = timeoutMillis,
        fadeInMillis = fadeInMillis,
        fadeOutMillis = fadeOutMillis,
        cornerRadius = cornerRadius,
        dismissOnClick = dismissOnClick,
        scrimColor = scrimColor,
        tooltipPosition = tooltipPosition,
        includeStatusBar = includeStatusBar,
        tooltipOffset = tooltipOffset,
        tooltipContent = tooltipContent,
    )
}

/**
 * Variant that highlights several areas; [onClickContent] receives the index of the tapped area.
 */
@Composable
fun CdgZigHighlightOverlay(
    visible: Boolean,
    highlightRects: List<Rect>,
    onClickContent: (Int) -> Unit,
    onTimeout: (() -> Unit)? = null,
    timeoutMillis: Long = 7000,
    fadeInMillis: Long = 300,
    fadeOutMillis: Long = 200,
    cornerRadius: Dp = MaterialTheme.corner.small,
    dismissOnClick: Boolean = false,
    scrimColor: Color = Color.Black.copy(0.7f),
    tooltipPosition: CdgTooltipPosition? = null,
    includeStatusBar: Boolean = false,
    tooltipOffset: Dp = 8.dp,
    tooltipContent: @Composable BoxScope.(tooltipXCenterPointPercentage: Float, renderedTooltipPosition: CdgTooltipPosition) -> Unit,
) {
    val density = LocalDensity.current
    val rootView = LocalView.current
    val cornerRadiusPx = with(density) { cornerRadius.toPx() }
    val statusBarHeight = remember(includeStatusBar) {
        // From API 35 the overlay is hosted in a Popup placed at the window origin, so no status
        // bar shift is applied there; the shift only happens on the Dialog path.
        if (!includeStatusBar || Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            return@remember 0
        }

        // The inset is in px, the same unit as the rects. Missing root insets give 0, which leaves
        // the rects unshifted.
        ViewCompat.getRootWindowInsets(rootView)?.getInsets(WindowInsetsCompat.Type.statusBars())?.top ?: 0 // px
    }
    val rectangles =
        remember(highlightRects, statusBarHeight) {
            derivedStateOf {
                // Each rect is moved up by the status bar height and clamped at 0. A rect that
                // ends up with no height is dropped. With a 63px bar, 40..100 becomes 0..37, and
                // 10..50 becomes 0..0 and is removed.
                highlightRects.mapNotNull { src ->
                    val top = (src.top - statusBarHeight).coerceAtLeast(0f)
                    val bottom = (src.bottom - statusBarHeight).coerceAtLeast(0f)
                    if (bottom - top > 0) src.copy(top = top, bottom = bottom) else null
                }
            }
        }

    val rects by rectangles
    // If every rect was dropped, the overlay counts as inactive even when visible is true. It
    // fades out and no timeout runs.
    val isActive = remember(visible, rects) { visible && rects.isNotEmpty() }

    // Timeout effect
    LaunchedEffect(isActive, timeoutMillis) {
        // A zero or negative timeout, or a null onTimeout, disables auto-dismiss. When isActive
        // turns false the effect is cancelled mid-delay, so onTimeout is not called late.
        if (isActive && timeoutMillis > 0) {
            onTimeout?.let {
                delay(timeoutMillis)
                it()
            }
        }
    }

    // Animate alpha
    val alpha by animateFloatAsState(
        targetValue = if (isActive) 1f else 0f,
        animationSpec = tween(if (isActive) fadeInMillis.toInt() else fadeOutMillis.toInt()),
        label = "fade in/out animation",
    )

    // No overlay if invisible
    if (alpha <= 0f) return

    // Back presses and dismiss requests from the window only reach onTimeout when dismissOnClick
    // is true. Otherwise the overlay stays until visible changes or the timeout fires.
    AdaptivePopup(
        onDismissRequest = {
            if (dismissOnClick) {
                onTimeout?.invoke()
            }
        },
    ) {
        val density = LocalDensity.current
        val configuration = LocalConfiguration.current

        // Dimming overlay; taps outside the holes reach its click handler
        Box(
            modifier =
                Modifier
                    .fillMaxSize()
                    .graphicsLayer { this.alpha = alpha }
                    .drawBehind {
                        // Scrim that respects rounded holes
                        val holesCurrent = rects
                        // With no rects, no scrim is drawn at all, rather than a full-screen
                        // scrim.
                        if (holesCurrent.isNotEmpty()) {
                            val holePath =
                                androidx.compose.ui.graphics.Path().apply {
                                    holesCurrent.forEach { r ->
                                        addRoundRect(RoundRect(r, CornerRadius(cornerRadiusPx)))
                                    }
                                }
                            // Subtract holes from the full scrim
                            clipPath(holePath, ClipOp.Difference) { drawRect(scrimColor) }
                        }
                    }.clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = {
                            if (dismissOnClick) {
                                onTimeout?.invoke()
                            }
                        },
                    ),
        ) {
            // Each hole gets its own clickable child at the rect's position. Child handlers see
            // the tap before the scrim's handler, so a tap in a hole calls onClickContent with
            // that hole's index instead of dismissing.
            rects.forEachIndexed { index, rect ->
                val interaction = remember { MutableInteractionSource() }

                Box(
                    modifier =
                        Modifier
                            .offset { IntOffset(rect.topLeft.x.roundToInt(), rect.topLeft.y.roundToInt()) }
                            .size(with(density) { rect.size.toDpSize() })
                            .clickable(
                                interactionSource = interaction,
                                indication = LocalIndication.current,
                                onClick = { onClickContent(index) },
                            ),
                )
            }

            val screenWidthPx = with(density) { configuration.screenWidthDp.dp.toPx() }
            val screenHeightPx = with(density) { configuration.screenHeightDp.dp.toPx() }
            val firstRect = rects.firstOrNull()
            // Only the first hole sets the pointer position, and the value is not clamped. For a
            // center at 540px on a 1080px-wide screen this gives 0.5, while a hole partly off
            // screen gives a value outside 0..1.
            val normalizedX =
                if (screenWidthPx > 0f && firstRect != null) {
                    (firstRect.center.x / screenWidthPx)
                } else {
                    0f
                }
            // The tooltip is placed against the box around all holes, not against the first hole
            // alone.
            val boundingBox =
                remember(rects) {
                    if (rects.isEmpty()) {
                        null
                    } else {
                        Rect(
                            left = rects.minOf { it.left },
                            top = rects.minOf { it.top },
                            right = rects.maxOf { it.right },
                            bottom = rects.maxOf { it.bottom },
                        )
                    }
                }
            // These fall back to 0 only when there are no rects.
            val topOfHole = boundingBox?.top ?: 0f
            val bottomOfHole = boundingBox?.bottom ?: 0f

            // render preferred tooltip position or fallback when not supplied
            val renderedTooltipPosition =
                remember(rects, tooltipPosition) {
                    // TOP is chosen when the space below the holes (screen height minus their
                    // bottom) is larger than the space above them (their top). A tie goes to
                    // BOTTOM.
                    if (tooltipPosition != null) {
                        tooltipPosition
                    } else {
                        val heightAboveHoleMask = screenHeightPx - bottomOfHole
                        val heightBelowHoleMask = topOfHole

                        if (heightAboveHoleMask > heightBelowHoleMask) {
                            CdgTooltipPosition.TOP
                        } else {
                            CdgTooltipPosition.BOTTOM
                        }
                    }
                }
            // For TOP the container is top-aligned and pushed down past the holes. At density 3, a
            // bottom of 600px gives 200dp + 8dp = 208dp.
            val tooltipOffsetYPosition =
                when (renderedTooltipPosition) {
                    CdgTooltipPosition.TOP -> {
                        with(density) { bottomOfHole.toDp() } + tooltipOffset
                    }

                    CdgTooltipPosition.BOTTOM -> {
                        0.dp
                    }
                }
            // For BOTTOM the container is bottom-aligned and lifted by this padding, so its bottom
            // edge ends tooltipOffset above the holes. On an 800dp screen with a top at 300dp, the
            // padding is 508dp and the bottom edge lands at 292dp.
            val screenHeightMinusHole =
                configuration.screenHeightDp.dp -
                    with(density) {
                        topOfHole.toDp()
                    } + tooltipOffset
            val paddingBottomOffsetYPosition =
                when (renderedTooltipPosition) {
                    CdgTooltipPosition.TOP -> {
                        0.dp
                    }

                    CdgTooltipPosition.BOTTOM -> {
                        // The value is clamped at zero because it goes negative when the holes
                        // start below the configured screen height.
                        max(screenHeightMinusHole, 0.dp)
                    }
                }
            val alignment =
                remember(renderedTooltipPosition) {
                    when (renderedTooltipPosition) {
                        CdgTooltipPosition.TOP -> Alignment.TopStart
                        CdgTooltipPosition.BOTTOM -> Alignment.BottomStart
                    }
                }

            Box(
                modifier =
                    Modifier
                        .offset(y = tooltipOffsetYPosition)
                        .align(alignment)
                        .padding(bottom = paddingBottomOffsetYPosition),
            ) {
                tooltipContent(normalizedX, renderedTooltipPosition)
            }
        }
    }
}

@Composable
private fun AdaptivePopup(
    onDismissRequest: () -> Unit,
    content: @Composable () -> Unit,
) {
    // From API 35 a Popup with clipping disabled is used. Below that, a full-width Dialog hosts
    // the same content.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
        val positionProvider =
            remember {
                // The anchor and content size are ignored, so the content's origin is always the
                // window origin.
                object : PopupPositionProvider {
                    override fun calculatePosition(
                        anchorBounds: IntRect,
                        windowSize: IntSize,
                        layoutDirection: LayoutDirection,
                        popupContentSize: IntSize,
                    ): IntOffset = IntOffset.Zero
                }
            }

        Popup(
            popupPositionProvider = positionProvider,
            onDismissRequest = onDismissRequest,
            properties =
                PopupProperties(
                    focusable = true,
                    clippingEnabled = false,
                ),
            content = content,
        )
    } else {
        Dialog(
            onDismissRequest = onDismissRequest,
            properties =
                DialogProperties(
                    usePlatformDefaultWidth = false,
                ),
        ) {
            // If the parent is not a DialogWindowProvider, the window is left untouched.
            val dialogWindowProvider = LocalView.current.parent as? DialogWindowProvider

            DisposableEffect(dialogWindowProvider) {
                dialogWindowProvider?.window?.run {
                    setWindowAnimations(-1)
                    // This removes the platform dim so that only scrimColor darkens the screen and
                    // the holes stay undimmed.
                    clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                }

                // The window settings are not restored on dispose.
                onDispose { }
            }

            content()
        }
    }
}
