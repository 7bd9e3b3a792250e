/*
 * Holds one vehicle type with its booking fees and enable flags, and implements Parcelable by hand
 * so it can be passed inside a Parcel.
 */
package com.ralrivio.ngp.common_data.data_source.local.db.entities

import android.os.Parcel
import android.os.Parcelable

data class VehicleTypeEntity(
	val vehicleId: Int,
	val name: String?,
	val imageType: Int,
	val bookFeeCJ: String,
	val bookFeeAJ: String,
	val cjEnable: Boolean,
	val ajEnable: Boolean
) : Parcelable {
	
	/**
	 * Fields are written in declaration order, with booleans stored as 1 or 0. createFromParcel
	 * must read them back in exactly this order, or the values shift into the wrong fields.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeInt(vehicleId)
		parcel.writeString(name)
		parcel.writeInt(imageType)
		parcel.writeString(bookFeeCJ)
		parcel.writeString(bookFeeAJ)
		parcel.writeInt(if (cjEnable) 1 else 0)
		parcel.writeInt(if (ajEnable) 1 else 0)
	}
	
	override fun describeContents(): Int {
		return 0
	}
	
	companion object CREATOR : Parcelable.Creator<VehicleTypeEntity> {
		override fun createFromParcel(parcel: Parcel): VehicleTypeEntity {
			// Reads the fields in the same order they were written. The two fee strings are forced
			// non-null, so a parcel carrying null there throws, while name may stay null.
			return VehicleTypeEntity(
				parcel.readInt(),
				parcel.readString(),
				parcel.readInt(),
				parcel.readString()!!,
				parcel.readString()!!,
				parcel.readInt() != 0,
				parcel.readInt() != 0
			)
		}
		
		override fun newArray(size: Int): Array<VehicleTypeEntity?> {
			return arrayOfNulls(size)
		}
	}
}
