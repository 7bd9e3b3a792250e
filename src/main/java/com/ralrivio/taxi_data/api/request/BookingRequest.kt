/*
 * Defines the booking payload the taxi data layer sends to the server, and how it is carried
 * between Android components and the domain layer. Gson uses the @SerializedName keys for JSON.
 * The Parcelable code writes and reads every property by position, so writeToParcel and
 * Creator.createFromParcel must keep the same order. The two extension functions at the end copy
 * each field between this class and BookingRequestDomain. Only paymentMode changes type on the
 * way: it is an Int code here and a PaymentMode in the domain model.
 */
package com.ralrivio.taxi_data.api.request

import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import com.ralrivio.core.domain.PaymentMode
import com.ralrivio.core.model.taxi.payment.ZigBizDomain
import com.google.gson.annotations.SerializedName
import com.ralrivio.core.model.taxi.booking.BookingRequestDomain

data class BookingRequest(
    @SerializedName("jobType")
    var jobType: String = "IMMEDIATE",
    @SerializedName("refID")
    var refId: String = "",
    @SerializedName("paxName")
    var paxName: String = "",
    @SerializedName("notificationToken")
    var notificationToken: String = "",
    @SerializedName("appVer")
    var appVersion: String = "8.13.0",
    @SerializedName("osVer")
    var osVersion: String = Build.VERSION.RELEASE,
    @SerializedName("vehTypeID")
    var vehicleTypeId: Int = 0,
    @SerializedName("pickupAddrRef")
    var pickupAddressReference: String = "",
    @SerializedName("pickupAddrLat")
    var pickupAddressLat: String = "",
    @SerializedName("pickupAddrLng")
    var pickupAddressLng: String = "",
    @SerializedName("pickupAddrStr")
    var pickupAddressString: String = "",
    @SerializedName("pickupPt")
    var pickupPoint: String? = "",
    @SerializedName("destAddrRef")
    var destinationAddressReference: String? = "",
    @SerializedName("destAddrLat")
    var destinationAddressLat: String? = "",
    @SerializedName("destAddrLng")
    var destinationAddressLng: String? = "",
    @SerializedName("destAddrStr")
    var destinationAddressString: String? = "",
    @SerializedName("advPickupTime")
    var advancePickupTime: String? = null,
    @SerializedName("driverNote")
    var notes: String? = null,
    @SerializedName("promoCode")
    var promoCode: String? = null,
    @Transient
    var tripType: String? = "Personal",
    @SerializedName("tripCode")
    var tripCode: String? = null,
    @SerializedName("tripReason")
    var tripReason: String? = null,
    @SerializedName("tripDesc")
    var tripDesc: String? = null,
    @SerializedName("repeating")
    var repeating: Boolean = false,
    @SerializedName("fareID")
    var fareId: String? = null,
    @SerializedName("fareCalcTime")
    var fareCalculationTime: String? = null,
    @SerializedName("pdtID")
    var productId: String = "",
    @SerializedName("ptdDesc")
    var ptdDesc: String = "",
    @SerializedName("paymentMode")
    var paymentMode: Int = PaymentMode.defaultMode.code,
    @SerializedName("maskedCardNo")
    var maskedCardNumber: String? = null,
    @SerializedName("cardExpMonth")
    var cardExpiryMonth: String? = null,
    @SerializedName("cardExpYear")
    var cardExpiryYear: String? = null,
    @SerializedName("cardRegRef")
    var cardRegRef: String? = null,
    @SerializedName("mpTxnID")
    var masterpassTransactionId: String? = null,
    @SerializedName("mpTokenID")
    var masterpassTokenId: String? = null,
    @SerializedName("mpProviderRef")
    var masterpassProviderReference: String? = null,
    @SerializedName("mpProviderID")
    var masterpassProviderId: String? = null, // Provider Id
    @SerializedName("mpPreauthID")
    var masterpassPreAuthId: String? = null, // PreAuth Id
    @SerializedName("intermediateAddressRef")
    var intermediateReferenceId: String? = null,
    @SerializedName("intermediateAddressLat")
    var intermediateAddressLat: String? = "",
    @SerializedName("intermediateAddressLng")
    var intermediateAddressLng: String? = "",
    @SerializedName("intermediateAddressStr")
    var intermediateAddressString: String? = "",
    @SerializedName("insuranceActivated")
    var insuranceActivated: String? = "0",
    @SerializedName("freeInsurance")
    var freeInsurance: String? = "0",
    @SerializedName("userEligibility")
    var userEligibility: String? = "0",
    @Deprecated("")
    @SerializedName("odrdTripId")
    var odrdTripId: String? = null,
    @SerializedName("zigBizDomain")
    var zigBizDomain: ZigBizDomain? = null,
    @SerializedName("bookingAttributes")
    var bookingAttributes: Map<String, Boolean>? = null,
) : Parcelable {

    // Writes the fields in the same order as the constructor parameters, because createFromParcel
    // reads them back by position, not by name. If you add, remove or reorder a property, change
    // this method, createFromParcel and both mappers together. Otherwise values land in the wrong
    // fields, or a !! read throws.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(jobType)
            writeString(refId)
            writeString(paxName)
            writeString(notificationToken)
            writeString(appVersion)
            writeString(osVersion)
            // The Int fields (vehicleTypeId, the repeating flag and paymentMode) sit between
            // strings, so the reader must call readInt at exactly these positions.
            writeInt(vehicleTypeId)
            writeString(pickupAddressReference)
            writeString(pickupAddressLat)
            writeString(pickupAddressLng)
            writeString(pickupAddressString)
            writeString(pickupPoint)
            writeString(destinationAddressReference)
            writeString(destinationAddressLat)
            writeString(destinationAddressLng)
            writeString(destinationAddressString)
            writeString(advancePickupTime)
            writeString(notes)
            writeString(promoCode)
            // tripType is written here even though it is @Transient, so a parcelled copy keeps it
            // while the JSON sent to the server does not.
            writeString(tripType)
            writeString(tripCode)
            writeString(tripReason)
            writeString(tripDesc)
            // The Boolean is stored as 1 or 0, and the reader turns any non-zero value back into
            // true.
            writeInt(if (repeating) 1 else 0)
            writeString(fareId)
            writeString(fareCalculationTime)
            writeString(productId)
            writeString(ptdDesc)
            writeInt(paymentMode)
            writeString(maskedCardNumber)
            writeString(cardExpiryMonth)
            writeString(cardExpiryYear)
            writeString(cardRegRef)
            writeString(masterpassTransactionId)
            writeString(masterpassTokenId)
            writeString(masterpassProviderReference)
            writeString(masterpassProviderId)
            writeString(masterpassPreAuthId)
            writeString(intermediateReferenceId)
            writeString(intermediateAddressLat)
            writeString(intermediateAddressLng)
            writeString(intermediateAddressString)
            writeString(insuranceActivated)
            writeString(freeInsurance)
            writeString(userEligibility)
            writeString(odrdTripId)
            // zigBizDomain may be null. The reader gets it back with readParcelable using this
            // class's class loader.
            writeParcelable(zigBizDomain, flags)
            // Presence flag, then size, then key/value pairs
            if (bookingAttributes == null) {
                // A null map is written as a single 0. The reader sees the 0 and returns null
                // without reading a size, which keeps null and empty apart.
                writeInt(0)
            } else {
                // A map that is present is written as 1, then its size, then the pairs. For
                // example, {"x" to true, "y" to false} becomes 1, 2, "x", 1, "y", 0. An empty map
                // becomes 1, 0 and reads back as an empty map, not null.
                writeInt(1)
                writeInt(bookingAttributes!!.size)
                // Pairs are written in the map's iteration order. The reader puts them into a
                // LinkedHashMap, so that order is kept.
                bookingAttributes!!.forEach {
                    writeString(it.key)
                    // Each Boolean value is stored as 1 or 0, like repeating.
                    writeInt(if (it.value) 1 else 0)
                }
            }
        }
    }

    // Returns 0 because no file descriptors are written into the Parcel.
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BookingRequest> = Creator()
    }

    // Rebuilds a BookingRequest from a Parcel written by writeToParcel, reading each value in the
    // order it was written.
    class Creator : Parcelable.Creator<BookingRequest> {
        override fun createFromParcel(parcel: Parcel): BookingRequest {
            // The arguments are positional and follow the constructor order. The !! reads match
            // properties typed as non-null String, which writeToParcel always writes as non-null.
            // If you make such a property nullable, drop its !!, or a null will throw here.
            return BookingRequest(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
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
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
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
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readParcelable(BookingRequest::class.java.classLoader),
                if (parcel.readInt() == 0) {
                    // A 0 presence flag means the map was null when written.
                    null
                } else {
                    // The size is read next, and it tells how many key/value pairs follow.
                    val size = parcel.readInt()
                    // The map is pre-sized to the written count and keeps insertion order.
                    val map = LinkedHashMap<String, Boolean>(size)
                    repeat(size) {
                        // Reads each key with !!, because writeToParcel writes map keys of type
                        // String. A non-zero int becomes true.
                        map[parcel.readString()!!] = parcel.readInt() != 0
                    }
                    // Returns the filled map as the last constructor argument, bookingAttributes.
                    map
                },
            )
        }

        /**
         * Parcelable.Creator requires this method. It returns an array of the requested length
         * with every slot null.
         */
        override fun newArray(size: Int): Array<BookingRequest?> {
            return arrayOfNulls(size)
        }
    }
}

