/*
 * Creates the view holder for the explore feature showcase row: the adapter inflates the row
 * layout and passes the holder the coroutine scope, delegate and both click callbacks it received
 * at construction, unchanged.
 */
package com.ralrivio.marketplace.ui.home

import android.view.LayoutInflater
import android.view.ViewGroup
import com.ralrivio.core.marketplace.data.model.feature.Feature
import com.ralrivio.marketplace.databinding.ExploreShowcaseItemBinding
import com.ralrivio.marketplace.ui.home.delegation.ExploreFeatureShowcaseDelegate
import kotlinx.coroutines.CoroutineScope

class ExploreFeatureShowcaseAdapter(
    private val onMoreFeatureShowcaseClickListener: () -> Unit,
    private val onFeatureShowcaseClickListener: (Feature) -> Unit,
    private val externalScope: CoroutineScope,
    private val featureShowcaseDelegate: ExploreFeatureShowcaseDelegate
) :
    SingleItemAdapter<ExploreFeatureShowcaseViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ExploreFeatureShowcaseViewHolder {
        // Inflating with attachToParent false leaves the row detached, while passing the parent
        // still applies its layout params to the row root.
        val binding = ExploreShowcaseItemBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        // Every holder created here shares the same scope and delegate instances this adapter
        // holds.
        return ExploreFeatureShowcaseViewHolder(
            binding,
            externalScope,
            featureShowcaseDelegate,
            onMoreFeatureShowcaseClickListener,
            onFeatureShowcaseClickListener
        )
    }
}
