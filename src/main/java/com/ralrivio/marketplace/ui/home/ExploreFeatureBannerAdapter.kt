/*
 * Supplies the single-item adapter that inflates the featured banner row and hands its view holder
 * the delegate, lifecycle scope and click callback, alongside top-level timing helpers. autoScroll
 * starts a loop, run only while the lifecycle is at least STARTED, that moves a ViewPager2 forward
 * one page per interval and wraps back to the first page. tickerFlow emits Unit at a fixed period
 * after an optional initial delay.
 */
package com.ralrivio.marketplace.ui.home

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.lifecycle.LifecycleCoroutineScope

import com.ralrivio.core.marketplace.data.model.feature.Feature
import com.ralrivio.marketplace.databinding.ExploreFeaturedItemBinding
import com.ralrivio.marketplace.ui.home.delegation.ExploreFeatureBannerDelegate
import androidx.viewpager2.widget.ViewPager2
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlin.time.Duration

@SuppressLint("ClickableViewAccessibility")
class ExploreFeatureBannerAdapter(
    private val onFeatureBannerClickListener: (Feature) -> Unit,
    private val externalScope: LifecycleCoroutineScope,
    private val featureBannerDelegate: ExploreFeatureBannerDelegate
) :
    SingleItemAdapter<ExploreFeaturedBannerViewHolder>() {

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): ExploreFeaturedBannerViewHolder {
            val binding = ExploreFeaturedItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return ExploreFeaturedBannerViewHolder(
                binding,
                featureBannerDelegate,
                externalScope,
                onFeatureBannerClickListener
            )
        }
}

const val DELAY_TIME = 5000L

/**
 * The returned Job lets the caller stop the scrolling; launchWhenStarted suspends the loop while
 * the lifecycle is below STARTED.
 */
fun ViewPager2.autoScroll(lifecycleScope: LifecycleCoroutineScope, interval: Long): Job =
    lifecycleScope.launchWhenStarted {
        scrollIndefinitely(interval)
    }

// Moves to the next page after each interval, wrapping back to the first page after the last one.
private suspend fun ViewPager2.scrollIndefinitely(intervalMillis: Long) {
    delay(intervalMillis)
    val numOfItems = adapter?.itemCount ?: 0
    val lastIndex = if (numOfItems > 0) numOfItems - 1 else 0
    // With three pages, page 2 goes to 0 and page 0 to 1; with no adapter or no items, lastIndex
    // is 0 and the pager stays on 0.
    setCurrentItem(if (currentItem != lastIndex) currentItem + 1 else 0, true)
    scrollIndefinitely(intervalMillis)
}

fun tickerFlow(period: Duration, initialDelay: Duration = Duration.ZERO): Flow<Unit> =
    flow {
        delay(initialDelay)
        while (true) {
            emit(Unit)
            delay(period)
        }
    }
