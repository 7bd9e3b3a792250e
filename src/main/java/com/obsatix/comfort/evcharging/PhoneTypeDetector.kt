package com.obsatix.comfort.evcharging

import android.content.Context
import android.os.Build
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.huawei.hms.api.HuaweiApiAvailability
import com.ralrivio.marketplace.ui.base.PhoneType

/**
 * Which mobile services the phone has: Huawei phones with HMS use HMS, otherwise GMS when
 * available, then HMS, else UNDEFINED.
 */
fun detectPhoneType(context: Context): PhoneType {
    val hms = HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(context) ==
        ConnectionResult.SUCCESS
    val gms = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) ==
        ConnectionResult.SUCCESS
    return when {
        Build.MANUFACTURER.equals("huawei", ignoreCase = true) && hms -> PhoneType.HMS
        gms -> PhoneType.GMS
        hms -> PhoneType.HMS
        else -> PhoneType.UNDEFINED
    }
}
