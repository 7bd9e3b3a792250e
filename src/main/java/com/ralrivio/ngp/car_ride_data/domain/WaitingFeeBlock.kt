/*
 * Carries the waiting-fee blocks and their tooltip text through a Parcel, writing the block count,
 * then each ApplicableBlock, then the tooltip, and reading them back in that same order.
 */
package com.ralrivio.ngp.car_ride_data.domain

import android.os.Parcel
import android.os.Parcelable

data class WaitingFeeBlock(
    val applicableBlocks: List<ApplicableBlock>,
    val toolTip: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WaitingFeeBlock> =
            object : Parcelable.Creator<WaitingFeeBlock> {
                override fun createFromParcel(parcel: Parcel): WaitingFeeBlock {
                    return WaitingFeeBlock(
                        mutableListOf<ApplicableBlock>().apply {
                            // The leading int sets how many ApplicableBlock entries are read
                            // before the tooltip, which follows them and is asserted non-null.
                            repeat(parcel.readInt()) {
                                add(ApplicableBlock.CREATOR.createFromParcel(parcel))
                            }
                        },
                        parcel.readString()!!
                    )
                }

                override fun newArray(size: Int): Array<WaitingFeeBlock?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(applicableBlocks.size)
        applicableBlocks.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeString(toolTip)
    }
}
