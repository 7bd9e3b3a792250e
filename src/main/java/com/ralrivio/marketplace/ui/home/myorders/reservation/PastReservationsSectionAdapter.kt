/*
 * Single-row adapter for the past-reservations section. The one view holder it creates is a
 * PastReservationSectionViewHolder, given the section binding, the reservation click callback, the
 * empty-list callback, the outer coroutine scope and the delegate. The adapter keeps no list state
 * of its own and only passes on what it was built with.
 */
package com.ralrivio.marketplace.ui.home.myorders.reservation

import android.view.LayoutInflater
import android.view.ViewGroup
import com.ralrivio.marketplace.databinding.ItemOrderHistorySectionBinding
import com.ralrivio.marketplace.ui.home.SingleItemAdapter
import com.ralrivio.marketplace_data.model.reservation.Reservation
import kotlinx.coroutines.CoroutineScope

class PastReservationsSectionAdapter(
  private val externalScope: CoroutineScope,
  private val pastReservationsDelegate: PastReservationsDelegate,
  private val onReservationClickListener: (Reservation?) -> Unit,
  private val onEmptyPastReservationListener: (Boolean) -> Unit
) :
  SingleItemAdapter<PastReservationSectionViewHolder>() {

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PastReservationSectionViewHolder {
    // attachToParent is false because RecyclerView adds the row view to the parent itself.
    val binding = ItemOrderHistorySectionBinding.inflate(
      LayoutInflater.from(parent.context),
      parent,
      false,
    )
    return PastReservationSectionViewHolder(
      binding,
      onReservationClickListener,
      onEmptyPastReservationListener,
      externalScope,
      pastReservationsDelegate
    )
  }
}
