/*
 * Carries a receipt's trip, fare, discount, payment and GST values between Android components with
 * a hand-written Parcelable. writeToParcel writes each field in constructor order, and the
 * surcharge list goes in as a count followed by its entries. CREATOR.createFromParcel reads the
 * values back in that same order, so the two methods must be changed together.
 */
package com.obsatix.comfort.data.local.entities

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

data class EReceiptEntity(
    val jobNo: String,
    val startDate: String,
    val endDate: String,
    val distanceRun: String,
    val flatFare: String?,
    val flatFareProduct: String?,
    val meterFare: String?,
    val totalFare: String,
    val discount: String?,
    val voucher: String?,
    val promoAmount: String?,
    val cabRewardsAmount: String?,
    val balanceDue: String,
    val adminCharge: String,
    val gst: String,
    val amountPaid: String,
    val paymentType: String,
    val cardNumber: String?,
    val companyName: String?,
    val gstRegistration: String?,
    val gstCompanyName: String?,
    val surcharge: List<SurchargeEntity>,
    val rewardsFooter: String?,
    val footerText: String?
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Parcels have no field names and are read by position, so adding or moving a field here
     * without doing the same in createFromParcel shifts every later value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(jobNo)
        parcel.writeString(startDate)
        parcel.writeString(endDate)
        parcel.writeString(distanceRun)
        // Null is written as-is for the optional strings, and readString gives it back as null.
        parcel.writeString(flatFare)
        parcel.writeString(flatFareProduct)
        parcel.writeString(meterFare)
        parcel.writeString(totalFare)
        parcel.writeString(discount)
        parcel.writeString(voucher)
        parcel.writeString(promoAmount)
        parcel.writeString(cabRewardsAmount)
        parcel.writeString(balanceDue)
        parcel.writeString(adminCharge)
        parcel.writeString(gst)
        parcel.writeString(amountPaid)
        parcel.writeString(paymentType)
        parcel.writeString(cardNumber)
        parcel.writeString(companyName)
        parcel.writeString(gstRegistration)
        parcel.writeString(gstCompanyName)
        // The count goes first so the reader knows how many entries follow; two surcharges write 2
        // and then two entries back to back.
        parcel.writeInt(surcharge.size)
        for (surchargeEntity in surcharge) surchargeEntity.writeToParcel(parcel, 0)
        // The footers come after the surcharge entries, so they are read only once every entry has
        // been used up.
        parcel.writeString(rewardsFooter)
        parcel.writeString(footerText)
    }

    /**
     * Android finds this object by the static CREATOR name when it rebuilds a receipt from a
     * parcel.
     */
    companion object CREATOR : Parcelable.Creator<EReceiptEntity> {
        override fun createFromParcel(parcel: Parcel): EReceiptEntity {
            // A null read into a required slot throws from the !! assertion instead of building a
            // partial receipt.
            return EReceiptEntity(
                parcel.readString()!!,  // jobNo
                parcel.readString()!!,  // startDate
                parcel.readString()!!,  // endDate
                parcel.readString()!!,  // distanceRun
                parcel.readString(),    // flatFare
                parcel.readString(),    // flatFareProduct
                parcel.readString(),    // meterFare
                parcel.readString()!!,  // totalFare
                parcel.readString(),    // discount
                parcel.readString(),    // voucher
                parcel.readString(),    // promoAmount
                parcel.readString(),    // cabRewardsAmount
                parcel.readString()!!,  // balanceDue
                parcel.readString()!!,  // adminCharge
                parcel.readString()!!,  // gst
                parcel.readString()!!,  // amountPaid
                parcel.readString()!!,  // paymentType
                parcel.readString(),    // cardNumber
                parcel.readString(),    // companyName
                parcel.readString(),    // gstRegistration
                parcel.readString(),    // gstCompanyName
                ArrayList<SurchargeEntity>().apply {
                    // This count was written before the entries, and a count of zero gives an
                    // empty list.
                    val size = parcel.readInt()
                    repeat(size) {
                        // Each entry must read exactly the bytes its own writeToParcel wrote, or
                        // the footer strings that follow are misread.
                        add(parcelableCreator<SurchargeEntity>().createFromParcel(parcel))
                    }
                },
                parcel.readString(),     // rewardsFooter
                parcel.readString()     //footerText
            )
        }

        /**
         * Parcel uses this to unpack receipt arrays, and every slot starts as null.
         */
        override fun newArray(size: Int): Array<EReceiptEntity?> = arrayOfNulls(size)
    }
}
