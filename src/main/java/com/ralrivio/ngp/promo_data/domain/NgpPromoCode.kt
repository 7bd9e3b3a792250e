package com.ralrivio.ngp.promo_data.domain

import android.os.Parcel
import android.os.Parcelable
import com.ralrivio.core.util.orEmpty
import org.threeten.bp.OffsetDateTime

/**
 * Represents a promo information.
 *
 * @param promoCode The promo code.
 * @param promoDesc The description of the promo.
 * @param colorCode The color code of the promo. Null if there is no specific color used to display this promo.
 * @param imgSmallUrl The URL of the small image of this promo. Null if there is no image for this promo.
 * @param imgBigUrl The URL of the big image of this promo. Null if there is no image for this promo.
 * @param termsUrl The URL of the terms and conditions of this promo. Null if there is no terms and conditions for this promo.
 * @param suggestedPromo True if this promo is a suggested promo. False if this promo is not a suggested one.
 * @param promoAmt The amount of the promo.
 * @param promoCounter The counter of this promo.
 * @param expiryDate The expiry date of this promo. This may be null if there is no expiry for this promo.
 * @param displayCount If true, the counter will be displayed with this promo.
 * @param displayExpiryDate If true, a expiry date will be display with this promo.
 * @param isUserSelected If true, then this promo is selected by the user.
 * @param maskedCardNo The masked card number related to this promo, if any.
 *
 */
data class NgpPromoCode(
        val promoCode: String,
        val promoDesc: String,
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
        val maskedCardNo: String? = null
) : Parcelable {
    /**
     * Returns 0 because no field carries a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order here is the wire format. createFromParcel reads in exactly this order, so any
     * field added, removed or moved must change both methods together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(promoCode)
        dest.writeString(promoDesc)
        dest.writeString(colorCode)
        dest.writeString(imgSmallUrl)
        dest.writeString(imgBigUrl)
        dest.writeString(termsUrl)
        // Booleans go out as 1 or 0 and are read back as "not zero", which keeps each one a single
        // int slot.
        dest.writeInt(if (suggestedPromo) 1 else 0)
        dest.writeString(promoAmt)
        dest.writeInt(promoCounter)
        // Written as Serializable so that a null expiry survives the round trip; the reader casts
        // it back to a nullable OffsetDateTime.
        dest.writeSerializable(expiryDate)
        dest.writeInt(if (displayCount) 1 else 0)
        dest.writeInt(if (displayExpiryDate) 1 else 0)
        dest.writeInt(if (isUserSelected) 1 else 0)
        dest.writeString(maskedCardNo)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NgpPromoCode> = Creator()

        /**
         * Returns null when promoCode is null or empty. Otherwise it builds a promo where every
         * field except description and amount keeps its default.
         */
        fun createPromo(
                promoCode: String?, promoDesc: String?, promoAmt: String?
        ): NgpPromoCode? {
            return if (promoCode.isNullOrEmpty()) {
                null
            } else
                NgpPromoCode(promoCode, promoDesc.orEmpty(), promoAmt = promoAmt)
        }
    }

    class Creator : Parcelable.Creator<NgpPromoCode> {
        override fun createFromParcel(parcel: Parcel): NgpPromoCode {
            // promoCode and promoDesc are non-null properties, so writeToParcel always writes a
            // string for them and the non-null assertion holds for parcels made by this class.
            val mPromoCode = parcel.readString()!!
            val mPromoDesc = parcel.readString()!!
            val mColorCode = parcel.readString()
            val mImgSmallUrl = parcel.readString()
            val mImgBigUrl = parcel.readString()
            val mTermsUrl = parcel.readString()
            val mSuggestedPromo = parcel.readInt() != 0
            val mPromoAmt = parcel.readString()
            val mPromoCounter = parcel.readInt()
            val mExpiryDate = parcel.readSerializable() as OffsetDateTime?
            val mDisplayCount = parcel.readInt() != 0
            val mDisplayExpiryDate = parcel.readInt() != 0
            val mIsUserSelected = parcel.readInt() != 0
            val mMaskedCardNo = parcel.readString()

            return NgpPromoCode(
                mPromoCode,
                mPromoDesc,
                mColorCode,
                mImgSmallUrl,
                mImgBigUrl,
                mTermsUrl,
                mSuggestedPromo,
                mPromoAmt,
                mPromoCounter,
                mExpiryDate,
                mDisplayCount,
                mDisplayExpiryDate,
                mIsUserSelected,
                mMaskedCardNo
            )
        }

        override fun newArray(size: Int): Array<NgpPromoCode?> {
            return arrayOfNulls(size)
        }
    }
}
