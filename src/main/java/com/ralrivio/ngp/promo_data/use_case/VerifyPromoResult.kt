/*
 * Outcome of a promo verification: either the verified promo code, or a failure category with a
 * message.
 */
package com.ralrivio.ngp.promo_data.use_case

import com.ralrivio.ngp.promo_data.domain.NgpPromoCode
import com.ralrivio.ngp.promo_data.domain.PromoInvalidType

sealed class VerifyPromoResult {
    data class Success(val promo: NgpPromoCode): VerifyPromoResult()
    data class Fail(val type: PromoInvalidType, val message: String): VerifyPromoResult()
}
