/*
 * Maps a card's type to a brand logo drawable, comparing in upper case under the default locale,
 * so "visa" and "Visa" both pick the Visa logo; unrecognised types get the default logo.
 */
package com.obsatix.comfort.data.local.entities

import com.obsatix.comfort.R
import java.util.Locale

fun CreditCardEntity.getBrandDrawable(): Int {
    return when (cardType.uppercase(Locale.getDefault())) {
        "VISA" -> R.drawable.ic_masterpass_visa_logo
        "MASTERCARD" -> R.drawable.ic_masterpass
        "AMEX" -> R.drawable.ic_amex
        "MAESTRO" -> R.drawable.maestro
        "JCB" -> R.drawable.jcb
        "UPI" -> R.drawable.cup
        "DINERS" -> R.drawable.ic_master_diners
        "DISCOVER" -> R.drawable.ic_master_discover
        else -> R.drawable.ic_masterpass_default
    }
}
