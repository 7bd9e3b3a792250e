/*
 * Holds one saved payment card as a Moshi-serializable, Parcelable PaymentDomain value.
 * setSelected and setDefault return modified copies instead of changing this instance.
 * writeToParcel and CREATOR must handle fields in the same order, with booleans stored as 1 or 0
 * ints. cardType2 and brandDrawable both derive branding from the raw cardType string, but by
 * different matching rules.
 */
package com.ralrivio.core.model.taxi.payment

import android.os.Parcel
import android.os.Parcelable
import com.ralrivio.core.R
import com.squareup.moshi.JsonClass
import java.util.Locale

@JsonClass(generateAdapter = true)
data class CreditCardDomain(
    var cardRegRef: String = "",
    var maskedCardNo: String = "",
    var expMonth: String = "",
    var expYear: String = "",
    var cardHolderName: String = "",
    var cardType: String = "",
    var bankName: String = "",
    var editMode: Boolean = false,
    var selected: Boolean = false,
    var deefault: Boolean = false,
    var dateAdded: String = ""
) : PaymentDomain, Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CreditCardDomain> {
            // Reads fields in exactly the order writeToParcel writes them; the !! calls hold
            // because every string field is non-null when written.
            override fun createFromParcel(parcel: Parcel): CreditCardDomain {
                return CreditCardDomain(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<CreditCardDomain?> = arrayOfNulls(size)
        }
    }

    // Maps the raw card type name to a CardType by case-insensitive substring match.
    val cardType2: CardType
        get() = when {
            // Checks run top to bottom and the first hit wins, so a type such as "visa-master"
            // yields MASTERCARD.
            cardType.contains("master", true) -> CardType.MASTERCARD
            cardType.contains("visa", true) -> CardType.VISA
            cardType.contains("amex", true) -> CardType.AMEX
            cardType.contains("jcb", true) -> CardType.JCB
            cardType.contains("diners", true) -> CardType.DINERS
            cardType.contains("discover", true) -> CardType.DISCOVER
            // "cup" must be the whole value; "CUP Debit" only matches if it also contains "union".
            cardType.contains("union", true) || cardType.lowercase(Locale.ROOT) == "cup" -> CardType.UNION_PAY
            cardType.contains("maestro", true) -> CardType.MAESTRO
            else -> CardType.DEFAULT
        }

    /**
     * Returns a copy and leaves this instance unchanged, so callers must keep the returned object.
     */
    override fun setSelected(selected: Boolean): PaymentDomain {
        return copy(selected = selected)
    }

    override val brandDrawable: Int get() {
        // Matches the whole uppercased string, so "Visa" gets the Visa logo but "Visa Debit" falls
        // to the generic icon, unlike cardType2.
        return when (cardType.uppercase(Locale.ROOT)) {
            "VISA" -> R.drawable.ic_masterpass_visa_logo
            "MASTERCARD" -> R.drawable.ic_mastercard_logo
            "AMEX" -> R.drawable.ic_logo_payment_amex
            "JCB" -> R.drawable.jcb
            "DINERS" -> R.drawable.ic_master_diners
            "DISCOVER" -> R.drawable.cdg_logo_payment_discover
            "MAESTRO" -> R.drawable.maestro
            "UPI" -> R.drawable.cup
            else -> R.drawable.cdg_ic_payment
        }
    }

    override val isSelected: Boolean get() {
        return selected
    }

    override fun setDefault(deefault: Boolean): PaymentDomain {
        return copy(deefault = deefault)
    }

    override fun describeContents(): Int {
        return 0
    }

    fun isEmpty(): Boolean {
        // Empty means any of these five fields is blank; cardHolderName, bankName and dateAdded
        // are not checked.
        return cardRegRef.isEmpty() || maskedCardNo.isEmpty() || expMonth.isEmpty() || expYear.isEmpty() || cardType.isEmpty()
    }

    fun isNotEmpty(): Boolean {
        return !isEmpty()
    }

    fun isSameAs(other: CreditCardDomain): Boolean {
        // Two blank cards never count as the same card.
        if (isEmpty() && other.isEmpty()) {
            return false
        }
        // Identity rests on masked number and expiry only, so cards with different cardRegRef
        // values can still match.
        if (maskedCardNo != other.maskedCardNo) {
            return false
        }
        if (expMonth != other.expMonth || expYear != other.expYear) {
            return false
        }
        return true
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(cardRegRef)
        dest.writeString(maskedCardNo)
        dest.writeString(expMonth)
        dest.writeString(expYear)
        dest.writeString(cardHolderName)
        dest.writeString(cardType)
        dest.writeString(bankName)
        // Booleans are written as 1 or 0 and read back with != 0.
        dest.writeInt(if (editMode) 1 else 0)
        dest.writeInt(if (selected) 1 else 0)
        dest.writeInt(if (deefault) 1 else 0)
        dest.writeString(dateAdded)
    }
}

fun CardType.isMasterCard(): Boolean {
  return this == CardType.MASTERCARD
}
