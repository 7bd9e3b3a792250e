/*
 * Lists nine fixed card type constants, ending with a DEFAULT entry.
 */
package com.ralrivio.core.model.taxi.payment

public enum class CardType {
    MASTERCARD,
    VISA,
    AMEX,
    JCB,
    DINERS,
    DISCOVER,
    UNION_PAY,
    MAESTRO,
    DEFAULT,
}
