package com.ralrivio.core.util.extension

import android.Manifest
import android.annotation.SuppressLint
import android.location.Location
import android.location.LocationManager
import androidx.fragment.app.Fragment
import pub.devrel.easypermissions.EasyPermissions

/**
 * The freshest last known fix among the enabled providers, or null without a location grant or fix.
 */
@SuppressLint("MissingPermission")
fun Fragment.getCurrentLocation(): Location? {
    val ctx = context ?: return null
    if (!EasyPermissions.hasPermissions(ctx, Manifest.permission.ACCESS_FINE_LOCATION) &&
        !EasyPermissions.hasPermissions(ctx, Manifest.permission.ACCESS_COARSE_LOCATION)
    ) return null
    val manager = ctx.getSystemService(LocationManager::class.java) ?: return null
    return manager.getProviders(true).mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull { it.time }
}
