package com.ralrivio.core.model.taxi.payment

/**
 * Only the corporate billing type gets a label. Every other payment type shows an empty string.
 */
val ZigBizDomain.displayPaymentType: String
    get() = if (paymentType == ZigBizGroupType.CORP_BILLING.value) "Corp Billing" else ""

val List<ZigBizDomain>.hasAnyCorpBilling: Boolean
    get() = any { it.isCorpBilling() }
