/*
 * Re-marks the date list so only the indicator equal to newDate is checked; an empty list is left
 * alone, and an unknown date unchecks all.
 */
package com.ralrivio.marketplace.ui.home.reservations

import org.threeten.bp.LocalDate

internal class DateSelectionUpdater(private val fragment: BookTableFragment) {
    suspend operator fun invoke(newDate: LocalDate) {
        val oldList = fragment.dateIndicatorAdapter.currentList
        if (oldList.isNotEmpty()) {
            fragment.dateIndicatorAdapter.submitList(oldList.map {
                it.copy(checked = it.date == newDate)
            })
        }
    }
}
