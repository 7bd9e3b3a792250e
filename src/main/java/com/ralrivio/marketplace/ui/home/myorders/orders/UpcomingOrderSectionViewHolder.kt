/*
 * Shows the upcoming-orders section: a title and a nested order list whose contents and visibility
 * follow the delegate's state flow. Construction wires the inner adapter and title text, then
 * launches a collector in the external scope that runs until that scope is cancelled. Each
 * non-loading state is pushed to the inner list and reported to both listeners. Loading states are
 * skipped, so the section keeps its last contents.
 */
package com.ralrivio.marketplace.ui.home.myorders.orders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ralrivio.marketplace.databinding.ItemOrderHistorySectionBinding
import com.ralrivio.marketplace_data.model.order.Order
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber
import com.ralrivio.marketplace.R.string as StringRes
import com.ralrivio.marketplace.util.UiResource

class UpcomingOrderSectionViewHolder(
    internal val binding: ItemOrderHistorySectionBinding,
    private val externalScope: CoroutineScope,
    private val upcomingOrdersDelegate: UpcomingOrdersDelegate,
    private val onOrderClickListener: (order: Order?) -> Unit,
    internal val onEmptyUpcomingOrderListener: (isEmpty: Boolean) -> Unit,
    internal val onDataCollectedListener: () -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Created on first access in init and reused afterwards, carrying the click listener handed to
     * this holder.
     */
    internal val orderAdapter: UpcomingOrdersAdapter by lazy {
        UpcomingOrdersAdapter(onOrderClickListener)
    }

    init {
        binding.apply {
            recyclerView.adapter = orderAdapter
            titleText.text = root.context.getString(StringRes.upcoming_orders_title)

            // Hides the whole section when there are no upcoming orders
            externalScope.launch {
                upcomingOrdersDelegate.getUpcomingOrdersStateFlow.collect { state ->
                    if (state !is UiResource.Loading) {
                        onDataCollectedListener()
                        // A state with null data submits an empty list, clearing any rows shown
                        // before.
                        orderAdapter.submitList(state.data ?: ArrayList())
                        Timber.d("OrderEmptyStatus data:: "+ state +" ")
                        Timber.d("OrderEmptyStatus data:: "+ state.data?.size +" ")
                        // Null and empty data both count as empty: for example, a success with
                        // zero orders hides the title and list and reports true.
                        if (state.data.isNullOrEmpty()) {
                            titleText.visibility = View.GONE
                            recyclerView.visibility = View.GONE
                            onEmptyUpcomingOrderListener(true)
                        } else {
                            titleText.visibility = View.VISIBLE
                            recyclerView.visibility = View.VISIBLE
                            onEmptyUpcomingOrderListener(false)
                        }
                    }
                }
            }
        }
    }
}
