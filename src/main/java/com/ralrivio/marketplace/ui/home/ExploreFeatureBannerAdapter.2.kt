package com.ralrivio.marketplace.ui.home

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.viewpager2.widget.ViewPager2
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlin.time.Duration

const val DELAY_TIME = 5000L

fun ViewPager2.autoScroll(lifecycleScope: LifecycleCoroutineScope, interval: Long): Job =
    lifecycleScope.launchWhenStarted {
        scrollIndefinitely(interval)
    }

// Moves to the next page after each interval, wrapping back to the first page after the last one.
private suspend fun ViewPager2.scrollIndefinitely(intervalMillis: Long) {
    delay(intervalMillis)
    val numOfItems = adapter?.itemCount ?: 0
    // No adapter or no items gives lastIndex 0, so the target stays page 0.
    val lastIndex = if (numOfItems > 0) numOfItems - 1 else 0
    setCurrentItem(if (currentItem != lastIndex) currentItem + 1 else 0, true)
    scrollIndefinitely(intervalMillis)
}

fun tickerFlow(period: Duration, initialDelay: Duration = Duration.ZERO): Flow<Unit> =
    flow {
        delay(initialDelay)
        // Endless; only cancellation stops collection.
        while (true) {
            emit(Unit)
            delay(period)
        }
    }
