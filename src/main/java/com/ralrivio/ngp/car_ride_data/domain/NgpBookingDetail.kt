/*
 * Holds one ride booking's details, filled from JSON by a Moshi-generated adapter and passed
 * between Android components through a hand-written Parcelable implementation. writeToParcel and
 * Creator.createFromParcel must handle the fields in exactly the same order. For each nullable
 * primitive or nested object, an int presence flag (0 = null, 1 = present) comes before the value.
 * The top-level extension functions read the parsed fields and derive display strings, a
 * pre-authorisation amount and advance-booking timing. The timing checks chain together:
 * isActiveAdvanceOrNormalBooking → isAdvanceBookingStartWithinGivenMinutes →
 * minutesToAdvanceBookingStart.
 */
package com.ralrivio.ngp.car_ride_data.domain

import android.os.Parcel
import android.os.Parcelable
import com.ralrivio.core.base.BookingStatus
import com.ralrivio.core.domain.PaymentMode
import com.ralrivio.core.util.orEmpty
import com.squareup.moshi.JsonClass
import com.ralrivio.core.domain.isCreditCard
import com.ralrivio.core.extensions.roundOff
import com.ralrivio.core.extensions.toCurrency
import com.ralrivio.core.extensions.toZonedDateTime
import com.ralrivio.core.util.CurrencyHelper
import com.ralrivio.core.util.orFalse
import com.ralrivio.core.util.orZero
import java.time.Duration
import java.time.ZonedDateTime

/**
 * Constructor defaults such as vehicleTags = null and tipFlag = null fill in those properties when
 * the JSON leaves them out. The parameter order here is also the positional order that
 * Creator.createFromParcel uses when it rebuilds the object.
 */
