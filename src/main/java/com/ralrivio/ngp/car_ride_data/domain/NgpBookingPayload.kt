/*
 * Carries every field of a ride booking request and moves it between Android components as a
 * hand-written Parcelable. writeToParcel and CREATOR.createFromParcel walk the same field order,
 * so any field added or moved must change in both places. Nullable numbers, booleans, the nested
 * profile and the maps are written as a 0/1 presence int before their data. The helper methods
 * then read the stored fields back into other shapes: addresses, trip tag, promo code, fare type,
 * and the booking feature used for advance or immediate jobs.
 */
package com.ralrivio.ngp.car_ride_data.domain

import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import com.ralrivio.core.base.Feature
import com.ralrivio.core.domain.PaymentMode
import com.ralrivio.core.domain.isCreditCard
import com.ralrivio.core.extensions.getDoubleOrZero
import com.ralrivio.core.model.taxi.chooseprofile.TripTag
import com.ralrivio.core.ngp.model.NgpAddress
import com.ralrivio.core.util.isNotNullOrEmpty
import com.ralrivio.core.util.orFalse
import com.ralrivio.ngp.promo_data.domain.NgpPromoCode
import kotlinx.parcelize.parcelableCreator

/**
 * Prefers the first value and falls back to the second, so Pair(null, 12.0) gives 12.0 and
 * Pair(null, null) gives null.
 */
fun Pair<Double?, Double?>.getValue() : Double? = this.first ?: this.second
/**
 * True when at least one side is set, which is exactly when getValue returns non-null.
 */
fun Pair<Double?, Double?>.isValid() : Boolean = this.first != null || this.second != null

/**
 * Strings without a question mark are written and read back as non-null; their read side uses !!.
 * osVersion is captured from the device when the default is used.
 */
