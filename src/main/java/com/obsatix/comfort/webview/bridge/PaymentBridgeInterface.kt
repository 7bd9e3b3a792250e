/*
 * Declares a single entry point that receives a PaymentDomain to submit.
 */
package com.obsatix.comfort.webview.bridge

import com.ralrivio.core.model.taxi.payment.PaymentDomain

interface PaymentBridgeInterface {
    fun submitPayment(payment: PaymentDomain)
}
