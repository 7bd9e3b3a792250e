/*
 * Maps a free-form payment method string to a card brand. The companion lookup tests keywords in a
 * fixed order and returns the first brand that matches, or null when none does.
 */
package com.ralrivio.payment.domain.model

import com.ralrivio.core.extensions.containsIgnoreCase
import com.ralrivio.core.extensions.equalsIgnoreCase

enum class CardName(val value: String) {
    MASTERCARD("Mastercard"),
    VISA("Visa"),
    AMEX("Amex"),
    JCB("JCB"),
    DINERS("Diners"),
    DISCOVER("Discover"),
    UNION_PAY("Union Pay"),
    MAESTRO("Maestro");

    companion object {
        /**
         * Branches run top to bottom, so a string holding keywords of two brands resolves to the
         * earlier one; "mc" and "cup" are compared against the whole value rather than searched
         * for inside it.
         */
        fun getCardName(paymentMethod: String?): CardName? {
            return when {
                paymentMethod.containsIgnoreCase("master") || paymentMethod.equalsIgnoreCase("mc") -> {
                    MASTERCARD
                }

                paymentMethod.containsIgnoreCase("visa") -> {
                    VISA
                }

                paymentMethod.containsIgnoreCase("amex") -> {
                    AMEX
                }

                paymentMethod.containsIgnoreCase("jcb") -> {
                    JCB
                }

                paymentMethod.containsIgnoreCase("diners") -> {
                    DINERS
                }

                paymentMethod.containsIgnoreCase("discover") -> {
                    DISCOVER
                }

                paymentMethod.containsIgnoreCase("union") || paymentMethod.equalsIgnoreCase("cup") -> {
                    UNION_PAY
                }

                paymentMethod.containsIgnoreCase("maestro") -> {
                    MAESTRO
                }
                else -> null
            }
        }
    }
}
