/*
 * Groups a list of payment methods with announcement and instruction texts and their flags, and
 * makes the group Parcelable by hand. writeToParcel emits the scalar fields, then the list size,
 * then each method through its own writeToParcel. Creator.createFromParcel reads them back in
 * exactly that order and hands each element to PaymentMethodDomain.CREATOR. The JsonClass
 * annotation lets Moshi generate a JSON adapter for the class.
 */
package com.ralrivio.core.model.taxi.payment

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentMethodGroupDomain(
        val id: Int = 0,
        val announcements: String,
        val announcementsFlag: Int,
        val instructions: String,
        val instructionsFlag: Int,
        val paymentMethods: List<PaymentMethodDomain> = listOf()
): Parcelable {
    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android looks for it when
         * unparcelling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentMethodGroupDomain> = PaymentMethodGroupDomain.Creator()
    }

    class Creator : Parcelable.Creator<PaymentMethodGroupDomain> {
        override fun createFromParcel(parcel: Parcel): PaymentMethodGroupDomain {
            val id = parcel.readInt()
            // The !! throws if a null string was written; writeToParcel writes these non-null
            // properties, so this only fails on a parcel that is out of step.
            val announcements = parcel.readString()!!
            val announcementsFlag = parcel.readInt()
            val instructions = parcel.readString()!!
            val instructionsFlag = parcel.readInt()
            // This is the size prefix written by writeToParcel; it sets both the list capacity and
            // how many elements are read.
            val size = parcel.readInt()
            val paymentMethods = ArrayList<PaymentMethodDomain>(size)
            for (i in 0 until size) {
                // Each element consumes exactly what its own writeToParcel wrote, so this loop
                // depends on that pairing staying in step.
                paymentMethods.add(PaymentMethodDomain.CREATOR.createFromParcel(parcel))
            }
            return PaymentMethodGroupDomain(id, announcements, announcementsFlag, instructions,
                    instructionsFlag, paymentMethods)
        }

        override fun newArray(size: Int) = arrayOfNulls<PaymentMethodGroupDomain>(size)
    }

    /**
     * Returning 0 declares no file descriptors among the contents.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeInt(id)
        writeString(announcements)
        writeInt(announcementsFlag)
        writeString(instructions)
        writeInt(instructionsFlag)
        writeInt(paymentMethods.size)
        paymentMethods.forEach { it.writeToParcel(this, flags) }
    }
}
