/*
 * Closed set of payment screens, each carrying the title it shows.
 */
package com.ralrivio.payment.util

sealed class Screens(val screenTitle: String) {
    object SelectPaymentMode : Screens("Select Payment Mode")
    object ManagePayment : Screens("Manage Payment")
    object ManageCreditCard : Screens("Credit Card")
}
