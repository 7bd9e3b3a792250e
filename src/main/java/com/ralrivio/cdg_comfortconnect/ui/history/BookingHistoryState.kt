package com.ralrivio.cdg_comfortconnect.ui.history

import com.ralrivio.cdg_comfortconnect.domain.model.booking.BookingItem
import com.ralrivio.cdg_comfortconnect.ui.charter.CharterDialog

/** The booking list under the history tab named by [filter]. */
data class BookingHistoryState(
    val filter: String = "",
    val bookings: List<BookingItem> = emptyList(),
    val isLoading: Boolean = false,
    val isEmpty: Boolean = false,
    val isRefreshing: Boolean = false,
    val error: Throwable? = null,
    val errorDialog: CharterDialog = CharterDialog.Idle,
)
