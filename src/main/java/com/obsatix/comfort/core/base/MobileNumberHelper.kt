/*
 * Picks an input mask and a validity check for a mobile number by country calling code, with code
 * 65 handled apart from all others.
 */
package com.obsatix.comfort.core.base

import android.content.Context
import com.obsatix.comfort.login.MaskedTextHelper
import com.ralrivio.core.extensions.isValidPhoneNumber

private val singaporeMask = MaskedTextHelper("[0000] [0000]")
private val internationalMask = MaskedTextHelper("[0000] [0000][9999999]")

fun maskForCountry(countryCode: Int): MaskedTextHelper {
    return if (countryCode == 65) {
        singaporeMask
    } else {
        internationalMask
    }
}

/**
 * For code 65, the mask must be filled and the number must start with 8 or 9, so a filled
 * "91234567" passes and "61234567" fails. Other codes go to isValidPhoneNumber, and maskFilled is
 * ignored.
 */
fun isValidMobileNumber(context: Context, maskFilled: Boolean, countryCode: Int, mobileNumber: String): Boolean {
    return if (countryCode == 65) {
                maskFilled && (mobileNumber.startsWith("9") || mobileNumber.startsWith("8"))
            } else {
                mobileNumber.isValidPhoneNumber(context,countryCode)
            }
}
