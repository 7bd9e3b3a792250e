/*
 * Holds the parameters of a taxi booking, with one property per key named in its @c annotations,
 * and lets the whole object travel between Android components as a Parcelable. Every property
 * except paymentMode has a default, so callers can build a request from the payment mode alone and
 * fill the rest by assignment, since all properties are var. writeToParcel flattens the fields in
 * one fixed sequence, and the Parcel constructor, reached through CREATOR, reads them back in that
 * same sequence. Adding, removing or reordering a property means changing both in step. tripType
 * is marked @Transient, which makes its JVM field transient, yet it is still written to and read
 * from the parcel.
 */
package com.obsatix.comfort.data.api.request

import android.os.Build
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.u.c

/**
 * Created a new booking request data model which contains requesting parameter for booking a taxi.
 *
 * @property jobType Job type
 * @property refId Request referrence ID
 * @property paxName Passenger name
 * @property notificationToken Push notification token
 * @property appVersion Apk app version
 * @property osVersion Device OS version
 * @property vehicleTypeId Selected vehicle type
 * @property pickupAddressReference Address reference for pickup location
 * @property pickupAddressLat Pickup location latitude
 * @property pickupAddressLng Pickup location longitude
 * @property pickupAddressString Pickup location string
 * @property pickupPoint Pickup location point
 * @property promoCode Promotional code from User if he adds
 * @property cardRegRef To store card registration reference.
 */
