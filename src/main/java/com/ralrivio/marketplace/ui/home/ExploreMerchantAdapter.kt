/*
 * Hosts one section of the explore home screen as a RecyclerView adapter: it inflates the section
 * layout and passes every constructor argument to ExploreMerchantViewHolder. The holder loads its
 * own merchants by collecting a flow in externalScope as soon as it is created, so binding only
 * refreshes the title and the see-more click handler.
 */
package com.ralrivio.marketplace.ui.home

import android.view.LayoutInflater
import android.view.ViewGroup
import com.ralrivio.core.marketplace.data.model.MarketplaceMerchant
import com.ralrivio.marketplace.databinding.ExploreMerchantItemBinding
import com.ralrivio.marketplace.ui.home.delegation.ExploreMerchantDelegate
import com.ralrivio.marketplace_data.model.MerchantListingCategory
import kotlinx.coroutines.CoroutineScope

class ExploreMerchantAdapter(
    private val exploreMerchantType: ExploreMerchantType,
    private val onMerchantCardClickListener: (
        MarketplaceMerchant,
        viewType: Int,
        merchantTitle: String,
        isOpenNow: Boolean
    ) -> Unit,
    private val externalScope: CoroutineScope,
    private val exploreMerchantDelegate: ExploreMerchantDelegate,
    private val onSeeMoreClickListener: (MerchantListingCategory, title: String?) -> Unit
) : SingleItemAdapter<ExploreMerchantViewHolder>() {

    override fun onBindViewHolder(holder: ExploreMerchantViewHolder, position: Int) {
        holder.bind(exploreMerchantType = exploreMerchantType)
    }

    /**
     * Passes false for attachToRoot because the RecyclerView adds the view itself; each call
     * builds a new holder, and each new holder starts its own flow collection.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ExploreMerchantViewHolder {
        return ExploreMerchantViewHolder(
            binding = ExploreMerchantItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
            exploreMerchantType = exploreMerchantType,
            onMerchantCardClickListener = onMerchantCardClickListener,
            externalScope = externalScope,
            exploreMerchantDelegate = exploreMerchantDelegate,
            onSeeMoreClickListener = onSeeMoreClickListener
        )
    }
}
