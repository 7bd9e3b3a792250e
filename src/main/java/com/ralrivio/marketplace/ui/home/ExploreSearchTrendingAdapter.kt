/*
 * Builds the view holder for the trending merchants section, inflating its layout and handing over
 * the click and empty-state callbacks, the merchant delegate and the coroutine scope. The adapter
 * itself keeps no state; all list loading and empty reporting happen inside the view holder it
 * creates.
 */
package com.ralrivio.marketplace.ui.home

import android.view.LayoutInflater
import android.view.ViewGroup
import com.ralrivio.core.marketplace.data.model.MarketplaceMerchant
import com.ralrivio.marketplace.databinding.ExploreTrendingMerchantItemBinding
import com.ralrivio.marketplace.ui.home.delegation.ExploreMerchantDelegate
import kotlinx.coroutines.CoroutineScope

class ExploreSearchTrendingAdapter(
    private val onMerchantClickListener: (
        merchant: MarketplaceMerchant, click: Int, searchKey: String,
    ) -> Unit,
    private val onEmptyDataListener: (isEmpty: Boolean) -> Unit,
    private val externalScope: CoroutineScope,
    private val exploreMerchantDelegate: ExploreMerchantDelegate,
) : SingleItemAdapter<ExploreSearchTrendingViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ExploreSearchTrendingViewHolder {
        // The layout is inflated with attachToRoot false because RecyclerView attaches the view
        // itself; each holder created here starts collectors in externalScope, so they live as
        // long as that scope.
        return ExploreSearchTrendingViewHolder(
            onMerchantClickListener,
            onEmptyDataListener,
            exploreMerchantDelegate,
            externalScope,
            ExploreTrendingMerchantItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            ),
        )
    }

}
