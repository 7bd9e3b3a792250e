package com.ralrivio.shared.bus.ui.screens.ticketreceipt

import com.ralrivio.accompanist.designsystem.component.CdgZigTagType
import com.ralrivio.shared.bus.HeaderTestIdSet
import com.ralrivio.shared.bus.ui.common.bookingdetailcomponent.BookingDetailState
import com.ralrivio.shared.bus.ui.common.bookingdetailcomponent.BookingDetailTestIds
import com.ralrivio.shared.bus.ui.common.paymentsummarycomponent.ShuttlePassTestIdSet

/** The booking the receipt shows: the booking card's lines, the ticket and its status tag, if any. */
data class TicketReceiptBooking(
    val detail: BookingDetailState = BookingDetailState(),
    val ticketId: String = "",
    val status: TicketStatus? = null,
)

/** A booking status as its tag shows it. */
data class TicketStatus(val label: String, val type: CdgZigTagType = CdgZigTagType.Neutral)

/** The test ids of the receipt: its header, booking card and payment summary. */
data class TicketReceiptTestIdSet(
    val header: HeaderTestIdSet = HeaderTestIdSet(title = "ticket_receipt_header_title", backButton = "ticket_receipt_header_back_button"),
    val bookingDetail: BookingDetailTestIds = BookingDetailTestIds(),
    val paymentDetail: ShuttlePassTestIdSet = ShuttlePassTestIdSet(),
)

/** The status tag of the ticket [ticketId]. */
fun BookingDetailTestIds.statusTag(ticketId: String): String = "booking_detail_status_$ticketId"
