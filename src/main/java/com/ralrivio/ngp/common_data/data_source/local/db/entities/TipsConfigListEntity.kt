/*
 * Holds tipping settings: a currency, a minimum and maximum amount, preset tip choices with emoji,
 * a minimum rating and a tipping window in minutes, all parcelable for passing between Android
 * components. The private Parcel constructor reads fields in the exact order writeToParcel writes
 * them, and the nested PresetTip list is framed by its size.
 */
package com.ralrivio.ngp.common_data.data_source.local.db.entities

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class TipsConfigListEntity(
  val currency: String,
  val minAmount: Double,
  val maxAmount: Double,
  val presetTips: List<PresetTip>,
  val minimumRatingForTipping: Int,
  val tippingWindowLowerBoundInMin: Int,
  val tippingWindowUpperBoundInMin: Int
) : Parcelable {
  private constructor(parcel: Parcel) : this(
    parcel.readString()!!,
    parcel.readDouble(),
    parcel.readDouble(),
    mutableListOf<PresetTip>().apply {
      // The count written by writeToParcel tells how many PresetTip records follow; with two tips
      // the parcel holds 2, then amount, emoji, amount, emoji.
      val size = parcel.readInt()
      for (i in 0 until size) {
        add(PresetTip.CREATOR.createFromParcel(parcel))
      }
    },
    parcel.readInt(),
    parcel.readInt(),
    parcel.readInt()
  )

  @Keep
  data class PresetTip(
    val amount: String,
    val emoji: String
  ) : Parcelable {
    private constructor(parcel: Parcel) : this(
      parcel.readString()!!,
      parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
      parcel.writeString(amount)
      parcel.writeString(emoji)
    }

    override fun describeContents(): Int {
      return 0
    }

    // Naming the companion CREATOR gives PresetTip the static CREATOR field that Android looks up,
    // without needing @JvmField.
    companion object CREATOR : Parcelable.Creator<PresetTip> {
      override fun createFromParcel(parcel: Parcel): PresetTip {
        return PresetTip(parcel)
      }

      override fun newArray(size: Int): Array<PresetTip?> {
        return arrayOfNulls(size)
      }
    }
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(currency)
    parcel.writeDouble(minAmount)
    parcel.writeDouble(maxAmount)
    parcel.writeInt(presetTips.size)
    for (tip in presetTips) {
      tip.writeToParcel(parcel, flags)
    }
    parcel.writeInt(minimumRatingForTipping)
    parcel.writeInt(tippingWindowLowerBoundInMin)
    parcel.writeInt(tippingWindowUpperBoundInMin)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object {
    /**
     * A ready instance with zero amounts, a zero rating and zero window bounds, and no preset
     * tips.
     */
    val empty = TipsConfigListEntity("", 0.0, 0.0, emptyList(), 0, 0, 0)

    @JvmField
    val CREATOR = object : Parcelable.Creator<TipsConfigListEntity> {
      override fun createFromParcel(parcel: Parcel): TipsConfigListEntity {
        return TipsConfigListEntity(parcel)
      }

      override fun newArray(size: Int): Array<TipsConfigListEntity?> {
        return arrayOfNulls(size)
      }
    }
  }
}
