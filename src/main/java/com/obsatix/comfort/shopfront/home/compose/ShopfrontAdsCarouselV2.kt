/*
 * Shows a horizontally snapping carousel of ad banners that moves forward on its own while the
 * user leaves it alone, and a fixed banner image when the list is empty. AdsCarouselViewV2 keeps
 * two pieces of state, a dragging flag and the time of the last touch. Two pointer handlers write
 * them, and a polling coroutine reads them to decide when to move one item forward. The first
 * visible index drives the selection callback, the dot indicator and the position string given to
 * each AdsItemViewV2, which loads its item's image and reports clicks.
 */
package com.obsatix.comfort.shopfront.home.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.obsatix.comfort.R
import com.ralrivio.accompanist.designsystem.component.AdsCarouselUIData
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.localSpacing
import com.ralrivio.accompanist.designsystem.theme.withAlpha
import com.ralrivio.accompanist.designsystem.utils.clickableWithBlueRippleEffect
import kotlinx.coroutines.delay
import timber.log.Timber

@Composable
fun AdsCarouselViewV2(
    list: List<AdsCarouselUIData>,
    onItemClick: ((item: AdsCarouselUIData, position: String) -> Unit)? = null,
    onItemSelected: ((item: AdsCarouselUIData) -> Unit)? = null,
) {
    // This runs on every recomposition, so the log repeats each time the carousel redraws, not
    // only when the list changes.
    Timber.tag("AdsCarouselViewV2").d("AdsCarouselViewV2: list.size = ${list.size}")
    val scrollState = rememberLazyListState()
    val spacing = localSpacing.current
    var isUserDragging by remember { mutableStateOf(false) }
    // Starting at 0 makes the idle check pass at once on first show, so the first auto-scroll
    // waits only on autoScrollDelay.
    var lastInteractionTime by remember { mutableLongStateOf(0L) }

    // Auto scroll effect
    LaunchedEffect(list, isUserDragging) {
        // Returning here also keeps the modulo below from dividing by a zero list size.
        if (list.isEmpty()) return@LaunchedEffect

        // Keep track of the last time we performed an auto‐scroll
        var lastAutoScrollTime = System.currentTimeMillis()

        // Idle time required after the last user interaction
        val idleTimeout = 3_000L
        val autoScrollDelay = 3_000L

        // Poll every 500 ms to decide when to auto‐scroll
        delay(500)
        while (true) {
            val now = System.currentTimeMillis()
            val timeSinceInteraction = now - lastInteractionTime
            val timeSinceLastScroll = now - lastAutoScrollTime

            // With 500 ms polling, the real gap between scrolls falls between 3.0 and about 3.5 s.
            // While a finger is down the loop keeps running, but this check fails.
            if (!isUserDragging && timeSinceInteraction >= idleTimeout && timeSinceLastScroll >= autoScrollDelay) {
                // Cycle from current first‐visible item
                val nextIndex = (scrollState.firstVisibleItemIndex + 1) % list.size
                Timber.d("Auto-scroll → $nextIndex")
                scrollState.scrollToItem(nextIndex)
                // The time is taken after the scroll returns, so the next 3 s interval counts from
                // when the jump finished.
                lastAutoScrollTime = System.currentTimeMillis()
            }

            delay(500)
        }
    }

    // derivedStateOf makes readers react only when the index changes, not on every pixel of scroll
    // offset.
    val currentFirstItem = remember {
        derivedStateOf { scrollState.firstVisibleItemIndex }
    }
    // This fires on first show with index 0, on each page change and when the list changes.
    // getOrNull skips an index that is past the end of a shorter new list.
    LaunchedEffect(currentFirstItem.value, list) {
        list.getOrNull(currentFirstItem.value)?.let { onItemSelected?.invoke(it) }
    }

    Box(contentAlignment = Alignment.Center) {
        if (list.isEmpty()) {
            // The fallback uses the same aspect ratio as the ad items, so the slot keeps the same
            // height whether or not ads are present.
            Image(
                painter = painterResource(R.drawable.shopfront_banner_ads),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1.6163793f),
                contentScale = ContentScale.Crop
            )
        } else {
            LazyRow(
                modifier = Modifier
                    .pointerInput(Unit) {
                        // This sets the flag only once a drag is recognised. onDrag does nothing
                        // because the LazyRow does its own scrolling, and this handler only marks
                        // the start and end.
                        detectDragGestures(
                            onDragStart = {
                                isUserDragging = true
                            },
                            onDragEnd = {
                                isUserDragging = false
                                lastInteractionTime = System.currentTimeMillis()
                            },
                            onDragCancel = {
                                isUserDragging = false
                                lastInteractionTime = System.currentTimeMillis()
                            },
                            onDrag = { _, _ -> }
                        )
                    }
                    .pointerInput(Unit) {
                        // This second handler catches plain presses and taps that never become
                        // drags. A finger resting on the carousel pauses auto-scroll, and its
                        // release starts the idle timer.
                        awaitPointerEventScope {
                            while (true) {
                                val event = awaitPointerEvent()
                                when {
                                    event.type == PointerEventType.Press -> {
                                        isUserDragging = true
                                    }
                                    event.type == PointerEventType.Release -> {
                                        isUserDragging = false
                                        lastInteractionTime = System.currentTimeMillis()
                                    }
                                }
                            }
                        }
                    },
                state = scrollState,
                flingBehavior = rememberSnapFlingBehavior(lazyListState = scrollState),
            ) {
                // Items are addressed by index only, so the dots and nextIndex both count in the
                // same positions as the list.
                items(list.size) { index ->
                    val item = list[index]
                    // This reads the carousel's first visible index, not this item's index, so the
                    // position sent on click is whichever page is first visible at that moment.
                    val pageIndex by remember { derivedStateOf { scrollState.firstVisibleItemIndex } }
                    // fillParentMaxWidth makes each ad as wide as the row, so snapping shows one
                    // ad per page.
                    AdsItemViewV2(
                        modifier = Modifier.fillParentMaxWidth(),
                        position = pageIndex.toString(),
                        item = item,
                        onClick = onItemClick
                    )
                }
            }

            // Dots indicator
            // bottom fade
            val fadeHeight = 52.dp
            // This gradient runs from transparent to 30% black across the bottom 52 dp, under the
            // dots drawn after it.
            Box(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .height(fadeHeight)
                    .background(
                        Brush.verticalGradient(
                            listOf(
                                Color.Transparent,
                                Color.Black.copy(alpha = 0.3f)
                            )
                        )
                    )
            )
            // dots in the center bottom
            val indicatorPadding = spacing.medium + 20.dp
            // The Row is centred, but the end padding is part of the centred box, so the dots sit
            // spacing.large / 2 left of the true centre.
            Row(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(end = spacing.large, bottom = indicatorPadding)
                    .wrapContentWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                val dotColor = CdgZigColor.color17
                // Inactive dots use the same colour at 40% alpha.
                val inactiveColor = dotColor.withAlpha(0.4f)
                // There is one dot per item. Reading firstVisibleItemIndex directly here
                // recomposes the dots each time the page changes.
                repeat(list.size) { iteration ->
                    val color =
                        if (scrollState.firstVisibleItemIndex == iteration) dotColor else inactiveColor
                    Spacer(
                        modifier = Modifier
                            .padding(horizontal = 2.dp)
                            .size(spacing.small)
                            .background(color, CircleShape)
                    )
                }
            }
        }
    }
}

@Composable
fun AdsItemViewV2(
    modifier: Modifier = Modifier,
    position: String,
    item: AdsCarouselUIData,
    onClick: ((item: AdsCarouselUIData, position: String) -> Unit)? = null
) {
    val context = LocalContext.current
    // A blank icon becomes null data. Coil then shows its fallback, or the error drawable when no
    // fallback is set, so the shared banner image appears.
    val iconRequest = ImageRequest.Builder(context)
        .data(
            item.icon.takeIf { it.isBlank().not() }
        )
        .placeholder(R.drawable.shopfront_banner_ads)
        .error(R.drawable.shopfront_banner_ads)
        .build()
    // The click hands back this item together with the position string the carousel supplied.
    Image(
        painter = rememberAsyncImagePainter(model = iconRequest),
        contentDescription = item.iconDescription,
        modifier = modifier
            .fillMaxWidth()
            .aspectRatio(1.6163793f)
            .clickableWithBlueRippleEffect(onClick = { onClick?.invoke(item, position) }),
        contentScale = ContentScale.Crop
    )
}
