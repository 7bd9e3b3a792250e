/*
 * Holds a stored payment card's method, summary and expiry as JSON strings. It derives a CardType
 * by matching keywords in paymentMethod. CardDetails is Serializable; cardType has only a getter
 * and no backing field, so it is recomputed on each read and never stored.
 */
package com.ralrivio.cdg_comfortconnect.data.model.booking.detail

import com.ralrivio.core.model.taxi.payment.CardType
import java.io.Serializable
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class CardDetails(
    @Json(name = "PaymentMethod") val paymentMethod: String?,
    @Json(name = "CardSummary") val cardSummary: String?,
    @Json(name = "ExpiryDate") val exDate: String?,
): Serializable {
    /**
     * The checks run top to bottom and the first match wins, so a name holding two keywords takes
     * the earlier brand.
     */
    val cardType: CardType
        get() {
            // A null paymentMethod returns DEFAULT without running any keyword test.
            val name: String = paymentMethod ?: return CardType.DEFAULT
            return when {
                name.contains("mc", true) -> {
                    CardType.MASTERCARD
                }

                // Substring tests ignore case, so for example "VISA_DEBIT" gives VISA.
                name.contains("visa", true) -> {
                    CardType.VISA
                }

                name.contains("amex", true) -> {
                    CardType.AMEX
                }

                name.contains("jcb", true) -> {
                    CardType.JCB
                }

                name.contains("diners", true) -> {
                    CardType.DINERS
                }

                name.contains("discover", true) -> {
                    CardType.DISCOVER
                }

                // "cup" must equal the whole name in lowercase, so "CUP" matches but a longer name
                // merely containing cup does not.
                name.contains("union", true) || name.lowercase() == "cup" -> {
                    CardType.UNION_PAY
                }

                name.contains("maestro", true) -> {
                    CardType.MAESTRO
                }

                else -> {
                    CardType.DEFAULT
                }
            }
        }
}
