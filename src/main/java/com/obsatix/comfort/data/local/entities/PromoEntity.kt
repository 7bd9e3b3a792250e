/*
 * Immutable, parcelable promo record with display options, plus extension functions that return
 * copies with its suggestedPromo flag set or cleared.
 */
package com.obsatix.comfort.data.local.entities

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import org.threeten.bp.LocalDate

/**
 * Parcelize generates the Parcelable code, so whole instances can be passed in Android bundles and
 * intents.
 */
@Parcelize
data class PromoEntity(
    val promoCode: String,
    val promoDesc: String,
    val colorCode: String?,
    val imgSmallUrl: String?,
    val imgBigUrl: String?,
    val termsUrl: String?,
    val suggestedPromo: Boolean = false,
    val promoAmt: String?,
    val paymentMode: String?,
    val promoCounter: Int,
    val expiryDate: LocalDate? = null,
    val displayCount: Boolean = false,
    val displayExpiryDate: Boolean = false,
    val isUserSelected: Boolean = false
):Parcelable

/**
 * Returns a new copy with suggestedPromo true; isUserSelected and all other fields keep their
 * values.
 */
fun PromoEntity.select() = copy(
    suggestedPromo = true
)

fun PromoEntity.unselect() = copy(
    suggestedPromo = false
)
