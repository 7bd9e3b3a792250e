/*
 * Bundles announcement and instruction texts, each with an integer flag, with a list of payment
 * methods, and parcels the whole group by hand. The nested methods are serialized by delegating to
 * PaymentMethodDomain's own write and create code, so the two classes' field orders must stay in
 * step.
 */
package com.ralrivio.payment.domain.model

import android.os.Parcel
import android.os.Parcelable

data class PaymentMethodGroupDomain(
    val announcements: String,
    val announcementsFlag: Int,
    val instructions: String,
    val instructionsFlag: Int,
    val paymentMethods: List<PaymentMethodDomain> = emptyList(),
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(
            announcements
        )
        parcel.writeInt(announcementsFlag)
        parcel.writeString(
            instructions
        )
        parcel.writeInt(instructionsFlag)
        parcel.writeInt(paymentMethods.size)
        // Writing inline skips the class-name header that writeParcelable would add, which is why
        // reading calls the creator directly instead of readParcelable.
        for (pm in paymentMethods) {
            pm.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR :
        Parcelable.Creator<PaymentMethodGroupDomain> {
        override fun createFromParcel(parcel: Parcel): PaymentMethodGroupDomain {
            // announcements and instructions must have been written non-null, or these !! reads
            // throw.
            val ann = parcel.readString()!!
            val annFlag = parcel.readInt()
            val ins = parcel.readString()!!
            val insFlag = parcel.readInt()

            val size1 = parcel.readInt()
            val pmList: MutableList<PaymentMethodDomain> = ArrayList(size1)

            for (i in 0..<size1) {
                pmList.add(PaymentMethodDomain.CREATOR.createFromParcel(parcel))
            }

            return PaymentMethodGroupDomain(
                ann,
                annFlag,
                ins,
                insFlag,
                pmList
            )
        }

        override fun newArray(size: Int): Array<PaymentMethodGroupDomain?> {
            return arrayOfNulls(size)
        }
    }
}
