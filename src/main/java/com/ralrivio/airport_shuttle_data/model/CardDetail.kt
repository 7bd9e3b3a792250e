/*
 * Holds a card's payment details as read from JSON with capitalised key names, and turns the
 * free-form payment method text into a CardType enum name for display.
 */
package com.ralrivio.airport_shuttle_data.model

import com.ralrivio.core.model.taxi.payment.CardType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CardDetail(
    @Json(name = "PaymentMethod") val paymentMethod: String,
    @Json(name = "CardSummary") val cardSummary: String,
    @Json(name = "ExpiryDate") val expiryDate: String,
    @Json(name = "EstimatedZigPointsEarned") val estimatedZigPointsEarned: String
) : CommonData() {

    /**
     * Recomputed on every read; the checks run in order and the first match wins, so "MC" gives
     * "MASTERCARD", "Union" or "CUP" both give "UNION_PAY", and unmatched text such as "" or
     * "paypal" gives the DEFAULT name.
     */
    val cardType: String
        get() = when {
            paymentMethod.equals("mc", ignoreCase = true) -> CardType.MASTERCARD.name
            paymentMethod.equals("visa", ignoreCase = true) -> CardType.VISA.name
            paymentMethod.equals("amex", ignoreCase = true) -> CardType.AMEX.name
            paymentMethod.equals("jcb", ignoreCase = true) -> CardType.JCB.name
            paymentMethod.equals("diners", ignoreCase = true) -> CardType.DINERS.name
            paymentMethod.equals("discover", ignoreCase = true) -> CardType.DISCOVER.name
            paymentMethod.equals("union", ignoreCase = true ) -> CardType.UNION_PAY.name
            paymentMethod.lowercase() == "cup" -> CardType.UNION_PAY.name
            paymentMethod.equals("maestro", ignoreCase = true) -> CardType.MAESTRO.name
            else -> CardType.DEFAULT.name
        }
}
