/*
 * Orders booking items by BookingDateKey from latest to earliest by swapping the arguments. The
 * history screen uses it for every filter except Upcoming.
 */
package com.ralrivio.cdg_comfortconnect.ui.history

import com.ralrivio.cdg_comfortconnect.domain.model.booking.BookingDateKey
import com.ralrivio.cdg_comfortconnect.domain.model.booking.BookingItem

class DescendingDateComparator : Comparator<BookingItem> {

    override fun compare(o1: BookingItem, o2: BookingItem) = compareValues(
        BookingDateKey.of(o2),
        BookingDateKey.of(o1)
    )
}
