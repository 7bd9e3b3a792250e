package com.ralrivio.shared.bus.ui.common.bookingdetailcomponent

import com.ralrivio.shared.bus.ui.common.chipcomponent.ChipTestId
import com.ralrivio.shared.bus.ui.common.chipcomponent.ChipTestIds

/** What the booking detail card shows: its title and subtitle, and the trip's two times and two stops. */
data class BookingDetailState(
    val title: String = "",
    val subtitle: String = "",
    val departureTime: String = "",
    val arrivalTime: String = "",
    val departureLocation: String = "",
    val arrivalLocation: String = "",
)

/** The test ids of the booking detail card, its chip row's included. */
data class BookingDetailTestIds(
    val titleTestId: String = "booking_detail_title",
    val subtitleTestId: String = "booking_detail_subtitle",
    val departureTimeTestId: String = "booking_detail_departure_time",
    val arrivalTimeTestId: String = "booking_detail_arrival_time",
    val journeyImageTestId: ImageJourneyTestIds =
        ImageJourneyTestIds("booking_detail_journey_start", "booking_detail_journey_end"),
    val departureLocationTestIds: LocationTestIds =
        LocationTestIds("booking_detail_departure_label", "booking_detail_departure_location"),
    val arrivalLocationTestIds: LocationTestIds =
        LocationTestIds("booking_detail_arrival_label", "booking_detail_arrival_location"),
    val chips: ChipTestIds = ChipTestIds(
        ChipTestId("booking_detail_chip_leading_icon", "booking_detail_chip_leading"),
        ChipTestId("booking_detail_chip_middle_icon", "booking_detail_chip_middle"),
        ChipTestId("booking_detail_chip_trailing_icon", "booking_detail_chip_trailing"),
    ),
)

/** A stop's label and its name. */
data class LocationTestIds(val labelTestId: String, val locationTestId: String)
