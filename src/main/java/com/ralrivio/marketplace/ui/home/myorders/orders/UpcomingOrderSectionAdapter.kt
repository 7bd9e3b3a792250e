/*
 * Builds the view holder for the upcoming-orders section, passing on the scope, delegate and
 * callbacks this adapter was given. Each view holder it creates starts its own collection of the
 * delegate's state flow in that scope. The section's title, inner list and empty signal therefore
 * all follow one shared delegate state.
 */
package com.ralrivio.marketplace.ui.home.myorders.orders

import android.view.LayoutInflater
import android.view.ViewGroup
import com.ralrivio.marketplace.databinding.ItemOrderHistorySectionBinding
import com.ralrivio.marketplace.ui.home.SingleItemAdapter
import com.ralrivio.marketplace_data.model.order.Order
import kotlinx.coroutines.CoroutineScope

class UpcomingOrderSectionAdapter(
    private val externalScope: CoroutineScope,
    private val upcomingOrdersDelegate: UpcomingOrdersDelegate,
    private val onOrderClickListener: (order: Order?) -> Unit,
    private val onEmptyUpcomingOrderListener: (isEmpty: Boolean) -> Unit,
    private val onDataCollectedListener: () -> Unit
) : SingleItemAdapter<UpcomingOrderSectionViewHolder>() {

    /**
     * Inflates the section layout without attaching it, leaving that to RecyclerView; viewType is
     * ignored, so every holder is the same section.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        UpcomingOrderSectionViewHolder(
            binding = ItemOrderHistorySectionBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            externalScope = externalScope,
            upcomingOrdersDelegate = upcomingOrdersDelegate,
            onOrderClickListener = onOrderClickListener,
            onEmptyUpcomingOrderListener = onEmptyUpcomingOrderListener,
            onDataCollectedListener = onDataCollectedListener
        )
}
