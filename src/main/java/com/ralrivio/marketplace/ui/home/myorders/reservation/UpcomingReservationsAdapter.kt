/*
 * Binds a list of reservations into order-history rows. ListAdapter diffs each submitted list
 * against the previous one with ReservationDiffCallback and rebinds only the rows that changed.
 */
package com.ralrivio.marketplace.ui.home.myorders.reservation

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.ralrivio.marketplace.databinding.ItemOrderHistoryBinding
import com.ralrivio.marketplace.ui.home.common.ReservationDiffCallback
import com.ralrivio.marketplace_data.model.reservation.Reservation

class UpcomingReservationsAdapter(
    private val reservationClickListener: (reservation: Reservation?) -> Unit,
) : ListAdapter<Reservation, ReservationViewHolder>(ReservationDiffCallback) {

    override fun onBindViewHolder(holder: ReservationViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * Each row is inflated without being attached to its parent and is handed the same click
     * callback.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ReservationViewHolder(
        ItemOrderHistoryBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        ), reservationClickListener
    )
}
