/*
 * Orders booking items by their BookingDateKey from earliest to latest, so upcoming bookings show
 * the soonest first.
 */
package com.ralrivio.cdg_comfortconnect.ui.history

import com.ralrivio.cdg_comfortconnect.domain.model.booking.BookingDateKey
import com.ralrivio.cdg_comfortconnect.domain.model.booking.BookingItem

class AscendingDateComparator : Comparator<BookingItem> {

    override fun compare(o1: BookingItem, o2: BookingItem) = compareValues(
        BookingDateKey.of(o1),
        BookingDateKey.of(o2)
    )
}
