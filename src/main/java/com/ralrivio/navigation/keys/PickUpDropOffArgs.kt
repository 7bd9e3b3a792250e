/*
 * Bundles pick-up and destination addresses, chosen payment, trip tag, clicked marker, pickup
 * time, source feature, a confirmation flag, driver notes and an address-cache source into one
 * navigation argument that can cross an Android Parcel. Callers usually build it through
 * CREATOR.create, whose defaults fill whatever is not supplied. writeToParcel and the Parcel
 * constructor must stay in lockstep, with the optional marker and the boolean encoded as ints.
 * isPickUp reads the clicked marker, and toString passes most values through toTruncatedString.
 */
package com.ralrivio.navigation.keys

import android.os.Parcel
import android.os.Parcelable
import com.ralrivio.core.base.BaseKey
import com.ralrivio.core.base.Feature
import com.ralrivio.core.base.MarkerClickType
import com.ralrivio.core.delegate.CacheAddressSource
import com.ralrivio.core.model.taxi.chooseprofile.TripTag
import com.ralrivio.core.model.taxi.payment.PaymentDomain
import com.ralrivio.core.ngp.model.NgpAddress
import com.ralrivio.navigation.utils.toTruncatedString

data class PickUpDropOffArgs constructor(
    val pickup: NgpAddress?,
    val firstDestination: NgpAddress?,
    val secondDestination: NgpAddress?,
    val selectedPayment: PaymentDomain?,
    val tripType: TripTag?,
    val clickedMarkerType: MarkerClickType?,
    val advancePickUpTime: String?,
    val sourceFeature: Feature,
    val confirmationRequiredForPickUp: Boolean,
    val driverNotes: String,
    val cacheAddressSource: CacheAddressSource,
) : BaseKey()
{
    /**
     * Nested parcelables are resolved with this class's class loader; readParcelable yields null
     * where writeParcelable stored null, which is how the five optional objects come back empty.
     */
    constructor(parcel: Parcel) : this(
        pickup = parcel.readParcelable(PickUpDropOffArgs::class.java.classLoader),
        firstDestination = parcel.readParcelable(PickUpDropOffArgs::class.java.classLoader),
        secondDestination = parcel.readParcelable(PickUpDropOffArgs::class.java.classLoader),
        selectedPayment = parcel.readParcelable(PickUpDropOffArgs::class.java.classLoader),
        tripType = parcel.readParcelable(PickUpDropOffArgs::class.java.classLoader),
        clickedMarkerType = parcel.readInt().let {
            // A flag of 0 means no marker was written and no name follows; any other flag means
            // the next slot is the MarkerClickType name. Example: a PICKUP marker is stored as 1
            // then "PICKUP".
            if (it == 0) null else MarkerClickType.valueOf(parcel.readString()!!)
        },
        advancePickUpTime = parcel.readString(),
        sourceFeature = Feature.valueOf(parcel.readString()!!),
        confirmationRequiredForPickUp = parcel.readInt() != 0,
        driverNotes = parcel.readString()!!,
        cacheAddressSource = CacheAddressSource.valueOf(parcel.readString()!!),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeParcelable(pickup, flags)
            writeParcelable(firstDestination, flags)
            writeParcelable(secondDestination, flags)
            writeParcelable(selectedPayment, flags)
            writeParcelable(tripType, flags)

            // The presence flag tells the constructor whether to read a name; dropping or
            // reordering it shifts every slot that follows.
            if (clickedMarkerType == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeString(clickedMarkerType.name)
            }

            writeString(advancePickUpTime)
            writeString(sourceFeature.name)
            // Stored as 1 or 0; the reader treats any non-zero int as true.
            writeInt(if (confirmationRequiredForPickUp) 1 else 0)
            writeString(driverNotes)
            writeString(cacheAddressSource.name)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * True only when the clicked marker is PICKUP; a null marker or any other type gives false.
     */
    fun isPickUp(): Boolean {
        return clickedMarkerType == MarkerClickType.PICKUP
    }

    override fun toString(): String {
        return "PickUpDropOffArgs2(pickup=${pickup.toTruncatedString()}," +
            " firstDestination=${firstDestination.toTruncatedString()}," +
            " secondDestination=${secondDestination.toTruncatedString()}, " +
            "selectedPayment=${selectedPayment.toTruncatedString()}," +
            " tripType=${tripType.toTruncatedString()}," +
            " clickedMarkerType=${clickedMarkerType.toTruncatedString()}," +
            " feature=$sourceFeature," +
            " confirmationRequiredForPickUp=$confirmationRequiredForPickUp," +
            " driverNotes=${driverNotes.toTruncatedString()}," +
            " cacheAddressSource=${cacheAddressSource.toTruncatedString()})"
    }

    companion object CREATOR : Parcelable.Creator<PickUpDropOffArgs> {
        override fun createFromParcel(parcel: Parcel): PickUpDropOffArgs {
            return PickUpDropOffArgs(parcel)
        }

        override fun newArray(size: Int): Array<PickUpDropOffArgs?> {
            return arrayOfNulls(size)
        }

        fun create(
            pickup: NgpAddress? = null,
            firstDestination: NgpAddress? = null,
            secondDestination: NgpAddress? = null,
            selectedPayment: PaymentDomain? = null,
            clickedMarkerType: MarkerClickType? = null,
            sourceFeature: Feature = Feature.Others,
            confirmationRequiredForPickUp: Boolean = true,
            advancePickUpTime: String? = null,
            tripTag: TripTag? = null,
            driverNotes: String = "",
            cacheAddressSource: CacheAddressSource = CacheAddressSource.SEARCHING,
        ): PickUpDropOffArgs {
            // Arguments are passed by position, so tripTag lands in the tripType slot even though
            // create lists it later than the constructor does; keep this order in step with the
            // primary constructor.
            return PickUpDropOffArgs(
                pickup,
                firstDestination,
                secondDestination,
                selectedPayment,
                tripTag,
                clickedMarkerType,
                advancePickUpTime,
                sourceFeature,
                confirmationRequiredForPickUp,
                driverNotes,
                cacheAddressSource,
            )
        }
    }
}