@JsonClass(generateAdapter = true)
data class NgpBookingDetail(
    val advPickupTime: String?,
    val cdgProtectDesc: String?,
    val cdgProtectEnable: Boolean?,
    val destAddrLat: Double?,
    val destAddrLng: Double?,
    val destAddrRef: String?,
    val destAddrStr: String?,
    val driverMobile: String?,
    val driverName: String?,
    val driverNote: String?,
    val fareLower: Double?,
    val fareUpper: Double?,
    val fareType: String?,
    val intermediateAddrLat: Double?,
    val intermediateAddrLng: Double?,
    val intermediateAddrRef: String?,
    val intermediateAddrStr: String?,
    val isPhcVehicle: Boolean?,
    val jobType: String?,
    val maskedCardNo: String?,
    val message: String,
    val odrdTripId: String?,
    val paymentMode: PaymentMode,
    val paymentType: String,
    val pdtDesc: String?,
    val vehicleTags: Map<String, Boolean>? = null,
    val pdtId: String?,
    val pickupAddrLat: Double?,
    val pickupAddrLng: Double?,
    val pickupAddrRef: String?,
    val pickupAddrStr: String?,
    val promoAmt: Double?,
    val promoCode: String?,
    val promoDesc: String?,
    val refId: String?,
    val replacementRefId: String?,
    val responseCode: Int,
    val status: Int?,
    val totalFare: String?,
    val trackingUrl: String?,
    val tripCode: String?,
    val tripDesc: String?,
    val tripReason: String?,
    val vehCompany: String?,
    val vehModel: String?,
    val vehModelDesc: String?,
    val vehNo: String?,
    val vehTypeId: Int?,
    val confirmationDateTime: String,
    val bookingDateTime: String,
    val pickupPoint: String,
    val isReportDB: Boolean,
    val jobNo: String,
    val cardRegRef: String?,
    val isVip: Boolean,
    val isDriverOnApp: Boolean,
    val confirmationTime: String? = null,
    val driverPhoto: String? = null,
    val cancellationReason: String,
    val hasCancellationCharge: Boolean,
    val cancelBy: CancelBy?,
    val cancelDue: Boolean,
    val additionalFees: List<AdditionalFee>,
    val cancellationFee: AdditionalFee?,
    val arrivalTime: String?,
    val serverTime: String?,
    val waitingFeeBlock: WaitingFeeBlock?,
    val isWaitingFeeEnabled: Boolean,
    val haveRedispatchJob: Boolean?,
    val isSkipDropOff: Boolean,
    val tipFlag: Boolean? = null,
    val startTime: String? = null,
) : Parcelable {

    // A null and an empty string are treated the same. For example, tripReason = "" with tripDesc
    // = "Client visit" gives "Business", and both null gives "Personal".
    val tripType: String
        get() = when {
            (tripReason?.isNotEmpty() == true || tripDesc?.isNotEmpty() == true) -> "Business"
            else -> "Personal"
        }

    // The space is always appended, so a missing company gives a leading space. The model falls
    // back to vehModelDesc only when vehModel is null or empty, so vehCompany "Toyota", vehModel
    // "" and vehModelDesc "Prius" gives "Toyota Prius".
    val vehicleDescriptionText: String
        get() = buildString {
            append(vehCompany.orEmpty())
            append(" ")
            append(vehModel.orEmpty().takeIf { it.isNotEmpty() } ?: vehModelDesc.orEmpty())
        }

    // The match is exact and case-sensitive, so a null jobType makes this and the next two checks
    // all return false.
    fun isStreetHailBooking(): Boolean {
        return this.jobType == "STREET"
    }

    fun isCurrentBooking(): Boolean {
        return this.jobType == "IMMEDIATE"
    }

    fun isAdvanceBooking(): Boolean {
        return this.jobType == "ADVANCE"
    }

    // A null status is not in the list, so this returns false. Unlike the journey list, this list
    // also counts PENDING as active.
    fun isActiveBooking(): Boolean {
        return status in NgpBookingDetail.ACTIVE_BOOKING_STATUS_LIST
    }

    // Same statuses as the active list except PENDING.
    fun isInJourney(): Boolean {
        return status in JOURNEY_BOOKING_STATUS_LIST
    }

    // Field order must match createFromParcel line for line. Adding or moving a property means
    // changing both methods and the constructor call, or every later field is read misaligned.
    // Booleans are written as 1/0 ints.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(advPickupTime)
        dest.writeString(cdgProtectDesc)
        if (cdgProtectEnable == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (cdgProtectEnable) 1 else 0)
        }
        if (destAddrLat == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(destAddrLat)
        }
        if (destAddrLng == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(destAddrLng)
        }
        dest.writeString(destAddrRef)
        dest.writeString(destAddrStr)
        dest.writeString(driverMobile)
        dest.writeString(driverName)
        dest.writeString(driverNote)
        if (fareLower == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(fareLower)
        }
        if (fareUpper == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(fareUpper)
        }
        dest.writeString(fareType)
        if (intermediateAddrLat == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(intermediateAddrLat)
        }
        if (intermediateAddrLng == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(intermediateAddrLng)
        }
        dest.writeString(intermediateAddrRef)
        dest.writeString(intermediateAddrStr)
        if (isPhcVehicle == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isPhcVehicle) 1 else 0)
        }
        dest.writeString(jobType)
        dest.writeString(maskedCardNo)
        dest.writeString(message)
        dest.writeString(odrdTripId)
        // The enum is stored by its constant name and read back with valueOf, so renaming a
        // PaymentMode constant breaks restoring data written under the old name.
        dest.writeString(paymentMode.name)
        dest.writeString(paymentType)
        dest.writeString(pdtDesc)
        // Layout is presence flag, entry count, then each key followed by its boolean as an int.
        if (vehicleTags == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(vehicleTags.size)
            for ((key, value) in vehicleTags) {
                dest.writeString(key)
                dest.writeInt(if (value) 1 else 0)
            }
        }
        dest.writeString(pdtId)
        if (pickupAddrLat == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(pickupAddrLat)
        }
        if (pickupAddrLng == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(pickupAddrLng)
        }
        dest.writeString(pickupAddrRef)
        dest.writeString(pickupAddrStr)
        if (promoAmt == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(promoAmt)
        }
        dest.writeString(promoCode)
        dest.writeString(promoDesc)
        dest.writeString(refId)
        dest.writeString(replacementRefId)
        // responseCode is non-null, so it is written without a presence flag.
        dest.writeInt(responseCode)
        if (status == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(status)
        }
        dest.writeString(totalFare)
        dest.writeString(trackingUrl)
        dest.writeString(tripCode)
        dest.writeString(tripDesc)
        dest.writeString(tripReason)
        dest.writeString(vehCompany)
        dest.writeString(vehModel)
        dest.writeString(vehModelDesc)
        dest.writeString(vehNo)
        if (vehTypeId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(vehTypeId)
        }
        dest.writeString(confirmationDateTime)
        dest.writeString(bookingDateTime)
        dest.writeString(pickupPoint)
        dest.writeInt(if (isReportDB) 1 else 0)
        dest.writeString(jobNo)
        dest.writeString(cardRegRef)
        dest.writeInt(if (isVip) 1 else 0)
        dest.writeInt(if (isDriverOnApp) 1 else 0)
        dest.writeString(confirmationTime)
        dest.writeString(driverPhoto)
        dest.writeString(cancellationReason)
        dest.writeInt(if (hasCancellationCharge) 1 else 0)
        if (cancelBy == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            cancelBy.writeToParcel(dest, flags)
        }
        dest.writeInt(if (cancelDue) 1 else 0)
        // additionalFees is non-null, so only a count is written, followed by each fee's own
        // parcel data.
        dest.writeInt(additionalFees.size)
        for (item in additionalFees) {
            item.writeToParcel(dest, flags)
        }
        if (cancellationFee == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            cancellationFee.writeToParcel(dest, flags)
        }
        dest.writeString(arrivalTime)
        dest.writeString(serverTime)
        if (waitingFeeBlock == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            waitingFeeBlock.writeToParcel(dest, flags)
        }
        dest.writeInt(if (isWaitingFeeEnabled) 1 else 0)
        if (haveRedispatchJob == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (haveRedispatchJob) 1 else 0)
        }
        dest.writeInt(if (isSkipDropOff) 1 else 0)
        if (tipFlag == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (tipFlag) 1 else 0)
        }
        dest.writeString(startTime)
    }

    companion object {
        /**
         * Status codes that mark a booking as still in progress; isActiveBooking uses this list.
         */
        val ACTIVE_BOOKING_STATUS_LIST = listOf<Int>(
            BookingStatus.PENDING.status,
            BookingStatus.CONFIRMED.status,
            BookingStatus.PAX_ON_BOARD.status,
            BookingStatus.HAS_ARRIVED.status,
            BookingStatus.STC.status
        )
        /**
         * Also used by isAdvanceBookingStartWithinGivenMinutes, where CONFIRMED is matched by an
         * earlier branch before this list is checked.
         */
        val JOURNEY_BOOKING_STATUS_LIST = listOf<Int>(
            BookingStatus.CONFIRMED.status,
            BookingStatus.PAX_ON_BOARD.status,
            BookingStatus.HAS_ARRIVED.status,
            BookingStatus.STC.status
        )

        @JvmField
        val CREATOR: Parcelable.Creator<NgpBookingDetail> = Creator()
    }

    // Each nullable read uses the first readInt as the presence flag, and the value is read only
    // when the flag is non-zero. The order of reads here mirrors writeToParcel exactly.
    class Creator : Parcelable.Creator<NgpBookingDetail> {
        override fun createFromParcel(parcel: Parcel): NgpBookingDetail {
            val advPickupTime = parcel.readString()
            val cdgProtectDesc = parcel.readString()
            // Two ints are consumed when present: the flag, then the boolean value stored as 1/0.
            val cdgProtectEnable = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val destAddrLat = if (parcel.readInt() == 0) null else parcel.readDouble()
            val destAddrLng = if (parcel.readInt() == 0) null else parcel.readDouble()
            val destAddrRef = parcel.readString()
            val destAddrStr = parcel.readString()
            val driverMobile = parcel.readString()
            val driverName = parcel.readString()
            val driverNote = parcel.readString()
            val fareLower = if (parcel.readInt() == 0) null else parcel.readDouble()
            val fareUpper = if (parcel.readInt() == 0) null else parcel.readDouble()
            val fareType = parcel.readString()
            val intermediateAddrLat = if (parcel.readInt() == 0) null else parcel.readDouble()
            val intermediateAddrLng = if (parcel.readInt() == 0) null else parcel.readDouble()
            val intermediateAddrRef = parcel.readString()
            val intermediateAddrStr = parcel.readString()
            val isPhcVehicle = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val jobType = parcel.readString()
            val maskedCardNo = parcel.readString()
            // The !! matches the non-null property. A parcel that holds a null at this position
            // throws instead of building a half-valid object.
            val message = parcel.readString()!!
            val odrdTripId = parcel.readString()
            // valueOf throws IllegalArgumentException if the stored name is not a current
            // PaymentMode constant.
            val paymentMode = PaymentMode.valueOf(parcel.readString()!!)
            val paymentType = parcel.readString()!!
            val pdtDesc = parcel.readString()
            // buildMap keeps insertion order, so the entries come back in the order writeToParcel
            // wrote them.
            val vehicleTags = if (parcel.readInt() == 0) null else buildMap<String, Boolean> {
                repeat(parcel.readInt()) {
                    put(parcel.readString()!!, parcel.readInt() != 0)
                }
            }
            val pdtId = parcel.readString()
            val pickupAddrLat = if (parcel.readInt() == 0) null else parcel.readDouble()
            val pickupAddrLng = if (parcel.readInt() == 0) null else parcel.readDouble()
            val pickupAddrRef = parcel.readString()
            val pickupAddrStr = parcel.readString()
            val promoAmt = if (parcel.readInt() == 0) null else parcel.readDouble()
            val promoCode = parcel.readString()
            val promoDesc = parcel.readString()
            val refId = parcel.readString()
            val replacementRefId = parcel.readString()
            val responseCode = parcel.readInt()
            val status = if (parcel.readInt() == 0) null else parcel.readInt()
            val totalFare = parcel.readString()
            val trackingUrl = parcel.readString()
            val tripCode = parcel.readString()
            val tripDesc = parcel.readString()
            val tripReason = parcel.readString()
            val vehCompany = parcel.readString()
            val vehModel = parcel.readString()
            val vehModelDesc = parcel.readString()
            val vehNo = parcel.readString()
            val vehTypeId = if (parcel.readInt() == 0) null else parcel.readInt()
            val confirmationDateTime = parcel.readString()!!
            val bookingDateTime = parcel.readString()!!
            val pickupPoint = parcel.readString()!!
            val isReportDB = parcel.readInt() != 0
            val jobNo = parcel.readString()!!
            val cardRegRef = parcel.readString()
            val isVip = parcel.readInt() != 0
            val isDriverOnApp = parcel.readInt() != 0
            val confirmationTime = parcel.readString()
            val driverPhoto = parcel.readString()
            val cancellationReason = parcel.readString()!!
            val hasCancellationCharge = parcel.readInt() != 0
            val cancelBy = if (parcel.readInt() == 0) null else CancelBy.CREATOR.createFromParcel(parcel)
            val cancelDue = parcel.readInt() != 0
            // The count is read first, then that many fees are rebuilt through AdditionalFee's own
            // CREATOR.
            val additionalFees = mutableListOf<AdditionalFee>().apply {
                repeat(parcel.readInt()) { add(AdditionalFee.CREATOR.createFromParcel(parcel)) }
            }
            val cancellationFee = if (parcel.readInt() == 0) null else AdditionalFee.CREATOR.createFromParcel(parcel)
            val arrivalTime = parcel.readString()
            val serverTime = parcel.readString()
            val waitingFeeBlock = if (parcel.readInt() == 0) null else WaitingFeeBlock.CREATOR.createFromParcel(parcel)
            val isWaitingFeeEnabled = parcel.readInt() != 0
            val haveRedispatchJob = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val isSkipDropOff = parcel.readInt() != 0
            val tipFlag = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val startTime = parcel.readString()
            return NgpBookingDetail(
                advPickupTime, cdgProtectDesc, cdgProtectEnable, destAddrLat,
                destAddrLng, destAddrRef, destAddrStr, driverMobile,
                driverName, driverNote, fareLower, fareUpper, fareType,
                intermediateAddrLat, intermediateAddrLng, intermediateAddrRef,
                intermediateAddrStr, isPhcVehicle, jobType, maskedCardNo,
                message, odrdTripId, paymentMode, paymentType, pdtDesc,
                vehicleTags, pdtId, pickupAddrLat, pickupAddrLng, pickupAddrRef,
                pickupAddrStr, promoAmt, promoCode, promoDesc, refId,
                replacementRefId, responseCode, status, totalFare, trackingUrl,
                tripCode, tripDesc, tripReason, vehCompany, vehModel,
                vehModelDesc, vehNo, vehTypeId, confirmationDateTime,
                bookingDateTime, pickupPoint, isReportDB, jobNo, cardRegRef,
                isVip, isDriverOnApp, confirmationTime, driverPhoto,
                cancellationReason, hasCancellationCharge, cancelBy,
                cancelDue, additionalFees, cancellationFee, arrivalTime,
                serverTime, waitingFeeBlock, isWaitingFeeEnabled,
                haveRedispatchJob, isSkipDropOff, tipFlag, startTime
            )
        }

        /**
         * Required by Parcelable.Creator for building typed arrays. The slots start out null.
         */
        override fun newArray(size: Int): Array<NgpBookingDetail?> {
            return arrayOfNulls(size)
        }
    }

    // Returns 0 because no file descriptors are written into the parcel.
    override fun describeContents(): Int {
        return 0
    }

}

