/*
 * Holds one promotion's display and eligibility data and lets it cross process or component
 * boundaries as an Android Parcel. The secondary constructor reads fields in exactly the order
 * writeToParcel writes them, so any field added, removed or reordered must change both together.
 * Booleans travel as ints, expiryDate as a Serializable, and the nested zigPointEntity is preceded
 * by a 0/1 presence flag. CREATOR, backed by Creator, is how Android rebuilds instances.
 */
package com.ralrivio.taxi_data.local.entities

import android.os.Parcel
import android.os.Parcelable
import org.threeten.bp.OffsetDateTime

data class PromoEntity(
    val promoCode: String,
    val promoDesc: String = "",
    val colorCode: String? = null,
    val imgSmallUrl: String? = null,
    val imgBigUrl: String? = null,
    val termsUrl: String? = null,
    val suggestedPromo: Boolean = false,
    val promoAmt: String? = null,
    val promoCounter: Int = 0,
    val expiryDate: OffsetDateTime? = null,
    val displayCount: Boolean = false,
    val displayExpiryDate: Boolean = false,
    val isUserSelected: Boolean = false,
    var zigPointEntity: ZigPointEntity? = null,
) : Parcelable {
    /**
     * The parcel must carry non-null promoCode and promoDesc strings; otherwise requireNotNull
     * throws IllegalArgumentException and no entity is built.
     */
    constructor(
        parcel: Parcel,
    ) : this(
        requireNotNull(parcel.readString()),
        requireNotNull(parcel.readString()),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readInt(),
        parcel.readSerializable() as OffsetDateTime?,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.run {
            // A flag of 0 means writeToParcel found no ZigPointEntity; any other value means its
            // fields follow directly in the parcel.
            val isNull = readInt() == 0
            if (isNull) {
                return@run null
            }

            ZigPointEntity.CREATOR.createFromParcel(parcel)
        },
    )

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        parcel.writeString(promoCode)
        parcel.writeString(promoDesc)
        parcel.writeString(colorCode)
        parcel.writeString(imgSmallUrl)
        parcel.writeString(imgBigUrl)
        parcel.writeString(termsUrl)
        parcel.writeInt(if (suggestedPromo) 1 else 0)
        parcel.writeString(promoAmt)
        parcel.writeInt(promoCounter)
        parcel.writeSerializable(expiryDate)
        parcel.writeInt(if (displayCount) 1 else 0)
        parcel.writeInt(if (displayExpiryDate) 1 else 0)
        parcel.writeInt(if (isUserSelected) 1 else 0)
        parcel.run {
            // This flag is what the constructor checks before reading a ZigPointEntity, so it must
            // be written even when the entity is absent.
            val isNull = zigPointEntity == null
            if (isNull) {
                writeInt(0)
                return@run
            }

            writeInt(1)
            zigPointEntity!!.writeToParcel(parcel, flags)
        }
    }

    /**
     * Returns 0, so the parcel declares no special contents such as file descriptors.
     */
    override fun describeContents() = 0

    class Creator : Parcelable.Creator<PromoEntity> {
        override fun createFromParcel(parcel: Parcel): PromoEntity = PromoEntity(parcel)

        override fun newArray(size: Int): Array<PromoEntity?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PromoEntity> = Creator()
    }
}
