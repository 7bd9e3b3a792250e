/*
 * Carries the state needed to open an active booking screen as a parcelable navigation key. It
 * holds a booking reference plus optional booking result, addresses, request, fare list, and
 * vehicle and job details. The key travels through a Parcel, so writeToParcel and the Parcel
 * constructor must handle the same fields in the same order. Nullable primitives and the list are
 * guarded by a leading 0/1 presence int. Each copyWith method builds a fresh key from its
 * arguments alone, so any field it does not take returns to its constructor default instead of
 * carrying over from the receiver.
 */
package com.ralrivio.navigation.keys

import android.os.Parcel
import android.os.Parcelable
import com.ralrivio.core.base.BaseKey
import com.ralrivio.core.model.taxi.AddressDomain
import com.ralrivio.taxi_data.api.request.BookingRequest
import com.ralrivio.taxi_data.model.booking.VehicleTypeAndFare
import com.ralrivio.taxi_data.repository.search.BookingResult

/**
 * Apart from tag, bookingReferenceId and isFromSearching, every field is nullable and defaults to
 * null, so readers must handle missing booking data; tag defaults to the class name and is always
 * the first value in the parcel.
 */
data class ActiveBookingKey(
    private val tag: String = "ActiveBookingKey",
    val bookingReferenceId: String,
    val bookingResult: BookingResult? = null,
    val pickup: AddressDomain? = null,
    val firstDestination: AddressDomain? = null,
    val secondDestination: AddressDomain? = null,
    val bookingRequest: BookingRequest? = null,
    val vehicleTypeAndFareList: List<VehicleTypeAndFare>? = null,
    val odrdTripId: String? = null,
    val deepLinkId: String? = null,
    val vehicleCategory: Int? = null,
    val vehicleModel: String? = null,
    val vehicleCompany: String? = null,
    val isBookingWithoutDestination: Boolean? = null,
    val isFromSearching: Boolean = false,
    val jobType: String? = null,
    val vehicleDescription: String? = null
) : BaseKey() {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActiveBookingKey> = object : Parcelable.Creator<ActiveBookingKey> {
            // Delegates to the Parcel constructor, which reads the values back in write order.
            override fun createFromParcel(parcel: Parcel): ActiveBookingKey = ActiveBookingKey(parcel)
            override fun newArray(size: Int): Array<ActiveBookingKey?> = arrayOfNulls(size)
        }
    }

    /**
     * Gives a no-argument way to build the key, with bookingReferenceId set to an empty string and
     * every other field at its default.
     */
    constructor() : this(bookingReferenceId = "")

    // Null list entries are kept as read, the list is not checked element by element
    @Suppress("UNCHECKED_CAST")
    constructor(parcel: Parcel) : this(
        tag = parcel.readString()!!,
        bookingReferenceId = parcel.readString()!!,
        bookingResult = parcel.readParcelable(ActiveBookingKey::class.java.classLoader),
        pickup = parcel.readParcelable(ActiveBookingKey::class.java.classLoader),
        firstDestination = parcel.readParcelable(ActiveBookingKey::class.java.classLoader),
        secondDestination = parcel.readParcelable(ActiveBookingKey::class.java.classLoader),
        bookingRequest = parcel.readParcelable(ActiveBookingKey::class.java.classLoader),
        vehicleTypeAndFareList = if (parcel.readInt() == 0) null else mutableListOf<VehicleTypeAndFare?>().apply {
            // The size is present only when the preceding flag was non-zero: a flag of 1 and a
            // size of 2 are followed by exactly two parcelables, while a flag of 0 is followed
            // directly by odrdTripId.
            val size = parcel.readInt()
            for (i in 0 until size) {
                add(parcel.readParcelable(ActiveBookingKey::class.java.classLoader))
            }
        } as List<VehicleTypeAndFare>,
        odrdTripId = parcel.readString(),
        deepLinkId = parcel.readString(),
        vehicleCategory = if (parcel.readInt() == 0) null else parcel.readInt(),
        vehicleModel = parcel.readString(),
        vehicleCompany = parcel.readString(),
        isBookingWithoutDestination = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        isFromSearching = parcel.readInt() != 0,
        jobType = parcel.readString(),
        vehicleDescription = parcel.readString()
    )

    /**
     * Only tag, jobType and vehicleDescription are left out, so they revert to their defaults;
     * bookingResult, bookingRequest and the fare list must be non-null here, unlike in the class
     * itself.
     */
    fun copyWithBooking(
        bookingReferenceId: String,
        bookingResult: BookingResult,
        pickup: AddressDomain?,
        firstDestination: AddressDomain?,
        secondDestination: AddressDomain?,
        bookingRequest: BookingRequest,
        vehicleTypeAndFareList: List<VehicleTypeAndFare>,
        odrdTripId: String?,
        deepLinkId: String?,
        vehicleCategory: Int?,
        vehicleModel: String?,
        vehicleCompany: String?,
        isBookingWithoutDestination: Boolean?,
        isFromSearching: Boolean
    ) = ActiveBookingKey(
        bookingReferenceId = bookingReferenceId,
        bookingResult = bookingResult,
        pickup = pickup,
        firstDestination = firstDestination,
        secondDestination = secondDestination,
        bookingRequest = bookingRequest,
        vehicleTypeAndFareList = vehicleTypeAndFareList,
        odrdTripId = odrdTripId,
        deepLinkId = deepLinkId,
        vehicleCategory = vehicleCategory,
        vehicleModel = vehicleModel,
        vehicleCompany = vehicleCompany,
        isBookingWithoutDestination = isBookingWithoutDestination,
        isFromSearching = isFromSearching
    )

    /**
     * Returns a key holding only vehicle and job details: booking result, addresses, request, fare
     * list and deep link id become null, and isFromSearching is forced to false, whatever this
     * instance held.
     */
    fun copyWithVehicle(
        bookingReferenceId: String,
        vehicleCategory: Int?,
        vehicleModel: String?,
        vehicleCompany: String?,
        isBookingWithoutDestination: Boolean?,
        jobType: String?,
        odrdTripId: String? = null,
        vehicleDescription: String? = null
    ) = ActiveBookingKey(
        bookingReferenceId = bookingReferenceId,
        odrdTripId = odrdTripId,
        vehicleCategory = vehicleCategory,
        vehicleModel = vehicleModel,
        vehicleCompany = vehicleCompany,
        isBookingWithoutDestination = isBookingWithoutDestination,
        isFromSearching = false,
        jobType = jobType,
        vehicleDescription = vehicleDescription
    )

    /**
     * Narrower than copyWithVehicle: odrdTripId and isBookingWithoutDestination are also left
     * null, so the result keeps just the reference, the vehicle fields and the job type.
     */
    fun copyWithJob(
        bookingReferenceId: String,
        jobType: String?,
        vehicleCategory: Int?,
        vehicleModel: String?,
        vehicleCompany: String?,
        vehicleDescription: String?
    ) = ActiveBookingKey(
        bookingReferenceId = bookingReferenceId,
        vehicleCategory = vehicleCategory,
        vehicleModel = vehicleModel,
        vehicleCompany = vehicleCompany,
        isFromSearching = false,
        jobType = jobType,
        vehicleDescription = vehicleDescription
    )

    /**
     * Zero declares that the parcelled content holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * Every write here must line up with a read in the Parcel constructor, because an added,
     * removed or reordered value shifts all later reads.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(tag)
        dest.writeString(bookingReferenceId)
        dest.writeParcelable(bookingResult, flags)
        dest.writeParcelable(pickup, flags)
        dest.writeParcelable(firstDestination, flags)
        dest.writeParcelable(secondDestination, flags)
        dest.writeParcelable(bookingRequest, flags)
        // The list is written as a presence flag, then its size, then each element, so a
        // two-element list gives 1, 2 and two parcelables, and a null list gives just 0.
        dest.writeInt(if (vehicleTypeAndFareList == null) 0 else 1)
        if (vehicleTypeAndFareList != null) {
            dest.writeInt(vehicleTypeAndFareList.size)
            vehicleTypeAndFareList.forEach { dest.writeParcelable(it, flags) }
        }
        dest.writeString(odrdTripId)
        dest.writeString(deepLinkId)

        // A category of 7 is written as 1 and then 7, while null is written as a single 0; the
        // reader uses the first int to decide whether a second int follows.
        dest.writeInt(if (vehicleCategory == null) 0 else 1)
        if (vehicleCategory != null) dest.writeInt(vehicleCategory)
        dest.writeString(vehicleModel)
        dest.writeString(vehicleCompany)
        // This is a three-state encoding: null gives 0, false gives 1 then 0, and true gives 1
        // then 1.
        dest.writeInt(if (isBookingWithoutDestination == null) 0 else 1)
        if (isBookingWithoutDestination != null) dest.writeInt(if (isBookingWithoutDestination) 1 else 0)
        // isFromSearching cannot be null, so it is a single int with no presence flag.
        dest.writeInt(if (isFromSearching) 1 else 0)
        dest.writeString(jobType)
        dest.writeString(vehicleDescription)
    }
}
