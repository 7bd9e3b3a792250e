/*
 * Binds paged showcase features into cards, using FeatureShowcaseDiffCallback to tell
 * PagingDataAdapter which items changed between submissions. Each card receives its feature and
 * the shared click listener.
 */
package com.ralrivio.marketplace.ui.home

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import com.ralrivio.core.marketplace.data.model.feature.Feature
import com.ralrivio.marketplace.databinding.ItemShowcaseBinding
import com.ralrivio.marketplace.ui.home.common.FeatureShowcaseDiffCallback

class FeatureShowcaseCardAdapter(
    private val onFeatureShowcaseClickListener: (feature: Feature) -> Unit,
) : PagingDataAdapter<Feature, FeatureShowcaseCardViewHolder>(FeatureShowcaseDiffCallback) {

    override fun onBindViewHolder(holder: FeatureShowcaseCardViewHolder, position: Int) {
        // getItem tells Paging which position is being accessed, which can start loading more
        // pages. It may return null for placeholders, and that value is passed on as is.
        val feature = getItem(position)
        holder.bind(feature, onFeatureShowcaseClickListener)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): FeatureShowcaseCardViewHolder {
        return FeatureShowcaseCardViewHolder(
            ItemShowcaseBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            ),
        )
    }

}
