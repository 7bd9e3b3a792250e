package com.ralrivio.core.model.taxi.payment

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Payment(
    val number: String? = null,
    val trackingId: String? = null,
    val transactionId: String? = null,
    val amount: Double? = 0.0,
    val type: String? = null,
    val status: String? = null,
    val paidTime: Long? = null,
    val redeemPoints: Int? = 0,
    val remarks: String? = null,
    val creditCardToken: String? = null,
    val cardType: String? = null,
    val accountKey: String? = null,
    val ipgType: String? = null,
    val refusalReason: String? = null,
) : Parcelable {
    // Maps the card type name to a known card brand.
    fun getCardBrand() = when {
        // Null or empty falls back to DEFAULT, and this check lets the later branches treat
        // cardType as non-null.
        cardType.isNullOrEmpty() -> CardType.DEFAULT
        // The first match wins, so a name containing two keywords takes the earlier brand.
        cardType.contains("master", ignoreCase = true) -> CardType.MASTERCARD
        cardType.contains("visa", ignoreCase = true) -> CardType.VISA
        cardType.contains("amex", ignoreCase = true) -> CardType.AMEX
        cardType.contains("jcb", ignoreCase = true) -> CardType.JCB
        cardType.contains("diners", ignoreCase = true) -> CardType.DINERS
        cardType.contains("discover", ignoreCase = true) -> CardType.DISCOVER
        // "cup" must equal the whole name, ignoring case, not just appear inside it.
        cardType.contains("union", ignoreCase = true) || cardType.lowercase() == "cup" -> CardType.UNION_PAY
        cardType.contains("maestro", ignoreCase = true) -> CardType.MAESTRO
        else -> CardType.DEFAULT
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Payment> {
            override fun createFromParcel(parcel: Parcel): Payment {
                // Reads mirror writeToParcel field for field. A leading int of 0 restores null
                // rather than the constructor default, so a parcelled null amount stays null
                // instead of becoming 0.0.
                return Payment(
                    number = parcel.readString(),
                    trackingId = parcel.readString(),
                    transactionId = parcel.readString(),
                    amount = if (parcel.readInt() == 0) null else parcel.readDouble(),
                    type = parcel.readString(),
                    status = parcel.readString(),
                    paidTime = if (parcel.readInt() == 0) null else parcel.readLong(),
                    redeemPoints = if (parcel.readInt() == 0) null else parcel.readInt(),
                    remarks = parcel.readString(),
                    creditCardToken = parcel.readString(),
                    cardType = parcel.readString(),
                    accountKey = parcel.readString(),
                    ipgType = parcel.readString(),
                    refusalReason = parcel.readString(),
                )
            }

            override fun newArray(size: Int): Array<Payment?> {
                return arrayOfNulls<Payment?>(
                    size,
                )
            }
        }
    }

    /**
     * Describe the kinds of special objects contained in this Parcelable
     * instance's marshaled representation. For example, if the object will
     * include a file descriptor in the output of [.writeToParcel],
     * the return value of this method must include the
     * [.CONTENTS_FILE_DESCRIPTOR] bit.
     *
     * @return a bitmask indicating the set of special object types marshaled
     * by this Parcelable object instance.
     * @see .CONTENTS_FILE_DESCRIPTOR
     */
    override fun describeContents(): Int {
        // Nothing here writes a file descriptor, so no content flags are set.
        return 0
    }

    /**
     * Flatten this object in to a Parcel.
     *
     * @param dest  The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written.
     * May be 0 or [.PARCELABLE_WRITE_RETURN_VALUE].
     */
    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        // Fields are written in a fixed order that createFromParcel reads back in the same order.
        // Adding, removing or reordering a field means changing both places, or every later field
        // is read from the wrong position.
        dest.run {
            writeString(number)
            writeString(trackingId)
            writeString(transactionId)
            // Nullable numbers get a presence flag first. An amount of 12.5 writes 1 then 12.5,
            // while null writes only 0.
            if (amount == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeDouble(amount)
            }
            writeString(type)
            writeString(status)
            if (paidTime == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(paidTime)
            }
            if (redeemPoints == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(redeemPoints)
            }
            writeString(remarks)
            writeString(creditCardToken)
            writeString(cardType)
            writeString(accountKey)
            writeString(ipgType)
            writeString(refusalReason)
        }
    }
}