/**
 * Returns null for street-hail jobs or when either bound is missing. Equal bounds give one
 * formatted amount. Otherwise the result is "min - max", so fareLower 10.0 and fareUpper 12.0 give
 * the formatted 10 and 12 joined by " - ".
 */
fun NgpBookingDetail.calculateDisplayFareAmount(): String? {
    return if (fareUpper != null && fareLower != null && jobType != "STREET") {
        val maxFareAmount = CurrencyHelper.format(this.fareUpper)
        val minFareAmount = CurrencyHelper.format(this.fareLower)
        if (fareUpper == this.fareLower) {
            maxFareAmount
        } else {
            "$minFareAmount - $maxFareAmount"
        }
    } else {
        null
    }
}

/**
 * Takes the first tip fee with a positive amount. A zero-amount tip entry is skipped, and the
 * result is null when no fee qualifies.
 */
fun NgpBookingDetail.getTippedAmount(): Double? {
    return additionalFees.find { item ->
        item.feeType.isTip() && item.amount > 0
    }?.amount
}

/**
 * The receiver may be null, which gives false. Either a cancellation fee or a no-show fee counts.
 */
fun NgpBookingDetail?.hasCancellationFee(): Boolean {
    return this?.additionalFees.orEmpty().any { it.feeType.isCancellation() || it.feeType.isNoShow() }
}