/**
 * Copies every field by name into the domain model, including tripType. paymentMode is the only
 * field converted: PaymentMode.fromInt maps the stored code to the domain type. Other references,
 * such as zigBizDomain and bookingAttributes, are passed on as they are, so both objects share
 * them.
 */
fun BookingRequest.toDomain() = BookingRequestDomain(
    jobType = this.jobType,
    refId = this.refId,
    paxName = this.paxName,
    notificationToken = this.notificationToken,
    appVersion = this.appVersion,
    osVersion = this.osVersion,
    vehicleTypeId = this.vehicleTypeId,
    pickupAddressReference = this.pickupAddressReference,
    pickupAddressLat = this.pickupAddressLat,
    pickupAddressLng = this.pickupAddressLng,
    pickupAddressString = this.pickupAddressString,
    pickupPoint = this.pickupPoint,
    destinationAddressReference = this.destinationAddressReference,
    destinationAddressLat = this.destinationAddressLat,
    destinationAddressLng = this.destinationAddressLng,
    destinationAddressString = this.destinationAddressString,
    advancePickupTime = this.advancePickupTime,
    notes = this.notes,
    promoCode = this.promoCode,
    tripType = this.tripType,
    tripCode = this.tripCode,
    tripReason = this.tripReason,
    tripDesc = this.tripDesc,
    repeating = this.repeating,
    fareId = this.fareId,
    fareCalculationTime = this.fareCalculationTime,
    productId = this.productId,
    ptdDesc = this.ptdDesc,
    paymentMode = PaymentMode.fromInt(this.paymentMode),
    maskedCardNumber = this.maskedCardNumber,
    cardExpiryMonth = this.cardExpiryMonth,
    cardExpiryYear = this.cardExpiryYear,
    cardRegRef = this.cardRegRef,
    masterpassTransactionId = this.masterpassTransactionId,
    masterpassTokenId = this.masterpassTokenId,
    masterpassProviderReference = this.masterpassProviderReference,
    masterpassProviderId = this.masterpassProviderId,
    masterpassPreAuthId = this.masterpassPreAuthId,
    intermediateReferenceId = this.intermediateReferenceId,
    intermediateAddressLat = this.intermediateAddressLat,
    intermediateAddressLng = this.intermediateAddressLng,
    intermediateAddressString = this.intermediateAddressString,
    insuranceActivated = this.insuranceActivated,
    freeInsurance = this.freeInsurance,
    userEligibility = this.userEligibility,
    odrdTripId = this.odrdTripId,
    zigBizDomain = this.zigBizDomain,
    bookingAttributes = this.bookingAttributes
)

