/*
 * Builds intents that open a WhatsApp chat or the system dialer from a local number and a country
 * code. Both public entry points share formatPhoneNumber and differ only in whether it adds a
 * leading plus sign. dialNumber uses the number exactly as given.
 */
package com.ralrivio.zigkit.iam.ui.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import timber.log.Timber

internal object ContactUtils {
    fun openWhatsAppLocal(context: Context, localPhoneNumber: String, countryCode: String) {
        launchWhatsApp(context, formatPhoneNumber(localPhoneNumber, countryCode, false))
    }

    fun dialInternational(context: Context, phoneNumber: String, countryCode: String) {
        val formattedPhoneNumber = formatPhoneNumber(phoneNumber, countryCode, true)
        dialNumber(context, formattedPhoneNumber)
    }

    private fun launchWhatsApp(context: Context, internationalPhoneNumber: String) {
        try {
            Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse("whatsapp://send?phone=$internationalPhoneNumber")
                `package` = "com.whatsapp"
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }.also(context::startActivity)

        } catch (e: Exception) {
            // Any failure to start WhatsApp is only logged here, whereas dialNumber has no such
            // guard.
            Timber.tag("ContactUtils").d("callViaWhatsApp > Exception: $e")
        }
    }

    fun dialNumber(context: Context, phoneNumber: String) {
        Intent(Intent.ACTION_DIAL).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            data = Uri.parse("tel:$phoneNumber")
        }.also(context::startActivity)
    }

    private fun formatPhoneNumber(
        localPhoneNumber: String,
        countryCode: String,
        startsWithPlusSign: Boolean
    ): String {
        // With no country code the number is returned untouched: no plus sign is added and no
        // zeros are trimmed.
        if (countryCode.isEmpty()) {
            return localPhoneNumber
        }

        return buildString {
            if (startsWithPlusSign) {
                append("+")
            }

            append(countryCode)
            // Leading zeros are dropped before joining, so code 44 with 0123 gives 44123, or
            // +44123 when the plus sign is requested.
            append(localPhoneNumber.trimStart('0'))
        }
    }
}