/**
 * A null jobType becomes "" and a null vehTypeId goes through orZero. The other booking fields are
 * passed through as they are.
 */
fun NgpBookingDetail.toCPCarrier(insuranceEnabled: Boolean, userEligibility: Boolean) = NgpCPCarrier(
    insuranceEnabled = insuranceEnabled,
    cdgProtectEnable = this.cdgProtectEnable,
    userEligibility = userEligibility,
    jobType = this.jobType.orEmpty(),
    vehicleTypeId = this.vehTypeId.orZero(),
    paymentMode = this.paymentMode,
    productId = this.pdtId,
)

/**
 * Each dash-separated part is trimmed and formatted with toCurrency, and parts that format to
 * empty are dropped. For example, "10 - 12" gives two formatted amounts joined by " - ". A blank
 * total, or one where every part is dropped, gives null.
 */
fun NgpBookingDetail.totalFareDisplay(): String? = totalFare
    ?.takeIf { it.isNotBlank() }
    ?.split("-")
    ?.mapNotNull { it.trim().toCurrency().takeIf { item -> item.isNotEmpty() } }
    ?.takeIf { it.isNotEmpty() }
    ?.joinToString(separator = " - ")

/**
 * For a range this takes the upper bound, so "$10 - $12" splits into "$10 " and " $12", and index
 * 1 becomes 12.0 before roundOff. A single value such as "$15" has no index 1, so the raw text is
 * returned with "$" stripped and trimmed, without rounding. A null or blank total falls back to
 * fareUpper, then fareLower, and finally "".
 */
