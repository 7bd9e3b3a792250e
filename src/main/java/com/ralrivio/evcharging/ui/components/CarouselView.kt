/*
 * Shows an image carousel that advances on its own, with a row of dots that tracks the current
 * page. CarouselView creates one PagerState and passes it to three users: a coroutine loop that
 * scrolls it, the HorizontalPager that draws and scales the pages, and HorizontalPagerIndicatorV2,
 * which reads the current page and its fractional offset to slide an outlined dot over the
 * inactive dots. Each page shows an item's image, or a bundled placeholder when its URL is empty,
 * with the item's title laid over the bottom-left corner.
 */
package com.ralrivio.evcharging.ui.components

import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Card
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.util.lerp
import coil.compose.rememberAsyncImagePainter
import com.ralrivio.evcharging.R
import com.ralrivio.evcharging_data.model.CarouselItem
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.calculateCurrentOffsetForPage
import com.google.accompanist.pager.rememberPagerState
import kotlinx.coroutines.delay
import kotlinx.coroutines.yield
import com.ralrivio.evcharging.ui.theme.IndicatorInactiveColor
import kotlin.math.abs

/**
 * The effect is keyed on Unit, so the loop starts once when the carousel enters composition and is
 * cancelled when it leaves. It reads pageCount each time it wakes, so changes in the list's size
 * are still picked up.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun CarouselView(carouselItemList: List<CarouselItem>) {
    // The page count is fixed from the list size (passed to the pager).
    val pagerState = rememberPagerState()

    // Advances to the next page every five seconds, wrapping around at the end
    LaunchedEffect(Unit) {
        while (true) {
            // Lets other coroutines run and checks for cancellation before each wait.
            yield()
            delay(5000)
            // An empty list gives zero pages, and the modulo below would then divide by zero, so
            // the loop just waits again.
            if (pagerState.pageCount == 0) continue
            // With 3 pages, page 2 gives (2 + 1) % 3 = 0, so the carousel wraps back to the first
            // item.
            val nextPage = (pagerState.currentPage + 1) % pagerState.pageCount
            // This suspends until the 600 ms animation ends, so each cycle takes about 5.6 s
            // rather than exactly five.
            pagerState.animateScrollToPage(
                page = nextPage,
                animationSpec = tween(durationMillis = 600),
            )
        }
    }

    Box(
        modifier = Modifier.fillMaxSize(),
    ) {
        // The page count comes from the list, so every page index handed to the lambda is a valid
        // index into carouselItemList.
        HorizontalPager(
            count = carouselItemList.size,
            state = pagerState,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(0.dp, 0.dp, 0.dp, 0.dp),
        ) { page ->
            Card(
                modifier = Modifier
                    .graphicsLayer {
                        // Shrinks a page as it moves away from the centre
                        val scale = lerp(
                            0.85f,
                            1f,
                            1f - abs(calculateCurrentOffsetForPage(page)).coerceIn(0f, 1f)
                        )
                        // Worked values: an offset of 0 gives scale 1. An offset of 0.5 gives
                        // lerp(0.85, 1, 0.5) = 0.925. Any offset of 1 or more is clamped and gives
                        // 0.85.
                        scaleX = scale
                        scaleY = scale
                    }
                    .fillMaxWidth()
                    .clip(RectangleShape)
                    .wrapContentHeight()
                    .padding(0.dp, 0.dp, 0.dp, 0.dp),
                shape = RectangleShape,
            ) {
                val currentCarouselItem = carouselItemList[page]
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(210.dp)
                        .background(Color.DarkGray)
                        .align(Alignment.Center),
                ) {
                    // Only an exactly empty URL selects the placeholder drawable; any other string
                    // is handed to Coil to load.
                    val painter = if (currentCarouselItem.imgUrl == "") {
                        rememberAsyncImagePainter(R.drawable.placeholder)
                    } else {
                        rememberAsyncImagePainter(currentCarouselItem.imgUrl)
                    }
                    // Crop fills the fixed 210 dp box and trims whatever overflows, so images of
                    // any aspect ratio keep the same card height.
                    Image(
                        painter = painter,
                        contentDescription = "Image",
                        modifier = Modifier.fillMaxWidth().clip(RectangleShape).fillMaxHeight(),
                        contentScale = ContentScale.Crop
                    )
                    // Box draws its children in order, so this column is painted on top of the
                    // image, anchored at the bottom-left with 8 dp inset.
                    Column(
                        modifier = Modifier
                            .align(Alignment.BottomStart)
                            .padding(8.dp)
                    ) {
                        Text(
                            text = currentCarouselItem.title,
                            color = Color.Magenta,
                            fontWeight = FontWeight.ExtraBold,
                            style = MaterialTheme.typography.caption
                        )
                    }
                }
            }
        }

        // A single item gets no indicator because there is nothing to page between.
        if (carouselItemList.size > 1)
            HorizontalPagerIndicatorV2(
                pagerState = pagerState,
                modifier = Modifier.align(Alignment.BottomCenter).padding(bottom = 18.dp),
                activeColor = Color.Magenta,
                inactiveColor = IndicatorInactiveColor,
                indicatorShape = CircleShape,
            )
    }
}

/**
 * Several defaults derive from other parameters. Inactive dots use the active colour at disabled
 * alpha, and both height and spacing default to the width.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun HorizontalPagerIndicatorV2(
    pagerState: PagerState,
    modifier: Modifier = Modifier,
    activeColor: Color = LocalContentColor.current.copy(alpha = LocalContentAlpha.current),
    activeOutlineColor: Color = MaterialTheme.colors.secondary,
    activeOutlineWidth: Dp = 2.dp,
    inactiveColor: Color = activeColor.copy(alpha = ContentAlpha.disabled),
    indicatorWidth: Dp = 8.dp,
    indicatorHeight: Dp = indicatorWidth,
    spacing: Dp = indicatorWidth,
    indicatorShape: Shape = CircleShape,
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.CenterStart,
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(spacing),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // One modifier is built here and shared by every inactive dot.
            val indicatorModifier = Modifier
                .size(width = indicatorWidth, height = indicatorHeight)
                .background(color = inactiveColor, shape = indicatorShape)
            // Draws one inactive dot per page, evenly spaced by spacing.
            repeat(pagerState.pageCount) {
                Box(indicatorModifier)
            }
        }

        // Active indicator with its outline, moved along with the pager's scroll position
        Box(
            modifier = Modifier
                .offset {
                    // Adding the fractional offset makes the dot glide between positions during a
                    // drag. With currentPage 1 and offset 0.4, the position is 1.4; with the 8 dp
                    // width and spacing, that places the dot at 16 × 1.4 = 22.4 dp. The clamp
                    // stops overscroll from pushing it past the first or last dot.
                    val scrollPosition = (pagerState.currentPage + pagerState.currentPageOffset)
                        .coerceIn(0f, (pagerState.pageCount - 1).toFloat())
                    // This runs inside the offset lambda during placement, so scroll changes move
                    // the dot without recomposing the row.
                    IntOffset(
                        x = ((spacing + indicatorWidth) * scrollPosition).roundToPx(),
                        y = 0
                    )
                }
                .size(indicatorWidth + activeOutlineWidth + activeOutlineWidth)
                .background(color = activeOutlineColor, shape = indicatorShape)
        ) {
            // The inner dot is indicatorWidth wide and centred in a box that is larger by the
            // outline width on each side. With the defaults, that is 8 + 2 + 2 = 12 dp, which
            // leaves a 2 dp ring of activeOutlineColor around the dot.
            Card(
                modifier = Modifier
                    .size(indicatorWidth)
                    .align(Alignment.Center)
                    .background(color = activeColor, shape = indicatorShape),
                shape = indicatorShape,
                backgroundColor = activeColor,
                elevation = 0.dp,
            ) {}
        }
    }
}
