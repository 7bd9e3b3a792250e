/*
 * Models a checkout result: its owner, status, subtotal, total, order id and the list of items.
 * Only the nested Item is Parcelable, so only an Item can be passed through a Parcel.
 * Item.writeToParcel writes its fields in a fixed order. CREATOR rebuilds an Item through the
 * private Parcel constructor, which must read the same fields in the same order and with the same
 * types.
 */
package com.ralrivio.deals_data.model

import android.os.Parcel
import android.os.Parcelable

data class CheckoutInfo(
    val userId: String,
    val status: String,
    val items: List<Item>,
    val subTotal: Double,
    val total: Double,
    val orderId: String,
) {

    data class Item(
        val dealId: String,
        val quantity: Int,
        val total: Double,
        val name: String?,
        val imageUrl: String?,
        val imageAlt: String?,
        val price: Double,
        val limitPerPax: Int,
        val active: Boolean,
        val expiredAt: String?,
        val metatdata: String? = null,
        val tag: String? = null,
        val category: String? = null,
        val merchantName: String? = null
    ): Parcelable {

        /**
         * Reads the fields in the exact order writeToParcel wrote them, so adding or moving a
         * field means changing both places. dealId is non-null, so reading a null string for it
         * throws.
         */
        private constructor(parcel: Parcel) : this(
            dealId = parcel.readString()!!,
            quantity = parcel.readInt(),
            total = parcel.readDouble(),
            name = parcel.readString(),
            imageUrl = parcel.readString(),
            imageAlt = parcel.readString(),
            price = parcel.readDouble(),
            limitPerPax = parcel.readInt(),
            active = parcel.readInt() != 0,
            expiredAt = parcel.readString(),
            metatdata = parcel.readString(),
            tag = parcel.readString(),
            category = parcel.readString(),
            merchantName = parcel.readString()
        )

        companion object {
            // JvmField exposes CREATOR as a static field, which the Android Parcelable machinery
            // looks up.
            @JvmField
            val CREATOR: Parcelable.Creator<Item> = object : Parcelable.Creator<Item> {
                override fun createFromParcel(parcel: Parcel): Item {
                    return Item(parcel)
                }

                override fun newArray(size: Int): Array<Item?> {
                    return arrayOfNulls(size)
                }
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(dealId)
            dest.writeInt(quantity)
            dest.writeDouble(total)
            dest.writeString(name)
            dest.writeString(imageUrl)
            dest.writeString(imageAlt)
            dest.writeDouble(price)
            dest.writeInt(limitPerPax)
            // Stores active as 1 or 0, and the Parcel constructor maps any nonzero value back to
            // true.
            dest.writeInt(if (active) 1 else 0)
            dest.writeString(expiredAt)
            dest.writeString(metatdata)
            dest.writeString(tag)
            dest.writeString(category)
            dest.writeString(merchantName)
        }
    }
}
