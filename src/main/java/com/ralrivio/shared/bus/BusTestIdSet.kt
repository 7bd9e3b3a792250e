package com.ralrivio.shared.bus

import androidx.compose.runtime.compositionLocalOf
import com.ralrivio.shared.bus.BusTestIdSet
import com.ralrivio.shared.bus.ui.screens.boardingpass.BoardingPassTestIdSet
import com.ralrivio.shared.bus.ui.screens.ticketreceipt.TicketReceiptTestIdSet
import com.ralrivio.shared.bus.ui.screens.ticketdetail.TicketDetailTestIdSet
import com.ralrivio.shared.bus.ui.common.numberpicker.IncreDecreTestIds
import com.ralrivio.shared.bus.ui.common.numberpicker.NumberPickerTestIds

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
    open val ticketReceipt: TicketReceiptTestIdSet = TicketReceiptTestIdSet()
    open val boardingPass: BoardingPassTestIdSet = BoardingPassTestIdSet()
    open val ticketDetail: TicketDetailTestIdSet = TicketDetailTestIdSet()
    open val landing: LandingTestIdSet = LandingTestIdSet()
    open val bus: ShiftSheetTestIdSet = ShiftSheetTestIdSet()
}

/** The landing's header: its back button, title, subtitle and image. */
data class LandingHeaderTestIdSet(
    val backButton: String = "landing_back_button",
    val title: String = "landing_title",
    val subTitle: String = "landing_subtitle",
    val image: String = "landing_image",
)

/** The landing's pick-up/drop-off card: its route icon, the two stops and the swap button. */
data class PudoViewTestIdSet(
    val routeIcon: String = "landing_route_icon",
    val pickUpText: String = "landing_pickup",
    val dropOffText: String = "landing_dropoff",
    val toggleButton: String = "landing_swap",
)

/** A selection box of the landing (the date or the time): its icon, its title and the box. */
data class SelectionTestIdSet(val icon: String, val title: String, val box: String)

/** The landing screen. */
data class LandingTestIdSet(
    val header: LandingHeaderTestIdSet = LandingHeaderTestIdSet(),
    val pudo: PudoViewTestIdSet = PudoViewTestIdSet(),
    val date: SelectionTestIdSet = SelectionTestIdSet("landing_date_icon", "landing_date_title", "landing_date"),
    val time: SelectionTestIdSet = SelectionTestIdSet("landing_time_icon", "landing_time_title", "landing_time"),
    val passengerCounter: NumberPickerTestIds = counterTestIds("landing_passengers"),
    val baggageCounter: NumberPickerTestIds = counterTestIds("landing_baggage"),
    val note: String = "landing_note",
    val ticketSummaryButton: String = "landing_continue",
)

/** A landing counter's test ids, each the counter's [name] and what it tags. */
private fun counterTestIds(name: String) =
    NumberPickerTestIds("${name}_title", "${name}_subtitle", IncreDecreTestIds("${name}_increase", "${name}_value", "${name}_decrease"))

/** A row of the shift list: its three lines and its radio button. */
data class ShiftListTestIdSet(
    val firstRow: String = "shift_first_row",
    val secondRow: String = "shift_second_row",
    val thirdRow: String = "shift_third_row",
    val radioButton: String = "shift_radio_button",
)

/** The shift selection sheet. */
data class ShiftSheetTestIdSet(
    val title: String = "shift_sheet_title",
    val closeButton: String = "shift_sheet_close",
    val availableShiftsRadioList: ShiftListTestIdSet = ShiftListTestIdSet(),
    val buttonGoToMap: String = "shift_sheet_confirm",
)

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
