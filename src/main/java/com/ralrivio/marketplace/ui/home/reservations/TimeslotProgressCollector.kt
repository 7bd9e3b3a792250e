package com.ralrivio.marketplace.ui.home.reservations

import androidx.core.view.isVisible

import com.ralrivio.marketplace_data.model.reservation.BookingTimeslot

import com.ralrivio.core.state.UiState

internal class TimeslotProgressCollector(private val fragment: BookTableFragment) {
    suspend operator fun invoke(state: UiState<BookingTimeslot>) {
        // The spinner shows, and interaction stays blocked, only while loading. The time list is
        // cleared on every state before TimeslotCollector handles it.
        fragment.binding.progress.isVisible = state is UiState.Loading
        fragment.setUserInteractionEnabled(state !is UiState.Loading)
        fragment.timeIndicatorAdapter.submitList(emptyList())
    }
}
