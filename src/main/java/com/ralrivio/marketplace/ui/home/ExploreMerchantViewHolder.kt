/*
 * Renders one horizontal merchant row on the explore screen. On creation it collapses its root to
 * zero height, wires a MerchantCardAdapter into the nested list and starts collecting the delegate
 * flow that matches its type. Each successful emission shows up to ten merchants, restores the
 * height when the list is non-empty and toggles the more button. bind and setTitle only touch the
 * header and click handler, so the row's content comes solely from the flow.
 */
package com.ralrivio.marketplace.ui.home

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.ralrivio.core.marketplace.data.model.MarketplaceMerchant
import com.ralrivio.marketplace.databinding.ExploreMerchantItemBinding
import com.ralrivio.marketplace.ui.home.delegation.ExploreMerchantDelegate
import com.ralrivio.marketplace_data.model.MerchantListingCategory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import com.ralrivio.marketplace.util.UiResource

class ExploreMerchantViewHolder(
    private val binding: ExploreMerchantItemBinding,
    private val exploreMerchantType: ExploreMerchantType,
    private val onMerchantCardClickListener: (
        MarketplaceMerchant,
        viewType: Int,
        merchantTitle: String,
        isOpenNow: Boolean
    ) -> Unit,
    externalScope: CoroutineScope,
    private val exploreMerchantDelegate: ExploreMerchantDelegate,
    private val onSeeMoreClickListener: (MerchantListingCategory, title: String?) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Built on first use, which is the adapter assignment in init. RecentlyViewed refuses saved
     * scroll state because its list is scrolled back to the start after each update.
     */
    private val merchantCardAdapter by lazy {
        MerchantCardAdapter(
            onMerchantCardClickListener = onMerchantCardClickListener,
            merchantType = exploreMerchantType
        ).apply {
            stateRestorationPolicy = if (exploreMerchantType is ExploreMerchantType.RecentlyViewed) {
                RecyclerView.Adapter.StateRestorationPolicy.PREVENT
            } else {
                RecyclerView.Adapter.StateRestorationPolicy.ALLOW
            }
        }
    }

    /**
     * Read before init zeroes the height, so this relies on declaration order; moved below init,
     * it would save 0 and the row could never expand.
     */
    private var viewHolderHeight = binding.root.layoutParams.height

    init {
        // Stay collapsed until merchants arrive
        binding.root.layoutParams.height = 0
        binding.recyclerView.itemAnimator = null

        binding.recyclerView.setHasFixedSize(false)
        binding.recyclerView.isNestedScrollingEnabled = false
        binding.recyclerView.adapter = merchantCardAdapter
        // Recommended and Trending match no branch, so nothing is collected and their row stays at
        // height 0.
        externalScope.launch {
            if (exploreMerchantType is ExploreMerchantType.MerchantsNearby) {
                exploreMerchantDelegate.merchantsNearbyStateFlow.collect(::handleUiState)
            } else if (exploreMerchantType is ExploreMerchantType.RecentlyViewed) {
                exploreMerchantDelegate.viewedMerchantsStateFlow.collect(::handleUiState)
            } else if (exploreMerchantType is ExploreMerchantType.AllRestaurants) {
                exploreMerchantDelegate.allRestaurantsStateFlow.collect(::handleUiState)
            }
        }
    }

    private val nearbyTitle: String
        get() {
            return binding.root.context.getString(exploreMerchantType.resId)
        }

    /**
     * Loading and error states are ignored, which leaves the previous content in place; a null
     * list counts as empty. With 11 merchants the more button shows and 10 cards are submitted.
     */
    internal fun handleUiState(uiState: UiResource<List<MarketplaceMerchant>?>) {
        if (uiState is UiResource.Success) {
            binding.moreButton.isVisible = uiState.data.orEmpty().size > 10
            submitMerchants(uiState.data.orEmpty())
            setTitle()
        }
    }

    private fun submitMerchants(currentData: List<MarketplaceMerchant>) {
        binding.root.layoutParams.height = if (currentData.isEmpty()) {
            0
        } else {
            viewHolderHeight
        }
        // The callback runs after the diff is applied, so the scroll happens against the new list.
        merchantCardAdapter.submitList(currentData.take(10).toList()) {
            try {
                if (exploreMerchantType is ExploreMerchantType.RecentlyViewed) {
                    //Scroll back to the first item.
                    binding.recyclerView.scrollToPosition(0)
                }
            } catch (e: Exception) {
                //Silent
            }
        }
    }

    /**
     * The parameter shadows the property. Recommended and Trending open the All listing, and only
     * MerchantsNearby passes a title.
     */
    fun bind(exploreMerchantType: ExploreMerchantType) {
        setTitle()
        binding.moreButton.setOnClickListener {
            onSeeMoreClickListener(
                when (exploreMerchantType) {
                    is ExploreMerchantType.MerchantsNearby -> {
                        MerchantListingCategory.MerchantsNearby
                    }

                    is ExploreMerchantType.RecentlyViewed -> {
                        MerchantListingCategory.RecentlyViewed
                    }

                    is ExploreMerchantType.AllRestaurants -> {
                        MerchantListingCategory.All
                    }

                    else -> {
                        MerchantListingCategory.All
                    }
                },
                if (exploreMerchantType == ExploreMerchantType.MerchantsNearby) {
                    nearbyTitle
                } else {
                    null
                }
            )
        }
    }

    /**
     * Called from bind and after every successful update, so the header shows the type's string
     * whether or not data has arrived.
     */
    fun setTitle() {
        if (exploreMerchantType is ExploreMerchantType.MerchantsNearby) {
            binding.title.text = nearbyTitle
        } else {
            binding.title.text =
                binding.root.context.getString(exploreMerchantType.resId)
        }
    }
}
