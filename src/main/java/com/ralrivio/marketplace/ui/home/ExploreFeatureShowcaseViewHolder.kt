/*
 * Shows a strip of at most ten feature cards inside a home list row and collapses the row to zero
 * height while there is nothing to show. Each Success state from the delegate's flow resizes the
 * row, toggles the more button and feeds a paging adapter. A second collector watches that
 * adapter's refresh state and collapses the row again if loading leaves it empty.
 */
package com.ralrivio.marketplace.ui.home

import android.view.View
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.recyclerview.widget.RecyclerView
import com.ralrivio.marketplace.util.UiResource
import com.ralrivio.core.marketplace.data.model.feature.Feature
import com.ralrivio.marketplace.databinding.ExploreShowcaseItemBinding
import com.ralrivio.marketplace.ui.home.delegation.ExploreFeatureShowcaseDelegate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

class ExploreFeatureShowcaseViewHolder(
    binding: ExploreShowcaseItemBinding,
    externalScope: CoroutineScope,
    private val featureShowcaseDelegate: ExploreFeatureShowcaseDelegate,
    onMoreFeatureListener: () -> Unit,
    private val onFeatureShowcaseClickListener: (Feature) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Initialised before init runs, so it keeps the layout's original height before init sets the
     * root to 0; both collectors restore this value when there are items.
     */
    private var viewHolderHeight: Int = binding.root.layoutParams.height

    private val featureShowcaseAdapter: FeatureShowcaseCardAdapter by lazy {
        FeatureShowcaseCardAdapter(onFeatureShowcaseClickListener)
    }

    init {
        // Collapsed until showcase data is available
        binding.root.layoutParams.height = 0
        binding.moreButton.setOnClickListener {
            onMoreFeatureListener.invoke()
        }

        binding.recyclerView.apply {
            isNestedScrollingEnabled = false
            itemAnimator = null
            adapter = featureShowcaseAdapter
        }

        // Collection lives as long as the caller's scope, not this holder; collectLatest cancels
        // an unfinished submitData when a newer state arrives.
        externalScope.launch {
            featureShowcaseDelegate.featureShowcaseStateFlow.collectLatest { uiResource ->
                if (uiResource is UiResource.Success) {
                    binding.root.layoutParams.height = if (uiResource.data.isEmpty()) 0 else viewHolderHeight
                    // With 12 features, 10 cards plus the button show; with exactly 10, the button
                    // stays hidden.
                    binding.moreButton.visibility = if (uiResource.data.size <= 10) View.GONE else View.VISIBLE
                    featureShowcaseAdapter.submitData(PagingData.from(uiResource.data.take(10)))
                }
            }
        }

        // Skips repeated refresh states and, once a refresh finishes loading, collapses the row if
        // the adapter holds no items.
        externalScope.launch {
            featureShowcaseAdapter.loadStateFlow
                .distinctUntilChangedBy { it.refresh }
                .filter { it.refresh is LoadState.NotLoading }
                .collectLatest {
                    binding.root.layoutParams.height = if (featureShowcaseAdapter.itemCount == 0) 0 else viewHolderHeight
                }
        }
    }
}
