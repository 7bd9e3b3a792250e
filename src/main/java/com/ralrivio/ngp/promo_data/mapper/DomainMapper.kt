/*
 * Turns promo responses from the service into NgpPromoCode domain values, putting defaults in
 * place of missing text, flags and counts. The list mapper sends each item, in order, through the
 * single-item mapper. That mapper parses the expiry date through DateTypeConverters and reports a
 * bad date to Crashlytics rather than failing.
 */
package com.ralrivio.ngp.promo_data.mapper

import com.ralrivio.core.extensions.roundOff
import com.ralrivio.ngp.promo_data.data_source.remote.response.PromoCodeListResponse
import com.ralrivio.ngp.promo_data.data_source.remote.response.PromoCodeResponse
import com.ralrivio.ngp.promo_data.domain.NgpPromoCode
import com.google.firebase.crashlytics.FirebaseCrashlytics

fun PromoCodeListResponse.toDomain() = promos.map { item -> item.toDomain() }

@Suppress("Use CustomException")
fun PromoCodeResponse.toDomain() : NgpPromoCode {
    return try {
        val code = promoCode ?: ""
        val description = promoDesc ?: ""
        val colorCode = colorCode
        val promoImageSmall = imgSmallUrl
        val promoImageBig = imgBigUrl
        val promoTerm = termsURL
        val isSuggested = suggestedPromo ?: false
        // A present amount becomes a dollar sign followed by the result of roundOff, and a missing
        // one becomes empty text.
        val promoAmount = promoAmt?.let { "\$" + it.roundOff() } ?: ""
        // A missing counter counts as one use.
        val useCount = promoCounter ?: 1
        // An unparsable expiry date is reported and left empty
        val expiryDate = try {
            DateTypeConverters.toOffsetDateTime(expiryDate)
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
            null
        }
        val isDisplayCount = displayCount ?: false
        val isDisplayExpiryDate = displayExpiryDate ?: false
        val maskedCardNo = maskedCardNo
        NgpPromoCode(code, description, colorCode, promoImageSmall, promoImageBig, promoTerm, isSuggested, promoAmount, useCount, expiryDate, isDisplayCount, isDisplayExpiryDate, maskedCardNo = maskedCardNo)
    } catch (e: Exception) {
        // Any other failure is rethrown as a plain Exception that carries this response's message
        // field, or fallback text when that field is null.
        throw Exception(message ?: "Please retry again later on")
    }
}
