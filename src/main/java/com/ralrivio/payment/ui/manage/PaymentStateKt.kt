/*
 * Derives display lists from PaymentState: methods without pay-onboard, Google Pay and cash, saved
 * payments with the default first, and corporate-billing ZigBiz payments grouped by company name.
 */
package com.ralrivio.payment.ui.manage

import com.ralrivio.core.domain.isCash
import com.ralrivio.core.domain.isGooglePay
import com.ralrivio.core.domain.isPayOnboard
import com.ralrivio.core.model.taxi.payment.PaymentDomain
import com.ralrivio.core.model.taxi.payment.ZigBizDomain
import com.ralrivio.core.model.taxi.payment.isDefault
import com.ralrivio.payment.domain.model.PaymentMethodDomain

fun PaymentState.filterPaymentMethods(): List<PaymentMethodDomain> {
    // A null group or method list yields an empty list rather than null, since orEmpty follows the
    // safe calls.
    return this.paymentMethodGroupDomain
        ?.paymentMethods
        ?.filterNot { it.paymentMode.isPayOnboard }
        ?.filterNot { it.paymentMode.isGooglePay }
        ?.filterNot { it.paymentMode.isCash }
        .orEmpty()
}

fun PaymentState.withDefaultPaymentFirst(): List<PaymentDomain>? {
    return paymentDomains?.let { list ->
        val defaultItem = list.firstOrNull(PaymentDomain::isDefault)
        return@let if (defaultItem != null) {
            // For [A, B(default), C] this gives [B, A, C]; a null list stays null.
            listOf(defaultItem) + list.filterNot(PaymentDomain::isDefault)
        } else {
            list
        }
    }
}

/**
 * Putting the default first before groupBy keeps it first within its company's group, as groupBy
 * preserves order.
 */
fun PaymentState.groupCorpBillingByCompany() = this.paymentDomains?.filterIsInstance<ZigBizDomain>()?.filter {
    it.isCorpBilling() == true
}?.let { list ->
    val defaultItem = list.firstOrNull(PaymentDomain::isDefault)
    return@let if (defaultItem != null) {
        listOf(defaultItem) + list.filterNot(PaymentDomain::isDefault)
    } else {
        list
    }
}?.groupBy(ZigBizDomain::companyName)
