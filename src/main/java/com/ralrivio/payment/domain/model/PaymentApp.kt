/*
 * Names each payment flow with a lowercase key in value; DRIVER_TIPPING alone has a key, "tip",
 * that is not its name with underscores removed.
 */
package com.ralrivio.payment.domain.model

enum class PaymentApp(val value: String) {
    CURRENT("current"),
    ADVANCE("advance"),
    AV_PILOT("avpilot"),
    STREET("street"),
    MEET_GREET("meetgreet"),
    ADDITIONAL_FEE("additionalfee"),
    MANAGE_PAYMENT("managepayment"),
    EDIT_PAYMENT("editpayment"),
    EDIT_ADVANCE("editadvance"),
    DRIVER_TIPPING("tip")
}
