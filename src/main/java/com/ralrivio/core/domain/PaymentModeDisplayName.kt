/*
 * Maps each PaymentMode to the display-name constant it is shown under. The when has no else
 * branch and is used as the function's value, so it compiles only while it covers every
 * PaymentMode. A mode added to PaymentMode therefore needs its own line here, along with a
 * matching PaymentMethodDisplayName constant.
 */
package com.ralrivio.core.domain

import com.ralrivio.core.base.PaymentMethodDisplayName

/**
 * The label a payment mode is shown under (PaymentMethodDisplayName).
 */
fun PaymentMode.getDisplayName(): String = when (this) {
    PaymentMode.PayOnboard -> PaymentMethodDisplayName.PAY_ONBOARD_DISPLAY_NAME
    PaymentMode.Cash -> PaymentMethodDisplayName.CASH_DISPLAY_NAME
    PaymentMode.MasterPass -> PaymentMethodDisplayName.MASTERPASS_DISPLAY_NAME
    PaymentMode.CabCharge -> PaymentMethodDisplayName.CABCHARGE_DISPLAY_NAME
    PaymentMode.CreditCard -> PaymentMethodDisplayName.CREDIT_CARD_DISPLAY_NAME
    PaymentMode.Nets -> PaymentMethodDisplayName.NETS_DISPLAY_NAME
    PaymentMode.PayLah -> PaymentMethodDisplayName.PAYLAH_DISPLAY_NAME
    PaymentMode.AliPay -> PaymentMethodDisplayName.ALIPAY_DISPLAY_NAME
    PaymentMode.Invoice -> PaymentMethodDisplayName.INVOICE_DISPLAY_NAME
    PaymentMode.GooglePay -> PaymentMethodDisplayName.GOOGLE_PAY_DISPLAY_NAME
    PaymentMode.ApplePay -> PaymentMethodDisplayName.APPLE_PAY_DISPLAY_NAME
    PaymentMode.CorpBilling -> PaymentMethodDisplayName.CORP_BILLING_DISPLAY_NAME
}
