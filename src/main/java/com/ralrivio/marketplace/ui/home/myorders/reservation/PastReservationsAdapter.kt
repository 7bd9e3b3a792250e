/*
 * Shows paged Reservation rows: PagingDataAdapter uses ReservationDiffCallback to tell items
 * apart, each row is inflated from ItemOrderHistoryBinding, and binding goes to
 * ReservationViewHolder with the click callback given to this adapter.
 */
package com.ralrivio.marketplace.ui.home.myorders.reservation

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import com.ralrivio.marketplace.databinding.ItemOrderHistoryBinding
import com.ralrivio.marketplace.ui.home.common.ReservationDiffCallback
import com.ralrivio.marketplace_data.model.reservation.Reservation

class PastReservationsAdapter(
  private val onReservationClickListener: (Reservation?) -> Unit,
) : PagingDataAdapter<Reservation, ReservationViewHolder>(ReservationDiffCallback) {

  override fun onBindViewHolder(holder: ReservationViewHolder, position: Int) {
    // getItem can return null for a row that is not loaded yet; the null is passed on, and the
    // holder then shows a blank status and name and the placeholder image.
    getItem(position).apply {
      holder.bind(this)
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReservationViewHolder {
    val binding = ItemOrderHistoryBinding.inflate(
      LayoutInflater.from(parent.context),
      parent,
      false
    )
    return ReservationViewHolder(binding, onReservationClickListener)
  }
}
