/*
 * Reports whether the app holds both fine and background location permission, using
 * EasyPermissions checks.
 */
package com.obsatix.comfort.util

import android.Manifest
import android.content.Context
import pub.devrel.easypermissions.EasyPermissions

object PermissionUtils {
    fun hasLocationPermissions(context: Context): Boolean {
        // Background location alone does not count; both permissions must be granted.
        return EasyPermissions.hasPermissions(context, Manifest.permission.ACCESS_FINE_LOCATION) &&
                EasyPermissions.hasPermissions(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
    }
}