data class BookingRequest(
    @c("jobType")
    var jobType : String="IMMEDIATE",
    @c("refID")
    var refId : String="",
    @c("paxName")
    var paxName : String="",
    @c("notificationToken")
    var notificationToken : String="",
    @c("appVer")
    var appVersion : String="6.2.4",
    @c("osVer")
    var osVersion : String= Build.VERSION.RELEASE,
    @c("vehTypeID")
    var vehicleTypeId : Int=-1,

    @c("pickupAddrRef")
    var pickupAddressReference : String="",
    @c("pickupAddrLat")
    var pickupAddressLat : String="",
    @c("pickupAddrLng")
    var pickupAddressLng : String="",
    @c("pickupAddrStr")
    var pickupAddressString : String="",
    @c("pickupPt")
    var pickupPoint : String?="",

    @c("destAddrRef")
    var destinationAddressReference : String?="",
    @c("destAddrLat")
    var destinationAddressLat : String?="",
    @c("destAddrLng")
    var destinationAddressLng : String?="",
    @c("destAddrStr")
    var destinationAddressString : String?="",

    @c("advPickupTime")
    var advancePickupTime : String?=null,
    @c("driverNote")
    var notes : String?=null,
    @c("promoCode")
    var promoCode : String?=null,

    @c("isCabRewardsMember")
    var cabRewardsMember : Boolean?=null,
    @c("cabPoints")
    var numCabPoints : Int?=null,
    @c("cabPointsValue")
    var cabPointsValue : String?=null,

    @Transient
    var tripType : String?="Personal",
    @c("tripCode")
    var tripCode : String?=null,
    @c("tripReason")
    var tripReason : String?=null,
    @c("tripDesc")
    var tripDesc : String?=null,

    @c("repeating")
    var repeating : Boolean=false,

    @c("fareID")
    var fareId : String?=null,
    @c("fareCalcTime")
    var fareCalculationTime : String?=null,

    @c("pdtID")
    var productId : String="",
    @c("ptdDesc")
    var ptdDesc : String="",
    @c("paymentMode")
    var paymentMode : Int,

    @c("maskedCardNo")
    var maskedCardNumber : String?=null,
    @c("cardExpMonth")
    var cardExpiryMonth : String?=null,
    @c("cardExpYear")
    var cardExpiryYear : String?=null,

    @c("cardRegRef")
    var cardRegRef : String?=null,

    @c("mpTxnID")
    var masterpassTransactionId : String?=null,


    @c("mpTokenID")
    var masterpassTokenId : String?=null,
    @c("mpProviderRef")
    var masterpassProviderReference : String?=null,
    @c("mpProviderID")
    var masterpassProviderId : String?=null,
    @c("mpPreauthID")
    var masterpassPreAuthId : String?=null,

    @c("intermediateAddressRef")
    var intermediateReferenceId : String?=null,
    @c("intermediateAddressLat")
    var intermediateAddressLat : String?="",
    @c("intermediateAddressLng")
    var intermediateAddressLng : String?="",
    @c("intermediateAddressStr")
    var intermediateAddressString : String?="",

    @c("insuranceActivated")
    var insuranceActivated : String?="0",
    @c("freeInsurance")
    var freeInsurance : String?="0",
    @c("userEligibility")
    var userEligibility : String?="0"
) : Parcelable {

    // Rebuilds a request by reading values by position, so each read must match the type and
    // position of the matching write in writeToParcel; one mismatch shifts every later field. The
    // !! reads are for properties declared as non-null String, which writeToParcel always writes
    // as non-null values, and they throw if the parcel holds null at that position.
    constructor(parcel: Parcel) : this(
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
            // A presence flag precedes each nullable boxed value
            parcel.readInt().let {
                // A flag of 0 means writeToParcel found cabRewardsMember null and wrote nothing
                // more, so no second int is read here and the next read lands on the following
                // field.
                if (it == 0) {
                    null
                } else {
                    // The stored int is 1 or 0; for example, false is written as the pair 1, 0 and
                    // read back here as 0 != 0, which is false.
                    parcel.readInt() != 0
                }
            },
            parcel.readInt().let {
                // Same flag scheme for numCabPoints: a lone 0 restores null.
                if (it == 0) {
                    null
                } else {
                    // With a flag of 1, the next int is the point count itself; for example, the
                    // pair 1, 250 restores 250.
                    parcel.readInt()
                }
            },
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
            parcel.readString()) {
    }

    // Writes every property in declaration order, which is the order the Parcel constructor reads
    // them; flags is not used.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(jobType)
        parcel.writeString(refId)
        parcel.writeString(paxName)
        parcel.writeString(notificationToken)
        parcel.writeString(appVersion)
        parcel.writeString(osVersion)
        // vehicleTypeId is written as a raw int, so the default of -1 round-trips as -1.
        parcel.writeInt(vehicleTypeId)
        parcel.writeString(pickupAddressReference)
        parcel.writeString(pickupAddressLat)
        parcel.writeString(pickupAddressLng)
        parcel.writeString(pickupAddressString)
        // Nullable strings go through writeString directly, which records null, so they come back
        // null rather than empty.
        parcel.writeString(pickupPoint)
        parcel.writeString(destinationAddressReference)
        parcel.writeString(destinationAddressLat)
        parcel.writeString(destinationAddressLng)
        parcel.writeString(destinationAddressString)
        parcel.writeString(advancePickupTime)
        parcel.writeString(notes)
        parcel.writeString(promoCode)

        // Boxed nullable values get a leading 1 or 0 presence flag because a plain int cannot
        // carry null.
        if(cabRewardsMember!=null){
            parcel.writeInt(1)
            parcel.writeInt(if (cabRewardsMember!!) 1 else 0)
        }else{
            parcel.writeInt(0)
        }

        if(numCabPoints!=null){
            parcel.writeInt(1)
            parcel.writeInt(numCabPoints!!)
        }else{
            parcel.writeInt(0)
        }

        parcel.writeString(cabPointsValue)
        parcel.writeString(tripType)
        parcel.writeString(tripCode)
        parcel.writeString(tripReason)
        parcel.writeString(tripDesc)
        // The Boolean repeating is non-null, so it is stored as a single int, 1 for true and 0 for
        // false, with no presence flag.
        parcel.writeInt(if (repeating) 1 else 0)
        parcel.writeString(fareId)
        parcel.writeString(fareCalculationTime)
        parcel.writeString(productId)
        parcel.writeString(ptdDesc)
        // paymentMode is the one property with no default, and it is stored as a plain int.
        parcel.writeInt(paymentMode)
        parcel.writeString(maskedCardNumber)
        parcel.writeString(cardExpiryMonth)
        parcel.writeString(cardExpiryYear)
        parcel.writeString(cardRegRef)
        parcel.writeString(masterpassTransactionId)
        parcel.writeString(masterpassTokenId)
        parcel.writeString(masterpassProviderReference)
        parcel.writeString(masterpassProviderId)
        parcel.writeString(masterpassPreAuthId)
        parcel.writeString(intermediateReferenceId)
        parcel.writeString(intermediateAddressLat)
        parcel.writeString(intermediateAddressLng)
        parcel.writeString(intermediateAddressString)
        parcel.writeString(insuranceActivated)
        parcel.writeString(freeInsurance)
        // userEligibility is the last value written; any property added after it must also be read
        // at the end of the Parcel constructor.
        parcel.writeString(userEligibility)
    }

    // Returns 0 because no field holds a file descriptor.
    override fun describeContents(): Int {
        return 0
    }

    // Named CREATOR so that the companion is exposed as the static CREATOR field that the
    // Parcelable mechanism looks up to rebuild instances.
    companion object CREATOR : Parcelable.Creator<BookingRequest> {
        override fun createFromParcel(parcel: Parcel): BookingRequest {
            return BookingRequest(parcel)
        }

        /**
         * Returns an array of the requested size filled with nulls, for callers that unparcel
         * arrays of requests.
         */
        override fun newArray(size: Int): Array<BookingRequest?> {
            return arrayOfNulls(size)
        }
    }
}
