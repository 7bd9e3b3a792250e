/*
 * Holds a ride's cancellation terms and turns them into a CancelConfirmation kind. It is
 * Parcelable with a hand-written field order, which the private Parcel constructor must read back
 * in the same order.
 */
package com.ralrivio.ngp.car_ride_data.domain

import android.os.Parcel
import android.os.Parcelable
import com.ralrivio.ngp.car_ride_data.repository.tracking.CancelConfirmation

data class PreCancellation(
    val cancellationFee: Double = 0.0,
    val remainCancellationQuota: Int = 0,
    val canUseQuota: Boolean = false,
    val cancellationEnabled: Boolean = false,
) : Parcelable {
    /**
     * This ignores the quota. When enabled, a fee of 2.5 gives CHARGE even if quota remains, and a
     * fee of 0 gives NONE.
     */
    fun getAJCancelConfirmation() = if (cancellationEnabled && cancellationFee > 0) CancelConfirmation.CHARGE else CancelConfirmation.NONE

    fun getCancelConfirmation() = when{
        !cancellationEnabled -> CancelConfirmation.NONE
        // Quota is checked before the fee: enabled, canUseQuota, quota 1 and fee 5.0 give QUOTA,
        // while quota 0 falls through to the fee check.
        canUseQuota && remainCancellationQuota > 0 -> CancelConfirmation.QUOTA
        cancellationFee > 0 -> CancelConfirmation.CHARGE
        else -> CancelConfirmation.NONE
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(cancellationFee)
        dest.writeInt(remainCancellationQuota)
        dest.writeInt(if (canUseQuota) 1 else 0)
        dest.writeInt(if (cancellationEnabled) 1 else 0)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<PreCancellation> = object : Parcelable.Creator<PreCancellation> {
            override fun createFromParcel(parcel: Parcel): PreCancellation {
                return PreCancellation(parcel)
            }

            override fun newArray(size: Int): Array<PreCancellation?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Reads in the same order that writeToParcel writes: double, int, then both booleans as ints,
     * where any nonzero value means true.
     */
    private constructor(insParcel: Parcel) : this(
            cancellationFee = insParcel.readDouble(),
            remainCancellationQuota = insParcel.readInt(),
            canUseQuota = insParcel.readInt() != 0,
            cancellationEnabled = insParcel.readInt() != 0,
    )
}
