/*
 * Holds the details of one active booking and flattens them into an Android Parcel and back.
 * writeToParcel writes each field in the order the constructor declares them, and
 * CREATOR.createFromParcel reads them back in that same order. Nullable numbers, booleans, the
 * payment mode and the tag map are each preceded by a presence int: 0 means null and 1 means a
 * value follows. Strings go through writeString and readString with no marker. Any field added,
 * removed or moved must change the same position in both methods, or every later field is read
 * from the wrong bytes.
 */
package com.ralrivio.ngp.car_ride_data.domain

import android.os.Parcel
import android.os.Parcelable
import com.ralrivio.core.domain.PaymentMode

/**
 * Every field except isSkipDropOff is nullable and defaults to null. A caller therefore has to
 * give only isSkipDropOff, and the parcel format must carry a null state for all the other fields.
 */
data class NgpActiveBookingDetail(
    val refID : String? = null,
    val status : Int? = null,
    val pickupAddrRef:String? = null,
    val pickupAddrLat: Double? = null,
    val pickupAddrLng: Double? = null,
    val pickupAddrStr: String? = null,
    val destAddrRef:String? = null,
    val destAddrLat: Double? = null,
    val destAddrLng: Double? = null,
    val destAddrStr: String? = null,
    val jobType: String? = null,
    val totalFare: String? = null,
    val pdtID: String? = null,
    val trackingUrl: String? = null,
    val replacementRefId: String? = null,
    val driverNote: String? = null,
    val driverName: String? = null,
    val driverPhoto:String? = null,
    val rating: Double? = null,
    val promoCode: String? = null,
    val promoAmt: Double? = null,
    val paymentMode: PaymentMode? = null,
    val confirmationTime: String? = null,
    val bookingDt: String? = null,
    val vipFlag : Boolean? = null,
    val cardRegRef : String? = null,
    val tripDesc: String? = null,
    val tripReason: String? = null,
    val tripCode: String? = null,
    val advPickupTime: String? = null,
    val fareType: String? = null,
    val fareLower: Double? = null,
    val fareUpper: Double? = null,
    val maskedCardNo: String? = null,
    val driverMobile: String? = null,
    val pdtDesc: String? = null,
    val intermediateAddrRef:String? = null,
    val intermediateAddrLat: Double? = null,
    val intermediateAddrLng: Double? = null,
    val intermediateAddrStr: String? = null,
    val promoDesc: String? = null,
    val vehCompany: String? = null,
    val vehTypeId: Int? = null,
    val vehModel: String? = null,
    val vehModelDesc:String? = null,
    val vehicleTags: Map<String,Boolean>? = null,
    val vehNo: String? = null,
    val vehColor: String? = null,
    val isPhcVehicle : Boolean?= null,
    val pickupPt: String? = null,
    val odrdTripId:String? = null,
    val etaRange:String? = null,
    val cdgProtectDesc: String? = null,
    val isReportDB: Boolean? = null,
    val jobNo: String? = null,
    val isDriverOnApp: Boolean? = null,
    val isSkipDropOff: Boolean,
    val startTime: String? = null
) : Parcelable {
    // The status is passed to NgpBookingDetail.ACTIVE_BOOKING_STATUS_LIST.contains as it is, null
    // included. The result therefore depends entirely on the codes that list holds.
    fun isActiveBooking() : Boolean {
        return NgpBookingDetail.ACTIVE_BOOKING_STATUS_LIST.contains(status)
    }

    // Returns 0 because no field holds a file descriptor that would need the
    // CONTENTS_FILE_DESCRIPTOR bit.
    override fun describeContents() = 0

    // The order of writes here is the wire format. createFromParcel consumes values in exactly
    // this order, so the two methods must be edited together. The flags argument is not used.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(refID)
            // A nullable Int takes one int when null and two ints otherwise. For example, status =
            // 5 writes 1 then 5, and status = null writes only 0. The reader takes the first int
            // as the presence marker.
            if (status == null){
                writeInt(0)
            }else{
                writeInt(1)
                writeInt(status)
            }
            writeString(pickupAddrRef)
            // Nullable doubles use the same layout: a presence int, then writeDouble only when the
            // value is present. The same holds for the other coordinates, rating, promoAmt and the
            // fare bounds.
            if (pickupAddrLat == null){
                writeInt(0)
            }else{
                writeInt(1)
                writeDouble(pickupAddrLat)
            }
            if (pickupAddrLng == null){
                writeInt(0)
            }else{
                writeInt(1)
                writeDouble(pickupAddrLng)
            }
            writeString(pickupAddrStr)
            writeString(destAddrRef)
            if (destAddrLat == null){
                writeInt(0)
            }else{
                writeInt(1)
                writeDouble(destAddrLat)
            }
            if (destAddrLng == null){
                writeInt(0)
            }else{
                writeInt(1)
                writeDouble(destAddrLng)
            }
            writeString(destAddrStr)
            writeString(jobType)
            writeString(totalFare)
            writeString(pdtID)
            writeString(trackingUrl)
            writeString(replacementRefId)
            writeString(driverNote)
            writeString(driverName)
            writeString(driverPhoto)
            if (rating == null){
                writeInt(0)
            }else{
                writeInt(1)
                writeDouble(rating)
            }
            writeString(promoCode)
            if (promoAmt == null){
                writeInt(0)
            }else{
                writeInt(1)
                writeDouble(promoAmt)
            }
            // The enum is stored by its constant name, not its ordinal. Reordering PaymentMode
            // constants keeps old data readable, but renaming a constant makes valueOf reject the
            // stored name.
            if (paymentMode == null){
                writeInt(0)
            }else{
                writeInt(1)
                writeString(paymentMode.name)
            }
            writeString(confirmationTime)
            writeString(bookingDt)
            // A nullable Boolean becomes two ints, the presence marker and then 1 for true or 0
            // for false. For example, vipFlag = false writes 1, 0 and vipFlag = null writes 0.
            // isPhcVehicle, isReportDB and isDriverOnApp follow the same layout.
            if (vipFlag == null){
                writeInt(0)
            }else{
                writeInt(1)
                writeInt( if (vipFlag) 1 else 0)
            }
            writeString(cardRegRef)
            writeString(tripDesc)
            writeString(tripReason)
            writeString(tripCode)
            writeString(advPickupTime)
            writeString(fareType)
            if (fareLower == null){
                writeInt(0)
            }else{
                writeInt(1)
                writeDouble(fareLower)
            }
            if (fareUpper == null){
                writeInt(0)
            }else{
                writeInt(1)
                writeDouble(fareUpper)
            }
            writeString(maskedCardNo)
            writeString(driverMobile)
            writeString(pdtDesc)
            writeString(intermediateAddrRef)
            if (intermediateAddrLat == null){
                writeInt(0)
            }else{
                writeInt(1)
                writeDouble(intermediateAddrLat)
            }
            if (intermediateAddrLng == null){
                writeInt(0)
            }else{
                writeInt(1)
                writeDouble(intermediateAddrLng)
            }
            writeString(intermediateAddrStr)
            writeString(promoDesc)
            writeString(vehCompany)
            if (vehTypeId == null){
                writeInt(0)
            }else{
                writeInt(1)
                writeInt(vehTypeId)
            }
            writeString(vehModel)
            writeString(vehModelDesc)

            // The map is written as a presence int, its size, then one string key and one 0/1 int
            // per entry. For example, {"x" to true, "y" to false} writes 1, 2, "x", 1, "y", 0. The
            // reader relies on the size to know how many pairs follow.
            if (vehicleTags == null){
                writeInt(0)
            }else{
                writeInt(1)
                writeInt(vehicleTags.size)
                vehicleTags.forEach{
                    writeString(it.key)
                    writeInt(if (it.value) 1 else 0)
                }
            }
            writeString(vehNo)
            writeString(vehColor)
            if (isPhcVehicle == null){
                writeInt(0)
            }else{
                writeInt(1)
                writeInt( if (isPhcVehicle) 1 else 0)
            }
            writeString(pickupPt)
            writeString(odrdTripId)
            writeString(etaRange)
            writeString(cdgProtectDesc)
            if (isReportDB == null){
                writeInt(0)
            }else{
                writeInt(1)
                writeInt(if (isReportDB) 1 else 0)
            }
            writeString(jobNo)
            if (isDriverOnApp == null){
                writeInt(0)
            }else{
                writeInt(1)
                writeInt(if (isDriverOnApp) 1 else 0)
            }
            // isSkipDropOff is non-nullable, so it gets a single 0/1 int with no presence marker
            // before it.
            writeInt(if (isSkipDropOff) 1 else 0)
            writeString(startTime)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object: Parcelable.Creator<NgpActiveBookingDetail> {
            // Kotlin evaluates named arguments in the order they are written at the call site, not
            // in constructor order. This listing order therefore decides the read order and must
            // mirror writeToParcel exactly. In each "if (source.readInt() == 0) null else
            // source.readX()" the first read is the presence marker and the second is the value.
            override fun createFromParcel(source: Parcel) = NgpActiveBookingDetail(
                refID = source.readString(),
                status = if (source.readInt() == 0) null else source.readInt(),
                pickupAddrRef = source.readString(),
                pickupAddrLat = if (source.readInt() == 0) null else source.readDouble(),
                pickupAddrLng = if (source.readInt() == 0) null else source.readDouble(),
                pickupAddrStr = source.readString(),
                destAddrRef = source.readString(),
                destAddrLat = if (source.readInt() == 0) null else source.readDouble(),
                destAddrLng = if (source.readInt() == 0) null else source.readDouble(),
                destAddrStr = source.readString(),
                jobType = source.readString(),
                totalFare = source.readString(),
                pdtID = source.readString(),
                trackingUrl = source.readString(),
                replacementRefId = source.readString(),
                driverNote = source.readString(),
                driverName = source.readString(),
                driverPhoto = source.readString(),
                rating = if (source.readInt() == 0) null else source.readDouble(),
                promoCode = source.readString(),
                promoAmt = if (source.readInt() == 0) null else source.readDouble(),
                paymentMode = if (source.readInt() == 0) null else {
                    // Reached only when the marker was 1, in which case writeToParcel always wrote
                    // a name. The non-null assertion relies on that. valueOf throws if the name
                    // matches no PaymentMode constant.
                    val stringValue = source.readString()
                    PaymentMode.valueOf(stringValue!!)
                },
                confirmationTime = source.readString(),
                bookingDt = source.readString(),
                vipFlag = if (source.readInt() == 0) null else source.readInt() != 0,
                cardRegRef = source.readString(),
                tripDesc = source.readString(),
                tripReason = source.readString(),
                tripCode = source.readString(),
                advPickupTime = source.readString(),
                fareType = source.readString(),
                fareLower = if (source.readInt() == 0) null else source.readDouble(),
                fareUpper = if (source.readInt() == 0) null else source.readDouble(),
                maskedCardNo = source.readString(),
                driverMobile = source.readString(),
                pdtDesc = source.readString(),
                intermediateAddrRef = source.readString(),
                intermediateAddrLat = if (source.readInt() == 0) null else source.readDouble(),
                intermediateAddrLng = if (source.readInt() == 0) null else source.readDouble(),
                intermediateAddrStr = source.readString(),
                promoDesc = source.readString(),
                vehCompany = source.readString(),
                vehTypeId = if (source.readInt() == 0) null else source.readInt(),
                vehModel = source.readString(),
                vehModelDesc = source.readString(),
                vehicleTags = if (source.readInt() == 0) null else {
                    // Read before buildMap so that repeat runs exactly as many times as the writer
                    // iterated. A size of 0 yields an empty map, not null, because null is
                    // signalled only by the presence int.
                    val size = source.readInt()
                    buildMap {
                        repeat(size) {
                            // Keys written from a Map<String, Boolean> are never null, so the
                            // assertion holds for parcels written by writeToParcel. If the same
                            // key appeared twice, put would keep the later value.
                            val key = source.readString()!!
                            val value = source.readInt() != 0
                            put(key, value)
                        }
                    }
                },
                vehNo = source.readString(),
                vehColor = source.readString(),
                isPhcVehicle = if (source.readInt() == 0) null else source.readInt() != 0,
                pickupPt = source.readString(),
                odrdTripId = source.readString(),
                etaRange = source.readString(),
                cdgProtectDesc = source.readString(),
                isReportDB = if (source.readInt() == 0) null else source.readInt() != 0,
                jobNo = source.readString(),
                isDriverOnApp =  if (source.readInt() == 0) null else source.readInt() != 0,
                isSkipDropOff = source.readInt() != 0,
                startTime = source.readString()
            )
            // Returns an array of the requested size filled with nulls, which the
            // Parcelable.Creator contract allows for array deserialisation.
            override fun newArray(size: Int) = arrayOfNulls<NgpActiveBookingDetail>(size)
        }
    }
}
