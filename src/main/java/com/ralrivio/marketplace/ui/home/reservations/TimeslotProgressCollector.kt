/*
 * Runs for every timeslot state before TimeslotCollector: the progress bar shows and interaction
 * is blocked only while loading.
 */
package com.ralrivio.marketplace.ui.home.reservations

import androidx.core.view.isVisible

import com.ralrivio.marketplace_data.model.reservation.BookingTimeslot

import com.ralrivio.marketplace.util.UiResource

internal class TimeslotProgressCollector(private val fragment: BookTableFragment) {
    suspend operator fun invoke(state: UiResource<BookingTimeslot>) {
        fragment.binding.progress.isVisible = state is UiResource.Loading
        fragment.setUserInteractionEnabled(state !is UiResource.Loading)
        // The time list is emptied on every state, success included, before TimeslotCollector
        // rebuilds it.
        fragment.timeIndicatorAdapter.submitList(emptyList())
    }
}
