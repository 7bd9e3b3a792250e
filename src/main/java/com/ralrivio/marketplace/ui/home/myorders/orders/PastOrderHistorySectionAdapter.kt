/*
 * Creates the past-orders section row for a SingleItemAdapter. It hands the coroutine scope, the
 * past-orders delegate, the click callback and the emptiness callback to each
 * PastOrderSectionViewHolder it creates. The adapter keeps no state beyond these constructor
 * values, and the holder receives the delegate itself rather than a snapshot of its data.
 */
package com.ralrivio.marketplace.ui.home.myorders.orders

import android.view.LayoutInflater
import android.view.ViewGroup
import com.ralrivio.marketplace.databinding.ItemOrderHistorySectionBinding
import com.ralrivio.marketplace.ui.home.SingleItemAdapter
import com.ralrivio.marketplace_data.model.order.Order
import kotlinx.coroutines.CoroutineScope

class PastOrderHistorySectionAdapter(
    private val externalScope: CoroutineScope,
    private val pastOrdersDelegate: PastOrdersDelegate,
    private val onOrderClickListener: (Order?) -> Unit,
    private val onEmptyPastOrderListener: (isEmpty: Boolean) -> Unit,
) : SingleItemAdapter<PastOrderSectionViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PastOrderSectionViewHolder {

        // attachToParent is false because RecyclerView adds the row view to the parent itself.
        val binding = ItemOrderHistorySectionBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return PastOrderSectionViewHolder(
            binding,
            onOrderClickListener,
            onEmptyPastOrderListener,
            externalScope,
            pastOrdersDelegate
        )
    }
}
