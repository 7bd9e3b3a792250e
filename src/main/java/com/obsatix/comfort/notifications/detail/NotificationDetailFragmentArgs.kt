/*
 * Carries the notification detail screen's navigation arguments and rebuilds them from a Bundle.
 * fromBundle requires notificationId to be both present and non-null, and throws
 * IllegalArgumentException with a different message for each of those two failures. The four
 * optional strings fall back to null when their keys are absent.
 */
package com.obsatix.comfort.notifications.detail

import android.os.Bundle
import androidx.navigation.NavArgs

data class NotificationDetailFragmentArgs(
    val notificationId: String,
    val title: String? = null,
    val subtitle: String? = null,
    val imageUrl: String? = null,
    val url: String? = null,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NotificationDetailFragmentArgs {
            // Gives the bundle this class's loader before any value is read from it.
            bundle.setClassLoader(NotificationDetailFragmentArgs::class.java.classLoader)
            val __notificationId: String
            if (bundle.containsKey("notificationId")) {
                // A key that is present but holds null is rejected here, separately from a key
                // that is missing.
                __notificationId = bundle.getString("notificationId") ?: throw IllegalArgumentException("Argument \"notificationId\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"notificationId\" is missing and does not have an android:defaultValue")
            }
            val __title: String?
            if (bundle.containsKey("title")) {
                // A present key holding null and an absent key both give null.
                __title = bundle.getString("title")
            } else {
                __title = null
            }
            val __subtitle: String?
            if (bundle.containsKey("subtitle")) {
                __subtitle = bundle.getString("subtitle")
            } else {
                __subtitle = null
            }
            val __imageUrl: String?
            if (bundle.containsKey("imageUrl")) {
                __imageUrl = bundle.getString("imageUrl")
            } else {
                __imageUrl = null
            }
            val __url: String?
            if (bundle.containsKey("url")) {
                __url = bundle.getString("url")
            } else {
                __url = null
            }
            return NotificationDetailFragmentArgs(
                notificationId = __notificationId,
                title = __title,
                subtitle = __subtitle,
                imageUrl = __imageUrl,
                url = __url,
            )
        }
    }
}
