package com.ralrivio.taxi_data.local.entities

import android.os.Parcel
import android.os.Parcelable
import com.ralrivio.core.base.BookingStatus
import com.ralrivio.core.model.taxi.annotations.DomainMapper
import com.ralrivio.core.model.taxi.booking.BookingDetailDomain

/**
 * One booking as the legacy booking services report it (BookingDetailsMapper), parcelled field by field
 * in declaration order.
 */
data class BookingDetailsEntity(
    val referenceId: String,
    val replacementRefId: String?,
    val status: Int,
    val jobType: String,
    val pickupReferenceId: String?,
    val pickupLat: String?,
    val pickupLong: String?,
    val pickupAddress: String?,
    val pickupPoint: String?,
    val destinationReferenceId: String?,
    val destinationLat: String?,
    val destinationLong: String?,
    val destinationAddress: String?,
    val intermediateReferenceId: String?,
    val intermediateLat: String?,
    val intermediateLong: String?,
    val intermediateAddress: String?,
    val advancePickupTime: String?,
    val vehicleTypeId: Int,
    val vehicleModel: String?,
    val vehicleModelDescription: String?,
    val driverNote: String?,
    val fareLower: String?,
    val fareUpper: String?,
    val promoCode: String?,
    val promoDescription: String?,
    val promoAmount: String?,
    val cabRewardsAmount: String?,
    val totalFare: String?,
    val tripCode: String?,
    val tripReason: String?,
    val tripDesc: String?,
    val productId: String,
    val productDescription: String?,
    val paymentMode: Int,
    val cardNumber: String?,
    val cardRegRef: String?,
    val trackingUrl: String?,
    val vehicleCompany: String?,
    val vehicleNumber: String?,
    val driverName: String?,
    val driverMobile: String?,
    val confirmationDateTime: String?,
    val etaRange: String?,
    val isVip: Boolean,
    val bookingDateTime: String?,
    val vehicleCategory: Int?,
    val vehicleColour: String?,
    val comfortProtectDesc: String?,
    val odrdTripId: String?
) : Parcelable {

    // A parcel carries no field names, so reading relies on position alone. Adding, removing or
    // reordering a write here without the same change in createFromParcel shifts every later value
    // into the wrong field, or into the wrong type.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(referenceId)
        // Nullable strings are written directly because writeString records a null and readString
        // gives it back as null.
        parcel.writeString(replacementRefId)
        parcel.writeInt(status)
        parcel.writeString(jobType)
        parcel.writeString(pickupReferenceId)
        parcel.writeString(pickupLat)
        parcel.writeString(pickupLong)
        parcel.writeString(pickupAddress)
        parcel.writeString(pickupPoint)
        parcel.writeString(destinationReferenceId)
        parcel.writeString(destinationLat)
        parcel.writeString(destinationLong)
        parcel.writeString(destinationAddress)
        parcel.writeString(intermediateReferenceId)
        parcel.writeString(intermediateLat)
        parcel.writeString(intermediateLong)
        parcel.writeString(intermediateAddress)
        parcel.writeString(advancePickupTime)
        parcel.writeInt(vehicleTypeId)
        parcel.writeString(vehicleModel)
        parcel.writeString(vehicleModelDescription)
        parcel.writeString(driverNote)
        parcel.writeString(fareLower)
        parcel.writeString(fareUpper)
        parcel.writeString(promoCode)
        parcel.writeString(promoDescription)
        parcel.writeString(promoAmount)
        parcel.writeString(cabRewardsAmount)
        parcel.writeString(totalFare)
        parcel.writeString(tripCode)
        parcel.writeString(tripReason)
        parcel.writeString(tripDesc)
        parcel.writeString(productId)
        parcel.writeString(productDescription)
        parcel.writeInt(paymentMode)
        parcel.writeString(cardNumber)
        parcel.writeString(cardRegRef)
        parcel.writeString(trackingUrl)
        parcel.writeString(vehicleCompany)
        parcel.writeString(vehicleNumber)
        parcel.writeString(driverName)
        parcel.writeString(driverMobile)
        parcel.writeString(confirmationDateTime)
        parcel.writeString(etaRange)
        // The Boolean is encoded as 1 for true and 0 for false. The read side maps any non-zero
        // int back to true.
        parcel.writeInt(if (isVip) 1 else 0)
        parcel.writeString(bookingDateTime)
        // writeValue tags the value with its type, so a null vehicleCategory comes back as null
        // rather than 0. writeInt cannot express that.
        parcel.writeValue(vehicleCategory)
        parcel.writeString(vehicleColour)
        parcel.writeString(comfortProtectDesc)
        parcel.writeString(odrdTripId)
    }

    // No field holds a file descriptor, so no special content flags are reported.
    override fun describeContents(): Int = 0

    // Naming the companion CREATOR exposes it as the static CREATOR field that the Parcelable
    // framework looks up to rebuild instances.
    companion object CREATOR : Parcelable.Creator<BookingDetailsEntity> {
        /**
         * Arguments follow constructor order, which matches the write order. referenceId, jobType
         * and productId are non-null in the class, so their readString results are asserted with
         * !!. A null in any of those positions throws NullPointerException. readValue returns
         * Any?, so the result is cast back to Int?.
         */
        override fun createFromParcel(parcel: Parcel): BookingDetailsEntity = BookingDetailsEntity(
            parcel.readString()!!,
            parcel.readString(),
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()!!,
            parcel.readString(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt() != 0,
            parcel.readString(),
            parcel.readValue(Int::class.java.classLoader) as Int?,
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        /**
         * Returns an array of the requested size filled with nulls, for the framework to fill when
         * it unparcels an array of bookings.
         */
        override fun newArray(size: Int): Array<BookingDetailsEntity?> = arrayOfNulls(size)
    }
}

/**
 * True only when status equals the code of STC, HAS_ARRIVED or CONFIRMED. Any other status,
 * including one that matches no BookingStatus entry, gives false. For example, the CONFIRMED code
 * yields true. Because the property is internal, only this module can read it.
 */
internal val BookingDetailsEntity.isDriverCallEnable: Boolean
    get() = status == BookingStatus.STC.status
            || status == BookingStatus.HAS_ARRIVED.status
            || status == BookingStatus.CONFIRMED.status

/**
 * True only when productId is exactly "FLAT-001" (case-sensitive) and vehicleCategory equals 1. A
 * null vehicleCategory compares unequal to 1, so it gives false.
 */
internal val BookingDetailsEntity.isPHCComfortRIDE: Boolean
    get() = productId == "FLAT-001" && vehicleCategory == 1

/**
 * Builds the domain model field by field with named arguments. It renames productId to productID,
 * trackingUrl to trackingURL, etaRange to eTARange and comfortProtectDesc to cdgProtectDesc. All
 * other passed fields keep their names, and the nullable fields pass through unchanged, nulls
 * included.
 */
@DomainMapper
fun BookingDetailsEntity.toDomain(): BookingDetailDomain {
    return BookingDetailDomain(
        referenceId = referenceId,
        replacementRefId = replacementRefId,
        status = status,
        jobType = jobType,
        pickupReferenceId = pickupReferenceId,
        pickupLat = pickupLat,
        pickupLong = pickupLong,
        pickupAddress = pickupAddress,
        pickupPoint = pickupPoint,
        destinationReferenceId = destinationReferenceId,
        destinationLat = destinationLat,
        destinationLong = destinationLong,
        destinationAddress = destinationAddress,
        intermediateReferenceId = intermediateReferenceId,
        intermediateLat = intermediateLat,
        intermediateLong = intermediateLong,
        intermediateAddress = intermediateAddress,
        advancePickupTime = advancePickupTime,
        vehicleTypeId = vehicleTypeId,
        vehicleModel = vehicleModel,
        vehicleModelDescription = vehicleModelDescription,
        driverNote = driverNote,
        fareLower = fareLower,
        fareUpper = fareUpper,
        promoCode = promoCode,
        promoDescription = promoDescription,
        promoAmount = promoAmount,
        cabRewardsAmount = cabRewardsAmount,
        totalFare = totalFare,
        tripCode = tripCode,
        tripReason = tripReason,
        tripDesc = tripDesc,
        productID = productId,
        productDescription = productDescription,
        paymentMode = paymentMode,
        cardNumber = cardNumber,
        cardRegRef = cardRegRef,
        trackingURL = trackingUrl,
        vehicleCompany = vehicleCompany,
        vehicleNumber = vehicleNumber,
        driverName = driverName,
        driverMobile = driverMobile,
        confirmationDateTime = confirmationDateTime,
        eTARange = etaRange,
        isVip = isVip,
        bookingDateTime = bookingDateTime,
        vehicleCategory = vehicleCategory,
        vehicleColour = vehicleColour,
        cdgProtectDesc = comfortProtectDesc
    )
}
