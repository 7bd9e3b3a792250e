/*
 * Converts nullable network responses into activity entities, mostly turning missing strings into
 * "" and missing numbers into 0. The top-level map walks downward: each activity, then its data
 * object, which fans out to the location, vehicle, destination, item, fare, shuttle and payment
 * mappers. Kotlin picks the overload from the argument's type. A file-private helper turns the
 * literal text "null" in estimate amounts into a real null before defaults apply.
 */
package com.ralrivio.ngp.activity_data.repository.entity

import com.ralrivio.core.domain.PaymentMode
import com.ralrivio.ngp.activity_data.data_source.response.ActivitiesResponse
import com.ralrivio.ngp.activity_data.data_source.response.ActivityDataResponse
import com.ralrivio.ngp.activity_data.data_source.response.ActivityResponse
import com.ralrivio.ngp.activity_data.data_source.response.FareAmount
import com.ralrivio.ngp.activity_data.data_source.response.Items
import com.ralrivio.ngp.activity_data.data_source.response.Payment
import com.ralrivio.ngp.activity_data.data_source.response.Shuttle
import com.ralrivio.ngp.activity_data.data_source.response.Station
import com.ralrivio.ngp.activity_data.data_source.response.TripDestination
import com.ralrivio.ngp.activity_data.data_source.response.TripFrom
import com.ralrivio.ngp.activity_data.data_source.response.TripLocation
import com.ralrivio.ngp.activity_data.data_source.response.TripVehicle

/**
 * Stateless, so any map overload can be called on its own, in any order.
 */
object ActivitiesMapper {

    /**
     * Missing counts become 0. A missing data list stays null rather than empty, so callers can
     * tell an absent list from an empty one.
     */
    fun map(from: ActivitiesResponse): ActivitiesEntity {
        return ActivitiesEntity(
            total = from.total?.toInt() ?: 0,
            limit = from.limit?.toInt() ?: 0,
            skip = from.skip?.toInt() ?: 0,
            data = from.data?.map { map(it) }
        )
    }

    /**
     * Scalar fields default to "", but the nested data object stays null when the response lacks
     * it.
     */
    fun map(from: ActivityResponse): ActivityEntity {
        return ActivityEntity(
            id = from.id ?: "",
            type = from.type ?: "",
            status = from.status ?: "",
            data = from.data?.let { map(it) },
            userID = from.userID ?: "",
            createdAt = from.createdAt ?: "",
            updatedAt = from.updatedAt ?: ""
        )
    }

    fun map(from: ActivityDataResponse): ActivityDataEntity {
        // tripType is kept nullable for the entity's tripType, while busTripType below receives
        // the same value defaulted to "".
        val tripType = from.tripType
        // Takes the first non-null of three times. For example, a null tripStartTime with a
        // pickupTime present uses the pickupTime; if all three are null, the result is "".
        val tripStartTime = from.tripStartTime ?: from.pickupTime ?: from.createdAt ?: ""
        // refID falls back to the activity id, then to "".
        val refID = from.refID ?: from.id ?: ""

        // For the estimates, "null" text and real null both end as "", while "12.5" passes
        // through. The bus* and as* fields read the same response fields with different defaults:
        // a missing busPickupLat gives busPickupLat "0" but asPickUpLat "". origin, destination
        // and vehicle are mapped with no let guard, unlike the other nested objects. tip becomes
        // null when the text is not a number.
        return ActivityDataEntity(
            tripEstimatedFixedAmount = from.tripEstimatedFixedAmount.normalize() ?: "",
            tripEstimatedAmountMin = from.tripEstimatedAmountMin.normalize() ?: "",
            tripEstimatedAmountMax = from.tripEstimatedAmountMax.normalize() ?: "",
            transactionAmount = from.transactionAmount ?: "",
            transactionCurrency = from.transactionCurrency ?: "",
            tripFrom = from.tripFrom?.let { map(it) },
            tripCarPlateNumber = from.tripCarPlateNumber ?: "",
            userID = from.userID ?: "",
            pointsRedeemedAmount = from.pointsRedeemedAmount ?: "",
            tripCarModel = from.tripCarModel ?: "",
            tripType = tripType,
            bookingDt = from.bookingDt ?: "",
            ajPickUpTime = from.pickupTime ?: "",
            tripFareType = from.tripFareType ?: "",
            promoCode = from.promoCode ?: "",
            tripStartTime = tripStartTime,
            refID = refID,
            tripDestination = from.tripDestination?.map { map(it) },
            tripNumber = from.tripNumber ?: "",
            id = from.id ?: "",
            items = from.items?.map { map(it) },
            paymentMode = PaymentMode.fromString(from.paymentMethod),
            rating = from.rating,
            busBookingId = from.busBookingId ?: "",
            busBookingDateTime = from.busBookingDateTime,
            busServiceType = from.busServiceType ?: "",
            busNumber = from.busNumber ?: "",
            busTripType = tripType ?: "",
            busPickupDateTime = from.busPickupDateTime,
            busPickupLocation = from.busPickupLocation ?: "",
            busPickupLat = from.busPickupLat ?: "0",
            busPickupLong = from.busPickupLong ?: "0",
            busDropOffDateTime = from.busDropOffDateTime,
            busDropOffLocation = from.busDropOffLocation ?: "",
            busDropOffLat = from.busDropOffLat ?: "0",
            busDropOffLong = from.busDropOffLong ?: "0",
            busTotalPrice = from.busTotalPrice,
            asBookingId = from.busBookingId ?: "",
            asBookingDateTime = from.busBookingDateTime ?: "",
            asPickupDateTime = from.busPickupDateTime ?: "",
            asPickUpAddress = from.busPickupLocation ?: "",
            asPickUpLong = from.busPickupLong ?: "",
            asPickUpLat = from.busPickupLat ?: "",
            asDropOffDateTime = from.busDropOffDateTime ?: "",
            asDropOffAddress = from.busDropOffLocation ?: "",
            asDropOffLong = from.busDropOffLong ?: "",
            asDropOffLat = from.busDropOffLat ?: "",
            asTotalPax = from.asTotalPax,
            asTotalLuggage = from.asTotalLuggage,
            asValue = from.busTotalPrice ?: "",
            shuttleType = from.shuttleType ?: "",
            routerName = from.routeName ?: "",
            bookingCode = from.bookingCode,
            serviceDateTime = from.serviceDateTime,
            origin = map(from.origin),
            destination = map(from.destination),
            noOfLuggages = from.noOfLuggages,
            currencyCode = from.currencyCode,
            amount = from.amount,
            vehicle = map(from.vehicle),
            avTrackingId = from.trackingId ?: "",
            avNumPassengers = from.numPassengers ?: 0,
            avPickup = from.avPickup?.let { map(it) },
            avDropOff = from.avDropOff?.let { map(it) },
            avFare = from.fare?.let { map(it) },
            avShuttle = from.shuttle?.let { map(it) },
            payment = from.payment?.let { map(it) },
            additionalFeeId = from.additionalFeeId,
            additionalFeeType = from.additionalFeeType,
            additionalFeeUsedQuotaOrWaiveFull =from.additionalFeeUsedQuotaOrWaiveFull,
            additionalFeePaymentStatus = from.additionalFeePaymentStatus,
            additionalFeeAmount = from.additionalFeeAmount,
            tip = from.tip?.toDoubleOrNull()
        )
    }