fun NgpBookingDetail.getTotalFareForPreAuth(): String {
    return totalFare
        ?.takeIf { it.isNotBlank() }
        ?.let { rawAmount ->
            val parsedAmount =
                rawAmount.split("-").getOrNull(1)?.replace("$", "")?.trim()?.toDoubleOrNull()
            parsedAmount?.roundOff() ?: rawAmount.replace("$", "").trim()
        }
        ?: (fareUpper ?: fareLower)?.roundOff()
        ?: ""
}

/**
 * Only confirmed advance bookings with a parseable advPickupTime get a value. Any other case
 * returns null.
 */
fun NgpBookingDetail.minutesToAdvanceBookingStart(): Int? {
    if (!isAdvanceBooking() || status != BookingStatus.CONFIRMED.status) {
        return null
    }
    val advancePickupDateTime = advPickupTime?.toZonedDateTime() ?: return null
    // "Now" is taken in the pickup time's own zone. The result is positive before pickup, so 30
    // minutes ahead gives 30, and it becomes negative once the pickup time has passed.
    return Duration.between(ZonedDateTime.now(advancePickupDateTime.zone), advancePickupDateTime)
        .toMinutes()
        .toInt()
}

/**
 * With givenMins 15, a confirmed booking 20 minutes out gives false and one 10 minutes out gives
 * true. An unparseable pickup time becomes 0 through orZero and therefore counts as within the
 * window. Later journey statuses always give true, while PENDING and all other statuses give
 * false.
 */