data class NgpBookingPayload(
    val jobType: String = "IMMEDIATE",
    val refId: String = "",
    val paxName: String = "",
    val notificationToken: String = "",
    val appVersion: String = "8.13.0",
    val osVersion: String = Build.VERSION.RELEASE.orEmpty(),
    val vehicleTypeId: Int = 0,
    val pickupAddressReference: String = "",
    val pickupAddressLat: String = "",
    val pickupAddressLng: String = "",
    val pickupAddressString: String = "",
    val destinationAddressReference: String? = null,
    val destinationAddressLat: String? = null,
    val destinationAddressLng: String? = null,
    val destinationAddressString: String? = null,
    val advancePickupTime: String? = null,
    val notes: String? = null,
    val promoCode: String? = null,
    val promoAmt: Double? = null,
    val tripType: String? = "Personal",
    val tripCode: String? = null,
    val tripReason: String? = null,
    val tripDesc: String? = null,
    val repeating: Boolean = false,
    val fareId: String? = null,
    val fareCalculationTime: String? = null,
    val originFares: Pair<Double?, Double?> = Pair(null, null),
    val discFares: Pair<Double?, Double?> = Pair(null, null),
    val productId: String? = null,
    val ptdDesc: String = "",
    val paymentMode: PaymentMode = PaymentMode.defaultMode,
    val maskedCardNumber: String? = null,
    val cardExpiryMonth: String? = null,
    val cardExpiryYear: String? = null,
    val cardRegRef: String? = null,
    val masterPassTransactionId: String? = null,
    val masterPassTokenId: String? = null,
    val masterPassProviderReference: String? = null,
    val masterPassProviderId: String? = null,
    val masterPassPreAuthId: String? = null,
    val intermediateAddressReference: String? = null,
    val intermediateAddressLat: String? = null,
    val intermediateAddressLng: String? = null,
    val intermediateAddressString: String? = null,
    val insuranceActivated: Boolean? = null,
    val freeInsurance: Boolean? = null,
    val userEligibility: Boolean? = null,
    val odrdTripId: String? = null,
    val jobNo: String? = null,
    val chosenFareItemId: String? = null,
    val fallbackFareId: String? = null,
    val capacity: Int? = null,
    val zigBizProfilePayload: ZigBizProfilePayload? = null,
    val feeIds: List<String>? = null,
    val bookingAttributes: Map<String,Boolean>? = null,
    val settingFareTags: Map<String,String>? = null,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NgpBookingPayload> =
            object : Parcelable.Creator<NgpBookingPayload> {
                override fun createFromParcel(source: Parcel): NgpBookingPayload {
                    // Reads must follow writeToParcel's order exactly, because a Parcel has no
                    // field names. Presence-flagged values read the flag first, so promoAmt reads
                    // 1 then a double, or only 0 for null. The Pair fields come back through an
                    // unchecked cast of the deserialized object, and paymentMode is rebuilt from
                    // its enum name.
                    return NgpBookingPayload(
                        jobType = source.readString()!!,
                        refId = source.readString()!!,
                        paxName = source.readString()!!,
                        notificationToken = source.readString()!!,
                        appVersion = source.readString()!!,
                        osVersion = source.readString()!!,
                        vehicleTypeId = source.readInt(),
                        pickupAddressReference = source.readString()!!,
                        pickupAddressLat = source.readString()!!,
                        pickupAddressLng = source.readString()!!,
                        pickupAddressString = source.readString()!!,
                        destinationAddressReference = source.readString(),
                        destinationAddressLat = source.readString(),
                        destinationAddressLng = source.readString(),
                        destinationAddressString = source.readString(),
                        advancePickupTime = source.readString(),
                        notes = source.readString(),
                        promoCode = source.readString(),
                        promoAmt = if (source.readInt() == 0) null else source.readDouble(),
                        tripType = source.readString(),
                        tripCode = source.readString(),
                        tripReason = source.readString(),
                        tripDesc = source.readString(),
                        repeating = source.readInt() != 0,
                        fareId = source.readString(),
                        fareCalculationTime = source.readString(),
                        originFares = source.readSerializable() as Pair<Double?, Double?>,
                        discFares = source.readSerializable() as Pair<Double?, Double?>,
                        productId = source.readString(),
                        ptdDesc = source.readString()!!,
                        paymentMode = PaymentMode.valueOf(source.readString()!!),
                        maskedCardNumber = source.readString(),
                        cardExpiryMonth = source.readString(),
                        cardExpiryYear = source.readString(),
                        cardRegRef = source.readString(),
                        masterPassTransactionId = source.readString(),
                        masterPassTokenId = source.readString(),
                        masterPassProviderReference = source.readString(),
                        masterPassProviderId = source.readString(),
                        masterPassPreAuthId = source.readString(),
                        intermediateAddressReference = source.readString(),
                        intermediateAddressLat = source.readString(),
                        intermediateAddressLng = source.readString(),
                        intermediateAddressString = source.readString(),
                        insuranceActivated = if (source.readInt() == 0) null else source.readInt() != 0,
                        freeInsurance = if (source.readInt() == 0) null else source.readInt() != 0,
                        userEligibility = if (source.readInt() == 0) null else source.readInt() != 0,
                        odrdTripId = source.readString(),
                        jobNo = source.readString(),
                        chosenFareItemId = source.readString(),
                        fallbackFareId = source.readString(),
                        capacity = if (source.readInt() == 0) null else source.readInt(),
                        zigBizProfilePayload = if (source.readInt() == 0) null else parcelableCreator<ZigBizProfilePayload>().createFromParcel(source),
                        feeIds = source.createStringArrayList(),
                        bookingAttributes = if (source.readInt() == 0) null else buildMap {
                            // The size written before the entries sets how many key/value pairs
                            // are read. A null key string becomes an empty key here.
                            repeat(source.readInt()) {
                                put(source.readString().orEmpty(), source.readInt() != 0)
                            }
                        },
                        settingFareTags = if (source.readInt() == 0) null else buildMap { repeat(source.readInt()){
                            // Null keys or values read back as empty strings, so a null never
                            // reaches this non-null map.
                            put(source.readString().orEmpty(),source.readString().orEmpty())
                        } }
                    )
                }

                // Gives back a null-filled array of the requested size, as the Creator contract
                // expects.
                override fun newArray(size: Int): Array<NgpBookingPayload?> {
                    return arrayOfNulls(size)
                }
            }
    }

    // Zero means no special objects such as file descriptors are flagged in this parcel.
    override fun describeContents(): Int {
        return 0;
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.jobType)
        dest.writeString(this.refId)
        dest.writeString(this.paxName)
        dest.writeString(this.notificationToken)
        dest.writeString(this.appVersion)
        dest.writeString(this.osVersion)
        dest.writeInt(this.vehicleTypeId)
        dest.writeString(this.pickupAddressReference)
        dest.writeString(this.pickupAddressLat)
        dest.writeString(this.pickupAddressLng)
        dest.writeString(this.pickupAddressString)
        dest.writeString(this.destinationAddressReference)
        dest.writeString(this.destinationAddressLat)
        dest.writeString(this.destinationAddressLng)
        dest.writeString(this.destinationAddressString)
        dest.writeString(this.advancePickupTime)
        dest.writeString(this.notes)
        dest.writeString(this.promoCode)
        // Presence flag first: a null promoAmt writes only 0, and 3.5 writes 1 and then 3.5.
        // createFromParcel relies on this pairing.
        if (promoAmt == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(promoAmt)
        }
        dest.writeString(this.tripType)
        dest.writeString(this.tripCode)
        dest.writeString(this.tripReason)
        dest.writeString(this.tripDesc)
        dest.writeInt(if (this.repeating) 1 else 0)
        dest.writeString(this.fareId)
        dest.writeString(this.fareCalculationTime)
        // Each Pair goes through Java serialization, so any nulls inside it survive the round
        // trip.
        dest.writeSerializable(this.originFares)
        dest.writeSerializable(this.discFares)
        dest.writeString(this.productId)
        dest.writeString(this.ptdDesc)
        // The enum name is written so valueOf can rebuild it. Renaming a PaymentMode constant
        // breaks reading any parcel written before the rename.
        dest.writeString(paymentMode.name)
        dest.writeString(maskedCardNumber)
        dest.writeString(cardExpiryMonth)
        dest.writeString(cardExpiryYear)
        dest.writeString(cardRegRef)
        dest.writeString(masterPassTransactionId)
        dest.writeString(masterPassTokenId)
        dest.writeString(masterPassProviderReference)
        dest.writeString(masterPassProviderId)
        dest.writeString(masterPassPreAuthId)
        dest.writeString(intermediateAddressReference)
        dest.writeString(intermediateAddressLat)
        dest.writeString(intermediateAddressLng)
        dest.writeString(intermediateAddressString)
        // A nullable Boolean takes two ints, presence and then value. For example, false writes 1
        // then 0, and null writes only 0.
        if (insuranceActivated == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (insuranceActivated) 1 else 0)
        }
        if (freeInsurance == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (freeInsurance) 1 else 0)
        }
        if (userEligibility == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (userEligibility) 1 else 0)
        }
        dest.writeString(odrdTripId)
        dest.writeString(jobNo)
        dest.writeString(chosenFareItemId)
        dest.writeString(fallbackFareId)
        if (capacity == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(capacity)
        }
        // The nested payload writes its own fields inline after the flag. The reader hands the
        // same parcel to that type's creator.
        if (zigBizProfilePayload == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            zigBizProfilePayload.writeToParcel(dest, flags)
        }
        // writeStringList handles null, and createStringArrayList on the read side returns null
        // for it.
        dest.writeStringList(feeIds)
        // Map layout is flag, entry count, then key and value per entry. For example, {a=true}
        // writes 1, 1, "a", 1.
        if(bookingAttributes == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(bookingAttributes.size)
            bookingAttributes.forEach {
                dest.writeString(it.key)
                dest.writeInt(if(it.value) 1 else 0)
            }
        }

        // Same layout as bookingAttributes, but each value is a string.
        if(settingFareTags == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(settingFareTags.size)
            settingFareTags.forEach {
                dest.writeString(it.key)
                dest.writeString(it.value)
            }
        }
    }

    // Only the pickup reference is checked. A payload built with defaults is therefore invalid.
    fun isValid(): Boolean {
        return pickupAddressReference.isNotEmpty()
    }

    // Retry is allowed for the exact product "STD001", or when both a fare id and a fare
    // calculation time are present and non-empty.
    fun isValidForRetry(): Boolean {
        // This is an exact, case-sensitive match. A null productId gives false.
        val isPayLaterPayAtEnd = productId.equals("STD001")
        val isPaidUpfront = fareId.isNotNullOrEmpty() && fareCalculationTime.isNotNullOrEmpty()
        return isPayLaterPayAtEnd || isPaidUpfront
    }

    // Null parts print as "null". For example, ptdDesc "Std" with no product and no capacity gives
    // "Std_null_null".
    val rideTypeForTracking: String
        get() = "${ptdDesc}_${productId}_$capacity"

    fun extractPickUp(): NgpAddress = NgpAddress(
        address = pickupAddressString,
        addrRef = pickupAddressReference,
        addrLat = pickupAddressLat.toDoubleOrNull(),
        addrLng = pickupAddressLng.toDoubleOrNull()
    )

    fun extractFirstDestination(): NgpAddress? = if (intermediateAddressReference != null) {
        NgpAddress(
            address = intermediateAddressString,
            addrRef = intermediateAddressReference,
            addrLat = intermediateAddressLat.getDoubleOrZero(),
            addrLng = intermediateAddressLng.getDoubleOrZero()
        )
    } else null

    // The final destination is returned second, under the same rule: it needs a non-null
    // reference.
    fun extractSecondDestination(): NgpAddress? = if (destinationAddressReference != null) {
        NgpAddress(
            address = destinationAddressString,
            addrRef = destinationAddressReference,
            addrLat = destinationAddressLat.getDoubleOrZero(),
            addrLng = destinationAddressLng.getDoubleOrZero()
        )
    } else null

    // A tag is made when both reason and description are set, or when tripType is "Business". The
    // type is always "Business", and missing parts become empty strings. So a "Personal" trip that
    // has both a reason and a description still yields a Business tag.
    fun asTripTag(): TripTag? = if ((tripReason != null && tripDesc != null) || tripType == "Business") {
        TripTag(
            type = "Business",
            code = tripCode.orEmpty(),
            purpose = tripReason.orEmpty(),
            description = tripDesc.orEmpty()
        )
    } else null

    // Both code and amount are needed. The amount is passed as Double.toString, so 5.0 becomes
    // "5.0", and the second argument is always empty.
    fun asNgpPromoCode(): NgpPromoCode? = if (promoCode != null && promoAmt != null) {
        NgpPromoCode.createPromo(promoCode, "", promoAmt.toString())
    } else null

    // "M" when productId contains "STD" in any case, otherwise "F", including for a null
    // productId. This is looser than the exact "STD001" check in isValidForRetry.
    val fareType: String
        get() = if (productId?.contains("STD", ignoreCase = true).orFalse()) "M" else "F"

    // True whenever productId is null or does not contain "STD".
    fun isFlatFare(): Boolean = fareType == "F"

    // Either a non-empty advancePickupTime or the "ADVANCE" job type is enough. The default
    // "IMMEDIATE" job with no pickup time is not an advance booking.
    fun isAdvanceBooking(): Boolean {
        return advancePickupTime?.let { it.isNotEmpty() }.orFalse() || jobType == "ADVANCE"
    }

    // The advance check wins; every other payload maps to Feature.Taxi.
    fun toBookingFeature(): Feature {
        if(isAdvanceBooking()) return Feature.AdvBooking
        return Feature.Taxi
    }
    // The stored masked number is hidden unless paymentMode counts as a credit card.
    fun extractCreditCardMaskedCardNo(): String? {
        return if (paymentMode.isCreditCard) maskedCardNumber else null
    }

    // Only the code is checked. hasPromo can be true while asNgpPromoCode returns null because
    // promoAmt is missing.
    fun hasPromo(): Boolean {
        return promoCode.isNotNullOrEmpty()
    }
}
