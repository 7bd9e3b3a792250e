/*
 * Shows up to five featured banners in a horizontal ViewPager2 with a dot indicator and advances
 * the pages on a timer. The holder collects the delegate's banner state flow in the external
 * scope. Each non-empty Success result fills the card adapter, sets the dot count and restarts
 * auto-play, while an empty result keeps the row at zero height. Auto-play is paused through
 * onStop and resumed through onStart, or by the page callback once a page settles or is selected.
 */
package com.ralrivio.marketplace.ui.home

import android.annotation.SuppressLint
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.ralrivio.core.marketplace.data.model.feature.Feature
import com.ralrivio.marketplace.R
import com.ralrivio.marketplace.databinding.ExploreFeaturedItemBinding
import com.ralrivio.marketplace.ui.home.delegation.ExploreFeatureBannerDelegate
import com.ralrivio.marketplace.util.UiResource
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import androidx.core.view.children

@SuppressLint("ClickableViewAccessibility", "NotifyDataSetChanged")
class ExploreFeaturedBannerViewHolder(
    internal val binding: ExploreFeaturedItemBinding,
    private val featureBannerDelegate: ExploreFeatureBannerDelegate,
    internal val externalScope: LifecycleCoroutineScope,
    onFeatureBannerClickListener: (feature: Feature) -> Unit,
) : RecyclerView.ViewHolder(binding.root), PagerTouchListener {

    /**
     * Job returned by autoScroll, kept so that each restart or pause can cancel the running timer
     * first.
     */
    private var timerJob: Job? = null

    /**
     * Only pauseAutoPlay sets this to false, and the page callback reads it to restart the timer
     * after a pause.
     */
    private var isAutoPlay = true

    internal val featureBannerCardAdapter:
            FeatureBannerCardAdapter =
        FeatureBannerCardAdapter(onFeatureBannerClickListener, this)

    private val pageIndicator = PageIndicator(
        context = binding.viewPager.context,
        parentView = binding.pagesContainer,
        pager = binding.viewPager,
        indicatorDotDrawableId = R.drawable.indicatorDot
    ).apply {
        setDotSpacing(R.dimen.indicatorSpacing)
        setDotSize(R.dimen.indicatorSize)
    }

    /**
     * Height from the inflated layout, read before init zeroes it so it can be restored once
     * banners arrive.
     */
    internal var viewHolderHeight: Int = binding.root.layoutParams.height

    private var pagerTouchListener: PagerTouchListener?

    init {
        // The row starts collapsed, so nothing shows until a Success state with data is received.
        binding.root.layoutParams.height = 0

        pagerTouchListener = this
        with(binding.viewPager) {
            isNestedScrollingEnabled = false
            clipToPadding = false
            clipChildren = true
            offscreenPageLimit = 2
            // The margin transformer spaces the pages apart. Together with the side padding below
            // and clipToPadding turned off on the inner RecyclerView, this lets neighbouring pages
            // show at the edges.
            resources.getDimensionPixelSize(R.dimen.pageMargin).also { pageMarginPx ->
                setPageTransformer(MarginPageTransformer(pageMarginPx))
            }

            resources.getDimensionPixelSize(R.dimen.pagePadding).also { itemSpacing ->
                setPadding(itemSpacing, 0, itemSpacing, 0)
            }
            (children.first() as RecyclerView).clipToPadding = false
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                    // Resumes auto-play once a swipe settles, but only if it had been paused.
                    if (state == ViewPager2.SCROLL_STATE_IDLE && !isAutoPlay) {
                        startAutoPlay()
                    }
                }

                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    if (!isAutoPlay) {
                        startAutoPlay()
                    }
                }
            })

        }

        externalScope.launch {
            featureBannerDelegate.featureBannerStateFlow.collectLatest { pl ->
                if (pl is UiResource.Success) {
                    // Empty data keeps the row at zero height; otherwise the saved layout height
                    // is restored.
                    binding.root.layoutParams.height = if (pl.data.isEmpty()) 0 else viewHolderHeight
                    // Caps the banners at five, so eight features give five pages and five dots.
                    val itemList = pl.data.take(5)
                    if (itemList.isNotEmpty()) {
                        featureBannerCardAdapter.setItemList(pl.data.take(5))
                        binding.viewPager.adapter = featureBannerCardAdapter
                        pageIndicator.apply {
                            setDotCount(itemList.size)
                            show()
                        }
                        // startAutoPlay cancels any earlier timer, so repeated emissions leave a
                        // single running job.
                        startAutoPlay()
                    }
                    if (pl.data.isNotEmpty()) {
                        // This is launched in externalScope rather than inside the collector, so
                        // collectLatest does not cancel it when a newer emission arrives. It
                        // redraws every card 200 ms later.
                        externalScope.launch {
                            delay(200)
                            featureBannerCardAdapter.notifyDataSetChanged()
                        }
                    }
                }
            }
        }
    }

    private fun pauseAutoPlay() {
        isAutoPlay = false
        timerJob?.cancel()
    }

    /**
     * Cancelling before reassigning means at most one timer from this holder runs at a time.
     */
    internal fun startAutoPlay() {
        isAutoPlay = true
        timerJob?.cancel()
        timerJob = binding.viewPager.autoScroll(externalScope, DELAY_TIME)
    }

    override fun onStart() {
        startAutoPlay()
    }

    override fun onStop() {
        pauseAutoPlay()
    }
}
