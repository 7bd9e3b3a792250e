/*
 * Defines integer payment mode codes that lint checks through IntDef, plus helpers that classify a
 * code as cashless or as allowed for the tooltip or insurance.
 */
package com.ralrivio.core.base

import androidx.annotation.IntDef

@Retention(AnnotationRetention.SOURCE)
@IntDef(
    PaymentMode.CASH,
    PaymentMode.MASTERPASS,
    PaymentMode.CABCHARGE,
    PaymentMode.CREDITCARD,
    PaymentMode.NETS,
    PaymentMode.PAYLAH,
    PaymentMode.ALIPAY,
    PaymentMode.INVOICE,
    PaymentMode.NO_PAYMENT,
)
annotation class PaymentMode {
    companion object {
        const val CASH = 0
        const val MASTERPASS = 1
        const val CABCHARGE = 2
        const val CREDITCARD = 3
        const val NETS = 4
        const val PAYLAH = 5
        const val ALIPAY = 6
        const val INVOICE = 7
        const val NO_PAYMENT = -1

        /**
         * A null mode counts as cashless here, since it matches neither CASH nor NO_PAYMENT.
         */
        fun notCashless(paymentMode: Int?) =
            paymentMode == CASH || paymentMode == NO_PAYMENT
        fun cashless(paymentMode: Int?) =
            !notCashless(paymentMode)
        fun paymentForShowCPToolTip(paymentMode: Int) =
            cashless(paymentMode) && paymentMode != CABCHARGE
        /**
         * For example, CREDITCARD (3) qualifies, while CABCHARGE (2) does not.
         */
        fun allowForInsurance(paymentMode: Int) =
            paymentMode != NO_PAYMENT && paymentMode != CASH && paymentMode != CABCHARGE
    }
}
