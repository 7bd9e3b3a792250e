/*
 * Shows a square, swipeable image carousel that advances on its own, with a row of page dots drawn
 * over its bottom edge. CdgZigImageCarouselRowView creates one PagerState and passes it to two
 * composables. CdgZigImageCarouselRow uses it to draw the pages, and PageIndicator reads its
 * currentPage to choose the highlighted dot. Because both share that state, a page change from a
 * swipe or from the timer also moves the highlighted dot. IndicatorColors supplies the two dot
 * colours.
 */
package com.ralrivio.deals_ui.ui.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.constraintlayout.compose.ConstraintLayout
import coil.compose.rememberAsyncImagePainter
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import kotlinx.coroutines.delay
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as ColorPalette

/**
 * Draws nothing when listImage is empty. The caller's PagerState drives which page is shown, and
 * the pager's page count is always listImage.size.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun CdgZigImageCarouselRow(
    state: PagerState,
    modifier: Modifier = Modifier,
    listImage: ArrayList<String>,
    painter: Painter? = null,
    painter1: Painter? = null
) {
    // Each page loads its own string from listImage as the top image, unless painter1 is passed,
    // which every page then draws.
    if (listImage.isNotEmpty()) {
        // The screen width in dp sets both sides of the pager and of each page, so a 360dp-wide
        // screen gives 360 by 360 pages.
        val configuration = LocalConfiguration.current
        // The caller's modifier goes to each page's ConstraintLayout rather than to the pager, so
        // a background or zIndex passed in applies page by page.
        HorizontalPager(
            count = listImage.size,
            state = state,
            modifier = Modifier
                .width(configuration.screenWidthDp.dp)
                .height(configuration.screenWidthDp.dp)
        ) { page ->
            ConstraintLayout(
                modifier = modifier
                    .width(configuration.screenWidthDp.dp)
                    .height(configuration.screenWidthDp.dp)
            ) {
                // Both references are linked to all four parent edges, so the two images are
                // centred on top of each other, and the one drawn later appears above.
                val (image, overlay) = createRefs()
                // When given, this painter is drawn at half opacity, filling the page height,
                // underneath the page image.
                painter?.let {
                    Image(
                        alpha = 0.5F,
                        painter = it,
                        contentScale = ContentScale.Fit,
                        contentDescription = null,
                        modifier = Modifier
                            .fillMaxHeight()
                            .constrainAs(image) {
                                top.linkTo(parent.top)
                                start.linkTo(parent.start)
                                end.linkTo(parent.end)
                                bottom.linkTo(parent.bottom)
                            }
                    )
                }
                (painter1 ?: rememberAsyncImagePainter(listImage[page])).let {
                    // listImage[page] is always in range because the pager's count equals
                    // listImage.size.
                    Image(
                        painter = it,
                        contentScale = ContentScale.Fit,
                        contentDescription = null,
                        modifier = Modifier
                            .width(configuration.screenWidthDp.dp)
                            .height(configuration.screenWidthDp.dp)
                            .constrainAs(overlay) {
                                top.linkTo(parent.top)
                                start.linkTo(parent.start)
                                end.linkTo(parent.end)
                                bottom.linkTo(parent.bottom)
                            }
                    )
                }
            }
        }
    }
}

@OptIn(ExperimentalPagerApi::class)
@Composable
fun CdgZigImageCarouselRowView(imageList: ArrayList<String>) {
    val configuration = LocalConfiguration.current
    // The outer box is as wide as the screen and a fixed 375dp tall, while the pager inside sizes
    // itself from the screen width alone.
    val modifier = Modifier
        .width(configuration.screenWidthDp.dp)
        .height(375.dp)
    Box(
        modifier = modifier
    ) {
        val pagerState = rememberPagerState()
        // zIndex 2 keeps the dot layer above the carousel, which is given zIndex 1 below, so the
        // dots stay visible over the images.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .zIndex(2f)
        ) {
            Box(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
            ) {
                // PageIndicator reads pagerState.currentPage, so it recomposes, and the
                // highlighted dot moves, whenever the pager settles on a new page.
                PageIndicator(
                    count = imageList.size,
                    selected = pagerState.currentPage
                )
            }
        }
        CdgZigImageCarouselRow(
            state = pagerState,
            modifier = Modifier
                .background(ColorPalette.primary())
                .fillMaxWidth()
                .zIndex(1f),
            listImage = imageList
        )
        // Advances to the next page every 3 seconds, wrapping back to the first one.
        LaunchedEffect(key1 = pagerState.currentPage) {
            // The effect is keyed on currentPage, so a manual swipe cancels the pending wait and
            // starts a fresh three-second delay from the new page.
            delay(3000)
            var newPosition = pagerState.currentPage + 1
            // With four images and page 3 showing, newPosition is 4, which is greater than 3, so
            // it wraps to 0.
            if (newPosition > imageList.size - 1) newPosition = 0
            pagerState.animateScrollToPage(newPosition)
        }
    }
}

@Composable
fun PageIndicator(count: Int, selected: Int) {
    // The 72dp padding on every side insets the centred dots from the bottom of the overlay box
    // and narrows the row.
    LazyRow(
        modifier = Modifier
            .fillMaxWidth()
            .padding(72.dp)
            .wrapContentHeight(),
        horizontalArrangement = Arrangement.Center
    ) {
        items(
            count = count,
        ) { index ->
            if (index == selected)
                // Only the dot whose index matches selected is white; every other dot is grey, and
                // all dots are 8dp circles.
                Box(
                    modifier = Modifier
                        .size(8.dp)
                        .clip(CircleShape)
                        .background(color = IndicatorColors.white())
                )
            else
                Box(
                    modifier = Modifier
                        .size(8.dp)
                        .clip(CircleShape)
                        .background(color = IndicatorColors.gray())
                )
            // Every dot except the last is followed by a spacer. Its 2dp horizontal padding makes
            // a 4dp gap between dots.
            if (index != count - 1) Spacer(
                Modifier
                    .padding(horizontal = 2.dp)
            )
        }
    }
}

/** The page dots' colours: white for the page shown, grey for the others. */
internal object IndicatorColors {
    fun white() = CdgZigColor.white
    fun gray() = CdgZigColor.greyB4
}
