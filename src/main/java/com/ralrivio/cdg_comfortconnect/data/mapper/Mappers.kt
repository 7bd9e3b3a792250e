/*
 * Converts between the charter backend's transfer objects and the module's domain models, in both
 * directions. Add-ons and fleets come in as domain items and go back out as save requests. The
 * form's start parameters become a StartCharterRequest, and a fetched BookingSession is rebuilt
 * into a BookingForm. Listed and detailed bookings become display models, and filterBookings
 * splits them into Upcoming and Past. Inside the app, times are epoch milliseconds; on the wire
 * they are zone-less local date-time strings, and toCharterDateTime and toEpochMillis convert
 * between the two through the shared CHARTER_ZONE and DATE_TIME. Missing numbers mostly become 0
 * and missing text an empty string.
 */
package com.ralrivio.cdg_comfortconnect.data.mapper

import com.ralrivio.cdg_comfortconnect.data.api.request.addons.SaveAddOnsRequest
import com.ralrivio.cdg_comfortconnect.data.api.request.addons.SaveFleetsRequest
import com.ralrivio.cdg_comfortconnect.data.api.request.charter.DropOffInfo
import com.ralrivio.cdg_comfortconnect.data.api.request.charter.PickUpInfo
import com.ralrivio.cdg_comfortconnect.data.api.request.charter.Service
import com.ralrivio.cdg_comfortconnect.data.api.request.charter.StartCharterRequest
import com.ralrivio.cdg_comfortconnect.data.api.request.charter.TripInfo
import com.ralrivio.cdg_comfortconnect.data.api.request.poc.PocReqItem
import com.ralrivio.cdg_comfortconnect.data.api.response.addon.Addon
import com.ralrivio.cdg_comfortconnect.data.api.response.booking.session.get.BookingSession
import com.ralrivio.cdg_comfortconnect.data.model.booking.detail.GetDetail
import com.ralrivio.cdg_comfortconnect.data.model.booking.list.ListBooking
import com.ralrivio.cdg_comfortconnect.data.model.fleet.FleetDto
import com.ralrivio.cdg_comfortconnect.data.model.misc.config.ConfigDetailDto
import com.ralrivio.cdg_comfortconnect.data.model.misc.location.Location
import com.ralrivio.cdg_comfortconnect.domain.interactor.booking.FilterType
import com.ralrivio.cdg_comfortconnect.domain.interactor.form.session.StartBookingSession
import com.ralrivio.cdg_comfortconnect.domain.model.AddOn
import com.ralrivio.cdg_comfortconnect.domain.model.BookingForm
import com.ralrivio.cdg_comfortconnect.domain.model.ServiceType
import com.ralrivio.cdg_comfortconnect.domain.model.addon.AddOnType
import com.ralrivio.cdg_comfortconnect.domain.model.booking.BookingAddress
import com.ralrivio.cdg_comfortconnect.domain.model.booking.BookingDateKey
import com.ralrivio.cdg_comfortconnect.domain.model.booking.BookingDetailDm
import com.ralrivio.cdg_comfortconnect.domain.model.booking.BookingItem
import com.ralrivio.cdg_comfortconnect.domain.model.booking.BookingStatus
import com.ralrivio.cdg_comfortconnect.domain.model.ConfigDetail
import com.ralrivio.cdg_comfortconnect.domain.model.PaymentInfo
import com.ralrivio.cdg_comfortconnect.domain.model.fleets.FleetsDm
import com.ralrivio.cdg_comfortconnect.ui.charter.addcontact.ContactForm
import com.ralrivio.core.model.taxi.AddressDomain
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/** The charter backend's zone: the repositories send it as the request's time zone. */
private val CHARTER_ZONE: ZoneId = ZoneId.of("Asia/Singapore")
/**
 * ISO_LOCAL_DATE_TIME carries no offset, so a string names a moment only when read with
 * CHARTER_ZONE. Both converters below must share this formatter and that zone, or a round trip
 * shifts the time. A fraction of a second is written only when the milliseconds are non-zero, so
 * an instant with 500 ms gets a trailing .5.
 */
private val DATE_TIME: DateTimeFormatter = DateTimeFormatter.ISO_LOCAL_DATE_TIME

