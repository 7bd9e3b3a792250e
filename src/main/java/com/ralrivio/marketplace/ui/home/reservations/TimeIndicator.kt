/*
 * Represents one selectable time slot whose identity and hash come from time alone, while checked
 * and enabled only affect how the slot is drawn.
 */
package com.ralrivio.marketplace.ui.home.reservations

import org.threeten.bp.LocalDateTime

class TimeIndicator (
    val time: LocalDateTime,
    var checked: Boolean=false,
    val enabled: Boolean = true
) {

    fun areUiContentsTheSame(other: TimeIndicator): Boolean {
        return checked == other.checked && enabled == other.enabled
    }

    /**
     * Defaults checked to true, so copy() with no argument yields a selected slot.
     */
    fun copy(checked: Boolean = true): TimeIndicator {
        return TimeIndicator(time, checked, enabled)
    }

    override fun equals(other: Any?): Boolean {
        return this === other || (other is TimeIndicator && time == other.time)
    }

    override fun hashCode(): Int {
        return time.hashCode()
    }

}
