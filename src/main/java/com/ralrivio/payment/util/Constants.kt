package com.ralrivio.payment.util

object Constants {
    /**
     * Lowercase keys for payment mode categories; compare against these, not literals.
     */
    object PaymentMode {
        // Constants for categories of payment modes
        const val NETS = "netsclick"
        const val CABCHARGE = "cabcharge"
        const val ALIPAY = "alipay"
        const val CASH = "cash"
        const val PAYLAH = "paylah"
    }
}
