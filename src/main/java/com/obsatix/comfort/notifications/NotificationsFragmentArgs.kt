/*
 * Carries the notification id that the notifications screen is opened with, read from a navigation
 * Bundle.
 */
package com.obsatix.comfort.notifications

import android.os.Bundle
import androidx.navigation.NavArgs

data class NotificationsFragmentArgs(
  val notificationId: String
) : NavArgs {
  public companion object {
    @JvmStatic
    @Suppress("DEPRECATION")
    public fun fromBundle(bundle: Bundle): NotificationsFragmentArgs {
      // Sets the class loader before any values are read from the bundle.
      bundle.setClassLoader(NotificationsFragmentArgs::class.java.classLoader)
      val __notificationId : String?
      if (bundle.containsKey("notificationId")) {
        __notificationId = bundle.getString("notificationId")
        if (__notificationId == null) {
          throw IllegalArgumentException("Argument \"notificationId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"notificationId\" is missing and does not have an android:defaultValue")
      }
      return NotificationsFragmentArgs(__notificationId)
    }
  }
}
