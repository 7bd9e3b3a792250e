/*
 * Supplies the upcoming-reservations section holder to SingleItemAdapter. It stores the scope,
 * delegate and callbacks and passes them unchanged to each holder it creates.
 */
package com.ralrivio.marketplace.ui.home.myorders.reservation

import android.view.LayoutInflater
import android.view.ViewGroup
import com.ralrivio.marketplace.databinding.ItemOrderHistorySectionBinding
import com.ralrivio.marketplace.ui.home.SingleItemAdapter
import com.ralrivio.marketplace_data.model.reservation.Reservation
import kotlinx.coroutines.CoroutineScope

class UpcomingReservationsSectionAdapter(
    private val externalScope: CoroutineScope,
    private val upcomingReservationsDelegate: UpcomingReservationsDelegate,
    private val onReservationClickListener: (Reservation?) -> Unit,
    private val onEmptyUpcomingReservationListener: (Boolean) -> Unit,
    private val onDataCollectedListener: () -> Unit
): SingleItemAdapter<UpcomingReservationSectionViewHolder>() {

    /**
     * Each call builds a new holder, and each holder launches its own collector on the delegate's
     * state flow in externalScope. Every created holder therefore adds a collector that stays
     * active until that scope is cancelled.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ) = UpcomingReservationSectionViewHolder(
        binding = ItemOrderHistorySectionBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        ),
        externalScope = externalScope,
        upcomingReservationsDelegate = upcomingReservationsDelegate,
        onReservationClickListener = onReservationClickListener,
        onEmptyUpcomingReservationListener = onEmptyUpcomingReservationListener,
        onDataCollectedListener = onDataCollectedListener
    )

}
