package com.ralrivio.cdg_comfortconnect.ui.charter.booking_detail.components.segments

import androidx.compose.ui.graphics.Color
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.cdg_comfortconnect.domain.model.booking.BookingStatus
import com.ralrivio.cdg_comfortconnect.ui.charter.contents.checkout.components.TripSummaryModifiers

/** Test tags of a booking-detail menu row's text and arrow. */
data class MenuItemTags(val textTag: String = "lblMenuItem", val iconTag: String = "imgMenuItemArrow")

/** The booking detail's test tags: its trip card and its bus-detail and point-of-contact rows. */
object TripTagSets {
    val pickUpDropOff = TripSummaryModifiers()
    val busDetail = MenuItemTags("lblBusDetails", "imgBusDetailsArrow")
    val pointOfContact = MenuItemTags("lblPointOfContact", "imgPointOfContactArrow")
}

/** The status badge's fill: upcoming bookings green, cancelled ones red, the rest grey. */
val BookingStatus.color: Color
    get() = when (this) {
        BookingStatus.Highlighted -> CdgZigColor.green.copy(alpha = 0.15f)
        BookingStatus.Emphasized -> CdgZigColor.red.copy(alpha = 0.15f)
        BookingStatus.Default -> CdgZigColor.greyF7
    }
