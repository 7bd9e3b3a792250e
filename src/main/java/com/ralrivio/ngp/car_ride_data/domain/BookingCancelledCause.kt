/*
 * Models why a booking was cancelled as three cases: a passenger cancellation with header, content
 * and an enabled flag, a driver no-show, and a driver cancellation with a free-text reason. Every
 * case carries an optional cancellation fee, a list of further fees and a cancelDue flag. The base
 * class merges these fees into one outstanding-fee list and a list of its distinct fee ids. Each
 * case moves through a Parcel on its own. Its writeToParcel emits its own strings first, then a
 * 0/1 presence flag and the fee, then the fee count and each fee, and last cancelDue as 0/1, and
 * its CREATOR reads the same fields back in that order.
 */
package com.ralrivio.ngp.car_ride_data.domain

import android.os.Parcel
import android.os.Parcelable

sealed class BookingCancelledCause(
  open val cancellationFee: AdditionalFee?,
  open val additionalFees: List<AdditionalFee>,
  open val cancelDue: Boolean
): Parcelable {
  /**
   * Builds a new list on every read: the additional fees in their order, then the cancellation fee
   * appended last when present, so two additional fees plus a cancellation fee give three entries.
   */
  val allOutstandingFees: ArrayList<AdditionalFee>
    get() {
      val additionalFees = ArrayList<AdditionalFee>()
      additionalFees.addAll(this.additionalFees)
      this.cancellationFee?.let {
        additionalFees.add(it)
      }
      return additionalFees
    }

  /**
   * Ids are de-duplicated keeping first-seen order, so an id found both among the additional fees
   * and on the cancellation fee is listed once.
   */
  val allOutstandingFeeIds: List<String>
    get() = this.allOutstandingFees.map { it.feeId }.distinct()

  data class Pax(
    val header: String = "",
    val content: String = "",
    val cancellationEnabled: Boolean = false,
    override val cancellationFee: AdditionalFee? = null,
    override val additionalFees: List<AdditionalFee> = emptyList(),
    override val cancelDue: Boolean = false
  ): BookingCancelledCause(cancellationFee, additionalFees, cancelDue) {
    override fun describeContents(): Int {
      return 0
    }

    // Field order here must match createFromParcel below exactly; reordering one side without the
    // other shifts every later read.
    override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
      dest.writeString(header)
      dest.writeString(content)
      dest.writeInt(if (cancellationEnabled) 1 else 0)
      // A 0/1 flag tells whether a cancellation fee follows
      if (cancellationFee == null) {
        dest.writeInt(0)
      } else {
        dest.writeInt(1)
        cancellationFee.writeToParcel(dest, flags)
      }

      // The count goes first so the reader knows how many fees to rebuild; an empty list writes
      // just 0 and no fee entries.
      dest.writeInt(additionalFees.size)
      additionalFees.forEach {
        it.writeToParcel(dest, flags)
      }
      dest.writeInt(if (cancelDue) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<Pax> {
      override fun createFromParcel(parcel: android.os.Parcel): Pax {
        // Reads mirror the write order above; the non-null assertions rely on header and content
        // having been written as non-null strings.
        val header = parcel.readString()!!
        val content = parcel.readString()!!
        val cancellationEnabled = parcel.readInt() != 0
        val hasCancellationFee = parcel.readInt() != 0
        val cancellationFee = if (hasCancellationFee) {
          AdditionalFee.CREATOR.createFromParcel(parcel)
        } else {
          null
        }
        val additionalFeesSize = parcel.readInt()
        // The list is pre-sized from the count; a count of 0 skips the loop and yields an empty
        // list.
        val additionalFees = ArrayList<AdditionalFee>(additionalFeesSize)
        for (i in 0 until additionalFeesSize) {
          additionalFees.add(AdditionalFee.CREATOR.createFromParcel(parcel))
        }
        // The trailing flag is the cancelDue value and is passed as the last constructor argument.
        val pendingPay = parcel.readInt() != 0

        return Pax(header, content, cancellationEnabled, cancellationFee, additionalFees, pendingPay)
      }

      override fun newArray(size: Int): Array<Pax?> {
        return arrayOfNulls(size)
      }
    }
  }

  data class DriverNoShow(
    override val cancellationFee: AdditionalFee? = null,
    override val additionalFees: List<AdditionalFee> = emptyList(),
    override val cancelDue: Boolean = false
  ): BookingCancelledCause(cancellationFee, additionalFees, cancelDue) {
    override fun describeContents(): Int {
      return 0
    }

    /**
     * With no fields of its own, this case starts directly with the fee presence flag.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
      if (cancellationFee == null) {
        dest.writeInt(0)
      } else {
        dest.writeInt(1)
        cancellationFee.writeToParcel(dest, flags)
      }

      dest.writeInt(additionalFees.size)
      additionalFees.forEach {
        it.writeToParcel(dest, flags)
      }

      dest.writeInt(if (cancelDue) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<DriverNoShow> {
      override fun createFromParcel(parcel: Parcel): DriverNoShow {
        val hasCancellationFee = parcel.readInt() != 0
        val cancellationFee = if (hasCancellationFee) {
          AdditionalFee.CREATOR.createFromParcel(parcel)
        } else {
          null
        }
        val additionalFeesSize = parcel.readInt()
        val additionalFees = ArrayList<AdditionalFee>(
          additionalFeesSize
        )
        for (i in 0 until additionalFeesSize) {
          additionalFees.add(AdditionalFee.CREATOR.createFromParcel(parcel))
        }
        val pendingPay = parcel.readInt() != 0

        return DriverNoShow(cancellationFee, additionalFees, pendingPay)
      }

      override fun newArray(size: Int): Array<DriverNoShow?> {
        return arrayOfNulls(size)
      }
    }
  }

  data class DriverOtherReason(
    val reason: String = "",
    override val cancellationFee: AdditionalFee? = null,
    override val additionalFees: List<AdditionalFee> = emptyList(),
    override val cancelDue: Boolean = false
  ): BookingCancelledCause(cancellationFee, additionalFees, cancelDue) {
    override fun describeContents(): Int {
      return 0
    }

    override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
      // The reason string leads, ahead of the fee fields shared with the other cases.
      dest.writeString(reason)
      if (cancellationFee == null) {
        dest.writeInt(0)
      } else {
        dest.writeInt(1)
        cancellationFee.writeToParcel(dest, flags)
      }

      dest.writeInt(additionalFees.size)
      additionalFees.forEach {
        it.writeToParcel(dest, flags)
      }
      dest.writeInt(if (cancelDue) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<DriverOtherReason> {
      override fun createFromParcel(parcel: android.os.Parcel): DriverOtherReason {
        val reason = parcel.readString()!!
        val hasCancellationFee = parcel.readInt() != 0
        val cancellationFee = if (hasCancellationFee) {
          AdditionalFee.CREATOR.createFromParcel(parcel)
        } else {
          null
        }
        val additionalFeesSize = parcel.readInt()
        val additionalFees = ArrayList<AdditionalFee>(
          additionalFeesSize
        )
        for (i in 0 until additionalFeesSize) {
          additionalFees.add(AdditionalFee.CREATOR.createFromParcel(parcel))
        }
        val pendingPay = parcel.readInt() != 0

        return DriverOtherReason(reason, cancellationFee, additionalFees, pendingPay)
      }

      override fun newArray(size: Int): Array<DriverOtherReason?> {
        return arrayOfNulls(size)
      }
    }
  }
}
