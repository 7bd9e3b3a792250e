/*
 * Binds a Feature into a banner card and watches raw touches on the card, calling onStop on the
 * pager listener while a finger is down or moving and onStart on release or cancel. Press timing
 * lives in fields of the holder, and a release after more than four seconds marks a long press
 * that suppresses the click callback. The image, title, excerpt, promo code and button visibility
 * are filled on each bind.
 */
package com.ralrivio.marketplace.ui.home

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import coil.imageLoader
import coil.request.ImageRequest
import com.ralrivio.core.marketplace.data.model.feature.Feature
import com.ralrivio.marketplace.databinding.ItemBannerCardBinding
import com.ralrivio.marketplace.R.drawable as DrawableRes

class FeaturedBannerCardViewHolder(
    private val binding: ItemBannerCardBinding,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * These fields outlive a single bind, so a reused holder carries the last press result into
     * its next item until another touch updates it.
     */
    private var isLongPressed = false
    private var lastDown : Long = 0
    private var lastDuration : Long = 0

    @SuppressLint("ClickableViewAccessibility")
    fun bind(
        featureBanner: Feature,
        onFeatureBannerClickListener: (Feature) -> Unit,
        pagerTouchListener: PagerTouchListener
    ) {

        // The touch listener runs before the view's own touch handling, so on ACTION_UP
        // isLongPressed is already updated when the click listener is called.
        binding.root.setOnTouchListener { _, event ->

            binding.root.onInterceptTouchEvent(event)

            binding.root.setOnClickListener {
                if (!isLongPressed) {
                    onFeatureBannerClickListener(featureBanner)
                }
            }

            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    lastDown = System.currentTimeMillis()
                    pagerTouchListener.onStop()
                }

                MotionEvent.ACTION_UP -> {
                    lastDuration = System.currentTimeMillis() - lastDown
                    // Example: down at 1000 ms and up at 5500 ms gives 4500, over 4000, so the
                    // click is skipped; exactly 4000 still counts as a click.
                    isLongPressed = lastDuration > 4000
                    pagerTouchListener.onStart()

                }

                MotionEvent.ACTION_MOVE -> {
                    pagerTouchListener.onStop()
                }

                MotionEvent.ACTION_CANCEL -> {
                    pagerTouchListener.onStart()
                }
            }

            // return false so that onClick can still be called
            false
        }

        // Show the banner feature image
        val imageView = binding.ivBanner
        val imageLoader = imageView.context.imageLoader
        val request = ImageRequest.Builder(imageView.context)
            .data(featureBanner.featureImage?.url)
            .target(imageView)
            .crossfade(true)
            .placeholder(DrawableRes.imagePlaceholder)
            .error(DrawableRes.imagePlaceholder)
            .build()
        imageLoader.enqueue(request)

        // Show the banner title and excerpt
        binding.tvTitle.text = featureBanner.title
        binding.tvDescription.text = featureBanner.excerpt

        // Show the promo code
        binding.tvCode.text = featureBanner.promoCode

        // Show the button only when there is a promo code
        if (!featureBanner.promoCode.isNullOrBlank()) {
            binding.llButton.visibility = View.VISIBLE
        } else {
            binding.llButton.visibility = View.GONE
        }
    }
}