    /**
     * Copies fields straight across with no defaults, so nulls pass through.
     */
    fun map(from: TripLocation): TripLocationEntity {
        return TripLocationEntity(
            name = from.name,
            latitude = from.latitude,
            longitude = from.longitude,
            airportCode = from.airportCode
        )
    }

    fun map(from: TripVehicle): TripVehicleEntity {
        return TripVehicleEntity(
            vehicleClass = from.vehicleClass,
            vehicleType = from.vehicleType,
            passengerCapacity = from.passengerCapacity,
            luggageCapacity = from.luggageCapacity
        )
    }

    /**
     * Every missing field becomes "", and the coordinates stay strings.
     */
    fun map(from: TripDestination): TripDestinationEntity {
        return TripDestinationEntity(
            destinationAddress = from.destinationAddress ?: "",
            destinationLong = from.destinationLong ?: "",
            destinationLat = from.destinationLat ?: "",
            destinationRef = from.destinationRef ?: ""
        )
    }

    fun map(from: TripFrom): TripFromEntity {
        return TripFromEntity(
            fromLat = from.fromLat ?: "",
            fromAddress = from.fromAddress ?: "",
            fromLong = from.fromLong ?: "",
            fromRef = from.fromRef ?: ""
        )
    }

    /**
     * A missing quantity becomes 0 and a missing total becomes 0.0.
     */
    fun map(from: Items): ItemsEntity {
        return ItemsEntity(
            name = from.name ?: "",
            quantity = from.quantity ?: 0,
            total = from.total ?: 0.0
        )
    }

    /**
     * Private, so it serves only nested calls inside this object. Missing fields become "".
     */
    private fun map(from: Station): StationEntity{
        return StationEntity(
            stationId = from.stationId?:"",
            name = from.name?:"",
            label = from.label?:"",
            address = from.address?:""
        )
    }

    private fun map(from: FareAmount): FareAmountEntity{
        return FareAmountEntity(
            amount = from.amount?:0.0,
            display = from.display?:""
        )
    }

    /**
     * A vehicle entity is always built. A null response vehicle gives one whose three fields are
     * all "".
     */
    private fun map(from: Shuttle): ShuttleEntity{
        return ShuttleEntity(
            shuttleId = from.shuttleId?:"",
            vehicle = VehicleInfoEntity(
                name = from.vehicle?.name?:"",
                number = from.vehicle?.number?:"",
                description = from.vehicle?.description?:""
            )
        )
    }

    /**
     * finalAmount stays null when the response omits it.
     */
    private fun map(from: Payment): PaymentEntity{
        return PaymentEntity(
            finalAmount =  from.finalAmount?.let{ map(it) }
        )
    }
}

/**
 * Only the exact lowercase text "null" becomes null. "NULL" and other text are returned unchanged.
 */
private fun String?.normalize(): String? {
    return if (this == null || this == "null") null else this
}
