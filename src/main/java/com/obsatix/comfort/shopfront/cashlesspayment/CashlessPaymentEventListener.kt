/*
 * Callbacks for the sheet's later, add-payment and dismissal events.
 */
package com.obsatix.comfort.shopfront.cashlesspayment

interface CashlessPaymentEventListener {
    fun onLaterClicked()
    fun onAddPaymentClicked()
    fun onDismissed()
}
