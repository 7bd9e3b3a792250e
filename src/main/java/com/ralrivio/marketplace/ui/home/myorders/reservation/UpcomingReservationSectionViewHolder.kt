/*
 * Shows the upcoming-reservations section of the order history as a title over a nested list,
 * hidden when there is nothing to show. As soon as the holder is built, it starts collecting the
 * delegate's state flow in the supplied scope. It skips Loading states, and on every other state
 * it refreshes the inner adapter, toggles visibility and reports emptiness and the arrival of data
 * through the callbacks.
 */
package com.ralrivio.marketplace.ui.home.myorders.reservation

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import timber.log.Timber
import com.ralrivio.marketplace.util.UiResource
import com.ralrivio.marketplace.R
import com.ralrivio.marketplace.databinding.ItemOrderHistorySectionBinding
import com.ralrivio.marketplace_data.model.reservation.Reservation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class UpcomingReservationSectionViewHolder(
    val binding: ItemOrderHistorySectionBinding,
    private val externalScope: CoroutineScope,
    private val upcomingReservationsDelegate: UpcomingReservationsDelegate,
    private val onReservationClickListener: (Reservation?) -> Unit,
    val onEmptyUpcomingReservationListener: (Boolean) -> Unit,
    val onDataCollectedListener: () -> Unit
) :
    RecyclerView.ViewHolder(binding.root) {

    private val orderAdapter: UpcomingReservationsAdapter by lazy {
        UpcomingReservationsAdapter(onReservationClickListener)
    }

    init {
        // With no item animator, each list submission redraws rows without change animations.
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.adapter = orderAdapter
        binding.titleText.text = binding.root.context.getString(R.string.upcoming_reservations)

        // Collection runs for as long as externalScope is active, independent of how this holder
        // is bound or recycled.
        externalScope.launch {
            upcomingReservationsDelegate.getUpcomingReservationsStateFlow.collect { pl ->
                if (pl is UiResource.Loading) {
                    return@collect
                }

                // Fires for every non-Loading state, including Failed and NoNewData.
                onDataCollectedListener()

                Timber.tag("upcoming").d(pl.data.toString())

                orderAdapter.submitList(pl.data ?: arrayListOf())

                if (pl.data.isNullOrEmpty()) {
                    binding.titleText.visibility = View.GONE
                    binding.recyclerView.visibility = View.GONE
                    onEmptyUpcomingReservationListener.invoke(true)
                } else {
                    binding.titleText.visibility = View.VISIBLE
                    binding.recyclerView.visibility = View.VISIBLE
                    onEmptyUpcomingReservationListener.invoke(false)
                }
            }
        }
    }
}
