package com.ralrivio.on_demand_ui.screen.bookingdetail

import com.ralrivio.core.extensions.toCurrency
import com.ralrivio.core.model.taxi.payment.CreditCardDomain
import com.ralrivio.core.state.UiState
import com.ralrivio.on_demand_data.model.BookingDetail
import com.ralrivio.shared.bus.ui.common.bookingdetailcomponent.BookingDetailState as BookingCardState
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.util.Locale

/** Turns an on-demand booking detail into what the detail screen and its dialogs show. */
internal object BookingDetailMapper {
    private val displayFormat = DateTimeFormatter.ofPattern("dd MMM yyyy, hh:mm a", Locale.ENGLISH)
    private val timeFormat = DateTimeFormatter.ofPattern("hh:mm a", Locale.ENGLISH)

    fun toUiState(data: BookingDetail, uiState: UiState<Unit>, bookingCode: String) =
        BookingDetailUiState(uiState = uiState, bookingDetail = data, bookingCode = bookingCode)

    /** The server's ISO local date-time as "15 Dec 2026, 09:30 AM"; text that is no such date stays as it is. */
    fun toDisplayDateTime(raw: String): String = try {
        LocalDateTime.parse(raw).format(displayFormat)
    } catch (e: DateTimeParseException) {
        raw
    }

    /** The screen's booking: its status and reference, the trip's times and stops, the prices and the card paid with. */
    fun toScreenState(data: BookingDetail) = BookingDetailState(
        booking = BookingInfo(
            status = data.bookingStatus,
            bookingNo = data.referenceId,
            card = BookingCardState(
                departureTime = toTime(data.pickupDateTime),
                arrivalTime = toTime(data.estimatedDropOffTime),
                departureLocation = data.pickUpLocation.address,
                arrivalLocation = data.dropOffLocation.address,
            ),
        ),
        priceSummary = BookingPriceSummary(
            totalPrice = data.paymentInfoWithoutCoupon.amount.toCurrency(),
            balanceDue = data.paymentInfo.amount.toCurrency(),
            promoDiscount = data.paymentInfo.coupon?.discount?.toCurrency().orEmpty(),
            promoCode = data.paymentInfo.coupon?.code,
        ),
        creditCard = data.cardDetails?.let { CreditCardDomain(maskedCardNo = it.cardSummary, cardType = it.paymentMethod) },
    )

    /** Whether a cancellation now is late: within 30 minutes before the pick-up (or after it). */
    fun isLateCancellation(pickupDateTime: String?): Boolean = try {
        pickupDateTime != null && !LocalDateTime.now().plusMinutes(30).isBefore(LocalDateTime.parse(pickupDateTime))
    } catch (e: DateTimeParseException) {
        false
    }

    private fun toTime(raw: String): String = try {
        LocalDateTime.parse(raw).format(timeFormat)
    } catch (e: DateTimeParseException) {
        raw
    }
}
