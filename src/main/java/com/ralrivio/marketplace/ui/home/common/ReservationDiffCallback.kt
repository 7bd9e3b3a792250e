/*
 * Reservations with equal ids count as one item, and one is rebound only when any field makes the
 * whole reservation compare unequal.
 */
package com.ralrivio.marketplace.ui.home.common

import androidx.recyclerview.widget.DiffUtil
import com.ralrivio.marketplace_data.model.reservation.Reservation

object ReservationDiffCallback : DiffUtil.ItemCallback<Reservation>() {
  override fun areItemsTheSame(
    oldItem: Reservation,
    newItem: Reservation
  ) =
    oldItem.id == newItem.id

  override fun areContentsTheSame(oldItem: Reservation, newItem: Reservation) = oldItem == newItem
}
