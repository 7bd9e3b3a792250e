/*
 * Reads package info through one call, passing the flags as a typed long-based object on Android
 * 13 and later, and as an int before.
 */
package com.ralrivio.core.extensions

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import com.ralrivio.core.util.isAndroid13AtLeast

fun PackageManager.getPackageInfoCompat(
  packageName: String,
  flags: Number
): PackageInfo {
  return if (isAndroid13AtLeast()) {
    getPackageInfo(
      packageName,
      PackageManager.PackageInfoFlags.of(flags.toLong())
    )
  } else {
    getPackageInfo(packageName, flags.toInt())
  }
}