fun NgpBookingDetail.isAdvanceBookingStartWithinGivenMinutes(givenMins: Int): Boolean {
    return when (status) {
        BookingStatus.CONFIRMED.status -> minutesToAdvanceBookingStart().orZero() <= givenMins
        in NgpBookingDetail.JOURNEY_BOOKING_STATUS_LIST -> true
        else -> false
    }
}

/**
 * A null result and a pickup time already passed both clamp to 0, so the caller never gets a
 * negative minute count.
 */
fun NgpBookingDetail.getValidMinutesForETACalculation(): Int {
    return minutesToAdvanceBookingStart()
        ?.takeIf { it >= 0 }
        ?: 0
}

/**
 * Any booking that is not an advance booking passes straight away. Advance bookings pass only
 * while inside the given minute window or once they are in a journey status.
 */
fun NgpBookingDetail.isActiveAdvanceOrNormalBooking(givenMins: Int): Boolean {
    return !isAdvanceBooking() || isAdvanceBookingStartWithinGivenMinutes(givenMins)
}

/**
 * tripCode "T1" with a null tripReason gives "T1 - ", which keeps the separator. With no code the
 * result is just the reason or "".
 */
fun NgpBookingDetail.getTripPurpose(): String {
    return if (tripCode.isNullOrEmpty()) tripReason.orEmpty() else "$tripCode - ${tripReason.orEmpty()}"
}

/**
 * Returns the reason only when the driver cancelled and a charge applies. In every other case,
 * including a null receiver, the result is "".
 */
fun NgpBookingDetail?.cancellationReasonForDialog(): String {
    return if (isCancelledByDriverChargeable()) this?.cancellationReason.orEmpty() else ""
}

/**
 * Both conditions must hold. A null receiver, a null cancelBy or a null charge flag each resolve
 * to false through orFalse.
 */
fun NgpBookingDetail?.isCancelledByDriverChargeable(): Boolean {
    return this?.cancelBy?.isDriver().orFalse() && this?.hasCancellationCharge.orFalse()
}

/**
 * Gives 1 only when isPhcVehicle is true. Both false and null map to 0.
 */
fun NgpBookingDetail.getVehicleCategory() = if (isPhcVehicle == true) 1 else 0

/**
 * The masked number is exposed only for credit-card payments. Any other payment mode gives null
 * even if maskedCardNo is set.
 */
fun NgpBookingDetail.extractCreditCardMaskedCardNo(): String? {
    return maskedCardNo.takeIf {
        paymentMode.isCreditCard
    }
}

/**
 * Gives "code - description" when both are non-empty and the code alone when the description is
 * missing. A null or empty promoCode gives null.
 */
fun NgpBookingDetail.promoDisplay(): String? {
    return promoCode
        ?.takeIf { it.isNotEmpty() }
        ?.let { code ->
            promoDesc?.takeIf { it.isNotEmpty() }?.let { "$code - $it" } ?: code
        }
}