// --- add-ons

fun Addon.toAddOn(): AddOn = AddOn(
    id = tripAddon?.addonId ?: 0,
    name = tripAddon?.name.orEmpty(),
    type = AddOnType.entries.firstOrNull { it.name.equals(tripAddon?.addonType, ignoreCase = true) },
    imageUrl = tripAddon?.imageURL,
    price = paymentInfo?.price ?: paymentInfo?.amount ?: 0.0,
    quantity = selectedAddonCount ?: 0,
)

/**
 * Keeps the list's order and sends every add-on, including those at quantity 0, as its id and
 * chosen quantity.
 */
fun List<AddOn>.toAddOnRequests(): List<SaveAddOnsRequest> = map { SaveAddOnsRequest(it.id, it.quantity) }

// --- fleets

fun FleetDto.toFleetsDm(): FleetsDm = FleetsDm(
    id = fleetId ?: 0,
    name = fleetName,
    imageUrl = fleetImages?.firstOrNull()?.imageURL,
    count = 0,
    shouldEnableIncreDecreBtn = (bookingCapacity ?: 0) > 0,
    price = paymentInfo?.price ?: paymentInfo?.amount ?: 0.0,
    busNumber = null,
    driverName = null,
    driverPhoneNumber = null,
)

/**
 * toFleetsDm starts every fleet at count 0, so a fleet whose count was never changed is sent with
 * noOfBuses 0.
 */
fun FleetsDm.toSaveFleetsRequest(): SaveFleetsRequest = SaveFleetsRequest(fleetId = id, noOfBuses = count)

// --- booking session

private fun AddressDomain.toLocation() = Location(address = addressString, latitude = addressLat, longitude = addressLng)

/**
 * The backend's location has no reference, favourite id or type, so those become empty strings and
 * pickupPoint becomes null. A missing address, latitude or longitude also becomes an empty string
 * rather than null.
 */
private fun Location.toAddress() = AddressDomain(
    addressString = address.orEmpty(), addressRef = "", addressLat = latitude.orEmpty(), addressLng = longitude.orEmpty(),
    favouriteId = "", addressType = "", pickupPoint = null,
)

/**
 * Reads the instant as wall-clock time in CHARTER_ZONE, whatever the device's zone, so the same
 * milliseconds give the same string on every phone. For example, an instant at 01:00 UTC is
 * written as 09:00.
 */
private fun Long.toCharterDateTime(): String =
    LocalDateTime.ofInstant(Instant.ofEpochMilli(this), CHARTER_ZONE).format(DATE_TIME)

/**
 * The inverse of toCharterDateTime: the string is read as CHARTER_ZONE wall time. Text that is
 * malformed, or has anything after the time such as an offset, fails to parse and gives null
 * instead of throwing, so toBookingForm then leaves the pick-up time or the duration empty.
 */
private fun String.toEpochMillis(): Long? =
    runCatching { LocalDateTime.parse(this, DATE_TIME).atZone(CHARTER_ZONE).toInstant().toEpochMilli() }.getOrNull()

/**
 * A two-way trip returns [StartBookingSession.StartBookingParams.returnDate] hours after pick-up; a disposal hire
 * lasts [StartBookingSession.StartBookingParams.tripDuration] hours; otherwise the trip is one-way. The reference
 * id is empty: the backend gives the session its own.
 */
fun StartBookingSession.StartBookingParams.toStartCharterRequest(): StartCharterRequest {
    // An explicit type is kept as given, and only an empty one is derived. returnDate is checked
    // before tripDuration, so params with both hour values above 0 become TwoWay.
    val tripType = type.ifEmpty {
        when {
            returnDate > 0 -> ServiceType.TwoWay.code
            tripDuration > 0 -> ServiceType.Disposal.code
            else -> ServiceType.OneWay.code
        }
    }
    // returnDateTime and noOfHour follow the hour values, not tripType, so an explicit type still
    // sends whichever hours are above 0. A return after 3 hours is pickupDatetime + 3 × 3_600_000,
    // that is pickupDatetime + 10_800_000 ms, formatted like the pick-up time.
    return StartCharterRequest(
        dropOffInfo = DropOffInfo(dropOffAddress.toLocation()),
        pickUpInfo = PickUpInfo(
            datetime = pickupDatetime.toCharterDateTime(),
            location = pickupAddress.toLocation(),
            noOfBikes = null,
            noOfLuggage = luggage,
            noOfPax = passengers,
        ),
        referenceId = "",
        service = Service(busType),
        tripInfo = TripInfo(
            tripType = tripType,
            returnDateTime = if (returnDate > 0) (pickupDatetime + returnDate * 3_600_000L).toCharterDateTime() else null,
            noOfHour = tripDuration.takeIf { it > 0 },
        ),
    )
}

