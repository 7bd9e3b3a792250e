package com.ralrivio.core.util.extension

import android.location.Location
import androidx.fragment.app.Fragment
import com.ralrivio.core.provider.MainFieldProvider
import com.ralrivio.core.provider.TokenUtilProvider

/**
 * Generate token for push notifications
 */
fun Fragment.generatePushToken(phoneType: Int) {
    // Requires the hosting activity to implement TokenUtilProvider. This fails if it does not, or
    // if the fragment is detached.
    tokenUtilProvider.generatePushToken(phoneType)
}

/**
 * Return the current location provided by the hosting activity
 *
 */
val Fragment.currentLocation: Location?
    get() {
        // Requires an attached activity that implements MainFieldProvider. Otherwise the cast
        // fails.
        return (activity as MainFieldProvider).currentLocation
    }

/**
 * Return the phone type provided by the hosting activity
 *
 */
fun Fragment.getPhoneType(): Int {
    return mainFieldProvider.phoneType
}

private val Fragment.mainFieldProvider: MainFieldProvider
    get() {
        return (activity as MainFieldProvider)
    }

private val Fragment.tokenUtilProvider: TokenUtilProvider
    get() {
        return (activity as TokenUtilProvider)
    }
