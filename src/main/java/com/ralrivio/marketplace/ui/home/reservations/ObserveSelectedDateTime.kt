/*
 * Updates the booking summary controls whenever the selected date-time text changes, for both the
 * table-booking and contact-detail screens.
 */
package com.ralrivio.marketplace.ui.home.reservations

import android.view.View
import com.ralrivio.marketplace.R
import kotlinx.coroutines.flow.collectLatest

internal suspend fun BookTableFragment.observeSelectedDateTime() {
  viewModel.selectedDateTimeString.collectLatest {
    // Adding children is hidden once any child is counted or adults already reach maxPartySize.
    binding.addChildrenButton.visibility =
      if (viewModel.numberOfChildren > 0 || viewModel.numberOfAdults == maxPartySize) View.GONE
      else View.VISIBLE

    binding.removeChildrenButton.visibility =
      if (viewModel.numberOfChildren == 0) View.GONE else View.VISIBLE
    binding.summaryText.text = (getString(R.string.book_table_summary, viewModel.numberOfPeople, it))

    // Cancelled and restarted each time a new date-time string arrives
    viewModel.bookingDateTimeStateFlow.collectLatest {
      // Confirm needs a non-null booking date-time and at least minPartySize people in the party.
      binding.confirmButton.isEnabled = it != null && viewModel.numberOfPeople >= minPartySize
    }
  }
}

/**
 * Only the summary text is refreshed on this screen.
 */
internal suspend fun ContactDetailFragment.observeSelectedDateTime() {
    viewModel.selectedDateTimeString.collectLatest { dateTime ->
        binding.summaryText.text =
            getString(R.string.reservation_summary_format, viewModel.numberOfPeople, dateTime)
    }
}
