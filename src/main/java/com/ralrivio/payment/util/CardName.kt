/*
 * Defines the supported card brands, each with a display label, and resolves a free-text payment
 * method description to a brand by case-insensitive keyword matching.
 */
package com.ralrivio.payment.util

import com.ralrivio.core.extensions.containsIgnoreCase
import com.ralrivio.core.extensions.equalsIgnoreCase

enum class CardName(val value: String) {
    MASTERCARD("Master"),
    VISA("Visa"),
    AMEX("Amex"),
    JCB("JCB"),
    DINERS("Diners"),
    DISCOVER("Discover"),
    UNION_PAY("Union Pay"),
    MAESTRO("Maestro");

    companion object {
        // Maps a payment method description to its card brand, or null if none matches.
        fun getCardName(paymentMethod: String?): CardName? {
            // Branches are tried top to bottom and the first match wins, so a description
            // containing both "master" and "visa" yields MASTERCARD.
            return when {
                paymentMethod.containsIgnoreCase("master") -> MASTERCARD
                paymentMethod.containsIgnoreCase("visa") -> VISA
                paymentMethod.containsIgnoreCase("amex") -> AMEX
                paymentMethod.containsIgnoreCase("jcb") -> JCB
                paymentMethod.containsIgnoreCase("diners") -> DINERS
                paymentMethod.containsIgnoreCase("discover") -> DISCOVER
                // "cup" must equal the whole text, while "union" may appear anywhere in it.
                paymentMethod.containsIgnoreCase("union")
                        || paymentMethod.equalsIgnoreCase("cup")
                    -> UNION_PAY
                paymentMethod.containsIgnoreCase("maestro") -> MAESTRO

                else -> null
            }
        }
    }
}