fun BookingSession.toBookingForm(): BookingForm {
    val serviceType = ServiceType.of(tripInfo?.tripType)
    // Both times are null when the session lacks them or their text does not parse (see
    // toEpochMillis).
    val pickup = pickupLocation?.datetime?.toEpochMillis()
    val returnAt = tripInfo?.returnDateTime?.toEpochMillis()
    // duration prefers the disposal hours. Otherwise it is the whole hours between return and
    // pick-up, truncated: a return 5 h 30 min later gives 19_800_000 / 3_600_000 = 5. With either
    // time missing it is null. Only the first coupon becomes the promo, with a null discount read
    // as 0.0. gst takes the first tax whose type is exactly "GST", case-sensitive.
    return BookingForm(
        serviceType = serviceType,
        pickupAddress = pickupLocation?.location?.toAddress(),
        dropOffAddress = dropoffLocation?.location?.toAddress(),
        pickupDatetime = pickup,
        duration = tripInfo?.disposalServiceHours
            ?: if (pickup != null && returnAt != null) ((returnAt - pickup) / 3_600_000L).toInt() else null,
        passenger = pickupLocation?.noOfPax,
        luggage = pickupLocation?.noOfLuggage,
        totalAmount = paymentInfo?.amount,
        paymentInfo = PaymentInfo(
            buses = selectedFleets.orEmpty().map {
                // Selected fleets keep the backend's ids and counts but take their price only from
                // paymentInfo.price, with no fallback to amount as in toFleetsDm. They come with
                // no image, no bus number or driver details, and shouldEnableIncreDecreBtn set
                // false.
                FleetsDm(it.fleetId ?: 0, it.fleetName.orEmpty(), null, it.noOfBuses ?: 0, false,
                    it.paymentInfo?.price ?: 0.0, null, null, null)
            },
            addOns = addons.orEmpty().map { it.toAddOn() },
            subtotal = paymentInfo?.price,
            promo = paymentInfo?.coupons?.firstOrNull()?.let { PaymentInfo.Discount(it.code, it.discount ?: 0.0) },
            gst = paymentInfo?.taxes?.firstOrNull { it.type == "GST" }?.let { PaymentInfo.Tax(it.percentage, it.amount) },
            total = paymentInfo?.amount,
        ),
    )
}

/** One point of contact per bus the contact looks after. */
fun List<ContactForm>.toPointOfContacts(): List<PocReqItem> = flatMap { contact ->
    contact.selectedFleets.map { fleet -> PocReqItem(contact.contactNumber, fleet.id, fleet.name, contact.name) }
}

// --- configuration

fun ConfigDetailDto.toConfigDetail(): ConfigDetail = ConfigDetail(
    advanceBookingValue = advanceBookingDays.value.toIntOrNull() ?: 0,
    advanceBookingUnit = advanceBookingDays.unit,
    lastMinBookingValue = lastMinBookingTime.value.toIntOrNull() ?: 0,
    lastMinBookingUnit = lastMinBookingTime.unit,
)

// --- bookings

fun ListBooking.toBookingItem(): BookingItem = BookingItem(
    bookingId = bookingID,
    status = BookingStatus.of(tripStatus),
    statusLabel = bookingStatusLabel,
    address = BookingAddress(pickupAddress, destinationAddress),
    journeyDate = journeyDate,
    journeyTime = journeyTime,
    serviceType = serviceType,
    tripType = tripType,
    tripStatus = tripStatus,
    totalAmount = totalAmount,
)

