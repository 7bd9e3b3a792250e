package com.ralrivio.on_demand_ui.screen.bookingdetail

import com.ralrivio.core.state.UiState
import com.ralrivio.on_demand_data.model.BookingDetail
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.util.Locale

/** Turns an on-demand booking detail into what the detail screen and its dialogs show. */
internal object BookingDetailMapper {
    private val displayFormat = DateTimeFormatter.ofPattern("dd MMM yyyy, hh:mm a", Locale.ENGLISH)

    fun toUiState(data: BookingDetail, uiState: UiState<Unit>, bookingCode: String) =
        BookingDetailUiState(uiState = uiState, bookingDetail = data, bookingCode = bookingCode)

    /** The server's ISO local date-time as "15 Dec 2026, 09:30 AM"; text that is no such date stays as it is. */
    fun toDisplayDateTime(raw: String): String = try {
        LocalDateTime.parse(raw).format(displayFormat)
    } catch (e: DateTimeParseException) {
        raw
    }
}
