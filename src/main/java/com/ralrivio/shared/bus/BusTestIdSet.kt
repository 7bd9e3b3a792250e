package com.ralrivio.shared.bus

import androidx.compose.runtime.compositionLocalOf
import com.ralrivio.shared.bus.BusTestIdSet
import com.ralrivio.shared.bus.ui.screens.ticketdetail.TicketDetailTestIdSet

/**
 * There is no default: reading this without a provider above throws.
 */
public val LocalBusTestIdSet =
    compositionLocalOf<BusTestIdSet> { error("CompositionLocal BusTestIdSet not present") }

/**
 * The test ids of the bus screens (airport shuttle, zig-around), one set per screen. The feature's
 * app composable provides it through [LocalBusTestIdSet].
 */
open class BusTestIdSet {
    open val testIdSetPudo: PudoTestIdSet = PudoTestIdSet()
    open val successfulBooking: SuccessfulBookingTestIdSet = SuccessfulBookingTestIdSet()
    open val ticketDetail: TicketDetailTestIdSet = TicketDetailTestIdSet()
}

/** A page header as a whole. */
data class HeaderRootTestIdSet(val root: String)

/** The successful-booking screen. */
data class SuccessfulBookingTestIdSet(
    val header: HeaderRootTestIdSet = HeaderRootTestIdSet(root = "successful_booking_header"),
    val image: String = "successful_booking_image",
    val title: String = "successful_booking_title",
    val description: String = "successful_booking_description",
    val myTicketsButton: String = "successful_booking_my_tickets_button",
    val browseFaresButton: String = "successful_booking_browse_fares_button",
)

/** A page header's title and back button. */
data class HeaderTestIdSet(val title: String, val backButton: String)

/** The pick-up/drop-off search field: its label and its input. */
data class PudoInputTestIdSet(val label: String, val input: String)

/** The pick-up/drop-off list rows. */
data class AddressListTestIdSet(val addressItem: String)

/** The pick-up/drop-off screen. */
data class PudoTestIdSet(
    val headerTestSet: HeaderTestIdSet = HeaderTestIdSet(title = "pudo_header_title", backButton = "pudo_header_back_button"),
    val inputTestSet: PudoInputTestIdSet = PudoInputTestIdSet(label = "pudo_input_label", input = "pudo_input"),
    val guideText: String = "pudo_guide_text",
    val addressListTestSet: AddressListTestIdSet = AddressListTestIdSet(addressItem = "pudo_address_item"),
)
