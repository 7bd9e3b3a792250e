/*
 * Bundles the details of an active booking, such as its reference, vehicle, payment mode, fare,
 * product, address references and trip fields, into a Parcelable key handed to the change-payment
 * screen. Callers build it through the secondary constructor, which fixes the tag. writeToParcel
 * stores the fields in a fixed order, and CREATOR rebuilds the key through the private Parcel
 * constructor, reading them back in that same order. equals and hashCode cover every field, tag
 * included, so a key that goes through a Parcel and back compares equal to the one written. Adding
 * a field means changing the primary constructor, both Parcel paths at the same position, equals,
 * hashCode and toString.
 */
package com.ralrivio.navigation.keys

import android.os.Parcel
import android.os.Parcelable

import com.ralrivio.core.base.BaseKey

/**
 * The primary constructor takes every field, including the private tag. Outside callers normally
 * go through the secondary constructor. Each Parcel-based instance comes through here too.
 */
class ActiveBookingChangePaymentKey(
    private val tag: String,
    val refId: String,
    val vehicleNumber: String,
    val bookingType: String,
    val paymentMode: Int,
    val cardNumber: String,
    val fareAmt: String,
    val productId: String,
    val productDesc: String,
    val pickUpAddrRef: String?,
    val intermediateAddrRef: String?,
    val destAddrRef: String?,
    val tripType: String?,
    val tripCode: String?,
    val tripReason: String?,
    val tripDesc: String?,
    val isBookingWithoutDestination: Boolean,
    val odrdTripId: String?,
    val vehicleCategory: Int?,
    val vehicleModel: String?,
    val vehicleCompany: String?
) : BaseKey() {

    /**
     * Fills in the tag with the class name. Note the argument order: vehicleNumber comes first and
     * activeBookingRefId second, but they land in the primary constructor as refId then
     * vehicleNumber. For example, calling ("V1", "R9", ...) gives refId "R9" and vehicleNumber
     * "V1".
     */
    constructor(
        vehicleNumber: String,
        activeBookingRefId: String,
        bookingType: String,
        paymentMode: Int,
        cardNumber: String,
        fareAmt: String,
        productId: String,
        productDesc: String,
        pickUpAddrRef: String?,
        intermediateAddrRef: String?,
        destAddrRef: String?,
        tripType: String?,
        tripCode: String?,
        tripReason: String?,
        tripDesc: String?,
        isBookingWithoutDestination: Boolean,
        odrdTripId: String?,
        vehicleCategory: Int?,
        vehicleModel: String?,
        vehicleCompany: String?
    ) : this(
        "ActiveBookingChangePaymentKey",
        activeBookingRefId,
        vehicleNumber,
        bookingType,
        paymentMode,
        cardNumber,
        fareAmt,
        productId,
        productDesc,
        pickUpAddrRef,
        intermediateAddrRef,
        destAddrRef,
        tripType,
        tripCode,
        tripReason,
        tripDesc,
        isBookingWithoutDestination,
        odrdTripId,
        vehicleCategory,
        vehicleModel,
        vehicleCompany
    )


    /**
     * Android calls this to recreate the key from a Parcel, and to allocate typed arrays when a
     * list of keys is unparcelled.
     */
    companion object CREATOR : Parcelable.Creator<ActiveBookingChangePaymentKey> {
        override fun createFromParcel(parcel: Parcel): ActiveBookingChangePaymentKey {
            return ActiveBookingChangePaymentKey(parcel)
        }

        // Slots start as null and are filled by the caller.
        override fun newArray(size: Int): Array<ActiveBookingChangePaymentKey?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads must follow exactly the order used in writeToParcel. A missing or swapped read shifts
     * every later field onto the wrong value. The non-null String fields use !!, so a null in one
     * of those slots throws NullPointerException instead of building a key.
     */
    private constructor(parcel: Parcel) : this(
        tag = parcel.readString()!!,
        refId = parcel.readString()!!,
        vehicleNumber = parcel.readString()!!,
        bookingType = parcel.readString()!!,
        paymentMode = parcel.readInt(),
        cardNumber = parcel.readString()!!,
        fareAmt = parcel.readString()!!,
        productId = parcel.readString()!!,
        productDesc = parcel.readString()!!,
        pickUpAddrRef = parcel.readString(),
        intermediateAddrRef = parcel.readString(),
        destAddrRef = parcel.readString(),
        tripType = parcel.readString(),
        tripCode = parcel.readString(),
        tripReason = parcel.readString(),
        tripDesc = parcel.readString(),
        isBookingWithoutDestination = parcel.readInt() != 0,
        odrdTripId = parcel.readString(),
        // A leading 0 marks a null category; otherwise the value follows
        vehicleCategory = if (parcel.readInt() == 0) null else parcel.readInt(),
        vehicleModel = parcel.readString(),
        vehicleCompany = parcel.readString()

        )

    /**
     * No file descriptors are written, only strings and ints.
     */
    override fun describeContents() = 0

    /**
     * Compares field by field, including the private tag and the nullable fields; two nulls count
     * as equal. It must list the same fields as hashCode so that equal keys hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActiveBookingChangePaymentKey) return false

        if (tag != other.tag) return false
        if (refId != other.refId) return false
        if (vehicleNumber != other.vehicleNumber) return false
        if (bookingType != other.bookingType) return false
        if (paymentMode != other.paymentMode) return false
        if (cardNumber != other.cardNumber) return false
        if (fareAmt != other.fareAmt) return false
        if (productId != other.productId) return false
        if (productDesc != other.productDesc) return false
        if (pickUpAddrRef != other.pickUpAddrRef) return false
        if (intermediateAddrRef != other.intermediateAddrRef) return false
        if (destAddrRef != other.destAddrRef) return false
        if (tripType != other.tripType) return false
        if (tripCode != other.tripCode) return false
        if (tripReason != other.tripReason) return false
        if (tripDesc != other.tripDesc) return false
        if (isBookingWithoutDestination != other.isBookingWithoutDestination) return false
        if (odrdTripId != other.odrdTripId) return false
        if (vehicleCategory != other.vehicleCategory) return false
        if (vehicleModel != other.vehicleModel) return false
        if (vehicleCompany != other.vehicleCompany) return false

        return true
    }

    /**
     * Combines each field with the usual multiply-by-31 chain, in the same order as equals, so the
     * field order affects the result. A null field adds 0. A field added to equals must also be
     * added here.
     */
    override fun hashCode(): Int {
        var result = tag.hashCode()
        result = 31 * result + refId.hashCode()
        result = 31 * result + vehicleNumber.hashCode()
        result = 31 * result + bookingType.hashCode()
        result = 31 * result + paymentMode.hashCode()
        result = 31 * result + cardNumber.hashCode()
        result = 31 * result + fareAmt.hashCode()
        result = 31 * result + productId.hashCode()
        result = 31 * result + productDesc.hashCode()
        result = 31 * result + (pickUpAddrRef?.hashCode() ?: 0)
        result = 31 * result + (intermediateAddrRef?.hashCode() ?: 0)
        result = 31 * result + (destAddrRef?.hashCode() ?: 0)
        result = 31 * result + (tripType?.hashCode() ?: 0)
        result = 31 * result + (tripCode?.hashCode() ?: 0)
        result = 31 * result + (tripReason?.hashCode() ?: 0)
        result = 31 * result + (tripDesc?.hashCode() ?: 0)
        result = 31 * result + isBookingWithoutDestination.hashCode()
        result = 31 * result + (odrdTripId?.hashCode() ?: 0)
        result = 31 * result + (vehicleCategory?.hashCode() ?: 0)
        result = 31 * result + (vehicleModel?.hashCode() ?: 0)
        result = 31 * result + (vehicleCompany?.hashCode() ?: 0)
        return result
    }


    /**
     * Prints every field except none, including the tag, in constructor order.
     */
    override fun toString(): String {
        return "ActiveBookingChangePaymentKey(tag=$tag, refId=$refId, vehicleNumber=$vehicleNumber, bookingType=$bookingType, paymentMode=$paymentMode, cardNumber=$cardNumber, fareAmt=$fareAmt, productId=$productId, productDesc=$productDesc, pickUpAddrRef=$pickUpAddrRef, intermediateAddrRef=$intermediateAddrRef, destAddrRef=$destAddrRef, tripType=$tripType, tripCode=$tripCode, tripReason=$tripReason, tripDesc=$tripDesc, isBookingWithoutDestination=$isBookingWithoutDestination, odrdTripId=$odrdTripId, vehicleCategory=$vehicleCategory, vehicleModel=$vehicleModel, vehicleCompany=$vehicleCompany)"
    }


    /**
     * The write order here is the layout the private Parcel constructor reads back. The two must
     * change together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(tag)
        parcel.writeString(refId)
        parcel.writeString(vehicleNumber)
        parcel.writeString(bookingType)
        parcel.writeInt(paymentMode)
        parcel.writeString(cardNumber)
        parcel.writeString(fareAmt)
        parcel.writeString(productId)
        parcel.writeString(productDesc)
        parcel.writeString(pickUpAddrRef)
        parcel.writeString(intermediateAddrRef)
        parcel.writeString(destAddrRef)
        parcel.writeString(tripType)
        parcel.writeString(tripCode)
        parcel.writeString(tripReason)
        parcel.writeString(tripDesc)
        // A boolean is written as 1 or 0. The reader treats any nonzero int as true.
        parcel.writeInt(if (isBookingWithoutDestination) 1 else 0)
        parcel.writeString(odrdTripId)
        // A nullable Int takes two slots when present and one when null. Category 5 writes 1 then
        // 5, while null writes only 0. This is why the reader checks the flag before reading a
        // value.
        vehicleCategory?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: run {
            parcel.writeInt(0)
        }
        // These two come after the category block, so their position depends on the category block
        // using the same encoding on both sides.
        parcel.writeString(vehicleModel)
        parcel.writeString(vehicleCompany)
    }


}
