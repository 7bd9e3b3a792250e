/*
 * Maps each supported card brand to the display name string it carries.
 */
package com.ralrivio.deals_ui.ui.utils

enum class CardName(val value: String) {
    MASTERCARD("Mastercard"),
    VISA("Visa"),
    AMEX("Amex"),
    JCB("JCB"),
    DINERS("Diners"),
    DISCOVER("Discover"),
    UNION_PAY("Union Pay"),
    MAESTRO("Maestro"),
}
