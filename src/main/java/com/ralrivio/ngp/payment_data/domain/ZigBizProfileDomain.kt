/*
 * Sends a profile's id, corporate email, optional default group and group list through a Parcel,
 * and CREATOR reads them back in the same fixed order.
 */
package com.ralrivio.ngp.payment_data.domain

import android.os.Parcel
import android.os.Parcelable

data class ZigBizProfileDomain(
	val id: String,
	val corporateEmail: String,
	val defaultGroup: ZigBizPaymentDomain?,
	val groups: List<ZigBizPaymentDomain>
) : Parcelable {
	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(this.id)
		dest.writeString(this.corporateEmail)
		// A 0 or 1 flag tells the reader whether a default group follows.
		if (this.defaultGroup == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			this.defaultGroup.writeToParcel(dest, flags)
		}
		val list: List<ZigBizPaymentDomain> = this.groups
		// The count comes first so the reader knows how many groups to read; a count of 3 becomes
		// the range 1..3, giving three reads, and a count of 0 gives an empty list.
		dest.writeInt(list.size)
		for (zigBizPaymentDomain in list) {
			zigBizPaymentDomain.writeToParcel(dest, flags)
		}
	}


	companion object CREATOR : Parcelable.Creator<ZigBizProfileDomain> {
		override fun createFromParcel(parcel: Parcel): ZigBizProfileDomain {
			return ZigBizProfileDomain(
				parcel.readString()!!,
				parcel.readString()!!,
				if (parcel.readInt() == 0) null else ZigBizPaymentDomain.CREATOR.createFromParcel(parcel),
				IntRange(
					1,
					parcel.readInt()
				).map { ZigBizPaymentDomain.CREATOR.createFromParcel(parcel) }.toList()
			)
		}

		override fun newArray(size: Int): Array<ZigBizProfileDomain?> {
			return arrayOfNulls(size)
		}

	}
}
