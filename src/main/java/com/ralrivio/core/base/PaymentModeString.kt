/*
 * Source-only annotation whose companion holds the payment mode codes. Because it is
 * SOURCE-retained, it leaves nothing at runtime, and its codes mix spaces and underscores, so they
 * must be matched exactly.
 */
package com.ralrivio.core.base

@Retention(AnnotationRetention.SOURCE)
annotation class PaymentModeString {
    companion object {
        const val CREDITCARD = "CREDIT CARD"
        const val NETS = "NETS"
        const val PAYLAH = "PAYLAH"
        const val CASH = "CASH"
        @Deprecated("Cabcharge payment mode is deprecated")
        const val CABCHARGE = "CABCHARGE"
        const val ON_BOARD = "ON BOARD"
        const val NO_PAYMENT = "NO_PAYMENT"
        const val CORPBILLING = "ZB_CORPBILL"
        const val INVOICE = "INVOICE"
        const val GOOGLEPAY = "GOOGLEPAY"
        const val APPLEPAY = "APPLEPAY"
        const val ALIPAY = "ALIPAY"
        const val MASTERPASS = "MASTERPASS"
    }
}
