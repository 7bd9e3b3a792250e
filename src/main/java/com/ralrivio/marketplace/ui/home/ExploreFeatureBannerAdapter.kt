package com.ralrivio.marketplace.ui.home

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.lifecycle.LifecycleCoroutineScope

import com.ralrivio.core.marketplace.data.model.feature.Feature
import com.ralrivio.marketplace.databinding.ExploreFeaturedItemBinding
import com.ralrivio.marketplace.ui.home.delegation.ExploreFeatureBannerDelegate

/**
 * Suppresses the lint check on touch listeners that do not call performClick.
 */
@SuppressLint("ClickableViewAccessibility")
class ExploreFeatureBannerAdapter(
    private val onFeatureBannerClickListener: (Feature) -> Unit,
    private val externalScope: LifecycleCoroutineScope,
    private val featureBannerDelegate: ExploreFeatureBannerDelegate
) :
    SingleItemAdapter<ExploreFeaturedBannerViewHolder>() {

        /**
         * Every view holder shares the same delegate, coroutine scope and click callback. The
         * binding is not attached here because RecyclerView attaches the view itself.
         */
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
