/*
 * Fragment extensions that reach shared fields by casting the host activity to provider
 * interfaces.
 */
package com.ralrivio.ngp.car_ride_ui.util

import androidx.fragment.app.Fragment
import com.ralrivio.core.provider.MainFieldProvider
import com.ralrivio.core.provider.TokenUtilProvider

val Fragment.currentLocation get() = mainFieldProvider.currentLocation

var Fragment.splashAdShown
    get() = mainFieldProvider.splashAdShown
    set(value) {
        mainFieldProvider.splashAdShown = value
    }

fun Fragment.getPhoneType() = mainFieldProvider.phoneType

/**
 * Throws if the fragment is detached or its activity doesn't implement MainFieldProvider.
 */
private val Fragment.mainFieldProvider get() = activity as MainFieldProvider

private val Fragment.tokenUtilProvider get() = activity as TokenUtilProvider
