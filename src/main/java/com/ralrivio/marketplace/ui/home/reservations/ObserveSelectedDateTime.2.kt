package com.ralrivio.marketplace.ui.home.reservations

import com.ralrivio.marketplace.R
import kotlinx.coroutines.flow.collectLatest

internal suspend fun ContactDetailFragment.observeSelectedDateTime() {
    // Only date-time changes refresh the summary; numberOfPeople is read, not observed.
    viewModel.selectedDateTimeString.collectLatest { dateTime ->
        binding.summaryText.text =
            getString(R.string.reservation_summary_format, viewModel.numberOfPeople, dateTime)
    }
}
