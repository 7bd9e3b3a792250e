/*
 * Pairs each promo error with its server code string and its numeric response code.
 */
package com.ralrivio.ngp.promo_data.use_case

enum class PromoError(val code: String, val responseCode: Int) {
    Location(code = "InvalidPromoCode",responseCode = 4),
    Payment(code = "InvalidPaymentAppCode", responseCode = 5),
    Other(code = "", responseCode = -1)

}
