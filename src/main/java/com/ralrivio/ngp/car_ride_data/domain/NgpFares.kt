/*
 * Describes one priced vehicle option, with original and discounted fare ranges, vehicle type and
 * display flags, and lets it travel between Android components as a Parcelable. Getters pick
 * discounted bounds over original ones and sort the vehicle by vehTypeId or pdtId, while
 * fareString turns the same prices into text. writeToParcel and the private Parcel constructor
 * must handle fields in exactly the same order, and CREATOR is what the framework calls to rebuild
 * an instance. The companion also builds zeroed entries for placeholder lists.
 */
package com.ralrivio.ngp.car_ride_data.domain

import android.os.Parcel
import android.os.Parcelable
import com.ralrivio.core.extensions.roundOff

/**
 * The var properties can change after construction. Because they are constructor properties, they
 * still count in the data class equals, hashCode and copy.
 */
data class NgpFares(
    val id: String?,
    val vehTypeId: Int?,
    val pdtId: String?,
    val pdtDesc: String?,
    val pdtDisclaimer: String?,
    val oriFareLower: Double?,
    val oriFareUpper: Double?,
    val discFareLower: Double?,
    val discFareUpper: Double?,
    val isNew: Boolean?,
    val remarks: String?,
    val isSurge: Boolean?,
    val showRemarks: Boolean?,
    val surgeIndicator: Int?,
    val childIconEnabled: Boolean?,
    val informationIconEnabled: Boolean?,
    val cdgProtectDesc: String?,
    val vehicleTags: Map<String, Boolean>?,
    val selected: Boolean = false,
    var featureIcon: String = "",
    var isCategory: Boolean = false,
    var vehicleName: String = "",
    var vehicleProductDescription: String = "",
    val seater: String?,
    val fareType: String?,
    val tagImageUrl: String?,
    val fallbackId: String?,
    val showFasterLabel: Boolean?,
    val placeHolder: Boolean = false,
) : Parcelable {

    /**
     * Upper bound shown to the user: the discounted value if present, else the original, else 0.0;
     * e.g. discFareUpper null and oriFareUpper 20.0 gives 20.0.
     */
    val priceH: Double
        get() = discFareUpper ?: oriFareUpper ?: 0.0

    /**
     * Same fallback chain as priceH, applied to the lower bounds.
     */
    val priceL: Double
        get() = discFareLower ?: oriFareLower ?: 0.0

    /**
     * A null vehTypeId makes this and the two limo checks below false, so at most one of the three
     * is true.
     */
    val isComfortRide: Boolean
        get() = (vehTypeId != null && vehTypeId == 0)

    val isSixOrSevenSeaterLimo: Boolean
        get() = (vehTypeId != null && vehTypeId == 1)

    val isFourSeaterLimo: Boolean
        get() = (vehTypeId != null && vehTypeId == 2)

    /**
     * Exact match on the product id; a null pdtId gives false.
     */
    val isMeterFare: Boolean
        get() = (pdtId == "STD001")

    fun fareString(): String {
        // Original prices are used when no discount exists or when the discount equals the
        // original on both ends. Otherwise the discounted pair is shown even if one end is null.
        val isOriPrice = (discFareLower == null && discFareUpper == null) || (discFareLower == oriFareLower && discFareUpper == oriFareUpper)
        val low = if (isOriPrice) oriFareLower else discFareLower
        val high = if (isOriPrice) oriFareUpper else discFareUpper
        // A missing upper bound or equal bounds gives a single value with no dollar prefix.
        // Otherwise the text is "$" then low, " - ", high, each passed through roundOff; e.g. disc
        // 10.0/15.0 with ori 12.0/18.0 formats 10.0 and 15.0.
        return if (high == null || low == high) {
            low.roundOff()
        } else {
            "$${low.roundOff()} - ${high.roundOff()}"
        }
    }

    /**
     * Reads fields in the order writeToParcel wrote them. Each nullable number or Boolean is
     * preceded by a presence int, where 0 means null, and a Boolean is stored as an int where
     * nonzero means true.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readDouble() else null,
        if (parcel.readInt() != 0) parcel.readDouble() else null,
        if (parcel.readInt() != 0) parcel.readDouble() else null,
        if (parcel.readInt() != 0) parcel.readDouble() else null,
        if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
        if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
        if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
        parcel.readString(),
        if (parcel.readInt() != 0) {
            // The map arrives as a presence flag, then its size, then that many key and value
            // pairs.
            val stringMap = mutableMapOf<String, Boolean>()
            val size = parcel.readInt()
            for (i in 0 until size) {
                // A null key read back is stored as an empty key, so it can overwrite a real
                // empty-string key.
                val key = parcel.readString() ?: ""
                val value = parcel.readInt() != 0
                stringMap[key] = value
            }
            stringMap
        } else {
            null
        },
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
        parcel.readInt() != 0
    ) {
    }

    /**
     * Every added or reordered field must be changed here and in the Parcel constructor together,
     * or later fields are read from the wrong positions.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        // Writes the presence flag first so the reader knows whether a value follows.
        if (vehTypeId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(vehTypeId)
        }
        parcel.writeString(pdtId)
        parcel.writeString(pdtDesc)
        parcel.writeString(pdtDisclaimer)
        if (oriFareLower == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(oriFareLower)
        }
        if (oriFareUpper == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(oriFareUpper)
        }
        if (discFareLower == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(discFareLower)
        }
        if (discFareUpper == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(discFareUpper)
        }
        if (isNew == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isNew) 1 else 0)
        }
        parcel.writeString(remarks)
        if (isSurge == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isSurge) 1 else 0)
        }
        if (showRemarks == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (showRemarks) 1 else 0)
        }
        if (surgeIndicator == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(surgeIndicator)
        }
        if (childIconEnabled == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (childIconEnabled) 1 else 0)
        }
        if (informationIconEnabled == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (informationIconEnabled) 1 else 0)
        }
        parcel.writeString(cdgProtectDesc)
        // Writes a map flag of 0, or 1 followed by the size and each key with its value as 1 or 0.
        if (vehicleTags == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(vehicleTags.size)
            vehicleTags.forEach {
                parcel.writeString(it.key)
                parcel.writeInt(if (it.value) 1 else 0)
            }
        }
        parcel.writeInt(if (selected) 1 else 0)
        parcel.writeString(featureIcon)
        parcel.writeInt(if (isCategory) 1 else 0)
        parcel.writeString(vehicleName)
        parcel.writeString(vehicleProductDescription)
        parcel.writeString(seater)
        parcel.writeString(fareType)
        parcel.writeString(tagImageUrl)
        parcel.writeString(fallbackId)
        if (showFasterLabel == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (showFasterLabel) 1 else 0)
        }
        parcel.writeInt(if (placeHolder) 1 else 0)
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * Builds an entry with zero prices and empty strings. Because vehTypeId is 0,
         * isComfortRide is true for these entries.
         */
        fun dummy(id: String, placeHolder: Boolean): NgpFares {
            return NgpFares(
                id,
                0,
                "",
                "",
                "",
                0.0,
                0.0,
                0.0,
                0.0,
                false,
                "",
                false,
                false,
                0,
                false,
                false,
                "",
                null,
                false,
                "",
                false,
                "",
                "",
                "",
                "",
                "",
                "",
                false,
                placeHolder,
            )
        }

        /**
         * Returns three dummies with ids "1", "2" and "3", all flagged as placeholders.
         */
        fun placeHolder(): List<NgpFares> {
            return listOf(dummy("1", true), dummy("2", true), dummy("3", true))
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<NgpFares> {
            override fun createFromParcel(parcel: Parcel): NgpFares {
                return NgpFares(parcel)
            }

            // Returns an array of nulls that the framework fills in for parcelled arrays.
            override fun newArray(size: Int): Array<NgpFares?> {
                return arrayOfNulls(size)
            }
        }
    }
}
