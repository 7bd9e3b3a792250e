/*
 * Helpers that split a country-code and number pair, and map an OTP source to a connection.
 */
package com.obsatix.comfort.editprofile.editmobile

import com.ralrivio.core.domain.OTPSource
import com.ralrivio.ngp.auth_data.domain.usecase.Connection

fun Pair<String, String>.getCountryCode() = first

fun Pair<String, String>.getMobile() = second

/**
 * Any source other than WhatsApp falls back to SMS.
 */
fun OTPSource.toConnection() = when (this) {
    OTPSource.WHATSAPP -> Connection.WhatsApp
    else -> Connection.Sms
}
