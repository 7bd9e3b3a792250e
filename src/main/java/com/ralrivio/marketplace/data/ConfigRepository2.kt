package com.ralrivio.marketplace.data

import android.content.SharedPreferences
import com.squareup.moshi.Moshi

/**
 * The app's settings kept in shared preferences. The cart resets the payment picked on the
 * payment list ([setSelectedPaymentId], -1 for none) before it opens the list and on each return.
 */
class ConfigRepository2(private val prefs: SharedPreferences, private val moshi: Moshi) {
    fun setSelectedPaymentId(id: Int) = prefs.edit().putInt(KEY_SELECTED_PAYMENT_ID, id).apply()

    fun getSelectedPaymentId(): Int = prefs.getInt(KEY_SELECTED_PAYMENT_ID, -1)

    private companion object {
        const val KEY_SELECTED_PAYMENT_ID = "selected_payment_id"
    }
}
