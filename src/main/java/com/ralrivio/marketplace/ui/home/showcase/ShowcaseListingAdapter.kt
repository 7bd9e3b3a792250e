/*
 * Feeds paged Feature items into a RecyclerView. Each row is inflated from the showcase listing
 * layout into a ShowcaseListingViewHolder. On bind, the holder gets the item at that position and
 * the click callback passed in at construction.
 */
package com.ralrivio.marketplace.ui.home.showcase

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import com.ralrivio.core.marketplace.data.model.feature.Feature
import com.ralrivio.marketplace.databinding.ItemShowcaseListingBinding
import com.ralrivio.marketplace.ui.home.common.FeatureShowcaseDiffCallback

/**
 * FeatureShowcaseDiffCallback decides which rows changed when new paged data is submitted.
 */
class ShowcaseListingAdapter(
    private val onClickShowcaseListingItemListener: (Feature) -> Unit
) : PagingDataAdapter<Feature, ShowcaseListingViewHolder>(FeatureShowcaseDiffCallback) {

    override fun onBindViewHolder(holder: ShowcaseListingViewHolder, position: Int) {
        // getItem returns null for a placeholder that has not loaded yet, and bind then returns
        // without touching the row.
        holder.bind(getItem(position), onClickShowcaseListingItemListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShowcaseListingViewHolder {
        // attachToParent is false because RecyclerView attaches the row view itself.
        val binding = ItemShowcaseListingBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return ShowcaseListingViewHolder(binding)
    }
}
