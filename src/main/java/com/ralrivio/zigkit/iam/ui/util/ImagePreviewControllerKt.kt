/*
 * Adds pinch zoom, panning and double-tap zoom to any composable. Pointer gestures go into an
 * ImagePreviewController, and the element is drawn at the controller's animated scale and current
 * offset through a graphics layer. After each layout the element's measured size is sent back to
 * the controller. Two separate pointer handlers share the controller: one feeds zoom and pan on
 * every event, and the other toggles zoom on a double tap.
 */
package com.ralrivio.zigkit.iam.ui.util

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.calculatePan
import androidx.compose.foundation.gestures.calculateZoom
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.IntSize
import kotlinx.coroutines.coroutineScope
import kotlin.math.abs

// Calls onTap when a second press follows the first one within 300 ms.
private suspend fun PointerInputScope.onDoubleTap(onTap: () -> Unit) = coroutineScope {
    awaitEachGesture {
        awaitFirstDown()
        // If no second press arrives within 300 ms, the block times out, returns null and the
        // gesture ends without calling onTap.
        withTimeoutOrNull(300) {
            awaitFirstDown()
            onTap()
        }
    }
}

@Composable
fun rememberImagePreviewController(containerSize: Size): ImagePreviewController {
    // The remember has no keys, so the controller built from the first containerSize is kept, and
    // later sizes never replace it.
    return remember {
        ImagePreviewController(containerSize)
    }
}

fun Modifier.withImagePreviewController(
    controller: ImagePreviewController
): Modifier = composed {
    val animatedScale by controller.animateScaleAsState()
    graphicsLayer(
        scaleX = animatedScale,
        scaleY = animatedScale,
        translationX = controller.offset.x,
        translationY = controller.offset.y
    ).onGloballyPositioned { coordinates ->
        controller.updateImageSize(coordinates.size)
    }.pointerInput(Unit) {
        coroutineScope {
            awaitEachGesture {
                awaitFirstDown()
                do {
                    // The Initial pass lets this handler see each event, and consume it, before
                    // child elements do.
                    val event = awaitPointerEvent(PointerEventPass.Initial)
                    val zoom = event.calculateZoom()
                    controller.zoomBy(zoom)
                    val offset = event.calculatePan()
                    // The pan delta is scaled by the zoom before it is added to the offset, so a
                    // 10 px drag at scale 2 moves the offset by 20 px.
                    val x = controller.offset.x + offset.x * controller.scale
                    val y = controller.offset.y + offset.y * controller.scale
                    controller.panBy(x, y)
                    // Keep the gesture for ourselves while zooming or while the image can still pan horizontally
                    if (abs(x) < controller.maxTranslationX || zoom != 1f) {
                        event.changes.forEach {
                            it.consume()
                        }
                    }
                } while (event.changes.any { it.pressed })
                // This runs once every pointer has lifted, so a pinch can shrink the image below 1
                // only while fingers are down.
                if (controller.scale < 1f) {
                    controller.scale = 1f
                }
            }
        }
    }.pointerInput(Unit) {
        onDoubleTap {
            controller.toggleZoom()
        }
    }
}