/**
 * Upcoming: trips not cancelled or completed whose journey is still ahead (or has no date yet); Past: all
 * others; All: every booking.
 */
fun filterBookings(bookings: List<BookingItem>?, filterType: FilterType, now: LocalDateTime = LocalDateTime.now(CHARTER_ZONE)): List<BookingItem>? {
    // A null list stays null, and All returns the same list untouched. now defaults to the current
    // wall time in CHARTER_ZONE, so the comparison is made in the charter's local time; a caller
    // can pass a fixed now instead.
    if (bookings == null || filterType == FilterType.All) return bookings
    // The Cancelled and Completed checks ignore case, so "completed" also closes a trip. A booking
    // with a null date key counts as upcoming unless it is closed.
    val upcoming = bookings.filter { item ->
        val closed = item.tripStatus.equals("Cancelled", true) || item.tripStatus.equals("Completed", true)
        val at = BookingDateKey.of(item)
        // Using !isBefore keeps a journey at exactly now in Upcoming.
        !closed && (at == null || !at.isBefore(now))
    }
    // Past is the input minus the upcoming items, compared by equality and kept in the input's
    // order, so every booking lands in exactly one of the two results.
    return if (filterType == FilterType.Upcoming) upcoming else bookings - upcoming.toSet()
}

/**
 * Bus and add-on ids in the result are list positions (0, 1, 2…), not backend ids.
 * Point-of-contact rows are grouped by name and number, so two rows for the same person become one
 * ContactForm with two buses, each at count 1; this reverses toPointOfContacts.
 */
fun GetDetail.toBookingDetailDm(): BookingDetailDm {
    // Taxes are split by type, ignoring case. The first non-Platform entry is the main tax, shown
    // as (0, 0.0) when absent. The first Platform entry is the platform fee, null when absent.
    val taxes = paymentInfo?.taxes.orEmpty()
    val tax = taxes.firstOrNull { !it.type.equals("Platform", true) }
    val platform = taxes.firstOrNull { it.type.equals("Platform", true) }
    // Cancellation is offered only when this status is Highlighted.
    val status = BookingStatus.of(tripStatus)
    return BookingDetailDm(
        bookingId = bookingId ?: 0,
        serviceType = serviceType.orEmpty(),
        tripType = tripType.orEmpty(),
        journeyDateTime = journeyDateTime.orEmpty(),
        returnDateTime = returnDateTime,
        pickUpDropOff = pickUpLocation?.address.orEmpty() to dropOffLocation?.address.orEmpty(),
        purposeOfTrip = otherInformation?.purposeOfTrip,
        remarks = otherInformation?.remarks,
        pointOfContacts = poc?.groupBy { it.name.orEmpty() to it.contactNumber.orEmpty() }?.map { (who, buses) ->
            ContactForm(
                selectedFleets = buses.map { FleetsDm(it.fleetId ?: 0, it.fleetName.orEmpty(), null, 1, false, 0.0, null, null, null) },
                name = who.first,
                contactNumber = who.second,
            )
        },
        busList = busDetailList.orEmpty().mapIndexed { i, bus ->
            FleetsDm(i, bus.busName.orEmpty(), bus.images?.firstOrNull()?.images, bus.count ?: 0, false,
                bus.fleetPrice ?: 0.0, bus.busNumber, bus.driverName, bus.driverPhoneNumber)
        },
        addOnList = addOnDetailList?.mapIndexed { i, addOn ->
            AddOn(i, addOn.name.orEmpty(), null, addOn.images?.firstOrNull()?.images, addOn.price ?: 0.0, addOn.count ?: 0)
        },
        subTotal = paymentInfo?.amountBeforeTax ?: 0.0,
        taxPercentAndAmount = (tax?.percentage ?: 0) to (tax?.amount ?: 0.0),
        platformPercentAndAmount = platform?.let { (it.percentage ?: 0) to (it.amount ?: 0.0) },
        total = paymentInfo?.amount ?: 0.0,
        returnHour = returnHour,
        status = status,
        cardDetails = cardDetails,
        shouldShowCancellation = status == BookingStatus.Highlighted,
        subStatus = bookingStatus,
        estimatedZigPointsEarned = estimatedZigPointsEarned.orEmpty(),
    )
}
