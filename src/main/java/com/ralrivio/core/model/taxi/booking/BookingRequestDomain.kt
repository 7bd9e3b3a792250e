/*
 * Holds a taxi booking request as an immutable value and turns it into an Android Parcel and back,
 * so it can pass between components. writeToParcel writes every field in a fixed order, and
 * CREATOR.createFromParcel reads them back in that same order. A Parcel has no field names, so the
 * two sequences must always change together. Nullable nested values are preceded by an int
 * presence flag, where zero means null and one means the value follows.
 */
package com.ralrivio.core.model.taxi.booking

import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import com.ralrivio.core.domain.PaymentMode
import com.ralrivio.core.model.taxi.payment.ZigBizDomain

/**
 * Every property has a default, so callers can name only the fields they need. osVersion is read
 * from the device each time an instance is built without it, and insuranceActivated, freeInsurance
 * and userEligibility hold numeric text that defaults to "0".
 */
data class BookingRequestDomain(
    val jobType: String = "IMMEDIATE",
    val refId: String = "",
    val paxName: String = "",
    val notificationToken: String = "",
    val appVersion: String = "8.13.0",
    val osVersion: String = Build.VERSION.RELEASE,
    val vehicleTypeId: Int = 0,
    val pickupAddressReference: String = "",
    val pickupAddressLat: String = "",
    val pickupAddressLng: String = "",
    val pickupAddressString: String = "",
    val pickupPoint: String? = "",
    val destinationAddressReference: String? = "",
    val destinationAddressLat: String? = "",
    val destinationAddressLng: String? = "",
    val destinationAddressString: String? = "",
    val advancePickupTime: String? = null,
    val notes: String? = null,
    val promoCode: String? = null,
    val tripType: String? = "Personal",
    val tripCode: String? = null,
    val tripReason: String? = null,
    val tripDesc: String? = null,
    val repeating: Boolean = false,
    val fareId: String? = null,
    val fareCalculationTime: String? = null,
    val productId: String = "",
    val ptdDesc: String = "",
    val paymentMode: PaymentMode = PaymentMode.defaultMode,
    val maskedCardNumber: String? = null,
    val cardExpiryMonth: String? = null,
    val cardExpiryYear: String? = null,
    val cardRegRef: String? = null,
    val masterpassTransactionId: String? = null,
    val masterpassTokenId: String? = null,
    val masterpassProviderReference: String? = null,
    val masterpassProviderId: String? = null,
    val masterpassPreAuthId: String? = null,
    val intermediateReferenceId: String? = null,
    val intermediateAddressLat: String? = "",
    val intermediateAddressLng: String? = "",
    val intermediateAddressString: String? = "",
    val insuranceActivated: String? = "0",
    val freeInsurance: String? = "0",
    val userEligibility: String? = "0",
    val odrdTripId: String? = null,
    val zigBizDomain: ZigBizDomain? = null,
    val bookingAttributes: Map<String, Boolean>? = null
) : Parcelable {

    // The order of these writes is the wire format. Adding, removing or moving a field here
    // without the same change at the same position in createFromParcel shifts every later read, so
    // fields pick up the wrong values or fail the non-null checks.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(jobType)
        parcel.writeString(refId)
        parcel.writeString(paxName)
        parcel.writeString(notificationToken)
        parcel.writeString(appVersion)
        parcel.writeString(osVersion)
        parcel.writeInt(vehicleTypeId)
        parcel.writeString(pickupAddressReference)
        parcel.writeString(pickupAddressLat)
        parcel.writeString(pickupAddressLng)
        parcel.writeString(pickupAddressString)
        parcel.writeString(pickupPoint)
        parcel.writeString(destinationAddressReference)
        parcel.writeString(destinationAddressLat)
        parcel.writeString(destinationAddressLng)
        parcel.writeString(destinationAddressString)
        parcel.writeString(advancePickupTime)
        parcel.writeString(notes)
        parcel.writeString(promoCode)
        parcel.writeString(tripType)
        parcel.writeString(tripCode)
        parcel.writeString(tripReason)
        parcel.writeString(tripDesc)
        // The Boolean is stored as an int, 1 for true and 0 for false. The reader treats any
        // nonzero value as true.
        parcel.writeInt(if (repeating) 1 else 0)
        parcel.writeString(fareId)
        parcel.writeString(fareCalculationTime)
        parcel.writeString(productId)
        parcel.writeString(ptdDesc)
        // The enum is stored by its name, and the reader rebuilds it with PaymentMode.valueOf. A
        // name that matches no constant therefore throws IllegalArgumentException when the parcel
        // is read.
        parcel.writeString(paymentMode.name)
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
        parcel.writeString(userEligibility)
        parcel.writeString(odrdTripId)

        // A presence flag comes before the nested object. ZigBizDomain then appends its own fields
        // inline, so its CREATOR must read back exactly what it wrote here, or every field after
        // it is misaligned.
        if (zigBizDomain == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            zigBizDomain.writeToParcel(parcel, flags)
        }

        if (bookingAttributes == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The map layout is flag, count, then alternating key and value. For example, {"a" to
            // true, "b" to false} writes 1, 2, "a", 1, "b", 0, in the map's own iteration order.
            parcel.writeInt(bookingAttributes.size)
            val iterator: Iterator<Map.Entry<String, Boolean>> = bookingAttributes.entries.iterator()
            while (iterator.hasNext()) {
                val entry = iterator.next()
                parcel.writeString(entry.key)
                parcel.writeInt(if (entry.value) 1 else 0)
            }
        }
    }

    // Returns 0 because no file descriptors are written into the parcel.
    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BookingRequestDomain> {
            // The !! reads match properties declared non-null, which writeToParcel can never write
            // as null. Such a read only finds null if the two field orders have drifted apart, and
            // then it throws NullPointerException.
            override fun createFromParcel(parcel: Parcel) = BookingRequestDomain(

                jobType = parcel.readString()!!,
                refId = parcel.readString()!!,
                paxName = parcel.readString()!!,
                notificationToken = parcel.readString()!!,
                appVersion = parcel.readString()!!,
                osVersion = parcel.readString()!!,
                vehicleTypeId = parcel.readInt(),
                pickupAddressReference = parcel.readString()!!,
                pickupAddressLat = parcel.readString()!!,
                pickupAddressLng = parcel.readString()!!,
                pickupAddressString = parcel.readString()!!,
                pickupPoint = parcel.readString(),
                destinationAddressReference = parcel.readString(),
                destinationAddressLat = parcel.readString(),
                destinationAddressLng = parcel.readString(),
                destinationAddressString = parcel.readString(),
                advancePickupTime = parcel.readString(),
                notes = parcel.readString(),
                promoCode = parcel.readString(),
                tripType = parcel.readString(),
                tripCode = parcel.readString(),
                tripReason = parcel.readString(),
                tripDesc = parcel.readString(),
                repeating = parcel.readInt() != 0,
                fareId = parcel.readString(),
                fareCalculationTime = parcel.readString(),
                productId = parcel.readString()!!,
                ptdDesc = parcel.readString()!!,
                paymentMode = PaymentMode.valueOf(parcel.readString()!!),
                maskedCardNumber = parcel.readString(),
                cardExpiryMonth = parcel.readString(),
                cardExpiryYear = parcel.readString(),
                cardRegRef = parcel.readString(),
                masterpassTransactionId = parcel.readString(),
                masterpassTokenId = parcel.readString(),
                masterpassProviderReference = parcel.readString(),
                masterpassProviderId = parcel.readString(),
                masterpassPreAuthId = parcel.readString(),
                intermediateReferenceId = parcel.readString(),
                intermediateAddressLat = parcel.readString(),
                intermediateAddressLng = parcel.readString(),
                intermediateAddressString = parcel.readString(),
                insuranceActivated = parcel.readString(),
                freeInsurance = parcel.readString(),
                userEligibility = parcel.readString(),
                odrdTripId = parcel.readString(),
                zigBizDomain = if (parcel.readInt() == 0) {
                    null
                } else {
                    // ZigBizDomain's creator continues reading from the parcel's current position,
                    // right after the presence flag.
                    ZigBizDomain.CREATOR.createFromParcel(parcel)
                },
                bookingAttributes = if (parcel.readInt() == 0) {
                    null
                } else {
                    // This is the count written before the entries. Sizing the LinkedHashMap with
                    // it and filling it in read order keeps the entries in the order they were
                    // written.
                    val size = parcel.readInt()
                    // Keys are stored as read, a null key included
                    val map = LinkedHashMap<String?, Boolean>(size)
                    for (i in 0 until size) {
                        // Kotlin evaluates the index before the assigned value, so the key string
                        // is read before its int, matching the key-then-value write order. A
                        // repeated key would overwrite the earlier entry, but a map written from a
                        // Map contains no repeats.
                        map[parcel.readString()] = parcel.readInt() != 0
                    }
                    // Generic types are erased at runtime, so this cast performs no check on the
                    // keys.
                    @Suppress("UNCHECKED_CAST")
                    map as Map<String, Boolean>
                }

            )

            // Returns an array of nulls of the requested size for the Parcel machinery to fill.
            override fun newArray(size: Int): Array<BookingRequestDomain?> = arrayOfNulls(size)
        }
    }
}
