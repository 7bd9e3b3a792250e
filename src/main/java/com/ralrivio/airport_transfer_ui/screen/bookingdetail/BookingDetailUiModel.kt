package com.ralrivio.airport_transfer_ui.screen.bookingdetail

import com.ralrivio.airport_transfer_data.model.BookingDetail
import com.ralrivio.core.extensions.roundOff
import com.ralrivio.core.state.UiState

/**
 * The transfer booking's detail page: the load state, the booking as shown, whether it may still be
 * cancelled, and the points it earns (shown only while points are enabled).
 */
data class BookingDetailUiModel(
    val uiState: UiState<Unit> = UiState.NotLoading,
    val mapping: BookingDetailMapping = BookingDetailMapping(),
    val isCancellable: Boolean = false,
    val zigPoints: String? = null,
    val zigPointEnabled: Boolean = false,
)

/** The booking's lines as the page shows them. */
data class BookingDetailMapping(
    val bookingCode: String = "",
    val status: String = "",
    val pickupDate: String = "",
    val pickupLocation: String = "",
    val dropOffLocation: String = "",
    val passengerName: String = "",
    val passengers: Int = 0,
    val luggages: Int = 0,
    val children: Int = 0,
    val specialRequest: String = "",
    val vehicle: String = "",
    val flightNumber: String? = null,
    val flightArrivalTime: String? = null,
    val driverName: String? = null,
    val driverPhone: String? = null,
    val price: String = "",
    val card: String? = null,
)

/** The dialogs of the detail page, one at a time; Idle when none is up. */
sealed class BookingDetailDialogState {
    data object Idle : BookingDetailDialogState()
    data class ShowError(val error: Throwable) : BookingDetailDialogState()
    data class ShowConfirmCancel(val bookingCode: String) : BookingDetailDialogState()
    data object ShowCancellationReason : BookingDetailDialogState()
    data object Cancelling : BookingDetailDialogState()
    data class CancelSuccess(val isRefund: Boolean) : BookingDetailDialogState()
    data object CancelFailed : BookingDetailDialogState()

    /** Report an issue; [emailOnly] leaves out the chat choice. */
    data class ShowReportIssue(val emailOnly: Boolean) : BookingDetailDialogState()
}

fun BookingDetail.toBookingDetailMapping(): BookingDetailMapping = BookingDetailMapping(
    bookingCode = bookingCode,
    status = status,
    pickupDate = serviceDateTime,
    pickupLocation = origin.name,
    dropOffLocation = destination.name,
    passengerName = passengers.leadPassengerDetails.name.orEmpty(),
    passengers = passengers.noOfPassengers,
    luggages = noOfLuggages,
    children = noOfChildren ?: 0,
    specialRequest = specialRequest,
    vehicle = "${vehicle.vehicleClass} ${vehicle.vehicleType}".trim(),
    flightNumber = flightDetails?.arrivalFlightNumber,
    flightArrivalTime = flightDetails?.flightArrivalTime,
    driverName = driver?.name,
    driverPhone = driver?.phoneNumber,
    price = "${price.currencyCode} ${price.amount.roundOff()}",
    card = cardDetails?.cardSummary?.takeIf { it.isNotEmpty() },
)

/** Only a confirmed booking can still be cancelled (a cancelled one stays cancelled). */
fun canCancel(detail: BookingDetail): Boolean = detail.status.equals(STATUS_CONFIRMED, ignoreCase = true)

/** The booking code as the rider reads it in the dialogs. */
fun String.formatBookingCode(): String = "#$this"

/** Bookings the support desk made for a rider carry the desk's prefix in their code. */
fun String.isCustomerSupportBooking(): Boolean = startsWith(SUPPORT_DESK_PREFIX, ignoreCase = true)

private const val STATUS_CONFIRMED = "CONFIRMED"
private const val SUPPORT_DESK_PREFIX = "CS"
