/*
 * Cycles a list of image URLs through a fixed 100 dp pager that never runs out of pages, mapping a
 * large fake page count back to real indices with positiveMod. Three effects share one PagerState.
 * The first advances one page after each display interval. The second enqueues Coil requests for
 * nearby pages. The third jumps back to the middle near either end. The animation config picks a
 * horizontal or vertical pager, and pages fade with distance from the current one.
 */
package com.ralrivio.ngp.car_ride_ui.activebooking.compose

import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.VerticalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp

import coil.Coil
import coil.compose.AsyncImage
import coil.request.CachePolicy
import coil.request.ImageRequest

import com.ralrivio.core.config.model.RideDetailAdsAnimationConfig

import kotlinx.coroutines.delay

import kotlin.math.abs

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun InfiniteAutoImagePager(
    modifier: Modifier = Modifier,
    imageUrls: List<String>,
    animationConfig: RideDetailAdsAnimationConfig,
    beyondViewportPageCount: Int = 2,
    alphaOutFraction: Float = 0.6f
) {
    val pagerSize = 100.dp
    // Pixel size used for every Coil request, so preloaded and displayed requests ask for the same
    // dimensions.
    val sizePx = with(LocalDensity.current) { pagerSize.roundToPx() }

    // An empty list keeps the same footprint and returns before any pager or effect is created,
    // which also keeps positiveMod from dividing by zero.
    if (imageUrls.isEmpty()) {
        Box(modifier = modifier.size(pagerSize))
        return
    }

    val context = LocalContext.current
    val imageLoader = Coil.imageLoader(context)

    val realCount = imageUrls.size
    val maxFakePage = 10_000
    // Starts at a multiple of realCount near the middle so page maps to index 0; with 3 URLs, 5000
    // - 5000 % 3 = 4998.
    val initialPage = maxFakePage / 2 - (maxFakePage / 2) % realCount

    val pagerState = rememberPagerState(
        initialPage = initialPage,
        initialPageOffsetFraction = 0f,
        pageCount = { maxFakePage }
    )

    // Config durations are scaled by 1000, so a value of 2.5 gives 2500 ms.
    val displayMs = (animationConfig.displayDuration * 1000).toLong()
    val slideMs = (animationConfig.slidingDuration * 1000).toInt()

    // Auto scroll
    LaunchedEffect(displayMs, realCount, slideMs) {
        // With one image there is nothing to cycle, so no loop runs; otherwise it runs until the
        // keys change or composition leaves.
        if (realCount <= 1) return@LaunchedEffect
        while (true) {
            delay(displayMs)
            val next = pagerState.currentPage + 1
            // This suspends until the slide ends, so the next delay starts after the animation
            // rather than overlapping it.
            pagerState.animateScrollToPage(
                page = next,
                animationSpec = tween(durationMillis = slideMs, easing = LinearOutSlowInEasing)
            )
        }
    }

    // Preload
    LaunchedEffect(pagerState.currentPage, realCount, beyondViewportPageCount) {
        // With current page 4998 and a count of 2, this warms pages 4998, 4999, 5000 and 4997.
        val pagesToWarm = buildList {
            add(pagerState.currentPage)
            repeat(beyondViewportPageCount) { i -> add(pagerState.currentPage + 1 + i) }
            add(pagerState.currentPage - 1)
        }.distinct()

        // positiveMod keeps page - 1 valid when the current page is 0.
        pagesToWarm.forEach { p ->
            val url = imageUrls[p.positiveMod(realCount)]
            val req = ImageRequest.Builder(context)
                .data(url)
                .size(sizePx, sizePx)
                .memoryCachePolicy(CachePolicy.ENABLED)
                .diskCachePolicy(CachePolicy.ENABLED)
                .build()

            imageLoader.enqueue(req)
        }
    }

    // Re-center
    LaunchedEffect(pagerState.currentPage, realCount) {
        val threshold = realCount * 2
        // With 3 URLs, the jump fires below page 6 or above 9994.
        if (pagerState.currentPage < threshold || pagerState.currentPage > maxFakePage - threshold) {
            val real = pagerState.currentPage.positiveMod(realCount)
            // Because initialPage is a multiple of realCount, the target shows the same image as
            // the current page, so the jump is not visible.
            val target = initialPage + real
            if (kotlin.math.abs(target - pagerState.currentPage) > 0) {
                pagerState.scrollToPage(target)
            }
        }
    }

    // Alpha runs from 1 on the current page down to 1 - alphaOutFraction (0.4 by default) at one
    // page or more away.
    val pageContent: @Composable PagerScope.(Int) -> Unit = { page ->
        val realIndex = page.positiveMod(realCount)
        val model = imageUrls[realIndex]
        val distanceFromCurrent = abs(
            page - pagerState.currentPage - pagerState.currentPageOffsetFraction
        )
        val alpha = (1f - (distanceFromCurrent.coerceIn(0f, 1f) * alphaOutFraction))

        AsyncImage(
            model = ImageRequest.Builder(context)
                .data(model)
                .crossfade(true)
                .size(sizePx, sizePx)
                .memoryCachePolicy(CachePolicy.ENABLED)
                .diskCachePolicy(CachePolicy.ENABLED)
                .build(),
            contentDescription = null,
            modifier = Modifier
                .size(pagerSize)
                .graphicsLayer { this.alpha = alpha }
        )
    }

    when {
        // If the config matches none of the four directions, nothing is drawn. User scrolling is
        // off, so only the auto-scroll effect moves the pages.
        animationConfig.fromLeft() || animationConfig.fromRight() -> {
            HorizontalPager(
                state = pagerState,
                modifier = modifier.size(pagerSize),
                beyondViewportPageCount = beyondViewportPageCount,
                pageSpacing = 0.dp,
                verticalAlignment = Alignment.CenterVertically,
                userScrollEnabled = false,
                reverseLayout = animationConfig.fromLeft(),
                pageContent = pageContent
            )
        }
        animationConfig.fromTop() || animationConfig.fromBottom() -> {
            VerticalPager(
                state = pagerState,
                modifier = modifier.size(pagerSize),
                beyondViewportPageCount = beyondViewportPageCount,
                pageSpacing = 0.dp,
                horizontalAlignment = Alignment.CenterHorizontally,
                userScrollEnabled = false,
                reverseLayout = animationConfig.fromTop(),
                pageContent = pageContent
            )
        }
    }
}

/**
 * Maps negative values into 0 until mod, e.g. -1 with mod 3 gives 2.
 */
private fun Int.positiveMod(mod: Int): Int {
    val r = this % mod
    return if (r < 0) r + mod else r
}
