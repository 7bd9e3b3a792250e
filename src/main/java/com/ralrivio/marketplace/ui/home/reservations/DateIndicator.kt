/*
 * Holds one selectable date. Identity, equality and hashing use only the date, while checked and
 * enabled are UI state that areUiContentsTheSame compares for diffing.
 */
package com.ralrivio.marketplace.ui.home.reservations

import org.threeten.bp.LocalDate

class DateIndicator(
    val date: LocalDate,
    var checked: Boolean = false,
    val enabled: Boolean = true,
) {
    fun areUiContentsTheSame(other: DateIndicator): Boolean {
        return checked == other.checked && enabled == other.enabled
    }

    /**
     * checked defaults to true, so a bare copy() returns the same date marked as selected, keeping
     * its enabled value.
     */
    fun copy(checked: Boolean = true) = DateIndicator(
        date = date,
        checked = checked,
        enabled = enabled,
    )

    /**
     * checked and enabled are ignored here, so two indicators for the same date are equal whatever
     * their state.
     */
    override fun equals(other: Any?): Boolean {
        return this === other || (other is DateIndicator && other.date == date)
    }

    override fun hashCode(): Int {
        return date.hashCode()
    }
}
