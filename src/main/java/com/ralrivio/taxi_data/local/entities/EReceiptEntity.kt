/*
 * Carries one taxi e-receipt (trip times, fare parts, payment details, surcharge lines and footer)
 * as a Parcelable so it can be passed between Android components. writeToParcel flattens the
 * fields into a Parcel in a fixed order, and the Parcel constructor reads them back in that same
 * order. The CREATOR companion routes Android's unparcelling to that constructor. Any field added,
 * removed or reordered must change both sides together.
 */
package com.ralrivio.taxi_data.local.entities

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

data class EReceiptEntity (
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
    val footerText: String?,
    val zigPointUsed: String? = null,
): Parcelable{
    /**
     * Reads must mirror writeToParcel exactly. Non-null fields use !!, so a parcel holding null in
     * one of those slots throws NullPointerException here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        // Surcharges are stored as a count followed by each entry's own parcel data
        parcel.readInt().let { size ->
            ArrayList<SurchargeEntity>(size).apply {
                // A count of 0 gives an empty list. A count larger than the entries actually
                // written reads past them into later data.
                for (i in 0 until size) {
                    // Each entry is rebuilt by SurchargeEntity's creator, so it must read exactly
                    // what entity.writeToParcel wrote.
                    add(parcelableCreator<SurchargeEntity>().createFromParcel(parcel))
                }
            }
        },
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(jobNo)
        parcel.writeString(startDate)
        parcel.writeString(endDate)
        parcel.writeString(distanceRun)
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
        // The count goes first so the reader knows how many entries follow. For example, two
        // surcharges are written as the int 2 followed by two entry payloads.
        parcel.writeInt(surcharge.size)
        for (entity in surcharge) {
            entity.writeToParcel(parcel, flags)
        }
        parcel.writeString(footerText)
        // zigPointUsed defaults to null only for Kotlin callers. The parcel always writes and
        // reads it explicitly.
        parcel.writeString(zigPointUsed)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EReceiptEntity> {
        override fun createFromParcel(parcel: Parcel): EReceiptEntity {
            return EReceiptEntity(parcel)
        }

        /**
         * The array starts filled with nulls for the caller to populate.
         */
        override fun newArray(size: Int): Array<EReceiptEntity?> {
            return arrayOfNulls(size)
        }
    }
}
