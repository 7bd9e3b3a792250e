/*
 * Classifies a promo error as a location or payment problem by matching its error string or
 * numeric response code.
 */
package com.ralrivio.ngp.promo_data.domain

enum class PromoInvalidType(val code: String, val responseCode: Int) {
    Location("InvalidPromoCode", 4),
    Payment("InvalidPaymentAppCode", 5),
    Other("", -1);

    companion object {
        fun isLocationType(errorCode: String, responseCode: Int): Boolean {
            // Either field alone suffices, so errorCode "InvalidPromoCode" with responseCode 5
            // passes both this check and isPaymentType.
            return Location.code == errorCode || Location.responseCode == responseCode
        }

        fun isPaymentType(errorCode: String, responseCode: Int): Boolean {
            return Payment.code == errorCode || Payment.responseCode == responseCode
        }
    }
}
