package com.ralrivio.shared.bus.ui.screens.ticketdetail

import com.ralrivio.shared.bus.HeaderTestIdSet
import com.ralrivio.shared.bus.ui.common.bookingdetailcomponent.BookingDetailState
import com.ralrivio.shared.bus.ui.common.bookingdetailcomponent.BookingDetailTestIds
import com.ralrivio.shared.bus.ui.common.chipcomponent.ChipState

/** What the ticket screen reads of a bus feature's ticket state: the booking card, its chips, and whether Board slides. */
interface TicketDetailState {
    val bookingDetail: BookingDetailState
    val segments: ChipState
    val isLocked: Boolean
}

/** The ticket screen's test ids. */
data class TicketDetailTestIdSet(
    val header: HeaderTestIdSet = HeaderTestIdSet(title = "ticket_detail_header_title", backButton = "ticket_detail_header_back"),
    val warning: WarningTestIdSet = WarningTestIdSet(),
    val ticketInfo: TicketInfoTestIdSet = TicketInfoTestIdSet(),
    val bookingDetail: BookingDetailTestIds = BookingDetailTestIds(),
    val note: String = "ticket_detail_note",
    val receiptButton: String = "ticket_detail_receipt_button",
    val footer: String = "ticket_detail_footer",
)

/** The warning banner's icon and text. */
data class WarningTestIdSet(val icon: String = "ticket_detail_warning_icon", val text: String = "ticket_detail_warning_text")

/** The ticket strip's icons, service name and label. */
data class TicketInfoTestIdSet(
    val ticketIcon: String = "ticket_detail_ticket_icon",
    val serviceIcon: String = "ticket_detail_service_icon",
    val serviceName: String = "ticket_detail_service_name",
    val label: String = "ticket_detail_label",
)
