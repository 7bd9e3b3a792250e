/*
 * Shows a swipeable row of images, one per page, each loaded asynchronously with Coil and shown
 * with a preview controller sized to its page. Each page builds its own image request and
 * controller. A changing request parameter forces a reload when a gateway timeout is reported. The
 * pager resets the controller of any page that is not the one currently shown.
 */
package com.ralrivio.zigkit.iam.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.ralrivio.accompanist.designsystem.component.circularLoadingIndicator
import com.ralrivio.zigkit.iam.ui.util.ImagePreviewController
import com.ralrivio.zigkit.iam.ui.util.reloadOnGatewayTimeout
import com.ralrivio.zigkit.iam.ui.util.rememberImagePreviewController
import com.ralrivio.zigkit.iam.ui.util.withImagePreviewController
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState

@Composable
fun ImagePreview(
    items: List<Any>,
    modifier: Modifier = Modifier,
) {
    // Pager state is remembered here so the page callbacks can compare their page against
    // currentPage.
    val pagerState = rememberPagerState()
    HorizontalPager(
        count = items.size,
        state = pagerState,
        modifier = modifier,
    ) { page ->
        ImagePreviewContent(item = items[page]) { controller ->
            if (pagerState.currentPage != page) {
                // This runs on each composition of a page that is off screen, so its controller is
                // reset rather than keeping its state.
                controller.reset()
            }
        }
    }
}

@Composable
private fun ImagePreviewContent(
    item: Any,
    onController: (ImagePreviewController) -> Unit = {}
) {
    BoxWithConstraints(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        // retryHash is part of the request, so bumping it gives a different request for the same
        // data and makes the painter load again.
        var retryHash by remember { mutableStateOf(0) }
        val context = LocalContext.current
        val painter = rememberAsyncImagePainter(
            ImageRequest.Builder(context)
                .data(item)
                .crossfade(true)
                .setParameter("retry_hash", retryHash) // retry on the same data
                .build(),
        )

        // The reload decision is taken by the shared helper; this content only supplies the
        // counter bump.
        reloadOnGatewayTimeout(
            data = item,
            asyncImagePainterState = painter.state,
            onReload = {
                retryHash = retryHash + 1
            },
        )
        val imageModifier = when (painter.state) {
            is AsyncImagePainter.State.Success -> {
                // The aspect ratio is applied only after a successful load, when the intrinsic
                // size is known. For example, 1200×800 gives 1.5, and true makes height
                // constraints be matched first.
                val intrinsicSize = painter.intrinsicSize
                Modifier
                    .aspectRatio(intrinsicSize.width / intrinsicSize.height, true)
            }

            else -> Modifier
        }
        // The controller receives the box's maximum size in pixels, not the image's size.
        val controller = rememberImagePreviewController(parentSize())
        Image(
            modifier = imageModifier
                .withImagePreviewController(controller)
                .fillMaxSize(),
            painter = painter,
            contentDescription = null,
        )
        // The spinner is drawn over the image slot only while loading.
        when (painter.state) {
            is AsyncImagePainter.State.Loading -> {
                // Loading image progress
                circularLoadingIndicator()
            }

            else -> {
                // Do nothing
            }
        }
        // The controller is passed out on every composition, not just once.
        onController(controller)
    }
}

@Composable
fun BoxWithConstraintsScope.parentSize(): Size {
    val density = LocalDensity.current
    return with(density) {
        // Converts the dp constraints to pixels. For example, a 360dp width at density 2 gives
        // 720px.
        Size(maxWidth.toPx(), maxHeight.toPx())
    }
}
