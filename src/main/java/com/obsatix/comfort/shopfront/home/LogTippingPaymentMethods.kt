/*
 * Logs the payment modes of the tipping result's methods under the PaymentDebug tag; if getOrNull
 * or paymentMethods gives null, the message shows null.
 */
package com.obsatix.comfort.shopfront.home

import com.ralrivio.core.util.result.Result
import com.ralrivio.payment.domain.model.PaymentMethodGroupDomain

import timber.log.Timber

private suspend fun logTippingPaymentMethods(tippingPayments: Result<PaymentMethodGroupDomain>) =
    Timber.tag("PaymentDebug")
        .a("SF tip payment methods: ${tippingPayments.getOrNull()?.paymentMethods?.map { it.paymentMode }}")