fun BookingRequestDomain.toRequest() = BookingRequest(
    jobType = this.jobType,
    refId = this.refId,
    paxName = this.paxName,
    notificationToken = this.notificationToken,
    appVersion = this.appVersion,
    osVersion = this.osVersion,
    vehicleTypeId = this.vehicleTypeId,
    pickupAddressReference = this.pickupAddressReference,
    pickupAddressLat = this.pickupAddressLat,
    pickupAddressLng = this.pickupAddressLng,
    pickupAddressString = this.pickupAddressString,
    pickupPoint = this.pickupPoint,
    destinationAddressReference = this.destinationAddressReference,
    destinationAddressLat = this.destinationAddressLat,
    destinationAddressLng = this.destinationAddressLng,
    destinationAddressString = this.destinationAddressString,
    advancePickupTime = this.advancePickupTime,
    notes = this.notes,
    promoCode = this.promoCode,
    tripType = this.tripType,
    tripCode = this.tripCode,
    tripReason = this.tripReason,
    tripDesc = this.tripDesc,
    repeating = this.repeating,
    fareId = this.fareId,
    fareCalculationTime = this.fareCalculationTime,
    productId = this.productId,
    ptdDesc = this.ptdDesc,
    paymentMode = this.paymentMode.code,
    maskedCardNumber = this.maskedCardNumber,
    cardExpiryMonth = this.cardExpiryMonth,
    cardExpiryYear = this.cardExpiryYear,
    cardRegRef = this.cardRegRef,
    masterpassTransactionId = this.masterpassTransactionId,
    masterpassTokenId = this.masterpassTokenId,
    masterpassProviderReference = this.masterpassProviderReference,
    masterpassProviderId = this.masterpassProviderId,
    masterpassPreAuthId = this.masterpassPreAuthId,
    intermediateReferenceId = this.intermediateReferenceId,
    intermediateAddressLat = this.intermediateAddressLat,
    intermediateAddressLng = this.intermediateAddressLng,
    intermediateAddressString = this.intermediateAddressString,
    insuranceActivated = this.insuranceActivated,
    freeInsurance = this.freeInsurance,
    userEligibility = this.userEligibility,
    odrdTripId = this.odrdTripId,
    zigBizDomain = this.zigBizDomain,
    bookingAttributes = this.bookingAttributes
)
