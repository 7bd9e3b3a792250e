/*
 * Human-readable labels for payment methods, kept apart from the mode codes in PaymentModeString.
 * Those codes differ from these labels in case and spelling, so a code is never its own label.
 */
package com.ralrivio.core.base

object PaymentMethodDisplayName {

    const val CREDIT_CARD_DISPLAY_NAME = "Credit Card"

    const val NETS_DISPLAY_NAME = "NETS"

    const val PAYLAH_DISPLAY_NAME = "PayLah!"

    const val CASH_DISPLAY_NAME = "Cash"

    const val CABCHARGE_DISPLAY_NAME = "Cabcharge"

    const val CORP_BILLING_DISPLAY_NAME = "Corp Billing"

    const val PAY_ONBOARD_DISPLAY_NAME = "Pay Onboard"

    const val INVOICE_DISPLAY_NAME = "Invoice"

    const val GOOGLE_PAY_DISPLAY_NAME = "Google Pay"

    const val APPLE_PAY_DISPLAY_NAME = "Apple Pay"

    const val ALIPAY_DISPLAY_NAME = "AliPay"

    const val MASTERPASS_DISPLAY_NAME = "Masterpass"
}
