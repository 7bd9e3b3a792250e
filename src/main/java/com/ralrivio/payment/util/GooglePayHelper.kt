/*
 * Declares suspending Google Pay availability and payment calls; both return nullable results, and
 * the availability check may throw JSONException.
 */
package com.ralrivio.payment.util

import com.google.android.gms.tasks.Task
import com.google.android.gms.wallet.PaymentData

import org.json.JSONException

interface GooglePayHelper {
    @Throws(JSONException::class)
    suspend fun isGooglePayAvailable(): Boolean?
    suspend fun doPayment(totalPrice: String): Task<PaymentData>?
}
