/*
 * Logs the whole SF payments result, in whatever state it is, through Timber under the
 * PaymentDebug tag.
 */
package com.obsatix.comfort.shopfront.home

import com.ralrivio.core.util.result.Result
import com.ralrivio.payment.domain.model.PaymentMethodGroupDomain

import timber.log.Timber

private suspend fun logSfPayments(sfPayments: Result<PaymentMethodGroupDomain>) =
    Timber.tag("PaymentDebug")
        .a("SF Payments: $sfPayments")
