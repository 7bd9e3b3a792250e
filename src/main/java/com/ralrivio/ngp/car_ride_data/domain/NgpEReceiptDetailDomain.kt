/*
 * Holds one e-receipt's fare, tax, payment and charge details and lets Android pass it between
 * components as a Parcelable. writeToParcel flattens the fields in a fixed order, and
 * CREATOR.createFromParcel rebuilds an instance by reading them back in exactly that order. Each
 * nullable Double is stored as an int presence flag followed by the value only when the flag is 1.
 * Nested surcharge, additional charge and fee objects are written and read through their own
 * parcel methods, each list preceded by its size.
 */
package com.ralrivio.ngp.car_ride_data.domain

import android.os.Parcel
import android.os.Parcelable
import com.ralrivio.core.domain.PaymentMode

/**
 * Most amounts and texts are nullable, but message, paymentMode, responseCode, discount, voucher,
 * platformFee, fareType and the two charge lists are not null, so they are written and read
 * without presence flags.
 */
data class NgpEReceiptDetailDomain (
    val adminCharge : Double?,
    val adminDiscount : Double?,
    val adminOriginal : Double?,

    val amountPaid : Double?,
    val balanceDue : Double?,
    val comfortProtect: Double?,

    val companyName: String?,
    val distanceRun: String?,
    val endDate: String?,

    val flatFare: Double?,
    val flatFareProduct: String?,
    val footer: String?,

    val gst: Double?,
    val gstCompanyName: String?,
    val gstRegistration: String?,
    val jobNo: String?,
    val message: String,
    val meterFare: Double?,
    val paymentType: String?,
    val maskedCardNo: String?,
    val paymentMode: PaymentMode,
    val promoAmt: Double?,
    val responseCode: Int,
    val startDate: String?,
    val surcharge: List<NgpSurchargeDomain>?,
    val totalFare: Double?,
    val discount: Double,
    val voucher: Double,
    val platformFee: String,
    val fareType: String,

    val additionalCharges: List<NgpAdditionalChargeDomain>,
    val additionalFees: List<AdditionalFee>,
    val paidDate : String?,
):Parcelable{
    /**
     * Android uses this companion to rebuild instances and arrays when the object is unparcelled.
     */
    companion object CREATOR : Parcelable.Creator<NgpEReceiptDetailDomain> {
        override fun createFromParcel(parcel: Parcel): NgpEReceiptDetailDomain {
            // Arguments are read positionally, so this sequence must match writeToParcel field for
            // field. Adding, removing or reordering a field on only one side shifts every later
            // read.
            return NgpEReceiptDetailDomain(
                if (parcel.readInt() != 0) parcel.readDouble() else null, // adminCharge
                if (parcel.readInt() != 0) parcel.readDouble() else null, // adminDiscount
                if (parcel.readInt() != 0) parcel.readDouble() else null, // adminOriginal
                if (parcel.readInt() != 0) parcel.readDouble() else null, // amountPaid
                if (parcel.readInt() != 0) parcel.readDouble() else null, // balanceDue
                if (parcel.readInt() != 0) parcel.readDouble() else null, // comfortProtect
                parcel.readString(), // companyName
                parcel.readString(), // distanceRun
                parcel.readString(), // endDate
                if (parcel.readInt() != 0) parcel.readDouble() else null, // flatFare
                parcel.readString(), // flatFareProduct
                parcel.readString(), // footer
                if (parcel.readInt() != 0) parcel.readDouble() else null, // gst
                parcel.readString(), // gstCompanyName
                parcel.readString(), // gstRegistration
                parcel.readString(), // jobNo
                parcel.readString()!!, // message
                if (parcel.readInt() != 0) parcel.readDouble() else null, // meterFare
                parcel.readString(), // paymentType
                parcel.readString(), // maskedCardNo
                PaymentMode.valueOf(parcel.readString()!!), // paymentMode
                if (parcel.readInt() != 0) parcel.readDouble() else null, // promoAmt
                parcel.readInt(), // responseCode
                parcel.readString(), // startDate
                if (parcel.readInt() != 0) parcel.readInt().let { size ->
                    List(size) { NgpSurchargeDomain.createFromParcel(parcel) }
                } else null, // surcharge
                if (parcel.readInt() != 0) parcel.readDouble() else null, // totalFare
                parcel.readDouble(), // discount
                parcel.readDouble(), // voucher
                parcel.readString()!!, // platformFee
                parcel.readString()!!, // fareType
                List(parcel.readInt()) { NgpAdditionalChargeDomain.CREATOR.createFromParcel(parcel)!! }, // additionalCharges
                List(parcel.readInt()) { AdditionalFee.createFromParcel(parcel) }, // additionalFees
                parcel.readString() // paidDate
            )
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<NgpEReceiptDetailDomain?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Null-flag pattern: for adminCharge = null only 0 is written, while for adminCharge =
        // 12.5 the values 1 and then 12.5 are written. createFromParcel reads the flag first to
        // decide whether a double follows.
        parcel.writeInt(adminCharge?.let { 1 } ?: 0)
        adminCharge?.let { parcel.writeDouble(it) }
        parcel.writeInt(adminDiscount?.let { 1 } ?: 0)
        adminDiscount?.let { parcel.writeDouble(it) }
        parcel.writeInt(adminOriginal?.let { 1 } ?: 0)
        adminOriginal?.let { parcel.writeDouble(it) }
        parcel.writeInt(amountPaid?.let { 1 } ?: 0)
        amountPaid?.let { parcel.writeDouble(it) }
        parcel.writeInt(balanceDue?.let { 1 } ?: 0)
        balanceDue?.let { parcel.writeDouble(it) }
        parcel.writeInt(comfortProtect?.let { 1 } ?: 0)
        comfortProtect?.let { parcel.writeDouble(it) }
        parcel.writeString(companyName)
        parcel.writeString(distanceRun)
        parcel.writeString(endDate)
        parcel.writeInt(flatFare?.let { 1 } ?: 0)
        flatFare?.let { parcel.writeDouble(it) }
        parcel.writeString(flatFareProduct)
        parcel.writeString(footer)
        parcel.writeInt(gst?.let { 1 } ?: 0)
        gst?.let { parcel.writeDouble(it) }
        parcel.writeString(gstCompanyName)
        parcel.writeString(gstRegistration)
        parcel.writeString(jobNo)
        parcel.writeString(message)
        parcel.writeInt(meterFare?.let { 1 } ?: 0)
        meterFare?.let { parcel.writeDouble(it) }
        parcel.writeString(paymentType)
        parcel.writeString(maskedCardNo)
        // The name is written rather than the ordinal, so reading depends on the constant names
        // staying the same.
        parcel.writeString(paymentMode.name)
        parcel.writeInt(promoAmt?.let { 1 } ?: 0)
        promoAmt?.let { parcel.writeDouble(it) }
        parcel.writeInt(responseCode)
        parcel.writeString(startDate)
        // Flag, then size, then each surcharge in list order, for example [a, b] writes 1, 2, a,
        // b.
        parcel.writeInt(surcharge?.let { 1 } ?: 0)
        surcharge?.let {
            parcel.writeInt(it.size)
            it.forEach { surcharge -> surcharge.writeToParcel(parcel, flags) }
        }
        parcel.writeInt(totalFare?.let { 1 } ?: 0)
        totalFare?.let { parcel.writeDouble(it) }
        parcel.writeDouble(discount)
        parcel.writeDouble(voucher)
        parcel.writeString(platformFee)
        parcel.writeString(fareType)
        // Both lists are non-null, so only their sizes precede the elements.
        parcel.writeInt(additionalCharges.size)
        additionalCharges.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(additionalFees.size)
        additionalFees.forEach { it.writeToParcel(parcel, flags) }
        // paidDate is written last and is read last in createFromParcel.
        parcel.writeString(paidDate)
    }

    /**
     * Returns 0, so no special content flags are reported for this object.
     */
    override fun describeContents(): Int {
        return 0
    }
}
